/*
 * Declares the typed handle for R.layout.activity_set_password2, which exposes five views: one
 * edit text, one image view and three text views. The protected constructor stores them once in
 * final fields. The static inflate and bind methods reach a concrete binding through
 * DataBindingUtil's default component.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public abstract class ActivitySetPassword2Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnNextReset;

  @NonNull
  public final AppCompatEditText edRepassword;

  @NonNull
  public final AppCompatImageView ivBackPass2;

  @NonNull
  public final AppCompatTextView tvMainHeader1;

  @NonNull
  public final AppCompatTextView tvmobile;

  protected ActivitySetPassword2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnNextReset,
      AppCompatEditText edRepassword,
      AppCompatImageView ivBackPass2,
      AppCompatTextView tvMainHeader1,
      AppCompatTextView tvmobile) {
    // The parent constructor takes the component, the root and the observed-field count. The five
    // views are assigned afterwards, in the order they are passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextReset = btnNextReset;
    this.edRepassword = edRepassword;
    this.ivBackPass2 = ivBackPass2;
    this.tvMainHeader1 = tvMainHeader1;
    this.tvmobile = tvmobile;
  }

  @NonNull
  public static ActivitySetPassword2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivitySetPassword2Binding>inflateInternal(inflater, R.layout.activity_set_password2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySetPassword2Binding bind(@NonNull View view) {
    // The view must already hold this layout's tree. The returned binding is cast to this type.
    return (ActivitySetPassword2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_set_password2);
  }
}
