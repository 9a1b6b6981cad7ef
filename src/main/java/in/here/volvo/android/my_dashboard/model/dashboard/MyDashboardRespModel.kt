/*
 * Top-level envelope of the dashboard reply: Gson maps the status fields and nests the payload
 * under responseObject.
 */
package `in`.here.volvo.android.my_dashboard.model.dashboard

import com.google.gson.annotations.SerializedName

/**
 * statusCode is read as text, not a number, and every field defaults to null.
 */
data class MyDashboardRespModel(

    @field:SerializedName("responseObject")
    val responseObject: ResponseObject? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: Boolean? = null,

    @field:SerializedName("statusCode")
    val statusCode: String? = null
)
