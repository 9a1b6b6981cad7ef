/*
 * Payload of four filter strings that default to empty strings rather than null, so none of them
 * can be null.
 */
package `in`.here.volvo.android.apimodel.requestmodel

class RequestDataPromotionalBanners (val category: String = "",val region: String = "",val state: String = "",val vertical: String = "") : RequestData()
