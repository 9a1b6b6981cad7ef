/*
 * Binds the cluster screen's layout to typed view references. The constructor has mapBindings walk
 * the inflated tree into a 108-slot array, casts each slot to its widget type and hands the views
 * to the superclass. It then clears the binding tags on the two tagged containers and registers
 * itself on the root. The static id table decides which slot each view with an id lands in, so the
 * table and the constructor's index list must agree. No variables or observable fields are bound,
 * so the rebind cycle only moves a dirty flag: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package in.here.volvo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.here.volvo.android.R;
import in.here.volvo.android.clustor.customView.CustomGauge;

public class ActivityClusterBindingImpl extends ActivityClusterBinding {

    /**
     * No included layouts are listed, so mapBindings is given null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its slot in the bindings array that mapBindings fills. The
     * slots run from 2 to 107 with none repeated. Slots 0 and 1 are not in this table; they are
     * filled from the binding tags on the root and on one other container.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id clusterHeader is stored in slot 2, and the constructor later
        // reads bindings[2] and passes it, as a View, fourth in the argument list to the
        // superclass.
        sViewsWithIds.put(in.here.volvo.android.R.id.clusterHeader, 2);
        sViewsWithIds.put(in.here.volvo.android.R.id.bottomView, 3);
        sViewsWithIds.put(R.id.scroll, 4);
        sViewsWithIds.put(R.id.tv_data_not_found, 5);
        sViewsWithIds.put(R.id.ll_live_cluster, 6);
        sViewsWithIds.put(R.id.ivblinking, 7);
        sViewsWithIds.put(R.id.rl_background, 8);
        sViewsWithIds.put(R.id.section_234, 9);
        sViewsWithIds.put(R.id.cluster_1234, 10);
        sViewsWithIds.put(R.id.ll_lamp1, 11);
        sViewsWithIds.put(R.id.ll_live_cluster_firsrt_section_2, 12);
        sViewsWithIds.put(R.id.tv_mill_lamp, 13);
        sViewsWithIds.put(R.id.iv_mill_lamp, 14);
        sViewsWithIds.put(R.id.tv_stop_lamp, 15);
        sViewsWithIds.put(R.id.iv_stop_lamp, 16);
        sViewsWithIds.put(R.id.tv_check_lamp, 17);
        sViewsWithIds.put(R.id.iv_check_lamp, 18);
        sViewsWithIds.put(R.id.tv_sweet_spot, 19);
        sViewsWithIds.put(R.id.iv_sweet_spot, 20);
        sViewsWithIds.put(R.id.tv_regeneration_level, 21);
        sViewsWithIds.put(R.id.iv_regenration_level, 22);
        sViewsWithIds.put(R.id.tv_water_fuel, 23);
        sViewsWithIds.put(R.id.iv_water_fuel, 24);
        sViewsWithIds.put(R.id.ll_live_cluster_first_second_row_section_2, 25);
        sViewsWithIds.put(R.id.tv_emergency_alert, 26);
        sViewsWithIds.put(R.id.iv_emergency_alert, 27);
        sViewsWithIds.put(R.id.compass_pin1, 28);
        sViewsWithIds.put(R.id.tv_temper_alert, 29);
        sViewsWithIds.put(R.id.iv_temper_alert, 30);
        sViewsWithIds.put(R.id.ll_live_cluster_second_section_2, 31);
        sViewsWithIds.put(R.id.tv_mill_lamp2, 32);
        sViewsWithIds.put(R.id.iv_mill_lamp2, 33);
        sViewsWithIds.put(R.id.tv_stop_lamp2, 34);
        sViewsWithIds.put(R.id.iv_stop_lamp2, 35);
        sViewsWithIds.put(R.id.tv_check_lamp2, 36);
        sViewsWithIds.put(R.id.iv_check_lamp2, 37);
        sViewsWithIds.put(R.id.tv_sweet_spot2, 38);
        sViewsWithIds.put(R.id.iv_sweet_spot2, 39);
        sViewsWithIds.put(R.id.ll_live_cluster_third_section_2, 40);
        sViewsWithIds.put(R.id.tv_temper_alert3, 41);
        sViewsWithIds.put(R.id.iv_temper_alert3, 42);
        sViewsWithIds.put(R.id.tv_mill_lamp3, 43);
        sViewsWithIds.put(R.id.iv_mill_lamp3, 44);
        sViewsWithIds.put(R.id.tv_stop_lamp3, 45);
        sViewsWithIds.put(R.id.iv_stop_lamp3, 46);
        sViewsWithIds.put(R.id.compass_pin2, 47);
        sViewsWithIds.put(R.id.tv_check_lamp3, 48);
        sViewsWithIds.put(R.id.iv_check_lamp3, 49);
        sViewsWithIds.put(R.id.tv_sweet_spot3, 50);
        sViewsWithIds.put(R.id.iv_sweet_spot3, 51);
        sViewsWithIds.put(R.id.tv_emergency_alert3, 52);
        sViewsWithIds.put(R.id.iv_emergency_alert3, 53);
        sViewsWithIds.put(R.id.ll_live_progress, 54);
        sViewsWithIds.put(R.id.ll_section_3, 55);
        sViewsWithIds.put(R.id.llbattery, 56);
        sViewsWithIds.put(R.id.ll_battrye, 57);
        sViewsWithIds.put(R.id.tv_battery_status, 58);
        sViewsWithIds.put(R.id.tv_gear_volt, 59);
        sViewsWithIds.put(R.id.ll_speedometer, 60);
        sViewsWithIds.put(R.id.frame1, 61);
        sViewsWithIds.put(R.id.rl_view, 62);
        sViewsWithIds.put(R.id.gauge_view, 63);
        sViewsWithIds.put(R.id.ll_gauge_val, 64);
        sViewsWithIds.put(R.id.tv_engine_speed, 65);
        sViewsWithIds.put(R.id.tv_range, 66);
        sViewsWithIds.put(R.id.iv_speed_name, 67);
        sViewsWithIds.put(R.id.tv_min, 68);
        sViewsWithIds.put(R.id.gauge3, 69);
        sViewsWithIds.put(R.id.gauge_2, 70);
        sViewsWithIds.put(R.id.vc, 71);
        sViewsWithIds.put(R.id.tv_vehicle_speed, 72);
        sViewsWithIds.put(R.id.cluster_5, 73);
        sViewsWithIds.put(R.id.cv_vehicle_speed_5, 74);
        sViewsWithIds.put(R.id.gv_vehicleSpeed_5, 75);
        sViewsWithIds.put(R.id.vc5, 76);
        sViewsWithIds.put(R.id.tv_vehicle_cluste_5, 77);
        sViewsWithIds.put(R.id.tv_adblue5, 78);
        sViewsWithIds.put(R.id.iv_adblue5, 79);
        sViewsWithIds.put(R.id.compass_pin5, 80);
        sViewsWithIds.put(R.id.tv_battery_low_5, 81);
        sViewsWithIds.put(R.id.iv_battery_low_5, 82);
        sViewsWithIds.put(R.id.tv_stop_lamp5, 83);
        sViewsWithIds.put(R.id.iv_stop_lamp5, 84);
        sViewsWithIds.put(R.id.tv_coolant_tamp5, 85);
        sViewsWithIds.put(R.id.iv_coolant_tamp5, 86);
        sViewsWithIds.put(R.id.tv_mill_lamp5, 87);
        sViewsWithIds.put(R.id.iv_mill_lamp5, 88);
        sViewsWithIds.put(R.id.tv_engine_oil_pressure5, 89);
        sViewsWithIds.put(R.id.iv_engine_oil_pressure5, 90);
        sViewsWithIds.put(R.id.tv_water_fuel5, 91);
        sViewsWithIds.put(R.id.iv_water_fuel5, 92);
        sViewsWithIds.put(R.id.tv_check_lamp5, 93);
        sViewsWithIds.put(R.id.iv_check_lamp5, 94);
        sViewsWithIds.put(R.id.ll_start_stop, 95);
        sViewsWithIds.put(R.id.iv_ignition, 96);
        sViewsWithIds.put(R.id.tv_ignition, 97);
        sViewsWithIds.put(R.id.tv_last_update, 98);
        sViewsWithIds.put(R.id.rl_tab, 99);
        sViewsWithIds.put(R.id.frame, 100);
        sViewsWithIds.put(in.here.volvo.android.R.id.rlred, 101);
        sViewsWithIds.put(R.id.iv_green, 102);
        sViewsWithIds.put(R.id.iv_grey, 103);
        sViewsWithIds.put(R.id.iv_vehicle_health, 104);
        sViewsWithIds.put(R.id.tv_health_alert, 105);
        sViewsWithIds.put(in.here.volvo.android.R.id.tabLayout, 106);
        sViewsWithIds.put(in.here.volvo.android.R.id.frameLayout, 107);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Together with mboundView0, this holds the containers at slots 0 and 1, which have no id
     * entry. Neither is exposed to callers, and the shown code uses them only in the constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    /**
     * Bit 0x1 marks that a rebind is due. The flag starts as -1, with all bits set, so the binding
     * reads as pending until the constructor's invalidateAll narrows it to 0x1; executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point for an already inflated root view; it collects the views and delegates to
     * the private constructor.
     */
    public ActivityClusterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must be at least the highest slot plus one: slot 107 is the highest, so the
        // array holds 108 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 108, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array. Any slot whose view is absent from the inflated layout stays null
     * and is passed on as null.
     */
    private ActivityClusterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, then the views in the order the superclass constructor
        // declares its parameters. Each cast must match the widget type in the layout, otherwise
        // construction fails with a ClassCastException; for instance, slot 74 is cast to
        // CustomGauge and slot 63 to io.sule.gaugelibrary.GaugeView.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[73]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[80]
            , (CustomGauge) bindings[74]
            , (android.widget.FrameLayout) bindings[100]
            , (android.widget.FrameLayout) bindings[61]
            , (FrameLayout) bindings[107]
            , (io.sule.gaugelibrary.GaugeViewProgressBar) bindings[70]
            , (CustomGauge) bindings[69]
            , (io.sule.gaugelibrary.GaugeView) bindings[63]
            , (io.sule.gaugelibrary.GaugeViewProgressBar) bindings[75]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[82]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[94]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[90]
            , (android.widget.ImageView) bindings[102]
            , (android.widget.ImageView) bindings[103]
            , (android.widget.ImageView) bindings[96]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[88]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[84]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[104]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[92]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[95]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[99]
            , (android.widget.RelativeLayout) bindings[62]
            , (android.widget.RelativeLayout) bindings[101]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[106]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[91]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[76]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so that later lookups through DataBindingUtil on
        // the same root find this instance.
        setRootTag(root);
        // Marks the binding dirty so that a first pass of executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit exists because nothing variable is bound; any nonzero value
                // counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released and schedules executeBindings rather than running it at
        // once.
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings has cleared the flag, and again after
     * each invalidateAll.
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
     * The layout declares no variables, so nothing is stored; the result is true for every
     * variableId and value, null included.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With 0 local fields registered, no observable reports here, and returning false requests no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no binding expressions to evaluate, so a rebind only clears the dirty flag. After
     * that, hasPendingBindings returns false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
