/*
 * Shows a trip's tracking points as a RecyclerView list, one row per RetrieveTrackingDetailsModel.
 * getItemViewType maps each item's type string to a view-type constant, onCreateViewHolder
 * inflates one of three layouts for it (start and end kinds share one layout), and
 * onBindViewHolder hands the item to ItemViewHolder.bind, which switches on the same string to a
 * per-kind binder. The binders fill text views from the model, format startTime with
 * SimpleDateFormat, and for nonzero coordinates request an address through a reverse-geocode
 * observer that writes into the row when it is called back. The subscriptionPlan given at
 * construction and the shared VehiclePlaybackAndTrackFragment.fuelType change what moving rows
 * show. Every binder catches all exceptions, so a throw stops that call from setting the remaining
 * fields instead of crashing the list.
 */
package `in`.here.volvo.android.trackfleet.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.trackfleet.fragments.VehiclePlaybackAndTrackFragment
import `in`.here.volvo.android.trackfleet.model.RetrieveTrackingDetailsModel
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.VECVImageUtils
import `in`.here.volvo.android.utils.VECVNumberUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver
import `in`.here.volvo.android.utils.vecvgmaputils.GMapRevGeocode

import java.text.SimpleDateFormat
import java.util.Date

/**
 * itemsList is read by index on every layout and bind, so getItemCount always reflects its current
 * size. When context is null, the safe calls skip drawables, unit strings and labels.
 */
class TrackPointsAdapter(
    val context: Context?,
    val itemsList: ArrayList<RetrieveTrackingDetailsModel>,
    val subscriptionPlan: String
) : RecyclerView.Adapter<TrackPointsAdapter.ItemViewHolder>() {

    /**
     * Each view-type value only has to be distinct and handled in onCreateViewHolder; END_STOPPAGE
     * is the type for the "END/STOPPAGE" string.
     */
    companion object {
        private const val TYPE_START = 0
        private const val TYPE_MOVING = 1
        private const val TYPE_STOPPAGE = 2
        private const val TYPE_END = 3
        private const val END_STOPPAGE = 4
    }

    /**
     * Declared inner so the binders can read the adapter's context and subscriptionPlan.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private fun bindStartView(dataModel: RetrieveTrackingDetailsModel) {
            try {
                itemView.findViewById<AppCompatImageView>(R.id.iv_ic_start).setImageDrawable(
                    context?.resources?.
                    getDrawable(R.drawable.ic_marker_green_png)
                )
                itemView.findViewById<AppCompatTextView>(R.id.tv_start_status).text =
                    VECVTextUtils.toTitleCase(dataModel.type)
                try {
                    dataModel.startTime?.let {
                        val date = Date(it)
                        // Date treats startTime as epoch milliseconds, and the pattern prints an
                        // abbreviated month, a 12-hour clock with seconds and an AM/PM marker,
                        // using the device's default locale and time zone.
                        val format = SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa")
                        val formatted: String = format.format(date)
                        Log.d("startTime", "start$formatted")
                        itemView.findViewById<AppCompatTextView>(R.id.tv_start_last_updated).text =
                            formatted
                    }?:run{
                        itemView.findViewById<AppCompatTextView>(R.id.tv_start_last_updated).text =
                            "Not defined"
                    }
                }catch (e:Exception){}

                // Both coordinates must be nonzero, so a point with exactly 0.0 in either one gets
                // no lookup and the address view keeps its earlier text.
                if (dataModel.latitude != 0.0 && dataModel.longitude != 0.0) {
                    GMapRevGeocode.getAddressByLatLngHMap(
                        dataModel.latitude,
                        dataModel.longitude,
                        context?.resources!!.getString(R.string.here_maps_key),
                        object : AddressResultObserver {
                            override fun onAddressReceived(address: String) {
                                itemView.findViewById<AppCompatTextView>(R.id.tv_start_address).text =
                                    "" + address
                            }

                        })
                }
            } catch (e: Exception) {
            }
        }

        private fun bindMovingView(dataModel: RetrieveTrackingDetailsModel) {
            try {
                // The comparison is exact and case-sensitive; any other plan string shows the
                // distance row.
                if (subscriptionPlan == "SILVER") {
                    itemView.findViewById<TableRow>(R.id.tr_distanceTravlled).visibility = View.GONE
                } else {
                    itemView.findViewById<TableRow>(R.id.tr_distanceTravlled).visibility =
                        View.VISIBLE
                }
                itemView.findViewById<AppCompatTextView>(R.id.tv_moving_status).text =
                    VECVTextUtils.toTitleCase(dataModel.type)
                // A null startTime shows placeholder text for the start time, and the fields
                // below are still filled.
                dataModel.startTime?.let {
                val date = Date(it)
                // Unlike the other rows this pattern has no seconds, which gives the five
                // space-separated pieces the split below relies on.
                val format = SimpleDateFormat("MMM dd, yyyy hh:mm aa")
                var formatted: String = format.format(date)

                try {
                    // Only the time part ("hh:mm aa") of the formatted date is shown
                    val r: List<String> = formatted.split(" ")
                    itemView.findViewById<AppCompatTextView>(R.id.tv_start_time).text =
                        r[3] + " " + r[4]
                } catch (e: Exception) {
                }
                }?:run{
                    itemView.findViewById<AppCompatTextView>(R.id.tv_start_time).text =
                        "Not defined"
                }

                isDigitsOnlyMoving(java.lang.String.valueOf(dataModel.duration))
                // The raw duration is passed here, whereas the stoppage row rounds it to two
                // decimals first.
                itemView.findViewById<AppCompatTextView>(R.id.tv_moving_duration).text =
                    DateTimeUtils.getDurationHrMin(dataModel.duration)
                // Distance and average speed are rounded to whole numbers before the unit suffix
                // is appended.
                itemView.findViewById<AppCompatTextView>(R.id.tv_distance_travelled).text =
                    "" + VECVNumberUtils.roundToInt(dataModel.distance).toString() + " Km"
                itemView.findViewById<AppCompatTextView>(R.id.tv_avg_speed).text =
                    "" + VECVNumberUtils.roundToInt(dataModel.averageSpeed).toString() + " Km/Hr"

                // Becomes true only when the fragment's shared fuelType contains "ev" anywhere,
                // ignoring case; a null fuelType keeps it false.
                var fuelType = false

                VehiclePlaybackAndTrackFragment.fuelType?.let {
                    if(it.contains("ev",true)){
                        fuelType= true

                    }

                }
                // Electric vehicles get the per-km energy unit and the vehicle-efficiency label;
                // all others get "Km/L" and the fuel-efficiency label. Both branches set the value
                // and the label, so a recycled row never keeps the other kind's text.
                if (fuelType){

                    itemView.findViewById<AppCompatTextView>(R.id.tv_fuel_efficiency).text =
                        "" + VECVNumberUtils.roundOffTo2DecimalOrZeroToString(dataModel.fuelEfficiency) + " " + context?.resources?.getString(
                            R.string.kwh_per_km)

                    itemView.findViewById<AppCompatTextView>(R.id.tv_fuel_effiency_label).text =
                        context?.resources?.getString(R.string.vehicle_efficiency)
                }
                else {

                    itemView.findViewById<AppCompatTextView>(R.id.tv_fuel_effiency_label).text =
                        context?.resources?.getString(R.string.fuel_efficiency)

                    itemView.findViewById<AppCompatTextView>(R.id.tv_fuel_efficiency).text =
                        "" + VECVNumberUtils.roundOffTo2DecimalOrZeroToString(dataModel.fuelEfficiency) + " Km/L"
                }

            } catch (e: Exception) {
            }
        }

        /**
         * An empty string returns true, since the loop never runs; any non-digit, such as the '.'
         * in "12.5" or a leading '-', returns false, while "125" returns true.
         */
        private fun isDigitsOnlyMoving(str: String): Boolean {
            for (c in str) {
                if (!Character.isDigit(c)) {
                    return false
                }
            }
            return true
        }


        private fun bindStoppageView(dataModel: RetrieveTrackingDetailsModel) {
            try {
                itemView.findViewById<AppCompatTextView>(R.id.tv_stop_status).text =
                    VECVTextUtils.toTitleCase(dataModel.type)

                if (dataModel.latitude != 0.0 && dataModel.longitude != 0.0) {
                    GMapRevGeocode.getAddressByLatLngHMap(
                        dataModel.latitude,
                        dataModel.longitude,
                        context?.resources!!.getString(R.string.here_maps_key),
                        object : AddressResultObserver {
                            override fun onAddressReceived(address: String) {
                                itemView.findViewById<AppCompatTextView>(R.id.tv_stop_address).text =
                                    "" + address
                            }

                        })
                }
                // Only logs the digit check of the rounded duration text under tag chk_abc1;
                // nothing shown on the row depends on it.
                Log.e(
                    "chk_abc1", isDigitsOnlyStoppage(
                        "" + VECVNumberUtils.roundOffTo2Decimal(
                            dataModel.duration.toDouble()
                        ).toString()
                    ).toString()
                )
                // The duration is converted to Double and rounded to two decimals before being
                // formatted as hours and minutes.
                itemView.findViewById<AppCompatTextView>(R.id.tv_stop_duration).text =
                    DateTimeUtils.getDurationHrMin(
                        VECVNumberUtils.roundOffTo2Decimal(dataModel.duration.toDouble())
                    )

                // A null startTime shows placeholder text for the stop time.
                dataModel.startTime?.let {
                val date = Date(it)
                val format = SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa")
                val formatted: String = format.format(date)
                itemView.findViewById<AppCompatTextView>(R.id.tv_stop_time).text = formatted
                }?:run{
                    itemView.findViewById<AppCompatTextView>(R.id.tv_stop_time).text =
                        "Not defined"
                }

            } catch (e: Exception) {
            }
        }

        /**
         * Same check as isDigitsOnlyMoving: true for empty or all-digit input, false at the first
         * non-digit.
         */
        private fun isDigitsOnlyStoppage(str: String): Boolean {
            for (c in str) {
                if (!Character.isDigit(c)) {
                    return false
                }
            }
            return true
        }

        /**
         * Serves both "END" and "END/STOPPAGE" items and fills the ids of the shared start/end
         * layout. It swaps in the marker from getMarkerDrawable("green") and tints it text_blue
         * with SRC_IN, so the icon keeps its shape but takes that colour.
         */
        private fun bindEndView(dataModel: RetrieveTrackingDetailsModel) {
            try {
                itemView.findViewById<AppCompatTextView>(R.id.tv_start_status).text =
                    VECVTextUtils.toTitleCase(dataModel.type)

                itemView.findViewById<AppCompatImageView>(R.id.iv_ic_start).setImageDrawable(
                    context?.resources?.
                    getDrawable(VECVImageUtils.getMarkerDrawable("green"))
                )

                // With a null context no tint is applied and the icon keeps its drawable colours.
                context?.let {
                    ContextCompat.getColor(it, R.color.text_blue).also { color ->
                        itemView.findViewById<AppCompatImageView>(R.id.iv_ic_start).setColorFilter(
                            color,
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                }
                // A null startTime shows placeholder text, here spelled "Not define".
                if (dataModel.startTime != null) {
                    val date = Date(dataModel.startTime!!)
                    val format = SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa")
                    val formatted: String = format.format(date)
                    Log.d("startTime", "start$formatted")
                    itemView.findViewById<AppCompatTextView>(R.id.tv_start_last_updated).text =
                        formatted

                } else {
                    itemView.findViewById<AppCompatTextView>(R.id.tv_start_last_updated).text =
                        "Not define"
                }


                if (dataModel.latitude != 0.0 && dataModel.longitude != 0.0) {
                    GMapRevGeocode.getAddressByLatLngHMap(
                        dataModel.latitude,
                        dataModel.longitude,
                        context?.resources!!.getString(R.string.here_maps_key),
                        object : AddressResultObserver {
                            override fun onAddressReceived(address: String) {
                                itemView.findViewById<AppCompatTextView>(R.id.tv_start_address).text =
                                    "" + address
                            }

                        })
                }
                // Only end rows hide the dashed line; start rows leave it as the layout sets it.
                itemView.findViewById<AppCompatImageView>(R.id.iv_dashed_line).visibility =
                    View.INVISIBLE

            } catch (e: Exception) {
            }
        }

        /**
         * Type strings must match exactly and case-sensitively. An unknown type binds nothing,
         * although getItemViewType still gives it the start/end layout, so that row shows the
         * layout's defaults or a recycled row's old text.
         */
        fun bind(dataModel: RetrieveTrackingDetailsModel) {
            try {
                when (dataModel.type) {
                    "MOVING" -> {
                        bindMovingView(dataModel)
                    }
                    "STOPPAGE" -> {
                        bindStoppageView(dataModel)
                    }
                    "END/STOPPAGE" -> {
                        bindEndView(dataModel)
                    }
                    "START" -> {
                        bindStartView(dataModel)
                    }
                    "END" -> {
                        bindEndView(dataModel)
                    }

                }

            } catch (e: Exception) {

            }

        }
    }

    /**
     * viewType comes from getItemViewType, which only returns 0 to 4, so the else branch is
     * reached only if new constants are added without a layout here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutId = when (viewType) {
            TYPE_START -> R.layout.item_playback_track_status_start_end
            TYPE_END, END_STOPPAGE -> R.layout.item_playback_track_status_start_end
            TYPE_MOVING -> R.layout.item_playback_track_status_moving
            TYPE_STOPPAGE -> R.layout.item_playback_track_status_stoppage
            else -> throw IllegalArgumentException("Invalid type")
        }
        // attachToRoot is false because RecyclerView attaches the view itself; parent is passed so
        // the layout's params are resolved.
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The item is looked up by the holder's current adapter position, which during a normal
        // bind equals position.
        holder.bind(itemsList[holder.adapterPosition])
    }

    override fun getItemCount(): Int = itemsList.size

    /**
     * Types other than the five known strings fall back to TYPE_START and so get the start/end
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (itemsList[position].type) {
            "START" -> TYPE_START
            "END" -> TYPE_END
            "END/STOPPAGE" -> END_STOPPAGE
            "MOVING" -> TYPE_MOVING
            "STOPPAGE" -> TYPE_STOPPAGE
            else -> TYPE_START
        }
    }
}
