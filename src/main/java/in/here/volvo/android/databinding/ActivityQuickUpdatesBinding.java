/*
 * Typed handles to three views of the activity_quick_updates layout: a toolbar, a back image and a
 * save container. The static inflate and bind overloads pass R.layout.activity_quick_updates to
 * the data binding base class, which builds the concrete binding. The protected constructor stores
 * each view once in a final field.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public abstract class ActivityQuickUpdatesBinding extends ViewDataBinding {
  /**
   * Typed as RelativeLayout, so only layout and View methods are available on it without a cast.
   */
  @NonNull
  public final RelativeLayout btnsave;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Parameters follow the field order and are stored unchanged; _localFieldCount is passed on to
   * the base class.
   */
  protected ActivityQuickUpdatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnsave, AppCompatImageView ivBack, RelativeLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnsave = btnsave;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated tree joins root
   * or only takes layout parameters from it.
   */
  @NonNull
  public static ActivityQuickUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuickUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuickUpdatesBinding>inflateInternal(inflater, R.layout.activity_quick_updates, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the returned binding's root wherever it is
   * needed.
   */
  @NonNull
  public static ActivityQuickUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuickUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuickUpdatesBinding>inflateInternal(inflater, R.layout.activity_quick_updates, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_quick_updates, using the default component.
   */
  public static ActivityQuickUpdatesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuickUpdatesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQuickUpdatesBinding)bind(component, view, R.layout.activity_quick_updates);
  }
}
