/*
 * Renders a vertical timeline of support-ticket history entries, one ServiceRequestHistory per
 * row, and also holds a helper that turns a date-"T"-time timestamp into month-first text with a
 * 12-hour clock. onBindViewHolder first fills the row texts, using "-" for missing values. It then
 * styles the row from its status, gives the last row a boxed highlight and hides the divider above
 * the first row. Styling depends on the row's position as well as on its item, so the last-row and
 * first-row branches each have an opposite branch that undoes their changes on recycled views.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import kotlinx.android.synthetic.main.single_ticket_item_layout.view.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class AdapetTicketStatus(val context: Context?, val ticketstuasList: ArrayList<`in`.here.volvo.android.helpandSupport.model.ServiceRequestHistory>) : RecyclerView.Adapter<AdapetTicketStatus.ViewHolder>() {

    class ViewHolder(view: View) :  RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.single_ticket_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ticketstuasList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The title is the literal "Case Update 0" followed by the one-based index, so position 0
        // reads "Case Update 01" and position 2 reads "Case Update 03".
        holder.itemView.tvcatOfTicket.text = "Case Update 0"+ (position+1)

        // createdOn is formatted through DateTimeUtils; a null value shows "-" instead.
        if (ticketstuasList[position].createdOn!=null){
            holder.itemView.tv_dateAndTimeTicket.text = DateTimeUtils.timestampToDateTimeCustomMonthFirstWithoutSec(ticketstuasList[position].createdOn!!)
        }else{
            holder.itemView.tv_dateAndTimeTicket.text = "-"
        }

        // A status of "Open" or "open" is shown as "New" in both status views, any other value is
        // shown unchanged, and null shows "-". The raw value is compared here without trimming,
        // unlike the styling switch below.
        if (ticketstuasList[position].status != null) {
            if (ticketstuasList[position].status == "Open" || ticketstuasList[position].status == "open") {
                holder.itemView.tv_statusTicket.text = "New"

                holder.itemView.tvRequestServiceStatusTicket.text =
                    "New"
            }else{

                holder.itemView.tv_statusTicket.text =
                    ticketstuasList[position].status

                holder.itemView.tvRequestServiceStatusTicket.text =
                    ticketstuasList[position].status!!


            }

        }else{
            holder.itemView.tv_statusTicket.text = "-"
            holder.itemView.tvRequestServiceStatusTicket.text = "-"
        }

        if (ticketstuasList[position].remarks!=null){
            holder.itemView.tv_remarkTicket.text = ticketstuasList[position].remarks
        }else{
            holder.itemView.tv_remarkTicket.text = "-"
        }


        // Picks the icon, the timeline line and the badge colours from the trimmed status. A null
        // status becomes the string "null" through toString() and falls into the else branch. So
        // does any status not listed here, including "On Hold" and "on hold", which only the
        // last-row switch accepts.
        when (ticketstuasList[position].status?.trim().toString()) {

            "Open" , "open" -> {
                holder.itemView.ivStatus.setBackgroundResource(R.drawable.image_new)
                holder.itemView.view_Vertical.setBackgroundResource(R.drawable.bg_dotted_line_open)
                holder.itemView.tvRequestServiceStatusTicket.setBackgroundResource(R.drawable.gradient_open_type)
                // Context.getColor(int) needs API 23, so on older devices the badge keeps its
                // current text colour. A null context also skips the colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    context?.let { holder.itemView.tvRequestServiceStatusTicket.setTextColor(it.getColor(R.color.red)) }
                }
            }
            "In Progress" , "in progress"-> {
                holder.itemView.view_Vertical.setBackgroundResource(R.drawable.bg_dotted_line_inprogress)

                holder.itemView.ivStatus.setBackgroundResource(R.drawable.image_in_pro)
                holder.itemView.tvRequestServiceStatusTicket.setBackgroundResource(R.drawable.gradient_in_progress_type)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    context?.let { holder.itemView.tvRequestServiceStatusTicket.setTextColor(it.getColor(R.color.green)) }
                }

            }
            "Hold" -> {
                holder.itemView.view_Vertical.setBackgroundResource(R.drawable.bg_dotted_line_hold)
                holder.itemView.ivStatus.setBackgroundResource(R.drawable.image_hold)
                holder.itemView.tvRequestServiceStatusTicket.setBackgroundResource(R.drawable.gradient_hold_type)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    context?.let { holder.itemView.tvRequestServiceStatusTicket.setTextColor(it.getColor(R.color.colorGearUtilize)) }
                }

            }
            "closed" , "Closed"-> {

                holder.itemView.view_Vertical.setBackgroundResource(R.drawable.bg_dotted_line_closed)
                holder.itemView.ivStatus.setBackgroundResource(R.drawable.image_closs)
                holder.itemView.tvRequestServiceStatusTicket.setBackgroundResource(R.drawable.gradient_close_type)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    context?.let { holder.itemView.tvRequestServiceStatusTicket.setTextColor(it.getColor(R.color.color_A7AABE)) }
                }

            }
            "Reopen", "reopen" -> {
                holder.itemView.view_Vertical.setBackgroundResource(R.drawable.bg_dotted_line_reopen)
                holder.itemView.tvRequestServiceStatusTicket.setBackgroundResource(R.drawable.gradient_reopen_type)
                holder.itemView.ivStatus.setBackgroundResource(R.drawable.image_reopen)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    context?.let { holder.itemView.tvRequestServiceStatusTicket.setTextColor(it.getColor(R.color.colorLevel2)) }
                }
            }
            else -> {
                // Unlisted statuses clear the icon and badge backgrounds and draw the timeline
                // line in the plain divider colour.
                holder.itemView.ivStatus.setBackgroundResource(0)
                holder.itemView.view_Vertical.setBackgroundResource(R.color.divider_color)
                holder.itemView.tvRequestServiceStatusTicket.setBackgroundResource(0)
            }
        }


        // Only the last entry gets the bottom marker view_Last and a tinted box behind the row,
        // coloured by its status.
        if (position == ticketstuasList.size-1){
            holder.itemView.view_Last.visibility = View.VISIBLE

            // Matching differs from the switch above: three spellings of hold are accepted here.
            // Reopen, null and every other value fall to the else branch and get the reopen box
            // and colour.
            when (ticketstuasList[position].status?.trim().toString()) {
                "Open", "open" -> {
                    holder.itemView.mainUpperLay.setBackgroundResource(R.drawable.gradient_one_box)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        context?.let { holder.itemView.tvcatOfTicket.setTextColor(it.getColor(R.color.red)) }
                    }
                }
                "In Progress" , "in progress"-> {
                    holder.itemView.mainUpperLay.setBackgroundResource(R.drawable.gradient_in_progress_box)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        context?.let { holder.itemView.tvcatOfTicket.setTextColor(it.getColor(R.color.green)) }
                    }


                }
                "on hold" , "Hold" , "On Hold"-> {
                    holder.itemView.mainUpperLay.setBackgroundResource(R.drawable.gradient_hold_box)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        context?.let { holder.itemView.tvcatOfTicket.setTextColor(it.getColor(R.color.hold_clr)) }
                    }
                }
                "closed" , "Closed"-> {
                    holder.itemView.mainUpperLay.setBackgroundResource(R.drawable.gradient_close_box)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        context?.let { holder.itemView.tvcatOfTicket.setTextColor(it.getColor(R.color.color_A7AABE)) }
                    }
                }

                else -> {
                    holder.itemView.mainUpperLay.setBackgroundResource(R.drawable.gradient_reopen_box)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        context?.let { holder.itemView.tvcatOfTicket.setTextColor(it.getColor(R.color.colorLevel2)) }
                    }


                }
            }


        }else{

            // Non-last rows undo the highlight. RecyclerView reuses views, so a view that was
            // bound as the last row would otherwise keep view_Last, the box and the title colour.
            holder.itemView.view_Last.visibility = View.GONE
            holder.itemView.mainUpperLay.setBackgroundResource(0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context?.let { holder.itemView.tvcatOfTicket.setTextColor(it.getColor(R.color.grey_commercial)) }
            }
        }




        // The first entry has no divider above it; every other row shows one.
        if (position == 0){
            holder.itemView.view_divider.visibility = View.GONE
        }else{
            holder.itemView.view_divider.visibility = View.VISIBLE
        }


    }


    /**
     * Formats a timestamp made of a date, "T" and a time with milliseconds and zone offset. The
     * result is a month abbreviation, a zero-padded day, the year and a 12-hour time with AM or
     * PM. Null, empty or the literal text "null" give "". The input must contain "T", and both
     * halves must parse with format1 and format3. Those parses run outside the try, so a failure
     * there leaves this method as an exception. A ParseException inside the try instead gives "".
     */
    @Throws(ParseException::class)
    fun timestampToDateTimeCustomWithoutSecondsAndYearUni(dateTime : String? ):String {
        if(! dateTime.isNullOrEmpty() && dateTime !="null") {
            var validDates = dateTime

            val format1 = SimpleDateFormat("yyyy-MM-dd")
            val format2 = SimpleDateFormat("dd MMM yyyy")
            val format3 = SimpleDateFormat("hh:mm:ss.SSSZ")
            val format4 = SimpleDateFormat("hh:mm aa")
            var outputDate : Date
            var outputTime : Date

            var date : String

            var strNewValidDatetime : String = ""

            val split =  validDates!!.split("T")

            outputDate = format1.parse(split[0])
            outputTime = format3.parse(split[1])

            date = format2.format(outputDate).toString()

            strNewValidDatetime = format4.format(outputTime).toString()

            var finalDate  : String
            var month = ""
            var day = ""
            var year = ""
            var hour = ""
            var min = ""
            var sec = ""
            try {
                // The whole string is parsed again and read back through a Calendar in the default
                // time zone, so the printed fields are local time rather than the offset written
                // in the input.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss.SSSZ")
                val d = sdf.parse(dateTime).getTime()

                val date = Date(d)
                val cal = Calendar.getInstance()
                cal.time = date
                year = cal.get(Calendar.YEAR).toString() + ""//yyyy
                // Calendar.MONTH is zero-based, so January reaches getMonthStringAbbrivation as 0.
                month = cal.get(Calendar.MONTH).toString() + ""//MM
                day = cal.get(Calendar.DAY_OF_MONTH).toString() + ""//dd
                hour = cal.get(Calendar.HOUR_OF_DAY).toString() + ""//HH
                min = cal.get(Calendar.MINUTE).toString() + ""//mm
                sec = cal.get(Calendar.SECOND).toString() + ""//ss

                var am_pm = ""

                if (cal.get(Calendar.AM_PM) === 0)
                    am_pm = "" + "AM"
                else
                    am_pm = "" + "PM"

                // Pads single-digit days: day 7 gives 7 / 10 == 0 and becomes "07", while day 17
                // stays as it is.
                if (day.toInt() / 10 == 0)
                    day = "0$day"

                val h = hour.toInt()


                // Converts the 24-hour value to 12-hour form: 13 becomes 1 and 23 becomes 11,
                // while 12 and 0 stay unchanged.
                if (h > 12)
                    hour = (h - 12).toString()

                // Hour "0" is printed as 12, and a single digit such as 1 (from 13:00) is printed
                // as "01". The two-digit hours 10 to 12 go through getZeroPreceddedIfSingleDigit.
                // For 13:05 the time part reads ", 01:", then the minute text, then " PM".
                if (hour == "0")
                    finalDate = DateTimeUtils.getMonthStringAbbrivation(month.toInt()) + " " + day  + ", " + year + ", 12:" + VECVTextUtils.getZeroPreceddedIfSingleDigit(min.toInt()) + " " + am_pm
                else if (hour.length == 1)
                    finalDate = DateTimeUtils.getMonthStringAbbrivation(month.toInt()) + " " + day  + ", " + year + ", 0" + hour +":" + VECVTextUtils.getZeroPreceddedIfSingleDigit(min.toInt()) + " " + am_pm
                else
                    finalDate = DateTimeUtils.getMonthStringAbbrivation(month.toInt()) + " " + day  + ", " + year + ", " + VECVTextUtils.getZeroPreceddedIfSingleDigit(hour.toInt()) + ":" + VECVTextUtils.getZeroPreceddedIfSingleDigit(min.toInt()) + " " + am_pm

            } catch (e: ParseException) {
                // A parse failure of the whole string is logged and turns into an empty result
                // instead of an exception.
                e.printStackTrace()

                finalDate = ""
            }

            return finalDate
        }else{
            return "" }

    }



}
