/*
 * Payload of a chassis number plus start and end odometer values held as strings, each null by
 * default.
 */
package `in`.here.volvo.android.apimodel.requestmodel

class RequestDataFleetPlaybackByOdometer(var chassisNo: String? = null, var startOdometer : String? = null , var endOdometer : String? = null): RequestData()
