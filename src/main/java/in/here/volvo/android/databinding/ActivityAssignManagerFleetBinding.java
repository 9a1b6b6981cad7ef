/*
 * Declares the binding of activity_assign_manager_fleet. It holds sixteen view fields, each
 * public, final and non-null and set once in the constructor. It also offers inflate and bind
 * factories that go through the default binding component.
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

public abstract class ActivityAssignManagerFleetBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, like headerLayout, so only View methods are available without a cast.
   */
  @NonNull
  public final View bottomViewMechanicFleet;

  @NonNull
  public final AppCompatEditText edSearchVehicle;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final RelativeLayout hh;

  /**
   * Typed as CircleImageView, so that widget's methods need no cast.
   */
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
  public final RelativeLayout rlSelect;

  @NonNull
  public final RecyclerView rvAssignfleet;

  @NonNull
  public final AppCompatTextView tvAssignedval;

  @NonNull
  public final AppCompatTextView tvNovehicle;

  @NonNull
  public final AppCompatTextView tvSelect;

  @NonNull
  public final AppCompatTextView tvcountvehicles;

  @NonNull
  public final AppCompatTextView tvdone;

  /**
   * Assigns each of the sixteen views to the field of the same name, in parameter order. A
   * subclass that passed two RelativeLayouts or two AppCompatTextViews in swapped order would
   * compile yet bind the wrong widgets.
   */
  protected ActivityAssignManagerFleetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomViewMechanicFleet,
      AppCompatEditText edSearchVehicle,
      View headerLayout,
      RelativeLayout hh,
      CircleImageView ivPerson,
      AppCompatTextView ivPersonName,
      AppCompatTextView ivPersonStatus,
      AppCompatImageView ivSearch,
      RelativeLayout rl1,
      RelativeLayout rlSelect,
      RecyclerView rvAssignfleet,
      AppCompatTextView tvAssignedval,
      AppCompatTextView tvNovehicle,
      AppCompatTextView tvSelect,
      AppCompatTextView tvcountvehicles,
      AppCompatTextView tvdone) {
    // _localFieldCount goes to ViewDataBinding unchanged; it counts observed fields, not views.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomViewMechanicFleet = bottomViewMechanicFleet;
    this.edSearchVehicle = edSearchVehicle;
    this.headerLayout = headerLayout;
    this.hh = hh;
    this.ivPerson = ivPerson;
    this.ivPersonName = ivPersonName;
    this.ivPersonStatus = ivPersonStatus;
    this.ivSearch = ivSearch;
    this.rl1 = rl1;
    this.rlSelect = rlSelect;
    this.rvAssignfleet = rvAssignfleet;
    this.tvAssignedval = tvAssignedval;
    this.tvNovehicle = tvNovehicle;
    this.tvSelect = tvSelect;
    this.tvcountvehicles = tvcountvehicles;
    this.tvdone = tvdone;
  }

  @NonNull
  public static ActivityAssignManagerFleetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates a new view tree for the layout. With attachToRoot false, root only provides layout
    // parameters and the new view is not added to it.
    return ViewDataBinding.<ActivityAssignManagerFleetBinding>inflateInternal(inflater, R.layout.activity_assign_manager_fleet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAssignManagerFleetBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_assign_manager_fleet and casts the binding to
    // this type.
    return (ActivityAssignManagerFleetBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_assign_manager_fleet);
  }
}
