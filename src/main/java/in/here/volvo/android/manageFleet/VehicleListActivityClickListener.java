/*
 * Captures one vehicle's details and a popup window at construction, then on click hands them,
 * with the clicked view, to the static VehicleListActivity.onNewOfferClicked. All fields are
 * final, so an instance always forwards the same values. Nothing is validated: null or empty
 * strings reach the handler unchanged.
 */
package in.here.volvo.android.manageFleet;

import android.view.View;
import android.widget.PopupWindow;

public final class VehicleListActivityClickListener implements View.OnClickListener {
    /**
     * The target method is static, so the activity travels as an explicit first argument.
     */
    public final VehicleListActivity activity;
    public final String chassyNo;
    public final String vehicleRegNo;
    public final String model;
    public final String modelNo;
    public final String gvw;
    public final String fuelType;
    /**
     * The two telematics dates are declared here but come last in the constructor, after
     * telematicsid.
     */
    public final String telematicsStartdate;
    public final String telematicEnddate;
    public final String vehiclIntslldate;
    public final String fertcode;
    public final String telematicsid;
    /**
     * The popup is handed on as given; this class never shows or dismisses it.
     */
    public final PopupWindow window;

    /**
     * Parameter order matters: each string is stored in the field of its name and passed on in
     * the same position.
     */
    public VehicleListActivityClickListener(VehicleListActivity vehicleListActivity, PopupWindow popupWindow, String chassyNo, String vehicleRegNo, String model, String modelNo, String gvw, String fuelType, String vehiclIntslldate, String fertcode, String telematicsid, String telematicsStartdate, String telematicEnddate) {
        // A call that swaps two adjacent strings still compiles, since every value is a String,
        // but sends the wrong data to the handler.
        this.activity = vehicleListActivity;
        this.window = popupWindow;
        this.chassyNo = chassyNo;
        this.vehicleRegNo = vehicleRegNo;
        this.model = model;
        this.modelNo = modelNo;
        this.gvw = gvw;
        this.fuelType = fuelType;
        this.vehiclIntslldate = vehiclIntslldate;
        this.fertcode = fertcode;
        this.telematicsid = telematicsid;
        this.telematicsStartdate = telematicsStartdate;
        this.telematicEnddate = telematicEnddate;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go in the constructor's order, whatever the field declaration order, followed
        // by the clicked view.
        VehicleListActivity.onNewOfferClicked(this.activity, this.window, this.chassyNo, this.vehicleRegNo, this.model, this.modelNo, this.gvw, this.fuelType, this.vehiclIntslldate, this.fertcode, this.telematicsid, this.telematicsStartdate, this.telematicEnddate, view);
    }
}
