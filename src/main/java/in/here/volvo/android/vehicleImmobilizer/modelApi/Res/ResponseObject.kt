/*
 * Carries a paged result: a list of VehicleImmobilizerResponse entries with total page and record
 * counts, while the other fields stay untyped as Any.
 */
package `in`.here.volvo.android.vehicleImmobilizer.modelApi.Res

import java.io.Serializable

data class ResponseObject(
    val cargoEvents: Any,
    val containerDetails: Any,
    val currentPageNo: Any,
    val referenceId: Any,
    val refervan: Any,
    val ssoUrl: Any,
    val totalPageNo: Int,
    val totalRecord: Int,
    val vehicleImmobilizeStatus: Any,
    val vehicleImmobilizerResponse: ArrayList<VehicleImmobilizerResponse>
):Serializable
