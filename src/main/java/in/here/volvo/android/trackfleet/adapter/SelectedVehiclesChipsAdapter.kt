/*
 * Shows each selected vehicle as a removable chip in a RecyclerView. The label is the registration
 * number, or the chassis number when that is null or empty, and either one goes through
 * VECVTextUtils.getStringNaFromNull. Tapping a chip's cross icon passes the vehicle and its bound
 * position to ClickListener. The adapter never changes itemsList itself, so the caller must update
 * the list and notify the adapter.
 */
package `in`.here.volvo.android.trackfleet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.FleetModel
import `in`.here.volvo.android.utils.VECVTextUtils

class SelectedVehiclesChipsAdapter(
  val context: Context?,
  val itemsList: ArrayList<FleetModel>,
  val listnrr: ClickListener
) : RecyclerView.Adapter<SelectedVehiclesChipsAdapter.ItemViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.item_selected_vehicle_chip, parent, false)
    return ItemViewHolder(view)
  }

  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    try {
      // The model is read through holder.adapterPosition, while the listener below receives the
      // position argument passed into this bind.
      val model = itemsList[holder.adapterPosition]

      if (model.registrationNo.isNullOrEmpty()) {
        holder.tv_title.text = VECVTextUtils.getStringNaFromNull(model.chassisNo)
      } else {
        holder.tv_title.text = VECVTextUtils.getStringNaFromNull(model.registrationNo)
      }

      holder.iv_cross.setOnClickListener {
        listnrr.onClickVehicleUnselectChip(model, position)
      }
    } catch (e: Exception) {
    }
  }


  override fun getItemCount(): Int {
    return itemsList.size
  }

  inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var tv_title: AppCompatTextView = view.findViewById(R.id.tv_title)
    var iv_cross: AppCompatImageView = view.findViewById(R.id.iv_cross)
  }

  /**
   * Implemented by the owner of itemsList, which decides what unselecting a chip does to the list.
   */
  interface ClickListener {
    fun onClickVehicleUnselectChip(itemModel: FleetModel, position: Int)
  }

}
