/*
 * Models the JSON reply to the chart list query. A status envelope holding a message, a boolean
 * flag and a string code wraps a ResponseObject. Its reports list holds Report entries, each
 * carrying a chassis's event time, type, position, fuel figures and odometer readings. Gson fills
 * each field by its SerializedName key, and every field is nullable except reports.
 */
package `in`.here.volvo.android.partnerfuelservice.graph.apigraph

import com.google.gson.annotations.SerializedName

data class EletChartListResponse(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("responseObject")
    var responseObject: ResponseObject? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("statusCode")
    var statusCode: String? = null
) {
    /**
     * Every constructor parameter has a default, so Gson can use the no-argument constructor, and
     * reports stays an empty list when the key is missing.
     */
    data class ResponseObject(
        @SerializedName("reports")
        var reports: ArrayList<Report> = arrayListOf()
    ) {
        /**
         * Field types are mixed: fuel and drain amounts are strings, while consumption, odometer
         * and engine hours are doubles. The fields customerRefill, driverId and driverName are
         * Any?, so Gson stores whatever JSON it finds there, such as a number as Double or an
         * object as a map.
         */
        data class Report(
            @SerializedName("address")
            var address: String? = null,
            @SerializedName("chassisNo")
            var chassisNo: String? = null,
            @SerializedName("customerRefill")
            var customerRefill: Any? = null,
            @SerializedName("drainAmount")
            var drainAmount: String? = null,
            @SerializedName("driverId")
            var driverId: Any? = null,
            @SerializedName("driverName")
            var driverName: Any? = null,
            @SerializedName("eventDateTime")
            var eventDateTime: String? = null,
            @SerializedName("eventType")
            var eventType: Int? = null,
            @SerializedName("fuelAmount")
            var fuelAmount: String? = null,
            @SerializedName("fuelConsumption")
            var fuelConsumption: Double? = null,
            @SerializedName("latitude")
            var latitude: Double? = null,
            @SerializedName("longitude")
            var longitude: Double? = null,
            @SerializedName("odometer")
            var odometer: Double? = null,
            @SerializedName("registrationNo")
            var registrationNo: String? = null,
            @SerializedName("totalEngineInHrs")
            var totalEngineInHrs: Double? = null
        )
    }
}
