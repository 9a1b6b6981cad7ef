/*
 * Gson wrapper holding one optional object under the JSON key request.
 */
package `in`.here.volvo.android.helpandSupport.getting_started

import com.google.gson.annotations.SerializedName

data class EicherDemoRequestForClose(
    @SerializedName("request")
    val request: Request? = null
)
