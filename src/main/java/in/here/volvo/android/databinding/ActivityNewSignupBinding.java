/*
 * Holds typed references to the views of the activity_new_signup layout and the static factories
 * that create them. The inflate overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms. Those forms pass
 * R.layout.activity_new_signup to ViewDataBinding.inflateInternal. The bind overloads follow the
 * same route for a tree that already exists. In each case the result is a subclass that sets all
 * the public final fields once through the protected constructor.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public abstract class ActivityNewSignupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout LL;

  @NonNull
  public final AppCompatTextView appversion;

  @NonNull
  public final AppCompatTextView btnSingIn;

  @NonNull
  public final AppCompatTextView btnSinup;

  @NonNull
  public final AppCompatTextView cbSinup1;

  @NonNull
  public final AppCompatImageView cbSinupCheck;

  @NonNull
  public final AppCompatImageView cbSinupUncheck;

  /**
   * An AppCompatTextView, so it exposes only text-view methods.
   */
  @NonNull
  public final AppCompatTextView ccp1;

  @NonNull
  public final AppCompatImageView crossSinup;

  /**
   * The only editable view among these fields.
   */
  @NonNull
  public final AppCompatEditText edMobile;

  @NonNull
  public final RelativeLayout gg;

  @NonNull
  public final AppCompatImageView ll;

  @NonNull
  public final LinearLayout ll1;

  /**
   * Three RadioButton fields follow; how they sit in the tree is not set by this class.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbEicherliveid;

  @NonNull
  public final RadioButton rbmobile;

  @NonNull
  public final RadioButton rbregisno;

  @NonNull
  public final RelativeLayout rlCustomer;

  @NonNull
  public final AppCompatTextView signIn1;

  @NonNull
  public final AppCompatTextView signIn2;

  @NonNull
  public final AppCompatTextView tvChangeLanguageSignup;

  @NonNull
  public final AppCompatTextView tvHowToSignupSinup;

  @NonNull
  public final RelativeLayout tvSignin;

  @NonNull
  public final AppCompatTextView tvTerms;

  @NonNull
  public final AppCompatTextView tvUpperText;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viiew;

  /**
   * Stores each view passed in its final field, in parameter order; a subclass must pass the views
   * in exactly this order. _localFieldCount goes to ViewDataBinding and sets how many observable
   * fields it watches.
   */
  protected ActivityNewSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LL, AppCompatTextView appversion, AppCompatTextView btnSingIn,
      AppCompatTextView btnSinup, AppCompatTextView cbSinup1, AppCompatImageView cbSinupCheck,
      AppCompatImageView cbSinupUncheck, AppCompatTextView ccp1, AppCompatImageView crossSinup,
      AppCompatEditText edMobile, RelativeLayout gg, AppCompatImageView ll, LinearLayout ll1,
      RadioGroup radioGroup, RadioButton rbEicherliveid, RadioButton rbmobile,
      RadioButton rbregisno, RelativeLayout rlCustomer, AppCompatTextView signIn1,
      AppCompatTextView signIn2, AppCompatTextView tvChangeLanguageSignup,
      AppCompatTextView tvHowToSignupSinup, RelativeLayout tvSignin, AppCompatTextView tvTerms,
      AppCompatTextView tvUpperText, View viiew) {
    // ViewDataBinding keeps the root and the component before the fields are copied.
    super(_bindingComponent, _root, _localFieldCount);
    this.LL = LL;
    this.appversion = appversion;
    this.btnSingIn = btnSingIn;
    this.btnSinup = btnSinup;
    this.cbSinup1 = cbSinup1;
    this.cbSinupCheck = cbSinupCheck;
    this.cbSinupUncheck = cbSinupUncheck;
    this.ccp1 = ccp1;
    this.crossSinup = crossSinup;
    this.edMobile = edMobile;
    this.gg = gg;
    this.ll = ll;
    this.ll1 = ll1;
    this.radioGroup = radioGroup;
    this.rbEicherliveid = rbEicherliveid;
    this.rbmobile = rbmobile;
    this.rbregisno = rbregisno;
    this.rlCustomer = rlCustomer;
    this.signIn1 = signIn1;
    this.signIn2 = signIn2;
    this.tvChangeLanguageSignup = tvChangeLanguageSignup;
    this.tvHowToSignupSinup = tvHowToSignupSinup;
    this.tvSignin = tvSignin;
    this.tvTerms = tvTerms;
    this.tvUpperText = tvUpperText;
    this.viiew = viiew;
  }

  /**
   * Fills in the default component and forwards. With attachToRoot false and a non-null root, the
   * root's layout parameters are resolved against that parent, but the caller still adds
   * getRoot().
   */
  @NonNull
  public static ActivityNewSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} to get default binding implementation.
   */
  @Deprecated
  @NonNull
  public static ActivityNewSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_new_signup and binds it. The explicit type argument means no cast
    // is needed.
    return ViewDataBinding.<ActivityNewSignupBinding>inflateInternal(inflater, R.layout.activity_new_signup, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach; the caller places getRoot(), for example with
   * setContentView.
   */
  @NonNull
  public static ActivityNewSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   * Use {@link #inflate(LayoutInflater)} to get default binding implementation.
   */
  @Deprecated
  @NonNull
  public static ActivityNewSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach: the root's layout_ attributes are not applied against any
    // container.
    return ViewDataBinding.<ActivityNewSignupBinding>inflateInternal(inflater, R.layout.activity_new_signup, null, false, component);
  }

  /**
   * For a tree already inflated from this layout; forwards with the default component.
   */
  public static ActivityNewSignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   * Use {@link #bind(View)} to get default binding implementation.
   */
  @Deprecated
  public static ActivityNewSignupBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup by layout ID returns the base binding type, hence the cast to
    // ActivityNewSignupBinding.
    return (ActivityNewSignupBinding)bind(component, view, R.layout.activity_new_signup);
  }
}
