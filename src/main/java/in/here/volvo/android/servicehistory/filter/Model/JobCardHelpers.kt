/*
 * Gson model holding one optional job card number.
 */
package `in`.here.volvo.android.servicehistory.filter.Model

import com.google.gson.annotations.SerializedName

data class JobCardHelpers(
    @SerializedName("jobCardNumber") var jobCardNumber: String? = null

)
