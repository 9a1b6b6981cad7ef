/*
 * Holds typed references to the views of the activity_login_by_reg_chasis_no layout and offers
 * static ways to build them. Each inflate or bind overload either takes a component or fetches
 * DataBindingUtil.getDefaultComponent(), then hands the layout ID to ViewDataBinding.
 * ViewDataBinding creates or reads the view tree and returns the concrete subclass, and that
 * subclass calls the protected constructor with views it has already found. The public fields are
 * final and set once in the constructor, so they can be read as soon as inflate or bind returns.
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

/**
 * Abstract, so the rebind logic lives in ActivityLoginByRegChasisNoBindingImpl; activity code
 * works only with the fields and static methods declared here.
 */
public abstract class ActivityLoginByRegChasisNoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout LL;

  @NonNull
  public final AppCompatTextView appversion;

  @NonNull
  public final AppCompatTextView btnSingInFromChesis;

  @NonNull
  public final AppCompatTextView btnrgnosub;

  @NonNull
  public final AppCompatTextView cbSinup1;

  @NonNull
  public final AppCompatImageView cbSinupCheck;

  @NonNull
  public final AppCompatImageView cbSinupUncheck;

  @NonNull
  public final AppCompatImageView crossChassy;

  /**
   * The only editable view among these fields; every other field is a text view, image view,
   * layout or radio control.
   */
  @NonNull
  public final AppCompatEditText edtext;

  @NonNull
  public final RelativeLayout gg;

  @NonNull
  public final AppCompatImageView ivchasisno;

  @NonNull
  public final AppCompatImageView ivregno;

  @NonNull
  public final AppCompatImageView ll;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llno;

  @NonNull
  public final LinearLayout llyes;

  @NonNull
  public final RadioGroup radioGroupChesis;

  @NonNull
  public final RadioButton rbEicherliveid;

  @NonNull
  public final RadioButton rbmobileChesis;

  @NonNull
  public final RadioButton rbregisnoChesis;

  @NonNull
  public final AppCompatTextView signIn1;

  @NonNull
  public final AppCompatTextView signIn2;

  @NonNull
  public final AppCompatTextView tvChangeLanguageLoginReg;

  @NonNull
  public final AppCompatTextView tvHowToSignupReg;

  @NonNull
  public final AppCompatTextView tvNewHelp;

  @NonNull
  public final AppCompatTextView tvNewSinup;

  @NonNull
  public final RelativeLayout tvSignin;

  @NonNull
  public final AppCompatTextView tvTerms;

  /**
   * Stores each view passed in its matching final field, with no checks. The subclass has already
   * cast each view to the parameter's type. _localFieldCount tells ViewDataBinding how many
   * observable fields to watch, and ActivityLoginByRegChasisNoBindingImpl passes 0.
   */
  protected ActivityLoginByRegChasisNoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout LL, AppCompatTextView appversion,
      AppCompatTextView btnSingInFromChesis, AppCompatTextView btnrgnosub,
      AppCompatTextView cbSinup1, AppCompatImageView cbSinupCheck,
      AppCompatImageView cbSinupUncheck, AppCompatImageView crossChassy,
      AppCompatEditText edtext, RelativeLayout gg, AppCompatImageView ivchasisno,
      AppCompatImageView ivregno, AppCompatImageView ll, LinearLayout ll1, LinearLayout llno,
      LinearLayout llyes, RadioGroup radioGroupChesis, RadioButton rbEicherliveid,
      RadioButton rbmobileChesis, RadioButton rbregisnoChesis, AppCompatTextView signIn1,
      AppCompatTextView signIn2, AppCompatTextView tvChangeLanguageLoginReg,
      AppCompatTextView tvHowToSignupReg, AppCompatTextView tvNewHelp,
      AppCompatTextView tvNewSinup, RelativeLayout tvSignin, AppCompatTextView tvTerms) {
    // ViewDataBinding keeps the root view and the component. The field assignments after this line
    // only copy references.
    super(_bindingComponent, _root, _localFieldCount);
    this.LL = LL;
    this.appversion = appversion;
    this.btnSingInFromChesis = btnSingInFromChesis;
    this.btnrgnosub = btnrgnosub;
    this.cbSinup1 = cbSinup1;
    this.cbSinupCheck = cbSinupCheck;
    this.cbSinupUncheck = cbSinupUncheck;
    this.crossChassy = crossChassy;
    this.edtext = edtext;
    this.gg = gg;
    this.ivchasisno = ivchasisno;
    this.ivregno = ivregno;
    this.ll = ll;
    this.ll1 = ll1;
    this.llno = llno;
    this.llyes = llyes;
    this.radioGroupChesis = radioGroupChesis;
    this.rbEicherliveid = rbEicherliveid;
    this.rbmobileChesis = rbmobileChesis;
    this.rbregisnoChesis = rbregisnoChesis;
    this.signIn1 = signIn1;
    this.signIn2 = signIn2;
    this.tvChangeLanguageLoginReg = tvChangeLanguageLoginReg;
    this.tvHowToSignupReg = tvHowToSignupReg;
    this.tvNewHelp = tvNewHelp;
    this.tvNewSinup = tvNewSinup;
    this.tvSignin = tvSignin;
    this.tvTerms = tvTerms;
  }

  /**
   * Same as the four-argument form with the default component filled in. With root = container and
   * attachToRoot false, the layout's own layout parameters are read against container, but the
   * caller still has to add getRoot() itself.
   */
  @NonNull
  public static ActivityLoginByRegChasisNoBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityLoginByRegChasisNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout ID and builds the binding over the result. The explicit
    // type argument lets it be returned without a cast.
    return ViewDataBinding.<ActivityLoginByRegChasisNoBinding>inflateInternal(inflater, R.layout.activity_login_by_reg_chasis_no, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller places getRoot() itself, for
   * example with setContentView.
   */
  @NonNull
  public static ActivityLoginByRegChasisNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   * Use {@link #inflate(LayoutInflater)} to get default binding implementation.
   */
  @Deprecated
  @NonNull
  public static ActivityLoginByRegChasisNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout_ attributes are not resolved against any
    // container.
    return ViewDataBinding.<ActivityLoginByRegChasisNoBinding>inflateInternal(inflater, R.layout.activity_login_by_reg_chasis_no, null, false, component);
  }

  /**
   * For a view tree that was already inflated from this layout elsewhere. The default component is
   * filled in, as in the inflate overloads.
   */
  public static ActivityLoginByRegChasisNoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   * Use {@link #bind(View)} to get default binding implementation.
   */
  @Deprecated
  public static ActivityLoginByRegChasisNoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup works from the layout ID and returns the base binding type, hence the cast. The
    // binding it builds wraps the views under the given view.
    return (ActivityLoginByRegChasisNoBinding)bind(component, view, R.layout.activity_login_by_reg_chasis_no);
  }
}
