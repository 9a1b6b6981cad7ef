/*
 * Binds a layout's views to the fields of the parent binding class. A static table maps sixteen
 * view ids to slots 1 to 16, mapBindings fills a 17-slot array from the inflated tree, and the
 * private constructor casts each slot and hands it to the parent. No variables or observable
 * fields are bound, so the rebind cycle only moves a dirty flag: the constructor calls
 * invalidateAll, which sets the flag and requests a rebind, and executeBindings later clears it.
 */
package in.here.volvo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.here.volvo.android.R;

public class ActivityAssignManagerFleetBindingImpl extends ActivityAssignManagerFleetBinding  {

    /**
     * No included layouts are resolved through this table, so mapBindings receives null for it.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, for example headerLayout to slot 1,
        // which the constructor then reads as bindings[1] for the headerLayout argument. Slot 0
        // belongs to the root, which this table does not list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.here.volvo.android.R.id.headerLayout, 1);
        sViewsWithIds.put(in.here.volvo.android.R.id.bottomViewMechanicFleet, 2);
        sViewsWithIds.put(R.id.rl1, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivPerson, 4);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivPersonName, 5);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivPersonStatus, 6);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvAssignedval, 7);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivSearch, 8);
        sViewsWithIds.put(in.here.volvo.android.R.id.edSearchVehicle, 9);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvcountvehicles, 10);
        sViewsWithIds.put(in.here.volvo.android.R.id.rlSelect, 11);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvSelect, 12);
        sViewsWithIds.put(in.here.volvo.android.R.id.rvAssignfleet, 13);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvNovehicle, 14);
        sViewsWithIds.put(R.id.hh, 15);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvdone, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAssignManagerFleetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: slots 0 to 16, one past the highest index in sViewsWithIds. A view
        // added to the table needs this count raised, or its index no longer fits the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityAssignManagerFleetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the local field count because no observable fields are watched. The views follow in
        // the parent constructor's parameter order, and a drift between the two orders would swap
        // same-typed views, such as the AppCompatTextView run, without any cast error.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; 0x1 is the single bit this class sets.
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
        // Returns true for every variable id without storing anything; no field in this class
        // holds a variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0 there are no watched fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind, since no view receives a value here;
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
