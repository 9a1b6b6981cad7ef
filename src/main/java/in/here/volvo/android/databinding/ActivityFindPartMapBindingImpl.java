/*
 * Binds a layout rooted at a LinearLayout to eight views found by id; it has no variables or
 * expressions to evaluate. The static block builds the id-to-slot table. The public constructor
 * has mapBindings fill a nine-slot array from the view tree. The private constructor casts each
 * slot, passes the views to the superclass, then calls invalidateAll to schedule the first rebind.
 * mDirtyFlags, read and written under the binding's own lock, is the only state: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package in.here.volvo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.dhaval2404.imagepicker.R;

public class ActivityFindPartMapBindingImpl extends ActivityFindPartMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array; slot 0 is kept for the
        // root, so the eight ids take slots 1 to 8.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivBack, 2);
        sViewsWithIds.put(in.here.volvo.android.R.id.rl_bottom, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.iv_combo_filter, 4);
        sViewsWithIds.put(in.here.volvo.android.R.id.edit_select_type, 5);
        sViewsWithIds.put(in.here.volvo.android.R.id.on_location, 6);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivmap, 7);
        sViewsWithIds.put(in.here.volvo.android.R.id.rvpartsmap, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityFindPartMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the array size: the root in slot 0 plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityFindPartMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order; for example toolbar,
        // mapped to slot 1, is passed last and cast to RelativeLayout, so a wrong cast here fails
        // at construction. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions there is nothing to write to the views; clearing the flags is
            // all that makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
