/*
 * Holds one final reference to each id-bearing view of the activity_eicher_id_not_found layout:
 * several text views, one edit field, an image view and container layouts. A subclass supplies the
 * views through the protected constructor, while callers obtain an instance either by inflating
 * the layout with an inflate overload or by attaching to an already inflated view with bind. Each
 * overload without a component argument fills in DataBindingUtil's default component and forwards
 * to the deprecated form that takes one.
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

public abstract class ActivityEicherIdNotFoundBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnEicherSubmit;

  @NonNull
  public final RelativeLayout dddd;

  @NonNull
  public final AppCompatEditText edId;

  @NonNull
  public final RelativeLayout hh;

  @NonNull
  public final AppCompatImageView ll;

  @NonNull
  public final LinearLayout lll;

  @NonNull
  public final AppCompatTextView tvMainHeader;

  @NonNull
  public final AppCompatTextView tvMainHeader1;

  @NonNull
  public final AppCompatTextView tvNewHelp;

  @NonNull
  public final AppCompatTextView tvchassyregno;

  @NonNull
  public final AppCompatTextView tvnewSinup;

  /**
   * Views arrive sorted by field name rather than in layout order, and a subclass must pass them
   * in exactly this order; _localFieldCount tells the superclass how many observed fields to
   * track.
   */
  protected ActivityEicherIdNotFoundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnEicherSubmit, RelativeLayout dddd,
      AppCompatEditText edId, RelativeLayout hh, AppCompatImageView ll, LinearLayout lll,
      AppCompatTextView tvMainHeader, AppCompatTextView tvMainHeader1, AppCompatTextView tvNewHelp,
      AppCompatTextView tvchassyregno, AppCompatTextView tvnewSinup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEicherSubmit = btnEicherSubmit;
    this.dddd = dddd;
    this.edId = edId;
    this.hh = hh;
    this.ll = ll;
    this.lll = lll;
    this.tvMainHeader = tvMainHeader;
    this.tvMainHeader1 = tvMainHeader1;
    this.tvNewHelp = tvNewHelp;
    this.tvchassyregno = tvchassyregno;
    this.tvnewSinup = tvnewSinup;
  }

  @NonNull
  public static ActivityEicherIdNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEicherIdNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the returned root has no parent and the caller must
    // add it to a view hierarchy.
    return ViewDataBinding.<ActivityEicherIdNotFoundBinding>inflateInternal(inflater, R.layout.activity_eicher_id_not_found, null, false, component);
  }

  @NonNull
  public static ActivityEicherIdNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEicherIdNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEicherIdNotFoundBinding>inflateInternal(inflater, R.layout.activity_eicher_id_not_found, root, attachToRoot, component);
  }

  public static ActivityEicherIdNotFoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEicherIdNotFoundBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a view inflated from this layout; the layout id selects which
    // binding class the lookup builds.
    return (ActivityEicherIdNotFoundBinding)bind(component, view, R.layout.activity_eicher_id_not_found);
  }
}
