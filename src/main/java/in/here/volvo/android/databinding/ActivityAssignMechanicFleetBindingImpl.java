/*
 * Binds the views of a layout, fourteen with ids plus the root, into the fields of the abstract
 * mechanic-fleet binding. sViewsWithIds maps ids to slots 1 to 14, mapBindings fills a 15-slot
 * array, and the private constructor casts each slot into the parent constructor. With no
 * variables or observable fields, rebinding only cycles mDirtyFlags: construction calls
 * invalidateAll to set it, and executeBindings clears it.
 */
package in.here.volvo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.here.volvo.android.R;

public class ActivityAssignMechanicFleetBindingImpl extends ActivityAssignMechanicFleetBinding  {

    /**
     * No included layouts are resolved, so this stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot. For example, rvAssignfleet maps to 11, and bindings[11] is
        // passed as the tenth view argument, matching rvAssignfleet's position in the parent
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.here.volvo.android.R.id.headerLayout, 1);
        sViewsWithIds.put(in.here.volvo.android.R.id.bottomView, 2);
        sViewsWithIds.put(R.id.rl1, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivPerson, 4);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivPersonName, 5);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivPersonStatus, 6);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvAssignedval, 7);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivSearch, 8);
        sViewsWithIds.put(in.here.volvo.android.R.id.edSearchVehicle, 9);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvcountvehicles, 10);
        sViewsWithIds.put(in.here.volvo.android.R.id.rvAssignfleet, 11);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvNovehicle, 12);
        sViewsWithIds.put(R.id.hh, 13);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvdone, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAssignMechanicFleetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 covers slots 0 to 14, the root plus the highest index in the table; a new id needs a
        // matching rise in this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAssignMechanicFleetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the parent's parameter order. A cast catches a type mismatch,
        // but two AppCompatTextViews swapped here would bind the wrong views without any error.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the root's tag after mapping, then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Collapses the flag to the single bit this class uses; hasPendingBindings only
                // checks for nonzero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id and stores nothing, because this class has no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because 0 was passed as the local field count, so
        // no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bind step only resets the flag; no view receives a value here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
