/*
 * Declares the public, typed view of a dashboard layout: six final fields for its drawer,
 * containers, plain views and included toolbar, each set once by the constructor from views a
 * subclass has already mapped. All inflate and bind overloads resolve through ViewDataBinding with
 * the same layout ID. The overloads without a component argument supply DataBindingUtil's default
 * component and forward to the deprecated overloads that take one explicitly.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import in.here.volvo.android.R;

public abstract class ActivityDashBoardHomeBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final View layoutBottomNew;

  /**
   * Holds a nested binding for the included toolbar rather than a view, so the toolbar's own views
   * are reached through this object.
   */
  @NonNull
  public final LayoutCommonToolbarBinding layoutCommonToolbar;

  @NonNull
  public final RelativeLayout mainhome;

  @NonNull
  public final View navigationView;

  /**
   * _localFieldCount tells the base class how many observed slots to track, and each subclass
   * passes its own count.
   */
  protected ActivityDashBoardHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, LinearLayout frameLayout, View layoutBottomNew,
      LayoutCommonToolbarBinding layoutCommonToolbar, RelativeLayout mainhome, View navigationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.frameLayout = frameLayout;
    this.layoutBottomNew = layoutBottomNew;
    this.layoutCommonToolbar = layoutCommonToolbar;
    this.mainhome = mainhome;
    this.navigationView = navigationView;
  }

  @NonNull
  public static ActivityDashBoardHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDashBoardHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDashBoardHomeBinding>inflateInternal(inflater, R.layout.activity_dash_board_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDashBoardHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDashBoardHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached and the caller must add it to
    // a container.
    return ViewDataBinding.<ActivityDashBoardHomeBinding>inflateInternal(inflater, R.layout.activity_dash_board_home, null, false, component);
  }

  @NonNull
  public static ActivityDashBoardHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDashBoardHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view that was already inflated from this layout; the cast
    // relies on the layout ID selecting this binding type.
    return (ActivityDashBoardHomeBinding)bind(component, view, R.layout.activity_dash_board_home);
  }
}
