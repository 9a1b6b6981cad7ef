/*
 * Shows a list of vehicles as rows, each with a checkbox, a vehicle number, a model and a
 * telematics start date. Rows come only from filterList, which stays empty until refreshData
 * replaces it. Ticking a checkbox flips that item's flag in place and passes the position, the new
 * state and four identifiers to updateListener. Every row is then redrawn so each checkbox matches
 * its item.
 */
package `in`.here.volvo.android.userAlerts.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.userAlerts.model.usr_alerts.ConsentVehicleHelperItem

import java.text.DateFormat
import java.text.SimpleDateFormat

class UserAlertEicherLiveConsentAdapter(
    var context: Context?,
    var consentList: ArrayList<ConsentVehicleHelperItem>?,
    var updateListener: updateCheckBox
) : RecyclerView.Adapter<UserAlertEicherLiveConsentAdapter.MyViewHolder>() {

    /**
     * getItemCount and onBindViewHolder both read this list, so the adapter shows zero rows until
     * refreshData is called.
     */
    var filterList: ArrayList<ConsentVehicleHelperItem>? = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.single_eicher_live_consent, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // The checkbox is set from the item's flag on every bind, because a recycled row would
        // otherwise keep the tick left by the item it showed before.
        holder.itemView.findViewById<CheckBox>(R.id.selectVehicleCheckBox).isChecked = filterList!![position].isCheckced()

        // A null or empty registration number falls back to the chassis number.
        if (filterList!![position].getRegNo().isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.txtVehicleNumber).text = filterList!![position].getChassisNo()
        } else {
            holder.itemView.findViewById<TextView>(R.id.txtVehicleNumber).text = filterList!![position].getRegNo()
        }

        if (!filterList!![position].getModel().isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.txtModelNumber).text = filterList!![position].getModel()
        } else {
            // Clearing the text keeps a recycled row from showing the previous item's model.
            holder.itemView.findViewById<TextView>(R.id.txtModelNumber).text = ""
        }

        if (!filterList!![position].getTelimaticStartDate().isNullOrEmpty()) {
            // Keep only the date part of the timestamp and show it as dd-MM-yyyy
            val `when` = filterList!![position].getTelimaticStartDate()!!
            // For example, "2021-03-15T10:20:00" keeps "2021-03-15", which is then shown as
            // "15-03-2021". If the text before "T" does not start as yyyy-MM-dd, parse throws a
            // ParseException.
            val parts = `when`.split("T")[0]

            val originalFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val targetFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy")

            val date = originalFormat.parse(parts)
            val formattedDate = targetFormat.format(date)


            // The label comes from a string resource and is joined to the date with " : ".
            holder.itemView.findViewById<TextView>(R.id.txtdate).text = context!!.resources.getString(R.string.date_without_colon) + " : " + formattedDate
        } else {
            holder.itemView.findViewById<TextView>(R.id.txtdate).text = ""
        }



        // The listener keeps the position it had when the row was bound. Calling
        // notifyDataSetChanged after each click rebinds every row, which updates that position.
        holder.itemView.findViewById<CheckBox>(R.id.selectVehicleCheckBox).setOnClickListener {

            if (filterList!![position].isCheckced()) {
                filterList!![position].setCheckced(false)

                // The callback takes non-null Strings, so each identifier goes through
                // checkNullThenEmpty before it is passed on.
                val finalChassisNumber=AppHelperMethod.checkNullThenEmpty(filterList!![position].getChassisNo())
                val finalRegNumber=AppHelperMethod.checkNullThenEmpty(filterList!![position].getRegNo())
                val finalInvoice=AppHelperMethod.checkNullThenEmpty(filterList!![position].getInvoiceNo())
                updateListener.onUpdateCheckBoxClicked(
                    position, false, finalChassisNumber, finalRegNumber, finalInvoice,AppHelperMethod.checkNullThenEmpty(filterList!![position].getDeviceId())
                )

            } else {
                filterList!![position].setCheckced(true)
                val finalChassisNumber=AppHelperMethod.checkNullThenEmpty(filterList!![position].getChassisNo())
                val finalRegNumber=AppHelperMethod.checkNullThenEmpty(filterList!![position].getRegNo())
                val finalInvoice=AppHelperMethod.checkNullThenEmpty(filterList!![position].getInvoiceNo())
                updateListener.onUpdateCheckBoxClicked(
                    position, true, finalChassisNumber, finalRegNumber,finalInvoice, AppHelperMethod.checkNullThenEmpty(filterList!![position].getDeviceId())
                )
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return filterList!!.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * The list reference is stored as given, not copied. A null argument throws at the !! check.
     */
    fun refreshData(list2: ArrayList<ConsentVehicleHelperItem>?) {
        filterList = list2!!
        notifyDataSetChanged()
    }


    /**
     * The callback receives the row position, the checkbox state after the click, and the chassis,
     * registration, invoice and device identifiers.
     */
    interface updateCheckBox {
        fun onUpdateCheckBoxClicked(
            position: Int,
            isChecked: Boolean,
            chassisNumber: String,
            regNum: String,
            invoice: String,
            deviceId: String
        )
    }
}
