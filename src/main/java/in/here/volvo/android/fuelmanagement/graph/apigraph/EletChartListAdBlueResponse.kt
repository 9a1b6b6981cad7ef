/*
 * Describes a JSON response that Gson maps into Kotlin objects: an envelope with message, status
 * and status code wraps a ResponseObject holding a list of Report entries. Every parameter has a
 * default, so Kotlin emits a no-argument constructor that Gson can use, and keys absent from the
 * JSON keep those defaults.
 */
package `in`.here.volvo.android.fuelmanagement.graph.apigraph

import com.google.gson.annotations.SerializedName

data class EletChartListAdBlueResponse(
    @SerializedName("message") var message: String? = null,
    @SerializedName("responseObject") var responseObject: ResponseObject? = null,
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("statusCode") var statusCode: String? = null
) {
    /**
     * Reports starts as an empty list, so a response without that key yields no entries rather
     * than null.
     */
    data class ResponseObject(
        @SerializedName("reports") var reports: ArrayList<Report> = arrayListOf(),
    ) {
        /**
         * Fields typed Any? take whatever JSON value arrives: Gson turns a number there into a
         * Double and a string into a String, so readers must check the type before use.
         */
        data class Report (

        @SerializedName("chassisNo"       ) var chassisNo        : String? = null,
        @SerializedName("regNo"           ) var regNo            : String? = null,
        @SerializedName("pilotName"       ) var pilotName        : Any? = null,
        @SerializedName("driverId"        ) var driverId         : String? = null,
        @SerializedName("eventDateTime"   ) var eventDateTime    : Any? = null,
        @SerializedName("defAmount"       ) var defAmount        : Any? = null,
        @SerializedName("drainAmount"     ) var drainAmount      : String? = null,
        @SerializedName("address"         ) var address          : String? = null,
        @SerializedName("latitude"        ) var latitude         : Double? = null,
        @SerializedName("longitude"       ) var longitude        : Double? = null,
        @SerializedName("odometer"        ) var odometer         : Double? = null,
        @SerializedName("fuelConsumption" ) var fuelConsumption  : String? = null,
        @SerializedName("engineHours"     ) var engineHours      : Double? = null,
        @SerializedName("eventType"     ) val eventType     : Int? = null,
        @SerializedName("customerRefill"     ) val customerRefill     : Int? = null,
        @SerializedName("approxRefill"     ) val approxRefill     : Int? = null,
        @SerializedName("tankCapacity"     ) val tankCapacity     : Int? = null
    )
}
}
