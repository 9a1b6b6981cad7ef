/*
 * Bundles an offering's id, title, descriptions and comparison chart with a customer id as
 * RequestData.
 */
package `in`.here.volvo.android.apimodel.requestmodel

class ServiceOfferingRequest(
    val id: Int,
    val title: String,
    val offer_comparison_chart: String,
    val service_description_long: String,
    val service_description_short: String,
    val customerId: Int
) : RequestData()
