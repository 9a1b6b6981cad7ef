/*
 * Connects the views of the refill-and-drain layout to the binding fields declared by its
 * superclass. The constructor calls mapBindings, which walks the view tree once and uses the
 * static id table to place each view into one slot of a 23-element array. The slots are then cast
 * and passed to the superclass in its parameter order. The two tagged containers in slots 0 and 1
 * are kept privately. The dirty-flag methods share mDirtyFlags: the constructor marks it dirty and
 * schedules a rebind, and executeBindings only clears it, because the layout has no variables.
 */
package in.here.volvo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public class FragmentTodayPerformanceRifillDrainBindingImpl extends FragmentTodayPerformanceRifillDrainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view_separator_line takes slot 2, yet it is the last view argument below. The arguments
        // follow the superclass parameter order, not slot order.
        sViewsWithIds.put(R.id.view_separator_line, 2);
        sViewsWithIds.put(in.here.volvo.android.R.id.cardTodayPerformance, 3);
        sViewsWithIds.put(R.id.llHeadingFuelSummary, 4);
        sViewsWithIds.put(R.id.ivFuelSummary, 5);
        sViewsWithIds.put(R.id.lldate, 6);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_current_date, 7);
        sViewsWithIds.put(R.id.LL, 8);
        sViewsWithIds.put(R.id.llTabRefill, 9);
        sViewsWithIds.put(R.id.tvRefill, 10);
        sViewsWithIds.put(R.id.tvRefillCount, 11);
        sViewsWithIds.put(R.id.llTabDrain, 12);
        sViewsWithIds.put(R.id.tvDrain, 13);
        sViewsWithIds.put(R.id.tvDrainCount, 14);
        sViewsWithIds.put(in.here.volvo.android.R.id.ll_refill_and_drain, 15);
        sViewsWithIds.put(in.here.volvo.android.R.id.ll, 16);
        sViewsWithIds.put(R.id.tv_fuel_refill_cnt, 17);
        sViewsWithIds.put(in.here.volvo.android.R.id.view, 18);
        sViewsWithIds.put(R.id.tv_drain_cnt, 19);
        sViewsWithIds.put(R.id.rv_refill_drain, 20);
        sViewsWithIds.put(R.id.rlNoData, 21);
        // tv_view_detail takes slot 22, the highest in the table, which is why mapBindings is
        // asked for 23 slots.
        sViewsWithIds.put(R.id.tv_view_detail, 22);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to the single
     * pending bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTodayPerformanceRifillDrainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentTodayPerformanceRifillDrainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable fields. The casts must match the field types, so swapping
        // two slots of different view types would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Slots 0 and 1 were found by their layout tags, and clearing those tags leaves the views
        // untagged after mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links this binding to the root view so the binding can later be retrieved from it.
        setRootTag(root);
        // Sets the pending bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps the flag consistent between this write and the clearing in
                // executeBindings.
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
        // No variables are declared, so any id is accepted, nothing is stored, and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind. Resetting the flags to 0 makes hasPendingBindings report
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
