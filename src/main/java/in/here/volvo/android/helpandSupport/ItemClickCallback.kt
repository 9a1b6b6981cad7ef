/*
 * Lets a list adapter hand a tapped item, typed as Any, back to its host.
 */
package `in`.here.volvo.android.helpandSupport

interface ItemClickCallback {
    fun setOnClickListener(t: Any)
}
