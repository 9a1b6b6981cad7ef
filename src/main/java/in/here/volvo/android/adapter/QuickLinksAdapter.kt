/*
 * Shows a list of PersonlizedQuickLink items as RecyclerView cells and picks each cell's look and
 * tap action by comparing its subCategoryName string against QuickTags values. Cells come in two
 * kinds: the add and edit entries show only a standalone icon, while every other entry shows a
 * circular container with an image chosen from the name and, at positions 0 to 4, a per-position
 * background. onCreateViewHolder stores the layout's own container background as a view tag, and
 * bindViews reads it back so recycled cells lose any per-position background. Taps on add/edit
 * open SelectQuickLinkActivity, taps on the monthly report entries open MonthlyReportActivity, and
 * any other name goes to the OnQuickLinkSelection callback. The list is only read here, never
 * changed, so its owner decides when the rows change.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import `in`.here.volvo.android.R
import `in`.here.volvo.android.home.QuickTags
import `in`.here.volvo.android.monthly_report.MonthlyReportActivity
import `in`.here.volvo.android.quickLinks.SelectQuickLinkActivity
import `in`.here.volvo.android.quickLinks.models.PersonlizedQuickLink
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod

/**
 * Adapter over quickList; context is used to inflate rows, drive Glide, read drawable resources
 * and start activities, and onQuickLinkSelection receives taps on every entry that is not add,
 * edit or monthly report.
 */
class QuickLinksAdapter(
    val context: Context,
    private var quickList: ArrayList<PersonlizedQuickLink>,
    val onQuickLinkSelection: OnQuickLinkSelection,
) : RecyclerView.Adapter<QuickLinksAdapter.QuickLinksViewHolder>() {

    /**
     * viewType is ignored, so every row, whether regular or add/edit, is built from the same
     * item_quick_links_holder layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuickLinksAdapter.QuickLinksViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_quick_links_holder, parent, false)
        val circleParent = view.findViewById<RelativeLayout>(R.id.rlQuickLinkParent)
        // The tag is keyed by the container's own id and holds the layout's original background
        // drawable; bindViews swaps the background for positions 0 to 4, and without this saved
        // copy a recycled row bound at position 5 or later would keep the coloured circle from its
        // earlier position.
        circleParent.setTag(R.id.rlQuickLinkParent, circleParent.background)
        // The holder caches no views, so each bind looks its views up again with findViewById.
        return QuickLinksViewHolder(view)
    }

    /**
     * All binding work is in bindViews; this override only forwards the holder and position.
     */
    override fun onBindViewHolder(holder: QuickLinksAdapter.QuickLinksViewHolder, position: Int) {
        bindViews(holder, position)
    }

    /**
     * Steps run in a fixed order: label, visibility of icon versus container, container image,
     * container background, then click listener. The image and background steps both test
     * rlQuickLinkParent.isVisible, which reflects the visibility set a few lines earlier in this
     * same call, so the visibility step must stay first.
     */
    private fun bindViews(holder: QuickLinksAdapter.QuickLinksViewHolder, position: Int) {

        //Headertext
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvQuickLinkName).text =
            quickList[position].subCategoryName

        // Every name other than the add and edit tags takes this branch, including names no
        // QuickTags value covers; those still show the container, with an empty image.
        if (quickList[position].subCategoryName != QuickTags.ADD_QUICK_LINK.value && quickList[position].subCategoryName != QuickTags.EDIT_QUICK_LINK.value) {
            // Both views are set on every bind because a recycled row may still carry the opposite
            // state from the item it showed before.
            holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkIcon).visibility = View.GONE
            holder.itemView.findViewById<RelativeLayout>(R.id.rlQuickLinkParent).visibility = View.VISIBLE
        } else {

            // Only add and edit reach this branch, so anything that is not the add tag gets the
            // edit icon.
            if (quickList[position].subCategoryName == QuickTags.ADD_QUICK_LINK.value) {
                Glide.with(context)
                    .load(R.drawable.ic_new_add_quick_link)
                    .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkIcon))

            } else {
                Glide.with(context)
                    .load(R.drawable.ic_new_edit_quick_links)
                    .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkIcon))
            }

            // For add/edit rows the container is hidden, which also makes the image and background
            // steps below skip them.
            holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkIcon).visibility = View.VISIBLE
            holder.itemView.findViewById<RelativeLayout>(R.id.rlQuickLinkParent).visibility = View.GONE
        }


        // The lookup runs only for rows whose container was just made visible, meaning every name
        // except add and edit.
        if (holder.itemView.findViewById<RelativeLayout>(R.id.rlQuickLinkParent).isVisible) {
            // Matching is exact string equality, so a name with leading or trailing whitespace
            // matches no case here and falls to else; the trimmed checks after this when handle
            // such names.
            when (quickList[position].subCategoryName) {
                QuickTags.MANAGE_FLEET.value -> {


                    Glide.with(context)
                        .load(R.drawable.my_fleet)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }

                QuickTags.MANAGE_TEAM.value -> {
                    Glide.with(context)
                        .load(R.drawable.manage_team_)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.PILOT_ROSTER.value -> {
                    Glide.with(context)
                        .load(R.drawable.pilot_roster)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.EICHER_LIVE_PLUS.value -> {
                    Glide.with(context)
                        .load(R.drawable.eicher_live_plus)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.AFTER_MARKET.value -> {
                    Glide.with(context)
                        .load(R.drawable.after_market)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.PAYMENT.value -> {
                    Glide.with(context)
                        .load(R.drawable.payments_)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.ON_ROAD_BREAKDOWN.value -> {
                    Glide.with(context)
                        .load(R.drawable.on_road_breakdown_)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.BOOK_A_SERVICE.value -> {
                    Glide.with(context)
                        .load(R.drawable.book_a_service_)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.VEHICLE_OFF_ROAD.value -> {
                    Glide.with(context)
                        .load(R.drawable.vehicle_off_road)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.WORKSHOP_REPAIR.value -> {
                    Glide.with(context)
                        .load(R.drawable.workshop_repair_)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.COMMERCIAL_UPTIME.value -> {
                    Glide.with(context)
                        .load(R.drawable.commercial_cptime)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.FLEET_HEALTH.value -> {
                    Glide.with(context)
                        .load(R.drawable.fleet_health)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.FUEL_REFILL_AND_DRAIN.value -> {
                    Glide.with(context)
                        .load(R.drawable.fuel_refill_and_drain)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.FUEL_GRAPH.value -> {
                    Glide.with(context)
                        .load(R.drawable.fuel_graph)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.TRACK_MAP.value -> {
                    Glide.with(context)
                        .load(R.drawable.track_map_)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.TRACK_LIST.value -> {
                    Glide.with(context)
                        .load(R.drawable.track_list)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.MY_DASHBOARD.value -> {
                    Glide.with(context)
                        .load(R.drawable.my_dashboard)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.FLEET_INSIGHTS.value -> {
                    Glide.with(context)
                        .load(R.drawable.fleet_insights)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.HOTSPOT_STOPPAGE.value -> {
                    Glide.with(context)
                        .load(R.drawable.hotspot_stoppage)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.HOTSPOT_IDLING.value -> {
                    Glide.with(context)
                        .load(R.drawable.hotspot_idling)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.MANAGE_GROUPS.value -> {
                    Glide.with(context)
                        .load(R.drawable.manage_groups)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.CATALOGUE.value -> {
                    Glide.with(context)
                        .load(R.drawable.catalogue)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.SERVICES_A_TO_2.value -> {
                    Glide.with(context)
                        .load(R.drawable.services_a_to_z)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.PARTNER_SERVICES_SUPPORT.value -> {
                    Glide.with(context)
                        .load(R.drawable.partner_services_support)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.OUR_PRODUCTS.value -> {
                    Glide.with(context)
                        .load(R.drawable.our_products_)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.LOCATE_A_DEALER.value -> {
                    Glide.with(context)
                        .load(R.drawable.locate_a_dealer_)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.KNOWLEDGE_CENTER.value -> {
                    Glide.with(context)
                        .load(R.drawable.knowcentre)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.MY_DOCUMENTS.value -> {
                    Glide.with(context)
                        .load(R.drawable.my_documents_)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.ADD_DOCUMENT.value -> {
                    Glide.with(context)
                        .load(R.drawable.add_document_)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }

                QuickTags.PERFORMANCE_COMPARISON.value -> {
                    Glide.with(context)
                        .load(R.drawable.ic_performance_comparioson)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.MONTHLY_REPORT.value -> {
                    Glide.with(context)
                        .load(R.drawable.mon_report)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.REPORT.value -> {
                    Glide.with(context)
                        .load(R.drawable.ic_icon_report)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                QuickTags.EICHER_SURE.value -> {
                    Glide.with(context)
                        .load(R.drawable.eichersure_icon)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
                else -> {
                    // Clearing cancels any pending load and empties the image, so an unmatched
                    // name never shows the picture a recycled row had for its previous item.
                    Glide.with(context)
                        .clear(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
                }
            }
            // Names that may carry surrounding whitespace are matched after trimming
            if (quickList[position].subCategoryName.toString().trim() == QuickTags.MONTHLY_REPORT.value) {
                // Because this runs after the when, a monthly report name with extra whitespace,
                // which the when sent to else and cleared, gets its image loaded here; an exact
                // match simply loads the same drawable a second time.
                Glide.with(context)
                    .load(R.drawable.mon_report)
                    .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
            }
            // This tag has no case in the when, so it is matched only here, and it reuses the
            // services_a_to_z drawable; a name that is null becomes the string "null" through
            // toString and matches none of these checks.
            if (quickList[position].subCategoryName.toString().trim() == QuickTags.EICHER_E_SHOPPE.value) {
                Glide.with(context)
                    .load(R.drawable.services_a_to_z)
                    .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
            }
            // Likewise matched only after trimming, and shown with the same catalogue drawable as
            // the CATALOGUE case.
            if (quickList[position].subCategoryName.toString()
                    .trim() == QuickTags.EICHER_DIGITAL_SERVICE.value
            ) {
                Glide.with(context)
                    .load(R.drawable.catalogue)
                    .into(holder.itemView.findViewById<ImageView>(R.id.ivQuickLinkImg))
            }
        }

        // The first five visible items each get their own circle background
        if (holder.itemView.findViewById<RelativeLayout>(R.id.rlQuickLinkParent).isVisible && position == 0) {
            // Backgrounds go by adapter position 0 to 4, not by what is on screen. Icon-only rows
            // at those positions are skipped, and positions 5 and above get the layout's default
            // background back.
            holder.itemView.findViewById<RelativeLayout>(R.id.rlQuickLinkParent).background =
                context.resources.getDrawable(R.drawable.cirle_first_quicklink_bg)
        } else if (holder.itemView.findViewById<RelativeLayout>(R.id.rlQuickLinkParent).isVisible && position == 1) {
            // Each branch re-tests visibility, so an add or edit row sitting at position 1 falls
            // through to the else and keeps its saved background.
            holder.itemView.findViewById<RelativeLayout>(R.id.rlQuickLinkParent).background =
                context.resources.getDrawable(R.drawable.circle_second_quicklink_bg)
        } else if (holder.itemView.findViewById<RelativeLayout>(R.id.rlQuickLinkParent).isVisible && position == 2) {
            holder.itemView.findViewById<RelativeLayout>(R.id.rlQuickLinkParent).background =
                context.resources.getDrawable(R.drawable.circle_third_quicklink_bg)
        } else if (holder.itemView.findViewById<RelativeLayout>(R.id.rlQuickLinkParent).isVisible && position == 3) {
            holder.itemView.findViewById<RelativeLayout>(R.id.rlQuickLinkParent).background =
                context.resources.getDrawable(R.drawable.circle_fourth_quicklink_bg)
        } else if (holder.itemView.findViewById<RelativeLayout>(R.id.rlQuickLinkParent).isVisible && position == 4) {
            // Position 4 is the last one with its own drawable; from position 5 on every row takes
            // the else branch.
            holder.itemView.findViewById<RelativeLayout>(R.id.rlQuickLinkParent).background =
                context.resources.getDrawable(R.drawable.circler_fifth_quicklink_bg)
        } else {
            // The safe cast yields null if the tag is absent or not a Drawable, which would leave
            // the container with no background; onCreateViewHolder sets the tag for every holder,
            // so normally the layout's original background returns. Example: a row bound at
            // position 2 and later rebound at position 8 drops circle_third_quicklink_bg here.
            holder.itemView.findViewById<RelativeLayout>(R.id.rlQuickLinkParent).background =
                holder.itemView.findViewById<RelativeLayout>(R.id.rlQuickLinkParent)
                    .getTag(R.id.rlQuickLinkParent) as? Drawable
        }

        // The listener is set on the whole item on every bind, replacing the one from the row's
        // previous item, and reads the name from quickList when the tap happens, using the
        // position given to this bind.
        holder.itemView.findViewById<LinearLayout>(R.id.llQuickLinkItem)
            .setOnClickListener {

                // Like the image lookup, this match is exact, so whitespace variants other than
                // the one literal below go to the callback.
                when (quickList[position].subCategoryName) {
                    // Add and edit open the same selection screen, with clickFrom set to "home".
                    QuickTags.ADD_QUICK_LINK.value, QuickTags.EDIT_QUICK_LINK.value -> {
                        // The helper call with a fixed code string happens before the activity
                        // starts, and only for add/edit taps.
                        MatomoHelperMethod.VehicleUsageTrackerAPI(context, "1020")
                        val intent = Intent(context, SelectQuickLinkActivity::class.java)
                        intent.putExtra("clickFrom", "home")
                        context.startActivity(intent)
                    }
                    // Opens MonthlyReportActivity with countvalue 0 and screen "llFleetReport";
                    // these taps never reach onQuickLinkSelection.
                    QuickTags.MONTHLY_REPORT.value -> {
                        context.startActivity(
                            Intent(
                                context,
                                MonthlyReportActivity::class.java
                            ).putExtra("countvalue", 0).putExtra("screen", "llFleetReport")
                        )
                    }
                    "Monthly Report " -> {
                        // Catches the name spelled with one trailing space and starts the same
                        // activity with the same extras as the case above; any other padding is
                        // not matched here.
                        context.startActivity(
                            Intent(
                                context,
                                MonthlyReportActivity::class.java
                            ).putExtra("countvalue", 0).putExtra("screen", "llFleetReport")
                        )
                    }
                    else -> {
                        // The callback receives the untrimmed name, or an empty string when the
                        // name is null, so names matched only by the trimmed checks above, such as
                        // the two that reuse other drawables, arrive here unchanged.
                        onQuickLinkSelection.onQuickLinkSelected(quickList[position].subCategoryName ?: "")
                    }
                }



            }
    }

    /**
     * The count includes the add and edit entries, since they are ordinary items of the same list.
     */
    override fun getItemCount(): Int {
        return quickList.size
    }

    /**
     * Listener notified when a regular quick link is tapped.
     */
    interface OnQuickLinkSelection {
        /**
         * tag is the tapped item's subCategoryName exactly as stored, or "" when it is null.
         */
        fun onQuickLinkSelected(tag: String)
    }

    /**
     * Holds no view references of its own; bindViews looks up views from itemView on every bind.
     */
    class QuickLinksViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


}
