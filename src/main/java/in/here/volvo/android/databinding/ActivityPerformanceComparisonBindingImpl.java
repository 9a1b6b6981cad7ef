/*
 * Concrete binding for activity_performance_comparison. A static table assigns slots 2 to 36 to
 * the 35 id'd views, and the public constructor has mapBindings fill a 37-slot array. The private
 * constructor passes those slots to the parent in its alphabetical parameter order and keeps slots
 * 0 and 1 for two private views. No variables or expressions are bound, so the dirty flag only
 * marks a pending pass, and executeBindings does nothing but clear it.
 */
package in.here.volvo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPerformanceComparisonBindingImpl extends ActivityPerformanceComparisonBinding {

    /**
     * Null because no included layout gets its own binding, so mapBindings resolves only the ids
     * in the table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id values to slot indices; slots 0 and 1 have no id entry here and hold the root
     * RelativeLayout and a LinearLayout, which are kept privately.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(in.here.volvo.android.R.id.headerLayout, 2);
        sViewsWithIds.put(in.here.volvo.android.R.id.speed_band, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.m_booster, 4);
        sViewsWithIds.put(in.here.volvo.android.R.id.cardGearUtil, 5);
        sViewsWithIds.put(in.here.volvo.android.R.id.bottomView, 6);
        sViewsWithIds.put(in.here.volvo.android.R.id.linerFilter, 7);
        sViewsWithIds.put(in.here.volvo.android.R.id.btnFilter, 8);
        sViewsWithIds.put(in.here.volvo.android.R.id.fv_textview, 9);
        sViewsWithIds.put(in.here.volvo.android.R.id.period1Textview, 10);
        sViewsWithIds.put(in.here.volvo.android.R.id.sv_textview, 11);
        sViewsWithIds.put(in.here.volvo.android.R.id.period2Textview, 12);
        sViewsWithIds.put(in.here.volvo.android.R.id.nestedScroll, 13);
        sViewsWithIds.put(in.here.volvo.android.R.id.rlLegacy, 14);
        sViewsWithIds.put(in.here.volvo.android.R.id.info_legacy, 15);
        sViewsWithIds.put(in.here.volvo.android.R.id.first_card, 16);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_firstVehicle_regNo, 17);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_secondVehicle_regNo, 18);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_firstVehicleDistance, 19);
        sViewsWithIds.put(in.here.volvo.android.R.id.img, 20);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_lable_totalDistance, 21);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_secondVehicleDistance, 22);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_fv_Hr, 23);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_fv_lable_hr, 24);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_fv_colon, 25);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_fv_min, 26);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_fv_lable_min, 27);
        sViewsWithIds.put(in.here.volvo.android.R.id.img2, 28);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_sv_Hr, 29);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_sv_lable_hr, 30);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_sv_colon, 31);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_sv_min, 32);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_sv_lable_min, 33);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_fv_fuelLitter, 34);
        sViewsWithIds.put(in.here.volvo.android.R.id.img3, 35);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_sv_fuelLitter, 36);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 1 of the mapped array; like mboundView0, it is not exposed as a public field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * 37 slots are the 35 id'd views in slots 2 to 36 plus the two private views in slots 0 and 1.
     */
    public ActivityPerformanceComparisonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument takes its slot from the table. headerLayout, mapped to 2, is the sixth view
     * argument because bottomView (6), btnFilter (8), cardGearUtil (5), firstCard (16) and
     * fvTextview (9) come before it alphabetically. A mismatched index casts the wrong view: this
     * fails with ClassCastException when the types differ, and silently swaps the two views when
     * they match.
     */
    private ActivityPerformanceComparisonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.view.View) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Both private views have their binding tags cleared once mapped; setRootTag then stores
        // this binding on the root, so a later bind on the same tree returns it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones field default with 0x1 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Under the lock, a single bit marks the whole layout dirty; requestRebind then schedules the
     * pass that reaches executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or invalidateAll until executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No layout variables exist, so the id and value are ignored and true is returned for each
     * call.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, so field changes never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate; zeroing the flags under the lock ends the pending
     * state that hasPendingBindings reports.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
