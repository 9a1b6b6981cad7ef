/*
 * Payload for a provider lookup; the id defaults to an empty string, while the name and paging
 * values default to null.
 */
package `in`.here.volvo.android.apimodel.requestmodel

class RequestDataServiceProvider (val id: String? = "",val name: String? = null, val pageNo: Int? = null, val limit: Int? = null) : RequestData()
