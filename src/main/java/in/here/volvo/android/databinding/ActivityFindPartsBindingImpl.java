/*
 * Binds a layout rooted at a RelativeLayout to seven views found by id; it has no variables or
 * expressions, so a rebind only clears its dirty flag. The static table maps each id to a slot.
 * mapBindings fills an eight-slot array from the view tree. The private constructor casts the
 * slots into the superclass's fields before invalidateAll schedules the first pass.
 */
package in.here.volvo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.dhaval2404.imagepicker.R;

public class ActivityFindPartsBindingImpl extends ActivityFindPartsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivBack, 2);
        sViewsWithIds.put(in.here.volvo.android.R.id.autoCompleteTextView1, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.edfname, 4);
        sViewsWithIds.put(in.here.volvo.android.R.id.edlname, 5);
        sViewsWithIds.put(in.here.volvo.android.R.id.rl_bottom, 6);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvFindpart, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFindPartsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root in slot 0 and the seven mapped views in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFindPartsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order. For example rl_bottom, mapped to
        // slot 6, is the fifth argument and so becomes rlBottom.
        super(bindingComponent, root, 0
            , (android.widget.AutoCompleteTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 marks one pending rebind; when called from the constructor it
                // replaces the all-ones value set by the field initializer.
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
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the count passed to super is 0), so no change can
        // require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
