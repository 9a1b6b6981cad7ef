/*
 * Holds typed references to twenty-two views of the activity_alert_report layout. These are an
 * AppCompatEditText, two image views, nine LinearLayouts, a RecyclerView, two RelativeLayouts and
 * seven text views. Static methods return such a holder either by inflating the layout or by
 * wrapping a view already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which go through
 * ViewDataBinding. Any concrete class extending it must supply every view through the protected
 * constructor, after which the final fields never change.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.here.volvo.android.R;

public abstract class ActivityAlertReportBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edSearchVehicle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayout lisview;

  @NonNull
  public final LinearLayout llOwnertab;

  @NonNull
  public final LinearLayout lllayout;

  @NonNull
  public final LinearLayout lllist;

  @NonNull
  public final LinearLayout llmain;

  @NonNull
  public final LinearLayout llmap;

  @NonNull
  public final LinearLayout llmechanicOwner;

  @NonNull
  public final LinearLayout llownerManager;

  @NonNull
  public final LinearLayout llpilotOwner;

  /**
   * The binding only exposes this list; giving it an adapter and a layout manager is left to the
   * code that uses the binding.
   */
  @NonNull
  public final RecyclerView rvalert;

  @NonNull
  public final RelativeLayout searchVehicle;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvduration;

  @NonNull
  public final AppCompatTextView tvlist;

  @NonNull
  public final AppCompatTextView tvmanger;

  @NonNull
  public final AppCompatTextView tvmap;

  @NonNull
  public final AppCompatTextView tvmechanic;

  @NonNull
  public final AppCompatTextView tvpilot;

  @NonNull
  public final AppCompatTextView tvtripcount;

  /**
   * Takes each view already located by the concrete class and stores it once. _localFieldCount
   * tells the base class how many observable fields it tracks.
   */
  protected ActivityAlertReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edSearchVehicle, AppCompatImageView ivBack, AppCompatImageView ivSearch,
      LinearLayout lisview, LinearLayout llOwnertab, LinearLayout lllayout, LinearLayout lllist,
      LinearLayout llmain, LinearLayout llmap, LinearLayout llmechanicOwner,
      LinearLayout llownerManager, LinearLayout llpilotOwner, RecyclerView rvalert,
      RelativeLayout searchVehicle, RelativeLayout toolbar, AppCompatTextView tvduration,
      AppCompatTextView tvlist, AppCompatTextView tvmanger, AppCompatTextView tvmap,
      AppCompatTextView tvmechanic, AppCompatTextView tvpilot, AppCompatTextView tvtripcount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearchVehicle = edSearchVehicle;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.lisview = lisview;
    this.llOwnertab = llOwnertab;
    this.lllayout = lllayout;
    this.lllist = lllist;
    this.llmain = llmain;
    this.llmap = llmap;
    this.llmechanicOwner = llmechanicOwner;
    this.llownerManager = llownerManager;
    this.llpilotOwner = llpilotOwner;
    this.rvalert = rvalert;
    this.searchVehicle = searchVehicle;
    this.toolbar = toolbar;
    this.tvduration = tvduration;
    this.tvlist = tvlist;
    this.tvmanger = tvmanger;
    this.tvmap = tvmap;
    this.tvmechanic = tvmechanic;
    this.tvpilot = tvpilot;
    this.tvtripcount = tvtripcount;
  }

  /**
   * Inflates activity_alert_report under root. With attachToRoot false, the parent only supplies
   * layout params and the view is not added to it.
   */
  @NonNull
  public static ActivityAlertReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_alert_report, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAlertReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through ViewDataBinding, so the object returned is the binding registered for
    // R.layout.activity_alert_report.
    return ViewDataBinding.<ActivityAlertReportBinding>inflateInternal(inflater, R.layout.activity_alert_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlertReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself, for example as
    // an activity's content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_alert_report, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAlertReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAlertReportBinding>inflateInternal(inflater, R.layout.activity_alert_report, null, false, component);
  }

  /**
   * Wraps a view that was inflated from activity_alert_report beforehand, using the default
   * component.
   */
  public static ActivityAlertReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityAlertReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from activity_alert_report, because the base bind
    // chooses the binding class by that layout id.
    return (ActivityAlertReportBinding)bind(component, view, R.layout.activity_alert_report);
  }
}
