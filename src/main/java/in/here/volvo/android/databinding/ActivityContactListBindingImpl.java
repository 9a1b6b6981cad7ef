/*
 * Concrete binding for the contact list layout. The constructor has mapBindings place the five
 * views with ids into a 6-slot array according to the id table, then casts them and forwards them
 * to ActivityContactListBinding. It also clears the tag of the root LinearLayout in slot 0. No
 * variables or observables are bound, so the rebind cycle only sets and clears a single dirty
 * flag.
 */
package in.here.volvo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityContactListBindingImpl extends ActivityContactListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 are assigned by id, while slot 0, the root, is found by its binding tag.
        // Example: ivSearch goes to slot 2 and is passed third, as an AppCompatImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.here.volvo.android.R.id.headerLayout, 1);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivSearch, 2);
        sViewsWithIds.put(in.here.volvo.android.R.id.edsearchContact, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivcross, 4);
        sViewsWithIds.put(in.here.volvo.android.R.id.rvContactList, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with all bits set so the binding reads as pending; invalidateAll narrows it to 0x1
     * and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityContactListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 is the highest slot, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityContactListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables exist; the result is true for any id, and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, since there is nothing to compute.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
