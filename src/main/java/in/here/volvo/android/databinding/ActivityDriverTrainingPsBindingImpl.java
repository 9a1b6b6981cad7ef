/*
 * Maps the driver-training layout into its binding, with the toolbar included directly in the root
 * and stored in slot 4 of six. The view model arrives through setViewModel, or through setVariable
 * with ID 1, and is only stored. A whole-toolbar change sets dirty bit 0x1 and invalidateAll sets
 * bit 0x4. Invalidation, pending checks and lifecycle changes are all passed on to the toolbar
 * binding, and executeBindings clears the flags before running the toolbar's bindings.
 */
package in.here.volvo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import in.here.volvo.android.R;
import in.here.volvo.android.productivityservices.perfom_excel.PerformExcelViewModel;

public class ActivityDriverTrainingPsBindingImpl extends ActivityDriverTrainingPsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Index 0 makes the root the parent of the include, and its binding goes into slot 4.
    sIncludes.setIncludes(0, 
        new String[] {"layout_common_toolbar"},
        new int[] {4},
        new int[] {R.layout.layout_common_toolbar});
    // Slots 0 and 1 are found by binding tags, while slots 2, 3 and 5 are found by these IDs.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.idCard1, 2);
    sViewsWithIds.put(R.id.layout_bottomNew, 3);
    sViewsWithIds.put(R.id.action_send_req, 5);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * The LinearLayout at slot 1 is kept only so its tag can be cleared, since no public field holds
   * it.
   */
  @NonNull
  private final LinearLayout mboundView1;

  private long mDirtyFlags = -1L;

  public ActivityDriverTrainingPsBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityDriverTrainingPsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (AppCompatTextView) bindings[5]
        , (LayoutCommonToolbarBinding) bindings[4]
        , (View) bindings[2]
        , (View) bindings[3]
        );
    // Makes this binding the toolbar's container, so the toolbar's rebind requests pass through
    // here.
    setContainedBinding(this.idActionBar);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Assigns rather than ORs, which replaces any earlier bits; bit 0x4 alone still counts
          // as pending in hasPendingBindings.
          mDirtyFlags = 0x4L;
    }
    idActionBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The toolbar can have pending work even when this binding's own flags are clear.
    if (idActionBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the id of the viewModel variable
    if (1 == variableId) {
      setViewModel((PerformExcelViewModel) variable);
    }
    else {
      // Any other ID returns false, which tells the caller that this layout does not use that
      // variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PerformExcelViewModel ViewModel) {
    // Only stores the model; no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner on keeps the toolbar's observers tied to the same lifecycle.
    idActionBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIdActionBar((LayoutCommonToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIdActionBar(LayoutCommonToolbarBinding IdActionBar, int fieldId) {
    switch (fieldId) {
      // 0 means the whole included binding changed
      case 0: {
        synchronized(this) {
            // ORs in bit 0x1 and keeps any other pending bits.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The toolbar's bindings run after this binding has cleared its own flags.
    executeBindingsOn(idActionBar);
  }
}
