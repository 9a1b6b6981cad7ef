/*
 * Outermost layer of the custom parameter body, nesting CustomParameterRequest under a "request"
 * key and creating one by default.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

data class CustomParameterRequestModal(

    @SerializedName("request")
    var request: CustomParameterRequest = CustomParameterRequest()

)
