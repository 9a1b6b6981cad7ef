/*
 * Fills the view fields of ActivityInviteUserNewBinding from an inflated activity_invite_user_new
 * tree. A static id-to-slot table drives mapBindings into a 13-slot array, the private constructor
 * casts each slot and keeps the RelativeLayout root in slot 0. The dirty-flag cycle runs with a
 * single bit because the layout declares no variables or observable fields.
 */
package in.here.volvo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public class ActivityInviteUserNewBindingImpl extends ActivityInviteUserNewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The 12 ids take slots 1 to 12 and the root takes slot 0, which gives the count of 13 in the
     * public constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(in.here.volvo.android.R.id.headerLayout, 1);
        sViewsWithIds.put(in.here.volvo.android.R.id.bottomView, 2);
        sViewsWithIds.put(in.here.volvo.android.R.id.lllayout, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvRolename, 4);
        // Example: the view with id edMobile lands in bindings[5], which the constructor casts to
        // AppCompatEditText and passes as the second view argument, so it ends up in the edMobile
        // field.
        sViewsWithIds.put(R.id.edMobile, 5);
        sViewsWithIds.put(in.here.volvo.android.R.id.rlContacts, 6);
        sViewsWithIds.put(R.id.ivcontacts, 7);
        sViewsWithIds.put(R.id.edfname, 8);
        sViewsWithIds.put(R.id.edlname, 9);
        sViewsWithIds.put(in.here.volvo.android.R.id.ll, 10);
        sViewsWithIds.put(R.id.rl_bottom, 11);
        sViewsWithIds.put(R.id.tvsendinvite, 12);
    }
    /**
     * The layout's root RelativeLayout, taken from slot 0. It is kept here because the superclass
     * has no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityInviteUserNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityInviteUserNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. The slots are listed in the superclass
        // parameter order, so the order runs 2, 5, 8, 9 and so on rather than ascending.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the dirty-flag initializer has set all ones, replacing it with 0x1 and
        // scheduling the first binding pass.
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
        // Any variable id is accepted and dropped, since no variables exist to store it in.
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
            // Resetting to 0 makes hasPendingBindings return false. No view is changed here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
