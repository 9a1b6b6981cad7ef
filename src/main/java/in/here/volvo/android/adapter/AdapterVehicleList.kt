/*
 * Lists vehicles for the breakdown flow and sends a tap either to reporting a new breakdown or to
 * the status of an existing one. Rows come from filtervehiclelist, which refreshData replaces. A
 * vehicle counts as having an open breakdown when breakDownReferenceNo is non-empty. In that case
 * the row shows a reported label and an arrow, and a tap opens ActivityBreakdownEOSStatus for that
 * ticket. Otherwise a tap opens ActivityBreakdownManager with the vehicle details and then resets
 * the search box and hides the list. Both branches expect the context to be an
 * ActivityBreakdownVehicleList, from which they read countvalue.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.breakdown.eosbreakdownstatus.ActivityBreakdownEOSStatus
import `in`.here.volvo.android.breakdown.manager.ActivityBreakdownManager
import `in`.here.volvo.android.breakdown.manager.ActivityBreakdownVehicleList
import `in`.here.volvo.android.model.ResponseNewGetVehicleList
import `in`.here.volvo.android.utils.hideKeyboard

class AdapterVehicleList(
    val context: Context?,
    val vehicleList: ArrayList<ResponseNewGetVehicleList.ResponseObject.Vehicle>,
    var filtervehiclelist: ArrayList<ResponseNewGetVehicleList.ResponseObject.Vehicle>,
    val activity : Activity?,
    val edSearchVehicle : AppCompatEditText,
    val rvVehicleList: RecyclerView
) : RecyclerView.Adapter<AdapterVehicleList.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View =
            LayoutInflater.from(context).inflate(R.layout.list_vehicle, parent, false)
        return ViewHolder(v)
    }

    /**
     * The row count follows filtervehiclelist, so it changes whenever refreshData supplies a new
     * list.
     */
    override fun getItemCount(): Int = filtervehiclelist.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Any exception while binding, including a bad index, is printed and the row stays
            // unbound.
            val obj: ResponseNewGetVehicleList.ResponseObject.Vehicle = filtervehiclelist[position]
            // Null fields become empty strings, so the intent extras below carry "" instead of
            // null.
            val odometer = obj.estimatedRun ?: ""
            val lastService = obj.lastService ?: ""
            val vehicleRegNo = obj.vehicleRegNo ?: ""
            val modelNo = obj.modelNo ?: ""
            val chassisNo = obj.vehicleChassisNo ?: ""
            val vertical = obj.vertical ?: ""
            val pilotMobile = obj.pilotMobile ?:  ""
            val pilotName = obj.pilotName ?: ""
            // Left nullable because isNullOrEmpty treats null and "" alike as "no breakdown".
            val breakDownReferenceNo = obj.breakDownReferenceNo


            // Both branches set visibility explicitly because recycled row views keep the previous
            // vehicle's state.
            if(breakDownReferenceNo.isNullOrEmpty()){
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvBreakdownReported).visibility = View.GONE
                holder.itemView.findViewById<AppCompatImageView>(R.id.ivarrow).visibility = View.GONE
            }else{
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvBreakdownReported).visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatImageView>(R.id.ivarrow).visibility = View.VISIBLE
            }

            holder.itemView.findViewById<AppCompatTextView>(R.id.tv1).text = vehicleRegNo
            // The view with id tvChasisno is given the model number; the chassis number goes only
            // into the intent extras.
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvChasisno).text = modelNo
            holder.itemView.findViewById<LinearLayout>(R.id.llList).setOnClickListener {

                // No open breakdown: report a new one; otherwise show the status of the existing ticket
                if(obj.breakDownReferenceNo.isNullOrEmpty()){
                    // The hasTelematicsDevice and planName extras are passed only on this
                    // new-breakdown path.
                    val intent = Intent(context, ActivityBreakdownManager::class.java).apply {
                        putExtra("planName", obj.planName ?: "" )
                        putExtra("regisNo", vehicleRegNo)
                        putExtra("chasyno", chassisNo)
                        putExtra("lastService", lastService)
                        putExtra("odometer", odometer)
                        putExtra("pilotMobile", pilotMobile)
                        putExtra("vertical", vertical)
                        putExtra("pilotName", pilotName)
                        putExtra("modelNo", modelNo)
                        // The cast runs when the row is tapped, outside the try block in
                        // onBindViewHolder, so the host must be an ActivityBreakdownVehicleList.
                        putExtra("countvalue", (context as ActivityBreakdownVehicleList).countvalue)
                        putExtra("hasTelematicsDevice", obj.hasTelematicsDevice)
                    }
                    (context as ActivityBreakdownVehicleList).startActivity(intent)
                    // After launching, the search state is reset: the keyboard is hidden, the text
                    // cleared, the hint restored and the results list hidden. This gives an empty
                    // search when the user comes back.
                    activity?.hideKeyboard()
                    edSearchVehicle.setText("")
                    edSearchVehicle.hint =
                        (context as ActivityBreakdownVehicleList).resources?.getString(R.string.search_vin_regnum_or_pilotnname)
                    rvVehicleList.visibility = View.GONE
                }else{

                    val intent =
                        Intent(context, ActivityBreakdownEOSStatus::class.java)
                            .apply {
                                // The status screen receives the fixed source "dashboard", an
                                // empty createdOn, and the reference number as ticketId.
                                putExtra("scr", "dashboard")
                                putExtra("ticketId", obj.breakDownReferenceNo ?: "")
                                putExtra("chasyno", chassisNo)
                                putExtra("regisNo", vehicleRegNo)
                                putExtra("lastService", lastService)
                                putExtra("modelNo", modelNo)
                                putExtra("countvalue", (context as ActivityBreakdownVehicleList).countvalue)
                                putExtra("createdOn", "")
                            }
                    (context as ActivityBreakdownVehicleList).startActivity(intent)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun refreshData(vehicles: ArrayList<ResponseNewGetVehicleList.ResponseObject.Vehicle>) {
        // The caller's list becomes the adapter's backing list by reference and every row is
        // rebound; no diffing is done.
        filtervehiclelist = vehicles
        notifyDataSetChanged()
    }
}
