/*
 * Links an inflated screen layout to typed fields for its two line charts, two event lists, filter
 * chips, radio buttons and text and image views. A static table gives each view id a slot,
 * ViewDataBinding.mapBindings fills an 80-slot array from the view tree, and the private
 * constructor casts each slot and hands it to the superclass. The layout declares no variables or
 * observable fields, so the binding cycle tracks a single dirty bit. invalidateAll sets it and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it without touching
 * any view.
 */
package in.here.volvo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

/**
 * Every view reference is fixed once the constructor finishes; the only state that changes
 * afterwards is the dirty flag declared at the bottom.
 */
public class ActivityFuelWithFilterBindingImpl extends ActivityFuelWithFilterBinding  {

    /**
     * With no included layouts, mapBindings resolves every slot from ids inside this one layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is absent because the root view
     * fills it, so these 79 entries plus the root need the array of 80 asked for in the public
     * constructor. The short and fully qualified R.id references name the same imported class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots run from 1 to 79 without gaps. A new id needs a fresh slot here, a larger count in
        // the public constructor and a matching cast in the private one.
        sViewsWithIds.put(in.here.volvo.android.R.id.headerLayout, 1);
        sViewsWithIds.put(in.here.volvo.android.R.id.bottomView, 2);
        sViewsWithIds.put(in.here.volvo.android.R.id.hrzScrollMenu, 3);
        sViewsWithIds.put(in.here.volvo.android.R.id.radioGroup, 4);
        sViewsWithIds.put(in.here.volvo.android.R.id.rbAllFMGraph, 5);
        sViewsWithIds.put(in.here.volvo.android.R.id.rbAdbluegraph, 6);
        sViewsWithIds.put(in.here.volvo.android.R.id.llFilter, 7);
        sViewsWithIds.put(in.here.volvo.android.R.id.imgFil, 8);
        sViewsWithIds.put(in.here.volvo.android.R.id.filterChipGroupGraph, 9);
        sViewsWithIds.put(in.here.volvo.android.R.id.sticSroll, 10);
        sViewsWithIds.put(R.id.lnTopUpper, 11);
        sViewsWithIds.put(R.id.t_staticLayout, 12);
        sViewsWithIds.put(in.here.volvo.android.R.id.tStaticRed, 13);
        sViewsWithIds.put(in.here.volvo.android.R.id.t_high_blue, 14);
        sViewsWithIds.put(in.here.volvo.android.R.id.ll_sticky_header, 15);
        sViewsWithIds.put(in.here.volvo.android.R.id.llStickyFuelHeader, 16);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvFuelRefill, 17);
        sViewsWithIds.put(R.id.imgRed, 18);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvFuelDrain, 19);
        sViewsWithIds.put(in.here.volvo.android.R.id.imgOrange, 20);
        sViewsWithIds.put(R.id.tvSensorError, 21);
        sViewsWithIds.put(in.here.volvo.android.R.id.llStickyAdblueHeader, 22);
        sViewsWithIds.put(R.id.imgBlue, 23);
        sViewsWithIds.put(in.here.volvo.android.R.id.rlLegacy, 24);
        sViewsWithIds.put(in.here.volvo.android.R.id.info_legacy, 25);
        sViewsWithIds.put(R.id.llFuelLayout, 26);
        sViewsWithIds.put(in.here.volvo.android.R.id.cvSummary, 27);
        sViewsWithIds.put(in.here.volvo.android.R.id.txtRefilEvent, 28);
        sViewsWithIds.put(in.here.volvo.android.R.id.txtRefilAmt, 29);
        sViewsWithIds.put(in.here.volvo.android.R.id.txtAmtL, 30);
        sViewsWithIds.put(in.here.volvo.android.R.id.txtDrainEvent, 31);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvDrainAmount, 32);
        sViewsWithIds.put(in.here.volvo.android.R.id.cvGraph, 33);
        sViewsWithIds.put(in.here.volvo.android.R.id.txtFuel, 34);
        sViewsWithIds.put(in.here.volvo.android.R.id.clNoGraph, 35);
        sViewsWithIds.put(R.id.vYAxis, 36);
        sViewsWithIds.put(in.here.volvo.android.R.id.txtNoData, 37);
        sViewsWithIds.put(R.id.vXAxis, 38);
        // Example: the view with id lineChart lands in bindings[39], which the constructor casts
        // to LineChart. If the layout gave that id to a different view type, the cast would throw
        // ClassCastException.
        sViewsWithIds.put(in.here.volvo.android.R.id.lineChart, 39);
        sViewsWithIds.put(in.here.volvo.android.R.id.txtOdometer, 40);
        sViewsWithIds.put(in.here.volvo.android.R.id.cvOdometer, 41);
        sViewsWithIds.put(in.here.volvo.android.R.id.llVolumeText, 42);
        sViewsWithIds.put(in.here.volvo.android.R.id.img_station, 43);
        sViewsWithIds.put(in.here.volvo.android.R.id.llVolumeTextDesC, 44);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvSelectedVolume, 45);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvFuelLevelTitle, 46);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvFuelLevel, 47);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvGraphTime, 48);
        sViewsWithIds.put(in.here.volvo.android.R.id.txtCharYxisOdometer, 49);
        sViewsWithIds.put(in.here.volvo.android.R.id.tvGraphKms, 50);
        sViewsWithIds.put(in.here.volvo.android.R.id.cvNoEvent, 51);
        sViewsWithIds.put(R.id.tv_no_events, 52);
        sViewsWithIds.put(in.here.volvo.android.R.id.cvEvent, 53);
        sViewsWithIds.put(in.here.volvo.android.R.id.rcyEvent, 54);
        sViewsWithIds.put(R.id.lladblueLayout, 55);
        sViewsWithIds.put(R.id.cvadblueSummary, 56);
        sViewsWithIds.put(in.here.volvo.android.R.id.txtAdblueRefilEvent, 57);
        sViewsWithIds.put(R.id.cvAdblueGraph, 58);
        sViewsWithIds.put(R.id.txtAdBlue, 59);
        sViewsWithIds.put(R.id.clAdblueNoGraph, 60);
        sViewsWithIds.put(R.id.adBlueYAxis, 61);
        sViewsWithIds.put(R.id.txtAdblueNoData, 62);
        sViewsWithIds.put(R.id.adBlueXAxis, 63);
        sViewsWithIds.put(R.id.lineChartAdblue, 64);
        sViewsWithIds.put(R.id.txtAdblueOdometer, 65);
        sViewsWithIds.put(R.id.cvAdBlueOdometer, 66);
        sViewsWithIds.put(in.here.volvo.android.R.id.llAdblueVolumeText, 67);
        sViewsWithIds.put(in.here.volvo.android.R.id.imgAdblue, 68);
        sViewsWithIds.put(R.id.llAdBlueVolumeTextDesC, 69);
        sViewsWithIds.put(R.id.tvAdBlueSelectedVolume, 70);
        sViewsWithIds.put(R.id.tvAdblueLevelTitle, 71);
        sViewsWithIds.put(R.id.tvAdBlueLevel, 72);
        sViewsWithIds.put(R.id.tvAdBlueGraphTime, 73);
        sViewsWithIds.put(R.id.txtCharAdBlueYxisOdometer, 74);
        sViewsWithIds.put(R.id.tvAdBlueGraphKms, 75);
        sViewsWithIds.put(R.id.cvAdBlueNoEvent, 76);
        sViewsWithIds.put(R.id.tv_adblue_no_events, 77);
        sViewsWithIds.put(in.here.volvo.android.R.id.cvAdBlueEvent, 78);
        sViewsWithIds.put(R.id.rcyAdBlueEvent, 79);
    }

    /**
     * mapBindings walks root once and returns the slot array that the private constructor
     * consumes. A slot whose id is not found in the inflated tree stays null.
     */
    public ActivityFuelWithFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 80, sIncludes, sViewsWithIds));
    }
    private ActivityFuelWithFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange never has
        // anything to report. The views follow the superclass parameter order, not slot order: the
        // first argument is bindings[63], the last is bindings[36] and the root LinearLayout is
        // bindings[0].
        super(bindingComponent, root, 0
            , (android.view.View) bindings[63]
            , (android.view.View) bindings[61]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.cardview.widget.CardView) bindings[78]
            , (androidx.cardview.widget.CardView) bindings[76]
            , (androidx.cardview.widget.CardView) bindings[66]
            , (androidx.cardview.widget.CardView) bindings[58]
            , (androidx.cardview.widget.CardView) bindings[53]
            , (androidx.cardview.widget.CardView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[51]
            , (androidx.cardview.widget.CardView) bindings[41]
            , (androidx.cardview.widget.CardView) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[56]
            , (co.lujun.androidtagview.TagContainerLayout) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[68]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (com.github.mikephil.charting.charts.LineChart) bindings[39]
            , (com.github.mikephil.charting.charts.LineChart) bindings[64]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[79]
            , (androidx.recyclerview.widget.RecyclerView) bindings[54]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[0]
            , (com.amar.library.ui.StickyScrollView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[36]
            );
        // Clears this view's tag. setRootTag then stores this binding on root, so later bind calls
        // on the same view can find it.
        this.rlUppr.setTag(null);
        setRootTag(root);
        // Java runs the dirty-flag field initializer after super returns and before this body, so
        // the flags are all ones at this point. invalidateAll then replaces them with 0x1 and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag because no variables are declared. Plain assignment
                // replaces any earlier value, including the initial all-ones.
                mDirtyFlags = 0x1L;
        }
        // requestRebind only schedules executeBindings, so the flag stays at 0x1 until that pass
        // runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read consistent with the writes in invalidateAll and
        // executeBindings, which may run on other threads.
        synchronized(this) {
            // Example: just after construction the flags are 0x1 and this returns true. Once
            // executeBindings has run they are 0 and it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is reported as set and the value is dropped, because the layout declares
        // no variables. Callers therefore get true even for ids this binding does not know.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No local fields are registered, so no change can arrive here. Returning false means
            // no rebind is requested.
            return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass. No view is updated here, so the views
            // keep whatever state other code sets on them directly.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
