/*
 * Holds one page of alert-log results together with alert counts by source and paging totals,
 * filled by Gson from the matching JSON keys.
 */
package `in`.here.volvo.android.alertDashboard.model

import com.google.gson.annotations.SerializedName

/**
 * Only alertLogResponse is nullable and defaults to null; the six Int counts and page totals have
 * no default, so a constructor call must supply them.
 */
data class ResponseObject(
    @SerializedName("alertLogResponse")
    val alertLogResponse: ArrayList<AlertLogResponse>?=null,
    @SerializedName("bellAlertCount")
    val bellAlertCount: Int,
    @SerializedName("connectedVehicleCount")
    val connectedVehicleCount: Int,
    @SerializedName("partnerAlertCount")
    val partnerAlertCount: Int,
    @SerializedName("telematicsAlertCount")
    val telematicsAlertCount: Int,
    @SerializedName("totalElements")
    val totalElements: Int,
    @SerializedName("totalPage")
    val totalPage: Int
)
