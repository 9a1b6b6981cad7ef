/*
 * Payload wrapping an optional MostViewedRequestModel, which is null unless one is passed in or
 * assigned later.
 */
package `in`.here.volvo.android.apimodel.requestmodel

import `in`.here.volvo.android.marketplace.model.MostViewedRequestModel

class RequestDataSaveMostViewed2( var mostViewedReq: MostViewedRequestModel?=null): RequestData()
