/*
 * Single-method callback that hands back a dialog button choice as a Boolean.
 */
package `in`.here.volvo.android.trackfleet.model

interface ReturnCallback {
    fun dialogBtnCallback(isYesPress: Boolean)
}
