/*
 * Lists consent vehicles in a RecyclerView, one row each, showing every vehicle's registration
 * number or, if that is null or empty, its chassis number. Rows are built from
 * `single_give_eicher_consent_layout` and read straight from the `list` passed in.
 */
package `in`.here.volvo.android.userAlerts.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.userAlerts.model.ConsentVehicle
import java.util.ArrayList

class GiveEicherConsentAdapter(
    var context: Context,
    var list:ArrayList<ConsentVehicle>
) :
    RecyclerView.Adapter<GiveEicherConsentAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Ignores `position` and returns the row's root view, from which the bind looks up its
         * text view.
         */
        fun bindItem(position: Int): View {
             return itemView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.single_give_eicher_consent_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        // The chassis number is the fallback whenever `regNo` is null or empty.
        if (list[position].regNo!=null && list[position].regNo!!.length>0){
            holder.bindItem(position).findViewById<TextView>(R.id.txtChassisNumber).text = list[position].regNo
        }else{
            holder.bindItem(position).findViewById<TextView>(R.id.txtChassisNumber).text = list[position].chassisNo
        }


    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface SubGroupInterface {
        fun onPositionClicked(subgroupId: Int, name: String)
    }
}
