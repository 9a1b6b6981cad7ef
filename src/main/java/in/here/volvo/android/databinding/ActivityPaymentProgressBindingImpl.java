/*
 * Concrete binding for activity_payment_progress. A static table maps forty-six widget ids to
 * slots 1 to 46, and mapBindings fills a 47-slot array from the inflated tree, with the root
 * RelativeLayout in slot 0. The private constructor casts each slot and passes it to the abstract
 * parent. The layout has no variables or observable fields, so the binding keeps only one dirty
 * bit: construction sets it, requestRebind schedules executeBindings, and that method clears the
 * bit without touching any view.
 */
package in.here.volvo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

public class ActivityPaymentProgressBindingImpl extends ActivityPaymentProgressBinding {
  /**
   * No included layouts, so mapBindings resolves no include entries.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Worked example of one slot: R.id.btn_apply_coupan is put at slot 29, mapBindings stores that
   * button in bindings[29], and the first argument of the super call reads bindings[29] into
   * btnApplyCoupan. A new id needs the next free slot, which is 47, plus a larger count and a new
   * cast.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.headerLayout, 1);
    sViewsWithIds.put(R.id.rv_payment_card, 2);
    sViewsWithIds.put(R.id.cv_stop_now, 3);
    sViewsWithIds.put(R.id.lllayout, 4);
    sViewsWithIds.put(R.id.spnr_duration, 5);
    sViewsWithIds.put(R.id.tv_total_vehicles, 6);
    sViewsWithIds.put(R.id.tv_per_vehicle, 7);
    sViewsWithIds.put(R.id.tv_tot_vehicles, 8);
    sViewsWithIds.put(R.id.tv_per_vehi_cost, 9);
    sViewsWithIds.put(R.id.tv_base_price, 10);
    sViewsWithIds.put(R.id.rl_igst, 11);
    sViewsWithIds.put(R.id.tv_igst_label, 12);
    sViewsWithIds.put(R.id.tv_igst, 13);
    sViewsWithIds.put(R.id.ll_sgst_cgst, 14);
    sViewsWithIds.put(R.id.tv_sgst_label, 15);
    sViewsWithIds.put(R.id.tv_sgst, 16);
    sViewsWithIds.put(R.id.tv_cgst_label, 17);
    sViewsWithIds.put(R.id.tv_cgst, 18);
    sViewsWithIds.put(R.id.ll_discount_coupon, 19);
    sViewsWithIds.put(R.id.rl_dis_amount, 20);
    sViewsWithIds.put(R.id.tv_coupan_label, 21);
    sViewsWithIds.put(R.id.tv_dis_amount, 22);
    sViewsWithIds.put(R.id.rl_after_dis, 23);
    sViewsWithIds.put(R.id.tv_after_dis_label, 24);
    sViewsWithIds.put(R.id.tv_after_dis_amount, 25);
    sViewsWithIds.put(R.id.tv_total_cost, 26);
    sViewsWithIds.put(R.id.rl_search, 27);
    sViewsWithIds.put(R.id.et_search_vehicle_map, 28);
    sViewsWithIds.put(R.id.btn_apply_coupan, 29);
    sViewsWithIds.put(R.id.tv_coupan_text, 30);
    sViewsWithIds.put(R.id.rl_proceed, 31);
    sViewsWithIds.put(R.id.d_payProceed, 32);
    sViewsWithIds.put(R.id.ll_payment_success_offline, 33);
    sViewsWithIds.put(R.id.ll, 34);
    sViewsWithIds.put(R.id.ivTick, 35);
    sViewsWithIds.put(R.id.tvPaymentOffline, 36);
    sViewsWithIds.put(R.id.tvTxnIdOffline, 37);
    sViewsWithIds.put(R.id.tv_price_offline, 38);
    sViewsWithIds.put(R.id.tv_invoiceOffline, 39);
    sViewsWithIds.put(R.id.tvOfflineOkk, 40);
    sViewsWithIds.put(R.id.ll_payment_failure_offline, 41);
    sViewsWithIds.put(R.id.ll_fail, 42);
    sViewsWithIds.put(R.id.ivFail, 43);
    sViewsWithIds.put(R.id.tvPaymentFail, 44);
    sViewsWithIds.put(R.id.tv_invoice_fail, 45);
    sViewsWithIds.put(R.id.tvOfflineRetry, 46);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityPaymentProgressBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 47 is the highest slot, 46, plus one for the root at slot 0; a smaller count would leave
    // the last views without a slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
  }
  private ActivityPaymentProgressBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the parent constructor's parameter order, not slot order, and each cast must
    // match the parent field type; slot 30, for example, is cast to plain TextView. The 0 means no
    // observable fields are tracked.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[29]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (androidx.appcompat.widget.AppCompatButton) bindings[32]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[28]
        , (android.view.View) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
        , (android.widget.RelativeLayout) bindings[34]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.RelativeLayout) bindings[42]
        , (android.widget.LinearLayout) bindings[41]
        , (android.widget.LinearLayout) bindings[33]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.widget.RelativeLayout) bindings[20]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[31]
        , (android.widget.RelativeLayout) bindings[27]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.skydoves.powerspinner.PowerSpinnerView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (android.widget.TextView) bindings[30]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
        );
    // Slot 0 is the layout root, held privately because no public field exposes it.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Ties this binding to the root view, so a later lookup from that view returns this instance.
    setRootTag(root);
    // Runs after the mDirtyFlags initializer, which set every bit, and narrows the value to 0x1
    // with a rebind request.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings instead of running it inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // For example, the value is 0x1 right after construction, giving true, and 0 once
        // executeBindings has run, giving false.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No layout variables exist, so every id is reported as set and nothing is kept.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observable fields, no change reaches this method to trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole rebind, because no view property is bound.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
