/*
 * Labels for the three vehicle request tabs; the pager fragment matches each radio's text against
 * lblTxt to pick a page.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master

enum class EnumVehicleMaster(val lblTxt: String) {

    ADD_VEHICLE("Add Vehicle"),
    REMOVE_VEHICLE("Remove Vehicle"),
    UPDATE_MOBILE("Update Mobile No.");

}
