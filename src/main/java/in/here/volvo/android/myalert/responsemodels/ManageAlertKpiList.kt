/*
 * Gson-mapped row of the manageAlertKpiList array, holding a KPI's identity, header, tab, active
 * and threshold flags, vehicle count and threshold details.
 */
package `in`.here.volvo.android.myalert.responsemodels

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName matches its property name, and every field is nullable with a null default,
 * so a key missing from the JSON leaves that field null.
 */
data class ManageAlertKpiList(@SerializedName("rowId") var rowId: Int? =null,
                              @SerializedName("kpiId") var kpiId: String? =null,
                              @SerializedName("kpiName") var kpiName: String? =null,
                              @SerializedName("kpiHeader") var kpiHeader: String? =null,
                              @SerializedName("tabName") var tabName: String? =null,
                              @SerializedName("thresholdDetails") var thresholdDetails: ArrayList<ThresholdDetails>? = null,
                              @SerializedName("active") var active: Boolean? =null,
                              @SerializedName("threshold") var threshold: Boolean? =null,
                              @SerializedName("activeVehicleCount") var activeVehicleCount: Int? = null)
