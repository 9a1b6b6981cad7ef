/*
 * Wraps the manageAlertKpiList array, which defaults to an empty list.
 */
package `in`.here.volvo.android.myalert.responsemodels

import com.google.gson.annotations.SerializedName

data class KpiListResponseObject(@SerializedName("manageAlertKpiList") var manageAlertKpiList: ArrayList<ManageAlertKpiList> = arrayListOf())
