/*
 * Holds typed references to the views of the activity_manage_team layout, two of which are
 * RecyclerViews. The static inflate and bind overloads fill in the default DataBindingComponent
 * when none is given and pass the layout ID to ViewDataBinding. ViewDataBinding returns
 * ActivityManageTeamBindingImpl, which sets every public field once through the protected
 * constructor.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.here.volvo.android.R;

public abstract class ActivityManageTeamBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addFab;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomView;

  /**
   * Also a plain View; the layout's own type for this element is not kept here.
   */
  @NonNull
  public final View headerLayout;

  @NonNull
  public final LinearLayout llOwnertab;

  @NonNull
  public final LinearLayout llownerManager;

  @NonNull
  public final LinearLayout llpilotOwner;

  @NonNull
  public final RecyclerView rvManagerList;

  @NonNull
  public final RecyclerView rvPilotList;

  @NonNull
  public final AppCompatTextView tvNodatafound;

  @NonNull
  public final AppCompatTextView tvPilotCount;

  @NonNull
  public final AppCompatTextView tvmanagerCount;

  @NonNull
  public final AppCompatTextView tvmanger;

  @NonNull
  public final AppCompatTextView tvpilot;

  /**
   * Copies each view reference into its final field. The subclass passes 0 for _localFieldCount
   * because no observable fields are bound.
   */
  protected ActivityManageTeamBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView addFab, View bottomView, View headerLayout,
      LinearLayout llOwnertab, LinearLayout llownerManager, LinearLayout llpilotOwner,
      RecyclerView rvManagerList, RecyclerView rvPilotList, AppCompatTextView tvNodatafound,
      AppCompatTextView tvPilotCount, AppCompatTextView tvmanagerCount, AppCompatTextView tvmanger,
      AppCompatTextView tvpilot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFab = addFab;
    this.bottomView = bottomView;
    this.headerLayout = headerLayout;
    this.llOwnertab = llOwnertab;
    this.llownerManager = llownerManager;
    this.llpilotOwner = llpilotOwner;
    this.rvManagerList = rvManagerList;
    this.rvPilotList = rvPilotList;
    this.tvNodatafound = tvNodatafound;
    this.tvPilotCount = tvPilotCount;
    this.tvmanagerCount = tvmanagerCount;
    this.tvmanger = tvmanger;
    this.tvpilot = tvpilot;
  }

  /**
   * Forwards with DataBindingUtil.getDefaultComponent(). attachToRoot true adds the inflated root
   * to root at once; with false, the caller adds getRoot().
   */
  @NonNull
  public static ActivityManageTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} to get default binding implementation.
   */
  @Deprecated
  @NonNull
  public static ActivityManageTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_manage_team and binds it in one step. The type argument removes
    // the need for a cast.
    return ViewDataBinding.<ActivityManageTeamBinding>inflateInternal(inflater, R.layout.activity_manage_team, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityManageTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   * Use {@link #inflate(LayoutInflater)} to get default binding implementation.
   */
  @Deprecated
  @NonNull
  public static ActivityManageTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes are not applied against any container.
    return ViewDataBinding.<ActivityManageTeamBinding>inflateInternal(inflater, R.layout.activity_manage_team, null, false, component);
  }

  /**
   * Binds to a tree that was already inflated from this layout, using the default component.
   */
  public static ActivityManageTeamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   * Use {@link #bind(View)} to get default binding implementation.
   */
  @Deprecated
  public static ActivityManageTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup returns the base binding type, so the result is cast to this class.
    return (ActivityManageTeamBinding)bind(component, view, R.layout.activity_manage_team);
  }
}
