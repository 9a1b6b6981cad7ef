/*
 * Shows a list of vehicle alerts in a RecyclerView and lets the host narrow, reorder and clear it.
 * Three lists are involved: list is the base set that refreshData replaces and that empty searches
 * and type filters start from, alllist is searched by text only, and filterList is what the rows
 * show. sortDataByType and the text filter write filterList, while sortList reorders a list it is
 * given using the mode held in sortByTime, so that mode must be set before sortList runs. Each row
 * binds title, geocoded address, formatted time, vehicle, model and driver, and its controls
 * report deletes through AlertEicherLiveInterface or open the map screen or the dialer.
 */
package `in`.here.volvo.android.userAlerts.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.userAlerts.activity.UserAlertsMapActivity
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.comparisons.compareBy

/**
 * The context must be non-null for binding, geocoding and both row actions, since each uses it
 * with !!; eicherLiveInterface receives the delete clicks.
 */
class AlertELRcAdapter(
    var context: Context?,
    var alllist: List<AlertsItem?>?,
    var list: List<AlertsItem?>?,
    var eicherLiveInterface: AlertEicherLiveInterface
) : RecyclerView.Adapter<AlertELRcAdapter.MyViewHolder>() {

    /**
     * Rows shown. It stays null, and getItemCount reports zero rows, until refreshData,
     * sortDataByType, sortList or a filter result assigns it.
     */
    var filterList: List<AlertsItem?>? = null
    /**
     * Sort mode read only by sortList: 0 newest first, 1 by regNo, 2 by modelNo, and any other
     * value keeps the order it is given.
     */
    var sortByTime = 0

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.card_alert_all_t6,
            parent, false
        )
        return MyViewHolder(view)
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Read outside the try, so a null filterList or a stale position throws here instead of
        // being swallowed by the catch below.
        val item = filterList!![position]
        try {
            val tvTitleT6 = holder.itemView.findViewById<TextView>(R.id.tvTitleT6)
            val tvAddressT6 = holder.itemView.findViewById<TextView>(R.id.tvAddressT6)
            val tvPeriodT6 = holder.itemView.findViewById<TextView>(R.id.tvPeriodT6)
            val tvTruckNoT6 = holder.itemView.findViewById<TextView>(R.id.tvTruckNoT6)
            val tvTruckModelT6 = holder.itemView.findViewById<TextView>(R.id.tvTruckModelT6)
            val tvDriverNameT6 = holder.itemView.findViewById<TextView>(R.id.tvDriverNameT6)
            val ivRuleTypeT6 = holder.itemView.findViewById<ImageView>(R.id.ivRuleTypeT6)

            val actionSeeMapT6 = holder.itemView.findViewById<RelativeLayout>(R.id.actionSeeMapT6)
            val actionCallDriverT6 =
                holder.itemView.findViewById<RelativeLayout>(R.id.actionCallDriverT6)
            val deleteBtn = holder.itemView.findViewById<Button>(R.id.btn_delete)

            deleteBtn.setOnClickListener {
                // Reads filterList at click time at the holder's current position.
                holder.adapterPosition.let { p -> if (p in 0 until (filterList?.size ?: 0)) eicherLiveInterface.eicherLiveClick(filterList!![p], p) }
            }

            tvTitleT6.text = AppHelperMethod.checkNullThenDash(item?.alertTitle)

            // Set Address from latlng..
            item.let { itAllerts ->
                getAddress(tvAddressT6, itAllerts?.latitude, itAllerts?.longitude)
            }
            // Set Period here...
            val date = AppHelperMethod.checkNullThenDash(item?.reportedOn)
            // The reported time is parsed as a year-to-second stamp and shown as day, short
            // English month name, year and 12-hour time with AM or PM; if parsing throws, the text
            // from checkNullThenDash is shown as it is.
            @SuppressLint("SimpleDateFormat")
            val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
            val sdf1 = SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH)
            tvPeriodT6.text = try {
                val netDate = sdf.parse(date).time
                sdf1.format(netDate)
            } catch (ex: Exception) {
                date
            }
            // Set Truck No Here....
            if (item?.regNo.isNullOrEmpty())
            // Registration number wins; chassisNo is shown only when regNo is null or empty.
            tvTruckNoT6.text = AppHelperMethod.checkNullThenDash(item?.chassisNo) else
            tvTruckNoT6.text = AppHelperMethod.checkNullThenDash(item?.regNo)
            // Set Truck model here...
            if (item?.modelNo.isNullOrEmpty()) tvTruckModelT6.text = context!!.resources.getString(
                R.string.no_model
            ) else tvTruckModelT6.text = AppHelperMethod.checkNullThenDash(item?.modelNo)
            // Set Driver name here....
            if (item?.driverName.isNullOrEmpty()) tvDriverNameT6.text =
                context!!.resources.getString(R.string.no_pilot_assigned) else tvDriverNameT6.text =
                AppHelperMethod.checkNullThenDash(item?.driverName)
            // AlertIcon to show image...
            val titleAlert = tvTitleT6.text
            // Show Icon Based On Alert Title...
            when {
                // The icon comes from the shown title text, checked in this order with
                // case-sensitive contains, so the first keyword found wins: a title holding both
                // Fuel and Route gets the fuel icon, and a title with none of these keywords falls
                // back to the stop icon.
                titleAlert.contains("Stoppage") -> {
                    ivRuleTypeT6.setImageResource(R.drawable.stop)
                }
                titleAlert.contains("Overspeeding") -> {
                    ivRuleTypeT6.setImageResource(R.drawable.overspeed_logo)
                }
                titleAlert.contains("Idling") -> {
                    ivRuleTypeT6.setImageResource(R.drawable.idlinglogo)
                }
                titleAlert.contains("Fuel") -> {
                    ivRuleTypeT6.setImageResource(R.drawable.fuel_level_logo)
                }
                titleAlert.contains("Route") -> {
                    ivRuleTypeT6.setImageResource(R.drawable.route_change_logo)
                }
                titleAlert.contains("Device") -> {
                    ivRuleTypeT6.setImageResource(R.drawable.device_tempered_logo)
                }
                titleAlert.contains("Connection") -> {
                    ivRuleTypeT6.setImageResource(R.drawable.conn_available)
                }
                else -> {
                    ivRuleTypeT6.setImageResource(R.drawable.stop)
                }
            }

            // See on map click listner here...
            actionSeeMapT6.setOnClickListener {
                // Unlike the delete button, this listener and the call listener use the item
                // captured at bind time. Both coordinates travel as Double extras under the keys
                // latitude and longitude.
                if (item?.latitude != null && item.longitude != null) {
                    val intent = Intent(context, UserAlertsMapActivity::class.java)

                    intent.putExtra("latitude", item.latitude!!)
                    intent.putExtra("longitude", item.longitude!!)

                    context!!.startActivity(intent)
                } else {
                    Toast.makeText(
                        context!!,
                        context!!.resources.getString(R.string.lat_long_isempty),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Call driver click listner here...
            actionCallDriverT6.setOnClickListener {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                if (item?.driverMobNo != null && !TextUtils.isEmpty(item.driverMobNo)) {
                    val dialIntent =
                        Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", item.driverMobNo, null))
                    context!!.startActivity(dialIntent)
                } else {
                    Toast.makeText(
                        context!!,
                        context!!.resources.getString(R.string.mobile_number_isempty),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (ex: Exception) {
            // Binding errors are ignored
        }
    }

    // return count of all data...
    override fun getItemCount() = if (filterList != null) filterList!!.size else 0

    /**
     * Delete callback, given the item and its position in filterList as read at click time.
     */
    interface AlertEicherLiveInterface {
        fun eicherLiveClick(items: AlertsItem?, position: Int)
    }

    // Filter data function...
    fun getFilter(): Filter {
        val charSequence: Filter
        charSequence = object : Filter() {
            // Runs on the Filter's worker thread. An empty query restores list, not alllist; any
            // other query scans alllist and keeps items whose regNo or modelNo contains it, so the
            // query ab matches a regNo of XAB12.
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val results: List<AlertsItem?>?
                if (charString.isEmpty()) {
                    results = list as MutableList<AlertsItem?>?
                } else {
                    val filteredList: MutableList<AlertsItem?> = ArrayList()
                    for (i in alllist!!.indices) {

                        // Every item in alllist must be non-null. A null regNo or modelNo counts as
                        // empty. modelNo is read only when regNo does not match. Matching is
                        // case-insensitive.
                        if (alllist!![i]!!.regNo?.toString().orEmpty().lowercase(Locale.getDefault())
                                .contains(charString.lowercase(Locale.getDefault())) || alllist!![i]!!.modelNo?.toString().orEmpty().lowercase(Locale.getDefault())
                                .contains(charString.lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(alllist!![i]!!)
                        }
                    }
                    results = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = results
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Only an ArrayList is taken; any other list type becomes null here, which
                // getItemCount treats as zero rows.
                filterList = filterResults.values as? ArrayList<AlertsItem?>
                notifyDataSetChanged()
            }
        }
        return charSequence
    }

    /**
     * Only stores the mode; nothing is re-sorted or redrawn until sortList is called.
     */
    fun sortDataByTime(sortSeq: Int = 0) {
        sortByTime = sortSeq
    }

    /**
     * Sets the sort mode and shows the items of list whose alertSubType equals alertType exactly;
     * NA or All, in any letter case, shows all of list. A null item in list throws. The mode is
     * stored but not applied here, so rows keep list order until sortList runs.
     */
    @SuppressLint("DefaultLocale")
    fun sortDataByType(alertType: String = "NA", sortSeq: Int) {
        val subList: List<AlertsItem?>?

        sortByTime = sortSeq

        // sort data by sub category first of all...
        if (alertType.equals("NA", true) || alertType.equals("All", true)) {
            subList = list
        } else {
            subList = list!!.filter {
                it!!.alertSubType == alertType
            }

        }
        filterList = subList
        notifyDataSetChanged()
    }

    @SuppressLint("DefaultLocale")
    fun sortList(subList: List<AlertsItem?>) {
        val sdf1 = SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.ENGLISH)

        when (sortByTime) {
            // compareBy places a null regNo before any non-null value.
            1 -> {
                //sort by vehicle...
                filterList = subList.sortedWith(compareBy { it!!.regNo })
            }
            // Null and empty modelNo both map to the empty string, so vehicles without a model
            // sort first.
            2 -> {
                // sort by model
                filterList =
                    subList.sortedWith(compareBy { if (it!!.modelNo.isNullOrEmpty()) "" else it.modelNo })
            }
            // Each reportedOn passes through AppHelperMethod.formatUptime2 and is parsed with the
            // HH:mm:ss dd-MM-yyyy pattern; a value that does not parse throws out of sortList,
            // since nothing here catches it. The sorted result is copied into an ArrayList.
            0 -> {
                //sort by latest
                filterList = subList.sortedByDescending {
                    sdf1.parse(AppHelperMethod.formatUptime2(it?.reportedOn))
                }.let {
                    ArrayList<AlertsItem?>(it)
                }
            }
            else -> {
                // sort by index position (no sort)
                filterList = subList
            }
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshData(newList: List<AlertsItem?>?) {
        // list and filterList now share one reference; alllist, which text searches read, keeps
        // its old contents.
        list = newList
        filterList = newList
        notifyDataSetChanged()
    }

    // Convert latitude and longitude into address...
    @Suppress("DEPRECATION")
    fun getAddress(tvAddressT6: TextView, currentLatitude: Double?, currentLongitude: Double?) {
        // Runs on the bind path and asks for at most one result. A null coordinate throws at the
        // `!!` and is caught, and an empty result list also leaves no_address shown.
        val geoCoder = Geocoder(context!!, Locale.getDefault())
        // Set before the lookup so that any failure below leaves no_address showing.
        tvAddressT6.text = context!!.resources.getString(R.string.no_address)
        try {
            val address: List<Address>? =
                geoCoder.getFromLocation(currentLatitude!!, currentLongitude!!, 1)
            if (address!!.isNotEmpty()) {
                val addStr: String = address[0].getAddressLine(0)
                // A coordinate of exactly 0.0 on either axis counts as missing, so latitude 0.0
                // with any longitude still shows no_address even when the geocoder returned a
                // line.
                if (!(currentLatitude == 0.0) && !(currentLongitude == 0.0))
                    tvAddressT6.text = addStr else
                    tvAddressT6.text = context!!.resources.getString(R.string.no_address)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeAllData() {
        // Throws if filterList is null. The count is taken before clearing so
        // notifyItemRangeRemoved covers every removed row; list and alllist keep their items, so a
        // later refreshData, filter or sortDataByType shows them again.
        val size = filterList!!.size
        filterList = filterList!!.toMutableList().also { it.clear() }
        notifyItemRangeRemoved(0, size)
    }
}
