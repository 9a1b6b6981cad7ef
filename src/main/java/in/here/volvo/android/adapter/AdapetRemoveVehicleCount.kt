/*
 * Shows each RemoveVehicleListModel in vehicleList as a card with its chassis number, registration
 * number and reason, and reports taps on the card's edit arrow to the Listener together with the
 * list index of that card.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.RemoveVehicleListModel
import kotlinx.android.synthetic.main.layout_remove_vehicle_card.view.*

class AdapetRemoveVehicleCount(val context: Context?, val vehicleList: ArrayList<RemoveVehicleListModel>,val listner:Listener) : RecyclerView.Adapter<AdapetRemoveVehicleCount.ViewHolder>() {

    class ViewHolder(view: View) :  RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_remove_vehicle_card, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return vehicleList.size
    }

    // Fills a recycled card from the item at position. The click lambda captures that position, so
    // the listener gets the index as it stood when the card was bound.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemView.tv_txt_chassisNo.text =
            vehicleList[position].chassisNumber
        holder.itemView.tv_Vechicle_No.text =
            vehicleList[position].regNumber
        holder.itemView.tv_txt_reasonn.text =
            vehicleList[position].reseon


        holder.itemView.img_Arrow_Edit.setOnClickListener {

            listner.onClickEditButton(position)

        }




    }

    // The owner of the list implements this and receives the index into vehicleList of the card
    // whose edit arrow was tapped.
    interface Listener {
        fun onClickEditButton(pos: Int)
    }

}
