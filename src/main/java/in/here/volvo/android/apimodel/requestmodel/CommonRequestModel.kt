package `in`.here.volvo.android.apimodel.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Body of the marketplace, uptime and fleet calls: {"request":{"requestData":{...}}}.
 */
data class CommonRequestModel(@SerializedName("request") val request: Request)
