/*
 * Declares typed handles to the views of the shared toolbar layout: the menu and info icons, the
 * user-name text, and a notification icon with its counter views. Each public final field is set
 * once by the constructor from the views found in the inflated tree. The inflate overloads create
 * the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a toolbar view
 * tree that is already inflated. In each pair the shorter overload forwards to the longer one with
 * DataBindingUtil's default component.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public abstract class LayoutCommonToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView counterBackground;

  @NonNull
  public final AppCompatImageView ivInfoIcon;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final ImageView ivNoti1;

  @NonNull
  public final ImageView ivUsesAll;

  /**
   * Holds the root of the toolbar layout itself, not a child view.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  /**
   * The frame that contains ivNoti1 and the rlred counter group, going by the slot order used when
   * the views are mapped.
   */
  @NonNull
  public final FrameLayout llFrmae;

  @NonNull
  public final RelativeLayout rlred;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Text view for the notification count, paired with counterBackground and the rlred container.
   */
  @NonNull
  public final TextView txtNotiCount;

  /**
   * The view arguments must match the field order exactly, because each one is copied into the
   * field of the same name. _localFieldCount is handed to the base class unchanged.
   */
  protected LayoutCommonToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView counterBackground, AppCompatImageView ivInfoIcon, AppCompatImageView ivMenu,
      ImageView ivNoti1, ImageView ivUsesAll, RelativeLayout layoutParent, FrameLayout llFrmae,
      RelativeLayout rlred, AppCompatTextView tvUserName, TextView txtNotiCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.counterBackground = counterBackground;
    this.ivInfoIcon = ivInfoIcon;
    this.ivMenu = ivMenu;
    this.ivNoti1 = ivNoti1;
    this.ivUsesAll = ivUsesAll;
    this.layoutParent = layoutParent;
    this.llFrmae = llFrmae;
    this.rlred = rlred;
    this.tvUserName = tvUserName;
    this.txtNotiCount = txtNotiCount;
  }

  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_common_toolbar for the given parent. When attachToRoot is false the parent
    // still supplies layout parameters but does not receive the view.
    return ViewDataBinding.<LayoutCommonToolbarBinding>inflateInternal(inflater, R.layout.layout_common_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller decides where the toolbar goes.
    return ViewDataBinding.<LayoutCommonToolbarBinding>inflateInternal(inflater, R.layout.layout_common_toolbar, null, false, component);
  }

  public static LayoutCommonToolbarBinding bind(@NonNull View view) {
    // Uses the default component when wrapping a toolbar view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the lookup to layout_common_toolbar, and the cast narrows the general
    // binding to this type.
    return (LayoutCommonToolbarBinding)bind(component, view, R.layout.layout_common_toolbar);
  }
}
