/*
 * Lists DropDownHelper entries as dropdown rows showing each name. On a tap it passes that entry's
 * value as subgroupId, together with its name, to SubGroupInterface.
 */
package `in`.here.volvo.android.fuelmanagement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.model.DropDownHelper

class SubGroupAdapterFuelManagement(
    var context: Context,
    var subGroupList: ArrayList<DropDownHelper>,
    var clickedPosition: SubGroupInterface
) : RecyclerView.Adapter<SubGroupAdapterFuelManagement.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_dropdown_item__fuelmng_layout, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any exception while binding is swallowed, which leaves a recycled row with whatever text
        // and listener it had before.
        try {
            holder.bindItem(position).findViewById<TextView>(R.id.textView).text =
                subGroupList[position].name
            holder.itemView.setOnClickListener {
                // The entry is looked up at tap time using the position fixed at bind time, so
                // both value and name come from whatever subGroupList holds at that index then.
                clickedPosition.onPositionClicked(
                    subGroupList[position].value,
                    subGroupList[position].name
                )
            }
        } catch (e: Exception) {

        }
    }

    override fun getItemCount(): Int {
        return subGroupList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItem(position: Int): View {
            return itemView
        }
    }

    interface SubGroupInterface {
        fun onPositionClicked(subgroupId: String, name: String)
    }
}
