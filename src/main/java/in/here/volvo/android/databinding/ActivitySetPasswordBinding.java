/*
 * Gives typed access to the set-password layout: three of its views sit in final fields, and the
 * static inflate and bind calls both route through ViewDataBinding with the default binding
 * component, which builds the concrete subclass that finds those views and passes them to the
 * constructor.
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

public abstract class ActivitySetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatEditText edpassword;

  @NonNull
  public final AppCompatImageView ivBackPass;

  /**
   * Abstract, so this runs only inside a subclass constructor; each view is stored once in a final
   * field and cannot be swapped later.
   */
  protected ActivitySetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnNext,
      AppCompatEditText edpassword,
      AppCompatImageView ivBackPass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.edpassword = edpassword;
    this.ivBackPass = ivBackPass;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivitySetPasswordBinding>inflateInternal(inflater, R.layout.activity_set_password, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View view) {
    // view is expected to be the root of an inflated activity_set_password tree.
    return (ActivitySetPasswordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_set_password);
  }
}
