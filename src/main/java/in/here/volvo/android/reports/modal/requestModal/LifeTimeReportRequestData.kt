/*
 * Puts a LifeTimeRequestData under requestData, defaulting to a new instance rather than null.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

data class LifeTimeReportRequestData(@SerializedName("requestData") var requestData: LifeTimeRequestData? = LifeTimeRequestData()
)
