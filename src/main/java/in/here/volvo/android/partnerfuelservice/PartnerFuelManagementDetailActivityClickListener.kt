/*
 * Routes each click to the static PartnerFuelManagementDetailActivity.handleClick, passing the
 * views, activity and list it was built with. The Ref.IntRef counter is shared by reference, so
 * any change handleClick makes to counter.element is kept for later clicks and seen by other
 * holders of that Ref.
 */
package `in`.here.volvo.android.partnerfuelservice

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import java.util.ArrayList

import kotlin.jvm.internal.Ref

class PartnerFuelManagementDetailActivityClickListener constructor(
    private val counter: Ref.IntRef,
    private val firstButton: Button,
    private val secondButton: Button,
    private val titleView: TextView,
    private val activity: PartnerFuelManagementDetailActivity,
    private val rootView: View,
    private val items: ArrayList<*>,
    private val imageView: ImageView,
    private val subtitleView: TextView
) : View.OnClickListener {

    /**
     * The view argument may be null and is forwarded as is; onClick returns whatever handleClick
     * returns.
     */
    override fun onClick(view: View?) = PartnerFuelManagementDetailActivity.handleClick(
        counter,
        firstButton,
        secondButton,
        titleView,
        activity,
        rootView,
        items,
        imageView,
        subtitleView,
        view
    )

}
