/*
 * Outermost JSON wrapper that places a CategoryRequest under the key request.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo

import com.google.gson.annotations.SerializedName

data class EicherDemoCategoryRequest(
    @SerializedName("request") val request: CategoryRequest
) {
}
