/*
 * Mutable filter row made of a name and two flags that both default to false.
 */
package `in`.here.volvo.android.bottom_filter_my_dashboard.model

class FilterModel1(var name: String, var isShowNotation: Boolean = false, var isShowArrow: Boolean = false)
