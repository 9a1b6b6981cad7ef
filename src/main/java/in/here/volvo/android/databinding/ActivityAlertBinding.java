/*
 * Holds typed references to thirteen views of the activity_alert layout. It offers static ways to
 * get such a holder, either by inflating the layout or by wrapping a view already inflated from
 * it. Each overload without a component argument passes DataBindingUtil.getDefaultComponent() to
 * its deprecated twin, which does the work through ViewDataBinding. A concrete subclass fills the
 * final fields once through the protected constructor.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public abstract class ActivityAlertBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardview2;

  @NonNull
  public final ProgressBar circularProgressbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivtruck;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tvServiceDate;

  @NonNull
  public final AppCompatTextView tvServicekm;

  @NonNull
  public final AppCompatTextView tvServiecDate;

  @NonNull
  public final AppCompatTextView tvbookservice;

  @NonNull
  public final AppCompatTextView tvlastservice;

  /**
   * Stores each view that the subclass has already looked up. _localFieldCount tells the base
   * class how many observable fields it tracks.
   */
  protected ActivityAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardview2, ProgressBar circularProgressbar, AppCompatImageView ivBack,
      AppCompatImageView ivtruck, LinearLayout ll1, RelativeLayout toolbar, AppCompatTextView tv,
      AppCompatTextView tv1, AppCompatTextView tvServiceDate, AppCompatTextView tvServicekm,
      AppCompatTextView tvServiecDate, AppCompatTextView tvbookservice,
      AppCompatTextView tvlastservice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview2 = cardview2;
    this.circularProgressbar = circularProgressbar;
    this.ivBack = ivBack;
    this.ivtruck = ivtruck;
    this.ll1 = ll1;
    this.toolbar = toolbar;
    this.tv = tv;
    this.tv1 = tv1;
    this.tvServiceDate = tvServiceDate;
    this.tvServicekm = tvServicekm;
    this.tvServiecDate = tvServiecDate;
    this.tvbookservice = tvbookservice;
    this.tvlastservice = tvlastservice;
  }

  /**
   * Inflates activity_alert under root. With attachToRoot false, the parent only supplies layout
   * params and the new view stays detached from it.
   */
  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_alert, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through ViewDataBinding so that the returned object is the binding registered
    // for R.layout.activity_alert.
    return ViewDataBinding.<ActivityAlertBinding>inflateInternal(inflater, R.layout.activity_alert, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached and the caller must add it to a container
    // or set it as content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_alert, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAlertBinding>inflateInternal(inflater, R.layout.activity_alert, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_alert, such as an activity's content view, using
   * the default component.
   */
  public static ActivityAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id being activity_alert, since the base bind picks the binding
    // class by that id.
    return (ActivityAlertBinding)bind(component, view, R.layout.activity_alert);
  }
}
