/*
 * Builds the binding for a layout with a ScrollView root. Eleven view ids map to slots 1 to 11,
 * mapBindings collects those views under the root, and the private constructor casts each slot for
 * the superclass. With no variables or observed fields, invalidateAll, hasPendingBindings and
 * executeBindings only set, read and clear one dirty flag.
 */
package in.here.volvo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.here.volvo.android.R;

public class ActivityEicherIdNotFoundBindingImpl extends ActivityEicherIdNotFoundBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are fixed pairings with the casts below, so moving an id here without
        // moving its cast binds the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnEicherSubmit, 1);
        sViewsWithIds.put(R.id.dddd, 2);
        sViewsWithIds.put(R.id.ed_id, 3);
        sViewsWithIds.put(R.id.hh, 4);
        sViewsWithIds.put(R.id.ll, 5);
        sViewsWithIds.put(R.id.lll, 6);
        sViewsWithIds.put(R.id.tvMainHeader, 7);
        sViewsWithIds.put(R.id.tvMainHeader1, 8);
        sViewsWithIds.put(R.id.tv_New_help, 9);
        sViewsWithIds.put(R.id.tvchassyregno, 10);
        sViewsWithIds.put(R.id.tvnew_sinup, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityEicherIdNotFoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: slot 0 for the ScrollView root, and 1 to 11 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityEicherIdNotFoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ed_id maps to slot 3, so bindings[3] is cast to AppCompatEditText and passed third.
        // Every cast must match the layout's view type, or it throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag; setRootTag then ties the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and requests its first rebind.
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
            // Stays pending from invalidateAll until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored, and the call returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
