/*
 * Gson models of the job number reply: the usual status envelope plus a list of job card helpers.
 */
package `in`.here.volvo.android.servicehistory.filter.Model

import com.google.gson.annotations.SerializedName

data class JobNumberResponse(
    @SerializedName("statusCode") var statusCode: String? = null,
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("responseObject") var responseObject: ResponseObjectForJobCard? = ResponseObjectForJobCard()
)

/**
 * Every parameter has a default, so Gson can build it without arguments and an absent list stays
 * empty.
 */
data class ResponseObjectForJobCard(
    @SerializedName("jobCardHelpers")
    var jobCardHelpers: ArrayList<JobCardHelpers> = arrayListOf()
)
