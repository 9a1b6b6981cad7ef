/*
 * Binds the sidebar layout's views to typed fields: a static table gives each view id a slot in
 * the array that mapBindings fills from the inflated tree, and the private constructor hands those
 * slots to the superclass in its parameter order. The layout declares no variables or observed
 * fields, so the dirty-flag cycle does no view work: invalidateAll sets one flag and requests a
 * rebind, and executeBindings just clears it. Every read and write of mDirtyFlags holds this
 * object's lock.
 */
package in.here.volvo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SidebarContentBindingImpl extends SidebarContentBinding  {

    /**
     * Null because the layout pulls in no other layouts through include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; slot 0 is kept for the root view, so
     * entries run from 1 to 31.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.here.volvo.android.R.id.ll_profile_layout, 1);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivProfilePic, 2);
        sViewsWithIds.put(in.here.volvo.android.R.id.rledit, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvedit, 4);
        sViewsWithIds.put(in.here.volvo.android.R.id.rlProfile, 5);
        sViewsWithIds.put(in.here.volvo.android.R.id.main_profile_name, 6);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_mobile_name, 7);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvMangaeVehicle, 8);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvUseraccount, 9);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvLocator, 10);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvproductCat, 11);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvversion, 12);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvpolicy, 13);
        sViewsWithIds.put(in.here.volvo.android.R.id.c_close, 14);
        sViewsWithIds.put(in.here.volvo.android.R.id.eCabinateView, 15);
        sViewsWithIds.put(in.here.volvo.android.R.id.lleCabinet, 16);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvComplaint, 17);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvDemergency, 18);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvDhelp, 19);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvDmmanual, 20);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvembg, 21);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvComplaintModule, 22);
        sViewsWithIds.put(in.here.volvo.android.R.id.llTutorial, 23);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvTutorial, 24);
        sViewsWithIds.put(in.here.volvo.android.R.id.changeLanguagelayout, 25);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvfaq, 26);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvTC, 27);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvTerms, 28);
        sViewsWithIds.put(in.here.volvo.android.R.id.kkk, 29);
        sViewsWithIds.put(in.here.volvo.android.R.id.rlbotom, 30);
        sViewsWithIds.put(in.here.volvo.android.R.id.button3, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SidebarContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 32 slots, one more than the highest index, 31, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private SidebarContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order and casts must match both the slot numbers above and the superclass
        // constructor: button3 at slot 31 goes first as an AppCompatTextView, and c_close at slot
        // 14 second as an AppCompatImageView. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Slot 0 is the root RelativeLayout, which has no entry in sViewsWithIds and is kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view after its layout tag is cleared above.
        setRootTag(root);
        // Makes hasPendingBindings report true until the first executeBindings runs.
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
            // True from construction or any invalidateAll call until executeBindings resets the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored and every id gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, a rebind only resets the flags and views keep their inflated
            // state.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change schedules a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
