/*
 * Typed binding for R.layout.activity_sinup that names no child views, so the only view it offers
 * is the root from getRoot; inflate builds a new tree and bind wraps an existing one, both through
 * ViewDataBinding and the default binding component.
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

public abstract class ActivitySinupBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, since the layout has no id-mapped children.
   */
  protected ActivitySinupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySinupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivitySinupBinding>inflateInternal(inflater, R.layout.activity_sinup, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySinupBinding bind(@NonNull View view) {
    return (ActivitySinupBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sinup);
  }
}
