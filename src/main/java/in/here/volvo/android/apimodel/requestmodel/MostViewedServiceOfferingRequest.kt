/*
 * Carries an id, title, comparison chart, long and short descriptions and a customer id as one
 * payload; every field is required.
 */
package `in`.here.volvo.android.apimodel.requestmodel

class MostViewedServiceOfferingRequest(
    val id: Int,
    val title: String,
    val offer_comparison_chart: String,
    val service_description_long: String,
    val service_description_short: String,
    val customerId: Int
) : RequestData()
