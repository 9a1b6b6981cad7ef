/*
 * Shows a short list of quick-link cards for one vehicle, where the plan name decides how many
 * cards there are and what each card says. Each card's action area opens either the vehicle
 * tracking screen or the fleet dashboard, passing along the chassis number and registration
 * number. Before it opens either screen it checks that the user has a subscription to that module.
 * The plan name is compared case-insensitively both when counting rows and when binding them, so
 * those two places must name the same plans.
 */
package `in`.here.volvo.android.manageFleet.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.FleetDBActivity
import `in`.here.volvo.android.trackfleet.ActivityTrackFleet
import `in`.here.volvo.android.utils.SubscriptionManagement

/**
 * Eicher Quick Links Adapter
 */

class EicherQuickLinksAdapter(var context: Context,val chassisNo: String,val regNo: String,  val count: Int, val planName : String) :

    RecyclerView.Adapter<EicherQuickLinksAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.card_vd_eicher_link_six,
                parent,
                false
            )
        )
    }

    /**
     * SILVER gets one card (tracking only). GOLD, PLATINUM and any other plan name get two.
     */
    override fun getItemCount(): Int {
        return if(planName.equals("GOLD", true))
            2
        else if (planName.equals("PLATINUM", true))
            2
        else if(planName.equals("SILVER", true))
            1
        else
            2
    }

    /**
     * Every row inflates the same layout, and the text is filled in by plan and position. GOLD and
     * PLATINUM are bound the same way. A plan name matching none of the three branches still has
     * two rows, but their title, description and action text stay as the layout supplies them. Any
     * exception during binding stops the remaining steps for that row and is not passed on.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Position 0 is the fleet dashboard card, with the divider view shown. Position 1 is
            // the tracking card, with the divider hidden because it is the last card.
            if (planName.equals("GOLD", true)) {
                if (position == 0) {
                    holder.bindItem(position)?.findViewById<View>(R.id.view)?.visibility = View.VISIBLE
                    holder.bindItem(position)?.findViewById<TextView>(R.id.title)?.text=context.resources.getString(R.string.fleetdash)
                    holder.bindItem(position)?.findViewById<TextView>(R.id.titleDesc)?.text=context.resources.getString(R.string.details_of_vehicle_usage)
                    holder.bindItem(position)?.findViewById<TextView>(R.id.callToActionText)?.text=context.resources.getString(R.string.view)
                } else if (position == 1) {
                    holder.bindItem(position)?.findViewById<View>(R.id.view)?.visibility = View.GONE
                    holder.bindItem(position)?.findViewById<TextView>(R.id.title)?.text=context.resources.getString(R.string.track_vehicle)
                    holder.bindItem(position)?.findViewById<TextView>(R.id.titleDesc)?.text=context.resources.getString(R.string.view_vehicle_onmap)
                    holder.bindItem(position)?.findViewById<TextView>(R.id.callToActionText)?.text=context.resources.getString(R.string.track)
                }
            } else if (planName.equals("PLATINUM", true)) {
                if (position == 0) {
                    holder.bindItem(position)?.findViewById<View>(R.id.view)?.visibility = View.VISIBLE
                    holder.bindItem(position)?.findViewById<TextView>(R.id.title)?.text=context.resources.getString(R.string.fleetdash)
                    holder.bindItem(position)?.findViewById<TextView>(R.id.titleDesc)?.text=context.resources.getString(R.string.details_of_vehicle_usage)
                    holder.bindItem(position)?.findViewById<TextView>(R.id.callToActionText)?.text=context.resources.getString(R.string.view)
                } else if (position == 1) {
                    holder.bindItem(position)?.findViewById<View>(R.id.view)?.visibility = View.GONE
                    holder.bindItem(position)?.findViewById<TextView>(R.id.title)?.text=context.resources.getString(R.string.track_vehicle)
                    holder.bindItem(position)?.findViewById<TextView>(R.id.titleDesc)?.text=context.resources.getString(R.string.view_vehicle_onmap)
                    holder.bindItem(position)?.findViewById<TextView>(R.id.callToActionText)?.text=context.resources.getString(R.string.track)
                }
            }
            else if(planName.equals("SILVER", true)){
                // SILVER's single row is the tracking card, so its divider is hidden just like the
                // last card of the two-card plans.
                if(position == 0) {
                    holder.bindItem(position)?.findViewById<View>(R.id.view)?.visibility = View.GONE
                    holder.bindItem(position)?.findViewById<TextView>(R.id.title)?.text =
                        context.resources.getString(R.string.track_vehicle)
                    holder.bindItem(position)?.findViewById<TextView>(R.id.titleDesc)?.text =
                        context.resources.getString(R.string.view_vehicle_onmap)
                    holder.bindItem(position)?.findViewById<TextView>(R.id.callToActionText)?.text =
                        context.resources.getString(R.string.track)
                }
            }

            // The listener is set again on every bind and replaces the previous one on a recycled
            // row. It captures this bind's holder and position.
            val callToActionLayout= holder.bindItem(position)?.findViewById<LinearLayout>(R.id.callToActionLayout)
            if(callToActionLayout!=null) {
                // The target screen is chosen by comparing the title's current text with the
                // track_vehicle string, not by position. With SILVER, position 0 therefore opens
                // tracking. A card whose title was never set falls through to the dashboard
                // branch.
                callToActionLayout.setOnClickListener { v ->
                    if (holder.bindItem(position)?.findViewById<TextView>(R.id.title)?.text
                        == context.resources.getString(R.string.track_vehicle)
                    ) {
                        // The module name and numeric code are passed to ModuleLevelSubscription
                        // as they stand. The tracking screen opens only when that call returns
                        // true. The extras include "countvalue" from the constructor's count.
                        if (SubscriptionManagement().ModuleLevelSubscription(
                                "Fleet tracking",
                                context,
                                5010
                            )
                        ) {
                            context.startActivity(
                                Intent(
                                    context,
                                    ActivityTrackFleet::class.java
                                ).putExtra("chasisNumber", chassisNo)
                                    .putExtra("vehicleRegNo", regNo)
                                    .putExtra("isFromQuickLink", true).putExtra("countvalue", count)
                            )
                        }
                    } else {
                        // The dashboard branch makes the same check with its own module name and
                        // code. It opens FleetDBActivity flagged as coming from vehicle usage and
                        // not from the bottom bar.
                        if (SubscriptionManagement().ModuleLevelSubscription(
                                "Fleet Monitoring",
                                context,
                                7030
                            )
                        ) {
                            context.startActivity(
                                Intent(
                                    context,
                                    FleetDBActivity::class.java
                                ).putExtra("isComeFromBottom", false).putExtra("chasisNumber", chassisNo)
                                    .putExtra("vehicleRegNo", regNo)
                                    .putExtra("isComeFromVehicleUsage", true)
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }


    /**
     * bindItem ignores its position argument and always returns the row's itemView. Every lookup
     * in onBindViewHolder therefore searches the same view.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View? {
            return itemView
        }
    }
    
}
