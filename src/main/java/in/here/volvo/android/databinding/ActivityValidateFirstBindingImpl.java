/*
 * Connects the validate-first layout's views to the typed fields declared by
 * ActivityValidateFirstBinding. A static table gives each view id a slot number. The public
 * constructor has the base class walk the inflated tree into an array indexed by those slots, and
 * the private constructor casts each slot into its field. The dirty-flag methods then run a rebind
 * cycle that only clears a flag, because the class has no variables or observed fields to bind.
 */
package in.here.volvo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.here.volvo.android.R;

public class ActivityValidateFirstBindingImpl extends ActivityValidateFirstBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 is left for the root ScrollView, which the constructor
        // reads from bindings[0] and which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.here.volvo.android.R.id.ll, 1);
        sViewsWithIds.put(R.id.main1, 2);
        sViewsWithIds.put(R.id.tv_main_header, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_main_header1, 4);
        sViewsWithIds.put(R.id.tvphone, 5);
        sViewsWithIds.put(R.id.tvemail, 6);
        sViewsWithIds.put(R.id.tvalidate, 7);
        sViewsWithIds.put(R.id.tv_main_header2, 8);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvForgotPassword, 9);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvMob, 10);
        sViewsWithIds.put(R.id.edOTPnumber, 11);
        sViewsWithIds.put(R.id.main2, 12);
        sViewsWithIds.put(in.here.volvo.android.R.id.btnEicherSkip, 13);
        sViewsWithIds.put(R.id.main3, 14);
        sViewsWithIds.put(in.here.volvo.android.R.id.btnEicherSubmitt, 15);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_new_sinupvali, 16);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvNew_helpvali, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityValidateFirstBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 is the array size: slot 0 for the root plus the 17 ids above, numbered 1 to
        // 17. Adding a view needs both a new table entry and a larger count. sIncludes is null, so
        // no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityValidateFirstBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example, the
        // first argument comes from slot 13 and the third, the edit text, from slot 11. A slot
        // changed in the table must be changed here too. The 0 tells the base class there are no
        // observed local fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view, so the
        // binding can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings is true from the
        // moment construction ends until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. Any nonzero value, including the all-bits-set starting
                // value, means a rebind is pending.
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
        // The class has no variable fields, so the id and object are ignored and every call
        // reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Construction registered zero local fields, so no observed field can change and this
        // returns false.
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so running the bindings only clears the flags.
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
