/*
 * Callback giving only the position of a clicked item.
 */
package `in`.here.volvo.android.bell_Icon.bottom_filter_bell_icon.extra

interface SubCategoryInterface {
    fun onPositionClicked(position: Int)
}
