/*
 * Connects the validate-third layout's views to the typed fields declared by
 * ActivityValidateThirdBinding. A static table gives each view id a slot. The base class walks the
 * inflated tree into an array of those slots, and the private constructor casts each slot to its
 * field, including the six edit views. The dirty-flag methods keep a rebind cycle that only clears
 * a flag, because the class binds no variables or observed fields.
 */
package in.here.volvo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.here.volvo.android.R;

public class ActivityValidateThirdBindingImpl extends ActivityValidateThirdBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is not in the table because it holds the root ScrollView, which the constructor
        // reads from bindings[0]. The six edit ids take consecutive slots 10 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.here.volvo.android.R.id.ll, 1);
        sViewsWithIds.put(in.here.volvo.android.R.id.ll1, 2);
        sViewsWithIds.put(R.id.tv_main_header, 3);
        sViewsWithIds.put(R.id.tv_main_header1, 4);
        sViewsWithIds.put(R.id.tvphone, 5);
        sViewsWithIds.put(R.id.tvemail, 6);
        sViewsWithIds.put(R.id.tvalidate, 7);
        sViewsWithIds.put(R.id.tvotp_header, 8);
        sViewsWithIds.put(R.id.otplay, 9);
        sViewsWithIds.put(in.here.volvo.android.R.id.ed_otp1, 10);
        sViewsWithIds.put(in.here.volvo.android.R.id.ed_otp2, 11);
        sViewsWithIds.put(in.here.volvo.android.R.id.ed_otp3, 12);
        sViewsWithIds.put(in.here.volvo.android.R.id.ed_otp4, 13);
        sViewsWithIds.put(in.here.volvo.android.R.id.ed_otp5, 14);
        sViewsWithIds.put(in.here.volvo.android.R.id.ed_otp6, 15);
        sViewsWithIds.put(in.here.volvo.android.R.id.text_resend_otp_vali, 16);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvNotNumber_val, 17);
        sViewsWithIds.put(in.here.volvo.android.R.id.ll2, 18);
        sViewsWithIds.put(in.here.volvo.android.R.id.btnEicherFinalsub, 19);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_new_sinup_vali2, 20);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvNew_help_vali2, 21);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityValidateThirdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root in slot 0 plus 21 ids numbered 1 to 21. A new id in the table needs a
        // matching increase here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityValidateThirdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order. The first comes from slot 19, edOtp1
        // to edOtp6 from slots 10 to 15 in order, and the last from slot 5. Table slots and these
        // indexes must stay in step. The 0 means no observed local fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it, so the binding can
        // later be looked up from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set here. Any nonzero value, including the all-bits-set starting
                // value, counts as pending.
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
        // There are no variable fields to store, so the arguments go unused and the result is true
        // for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so no change is observed and the answer is false.
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing the bindings only resets the flags to
            // zero, which ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
