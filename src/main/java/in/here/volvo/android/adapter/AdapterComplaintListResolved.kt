/*
 * Binds resolved complaints to card_complaint_resolved rows and opens ComplaintStatusActivity when
 * a row is tapped. Each bind works out a display registration number, reformats the creation
 * timestamp and fills the text fields from the Complaint at that position. The intent carries the
 * complaint id, the registration and chassis numbers and the host activity's countvalue.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.complain.ComplaintListActivity
import `in`.here.volvo.android.complain.ComplaintStatusActivity
import `in`.here.volvo.android.model.ResponseComplaintList
import java.text.ParseException
import java.text.SimpleDateFormat

class AdapterComplaintListResolved(val context: Context?, val list: List<ResponseComplaintList.ResponseObject.Complaint>): RecyclerView.Adapter<AdapterComplaintListResolved.ViewHolder>() {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.card_complaint_resolved,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var regno: String
        // A null, empty or literal "null" registration number is shown as "-". This value is used
        // only for the row text.
        regno = if (list.get(position).vehicleRegNo.isNullOrEmpty() || list.get(position).vehicleRegNo =="null"){
            "-"
        }else{
            (list.get(position).vehicleRegNo!!)

        }

       holder.itemView.setOnClickListener {
            var intent = Intent(context,ComplaintStatusActivity::class.java)
            intent.putExtra("compId",list.get(position).complaintId)
            // Sends the unmodified vehicleRegNo, which may be null or "null", not the "-" shown in
            // the row.
            intent.putExtra("resgistrno",list.get(position).vehicleRegNo)
            intent.putExtra("chassyno",list.get(position).chassisNo)
           // The adapter must be built with a ComplaintListActivity as its context. Any other
           // Context, or null, makes this cast throw on tap.
           val complaintActivity = context as ComplaintListActivity
           intent.putExtra("countvalue",complaintActivity.countvalue)
           complaintActivity.startActivity(intent)

        }

        // Cleared first so a recycled row never keeps an earlier complaint's date when this one
        // has no "T" or fails to parse.
        holder.itemView.findViewById<AppCompatTextView>(R.id.resolvedDate).setText("")
        if (!list.get(position).createdOn.isNullOrEmpty() && list.get(position).createdOn.contains("T")){

             // Only the part before "T" is used. It is parsed as yyyy-MM-dd, reformatted as
             // yyyy-MMM-dd with the month abbreviated in the default locale, then split on "-" and
             // shown as "dd MMM, yyyy". A ParseException leaves the date blank.
             val createdOn = list.get(position).createdOn.split("T")
            val createdDate = createdOn[0]
            val localFormatter1 = SimpleDateFormat("yyyy-MMM-dd")
            val yearMonthFormat = SimpleDateFormat("yyyy-MM-dd")
            try {
                val dateObject = yearMonthFormat.parse(createdDate)
                val date = localFormatter1.format(dateObject)
                val dateArray = date.split("-")
                val year = dateArray.get(0)
                val month = dateArray.get(1)
                val day = dateArray.get(2)
                holder.itemView.findViewById<AppCompatTextView>(R.id.resolvedDate).setText("$day $month, $year")
            } catch (e: ParseException) {

            }
        }
        holder.itemView.findViewById<AppCompatTextView>(R.id.veh_no_tv).setText(regno)
        holder.itemView.findViewById<AppCompatTextView>(R.id.pro_tv).setText(list.get(position).chassisNo)
        holder.itemView.findViewById<AppCompatTextView>(R.id.complaintId).setText(list.get(position).complaintId)
        // Resolved rows show category1 and category2, not the description fields used for pending
        // rows.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvcat).setText(list.get(position).category1)
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvSubcat).setText(list.get(position).category2)
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvRemark).setText(list.get(position).complaintRemarks)

    }


    class ViewHolder(view: View): RecyclerView.ViewHolder(view)

}
