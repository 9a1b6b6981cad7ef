/*
 * One entry of the workshop repair overview, filled by Gson; each SerializedName must match its
 * JSON key exactly, so actualDiffrence keeps that spelling or the field is not filled.
 */
package `in`.here.volvo.android.cbop.model

import com.google.gson.annotations.SerializedName

data class WorkshopRepairOverview(
    @SerializedName("actualDiffrence")
    val actualDiffrence: Double,
    @SerializedName("average")
    val average: Double,
    @SerializedName("count")
    val count: Int,
    @SerializedName("currentMonthValue")
    val currentMonthValue: Double,
    @SerializedName("details")
    val details: String,
    @SerializedName("order")
    val order: Int,
    @SerializedName("previousMonthValue")
    val previousMonthValue: Double,
    @SerializedName("status")
    val status: String
)
