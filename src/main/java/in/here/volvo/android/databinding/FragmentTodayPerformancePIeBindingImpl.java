/*
 * Connects the views of the today-performance pie layout to its binding class, and runs a rebind
 * cycle that has no data to apply. The constructor walks the inflated tree once with mapBindings.
 * That call uses the static id table to put each view into a fixed slot of a 14-element array, and
 * the slots are then passed to the superclass in its parameter order. invalidateAll,
 * hasPendingBindings and executeBindings share the mDirtyFlags word. The constructor marks it
 * dirty and schedules a rebind, and executeBindings only clears it.
 */
package in.here.volvo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public class FragmentTodayPerformancePIeBindingImpl extends FragmentTodayPerformancePIeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its array slot. Slots 0 and 1 are not listed because the root frame
        // and the inner linear layout are found by their layout tags instead. For example,
        // pieChart lands in bindings[6], which is the sixth view argument passed to super below.
        sViewsWithIds.put(in.here.volvo.android.R.id.cardTodayPerformance, 2);
        sViewsWithIds.put(R.id.ivCurrentFuel, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_current_date, 4);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_current_time, 5);
        sViewsWithIds.put(R.id.pieChart, 6);
        sViewsWithIds.put(R.id.greencircle222, 7);
        sViewsWithIds.put(R.id.pie_low, 8);
        sViewsWithIds.put(R.id.bluecir1111, 9);
        sViewsWithIds.put(R.id.pie_moderate, 10);
        sViewsWithIds.put(R.id.red_pie, 11);
        sViewsWithIds.put(R.id.pie_adaquate, 12);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvViewDetails, 13);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to the single
     * pending bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTodayPerformancePIeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the highest slot in the table (13), so every mapped index fits in
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentTodayPerformancePIeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.github.mikephil.charting.charts.PieChart) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that was used to locate this view, so the tag does not stay on the view
        // after mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the binding to the root view so it can later be found from that view.
        setRootTag(root);
        // Marks the binding dirty and requests the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the flag consistent between invalidate calls and executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields nothing can change, so no rebind is ever requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate. Resetting the flags to 0 is what makes
        // hasPendingBindings return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
