/*
 * Payload of a chassis number and a service type, both optional strings that default to null.
 */
package `in`.here.volvo.android.apimodel.requestmodel

class RequestDataServiceCoupon (
    val chassisNo: String? = null,
    val serviceType: String? = null
) : RequestData()
