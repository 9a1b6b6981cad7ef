/*
 * Connects the views of the shared toolbar layout to the fields of its superclass, and runs a
 * rebind cycle with nothing to apply. The constructor calls mapBindings to fill a 10-element
 * array. Slots 1 to 9 come from the static id table, and slot 0 is the tagged root. The array is
 * passed to the superclass in its parameter order. mDirtyFlags is shared by invalidateAll,
 * hasPendingBindings and executeBindings. It is set on construction and cleared by the first
 * executeBindings pass.
 */
package in.here.volvo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public class LayoutCommonToolbarBindingImpl extends LayoutCommonToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 1 to 9 are listed. The root is found through its layout tag and fills slot 0.
        sViewsWithIds.put(in.here.volvo.android.R.id.ivMenu, 1);
        sViewsWithIds.put(R.id.tvUserName, 2);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivInfoIcon, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivUsesAll, 4);
        sViewsWithIds.put(R.id.llFrmae, 5);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivNoti1, 6);
        sViewsWithIds.put(in.here.volvo.android.R.id.rlred, 7);
        sViewsWithIds.put(R.id.counterBackground, 8);
        sViewsWithIds.put(R.id.txtNotiCount, 9);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutCommonToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots cover the root at index 0 plus the nine ids mapped to 1 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutCommonToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in bindings[0] is passed as layoutParent, so this class keeps no separate
        // private root field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tag on the root that was used to find it, leaving the view untagged after
        // mapping.
        this.layoutParent.setTag(null);
        setRootTag(root);
        // Sets the pending bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps the flag consistent with the clearing in executeBindings.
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
        // No variables are declared, so any id is accepted, nothing is kept, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound. Zeroing the flags makes hasPendingBindings return false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
