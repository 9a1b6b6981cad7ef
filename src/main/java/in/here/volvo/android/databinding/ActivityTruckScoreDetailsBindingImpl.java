/*
 * Concrete binding for activity_truck_score_details that finds its views in one pass and keeps the
 * included toolbar binding in step with itself. Static tables tell mapBindings which array slot
 * each view goes into. The private constructor casts those slots into the parent's fields,
 * registers the toolbar as a contained binding and marks everything dirty. A long of dirty flags,
 * guarded by synchronized(this), records pending work. invalidateAll, setLifecycleOwner and
 * onFieldChange pass work to the toolbar or react to it, and executeBindings clears the flags and
 * then runs the toolbar's bindings.
 */
package in.here.volvo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityTruckScoreDetailsBindingImpl extends ActivityTruckScoreDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots, indices 0 to 7: the root, an inner LinearLayout, two cards, the toolbar
        // binding, the segmented control and two spinners.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The layout in slot 0 includes layout_common_toolbar, and its binding is stored in slot
        // 4, which the constructor casts to LayoutCommonToolbarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_toolbar"},
            new int[] {4},
            new int[] {in.here.volvo.android.R.layout.layout_common_toolbar});
        // Maps view ids to slots; slots 0 and 1 have no id entry and are reached through their
        // tags, which the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.here.volvo.android.R.id.idCard11, 2);
        sViewsWithIds.put(in.here.volvo.android.R.id.idCard22, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.segmented_control, 5);
        sViewsWithIds.put(in.here.volvo.android.R.id.spnrVeh1, 6);
        sViewsWithIds.put(in.here.volvo.android.R.id.spnrVeh2, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityTruckScoreDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 8-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTruckScoreDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the toolbar binding is the one observed field, handled as
        // localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (in.here.volvo.android.databinding.LayoutCommonToolbarBinding) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl) bindings[5]
            , (com.skydoves.powerspinner.PowerSpinnerView) bindings[6]
            , (com.skydoves.powerspinner.PowerSpinnerView) bindings[7]
            );
        // Registers the toolbar as a child binding so that its changes reach onFieldChange.
        setContainedBinding(this.idActionBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were needed only for mapBindings' lookup and are cleared once the views are
        // held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on root so that later DataBindingUtil lookups of that view return
        // it.
        setRootTag(root);
        // Must come after every field is assigned, because it touches idActionBar and schedules
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full rebind; onChangeIdActionBar uses bit 0x1.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the toolbar too, so that its views are rebound on the next pass as well.
        idActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's flags under the lock first, then asks the toolbar outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (idActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is routed to setViewModel; any other id leaves the binding untouched
        // and returns false.
        if (1 == variableId) {
            setViewModel((in.here.volvo.android.productivityservices.perfom_excel.PerformExcelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable in.here.volvo.android.productivityservices.perfom_excel.PerformExcelViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and requestRebind is not called.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same lifecycle owner as this binding.
        idActionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar; any other id returns false, meaning nothing needs
        // rebinding.
        switch (localFieldId) {
            case 0 :
                return onChangeIdActionBar((in.here.volvo.android.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdActionBar(in.here.volvo.android.databinding.LayoutCommonToolbarBinding IdActionBar, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means all of the toolbar's properties changed: bit 0x1 is set, and
            // returning true requests a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the toolbar runs, so a change arriving during the pass sets
            // fresh bits instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings now, as part of this pass.
        executeBindingsOn(idActionBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
