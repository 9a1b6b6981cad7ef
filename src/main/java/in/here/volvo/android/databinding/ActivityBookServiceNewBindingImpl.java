/*
 * Gives the book-service screen typed references to its views by mapping the inflated layout's
 * view ids to slots in one array, then handing each slot to the superclass as a typed view. The
 * static table built once per class load says which id goes to which slot; the public constructor
 * walks the view tree with it, and the private constructor casts the resulting array. The layout
 * has no variables or observed fields, so the rebind cycle only sets and clears a dirty bit. All
 * reads and writes of the dirty flags happen under the instance lock.
 */
package in.here.volvo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityBookServiceNewBindingImpl extends ActivityBookServiceNewBinding {

    /**
     * Null means the layout pulls in no other layouts through includes, so mapBindings has no
     * nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot index in the bindings array; a view whose id is absent from this
     * table gets no slot of its own.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigned in the static block rather than at the declaration so that both final fields
        // are set together before any instance is built.
        sIncludes = null;
        // Slot 0 is never put here because it is reserved for the root view, so the ids fill slots
        // 1 through 75.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs one id with one distinct slot; giving two ids the same slot would make
        // the later view overwrite the earlier one in the array.
        sViewsWithIds.put(in.here.volvo.android.R.id.headerLayout, 1);
        sViewsWithIds.put(in.here.volvo.android.R.id.bottomView, 2);
        sViewsWithIds.put(in.here.volvo.android.R.id.layoutTop, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvToggle, 4);
        // Slot numbers are the indices the private constructor reads, so schedule_service at 5
        // reaches the superclass through bindings[5] as a TextView.
        sViewsWithIds.put(in.here.volvo.android.R.id.schedule_service, 5);
        sViewsWithIds.put(in.here.volvo.android.R.id.running_repair, 6);
        sViewsWithIds.put(in.here.volvo.android.R.id.frame_book_ref_no, 7);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvBookRefNo, 8);
        sViewsWithIds.put(in.here.volvo.android.R.id.frame_servicetype, 9);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvCategory, 10);
        sViewsWithIds.put(in.here.volvo.android.R.id.rlcat, 11);
        sViewsWithIds.put(in.here.volvo.android.R.id.spnrService, 12);
        sViewsWithIds.put(in.here.volvo.android.R.id.frame_schedule, 13);
        sViewsWithIds.put(in.here.volvo.android.R.id.layoutVehicleDetails, 14);
        sViewsWithIds.put(in.here.volvo.android.R.id.llMain, 15);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvVehicleType, 16);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvVehicleNumber, 17);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivEicherlive, 18);
        sViewsWithIds.put(in.here.volvo.android.R.id.estimatedRunLayout, 19);
        sViewsWithIds.put(in.here.volvo.android.R.id.textEstimatedRun, 20);
        sViewsWithIds.put(in.here.volvo.android.R.id.textActualRun, 21);
        sViewsWithIds.put(in.here.volvo.android.R.id.valueLayout, 22);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvEstimatedRun, 23);
        sViewsWithIds.put(in.here.volvo.android.R.id.llActualrun, 24);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvActualRun, 25);
        sViewsWithIds.put(in.here.volvo.android.R.id.textKms, 26);
        sViewsWithIds.put(in.here.volvo.android.R.id.textLastService, 27);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvLastService, 28);
        sViewsWithIds.put(in.here.volvo.android.R.id.textEnginehours, 29);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvengineHours, 30);
        sViewsWithIds.put(in.here.volvo.android.R.id.frame_runningrepair, 31);
        sViewsWithIds.put(in.here.volvo.android.R.id.llMain2, 32);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvVehicleNumber1, 33);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvVehicleType1, 34);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivEicherliveRunning, 35);
        sViewsWithIds.put(in.here.volvo.android.R.id.textEstimatedRun1, 36);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvEstimatedRun1, 37);
        sViewsWithIds.put(in.here.volvo.android.R.id.textActualRun1, 38);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvlastservice1, 39);
        sViewsWithIds.put(in.here.volvo.android.R.id.layoutServiceDetails, 40);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvServiceName, 41);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvServiceCode, 42);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvServiceAddress, 43);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvContactDealer, 44);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvFindDealers, 45);
        sViewsWithIds.put(in.here.volvo.android.R.id.greyloc, 46);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvNearbyVehicle, 47);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvCityWise, 48);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivedit, 49);
        sViewsWithIds.put(in.here.volvo.android.R.id.framelayout_runningrepair, 50);
        sViewsWithIds.put(in.here.volvo.android.R.id.framelayout_runningrepairr, 51);
        sViewsWithIds.put(in.here.volvo.android.R.id.frame_date_notselect, 52);
        sViewsWithIds.put(in.here.volvo.android.R.id.layoutTimeDateDetails, 53);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvDate, 54);
        sViewsWithIds.put(in.here.volvo.android.R.id.cb_select1, 55);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvmorning1, 56);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvVehiclereportingg, 57);
        sViewsWithIds.put(in.here.volvo.android.R.id.cbunselect1, 58);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvevening1, 59);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvVehiclereporting11, 60);
        sViewsWithIds.put(in.here.volvo.android.R.id.ivcalendar, 61);
        sViewsWithIds.put(in.here.volvo.android.R.id.frame_date_select, 62);
        sViewsWithIds.put(in.here.volvo.android.R.id.layoutTimeDateDetails1, 63);
        sViewsWithIds.put(in.here.volvo.android.R.id.calendarView, 64);
        sViewsWithIds.put(in.here.volvo.android.R.id.cb_select, 65);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvmorning, 66);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvVehiclereporting, 67);
        sViewsWithIds.put(in.here.volvo.android.R.id.cbunselect, 68);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvevening, 69);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvVehiclereporting1, 70);
        sViewsWithIds.put(in.here.volvo.android.R.id.layoutCommentsDetails, 71);
        sViewsWithIds.put(in.here.volvo.android.R.id.textComments, 72);
        sViewsWithIds.put(in.here.volvo.android.R.id.edtComments, 73);
        sViewsWithIds.put(in.here.volvo.android.R.id.btnBook, 74);
        // The highest slot is 75, which is why the array size passed to mapBindings is 76: 75
        // mapped views plus the root at index 0.
        sViewsWithIds.put(in.here.volvo.android.R.id.butoonbook, 75);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Entry point used when the view tree is already inflated; root must be the top of that tree.
     */
    public ActivityBookServiceNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 76-entry array by looking each view's id up in
        // sViewsWithIds, with the root at index 0; slots whose views it does not find stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array and splits it: every slot from 1 to 75 goes to the superclass, and
     * slot 0 stays here as mboundView0.
     */
    private ActivityBookServiceNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields this binding tracks, which matches
        // onFieldChange never reporting a change. Each cast must match the real view class at that
        // slot; for example slot 4 (tvToggle) must be an AppCompatToggleButton, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[64]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[68]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            , (android.widget.EditText) bindings[73]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[52]
            , (android.widget.FrameLayout) bindings[62]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.skydoves.powerspinner.PowerSpinnerView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[37]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.TextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (android.widget.TextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[59]
            , (android.widget.TextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (android.widget.LinearLayout) bindings[22]
            );
        // The root is kept as a RelativeLayout, so changing the layout's top element to another
        // type breaks this cast.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root view so it holds nothing once mapping is done.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // The field starts with every bit set, but this call replaces that with a single bit and
        // schedules the first rebind.
        invalidateAll();
    }

    /**
     * Marks everything stale and asks for a rebind. The layout has no expressions to evaluate, so
     * the later pass only resets the flag.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the binding has no variables or observed fields that
                // would each need a flag.
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block so that scheduling the rebind does not run while
        // this object's lock is held.
        requestRebind();
    }

    /**
     * Reports whether a rebind is still owed. The answer depends on the dirty flags alone, since
     * no child bindings exist to check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so both the all-ones starting value and the 0x1 set by
            // invalidateAll read as pending until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The class holds no variable fields, so the variable is ignored and the id is never
     * inspected.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The result is true for every id and every value, null included, so a caller cannot learn
        // from it whether the id belongs to this layout.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With no observable fields registered, any callback arriving here produces no rebind request.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs when a scheduled rebind executes. No view is touched; the pass exists only to clear the
     * pending state.
     */
    @Override
    protected void executeBindings() {
        // Uses the same lock as invalidateAll and hasPendingBindings, so a reset here cannot
        // interleave with a flag being set there.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
