/*
 * Holds one group's title, children, image and changeable background resource.
 */
package `in`.here.volvo.android.ui_ux.models

import `in`.here.volvo.android.ui_ux.ourservices.modal.ChildData

data class GroupInfo(
    val title: String,
    val items: ArrayList<ChildData>,
    val image: Int,
    var background: Int
) {
    /**
     * Given another JVM name so it does not clash with the setter generated for the var property.
     */
    @JvmName("setBackgroundOf") fun setBackground(background: Int) { this.background = background }
}
