/*
 * Callback reporting a clicked card position, its checked state and whether the maximum was
 * reached.
 */
package `in`.here.volvo.android.bottom_filter.extra

interface SubCategoryCardsInterface {

    fun onPositionClicked(position: Int, isChecked: Boolean, isReachedMaximum: Boolean)
}
