/*
 * Callback that reports only the position of a clicked item.
 */
package `in`.here.volvo.android.bottom_filter_my_dashboard.extra

interface SubCategoryInterface
{
    fun onPositionClicked(position: Int)
}
