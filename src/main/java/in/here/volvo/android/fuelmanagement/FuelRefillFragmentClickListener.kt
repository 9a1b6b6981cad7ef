/*
 * Forwards each click to FuelRefillFragment.handleClick with the clicked view and the counter,
 * buttons, label, fragment, container, items, icon and value view fixed at construction. The same
 * IntRef object is reused, so any change to its value carries over to later clicks.
 */
package `in`.here.volvo.android.fuelmanagement

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import kotlin.jvm.internal.Ref

class FuelRefillFragmentClickListener(
    val counter: Ref.IntRef,
    val firstButton: Button,
    val secondButton: Button,
    val label: TextView,
    val fragment: FuelRefillFragment,
    val container: View,
    val items: ArrayList<*>,
    val icon: ImageView,
    val valueView: TextView
) : View.OnClickListener {
    override fun onClick(view: View) {
        FuelRefillFragment.handleClick(counter, firstButton, secondButton, label, fragment, container, items, icon, valueView, view)
    }
}
