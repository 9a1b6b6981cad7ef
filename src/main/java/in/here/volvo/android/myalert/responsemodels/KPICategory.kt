/*
 * One KPI category with an active flag and a nested subcategory list that starts out empty.
 */
package `in`.here.volvo.android.myalert.responsemodels

data class KPICategory(
    var kpiId: String? = null,
    var kpiHeader: String? = null,
    var tabName: String? = null,
    var active: Boolean? = null,
    var kpiSubCategories: ArrayList<KPISubCategory> = arrayListOf()
)
