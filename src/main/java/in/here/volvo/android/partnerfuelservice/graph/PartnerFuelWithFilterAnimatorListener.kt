/*
 * Hides the llFilter panel of PartnerFuelWithFilterActivity when an animation ends, then calls its
 * setViewVisible(false), so the panel stays shown until the animation finishes.
 */
package `in`.here.volvo.android.partnerfuelservice.graph

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout
import `in`.here.volvo.android.R

class PartnerFuelWithFilterAnimatorListener(private val activity: PartnerFuelWithFilterActivity) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.findViewById<LinearLayout>(R.id.llFilter).visibility = View.GONE
        activity.setViewVisible(false)
    }
}
