/*
 * Click callback that passes a position, its checked state and whether a maximum was reached.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.extra

interface SubCategoryCardsInterface {
    fun onPositionClicked(position: Int, isChecked: Boolean, isReachedMaximum : Boolean)
}
