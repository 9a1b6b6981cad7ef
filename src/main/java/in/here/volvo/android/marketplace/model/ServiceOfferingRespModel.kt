/*
 * Gson envelope for a service-offering reply: a payload object plus a message, a statusCode held
 * as a String and a status flag, all nullable.
 */
package `in`.here.volvo.android.marketplace.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServiceOfferingRespModel(

    @SerializedName("responseObject")
    val responseObject: ServiceOfferingDetailsResponseObject? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("statusCode")
    val statusCode: String? = null,

    @SerializedName("status")
    val status: Boolean? = null

    ) : Serializable
