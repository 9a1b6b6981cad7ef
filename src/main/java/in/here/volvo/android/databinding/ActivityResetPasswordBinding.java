/*
 * Declares a binding type for R.layout.activity_reset_password that exposes no views as fields,
 * only the root held by the parent class. The static inflate and bind methods both go through
 * DataBindingUtil's default component and cast their result to this type.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
  protected ActivityResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_reset_password, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View view) {
    return (ActivityResetPasswordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_reset_password);
  }
}
