/*
 * Shows a list of plain strings as single-choice rows and reports taps back through ClickListener.
 * A check icon marks the row whose text matches the current selection, ignoring case. The
 * selection lives in mSelectedFleetModel, which starts from the constructor argument. Changing it
 * through the setter only shows on rows as they are next bound.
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
import `in`.here.volvo.android.utils.VECVTextUtils

class SelectFleetModelAdapter(
    val context: Context?,
    val itemsList: ArrayList<String>,
    val selectedFleetModel: String?,
    val listnrr: ClickListener?
) : RecyclerView.Adapter<SelectFleetModelAdapter.ItemViewHolder>() {
    /**
     * Given an explicit JVM name because the var mSelectedFleetModel already generates a JVM
     * setter with this same name and signature.
     */
    @JvmName("setMSelectedFleetModelFn") fun setMSelectedFleetModel(value: String?) { mSelectedFleetModel = value }

    var mSelectedFleetModel: String? = selectedFleetModel

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_select_single_track, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val search_model = itemsList[holder.adapterPosition]

        holder.tv_vehicle_number.text =
            VECVTextUtils.getStringDashFromNull(search_model)

        // The match ignores case, so with selection "fm" a row reading "FM" shows the check.
        // INVISIBLE rather than GONE keeps the icon's space, so every row keeps the same layout.
        if (mSelectedFleetModel != null && mSelectedFleetModel!!.equals(search_model, true)) {
            holder.iv_check.visibility = View.VISIBLE
        } else {
            holder.iv_check.visibility = View.INVISIBLE
        }

        // The tap only reports the string and leaves mSelectedFleetModel untouched. The check
        // moves only after the caller updates the selection and the row is rebound.
        holder.ll_vehicle.setOnClickListener {
            listnrr?.onModelClicked(search_model)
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
        fun onModelClicked(itemModel: String)
    }

}
