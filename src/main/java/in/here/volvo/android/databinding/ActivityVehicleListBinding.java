/*
 * Declares typed view fields for the activity_vehicle_list layout and static factories that
 * inflate or bind it. Its fields hold a search edit view, a filter button and tag container, two
 * RecyclerViews and count and empty-state text views. A subclass passes those views by position to
 * the protected constructor, which stores each once in a final field. Each factory passes
 * R.layout.activity_vehicle_list to ViewDataBinding. The overloads without a component argument
 * use DataBindingUtil's default component.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public abstract class ActivityVehicleListBinding extends ViewDataBinding {

    /**
     * bottomView and headerLayout are typed as plain View. Only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final android.view.View bottomView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnFilterVla;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edSearchVehicle;
    /**
     * A TagContainerLayout from the androidtagview library, so tags are added and removed through
     * that library's API rather than through ViewGroup child methods.
     */
    @NonNull
    public final co.lujun.androidtagview.TagContainerLayout filterChipGroupVla;
    @NonNull
    public final android.view.View headerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSearch;
    @NonNull
    public final android.widget.RelativeLayout ivdone;
    @NonNull
    public final android.widget.LinearLayout linerFilterVla;
    /**
     * Two separate RecyclerViews are exposed. This class sets no adapter on either.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAssignfleet;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSearchfleet;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView totalcount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNovehicle;
    /**
     * The subclass must pass views in exactly this order. Reordering the parameters needs the same
     * change in its super call. _localFieldCount is the number of observable fields the base class
     * tracks.
     */
    protected ActivityVehicleListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View bottomView
        , androidx.appcompat.widget.AppCompatImageView btnFilterVla
        , androidx.appcompat.widget.AppCompatEditText edSearchVehicle
        , co.lujun.androidtagview.TagContainerLayout filterChipGroupVla
        , android.view.View headerLayout
        , androidx.appcompat.widget.AppCompatImageView ivSearch
        , android.widget.RelativeLayout ivdone
        , android.widget.LinearLayout linerFilterVla
        , androidx.recyclerview.widget.RecyclerView rvAssignfleet
        , androidx.recyclerview.widget.RecyclerView rvSearchfleet
        , androidx.appcompat.widget.AppCompatTextView totalcount
        , androidx.appcompat.widget.AppCompatTextView tvNovehicle
    ) {
        // Runs base-class setup with the component, root and field count before the twelve view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomView = bottomView;
        this.btnFilterVla = btnFilterVla;
        this.edSearchVehicle = edSearchVehicle;
        this.filterChipGroupVla = filterChipGroupVla;
        this.headerLayout = headerLayout;
        this.ivSearch = ivSearch;
        this.ivdone = ivdone;
        this.linerFilterVla = linerFilterVla;
        this.rvAssignfleet = rvAssignfleet;
        this.rvSearchfleet = rvSearchfleet;
        this.totalcount = totalcount;
        this.tvNovehicle = tvNovehicle;
    }

    @NonNull
    public static ActivityVehicleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component. Calling inflate(inflater, parent, false) sizes views against
        // the parent without attaching them.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVehicleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated views are added to root.
        // Otherwise root only supplies layout params.
        return (ActivityVehicleListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_vehicle_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent container, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVehicleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is fixed to null and attachToRoot to false, so no parent layout params are
        // applied.
        return (ActivityVehicleListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_vehicle_list, null, false, component);
    }
    @NonNull
    public static ActivityVehicleListBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVehicleListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding built by the base class. The view passed in must come
        // from activity_vehicle_list for this cast to hold.
        return (ActivityVehicleListBinding)bind(component, view, R.layout.activity_vehicle_list);
    }
}
