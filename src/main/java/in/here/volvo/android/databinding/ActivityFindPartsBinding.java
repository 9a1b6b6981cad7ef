/*
 * Declares the abstract binding for the activity_find_parts layout: public final fields for seven
 * views, a constructor that stores them, and static factories. Each inflate overload without a
 * component calls the one that takes a component, passing the default component. Those overloads
 * end in inflateInternal with the same layout resource. bind follows the same path for a view that
 * was already inflated.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public abstract class ActivityFindPartsBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView autoCompleteTextView1;

  @NonNull
  public final AppCompatEditText edfname;

  @NonNull
  public final AppCompatEditText edlname;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvFindpart;

  /**
   * Parameters arrive in field-name order. edfname and edlname share a type, as do rlBottom and
   * toolbar, so swapping either pair still compiles but stores the wrong view.
   */
  protected ActivityFindPartsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView autoCompleteTextView1, AppCompatEditText edfname,
      AppCompatEditText edlname, AppCompatImageView ivBack, RelativeLayout rlBottom,
      RelativeLayout toolbar, AppCompatTextView tvFindpart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteTextView1 = autoCompleteTextView1;
    this.edfname = edfname;
    this.edlname = edlname;
    this.ivBack = ivBack;
    this.rlBottom = rlBottom;
    this.toolbar = toolbar;
    this.tvFindpart = tvFindpart;
  }

  @NonNull
  public static ActivityFindPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps this overload free of the deprecated signature for
    // callers; the view is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFindPartsBinding>inflateInternal(inflater, R.layout.activity_find_parts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFindPartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindPartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and the caller must add binding's root
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityFindPartsBinding>inflateInternal(inflater, R.layout.activity_find_parts, null, false, component);
  }

  public static ActivityFindPartsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindPartsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the result is then cast
    // to this type, which holds only for a view inflated from activity_find_parts.
    return (ActivityFindPartsBinding)bind(component, view, R.layout.activity_find_parts);
  }
}
