/*
 * Gives typed access to the views of the today-performance layout: a card, an image, two text
 * views and three AppCompatTextViews, all fixed at construction. The static inflate methods create
 * the view tree from that layout and return its binding, while bind wraps a view tree that already
 * exists. The overloads without a component argument pass the library's default component.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

/**
 * Carries no data variables; its only state is the seven view references below.
 */
public abstract class FragmentTodayPerformanceBinding extends ViewDataBinding {


    @NonNull
    public final CardView cardTodayPerformance;
    @NonNull
    public final ImageView ivTodayPerformance;
    @NonNull
    public final TextView tvCurrentDate;
    @NonNull
    public final TextView tvCurrentTime;
    @NonNull
    public final AppCompatTextView tvDistanceTravelled;
    @NonNull
    public final AppCompatTextView tvEngineHours;
    @NonNull
    public final AppCompatTextView tvFuelConsumption;

    /**
     * Stores each view exactly as passed, with no null check, so the caller must supply them in
     * this parameter order.
     */
    protected FragmentTodayPerformanceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardTodayPerformance
        , ImageView ivTodayPerformance
        , TextView tvCurrentDate
        , TextView tvCurrentTime
        , AppCompatTextView tvDistanceTravelled
        , AppCompatTextView tvEngineHours
        , AppCompatTextView tvFuelConsumption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardTodayPerformance = cardTodayPerformance;
        this.ivTodayPerformance = ivTodayPerformance;
        this.tvCurrentDate = tvCurrentDate;
        this.tvCurrentTime = tvCurrentTime;
        this.tvDistanceTravelled = tvDistanceTravelled;
        this.tvEngineHours = tvEngineHours;
        this.tvFuelConsumption = tvFuelConsumption;
    }

    @NonNull
    public static FragmentTodayPerformanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTodayPerformanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_today_performance. When attachToRoot is true the new tree is added to
        // root; otherwise root only supplies layout parameters.
        return (FragmentTodayPerformanceBinding)ViewDataBinding.<FragmentTodayPerformanceBinding>inflateInternal(inflater, R.layout.fragment_today_performance, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTodayPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTodayPerformanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned tree is detached and gets no parent
        // layout parameters.
        return (FragmentTodayPerformanceBinding)ViewDataBinding.<FragmentTodayPerformanceBinding>inflateInternal(inflater, R.layout.fragment_today_performance, null, false, component);
    }
    public static FragmentTodayPerformanceBinding bind(@NonNull View view) {
        // Wraps an already inflated view tree using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTodayPerformanceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_today_performance.
        return (FragmentTodayPerformanceBinding)bind(component, view, R.layout.fragment_today_performance);
    }
}
