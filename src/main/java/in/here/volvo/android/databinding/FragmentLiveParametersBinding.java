/*
 * Gives typed access to the views of the layout R.layout.fragment_live_parameters: 5 level
 * TextViews, assorted TextViews and ImageViews, and grouping LinearLayouts, all held in final
 * fields. Callers get an instance in one of two ways. The inflate overloads build a new view tree
 * from the layout through ViewDataBinding.inflateInternal. The bind overloads wrap a tree that
 * already exists through ViewDataBinding.bind. Each overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and hands it to the matching overload that takes one, so
 * both routes meet in the same two base-class calls. The constructor runs once per instance and
 * stores every view reference, so the fields never change for the life of the binding.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public abstract class FragmentLiveParametersBinding extends ViewDataBinding {
  /**
   * The five fields c1Level through c5Level are separate TextViews; each numbered name is its own
   * reference, so code that updates them must address each one.
   */
  @NonNull
  public final TextView c1Level;

  @NonNull
  public final TextView c2Level;

  @NonNull
  public final TextView c3Level;

  @NonNull
  public final TextView c4Level;

  @NonNull
  public final TextView c5Level;

  /**
   * defFirst, defSecond and defUnit are three independent TextViews; nothing in this class ties
   * their contents together, so any formatting that splits one value across them lives with the
   * caller.
   */
  @NonNull
  public final TextView defFirst;

  @NonNull
  public final TextView defSecond;

  @NonNull
  public final TextView defUnit;

  /**
   * dpfSootShow and dpfSoothide are two distinct containers. Changing the visibility of one has no
   * effect on the other unless the caller changes both.
   */
  @NonNull
  public final LinearLayout dpfSootShow;

  @NonNull
  public final LinearLayout dpfSoothide;

  /**
   * From here the iv-prefixed fields are ImageViews. Names ending in C2 and C21, or C3 and C31,
   * are different views, not aliases, so an update meant for both must be applied twice.
   */
  @NonNull
  public final ImageView ivCruiseModeC3;

  @NonNull
  public final ImageView ivCruiseModeC31;

  @NonNull
  public final ImageView ivDefLevelC1;

  @NonNull
  public final ImageView ivDpfSootC1;

  @NonNull
  public final ImageView ivDpfSootC12;

  @NonNull
  public final ImageView ivEngineOilPressureC12;

  @NonNull
  public final ImageView ivFuelLevelC1;

  @NonNull
  public final ImageView ivFuelLevelC2;

  @NonNull
  public final ImageView ivFuelLevelC3;

  @NonNull
  public final ImageView ivFuelLevelC4;

  @NonNull
  public final ImageView ivFuelLevelC5;

  @NonNull
  public final ImageView ivOnlyCmHide2BattryC12;

  @NonNull
  public final ImageView ivOnlyCmHideBattryC2;

  @NonNull
  public final ImageView ivOnlyCmHideBattryC21;

  @NonNull
  public final ImageView ivOnlyCmHideCruiseModeC2;

  @NonNull
  public final ImageView ivOnlyCmHideCruiseModeC21;

  @NonNull
  public final ImageView ivOnlyCmHideEngineOilPressureC2;

  @NonNull
  public final ImageView ivOnlyCmHideEngineOilPressureC21;

  @NonNull
  public final ImageView ivTemparatureC1;

  @NonNull
  public final ImageView ivTemparatureC2;

  @NonNull
  public final ImageView ivTemparatureC3;

  @NonNull
  public final ImageView ivTemparatureC4;

  @NonNull
  public final ImageView ivTfAndCmHide2CruiseModeC12;

  @NonNull
  public final ImageView ivTfAndCmHide2TripFuelC12;

  @NonNull
  public final ImageView ivTfHideAndCmShow2BattryC12;

  @NonNull
  public final ImageView ivTfHideAndCmShow2IvCruiseModeC12;

  @NonNull
  public final ImageView ivTfHideAndCmShowBattryC2;

  @NonNull
  public final ImageView ivTfHideAndCmShowBattryC21;

  @NonNull
  public final ImageView ivTfHideAndCmShowCruiseModeC2;

  @NonNull
  public final ImageView ivTfHideAndCmShowCruiseModeC21;

  @NonNull
  public final ImageView ivTfHideAndCmShowEngineOilPressureC2;

  @NonNull
  public final ImageView ivTfHideAndCmShowEngineOilPressureC21;

  @NonNull
  public final ImageView ivTfHideAndCmShowTripFuelC2;

  @NonNull
  public final ImageView ivTfHideAndCmShowTripFuelC21;

  @NonNull
  public final ImageView ivTripFuelC3;

  @NonNull
  public final ImageView ivTripFuelC4;

  /**
   * The ll-prefixed fields are LinearLayouts. Hiding one of these containers also hides every
   * child view it holds in the layout, whichever fields those children are bound to.
   */
  @NonNull
  public final LinearLayout llC1;

  @NonNull
  public final LinearLayout llC2;

  @NonNull
  public final LinearLayout llC3;

  @NonNull
  public final LinearLayout llC4;

  @NonNull
  public final LinearLayout llC5;

  @NonNull
  public final LinearLayout llCmAndBatteryHide;

  @NonNull
  public final LinearLayout llCmAndBatteryHide1;

  @NonNull
  public final LinearLayout llHideTfAndCm;

  @NonNull
  public final LinearLayout llOnlyCmHide;

  @NonNull
  public final LinearLayout llOnlyCmHide1;

  @NonNull
  public final LinearLayout llOnlyCmHide2;

  @NonNull
  public final LinearLayout llShowOnlyCm;

  @NonNull
  public final LinearLayout llShowTfAndHideCm;

  @NonNull
  public final LinearLayout llTfAndCmHide2;

  @NonNull
  public final LinearLayout llTfHideAndCmShow;

  @NonNull
  public final LinearLayout llTfHideAndCmShow1;

  @NonNull
  public final LinearLayout llTfHideAndCmShow2;

  @NonNull
  public final LinearLayout llTripFuleHide4;

  @NonNull
  public final LinearLayout llUpdateBattery;

  @NonNull
  public final LinearLayout llUpdateBattery1;

  @NonNull
  public final LinearLayout llUpdateBatteryCl3;

  /**
   * The pb-prefixed fields are declared as ImageView, not as any other widget type. Code that uses
   * them can call only the ImageView and View API unless it casts them.
   */
  @NonNull
  public final ImageView pbDefLevelC1;

  @NonNull
  public final ImageView pbDpfSootC1;

  @NonNull
  public final ImageView pbDpfSootC12;

  @NonNull
  public final ImageView pbEngineOilPressureC12;

  @NonNull
  public final ImageView pbFuelLevelC1;

  @NonNull
  public final ImageView pbFuelLevelC2;

  @NonNull
  public final ImageView pbFuelLevelC3;

  @NonNull
  public final ImageView pbFuelLevelC4;

  @NonNull
  public final ImageView pbFuelLevelC5;

  @NonNull
  public final ImageView pbOnlyCmHide2BattryC12;

  @NonNull
  public final ImageView pbOnlyCmHideBattryC2;

  @NonNull
  public final ImageView pbOnlyCmHideBattryC21;

  @NonNull
  public final ImageView pbOnlyCmHideEngineOilPressureC2;

  @NonNull
  public final ImageView pbOnlyCmHideEngineOilPressureC21;

  @NonNull
  public final ImageView pbTemparatureC1;

  @NonNull
  public final ImageView pbTemparatureC2;

  @NonNull
  public final ImageView pbTemparatureC3;

  @NonNull
  public final ImageView pbTemparatureC4;

  @NonNull
  public final ImageView pbTfHideAndCmShow2BatteryC12;

  @NonNull
  public final ImageView pbTfHideAndCmShowBattryC2;

  @NonNull
  public final ImageView pbTfHideAndCmShowBattryC21;

  @NonNull
  public final ImageView pbTfHideAndCmShowEngineOilPressureC2;

  @NonNull
  public final ImageView pbTfHideAndCmShowEngineOilPressureC21;

  /**
   * The tv-prefixed fields are TextViews and mirror many iv and pb names, for example
   * tvFuelLevelC1 beside ivFuelLevelC1 and pbFuelLevelC1. Each is still a separate reference that
   * the caller must update on its own.
   */
  @NonNull
  public final TextView tvCruiseModeC3;

  @NonNull
  public final TextView tvCruiseModeC31;

  @NonNull
  public final TextView tvDefLevelC1;

  @NonNull
  public final TextView tvDpfSootC1;

  @NonNull
  public final TextView tvDpfSootC12;

  @NonNull
  public final TextView tvEngineOilPressureC12;

  @NonNull
  public final TextView tvFuelLevelC1;

  @NonNull
  public final TextView tvFuelLevelC2;

  @NonNull
  public final TextView tvFuelLevelC3;

  @NonNull
  public final TextView tvFuelLevelC4;

  @NonNull
  public final TextView tvFuelLevelC5;

  @NonNull
  public final TextView tvOnlyCmHide2BattryC12;

  @NonNull
  public final TextView tvOnlyCmHideBattryC2;

  @NonNull
  public final TextView tvOnlyCmHideBattryC21;

  @NonNull
  public final TextView tvOnlyCmHideCruiseModeC2;

  @NonNull
  public final TextView tvOnlyCmHideCruiseModeC21;

  @NonNull
  public final TextView tvOnlyCmHideEngineOilPressureC2;

  @NonNull
  public final TextView tvOnlyCmHideEngineOilPressureC21;

  @NonNull
  public final TextView tvTemparatureC1;

  @NonNull
  public final TextView tvTemparatureC2;

  @NonNull
  public final TextView tvTemparatureC3;

  @NonNull
  public final TextView tvTemparatureC4;

  @NonNull
  public final TextView tvTfAndCmHide2CruiseModeC12;

  @NonNull
  public final TextView tvTfAndCmHide2TripFuelC12;

  @NonNull
  public final TextView tvTfHideAndCmShow2BatteryC12;

  @NonNull
  public final TextView tvTfHideAndCmShow2IvCruiseModeC12;

  @NonNull
  public final TextView tvTfHideAndCmShowBattryC2;

  @NonNull
  public final TextView tvTfHideAndCmShowBattryC21;

  @NonNull
  public final TextView tvTfHideAndCmShowCruiseModeC2;

  @NonNull
  public final TextView tvTfHideAndCmShowCruiseModeC21;

  @NonNull
  public final TextView tvTfHideAndCmShowEngineOilPressureC2;

  @NonNull
  public final TextView tvTfHideAndCmShowEngineOilPressureC21;

  @NonNull
  public final TextView tvTfHideAndCmShowTripFuelC2;

  @NonNull
  public final TextView tvTfHideAndCmShowTripFuelC21;

  @NonNull
  public final TextView tvTripFuelC3;

  @NonNull
  public final TextView tvTripFuelC4;

  /**
   * Protected, so only a subclass can call it, and inflateInternal and bind reach it through that
   * subclass. The parameters follow exactly the order in which the fields are declared. Many
   * neighbouring parameters share a type; for example, eight TextViews open the list. If two
   * arguments of the same type are swapped, the code still compiles and the wrong view lands in a
   * field, so a caller passing arguments by position must keep this order.
   */
  protected FragmentLiveParametersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView c1Level, TextView c2Level, TextView c3Level, TextView c4Level, TextView c5Level,
      TextView defFirst, TextView defSecond, TextView defUnit, LinearLayout dpfSootShow,
      LinearLayout dpfSoothide, ImageView ivCruiseModeC3, ImageView ivCruiseModeC31,
      ImageView ivDefLevelC1, ImageView ivDpfSootC1, ImageView ivDpfSootC12,
      ImageView ivEngineOilPressureC12, ImageView ivFuelLevelC1, ImageView ivFuelLevelC2,
      ImageView ivFuelLevelC3, ImageView ivFuelLevelC4, ImageView ivFuelLevelC5,
      ImageView ivOnlyCmHide2BattryC12, ImageView ivOnlyCmHideBattryC2,
      ImageView ivOnlyCmHideBattryC21, ImageView ivOnlyCmHideCruiseModeC2,
      ImageView ivOnlyCmHideCruiseModeC21, ImageView ivOnlyCmHideEngineOilPressureC2,
      ImageView ivOnlyCmHideEngineOilPressureC21, ImageView ivTemparatureC1, ImageView ivTemparatureC2,
      ImageView ivTemparatureC3, ImageView ivTemparatureC4, ImageView ivTfAndCmHide2CruiseModeC12,
      ImageView ivTfAndCmHide2TripFuelC12, ImageView ivTfHideAndCmShow2BattryC12,
      ImageView ivTfHideAndCmShow2IvCruiseModeC12, ImageView ivTfHideAndCmShowBattryC2,
      ImageView ivTfHideAndCmShowBattryC21, ImageView ivTfHideAndCmShowCruiseModeC2,
      ImageView ivTfHideAndCmShowCruiseModeC21, ImageView ivTfHideAndCmShowEngineOilPressureC2,
      ImageView ivTfHideAndCmShowEngineOilPressureC21, ImageView ivTfHideAndCmShowTripFuelC2,
      ImageView ivTfHideAndCmShowTripFuelC21, ImageView ivTripFuelC3, ImageView ivTripFuelC4,
      LinearLayout llC1, LinearLayout llC2, LinearLayout llC3, LinearLayout llC4, LinearLayout llC5,
      LinearLayout llCmAndBatteryHide, LinearLayout llCmAndBatteryHide1, LinearLayout llHideTfAndCm,
      LinearLayout llOnlyCmHide, LinearLayout llOnlyCmHide1, LinearLayout llOnlyCmHide2,
      LinearLayout llShowOnlyCm, LinearLayout llShowTfAndHideCm, LinearLayout llTfAndCmHide2,
      LinearLayout llTfHideAndCmShow, LinearLayout llTfHideAndCmShow1,
      LinearLayout llTfHideAndCmShow2, LinearLayout llTripFuleHide4, LinearLayout llUpdateBattery,
      LinearLayout llUpdateBattery1, LinearLayout llUpdateBatteryCl3, ImageView pbDefLevelC1,
      ImageView pbDpfSootC1, ImageView pbDpfSootC12, ImageView pbEngineOilPressureC12,
      ImageView pbFuelLevelC1, ImageView pbFuelLevelC2, ImageView pbFuelLevelC3,
      ImageView pbFuelLevelC4, ImageView pbFuelLevelC5, ImageView pbOnlyCmHide2BattryC12,
      ImageView pbOnlyCmHideBattryC2, ImageView pbOnlyCmHideBattryC21,
      ImageView pbOnlyCmHideEngineOilPressureC2, ImageView pbOnlyCmHideEngineOilPressureC21,
      ImageView pbTemparatureC1, ImageView pbTemparatureC2, ImageView pbTemparatureC3,
      ImageView pbTemparatureC4, ImageView pbTfHideAndCmShow2BatteryC12,
      ImageView pbTfHideAndCmShowBattryC2, ImageView pbTfHideAndCmShowBattryC21,
      ImageView pbTfHideAndCmShowEngineOilPressureC2, ImageView pbTfHideAndCmShowEngineOilPressureC21,
      TextView tvCruiseModeC3, TextView tvCruiseModeC31, TextView tvDefLevelC1, TextView tvDpfSootC1,
      TextView tvDpfSootC12, TextView tvEngineOilPressureC12, TextView tvFuelLevelC1,
      TextView tvFuelLevelC2, TextView tvFuelLevelC3, TextView tvFuelLevelC4, TextView tvFuelLevelC5,
      TextView tvOnlyCmHide2BattryC12, TextView tvOnlyCmHideBattryC2, TextView tvOnlyCmHideBattryC21,
      TextView tvOnlyCmHideCruiseModeC2, TextView tvOnlyCmHideCruiseModeC21,
      TextView tvOnlyCmHideEngineOilPressureC2, TextView tvOnlyCmHideEngineOilPressureC21,
      TextView tvTemparatureC1, TextView tvTemparatureC2, TextView tvTemparatureC3,
      TextView tvTemparatureC4, TextView tvTfAndCmHide2CruiseModeC12, TextView tvTfAndCmHide2TripFuelC12,
      TextView tvTfHideAndCmShow2BatteryC12, TextView tvTfHideAndCmShow2IvCruiseModeC12,
      TextView tvTfHideAndCmShowBattryC2, TextView tvTfHideAndCmShowBattryC21,
      TextView tvTfHideAndCmShowCruiseModeC2, TextView tvTfHideAndCmShowCruiseModeC21,
      TextView tvTfHideAndCmShowEngineOilPressureC2, TextView tvTfHideAndCmShowEngineOilPressureC21,
      TextView tvTfHideAndCmShowTripFuelC2, TextView tvTfHideAndCmShowTripFuelC21, TextView tvTripFuelC3,
      TextView tvTripFuelC4) {
    // Java requires the super call first. The base class keeps the binding component, the root
    // view, and _localFieldCount, which sets how many local fields it reserves for tracking. That
    // work must finish before any subclass logic touches the binding.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one parameter into the field of the same name. Because the fields are
    // final, this constructor is the only place they can be set; a view added to the layout needs
    // a new field, a new parameter and a new line here.
    this.c1Level = c1Level;
    this.c2Level = c2Level;
    this.c3Level = c3Level;
    this.c4Level = c4Level;
    this.c5Level = c5Level;
    this.defFirst = defFirst;
    this.defSecond = defSecond;
    this.defUnit = defUnit;
    this.dpfSootShow = dpfSootShow;
    this.dpfSoothide = dpfSoothide;
    this.ivCruiseModeC3 = ivCruiseModeC3;
    this.ivCruiseModeC31 = ivCruiseModeC31;
    this.ivDefLevelC1 = ivDefLevelC1;
    this.ivDpfSootC1 = ivDpfSootC1;
    this.ivDpfSootC12 = ivDpfSootC12;
    this.ivEngineOilPressureC12 = ivEngineOilPressureC12;
    this.ivFuelLevelC1 = ivFuelLevelC1;
    this.ivFuelLevelC2 = ivFuelLevelC2;
    this.ivFuelLevelC3 = ivFuelLevelC3;
    this.ivFuelLevelC4 = ivFuelLevelC4;
    this.ivFuelLevelC5 = ivFuelLevelC5;
    this.ivOnlyCmHide2BattryC12 = ivOnlyCmHide2BattryC12;
    this.ivOnlyCmHideBattryC2 = ivOnlyCmHideBattryC2;
    this.ivOnlyCmHideBattryC21 = ivOnlyCmHideBattryC21;
    this.ivOnlyCmHideCruiseModeC2 = ivOnlyCmHideCruiseModeC2;
    this.ivOnlyCmHideCruiseModeC21 = ivOnlyCmHideCruiseModeC21;
    this.ivOnlyCmHideEngineOilPressureC2 = ivOnlyCmHideEngineOilPressureC2;
    this.ivOnlyCmHideEngineOilPressureC21 = ivOnlyCmHideEngineOilPressureC21;
    this.ivTemparatureC1 = ivTemparatureC1;
    this.ivTemparatureC2 = ivTemparatureC2;
    this.ivTemparatureC3 = ivTemparatureC3;
    this.ivTemparatureC4 = ivTemparatureC4;
    this.ivTfAndCmHide2CruiseModeC12 = ivTfAndCmHide2CruiseModeC12;
    this.ivTfAndCmHide2TripFuelC12 = ivTfAndCmHide2TripFuelC12;
    this.ivTfHideAndCmShow2BattryC12 = ivTfHideAndCmShow2BattryC12;
    this.ivTfHideAndCmShow2IvCruiseModeC12 = ivTfHideAndCmShow2IvCruiseModeC12;
    this.ivTfHideAndCmShowBattryC2 = ivTfHideAndCmShowBattryC2;
    this.ivTfHideAndCmShowBattryC21 = ivTfHideAndCmShowBattryC21;
    this.ivTfHideAndCmShowCruiseModeC2 = ivTfHideAndCmShowCruiseModeC2;
    this.ivTfHideAndCmShowCruiseModeC21 = ivTfHideAndCmShowCruiseModeC21;
    this.ivTfHideAndCmShowEngineOilPressureC2 = ivTfHideAndCmShowEngineOilPressureC2;
    this.ivTfHideAndCmShowEngineOilPressureC21 = ivTfHideAndCmShowEngineOilPressureC21;
    this.ivTfHideAndCmShowTripFuelC2 = ivTfHideAndCmShowTripFuelC2;
    this.ivTfHideAndCmShowTripFuelC21 = ivTfHideAndCmShowTripFuelC21;
    this.ivTripFuelC3 = ivTripFuelC3;
    this.ivTripFuelC4 = ivTripFuelC4;
    // The LinearLayout assignments come between the ImageView fields starting with iv and those
    // starting with pb. This keeps the same order as the declarations and the parameter list, so
    // the three stay in step when compared side by side.
    this.llC1 = llC1;
    this.llC2 = llC2;
    this.llC3 = llC3;
    this.llC4 = llC4;
    this.llC5 = llC5;
    this.llCmAndBatteryHide = llCmAndBatteryHide;
    this.llCmAndBatteryHide1 = llCmAndBatteryHide1;
    this.llHideTfAndCm = llHideTfAndCm;
    this.llOnlyCmHide = llOnlyCmHide;
    this.llOnlyCmHide1 = llOnlyCmHide1;
    this.llOnlyCmHide2 = llOnlyCmHide2;
    this.llShowOnlyCm = llShowOnlyCm;
    this.llShowTfAndHideCm = llShowTfAndHideCm;
    this.llTfAndCmHide2 = llTfAndCmHide2;
    this.llTfHideAndCmShow = llTfHideAndCmShow;
    this.llTfHideAndCmShow1 = llTfHideAndCmShow1;
    this.llTfHideAndCmShow2 = llTfHideAndCmShow2;
    this.llTripFuleHide4 = llTripFuleHide4;
    this.llUpdateBattery = llUpdateBattery;
    this.llUpdateBattery1 = llUpdateBattery1;
    this.llUpdateBatteryCl3 = llUpdateBatteryCl3;
    this.pbDefLevelC1 = pbDefLevelC1;
    this.pbDpfSootC1 = pbDpfSootC1;
    this.pbDpfSootC12 = pbDpfSootC12;
    this.pbEngineOilPressureC12 = pbEngineOilPressureC12;
    this.pbFuelLevelC1 = pbFuelLevelC1;
    this.pbFuelLevelC2 = pbFuelLevelC2;
    this.pbFuelLevelC3 = pbFuelLevelC3;
    this.pbFuelLevelC4 = pbFuelLevelC4;
    this.pbFuelLevelC5 = pbFuelLevelC5;
    this.pbOnlyCmHide2BattryC12 = pbOnlyCmHide2BattryC12;
    this.pbOnlyCmHideBattryC2 = pbOnlyCmHideBattryC2;
    this.pbOnlyCmHideBattryC21 = pbOnlyCmHideBattryC21;
    this.pbOnlyCmHideEngineOilPressureC2 = pbOnlyCmHideEngineOilPressureC2;
    this.pbOnlyCmHideEngineOilPressureC21 = pbOnlyCmHideEngineOilPressureC21;
    this.pbTemparatureC1 = pbTemparatureC1;
    this.pbTemparatureC2 = pbTemparatureC2;
    this.pbTemparatureC3 = pbTemparatureC3;
    this.pbTemparatureC4 = pbTemparatureC4;
    this.pbTfHideAndCmShow2BatteryC12 = pbTfHideAndCmShow2BatteryC12;
    this.pbTfHideAndCmShowBattryC2 = pbTfHideAndCmShowBattryC2;
    this.pbTfHideAndCmShowBattryC21 = pbTfHideAndCmShowBattryC21;
    this.pbTfHideAndCmShowEngineOilPressureC2 = pbTfHideAndCmShowEngineOilPressureC2;
    this.pbTfHideAndCmShowEngineOilPressureC21 = pbTfHideAndCmShowEngineOilPressureC21;
    this.tvCruiseModeC3 = tvCruiseModeC3;
    this.tvCruiseModeC31 = tvCruiseModeC31;
    this.tvDefLevelC1 = tvDefLevelC1;
    this.tvDpfSootC1 = tvDpfSootC1;
    this.tvDpfSootC12 = tvDpfSootC12;
    this.tvEngineOilPressureC12 = tvEngineOilPressureC12;
    this.tvFuelLevelC1 = tvFuelLevelC1;
    this.tvFuelLevelC2 = tvFuelLevelC2;
    this.tvFuelLevelC3 = tvFuelLevelC3;
    this.tvFuelLevelC4 = tvFuelLevelC4;
    this.tvFuelLevelC5 = tvFuelLevelC5;
    this.tvOnlyCmHide2BattryC12 = tvOnlyCmHide2BattryC12;
    this.tvOnlyCmHideBattryC2 = tvOnlyCmHideBattryC2;
    this.tvOnlyCmHideBattryC21 = tvOnlyCmHideBattryC21;
    this.tvOnlyCmHideCruiseModeC2 = tvOnlyCmHideCruiseModeC2;
    this.tvOnlyCmHideCruiseModeC21 = tvOnlyCmHideCruiseModeC21;
    this.tvOnlyCmHideEngineOilPressureC2 = tvOnlyCmHideEngineOilPressureC2;
    this.tvOnlyCmHideEngineOilPressureC21 = tvOnlyCmHideEngineOilPressureC21;
    this.tvTemparatureC1 = tvTemparatureC1;
    this.tvTemparatureC2 = tvTemparatureC2;
    this.tvTemparatureC3 = tvTemparatureC3;
    this.tvTemparatureC4 = tvTemparatureC4;
    this.tvTfAndCmHide2CruiseModeC12 = tvTfAndCmHide2CruiseModeC12;
    this.tvTfAndCmHide2TripFuelC12 = tvTfAndCmHide2TripFuelC12;
    this.tvTfHideAndCmShow2BatteryC12 = tvTfHideAndCmShow2BatteryC12;
    this.tvTfHideAndCmShow2IvCruiseModeC12 = tvTfHideAndCmShow2IvCruiseModeC12;
    this.tvTfHideAndCmShowBattryC2 = tvTfHideAndCmShowBattryC2;
    this.tvTfHideAndCmShowBattryC21 = tvTfHideAndCmShowBattryC21;
    this.tvTfHideAndCmShowCruiseModeC2 = tvTfHideAndCmShowCruiseModeC2;
    this.tvTfHideAndCmShowCruiseModeC21 = tvTfHideAndCmShowCruiseModeC21;
    this.tvTfHideAndCmShowEngineOilPressureC2 = tvTfHideAndCmShowEngineOilPressureC2;
    this.tvTfHideAndCmShowEngineOilPressureC21 = tvTfHideAndCmShowEngineOilPressureC21;
    this.tvTfHideAndCmShowTripFuelC2 = tvTfHideAndCmShowTripFuelC2;
    this.tvTfHideAndCmShowTripFuelC21 = tvTfHideAndCmShowTripFuelC21;
    this.tvTripFuelC3 = tvTripFuelC3;
    this.tvTripFuelC4 = tvTripFuelC4;
  }

  /**
   * Convenience overload that adds the default binding component and delegates to the
   * four-argument form. For example, inflate(inflater, container, false) returns a binding whose
   * root view is sized for container but not yet added to it. Passing true adds the root to
   * container during inflation, which follows LayoutInflater's own rule for attachToRoot.
   */
  @NonNull
  public static FragmentLiveParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() is read on every call rather than cached here, so a
    // default component set later is picked up by later calls.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout R.layout.fragment_live_parameters, passing root,
    // attachToRoot and component through unchanged. The explicit type argument makes the result
    // come back as this class with no cast at the call site.
    return ViewDataBinding.<FragmentLiveParametersBinding>inflateInternal(inflater, R.layout.fragment_live_parameters, root, attachToRoot, component);
  }

  /**
   * Single-argument form for use when no parent is known yet. It takes the default component and
   * forwards to the two-argument overload.
   */
  @NonNull
  public static FragmentLiveParametersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates instead of calling inflateInternal directly, so the null-parent rule stays in one
    // place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false. By LayoutInflater's rules this means the
    // layout's root view is not attached anywhere, and its layout_ attributes are not turned into
    // LayoutParams, because no parent exists to interpret them. A caller that adds the root to a
    // container later must supply suitable LayoutParams itself.
    return ViewDataBinding.<FragmentLiveParametersBinding>inflateInternal(inflater, R.layout.fragment_live_parameters, null, false, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one, using the default
   * component. The view passed in is expected to be the root of a tree built from
   * fragment_live_parameters.
   */
  public static FragmentLiveParametersBinding bind(@NonNull View view) {
    // Like the inflate overloads, this reads the default component on each call and forwards to
    // the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveParametersBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind receives the component, the view and the fixed layout id, and returns
    // the general ViewDataBinding type. The cast narrows that result to this class so callers can
    // reach the typed fields directly.
    return (FragmentLiveParametersBinding)bind(component, view, R.layout.fragment_live_parameters);
  }
}
