/*
 * JSON wrapper placing an optional Request, null by default, under the key request.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo

import com.google.gson.annotations.SerializedName

data class EicherDemoRequest(
    @SerializedName("request") val request : Request?=null,
) {
}
