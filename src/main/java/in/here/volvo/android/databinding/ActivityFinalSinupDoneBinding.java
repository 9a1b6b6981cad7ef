/*
 * Holds final references to the id-bearing views of the activity_final_sinup_done layout: six text
 * views, an image view and two relative layouts. A subclass supplies them through the protected
 * constructor; callers either inflate the layout with an inflate overload or wrap an existing root
 * view with bind. Overloads without a component argument pass DataBindingUtil's default component
 * to the deprecated ones that take it.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public abstract class ActivityFinalSinupDoneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appversion;

  @NonNull
  public final AppCompatTextView btnProcceddash;

  @NonNull
  public final RelativeLayout howToLay;

  @NonNull
  public final AppCompatImageView ll;

  @NonNull
  public final RelativeLayout lldialogpasswordSet;

  @NonNull
  public final AppCompatTextView tvChangeLanguageFinal;

  @NonNull
  public final AppCompatTextView tvHowToSignupRegFinal;

  @NonNull
  public final AppCompatTextView tvMainHeader2;

  @NonNull
  public final AppCompatTextView tviid;

  /**
   * Views come in field-name order, which a subclass must follow when it passes them;
   * _localFieldCount is the number of observed fields for the superclass.
   */
  protected ActivityFinalSinupDoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView appversion, AppCompatTextView btnProcceddash,
      RelativeLayout howToLay, AppCompatImageView ll, RelativeLayout lldialogpasswordSet,
      AppCompatTextView tvChangeLanguageFinal, AppCompatTextView tvHowToSignupRegFinal,
      AppCompatTextView tvMainHeader2, AppCompatTextView tviid) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned exactly once here and never changes afterwards, since all are final.
    this.appversion = appversion;
    this.btnProcceddash = btnProcceddash;
    this.howToLay = howToLay;
    this.ll = ll;
    this.lldialogpasswordSet = lldialogpasswordSet;
    this.tvChangeLanguageFinal = tvChangeLanguageFinal;
    this.tvHowToSignupRegFinal = tvHowToSignupRegFinal;
    this.tvMainHeader2 = tvMainHeader2;
    this.tviid = tviid;
  }

  @NonNull
  public static ActivityFinalSinupDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFinalSinupDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the root comes back unattached and the caller places
    // it.
    return ViewDataBinding.<ActivityFinalSinupDoneBinding>inflateInternal(inflater, R.layout.activity_final_sinup_done, null, false, component);
  }

  @NonNull
  public static ActivityFinalSinupDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFinalSinupDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view joins root; when false, root only provides
    // layout parameters.
    return ViewDataBinding.<ActivityFinalSinupDoneBinding>inflateInternal(inflater, R.layout.activity_final_sinup_done, root, attachToRoot, component);
  }

  public static ActivityFinalSinupDoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFinalSinupDoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is created for view, so view must come from this
    // layout; the result is cast to this type.
    return (ActivityFinalSinupDoneBinding)bind(component, view, R.layout.activity_final_sinup_done);
  }
}
