/*
 * RecyclerView adapter that shows one row per Alert, with its registration or chassis number, AMC
 * status and next due date, a selection checkbox and a link to a detail screen. onCreateViewHolder
 * inflates each row, and onBindViewHolder fills it through the views that bindItem returns. A
 * checkbox click writes isSelected back onto the Alert in alertList and then reports the row
 * position through AMCInterface. Because selection lives on the Alert objects, a recycled row
 * shows the right checkbox state again when it is rebound. refreshData swaps in a new list and
 * redraws every row.
 */
package `in`.here.volvo.android.mySubcription.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray

import `in`.here.volvo.android.R
import `in`.here.volvo.android.mySubcription.activity.ViewDetailCommercialActivity
import `in`.here.volvo.android.mySubcription.model.Alert

import kotlinx.android.synthetic.main.row_commerciall_amc.view.*

import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * countvalue is only forwarded to the detail screen, and clickedPosition receives the row position
 * after each checkbox toggle.
 */
class AMCAdapter(
    var countvalue: Int,
    var context: Context,
    var alertList: ArrayList<Alert>,
    var clickedPosition: AMCInterface,var amcFragment: Onchecked):
    RecyclerView.Adapter<AMCAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params resolve.
        val viewHolder:View = LayoutInflater.from(parent.context).inflate(R.layout.row_commerciall_amc,
            parent
            ,false)


        var radiobtnCheckbox =  viewHolder.findViewById(R.id.chkName) as CheckBox

        return ViewHolder(viewHolder)
    }

    /**
     * The list must be a java.util.ArrayList at runtime, since the cast throws for any other List
     * type. The adapter keeps the caller's list rather than a copy.
     */
    fun refreshData(list: List<Alert>) {
        this.alertList = list as java.util.ArrayList<Alert>
        notifyDataSetChanged()
    }

    class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView) {
        /**
         * position is ignored; the row root is returned so the synthetic ids such as tvRegisNo
         * resolve inside this row.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }
    interface AMCInterface{
        fun onPositionClicked(position:Int)
    }
    /**
     * Every step sits inside one try, so an exception stops the remaining steps for this row and
     * leaves it partly filled.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        try {
            // Only an exactly empty regNo falls back to chassisNo; a null regNo is not equal to ""
            // and goes to the else branch.
            if (alertList[position].regNo.equals("")){
                holder.bindItem(position).tvRegisNo.text=alertList!![position].chassisNo
            }else{
                holder.bindItem(position).tvRegisNo.text=alertList!![position].regNo
            }
            if (alertList[position].amcstatus.equals("")){
                holder.bindItem(position).tvAMCStatus.text= "            -"
            }else{
                holder.bindItem(position).tvAMCStatus.text=alertList!![position].amcstatus
            }
            if (alertList[position].nextDueDate.equals("")){
                holder.bindItem(position).tvNextDueDate.text= "            -"
            }else{
                // A value in yyyy-MM-dd form is shown as dd/MM/yyyy. An unparsable value gives
                // null from parseDateChange, which shows as empty text.
                holder.bindItem(position).tvNextDueDate.text=parseDateChange(alertList!![position].nextDueDate)
            }


            // The listener captures the position from bind time and reads that Alert when the link
            // is clicked.
            holder.bindItem(position).tvViewDetail.setOnClickListener {
                try {
                    var intent= Intent(context,ViewDetailCommercialActivity::class.java)
                    intent.putExtra("countvalue",countvalue)
                    intent.putExtra("screen", "bottom")
                    intent.putExtra("HEADER_VALUE", "AMC")
                    // Falls back to chassisNo when regNo is null or empty, matching the row.
                    intent.putExtra("RegNo",if (alertList[position].regNo.isNullOrEmpty()) alertList[position].chassisNo else alertList[position].regNo)
                    intent.putExtra("modelNo",alertList[position].modelNo)
                    intent.putExtra("amcStartDate",alertList[position].amcStartDate)
                    intent.putExtra("amcStartDate",alertList[position].amcStartDate)
                    intent.putExtra("amcExpireDate",alertList[position].amcExpiryDate)
                    intent.putExtra("paymentType",alertList[position].paymentType)
                    intent.putExtra("paymentFrequency",alertList[position].paymentFrequency)
                    intent.putExtra("nextPayableAmount",alertList[position].nextPayableAmount)
                    intent.putExtra("nextDueDate",alertList[position].nextDueDate)
                    intent.putExtra("amcstatus",alertList[position].amcstatus)
                    intent.putExtra("amcType",alertList[position].amcType)
                    intent.putExtra("invoiceNo",alertList[position].invoiceNo)
                    var s = GsonBuilder().create()
                    // Extras take strings, so invoiceDetails travels as JSON text. If it does not
                    // serialize to an array, an empty array is sent instead.
                    var tree = s.toJsonTree(alertList[position].invoiceDetails)
                    var json1 = if (tree.isJsonArray) tree.asJsonArray else JsonArray()
                    intent.putExtra("invoiceDetail",json1.toString())
                    context.startActivity(intent)

                }catch (e:Exception){

                }

            }

            try {
                // A click has already toggled the box, so isChecked holds the new state that is
                // copied to the model before the callback fires.
                holder.bindItem(position).findViewById<CheckBox>(R.id.chkName).setOnClickListener {
                    try {
                        if (holder.bindItem(position).findViewById<CheckBox>(R.id.chkName).isChecked) {
                            alertList?.get(position)?.isSelected = true
                        } else {
                            alertList?.get(position)?.isSelected = false
                        }
                        clickedPosition?.onPositionClicked(position)

                    }catch (e:Exception){

                    }

                }
            }catch (e:Exception){

            }
            // This runs after the listener is set; setting isChecked in code does not fire an
            // OnClickListener, so rebinding never reports a click.
            if (alertList[position].isSelected){
                holder.bindItem(position).chkName.isChecked=true
            }else{
                holder.bindItem(position).chkName.isChecked=false
            }

        }catch (e:Exception) {
        }
    }

    /**
     * The size of the current alertList; it changes only when refreshData replaces the list.
     */
    override fun getItemCount(): Int {
       return alertList.size
    }

    /**
     * Single-method callback that carries a select-all flag.
     */
    interface Onchecked {
        fun oncheckedallitem(selectAll: Boolean)
    }
    // Converts "yyyy-MM-dd" to "dd/MM/yyyy"; null if unparsable
    fun parseDateChange(time: String?): String? {
        // A ParseException returns null. Other exceptions return "-", such as a null time that
        // makes parse throw.
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd")
            val outputFormat = SimpleDateFormat("dd/MM/yyyy")
            var str: String? = null
            try {
                str = outputFormat.format(inputFormat.parse(time))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return str
        } catch (e: Exception) {
            return "-"
        }
    }


}
