/*
 * Gson model for a reply that carries a message, a status code held as text and a boolean status;
 * any field missing from the reply stays null.
 */
package `in`.here.volvo.android.productivityservices.fleet_improvement.model

import com.google.gson.annotations.SerializedName

data class FleeImpEnrollResp(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("statusCode")
    val statusCode: String? = null,
    @SerializedName("status")
    val status: Boolean? = null
)
