/*
 * Holds typed, non-null references to fourteen views of one layout and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Each factory
 * without a component argument fetches DataBindingUtil's default component and forwards to the
 * overload that takes one, which calls into ViewDataBinding with
 * R.layout.activity_assign_mechanic_fleet. The concrete subclass looks the views up and passes
 * them to the protected constructor, which stores each one once in its final field.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.here.volvo.android.R;

@SuppressWarnings("unchecked")
public abstract class ActivityAssignMechanicFleetBinding extends ViewDataBinding {
  /**
   * Typed as plain View, as headerLayout is, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatEditText edSearchVehicle;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final RelativeLayout hh;

  @NonNull
  public final CircleImageView ivPerson;

  @NonNull
  public final AppCompatTextView ivPersonName;

  @NonNull
  public final AppCompatTextView ivPersonStatus;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RecyclerView rvAssignfleet;

  @NonNull
  public final AppCompatTextView tvAssignedval;

  @NonNull
  public final AppCompatTextView tvNovehicle;

  @NonNull
  public final AppCompatTextView tvcountvehicles;

  @NonNull
  public final AppCompatTextView tvdone;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields it tracks. The
   * view parameters must stay in the order the subclass passes them, because same-typed neighbours
   * such as the AppCompatTextView run would be swapped silently if the two orders drifted.
   */
  protected ActivityAssignMechanicFleetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomView, AppCompatEditText edSearchVehicle, View headerLayout,
      RelativeLayout hh, CircleImageView ivPerson, AppCompatTextView ivPersonName,
      AppCompatTextView ivPersonStatus, AppCompatImageView ivSearch, RelativeLayout rl1,
      RecyclerView rvAssignfleet, AppCompatTextView tvAssignedval, AppCompatTextView tvNovehicle,
      AppCompatTextView tvcountvehicles, AppCompatTextView tvdone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.edSearchVehicle = edSearchVehicle;
    this.headerLayout = headerLayout;
    this.hh = hh;
    this.ivPerson = ivPerson;
    this.ivPersonName = ivPersonName;
    this.ivPersonStatus = ivPersonStatus;
    this.ivSearch = ivSearch;
    this.rl1 = rl1;
    this.rvAssignfleet = rvAssignfleet;
    this.tvAssignedval = tvAssignedval;
    this.tvNovehicle = tvNovehicle;
    this.tvcountvehicles = tvcountvehicles;
    this.tvdone = tvdone;
  }

  @NonNull
  public static ActivityAssignMechanicFleetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the new view is added to root or
    // whether root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAssignMechanicFleetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_assign_mechanic_fleet and returns the binding ViewDataBinding creates for
    // it, typed by the explicit type argument.
    return ViewDataBinding.<ActivityAssignMechanicFleetBinding>inflateInternal(inflater, R.layout.activity_assign_mechanic_fleet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAssignMechanicFleetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAssignMechanicFleetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached and without layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityAssignMechanicFleetBinding>inflateInternal(inflater, R.layout.activity_assign_mechanic_fleet, null, false, component);
  }

  public static ActivityAssignMechanicFleetBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAssignMechanicFleetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build, and the cast holds only when the
    // view was inflated from activity_assign_mechanic_fleet.
    return (ActivityAssignMechanicFleetBinding)bind(component, view, R.layout.activity_assign_mechanic_fleet);
  }
}
