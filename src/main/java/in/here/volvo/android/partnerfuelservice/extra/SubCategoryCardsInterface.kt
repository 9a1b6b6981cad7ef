/*
 * Callback reporting a clicked position with checked and limit-reached flags.
 */
package `in`.here.volvo.android.partnerfuelservice.extra

interface SubCategoryCardsInterface {
    fun onPositionClicked(position: Int, isChecked: Boolean, isReachedMaximum: Boolean)
}
