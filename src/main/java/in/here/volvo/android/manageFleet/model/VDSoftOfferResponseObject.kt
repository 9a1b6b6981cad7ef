/*
 * Groups a list of Alert entries with a customer id and a separate size count.
 */
package `in`.here.volvo.android.manageFleet.model

data class VDSoftOfferResponseObject(
    val alerts: List<Alert>,
    val customerId: String,
    val size: Int
)
