/*
 * Declares final, non-null handles to the views of the activity_validate_first layout, with no
 * bindable variables. These include one editable text field, buttons and labels shown as
 * AppCompatTextView, an image, and three containers. A concrete subclass locates each view and
 * passes it to the protected constructor, which stores it once. Static inflate and bind overloads
 * pass DataBindingUtil's default component, then reach ViewDataBinding's inflateInternal or bind
 * with this layout's id.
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

import in.here.volvo.android.R;

public abstract class ActivityValidateFirstBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnEicherSkip;

  @NonNull
  public final AppCompatTextView btnEicherSubmitt;

  /**
   * The only editable view in this binding; read its current text through this field.
   */
  @NonNull
  public final AppCompatEditText edMobile;

  /**
   * ll is typed as an AppCompatImageView, not a layout container.
   */
  @NonNull
  public final AppCompatImageView ll;

  /**
   * main1 is a LinearLayout, while main2 and main3 are RelativeLayouts; each can be used as a
   * group of views.
   */
  @NonNull
  public final LinearLayout main1;

  @NonNull
  public final RelativeLayout main2;

  @NonNull
  public final RelativeLayout main3;

  @NonNull
  public final AppCompatTextView tvForgotPassword;

  @NonNull
  public final AppCompatTextView tvMainHeader;

  @NonNull
  public final AppCompatTextView tvMainHeader1;

  @NonNull
  public final AppCompatTextView tvMainHeader2;

  @NonNull
  public final AppCompatTextView tvMob;

  @NonNull
  public final AppCompatTextView tvNewHelpvali;

  @NonNull
  public final AppCompatTextView tvNewSinupvali;

  @NonNull
  public final AppCompatTextView tvalidate;

  @NonNull
  public final AppCompatTextView tvemail;

  @NonNull
  public final AppCompatTextView tvphone;

  /**
   * Parameters follow the character-code order of the field names, so capitals sort first, for
   * example tvMob before tvalidate. Most share the type AppCompatTextView, so passing them out of
   * order would compile and silently swap views.
   */
  protected ActivityValidateFirstBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnEicherSkip, AppCompatTextView btnEicherSubmitt,
      AppCompatEditText edMobile, AppCompatImageView ll, LinearLayout main1, RelativeLayout main2,
      RelativeLayout main3, AppCompatTextView tvForgotPassword, AppCompatTextView tvMainHeader,
      AppCompatTextView tvMainHeader1, AppCompatTextView tvMainHeader2, AppCompatTextView tvMob,
      AppCompatTextView tvNewHelpvali, AppCompatTextView tvNewSinupvali,
      AppCompatTextView tvalidate, AppCompatTextView tvemail, AppCompatTextView tvphone) {
    // The local field count is passed to ViewDataBinding unchanged, and the views are stored after
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEicherSkip = btnEicherSkip;
    this.btnEicherSubmitt = btnEicherSubmitt;
    this.edMobile = edMobile;
    this.ll = ll;
    this.main1 = main1;
    this.main2 = main2;
    this.main3 = main3;
    this.tvForgotPassword = tvForgotPassword;
    this.tvMainHeader = tvMainHeader;
    this.tvMainHeader1 = tvMainHeader1;
    this.tvMainHeader2 = tvMainHeader2;
    this.tvMob = tvMob;
    this.tvNewHelpvali = tvNewHelpvali;
    this.tvNewSinupvali = tvNewSinupvali;
    this.tvalidate = tvalidate;
    this.tvemail = tvemail;
    this.tvphone = tvphone;
  }

  @NonNull
  public static ActivityValidateFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses whether the inflated tree joins root at once or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityValidateFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case no parent layout parameters apply.
    return ViewDataBinding.<ActivityValidateFirstBinding>inflateInternal(inflater, R.layout.activity_validate_first, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityValidateFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityValidateFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivityValidateFirstBinding>inflateInternal(inflater, R.layout.activity_validate_first, null, false, component);
  }

  public static ActivityValidateFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityValidateFirstBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_validate_first inflation.
    return (ActivityValidateFirstBinding)bind(component, view, R.layout.activity_validate_first);
  }
}
