/*
 * Holds a typed, non-null reference to each view with an id in the
 * partner_activity_fuel_with_filter layout, so screen code can reach the chart, cards, text views
 * and event list directly. Instances come from the static inflate and bind factories. The shorter
 * overloads add DataBindingUtil's default component and delegate to the overloads that take a
 * component, and those pass the layout resource id to ViewDataBinding. The subclass in
 * PartnerActivityFuelWithFilterBindingImpl resolves each view and hands them to the protected
 * constructor. The constructor assigns each view to a final field once, and it never changes
 * afterwards.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagContainerLayout;

import com.github.mikephil.charting.charts.LineChart;

import in.here.volvo.android.R;

/**
 * Abstract and with only a protected constructor, so screen code obtains instances through the
 * static factories rather than with new.
 */
public abstract class PartnerActivityFuelWithFilterBinding extends ViewDataBinding {
  /**
   * Typed only as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout clNoGraph;

  @NonNull
  public final CardView cvEvent;

  @NonNull
  public final CardView cvGraph;

  @NonNull
  public final CardView cvNoEvent;

  @NonNull
  public final CardView cvOdometer;

  @NonNull
  public final CardView cvSummary;

  /**
   * A TagContainerLayout from the androidtagview library, not a platform view group.
   */
  @NonNull
  public final TagContainerLayout filterChipGroupPart;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final AppCompatImageView imgFil;

  @NonNull
  public final AppCompatImageView imgOrange;

  @NonNull
  public final ImageView imgProvidershow;

  @NonNull
  public final AppCompatImageView imgRed;

  @NonNull
  public final AppCompatImageView imgStation;

  /**
   * A LineChart from the MPAndroidChart library; chart data and styling are set on it from outside
   * this class.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llStickyHeader;

  @NonNull
  public final LinearLayout llVolumeText;

  @NonNull
  public final RelativeLayout lnTopUpper;

  @NonNull
  public final RecyclerView rcyEvent;

  /**
   * Declared as a LinearLayout; the subclass fills it with the layout's root view, slot 0 of its
   * bindings array.
   */
  @NonNull
  public final LinearLayout rlUppr;

  /**
   * A NestedScrollView, so the views inside it scroll while views outside it stay fixed.
   */
  @NonNull
  public final NestedScrollView sticSroll;

  @NonNull
  public final AppCompatTextView tvDrainAmount;

  @NonNull
  public final AppCompatTextView tvFuelDrain;

  @NonNull
  public final AppCompatTextView tvFuelLevel;

  @NonNull
  public final AppCompatTextView tvFuelLevelTitle;

  @NonNull
  public final AppCompatTextView tvFuelRefill;

  @NonNull
  public final AppCompatTextView tvGraphKms;

  @NonNull
  public final AppCompatTextView tvGraphTime;

  @NonNull
  public final AppCompatTextView tvNoEvents;

  @NonNull
  public final AppCompatTextView tvSelectedVolume;

  @NonNull
  public final AppCompatTextView tvSensorError;

  @NonNull
  public final AppCompatTextView txtAmtL;

  @NonNull
  public final AppCompatTextView txtCharYxisOdometer;

  @NonNull
  public final AppCompatTextView txtDrainEvent;

  @NonNull
  public final AppCompatTextView txtFuel;

  @NonNull
  public final AppCompatTextView txtNoData;

  @NonNull
  public final AppCompatTextView txtOdometer;

  @NonNull
  public final AppCompatTextView txtRefilAmt;

  @NonNull
  public final AppCompatTextView txtRefilEvent;

  @NonNull
  public final View vXAxis;

  @NonNull
  public final View vYAxis;

  /**
   * Parameters are positional and many share the type AppCompatTextView, so swapping two of them
   * still compiles but wires a field to the wrong view. The subclass passes them in exactly this
   * order. _localFieldCount goes straight to ViewDataBinding.
   */
  protected PartnerActivityFuelWithFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomView, ConstraintLayout clNoGraph, CardView cvEvent,
      CardView cvGraph, CardView cvNoEvent, CardView cvOdometer, CardView cvSummary,
      TagContainerLayout filterChipGroupPart, View headerLayout, AppCompatImageView imgFil,
      AppCompatImageView imgOrange, ImageView imgProvidershow, AppCompatImageView imgRed,
      AppCompatImageView imgStation, LineChart lineChart, LinearLayout llFilter,
      LinearLayout llStickyHeader, LinearLayout llVolumeText, RelativeLayout lnTopUpper,
      RecyclerView rcyEvent, LinearLayout rlUppr, NestedScrollView sticSroll,
      AppCompatTextView tvDrainAmount, AppCompatTextView tvFuelDrain, AppCompatTextView tvFuelLevel,
      AppCompatTextView tvFuelLevelTitle, AppCompatTextView tvFuelRefill,
      AppCompatTextView tvGraphKms, AppCompatTextView tvGraphTime, AppCompatTextView tvNoEvents,
      AppCompatTextView tvSelectedVolume, AppCompatTextView tvSensorError,
      AppCompatTextView txtAmtL, AppCompatTextView txtCharYxisOdometer,
      AppCompatTextView txtDrainEvent, AppCompatTextView txtFuel, AppCompatTextView txtNoData,
      AppCompatTextView txtOdometer, AppCompatTextView txtRefilAmt,
      AppCompatTextView txtRefilEvent, View vXAxis, View vYAxis) {
    // Must run before any field is assigned; ViewDataBinding records the component, the root view
    // and the observable field count here.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.clNoGraph = clNoGraph;
    this.cvEvent = cvEvent;
    this.cvGraph = cvGraph;
    this.cvNoEvent = cvNoEvent;
    this.cvOdometer = cvOdometer;
    this.cvSummary = cvSummary;
    this.filterChipGroupPart = filterChipGroupPart;
    this.headerLayout = headerLayout;
    this.imgFil = imgFil;
    this.imgOrange = imgOrange;
    this.imgProvidershow = imgProvidershow;
    this.imgRed = imgRed;
    this.imgStation = imgStation;
    this.lineChart = lineChart;
    this.llFilter = llFilter;
    this.llStickyHeader = llStickyHeader;
    this.llVolumeText = llVolumeText;
    this.lnTopUpper = lnTopUpper;
    this.rcyEvent = rcyEvent;
    this.rlUppr = rlUppr;
    this.sticSroll = sticSroll;
    this.tvDrainAmount = tvDrainAmount;
    this.tvFuelDrain = tvFuelDrain;
    this.tvFuelLevel = tvFuelLevel;
    this.tvFuelLevelTitle = tvFuelLevelTitle;
    this.tvFuelRefill = tvFuelRefill;
    this.tvGraphKms = tvGraphKms;
    this.tvGraphTime = tvGraphTime;
    this.tvNoEvents = tvNoEvents;
    this.tvSelectedVolume = tvSelectedVolume;
    this.tvSensorError = tvSensorError;
    this.txtAmtL = txtAmtL;
    this.txtCharYxisOdometer = txtCharYxisOdometer;
    this.txtDrainEvent = txtDrainEvent;
    this.txtFuel = txtFuel;
    this.txtNoData = txtNoData;
    this.txtOdometer = txtOdometer;
    this.txtRefilAmt = txtRefilAmt;
    this.txtRefilEvent = txtRefilEvent;
    this.vXAxis = vXAxis;
    this.vYAxis = vYAxis;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout params to the inflated root
   * view; with true, the view is also added to root.
   */
  @NonNull
  public static PartnerActivityFuelWithFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartnerActivityFuelWithFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument component overload, and both name the
    // same layout id, so all factories build the same view tree.
    return ViewDataBinding.<PartnerActivityFuelWithFilterBinding>inflateInternal(inflater, R.layout.partner_activity_fuel_with_filter, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container.
   */
  @NonNull
  public static PartnerActivityFuelWithFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartnerActivityFuelWithFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the returned root detached; the caller must add
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<PartnerActivityFuelWithFilterBinding>inflateInternal(inflater, R.layout.partner_activity_fuel_with_filter, null, false, component);
  }

  /**
   * For a view tree that is already inflated; view must be the root of a
   * partner_activity_fuel_with_filter layout.
   */
  public static PartnerActivityFuelWithFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartnerActivityFuelWithFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id and view; the cast assumes the
    // layout id maps to this binding type.
    return (PartnerActivityFuelWithFilterBinding)bind(component, view, R.layout.partner_activity_fuel_with_filter);
  }
}
