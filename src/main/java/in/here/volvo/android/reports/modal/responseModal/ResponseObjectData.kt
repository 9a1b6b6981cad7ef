/*
 * Carries the reply's payload: a fuel type, a size value and the list of Report entries.
 */
package `in`.here.volvo.android.reports.modal.responseModal

import com.google.gson.annotations.SerializedName

/**
 * report starts as an empty list rather than null.
 */
data class ResponseObjectData (

    @SerializedName("fuelType")
    var fuelType: String? = null,

    @SerializedName("size")
    var size: Int? = null,

    @SerializedName("report")
    var report: ArrayList<Report> = arrayListOf()

)
