package `in`.here.volvo.android.cbop.fleet_uptime_filter.model

/**
 * Filter list item: a name with flags for showing the notation and arrow icons.
 */
class FilterModel1(
    var name: String,
    var isShowNotation: Boolean = true,
    var isShowArrow: Boolean = false,
) {

}
