/*
 * Payload of a chassis number plus start and end dates, each an optional string that defaults to
 * null.
 */
package `in`.here.volvo.android.apimodel.requestmodel

class RequestDataFleetPlaybackByDuration (var chassisNo: String? = null, var startDate : String? = null , var endDate : String? = null): RequestData()
