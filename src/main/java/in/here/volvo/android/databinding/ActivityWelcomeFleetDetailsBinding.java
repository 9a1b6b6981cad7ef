/*
 * Typed binding for R.layout.activity_welcome_fleet_details with no named child views; callers get
 * the root through getRoot. The inflate factory creates a new tree, optionally attaching it to
 * root, while bind wraps a tree that already exists, and both resolve the concrete subclass
 * through ViewDataBinding and the default binding component.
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

public abstract class ActivityWelcomeFleetDetailsBinding extends ViewDataBinding {
  protected ActivityWelcomeFleetDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityWelcomeFleetDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityWelcomeFleetDetailsBinding>inflateInternal(inflater, R.layout.activity_welcome_fleet_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWelcomeFleetDetailsBinding bind(@NonNull View view) {
    return (ActivityWelcomeFleetDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_welcome_fleet_details);
  }
}
