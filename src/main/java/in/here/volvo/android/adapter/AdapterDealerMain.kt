/*
 * Shows a list of service centers in a RecyclerView and lets the user pick one. Each row is
 * inflated from card_dealers and filled with the center's name, address and whole-kilometre
 * distance. A tap stores the chosen center's name, code, address and mobile as extras on the
 * hosting activity's own intent, sets RESULT_OK with that intent and finishes the activity, so a
 * caller that started it for a result receives the selection.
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
import `in`.here.volvo.android.model.ModelHearByDealers

class AdapterDealerMain(val context: Context?, val list: List<ModelHearByDealers.ResponseObject.ServiceCenter>, val activity: Activity?) : RecyclerView.Adapter<AdapterDealerMain.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.card_dealers, parent,false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvServiceName).text = list[position].nameOfServiceCenter
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvServiceAddress).text = list[position].serviceCenterAddress
        // toInt truncates toward zero, so 7.8 becomes "7" followed by the km label; with a null
        // context the label part prints as the text null.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvdistancee).text = "${list[position].nearByDistance.toInt()} ${context?.resources?.getString(R.string.txt_km2)}"

        holder.itemView.setOnClickListener {
            activity!!.intent.putExtra("serviceName", list[position].nameOfServiceCenter)
            activity.intent.putExtra("serviceCode", list[position].serviceCenterCode)
            activity.intent.putExtra("address", list[position].serviceCenterAddress)
            activity.intent.putExtra("servicemobile", list[position].serviceCenterMobile)
            activity.setResult(Activity.RESULT_OK, activity.intent)
            activity.finish()
        }
    }
}
