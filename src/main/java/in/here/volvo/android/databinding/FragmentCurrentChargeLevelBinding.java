/*
 * Typed binding for the current-charge-level fragment layout: seven views, among them a
 * charting-library PieChart and several text views, are exposed as final fields. inflate builds a
 * fresh tree and bind wraps an existing one; both go through ViewDataBinding and the default
 * binding component, which creates the concrete subclass that hands the looked-up views to the
 * constructor.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

import in.here.volvo.android.R;

public abstract class FragmentCurrentChargeLevelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivEicherLive;

  @NonNull
  public final AppCompatTextView pieAdaquate;

  /**
   * PieChart from the MPAndroidChart library rather than an Android widget.
   */
  @NonNull
  public final PieChart pieChartForCurrentCharge;

  @NonNull
  public final AppCompatTextView pieLow;

  @NonNull
  public final AppCompatTextView pieModerate;

  /**
   * A plain TextView, unlike the AppCompat text views beside it.
   */
  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final AppCompatTextView tvViewDetails;

  /**
   * Argument order must match the subclass's super call, where each view arrives in the slot order
   * of its id map.
   */
  protected FragmentCurrentChargeLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivEicherLive,
      AppCompatTextView pieAdaquate,
      PieChart pieChartForCurrentCharge,
      AppCompatTextView pieLow,
      AppCompatTextView pieModerate,
      TextView tvCurrentTime,
      AppCompatTextView tvViewDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEicherLive = ivEicherLive;
    this.pieAdaquate = pieAdaquate;
    this.pieChartForCurrentCharge = pieChartForCurrentCharge;
    this.pieLow = pieLow;
    this.pieModerate = pieModerate;
    this.tvCurrentTime = tvCurrentTime;
    this.tvViewDetails = tvViewDetails;
  }

  @NonNull
  public static FragmentCurrentChargeLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCurrentChargeLevelBinding>inflateInternal(inflater, R.layout.fragment_current_charge_level, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCurrentChargeLevelBinding bind(@NonNull View view) {
    return (FragmentCurrentChargeLevelBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_current_charge_level);
  }
}
