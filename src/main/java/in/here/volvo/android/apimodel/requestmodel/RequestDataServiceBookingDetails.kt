/*
 * Payload of a booking id, a chassis number and paging values, all nullable and null by default.
 */
package `in`.here.volvo.android.apimodel.requestmodel

class RequestDataServiceBookingDetails (
    val bookingId: Int? = null,
    val chassisNo: String? = null,
    val pageNo: Int? = null,
    val limit: Int? = null
) : RequestData()
