/*
 * Shows a searchable list of vehicle cards in which the user selects one vehicle and then sets an
 * assignment period for it in a full-screen dialog. The chosen vehicle, the period and both mobile
 * numbers are then handed to a ListenerAssign. Each vehicle's is_selected and is_assined flags
 * decide how onBindViewHolder draws its card. Tapping a card's circle clears every other
 * selection, adds the chassis number to the hosting ActivityAssignPilotFleetWithDate's listSingle
 * and opens dialogVehicleAssignment. That dialog sends either a twelve-month period starting now
 * or a custom period from date pickers and 12-hour spinners, which checkCasesForDate converts and
 * validates. The period fields live on the adapter, so they are shared by whichever dialog is
 * open, and the activity is cast to ActivityAssignPilotFleetWithDate throughout.
 */
package `in`.here.volvo.android.manageTeam.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterListPersonAssinee
import `in`.here.volvo.android.manageTeam.ActivityAssignPilotFleetWithDate
import `in`.here.volvo.android.model.ResponseGetVehicleListPagination
import `in`.here.volvo.android.utils.MyConstants

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * list holds every vehicle and is what the filter searches, while filtervehiclelist is what is
 * shown and gets replaced by filtering and by refreshData. Both lists hold the same Vehicle
 * objects, so selection flags set on a row follow that vehicle across searches. tvAssignedval is a
 * label outside the list that shows how many chassis numbers are in the activity's listSingle.
 */
@Suppress("DEPRECATION")
class AdapterPilotAssignFleetWithDate(
    val context: Context?, val activity: Activity,
    val list: ArrayList<ResponseGetVehicleListPagination.ResponseObject.Vehicle>,
    val tvAssignedval: AppCompatTextView,
    var filtervehiclelist: ArrayList<ResponseGetVehicleListPagination.ResponseObject.Vehicle>,
    val mobileNo: String,
    val personmobile: String,
    val assignListener: ListenerAssign,
) : RecyclerView.Adapter<AdapterPilotAssignFleetWithDate.ViewHolder>(), Filterable {
    /**
     * Rebuilt on every tap of the start-calendar button; being lateinit, reading it before the
     * first tap throws.
     */
    lateinit var startDatePicker: DatePickerDialog
    /**
     * Stays null until the first onBindViewHolder copies assignListener into it. The Assign
     * handlers use it with !!, which holds because the dialog can only be opened from a card that
     * has already been bound.
     */
    var listener: ListenerAssign? = null
    lateinit var endDatePicker: DatePickerDialog
    /**
     * True while the custom-date radio button is checked. The Assign button uses it to choose
     * between validating the custom fields and sending the twelve-month period. The parameter of
     * enableDiableViews with the same name shadows this field.
     */
    var isCustomDate: Boolean = false
    /**
     * Replaced each time the assigned-persons dialog opens, and that dialog's search box filters
     * whichever adapter is current.
     */
    var singleAdapter: AdapterListPersonAssinee? = null
    /**
     * Both calendars are reset to the current time whenever the assignment dialog opens.
     * startCalendar's time later becomes the earliest day the end picker allows.
     */
    lateinit var startCalendar: Calendar
    lateinit var endCalendar: Calendar


    /**
     * Source values for the six time spinners: a 12-hour clock with quarter-hour minutes. They are
     * copied into hourlist, minlist and formatlist on every dialog open.
     */
    var hourArr = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
    var minArr = arrayOf("00", "15", "30", "45")
    var formatArr = arrayOf("AM", "PM")

    val hourlist = ArrayList<String>()
    val minlist = ArrayList<String>()
    val formatlist = ArrayList<String>()

    /**
     * Date parts (yyyy-MM-dd) of the twelve-month period, written into the greyed-out date labels
     * while the twelve-month option is active.
     */
    var mnth12startdate = ""
    var mnth12enddate = ""

    /**
     * Custom start and end days as yyyy-MM-dd, empty until picked and cleared whenever the custom
     * option is chosen again. The fixed-width numeric format lets checkCasesForDate compare them
     * as plain strings.
     */
    var startdate: String = ""
    var enddate: String = ""

    /**
     * Raw spinner picks such as "09", "30" and "PM", empty until the user selects a value;
     * checkCasesForDate refuses to continue while any of them is empty.
     */
    var startHr: String = ""
    var startMin: String = ""
    var startAmPm: String = ""

    var endHr: String = ""
    var endMin: String = ""
    var endAmPm: String = ""

    /**
     * The period actually passed to the listener, always in the form "yyyy-MM-dd HH:mm:ss". Both
     * the twelve-month path and the custom path overwrite these fields.
     */
    var s_date = ""
    var e_date = ""

    /**
     * HH gives 24-hour output, which matches the 24-hour times checkCasesForDate builds.
     * dateFormat2 keeps only the day.
     */
    var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    var dateFormat2 = SimpleDateFormat("yyyy-MM-dd")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.card_assign_fleet_pilot, parent, false)
        return ViewHolder(v)
    }

    /**
     * Counts the filtered list, so the RecyclerView only ever shows rows from the current search.
     */
    override fun getItemCount(): Int {
        return filtervehiclelist.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Filter runs this method on a worker thread. An empty query restores the full list.
             * Otherwise a row is kept when any of six text fields contains the query after
             * lowercasing, so "ka01" matches a registration "KA01AB1234". resultList starts as the
             * currently shown list, so an exception in the outer try leaves the display unchanged.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                var resultList = filtervehiclelist
                if (charString.isEmpty()) {
                    resultList = list
                } else {
                    try {
                        val filteredList = ArrayList<ResponseGetVehicleListPagination.ResponseObject.Vehicle>()
                        for (row in list) {
                            // Null or empty fields become "", which lets the !! calls below pass
                            // and keeps those fields from matching a non-empty query.
                            val modelNo = if (row.modelNo.isNullOrEmpty()) "" else row.modelNo
                            val vehicleRegNo = if (row.vehicleRegNo.isNullOrEmpty()) "" else row.vehicleRegNo
                            val vehicleChassisNo = if (row.vehicleChassisNo.isNullOrEmpty()) "" else row.vehicleChassisNo
                            val route = if (row.route.isNullOrEmpty()) "" else row.route
                            val subFleet = if (row.subFleet.isNullOrEmpty()) "" else row.subFleet
                            val pilotName = if (row.pilotName.isNullOrEmpty()) "" else row.pilotName
                            try {
                                // Each field is tested both lowercased and as typed. An exception
                                // on one row skips only that row, because of the inner catch.
                                if (modelNo!!.toLowerCase().contains(charString.toLowerCase()) ||
                                    modelNo.contains(charSequence) ||
                                    vehicleRegNo!!.toLowerCase().contains(charString.toLowerCase()) ||
                                    vehicleRegNo.contains(charSequence) ||
                                    vehicleChassisNo!!.toLowerCase().contains(charString.toLowerCase()) ||
                                    vehicleChassisNo.contains(charSequence) ||
                                    pilotName!!.toLowerCase().contains(charString.toLowerCase()) ||
                                    pilotName.contains(charSequence) ||
                                    route!!.toLowerCase().contains(charString.toLowerCase()) ||
                                    route.contains(charSequence) ||
                                    subFleet!!.toLowerCase().contains(charString.toLowerCase()) ||
                                    subFleet.contains(charSequence)
                                ) {
                                    // Matching rows keep the order they have in list.
                                    filteredList.add(row)
                                }
                            } catch (e: Exception) {
                            }
                        }
                        resultList = filteredList
                    } catch (e: Exception) {
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                try {
                    // publishResults runs on the main thread and swaps in the new list reference.
                    // After an empty query, filtervehiclelist is the very same object as list.
                    filtervehiclelist = filterResults.values as ArrayList<ResponseGetVehicleListPagination.ResponseObject.Vehicle>
                    notifyDataSetChanged()
                } catch (e: Exception) {
                }
            }
        }
    }


    /**
     * Picks one of three card styles from the row's two flags and writes the flags back in
     * normalised form. It then fills the text fields and attaches the click handlers.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Every bind copies the constructor listener into the nullable field that the dialog
            // handlers read.
            listener = assignListener


            // Selected 0 and assigned 0 draw a grey card. The chassis number is also removed from
            // listSingle, which is how a vehicle deselected by another card's tap, or by the
            // dialog cross, drops out of the count once it is redrawn.
            if (filtervehiclelist[position]?.is_selected() == 0 && filtervehiclelist[position].is_assined() == 0) {
                filtervehiclelist[position]?.set_selected(0)
                filtervehiclelist[position]?.set_assined(0)
                holder.itemView.findViewById<RelativeLayout>(R.id.rl).setBackgroundResource(R.drawable.circlegrey)

                holder.itemView.findViewById<AppCompatImageView>(R.id.iv).setImageResource(R.drawable.tickgrey)
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv).setColorFilter(ContextCompat.getColor(context!!, R.color.colorAccent1))
                holder.itemView.findViewById<LinearLayout>(R.id.llmain).setBackgroundResource(R.drawable.rectgreyassign)
                (activity as ActivityAssignPilotFleetWithDate).listSingle?.remove(filtervehiclelist[position]?.vehicleChassisNo?.trim())
            } else if (filtervehiclelist[position]?.is_selected() == 1 && filtervehiclelist[position]?.is_assined() == 1) {
                filtervehiclelist[position]?.set_selected(1)
                filtervehiclelist[position]?.set_assined(1)

                holder.itemView.findViewById<RelativeLayout>(R.id.rl).setBackgroundResource(R.drawable.circlegreen)
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv).setImageResource(R.drawable.tickgrey)
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv).setColorFilter(ContextCompat.getColor(context!!, R.color.grass_color), PorterDuff.Mode.SRC_IN)

                holder.itemView.findViewById<LinearLayout>(R.id.llmain).setBackgroundResource(R.drawable.rectgreenlight)
            } else {
                filtervehiclelist[position]?.set_selected(1)
                filtervehiclelist[position]?.set_assined(0)
                holder.itemView.findViewById<RelativeLayout>(R.id.rl).setBackgroundResource(R.drawable.circledarkblue)
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv).setImageResource(R.drawable.tickwhite)
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv).setColorFilter(ContextCompat.getColor(context!!, R.color.white_color), PorterDuff.Mode.SRC_IN)
                holder.itemView.findViewById<LinearLayout>(R.id.llmain).setBackgroundResource(R.drawable.rectassignblue)
            }

            // Taps on the circle are ignored unless MyConstants.managerEdit or
            // MyConstants.pilotEdit is set.
            holder.itemView.findViewById<RelativeLayout>(R.id.rl).setOnClickListener {
                if (MyConstants.managerEdit || MyConstants.pilotEdit) {

                    // only one vehicle can be selected at a time
                    for (p in 0 until filtervehiclelist.size) {
                        // Every selected row is cleared, and its assigned flag is dropped as well.
                        // A row with assigned 1 but selected 0 is left unchanged by this loop.
                        if (filtervehiclelist[p].is_selected() == 1) {
                            if (filtervehiclelist[p].is_assined() == 1) {
                                filtervehiclelist[p].set_assined(0)
                            }
                            filtervehiclelist[p].set_selected(0)
                        }
                    }
                    // Only the tapped row is then marked selected, which gives it the blue style
                    // on the next bind.
                    filtervehiclelist[position]?.set_selected(1)
                    // Redrawing everything sends previously selected cards through the grey
                    // branch, which takes their chassis numbers out of listSingle.
                    notifyDataSetChanged()

                    // The dialog opens only when this chassis number is not already listed. A
                    // second tap on the same card finds it present and does nothing. trim()
                    // matches the form used when removing.
                    if (!(activity as ActivityAssignPilotFleetWithDate).listSingle.contains(filtervehiclelist[position]?.vehicleChassisNo!!.trim())) {
                        (activity as ActivityAssignPilotFleetWithDate).listSingle.add(filtervehiclelist[position]?.vehicleChassisNo!!.trim())

                        // The label shows the new count right away, before the redraw has removed
                        // other vehicles from listSingle.
                        tvAssignedval.text = (activity as ActivityAssignPilotFleetWithDate).listSingle.size.toString() + " " + context?.resources?.getString(R.string.selected).toString().toUpperCase()
                        dialogVehicleAssignment(position)
                    }
                }
            }

            // Every bind refreshes the selected-count label, so it reflects removals done in the
            // grey branch.
            tvAssignedval.text = (activity as ActivityAssignPilotFleetWithDate).listSingle?.size.toString() + " " + context?.resources?.getString(R.string.selected).toString().toUpperCase()

            // The main label shows the registration number and falls back to the chassis number
            // when the registration is missing or is the literal text "null".
            if (filtervehiclelist[position]?.vehicleRegNo.isNullOrEmpty() || filtervehiclelist[position]?.vehicleRegNo == "null") {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv1).text = filtervehiclelist[position]?.vehicleChassisNo
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tv1).text = filtervehiclelist[position]?.vehicleRegNo
            }
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvChasisno).text =
                if (filtervehiclelist[position]?.modelNo.isNullOrEmpty() || filtervehiclelist[position]?.modelNo == "null") "" else filtervehiclelist[position]?.modelNo

            // No assigned persons shows "-". One shows that name. Several show the first name plus
            // "+ N " and the lower-cased R.string.more text, where N is size - 1.
            if (filtervehiclelist[position]?.assignedPersonName.isNullOrEmpty()) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvassigned).text = "-"
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvassignedOthers).visibility = View.GONE
            } else if (!filtervehiclelist[position]?.assignedPersonName.isNullOrEmpty()) {
                // For three assigned names this is 2, giving "+ 2 " before the lower-cased text.
                val value = filtervehiclelist[position].assignedPersonName!!.size - 1
                if (filtervehiclelist[position].assignedPersonName!!.size == 1) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvassigned).text = filtervehiclelist[position].assignedPersonName!![0]
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvassignedOthers).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvassignedOthers).visibility = View.VISIBLE
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvassigned).text = filtervehiclelist[position].assignedPersonName!![0]
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvassignedOthers).text = "+ $value " + context?.resources?.getString(R.string.more).toString().toLowerCase()
                }
            }

            // A missing pilot name blanks the label so a recycled card does not keep another
            // vehicle's pilot.
            if (filtervehiclelist[position]?.pilotName.isNullOrEmpty()) holder.itemView.findViewById<AppCompatTextView>(R.id.tvPilotName).text = "" else holder.itemView.findViewById<AppCompatTextView>(
                R.id.tvPilotName,
            ).text = filtervehiclelist[position]?.pilotName

            // Sub-fleet and route both treat the literal text "null" the same as a missing value.
            if (filtervehiclelist[position]?.subFleet.isNullOrEmpty() || filtervehiclelist[position]?.subFleet == "null") {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvsubfleetname).text = ""
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvsubfleetname).text = filtervehiclelist[position]?.subFleet
            }

            if (filtervehiclelist[position]?.route.isNullOrEmpty() || filtervehiclelist[position]?.route == "null") {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvRouteName).text = ""
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvRouteName).text = filtervehiclelist[position]?.route
            }

            // A missing plan name hides the image. Otherwise the activity's subscriptionImageSet
            // decides what the image shows.
            if (filtervehiclelist[position]?.planName.isNullOrEmpty()) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.ivEicherlive).visibility = View.GONE
            } else {
                filtervehiclelist[position]?.planName?.let {
                    (activity as ActivityAssignPilotFleetWithDate).subscriptionImageSet(it, holder.itemView.findViewById<AppCompatImageView>(R.id.ivEicherlive))
                }
            }


            // Tapping the card body opens a searchable list of assigned persons, but only when
            // more than one name exists; with one name the name is already fully shown.
            holder.itemView.findViewById<LinearLayout>(R.id.llList).setOnClickListener {
                try {
                    if (!filtervehiclelist[position].assignedPersonName.isNullOrEmpty() && filtervehiclelist[position].assignedPersonName!!.size > 1) {
                        val dialog = Dialog(context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.layout_assigned_person_list)
                        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


                        // The dialog's list and its search both work on this vehicle's
                        // assignedPersonName list.
                        singleAdapter = AdapterListPersonAssinee(filtervehiclelist[position].assignedPersonName, context, filtervehiclelist[position].assignedPersonName)
                        dialog.findViewById<RecyclerView>(R.id.rvassignedPerson).adapter = singleAdapter

                        dialog.findViewById<AppCompatImageView>(R.id.ivcross).setOnClickListener {
                            dialog.dismiss()
                        }
                        dialog.findViewById<AppCompatEditText>(R.id.edsearchperson).addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                            }

                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            }

                            override fun afterTextChanged(s: Editable?) {
                                // Every edit of the search box re-runs the inner adapter's filter
                                // with the full current text.
                                singleAdapter?.filter?.filter(s)
                            }
                        })
                        dialog.show()
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Holds no view references; onBindViewHolder looks each view up with findViewById on every
     * bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    /**
     * Builds the full-screen period dialog for the row at position. Back and outside taps are
     * disabled, so it closes only through CrossIV or a successful Assign. All exceptions are
     * swallowed, in which case no dialog appears.
     */
    private fun dialogVehicleAssignment(position: Int) {
        try {
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(R.layout.dialog_pilot_vehicle_assignment)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // Fresh calendars mean the start picker first opens on today and the end picker's
            // minimum starts at the moment the dialog was built.
            startCalendar = Calendar.getInstance()
            endCalendar = Calendar.getInstance()

            // The default is checked before the radio listener is attached, so the listener does
            // not fire for it and the twelve-month values are computed directly below.
            dialog.findViewById<RadioButton>(R.id.ivtwelveMonths).isChecked = true
            isCustomDate = false

            // for 12 months

            val twelveMonthCalendar = Calendar.getInstance()
            // The start keeps the current time of day, while the end is the same day-of-month
            // twelve months on at midnight; Calendar.add clamps the day when the target month is
            // shorter.
            val startdatetime = dateFormat.format(twelveMonthCalendar.time)
            twelveMonthCalendar.add(Calendar.MONTH, 12)
            var enddatetime = dateFormat2.format(twelveMonthCalendar.time)
            enddatetime = "$enddatetime 00:00:00"
            s_date = startdatetime
            e_date = enddatetime

            val start = s_date
            // Splitting on the space leaves the date part at index 0, which is the text shown in
            // the disabled date labels.
            val startS = start.split(" ")

            if (startS.isNotEmpty()) {
                mnth12startdate = startS[0]
            }

            val end = e_date
            val endS = end.split(" ")

            if (endS.isNotEmpty()) {
                mnth12enddate = endS[0]
            }

            // The twelve-month dates are shown, and the custom date and time controls are dimmed
            // and disabled.
            enableDiableViews(dialog, false)

            val rgcutomDate: RadioGroup? = dialog.findViewById(R.id.radio_group)
            rgcutomDate?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

                    when (checkedId) {
                        // Switching to custom clears every earlier pick, so the user has to choose
                        // all four dates and times again before Assign passes validation.
                        R.id.ivCustomDate -> {
                            isCustomDate = true
                            startdate = ""
                            enddate = ""
                            startHr = ""
                            startMin = ""
                            startAmPm = ""
                            endHr = ""
                            endMin = ""
                            endAmPm = ""
                            enableDiableViews(dialog, true)
                        }
                        // Switching back recomputes the period from the current moment rather than
                        // reusing the values from when the dialog opened.
                        R.id.ivtwelveMonths -> {
                            isCustomDate = false
                            val twelvemonths = Calendar.getInstance()

                            s_date = dateFormat.format(twelvemonths.time)
                            twelvemonths.add(Calendar.MONTH, 12)
                            e_date = dateFormat2.format(twelvemonths.time) + " 00:00:00"

                            mnth12startdate = s_date.split(" ")[0]
                            mnth12enddate = e_date.split(" ")[0]

                            enableDiableViews(dialog, false)
                        }
                    }
                }
            }
            )

            // The lists are reused across dialog openings, so clearing them first keeps the
            // spinners from showing repeated items.
            hourlist.clear()
            for (p in 0 until hourArr.size) {
                hourlist.add(hourArr[p])
            }

            dialog.findViewById<PowerSpinnerView>(R.id.tvHour).setItems(hourlist)
            dialog.findViewById<PowerSpinnerView>(R.id.tvEndHour).setItems(hourlist)

            minlist.clear()
            for (p in 0 until minArr.size) {
                minlist.add(minArr[p])
            }

            dialog.findViewById<PowerSpinnerView>(R.id.tvMinute).setItems(minlist)
            dialog.findViewById<PowerSpinnerView>(R.id.tvEndMinute).setItems(minlist)

            formatlist.clear()
            for (p in 0 until formatArr.size) {
                formatlist.add(formatArr[p])
            }

            dialog.findViewById<PowerSpinnerView>(R.id.tvTime).setItems(formatlist)
            dialog.findViewById<PowerSpinnerView>(R.id.tvEndTime).setItems(formatlist)

            // Attaches the listeners that copy each spinner choice into the start and end hour,
            // minute and AM/PM fields.
            setSpinerData(dialog, context)

            // The start picker opens on startCalendar's date, which is today or the start day
            // picked last.
            dialog.findViewById<Button>(R.id.startcalendar).setOnClickListener {
                val mday: Int = startCalendar.get(Calendar.DAY_OF_MONTH)
                val mMonth: Int = startCalendar.get(Calendar.MONTH)
                val mYear: Int = startCalendar.get(Calendar.YEAR)

                startDatePicker = DatePickerDialog(
                    context,
                    { view, year, monthOfYear, dayOfMonth ->
                        dialog.findViewById<AppCompatTextView>(R.id.tvstartdate).text = ("$dayOfMonth-${monthOfYear + 1}-$year")
                        startCalendar.set(Calendar.DATE, dayOfMonth)
                        startCalendar[Calendar.MONTH] = monthOfYear
                        startCalendar[Calendar.YEAR] = year
                        // startdate takes the fixed yyyy-MM-dd form that checkCasesForDate
                        // compares as text.
                        startdate = """${dateFormat2.format(startCalendar.time)}"""

                    }, mYear, mMonth, mday
                )
                startDatePicker.show()
            }

            // endCalendar is reset on every tap, so the end picker always opens on today instead
            // of the end day picked last.
            dialog.findViewById<Button>(R.id.endcalendar).setOnClickListener {
                endCalendar = Calendar.getInstance()
                val mday: Int = endCalendar.get(Calendar.DAY_OF_MONTH)
                val mMonth: Int = endCalendar.get(Calendar.MONTH)
                val mYear: Int = endCalendar.get(Calendar.YEAR)

                endDatePicker = DatePickerDialog(
                    context,
                    { view, year, monthOfYear, dayOfMonth ->
                        enddate = "$year $monthOfYear $dayOfMonth"

                        dialog.findViewById<AppCompatTextView>(R.id.tvEnddate).text = ("$dayOfMonth-${monthOfYear + 1}-$year")
                        endCalendar.set(Calendar.DATE, dayOfMonth)
                        endCalendar[Calendar.MONTH] = monthOfYear
                        endCalendar[Calendar.YEAR] = year
                        enddate = """${dateFormat2.format(endCalendar.time)}"""
                    }, mYear, mMonth, mday
                )

                // End days before the chosen start day cannot be picked. If no start day was
                // picked, the limit is the moment the dialog was built.
                endDatePicker.datePicker.minDate = startCalendar.timeInMillis
                endDatePicker.show()
            }

            // Closing clears both flags on this row, so its next bind turns the card grey and
            // removes it from listSingle.
            dialog.findViewById<AppCompatImageView>(R.id.CrossIV).setOnClickListener {
                filtervehiclelist[position]?.set_selected(0)
                filtervehiclelist[position]?.set_assined(0)
                dialog.dismiss()
                notifyDataSetChanged()
            }

            // Custom periods go through checkCasesForDate, which closes the dialog itself on
            // success. The twelve-month period is sent directly if both strings are set.
            dialog.findViewById<AppCompatTextView>(R.id.btnAssign).setOnClickListener {
                if (isCustomDate) {
                    checkCasesForDate(position, dialog)
                } else if (s_date.isNotEmpty() && e_date.isNotEmpty()) {
                    dialog.dismiss()
                    // The twelve-month path passes the tvNo and tvPilot resource strings and true
                    // as the last argument; the custom paths pass false.
                    listener!!.onClick(filtervehiclelist[position]?.vehicleChassisNo!!, context?.resources?.getString(R.string.tvNo).toString(), e_date, mobileNo, personmobile, context?.resources?.getString(R.string.tvPilot).toString(), s_date, true)
                }
            }

            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Checks run in order (start day, start time, end day, end time), and the first missing item
     * shows a toast. Complete input becomes s_date and e_date and is then checked for order before
     * the listener is called and the dialog closes.
     */
    private fun checkCasesForDate(position: Int, dialog: Dialog) {
        try {
            if (startdate.isNotEmpty()) {
                if (startHr.isNotEmpty() && startMin.isNotEmpty() && startAmPm.isNotEmpty()) {
                    if (enddate.isNotEmpty()) {
                        if (endHr.isNotEmpty() && endMin.isNotEmpty() && endAmPm.isNotEmpty()) {

                            // convert the 12-hour spinner values to 24-hour time
                            val beginTime = if (startAmPm == "PM") {
                                // Conversion examples: "12" PM stays 12, "03" PM becomes 15, "12"
                                // AM becomes 00, and "09" AM stays 09.
                                if (startHr == "12") {
                                    "$startHr:$startMin:00"
                                } else {
                                    val start = (startHr.toInt() + 12).toString()
                                    "$start:$startMin:00"
                                }
                            } else {
                                if (startHr == "12") {
                                    "00:$startMin:00"
                                } else {
                                    "$startHr:$startMin:00"
                                }
                            }

                            // The end time is converted by the same rules, so 12 AM at the end
                            // becomes 00:00:00 of the end day.
                            val endTime = if (endAmPm == "PM") {
                                if (endHr == "12") {
                                    "$endHr:$endMin:00"
                                } else {
                                    val end = (endHr.toInt() + 12).toString()
                                    "$end:$endMin:00"
                                }
                            } else {
                                if (endHr == "12") {
                                    "00:$endMin:00"
                                } else {
                                    "$endHr:$endMin:00"
                                }
                            }

                            // For start day S with "03", "30" and "PM", s_date is S followed by "
                            // 15:30:00".
                            s_date = startdate + " " + beginTime
                            e_date = enddate + " " + endTime

                            // Splitting "HH:mm:00" gives hour at index 0 and minute at index 1 for
                            // the same-day comparison.
                            val start = beginTime
                            val startS = start.split(":")

                            val end = endTime
                            val endS = end.split(":")

                            // Both strings are yyyy-MM-dd, so equality means the same calendar
                            // day. An end day before the start day is refused; other different
                            // days are passed on without comparing times.
                            if (startdate == enddate) {
                                // On one day, a later end hour is accepted, an earlier end hour is
                                // refused, and an equal hour falls back to minutes. So 09:15 to
                                // 09:15 is accepted, while 09:30 to 09:15 is refused.
                                if (startS[0].isNotEmpty() && endS[0].isNotEmpty()) {
                                    if (startS[0].toInt() <= endS[0].toInt()) {
                                        if (startS[0].toInt() == endS[0].toInt()) {
                                            if (startS[1].toInt() <= endS[1].toInt()) {
                                                Log.d("assignTime", "startdate=$s_date  , endDate=$e_date")
                                                // The same-day branches pass the literal texts "No"
                                                // and "Pilot", whereas the later-day branch passes
                                                // the tvNo and tvPilot resource strings.
                                                listener?.onClick(filtervehiclelist[position]?.vehicleChassisNo!!, "No", e_date, mobileNo, personmobile, "Pilot", s_date, false)
                                                dialog.dismiss()
                                            } else {
                                                Toast.makeText(activity, context?.resources?.getString(R.string.end_time_should_begreater_than_start_time).toString(), Toast.LENGTH_LONG)
                                                    .show()
                                            }
                                        } else { // if hrs are not the same
                                            Log.d("assignTime", "startdate=$s_date  , endDate=$e_date")
                                            listener!!.onClick(filtervehiclelist[position]?.vehicleChassisNo!!, "No", e_date, mobileNo, personmobile, "Pilot", s_date, false)
                                            dialog.dismiss()
                                        }
                                    } else {
                                        Toast.makeText(activity, context?.resources?.getString(R.string.end_time_should_notbe_smaller_than_start_time).toString(), Toast.LENGTH_LONG)
                                            .show()
                                    }
                                }
                            } else if (startdate > enddate) {
                                Toast.makeText(activity, context?.resources?.getString(R.string.end_time_should_notbe_smaller_than_start_time).toString(), Toast.LENGTH_LONG)
                                    .show()
                            } else {
                                // An end on a later day is sent without comparing times, so a
                                // start of 23:45 and an end of 00:00 the next day are accepted.
                                listener!!.onClick(filtervehiclelist[position]?.vehicleChassisNo!!, context?.resources?.getString(R.string.tvNo).toString(), e_date, mobileNo, personmobile, context?.resources?.getString(R.string.tvPilot).toString(), s_date, false)
                                dialog.dismiss()
                            }
                        } else {
                            Toast.makeText(activity, context?.resources?.getString(R.string.please_select_end_time).toString(), Toast.LENGTH_LONG).show()
                        }
                    }
                    // This check sits outside the end-date block, so it fires whenever the start
                    // day and time are set but no end day has been picked.
                    if (enddate.isEmpty())
                        Toast.makeText(activity, context?.resources?.getString(R.string.please_select_end_date).toString(), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, context?.resources?.getString(R.string.please_select_start_time).toString(), Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(activity, context?.resources?.getString(R.string.please_select_start_date).toString(), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Switches the dialog between its two modes. false shows the twelve-month dates, blanks the
     * six spinners, dims the date and time sections to 40% and disables them. true blanks the date
     * labels and restores full opacity and input. The stored spinner fields are left untouched
     * here.
     */
    fun enableDiableViews(dialog: Dialog, isCustomDate: Boolean) {
        try {
            if (!isCustomDate) {
                dialog.findViewById<AppCompatTextView>(R.id.tvstartdate).text = mnth12startdate
                dialog.findViewById<AppCompatTextView>(R.id.tvEnddate).text = mnth12enddate

                dialog.findViewById<PowerSpinnerView>(R.id.tvHour).text = ""
                dialog.findViewById<PowerSpinnerView>(R.id.tvMinute).text = ""
                dialog.findViewById<PowerSpinnerView>(R.id.tvTime).text = ""
                dialog.findViewById<PowerSpinnerView>(R.id.tvEndHour).text = ""
                dialog.findViewById<PowerSpinnerView>(R.id.tvEndMinute).text = ""
                dialog.findViewById<PowerSpinnerView>(R.id.tvEndTime).text = ""

                dialog.findViewById<RelativeLayout>(R.id.startDateLayout).alpha = 0.4f
                dialog.findViewById<RelativeLayout>(R.id.endDateLayout).alpha = 0.4f

                dialog.findViewById<LinearLayout>(R.id.startTimeLayout).alpha = 0.4f
                dialog.findViewById<LinearLayout>(R.id.endTimeLayout).alpha = 0.4f

                dialog.findViewById<Button>(R.id.startcalendar).isEnabled = false
                dialog.findViewById<Button>(R.id.endcalendar).isEnabled = false

                dialog.findViewById<PowerSpinnerView>(R.id.tvHour).isClickable = false
                dialog.findViewById<PowerSpinnerView>(R.id.tvMinute).isClickable = false
                dialog.findViewById<PowerSpinnerView>(R.id.tvTime).isClickable = false

                dialog.findViewById<PowerSpinnerView>(R.id.tvEndHour).isClickable = false
                dialog.findViewById<PowerSpinnerView>(R.id.tvEndMinute).isClickable = false
                dialog.findViewById<PowerSpinnerView>(R.id.tvEndTime).isClickable = false

            } else {
                dialog.findViewById<AppCompatTextView>(R.id.tvstartdate).text = ""
                dialog.findViewById<AppCompatTextView>(R.id.tvEnddate).text = ""

                dialog.findViewById<RelativeLayout>(R.id.startDateLayout).alpha = 1f
                dialog.findViewById<RelativeLayout>(R.id.endDateLayout).alpha = 1f

                dialog.findViewById<LinearLayout>(R.id.startTimeLayout).alpha = 1f
                dialog.findViewById<LinearLayout>(R.id.endTimeLayout).alpha = 1f

                dialog.findViewById<Button>(R.id.startcalendar).isEnabled = true
                dialog.findViewById<Button>(R.id.endcalendar).isEnabled = true

                dialog.findViewById<PowerSpinnerView>(R.id.tvHour).isClickable = true
                dialog.findViewById<PowerSpinnerView>(R.id.tvMinute).isClickable = true
                dialog.findViewById<PowerSpinnerView>(R.id.tvTime).isClickable = true

                dialog.findViewById<PowerSpinnerView>(R.id.tvEndHour).isClickable = true
                dialog.findViewById<PowerSpinnerView>(R.id.tvEndMinute).isClickable = true
                dialog.findViewById<PowerSpinnerView>(R.id.tvEndTime).isClickable = true
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Each spinner's listener stores the picked text in its matching field and shows it as the
     * spinner text. The context is cast to ActivityAssignPilotFleetWithDate for use as lifecycle
     * owner, and if that cast fails the catch leaves the spinners without listeners.
     */
    fun setSpinerData(dialog: Dialog, context: Context) {
        try {
            dialog.findViewById<PowerSpinnerView>(R.id.tvHour).apply {
                lifecycleOwner = context as ActivityAssignPilotFleetWithDate
                setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    startHr = newItem
                    dialog.findViewById<PowerSpinnerView>(R.id.tvHour).setText("$newItem")
                }
            }
            dialog.findViewById<PowerSpinnerView>(R.id.tvMinute).apply {
                lifecycleOwner = context as ActivityAssignPilotFleetWithDate
                setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    startMin = newItem
                    dialog.findViewById<PowerSpinnerView>(R.id.tvMinute).setText("$newItem")
                }
            }
            dialog.findViewById<PowerSpinnerView>(R.id.tvTime).apply {
                lifecycleOwner = context as ActivityAssignPilotFleetWithDate
                setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    startAmPm = newItem
                    dialog.findViewById<PowerSpinnerView>(R.id.tvTime).setText("$newItem")
                }
            }
            dialog.findViewById<PowerSpinnerView>(R.id.tvEndHour).apply {
                lifecycleOwner = context as ActivityAssignPilotFleetWithDate
                setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    endHr = newItem
                    dialog.findViewById<PowerSpinnerView>(R.id.tvEndHour).setText("$newItem")
                }
            }
            dialog.findViewById<PowerSpinnerView>(R.id.tvEndMinute).apply {
                lifecycleOwner = context as ActivityAssignPilotFleetWithDate
                setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    endMin = newItem
                    dialog.findViewById<PowerSpinnerView>(R.id.tvEndMinute).setText("$newItem")
                }
            }
            dialog.findViewById<PowerSpinnerView>(R.id.tvEndTime).apply {
                lifecycleOwner = context as ActivityAssignPilotFleetWithDate
                setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    endAmPm = newItem
                    dialog.findViewById<PowerSpinnerView>(R.id.tvEndTime).setText("$newItem")
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Callers receive the end period before the start period in the argument order.
     * is12MonthEnable is true only for the default twelve-month choice.
     */
    interface ListenerAssign {
        fun onClick(chasisno: String, confirmstatus: String, enddate: String, mobNo: String, personMobile: String, personType: String, startdate: String, is12MonthEnable: Boolean)
    }

    /**
     * Replaces only the shown list, so later searches still run over the list given to the
     * constructor. A null argument makes !! throw, which is caught, leaving the display unchanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshData(list: ArrayList<ResponseGetVehicleListPagination.ResponseObject.Vehicle>?) {
        try {
            filtervehiclelist = list!!
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }
}
