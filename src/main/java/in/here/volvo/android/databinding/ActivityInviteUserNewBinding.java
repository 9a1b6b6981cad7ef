/*
 * Holds typed handles for the twelve views of the activity_invite_user_new layout: three
 * AppCompatEditText inputs, a contacts image, header and bottom views, several containers and two
 * text views. Static factories either inflate that layout or bind to a view already inflated from
 * it. Every path ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_invite_user_new. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public abstract class ActivityInviteUserNewBinding extends ViewDataBinding {
  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatEditText edMobile;

  @NonNull
  public final AppCompatEditText edfname;

  @NonNull
  public final AppCompatEditText edlname;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final AppCompatImageView ivcontacts;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout lllayout;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlContacts;

  @NonNull
  public final AppCompatTextView tvRolename;

  @NonNull
  public final AppCompatTextView tvsendinvite;

  /**
   * The argument order is fixed: bottomView first, tvsendinvite last. The subclass passes the
   * mapped slots in exactly this order, so reordering parameters would assign views to the wrong
   * fields without any compile error where the types match, for example among the three
   * AppCompatEditText arguments.
   */
  protected ActivityInviteUserNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomView, AppCompatEditText edMobile,
      AppCompatEditText edfname, AppCompatEditText edlname, View headerLayout,
      AppCompatImageView ivcontacts, LinearLayout ll, RelativeLayout lllayout,
      RelativeLayout rlBottom, RelativeLayout rlContacts, AppCompatTextView tvRolename,
      AppCompatTextView tvsendinvite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.edMobile = edMobile;
    this.edfname = edfname;
    this.edlname = edlname;
    this.headerLayout = headerLayout;
    this.ivcontacts = ivcontacts;
    this.ll = ll;
    this.lllayout = lllayout;
    this.rlBottom = rlBottom;
    this.rlContacts = rlContacts;
    this.tvRolename = tvRolename;
    this.tvsendinvite = tvsendinvite;
  }

  @NonNull
  public static ActivityInviteUserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the default component, so both paths share
    // one inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteUserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding is attached to root only when attachToRoot is true. root may be null.
    return ViewDataBinding.<ActivityInviteUserNewBinding>inflateInternal(inflater, R.layout.activity_invite_user_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInviteUserNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteUserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached view tree, which the caller must add to
    // a container itself.
    return ViewDataBinding.<ActivityInviteUserNewBinding>inflateInternal(inflater, R.layout.activity_invite_user_new, null, false, component);
  }

  public static ActivityInviteUserNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteUserNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from activity_invite_user_new, so the binding found for it has
    // this type.
    return (ActivityInviteUserNewBinding)bind(component, view, R.layout.activity_invite_user_new);
  }
}
