/*
 * Callback reporting only the position of a clicked sub-category item.
 */
package `in`.here.volvo.android.bottom_filter.extra

interface SubCategoryInterface {

    fun onPositionClicked(position: Int)
}
