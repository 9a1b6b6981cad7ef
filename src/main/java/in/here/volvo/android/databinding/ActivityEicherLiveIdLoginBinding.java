/*
 * Typed access to the activity_eicher_live_id_login layout: a final field for each view with an
 * id, namely four text views, one edit field, an image view and a linear layout. Instances come
 * from inflating the layout through an inflate overload or from bind on an existing root view, and
 * a subclass fills the fields through the protected constructor. Overloads without a component
 * pass DataBindingUtil's default component to the matching deprecated overload.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public abstract class ActivityEicherLiveIdLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnEicherSubmit;

  @NonNull
  public final AppCompatEditText edsearchval;

  @NonNull
  public final AppCompatImageView ll;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final AppCompatTextView tvMainHeader;

  @NonNull
  public final AppCompatTextView tvNewhelp;

  @NonNull
  public final AppCompatTextView tvnewsinup;

  /**
   * Parameter order is the sorted order of the field names, and a subclass must pass its views to
   * match it, not in array slot order.
   */
  protected ActivityEicherLiveIdLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnEicherSubmit, AppCompatEditText edsearchval,
      AppCompatImageView ll, LinearLayout ll1, AppCompatTextView tvMainHeader,
      AppCompatTextView tvNewhelp, AppCompatTextView tvnewsinup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEicherSubmit = btnEicherSubmit;
    this.edsearchval = edsearchval;
    this.ll = ll;
    this.ll1 = ll1;
    this.tvMainHeader = tvMainHeader;
    this.tvNewhelp = tvNewhelp;
    this.tvnewsinup = tvnewsinup;
  }

  @NonNull
  public static ActivityEicherLiveIdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEicherLiveIdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached: null parent with attachToRoot false, so the caller adds the returned root
    // to a hierarchy.
    return ViewDataBinding.<ActivityEicherLiveIdLoginBinding>inflateInternal(inflater, R.layout.activity_eicher_live_id_login, null, false, component);
  }

  @NonNull
  public static ActivityEicherLiveIdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEicherLiveIdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot true the inflated view is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityEicherLiveIdLoginBinding>inflateInternal(inflater, R.layout.activity_eicher_live_id_login, root, attachToRoot, component);
  }

  public static ActivityEicherLiveIdLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEicherLiveIdLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding lookup which class to build for view; the result is cast to
    // this type.
    return (ActivityEicherLiveIdLoginBinding)bind(component, view, R.layout.activity_eicher_live_id_login);
  }
}
