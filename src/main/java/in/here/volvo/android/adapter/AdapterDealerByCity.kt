/*
 * Lists the dealers of one city and lets the user pick one. Each card shows the dealer name, an
 * address line and a rounded distance. A tap writes the dealer's name, code, phone and address
 * into the host activity's own intent, sets it as a RESULT_OK result and finishes the activity. A
 * caller that started this screen for a result therefore receives the chosen dealer in those
 * extras.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ModelGetCityWIseDealers

class AdapterDealerByCity(
    val context: Context?,
    val list: List<ModelGetCityWIseDealers.ResponseObject.Dealer>,
    val activity: Activity?
) :
    RecyclerView.Adapter<AdapterDealerByCity.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.carddealers, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvName).text =
            list[position].dealerName
        // Address, city, state and pincode are joined as given, with a space only between city and
        // state and between state and pincode.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvAddress).text =
            list[position].address + list[position].city + " " + list[position].state + " " + list[position].pincode

        // toInt() drops the fraction, so a distance of 12.7 shows as 12 followed by the km label.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvdistancee).text =
            "${list[position].nearByDistance.toInt()} " + context?.resources?.getString(R.string.txt_km2)

        // Return the selected dealer to the calling screen
        holder.itemView.setOnClickListener {
            // activity must be non-null here, because the !! throws otherwise; the following lines
            // reuse the smart-cast value.
            activity!!.intent.putExtra("serviceName", list[position].dealerName)
            activity.intent.putExtra("serviceCode", list[position].dealerCode)
            activity.intent.putExtra("servicemobile", list[position].contactNo)
            activity.intent.putExtra("address", list[position].address)
            activity.setResult(Activity.RESULT_OK, activity.intent)
            activity.finish()

        }
    }
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
