/*
 * Payload holding one optional coupon number, which is null unless passed in.
 */
package `in`.here.volvo.android.apimodel.requestmodel

class RequestDataServiceCouponDetails (
    val couponNo: String? = null
) : RequestData()
