/*
 * Shows a list of vehicle immobilizer responses as summary cards and opens SummryDetailActivity
 * for a tapped card. Each card shows the registration number (or the chassis number), the event
 * type and the address, with "-" for a missing value. The tapped record is serialised to a JSON
 * string with Gson and passed under "summary_data", so the detail screen receives a copy rather
 * than the object. refreshData replaces the list and refreshDataPagging appends to it, and each
 * redraws every row.
 */
package `in`.here.volvo.android.vehicleImmobilizer.adapter

import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.vehicleImmobilizer.activity.SummryDetailActivity
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.Res.VehicleImmobilizerResponse

import java.io.IOException
import java.util.Locale

/**
 * The list is held by reference, so appends in refreshDataPagging also change the list the caller
 * passed in.
 */
class AdapterVehicleSummary(
    var context: Context,
    var detailViewList: ArrayList<VehicleImmobilizerResponse>
) :androidx.recyclerview.widget.RecyclerView.Adapter<AdapterVehicleSummary.ViewHolder>() {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.card_vehiclesummary, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (detailViewList[position].regNo.isNullOrEmpty()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvRegNo).setText(detailViewList[position].chassisNo)
        }else
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvRegNo).setText(detailViewList[position].regNo)

        if (detailViewList[position].eventType.isNullOrEmpty()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvReqStatus).setText("-")
        }else
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvReqStatus).setText(detailViewList[position].eventType)


        if (detailViewList[position].address.isNullOrEmpty()) {
            // The tvReqtime view shows the address, or "-" when the address is null or empty.
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvReqtime).setText("-")
        }else
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvReqtime).setText(detailViewList[position].address)


        holder.itemView.findViewById<RelativeLayout>(R.id.rlviewDetailsu).setOnClickListener(View.OnClickListener {
            // Serialising to JSON keeps the extra a plain String, so the response type needs no
            // Parcelable or Serializable support.
            val gson = Gson()
            val jsonObjectData =   gson.toJson(detailViewList[position])


             var intent = Intent(context, SummryDetailActivity::class.java)
        intent.putExtra("summary_data",jsonObjectData)
            context.startActivity(intent)
        })



    }

    override fun getItemCount(): Int {
        return detailViewList.size
    }

    class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    /**
     * Replaces the list reference. A null argument throws NullPointerException through !!.
     */
    fun refreshData(summaryList: ArrayList<VehicleImmobilizerResponse>?) {
        detailViewList = summaryList!!
        notifyDataSetChanged()
    }

    fun refreshDataPagging(summaryList: ArrayList<VehicleImmobilizerResponse>?) {
        detailViewList.addAll(summaryList!!)
        notifyDataSetChanged()
    }


    @Throws(IOException::class)
    fun getAddressFromLatLng(latitude: String, longitude: String):String{
        val geo = Geocoder(context, Locale.getDefault())
        var add = ""
        val addresses = geo.getFromLocation(latitude.toDouble(), longitude.toDouble(), 1)!!
        if (addresses.size > 0) {
            val addressLine: String = addresses[0].getAddressLine(0)
            add = addressLine

        }
        return add
    }





}
