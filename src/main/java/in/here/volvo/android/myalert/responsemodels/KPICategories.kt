/*
 * Wraps a list of KPI categories that starts out empty.
 */
package `in`.here.volvo.android.myalert.responsemodels

data class KPICategories(
    var kpiCategories: ArrayList<KPICategory> = arrayListOf()
)
