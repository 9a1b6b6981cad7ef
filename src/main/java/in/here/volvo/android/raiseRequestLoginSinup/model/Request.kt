/*
 * Outermost Gson body; it nests RequestData under the "requestData" key.
 */
package `in`.here.volvo.android.raiseRequestLoginSinup.model

import com.google.gson.annotations.SerializedName

data class Request(

    @SerializedName("requestData")
    val requestData: RequestData

)
