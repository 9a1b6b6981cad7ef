/*
 * Carries a response payload in which the vehicle subscription list is the only typed field and
 * every other field is Any.
 */
package `in`.here.volvo.android.mySubcription.model.smartSolutionRes

data class ResponseObject(
    val cargoEvents: Any,
    val containerDetails: Any,
    val currentPageNo: Any,
    val partnerVehicleSubResponse: ArrayList<PartnerVehicleSubResponse>,
    val referenceId: Any,
    val refervan: Any,
    val ssoUrl: Any,
    val totalPageNo: Any,
    val totalRecord: Any,
    val vehicleCountResponse: Any,
    val vehicleImmobilizeStatus: Any,
    val vehicleImmobilizerResponse: Any
)
