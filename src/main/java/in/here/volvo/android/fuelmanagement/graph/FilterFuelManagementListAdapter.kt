/*
 * Fills each card of a fuel event list from a report: the vehicle identifier, an indicator icon
 * and a volume chosen by event type, a volume label that may carry a coloured asterisk, and the
 * event time reformatted. onCreateViewHolder inflates the card, and onBindViewHolder looks up
 * every view on each bind through ViewHolder.bindItem. Tapping the detail area turns the report
 * into JSON with Gson and opens FuelManagementDetailActivity for a result, passing along the date
 * range given to the constructor. refreshData swaps in a new list and redraws every row, and later
 * clicks read from that list.
 */
package `in`.here.volvo.android.fuelmanagement.graph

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
import `in`.here.volvo.android.fuelmanagement.FuelManagementDetailActivity
import `in`.here.volvo.android.fuelmanagement.graph.apigraph.EletChartListResponse
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * The activity supplies string resources and also starts the detail screen, so the result comes
 * back to this activity. stDate and endDate are copied into startDate and enDate, which go out as
 * intent extras.
 */
class FilterFuelManagementListAdapter(var context: Activity, var list: ArrayList<EletChartListResponse.ResponseObject.Report> , var stDate: String, var endDate: String) : RecyclerView.Adapter<FilterFuelManagementListAdapter.ViewHolder>() {
    /**
     * Created again on each detail click; it stores the registration of the last row clicked under
     * "vechicleId".
     */
    var mPref: SharedPreferenceUtils? = null

    var startDate=stDate
    var enDate=endDate

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_fuelmanagement_list_item, parent, false)

        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // The registration number is used first, and a null or empty one falls back to the
            // chassis number, so registrationNo "" shows chassisNo.
            if (list[position]?.registrationNo!=null && !list[position]?.registrationNo!!.isNullOrEmpty()){
                holder.bindItem(position).findViewById<TextView>(R.id.tvVehicleNumber).text =
                    list[position]?.registrationNo
            }
            else{
                holder.bindItem(position).findViewById<TextView>(R.id.tvVehicleNumber).text =
                    list[position]?.chassisNo
            }

            // Event type 1 gets the green indicator and fuelAmount, 3 gets the sensor icon and
            // fuelAmount, and any other value, null included, gets the red indicator and
            // drainAmount.
            if (list[position]?.eventType != null && list[position]?.eventType == 1) {
                holder.bindItem(position).findViewById<ImageView>(R.id.ivFuelMngIndicator).setImageResource(R.drawable.ic_ellipse_green)
                // An amount that already ends in "L" is shown unchanged, and any other gets " L"
                // added, so "40" shows as "40 L", "40L" shows as "40L", and a null amount shows as
                // "--".
                if (list[position]?.fuelAmount != null && list[position]?.fuelAmount!!.trim().endsWith("L")) {
                    holder.bindItem(position).findViewById<AppCompatTextView>(R.id.txtDurationVolumeValue).text="${ list[position]?.fuelAmount}"
                }
                else{
                    holder.bindItem(position).findViewById<AppCompatTextView>(R.id.txtDurationVolumeValue).text=list[position]?.fuelAmount?.let { "$it L" } ?: "--"
                }
            }
            else if (list[position]?.eventType != null && list[position]?.eventType == 3){
                holder.bindItem(position).findViewById<ImageView>(R.id.ivFuelMngIndicator).setImageResource(R.drawable.ic_sensor_circle)
                if (list[position]?.fuelAmount != null  && list[position]?.fuelAmount!!.trim().endsWith("L")) {
                    holder.bindItem(position).findViewById<AppCompatTextView>(R.id.txtDurationVolumeValue).text= list[position]?.fuelAmount.toString()
                }
                else{
                    holder.bindItem(position).findViewById<AppCompatTextView>(R.id.txtDurationVolumeValue).text= list[position]?.fuelAmount.toString()
                }
            }
            else {
                holder.bindItem(position).findViewById<ImageView>(R.id.ivFuelMngIndicator).setImageResource(R.drawable.ic_ellipse_red)
                // Uses the same suffix rule as the refill branch, applied to drainAmount.
                if (list[position]?.drainAmount != null && list[position]?.drainAmount!!.trim().endsWith("L")) {
                    holder.bindItem(position).findViewById<AppCompatTextView>(R.id.txtDurationVolumeValue).text= list[position]?.drainAmount.toString()
                }
                else{
                    holder.bindItem(position).findViewById<AppCompatTextView>(R.id.txtDurationVolumeValue).text=list[position]?.drainAmount?.let { "$it L" } ?: "--"
                }
            }

            // Volume label, with a coloured asterisk depending on battery cut-off and approximate refill
            if (list[position]?.batteryCutOffLtrs==0) {
                // With a battery cut-off of 0, the asterisk appears only when approxRefill is 1. A
                // nonzero or null cut-off goes to the else branch and always shows the asterisk in
                // the second colour.
                if (list[position]?.approxRefill==1){
                    val quoteString =  Html.fromHtml(context.getString(R.string.volume) +"<font color='#D15959'>*</font>",Html.FROM_HTML_MODE_COMPACT)
                    holder.bindItem(position).findViewById<AppCompatTextView>(R.id.vol_dinamic).text= quoteString
                }else{
                    holder.bindItem(position).findViewById<AppCompatTextView>(R.id.vol_dinamic).text= context.getString(R.string.volume)
                }
            } else {
                val quoteString =  Html.fromHtml(context.getString(R.string.volume) +"<font color='#4C86F6'>*</font>",Html.FROM_HTML_MODE_COMPACT)
                holder.bindItem(position).findViewById<AppCompatTextView>(R.id.vol_dinamic).text= quoteString
            }

           // This turns 24-hour "yyyy-MM-dd HH:mm" into a 12-hour form with an AM/PM marker. An
           // unparseable value is shown as "--".
           val inputSDF =  SimpleDateFormat("yyyy-MM-dd HH:mm")
           // Both formatters are built on every bind and use the default locale for month names
           // and the AM/PM text, so an hour of 14:05 shows as 02:05 PM.
           val outputSDF =  SimpleDateFormat("dd-MMM-yy hh:mm aa")
//            Update event date and time

            if (list[position]?.eventDateTime!=null && list[position]?.eventDateTime!!.isNotEmpty()){
                var date = try { outputSDF.format(inputSDF.parse(list[position]?.eventDateTime ?: "")).toString() } catch (e: Exception) { "--" }
                holder.bindItem(position).findViewById<AppCompatTextView>(R.id.txtDateAndTimeValue).text=date
            }
            else{
                holder.bindItem(position).findViewById<AppCompatTextView>(R.id.txtDateAndTimeValue).text="--"
            }

            // The listener keeps the position from bind time and reads list[position] only when
            // tapped. Any exception in the click path is caught there, so the tap has no visible
            // effect.
            holder.bindItem(position).findViewById<LinearLayout>(R.id.llViewDetail).setOnClickListener {
                try {
                    mPref = SharedPreferenceUtils(context)
                    val gson = Gson()
                    // The whole report goes as JSON under "fuel_mng_data", and "FromGraph" is set
                    // to "yes" next to the date range.
                    val eventJson = gson.toJson(list[position])
                    val intent = Intent(context, FuelManagementDetailActivity::class.java)
                    intent.putExtra("fuel_mng_data", eventJson)
                    intent.putExtra("FromGraph", "yes")
                    intent.putExtra("startDate", startDate)
                    intent.putExtra("endDate", enDate)
                    // The result is delivered to the context activity under the request code
                    // CUSTOMER_LOG_UDATE_REQUEST.
                    context.startActivityForResult(intent, MyConstants.CUSTOMER_LOG_UDATE_REQUEST)
                    // The registration is stored only after the detail screen is launched and only
                    // when it is non-empty, so rows known only by chassis number leave the earlier
                    // "vechicleId" value in place.
                    if (list[position]?.registrationNo!=null && !list[position]?.registrationNo!!.isEmpty()){
                        mPref?.putString("vechicleId",list[position]?.registrationNo ?: "")
                    }
                } catch (e: Exception) {
                }
            }
        }
        catch (e: Exception) {
        }

    }

    /**
     * Returns the number of reports, and an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        var size: Int=0
        if(list!=null){
            size=list.size
        }
        return size
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Ignores position and returns the card's root view, which every findViewById in
         * onBindViewHolder searches.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    interface ClickedPositionInterface{
        fun onPositionClicked(position: Int)
    }

    /**
     * Assigns the given list itself, without copying it, and then redraws every row.
     */
    fun refreshData(arrayList: ArrayList<EletChartListResponse.ResponseObject.Report>) {
        try {
            list=arrayList
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }
}
