/*
 * Binds a list of PartnerVehicleSubResponse records into rows that show a reformatted due date, a
 * service label, a vehicle identifier and a selection checkbox. The adapter keeps one list
 * reference, which refreshData swaps out before it rebinds every row. A checkbox tap writes
 * isSelected back into that same list item and then reports the position through
 * SmartSolutionInterface, so the caller can read the selection from the shared list. A tap on the
 * details view opens ViewDetailCommercialActivity with extras copied from that row. Any exception
 * during binding is swallowed, so the row keeps whatever was set before the failure.
 */
package `in`.here.volvo.android.mySubcription.adapter

import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.mySubcription.activity.ViewDetailCommercialActivity
import `in`.here.volvo.android.mySubcription.model.smartSolutionRes.PartnerVehicleSubResponse
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * countvalue is passed through unchanged as the "countvalue" extra on every details launch, and
 * alertList is the list that refreshData replaces.
 */
class SmartSolutionSubccriptionAdapter(
    var countvalue: Int,
    var context: Context,var alertList: ArrayList<PartnerVehicleSubResponse>,
    var clickedPosition: SmartSolutionInterface,
): RecyclerView.Adapter<SmartSolutionSubccriptionAdapter.ViewHolder>() {
    /**
     * Looks up each row's views once per inflated layout, so later binds only reassign text, state
     * and listeners.
     */
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        var chkName: CheckBox = itemView.findViewById(R.id.chkNameSmart)
        var setvicename: TextView = itemView.findViewById(R.id.tvsetvice_name)
        var tvPolicyEndDate: TextView = itemView.findViewById(R.id.tvsmartEndDate)
        var vehiclenumber: TextView = itemView.findViewById(R.id.insmarttvRegisNo)
         var insuranceViewDetails: TextView = itemView.findViewById(R.id.smartViewDetail)

     }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_smartsolution_items, parent,false)
        return ViewHolder(itemView)
    }
    /**
     * Stores the given list itself rather than a copy, then calls notifyDataSetChanged because no
     * per-item difference is worked out, so every visible row is rebound.
     */
    fun refreshData(list: ArrayList<PartnerVehicleSubResponse>){
        try{
            this.alertList = list
            notifyDataSetChanged()
        }catch(e: Exception){

        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try{
            // With an empty list nothing is bound, and getItemCount also reports zero in that
            // case.
            if(null == alertList || alertList.size <= 0){
            } else{

                val nextDueDate = alertList[position].nextDueDate
                if(nextDueDate.isNullOrEmpty()){
                    holder.tvPolicyEndDate.text= "  - "
                }else{
                    try {
                        val cal: Calendar = Calendar.getInstance(Locale.ENGLISH)
                        // Input must be in yyyy-MM-dd form and is reordered into dd/MM/yyyy; if
                        // parsing fails, the date text keeps whatever value the recycled view last
                        // showed.
                        cal.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(nextDueDate)
                        val date = DateFormat.format("dd/MM/yyyy", cal).toString()
                        holder.tvPolicyEndDate.text= date
                    }catch (e : Exception){

                    }

                }
                // Any non-empty type shows the same fixed label, and only an exactly empty type
                // shows the dash.
                if (alertList[position].type.equals("")) {
                    holder.setvicename.setText("-")
                } else{
                    holder.setvicename.setText("Vehicle Immobilizer")
                }
                // The registration number is shown by preference, and the chassis number is used
                // only when regNo is exactly empty.
                if (alertList[position].regNo.equals(""))
                {
                    holder.vehiclenumber.text = alertList[position].chassisNo
                }
                else{
                    holder.vehiclenumber.text = alertList[position].regNo
                }

                holder.insuranceViewDetails.setOnClickListener {
                    val nextDueDate1 = if (!(alertList[position].nextDueDate.isNullOrEmpty())){
                        alertList[position].nextDueDate
                    }else{
                        ""
                    }
                    // Null or empty due date and payment type are turned into empty strings, so
                    // these two extras are never null.
                    val payType = if (!(alertList[position].paymentType.isNullOrEmpty())){
                        alertList[position].paymentType
                    }else{
                        ""
                    }
                    val intent= Intent(context, ViewDetailCommercialActivity::class.java)
                    intent.putExtra("countvalue", countvalue)
                    intent.putExtra("screen","bottom")
                    intent.putExtra("HEADER_VALUE","VEHICLE IMMOBILIZER")
                    intent.putExtra("RegNo",alertList[position].regNo)
                    intent.putExtra("chassisNo",alertList[position].chassisNo)
                    intent.putExtra("policyEndDate",alertList[position].endDate.toString())
                    intent.putExtra("startDate",alertList[position].startDate.toString())
                    intent.putExtra("payType",payType)
                    intent.putExtra("nextdudate",nextDueDate1)

                    context.startActivity(intent)
                }
                // The new checked state is stored in the model before the callback runs, so the
                // listener sees up-to-date selection data when it inspects the list.
                holder.chkName.setOnClickListener {

                    if (holder.chkName.isChecked){
                        alertList[position].isSelected = true
                    }else{
                        alertList[position].isSelected = false
                    }
                    clickedPosition.onPositionClicked(position)
                }
                // Restores the checkbox from the model on every bind so that recycled rows do not
                // carry another item's state; setting isChecked here does not trigger the click
                // listener above.
                if (alertList[position].isSelected == true){
                    holder.chkName.isChecked = true
                }else{
                    holder.chkName.isChecked = false
                }
            }

        }catch (e :Exception){

        }

    }

    override fun getItemCount(): Int {
        return alertList?.size ?: 0
    }
    interface SmartSolutionInterface{
        fun onPositionClicked(position: Int)
    }
    interface Onchecked {
        fun oncheckedallitem(selectAll: Boolean )
    }
    /**
     * Turns a compact yyyyMMddHHmmss timestamp into dd/MM/yyyy using the default locale. A
     * ParseException is printed and leaves str null, so the result is null, while any other
     * exception returns "-" instead.
     */
    fun parseDatemChange(time: String?): String? {
        return try {
            val inputPattern = "yyyyMMddHHmmss"
            val outputPattern = "dd/MM/yyyy"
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
            str
        } catch (e: Exception) {
            "-"
        }
    }

}
