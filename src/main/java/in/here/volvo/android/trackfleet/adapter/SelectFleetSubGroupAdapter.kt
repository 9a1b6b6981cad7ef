/*
 * Lists fleet subgroups as single-choice rows, using the same row layout as the fleet model
 * picker, with each row labelled by subgroupname. Rows are matched to the current selection by
 * subgroupid, not by name, so subgroups that share a name are still told apart. Taps go to
 * ClickListener.onSubGroupSelected. The selection changes only through the constructor or the
 * setter, and is read each time a row is bound.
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
import `in`.here.volvo.android.trackfleet.model.FleetSubGroupModel
import `in`.here.volvo.android.utils.VECVTextUtils

class SelectFleetSubGroupAdapter(
    val context: Context?,
    val itemsList: ArrayList<FleetSubGroupModel>,
    val selectedFleetSubGroupModel: FleetSubGroupModel?,
    val listnrr: ClickListener?
) : RecyclerView.Adapter<SelectFleetSubGroupAdapter.ItemViewHolder>() {
    /**
     * The explicit JVM name avoids a clash with the setter the JVM generates for
     * mSelectedFleetModel's sibling property mSelectedFleetSubGroupModel.
     */
    @JvmName("setMSelectedFleetSubGroupModelFn") fun setMSelectedFleetSubGroupModel(value: FleetSubGroupModel?) { mSelectedFleetSubGroupModel = value }

    var mSelectedFleetSubGroupModel: FleetSubGroupModel? = selectedFleetSubGroupModel

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_select_single_track, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // If anything in binding throws, the exception is dropped and the row keeps whatever its
        // views already showed.
        try {
            val search_model = itemsList[holder.adapterPosition]

            holder.tv_vehicle_number.text =
                VECVTextUtils.getStringDashFromNull(search_model.subgroupname)

            // With no selection every row's check is hidden. Otherwise only the row whose
            // subgroupid equals the selected one shows it; for example, a selected id 7 checks
            // just the row with id 7.
            if (mSelectedFleetSubGroupModel != null) {
                if (mSelectedFleetSubGroupModel!!.subgroupid == search_model.subgroupid) {
                    holder.iv_check.visibility = View.VISIBLE
                } else {
                    holder.iv_check.visibility = View.INVISIBLE
                }
            } else {
                holder.iv_check.visibility = View.INVISIBLE
            }

            // The whole FleetSubGroupModel is handed back, not only its name, so the caller can
            // keep it as the new selection.
            holder.ll_vehicle.setOnClickListener {
                listnrr?.onSubGroupSelected(search_model)
            }

        } catch (ex: java.lang.Exception) {
        }
    }

    override fun getItemCount(): Int {
        return itemsList?.size ?: 0
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ll_vehicle: LinearLayout = view.findViewById(R.id.ll_vehicle)
        var tv_vehicle_number: AppCompatTextView = view.findViewById(R.id.tv_vehicle_number)
        var iv_check: AppCompatImageView = view.findViewById(R.id.iv_check)
    }


    interface ClickListener {
        fun onSubGroupSelected(itemModel: FleetSubGroupModel)
    }

}
