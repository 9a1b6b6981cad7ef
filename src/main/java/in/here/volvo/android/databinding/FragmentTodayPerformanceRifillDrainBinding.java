/*
 * Declares typed handles to the views of the refill-and-drain summary layout, and the ways to
 * obtain a binding for it. Each public final field holds one view from that layout. It is set once
 * by the constructor and never reassigned. The inflate overloads build the layout resource through
 * ViewDataBinding.inflateInternal, and the bind overloads attach a binding to a view tree that is
 * already inflated. The shorter overload of each pair forwards to the longer one, passing
 * DataBindingUtil's default component. Callers read fields such as rvRefillDrain, rlNoData or
 * tvRefillCount directly instead of looking views up by id.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.here.volvo.android.R;

public abstract class FragmentTodayPerformanceRifillDrainBinding extends ViewDataBinding {
  /**
   * Not the same as ll below. This is a LinearLayout for the LL id, while ll is a RelativeLayout
   * for the ll id.
   */
  @NonNull
  public final LinearLayout LL;

  @NonNull
  public final CardView cardTodayPerformance;

  @NonNull
  public final ImageView ivFuelSummary;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final LinearLayout llHeadingFuelSummary;

  @NonNull
  public final RelativeLayout llRefillAndDrain;

  @NonNull
  public final LinearLayout llTabDrain;

  @NonNull
  public final LinearLayout llTabRefill;

  @NonNull
  public final LinearLayout lldate;

  /**
   * A separate container for the no-data state, held beside rvRefillDrain so callers can switch
   * between the list and this container.
   */
  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RecyclerView rvRefillDrain;

  @NonNull
  public final TextView tvCurrentDate;

  @NonNull
  public final AppCompatTextView tvDrain;

  /**
   * tvDrainCnt and tvDrainCount are distinct views of different types. The same holds for
   * tvFuelRefillCnt and tvRefillCount.
   */
  @NonNull
  public final AppCompatTextView tvDrainCnt;

  @NonNull
  public final TextView tvDrainCount;

  @NonNull
  public final AppCompatTextView tvFuelRefillCnt;

  @NonNull
  public final AppCompatTextView tvRefill;

  @NonNull
  public final TextView tvRefillCount;

  @NonNull
  public final AppCompatTextView tvViewDetail;

  @NonNull
  public final View view;

  @NonNull
  public final View viewSeparatorLine;

  /**
   * Only subclasses can call this. _localFieldCount tells the base class how many observable
   * fields to track. Each view argument is copied into the field of the same name, so the caller
   * must pass the views in exactly this order.
   */
  protected FragmentTodayPerformanceRifillDrainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout LL, CardView cardTodayPerformance, ImageView ivFuelSummary,
      RelativeLayout ll, LinearLayout llHeadingFuelSummary, RelativeLayout llRefillAndDrain,
      LinearLayout llTabDrain, LinearLayout llTabRefill, LinearLayout lldate,
      RelativeLayout rlNoData, RecyclerView rvRefillDrain, TextView tvCurrentDate,
      AppCompatTextView tvDrain, AppCompatTextView tvDrainCnt, TextView tvDrainCount,
      AppCompatTextView tvFuelRefillCnt, AppCompatTextView tvRefill, TextView tvRefillCount,
      AppCompatTextView tvViewDetail, View view, View viewSeparatorLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LL = LL;
    this.cardTodayPerformance = cardTodayPerformance;
    this.ivFuelSummary = ivFuelSummary;
    this.ll = ll;
    this.llHeadingFuelSummary = llHeadingFuelSummary;
    this.llRefillAndDrain = llRefillAndDrain;
    this.llTabDrain = llTabDrain;
    this.llTabRefill = llTabRefill;
    this.lldate = lldate;
    this.rlNoData = rlNoData;
    this.rvRefillDrain = rvRefillDrain;
    this.tvCurrentDate = tvCurrentDate;
    this.tvDrain = tvDrain;
    this.tvDrainCnt = tvDrainCnt;
    this.tvDrainCount = tvDrainCount;
    this.tvFuelRefillCnt = tvFuelRefillCnt;
    this.tvRefill = tvRefill;
    this.tvRefillCount = tvRefillCount;
    this.tvViewDetail = tvViewDetail;
    this.view = view;
    this.viewSeparatorLine = viewSeparatorLine;
  }

  /**
   * Inflates the layout for the given parent. When attachToRoot is false the view comes back
   * unattached, but the parent still supplies its layout parameters.
   */
  @NonNull
  public static FragmentTodayPerformanceRifillDrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as a plain Object and hands it on to inflateInternal together with this
   * layout's resource id.
   */
  @NonNull
  @Deprecated
  public static FragmentTodayPerformanceRifillDrainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTodayPerformanceRifillDrainBinding>inflateInternal(inflater, R.layout.fragment_today_performance_rifill_drain, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, for callers that attach the view themselves later.
   */
  @NonNull
  public static FragmentTodayPerformanceRifillDrainBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTodayPerformanceRifillDrainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root has no parent and gets no
    // layout parameters from one.
    return ViewDataBinding.<FragmentTodayPerformanceRifillDrainBinding>inflateInternal(inflater, R.layout.fragment_today_performance_rifill_drain, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, instead of inflating a new one.
   */
  public static FragmentTodayPerformanceRifillDrainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTodayPerformanceRifillDrainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding. The layout id
    // ties the lookup to fragment_today_performance_rifill_drain.
    return (FragmentTodayPerformanceRifillDrainBinding)bind(component, view, R.layout.fragment_today_performance_rifill_drain);
  }
}
