/*
 * Bundles driver, vehicle and subgroup lists, all three required and non-null.
 */
package `in`.here.volvo.android.model

import java.util.ArrayList

data class ShowForDetails(
    val driverDetails: ArrayList<Driver>,
    val vehicleDetails: ArrayList<VehicleDetails>,
    val subGroupDetails: ArrayList<SubGroupDetailsModel>
)
