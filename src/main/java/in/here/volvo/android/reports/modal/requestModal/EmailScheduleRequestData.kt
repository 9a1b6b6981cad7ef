/*
 * Carries paging for an email schedule request through page and pageSize, which stay null unless
 * set.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

data class EmailScheduleRequestData(
    @SerializedName("page")
    var page: Int? = null,
    @SerializedName("pageSize")
    var pageSize: Int? = null
)
