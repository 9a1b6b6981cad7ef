/*
 * Callback giving a clicked position, its checked state and a maximum-reached flag.
 */
package `in`.here.volvo.android.bell_Icon.bottom_filter_bell_icon.extra

interface SubCategoryCardsInterface {
    fun onPositionClicked(position: Int, isChecked: Boolean, isReachedMaximum:Boolean)
}
