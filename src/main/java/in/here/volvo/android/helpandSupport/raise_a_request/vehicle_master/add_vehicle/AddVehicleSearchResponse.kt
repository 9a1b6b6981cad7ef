/*
 * Gson-mapped shape of a paged vehicle search reply: an envelope with message, status, status code
 * and response time that wraps a ResponseObject holding paging numbers and a list of registration
 * and chassis number pairs. Every field is a nullable var defaulting to null, so a key missing
 * from the JSON stays null.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import com.google.gson.annotations.SerializedName

data class AddVehicleSearchResponse(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("responseObject")
    var responseObject: ResponseObject? = null,
    @SerializedName("responseTime")
    var responseTime: Int? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("statusCode")
    var statusCode: String? = null
) {
    data class ResponseObject(
        @SerializedName("pageNo")
        var pageNo: Int? = null,
        @SerializedName("size")
        var size: Int? = null,
        @SerializedName("totalPageSize")
        var totalPageSize: Int? = null,
        @SerializedName("vehicleRegChassisHelper")
        var vehicleRegChassisHelper: List<VehicleRegChassisHelper>? = null
    ) {
        /**
         * One search match; chassisNo and regNo can each be null independently.
         */
        data class VehicleRegChassisHelper(
            @SerializedName("chassisNo")
            var chassisNo: String? = null,
            @SerializedName("regNo")
            var regNo: String? = null
        )
    }
}
