/*
 * Holds the views of a layout rooted in a ScrollView: 26 children found by id, including an edit
 * text, a radio group with three radio buttons, several image views and several text views. The
 * public constructor walks the tree once through mapBindings, the private one casts every slot to
 * the type the parent constructor expects, and construction ends with invalidateAll. After that,
 * rebinds only clear a dirty flag, since the binding sets no values on its views.
 */
package in.here.volvo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.here.volvo.android.R;

public class ActivityNewSignupBindingImpl extends ActivityNewSignupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.LL and R.id.ll are separate ids with separate slots, 1 and 12. All 26 entries must
        // stay in the order the parent constructor lists its views.
        sViewsWithIds.put(R.id.LL, 1);
        sViewsWithIds.put(R.id.appversion, 2);
        sViewsWithIds.put(R.id.btnSingIn, 3);
        sViewsWithIds.put(R.id.btnSinup, 4);
        sViewsWithIds.put(R.id.cbSinup1, 5);
        sViewsWithIds.put(R.id.cbSinupCheck, 6);
        sViewsWithIds.put(R.id.cbSinupUncheck, 7);
        sViewsWithIds.put(R.id.ccp1, 8);
        sViewsWithIds.put(R.id.crossSinup, 9);
        sViewsWithIds.put(R.id.ed_mobile, 10);
        sViewsWithIds.put(R.id.gg, 11);
        sViewsWithIds.put(R.id.ll, 12);
        sViewsWithIds.put(R.id.ll1, 13);
        sViewsWithIds.put(R.id.radioGroup, 14);
        sViewsWithIds.put(R.id.rb_eicherliveid, 15);
        sViewsWithIds.put(R.id.rbmobile, 16);
        sViewsWithIds.put(R.id.rbregisno, 17);
        sViewsWithIds.put(R.id.rlCustomer, 18);
        sViewsWithIds.put(R.id.signIn1, 19);
        sViewsWithIds.put(R.id.signIn2, 20);
        sViewsWithIds.put(R.id.tvChangeLanguageSignup, 21);
        sViewsWithIds.put(R.id.tvHowToSignupSinup, 22);
        sViewsWithIds.put(R.id.tvSignin, 23);
        sViewsWithIds.put(R.id.tvTerms, 24);
        sViewsWithIds.put(R.id.tvUpperText, 25);
        sViewsWithIds.put(R.id.viiew, 26);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityNewSignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 covers slot 0 for the root and slots 1 to 26 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityNewSignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. With none registered, onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.view.View) bindings[26]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's tag is cleared before setRootTag links the root back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses. Setting it and calling requestRebind
                // queues executeBindings rather than running it at once.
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
        // Every variable id is accepted and reported as set, yet nothing is stored.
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
            // Clearing under the same lock as invalidateAll means a concurrent invalidate either
            // lands before this reset and is wiped by it, or lands after and leaves the flag set
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
