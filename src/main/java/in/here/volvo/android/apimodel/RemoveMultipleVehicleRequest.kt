/*
 * Top-level request body that holds an optional Request under the JSON key request.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

data class RemoveMultipleVehicleRequest(
    @SerializedName("request") val request: Request? = null
)
