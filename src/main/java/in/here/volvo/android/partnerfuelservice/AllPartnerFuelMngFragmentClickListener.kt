/*
 * Forwards every click to AllPartnerFuelMngFragment.handleClick, along with the views, fragment
 * and item list captured when the listener was built. The counter is a Ref.IntRef, a mutable int
 * box, so any change handleClick makes to counter.element lasts between clicks and is seen by
 * anything else holding the same Ref.
 */
package `in`.here.volvo.android.partnerfuelservice

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import java.util.ArrayList

import kotlin.jvm.internal.Ref

class AllPartnerFuelMngFragmentClickListener constructor(
    private val counter: Ref.IntRef,
    private val firstButton: Button,
    private val secondButton: Button,
    private val titleView: TextView,
    private val fragment: AllPartnerFuelMngFragment,
    private val rootView: View,
    private val items: ArrayList<*>,
    private val imageView: ImageView,
    private val subtitleView: TextView
) : View.OnClickListener {

    /**
     * The clicked view may be null and is passed on unchecked; whatever handleClick returns
     * becomes the result of onClick.
     */
    override fun onClick(view: View?) = AllPartnerFuelMngFragment.handleClick(
        counter,
        firstButton,
        secondButton,
        titleView,
        fragment,
        rootView,
        items,
        imageView,
        subtitleView,
        view
    )

}
