/*
 * Declares typed handles for the views of the activity_last_services layout: a RecyclerView list,
 * a filter button, a TagContainerLayout of filter chips, and header, bottom and container views.
 * It also provides factories to inflate that layout or bind to an existing view from it. Each
 * factory ends in ViewDataBinding with R.layout.activity_last_services.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagContainerLayout;

import in.here.volvo.android.R;

public abstract class ActivityLastServicesBinding extends ViewDataBinding {
  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatImageView btnFilter;

  /**
   * Filter chips are shown through TagContainerLayout from the androidtagview library, not through
   * a platform chip group.
   */
  @NonNull
  public final TagContainerLayout filterChipGroup;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final LinearLayout linerFilter;

  @NonNull
  public final RecyclerView rvlastService;

  /**
   * Despite its name, this field is typed as a RelativeLayout, so code can only treat it as a
   * container.
   */
  @NonNull
  public final RelativeLayout tvnoservice;

  /**
   * View arguments follow this fixed order. The subclass must pass its mapped slots in the same
   * sequence, or views of the same type, such as the two View arguments, would swap fields
   * silently.
   */
  protected ActivityLastServicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomView, AppCompatImageView btnFilter,
      TagContainerLayout filterChipGroup, View headerLayout, LinearLayout linerFilter,
      RecyclerView rvlastService, RelativeLayout tvnoservice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.btnFilter = btnFilter;
    this.filterChipGroup = filterChipGroup;
    this.headerLayout = headerLayout;
    this.linerFilter = linerFilter;
    this.rvlastService = rvlastService;
    this.tvnoservice = tvnoservice;
  }

  @NonNull
  public static ActivityLastServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLastServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_last_services under root. The binding is attached only if
    // attachToRoot is true.
    return ViewDataBinding.<ActivityLastServicesBinding>inflateInternal(inflater, R.layout.activity_last_services, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLastServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLastServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached tree that the caller must place in a
    // container.
    return ViewDataBinding.<ActivityLastServicesBinding>inflateInternal(inflater, R.layout.activity_last_services, null, false, component);
  }

  public static ActivityLastServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLastServicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_last_services, so the binding found for it
    // has this type.
    return (ActivityLastServicesBinding)bind(component, view, R.layout.activity_last_services);
  }
}
