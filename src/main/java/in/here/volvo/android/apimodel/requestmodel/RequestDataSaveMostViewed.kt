/*
 * Payload of an id plus a service name, provider and plan, all nullable and mutable after
 * construction.
 */
package `in`.here.volvo.android.apimodel.requestmodel

class RequestDataSaveMostViewed(
   var id: Int?=null,
    var service_name: String? = null,
    var service_provider: String? = null,
    var service_plan: String? = null
) : RequestData()
