/*
 * Binds a list of Alert records into RecyclerView rows inflated from a card layout, showing each
 * alert's subtype and an expiry status worked out from its date. onBindViewHolder parses alertDate
 * with the yyyyMMddHHmmss pattern and compares it with the current time, cut down to whole
 * seconds. It then picks one of three states: expired, expiring within ten days, or valid until a
 * formatted date. A tap on the status text passes the row's position, subtype, registration number
 * and chassis number to the Clickinterface supplied at construction.
 */
package `in`.here.volvo.android.manageFleet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.manageFleet.model.Alert

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

class SoftOfferAdapter(
    private val context: Context,
    private val alertsList: List<Alert>,
    private val clickOnPosition: Clickinterface
) : RecyclerView.Adapter<SoftOfferAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.card_vd_softoffer_five, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int,

    ) {
        // An empty or malformed alertDate makes parse throw; the exception is logged, the row's
        // status is cleared and the rest of this row's binding, including the click listener, is
        // skipped.
        try {

            // If the position is outside the list, nothing is bound and the row keeps whatever a
            // recycled view last showed.
            if (position < alertsList.size) {
                val data = alertsList[position]
                val view = holder.bindItem()
                val serviceName = view.findViewById<TextView>(R.id.titleValue)
                serviceName.text = data.alertSubType ?: ""

                val endDate: String = data.alertDate ?: ""
                val dateFormatData = "yyyyMMddHHmmss"
                val dateFormatUI = "dd MMM yyyy"
                //parse the date into another format
                val inputFormat = SimpleDateFormat(dateFormatData, Locale.getDefault())
                val outputFormat = SimpleDateFormat(dateFormatUI, Locale.getDefault())
                val end = inputFormat.parse(endDate)

                val currentDate = Calendar.getInstance().time
                val inputDateFormat = dateFormatData
                val inputFormat2 = SimpleDateFormat(inputDateFormat, Locale.getDefault())
                // Formatting the current time and parsing it back drops the milliseconds, so both
                // dates are compared at whole-second precision.
                val curDate = inputFormat2.parse(inputFormat2.format(currentDate))


                if (curDate != null && end != null) {
                    view.findViewById<TextView>(R.id.statusText).visibility = View.VISIBLE

                    // A date equal to now counts as expired, as does any earlier date.
                    if (curDate.compareTo(end) >= 0) {
                        view.findViewById<TextView>(R.id.titleStatusValue).text = "Expired"
                        view.findViewById<ImageView>(R.id.statusImage)
                            .setImageResource(R.drawable.invalid)
                        view.findViewById<TextView>(R.id.statusText).text =
                            view.context.resources.getString(R.string.renew)
                    } else {
                        // In this branch end is later than curDate, so diff is always positive.
                        val diff = end.time - curDate.time
                        // milliseconds per day
                        val daysCount = abs(diff) / 86400000

                        val f = 10f
                        val fFtLyCount = daysCount.toFloat()
                        // Integer division truncates to whole days: 900,000,000 ms is 10.4 days,
                        // which gives 10 and the expiring branch, while 950,400,000 ms gives 11
                        // and the valid branch.
                        if (fFtLyCount <= f) {
                            view.findViewById<TextView>(R.id.titleStatusValue).text =
                                "Expiring in : $daysCount days"
                            view.findViewById<ImageView>(R.id.statusImage)
                                .setImageResource(R.drawable.soft_offer_alert_icon)
                            view.findViewById<TextView>(R.id.statusText).text =
                                view.context.resources.getString(R.string.renew)
                        } else {
                            // Only the valid state hides the status text; the other two states
                            // show it with the renew label.
                            view.findViewById<TextView>(R.id.statusText).visibility =
                                View.GONE
                            view.findViewById<TextView>(R.id.titleStatusValue).text =
                                "Valid Upto : ${outputFormat.format(end!!)}"
                            view.findViewById<ImageView>(R.id.statusImage)
                                .setImageResource(R.drawable.tick_green)
                        }
                    }

                }

                // The listener is set again on every bind, which replaces any listener left on a
                // recycled view.
                view.findViewById<TextView>(R.id.statusText).setOnClickListener {
                    clickOnPosition.onPositionTextClicked(
                        position,
                        data.alertSubType ?: "",
                        data.regNo ?: "",
                        data.chassisNo ?: ""
                    )

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // These resets clear the status views so that a recycled row does not keep a previous
            // alert's state.
            holder.itemView.findViewById<TextView>(R.id.titleStatusValue).text = ""
            holder.itemView.findViewById<ImageView>(R.id.statusImage).setImageDrawable(null)
            holder.itemView.findViewById<TextView>(R.id.statusText).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.statusText).setOnClickListener(null)
        }

    }

    /**
     * The owner of the adapter implements this to receive taps on a row's status text.
     */
    interface Clickinterface {

        fun onPositionTextClicked(position: Int, cat: String, regNumber: String, chassyNo: String)
    }

    override fun getItemCount(): Int {
        return alertsList.size
    }

    // Holds the item view
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(): View {
            return itemView
        }
    }
}
