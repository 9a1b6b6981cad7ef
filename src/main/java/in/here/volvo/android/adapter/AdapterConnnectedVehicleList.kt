/*
 * Shows vehicles as rows with a checkbox, each titled by registration or chassis number, and keeps
 * each item's `selected` flag in step with its checkbox. When `isRegNumber` is true, the
 * registration number is preferred and the chassis number is the fallback; otherwise the order is
 * reversed. A touch on a checkbox sets `isSearchingVaue`, and only while that flag is set is a
 * check change reported to `Listener.onClickItem`. `refreshData` and `refreshDataFromSearch`
 * replace the whole list and redraw every row.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.modelServer.connectedVehicles.VehicleRegChassisHelper

import java.util.ArrayList

class AdapterConnnectedVehicleList(
    val context: Context?,
    var vehicleList: ArrayList<VehicleRegChassisHelper>,
    val isRegNumber: Boolean,
    val listner: Listener
) : RecyclerView.Adapter<AdapterConnnectedVehicleList.ViewHolder>() {
    /**
     * Assigned from `listner` on each bind, so it is non-null once any row is bound; the safe call
     * covers changes before that.
     */
    var listener: Listener? = null
    /**
     * A check change that arrives while this is false is stored in the list but not reported to
     * the listener.
     */
    var isSearchingVaue: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_select_multiple_vehicle_remove, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return vehicleList.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        listener = listner
        // Example: with `isRegNumber` true, `regNo` "" and `chassisNo` "X1", the title shows "X1";
        // if both are null or empty, the title text is left unchanged.
        if (isRegNumber) {
            if (vehicleList[position].regNo != null && vehicleList[position].regNo.isNotEmpty()) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitleForVehicle).text=vehicleList[position].regNo
            }else  if (vehicleList[position].chassisNo != null && vehicleList[position].chassisNo.isNotEmpty()){
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitleForVehicle).text=vehicleList[position].chassisNo
            }
        } else {
            if (vehicleList[position].chassisNo != null && vehicleList[position].chassisNo.isNotEmpty()){
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitleForVehicle).text=vehicleList[position].chassisNo
            }else if (vehicleList[position].regNo != null && vehicleList[position].regNo.isNotEmpty()) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitleForVehicle).text=vehicleList[position].regNo
            }

        }

        // Checked rows get `blue_light_ul` text and unchecked rows get `black_commercial`; the
        // color step is skipped when `context` is null.
        if (vehicleList[position].selected){
            holder.itemView.findViewById<CheckBox>(R.id.selectCheckBoxAlert).isChecked = true
            context?.resources?.let { holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitleForVehicle).setTextColor(it.getColor(R.color.blue_light_ul)) }

        }else{
            holder.itemView.findViewById<CheckBox>(R.id.selectCheckBoxAlert).isChecked = false
            context?.resources?.let { holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitleForVehicle).setTextColor(it.getColor(R.color.black_commercial)) }
        }
        // a touch marks the next check change as made by the user
        holder.itemView.findViewById<CheckBox>(R.id.selectCheckBoxAlert).setOnTouchListener(object : View.OnTouchListener {
            // The event is still passed to the view's own `onTouchEvent`, so the checkbox toggles
            // as usual; if the view is null, the touch is consumed.
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                isSearchingVaue = true
                return view?.onTouchEvent(event) ?: true
            }

        })

        // The `position` captured at bind time is used both for the callback and for the list
        // write.
        holder.itemView.findViewById<CheckBox>(R.id.selectCheckBoxAlert).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isSearchingVaue) {
                Log.e("sdxjasbxjkasjkxbsajx", isSearchingVaue.toString())
                // The flag is cleared after one report, so each touch yields at most one callback.
                listener?.onClickItem(position, isChecked)
                isSearchingVaue = false
            }
            // Runs on every check change, reported or not, so rebinding the row shows the same
            // state.
            vehicleList[position].selected = isChecked
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun refreshData(vehicles: ArrayList<VehicleRegChassisHelper>?) {
        /**
         * `!!` throws on a null list.
         */
        vehicleList=vehicles!!
        notifyDataSetChanged()
    }
    fun refreshDataFromSearch(searchedVehicles: ArrayList<VehicleRegChassisHelper>?) {
        vehicleList=searchedVehicles!!
        // Clears a touch flag left set without a following check change, so the next change after
        // the new list is not reported.
        isSearchingVaue = false
        notifyDataSetChanged()
    }

    /**
     * Each position gets its own view type, so a row's view holder is only reused for that same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface Listener {
        fun onClickItem(posi: Int, isCheck: Boolean)
    }
}
