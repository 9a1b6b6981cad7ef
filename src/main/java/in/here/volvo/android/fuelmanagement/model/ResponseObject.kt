/*
 * Gson-parsed page of fuel theft reports, with page number and page limit.
 */
package `in`.here.volvo.android.fuelmanagement.model

import com.google.gson.annotations.SerializedName

data class ResponseObject(
    @SerializedName("reports")
    val reports: Reports? = null,
    @SerializedName("pageNo")
    val pageNo: Int? = null,
    @SerializedName("limit")
    val limit: Int? = null
) {
    /**
     * Java sees this as reportsFn, avoiding the getter clash.
     */
    @JvmName("reportsFn") fun getReports() = reports
}
