/*
 * Declares the typed handle for R.layout.activity_otp: nine final view fields, set once by the
 * constructor. Two static factories either inflate that layout or attach to an existing view, both
 * using DataBindingUtil's default component. A subclass must supply the views, since the
 * constructor is protected and only stores what it is given.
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

public abstract class ActivityOtpBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnProceed;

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

  @NonNull
  public final AppCompatTextView textResendOtp;

  @NonNull
  public final AppCompatTextView tvMainHeader;

  protected ActivityOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnProceed,
      AppCompatEditText edOtp1,
      AppCompatEditText edOtp2,
      AppCompatEditText edOtp3,
      AppCompatEditText edOtp4,
      AppCompatEditText edOtp5,
      AppCompatEditText edOtp6,
      AppCompatTextView textResendOtp,
      AppCompatTextView tvMainHeader) {
    // The parent receives the component, the root and the observed-field count first. The view
    // fields are then assigned exactly as passed, with no checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProceed = btnProceed;
    this.edOtp1 = edOtp1;
    this.edOtp2 = edOtp2;
    this.edOtp3 = edOtp3;
    this.edOtp4 = edOtp4;
    this.edOtp5 = edOtp5;
    this.edOtp6 = edOtp6;
    this.textResendOtp = textResendOtp;
    this.tvMainHeader = tvMainHeader;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot has LayoutInflater's meaning: when it is true and root is non-null, the new
    // tree is added to root.
    return ViewDataBinding.<ActivityOtpBinding>inflateInternal(inflater, R.layout.activity_otp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View view) {
    // Binds a view that already holds this layout's tree, and casts the result to this type.
    return (ActivityOtpBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_otp);
  }
}
