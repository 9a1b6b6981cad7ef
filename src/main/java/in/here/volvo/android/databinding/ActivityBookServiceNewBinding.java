/*
 * Exposes typed, non-null references to the views of the activity_book_service_new layout and
 * offers static factories that inflate that layout or attach to a view already inflated from it.
 * The views range from a calendar, a service spinner, a toggle and comment and run entry fields to
 * many labels and containers. Overloads without a component argument look up DataBindingUtil's
 * default component and forward; the forwarding targets hand the layout id to ViewDataBinding. A
 * concrete subclass finds the views and calls the protected constructor, whose only work is
 * storing each view once in its final field, so every reference stays fixed for the life of the
 * binding.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.skydoves.powerspinner.PowerSpinnerView;

import in.here.volvo.android.R;

@SuppressWarnings("unchecked")
public abstract class ActivityBookServiceNewBinding extends ViewDataBinding {
  /**
   * Typed as plain View, like headerLayout, so only View methods are available without a cast.
   */
  @NonNull
  public final View bottomView;

  /**
   * Declared as a RelativeLayout, not a Button; tvFindDealers and rlcat are RelativeLayouts too.
   */
  @NonNull
  public final RelativeLayout btnBook;

  @NonNull
  public final AppCompatTextView butoonbook;

  /**
   * Comes from the materialcalendarview library, not the platform CalendarView, so date selection
   * goes through that library's own listener and date types.
   */
  @NonNull
  public final MaterialCalendarView calendarView;

  /**
   * cbSelect, cbSelect1, cbunselect and cbunselect1 are image views with no checked state of their
   * own, so any selection they show comes from the image or visibility set on them.
   */
  @NonNull
  public final AppCompatImageView cbSelect;

  @NonNull
  public final AppCompatImageView cbSelect1;

  @NonNull
  public final AppCompatImageView cbunselect;

  @NonNull
  public final AppCompatImageView cbunselect1;

  /**
   * A platform EditText, unlike tvActualRun, which is an AppCompatEditText.
   */
  @NonNull
  public final EditText edtComments;

  @NonNull
  public final LinearLayout estimatedRunLayout;

  @NonNull
  public final FrameLayout frameBookRefNo;

  @NonNull
  public final FrameLayout frameDateNotselect;

  @NonNull
  public final FrameLayout frameDateSelect;

  @NonNull
  public final FrameLayout frameRunningrepair;

  @NonNull
  public final FrameLayout frameSchedule;

  @NonNull
  public final FrameLayout frameServicetype;

  /**
   * framelayoutRunningrepair is a FrameLayout, while framelayoutRunningrepairr, one letter longer,
   * is a ConstraintLayout; they are two distinct views.
   */
  @NonNull
  public final FrameLayout framelayoutRunningrepair;

  @NonNull
  public final ConstraintLayout framelayoutRunningrepairr;

  @NonNull
  public final AppCompatImageView greyloc;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final AppCompatImageView ivEicherlive;

  @NonNull
  public final AppCompatImageView ivEicherliveRunning;

  /**
   * ivcalendar and ivedit are platform ImageViews, not the AppCompat variant used by greyloc and
   * ivEicherlive.
   */
  @NonNull
  public final ImageView ivcalendar;

  @NonNull
  public final ImageView ivedit;

  @NonNull
  public final ConstraintLayout layoutCommentsDetails;

  @NonNull
  public final ConstraintLayout layoutServiceDetails;

  @NonNull
  public final ConstraintLayout layoutTimeDateDetails;

  @NonNull
  public final ConstraintLayout layoutTimeDateDetails1;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutVehicleDetails;

  @NonNull
  public final LinearLayout llActualrun;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llMain2;

  @NonNull
  public final RelativeLayout rlcat;

  @NonNull
  public final TextView runningRepair;

  @NonNull
  public final TextView scheduleService;

  /**
   * Comes from the powerspinner library, so items and selection go through its own API rather than
   * a platform Spinner adapter.
   */
  @NonNull
  public final PowerSpinnerView spnrService;

  @NonNull
  public final TextView textActualRun;

  @NonNull
  public final TextView textActualRun1;

  @NonNull
  public final TextView textComments;

  @NonNull
  public final TextView textEnginehours;

  @NonNull
  public final TextView textEstimatedRun;

  @NonNull
  public final TextView textEstimatedRun1;

  @NonNull
  public final TextView textKms;

  @NonNull
  public final TextView textLastService;

  /**
   * An editable AppCompatEditText, though its name follows the text-view pattern; user input is
   * read from it with getText.
   */
  @NonNull
  public final AppCompatEditText tvActualRun;

  @NonNull
  public final TextView tvBookRefNo;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final TextView tvCityWise;

  @NonNull
  public final TextView tvContactDealer;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final TextView tvEstimatedRun;

  @NonNull
  public final TextView tvEstimatedRun1;

  /**
   * A RelativeLayout, so it has no setText despite its name.
   */
  @NonNull
  public final RelativeLayout tvFindDealers;

  @NonNull
  public final TextView tvLastService;

  @NonNull
  public final TextView tvNearbyVehicle;

  @NonNull
  public final TextView tvServiceAddress;

  @NonNull
  public final TextView tvServiceCode;

  @NonNull
  public final TextView tvServiceName;

  /**
   * An AppCompatToggleButton, so it keeps a checked on/off state.
   */
  @NonNull
  public final AppCompatToggleButton tvToggle;

  @NonNull
  public final AppCompatTextView tvVehicleNumber;

  @NonNull
  public final TextView tvVehicleNumber1;

  @NonNull
  public final AppCompatTextView tvVehicleType;

  @NonNull
  public final TextView tvVehicleType1;

  @NonNull
  public final AppCompatTextView tvVehiclereporting;

  @NonNull
  public final AppCompatTextView tvVehiclereporting1;

  /**
   * tvVehiclereporting, tvVehiclereporting1, tvVehiclereporting11 and tvVehiclereportingg are four
   * separate views told apart only by suffix.
   */
  @NonNull
  public final AppCompatTextView tvVehiclereporting11;

  @NonNull
  public final AppCompatTextView tvVehiclereportingg;

  @NonNull
  public final TextView tvengineHours;

  @NonNull
  public final AppCompatTextView tvevening;

  @NonNull
  public final AppCompatTextView tvevening1;

  @NonNull
  public final TextView tvlastservice1;

  @NonNull
  public final AppCompatTextView tvmorning;

  @NonNull
  public final AppCompatTextView tvmorning1;

  @NonNull
  public final LinearLayout valueLayout;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields it tracks. The view
   * parameters follow field order, and the subclass passes views by position in that order. With
   * long runs of same-typed neighbours, such as the TextView and AppCompatTextView groups, a shift
   * in either order would bind the wrong view with no cast error.
   */
  protected ActivityBookServiceNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomView, RelativeLayout btnBook, AppCompatTextView butoonbook,
      MaterialCalendarView calendarView, AppCompatImageView cbSelect, AppCompatImageView cbSelect1,
      AppCompatImageView cbunselect, AppCompatImageView cbunselect1, EditText edtComments,
      LinearLayout estimatedRunLayout, FrameLayout frameBookRefNo, FrameLayout frameDateNotselect,
      FrameLayout frameDateSelect, FrameLayout frameRunningrepair, FrameLayout frameSchedule,
      FrameLayout frameServicetype, FrameLayout framelayoutRunningrepair,
      ConstraintLayout framelayoutRunningrepairr, AppCompatImageView greyloc, View headerLayout,
      AppCompatImageView ivEicherlive, AppCompatImageView ivEicherliveRunning, ImageView ivcalendar,
      ImageView ivedit, ConstraintLayout layoutCommentsDetails,
      ConstraintLayout layoutServiceDetails, ConstraintLayout layoutTimeDateDetails,
      ConstraintLayout layoutTimeDateDetails1, ConstraintLayout layoutTop,
      ConstraintLayout layoutVehicleDetails, LinearLayout llActualrun, LinearLayout llMain,
      LinearLayout llMain2, RelativeLayout rlcat, TextView runningRepair, TextView scheduleService,
      PowerSpinnerView spnrService, TextView textActualRun, TextView textActualRun1,
      TextView textComments, TextView textEnginehours, TextView textEstimatedRun,
      TextView textEstimatedRun1, TextView textKms, TextView textLastService,
      AppCompatEditText tvActualRun, TextView tvBookRefNo, AppCompatTextView tvCategory,
      TextView tvCityWise, TextView tvContactDealer, AppCompatTextView tvDate,
      TextView tvEstimatedRun, TextView tvEstimatedRun1, RelativeLayout tvFindDealers,
      TextView tvLastService, TextView tvNearbyVehicle, TextView tvServiceAddress,
      TextView tvServiceCode, TextView tvServiceName, AppCompatToggleButton tvToggle,
      AppCompatTextView tvVehicleNumber, TextView tvVehicleNumber1, AppCompatTextView tvVehicleType,
      TextView tvVehicleType1, AppCompatTextView tvVehiclereporting,
      AppCompatTextView tvVehiclereporting1, AppCompatTextView tvVehiclereporting11,
      AppCompatTextView tvVehiclereportingg, TextView tvengineHours, AppCompatTextView tvevening,
      AppCompatTextView tvevening1, TextView tvlastservice1, AppCompatTextView tvmorning,
      AppCompatTextView tvmorning1, LinearLayout valueLayout) {
    // Each assignment below only stores a view; nothing here sets text, visibility or listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.btnBook = btnBook;
    this.butoonbook = butoonbook;
    this.calendarView = calendarView;
    this.cbSelect = cbSelect;
    this.cbSelect1 = cbSelect1;
    this.cbunselect = cbunselect;
    this.cbunselect1 = cbunselect1;
    this.edtComments = edtComments;
    this.estimatedRunLayout = estimatedRunLayout;
    this.frameBookRefNo = frameBookRefNo;
    this.frameDateNotselect = frameDateNotselect;
    this.frameDateSelect = frameDateSelect;
    this.frameRunningrepair = frameRunningrepair;
    this.frameSchedule = frameSchedule;
    this.frameServicetype = frameServicetype;
    this.framelayoutRunningrepair = framelayoutRunningrepair;
    this.framelayoutRunningrepairr = framelayoutRunningrepairr;
    this.greyloc = greyloc;
    this.headerLayout = headerLayout;
    this.ivEicherlive = ivEicherlive;
    this.ivEicherliveRunning = ivEicherliveRunning;
    this.ivcalendar = ivcalendar;
    this.ivedit = ivedit;
    this.layoutCommentsDetails = layoutCommentsDetails;
    this.layoutServiceDetails = layoutServiceDetails;
    this.layoutTimeDateDetails = layoutTimeDateDetails;
    this.layoutTimeDateDetails1 = layoutTimeDateDetails1;
    this.layoutTop = layoutTop;
    this.layoutVehicleDetails = layoutVehicleDetails;
    this.llActualrun = llActualrun;
    this.llMain = llMain;
    this.llMain2 = llMain2;
    this.rlcat = rlcat;
    this.runningRepair = runningRepair;
    this.scheduleService = scheduleService;
    this.spnrService = spnrService;
    this.textActualRun = textActualRun;
    this.textActualRun1 = textActualRun1;
    this.textComments = textComments;
    this.textEnginehours = textEnginehours;
    this.textEstimatedRun = textEstimatedRun;
    this.textEstimatedRun1 = textEstimatedRun1;
    this.textKms = textKms;
    this.textLastService = textLastService;
    this.tvActualRun = tvActualRun;
    this.tvBookRefNo = tvBookRefNo;
    this.tvCategory = tvCategory;
    this.tvCityWise = tvCityWise;
    this.tvContactDealer = tvContactDealer;
    this.tvDate = tvDate;
    this.tvEstimatedRun = tvEstimatedRun;
    this.tvEstimatedRun1 = tvEstimatedRun1;
    this.tvFindDealers = tvFindDealers;
    this.tvLastService = tvLastService;
    this.tvNearbyVehicle = tvNearbyVehicle;
    this.tvServiceAddress = tvServiceAddress;
    this.tvServiceCode = tvServiceCode;
    this.tvServiceName = tvServiceName;
    this.tvToggle = tvToggle;
    this.tvVehicleNumber = tvVehicleNumber;
    this.tvVehicleNumber1 = tvVehicleNumber1;
    this.tvVehicleType = tvVehicleType;
    this.tvVehicleType1 = tvVehicleType1;
    this.tvVehiclereporting = tvVehiclereporting;
    this.tvVehiclereporting1 = tvVehiclereporting1;
    this.tvVehiclereporting11 = tvVehiclereporting11;
    this.tvVehiclereportingg = tvVehiclereportingg;
    this.tvengineHours = tvengineHours;
    this.tvevening = tvevening;
    this.tvevening1 = tvevening1;
    this.tvlastservice1 = tvlastservice1;
    this.tvmorning = tvmorning;
    this.tvmorning1 = tvmorning1;
    this.valueLayout = valueLayout;
  }

  @NonNull
  public static ActivityBookServiceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated view joins root or
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookServiceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and creation of the binding both happen inside ViewDataBinding, and the explicit
    // type argument gives the result this class's type.
    return ViewDataBinding.<ActivityBookServiceNewBinding>inflateInternal(inflater, R.layout.activity_book_service_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookServiceNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookServiceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false keep the inflated tree detached, with no layout parameters taken
    // from a parent.
    return ViewDataBinding.<ActivityBookServiceNewBinding>inflateInternal(inflater, R.layout.activity_book_service_new, null, false, component);
  }

  public static ActivityBookServiceNewBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookServiceNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding to create, and the cast succeeds only for a view inflated
    // from activity_book_service_new.
    return (ActivityBookServiceNewBinding)bind(component, view, R.layout.activity_book_service_new);
  }
}
