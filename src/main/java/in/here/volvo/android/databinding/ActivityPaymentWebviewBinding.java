/*
 * Typed handles to the views of the activity_payment_webview layout: a web view for the payment
 * page, plus a success panel and a failure panel that each have their own icon and text views.
 * Instances are not built directly. The static inflate and bind factories pass
 * R.layout.activity_payment_webview to the data binding base class, which creates the concrete
 * binding and casts it to this type. The protected constructor fills every final field once, so
 * the view references stay fixed for the binding's life.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

/**
 * Abstract so that only the data binding machinery creates instances; a subclass supplies the
 * views through the constructor below.
 */
public abstract class ActivityPaymentWebviewBinding extends ViewDataBinding {
  @NonNull
  public final View headerLayout;

  @NonNull
  public final AppCompatImageView ivFail;

  @NonNull
  public final AppCompatImageView ivTick;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final RelativeLayout llFail;

  @NonNull
  public final LinearLayout llPaymentFailure;

  @NonNull
  public final LinearLayout llPaymentSuccess;

  @NonNull
  public final AppCompatTextView tvInvoice;

  @NonNull
  public final AppCompatTextView tvInvoiceFail;

  @NonNull
  public final AppCompatTextView tvOkk;

  @NonNull
  public final AppCompatTextView tvPayment;

  @NonNull
  public final AppCompatTextView tvPaymentFail;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvRetry;

  @NonNull
  public final AppCompatTextView tvTxnId;

  @NonNull
  public final WebView webviewForPaymentPage;

  /**
   * Parameters come in the same alphabetical order as the fields, and each is stored unchanged;
   * _localFieldCount goes to the base class, which sizes its table of observed fields from it.
   */
  protected ActivityPaymentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerLayout, AppCompatImageView ivFail, AppCompatImageView ivTick,
      RelativeLayout ll, RelativeLayout llFail, LinearLayout llPaymentFailure,
      LinearLayout llPaymentSuccess, AppCompatTextView tvInvoice, AppCompatTextView tvInvoiceFail,
      AppCompatTextView tvOkk, AppCompatTextView tvPayment, AppCompatTextView tvPaymentFail,
      AppCompatTextView tvPrice, AppCompatTextView tvRetry, AppCompatTextView tvTxnId,
      WebView webviewForPaymentPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.ivFail = ivFail;
    this.ivTick = ivTick;
    this.ll = ll;
    this.llFail = llFail;
    this.llPaymentFailure = llPaymentFailure;
    this.llPaymentSuccess = llPaymentSuccess;
    this.tvInvoice = tvInvoice;
    this.tvInvoiceFail = tvInvoiceFail;
    this.tvOkk = tvOkk;
    this.tvPayment = tvPayment;
    this.tvPaymentFail = tvPaymentFail;
    this.tvPrice = tvPrice;
    this.tvRetry = tvRetry;
    this.tvTxnId = tvTxnId;
    this.webviewForPaymentPage = webviewForPaymentPage;
  }

  /**
   * Same as the four-argument form but with the default binding component; when attachToRoot is
   * true the inflated layout is added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, so this factory yields a binding for
    // activity_payment_webview whatever component is passed.
    return ViewDataBinding.<ActivityPaymentWebviewBinding>inflateInternal(inflater, R.layout.activity_payment_webview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned binding's root to a container or
   * set it as the content view.
   */
  @NonNull
  public static ActivityPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentWebviewBinding>inflateInternal(inflater, R.layout.activity_payment_webview, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityPaymentWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class's bind builds the binding that matches the layout id; the cast assumes the
    // view belongs to activity_payment_webview.
    return (ActivityPaymentWebviewBinding)bind(component, view, R.layout.activity_payment_webview);
  }
}
