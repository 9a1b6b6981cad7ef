/*
 * Typed handles to the views of the activity_performance_comparison layout. It holds two matching
 * groups of views for a first and a second vehicle, each with a registration number, a distance,
 * hour and minute readings with labels, and a fuel value. Around them sit a filter control, two
 * period labels, a card and a scroll container. The static inflate and bind overloads hand
 * R.layout.activity_performance_comparison to the data binding base class, which builds the
 * concrete binding and casts it back to this type. Every field is final and set once by the
 * protected constructor.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

/**
 * Abstract so that instances come only from the factories, which return the generated subclass
 * filled with the views found in the layout.
 */
public abstract class ActivityPerformanceComparisonBinding extends ViewDataBinding {
  /**
   * Typed as plain View, as are cardGearUtil, headerLayout, mBooster and speedBand, so only View
   * methods are available on these five without a cast.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatImageView btnFilter;

  @NonNull
  public final View cardGearUtil;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final AppCompatTextView fvTextview;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatImageView img2;

  @NonNull
  public final AppCompatImageView img3;

  @NonNull
  public final AppCompatImageView infoLegacy;

  @NonNull
  public final LinearLayout linerFilter;

  /**
   * Despite its m prefix, this is an ordinary public view field like the others.
   */
  @NonNull
  public final View mBooster;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final AppCompatTextView period1Textview;

  @NonNull
  public final AppCompatTextView period2Textview;

  @NonNull
  public final RelativeLayout rlLegacy;

  @NonNull
  public final View speedBand;

  @NonNull
  public final AppCompatTextView svTextview;

  /**
   * The first-vehicle fields and the tvFv fields pair name for name with the second-vehicle fields
   * and the tvSv fields (Colon, FuelLitter, Hr, LableHr, LableMin, Min, Distance, RegNo);
   * fvTextview and svTextview pair the same way.
   */
  @NonNull
  public final AppCompatTextView tvFirstVehicleDistance;

  @NonNull
  public final AppCompatTextView tvFirstVehicleRegNo;

  @NonNull
  public final AppCompatTextView tvFvColon;

  @NonNull
  public final AppCompatTextView tvFvFuelLitter;

  @NonNull
  public final AppCompatTextView tvFvHr;

  @NonNull
  public final AppCompatTextView tvFvLableHr;

  @NonNull
  public final AppCompatTextView tvFvLableMin;

  @NonNull
  public final AppCompatTextView tvFvMin;

  /**
   * Declared as TextView rather than AppCompatTextView, as is tvSecondVehicleRegNo, so
   * AppCompat-specific methods need a cast on these two.
   */
  @NonNull
  public final TextView tvLableTotalDistance;

  @NonNull
  public final AppCompatTextView tvSecondVehicleDistance;

  @NonNull
  public final TextView tvSecondVehicleRegNo;

  @NonNull
  public final AppCompatTextView tvSvColon;

  @NonNull
  public final AppCompatTextView tvSvFuelLitter;

  @NonNull
  public final AppCompatTextView tvSvHr;

  @NonNull
  public final AppCompatTextView tvSvLableHr;

  @NonNull
  public final AppCompatTextView tvSvLableMin;

  @NonNull
  public final AppCompatTextView tvSvMin;

  /**
   * Takes 35 views in the fields' alphabetical order and stores each unchanged; the implementation
   * passes 0 for _localFieldCount because it observes no fields.
   */
  protected ActivityPerformanceComparisonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomView, AppCompatImageView btnFilter, View cardGearUtil,
      CardView firstCard, AppCompatTextView fvTextview, View headerLayout, AppCompatImageView img,
      AppCompatImageView img2, AppCompatImageView img3, AppCompatImageView infoLegacy,
      LinearLayout linerFilter, View mBooster, NestedScrollView nestedScroll,
      AppCompatTextView period1Textview, AppCompatTextView period2Textview,
      RelativeLayout rlLegacy, View speedBand, AppCompatTextView svTextview,
      AppCompatTextView tvFirstVehicleDistance, AppCompatTextView tvFirstVehicleRegNo,
      AppCompatTextView tvFvColon, AppCompatTextView tvFvFuelLitter, AppCompatTextView tvFvHr,
      AppCompatTextView tvFvLableHr, AppCompatTextView tvFvLableMin, AppCompatTextView tvFvMin,
      TextView tvLableTotalDistance, AppCompatTextView tvSecondVehicleDistance,
      TextView tvSecondVehicleRegNo, AppCompatTextView tvSvColon, AppCompatTextView tvSvFuelLitter,
      AppCompatTextView tvSvHr, AppCompatTextView tvSvLableHr, AppCompatTextView tvSvLableMin,
      AppCompatTextView tvSvMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.btnFilter = btnFilter;
    this.cardGearUtil = cardGearUtil;
    this.firstCard = firstCard;
    this.fvTextview = fvTextview;
    this.headerLayout = headerLayout;
    this.img = img;
    this.img2 = img2;
    this.img3 = img3;
    this.infoLegacy = infoLegacy;
    this.linerFilter = linerFilter;
    this.mBooster = mBooster;
    this.nestedScroll = nestedScroll;
    this.period1Textview = period1Textview;
    this.period2Textview = period2Textview;
    this.rlLegacy = rlLegacy;
    this.speedBand = speedBand;
    this.svTextview = svTextview;
    this.tvFirstVehicleDistance = tvFirstVehicleDistance;
    this.tvFirstVehicleRegNo = tvFirstVehicleRegNo;
    this.tvFvColon = tvFvColon;
    this.tvFvFuelLitter = tvFvFuelLitter;
    this.tvFvHr = tvFvHr;
    this.tvFvLableHr = tvFvLableHr;
    this.tvFvLableMin = tvFvLableMin;
    this.tvFvMin = tvFvMin;
    this.tvLableTotalDistance = tvLableTotalDistance;
    this.tvSecondVehicleDistance = tvSecondVehicleDistance;
    this.tvSecondVehicleRegNo = tvSecondVehicleRegNo;
    this.tvSvColon = tvSvColon;
    this.tvSvFuelLitter = tvSvFuelLitter;
    this.tvSvHr = tvSvHr;
    this.tvSvLableHr = tvSvLableHr;
    this.tvSvLableMin = tvSvLableMin;
    this.tvSvMin = tvSvMin;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the new tree is added to root
   * or root only lends its layout parameters.
   */
  @NonNull
  public static ActivityPerformanceComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The passed component replaces the default, but the layout id is fixed, so the result is always
   * this binding type.
   */
  @NonNull
  @Deprecated
  public static ActivityPerformanceComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPerformanceComparisonBinding>inflateInternal(inflater, R.layout.activity_performance_comparison, root, attachToRoot, component);
  }

  /**
   * Inflates detached: with a null parent and attachToRoot false, the caller must add the returned
   * binding's root to a container or use it as the content view.
   */
  @NonNull
  public static ActivityPerformanceComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPerformanceComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPerformanceComparisonBinding>inflateInternal(inflater, R.layout.activity_performance_comparison, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout; no new views are created.
   */
  public static ActivityPerformanceComparisonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPerformanceComparisonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the base class lookup by layout id; the cast holds only when the view came from
    // activity_performance_comparison.
    return (ActivityPerformanceComparisonBinding)bind(component, view, R.layout.activity_performance_comparison);
  }
}
