/*
 * Fills the superclass's ten view fields. The static table assigns each id a slot, mapBindings
 * collects the matching views from the root, and the private constructor casts each slot to its
 * field's type. There are no variables or observed fields, so a rebind only clears a dirty flag.
 */
package in.here.volvo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.here.volvo.android.R;

public class ActivityAssignFleetPilotBindingImpl extends ActivityAssignFleetPilotBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 10 in field order, and slot 0 stays for the RelativeLayout root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edSearchVehicle, 1);
        sViewsWithIds.put(R.id.hh, 2);
        sViewsWithIds.put(R.id.ivPerson, 3);
        sViewsWithIds.put(R.id.ivPersonName, 4);
        sViewsWithIds.put(R.id.ivPersonStatus, 5);
        sViewsWithIds.put(R.id.rvAssignfleet, 6);
        sViewsWithIds.put(R.id.tvAssignedval, 7);
        sViewsWithIds.put(R.id.tvNovehicle, 8);
        sViewsWithIds.put(R.id.tvcountvehicles, 9);
        sViewsWithIds.put(R.id.tvdone, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAssignFleetPilotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAssignFleetPilotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers: ivPerson is slot 3, so bindings[3] is cast to
        // CircleImageView and passed third. A mismatch between the table and this order would hand
        // a field the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Resets the root's tag; setRootTag then lets the root be mapped back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so that the first rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit is used, and any nonzero value means a rebind is pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
