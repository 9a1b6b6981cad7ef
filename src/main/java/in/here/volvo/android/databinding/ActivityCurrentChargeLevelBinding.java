/*
 * Declares the binding type for the current charge level screen. It holds nineteen view references
 * from activity_current_charge_level, stored once by the constructor as public final fields.
 * Static factories inflate that layout or bind to a view already inflated from it. The fields
 * include above, below and between groups, each with a CardView, a LinearLayout, a count text and
 * a plain View, alongside a header, a bottom view, a RecyclerView and total texts. Each inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_current_charge_level, using the default component when none is supplied.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.here.volvo.android.R;

public abstract class ActivityCurrentChargeLevelBinding extends ViewDataBinding {
  @NonNull
  public final View bottomView;

  @NonNull
  public final CardView cvAbove;

  @NonNull
  public final CardView cvBelow;

  @NonNull
  public final CardView cvBetween;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final RecyclerView idRecyclerView;

  @NonNull
  public final LinearLayout llAbove;

  @NonNull
  public final LinearLayout llBelow;

  @NonNull
  public final LinearLayout llBetween;

  @NonNull
  public final LinearLayout llFilterMsg;

  @NonNull
  public final LinearLayout llTopLayout;

  @NonNull
  public final AppCompatTextView textTotal;

  @NonNull
  public final AppCompatTextView tvAboveCount;

  @NonNull
  public final AppCompatTextView tvBelowCount;

  @NonNull
  public final AppCompatTextView tvBetweenCount;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final View viewBelow;

  @NonNull
  public final View viewabove;

  @NonNull
  public final View viewbetWeen;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The nineteen views
   * are stored exactly in parameter order, so each field holds whatever the subclass passed in its
   * position.
   */
  protected ActivityCurrentChargeLevelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomView, CardView cvAbove, CardView cvBelow, CardView cvBetween,
      View headerLayout, RecyclerView idRecyclerView, LinearLayout llAbove, LinearLayout llBelow,
      LinearLayout llBetween, LinearLayout llFilterMsg, LinearLayout llTopLayout,
      AppCompatTextView textTotal, AppCompatTextView tvAboveCount, AppCompatTextView tvBelowCount,
      AppCompatTextView tvBetweenCount, AppCompatTextView tvTotal, View viewBelow, View viewabove,
      View viewbetWeen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.cvAbove = cvAbove;
    this.cvBelow = cvBelow;
    this.cvBetween = cvBetween;
    this.headerLayout = headerLayout;
    this.idRecyclerView = idRecyclerView;
    this.llAbove = llAbove;
    this.llBelow = llBelow;
    this.llBetween = llBetween;
    this.llFilterMsg = llFilterMsg;
    this.llTopLayout = llTopLayout;
    this.textTotal = textTotal;
    this.tvAboveCount = tvAboveCount;
    this.tvBelowCount = tvBelowCount;
    this.tvBetweenCount = tvBetweenCount;
    this.tvTotal = tvTotal;
    this.viewBelow = viewBelow;
    this.viewabove = viewabove;
    this.viewbetWeen = viewbetWeen;
  }

  /**
   * Inflates under root, and attaches the new views only when attachToRoot is true.
   */
  @NonNull
  public static ActivityCurrentChargeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to inflateInternal as it is, and null is accepted.
   */
  @NonNull
  @Deprecated
  public static ActivityCurrentChargeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCurrentChargeLevelBinding>inflateInternal(inflater, R.layout.activity_current_charge_level, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityCurrentChargeLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCurrentChargeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCurrentChargeLevelBinding>inflateInternal(inflater, R.layout.activity_current_charge_level, null, false, component);
  }

  /**
   * The view must come from activity_current_charge_level; the default component is used.
   */
  public static ActivityCurrentChargeLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the base bind to this binding type.
   */
  @Deprecated
  public static ActivityCurrentChargeLevelBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCurrentChargeLevelBinding)bind(component, view, R.layout.activity_current_charge_level);
  }
}
