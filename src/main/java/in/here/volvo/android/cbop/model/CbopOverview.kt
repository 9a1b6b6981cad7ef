/*
 * Holds one overview metric that Gson reads from the JSON keys named in SerializedName: month
 * values, difference, average time, count, order and status.
 */
package `in`.here.volvo.android.cbop.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a missing JSON key can leave a String property null
 * despite its non-null type.
 */
data class CbopOverview(
    @field:SerializedName("actualDiffrence")
    val actualDiffrence: Double,
    @field:SerializedName("averageTime")
    val averageTime: Double,
    @field:SerializedName("count")
    val count: Int,
    @field:SerializedName("currentMonthValue")
    val currentMonthValue: Double,
    @field:SerializedName("details")
    val details: String,
    @field:SerializedName("order")
    val order: Int,
    @field:SerializedName("previousMonthValue")
    val previousMonthValue: Double,
    @field:SerializedName("status")
    val status: String
)
