package in.here.volvo.android.manageFleet;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Captures the activity, popup and eleven strings when the listener is made, and passes them on
 * unchanged on each click.
 */
public final class VehicleListActivityClickListener implements View.OnClickListener {
    public final VehicleListActivity activity;
    public final String value1;
    public final String value2;
    public final String value3;
    public final String value4;
    public final String value5;
    public final String value6;
    public final String value10;
    public final String value11;
    public final String value7;
    public final String value8;
    public final String value9;
    public final PopupWindow window;

    /**
     * Parameter order matters: strN is stored in valueN and passed on in position N.
     */
    public VehicleListActivityClickListener(VehicleListActivity vehicleListActivity, PopupWindow popupWindow, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11) {
        this.activity = vehicleListActivity;
        this.window = popupWindow;
        this.value1 = str;
        this.value2 = str2;
        this.value3 = str3;
        this.value4 = str4;
        this.value5 = str5;
        this.value6 = str6;
        this.value7 = str7;
        this.value8 = str8;
        this.value9 = str9;
        this.value10 = str10;
        this.value11 = str11;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go in order value1 to value11, whatever the field declaration order, followed
        // by the clicked view.
        VehicleListActivity._lambda$PB9VVfJTvhz7RB8Bza7ZvGTZMbE(this.activity, this.window, this.value1, this.value2, this.value3, this.value4, this.value5, this.value6, this.value7, this.value8, this.value9, this.value10, this.value11, view);
    }
}
