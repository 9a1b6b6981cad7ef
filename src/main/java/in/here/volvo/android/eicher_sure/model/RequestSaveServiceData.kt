/*
 * Save service payload: type and customerId start null, while workFlowHeader starts as a new
 * WorkFlowHeader instance.
 */
package `in`.here.volvo.android.eicher_sure.model

import com.google.gson.annotations.SerializedName

data class RequestSaveServiceData(

    @SerializedName("type") var type: String? = null,

    @SerializedName("customerId") var customerId: String? = null,

    @SerializedName("workFlowHeader") var workFlowHeader: WorkFlowHeader? = WorkFlowHeader()

)
