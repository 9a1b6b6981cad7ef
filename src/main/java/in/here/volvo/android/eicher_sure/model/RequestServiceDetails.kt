/*
 * Middle layer of the service details body, with a prebuilt payload under requestData.
 */
package `in`.here.volvo.android.eicher_sure.model

import com.google.gson.annotations.SerializedName

data class RequestServiceDetails(
    @SerializedName("requestData")
    var requestData: RequestServiceDetailsData? = RequestServiceDetailsData()
)
