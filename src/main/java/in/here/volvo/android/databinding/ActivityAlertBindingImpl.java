/*
 * Concrete binding for activity_alert. It finds the thirteen named views in one pass over the
 * inflated tree and hands them to the parent constructor. The layout binds no variables or
 * observed fields, so the rebind cycle only sets and clears a dirty flag: construction calls
 * invalidateAll, which marks the flag and schedules a rebind, and executeBindings resets it.
 */
package in.here.volvo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.dhaval2404.imagepicker.R;

public class ActivityAlertBindingImpl extends ActivityAlertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so 13 views
        // plus the root need the 14 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(in.here.volvo.android.R.id.iv_back, 2);
        sViewsWithIds.put(in.here.volvo.android.R.id.ll1, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivtruck, 4);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv1, 5);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvService_date, 6);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvService_km, 7);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvlastservice, 8);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvServiecDate, 9);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv, 10);
        sViewsWithIds.put(in.here.volvo.android.R.id.circularProgressbar, 11);
        sViewsWithIds.put(in.here.volvo.android.R.id.cardview2, 12);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvbookservice, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 14-entry Object array according to
        // sViewsWithIds. sIncludes is null, so no included layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes must line up with sViewsWithIds: iv_back was put at 2, so bindings[2] becomes
        // ivBack, and tvService_date at 6 becomes tvServiceDate. The 0 is the count of observed
        // local fields.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag now that the views are found; setRootTag then links root
        // back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no separate expressions to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock the writers use, so a change made on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so running the bindings only marks them done, and
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
