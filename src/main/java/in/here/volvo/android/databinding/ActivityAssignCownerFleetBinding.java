/*
 * Declares the binding type of activity_assign_cowner_fleet, which has no view fields. inflate
 * builds a fresh view tree through inflateInternal, and bind attaches to a view that is already
 * inflated. Both use the default binding component.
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

public abstract class ActivityAssignCownerFleetBinding extends ViewDataBinding {
  protected ActivityAssignCownerFleetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAssignCownerFleetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityAssignCownerFleetBinding>inflateInternal(inflater, R.layout.activity_assign_cowner_fleet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAssignCownerFleetBinding bind(@NonNull View view) {
    return (ActivityAssignCownerFleetBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_assign_cowner_fleet);
  }
}
