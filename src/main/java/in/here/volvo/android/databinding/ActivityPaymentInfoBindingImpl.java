/*
 * Concrete binding for activity_payment_info that finds the layout's widgets once and hands them
 * to the abstract parent. A static table gives each widget id a slot, and mapBindings walks the
 * inflated tree into a 19-slot array that holds the root RelativeLayout in slot 0. The private
 * constructor then casts each slot to its field type. No variables or observable fields are
 * declared, so the dirty-flag methods only set and clear one pending-rebind bit, and
 * executeBindings writes nothing to the views.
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

public class ActivityPaymentInfoBindingImpl extends ActivityPaymentInfoBinding {
  /**
   * There are no included layouts, so mapBindings has no include entries to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 18 fix the array size. Adding a widget id needs the next free slot, a larger count
   * in the public constructor and a matching cast in the private one.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.headerLayout, 1);
    sViewsWithIds.put(R.id.et_first_name, 2);
    sViewsWithIds.put(R.id.et_last_name, 3);
    sViewsWithIds.put(R.id.et_contact_number, 4);
    sViewsWithIds.put(R.id.spnrGst, 5);
    sViewsWithIds.put(R.id.et_email_address, 6);
    sViewsWithIds.put(R.id.et_country, 7);
    sViewsWithIds.put(R.id.et_state, 8);
    sViewsWithIds.put(R.id.et_city, 9);
    sViewsWithIds.put(R.id.et_street, 10);
    sViewsWithIds.put(R.id.et_zipcode, 11);
    sViewsWithIds.put(R.id.cb_same_shipping, 12);
    sViewsWithIds.put(R.id.et_bill_country, 13);
    sViewsWithIds.put(R.id.et_bill_state, 14);
    sViewsWithIds.put(R.id.et_bill_city, 15);
    sViewsWithIds.put(R.id.et_bill_street, 16);
    sViewsWithIds.put(R.id.et_bill_zipcode, 17);
    sViewsWithIds.put(R.id.tv_btn_submit, 18);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * The 19 is the highest slot in sViewsWithIds plus one, which leaves room for the root at slot
   * 0.
   */
  public ActivityPaymentInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivityPaymentInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order; for example, the
    // checkbox comes first but is read from slot 12. The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
        , (android.view.View) bindings[1]
        , (com.skydoves.powerspinner.PowerSpinnerView) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[18]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Ties this binding to the root view, so a later lookup of the binding from that view finds
    // this instance.
    setRootTag(root);
    // The mDirtyFlags initializer has already run after the super call and set every bit; this
    // call narrows the value to 0x1 and asks for a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings instead of running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts: the value is 0x1 after construction or invalidateAll, which returns
        // true, and 0 after executeBindings, which returns false.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No layout variables exist, so any id is reported as set and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only clears the flags, because no view property is bound and a rebind changes nothing on
        // screen.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
