/*
 * Click callback that passes only the position of the clicked item.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.extra

interface SubCategoryInterface {
    fun onPositionClicked(position: Int)
}
