/*
 * Renders the alert categories as a vertical list. Each row shows a category icon, a title-cased
 * header, optional platinum and silver badges, and a nested list of that category's sub-alerts.
 * onBindViewHolder reads the subscription counts from MyConstants on every bind, sets badge and
 * card visibility in two passes keyed on kpiHeader, then builds a fresh MyAlertSubKPIAdapter for
 * the row. A tap on a sub-alert goes from the inner adapter's SubKPIClickListener through a
 * debounce held in this class, then on to childClickListener together with the row's position.
 * updateList replaces the list, and childClickListener can be set directly or through
 * setChildAlertClickListener.
 */
package `in`.here.volvo.android.myalert.adapter

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.here.volvo.android.R
import `in`.here.volvo.android.myalert.KPIHeaderTags
import `in`.here.volvo.android.myalert.responsemodels.KPICategory
import `in`.here.volvo.android.myalert.responsemodels.KPISubCategory
import `in`.here.volvo.android.utils.MyConstants
import java.util.regex.Pattern

/**
 * Holds the category list by reference, and kpiCategories is indexed by both the bind position and
 * absoluteAdapterPosition, so both must agree with the list's current contents.
 */
class MyAlertKPIAdapter(
    private var kpiCategories: ArrayList<KPICategory>,
    val context: Context
) : RecyclerView.Adapter<MyAlertKPIAdapter.KPIViewHolder>() {

    /**
     * Receives debounced sub-alert taps; while it is null the safe call drops every tap.
     */
    var childClickListener: ChildAlertClickListener? = null
    /**
     * Time of the last sub-alert tap on the elapsedRealtime clock. There is one value for the
     * whole adapter, so the debounce spans every row's nested list rather than each row
     * separately.
     */
    private var mLastClickTime: Long = 0

    class KPIViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface ChildAlertClickListener {
        /**
         * The default parentPosition of 0 lets Kotlin callers omit it, but this adapter always
         * passes the row's position.
         */
        fun onClickChild(kpiDetails: KPISubCategory, parentPosition: Int = 0)
    }

    /**
     * Funtion for initialization of viewholder data on view
     **/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KPIViewHolder {
        // Each outer row inflates item_my_alert_title, which holds the card, the badge and alert
        // icons, the title and the nested RecyclerView that are looked up during bind.
        return KPIViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_my_alert_title, parent, false)
        )
    }

    /**
     * Fuction for initializing data elements as per the list
     **/
    override fun onBindViewHolder(holder: KPIViewHolder, position: Int) {
        // The counts are read fresh on each bind, so rows bound after MyConstants changes show the
        // new tier, while rows already bound keep their state until they are rebound.
        val Subscription_COUNT_PLATINUM = MyConstants.SUBSCRIPTION_COUNT_PLATINUM
        val Subscription_COUNT_SILVER = MyConstants.SUBSCRIPTION_COUNT_SILVER

        /**
         * Based on the Subscription Platinum and Silver Counts we display the
         * Platinum And Silver Icon on the MyAlerts AlertList screen
         */
        if (Subscription_COUNT_PLATINUM > 0 && Subscription_COUNT_SILVER > 0) {
            // The first pass only touches the badges for DRIVING_BEHAVIOUR and GEOFENCE. With both
            // tiers present both badges are hidden; for example, platinum 2 and silver 3 on a
            // GEOFENCE row shows neither badge.
            if (kpiCategories[position].kpiHeader == KPIHeaderTags.DRIVING_BEHAVIOUR.value) {
                holder.itemView.findViewById<ImageView>(R.id.ivGoldPlatinum).visibility =
                    View.GONE
                holder.itemView.findViewById<ImageView>(R.id.ivSilver).visibility = View.GONE
            } else if (kpiCategories[position].kpiHeader == KPIHeaderTags.GEOFENCE.value) {
                holder.itemView.findViewById<ImageView>(R.id.ivGoldPlatinum).visibility =
                    View.GONE
                holder.itemView.findViewById<ImageView>(R.id.ivSilver).visibility = View.GONE
            }
        } else if (Subscription_COUNT_PLATINUM > 0) {
            // Platinum only: for example, platinum 1 and silver 0 shows the gold badge and hides
            // silver for these two headers.
            if (kpiCategories[position].kpiHeader == KPIHeaderTags.DRIVING_BEHAVIOUR.value) {
                holder.itemView.findViewById<ImageView>(R.id.ivGoldPlatinum).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.ivSilver).visibility = View.GONE

            } else if (kpiCategories[position].kpiHeader == KPIHeaderTags.GEOFENCE.value) {
                holder.itemView.findViewById<ImageView>(R.id.ivGoldPlatinum).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.ivSilver).visibility = View.GONE
            }
        } else if (Subscription_COUNT_SILVER > 0) {
            // Silver only shows the silver badge. When neither count is positive this pass sets
            // nothing, so the badges keep whatever state the layout or an earlier bind of this
            // recycled view left.
            if (kpiCategories[position].kpiHeader == KPIHeaderTags.DRIVING_BEHAVIOUR.value) {
                holder.itemView.findViewById<ImageView>(R.id.ivSilver).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.ivGoldPlatinum).visibility =
                    View.GONE
            } else if (kpiCategories[position].kpiHeader == KPIHeaderTags.GEOFENCE.value) {
                holder.itemView.findViewById<ImageView>(R.id.ivSilver).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.ivGoldPlatinum).visibility =
                    View.GONE
            }
        }

        // The card is reset to visible before the per-category pass, because a recycled holder may
        // still carry GONE from a PREDICTIVE_UPTIME or FUEL_ALERT row bound without platinum.
        holder.itemView.findViewById<CardView>(R.id.cardView_alerts).visibility = View.VISIBLE

        /**
         * Display of the icon for all the individual Alerts
         */
        if (kpiCategories[position].kpiHeader == KPIHeaderTags.DRIVING_BEHAVIOUR.value) {
            // The second pass picks the icon by header and, for DRIVING_BEHAVIOUR and GEOFENCE,
            // leaves badge visibility as the first pass set it. A header that matches none of the
            // branches keeps whatever icon the recycled view already held.
            Glide.with(context).load(R.drawable.ic_driving_behaviour)
                .into(holder.itemView.findViewById(R.id.ivAlertIcon))
        } else if (kpiCategories[position].kpiHeader == KPIHeaderTags.PREDICTIVE_UPTIME.value) {
            //For PredictiveUpTime the CardView and icon are shown only with a platinum Subscription
            if (Subscription_COUNT_PLATINUM > 0) {
                // This pass runs after the tier pass, so its choice wins for PREDICTIVE_UPTIME.
                // With platinum 0 the whole card is hidden, even when silver is positive.
                holder.itemView.findViewById<CardView>(R.id.cardView_alerts).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.ivGoldPlatinum).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.ivSilver).visibility =
                    View.GONE
            } else {
                holder.itemView.findViewById<CardView>(R.id.cardView_alerts).visibility =
                    View.GONE
                holder.itemView.findViewById<ImageView>(R.id.ivGoldPlatinum).visibility =
                    View.GONE
                holder.itemView.findViewById<ImageView>(R.id.ivSilver).visibility =
                    View.GONE
            }
            Glide.with(context).load(R.drawable.ic_predictive_uptime_alert)
                .into(holder.itemView.findViewById(R.id.ivAlertIcon))
        } else if (kpiCategories[position].kpiHeader == KPIHeaderTags.FUEL_ALERT.value) {
            //For FuelAlert the CardView and icon are shown only with a platinum Subscription
            if (Subscription_COUNT_PLATINUM > 0) {
                holder.itemView.findViewById<CardView>(R.id.cardView_alerts).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.ivGoldPlatinum).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.ivSilver).visibility =
                    View.GONE
            } else {
                holder.itemView.findViewById<CardView>(R.id.cardView_alerts).visibility =
                    View.GONE
                holder.itemView.findViewById<ImageView>(R.id.ivGoldPlatinum).visibility =
                    View.GONE
                holder.itemView.findViewById<ImageView>(R.id.ivSilver).visibility =
                    View.GONE
            }
            Glide.with(context).load(R.drawable.ic_fuel_alert)
                .into(holder.itemView.findViewById(R.id.ivAlertIcon))
        } else if (kpiCategories[position].kpiHeader == KPIHeaderTags.GEOFENCE.value) {
            Glide.with(context).load(R.drawable.ic_geofance_alert)
                .into(holder.itemView.findViewById(R.id.ivAlertIcon))
        } else if (kpiCategories[position].kpiHeader == KPIHeaderTags.SERVICE_REMINDER.value) {
            // Service reminder, breakdown, renewals, immobilizer and reefer van rows never show a
            // tier badge, whatever the counts are.
            holder.itemView.findViewById<ImageView>(R.id.ivGoldPlatinum).visibility =
                View.GONE
            holder.itemView.findViewById<ImageView>(R.id.ivSilver).visibility =
                View.GONE
            Glide.with(context).load(R.drawable.ic_service_remainder)
                .into(holder.itemView.findViewById(R.id.ivAlertIcon))
        } else if (kpiCategories[position].kpiHeader == KPIHeaderTags.BREAKDOWN_REPORTED.value) {
            holder.itemView.findViewById<ImageView>(R.id.ivGoldPlatinum).visibility =
                View.GONE
            holder.itemView.findViewById<ImageView>(R.id.ivSilver).visibility =
                View.GONE
            Glide.with(context).load(R.drawable.break_down_reporter)
                .into(holder.itemView.findViewById(R.id.ivAlertIcon))
        } else if (kpiCategories[position].kpiHeader == KPIHeaderTags.RENEWALS.value) {
            holder.itemView.findViewById<ImageView>(R.id.ivGoldPlatinum).visibility =
                View.GONE
            holder.itemView.findViewById<ImageView>(R.id.ivSilver).visibility =
                View.GONE
            Glide.with(context).load(R.drawable.ic_service_remainder)
                .into(holder.itemView.findViewById(R.id.ivAlertIcon))
        } else if (kpiCategories[position].kpiHeader == KPIHeaderTags.VEHICLE_IMMOBILIZER.value) {
            holder.itemView.findViewById<ImageView>(R.id.ivGoldPlatinum).visibility =
                View.GONE
            holder.itemView.findViewById<ImageView>(R.id.ivSilver).visibility =
                View.GONE
            Glide.with(context).load(R.drawable.truck_blue)
                .into(holder.itemView.findViewById(R.id.ivAlertIcon))
        } else if (kpiCategories[position].kpiHeader == KPIHeaderTags.REEFERVAN.value) {
            holder.itemView.findViewById<ImageView>(R.id.ivGoldPlatinum).visibility =
                View.GONE
            holder.itemView.findViewById<ImageView>(R.id.ivSilver).visibility =
                View.GONE
            Glide.with(context).load(R.drawable.truck_blue)
                .into(holder.itemView.findViewById(R.id.ivAlertIcon))
        }

        /**
         * Setting of the category for each alerts
         */
        var kpiCategory = kpiCategories[holder.absoluteAdapterPosition].kpiHeader
        // capitalize title-cases each run of letters; for example, a header DRIVING_BEHAVIOUR is
        // shown as Driving_Behaviour, with the underscore kept.
        holder.itemView.findViewById<TextView>(R.id.tvMyAlertCategory).text =
            capitalize(kpiCategory.toString())

        val layoutManager =
            LinearLayoutManager(
                holder.itemView.findViewById<RecyclerView>(R.id.rvMyAlertSubCategory).context,
                RecyclerView.VERTICAL,
                false
            )

        // Tells the nested LayoutManager how many sub-alert rows to prefetch when the outer list
        // prefetches this row, using the full size of the sub-list.
        layoutManager.initialPrefetchItemCount =
            kpiCategories[holder.absoluteAdapterPosition].kpiSubCategories.size

        // A new inner adapter and layout manager are built on every bind, so the nested list
        // always reflects the category's current kpiSubCategories.
        val adapterInner =
            MyAlertSubKPIAdapter(
                kpiCategories[holder.absoluteAdapterPosition].kpiSubCategories,
                context,
                object : MyAlertSubKPIAdapter.SubKPIClickListener {
                    override fun onSubKPIClick(kpiDetails: KPISubCategory) {
                        // A tap reaches childClickListener only if more than 1000 ms have passed
                        // since the previous tap on any row. The time is updated even for dropped
                        // taps, so taps at 0, 600 and 1200 ms deliver only the first.
                        if (SystemClock.elapsedRealtime() - mLastClickTime > 1000) {
                            // holder.absoluteAdapterPosition is read at tap time, so it reports
                            // where the row sits then, not where it was when bound.
                            childClickListener?.onClickChild(
                                kpiDetails,
                                holder.absoluteAdapterPosition
                            )
                        }
                        mLastClickTime = SystemClock.elapsedRealtime()
                    }
                })

        holder.itemView.findViewById<RecyclerView>(R.id.rvMyAlertSubCategory).layoutManager =
            layoutManager

        holder.itemView.findViewById<RecyclerView>(R.id.rvMyAlertSubCategory).adapter = adapterInner
    }

    /**
     * This function returns the list size of whole item
     **/
    override fun getItemCount(): Int {
        return kpiCategories.size
    }

    fun setChildAlertClickListener(listener: ChildAlertClickListener) {
        this.childClickListener = listener
    }

    /**
     * Converting the first char into uppercase and remaining into lowercase.
     */
    private fun capitalize(capString: String): String {
        // The pattern is case-insensitive, so [a-z] matches ASCII letters in either case, and each
        // run becomes one upper-case letter followed by lower case; for example, fUEL alert
        // becomes Fuel Alert. Characters that are not letters fall between matches and are copied
        // unchanged by appendReplacement and appendTail.
        val capBuffer = StringBuffer()
        val capMatcher =
            Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString)
        while (capMatcher.find()) {
            capMatcher.appendReplacement(
                capBuffer,
                capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase()
            )
        }
        return capMatcher.appendTail(capBuffer).toString()
    }

    /**
     * Replacing the list with the given one if it is not null
     */
    fun updateList(updatedList: ArrayList<KPICategory>?) {
        // A null list is ignored and the old one kept. The method only swaps the reference and
        // issues no change notification itself.
        if (updatedList != null) {
            kpiCategories = updatedList
        }
    }
}
