/*
 * Single-method callback that passes a String value to whoever implements it.
 */
package `in`.here.volvo.android.fuelmanagement.interfaces

interface OnscrollUpdate {
    fun scrollBehave(value: String)
}
