/*
 * Holds one page of consent data read from JSON, with paging counters, connected and non-connected
 * record counts, consent templates and per-vehicle helper entries.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a field missing from the JSON stays null, or an empty list for
 * both lists.
 */
data class EicherLiveConsentObject(
        @SerializedName("totalPageSize")
        var totalPageSize: Int? = null,

        @SerializedName("pageNo")
        var pageNo: Int? = null,

        @SerializedName("consentTemplate")
        var consentTemplate: ArrayList<ConsentTemplate?> = arrayListOf(),

        @SerializedName("consentVehicleHelpers")
        var consentVehicleHelpers: ArrayList<ConsentVehicleHelpers?> = arrayListOf(),

        @SerializedName("size")
        var size: Int? = null,

        @SerializedName("connectedRecord")
        var connectedRecord: Int? = null,

        @SerializedName("nonConnectedRecord")
        var nonConnectedRecord: Int? = null)
