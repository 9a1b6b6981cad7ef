/*
 * Gson model that reads one complaintId string from a JSON response.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue.sales

import com.google.gson.annotations.SerializedName

data class ResponseObject(
    @SerializedName("complaintId")
    val complaintId: String
)
