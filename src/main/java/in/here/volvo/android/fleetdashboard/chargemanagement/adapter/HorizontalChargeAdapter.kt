/*
 * Shows vehicles as horizontal cards fed by updateData, which replaces the whole list and redraws.
 * Each card shows the registration, the state-of-charge percent, a charging dot and a battery icon
 * coloured by level. The card whose position equals selectedPos read from
 * VehicleChargeGraphActivity is raised and drawn with the selected background. Taps hand both the
 * position and the bound item to ItemClickListener.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.chargemanagement.VehicleChargeGraphActivity
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.GraphResponse

class HorizontalChargeAdapter(
    private val context: Context,
    private val itemClickListener: ItemClickListener
): RecyclerView.Adapter<HorizontalChargeAdapter.ViewHolder>() {

    interface ItemClickListener{
        fun onClick(position: Int, model: GraphResponse)
    }

    /**
     * updateData copies the given items in, so later changes to the caller's list do not reach the
     * adapter until updateData is called again.
     */
    private var arrayList = ArrayList<GraphResponse>()
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: ArrayList<GraphResponse>){
        arrayList.clear()
        arrayList.addAll(list)
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_charge_status, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = arrayList[position]

        // A charging status of 0 shows the red dot, and every other value shows green.
        if (item.chargingStatus ==0){
            holder.imageChargeState.setImageResource(R.drawable.ic_charge_red_dot)
        }else
        {
            holder.imageChargeState.setImageResource(R.drawable.ic_charge_green_dot)
        }

        // highlight the selected card
        if (VehicleChargeGraphActivity.selectedPos == position) {
            holder.cardView.cardElevation= 20.toFloat()
            holder.cardView.background = context.getDrawable(R.drawable.card_selected_background)
        } else {
            holder.cardView.cardElevation= 0.toFloat()
            holder.cardView.background = context.getDrawable(R.drawable.card_unselected_background)

        }

        holder.cardView.setOnClickListener {
            // position and item are captured at bind time.
            itemClickListener.onClick(position, item)
        }

        holder.tvVehicleNo.text = item.regNo
        holder.tvSocCharge.text = "${item.socPercent}%"
        // 20 or below is red, 21 to 60 is yellow and above 60 is green. Because 20 is caught by
        // the first check before the range test, 20 is red and 60 is yellow.
        if (item.socPercent <=20) holder.imageBattery.setImageResource(R.drawable.red_battery) else {
            if (item.socPercent in 20..60) holder.imageBattery.setImageResource(R.drawable.yellow_battery) else holder.imageBattery.setImageResource(
                R.drawable.green_battery)
        }
    }
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val imageChargeState: ImageView = itemView.findViewById(R.id.imgChargeState)
        val tvVehicleNo:MaterialTextView = itemView.findViewById(R.id.tvVehicleNo)
        val imageBattery:ImageView = itemView.findViewById(R.id.ivBattery)
        val tvSocCharge:MaterialTextView = itemView.findViewById(R.id.tvSocPercent)
        val cardView: CardView = itemView.findViewById(R.id.cv_list_item)

    }
}
