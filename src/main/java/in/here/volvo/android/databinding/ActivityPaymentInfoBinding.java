/*
 * Gives typed, non-null access to the eighteen widgets of the activity_payment_info layout: a
 * header view, a checkbox, a PowerSpinnerView, a submit button and fourteen AppCompatEditText
 * fields. A caller gets an instance in one of two ways: the inflate overloads create the layout,
 * or bind wraps a view that is already inflated. Both ways go through ViewDataBinding with
 * R.layout.activity_payment_info, and the concrete subclass passes each widget to the constructor,
 * which stores it once in a final field.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skydoves.powerspinner.PowerSpinnerView;

import in.here.volvo.android.R;

public abstract class ActivityPaymentInfoBinding extends ViewDataBinding {
  /**
   * Filled from slot 12 of the bound-view array in ActivityPaymentInfoBindingImpl; slot numbers
   * there do not follow the declaration order here.
   */
  @NonNull
  public final AppCompatCheckBox cbSameShipping;

  /**
   * The five etBill fields form one group of edit texts, separate from the etCountry, etState,
   * etCity, etStreet and etZipcode group; this binding neither reads nor watches any of their
   * text.
   */
  @NonNull
  public final AppCompatEditText etBillCity;

  @NonNull
  public final AppCompatEditText etBillCountry;

  @NonNull
  public final AppCompatEditText etBillState;

  @NonNull
  public final AppCompatEditText etBillStreet;

  @NonNull
  public final AppCompatEditText etBillZipcode;

  @NonNull
  public final AppCompatEditText etCity;

  @NonNull
  public final AppCompatEditText etContactNumber;

  @NonNull
  public final AppCompatEditText etCountry;

  @NonNull
  public final AppCompatEditText etEmailAddress;

  @NonNull
  public final AppCompatEditText etFirstName;

  @NonNull
  public final AppCompatEditText etLastName;

  @NonNull
  public final AppCompatEditText etState;

  @NonNull
  public final AppCompatEditText etStreet;

  @NonNull
  public final AppCompatEditText etZipcode;

  /**
   * Typed only as View and read from slot 1, so a caller that needs its children must look them up
   * or cast it first.
   */
  @NonNull
  public final View headerLayout;

  /**
   * Read from slot 5; this binding sets no items or listener on it.
   */
  @NonNull
  public final PowerSpinnerView spnrGst;

  @NonNull
  public final AppCompatButton tvBtnSubmit;

  /**
   * Receives every widget already located in the inflated tree; _localFieldCount tells the base
   * class how many observable fields to track. Most parameters share the AppCompatEditText type,
   * so a swapped argument would still compile and quietly exchange two fields.
   */
  protected ActivityPaymentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbSameShipping, AppCompatEditText etBillCity,
      AppCompatEditText etBillCountry, AppCompatEditText etBillState,
      AppCompatEditText etBillStreet, AppCompatEditText etBillZipcode, AppCompatEditText etCity,
      AppCompatEditText etContactNumber, AppCompatEditText etCountry,
      AppCompatEditText etEmailAddress, AppCompatEditText etFirstName,
      AppCompatEditText etLastName, AppCompatEditText etState, AppCompatEditText etStreet,
      AppCompatEditText etZipcode, View headerLayout, PowerSpinnerView spnrGst,
      AppCompatButton tvBtnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSameShipping = cbSameShipping;
    this.etBillCity = etBillCity;
    this.etBillCountry = etBillCountry;
    this.etBillState = etBillState;
    this.etBillStreet = etBillStreet;
    this.etBillZipcode = etBillZipcode;
    this.etCity = etCity;
    this.etContactNumber = etContactNumber;
    this.etCountry = etCountry;
    this.etEmailAddress = etEmailAddress;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etState = etState;
    this.etStreet = etStreet;
    this.etZipcode = etZipcode;
    this.headerLayout = headerLayout;
    this.spnrGst = spnrGst;
    this.tvBtnSubmit = tvBtnSubmit;
  }

  /**
   * Uses the default component from DataBindingUtil; with attachToRoot true the new layout is
   * added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here, passing the layout id and the chosen component to
   * ViewDataBinding.inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentInfoBinding>inflateInternal(inflater, R.layout.activity_payment_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static ActivityPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentInfoBinding>inflateInternal(inflater, R.layout.activity_payment_info, null, false, component);
  }

  /**
   * The view must come from the activity_payment_info layout, because the lookup below is keyed by
   * that layout id.
   */
  public static ActivityPaymentInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup returns a general ViewDataBinding, so it is cast to this type.
    return (ActivityPaymentInfoBinding)bind(component, view, R.layout.activity_payment_info);
  }
}
