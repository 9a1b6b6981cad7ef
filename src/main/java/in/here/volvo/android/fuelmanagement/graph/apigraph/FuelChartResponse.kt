/*
 * Gson model for a fuel chart reply: an envelope of message, status and a nested ResponseObject
 * holding vehicle details and a list of Report readings. Every property is nullable with a null
 * default, so missing JSON keys stay null. SerializedName fixes each JSON key whatever the Kotlin
 * name.
 */
package `in`.here.volvo.android.fuelmanagement.graph.apigraph

import com.google.gson.annotations.SerializedName

data class FuelChartResponse(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("responseObject")
    var responseObject: ResponseObject? = null,
    @SerializedName("status")
    var status: Boolean? = null
) {
    /**
     * Fuel type, model, adBlueIn and registration number are kept as raw strings, with no parsing.
     */
    data class ResponseObject(
        @SerializedName("fuelType")
        var fuelType: String? = null,
        @SerializedName("model")
        var model: String? = null,
        @SerializedName("adBlueIn")
        var adBlueIn: String? = null,
        @SerializedName("registrationNo")
        var registrationNo: String? = null,

        @SerializedName("reports")
        var reports: List<Report?>? = null
    ) {
        /**
         * One timestamped reading; both the reports list and its entries may be null, so callers
         * must filter before use.
         */
        data class Report(
            @SerializedName("defLevel")
            var defLevel: Double? = null,
            @SerializedName("eventDateTime")
            var eventDateTime: String? = null,
            @SerializedName("fuelConsumption")
            var fuelConsumption: Double? = null,
            @SerializedName("fuelLevel")
            var fuelLevel: Double? = null,
            @SerializedName("latitude")
            var latitude: Double? = null,
            @SerializedName("longitude")
            var longitude: Double? = null,
            @SerializedName("odometer")
            var odometer: Double? = null,
            @SerializedName("totalEngineInHrs")
            var totalEngineInHrs: Double? = null,
            @SerializedName("fuelLevelInLtrs")
            var fuelLevelInLtrs: Double? = null
        )
    }
}
