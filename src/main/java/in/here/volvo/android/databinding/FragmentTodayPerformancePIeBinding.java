/*
 * Gives typed access to the views of the today-performance pie layout. These are a PieChart from
 * the charting library, three AppCompatImageViews, the pieLow, pieModerate and pieAdaquate text
 * views, a card, a fuel image, date and time text views and a details text view. Every reference
 * is final and set once in the constructor. The inflate methods build the tree from
 * fragment_today_performance_p_ie and the bind methods wrap an existing one, with the
 * component-free overloads passing the library's default component.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

import in.here.volvo.android.R;

/**
 * Carries no data variables; the twelve view fields are its only state.
 */
public abstract class FragmentTodayPerformancePIeBinding extends ViewDataBinding {


    @NonNull
    public final AppCompatImageView bluecir1111;
    @NonNull
    public final CardView cardTodayPerformance;
    @NonNull
    public final AppCompatImageView greencircle222;
    @NonNull
    public final ImageView ivCurrentFuel;
    @NonNull
    public final AppCompatTextView pieAdaquate;
    /**
     * Held as the charting library's PieChart, so chart data and styling can be set directly on
     * this reference.
     */
    @NonNull
    public final PieChart pieChart;
    @NonNull
    public final AppCompatTextView pieLow;
    @NonNull
    public final AppCompatTextView pieModerate;
    @NonNull
    public final AppCompatImageView redPie;
    @NonNull
    public final TextView tvCurrentDate;
    @NonNull
    public final TextView tvCurrentTime;
    @NonNull
    public final AppCompatTextView tvViewDetails;

    /**
     * Assigns the views in parameter order. Two arguments of the same type, such as pieLow and
     * pieModerate, can be swapped without a compile error.
     */
    protected FragmentTodayPerformancePIeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView bluecir1111
        , CardView cardTodayPerformance
        , AppCompatImageView greencircle222
        , ImageView ivCurrentFuel
        , AppCompatTextView pieAdaquate
        , PieChart pieChart
        , AppCompatTextView pieLow
        , AppCompatTextView pieModerate
        , AppCompatImageView redPie
        , TextView tvCurrentDate
        , TextView tvCurrentTime
        , AppCompatTextView tvViewDetails
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bluecir1111 = bluecir1111;
        this.cardTodayPerformance = cardTodayPerformance;
        this.greencircle222 = greencircle222;
        this.ivCurrentFuel = ivCurrentFuel;
        this.pieAdaquate = pieAdaquate;
        this.pieChart = pieChart;
        this.pieLow = pieLow;
        this.pieModerate = pieModerate;
        this.redPie = redPie;
        this.tvCurrentDate = tvCurrentDate;
        this.tvCurrentTime = tvCurrentTime;
        this.tvViewDetails = tvViewDetails;
    }

    @NonNull
    public static FragmentTodayPerformancePIeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTodayPerformancePIeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_today_performance_p_ie. With attachToRoot true the tree joins root;
        // otherwise root only lends layout parameters.
        return (FragmentTodayPerformancePIeBinding)ViewDataBinding.<FragmentTodayPerformancePIeBinding>inflateInternal(inflater, R.layout.fragment_today_performance_p_ie, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTodayPerformancePIeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTodayPerformancePIeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false, so the result is a detached tree.
        return (FragmentTodayPerformancePIeBinding)ViewDataBinding.<FragmentTodayPerformancePIeBinding>inflateInternal(inflater, R.layout.fragment_today_performance_p_ie, null, false, component);
    }
    public static FragmentTodayPerformancePIeBinding bind(@NonNull View view) {
        // Binds a view tree that already exists, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTodayPerformancePIeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having come from fragment_today_performance_p_ie.
        return (FragmentTodayPerformancePIeBinding)bind(component, view, R.layout.fragment_today_performance_p_ie);
    }
}
