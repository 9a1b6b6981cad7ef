/*
 * Payload of an optional customer id and type string, both null unless passed in.
 */
package `in`.here.volvo.android.apimodel.requestmodel

class RequestDataMostViewedServiceOffering(
    val customerId: String?=null,
    val type: String?=null
):RequestData()
