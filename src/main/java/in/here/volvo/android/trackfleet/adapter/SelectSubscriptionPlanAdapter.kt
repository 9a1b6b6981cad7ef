/*
 * Lists subscription plan options, showing each option's codeValue with a check on the option that
 * equals mSelectedPlans, ignoring case. A tap sends the option's codeValue and keyCode to the
 * ClickListener. The adapter does not change the selection on a tap. The caller updates it through
 * the constructor or setMSelectedPlans and must refresh the rows afterwards.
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
import `in`.here.volvo.android.model.ResponseFaqCategories
import `in`.here.volvo.android.utils.VECVTextUtils

class SelectSubscriptionPlanAdapter(
    val context: Context?,
    val itemsList: ArrayList<ResponseFaqCategories.ResponseObject.Option>,
    selectedPlans: String?,
    val listnrr: ClickListener?
) :
    RecyclerView.Adapter<SelectSubscriptionPlanAdapter.ItemViewHolder>() {
    /**
     * Only stores the new value and requests no redraw, so bound rows show the old check until the
     * adapter is notified.
     */
    @JvmName("setMSelectedPlansFn") fun setMSelectedPlans(value: String?) { mSelectedPlans = value }

    var mSelectedPlans: String? = selectedPlans

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_select_single_track, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, index: Int) {
        try {
            val position = holder.adapterPosition
            val itemModel = itemsList[position]

            holder.tv_vehicle_number.text = VECVTextUtils.getStringDashFromNull(itemModel.codeValue)

            // The selected value "Gold" checks the row whose codeValue is "GOLD". A null selection
            // leaves every row unchecked.
            if (mSelectedPlans != null && mSelectedPlans!!.equals(itemModel.codeValue, true))
                holder.iv_check.visibility = View.VISIBLE
            else
                holder.iv_check.visibility = View.INVISIBLE

            // The listener is set again on every bind because holders are recycled, so a click
            // reports the option bound last.
            holder.ll_vehicle.setOnClickListener {
                if (listnrr != null) {
                    // codeValue goes to the plan parameter and keyCode goes to the subscription
                    // parameter.
                    listnrr.onSubscriptionPlanSelected(itemModel.codeValue, itemModel.keyCode)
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
        fun onSubscriptionPlanSelected(plan: String, subscription: String)
    }
}
