/*
 * Displays vehicle mapping details in a RecyclerView, with one card per entry inflated from
 * card_customer_ids. The adapter keeps the list given at construction and never changes it, so
 * getItemCount and binding always read the same entries. Each card shows the registration, chassis
 * and model numbers, with "-" shown in place of any missing value.
 */
package `in`.here.volvo.android.promisepoints.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.promisepoints.model.ModelPromisePointsResponse

class AdapterCustomerIds(
    val context: Context?, private val custIdslist: List<ModelPromisePointsResponse.ResponseObject.VehicleMappedDetail>
) : RecyclerView.Adapter<AdapterCustomerIds.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.card_customer_ids, parent, false))

    /**
     * Looks up each text view by id on every bind, because the ViewHolder keeps no references to
     * its views.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            if (custIdslist != null && custIdslist.get(position) != null) {
                // A null and an empty registration number both show "-": regnNo "" takes the
                // isEmpty branch below, and regnNo null takes the outer else branch.
                if (custIdslist.get(position).regnNo != null) {
                    if (custIdslist.get(position).regnNo!!.isEmpty()) {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tvRegNo).setText("-")
                    } else {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tvRegNo)
                            .setText(custIdslist.get(position)?.regnNo)
                    }
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvRegNo).setText("-")
                }
                // Chassis and model also show "-" when null or empty, like the
                // registration number.
                if (custIdslist.get(position).chassisNo.isNullOrEmpty()) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvchassis_number).setText("-")
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvchassis_number)
                        .setText(custIdslist.get(position).chassisNo)
                }
                if (custIdslist.get(position).modelNo.isNullOrEmpty()) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvModel).setText("-")
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvModel)
                        .setText(custIdslist.get(position).modelNo)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * The row count always equals the size of the constructor list.
     */
    override fun getItemCount(): Int = custIdslist.size

    /**
     * Holds only the inflated card; its views are found through itemView when binding.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
