/*
 * One Gson graph point, tied to a performance period and a week number.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details.model

import com.google.gson.annotations.SerializedName

/**
 * All three fields arrive as strings, so callers that need numbers must convert value and weekNo
 * themselves.
 */
data class GraphDetailsBodiesItem(

    @field:SerializedName("performancePeriod")
    val performancePeriod: String?=null,

    @field:SerializedName("value")
    val value: String?=null,

    @field:SerializedName("weekNo")
    val weekNo: String?=null
)
