/*
 * Shows a list of FleetModel as RecyclerView rows, each with a vehicle image picked from its
 * vertical and moving status and a label with its registration number or, if that is null or
 * empty, its chassis number. onCreateViewHolder inflates the row layout and ItemViewHolder looks
 * up its three views once. onBindViewHolder then fills them for each position, and a tap on the
 * card hands that row's model to the optional listener.
 */
package `in`.here.volvo.android.trackfleet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.FleetModel
import `in`.here.volvo.android.utils.VECVImageUtils
import java.util.ArrayList

class VehicleListBottomSheetAdapter(
    val mContext: Context?,
    val itemsList: ArrayList<FleetModel>,
    val listner: VehicleListBottomSheetAdapter.ClickListener?,
) : RecyclerView.Adapter<VehicleListBottomSheetAdapter.ItemViewHolder>() {

    /**
     * Receives the FleetModel of the tapped row; the adapter calls it only when the listener
     * passed in is not null.
     */
    interface ClickListener {
        fun onClickClusterListVehicle(itemModel : FleetModel)
    }
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {  //class which holds the instance of view
        var cv_vehicle: CardView = view.findViewById(R.id.cv_vehicle)
        var iv_vehicle: AppCompatImageView = view.findViewById(R.id.iv_vehicle)
        var tv_vehicle_number: AppCompatTextView = view.findViewById(R.id.tv_vehicle_number)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleListBottomSheetAdapter.ItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent still
        // supplies the layout params.
        return ItemViewHolder(
            LayoutInflater.from(mContext).inflate( //getting inflater
                R.layout.item_vehicle_in_cluster,
                parent,
                false
            )
        )
    }
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        try {
            // Reads by position. A null vertical or movingStatus leaves the row without an image.
            val model = itemsList[position]
            val vertical = model.vertical
            val movingStatus = model.movingStatus
            holder.iv_vehicle.setImageDrawable(if (vertical != null && movingStatus != null) ContextCompat.getDrawable(holder.iv_vehicle.context,
                VECVImageUtils.getHorizontalVehicleDrawableForMarker(vertical, movingStatus)
            ) else null)
            // For example, registrationNo "" with chassisNo "MB123" shows MB123, since
            // isNullOrEmpty treats an empty string like null.
            if(model.registrationNo.isNullOrEmpty()){
                holder.tv_vehicle_number.text = "${model.chassisNo}"
            }else{
                holder.tv_vehicle_number.text = "${model.registrationNo}"
            }
            // Set on every bind, so a recycled holder's old listener is replaced and the click
            // reports the model at this position.
            holder.cv_vehicle.setOnClickListener {
                listner?.onClickClusterListVehicle(itemModel = model)
            }
        } catch (e: Exception) {

        }
    }
    /**
     * Read live from itemsList, so changes to that list need the matching notify call before
     * RecyclerView sees them.
     */
    override fun getItemCount(): Int {
        return itemsList.size
    }
}
