/*
 * Gives typed access to the two named views of the fleet layout: a LinearLayout named cardView and
 * a back icon. The constructor stores both views once in final fields. The inflate overloads build
 * R.layout.layoutfleet through inflateInternal, and the bind overloads wrap a view tree that is
 * already inflated. The short form of each pair passes DataBindingUtil's default component.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public abstract class LayoutfleetBinding extends ViewDataBinding {
  /**
   * Despite its name, this field holds a LinearLayout, not a CardView.
   */
  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Subclasses pass the two views in this order. Each view is copied into the field of the same
   * name.
   */
  protected LayoutfleetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardView, AppCompatImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivBack = ivBack;
  }

  @NonNull
  public static LayoutfleetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutfleetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fleet layout for the given parent. With attachToRoot false, the parent only
    // supplies layout parameters.
    return ViewDataBinding.<LayoutfleetBinding>inflateInternal(inflater, R.layout.layoutfleet, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutfleetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutfleetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attachment return a detached root for the caller to place.
    return ViewDataBinding.<LayoutfleetBinding>inflateInternal(inflater, R.layout.layoutfleet, null, false, component);
  }

  public static LayoutfleetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutfleetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding from the base bind, and the layout id limits it to
    // layoutfleet.
    return (LayoutfleetBinding)bind(component, view, R.layout.layoutfleet);
  }
}
