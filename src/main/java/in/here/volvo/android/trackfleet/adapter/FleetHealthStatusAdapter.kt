/*
 * Adapter that shows one card per fleet vehicle in a RecyclerView, with a loading row for any null
 * list entry. getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder sends item rows through ItemViewHolder.bind into bindView. bindView sets
 * each card section from the vehicle's plan name, moving status, fuel type and levels. When a
 * vehicle has no address, it falls back to getAddress, which reverse-geocodes the coordinates,
 * stores city and state in shared preferences, and uses the adapter-wide coordinatesPopupShown
 * flag to show the out-of-range popup at most once. refreshDataTrack appends a further page to the
 * shared itemsList, and a tap on a card hands the bound model to ClickListener.
 */
package `in`.here.volvo.android.trackfleet.adapter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.location.Geocoder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.FleetModel
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVImageUtils
import `in`.here.volvo.android.utils.VECVNumberUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import java.io.IOException
import java.util.Locale

/**
 * Owns itemsList as the only backing list: refreshDataTrack appends to it, and getItemViewType
 * treats a null entry as a loading row. The nullable context is force-unwrapped inside bindView,
 * so a null context there ends that bind early.
 */
class FleetHealthStatusAdapter(
    val context: Context?,
    val itemsList: ArrayList<FleetModel>,
    val listener: ClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * View type ids: getItemViewType returns one of these, and onCreateViewHolder compares against
     * VIEW_TYPE_ITEM only.
     */
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1
    /**
     * Set to true the first time getAddress rejects coordinates and never cleared in this class,
     * so later rows with bad coordinates get an empty address but no popup.
     */
    private var coordinatesPopupShown = false

    /**
     * Called from the card's click handler with the FleetModel that was bound to that card.
     */
    interface ClickListener {
        fun onClickItem(itemModel: FleetModel)
    }

    /**
     * Any viewType other than VIEW_TYPE_ITEM gets the loading layout, so an unexpected value
     * yields a LoadingViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_fleet_health_status, parent, false)
            holder = ItemViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.loading_more_view, parent, false)
            holder = LoadingViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            when (holder) {
                is ItemViewHolder -> {
                    // Reads the item by holder.adapterPosition, while the position argument is
                    // only passed on to bind. An exception from get is caught by the outer catch,
                    // and the row keeps whatever it showed before.
                    val item: FleetModel? = itemsList?.get(holder.adapterPosition)
                    item?.let { data ->
                        try {
                            holder.bind(data, position)
                        } catch (e: Exception) {
                            Log.e("TAG", "onBindViewHolder:catch " + e.message)
                        }
                    }
                }
                is LoadingViewHolder -> {
                    showLoadingView(holder, position)
                }
            }
        } catch (e: Exception) {

        }

    }

    /**
     * A null entry at a position makes that row a loading spinner; any other entry is a vehicle
     * card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (itemsList?.get(position) == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }

    /**
     * Counts null loading entries as rows too, so they take up a slot.
     */
    override fun getItemCount(): Int {
        return itemsList?.size ?: 0
    }

    private fun showLoadingView(bindViewCustomer: LoadingViewHolder, position: Int) {
    }

    /**
     * Inner class, so it can reach the adapter's context, listener and getAddress. defaultFuelIcon
     * is read from the inflated layout once per holder, so a recycled row can drop an EV charge
     * icon set by an earlier bind.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val defaultFuelIcon =
            itemView.findViewById<AppCompatImageView>(R.id.iv_fueltype).drawable

        /**
         * Rows are recycled, so every section's visibility has to be set again on each bind. Later
         * steps override earlier ones: the plan switch rewrites engine-hours visibility and the
         * SILVER health icon, and the EV branch hides the DEF row. An exception stops the
         * remaining steps, which leaves those views as the previous item set them.
         */
        private fun bindView(item: FleetModel, position: Int) {

            try {
                val subscriptionPlan = item.planName
                val mboosterApplicable = item.mboosterApplicable
                val movingStatus = item.movingStatus

                // The force-unwrap means a null movingStatus throws and skips the whole bind. A
                // status containing "non" in any case hides the booster section, and further down
                // the same status is shown as NOT REACHABLE.
                if (movingStatus!!.contains("non", true)) {
                    itemView.findViewById<RelativeLayout>(R.id.llBoosterMode).visibility = View.GONE
                } else {
                    // A null mboosterApplicable throws here as well. With booster applicable, only
                    // SILVER hides the frame, but the booster text, blink and colour are still set
                    // below for every plan.
                    if (mboosterApplicable!!) {
                        if (subscriptionPlan == "SILVER") {
                            itemView.findViewById<RelativeLayout>(R.id.llBoosterMode).visibility = View.GONE
                        } else {
                            itemView.findViewById<RelativeLayout>(R.id.llBoosterMode).visibility = View.VISIBLE
                        }
                        if (item.mboosterMode == null || item.mboosterMode!!.isEmpty()) {
                            itemView.findViewById<AppCompatTextView>(R.id.tvBoosterType)
                                .setText("")
                        } else {
                            itemView.findViewById<AppCompatTextView>(R.id.tvBoosterType)
                                .setText(item.mboosterMode)
                        }
                        // The blink animation is started again on every bind of a booster-capable
                        // moving vehicle.
                        val startAnimation = AnimationUtils.loadAnimation(context!!, R.anim.blink)
                        itemView.findViewById<AppCompatImageView>(R.id.redDot)
                            .startAnimation(startAnimation)
                        // Colour comes from the booster mode. A mode containing "Power" gets one
                        // colour, a mode equal to "Eco" gets a second, and anything else gets a
                        // third, including null or empty.
                        if (item.mboosterMode?.contains("Power") == true) {
                            itemView.findViewById<AppCompatTextView>(R.id.tvBoosterType)
                                .setTextColor(Color.parseColor("#804400"))
                        } else if (item.mboosterMode == "Eco") {
                            itemView.findViewById<AppCompatTextView>(R.id.tvBoosterType)
                                .setTextColor(Color.parseColor("#33FFFF"))
                        } else {
                            itemView.findViewById<AppCompatTextView>(R.id.tvBoosterType)
                                .setTextColor(Color.parseColor("#9C6DA5"))
                        }
                    } else {
                        itemView.findViewById<RelativeLayout>(R.id.llBoosterMode).visibility = View.GONE
                    }
                }
                itemView.findViewById<AppCompatTextView>(R.id.tv_reg_no).text = item.vehicleNo

                // A null or exactly 0.0 DEF level hides the row, and SILVER hides it even when a
                // value exists. Otherwise the value goes through VECVNumberUtils.roundToInt with a
                // percent sign appended.
                if (item.defLevel != null && item.defLevel != 0.0) {
                    if (subscriptionPlan == "SILVER") itemView.findViewById<LinearLayout>(
                        R.id.llDeflay
                    ).visibility = View.GONE
                    else itemView.findViewById<LinearLayout>(R.id.llDeflay).visibility = View.VISIBLE
                    itemView.findViewById<AppCompatTextView>(R.id.tv_def).text =
                        "${VECVNumberUtils.roundToInt(item.defLevel)}%"
                } else {
                    itemView.findViewById<LinearLayout>(R.id.llDeflay).visibility = View.GONE
                }

                // This visibility is provisional: the plan switch below sets llEngineHrs again, to
                // visible for PLATINUM, GOLD, null or other plans and to gone for SILVER.
                if (item.totalEngineHrs != null) {
                    itemView.findViewById<LinearLayout>(R.id.llEngineHrs).visibility = View.VISIBLE
                    itemView.findViewById<AppCompatTextView>(R.id.tv_enginehours).text =
                        "${item.totalEngineHrs} Hrs"
                } else {
                    itemView.findViewById<LinearLayout>(R.id.llEngineHrs).visibility = View.GONE
                }

                // Health icon is chosen here only for a null or empty plan, PLATINUM or GOLD. The
                // comparisons ignore case, and a null or unknown healthStatus falls to the
                // good-condition icon. SILVER gets its icon in the plan switch below, and other
                // plans keep whatever icon the recycled view held.
                if (subscriptionPlan.isNullOrEmpty() || subscriptionPlan == "PLATINUM" || subscriptionPlan == "GOLD") {
                    if (item.healthStatus.equals("Visit Soon", true)) {
                        Glide.with(context!!)
                            .load(R.drawable.track_visit_soon)
                            .into(itemView.findViewById<AppCompatImageView>(R.id.iv_health_status))
                    } else if (item.healthStatus.equals("Good", true)) {
                        Glide.with(context!!)
                            .load(R.drawable.track_good_condition)
                            .into(itemView.findViewById<AppCompatImageView>(R.id.iv_health_status))
                    } else if (item.healthStatus.equals("Stop Now", true)) {
                        Glide.with(context!!)
                            .load(R.drawable.track_stop_now)
                            .into(itemView.findViewById<AppCompatImageView>(R.id.iv_health_status))
                    } else if (item.healthStatus.equals("Driver Alert", true)) {
                        Glide.with(context!!)
                            .load(R.drawable.track_driver_alert)
                            .into(itemView.findViewById<AppCompatImageView>(R.id.iv_health_status))
                    } else {
                        Glide.with(context!!)
                            .load(R.drawable.track_good_condition)
                            .into(itemView.findViewById<AppCompatImageView>(R.id.iv_health_status))
                    }
                }

                // Plan decides the fuel and engine-hour rows and the badge. SILVER also replaces
                // the health icon with its own drawable, and a null plan and an unlisted plan,
                // empty string included, both hide the badge.
                when (subscriptionPlan) {
                    "PLATINUM" -> {
                        itemView.findViewById<LinearLayout>(R.id.llFuellevel).visibility = View.VISIBLE
                        itemView.findViewById<LinearLayout>(R.id.llEngineHrs).visibility = View.VISIBLE
                        itemView.findViewById<AppCompatImageView>(R.id.iv_track_subscription)
                            .visibility = View.VISIBLE
                        Glide.with(context!!)
                            .load(R.drawable.latest_platinumicon)
                            .into(itemView.findViewById<AppCompatImageView>(R.id.iv_track_subscription))
                    }
                    "GOLD" -> {
                        itemView.findViewById<LinearLayout>(R.id.llFuellevel).visibility = View.VISIBLE
                        itemView.findViewById<LinearLayout>(R.id.llEngineHrs).visibility = View.VISIBLE
                        itemView.findViewById<AppCompatImageView>(R.id.iv_track_subscription)
                            .visibility = View.VISIBLE
                        Glide.with(context!!)
                            .load(R.drawable.new_eicher_gold)
                            .into(itemView.findViewById<AppCompatImageView>(R.id.iv_track_subscription))
                    }
                    "SILVER" -> {
                        itemView.findViewById<LinearLayout>(R.id.llFuellevel).visibility = View.GONE
                        itemView.findViewById<LinearLayout>(R.id.llEngineHrs).visibility = View.GONE
                        itemView.findViewById<AppCompatImageView>(R.id.iv_track_subscription)
                            .visibility = View.VISIBLE
                        Glide.with(context!!)
                            .load(R.drawable.track_silver)
                            .into(itemView.findViewById<AppCompatImageView>(R.id.iv_health_status))
                        Glide.with(context!!)
                            .load(R.drawable.latest_gpsicon)
                            .into(itemView.findViewById<AppCompatImageView>(R.id.iv_track_subscription))
                    }
                    null -> {
                        itemView.findViewById<LinearLayout>(R.id.llFuellevel).visibility = View.VISIBLE
                        itemView.findViewById<LinearLayout>(R.id.llEngineHrs).visibility = View.VISIBLE
                        itemView.findViewById<AppCompatImageView>(R.id.iv_track_subscription)
                            .visibility = View.GONE
                    }
                    else -> {
                        itemView.findViewById<LinearLayout>(R.id.llFuellevel).visibility = View.VISIBLE
                        itemView.findViewById<LinearLayout>(R.id.llEngineHrs).visibility = View.VISIBLE
                        itemView.findViewById<AppCompatImageView>(R.id.iv_track_subscription)
                            .visibility = View.GONE
                    }
                }

                // movingStatus is known to be non-null after the force-unwrap above, so this
                // display copy can be checked directly. The text colour still comes from the
                // original status, not from the NOT REACHABLE substitute.
                var movingStatusText = movingStatus
                if (movingStatusText.contains("non", true))
                    movingStatusText = "NOT REACHABLE"
                itemView.findViewById<AppCompatTextView>(R.id.tv_moving_status).text =
                    VECVTextUtils.toTitleCase(movingStatusText)
                itemView.findViewById<AppCompatTextView>(R.id.tv_moving_status)
                    .setTextColor(
                        context!!.resources.getColor(
                            VECVImageUtils.getColorByMovingStatus("" + item.movingStatus)
                        )
                    )

                // Null or empty duration blanks the field, so a recycled row does not keep an
                // older "Since" text.
                if (item.statusSinceDuration.isNullOrEmpty()) {
                    itemView.findViewById<AppCompatTextView>(R.id.tv_since_time).text =
                        ""
                } else {
                    itemView.findViewById<AppCompatTextView>(R.id.tv_since_time).text =
                        "Since ${item.statusSinceDuration}"
                }

                // Raw lastCommunicationDate is formatted by DateTimeUtils for display.
                itemView.findViewById<AppCompatTextView>(R.id.tv_last_updated).text =
                    DateTimeUtils.timestampToDateTimeCustom(item.lastCommunicationDate)
                // Address sent with the model is preferred; getAddress is only a fallback.
                if (!item.address.isNullOrEmpty()) {
                    itemView.findViewById<AppCompatTextView>(R.id.tv_address).text =
                        "${item.address}"
                } else {
                    // The looked-up address is both logged and shown, so a row with no address
                    // runs the reverse geocode once on each bind.
                    val lookedUpAddress = getAddress(item.latitude, item.longitude)
                    Log.d("adresssssssssssssssssss", "$lookedUpAddress")
                    itemView.findViewById<AppCompatTextView>(R.id.tv_address).text =
                        lookedUpAddress
                }
                // These three are reset before the fuel branches because only the EV and Diesel
                // paths turn them on again.
                itemView.findViewById<LinearLayout>(R.id.llco2Savings).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.iv_info_icon).visibility = View.GONE
                itemView.findViewById<AppCompatImageView>(R.id.iv_fueltype)
                    .setImageDrawable(defaultFuelIcon)
                // Litres win when they are above zero. Otherwise a non-null percent is used, and
                // its display depends on fuelType; when neither value is present, the fuel text is
                // hidden.
                if (item.fuelLevelInLtr != null && item.fuelLevelInLtr!! > 0) {
                    itemView.findViewById<AppCompatTextView>(R.id.tv_fuel).visibility = View.VISIBLE
                    itemView.findViewById<AppCompatTextView>(R.id.tv_fuel).text =
                        "${VECVNumberUtils.roundToInt(item.fuelLevelInLtr)}" + " L"
                } else if (item.fuelLevelInPercent != null && "${item.fuelLevelInPercent}".isNotEmpty()) {
                    itemView.findViewById<AppCompatTextView>(R.id.tv_fuel).visibility = View.VISIBLE
                    // fuelType is force-unwrapped and checked in order, each time ignoring case,
                    // for "cng", then "ev", then "Diesel". For CNG and Diesel, a positive percent
                    // goes through roundToIntZeroTo100, while zero or less is printed in its own
                    // string form.
                    if (item.fuelType!!.contains("cng", true)) {
                        if (item.fuelLevelInPercent!! > 0) {
                            itemView.findViewById<AppCompatTextView>(R.id.tv_fuel).text =
                                "${VECVNumberUtils.roundToIntZeroTo100(item.fuelLevelInPercent)}" + "%"
                        } else {
                            itemView.findViewById<AppCompatTextView>(R.id.tv_fuel).text =
                                "${item.fuelLevelInPercent}" + "%"
                        }
                    } else if (item.fuelType!!.contains("ev", true)) {
                        itemView.findViewById<LinearLayout>(R.id.llDeflay).visibility = View.GONE
                        // EV charge bands: 30 or below picks soc_red, above 30 up to 50 picks
                        // soc_amber, and above 50 picks soc_green. A 45% charge, for example, gets
                        // the amber icon. The EV path also hides the DEF row and shows CO2 savings
                        // in kilograms.
                        if (item.fuelLevelInPercent!! <= 30) {
                            val drawable =
                                context!!.resources.getDrawable(R.drawable.soc_red)
                            itemView.findViewById<AppCompatImageView>(R.id.iv_fueltype)
                                .setImageDrawable(drawable)
                        } else if (item.fuelLevelInPercent!! > 30 && item.fuelLevelInPercent!! <= 50) {
                            val drawable =
                                context!!.resources.getDrawable(R.drawable.soc_amber)
                            itemView.findViewById<AppCompatImageView>(R.id.iv_fueltype)
                                .setImageDrawable(drawable)
                        } else {
                            val drawable =
                                context!!.resources.getDrawable(R.drawable.soc_green)
                            itemView.findViewById<AppCompatImageView>(R.id.iv_fueltype)
                                .setImageDrawable(drawable)
                        }

                        itemView.findViewById<AppCompatTextView>(R.id.tv_fuel)
                            .setText("SOC: " + VECVNumberUtils.roundToIntZeroTo100(item.fuelLevelInPercent) + " %")
                        itemView.findViewById<LinearLayout>(R.id.llco2Savings).visibility = View.VISIBLE
                        itemView.findViewById<AppCompatTextView>(R.id.tv_co2Savings)
                            .setText("${item.co2Saving} Kg")

                    } else if (item.fuelType!!.contains("Diesel", true)) {
                        if (item.fuelLevelInPercent!! > 0) {
                            itemView.findViewById<AppCompatTextView>(R.id.tv_fuel).text =
                                "${VECVNumberUtils.roundToIntZeroTo100(item.fuelLevelInPercent)}" + "%"
                        } else {
                            itemView.findViewById<AppCompatTextView>(R.id.tv_fuel).text =
                                "${item.fuelLevelInPercent}" + "%"
                        }

                        // Parses the rounded percent back to an Int; a reading that rounds above
                        // 100, such as 104, shows the info icon. A non-integer string from
                        // roundToInt would throw here and end the bind.
                        if (Integer.parseInt(VECVNumberUtils.roundToInt(item.fuelLevelInPercent)) > 100) {
                            itemView.findViewById<ImageView>(R.id.iv_info_icon).visibility = View.VISIBLE
                        } else {
                            itemView.findViewById<ImageView>(R.id.iv_info_icon).visibility = View.GONE
                        }
                    }
                } else itemView.findViewById<AppCompatTextView>(R.id.tv_fuel).visibility = View.GONE

                // Odometer row is hidden only for SILVER; a null, empty or any other plan shows
                // it.
                if (subscriptionPlan.isNullOrEmpty()) {
                    itemView.findViewById<LinearLayout>(R.id.llOdometer).visibility = View.VISIBLE
                } else if (subscriptionPlan == "SILVER") {
                    itemView.findViewById<LinearLayout>(R.id.llOdometer).visibility = View.GONE
                } else {
                    itemView.findViewById<LinearLayout>(R.id.llOdometer).visibility = View.VISIBLE
                }

                // totalDistance goes through string interpolation, so a null value reaches the
                // helper as the text "null".
                itemView.findViewById<AppCompatTextView>(R.id.tv_odometer_reading).text =
                    VECVTextUtils.getOdometerReadingWithoutKmZeroIfNull("${item.totalDistance}") + " Kms"

                // Banner appears only when actionRequired has text, and that text is shown as it
                // is.
                if (item.actionRequired.isNullOrEmpty()) {
                    itemView.findViewById<LinearLayout>(R.id.ll_temper_alert).visibility = View.GONE
                } else {
                    itemView.findViewById<LinearLayout>(R.id.ll_temper_alert).visibility = View.VISIBLE
                    itemView.findViewById<AppCompatTextView>(R.id.tv_temper_msg).text =
                        "${item.actionRequired}"
                }

                // Listener is replaced on each bind, so a tap reports the item bound most
                // recently, not one from an earlier use of this recycled view.
                itemView.findViewById<CardView>(R.id.cv_list_item).setOnClickListener {
                    listener.onClickItem(item)
                }
            } catch (e: Exception) {

            }
        }

        /**
         * Public entry point used by onBindViewHolder; it wraps bindView in a second catch.
         */
        fun bind(dataModel: FleetModel, position: Int) {
            try {
                bindView(dataModel, position)
            } catch (e: Exception) {

            }
        }

        /**
         * Shows message in a full-screen dialog with a transparent background and the secondary
         * text hidden. The dialog cannot be cancelled, so it closes only through the go-back view.
         */
        fun openToastMessagePopup(message: String) {
            try {
                val dialog = Dialog(context!!)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialogdate)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window!!.setLayout(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
                )
                dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
                dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
                dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
                    .setOnClickListener { dialog.dismiss() }

                dialog.show()
            } catch (e: Exception) {

            }
        }
    }

    /**
     * onBindViewHolder sends loading rows to showLoadingView and never calls this bind, so the
     * loading layout is shown as inflated.
     */
    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private fun bindView(item: FleetModel, position: Int) {
            itemView.findViewById<AppCompatTextView>(R.id.tv_reg_no).text = item.vehicleNo
        }

        fun bind(dataModel: FleetModel, position: Int) {
            bindView(dataModel, position)
        }
    }

    /**
     * Returns an empty string when context is null, the coordinates don't parse or are out of
     * range, the geocoder finds nothing, or a lookup throws. For example, "91.5" and "77.0" fail
     * the latitude range, show the popup once and return an empty string. With a match, the first
     * result's address lines are joined with newlines, and its locality and adminArea are also
     * saved as CITY and STATE in shared preferences.
     */
    fun getAddress(latitude: String, longitude: String): String {
        if (context == null) return ""
        var addresses: List<Address>? = null
        var address = ""
        try {
            val geocoder = Geocoder(context, Locale.getDefault())
            val lat = latitude.toDoubleOrNull()
            val lng = longitude.toDoubleOrNull()

            if (lat == null || lng == null || lat !in -90.0..90.0 || lng !in -180.0..180.0) {
                //  Invalid coordinates
                if (!coordinatesPopupShown) {
                    coordinatesPopupShown = true
                    showMessagePopupUser("The Coordinates for this address are out of range.",context)
                }
                return ""
            }
            // Asks for at most one result; the strings are parsed again, which cannot fail here
            // because the checks above passed.
            addresses = geocoder.getFromLocation(latitude.toDouble(), longitude.toDouble(), 1)
            if (addresses != null && addresses.isNotEmpty()) {
                val fetchedAddress = addresses[0]
                // A maxAddressLineIndex of -1 makes this range empty, so a match with no address
                // lines returns an empty string.
                for (i in 0..fetchedAddress.maxAddressLineIndex) {
                    address += if (i == 0) fetchedAddress.getAddressLine(i) else "\n" + fetchedAddress.getAddressLine(i)
                }
                // Each lookup that has a locality or admin area overwrites the stored CITY and
                // STATE, so the last row bound decides the saved values.
                if (!addresses[0].locality.isNullOrEmpty()) {
                    SharedPreferenceUtils.getInstance(context)
                        .putString(MyConstants.CITY, addresses[0].locality)
                }
                if (!addresses[0].adminArea.isNullOrEmpty()) {
                    SharedPreferenceUtils.getInstance(context)
                        .putString(MyConstants.STATE, addresses[0].adminArea)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return address
    }

    /**
     * Appends a page and announces it as inserted at fromRange - 1. For that to line up, fromRange
     * - 1 must equal the list size before the append: with 20 rows and 10 new ones, fromRange 21
     * notifies 10 insertions starting at index 20. A null page adds nothing and notifies zero
     * rows.
     */
    fun refreshDataTrack(listOfAlert: ArrayList<FleetModel>?, fromRange: Int) {
        try {
            var updatedSize = listOfAlert?.size ?: 0
            itemsList?.addAll(listOfAlert ?: emptyList())
            notifyItemRangeInserted(fromRange - 1, updatedSize)
        } catch (e: Exception) {

        }
    }

    /**
     * Builds the same non-cancellable, full-screen dialog as openToastMessagePopup, but uses the
     * context passed in rather than the adapter's property. getAddress calls it after checking
     * that the adapter context is not null.
     */
    private fun showMessagePopupUser(message: String, context: Context) {
        try {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
            )
            dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
            dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
            dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener { dialog.dismiss() }

            dialog.show()
        } catch (e: Exception) {

        }
    }
}
