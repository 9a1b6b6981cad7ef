/*
 * Lists the vehicles of a support ticket, one ChassisDetail per row, with registration and chassis
 * numbers, the attached documents in a nested two-column grid, and a field whose label and content
 * depend on reqTpe. Rows for a request type containing "Remove" show the removal reason. All other
 * types show the document type together with the attachment area.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import kotlinx.android.synthetic.main.single_vehicle_in_ticket_layout.view.*

class AdapetTicketVehicleCount(val context: Context?, val ticketstuasList: ArrayList<`in`.here.volvo.android.helpandSupport.model.ChassisDetail>, val reqTpe : String) : RecyclerView.Adapter<AdapetTicketVehicleCount.ViewHolder>() {

    class ViewHolder(view: View) :  RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.single_vehicle_in_ticket_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ticketstuasList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A non-null, non-empty documentUrlList gets a new DocumentNameListAdapter and
        // GridLayoutManager on every bind. A null or empty list shows the tvAtFileNull placeholder
        // instead.
        if (ticketstuasList[position].documentUrlList != null) {
            if (ticketstuasList[position].documentUrlList!!.size > 0) {
                holder.itemView.rv_docs_listView.visibility = View.VISIBLE
                holder.itemView.tvAtFileNull.visibility = View.GONE
                var adapter = `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.DocumentNameListAdapter(context, ticketstuasList[position].documentUrlList!!)
                val mLayoutManager = GridLayoutManager(context,2)
                holder.itemView.rv_docs_listView.layoutManager = mLayoutManager
                holder.itemView.rv_docs_listView.adapter = adapter
            }else{
                holder.itemView.rv_docs_listView.visibility = View.GONE
                holder.itemView.tvAtFileNull.visibility = View.VISIBLE
            }
        }else{
            holder.itemView.rv_docs_listView.visibility = View.GONE
            holder.itemView.tvAtFileNull.visibility = View.VISIBLE

        }


        // Because this runs after the document block, the remove layout hides tvAtFileNull even
        // when the list was empty. reqTpe is a non-null String, so only "" is rejected before the
        // match. The match is case-sensitive, so "remove" in lower case takes the document layout.
        // The label's red asterisk is rendered through HtmlCompat.
        if (!reqTpe.isNullOrEmpty() && reqTpe.contains("Remove")) {
            holder.itemView.tvAttDoc.text = androidx.core.text.HtmlCompat.fromHtml(
                    "Reason"+"<font color='#FC072B'>*</font>",
                    androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            holder.itemView.tvAtFile.visibility = View.GONE
            holder.itemView.tvAtFileNull.visibility = View.GONE
            if (ticketstuasList[position].reason!=null){
                holder.itemView.etDoc.setText(ticketstuasList[position].reason)

            }else{
                holder.itemView.etDoc.setText("")
            }
        }else{
            holder.itemView.tvAttDoc.text = androidx.core.text.HtmlCompat.fromHtml(
                "Please Provide Supporting Document"+"<font color='#FC072B'>*</font>",
                androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            if (ticketstuasList[position].documentType!=null){
                holder.itemView.etDoc.setText(ticketstuasList[position].documentType)

            }else{
                holder.itemView.etDoc.setText("")
            }
        }


        // Null values are written as "", so a recycled row never keeps the numbers of the vehicle
        // it showed before.
        if (ticketstuasList[position].registrationNo!=null){
            holder.itemView.etRegNumber.setText(ticketstuasList[position].registrationNo)
        }else{
            holder.itemView.etRegNumber.setText("")
        }
        if (ticketstuasList[position].chassisNo!=null){
            holder.itemView.etChassis.setText(ticketstuasList[position].chassisNo)

        }else{
            holder.itemView.etChassis.setText("")
        }

    }



}
