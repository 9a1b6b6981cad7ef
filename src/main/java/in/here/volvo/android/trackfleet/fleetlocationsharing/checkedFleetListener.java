/*
 * Callback the adapter invokes with its whole fleet list after each row tap.
 */
package in.here.volvo.android.trackfleet.fleetlocationsharing;

import in.here.volvo.android.apimodel.FleetModel;

import java.util.ArrayList;

public interface checkedFleetListener {
    void onCountChanged(ArrayList<FleetModel> fleetList);

}
