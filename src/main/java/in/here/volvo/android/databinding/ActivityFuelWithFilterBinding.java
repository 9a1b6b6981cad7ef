/*
 * Declares the abstract binding for the activity_fuel_with_filter layout. It holds public final
 * fields for the layout's views, a constructor that stores each one, and static inflate and bind
 * factories. The fields range over plain Views, cards and layout containers, two LineChart charts,
 * two RecyclerView lists, a RadioGroup with two RadioButtons, a TagContainerLayout and a
 * StickyScrollView. A subclass looks the views up and passes them to the constructor. Callers then
 * reach each view through its field instead of searching the hierarchy.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagContainerLayout;

import com.amar.library.ui.StickyScrollView;
import com.github.mikephil.charting.charts.LineChart;

import in.here.volvo.android.R;

public abstract class ActivityFuelWithFilterBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are available on it without a cast; the same holds
   * for adBlueYAxis, bottomView, headerLayout, vXAxis and vYAxis.
   */
  @NonNull
  public final View adBlueXAxis;

  @NonNull
  public final View adBlueYAxis;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout clAdblueNoGraph;

  @NonNull
  public final ConstraintLayout clNoGraph;

  @NonNull
  public final CardView cvAdBlueEvent;

  @NonNull
  public final CardView cvAdBlueNoEvent;

  @NonNull
  public final CardView cvAdBlueOdometer;

  @NonNull
  public final CardView cvAdblueGraph;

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

  @NonNull
  public final CardView cvadblueSummary;

  /**
   * TagContainerLayout comes from the androidtagview library; like every field here it is final
   * and set only in the constructor.
   */
  @NonNull
  public final TagContainerLayout filterChipGroupGraph;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final LinearLayout hrzScrollMenu;

  @NonNull
  public final AppCompatImageView imgAdblue;

  @NonNull
  public final AppCompatImageView imgBlue;

  @NonNull
  public final AppCompatImageView imgFil;

  @NonNull
  public final AppCompatImageView imgOrange;

  @NonNull
  public final AppCompatImageView imgRed;

  @NonNull
  public final AppCompatImageView imgStation;

  @NonNull
  public final AppCompatImageView infoLegacy;

  /**
   * LineChart from the MPAndroidChart library; the binding only holds the reference, so data, axes
   * and styling are all set by the caller.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LineChart lineChartAdblue;

  @NonNull
  public final AppCompatTextView llAdBlueVolumeTextDesC;

  @NonNull
  public final LinearLayout llAdblueVolumeText;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llFuelLayout;

  @NonNull
  public final LinearLayout llStickyAdblueHeader;

  @NonNull
  public final LinearLayout llStickyFuelHeader;

  /**
   * Typed as RelativeLayout, unlike the LinearLayout fields beside it, so code that treats it as a
   * LinearLayout will not compile.
   */
  @NonNull
  public final RelativeLayout llStickyHeader;

  @NonNull
  public final LinearLayout llVolumeText;

  @NonNull
  public final AppCompatTextView llVolumeTextDesC;

  @NonNull
  public final LinearLayout lladblueLayout;

  @NonNull
  public final LinearLayout lnTopUpper;

  /**
   * The binding adds no listener to the group or its two buttons; reacting to a change of checked
   * button is left to the code that uses these fields.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbAdbluegraph;

  @NonNull
  public final RadioButton rbAllFMGraph;

  /**
   * The binding sets no adapter or layout manager on either RecyclerView; those must be supplied
   * by the code that uses these fields before any rows appear.
   */
  @NonNull
  public final RecyclerView rcyAdBlueEvent;

  @NonNull
  public final RecyclerView rcyEvent;

  @NonNull
  public final RelativeLayout rlLegacy;

  @NonNull
  public final LinearLayout rlUppr;

  /**
   * StickyScrollView comes from the com.amar.library package and is held here only as a reference,
   * with no configuration applied by the binding.
   */
  @NonNull
  public final StickyScrollView sticSroll;

  /**
   * tHighBlue and tStaticRed are plain TextView, while most text fields here are
   * AppCompatTextView; assigning across those types needs a cast.
   */
  @NonNull
  public final TextView tHighBlue;

  @NonNull
  public final LinearLayout tStaticLayout;

  @NonNull
  public final TextView tStaticRed;

  @NonNull
  public final AppCompatTextView tvAdBlueGraphKms;

  @NonNull
  public final AppCompatTextView tvAdBlueGraphTime;

  @NonNull
  public final AppCompatTextView tvAdBlueLevel;

  @NonNull
  public final AppCompatTextView tvAdBlueSelectedVolume;

  @NonNull
  public final AppCompatTextView tvAdblueLevelTitle;

  @NonNull
  public final AppCompatTextView tvAdblueNoEvents;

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
  public final AppCompatTextView txtAdBlue;

  @NonNull
  public final AppCompatTextView txtAdblueNoData;

  @NonNull
  public final AppCompatTextView txtAdblueOdometer;

  @NonNull
  public final AppCompatTextView txtAdblueRefilEvent;

  @NonNull
  public final AppCompatTextView txtAmtL;

  @NonNull
  public final AppCompatTextView txtCharAdBlueYxisOdometer;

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

  protected ActivityFuelWithFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View adBlueXAxis, View adBlueYAxis, View bottomView, ConstraintLayout clAdblueNoGraph,
      ConstraintLayout clNoGraph, CardView cvAdBlueEvent, CardView cvAdBlueNoEvent,
      CardView cvAdBlueOdometer, CardView cvAdblueGraph, CardView cvEvent, CardView cvGraph,
      CardView cvNoEvent, CardView cvOdometer, CardView cvSummary, CardView cvadblueSummary,
      TagContainerLayout filterChipGroupGraph, View headerLayout, LinearLayout hrzScrollMenu,
      AppCompatImageView imgAdblue, AppCompatImageView imgBlue, AppCompatImageView imgFil,
      AppCompatImageView imgOrange, AppCompatImageView imgRed, AppCompatImageView imgStation,
      AppCompatImageView infoLegacy, LineChart lineChart, LineChart lineChartAdblue,
      AppCompatTextView llAdBlueVolumeTextDesC, LinearLayout llAdblueVolumeText,
      LinearLayout llFilter, LinearLayout llFuelLayout, LinearLayout llStickyAdblueHeader,
      LinearLayout llStickyFuelHeader, RelativeLayout llStickyHeader, LinearLayout llVolumeText,
      AppCompatTextView llVolumeTextDesC, LinearLayout lladblueLayout, LinearLayout lnTopUpper,
      RadioGroup radioGroup, RadioButton rbAdbluegraph, RadioButton rbAllFMGraph,
      RecyclerView rcyAdBlueEvent, RecyclerView rcyEvent, RelativeLayout rlLegacy,
      LinearLayout rlUppr, StickyScrollView sticSroll, TextView tHighBlue,
      LinearLayout tStaticLayout, TextView tStaticRed, AppCompatTextView tvAdBlueGraphKms,
      AppCompatTextView tvAdBlueGraphTime, AppCompatTextView tvAdBlueLevel,
      AppCompatTextView tvAdBlueSelectedVolume, AppCompatTextView tvAdblueLevelTitle,
      AppCompatTextView tvAdblueNoEvents, AppCompatTextView tvDrainAmount,
      AppCompatTextView tvFuelDrain, AppCompatTextView tvFuelLevel,
      AppCompatTextView tvFuelLevelTitle, AppCompatTextView tvFuelRefill,
      AppCompatTextView tvGraphKms, AppCompatTextView tvGraphTime, AppCompatTextView tvNoEvents,
      AppCompatTextView tvSelectedVolume, AppCompatTextView tvSensorError,
      AppCompatTextView txtAdBlue, AppCompatTextView txtAdblueNoData,
      AppCompatTextView txtAdblueOdometer, AppCompatTextView txtAdblueRefilEvent,
      AppCompatTextView txtAmtL, AppCompatTextView txtCharAdBlueYxisOdometer,
      AppCompatTextView txtCharYxisOdometer, AppCompatTextView txtDrainEvent,
      AppCompatTextView txtFuel, AppCompatTextView txtNoData, AppCompatTextView txtOdometer,
      AppCompatTextView txtRefilAmt, AppCompatTextView txtRefilEvent, View vXAxis, View vYAxis) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks; the
    // views are assigned only after the base class is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.adBlueXAxis = adBlueXAxis;
    this.adBlueYAxis = adBlueYAxis;
    this.bottomView = bottomView;
    this.clAdblueNoGraph = clAdblueNoGraph;
    this.clNoGraph = clNoGraph;
    this.cvAdBlueEvent = cvAdBlueEvent;
    this.cvAdBlueNoEvent = cvAdBlueNoEvent;
    this.cvAdBlueOdometer = cvAdBlueOdometer;
    this.cvAdblueGraph = cvAdblueGraph;
    this.cvEvent = cvEvent;
    this.cvGraph = cvGraph;
    this.cvNoEvent = cvNoEvent;
    this.cvOdometer = cvOdometer;
    this.cvSummary = cvSummary;
    this.cvadblueSummary = cvadblueSummary;
    this.filterChipGroupGraph = filterChipGroupGraph;
    this.headerLayout = headerLayout;
    this.hrzScrollMenu = hrzScrollMenu;
    this.imgAdblue = imgAdblue;
    this.imgBlue = imgBlue;
    this.imgFil = imgFil;
    this.imgOrange = imgOrange;
    this.imgRed = imgRed;
    this.imgStation = imgStation;
    this.infoLegacy = infoLegacy;
    this.lineChart = lineChart;
    this.lineChartAdblue = lineChartAdblue;
    this.llAdBlueVolumeTextDesC = llAdBlueVolumeTextDesC;
    this.llAdblueVolumeText = llAdblueVolumeText;
    this.llFilter = llFilter;
    this.llFuelLayout = llFuelLayout;
    this.llStickyAdblueHeader = llStickyAdblueHeader;
    this.llStickyFuelHeader = llStickyFuelHeader;
    this.llStickyHeader = llStickyHeader;
    this.llVolumeText = llVolumeText;
    this.llVolumeTextDesC = llVolumeTextDesC;
    this.lladblueLayout = lladblueLayout;
    this.lnTopUpper = lnTopUpper;
    this.radioGroup = radioGroup;
    this.rbAdbluegraph = rbAdbluegraph;
    this.rbAllFMGraph = rbAllFMGraph;
    this.rcyAdBlueEvent = rcyAdBlueEvent;
    this.rcyEvent = rcyEvent;
    this.rlLegacy = rlLegacy;
    this.rlUppr = rlUppr;
    this.sticSroll = sticSroll;
    this.tHighBlue = tHighBlue;
    this.tStaticLayout = tStaticLayout;
    this.tStaticRed = tStaticRed;
    this.tvAdBlueGraphKms = tvAdBlueGraphKms;
    this.tvAdBlueGraphTime = tvAdBlueGraphTime;
    this.tvAdBlueLevel = tvAdBlueLevel;
    this.tvAdBlueSelectedVolume = tvAdBlueSelectedVolume;
    this.tvAdblueLevelTitle = tvAdblueLevelTitle;
    this.tvAdblueNoEvents = tvAdblueNoEvents;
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
    this.txtAdBlue = txtAdBlue;
    this.txtAdblueNoData = txtAdblueNoData;
    this.txtAdblueOdometer = txtAdblueOdometer;
    this.txtAdblueRefilEvent = txtAdblueRefilEvent;
    this.txtAmtL = txtAmtL;
    this.txtCharAdBlueYxisOdometer = txtCharAdBlueYxisOdometer;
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

  @NonNull
  public static ActivityFuelWithFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pick one; the view is attached to root
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFuelWithFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_fuel_with_filter and returns its binding typed as this
    // class; every inflate overload here ends in this call or the one below.
    return ViewDataBinding.<ActivityFuelWithFilterBinding>inflateInternal(inflater, R.layout.activity_fuel_with_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFuelWithFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller receives a detached root view and must add it to a
    // hierarchy itself, for example as the activity's content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFuelWithFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view gets no layout params from a parent during inflation.
    return ViewDataBinding.<ActivityFuelWithFilterBinding>inflateInternal(inflater, R.layout.activity_fuel_with_filter, null, false, component);
  }

  public static ActivityFuelWithFilterBinding bind(@NonNull View view) {
    // For a view that was already inflated, for example by the activity itself; the default
    // component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFuelWithFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast holds only
    // when the view was inflated from activity_fuel_with_filter.
    return (ActivityFuelWithFilterBinding)bind(component, view, R.layout.activity_fuel_with_filter);
  }
}
