/*
 * Concrete binding for the manage-team layout. The static map assigns each view ID a slot,
 * mapBindings fills the slots from the view tree, and the private constructor casts them into the
 * parent's fields. With no variables or observables, invalidateAll, hasPendingBindings and
 * executeBindings only set, read and clear one dirty bit under synchronized(this).
 */
package in.here.volvo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.here.volvo.android.R;

public class ActivityManageTeamBindingImpl extends ActivityManageTeamBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices start at 2. Slot 0 is the root RelativeLayout and slot 1 an inner LinearLayout;
        // neither has an entry here.
        sViewsWithIds.put(R.id.headerLayout, 2);
        sViewsWithIds.put(R.id.bottomView, 3);
        sViewsWithIds.put(R.id.llOwnertab, 4);
        sViewsWithIds.put(R.id.llownerManager, 5);
        sViewsWithIds.put(R.id.tvmanger, 6);
        sViewsWithIds.put(R.id.tvmanagerCount, 7);
        sViewsWithIds.put(R.id.llpilotOwner, 8);
        sViewsWithIds.put(R.id.tvpilot, 9);
        sViewsWithIds.put(R.id.tvPilotCount, 10);
        sViewsWithIds.put(R.id.tvNodatafound, 11);
        sViewsWithIds.put(R.id.rvManagerList, 12);
        sViewsWithIds.put(R.id.rvPilotList, 13);
        sViewsWithIds.put(R.id.add_fab, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Kept privately; no public field exposes this LinearLayout.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityManageTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: slots 0 and 1 plus the 13 mapped IDs at 2 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityManageTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters. For example, addFab comes first and takes
        // bindings[14] because R.id.add_fab maps to 14. The 0 means no observable fields are
        // watched.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both unmapped views have their tag cleared, as the root does.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root, so it can be found from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices; executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and every id reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the dirty flag; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
