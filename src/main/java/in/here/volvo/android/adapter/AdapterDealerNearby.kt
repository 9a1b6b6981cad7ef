/*
 * Lists nearby dealers in a RecyclerView using the same card_dealers row as the service-center
 * list, and returns the tapped dealer to the calling screen. Binding fills in the name, the
 * truncated distance and the address. A tap copies dealerName, dealerCode, address and contactNo
 * into the hosting activity's intent under the keys serviceName, serviceCode, address and
 * servicemobile, sets RESULT_OK and finishes. A caller therefore reads a dealer choice the same
 * way as a service-center choice.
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
import `in`.here.volvo.android.model.ResponseNearByDelers

class AdapterDealerNearby(val context: Context?, val list: List<ResponseNearByDelers.ResponseObject.Dealer>, val activity: Activity?) : RecyclerView.Adapter<AdapterDealerNearby.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.card_dealers, parent,false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvServiceName).text = list[position].dealerName.toString()
        // A distance of 3.2 shows as "3" plus the km label, because toInt drops the fraction.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvdistancee).text = "${list[position].nearByDistance.toInt()} ${context?.resources?.getString(R.string.txt_km2)}"
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvServiceAddress).text = list[position].address

        holder.itemView.setOnClickListener {
            activity!!.intent.putExtra("serviceName", list[position].dealerName)
            activity.intent.putExtra("serviceCode", list[position].dealerCode)
            activity.intent.putExtra("address", list[position].address)
            activity.intent.putExtra("servicemobile", list[position].contactNo)
            activity.setResult(Activity.RESULT_OK, activity.intent)
            activity.finish()
        }
    }
}
