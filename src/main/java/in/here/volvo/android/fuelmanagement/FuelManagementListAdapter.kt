/*
 * Binds FuelTheftViewsItem records into card rows of a RecyclerView. Each row shows a vehicle
 * identifier, an indicator icon and an amount chosen by eventType, and a reformatted event time.
 * Tapping a row's detail area opens FuelManagementDetailActivity for a result, with that item
 * serialised as JSON. The list is held by the adapter and may be null, in which case it counts as
 * empty. refreshData appends to it and reports only the newly inserted range to the RecyclerView.
 */
package `in`.here.volvo.android.fuelmanagement

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.model.FuelTheftViewsItem
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.text.SimpleDateFormat

/**
 * tabType and stDate are kept as given. endDate is forwarded unchanged to the detail screen.
 */
class FuelManagementListAdapter(var context : Activity, var list : MutableList<FuelTheftViewsItem>?, var tabType :Int, var stDate : String, var endDate : String) : RecyclerView.Adapter<FuelManagementListAdapter.ViewHolder>() {
    var startDate = stDate
    var enDate = endDate
    /**
     * The preferences helper is created on each tap of a row's detail area, not when the adapter
     * is built.
     */
    var mPref: SharedPreferenceUtils? = null

    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Returns the row view unchanged. All binding is done in onBindViewHolder.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.card_fuelmanagement_list_item, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("MissingInflatedId")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // A null list or a null item skips the eventType styling below but still reaches the
            // date step.
            val item = list?.get(position)
            // Prefer the registration number, fall back to the chassis number
            var manageVehicleId = item?.registrationNo?.takeIf { it.isNotEmpty() } ?: item?.chassisNo
            holder.itemView.findViewById<TextView>(R.id.tvVehicleNumber).setText(manageVehicleId)
            if (item != null) {
                // eventType 1 is a refill with a green dot and the fuel amount. Type 3 has a
                // sensor icon and the fuel amount with no unit added. Every other value has a red
                // dot and the drain amount.
                when (item.eventType) {
                    1 -> {
                        holder.itemView.findViewById<ImageView>(R.id.ivFuelMngIndicator)
                            .setImageResource(R.drawable.ic_ellipse_green)

                        // The " L" suffix is skipped when fuelAmount is null or already ends
                        // in "L". So "12.5" becomes "12.5 L".
                        holder.itemView.findViewById<AppCompatTextView>(R.id.txtDurationVolumeValue)
                            .setText(
                                if (item.fuelAmount == null || item.fuelAmount?.trim()
                                        ?.endsWith("L") == true
                                ) {
                                    item.fuelAmount ?: ""
                                } else "${item.fuelAmount} L"
                            )

                        // The volume label gets an asterisk in one colour when batteryCutOffLtrs
                        // is exactly 0 and approxRefill is 1. It gets no asterisk when
                        // batteryCutOffLtrs is 0 and approxRefill is anything else. A null or
                        // non-zero batteryCutOffLtrs gives an asterisk in another colour.
                        if (item.batteryCutOffLtrs != null && item.batteryCutOffLtrs == 0) {
                            if (item.approxRefill != null && item.approxRefill == 1) {
                                // Html.FROM_HTML_MODE_COMPACT and this two-argument fromHtml need
                                // API level 24 or higher.
                                val spannedText = Html.fromHtml(
                                    context.getString(R.string.volume) + "<font color='#D15959'>*</font>",
                                    Html.FROM_HTML_MODE_COMPACT
                                )
                                holder.itemView.findViewById<AppCompatTextView>(R.id.vol_dinamic)
                                    .setText(spannedText)

                            } else {
                                holder.itemView.findViewById<AppCompatTextView>(R.id.vol_dinamic)
                                    .setText(
                                        context.getString(R.string.volume)
                                    )
                            }
                        } else {
                            val spannedText = Html.fromHtml(
                                context.getString(R.string.volume) + "<font color='#4C86F6'>*</font>",
                                Html.FROM_HTML_MODE_COMPACT
                            )

                            holder.itemView.findViewById<AppCompatTextView>(R.id.vol_dinamic)
                                .setText(
                                    spannedText
                                )
                        }

                    }

                    3 -> {
                        holder.itemView.findViewById<ImageView>(R.id.ivFuelMngIndicator)
                            .setImageResource(
                                R.drawable.ic_sensor_circle
                            )

                        // Shows fuelAmount exactly as received, or an empty string when it is
                        // null.
                        holder.itemView.findViewById<AppCompatTextView>(R.id.txtDurationVolumeValue)
                            .setText(
                                if (item.drainAmount != null && item.fuelAmount?.trim()
                                        ?.endsWith("L") == true
                                ) {
                                    item.fuelAmount ?: ""
                                } else item.fuelAmount ?: ""
                            )
                    }

                    else -> {
                        holder.itemView.findViewById<ImageView>(R.id.ivFuelMngIndicator)
                            .setImageResource(R.drawable.ic_ellipse_red)

                        // A " L" suffix is added unless the trimmed drainAmount already ends in
                        // "L". For example, "8" becomes "8 L" and "8 L" stays "8 L".
                        holder.itemView.findViewById<AppCompatTextView>(R.id.txtDurationVolumeValue)
                            .setText(
                                if (item.drainAmount != null && item.drainAmount!!.trim()
                                        .endsWith("L")
                                ) {
                                    item.drainAmount ?: ""
                                } else "${item.drainAmount} L"
                            )
                    }
                }
            }
            // Both formatters use the default locale and are created on every bind. The input
            // expects a 24-hour "yyyy-MM-dd HH:mm" value, and the output uses a 12-hour clock, so
            // 14:30 is shown as 02:30 PM.
            val isoFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val newFormat = SimpleDateFormat("dd-MMM-yy hh:mm aa")
            // A null or empty time shows "--". A value that does not match the pattern throws,
            // which ends the bind before the click listener below is set.
            if (list?.get(position)?.eventDateTime.isNullOrEmpty()) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.txtDateAndTimeValue)
                    .setText("--")
            } else {
                var formatCanChangedDate =
                    newFormat.format(
                        isoFormat.parse(list?.get(position)?.eventDateTime)
                    )
                holder.itemView.findViewById<AppCompatTextView>(R.id.txtDateAndTimeValue)
                    .setText(
                        formatCanChangedDate
                    )
            }

            // The lambda captures the position from this bind and reads the list at that index
            // when it is tapped.
            holder.itemView.findViewById<LinearLayout>(R.id.llViewDetail).setOnClickListener {
                mPref = SharedPreferenceUtils(context)
                val gson = Gson()
                val obj = list?.get(position)

                if (obj != null) {
                    val objString = gson.toJson(obj)
                    val intent = Intent(context, FuelManagementDetailActivity::class.java)
                    // Sets the shared fuelMap flag before the detail screen starts.
                    MyConstants.fuelMap = true
                    intent.putExtra("fuel_mng_data", objString)
                    intent.putExtra("startDate", startDate)
                    intent.putExtra("endDate", endDate)
                    // Uses the hosting Activity, so the result returns to that Activity's
                    // onActivityResult with CUSTOMER_LOG_UDATE_REQUEST.
                    context.startActivityForResult(intent, MyConstants.CUSTOMER_LOG_UDATE_REQUEST)
                    // Falls back to chassisNo only when registrationNo is null, whereas the row
                    // label also falls back when registrationNo is empty.
                    val vechicleID = obj.registrationNo ?: obj.chassisNo ?: ""
                    mPref?.putString("vechicleId", vechicleID)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    fun refreshData(arrayList: List<FuelTheftViewsItem>?, isFirstTime: Boolean) {

        try {
            // The size is taken before appending so that only the new rows are reported. For
            // example, 3 existing rows plus 2 new ones notify an insert of 2 rows starting at
            // index 3.
            val prevSize: Int = getItemCount()
            if (arrayList != null) {
                list?.addAll(arrayList.toList())
            }
            // With a null list nothing is appended or notified.
            list?.let { notifyItemRangeInserted(prevSize, it.size - prevSize) }
        } catch (e: Exception) {

        }

    }

    /**
     * Returns the adapter's own list, so changes made to it affect the rows without any
     * notification.
     */
    fun getListData():List<FuelTheftViewsItem>? = list

}
