/*
 * Pairs AddVehicleValidationOptions with the attempts count and onboarding flag also found in
 * ResponseObject.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.model

data class ResponseObjectX(
    val addVehicleValidationOptions: AddVehicleValidationOptions,
    val attempts: Int,
    val onboardStatus: Boolean
)
