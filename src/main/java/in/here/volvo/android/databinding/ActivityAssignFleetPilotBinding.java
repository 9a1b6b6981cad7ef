/*
 * Exposes ten views of activity_assign_fleet_pilot as public final fields, each set once by the
 * constructor. The inflate and bind factories return this type and use the default binding
 * component.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.here.volvo.android.R;

public abstract class ActivityAssignFleetPilotBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edSearchVehicle;

  @NonNull
  public final RelativeLayout hh;

  /**
   * Typed as CircleImageView, so callers can use that widget's methods without a cast.
   */
  @NonNull
  public final CircleImageView ivPerson;

  @NonNull
  public final AppCompatTextView ivPersonName;

  @NonNull
  public final AppCompatTextView ivPersonStatus;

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
   * Parameters arrive in the same order as the fields. A subclass must pass its views in exactly
   * this order, because swapping two views of the same type would compile but bind the wrong
   * widget.
   */
  protected ActivityAssignFleetPilotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edSearchVehicle,
      RelativeLayout hh,
      CircleImageView ivPerson,
      AppCompatTextView ivPersonName,
      AppCompatTextView ivPersonStatus,
      RecyclerView rvAssignfleet,
      AppCompatTextView tvAssignedval,
      AppCompatTextView tvNovehicle,
      AppCompatTextView tvcountvehicles,
      AppCompatTextView tvdone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearchVehicle = edSearchVehicle;
    this.hh = hh;
    this.ivPerson = ivPerson;
    this.ivPersonName = ivPersonName;
    this.ivPersonStatus = ivPersonStatus;
    this.rvAssignfleet = rvAssignfleet;
    this.tvAssignedval = tvAssignedval;
    this.tvNovehicle = tvNovehicle;
    this.tvcountvehicles = tvcountvehicles;
    this.tvdone = tvdone;
  }

  @NonNull
  public static ActivityAssignFleetPilotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout and returns its binding. With attachToRoot false, root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityAssignFleetPilotBinding>inflateInternal(inflater, R.layout.activity_assign_fleet_pilot, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAssignFleetPilotBinding bind(@NonNull View view) {
    // The view must come from activity_assign_fleet_pilot, and the result of bind is cast to this
    // type.
    return (ActivityAssignFleetPilotBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_assign_fleet_pilot);
  }
}
