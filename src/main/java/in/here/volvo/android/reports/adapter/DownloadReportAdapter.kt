/*
 * Lists generated reports as rows with a name, a formatted creation time and a download icon. A
 * null list gives zero rows, and positions outside the list bind nothing instead of failing.
 * Tapping the icon swaps it for a progress bar and passes the report id and both views to
 * CallbackListener. The listener then has to restore those views when the download ends.
 */
package `in`.here.volvo.android.reports.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.reports.modal.responseModal.Report
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class  DownloadReportAdapter(private val context: Activity, private val reportList: List<Report>?, private val listener: CallbackListener) : RecyclerView.Adapter<DownloadReportAdapter.MyViewHolder>() {


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface CallbackListener{
        fun downloadReport(id: String,ivImage: ImageView,progress: ProgressBar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_download_report, parent, false)
        return MyViewHolder(view)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // getOrNull skips binding for positions outside the list.
        reportList?.getOrNull(position)?.let { report ->

            val name = report.reportFor ?: "-"
            // createdOn goes through toString, so a null value becomes text that fails parsing and
            // is shown as "Invalid Date".
            val date = report.createdOn

            holder.itemView.findViewById<AppCompatTextView>(R.id.tvReportName).text = name
            try {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvDate).text = convertDateTimeFormat(date.toString())
            }catch (e:Exception){  e.printStackTrace()
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvDate).text = "-"
            }


            // The icon and progress bar are handed to the listener so it can switch them back once
            // the download finishes.
            holder.itemView.findViewById<ImageView>(R.id.ivDownload).setOnClickListener {
                holder.itemView.findViewById<ImageView>(R.id.ivDownload).visibility = View.GONE
                holder.itemView.findViewById<ProgressBar>(R.id.pdDownload).visibility = View.VISIBLE
                try {
                    // A missing reportId is sent as an empty string.
                    listener.downloadReport(report.reportId?.toString()?: "", holder.itemView.findViewById<ImageView>(R.id.ivDownload), holder.itemView.findViewById<ProgressBar>(R.id.pdDownload))
                }catch (e:Exception){
                    // Only an exception thrown synchronously by the listener restores the icon
                    // here.
                    e.printStackTrace()
                    holder.itemView.findViewById<ImageView>(R.id.ivDownload).visibility = View.VISIBLE
                    holder.itemView.findViewById<ProgressBar>(R.id.pdDownload).visibility = View.GONE
                }

            }



        }
    }

    override fun getItemCount(): Int {
        return reportList?.size ?: 0
    }

    /**
     * Parses a timestamp with milliseconds and a numeric offset such as +0530, then renders it as
     * full month name, two-digit day, year and 12-hour time with AM/PM in the US locale, using the
     * device's default time zone for output. Any parse failure or null result returns "Invalid
     * Date", so this method does not throw on bad input.
     */
    private fun convertDateTimeFormat(inputDateTime: String?): String {
        try {
            // Parse the input date time string
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            inputFormat.timeZone = TimeZone.getTimeZone("IST") // Set input timezone

            // Define the output date time format
            val outputFormat = SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.US)

            // Parse the input date time string to a Date object
            val date: Date? = inputFormat.parse(inputDateTime)

            // Format the Date object to the desired output format
            return date?.let { outputFormat.format(it) } ?: "Invalid Date"
        } catch (e: Exception) {
            // Handle parsing or formatting errors
            e.printStackTrace()
            return "Invalid Date"
        }
    }


}
