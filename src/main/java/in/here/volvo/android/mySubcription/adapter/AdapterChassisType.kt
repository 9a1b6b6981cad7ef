/*
 * Shows plan sub-categories as a dropdown list, where each row has its name and a tick that is
 * visible only while its isChecked flag is true. The adapter itself never changes isChecked. A tap
 * only reports the row's position and current checked state through onClick.
 */
package `in`.here.volvo.android.mySubcription.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.digitalPayment.model.PlanSubCategory

import java.util.ArrayList

class AdapterChassisType(
    requireActivity: FragmentActivity,
    val planSubCategory: ArrayList<PlanSubCategory>,
    val onClickPosition: onClick
) :
    RecyclerView.Adapter<AdapterChassisType.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Returns the row view unchanged so callers can look up child views on it; the position is
         * not used.
         */
        fun bindItem(position: Int): View {
            return itemView


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return planSubCategory.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            if (planSubCategory.size > 0) {
                holder.bindItem(position).findViewById<TextView>(R.id.textView).text =
                    planSubCategory[position].subCategoryName
                // isChecked must be non-null. A null value throws, and the catch below then leaves
                // the row with no tick update and no click listener.
                if (planSubCategory[position].isChecked!!) {
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility=View.VISIBLE
                }
                else{
                    holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility=View.GONE
                }
                holder.itemView.setOnClickListener {
                    // The flag sent is the state before the tap, so the receiver decides what the
                    // new state should be.
                    onClickPosition.onItemClick(
                        position,
                        planSubCategory[position].isChecked!!
                    )
                }


            }
        } catch (e: Exception) {

        }
    }

    interface onClick {
        fun onItemClick(position: Int, isCheck: Boolean)
    }

}
