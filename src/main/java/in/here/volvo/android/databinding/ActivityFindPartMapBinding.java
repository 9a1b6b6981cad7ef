/*
 * Typed handle for the activity_find_part_map layout, with a final field for each view that has an
 * id: an edit field, four image views, a recycler view and two relative layouts. A subclass fills
 * the fields through the protected constructor; callers inflate the layout through an inflate
 * overload or attach to an existing root view with bind. Overloads without a component argument
 * forward with DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.here.volvo.android.R;

public abstract class ActivityFindPartMapBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edsearchContact;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivcross;

  @NonNull
  public final AppCompatImageView ivmap;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final RecyclerView rvpartsmap;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Views are passed in field-name order, not layout order; _localFieldCount goes to the
   * superclass as the number of observed fields.
   */
  protected ActivityFindPartMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edsearchContact, AppCompatImageView ivBack, AppCompatImageView ivSearch,
      AppCompatImageView ivcross, AppCompatImageView ivmap, RelativeLayout ll,
      RecyclerView rvpartsmap, RelativeLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edsearchContact = edsearchContact;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.ivcross = ivcross;
    this.ivmap = ivmap;
    this.ll = ll;
    this.rvpartsmap = rvpartsmap;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityFindPartMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindPartMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ActivityFindPartMapBinding>inflateInternal(inflater, R.layout.activity_find_part_map, null, false, component);
  }

  @NonNull
  public static ActivityFindPartMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindPartMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only lends its layout
    // parameters.
    return ViewDataBinding.<ActivityFindPartMapBinding>inflateInternal(inflater, R.layout.activity_find_part_map, root, attachToRoot, component);
  }

  public static ActivityFindPartMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindPartMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class built for view, which must be this layout's root;
    // the result is cast to this type.
    return (ActivityFindPartMapBinding)bind(component, view, R.layout.activity_find_part_map);
  }
}
