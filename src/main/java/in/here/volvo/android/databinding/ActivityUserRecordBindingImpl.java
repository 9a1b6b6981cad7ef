/*
 * Concrete binding for activity_user_record that locates its 20 views once and then has nothing to
 * bind. A static id-to-slot table lets mapBindings fill a 20-slot array in a single walk of the
 * view tree. The private constructor casts each slot into the matching parent field. It then
 * clears the root's tag, links the binding to root and marks it dirty. With no variables and no
 * observed fields, a binding pass only clears the dirty flags.
 */
package in.here.volvo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityUserRecordBindingImpl extends ActivityUserRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so the array holds plain views only.
        sIncludes = null;
        // Slots 1 to 19 are filled by view id; slot 0, the ScrollView root, has no id entry and is
        // found through its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.here.volvo.android.R.id.ivBackUserRecord, 1);
        sViewsWithIds.put(in.here.volvo.android.R.id.ll, 2);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_main_headerUpper, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.layoutNumber, 4);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvNumber, 5);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvNumberValue, 6);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_main_header, 7);
        sViewsWithIds.put(in.here.volvo.android.R.id.llyes1, 8);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivmale, 9);
        sViewsWithIds.put(in.here.volvo.android.R.id.llno1, 10);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivFemale, 11);
        sViewsWithIds.put(in.here.volvo.android.R.id.btnEicherSubmitRecord, 12);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_new_sinup_record, 13);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvNew_help_record, 14);
        sViewsWithIds.put(in.here.volvo.android.R.id.btnSingInRecord, 15);
        sViewsWithIds.put(in.here.volvo.android.R.id.langsignScreen, 16);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvHowToSignupRecord, 17);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvChangeLanguage, 18);
        sViewsWithIds.put(in.here.volvo.android.R.id.appversionRecord, 19);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityUserRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: index 0 is the root ScrollView and 1 to 19 follow the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityUserRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange handles no ids.
        // Arguments follow the parent's parameter order, not slot order, so for example slot 19
        // goes to appversionRecord and slot 12 to btnEicherSubmitRecord.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The tag was needed only for mapBindings to find the root, so it is cleared afterwards.
        this.mboundView0.setTag(null);
        // Links this binding to root so that DataBindingUtil lookups of that view return it.
        setRootTag(root);
        // Sets the single dirty bit and schedules a binding pass, which here only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is assigned for any id; the value is true whatever variableId is passed.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every call returns false and requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since no view here takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
