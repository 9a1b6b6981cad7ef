/*
 * Declares final, non-null handles to the views of the activity_user_record layout, with no
 * bindable variables. These include text views, image views, two RelativeLayouts and two
 * LinearLayouts. A concrete subclass locates each view and passes it to the protected constructor,
 * which only stores it. Static inflate and bind overloads use DataBindingUtil's default component
 * and then reach ViewDataBinding's inflateInternal or bind with this layout's id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public abstract class ActivityUserRecordBinding extends ViewDataBinding {
  /**
   * Like every view field here, it is assigned once in the constructor and never replaced, so it
   * points to the same view for the binding's lifetime.
   */
  @NonNull
  public final AppCompatTextView appversionRecord;

  @NonNull
  public final AppCompatTextView btnEicherSubmitRecord;

  @NonNull
  public final AppCompatTextView btnSingInRecord;

  /**
   * A plain ImageView, unlike the AppCompatImageView type used for the other images, so only the
   * base ImageView API is available through it.
   */
  @NonNull
  public final ImageView ivBackUserRecord;

  @NonNull
  public final AppCompatImageView ivFemale;

  @NonNull
  public final AppCompatImageView ivmale;

  /**
   * langsignScreen and layoutNumber are RelativeLayout containers, so callers can treat them as
   * groups when adding children or toggling visibility.
   */
  @NonNull
  public final RelativeLayout langsignScreen;

  @NonNull
  public final RelativeLayout layoutNumber;

  /**
   * ll is typed as an AppCompatImageView, not a layout container.
   */
  @NonNull
  public final AppCompatImageView ll;

  /**
   * llno1 and llyes1 are LinearLayout containers that hold other views.
   */
  @NonNull
  public final LinearLayout llno1;

  @NonNull
  public final LinearLayout llyes1;

  @NonNull
  public final AppCompatTextView tvChangeLanguage;

  @NonNull
  public final AppCompatTextView tvHowToSignupRecord;

  @NonNull
  public final AppCompatTextView tvMainHeader;

  @NonNull
  public final AppCompatTextView tvMainHeaderUpper;

  @NonNull
  public final AppCompatTextView tvNewHelpRecord;

  @NonNull
  public final AppCompatTextView tvNewSinupRecord;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvNumberValue;

  /**
   * Parameters are in character-code order of the field names; most share the type
   * AppCompatTextView, so a subclass passing them in the wrong order would compile and silently
   * mix up views.
   */
  protected ActivityUserRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appversionRecord, AppCompatTextView btnEicherSubmitRecord,
      AppCompatTextView btnSingInRecord, ImageView ivBackUserRecord, AppCompatImageView ivFemale,
      AppCompatImageView ivmale, RelativeLayout langsignScreen, RelativeLayout layoutNumber,
      AppCompatImageView ll, LinearLayout llno1, LinearLayout llyes1,
      AppCompatTextView tvChangeLanguage, AppCompatTextView tvHowToSignupRecord,
      AppCompatTextView tvMainHeader, AppCompatTextView tvMainHeaderUpper,
      AppCompatTextView tvNewHelpRecord, AppCompatTextView tvNewSinupRecord,
      AppCompatTextView tvNumber, AppCompatTextView tvNumberValue) {
    // A local field count of 0 is expected here, since this layout declares no observable
    // variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.appversionRecord = appversionRecord;
    this.btnEicherSubmitRecord = btnEicherSubmitRecord;
    this.btnSingInRecord = btnSingInRecord;
    this.ivBackUserRecord = ivBackUserRecord;
    this.ivFemale = ivFemale;
    this.ivmale = ivmale;
    this.langsignScreen = langsignScreen;
    this.layoutNumber = layoutNumber;
    this.ll = ll;
    this.llno1 = llno1;
    this.llyes1 = llyes1;
    this.tvChangeLanguage = tvChangeLanguage;
    this.tvHowToSignupRecord = tvHowToSignupRecord;
    this.tvMainHeader = tvMainHeader;
    this.tvMainHeaderUpper = tvMainHeaderUpper;
    this.tvNewHelpRecord = tvNewHelpRecord;
    this.tvNewSinupRecord = tvNewSinupRecord;
    this.tvNumber = tvNumber;
    this.tvNumberValue = tvNumberValue;
  }

  @NonNull
  public static ActivityUserRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses whether the inflated tree is added to root at once or only takes its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case no layout parameters are taken from a parent.
    return ViewDataBinding.<ActivityUserRecordBinding>inflateInternal(inflater, R.layout.activity_user_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, so the returned root view still needs a parent.
    return ViewDataBinding.<ActivityUserRecordBinding>inflateInternal(inflater, R.layout.activity_user_record, null, false, component);
  }

  public static ActivityUserRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_user_record inflation.
    return (ActivityUserRecordBinding)bind(component, view, R.layout.activity_user_record);
  }
}
