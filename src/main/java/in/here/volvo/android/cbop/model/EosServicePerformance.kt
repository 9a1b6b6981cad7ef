package `in`.here.volvo.android.cbop.model

import com.google.gson.annotations.SerializedName

/**
 * Breakdowns that the EOS van reached within 3 hours and after.
 */
data class EosServicePerformance(
    @SerializedName("greaterThan3HrCount")
    val greaterThan3HrCount: Int,
    @SerializedName("lessThan3HrCount")
    val lessThan3HrCount: Int
)
