/*
 * Holds a reference to every view with an id in the activity_cluster layout, so screen code can
 * reach gauges, lamp icons, labels and containers without any findViewById calls. The class is
 * abstract, so instances come from a subclass through the protected constructor, which stores each
 * view in a final field once. Callers get an instance only through the static factories. The
 * inflate overloads build a fresh view tree from R.layout.activity_cluster through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a tree that has already been inflated.
 * Each overload without a component argument forwards to its deprecated counterpart, passing
 * DataBindingUtil.getDefaultComponent().
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import in.here.volvo.android.R;
import in.here.volvo.android.clustor.customView.CustomGauge;

import io.sule.gaugelibrary.GaugeView;
import io.sule.gaugelibrary.GaugeViewProgressBar;

/**
 * Extends ViewDataBinding, so the root view, the binding component and the observable-field
 * bookkeeping all live in the base class. This class adds only typed view references and factory
 * methods. Changing the layout's ids changes which fields can exist here, so the layout and this
 * class must agree.
 */
public abstract class ActivityClusterBinding extends ViewDataBinding {
  @NonNull
  public final View bottomView;

  /**
   * Declared as LinearLayout rather than View, so callers can use orientation and child APIs
   * directly without a cast.
   */
  @NonNull
  public final LinearLayout cluster1234;

  @NonNull
  public final LinearLayout cluster5;

  @NonNull
  public final View clusterHeader;

  @NonNull
  public final ImageView compassPin1;

  @NonNull
  public final ImageView compassPin2;

  @NonNull
  public final ImageView compassPin5;

  /**
   * Typed as the app's own CustomGauge class. Callers therefore reach its gauge-specific methods
   * directly, without casting from View.
   */
  @NonNull
  public final CustomGauge cvVehicleSpeed5;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Typed as the library's GaugeViewProgressBar and not as a plain View, so its gauge API is
   * available to callers without a cast.
   */
  @NonNull
  public final GaugeViewProgressBar gauge2;

  @NonNull
  public final CustomGauge gauge3;

  /**
   * Typed as the library's GaugeView. It is distinct from the GaugeViewProgressBar fields, so the
   * two types expose different method sets.
   */
  @NonNull
  public final GaugeView gaugeView;

  @NonNull
  public final GaugeViewProgressBar gvVehicleSpeed5;

  @NonNull
  public final ImageView ivAdblue5;

  @NonNull
  public final ImageView ivBatteryLow5;

  @NonNull
  public final ImageView ivCheckLamp;

  @NonNull
  public final ImageView ivCheckLamp2;

  @NonNull
  public final ImageView ivCheckLamp3;

  @NonNull
  public final ImageView ivCheckLamp5;

  @NonNull
  public final ImageView ivCoolantTamp5;

  @NonNull
  public final ImageView ivEmergencyAlert;

  @NonNull
  public final ImageView ivEmergencyAlert3;

  @NonNull
  public final ImageView ivEngineOilPressure5;

  @NonNull
  public final ImageView ivGreen;

  @NonNull
  public final ImageView ivGrey;

  @NonNull
  public final ImageView ivIgnition;

  @NonNull
  public final ImageView ivMillLamp;

  @NonNull
  public final ImageView ivMillLamp2;

  @NonNull
  public final ImageView ivMillLamp3;

  @NonNull
  public final ImageView ivMillLamp5;

  @NonNull
  public final ImageView ivRegenrationLevel;

  @NonNull
  public final ImageView ivSpeedName;

  @NonNull
  public final ImageView ivStopLamp;

  @NonNull
  public final ImageView ivStopLamp2;

  @NonNull
  public final ImageView ivStopLamp3;

  @NonNull
  public final ImageView ivStopLamp5;

  @NonNull
  public final ImageView ivSweetSpot;

  @NonNull
  public final ImageView ivSweetSpot2;

  @NonNull
  public final ImageView ivSweetSpot3;

  @NonNull
  public final ImageView ivTemperAlert;

  @NonNull
  public final ImageView ivTemperAlert3;

  @NonNull
  public final ImageView ivVehicleHealth;

  @NonNull
  public final ImageView ivWaterFuel;

  @NonNull
  public final ImageView ivWaterFuel5;

  @NonNull
  public final ImageView ivblinking;

  @NonNull
  public final LinearLayout llBattrye;

  @NonNull
  public final LinearLayout llGaugeVal;

  @NonNull
  public final LinearLayout llLamp1;

  @NonNull
  public final LinearLayout llLiveCluster;

  @NonNull
  public final LinearLayout llLiveClusterFirsrtSection2;

  @NonNull
  public final LinearLayout llLiveClusterFirstSecondRowSection2;

  @NonNull
  public final LinearLayout llLiveClusterSecondSection2;

  @NonNull
  public final LinearLayout llLiveClusterThirdSection2;

  @NonNull
  public final LinearLayout llLiveProgress;

  @NonNull
  public final LinearLayout llSection3;

  @NonNull
  public final LinearLayout llSpeedometer;

  @NonNull
  public final LinearLayout llStartStop;

  @NonNull
  public final LinearLayout llbattery;

  /**
   * The RelativeLayout fields keep their exact container type, so callers can use
   * RelativeLayout-specific APIs such as layout rules without a cast.
   */
  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final RelativeLayout rlred;

  /**
   * Kept as ScrollView so callers can drive its scroll position, for example with scrollTo or
   * fullScroll, directly.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout section234;

  /**
   * Uses TabLayout from the Material Components library; callers add tabs and listeners to it
   * through this reference.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * The TextView fields are the text targets on this screen; callers set their text or visibility
   * to show values and statuses.
   */
  @NonNull
  public final TextView tvAdblue5;

  @NonNull
  public final TextView tvBatteryLow5;

  @NonNull
  public final TextView tvBatteryStatus;

  @NonNull
  public final TextView tvCheckLamp;

  @NonNull
  public final TextView tvCheckLamp2;

  @NonNull
  public final TextView tvCheckLamp3;

  @NonNull
  public final TextView tvCheckLamp5;

  @NonNull
  public final TextView tvCoolantTamp5;

  @NonNull
  public final TextView tvDataNotFound;

  @NonNull
  public final TextView tvEmergencyAlert;

  @NonNull
  public final TextView tvEmergencyAlert3;

  @NonNull
  public final TextView tvEngineOilPressure5;

  @NonNull
  public final TextView tvEngineSpeed;

  @NonNull
  public final TextView tvGearVolt;

  @NonNull
  public final TextView tvHealthAlert;

  @NonNull
  public final TextView tvIgnition;

  @NonNull
  public final TextView tvLastUpdate;

  @NonNull
  public final TextView tvMillLamp;

  @NonNull
  public final TextView tvMillLamp2;

  @NonNull
  public final TextView tvMillLamp3;

  @NonNull
  public final TextView tvMillLamp5;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvRegenerationLevel;

  @NonNull
  public final TextView tvStopLamp;

  @NonNull
  public final TextView tvStopLamp2;

  @NonNull
  public final TextView tvStopLamp3;

  @NonNull
  public final TextView tvStopLamp5;

  @NonNull
  public final TextView tvSweetSpot;

  @NonNull
  public final TextView tvSweetSpot2;

  @NonNull
  public final TextView tvSweetSpot3;

  @NonNull
  public final TextView tvTemperAlert;

  @NonNull
  public final TextView tvTemperAlert3;

  @NonNull
  public final TextView tvVehicleCluste5;

  @NonNull
  public final TextView tvVehicleSpeed;

  @NonNull
  public final TextView tvWaterFuel;

  @NonNull
  public final TextView tvWaterFuel5;

  /**
   * ImageView fields such as this one receive images or visibility changes from callers, just as
   * the iv-prefixed fields do.
   */
  @NonNull
  public final ImageView vc;

  @NonNull
  public final ImageView vc5;

  /**
   * Only subclasses can call this protected constructor. Its parameters must follow the same order
   * as the field list. A caller that passes two views of the same type in swapped positions still
   * compiles, but then each view ends up in the wrong field.
   */
  protected ActivityClusterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomView, LinearLayout cluster1234, LinearLayout cluster5, View clusterHeader,
      ImageView compassPin1, ImageView compassPin2, ImageView compassPin5,
      CustomGauge cvVehicleSpeed5, FrameLayout frame, FrameLayout frame1, FrameLayout frameLayout,
      GaugeViewProgressBar gauge2, CustomGauge gauge3, GaugeView gaugeView,
      GaugeViewProgressBar gvVehicleSpeed5, ImageView ivAdblue5, ImageView ivBatteryLow5,
      ImageView ivCheckLamp, ImageView ivCheckLamp2, ImageView ivCheckLamp3, ImageView ivCheckLamp5,
      ImageView ivCoolantTamp5, ImageView ivEmergencyAlert, ImageView ivEmergencyAlert3,
      ImageView ivEngineOilPressure5, ImageView ivGreen, ImageView ivGrey, ImageView ivIgnition,
      ImageView ivMillLamp, ImageView ivMillLamp2, ImageView ivMillLamp3, ImageView ivMillLamp5,
      ImageView ivRegenrationLevel, ImageView ivSpeedName, ImageView ivStopLamp,
      ImageView ivStopLamp2, ImageView ivStopLamp3, ImageView ivStopLamp5, ImageView ivSweetSpot,
      ImageView ivSweetSpot2, ImageView ivSweetSpot3, ImageView ivTemperAlert,
      ImageView ivTemperAlert3, ImageView ivVehicleHealth, ImageView ivWaterFuel,
      ImageView ivWaterFuel5, ImageView ivblinking, LinearLayout llBattrye, LinearLayout llGaugeVal,
      LinearLayout llLamp1, LinearLayout llLiveCluster, LinearLayout llLiveClusterFirsrtSection2,
      LinearLayout llLiveClusterFirstSecondRowSection2,
      LinearLayout llLiveClusterSecondSection2, LinearLayout llLiveClusterThirdSection2,
      LinearLayout llLiveProgress, LinearLayout llSection3, LinearLayout llSpeedometer,
      LinearLayout llStartStop, LinearLayout llbattery, RelativeLayout rlBackground,
      RelativeLayout rlTab, RelativeLayout rlView, RelativeLayout rlred, ScrollView scroll,
      LinearLayout section234, TabLayout tabLayout, TextView tvAdblue5, TextView tvBatteryLow5,
      TextView tvBatteryStatus, TextView tvCheckLamp, TextView tvCheckLamp2, TextView tvCheckLamp3,
      TextView tvCheckLamp5, TextView tvCoolantTamp5, TextView tvDataNotFound,
      TextView tvEmergencyAlert, TextView tvEmergencyAlert3, TextView tvEngineOilPressure5,
      TextView tvEngineSpeed, TextView tvGearVolt, TextView tvHealthAlert, TextView tvIgnition,
      TextView tvLastUpdate, TextView tvMillLamp, TextView tvMillLamp2, TextView tvMillLamp3,
      TextView tvMillLamp5, TextView tvMin, TextView tvRange, TextView tvRegenerationLevel,
      TextView tvStopLamp, TextView tvStopLamp2, TextView tvStopLamp3, TextView tvStopLamp5,
      TextView tvSweetSpot, TextView tvSweetSpot2, TextView tvSweetSpot3, TextView tvTemperAlert,
      TextView tvTemperAlert3, TextView tvVehicleCluste5, TextView tvVehicleSpeed,
      TextView tvWaterFuel, TextView tvWaterFuel5, ImageView vc, ImageView vc5) {
    // Java requires the super call to come first. It hands the binding component, the root view
    // and the local field count to ViewDataBinding unchanged; the base class owns these values and
    // this class never reads them again.
    super(_bindingComponent, _root, _localFieldCount);
    // From here on, each view argument is copied into its matching final field. Adding a view
    // means adding a field, a constructor parameter and an assignment together; if the assignment
    // is left out, the final field is never set and the class fails to compile.
    this.bottomView = bottomView;
    this.cluster1234 = cluster1234;
    this.cluster5 = cluster5;
    this.clusterHeader = clusterHeader;
    this.compassPin1 = compassPin1;
    this.compassPin2 = compassPin2;
    this.compassPin5 = compassPin5;
    this.cvVehicleSpeed5 = cvVehicleSpeed5;
    this.frame = frame;
    this.frame1 = frame1;
    this.frameLayout = frameLayout;
    this.gauge2 = gauge2;
    this.gauge3 = gauge3;
    this.gaugeView = gaugeView;
    this.gvVehicleSpeed5 = gvVehicleSpeed5;
    this.ivAdblue5 = ivAdblue5;
    this.ivBatteryLow5 = ivBatteryLow5;
    this.ivCheckLamp = ivCheckLamp;
    this.ivCheckLamp2 = ivCheckLamp2;
    this.ivCheckLamp3 = ivCheckLamp3;
    this.ivCheckLamp5 = ivCheckLamp5;
    this.ivCoolantTamp5 = ivCoolantTamp5;
    this.ivEmergencyAlert = ivEmergencyAlert;
    this.ivEmergencyAlert3 = ivEmergencyAlert3;
    this.ivEngineOilPressure5 = ivEngineOilPressure5;
    this.ivGreen = ivGreen;
    this.ivGrey = ivGrey;
    this.ivIgnition = ivIgnition;
    this.ivMillLamp = ivMillLamp;
    this.ivMillLamp2 = ivMillLamp2;
    this.ivMillLamp3 = ivMillLamp3;
    this.ivMillLamp5 = ivMillLamp5;
    this.ivRegenrationLevel = ivRegenrationLevel;
    this.ivSpeedName = ivSpeedName;
    this.ivStopLamp = ivStopLamp;
    this.ivStopLamp2 = ivStopLamp2;
    this.ivStopLamp3 = ivStopLamp3;
    this.ivStopLamp5 = ivStopLamp5;
    this.ivSweetSpot = ivSweetSpot;
    this.ivSweetSpot2 = ivSweetSpot2;
    this.ivSweetSpot3 = ivSweetSpot3;
    this.ivTemperAlert = ivTemperAlert;
    this.ivTemperAlert3 = ivTemperAlert3;
    this.ivVehicleHealth = ivVehicleHealth;
    this.ivWaterFuel = ivWaterFuel;
    this.ivWaterFuel5 = ivWaterFuel5;
    this.ivblinking = ivblinking;
    this.llBattrye = llBattrye;
    this.llGaugeVal = llGaugeVal;
    this.llLamp1 = llLamp1;
    this.llLiveCluster = llLiveCluster;
    this.llLiveClusterFirsrtSection2 = llLiveClusterFirsrtSection2;
    this.llLiveClusterFirstSecondRowSection2 = llLiveClusterFirstSecondRowSection2;
    this.llLiveClusterSecondSection2 = llLiveClusterSecondSection2;
    this.llLiveClusterThirdSection2 = llLiveClusterThirdSection2;
    this.llLiveProgress = llLiveProgress;
    this.llSection3 = llSection3;
    this.llSpeedometer = llSpeedometer;
    this.llStartStop = llStartStop;
    this.llbattery = llbattery;
    this.rlBackground = rlBackground;
    this.rlTab = rlTab;
    this.rlView = rlView;
    this.rlred = rlred;
    this.scroll = scroll;
    this.section234 = section234;
    this.tabLayout = tabLayout;
    this.tvAdblue5 = tvAdblue5;
    this.tvBatteryLow5 = tvBatteryLow5;
    this.tvBatteryStatus = tvBatteryStatus;
    this.tvCheckLamp = tvCheckLamp;
    this.tvCheckLamp2 = tvCheckLamp2;
    this.tvCheckLamp3 = tvCheckLamp3;
    this.tvCheckLamp5 = tvCheckLamp5;
    this.tvCoolantTamp5 = tvCoolantTamp5;
    this.tvDataNotFound = tvDataNotFound;
    this.tvEmergencyAlert = tvEmergencyAlert;
    this.tvEmergencyAlert3 = tvEmergencyAlert3;
    this.tvEngineOilPressure5 = tvEngineOilPressure5;
    this.tvEngineSpeed = tvEngineSpeed;
    this.tvGearVolt = tvGearVolt;
    this.tvHealthAlert = tvHealthAlert;
    this.tvIgnition = tvIgnition;
    this.tvLastUpdate = tvLastUpdate;
    this.tvMillLamp = tvMillLamp;
    this.tvMillLamp2 = tvMillLamp2;
    this.tvMillLamp3 = tvMillLamp3;
    this.tvMillLamp5 = tvMillLamp5;
    this.tvMin = tvMin;
    this.tvRange = tvRange;
    this.tvRegenerationLevel = tvRegenerationLevel;
    this.tvStopLamp = tvStopLamp;
    this.tvStopLamp2 = tvStopLamp2;
    this.tvStopLamp3 = tvStopLamp3;
    this.tvStopLamp5 = tvStopLamp5;
    this.tvSweetSpot = tvSweetSpot;
    this.tvSweetSpot2 = tvSweetSpot2;
    this.tvSweetSpot3 = tvSweetSpot3;
    this.tvTemperAlert = tvTemperAlert;
    this.tvTemperAlert3 = tvTemperAlert3;
    this.tvVehicleCluste5 = tvVehicleCluste5;
    this.tvVehicleSpeed = tvVehicleSpeed;
    this.tvWaterFuel = tvWaterFuel;
    this.tvWaterFuel5 = tvWaterFuel5;
    this.vc = vc;
    this.vc5 = vc5;
  }

  /**
   * This is the usual entry point when a parent is known, for example inside a fragment or
   * adapter. It forwards to the four-argument overload and supplies the process-wide default
   * component, so callers never have to handle a component themselves.
   */
  @NonNull
  public static ActivityClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns whatever component was set globally. If none
    // was set, it returns null, and null is an accepted value for the @Nullable component
    // parameter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to activity_cluster, so this class can only ever inflate that one
    // layout. As with LayoutInflater, a non-null root supplies layout params for the new tree. If
    // attachToRoot is true, the tree is also added to root; if root is null, no layout params from
    // a parent apply.
    return ViewDataBinding.<ActivityClusterBinding>inflateInternal(inflater, R.layout.activity_cluster, root, attachToRoot, component);
  }

  /**
   * Use this overload when the view has no parent yet, for example before passing the binding's
   * root to setContentView. It forwards with the default component.
   */
  @NonNull
  public static ActivityClusterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes a null root and attachToRoot set to false. As a result, layout params declared
    // on the layout's root element get no parent to resolve against, and the new tree stays
    // detached until the caller adds it somewhere.
    return ViewDataBinding.<ActivityClusterBinding>inflateInternal(inflater, R.layout.activity_cluster, null, false, component);
  }

  /**
   * This wraps a view tree that already came from activity_cluster, instead of inflating a new
   * one. It forwards with the default component.
   */
  @NonNull
  public static ActivityClusterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClusterBinding bind(@NonNull View view, @Nullable Object component) {
    // This calls the base class's static bind with the fixed layout id. The cast is needed because
    // that method is declared to return ViewDataBinding and not this subtype.
    return (ActivityClusterBinding)bind(component, view, R.layout.activity_cluster);
  }
}
