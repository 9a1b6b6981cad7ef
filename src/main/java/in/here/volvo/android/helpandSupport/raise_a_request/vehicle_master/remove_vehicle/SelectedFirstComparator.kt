/*
 * Orders vehicle helpers by selected in descending order: swapping the arguments to compareValues
 * puts greater values first.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.remove_vehicle

import `in`.here.volvo.android.modelServer.connectedVehicles.VehicleRegChassisHelper

class SelectedFirstComparator : Comparator<VehicleRegChassisHelper> {
    override fun compare(first: VehicleRegChassisHelper, second: VehicleRegChassisHelper): Int {
        return compareValues(second.selected, first.selected)
    }
}
