/*
 * Wraps a CategoryRequestData under the JSON key requestData to form a category request body.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo

import com.google.gson.annotations.SerializedName

data class CategoryRequest(
    @SerializedName("requestData") val requestData : CategoryRequestData
) {
}
