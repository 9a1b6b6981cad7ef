/*
 * Holds a list of Plans together with a single plan string, a message and a numeric code, as Gson
 * maps them from JSON.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlansResponse(
    @SerializedName("plans")
    var plans: ArrayList<Plans> = arrayListOf(),
    @SerializedName("plan")
    var plan: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("code")
    var code: Int? = null,
):Serializable
