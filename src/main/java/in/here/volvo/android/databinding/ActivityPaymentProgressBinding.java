/*
 * Gives typed, non-null access to forty-six views of the activity_payment_progress layout. They
 * are two AppCompatButtons, a CardView, an AppCompatEditText, a PowerSpinnerView, two image views,
 * one plain TextView, a header View, many AppCompatTextViews and the LinearLayout and
 * RelativeLayout containers that group them. An instance comes either from the inflate overloads
 * or from bind on an existing view, both keyed by R.layout.activity_payment_progress. The concrete
 * subclass passes every view to the constructor in one call, and each is stored once.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skydoves.powerspinner.PowerSpinnerView;

import in.here.volvo.android.R;

public abstract class ActivityPaymentProgressBinding extends ViewDataBinding {
  /**
   * Read from slot 29 of the bound-view array in ActivityPaymentProgressBindingImpl. Like
   * dPayProceed in slot 32, it gets no click handling from this binding, so the caller must attach
   * it.
   */
  @NonNull
  public final AppCompatButton btnApplyCoupan;

  /**
   * Read from slot 3, so it sits inside the layout; the root is a separate RelativeLayout that the
   * subclass holds privately.
   */
  @NonNull
  public final CardView cvStopNow;

  @NonNull
  public final AppCompatButton dPayProceed;

  /**
   * Read from slot 28; this binding neither reads nor watches its text, so the caller has to fetch
   * the input.
   */
  @NonNull
  public final AppCompatEditText etSearchVehicleMap;

  /**
   * Typed as plain View from slot 1, so any children must be looked up by the caller.
   */
  @NonNull
  public final View headerLayout;

  /**
   * ivFail comes from slot 43 and ivTick from slot 35; this binding sets no image on either.
   */
  @NonNull
  public final AppCompatImageView ivFail;

  @NonNull
  public final AppCompatImageView ivTick;

  /**
   * Its type is RelativeLayout, as is llFail in slot 42, while the other ll-prefixed fields are
   * LinearLayout. Layout params applied to it must therefore be RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final LinearLayout llDiscountCoupon;

  @NonNull
  public final RelativeLayout llFail;

  /**
   * llPaymentFailureOffline (slot 41) and llPaymentSuccessOffline (slot 33) are separate
   * containers. No visibility is bound here, so showing or hiding either is up to the caller.
   */
  @NonNull
  public final LinearLayout llPaymentFailureOffline;

  @NonNull
  public final LinearLayout llPaymentSuccessOffline;

  /**
   * llSgstCgst (slot 14) and rlIgst (slot 11) hold separate rows; nothing in this binding chooses
   * which one is visible.
   */
  @NonNull
  public final LinearLayout llSgstCgst;

  @NonNull
  public final LinearLayout lllayout;

  @NonNull
  public final RelativeLayout rlAfterDis;

  @NonNull
  public final RelativeLayout rlDisAmount;

  @NonNull
  public final RelativeLayout rlIgst;

  @NonNull
  public final RelativeLayout rlProceed;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * A plain RelativeLayout from slot 2, so it has no adapter to set.
   */
  @NonNull
  public final RelativeLayout rvPaymentCard;

  /**
   * Read from slot 5; this binding configures neither its items nor its selection listener.
   */
  @NonNull
  public final PowerSpinnerView spnrDuration;

  @NonNull
  public final AppCompatTextView tvAfterDisAmount;

  @NonNull
  public final AppCompatTextView tvAfterDisLabel;

  @NonNull
  public final AppCompatTextView tvBasePrice;

  @NonNull
  public final AppCompatTextView tvCgst;

  @NonNull
  public final AppCompatTextView tvCgstLabel;

  @NonNull
  public final AppCompatTextView tvCoupanLabel;

  /**
   * This is the only field typed as plain TextView rather than AppCompatTextView. The subclass
   * casts slot 30 to this type, so changing the widget in the layout means changing the type here
   * too.
   */
  @NonNull
  public final TextView tvCoupanText;

  @NonNull
  public final AppCompatTextView tvDisAmount;

  @NonNull
  public final AppCompatTextView tvIgst;

  @NonNull
  public final AppCompatTextView tvIgstLabel;

  @NonNull
  public final AppCompatTextView tvInvoiceFail;

  @NonNull
  public final AppCompatTextView tvInvoiceOffline;

  @NonNull
  public final AppCompatTextView tvOfflineOkk;

  @NonNull
  public final AppCompatTextView tvOfflineRetry;

  @NonNull
  public final AppCompatTextView tvPaymentFail;

  @NonNull
  public final AppCompatTextView tvPaymentOffline;

  @NonNull
  public final AppCompatTextView tvPerVehiCost;

  @NonNull
  public final AppCompatTextView tvPerVehicle;

  @NonNull
  public final AppCompatTextView tvPriceOffline;

  @NonNull
  public final AppCompatTextView tvSgst;

  @NonNull
  public final AppCompatTextView tvSgstLabel;

  @NonNull
  public final AppCompatTextView tvTotVehicles;

  @NonNull
  public final AppCompatTextView tvTotalCost;

  @NonNull
  public final AppCompatTextView tvTotalVehicles;

  @NonNull
  public final AppCompatTextView tvTxnIdOffline;

  /**
   * Takes all 46 views in alphabetical field order, which is unrelated to the slot order in the
   * subclass. Most parameters are AppCompatTextView, so a misordered argument would still compile
   * and quietly swap two views.
   */
  protected ActivityPaymentProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnApplyCoupan, CardView cvStopNow,
      AppCompatButton dPayProceed, AppCompatEditText etSearchVehicleMap, View headerLayout,
      AppCompatImageView ivFail, AppCompatImageView ivTick, RelativeLayout ll,
      LinearLayout llDiscountCoupon, RelativeLayout llFail, LinearLayout llPaymentFailureOffline,
      LinearLayout llPaymentSuccessOffline, LinearLayout llSgstCgst, LinearLayout lllayout,
      RelativeLayout rlAfterDis, RelativeLayout rlDisAmount, RelativeLayout rlIgst,
      RelativeLayout rlProceed, RelativeLayout rlSearch, RelativeLayout rvPaymentCard,
      PowerSpinnerView spnrDuration, AppCompatTextView tvAfterDisAmount,
      AppCompatTextView tvAfterDisLabel, AppCompatTextView tvBasePrice, AppCompatTextView tvCgst,
      AppCompatTextView tvCgstLabel, AppCompatTextView tvCoupanLabel, TextView tvCoupanText,
      AppCompatTextView tvDisAmount, AppCompatTextView tvIgst, AppCompatTextView tvIgstLabel,
      AppCompatTextView tvInvoiceFail, AppCompatTextView tvInvoiceOffline,
      AppCompatTextView tvOfflineOkk, AppCompatTextView tvOfflineRetry,
      AppCompatTextView tvPaymentFail, AppCompatTextView tvPaymentOffline,
      AppCompatTextView tvPerVehiCost, AppCompatTextView tvPerVehicle,
      AppCompatTextView tvPriceOffline, AppCompatTextView tvSgst, AppCompatTextView tvSgstLabel,
      AppCompatTextView tvTotVehicles, AppCompatTextView tvTotalCost,
      AppCompatTextView tvTotalVehicles, AppCompatTextView tvTxnIdOffline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApplyCoupan = btnApplyCoupan;
    this.cvStopNow = cvStopNow;
    this.dPayProceed = dPayProceed;
    this.etSearchVehicleMap = etSearchVehicleMap;
    this.headerLayout = headerLayout;
    this.ivFail = ivFail;
    this.ivTick = ivTick;
    this.ll = ll;
    this.llDiscountCoupon = llDiscountCoupon;
    this.llFail = llFail;
    this.llPaymentFailureOffline = llPaymentFailureOffline;
    this.llPaymentSuccessOffline = llPaymentSuccessOffline;
    this.llSgstCgst = llSgstCgst;
    this.lllayout = lllayout;
    this.rlAfterDis = rlAfterDis;
    this.rlDisAmount = rlDisAmount;
    this.rlIgst = rlIgst;
    this.rlProceed = rlProceed;
    this.rlSearch = rlSearch;
    this.rvPaymentCard = rvPaymentCard;
    this.spnrDuration = spnrDuration;
    this.tvAfterDisAmount = tvAfterDisAmount;
    this.tvAfterDisLabel = tvAfterDisLabel;
    this.tvBasePrice = tvBasePrice;
    this.tvCgst = tvCgst;
    this.tvCgstLabel = tvCgstLabel;
    this.tvCoupanLabel = tvCoupanLabel;
    this.tvCoupanText = tvCoupanText;
    this.tvDisAmount = tvDisAmount;
    this.tvIgst = tvIgst;
    this.tvIgstLabel = tvIgstLabel;
    this.tvInvoiceFail = tvInvoiceFail;
    this.tvInvoiceOffline = tvInvoiceOffline;
    this.tvOfflineOkk = tvOfflineOkk;
    this.tvOfflineRetry = tvOfflineRetry;
    this.tvPaymentFail = tvPaymentFail;
    this.tvPaymentOffline = tvPaymentOffline;
    this.tvPerVehiCost = tvPerVehiCost;
    this.tvPerVehicle = tvPerVehicle;
    this.tvPriceOffline = tvPriceOffline;
    this.tvSgst = tvSgst;
    this.tvSgstLabel = tvSgstLabel;
    this.tvTotVehicles = tvTotVehicles;
    this.tvTotalCost = tvTotalCost;
    this.tvTotalVehicles = tvTotalVehicles;
    this.tvTxnIdOffline = tvTxnIdOffline;
  }

  /**
   * Uses the default component from DataBindingUtil; with attachToRoot false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityPaymentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here with the activity_payment_progress layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityPaymentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentProgressBinding>inflateInternal(inflater, R.layout.activity_payment_progress, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must place the returned root view itself.
   */
  @NonNull
  public static ActivityPaymentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaymentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentProgressBinding>inflateInternal(inflater, R.layout.activity_payment_progress, null, false, component);
  }

  /**
   * The view must come from the activity_payment_progress layout, because the lookup is keyed by
   * that layout id.
   */
  public static ActivityPaymentProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentProgressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base lookup returns a general ViewDataBinding, so it is cast to this type.
    return (ActivityPaymentProgressBinding)bind(component, view, R.layout.activity_payment_progress);
  }
}
