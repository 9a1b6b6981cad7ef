/*
 * Binds the live-parameters fragment layout to typed view references, with no data variables or
 * expressions. A static table gives each id-bearing view in the layout a slot index. The public
 * constructor has the library walk the inflated tree into a 127-slot array using that table. The
 * private constructor then casts each slot to its widget type and hands them to the superclass.
 * One dirty-flag long, guarded by this object's lock, drives the rebind cycle: the constructor
 * marks it dirty and requests a rebind, and executeBindings only clears it, since no view value is
 * ever computed here.
 */
package in.here.volvo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import in.here.volvo.android.R;

/**
 * Concrete binding for the layout. It keeps only the root view itself and passes every other
 * id-bearing view up to the superclass through the constructor.
 */
public class FragmentLiveParametersBindingImpl extends FragmentLiveParametersBinding  {

    /**
     * Null because the layout declares no included layouts, so mapBindings has no nested bindings
     * to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its index in the bindings array. Only views listed here, plus
     * the root at index 0, reach the array given to the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices run from 1 to 126 with no gaps or repeats. Index 0 is left for the root layout,
        // which is why mapBindings is asked for 127 slots.
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id ll_c1 lands in bindings[1], which the private constructor
        // passes to the superclass as a LinearLayout.
        sViewsWithIds.put(R.id.ll_c1, 1);
        sViewsWithIds.put(R.id.iv_fuel_level_c1, 2);
        // Although this id starts with pb_, bindings[3] is cast to ImageView in the private
        // constructor, so the layout element must be an ImageView or a subclass of it.
        sViewsWithIds.put(R.id.pb_fuel_level_c1, 3);
        sViewsWithIds.put(R.id.tv_fuel_level_c1, 4);
        // bindings[5] becomes the very first view argument of the super call, so this table and
        // that argument list must be edited together.
        sViewsWithIds.put(R.id.c1_level, 5);
        sViewsWithIds.put(R.id.iv_temparature_c1, 6);
        sViewsWithIds.put(R.id.pb_temparature_c1, 7);
        sViewsWithIds.put(R.id.tv_temparature_c1, 8);
        // Slot 9 and slot 42, the dpf_sootShow entry further down, are both passed as LinearLayout
        // containers and sit next to each other in the super call, 42 first.
        sViewsWithIds.put(R.id.dpf_soothide, 9);
        sViewsWithIds.put(R.id.iv_dpf_soot_c1, 10);
        sViewsWithIds.put(R.id.pb_dpf_soot_c1, 11);
        sViewsWithIds.put(R.id.tv_dpf_soot_c1, 12);
        sViewsWithIds.put(R.id.iv_def_level_c1, 13);
        sViewsWithIds.put(R.id.pb_def_level_c1, 14);
        sViewsWithIds.put(R.id.tv_def_level_c1, 15);
        sViewsWithIds.put(R.id.def_unit, 16);
        sViewsWithIds.put(R.id.defFirst, 17);
        sViewsWithIds.put(R.id.defSecond, 18);
        sViewsWithIds.put(R.id.ll_tf_hide_and_cm_show1, 19);
        sViewsWithIds.put(R.id.iv_tf_hide_and_cm_show_engine_oil_pressure_c21, 20);
        sViewsWithIds.put(R.id.pb_tf_hide_and_cm_show_engine_oil_pressure_c21, 21);
        sViewsWithIds.put(R.id.tv_tf_hide_and_cm_show_engine_oil_pressure_c21, 22);
        sViewsWithIds.put(R.id.iv_tf_hide_and_cm_show_trip_fuel_c21, 23);
        sViewsWithIds.put(R.id.tv_tf_hide_and_cm_show_trip_fuel_c21, 24);
        sViewsWithIds.put(R.id.ll_cm_and_battery_hide1, 25);
        sViewsWithIds.put(R.id.iv_tf_hide_and_cm_show_cruise_mode_c21, 26);
        sViewsWithIds.put(R.id.tv_tf_hide_and_cm_show_cruise_mode_c21, 27);
        sViewsWithIds.put(R.id.ll_update_battery, 28);
        sViewsWithIds.put(R.id.iv_tf_hide_and_cm_show_battry_c21, 29);
        sViewsWithIds.put(R.id.pb_tf_hide_and_cm_show_battry_c21, 30);
        sViewsWithIds.put(R.id.tv_tf_hide_and_cm_show_battry_c21, 31);
        sViewsWithIds.put(R.id.ll_only_cm_hide1, 32);
        sViewsWithIds.put(R.id.iv_only_cm_hide_engine_oil_pressure_c21, 33);
        sViewsWithIds.put(R.id.pb_only_cm_hide_engine_oil_pressure_c21, 34);
        sViewsWithIds.put(R.id.tv_only_cm_hide_engine_oil_pressure_c21, 35);
        sViewsWithIds.put(R.id.iv_only_cm_hide_cruise_mode_c21, 36);
        sViewsWithIds.put(R.id.tv_only_cm_hide_cruise_mode_c21, 37);
        sViewsWithIds.put(R.id.ll_update_battery1, 38);
        sViewsWithIds.put(R.id.iv_only_cm_hide_battry_c21, 39);
        sViewsWithIds.put(R.id.pb_only_cm_hide_battry_c21, 40);
        sViewsWithIds.put(R.id.tv_only_cm_hide_battry_c21, 41);
        sViewsWithIds.put(R.id.dpf_sootShow, 42);
        sViewsWithIds.put(R.id.iv_dpf_soot_c12, 43);
        sViewsWithIds.put(R.id.pb_dpf_soot_c12, 44);
        sViewsWithIds.put(R.id.tv_dpf_soot_c12, 45);
        sViewsWithIds.put(R.id.iv_engine_oil_pressure_c12, 46);
        sViewsWithIds.put(R.id.pb_engine_oil_pressure_c12, 47);
        sViewsWithIds.put(R.id.tv_engine_oil_pressure_c12, 48);
        sViewsWithIds.put(R.id.ll_tf_and_cm_hide2, 49);
        sViewsWithIds.put(R.id.iv_tf_and_cm_hide2_trip_fuel_c12, 50);
        sViewsWithIds.put(R.id.tv_tf_and_cm_hide2_trip_fuel_c12, 51);
        sViewsWithIds.put(R.id.iv_tf_and_cm_hide2_cruise_mode_c12, 52);
        sViewsWithIds.put(R.id.tv_tf_and_cm_hide2_cruise_mode_c12, 53);
        sViewsWithIds.put(R.id.ll_tf_hide_and_cm_show2, 54);
        sViewsWithIds.put(R.id.iv_tf_hide_and_cm_show2_iv_cruise_mode_c12, 55);
        sViewsWithIds.put(R.id.tv_tf_hide_and_cm_show2_iv_cruise_mode_c12, 56);
        sViewsWithIds.put(R.id.ll_update_battery_cl3, 57);
        sViewsWithIds.put(R.id.iv_tf_hide_and_cm_show2_battry_c12, 58);
        sViewsWithIds.put(R.id.pb_tf_hide_and_cm_show2_battery_c12, 59);
        sViewsWithIds.put(R.id.tv_tf_hide_and_cm_show2_battery_c12, 60);
        sViewsWithIds.put(R.id.ll_only_cm_hide2, 61);
        sViewsWithIds.put(R.id.iv_only_cm_hide2_battry_c12, 62);
        sViewsWithIds.put(R.id.pb_only_cm_hide2_battry_c12, 63);
        sViewsWithIds.put(R.id.tv_only_cm_hide2_battry_c12, 64);
        sViewsWithIds.put(R.id.ll_c2, 65);
        sViewsWithIds.put(R.id.iv_fuel_level_c2, 66);
        sViewsWithIds.put(R.id.pb_fuel_level_c2, 67);
        sViewsWithIds.put(R.id.tv_fuel_level_c2, 68);
        sViewsWithIds.put(R.id.c2_level, 69);
        sViewsWithIds.put(R.id.iv_temparature_c2, 70);
        sViewsWithIds.put(R.id.pb_temparature_c2, 71);
        sViewsWithIds.put(R.id.tv_temparature_c2, 72);
        sViewsWithIds.put(R.id.ll_tf_hide_and_cm_show, 73);
        sViewsWithIds.put(R.id.iv_tf_hide_and_cm_show_engine_oil_pressure_c2, 74);
        sViewsWithIds.put(R.id.pb_tf_hide_and_cm_show_engine_oil_pressure_c2, 75);
        sViewsWithIds.put(R.id.tv_tf_hide_and_cm_show_engine_oil_pressure_c2, 76);
        sViewsWithIds.put(R.id.iv_tf_hide_and_cm_show_trip_fuel_c2, 77);
        sViewsWithIds.put(R.id.tv_tf_hide_and_cm_show_trip_fuel_c2, 78);
        sViewsWithIds.put(R.id.ll_cm_and_battery_hide, 79);
        sViewsWithIds.put(R.id.iv_tf_hide_and_cm_show_cruise_mode_c2, 80);
        sViewsWithIds.put(R.id.tv_tf_hide_and_cm_show_cruise_mode_c2, 81);
        sViewsWithIds.put(R.id.iv_tf_hide_and_cm_show_battry_c2, 82);
        sViewsWithIds.put(R.id.pb_tf_hide_and_cm_show_battry_c2, 83);
        sViewsWithIds.put(R.id.tv_tf_hide_and_cm_show_battry_c2, 84);
        sViewsWithIds.put(R.id.ll_only_cm_hide, 85);
        sViewsWithIds.put(R.id.iv_only_cm_hide_engine_oil_pressure_c2, 86);
        sViewsWithIds.put(R.id.pb_only_cm_hide_engine_oil_pressure_c2, 87);
        sViewsWithIds.put(R.id.tv_only_cm_hide_engine_oil_pressure_c2, 88);
        sViewsWithIds.put(R.id.iv_only_cm_hide_cruise_mode_c2, 89);
        sViewsWithIds.put(R.id.tv_only_cm_hide_cruise_mode_c2, 90);
        sViewsWithIds.put(R.id.iv_only_cm_hide_battry_c2, 91);
        sViewsWithIds.put(R.id.pb_only_cm_hide_battry_c2, 92);
        sViewsWithIds.put(R.id.tv_only_cm_hide_battry_c2, 93);
        sViewsWithIds.put(R.id.ll_c3, 94);
        sViewsWithIds.put(R.id.iv_fuel_level_c3, 95);
        sViewsWithIds.put(R.id.pb_fuel_level_c3, 96);
        sViewsWithIds.put(R.id.tv_fuel_level_c3, 97);
        sViewsWithIds.put(R.id.c3_level, 98);
        sViewsWithIds.put(R.id.iv_temparature_c3, 99);
        sViewsWithIds.put(R.id.pb_temparature_c3, 100);
        sViewsWithIds.put(R.id.tv_temparature_c3, 101);
        sViewsWithIds.put(R.id.ll_hide_tf_and_cm, 102);
        sViewsWithIds.put(R.id.iv_trip_fuel_c3, 103);
        sViewsWithIds.put(R.id.tv_trip_fuel_c3, 104);
        sViewsWithIds.put(R.id.ll_show_tf_and_hide_cm, 105);
        sViewsWithIds.put(R.id.iv_cruise_mode_c3, 106);
        sViewsWithIds.put(R.id.tv_cruise_mode_c3, 107);
        sViewsWithIds.put(R.id.ll_show_only_cm, 108);
        sViewsWithIds.put(R.id.iv_cruise_mode_c31, 109);
        sViewsWithIds.put(R.id.tv_cruise_mode_c31, 110);
        sViewsWithIds.put(R.id.ll_c4, 111);
        sViewsWithIds.put(R.id.iv_fuel_level_c4, 112);
        sViewsWithIds.put(R.id.pb_fuel_level_c4, 113);
        sViewsWithIds.put(R.id.tv_fuel_level_c4, 114);
        sViewsWithIds.put(R.id.c4_level, 115);
        sViewsWithIds.put(R.id.iv_temparature_c4, 116);
        sViewsWithIds.put(R.id.pb_temparature_c4, 117);
        sViewsWithIds.put(R.id.tv_temparature_c4, 118);
        sViewsWithIds.put(R.id.ll_trip_fule_hide_4, 119);
        sViewsWithIds.put(R.id.iv_trip_fuel_c4, 120);
        sViewsWithIds.put(R.id.tv_trip_fuel_c4, 121);
        sViewsWithIds.put(R.id.ll_c5, 122);
        sViewsWithIds.put(R.id.iv_fuel_level_c5, 123);
        sViewsWithIds.put(R.id.pb_fuel_level_c5, 124);
        sViewsWithIds.put(R.id.tv_fuel_level_c5, 125);
        // Last and highest slot. A new view would take index 127, and the slot count given to
        // mapBindings must be raised to match.
        sViewsWithIds.put(R.id.c5_level, 126);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Entry point used when the layout is inflated. mapBindings scans the view tree under root and
     * fills a 127-element array, where each slot holds the view whose id maps to that index in
     * sViewsWithIds, then hands the array to the private constructor.
     */
    public FragmentLiveParametersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 127, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array. Every cast here must match the actual widget class in the
     * layout, because a mismatch throws ClassCastException while the binding is built.
     */
    private FragmentLiveParametersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is tracked, then the views in the exact
        // order of the superclass constructor's parameters. That order follows the parameters, not
        // the slots: bindings[5] comes first and bindings[126] fifth. Swapping two arguments of
        // the same type still compiles but wires the wrong view to a field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[115]
            , (android.widget.TextView) bindings[126]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[106]
            , (android.widget.ImageView) bindings[109]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[95]
            , (android.widget.ImageView) bindings[112]
            , (android.widget.ImageView) bindings[123]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[91]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[89]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[99]
            , (android.widget.ImageView) bindings[116]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[82]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[103]
            , (android.widget.ImageView) bindings[120]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[94]
            , (android.widget.LinearLayout) bindings[111]
            , (android.widget.LinearLayout) bindings[122]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[102]
            , (android.widget.LinearLayout) bindings[85]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[108]
            , (android.widget.LinearLayout) bindings[105]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[119]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[96]
            , (android.widget.ImageView) bindings[113]
            , (android.widget.ImageView) bindings[124]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[92]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[87]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[100]
            , (android.widget.ImageView) bindings[117]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[107]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[114]
            , (android.widget.TextView) bindings[125]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[118]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[121]
            );
        // Slot 0 is the root layout, kept here because it is not among the named views handed to
        // the superclass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's plain tag. setRootTag then attaches this binding to the root, so
        // the library can find the binding from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must run last, after every view reference is set, because it schedules executeBindings.
        // The mDirtyFlags initializer runs right after the super call and sets all bits, so this
        // call is what leaves the flag at 1 once construction ends.
        invalidateAll();
    }

    /**
     * Marks the whole binding dirty by storing 1 and asks the library to schedule a rebind. With
     * no expressions, that rebind only resets the flag.
     */
    @Override
    public void invalidateAll() {
        // Writes under this object's lock because hasPendingBindings and executeBindings read and
        // reset the same field, possibly from the thread that runs the scheduled rebind.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the library schedules executeBindings rather than running it
        // inside this block.
        requestRebind();
    }

    /**
     * Returns true from any invalidateAll call until executeBindings has run. Right after
     * construction mDirtyFlags is 1, so this returns true until the scheduled rebind sets it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored, and the result is true whatever id
     * or value is passed, null included.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false on every call, which the library reads as no rebind needed. This matches the
     * zero local fields given to the superclass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs when the scheduled rebind fires. There are no binding expressions, so it writes no view
     * and only resets the dirty flags, after which hasPendingBindings returns false.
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
