/*
 * Holds one page of AMC alert results read from JSON through Gson, with paging numbers, connected
 * and non-connected record counts and the list of renewal details.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Each property has a default, so a field missing from the JSON stays null, or an empty list for
 * renewalHelperDetails.
 */
data class ResponseAMCAlert (

    @SerializedName("totalPageSize") var totalPageSize: Int? = null,
    @SerializedName("pageNo") var pageNo :Int? = null,
    @SerializedName("renewalHelperDetails") var renewalHelperDetails: ArrayList<RenewalHelperDetails> = arrayListOf(),
    @SerializedName("customerId") var customerId: String? = null,
    @SerializedName("size") var size: Int? = null,
    @SerializedName("connectedRecord") var connectedRecord: Int? = null,
    @SerializedName("nonConnectedRecord") var nonConnectedRecord: Int? = null


)
