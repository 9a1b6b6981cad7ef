/*
 * Payload wrapping an optional ShareLocationModel, which is null unless one is passed in.
 */
package `in`.here.volvo.android.apimodel.requestmodel

import `in`.here.volvo.android.trackfleet.model.ShareLocationModel

class RequestDataShareLocation (val shareLocation: ShareLocationModel? = null): RequestData()
