/*
 * Payload of the device-count reply; only vehicleCountResponse has a concrete type.
 */
package `in`.here.volvo.android.vehicleImmobilizer.modelApi.deviceCount

/**
 * Each other field is typed Any, so its shape is unchecked and callers must cast before use.
 */
data class ResponseObject(
    val cargoEvents: Any,
    val containerDetails: Any,
    val currentPageNo: Any,
    val partnerVehicleSubResponse: Any,
    val referenceId: Any,
    val refervan: Any,
    val ssoUrl: Any,
    val totalPageNo: Any,
    val totalRecord: Any,
    val vehicleCountResponse: VehicleCountResponse,
    val vehicleImmobilizeStatus: Any,
    val vehicleImmobilizerResponse: Any
)
