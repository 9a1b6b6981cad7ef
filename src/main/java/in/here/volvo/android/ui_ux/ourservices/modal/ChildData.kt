/*
 * Holds one child row's title and whether it is the last child of its parent.
 */
package `in`.here.volvo.android.ui_ux.ourservices.modal

data class ChildData(
    val childTitle: String,
    var isLastChild: Boolean
)
