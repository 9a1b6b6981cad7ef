/*
 * Typed binding for R.layout.driver_dashboard_sidebar_content, a layout with no named child views,
 * so the binding adds nothing beyond ViewDataBinding except the two factories: inflate creates the
 * tree from the layout id and bind wraps a tree already inflated, each using the default binding
 * component to pick the concrete subclass.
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

public abstract class DriverDashboardSidebarContentBinding extends ViewDataBinding {
  protected DriverDashboardSidebarContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DriverDashboardSidebarContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DriverDashboardSidebarContentBinding>inflateInternal(inflater, R.layout.driver_dashboard_sidebar_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DriverDashboardSidebarContentBinding bind(@NonNull View view) {
    return (DriverDashboardSidebarContentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.driver_dashboard_sidebar_content);
  }
}
