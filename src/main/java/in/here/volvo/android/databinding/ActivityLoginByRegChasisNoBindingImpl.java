/*
 * Concrete binding for the login layout. It maps view IDs to slots in an array, lets mapBindings
 * fill that array from the inflated tree, then passes the slots to the parent constructor in the
 * parent's parameter order. The layout binds no variables and watches no observable fields, so the
 * rebind cycle tracks a single dirty bit in mDirtyFlags. invalidateAll sets that bit and calls
 * requestRebind, which schedules executeBindings, and executeBindings clears the bit without
 * touching any view. Every read and write of mDirtyFlags is done under synchronized(this).
 */
package in.here.volvo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.here.volvo.android.R;

public class ActivityLoginByRegChasisNoBindingImpl extends ActivityLoginByRegChasisNoBinding  {

    /**
     * Set to null below: no included binding layouts are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id values to indices in the bindings array. Slot 0 holds the root ScrollView, which
     * needs no entry, so the indices run from 1 to 28.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.ll1, 2);
        sViewsWithIds.put(R.id.LL, 3);
        sViewsWithIds.put(R.id.radioGroupChesis, 4);
        sViewsWithIds.put(R.id.rbmobileChesis, 5);
        sViewsWithIds.put(R.id.rb_eicherliveid, 6);
        sViewsWithIds.put(R.id.rb_regisno_chesis, 7);
        sViewsWithIds.put(R.id.llyes, 8);
        sViewsWithIds.put(R.id.iv_regno, 9);
        sViewsWithIds.put(R.id.llno, 10);
        sViewsWithIds.put(R.id.iv_chasisno, 11);
        sViewsWithIds.put(R.id.gg, 12);
        sViewsWithIds.put(R.id.edtext, 13);
        sViewsWithIds.put(R.id.cross_chassy, 14);
        sViewsWithIds.put(R.id.btnrgnosub, 15);
        sViewsWithIds.put(R.id.cb_sinup_uncheck, 16);
        sViewsWithIds.put(R.id.cb_sinup_check, 17);
        sViewsWithIds.put(R.id.cb_sinup1, 18);
        sViewsWithIds.put(R.id.tvTerms, 19);
        sViewsWithIds.put(R.id.btn_SingIn_Fromchesis, 20);
        sViewsWithIds.put(R.id.tv_how_to_signup_reg, 21);
        sViewsWithIds.put(R.id.tv_change_language_login_reg, 22);
        sViewsWithIds.put(R.id.tvSignin, 23);
        sViewsWithIds.put(R.id.signIn1, 24);
        sViewsWithIds.put(R.id.signIn2, 25);
        sViewsWithIds.put(R.id.appversion, 26);
        sViewsWithIds.put(R.id.tv_newSinup, 27);
        sViewsWithIds.put(R.id.tv_new_help, 28);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityLoginByRegChasisNoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array size: the root at 0 plus the 28 mapped IDs. mapBindings walks the tree
        // under root and puts each view whose ID is in sViewsWithIds at that ID's index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityLoginByRegChasisNoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, LL comes
        // first and takes bindings[3] because R.id.LL maps to 3, and appversion comes next with
        // bindings[26]. Changing the map without changing these casts would put a view in the
        // wrong field or throw ClassCastException. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            );
        // The root ScrollView gets no public field; only this class keeps a reference to it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so the root view can later be resolved back to this
        // instance.
        setRootTag(root);
        // Sets the dirty bit right away, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because only bit 0 is ever used.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released. It schedules executeBindings instead of running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, because invalidateAll sets the flag to 1. It stays true
            // until executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every variableId reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are watched, so a change never triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag: there is no expression to evaluate and no view to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
