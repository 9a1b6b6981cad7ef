/*
 * Connects a charge-level screen's inflated view tree to typed fields, with no data variables and
 * no observed fields. At construction, mapBindings walks the layout once and fills a 20-slot
 * array, and the superclass constructor turns that array into public view fields. The constructor
 * then clears marker tags, records this binding on the root and marks it dirty. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty-flag word under the instance lock:
 * invalidation sets it and schedules a rebind, and executeBindings only clears it because nothing
 * in this layout is bound to expressions.
 */
package in.here.volvo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.here.volvo.android.R;

public class ActivityCurrentChargeLevelBindingImpl extends ActivityCurrentChargeLevelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view IDs to array slots for views that are found by ID rather than by a binding
        // tag; slot 0 is the root and slot 1, the top layout, is found by its tag. The highest
        // slot here is 19, which is why mapBindings is asked for 20 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(in.here.volvo.android.R.id.headerLayout, 2);
        sViewsWithIds.put(in.here.volvo.android.R.id.bottomView, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.cv_below, 4);
        sViewsWithIds.put(R.id.ll_below, 5);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_below_count, 6);
        sViewsWithIds.put(in.here.volvo.android.R.id.viewBelow, 7);
        sViewsWithIds.put(in.here.volvo.android.R.id.cv_between, 8);
        sViewsWithIds.put(R.id.ll_between, 9);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_between_count, 10);
        sViewsWithIds.put(in.here.volvo.android.R.id.viewbetWeen, 11);
        sViewsWithIds.put(in.here.volvo.android.R.id.cv_above, 12);
        sViewsWithIds.put(R.id.ll_above, 13);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_above_count, 14);
        sViewsWithIds.put(in.here.volvo.android.R.id.viewabove, 15);
        sViewsWithIds.put(in.here.volvo.android.R.id.ll_filter_msg, 16);
        sViewsWithIds.put(R.id.text_Total, 17);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvTotal, 18);
        sViewsWithIds.put(in.here.volvo.android.R.id.id_RecyclerView, 19);
    }
    /**
     * The root RelativeLayout from slot 0 is kept here only so its tag can be cleared, since no
     * public field holds it.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts with every bit set, so the binding reads as dirty even before the constructor's
     * invalidateAll narrows the flags to one bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityCurrentChargeLevelBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityCurrentChargeLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the field it fills, so an ID entry that points at a
        // view of another type fails here with a ClassCastException; for example, tv_above_count
        // lands in slot 14 and must be an AppCompatTextView.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (CardView) bindings[12]
            , (CardView) bindings[4]
            , (CardView) bindings[8]
            , (View) bindings[2]
            , (RecyclerView) bindings[19]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[1]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[18]
            , (View) bindings[7]
            , (View) bindings[15]
            , (View) bindings[11]
            );
        // Clears the marker tag that mapBindings read to place this view in slot 1, now that the
        // slot is filled.
        this.llTopLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; the flags read zero only after
            // executeBindings has run.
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
        // The local field count is 0, so no observed field exists that could mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole rebind, because the layout has no expressions to
            // apply.
            mDirtyFlags = 0;
        }
    }
}
