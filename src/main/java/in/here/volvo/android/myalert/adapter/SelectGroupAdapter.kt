/*
 * Shows fleet groups in a RecyclerView, one row per FleetGroupModel, with a check mark on the row
 * whose groupid matches the selected group. The selection lives in mSelectedFleetGroupModel, which
 * starts as the constructor value and can be replaced through the setter. Rows read it only when
 * they are bound, so a caller that changes it must also notify the adapter. Row taps go to the
 * ClickListener; the adapter never changes the selection itself.
 */
package `in`.here.volvo.android.myalert.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.utils.VECVTextUtils

class SelectGroupAdapter(
    val context: Context?,
    val itemsList: ArrayList<FleetGroupModel>,
    val selectedFleetGroupModel: FleetGroupModel?,
    val listnrr: ClickListener?
) :
    RecyclerView.Adapter<SelectGroupAdapter.ItemViewHolder>() {
    /**
     * The JvmName gives this setter its own JVM name, since the var below already generates
     * setMSelectedFleetGroupModel, and the two would otherwise clash.
     */
    @JvmName("setMSelectedFleetGroupModelFn") fun setMSelectedFleetGroupModel(value: FleetGroupModel?) { mSelectedFleetGroupModel = value }

    var mSelectedFleetGroupModel: FleetGroupModel? =
        selectedFleetGroupModel

    interface ClickListener {
        fun onGroupSelected(itemModel: FleetGroupModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val v: View = LayoutInflater.from(context)
            .inflate(R.layout.item_select_single_vehicle2, parent, false)
        return ItemViewHolder(v)
    }


    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The model captured here is also used by the click lambda below, so a tap reports the
        // group bound at this moment.
        val model = itemsList[holder.adapterPosition]
        holder.tv_vehicle_number.text = VECVTextUtils.getStringDashFromNull(model.groupname)
        // Check mark only on the currently selected group
        if (mSelectedFleetGroupModel != null) {
            // Groups match by groupid, not by object identity, so a selected model from another
            // list instance still marks the row; with selected groupid 7 and rows 5, 7, 9, only
            // the second row is checked.
            if (mSelectedFleetGroupModel!!.groupid == model.groupid) {
                holder.iv_check.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the icon's space, so names line up on checked and unchecked
                // rows; each branch sets visibility because a recycled holder keeps its last
                // state.
                holder.iv_check.visibility = View.INVISIBLE
            }
        } else {
            holder.iv_check.visibility = View.INVISIBLE
        }
        // The listener is attached again on each bind, so a recycled row reports its current
        // model.
        holder.ll_vehicle.setOnClickListener {
            listnrr?.onGroupSelected(model)
        }
    }


    override fun getItemCount(): Int {
        return itemsList.size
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


}
