/*
 * Gson model of a chart reply: an envelope with a message, status flag and status code wraps a
 * ResponseObject, which holds a device id and a list of Report records. Gson matches each field by
 * its @SerializedName key, so a Kotlin property can be renamed but a key string must not change.
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves null instead
 * of failing.
 */
package `in`.here.volvo.android.partnerfuelservice.graph.apigraph

import com.google.gson.annotations.SerializedName

data class PartnerFuelChartResponse(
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
     * The list key "opsrresponce" must match the sent JSON exactly, or the list stays null.
     */
    data class ResponseObject(
        @SerializedName("deviceId")
        var deviceId: String? = null,
        @SerializedName("opsrresponce")
        var opsrresponce: ArrayList<Report>? = null
    ) {
        /**
         * Keys such as "_id", "_rev" and "PcketCount" are kept as sent. Numeric types are strict:
         * a fractional value in an Int field, such as speed 12.5, makes Gson throw.
         */
        data class Report(
            @SerializedName("_id")
            var _id: String? = null,
            @SerializedName("_rev")
            var _rev: String? = null,
            @SerializedName("address")
            var address: String? = null,
            @SerializedName("odometer")
            var odometer: Double? = null,
            @SerializedName("lng")
            var lng: Double? = null,
            @SerializedName("lat")
            var lat: Double? = null,
            @SerializedName("speed")
            var speed: Int? = null,
            @SerializedName("datetime")
            var datetime: String? = null,
            @SerializedName("vehicle_number")
            var vehicle_number: String? = null,
            @SerializedName("fuel_raw_data")
            var fuel_raw_data: String? = null,
            @SerializedName("vin_number")
            var vin_number: String? = null,
            @SerializedName("imei")
            var imei: String? = null,
            @SerializedName("angle")
            var angle: Int? = null,
            @SerializedName("PcketCount")
            var PcketCount: Int? = null,
            @SerializedName("fuel_algorithm_data")
            var fuel_algorithm_data: String? = null,
            @SerializedName("ignition_state")
            var ignition_state: String? = null,
            @SerializedName("cDateTime")
            var cDateTime: Long? = null,
            @SerializedName("cDate")
            var cDate: Int? = null
        )
    }
}
