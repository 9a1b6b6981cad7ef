/*
 * Lists strings, such as vehicle entries, as tappable rows and marks with a check icon the row
 * whose text matches mSelectedFleetModel. A tap passes that row's string to the optional
 * ClickListener.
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
import `in`.here.volvo.android.utils.VECVTextUtils

class SearchModalListAdapter(
    val context: Context?, val itemsList: ArrayList<String>,
    val selectedFleetModel: String?, val listnrr: ClickListener?
) : RecyclerView.Adapter<SearchModalListAdapter.ItemViewHolder>() {
    /**
     * JvmName keeps this function apart from the setter Kotlin generates for mSelectedFleetModel,
     * which would have the same JVM name. It only stores the value, so rows change on their next
     * bind.
     */
    @JvmName("setMSelectedFleetModelFn") fun setMSelectedFleetModel(value: String?) { mSelectedFleetModel = value }

    /**
     * Starts from the constructor value and is compared against each entry ignoring case.
     */
    var mSelectedFleetModel: String? = selectedFleetModel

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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_select_single_vehicle2, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vins: String = itemsList[holder.adapterPosition]
        holder.tv_vehicle_number.setText(VECVTextUtils.getStringDashFromNull(vins))
        // The check shows only for a non-null, case-insensitive match; for example, a selection
        // abc12 matches the entry ABC12. INVISIBLE keeps the icon's space, so the text stays in
        // place.
        if (mSelectedFleetModel != null && mSelectedFleetModel.equals(vins, ignoreCase = true)) {
            holder.iv_check.setVisibility(View.VISIBLE)
        } else {
            holder.iv_check.setVisibility(View.INVISIBLE)
        }
        // The entry string captured at bind time is passed on, and with a null listener the tap
        // does nothing.
        holder.ll_vehicle.setOnClickListener(View.OnClickListener {
            if (listnrr != null) {
                listnrr.onModelClicked(vins)
            }
        })
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    interface ClickListener {
        fun onModelClicked(itemModel: String?)
    }
}
