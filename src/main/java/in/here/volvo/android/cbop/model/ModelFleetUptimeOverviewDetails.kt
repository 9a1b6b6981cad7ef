package `in`.here.volvo.android.cbop.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of service/fleetUptimeOverViewCard.
 */
data class ModelFleetUptimeOverviewDetails(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("responseObject")
    val responseObject: ResponseObject? = null,
    @SerializedName("status")
    val status: Boolean? = null,
    @SerializedName("statusCode")
    val statusCode: String? = null
)
