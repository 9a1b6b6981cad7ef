/*
 * Gson envelope around RequestData; by default, Gson leaves a null requestData out of its JSON.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo

import com.google.gson.annotations.SerializedName

data class Request(
    @SerializedName("requestData")
    val requestData: RequestData? = null
)
