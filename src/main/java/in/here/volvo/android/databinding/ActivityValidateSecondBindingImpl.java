/*
 * Connects the validate-second layout's views to the typed fields declared by
 * ActivityValidateSecondBinding. A static table assigns each view id a slot. The public
 * constructor has the base class fill an array by walking the inflated tree, and the private
 * constructor casts each slot into the matching field. The remaining methods keep a dirty flag
 * whose rebind only clears it, because no variables or observed fields exist here.
 */
package in.here.volvo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.here.volvo.android.R;

public class ActivityValidateSecondBindingImpl extends ActivityValidateSecondBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Numbering begins at 1. Slot 0 belongs to the root ScrollView, read from bindings[0] in
        // the constructor, which needs no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.here.volvo.android.R.id.ll, 1);
        sViewsWithIds.put(in.here.volvo.android.R.id.llmain, 2);
        sViewsWithIds.put(R.id.tv_main_header, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_main_header1, 4);
        sViewsWithIds.put(R.id.tvphone, 5);
        sViewsWithIds.put(R.id.tvemail, 6);
        sViewsWithIds.put(R.id.tvalidate, 7);
        sViewsWithIds.put(R.id.tv_main_header2, 8);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvForgotPassword, 9);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvEmail, 10);
        sViewsWithIds.put(in.here.volvo.android.R.id.llmain1, 11);
        sViewsWithIds.put(in.here.volvo.android.R.id.edEmail, 12);
        sViewsWithIds.put(R.id.rlmain, 13);
        sViewsWithIds.put(in.here.volvo.android.R.id.btnEicherSkp, 14);
        sViewsWithIds.put(R.id.rlmain2, 15);
        sViewsWithIds.put(in.here.volvo.android.R.id.btnEicherSbmit, 16);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_new_sinup_vali1, 17);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvNew_help_vali1, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityValidateSecondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: slot 0 plus the 18 ids in the table, numbered 1 to 18. A new id in the table
        // also raises this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityValidateSecondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order. The first comes from slot 16, the
        // second from slot 14, and edEmail from slot 12. Table slots and these indexes must change
        // together. The 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tag first lets setRootTag attach this binding to the root view, so the
        // binding can be recovered from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and asks for a rebind, so a freshly built binding reports pending
        // work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. hasPendingBindings treats any nonzero value as pending,
                // including the all-bits-set initial value.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields, so both arguments are ignored and true is returned for
        // every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so no field change can occur and false is returned.
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so executing only clears the flags, and hasPendingBindings
            // becomes false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
