/*
 * Declares the typed binding for a driver dashboard layout: a drawer, a floating action button, a
 * swipe-refresh container, an SOS text view, a plain view, and two nested bindings for the toolbar
 * and the sidebar. The constructor only stores views that a subclass has already found, and each
 * final field is set there once. The inflate and bind overloads resolve through ViewDataBinding
 * with the same layout ID; the ones without a component argument use DataBindingUtil's default
 * component.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.here.volvo.android.R;

public abstract class ActivityEicherDriverDbBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout driverDashboardDrawerLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final View layoutBottomNew;

  @NonNull
  public final LayoutCommonToolbarBinding layoutCommonToolbar;

  /**
   * This is a public view field despite its prefix: the refresh container itself, not internal
   * state.
   */
  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  /**
   * Typed as a nested binding rather than a view, so the sidebar's views are reached through its
   * own fields.
   */
  @NonNull
  public final DriverDashboardSidebarContentBinding navigationView;

  @NonNull
  public final TextView sosButton;

  /**
   * The subclass must pass arguments in exactly this order; swapping two arguments of the same
   * type still compiles but fills the wrong fields.
   */
  protected ActivityEicherDriverDbBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DrawerLayout driverDashboardDrawerLayout, FloatingActionButton fab,
      View layoutBottomNew, LayoutCommonToolbarBinding layoutCommonToolbar,
      SwipeRefreshLayout mSwipeRefreshLayout, DriverDashboardSidebarContentBinding navigationView,
      TextView sosButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.driverDashboardDrawerLayout = driverDashboardDrawerLayout;
    this.fab = fab;
    this.layoutBottomNew = layoutBottomNew;
    this.layoutCommonToolbar = layoutCommonToolbar;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.navigationView = navigationView;
    this.sosButton = sosButton;
  }

  @NonNull
  public static ActivityEicherDriverDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEicherDriverDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller chooses the parent and whether to attach; the layout ID fixes which binding type
    // comes back.
    return ViewDataBinding.<ActivityEicherDriverDbBinding>inflateInternal(inflater, R.layout.activity_eicher_driver_db, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEicherDriverDbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEicherDriverDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityEicherDriverDbBinding>inflateInternal(inflater, R.layout.activity_eicher_driver_db, null, false, component);
  }

  @NonNull
  public static ActivityEicherDriverDbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEicherDriverDbBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding registered for this layout ID on an already inflated view, then
    // casts it to this type.
    return (ActivityEicherDriverDbBinding)bind(component, view, R.layout.activity_eicher_driver_db);
  }
}
