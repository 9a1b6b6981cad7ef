/*
 * Counts of workshop repairs on either side of a 24-hour mark, parsed from JSON by Gson.
 */
package `in`.here.volvo.android.cbop.model

import com.google.gson.annotations.SerializedName

data class WorkshopRepairPerformance(
    @SerializedName("greaterThan24HrCount")
    val greaterThan24HrCount: Int,
    @SerializedName("lessThan24HrCount")
    val lessThan24HrCount: Int
)
