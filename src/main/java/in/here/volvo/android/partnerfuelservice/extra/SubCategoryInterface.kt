/*
 * Callback reporting which list position was clicked, with nothing else.
 */
package `in`.here.volvo.android.partnerfuelservice.extra

interface SubCategoryInterface {
    fun onPositionClicked(position: Int)
}
