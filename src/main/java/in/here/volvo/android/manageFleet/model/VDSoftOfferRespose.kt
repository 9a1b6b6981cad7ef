/*
 * Wraps a VDSoftOfferResponseObject together with a message, a status flag and a status code.
 */
package `in`.here.volvo.android.manageFleet.model

data class VDSoftOfferRespose(
    val message: String,
    val responseObject: VDSoftOfferResponseObject,
    val status: Boolean,
    val statusCode: String
)
