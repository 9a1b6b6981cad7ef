/*
 * Typed binding for R.layout.fragment_charging_status exposing no child views, only the root via
 * getRoot. inflate builds the view tree from the layout id, attaching it to root when attachToRoot
 * is true, and bind wraps an existing tree; both delegate to ViewDataBinding with the default
 * binding component, which creates the concrete subclass.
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

public abstract class FragmentChargingStatusBinding extends ViewDataBinding {
  protected FragmentChargingStatusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentChargingStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentChargingStatusBinding>inflateInternal(inflater, R.layout.fragment_charging_status, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChargingStatusBinding bind(@NonNull View view) {
    return (FragmentChargingStatusBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_charging_status);
  }
}
