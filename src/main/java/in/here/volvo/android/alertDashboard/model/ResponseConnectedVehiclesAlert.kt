/*
 * Gson model for the connected-vehicles alert response: an envelope with message, status and code
 * wrapping a payload in which only the vehicle counts are typed. The other payload fields are
 * declared as Any, so Gson fills them with whatever generic values the JSON holds, such as maps,
 * lists, strings, booleans or doubles.
 */
package `in`.here.volvo.android.alertDashboard.model

import com.google.gson.annotations.SerializedName

data class ResponseConnectedVehiclesAlert(
    @SerializedName("message")
    val message: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String
) {
    /**
     * The paging fields currentPageNo, totalPageNo and totalRecord are typed Any, so a caller must
     * check and cast their runtime type; for example, a JSON 3 arrives as the Double 3.0.
     */
    data class ResponseObject(
        @SerializedName("cargoEvents")
        val cargoEvents: Any,
        @SerializedName("containerDetails")
        val containerDetails: Any,
        @SerializedName("currentPageNo")
        val currentPageNo: Any,
        @SerializedName("partnerVehicleSubResponse")
        val partnerVehicleSubResponse: Any,
        @SerializedName("referenceId")
        val referenceId: Any,
        @SerializedName("refervan")
        val refervan: Any,
        @SerializedName("ssoUrl")
        val ssoUrl: Any,
        @SerializedName("totalPageNo")
        val totalPageNo: Any,
        @SerializedName("totalRecord")
        val totalRecord: Any,
        @SerializedName("vehicleCountResponse")
        val vehicleCountResponse: VehicleCountResponse,
        @SerializedName("vehicleImmobilizeStatus")
        val vehicleImmobilizeStatus: Any,
        @SerializedName("vehicleImmobilizerResponse")
        val vehicleImmobilizerResponse: Any
    ) {
        /**
         * Each count is an Int, so Gson rejects a fractional JSON number such as 2.5 here instead
         * of truncating it.
         */
        data class VehicleCountResponse(
            @SerializedName("cngVehicleCount")
            val cngVehicleCount: Int,
            @SerializedName("connectedVehicleCount")
            val connectedVehicleCount: Int,
            @SerializedName("evVehicleCount")
            val evVehicleCount: Int,
            @SerializedName("totalVehicleCount")
            val totalVehicleCount: Int,
            @SerializedName("vehicleImmobilizerDeviceCount")
            val vehicleImmobilizerDeviceCount: Int
        )
    }
}
