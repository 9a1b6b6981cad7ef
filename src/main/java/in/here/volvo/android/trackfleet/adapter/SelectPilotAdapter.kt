/*
 * Shows a list of drivers, each row with the pilot name and a check mark on the row whose personId
 * matches mSelectedDriverDetailsModel. Tapping a row only passes that row's model to the
 * ClickListener. The adapter never changes the selection itself, so the caller must set a new
 * model through setMSelectedDriverDetailsModel and refresh the rows to move the check mark.
 */
package `in`.here.volvo.android.trackfleet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.DriverDetailsModel
import `in`.here.volvo.android.utils.VECVTextUtils

class SelectPilotAdapter(
    val context: Context?,
    val itemsList: ArrayList<DriverDetailsModel>,
    val selectedDriverDetailsModel: DriverDetailsModel?,
    val listnrr: ClickListener?
) :
    RecyclerView.Adapter<SelectPilotAdapter.ItemViewHolder>() {
    /**
     * Only assigns the field and requests no redraw, so rows already on screen keep their old
     * check mark until the caller notifies the adapter.
     */
    @JvmName("setMSelectedDriverDetailsModelFn") fun setMSelectedDriverDetailsModel(value: DriverDetailsModel?) { mSelectedDriverDetailsModel = value }

    var mSelectedDriverDetailsModel: DriverDetailsModel? = selectedDriverDetailsModel

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_select_single_track, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, index: Int) {
        try {
            // Reads the holder's current adapterPosition instead of the index argument. When the
            // holder has no position (-1), the list lookup throws, and the catch skips the rest of
            // this bind.
            val position = holder.adapterPosition
            val itemModel = itemsList[position]

            holder.tv_vehicle_number.text = VECVTextUtils.getStringDashFromNull(itemModel.pilotName)

            // Rows are matched by personId alone. With a selected personId of 7, only the row
            // whose personId is 7 shows the check. INVISIBLE keeps the icon's space, so the names
            // stay aligned.
            if (mSelectedDriverDetailsModel != null) {
                if (mSelectedDriverDetailsModel!!.personId == itemModel.personId) {
                    holder.iv_check.visibility = View.VISIBLE
                } else
                    holder.iv_check.visibility = View.INVISIBLE
            } else {
                holder.iv_check.visibility = View.INVISIBLE
            }

            // The listener is set again on every bind because holders are recycled, and each click
            // must report the model bound last.
            holder.ll_vehicle.setOnClickListener {
                if (listnrr != null) {
                    listnrr.onPilotSelected(itemModel)
                }
            }
        } catch (ex: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return itemsList?.size ?: 0
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ll_vehicle: LinearLayout
        var tv_vehicle_number: AppCompatTextView
        var iv_check: AppCompatImageView

        init {
            ll_vehicle = view.findViewById(R.id.ll_vehicle)
            tv_vehicle_number = view.findViewById(R.id.tv_vehicle_number)
            iv_check = view.findViewById(R.id.iv_check)
        }
    }

    interface ClickListener {
        fun onPilotSelected(itemModel: DriverDetailsModel)
    }
}
