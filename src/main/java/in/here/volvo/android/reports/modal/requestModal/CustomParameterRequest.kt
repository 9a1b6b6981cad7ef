/*
 * Wraps report parameters under a "requestData" key, defaulting to an empty
 * CustomParameterRequestData.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

data class CustomParameterRequest(

    @SerializedName("requestData")
    var requestData: CustomParameterRequestData? = CustomParameterRequestData()

)
