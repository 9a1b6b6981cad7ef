/*
 * Holds the result payload of a dashboard-count reply as Gson maps it, with each SerializedName
 * giving the JSON key for its field: a vehicle-count model, an additional flag, nullable number
 * fields, and lists of job cards, breakdowns, invite roles and plain-string entries.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import `in`.here.volvo.android.model.AdditionalFlag
import `in`.here.volvo.android.model.DashboardVehicleCountModel
import `in`.here.volvo.android.model.InviteRoleModel

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; when a key is
 * absent, its list stays empty and its nullable field stays null.
 */
data class DashboardCountResponseObject(
    @SerializedName("dashboardVehicleCount") var dashboardVehicleCount: DashboardVehicleCountModel? = null,
    @SerializedName("jobCardHeaderResults")
    var jobCardHeaderResults: ArrayList<JobCardHeaderResultModel> = ArrayList(),
    @SerializedName("breakDownList")
    var breakDownList: ArrayList<BreakDownModel> = ArrayList(),
    @SerializedName("inviteRoleList")
    var inviteRoleList: ArrayList<InviteRoleModel> = ArrayList(),
    @SerializedName("additionalFlag") var additionalFlag: AdditionalFlag? = null,
    @SerializedName("elAlerts")
    var elAlerts: ArrayList<String> = ArrayList(),
    @SerializedName("stopNow") var stopNow: Int? = null,
    @SerializedName("diy") var diy: Int? = null,
    @SerializedName("stopNows") var stopNows: ArrayList<String> = arrayListOf(),
    @SerializedName("diys") var diys: ArrayList<String> = arrayListOf(),
    @SerializedName("customerActionCount") var customerActionCount: Int? = null
)
