/*
 * Concrete binding for the final signup layout: nine views are located by id into slots 1 to 9 of
 * a ten-slot array, the root linear layout takes slot 0, and the constructor passes the slots to
 * the base class in its parameter order. No variables, includes or observed fields exist, so one
 * dirty bit just marks the initial bind and executeBindings clears it without touching any view.
 */
package in.here.volvo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public class ActivityFinalSinupDoneBindingImpl extends ActivityFinalSinupDoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(in.here.volvo.android.R.id.ll, 1);
        // R here is the imported in.here.volvo.android.R, the same class as the fully qualified
        // one used on the line above.
        sViewsWithIds.put(R.id.lldialogpasswordSet, 2);
        sViewsWithIds.put(R.id.tv_main_header2, 3);
        sViewsWithIds.put(R.id.tviid, 4);
        sViewsWithIds.put(R.id.btnProcceddash, 5);
        sViewsWithIds.put(R.id.howToLay, 6);
        sViewsWithIds.put(R.id.tvHowToSignupRegFinal, 7);
        sViewsWithIds.put(R.id.tvChangeLanguageFinal, 8);
        sViewsWithIds.put(R.id.appversion, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFinalSinupDoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 for the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityFinalSinupDoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, so slot 9 comes first; the 0
        // means no observed fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on root so a later bind on the same view finds it, and
        // invalidateAll then schedules the first pass.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing else to bind, so after this hasPendingBindings stays false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
