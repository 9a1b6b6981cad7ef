/*
 * Connects the driver dashboard layout to its binding fields: static tables place two included
 * layouts and three id-located views into an eight-slot array, and the constructor casts those
 * slots into the base class fields. The toolbar and sidebar are child bindings, so invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each deal with this binding's own
 * dirty flags and also call the same method on both children. No layout variables exist, so a
 * rebind only clears the flags and runs the children's pending work.
 */
package in.here.volvo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.here.volvo.android.BR;
import in.here.volvo.android.R;

public class ActivityEicherDriverDbBindingImpl extends ActivityEicherDriverDbBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 7, one per view the constructor reads; the first setIncludes argument is the
        // parent's slot, so the sidebar include (slot 5) sits in the drawer layout at slot 0 and
        // the toolbar include (slot 4) in the relative layout at slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"driver_dashboard_sidebar_content"},
            new int[] {5},
            new int[] {in.here.volvo.android.R.layout.driver_dashboard_sidebar_content});
        sIncludes.setIncludes(1, 
            new String[] {"layout_common_toolbar"},
            new int[] {4},
            new int[] {R.layout.layout_common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.here.volvo.android.R.id.loading_prgs, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.fab, 6);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvlaytestddd, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityEicherDriverDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array by walking the tree under root; the size 8 must cover the
        // highest slot, 7, or that view could not be stored.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityEicherDriverDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 and 1 handled in
        // onFieldChange; the casts follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 2
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (android.view.View) bindings[3]
            , (in.here.volvo.android.databinding.LayoutCommonToolbarBinding) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (in.here.volvo.android.databinding.DriverDashboardSidebarContentBinding) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.driverDashboardDrawerLayout.setTag(null);
        setContainedBinding(this.layoutCommonToolbar);
        this.mSwipeRefreshLayout.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.navigationView);
        setRootTag(root);
        // invalidateAll comes last because it calls into both child fields, which must already be
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, this binding's own flag; the children are invalidated
                // directly below instead of through bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
        }
        layoutCommonToolbar.invalidateAll();
        navigationView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or either child has any, so flags of 0 with a
            // dirty toolbar still give true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutCommonToolbar.hasPendingBindings()) {
            return true;
        }
        if (navigationView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutCommonToolbar.setLifecycleOwner(lifecycleOwner);
        navigationView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutCommonToolbar((in.here.volvo.android.databinding.LayoutCommonToolbarBinding) object, fieldId);
            case 1 :
                return onChangeNavigationView((in.here.volvo.android.databinding.DriverDashboardSidebarContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutCommonToolbar(in.here.volvo.android.databinding.LayoutCommonToolbarBinding LayoutCommonToolbar, int fieldId) {
        // Only a whole-object change, BR._all, sets bit 0x1 and returns true; a single-property
        // change leaves the flags alone. The sidebar uses the same rule with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavigationView(in.here.volvo.android.databinding.DriverDashboardSidebarContentBinding NavigationView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so a change arriving
            // meanwhile sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutCommonToolbar);
        executeBindingsOn(navigationView);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutCommonToolbar
        flag 1 (0x2L): navigationView
        flag 2 (0x4L): null
    flag mapping end*/
}
