/*
 * Declares typed handles for the activity_truck_score_details layout. They cover an included
 * toolbar binding, two card views, a segmented control and two PowerSpinner dropdowns, plus a
 * bindable PerformExcelViewModel slot. A concrete subclass locates the views and implements
 * setViewModel, while getViewModel only reads the stored field. Static inflate and bind overloads
 * route through DataBindingUtil's default component to ViewDataBinding's inflateInternal or bind
 * with this layout's id.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skydoves.powerspinner.PowerSpinnerView;

import in.here.volvo.android.R;
import in.here.volvo.android.productivityservices.perfom_excel.PerformExcelViewModel;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public abstract class ActivityTruckScoreDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCommonToolbarBinding idActionBar;

  @NonNull
  public final View idCard11;

  @NonNull
  public final View idCard22;

  @NonNull
  public final SegmentedControl segmentedControl;

  @NonNull
  public final PowerSpinnerView spnrVeh1;

  @NonNull
  public final PowerSpinnerView spnrVeh2;

  @Bindable
  protected PerformExcelViewModel mViewModel;

  protected ActivityTruckScoreDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutCommonToolbarBinding idActionBar, View idCard11, View idCard22,
      SegmentedControl segmentedControl, PowerSpinnerView spnrVeh1, PowerSpinnerView spnrVeh2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idActionBar = idActionBar;
    this.idCard11 = idCard11;
    this.idCard22 = idCard22;
    this.segmentedControl = segmentedControl;
    this.spnrVeh1 = spnrVeh1;
    this.spnrVeh2 = spnrVeh2;
  }

  /**
   * Each implementation decides whether assigning a model also marks views dirty or schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable PerformExcelViewModel viewModel);

  @Nullable
  public PerformExcelViewModel getViewModel() {
    // Returns null until setViewModel has stored a model, and again after null is passed in.
    return mViewModel;
  }

  @NonNull
  public static ActivityTruckScoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTruckScoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Even with attachToRoot false, a non-null root supplies layout parameters for the inflated
    // root view.
    return ViewDataBinding.<ActivityTruckScoreDetailsBinding>inflateInternal(inflater, R.layout.activity_truck_score_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTruckScoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTruckScoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityTruckScoreDetailsBinding>inflateInternal(inflater, R.layout.activity_truck_score_details, null, false, component);
  }

  public static ActivityTruckScoreDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTruckScoreDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_truck_score_details inflation.
    return (ActivityTruckScoreDetailsBinding)bind(component, view, R.layout.activity_truck_score_details);
  }
}
