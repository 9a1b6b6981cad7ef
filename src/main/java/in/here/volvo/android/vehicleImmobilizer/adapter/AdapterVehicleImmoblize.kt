/*
 * Binds a list of vehicle immobilize status records into RecyclerView cards and sends two kinds of
 * taps out of each card. A tap on the action area hands the row's status, chassis number and the
 * whole list to a ClickedPositionInterface callback, but only while imobilizeCommandTrigger is 0.
 * A tap on the details area saves identifiers through SharedPreferenceUtils and opens
 * ActivityTrackVehicleDetails with the record as an extra. The list can be replaced or extended
 * from outside, and each change is followed by a full redraw. Helper methods turn compact
 * timestamps or epoch milliseconds into display strings and reverse-geocode coordinates into an
 * address line.
 */
package `in`.here.volvo.android.vehicleImmobilizer.adapter

import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.trackfleet.ActivityTrackVehicleDetails
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.VehicleImmobilizeStatu

import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The list is held by reference, so refreshDataPagging appends to whatever list was passed here or
 * to refreshData.
 */
class AdapterVehicleImmoblize(
    var context: Context,
    var detailViewList: ArrayList<VehicleImmobilizeStatu>,
    var clickedPosition: ClickedPositionInterface
) :androidx.recyclerview.widget.RecyclerView.Adapter<AdapterVehicleImmoblize.ViewHolder>() {


    /**
     * Created in onCreateViewHolder. The details click handler dereferences it with !!, which
     * holds because a card can only be tapped after a view holder exists.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Shared by all rows and overwritten on each details tap with the label of the tapped row.
     */
    var header=""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mPref = SharedPreferenceUtils(context)
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.card_immoblizevehicle, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The title falls back to the chassis number when there is no registration number.
        if (detailViewList[position].regNo.isNullOrEmpty()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvRegNo).setText(detailViewList[position].chassisNo)

        }else
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvRegNo).setText(detailViewList[position].regNo)
        // The action label is the status text followed by " VEHICLE".
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvVehicleImmmobilizeAction).setText(detailViewList[position].immobilizeStatus+" VEHICLE")

        if (detailViewList[position].address.isNullOrEmpty()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvlocation).setText("-")
        }else
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvlocation).setText(detailViewList[position].address)

        // lastUpdated is a Long holding yyyyMMddHHmmss digits, and a null or 0 value shows "NA".
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvdateTime).setText(timeStampTo_DateTimeCustom(detailViewList[position].lastUpdated))

        // A trigger of 0 draws the action as active, with a red border and theme red text. Any
        // other value uses the faded style, which matches the click guard below.
        if (detailViewList[position].imobilizeCommandTrigger==0) {

            (holder.itemView.findViewById<LinearLayout>(R.id.rlaction)).setBackgroundResource(R.drawable.rect_red_bordered)
            (holder.itemView.findViewById<AppCompatTextView>(R.id.tvVehicleImmmobilizeAction)).setTextColor(context.resources.getColor(R.color.theme_red));
        }else{
            (holder.itemView.findViewById<LinearLayout>(R.id.rlaction)).setBackgroundResource(R.drawable.rect_red_border_dis)
            (holder.itemView.findViewById<AppCompatTextView>(R.id.tvVehicleImmmobilizeAction)).setTextColor(context.resources.getColor(R.color.colorfadedred));

        }

        holder.itemView.findViewById<LinearLayout>(R.id.rlaction).setOnClickListener {
            // Taps are ignored unless the trigger is 0, so a row whose command has already been
            // triggered cannot send another.
            if (detailViewList[position].imobilizeCommandTrigger==0) {
                clickedPosition.onPositionClicked(
                    position,
                    detailViewList[position].immobilizeStatus,
                    detailViewList[position].chassisNo,
                    detailViewList
                )
            }

        }


        holder.itemView.findViewById<RelativeLayout>(R.id.rlviewDetails).setOnClickListener(View.OnClickListener {
            val intent = Intent(context, ActivityTrackVehicleDetails::class.java)

            // Uses the same fallback as the title: the chassis number when the registration number
            // is null or empty.
            if(detailViewList[position].regNo.isNullOrEmpty())
                header= detailViewList[position].chassisNo
            else
                header= detailViewList[position].regNo!!

            // Stored before the activity starts, so the details screen can read "vechicleId" and
            // "chasisNo" from preferences as well as from the intent extras.
            mPref!!.putString("vechicleId", header)
            mPref!!.putString("chasisNo", detailViewList[position].chassisNo)

            intent.putExtra("HEADER_VALUE",header )
            intent.putExtra("PAGE","Mobilzee")
            intent.putExtra("KEY_REGISTRATION_NO", detailViewList[position].regNo)
            intent.putExtra("KEY_CHASSIS_NO",detailViewList[position].chassisNo)
            // Passes the whole record as an extra, which requires VehicleImmobilizeStatu to be
            // Parcelable or Serializable for this putExtra overload to compile.
            intent.putExtra("KEY_DATA", detailViewList[position])
            context.startActivity(intent)
        })


    }

    override fun getItemCount(): Int {
        return detailViewList.size
    }

    class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        /**
         * Returns the item view and does not use position.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    /**
     * Implemented by the owner of the adapter to act on a tapped action. statusList is the
     * adapter's current list.
     */
    interface ClickedPositionInterface {
        fun onPositionClicked(
            position: Int,
            status: String,
            chassis: String,
            statusList: ArrayList<VehicleImmobilizeStatu>?
        )


    }

    /**
     * Replaces the list reference and redraws every row. A null argument throws
     * NullPointerException through !!.
     */
    fun refreshData(statusList: ArrayList<VehicleImmobilizeStatu>?) {
        detailViewList = statusList!!
        notifyDataSetChanged()
    }

    /**
     * Appends another page to the current list in place and redraws all rows. A null argument
     * throws through !!.
     */
    fun refreshDataPagging(statusList: ArrayList<VehicleImmobilizeStatu>?) {
        detailViewList.addAll(statusList!!)
        notifyDataSetChanged()
    }

    /**
     * Null, empty or the literal "null" returns "". Otherwise the input is parsed as
     * yyyyMMddHHmmss and the output is "<month abbr> dd, yyyy, hh:mm AM/PM". An unparseable value
     * logs and returns "".
     */
    fun timestampToDateTimeCustomWithoutSecondsAndYear(dateTime: String?): String {

        if (!dateTime.isNullOrEmpty() && dateTime.toString() !="null") {

            val DATE_FORMAT = "yyyy-MM-dd"
            val TIME_FORMAT = "hh:mm:ss.SSSZ"
            val dateFormat = SimpleDateFormat(DATE_FORMAT)
            val timeFormat = SimpleDateFormat(TIME_FORMAT)

            val dateandTime = dateTime.split("T")

            try {
                val f = SimpleDateFormat("yyyyMMddHHmmss")
                val date = f.parse(dateTime)
                val timeInmillies = date.time
                val d = Date(timeInmillies)

                val cal = Calendar.getInstance()
                cal.time = d
                val year = cal.get(Calendar.YEAR)
                val month = cal.get(Calendar.MONTH)
                val day = cal.get(Calendar.DAY_OF_MONTH)
                var hr = cal.get(Calendar.HOUR_OF_DAY)
                val minute = cal.get(Calendar.MINUTE)
                val second = cal.get(Calendar.SECOND)
                val ap = cal.get(Calendar.AM_PM)

                var amPm = ""
                if (ap == 0) {
                    amPm = "" + "AM"
                } else {
                    amPm = "" + "PM"
                }

                // Zero-pads the day of month, e.g. 7 becomes "07" because 7 / 10 == 0.
                var str: String
                str = "" + day
                if (day / 10 == 0) {
                    str = "0$day"
                }


                // Converts to 12-hour form: 15 becomes 3, 12 stays 12 for noon, and 0 is handled
                // below.
                if (hr > 12) {
                    hr = hr - 12
                }
                // Hour 0 is printed as 12, e.g. 00:05 yields "12:05 AM".
                if (hr == 0) {
                    return (DateTimeUtils.getMonthStringAbbrivation(month) + " " + str + ", " + year) + ", 12:" + "" + VECVTextUtils.getZeroPreceddedIfSingleDigit(
                        minute
                    ) + " " + amPm
                } else if (hr.toString().length == 1) {
                    // Single-digit hours get a leading zero, e.g. 3 yields "03".
                    return (DateTimeUtils.getMonthStringAbbrivation(month) + " " + str + ", " + year) + ", 0" + hr + ":" + VECVTextUtils.getZeroPreceddedIfSingleDigit(
                        minute
                    ) + " " + amPm
                } else {
                    return (DateTimeUtils.getMonthStringAbbrivation(month) + " " + str + ", " + year) + ", " + VECVTextUtils.getZeroPreceddedIfSingleDigit(
                        hr
                    ) + ":" + VECVTextUtils.getZeroPreceddedIfSingleDigit(
                        minute
                    ) + " " + amPm
                }


            } catch (e: ParseException) {
                e.printStackTrace()

                return ""
            }


        }
        else
            return ""
    }

    /**
     * Reads the input as epoch milliseconds and returns "dd <month abbr> yyyy" in the default time
     * zone. Every hour branch builds the same date-only string. Null, empty or "null" input
     * returns "".
     */
    fun timestampToDateTimeCustomWithoutSecondsAndYearUni(dateTime: String?): String {

        if (!dateTime.isNullOrEmpty() && dateTime.toString() !="null") {

            try {
                val milisecond = dateTime.toLong()
                val date = Date(milisecond)
                val cal = Calendar.getInstance()
                cal.time = date
                val year = cal.get(Calendar.YEAR)
                val month = cal.get(Calendar.MONTH)
                val day = cal.get(Calendar.DAY_OF_MONTH)
                var hr = cal.get(Calendar.HOUR_OF_DAY)
                val minute = cal.get(Calendar.MINUTE)

                val ap = cal.get(Calendar.AM_PM)

                var amPm = ""
                if (ap == 0) {
                    amPm = "" + "AM"
                } else {
                    amPm = "" + "PM"
                }

                var str: String
                str = "" + day
                // Zero-pads the day, e.g. 4 becomes "04".
                if (day / 10 == 0) {
                    str = "0$day"
                }


                if (hr > 12) {
                    hr = hr - 12
                }
                if (hr == 0) {
                    return  str + " "+ DateTimeUtils.getMonthStringAbbrivation(month) +" "+ year
                } else if (hr.toString().length == 1) {
                    return str +" "+ DateTimeUtils.getMonthStringAbbrivation(month)+" "+ year


                } else {
                    return  str+ " " + DateTimeUtils.getMonthStringAbbrivation(month)+" "+ year


                }


            } catch (e: ParseException) {
                e.printStackTrace()

                return ""
            }


        }
        else
            return ""
    }

    @Throws(IOException::class)
    fun getAddressFromLatLng(latitude: String, longitude: String):String{
        val geo = Geocoder(context, Locale.getDefault())
        var add = ""
        // The !! throws if the geocoder returns a null list instead of an empty one.
        val addresses = geo.getFromLocation(latitude.toDouble(), longitude.toDouble(), 1)!!
        if (addresses.size > 0) {


            val latitude: String = addresses[0].getAddressLine(0)
            val locality = addresses[0].locality
            val state = addresses[0].adminArea
            val country = addresses[0].countryName
            val postalCode = addresses[0].postalCode
            val featureName = addresses[0].featureName

            // Only the first address line is returned; the other fields read above are not part of
            // the result.
            add = latitude

        }
        return add
    }

    /**
     * Parses the digits of timestamp as yyyyMMddHHmmss and reformats them as "dd MMM yyyy hh:mm
     * aaa" with US month names and AM/PM. For example, hour 14 with minute 30 prints "02:30 PM". A
     * null or 0 timestamp returns "NA".
     */
    fun timeStampTo_DateTimeCustom(timestamp: Long?): String {
        var dateAndTime = "NA"
        if( timestamp!=null && timestamp!= 0.toLong()) {

            val DATE_FORMAT = "yyyyMMddHHmmss"
            val format = SimpleDateFormat(DATE_FORMAT)
            dateAndTime = SimpleDateFormat("dd MMM yyyy hh:mm aaa", Locale.US).format(
                format.parse(timestamp?.toString())
            )

        }

        return dateAndTime

    }




}
