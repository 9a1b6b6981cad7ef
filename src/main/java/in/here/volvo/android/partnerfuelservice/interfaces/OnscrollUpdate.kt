/*
 * Callback that passes a scroll behaviour, given as a plain string, to its implementer.
 */
package `in`.here.volvo.android.partnerfuelservice.interfaces

interface OnscrollUpdate {
    fun scrollBehave(behave : String)
}
