/*
 * Callback that reports a clicked position, its checked state and whether a maximum was reached.
 */
package `in`.here.volvo.android.bottom_filter_my_dashboard.extra

interface SubCategoryCardsInterface
{
    fun onPositionClicked(position: Int, isChecked: Boolean,isReachedMaximum: Boolean)
}
