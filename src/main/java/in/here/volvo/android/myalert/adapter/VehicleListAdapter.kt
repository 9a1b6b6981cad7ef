/*
 * Shows vehicles as selectable rows, each with a checkbox, a border that is highlighted when the
 * row is active and, when a threshold list is present, a threshold Spinner. The owning Activity
 * first calls setVehicleList to supply the vehicles, the thresholds and itself as context;
 * setFilteredList can later swap in another list. A tap on the border or the checkbox flips the
 * row's active flag in the shared VehicleDetails object, restyles the row and reports the change
 * to VehicleSelectionForMyAlertActivity. A choice in an active row's Spinner is reported the same
 * way. Neither setter notifies RecyclerView, so the caller must refresh the adapter after calling
 * them.
 */
package `in`.here.volvo.android.myalert.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.here.volvo.android.R
import `in`.here.volvo.android.myalert.VehicleSelectionForMyAlertActivity
import `in`.here.volvo.android.myalert.modal.VehicleSelectedModal
import `in`.here.volvo.android.myalert.responsemodels.ThresholdDetails
import `in`.here.volvo.android.myalert.responsemodels.VehicleDetails

class VehicleListAdapter : RecyclerView.Adapter<VehicleListAdapter.MyViewHolder>() {
    /**
     * One row per entry; setVehicleList either appends to this list or replaces the reference, and
     * setFilteredList replaces it.
     */
    var vehicleDetails: ArrayList<VehicleDetails> = ArrayList()
    /**
     * Choices offered in every row's Spinner; while it is empty, the threshold section of a row is
     * left untouched.
     */
    var thresholdList: List<ThresholdDetails> = ArrayList()
    /**
     * Spinner position used for rows whose value is null; it stays 0 until setVehicleList receives
     * a non-null threshold list.
     */
    var thresholdIndex = 0
    /**
     * Must be set by setVehicleList before any bind. Binding and the click handlers cast it to
     * VehicleSelectionForMyAlertActivity, so any other Activity fails there with a cast error.
     */
    lateinit var context: Activity
    /**
     * With isAddAll true the given vehicles are appended, so a second call with 10 vehicles after
     * 20 gives 30 rows. Otherwise the given list becomes the adapter's list, and later changes to
     * it show in the rows. A null thresholdList leaves both the thresholds and thresholdIndex as
     * they were.
     */
    fun setVehicleList(
        thresholdPosition: Int,
        vehicleDetails: ArrayList<VehicleDetails>,
        selectedVehicleList: ArrayList<VehicleSelectedModal>,
        thresholdList: ArrayList<ThresholdDetails>?, context: Activity, isAddAll:Boolean=false
    ) {
        if(isAddAll){
            this.vehicleDetails.addAll(vehicleDetails)
        }else {
            this.vehicleDetails = vehicleDetails
        }
        if (thresholdList != null) {
            this.thresholdList = thresholdList
            this.thresholdIndex = thresholdPosition
        }
        this.context = context

    }

    /**
     * Replaces only the list reference; the thresholds, the index and the context stay as set
     * before.
     */
    fun setFilteredList(vehicleDetails: ArrayList<VehicleDetails>) {
        this.vehicleDetails = vehicleDetails
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_select_vehicle_my_alert,
            parent, false
        ) as View
        return MyViewHolder(view)
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Finds the threshold whose value matches the first word of the stored value, or 0.
    private fun getThresholdSpinnerPosition(list: List<ThresholdDetails>, matchedValue: String?): Int {
        /**
         * Only the first space-separated word is compared, ignoring case, so a stored value of "15
         * units" matches a threshold whose thresholdValue is "15". The caller passes only non-null
         * values, which the !! below relies on.
         */
        val arrPos = matchedValue?.split(" ")
        for (index in list.indices) {
            val thresh = list.get(index)
            if (thresh.thresholdValue.equals(arrPos!!.get(0), true)) {
                return index
            }
        }
        /**
         * With no match, or with an empty list, the first Spinner entry is chosen.
         */
        return 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        if (vehicleDetails.isNotEmpty()) {
            // A missing or empty registration number falls back to the chassis number.
            if(vehicleDetails[position].regNo!=null&&vehicleDetails[position].regNo!!.isNotEmpty()){
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvVehicleRegNum).text = vehicleDetails[position].regNo
            }else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvVehicleRegNum).text = vehicleDetails[position].chassisNo
            }
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvModel).text = vehicleDetails[position].model
            // active is nullable, and only true counts as selected. Null and false both give the
            // grey border, an unchecked box and a dimmed, disabled Spinner.
            if(vehicleDetails[position].active==true)
            {
                holder.itemView.findViewById<RelativeLayout>(R.id.rlSelectedBorder).setBackgroundResource(R.drawable.vehicle_selected_corner_blue)
            }
            else
            {
                holder.itemView.findViewById<RelativeLayout>(R.id.rlSelectedBorder).setBackgroundResource(R.drawable.ractpalegrey)
            }
            holder.itemView.findViewById<CheckBox>(R.id.radioSelection).isChecked = vehicleDetails[position].active == true
            if (thresholdList.isNotEmpty()) {
                holder.itemView.findViewById<FrameLayout>(R.id.llThreshold).visibility= View.VISIBLE
                // A new ArrayAdapter is built on every bind, and it shows each ThresholdDetails
                // through its toString().
                val adapter = ArrayAdapter(context, R.layout.threshold_sppinner, thresholdList)
                holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).adapter = adapter
                if (vehicleDetails[position].active == true) {
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setFocusable(true)
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setEnabled(true)
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setClickable(true)
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setAlpha(1.0f)
                } else {
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setFocusable(false)
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setEnabled(false)
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setClickable(false)
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setClickable(false)
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setAlpha(0.3f)
                }

                // A row with its own value selects the matching threshold; otherwise it takes the
                // shared thresholdIndex from setVehicleList.
                if (vehicleDetails[position].value != null) {
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setSelection(
                        getThresholdSpinnerPosition(
                            thresholdList,
                            vehicleDetails[position].value
                        )
                    )
                } else {
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold)
                        .setSelection(thresholdIndex)
                }

                // The listener is attached only to active rows. It sends the selected item's
                // toString() text and the row position to the Activity.
                if (vehicleDetails[position].active == true) {
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                p0: AdapterView<*>?,
                                p1: View?,
                                listPosition: Int,
                                p3: Long
                            )
                            {
                                val text: String = p0?.getItemAtPosition(listPosition).toString()
                                (context  as VehicleSelectionForMyAlertActivity).updatethresholdSelectedVehicle(text,position)

                            }

                            override fun onNothingSelected(p0: AdapterView<*>?) {}
                        }
                }
            }

            // The border and the checkbox toggle the same flag in the same way. The flag is
            // written to the shared VehicleDetails object before notifyItemChanged, so the rebind
            // that call triggers redraws the row from the new state.
            holder.itemView.findViewById<RelativeLayout>(R.id.rlSelectedBorder).setOnClickListener {
                // A null flag is treated as unselected, so a tap selects the row.
                if (vehicleDetails[position].active != true) {
                    vehicleDetails[position].active = true
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setFocusable(true)
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setEnabled(true)
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setClickable(true)
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setAlpha(1.0f)
                    holder.itemView.findViewById<RelativeLayout>(R.id.rlSelectedBorder).setBackgroundResource(R.drawable.vehicle_selected_corner_blue)
                    notifyItemChanged(position)
                    (context as VehicleSelectionForMyAlertActivity).updateSelectedVehicle(true, position)
                } else {
                    vehicleDetails[position].active = false
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setFocusable(false)
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setEnabled(false)
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setClickable(false)
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setAlpha(0.3f)
                    (context as VehicleSelectionForMyAlertActivity).updateSelectedVehicle(false, position)
                    holder.itemView.findViewById<RelativeLayout>(R.id.rlSelectedBorder).setBackgroundResource(R.drawable.ractpalegrey)
                    notifyItemChanged(position)

                }
            }

            // Same toggle as the border click, repeated because the CheckBox takes its own clicks.
            // The box's checked state is set again from the flag when the row is rebound.
            holder.itemView.findViewById<CheckBox>(R.id.radioSelection).setOnClickListener {
                if (vehicleDetails[position].active != true) {
                    vehicleDetails[position].active = true
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setFocusable(true)
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setEnabled(true)
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setClickable(true)
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setAlpha(1.0f)
                    holder.itemView.findViewById<RelativeLayout>(R.id.rlSelectedBorder).setBackgroundResource(R.drawable.vehicle_selected_corner_blue)
                    notifyItemChanged(position)
                    (context as VehicleSelectionForMyAlertActivity).updateSelectedVehicle(
                        true,
                        position
                    )
                } else {
                    vehicleDetails[position].active = false
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setFocusable(false)
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setEnabled(false)
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setClickable(false)
                    holder.itemView.findViewById<Spinner>(R.id.spinnerThresold).setAlpha(0.3f)
                    (context as VehicleSelectionForMyAlertActivity).updateSelectedVehicle(
                        false,
                        position
                    )
                    holder.itemView.findViewById<RelativeLayout>(R.id.rlSelectedBorder).setBackgroundResource(R.drawable.ractpalegrey)
                    notifyItemChanged(position)
                }
            }
            // The vehicle icon is visible only when the Activity's type is "EICHER LIVE"; the plan
            // branch below may change its image or hide it.
            if((context as VehicleSelectionForMyAlertActivity).type =="EICHER LIVE"){
                holder.itemView.findViewById<AppCompatImageView>(R.id.ivVehicle).visibility = View.VISIBLE
            }else{
                holder.itemView.findViewById<AppCompatImageView>(R.id.ivVehicle).visibility = View.GONE
            }
            // Each known plan name loads its drawable into the icon with Glide, even if the icon
            // was hidden above. Any other non-null name hides the icon.
            when (vehicleDetails[position].planName) {
                null -> {
                    // No plan: the icon keeps the visibility set above.
                }
                "GOLD" -> {
                    Glide.with(context).load(R.drawable.new_eicher_gold)
                        .into(holder.itemView.findViewById<AppCompatImageView>(R.id.ivVehicle))
                }
                "SILVER" -> {
                    Glide.with(context).load(R.drawable.latest_gpsicon)
                        .into(holder.itemView.findViewById<AppCompatImageView>(R.id.ivVehicle))
                }
                "PLATINUM" -> {
                    Glide.with(context).load(R.drawable.latest_platinumicon)
                        .into(holder.itemView.findViewById<AppCompatImageView>(R.id.ivVehicle))
                }
                else -> {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.ivVehicle).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only at the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Ids equal positions; RecyclerView uses them only when stable ids are enabled.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return vehicleDetails.size
    }


}
