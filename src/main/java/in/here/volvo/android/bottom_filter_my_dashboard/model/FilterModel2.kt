/*
 * Same shape as FilterModel1, plus a text field; both flags default to false.
 */
package `in`.here.volvo.android.bottom_filter_my_dashboard.model

class FilterModel2(var name: String, var text: String, var isShowNotation: Boolean = false, var isShowArrow: Boolean = false)
