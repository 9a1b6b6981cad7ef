/*
 * Declares the typed handle for its own layout resource: one text view and six edit texts, stored
 * in final fields by a protected constructor. Static inflate and bind factories go through
 * DataBindingUtil's default component. It has the same six edit-text fields as ActivityOtpBinding,
 * but both classes extend ViewDataBinding separately, so an instance of one cannot be cast to the
 * other.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public abstract class ActivityOtpEicherLiveBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btsubmitotp;

  @NonNull
  public final AppCompatEditText edOtp1;

  @NonNull
  public final AppCompatEditText edOtp2;

  @NonNull
  public final AppCompatEditText edOtp3;

  @NonNull
  public final AppCompatEditText edOtp4;

  @NonNull
  public final AppCompatEditText edOtp5;

  @NonNull
  public final AppCompatEditText edOtp6;

  protected ActivityOtpEicherLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btsubmitotp,
      AppCompatEditText edOtp1,
      AppCompatEditText edOtp2,
      AppCompatEditText edOtp3,
      AppCompatEditText edOtp4,
      AppCompatEditText edOtp5,
      AppCompatEditText edOtp6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btsubmitotp = btsubmitotp;
    this.edOtp1 = edOtp1;
    this.edOtp2 = edOtp2;
    this.edOtp3 = edOtp3;
    this.edOtp4 = edOtp4;
    this.edOtp5 = edOtp5;
    this.edOtp6 = edOtp6;
  }

  @NonNull
  public static ActivityOtpEicherLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflation and binding happen in one step, and the returned object's fields point at views in
    // the new tree.
    return ViewDataBinding.<ActivityOtpEicherLiveBinding>inflateInternal(inflater, R.layout.activity_otp_eicher_live, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOtpEicherLiveBinding bind(@NonNull View view) {
    // Expects a view whose tree came from this same layout, and casts the returned binding to this
    // type.
    return (ActivityOtpEicherLiveBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_otp_eicher_live);
  }
}
