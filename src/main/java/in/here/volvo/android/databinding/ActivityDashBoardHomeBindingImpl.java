/*
 * Fills the dashboard binding from its inflated tree and forwards lifecycle, invalidation and
 * pending-binding checks to the included toolbar binding. mapBindings fills seven slots and places
 * the toolbar's binding in slot 5, inside the view at slot 1; the constructor then registers that
 * binding as contained. A whole-toolbar change sets dirty bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings clears both bits and then runs the toolbar's own pending bindings.
 */
package in.here.volvo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import in.here.volvo.android.R;

public class ActivityDashBoardHomeBindingImpl extends ActivityDashBoardHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The include sits inside the view at slot 1 and its binding is stored in slot 5; the three
    // arrays run in parallel, with one entry per included layout.
    sIncludes.setIncludes(1, 
        new String[] {"layout_common_toolbar"},
        new int[] {5},
        new int[] {R.layout.layout_common_toolbar});
    // Lists only views found by ID; slots 0, 1 and 2 are found by their binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_bottomNew, 3);
    sViewsWithIds.put(R.id.navigation_view, 4);
    sViewsWithIds.put(R.id.mainhome, 6);
  }

  @NonNull
  private final RelativeLayout mboundView1;

  private long mDirtyFlags = -1L;

  public ActivityDashBoardHomeBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityDashBoardHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves one observed slot, field 0, which onFieldChange treats as
    // the toolbar.
    super(bindingComponent, root, 1
        , (DrawerLayout) bindings[0]
        , (LinearLayout) bindings[2]
        , (View) bindings[3]
        , (LayoutCommonToolbarBinding) bindings[5]
        , (RelativeLayout) bindings[6]
        , (View) bindings[4]
        );
    this.drawerLayout.setTag(null);
    this.frameLayout.setTag(null);
    // Makes this binding the toolbar's container, so the toolbar's rebind requests pass through
    // this binding.
    setContainedBinding(this.layoutCommonToolbar);
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x2L;
    }
    // Invalidating the toolbar as well means a full refresh redraws both layouts.
    layoutCommonToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The toolbar can have pending work of its own even when this binding's flags are clear.
    if (layoutCommonToolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner on keeps the toolbar's observers tied to the same lifecycle.
    layoutCommonToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutCommonToolbar((LayoutCommonToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutCommonToolbar(LayoutCommonToolbarBinding LayoutCommonToolbar, int fieldId) {
    switch (fieldId) {
      // 0 means the whole included binding changed
      case 0: {
        synchronized(this) {
            // ORs the bit in, so a pending full-invalidation bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the toolbar's bindings after this binding's, so both layouts are current when the
    // method returns.
    executeBindingsOn(layoutCommonToolbar);
  }
}
