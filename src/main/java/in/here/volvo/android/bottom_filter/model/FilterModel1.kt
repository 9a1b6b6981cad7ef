package `in`.here.volvo.android.bottom_filter.model

/**
 * Both flags default to false, so a new row starts unmarked and without an arrow.
 */
class FilterModel1(
    var name:String,
    var isShowNotation:Boolean=false,
    var isShowArrow:Boolean=false
)
