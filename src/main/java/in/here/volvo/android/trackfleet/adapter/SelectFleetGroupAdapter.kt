/*
 * A single-choice list of fleet groups. Each row shows the group name through
 * VECVTextUtils.getStringDashFromNull, and a check mark appears only on the row whose groupid
 * equals mSelectedFleetGroupModel's. A tap only reports the row's FleetGroupModel to the
 * ClickListener. The adapter never changes the selection on its own, so moving the check mark
 * needs the caller to set mSelectedFleetGroupModel and then notify the adapter.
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
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.utils.VECVTextUtils

class SelectFleetGroupAdapter(
    val context: Context?,
    val itemsList: ArrayList<FleetGroupModel>,
    val selectedFleetGroupModel: FleetGroupModel?,
    val listnrr: ClickListener?
) :
    RecyclerView.Adapter<SelectFleetGroupAdapter.ItemViewHolder>() {
    @JvmName("setMSelectedFleetGroupModelFn") fun setMSelectedFleetGroupModel(value: FleetGroupModel?) { mSelectedFleetGroupModel = value }

    /**
     * Rows are matched by groupid, not by object identity, so a different instance with the same
     * groupid still shows as selected. A null value leaves every check mark hidden.
     */
    var mSelectedFleetGroupModel: FleetGroupModel? = null

    /**
     * Runs after the property initializer above, so the constructor's selection replaces the
     * initial null.
     */
    init {
        mSelectedFleetGroupModel = selectedFleetGroupModel
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: View =
            LayoutInflater.from(context)
                .inflate(R.layout.item_select_single_track, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        try {

            /*setting item to text views*/
            val dialMode = itemsList[holder.adapterPosition]
            holder.tv_vehicle_number.text =
                VECVTextUtils.getStringDashFromNull(dialMode.groupname)

            // show the check mark only for the currently selected group
            if (mSelectedFleetGroupModel != null) {
                if (mSelectedFleetGroupModel!!.groupid == dialMode.groupid) {
                    holder.iv_check.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so row text stays in
                    // place whether or not the row is checked.
                    holder.iv_check.visibility = View.INVISIBLE
                }
            } else {
                holder.iv_check.visibility = View.INVISIBLE
            }

            //calling when item clicked
            holder.ll_vehicle.setOnClickListener(View.OnClickListener {

                if (listnrr != null) {
                    listnrr.onGroupSelected(dialMode)
                }

            })
        } catch (e: Exception) {

        }
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    /*view holder class*/
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ll_vehicle: LinearLayout = itemView.findViewById(R.id.ll_vehicle)
        var tv_vehicle_number: AppCompatTextView = itemView.findViewById(R.id.tv_vehicle_number)
        var iv_check: AppCompatImageView = itemView.findViewById(R.id.iv_check)
    }


    /*interface to send data back to activity*/
    interface ClickListener {
        fun onGroupSelected(itemModel: FleetGroupModel)
    }

}
