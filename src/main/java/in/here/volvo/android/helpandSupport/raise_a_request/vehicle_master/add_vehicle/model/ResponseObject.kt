/*
 * Carries an attempts count, an onboarding flag and a mutable list of VehicleDetails entries.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.model

data class ResponseObject(
    val attempts: Int,
    val onboardStatus: Boolean,
    val vehicleDetailsList: ArrayList<VehicleDetails>
)
