/*
 * Models one KPI entry with optional threshold details; every property is nullable and defaults to
 * null.
 */
package `in`.here.volvo.android.myalert.responsemodels

/**
 * Here active is an Int, not a Boolean.
 */
data class KPISubCategory(var rowId:Int? = null,
                          var kpiId: String? = null,
                          var kpiName: String? = null,
                          var threshold: Boolean? = null,
                          var kpiHeader: String? =null,
                          var activeVehicleCount: Int? = null,
                          var active: Int? = null,
                          var thresholdDetails: List<ThresholdDetails>? = null)
