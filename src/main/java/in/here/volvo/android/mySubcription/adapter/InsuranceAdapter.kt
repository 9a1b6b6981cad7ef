/*
 * Lists insurance alerts, one row per Alert, each with its policy end date, policy number, vehicle
 * identifier and a selection checkbox. The checkbox writes isSelected straight into the Alert and
 * then notifies InsuranceInterface with the row's position. Each bind re-reads isSelected, so
 * recycled rows show the stored state. The details link starts ViewDetailCommercialActivity with
 * the row's fields as extras under an INSURANCE header, and refreshData swaps in a whole new list
 * before redrawing.
 */
package `in`.here.volvo.android.mySubcription.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.mySubcription.activity.ViewDetailCommercialActivity
import `in`.here.volvo.android.mySubcription.model.Alert

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class InsuranceAdapter(
    var countvalue:Int,
    var context: Context,
    var alertList: ArrayList<Alert>,
    var clickedPosition: InsuranceInterface,
    var amcFragment: Onchecked
) : RecyclerView.Adapter<InsuranceAdapter.ViewHolder>()

{

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var policynumber: TextView = itemView.findViewById(R.id.insurancetvStatus)
        var chkName: CheckBox = itemView.findViewById(R.id.chkName)
        var tvPolicyEndDate: TextView = itemView.findViewById(R.id.tvPolicyEndDate)
        var vehiclenumber: TextView = itemView.findViewById(R.id.insurancetvRegisNo)
        var insuranceViewDetails: TextView = itemView.findViewById(R.id.insuranceViewDetail)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.row_insurance_items, parent, false)

        return ViewHolder(v)
    }

    fun refreshData(list: List<Alert>) {
        // The list passed in must already be an ArrayList at runtime; any other List type makes
        // this cast throw ClassCastException.
        alertList = list as ArrayList<Alert>
        notifyDataSetChanged()

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            if (alertList.size > 0) {

                // Only an exactly empty date is replaced by the padded dash. Other values go
                // through parseDateChange, which returns null for text it cannot parse.
                if (!alertList[position].alertDate.equals("", ignoreCase = false)) {
                    holder.tvPolicyEndDate.setText(parseDateChange(alertList[position].alertDate))
                } else {
                    holder.tvPolicyEndDate.setText("            -")
                }
                if (!alertList[position].policyNumber.equals("", ignoreCase = false)) {
                    holder.policynumber.setText(alertList[position].policyNumber)
                } else {
                    holder.policynumber.setText("            -")
                }
                // An empty regNo shows chassisNo instead.
                if (alertList[position].regNo.equals("", ignoreCase = false)){
                    holder.vehiclenumber.setText(alertList[position].chassisNo)
                }
                else {
                    holder.vehiclenumber.setText(alertList[position].regNo)
                }
                holder.insuranceViewDetails.setOnClickListener {
                    val intent =
                        Intent(context, ViewDetailCommercialActivity::class.java)
                    intent.putExtra("countvalue", countvalue)
                    intent.putExtra("screen", "bottom")
                    intent.putExtra("HEADER_VALUE","INSURANCE")
                    // Falls back to chassisNo when regNo is null or empty, matching the row.
                    intent.putExtra("RegNo",if (alertList[position].regNo.isNullOrEmpty()) alertList[position].chassisNo else alertList[position].regNo)
                    intent.putExtra("modelNo",alertList[position].modelNo)
                    intent.putExtra("companyName",alertList[position].companyName)
                    intent.putExtra("policyNumber",alertList[position].policyNumber)
                    // The policy end date is sent in its raw input format, not as the dd/MM/yyyy
                    // text shown in the row.
                    intent.putExtra("policyEndDate" ,alertList[position].alertDate)
                    intent.putExtra("dateOfSale" , alertList[position].dateOfSale.toString())
                    intent.putExtra("startDate" ,alertList[position].startDate.toString())
                    context.startActivity(intent)
                }

                holder.chkName.setOnClickListener {

                     // The model flag is set to the checkbox's new state before the callback runs,
                     // so the callback sees an up-to-date isSelected.
                     if(holder.chkName.isChecked){
                         alertList[position].isSelected = true
                     }else{
                         alertList[position].isSelected = false

                     }
                   clickedPosition.onPositionClicked(position)
                }

                // Each rebind sets the box from isSelected, because a recycled holder may still
                // show the previous row's tick. Setting isChecked in code does not fire the click
                // listener above.
                if(alertList[position].isSelected){
                    holder.chkName.isChecked = true
                }
                else{
                    holder.chkName.isChecked=false
                }

            }
        } catch (e: Exception) {

        }
    }

    override fun getItemCount(): Int {
        return alertList.size
    }

    /**
     * Reads a 14-digit yyyyMMddHHmmss timestamp and returns only its day, month and year as
     * dd/MM/yyyy. A ParseException is printed and yields null, while any other exception yields
     * "-".
     */
    fun parseDateChange(time: String?): String? {
        try {
            val inputPattern = "yyyyMMddHHmmss"
            val outputPattern = "dd/MM/yyyy"
            // New formatters are built on each call, and both use the default locale and time
            // zone.
            val inputFormat = SimpleDateFormat(inputPattern)
            val outputFormat = SimpleDateFormat(outputPattern)
            var date: Date? = null
            var str: String? = null
            try {
                date = inputFormat.parse(time)
                str = outputFormat.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return str
        } catch (e: Exception) {
            return "-"
        }
    }

    /**
     * Called after a checkbox tap with the row position; by then isSelected has already been
     * updated.
     */
    interface InsuranceInterface {
        fun onPositionClicked(position: Int)
    }
    interface Onchecked{
        fun oncheckedallitem(selectall:Boolean)
    }
}
