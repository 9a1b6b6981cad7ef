/*
 * Groups five string values named after vehicle details with one telematics flag, carried inside
 * ResponseObjectX.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.model

data class AddVehicleValidationOptions(
    val chassisNo: String,
    val lastOdometer: String,
    val lastService: String,
    val retailInvoiceNumber: String,
    val serviceCoupon: String,
    val hasTelematics: Boolean
)
