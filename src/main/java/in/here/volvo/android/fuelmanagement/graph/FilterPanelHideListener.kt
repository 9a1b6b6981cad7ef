/*
 * Hides the llFilter panel once its animation ends and then calls
 * FuelWithFilterActivity.setViewVisible(false), so the panel disappears only after the animation
 * has played.
 */
package `in`.here.volvo.android.fuelmanagement.graph

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout

import `in`.here.volvo.android.R

class FilterPanelHideListener(private val activity: FuelWithFilterActivity) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.findViewById<LinearLayout>(R.id.llFilter).visibility = View.GONE
        activity.setViewVisible(false)
    }
}
