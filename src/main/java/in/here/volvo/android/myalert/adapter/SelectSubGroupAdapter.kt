/*
 * Shows fleet subgroups in a RecyclerView, one row per FleetSubGroupModel, and checks the row
 * whose subgroupid matches the selected subgroup. The selection is held in
 * mSelectedFleetSubGroupModel, which starts as the constructor value and can be swapped through
 * the setter. Rows only pick up a new value when they are rebound, so the caller must notify the
 * adapter after setting it. Taps are passed to the ClickListener, and any selection change is left
 * to the caller.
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
import `in`.here.volvo.android.trackfleet.model.FleetSubGroupModel
import `in`.here.volvo.android.utils.VECVTextUtils

class SelectSubGroupAdapter(
    val context: Context?,
    val itemsList: ArrayList<FleetSubGroupModel>,
    val selectedFleetSubGroupModel: FleetSubGroupModel?,
    val listnrr: ClickListener?
) :
    RecyclerView.Adapter<SelectSubGroupAdapter.ItemViewHolder>() {
    /**
     * JvmName renames this method on the JVM so that it does not clash with the setter generated
     * for the var mSelectedFleetSubGroupModel.
     */
    @JvmName("setMSelectedFleetSubGroupModelFn") fun setMSelectedFleetSubGroupModel(value: FleetSubGroupModel?) { mSelectedFleetSubGroupModel = value }

    var mSelectedFleetSubGroupModel: FleetSubGroupModel? =
        selectedFleetSubGroupModel

    interface ClickListener {
        fun onSubGroupSelected(itemModel: FleetSubGroupModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val v: View = LayoutInflater.from(context)
            .inflate(R.layout.item_select_single_vehicle2, parent, false)
        return ItemViewHolder(v)
    }


    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The click lambda below captures this model, so a tap reports the subgroup bound here.
        val model = itemsList[holder.adapterPosition]
        holder.tv_vehicle_number.text = VECVTextUtils.getStringDashFromNull(model.subgroupname)
        // Check mark only on the currently selected subgroup
        if (mSelectedFleetSubGroupModel != null) {
            // Subgroups match by subgroupid alone; with selected id 3 and rows 1, 3, 4, only the
            // middle row shows the check.
            if (mSelectedFleetSubGroupModel!!.subgroupid == model.subgroupid) {
                holder.iv_check.visibility = View.VISIBLE
            } else {
                // Each branch sets visibility explicitly because recycled holders keep their
                // previous state; INVISIBLE keeps the row layout the same width.
                holder.iv_check.visibility = View.INVISIBLE
            }
        } else {
            holder.iv_check.visibility = View.INVISIBLE
        }
        // The listener is reattached on every bind, so a reused row reports the subgroup it now
        // shows.
        holder.ll_vehicle.setOnClickListener {
            listnrr?.onSubGroupSelected(model)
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
