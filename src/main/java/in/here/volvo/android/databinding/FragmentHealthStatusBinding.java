/*
 * Typed binding for the health-status fragment layout. Twelve views, four image views, six linear
 * layouts and two text views, are held in final fields set once by the constructor. Instances come
 * from inflate, which builds a fresh tree from R.layout.fragment_health_status, or bind, which
 * wraps an existing one; both go through ViewDataBinding and the default binding component to
 * create the concrete subclass that looks up the views.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public abstract class FragmentHealthStatusBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivServiceArrow;

  @NonNull
  public final AppCompatImageView ivServiceIcon;

  @NonNull
  public final AppCompatImageView ivStopArrow;

  @NonNull
  public final AppCompatImageView ivStopIcon;

  /**
   * The six LinearLayout fields start here; each is a ViewGroup rather than a leaf widget.
   */
  @NonNull
  public final LinearLayout llClusterBreakdown;

  @NonNull
  public final LinearLayout llClusterInService;

  @NonNull
  public final LinearLayout llHealth;

  @NonNull
  public final LinearLayout llInserviceBreakDown;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llStopNow;

  @NonNull
  public final AppCompatTextView tvServiceAlert;

  @NonNull
  public final AppCompatTextView tvStopName;

  /**
   * Abstract class, so this runs only from a subclass; the twelve view arguments must come in this
   * order, with _localFieldCount passed on to ViewDataBinding unchanged.
   */
  protected FragmentHealthStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivServiceArrow,
      AppCompatImageView ivServiceIcon,
      AppCompatImageView ivStopArrow,
      AppCompatImageView ivStopIcon,
      LinearLayout llClusterBreakdown,
      LinearLayout llClusterInService,
      LinearLayout llHealth,
      LinearLayout llInserviceBreakDown,
      LinearLayout llService,
      LinearLayout llStopNow,
      AppCompatTextView tvServiceAlert,
      AppCompatTextView tvStopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivServiceArrow = ivServiceArrow;
    this.ivServiceIcon = ivServiceIcon;
    this.ivStopArrow = ivStopArrow;
    this.ivStopIcon = ivStopIcon;
    this.llClusterBreakdown = llClusterBreakdown;
    this.llClusterInService = llClusterInService;
    this.llHealth = llHealth;
    this.llInserviceBreakDown = llInserviceBreakDown;
    this.llService = llService;
    this.llStopNow = llStopNow;
    this.tvServiceAlert = tvServiceAlert;
    this.tvStopName = tvStopName;
  }

  @NonNull
  public static FragmentHealthStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentHealthStatusBinding>inflateInternal(inflater, R.layout.fragment_health_status, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHealthStatusBinding bind(@NonNull View view) {
    // The view should be the root of an inflated fragment_health_status tree; the cast narrows the
    // general binding that bind returns.
    return (FragmentHealthStatusBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_health_status);
  }
}
