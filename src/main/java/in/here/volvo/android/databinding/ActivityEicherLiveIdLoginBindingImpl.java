/*
 * Concrete binding for the live-id login layout: seven views are found by id into slots 1 to 7 of
 * an eight-slot array, the root linear layout takes slot 0, and the constructor passes the slots
 * to the base class in its parameter order. The layout has no variables, includes or observed
 * fields, so one dirty bit only marks that a first bind is due and executeBindings just clears it.
 */
package in.here.volvo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityEicherLiveIdLoginBindingImpl extends ActivityEicherLiveIdLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are array indexes for mapBindings, not the base constructor's order; the
        // constructor below reads them as 5, 4, 1, 2, 3, 7, 6.
        sViewsWithIds.put(in.here.volvo.android.R.id.ll, 1);
        sViewsWithIds.put(in.here.volvo.android.R.id.ll1, 2);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_main_header, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.edsearchval, 4);
        sViewsWithIds.put(in.here.volvo.android.R.id.btnEicherSubmit, 5);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvnewsinup, 6);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvNewhelp, 7);
    }
    /**
     * The base class has no field for the root view, so it is kept here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEicherLiveIdLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is slot 0 for the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityEicherLiveIdLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending work; 0x1 is the only bit in use.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (count 0 in the constructor), so no change is ever reported.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
