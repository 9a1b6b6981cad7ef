package `in`.here.volvo.android.raiseRequestLoginSinup.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the sign-in problem request: {"request":{"requestData":{"workFlowHeader":...}}}.
 */
data class RequestRaiseServer(
    @SerializedName("request")
    val request: Request
)
