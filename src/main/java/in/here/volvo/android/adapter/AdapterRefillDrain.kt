/*
 * Lists fuel events, showing each one's registration number, a reformatted timestamp and a fuel
 * volume. A flag decides whether that volume is the refill amount or the drain amount. setDataList
 * swaps in the new list and sets the flag in one call. It does not notify the adapter, so the
 * caller has to refresh the RecyclerView afterwards for the change to show.
 */
package `in`.here.volvo.android.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.model.FuelResponse

import java.text.SimpleDateFormat

class AdapterRefillDrain(
    private val context: Context,
    var listRefill: List<FuelResponse>,
) : RecyclerView.Adapter<AdapterRefillDrain.ViewHolder>() {
    /**
     * Starts as true, so until setDataList is called, rows show fuelAmount.
     */
    private var isRefillTabSelected = true


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_today_performance_refill_drain_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listRefill.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
        }
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_reg_no).text = listRefill[position].registrationNo
        // eventDateTime is turned into a string and then parsed. A value that is not in yyyy-MM-dd
        // HH:mm:ss form, including a null that becomes "null", makes parse throw, and binding
        // fails.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_date_time).text = convertDate(listRefill[position].eventDateTime.toString())
        if (isRefillTabSelected) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvFuelVolume).text = listRefill[position].fuelAmount.toString()

        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvFuelVolume).text = listRefill[position].drainAmount.toString()
        }
    }

    fun setDataList(listData: ArrayList<FuelResponse>, selectedTab: Boolean) {
        listRefill =
            listData  // Replace the existing list with the new listData.

        if (selectedTab){
            isRefillTabSelected = true
        }else{
            isRefillTabSelected = false
        }

    }

    @SuppressLint("SimpleDateFormat")
    fun convertDate(date: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val reqFormat = SimpleDateFormat("dd MMM, hh:mm a")
        val parsedDate = inputFormat.parse(date)
        val formattedDate = reqFormat.format(parsedDate!!)
        return formattedDate.toString()
    }
}
