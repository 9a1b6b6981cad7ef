/*
 * Binds fuel report entries to cards, one per entry, showing the vehicle, an event marker, the
 * volume, the time, the location and the odometer, with "--" where a value is missing. Tapping a
 * card's detail area turns that entry into JSON and opens the detail screen for a result, passing
 * on the two dates given at construction. refreshData swaps in a new list and redraws every card.
 * Timestamps are read as epoch milliseconds and formatted in the device's default time zone and
 * locale.
 */
package `in`.here.volvo.android.partnerfuelservice.graph

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.partnerfuelservice.PartnerFuelManagementDetailActivity
import `in`.here.volvo.android.partnerfuelservice.model.Reports
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import kotlinx.android.synthetic.main.partner_card_fuelmanagement_list_item.view.*

class FilterFuelManagementListAdapter(
    var context: Activity, var list: ArrayList<Reports?>, var stDate: String, var endDate: String) :
    RecyclerView.Adapter<FilterFuelManagementListAdapter.ViewHolder>() {

    // Copied once from the constructor values; these copies, not stDate or endDate, are what the
    // detail screen receives.
    var startDate:String = stDate
    var enDate:String = endDate
    // Stays null until the first tap on a card's detail area creates it.
    var mPref: SharedPreferenceUtils? = null



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(


            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.partner_card_fuelmanagement_list_item,

                    parent, false
                )
        )


    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The registration number is preferred; the chassis number is shown when it is null or
        // empty.
        if (list.get(position)?.registrationNo != null&& list.get(position)?.registrationNo!!.length >0){

            holder.bindItem(position).tvVehicleNumberGraph.text = list.get(position)?.registrationNo

        }else{
            holder.bindItem(position).tvVehicleNumberGraph.text = list.get(position)?.chassisNo

        }

        // Only the exact, case-sensitive "Fuel fill" type gets the green marker; every other type,
        // null included, gets red.
        if (list.get(position)?.eventType != null &&
            list.get(position)?.eventType.equals("Fuel fill")){
            holder.bindItem(position).ivFuelMngIndicatorGraph.setImageResource(R.drawable.ic_ellipse_green)
            // Volumes already ending in "L" are shown as they are, otherwise " L" is appended,
            // e.g. 40.5 becomes "40.5 L"; a missing volume shows "--".
            if (list.get(position)?.fuelVolumeLtrs != null && list.get(position)?.fuelVolumeLtrs!!.toString().trim().endsWith("L")){
                holder.bindItem(position).txtDurationVolumeValueGraph.text = list.get(position)?.fuelVolumeLtrs.toString()
            }else{
                holder.bindItem(position).txtDurationVolumeValueGraph.text = if (list.get(position)?.fuelVolumeLtrs != null) list.get(position)?.fuelVolumeLtrs.toString()+" L" else "--"
            }

        }else{
            holder.bindItem(position).ivFuelMngIndicatorGraph.setImageResource(R.drawable.ic_ellipse_red)
            // The volume text follows the same rule as in the fill branch; only the marker colour
            // differs.
            if (list.get(position)?.fuelVolumeLtrs != null && list.get(position)?.fuelVolumeLtrs!!.toString().trim().endsWith("L")){
                holder.bindItem(position).txtDurationVolumeValueGraph.text = list.get(position)?.fuelVolumeLtrs.toString()
            }else{
                holder.bindItem(position).txtDurationVolumeValueGraph.text = if (list.get(position)?.fuelVolumeLtrs != null) list.get(position)?.fuelVolumeLtrs.toString()+" L" else "--"
            }

        }

        // A null or empty timestamp shows "--"; one that is present but can't be parsed shows an
        // empty string from getDateFromTimesta.
        if (list.get(position)?.eventStartDateTime != null &&
            list.get(position)?.eventStartDateTime!!.length >0){

            holder.bindItem(position).txtDateAndTimeValueGraph.text = getDateFromTimesta(list.get(position)?.eventStartDateTime!!)

        }else{
            holder.bindItem(position).txtDateAndTimeValueGraph.text = "--"
        }


        // Only null becomes "--"; an empty address is shown as it is, leaving the field blank.
        if (list.get(position)?.address != null ){

            holder.bindItem(position).txtLocationGrpah.text = list.get(position)?.address

        }else{
            holder.bindItem(position).txtLocationGrpah.text = "--"
        }


        if (list.get(position)?.odometer != null){

            holder.bindItem(position).txtGpsOdometerValueGraph.text = list.get(position)?.odometer.toString()

        }else{
            holder.bindItem(position).txtGpsOdometerValueGraph.text = "--"
        }




        // On tap, the entry at this position goes out as JSON under fuel_mng_data, together with
        // FromGraph set to "yes" and both dates.
        holder.bindItem(position).llViewDetailGraph.setOnClickListener {

            mPref = SharedPreferenceUtils(context)


            val json = Gson().toJson(list.get(position))
            val intent: Intent = Intent(
                context,
                PartnerFuelManagementDetailActivity::class.java
            )
            Log.e("tyuyrtyeyy", json)
            intent.putExtra("fuel_mng_data", json)
            intent.putExtra("FromGraph", "yes")

            intent.putExtra("startDate", startDate)
            intent.putExtra("endDate", enDate)

            // The result comes back to the hosting Activity's onActivityResult under this request
            // code.
            context.startActivityForResult(
                intent,
                MyConstants.CUSTOMER_LOG_UDATE_REQUEST
            )
            // The vehicle id is stored only when a registration number is present; entries with
            // only a chassis number leave any earlier stored value in place.
            if (list.get(position)?.registrationNo != null &&
                list.get(position)?.registrationNo!!.length >0
            ){
                mPref?.putString("vechicleId", list.get(position)?.registrationNo)
            }


        }

    }

    override fun getItemCount(): Int {
        return list.size
    }



    // Keeps the given list itself rather than a copy, so later changes to it show up on the next
    // bind.
    fun refreshData(arrayList: ArrayList<Reports?>){
        this.list = arrayList
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {


        /**
         * Ignores position and returns the row view, through which the synthetic view properties
         * are reached.
         */
        fun bindItem(position: Int): View {
            return itemView
        }

    }

    // Formats an epoch-millisecond timestamp; returns "" if it cannot be parsed
    fun getDateFromTimesta( timestamp: String):String{
        try{
            val calendar = Calendar.getInstance()
            // A non-numeric string throws here and ends in the empty result; "0" in a UTC zone
            // with an English locale gives "Jan 01, 1970 12:00 AM".
            calendar.timeInMillis = timestamp.toLong()

            val format = SimpleDateFormat("MMM dd, yyyy hh:mm aa")
            return format.format(calendar.time)
        }catch(e: Exception){

        }
        return ""


    }

    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int)
    }

}
