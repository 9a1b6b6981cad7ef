/*
 * Declares the contact list screen's binding type. It exposes five views of activity_contact_list
 * as public final fields, set once in the constructor. Static factories either inflate that layout
 * or attach to a view already inflated from it. Each overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_contact_list, and uses
 * DataBindingUtil's default component when the caller gives none.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.here.volvo.android.R;

public abstract class ActivityContactListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edsearchContact;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivcross;

  @NonNull
  public final RecyclerView rvContactList;

  /**
   * Subclasses pass the views they located, and the references are stored exactly as given, in
   * parameter order.
   */
  protected ActivityContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edsearchContact, View headerLayout, AppCompatImageView ivSearch,
      AppCompatImageView ivcross, RecyclerView rvContactList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edsearchContact = edsearchContact;
    this.headerLayout = headerLayout;
    this.ivSearch = ivSearch;
    this.ivcross = ivcross;
    this.rvContactList = rvContactList;
  }

  /**
   * Inflates a fresh layout under root; the new views are added to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactListBinding>inflateInternal(inflater, R.layout.activity_contact_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, the same as passing null and false.
   */
  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactListBinding>inflateInternal(inflater, R.layout.activity_contact_list, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_contact_list, using the default
   * component.
   */
  public static ActivityContactListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind to this binding type.
    return (ActivityContactListBinding)bind(component, view, R.layout.activity_contact_list);
  }
}
