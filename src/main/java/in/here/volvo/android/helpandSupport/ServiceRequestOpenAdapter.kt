/*
 * Fills RecyclerView rows with open service request records, using the same item layout as the
 * closed list. For each position, onBindViewHolder copies the vehicle, model, ticket, remark and
 * category fields into the row, then marks it In Process in orange. It also turns the creation
 * timestamp into day, month name and year. Rows always read the current list reference, which
 * refreshData replaces before forcing a full redraw.
 */
package `in`.here.volvo.android.helpandSupport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseGetServiceRequest
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList

class ServiceRequestOpenAdapter(
        var context: Context,
        var listOpenserviceRequest: List<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>
) : RecyclerView.Adapter<ServiceRequestOpenAdapter.ViewHolder>() {

    /**
     * Contract for a listener that receives a row's adapter position.
     */
    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int)
    }

    override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
    ): ViewHolder {

        val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.single_service_request_item_layout, parent, false
        )
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The status text and orange color are fixed for every row; bindItem ignores its argument
        // and returns the row view.
        holder.bindItem(position).findViewById<TextView>(R.id.tvRequestServiceStatus).setText("In Process")
        holder.bindItem(position).findViewById<TextView>(R.id.tvRequestServiceStatus).setTextColor(
                ContextCompat.getColor(context, R.color.orange)
        )

        // A non-empty registration number takes priority; a null or empty one falls back to the
        // chassis number, whatever that holds.
        val vehicleNumber = if (listOpenserviceRequest[position].regNo.isNullOrEmpty().not())
            listOpenserviceRequest[position].regNo else listOpenserviceRequest[position].chassisNo

        // A missing or empty model number leaves the model cell blank.
        val model = if (listOpenserviceRequest[position].modelNo.isNullOrEmpty().not())
            listOpenserviceRequest[position].modelNo else ""

        holder.itemView.findViewById<TextView>(R.id.vehicleNumberTextView).text = vehicleNumber
        holder.itemView.findViewById<TextView>(R.id.vehicleModelTextView).text = model

        holder.itemView.findViewById<AppCompatTextView>(R.id.tvServiceId).text = listOpenserviceRequest[position].ticketNumber
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvRemarkValue).text = listOpenserviceRequest[position].remark
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvCat).text = listOpenserviceRequest[position].category
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvSubcat).text = listOpenserviceRequest[position].subCategory
        // Splitting on T drops the time of day, so only the date before the first T goes on to
        // parsing.
        val dateActual = AppHelperMethod.checkNullThenDash(listOpenserviceRequest[position].createdOn)
        val dateSp = dateActual.split("T")
        val date = dateSp[0]

        // The short month name in this pattern follows the default locale.
        val sdf = SimpleDateFormat("yyyy-MMM-dd")

        val dateString = date
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        var reportDate: String
        // The yyyy-MM-dd date is reformatted to yyyy-MMM-dd, and its dash-separated parts are
        // shown as day, month name, year. When parsing fails, the cell shows the date part before
        // T rather than the whole received string.
        try {
            reportDate = sdf.format(dateFormat.parse(dateString))
            val fullDate = reportDate.split("-")
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvServicedate).text = "" + fullDate[2] + " " + fullDate[1] + " " + fullDate[0]
        } catch (e: ParseException) {
            // an unparseable date is shown as received
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvServicedate).text = date
        }
    }

    override fun getItemCount(): Int {
        return listOpenserviceRequest.size
    }

    /**
     * A null argument throws NullPointerException; any list is adopted by reference and all rows
     * rebind.
     */
    fun refreshData(listOpenserviceRequest: ArrayList<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>?) {
        this.listOpenserviceRequest = listOpenserviceRequest!!
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }
}
