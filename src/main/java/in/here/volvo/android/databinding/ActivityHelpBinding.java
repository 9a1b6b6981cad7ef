/*
 * Declares typed handles for the views of the activity_help layout, along with static factories
 * that either inflate that layout or attach to a view already inflated from it. The inflate
 * overloads without a component use DataBindingUtil.getDefaultComponent(), then go through
 * ViewDataBinding.inflateInternal.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public abstract class ActivityHelpBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView signIn2;

  @NonNull
  public final AppCompatTextView tvSinupacc;

  @NonNull
  public final RelativeLayout tvsinup;

  @NonNull
  public final AppCompatImageView ll;

  @NonNull
  public final TextView edMobile;

  @NonNull
  public final AppCompatTextView tvMainHeader;

  /**
   * Parameters arrive in alphabetical order (edMobile, ll, signIn2, tvMainHeader, tvSinupacc,
   * tvsinup), which differs from the field order. A subclass must pass views in parameter order.
   */
  protected ActivityHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView edMobile, AppCompatImageView ll,
      AppCompatTextView signIn2, AppCompatTextView tvMainHeader,
      AppCompatTextView tvSinupacc, RelativeLayout tvsinup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signIn2 = signIn2;
    this.tvSinupacc = tvSinupacc;
    this.tvsinup = tvsinup;
    this.ll = ll;
    this.edMobile = edMobile;
    this.tvMainHeader = tvMainHeader;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_help under root. The binding is attached only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent with attachToRoot false gives a detached view tree, so the caller must
    // add the root view somewhere itself.
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, null, false, component);
  }

  public static ActivityHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to come from the activity_help layout. The cast assumes the binding found
    // for it has this type.
    return (ActivityHelpBinding)bind(component, view, R.layout.activity_help);
  }
}
