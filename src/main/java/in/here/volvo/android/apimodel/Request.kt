/*
 * Wraps RequestData under the JSON key requestData, which is null by default.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

data class Request(@SerializedName("requestData") val requestData: RequestData? = null)
