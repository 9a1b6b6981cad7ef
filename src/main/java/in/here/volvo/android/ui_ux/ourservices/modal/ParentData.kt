/*
 * Holds a parent row's title, image, child list, row type and expanded state.
 */
package `in`.here.volvo.android.ui_ux.ourservices.modal

data class ParentData(
    val parentTitle: String? = null,
    val parentImage: Int? = null,
    var subList: List<ChildData> = ArrayList(),
    var type: Int = 0,
    var isExpanded: Boolean = false
)
