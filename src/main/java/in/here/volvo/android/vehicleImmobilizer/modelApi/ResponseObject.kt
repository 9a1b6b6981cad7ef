/*
 * Carries the payload of an immobilize response. Only vehicleImmobilizeStatus has a concrete type,
 * a list of VehicleImmobilizeStatu entries; every other field is Any, so callers must cast it
 * before typed use.
 */
package `in`.here.volvo.android.vehicleImmobilizer.modelApi

import java.io.Serializable

data class ResponseObject (
     val cargoEvents:Any,
     val containerDetails:Any,
     val currentPageNo:Any,
     val referenceId:Any,
     val refervan:Any,
     val ssoUrl:Any,
     val totalPageNo:Any,
     val totalRecord:Any,
     val vehicleImmobilizeStatus:ArrayList<VehicleImmobilizeStatu>,
     val vehicleImmobilizerResponse:Any

):Serializable
