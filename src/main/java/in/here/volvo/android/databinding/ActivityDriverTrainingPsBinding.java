/*
 * Declares the typed binding for a driver-training screen: a send-action text view, an included
 * toolbar binding, two plain views and one bindable view-model variable. setViewModel is left to
 * the mapping subclass, while getViewModel only reads the protected field, so it returns null
 * until a model is set. The static inflate and bind overloads mirror each other; the shorter forms
 * fill in DataBindingUtil's default component.
 */
package in.here.volvo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;
import in.here.volvo.android.productivityservices.perfom_excel.PerformExcelViewModel;

public abstract class ActivityDriverTrainingPsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actionSendReq;

  @NonNull
  public final LayoutCommonToolbarBinding idActionBar;

  @NonNull
  public final View idCard1;

  @NonNull
  public final View layoutBottomNew;

  /**
   * Marked bindable so that the layout's expressions and setVariable can reach this variable by
   * its ID.
   */
  @Bindable
  protected PerformExcelViewModel mViewModel;

  /**
   * Only stores views that a subclass has already located; nothing here inflates or searches the
   * tree.
   */
  protected ActivityDriverTrainingPsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView actionSendReq,
      LayoutCommonToolbarBinding idActionBar, View idCard1, View layoutBottomNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSendReq = actionSendReq;
    this.idActionBar = idActionBar;
    this.idCard1 = idCard1;
    this.layoutBottomNew = layoutBottomNew;
  }

  /**
   * The mapping subclass implements this, and it also receives the model through setVariable.
   */
  public abstract void setViewModel(@Nullable PerformExcelViewModel viewModel);

  @Nullable
  public PerformExcelViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDriverTrainingPsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDriverTrainingPsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller chooses the parent and whether to attach; the layout ID fixes which binding type
    // comes back.
    return ViewDataBinding.<ActivityDriverTrainingPsBinding>inflateInternal(inflater, R.layout.activity_driver_training_ps, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDriverTrainingPsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDriverTrainingPsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityDriverTrainingPsBinding>inflateInternal(inflater, R.layout.activity_driver_training_ps, null, false, component);
  }

  @NonNull
  public static ActivityDriverTrainingPsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDriverTrainingPsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view that was already inflated from this layout, then
    // casts it to this type.
    return (ActivityDriverTrainingPsBinding)bind(component, view, R.layout.activity_driver_training_ps);
  }
}
