/*
 * Concrete binding for activity_payment_webview. A static table maps each id'd view to a slot. The
 * public constructor has mapBindings walk the inflated tree into a 17-slot array, and the private
 * constructor hands those slots to the parent in its parameter order. The layout binds no
 * variables or expressions, so the dirty flag only records that a pass is pending, and
 * executeBindings merely clears it.
 */
package in.here.volvo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPaymentWebviewBindingImpl extends ActivityPaymentWebviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are R.id values and values are slot indices 1 to 16 in the array that mapBindings
     * fills; slot 0 is left for the root layout, which has no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(in.here.volvo.android.R.id.headerLayout, 1);
        sViewsWithIds.put(in.here.volvo.android.R.id.webviewForPaymentPage, 2);
        sViewsWithIds.put(in.here.volvo.android.R.id.ll_payment_success, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.ll, 4);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivTick, 5);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvPayment, 6);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvTxnId, 7);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_price, 8);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_invoice, 9);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvOkk, 10);
        sViewsWithIds.put(in.here.volvo.android.R.id.ll_payment_failure, 11);
        sViewsWithIds.put(in.here.volvo.android.R.id.ll_fail, 12);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivFail, 13);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvPaymentFail, 14);
        sViewsWithIds.put(in.here.volvo.android.R.id.tv_invoice_fail, 15);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvRetry, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * 17 is the slot count: the root in slot 0 plus the 16 ids in the table; because sIncludes is
     * null, no nested bindings are created.
     */
    public ActivityPaymentWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are reordered to match the parent's alphabetical parameters: ivFail is the second view
     * argument but sits in slot 13, and webviewForPaymentPage is the last argument but sits in
     * slot 2. A local field count of 0 means no observable fields are tracked.
     */
    private ActivityPaymentWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's binding tag is cleared once mapping has found it; setRootTag then records
        // this binding on the root view, so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x1 and schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Sets the single flag bit under the lock, then requestRebind schedules a pass that ends in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or invalidateAll until executeBindings resets the flags to 0.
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
     * The layout declares no variables, so nothing is stored and every id is reported as accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to evaluate; clearing the flags under the same lock is what makes
     * hasPendingBindings return false.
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
