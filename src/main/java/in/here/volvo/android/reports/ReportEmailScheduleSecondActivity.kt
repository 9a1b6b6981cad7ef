/*
 * Lets the user create a new emailed report schedule or edit an existing one, and sends it to the
 * server through ReportsApiManager. The "AddEmailSchedule" intent extra picks the mode. onCreate
 * builds the request header map, parses the "item_data" JSON into content, fills the form from it
 * with updateReport, then sets up the hour spinner and finally the listeners. The shared content
 * object is the working copy that recipient chips, date picks, frequency radio buttons and the
 * hour spinner write into, and the submit button copies its fields into an add or an update
 * request. The server reply opens a success dialog that returns to ReportsActivity, or a warning
 * dialog with the server's message.
 */
package `in`.here.volvo.android.reports

import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.cep.calendardayrangepicker.models.CalendarStyleAttributes
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.reports.api.APICallBackResult
import `in`.here.volvo.android.reports.api.ReportsApiManager
import `in`.here.volvo.android.reports.modal.requestModal.RequestDataEmailSheduleUpdateModal
import `in`.here.volvo.android.reports.modal.requestModal.RequestEmailSchedule
import `in`.here.volvo.android.reports.modal.requestModal.RequestEmailScheduleAndReceiveOnEmailModal
import `in`.here.volvo.android.reports.modal.requestModal.RequestEmailScheduleData
import `in`.here.volvo.android.reports.modal.requestModal.RequestEmailSheduleUpdate
import `in`.here.volvo.android.reports.modal.requestModal.RequestEmailSheduleUpdateData
import `in`.here.volvo.android.reports.modal.requestModal.RequestEmailSheduleUpdateModal
import `in`.here.volvo.android.reports.modal.responseModal.Content
import `in`.here.volvo.android.reports.modal.responseModal.ReportResponseModal
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.isValidEmail
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * Implements DayRangeInterface so the single-date picker dialog can report the chosen day back
 * through selectedDays, which routes it to the start or end field by pickingDateField.
 */
class ReportEmailScheduleSecondActivity : VECVBaseLocaleActivity(), DayRangeInterface {
 /**
  * Set to this activity in onCreate and passed to both date picker dialogs as their callback; a
  * date field clicked before onCreate assigns it would fail on the uninitialised lateinit.
  */
 lateinit var dayRangeInterface: DayRangeInterface

    /**
     * Request headers for both ReportsApiManager calls: the stored token, the decrypted device id,
     * a secret key and the JSON content type. It is filled once in onCreate and reused for every
     * add and update request.
     */
    var map: HashMap<String, String> = HashMap<String, String>()
    /**
     * The 24 hour labels, from index 0 = "12 AM" to index 23 = "11 PM". A label's index is the
     * hour number kept in content.reportHour.
     */
    var timeList: ArrayList<String> = ArrayList()
    lateinit var mPref: SharedPreferenceUtils
    private var editText: EditText? = null
    private var flexboxLayout: FlexboxLayout? = null
    var addRequestData: RequestEmailScheduleAndReceiveOnEmailModal? = null
    /**
     * Both this and spinnersvhedule receive the label of the last hour picked in the spinner, for
     * example "3 PM".
     */
    private var serviceType = ""
    var spinnersvhedule = ""
    /**
     * Compact eight-digit day format, year then month then day. A day in this form plus "000000"
     * or "235959" gives the duration bounds written into content.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * Both start as yesterday in onCreate. selectedDays then overwrites startDateValue with
     * whichever day was picked last, whether for the start or the end field.
     */
    var startDateValue = ""
    var enddateValue = ""
    /**
     * These three are set together by getLastOneDayValue to the base day and the two days before
     * it.
     */
    var lastDay = ""
    var lastDay1 = ""
    var lastDay2 = ""
    /**
     * Either "etStart" or "etEnd", set just before a picker opens. Any other value makes
     * selectedDays update neither field.
     */
    var pickingDateField: String? = ""
    /**
     * Holds the "AddEmailSchedule" extra as a string. When the extra is missing, toString() on
     * null gives "null", which every comparison in this class treats as edit mode.
     */
    var emailScheduleMode: String = ""
    /**
     * One entry per recipient chip, kept in step with the ChipGroup on every add and close. Submit
     * joins it with commas, or sends the single entry, and an empty list blocks submit with a
     * warning.
     */
    var selectedChipTextsList = mutableListOf<String>()
    /**
     * The schedule being edited, parsed from "item_data". It stays null when that extra is absent,
     * and then every content?. write in this class is skipped.
     */
    var content: Content? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_email_schedule_second)
        supportActionBar?.hide()
        setupBottomNavigationControls(findViewById<View>(R.id.bottomView), this@ReportEmailScheduleSecondActivity, intent)
        mPref = SharedPreferenceUtils(this@ReportEmailScheduleSecondActivity)
        setBottomView()
        setupActionBar(findViewById<View>(R.id.headerLayout), intent)
        mPref = SharedPreferenceUtils(this@ReportEmailScheduleSecondActivity)
        // The header map is built once here, so each add or update request sent from this screen
        // carries these same values.
        map["authorization"] = mPref.getString("token", "")
        // The device id is kept encrypted in preferences and decrypted with
        // OurServicesActivity.CryptoAES before it goes into the headers.
        map["deviceId"] = OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", ""))
        map["secret-key"] = "YOUR_SECRET_KEY"
        map["Content-Type"] = "application/json"
        // Must be assigned before onClick wires the date fields, because their listeners hand this
        // reference to the picker at click time.
        dayRangeInterface = this
        // The calendar is moved back one day before formatting, so both range values default to
        // yesterday. updateReport in add mode reads startDateValue, so this default has to exist
        // before it runs.
        var calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        startDateValue = dateFormat.format(calendar.time)
        enddateValue = dateFormat.format(calendar.time)
        val jsonData = intent.getStringExtra("item_data")
        emailScheduleMode = intent.getStringExtra("AddEmailSchedule").toString()
        if (emailScheduleMode.equals("AddEmailSchedule", true)) {
            findViewById<AppCompatTextView>(R.id.tvHeader).text = "SCHEDULE A MAIL"
        } else {
            findViewById<AppCompatTextView>(R.id.tvHeader).text = "SETTINGS: EMAIL SCHEDULER"
        }
        // updateReport reads content, so it only runs when item_data was passed. Without it the
        // chips, dates and frequency keep their layout defaults.
        if (jsonData != null) {
            content = Gson().fromJson(jsonData, Content::class.java)
            updateReport()
        }
        // The spinner is set up after content is parsed so it can preselect the stored hour.
        // onClick comes last, so the radio check made by updateReport does not pass through the
        // group listener.
        addtimedropdown()
        onClick()

    }

    /**
     * Fills the recipient chips, the two date fields and the frequency radio from content. A
     * recipients string containing a comma is split into one trimmed chip per part; otherwise a
     * non-empty string becomes a single chip. The dates shown are the stored reportStartDate and
     * reportEndDate except in add mode with at most one recipient, where today is shown and also
     * written back. Frequency is matched last and normalised.
     */
    fun updateReport() {
        // The comma test also decides the dates: this branch shows the stored start and end dates
        // in either mode and never touches the duration bounds.
        if (content?.recipients?.contains(",") == true) {
            selectedChipTextsList =
                content?.recipients?.split(",")?.map { it.trim() }?.toMutableList() ?: mutableListOf()
            selectedChipTextsList.forEach { chipText ->
                val chip = Chip(this@ReportEmailScheduleSecondActivity)
                val height =
                    resources.getDimensionPixelSize(R.dimen.custom_chip_height)
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    height
                )
                chip.layoutParams = layoutParams
                chip.text = chipText.trim()

                // Handle chip click events here
                chip.isCloseIconVisible = true
                // Removal is by value, and remove drops only the first equal entry, so when an
                // address appears twice each close removes one copy.
                chip.setOnCloseIconClickListener {
                    selectedChipTextsList.remove(chip.text.toString())
                    findViewById<ChipGroup>(R.id.chipGroup).removeView(chip)

                }
                findViewById<ChipGroup>(R.id.chipGroup).addView(chip)
            }
            findViewById<EditText>(R.id.etStartDate).setText(
                getDateFromTimestamp2(
                    content?.reportStartDate.toString()
                )
            )
            findViewById<EditText>(R.id.etEndDate).setText(
                getDateFromTimestamp2(
                    content?.reportEndDate.toString()
                )
            )

        } else {
            val chip = Chip(this@ReportEmailScheduleSecondActivity)
            val height =
                resources.getDimensionPixelSize(R.dimen.custom_chip_height)
            // A null or empty recipients string adds no chip and leaves the list empty, so submit
            // will show the warning until an address is typed.
            if ((content?.recipients?.length ?: 0) > 0) {

                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    height
                )
                chip.layoutParams = layoutParams
                selectedChipTextsList.add(content?.recipients.toString())
                // Same display rule as the multi-recipient branch: the chip shows the list entry
                // as is.
                chip.text = content?.recipients.toString()

                // Handle chip click events here
                chip.isCloseIconVisible = true
                chip.setOnCloseIconClickListener {
                    selectedChipTextsList.remove(chip.text.toString())
                    findViewById<ChipGroup>(R.id.chipGroup).removeView(chip)

                }
                findViewById<ChipGroup>(R.id.chipGroup).addView(chip)
            }
            // Only add mode resets the dates here: the fields show today's date and content gets
            // the same day in yyyy-MM-dd form.
            if (emailScheduleMode.equals("AddEmailSchedule", true)) {
                findViewById<EditText>(R.id.etStartDate).setText(
                    getDateFromTimestamp2(
                        System.currentTimeMillis().toString()
                    )
                )
                findViewById<EditText>(R.id.etEndDate).setText(
                    getDateFromTimestamp2(
                        System.currentTimeMillis().toString()
                    )
                )
                // convertDate expects the day/month/year text that the date field shows; any other
                // shape makes it return an empty string, which is then stored as the date.
                content?.reportStartDate =
                    convertDate(getDateFromTimestamp2(System.currentTimeMillis().toString()))
                content?.reportEndDate =
                    convertDate(getDateFromTimestamp2(System.currentTimeMillis().toString()))
                // Both bounds come from startDateValue, still yesterday from onCreate. An
                // eight-digit day plus "000000" gives its first second and plus "235959" its last,
                // each a fourteen-digit string.
                content?.reportDurationStartDate = startDateValue + "000000"
                content?.reportDurationEndDate = startDateValue + "235959"
            } else {
                findViewById<EditText>(R.id.etStartDate).setText(
                    getDateFromTimestamp2(
                        content?.reportStartDate.toString()
                    )
                )
                findViewById<EditText>(R.id.etEndDate).setText(
                    getDateFromTimestamp2(
                        content?.reportEndDate.toString()
                    )
                )
            }
        }
        // The match ignores case but writes the capitalised value back, so "weekly" becomes
        // "Weekly". Anything unmatched, including a null frequency, falls back to Daily.
        if (content?.reportFrequency.equals("Daily", true)) {
            findViewById<RadioButton>(R.id.rv_Daily).isChecked = true
            content?.reportFrequency = "Daily"

        } else if (content?.reportFrequency.equals("Weekly", true)) {
            content?.reportFrequency = "Weekly"
            findViewById<RadioButton>(R.id.rv_Weekly).isChecked = true

        } else if (content?.reportFrequency.equals("Monthly", true)) {
            findViewById<RadioButton>(R.id.rv_Monthly).isChecked = true
            content?.reportFrequency = "Monthly"

        } else {
            findViewById<RadioButton>(R.id.rv_Daily).isChecked = true
            content?.reportFrequency = "Daily"
        }
    }

    /**
     * Attaches every form listener: submit, back, the two date fields, the recipient text field
     * and the frequency radio group. The listeners write straight into content, so submit only has
     * to read content and the chip list at press time.
     */
    fun onClick() {
        findViewById<AppCompatButton>(R.id.btnSubmit).setOnClickListener {
            // Add mode builds a RequestEmailScheduleData and posts it. Edit mode builds a
            // RequestEmailSheduleUpdateData that also carries content's ids, status and audit
            // fields. In both modes, two or more chips are joined, one chip is sent as it is, and
            // no chips opens the warning dialog with no request.
            if (emailScheduleMode.equals("AddEmailSchedule", true)) {
                if (selectedChipTextsList.size > 1) {
                    // The join uses a bare comma, so two chips a and b are sent as "a,b" with no
                    // space.
                    content?.recipients = selectedChipTextsList.joinToString(separator = ",")
                    var data = RequestEmailScheduleData(
                        content?.reportName,
                        content?.reportType,
                        content?.reportStartDate,
                        content?.reportEndDate,
                        content?.reportHour,
                        content?.reportShowFor,
                        content?.reportDuration,
                        "",
                        content?.recipients,
                        content?.reportFrequency,
                        content?.reportDurationStartDate,
                        content?.reportDurationEndDate,
                        content?.groupId,
                        content?.value
                    )
                    addEmailScheduleReport(RequestEmailScheduleAndReceiveOnEmailModal(RequestEmailSchedule(data)))
                } else if (selectedChipTextsList.isNotEmpty()) {
                    // With exactly one chip, its text is sent unchanged as the recipients value.
                    content?.recipients = selectedChipTextsList[0]
                    var data = RequestEmailScheduleData(
                        content?.reportName,
                        content?.reportType,
                        content?.reportStartDate,
                        content?.reportEndDate,
                        content?.reportHour,
                        content?.reportShowFor,
                        content?.reportDuration,
                        "",
                        content?.recipients,
                        content?.reportFrequency,
                        content?.reportDurationStartDate,
                        content?.reportDurationEndDate,
                        content?.groupId,
                        content?.value
                    )
                    addEmailScheduleReport(RequestEmailScheduleAndReceiveOnEmailModal(RequestEmailSchedule(data)))
                } else {
                    dialogWarningPopup()
                }
            } else {
                if (selectedChipTextsList.size > 1) {
                    content?.recipients = selectedChipTextsList.joinToString(separator = ",")
                    var data = RequestEmailSheduleUpdateData(
                        content?.reportName,
                        content?.reportName,
                        content?.reportStartDate,
                        content?.reportEndDate,
                        content?.reportHour,
                        content?.reportShowFor,
                        content?.reportDuration,
                        "",
                        content?.recipients,
                        content?.reportFrequency,
                        content?.reportDurationStartDate,
                        content?.reportDurationEndDate,
                        content?.groupId,
                        content?.tableHeaderId,
                        content?.reportId,
                        content?.searchValue,
                        content?.status,
                        content?.createdBy,
                        content?.createdOn,
                        content?.modifiedBy,
                        content?.modifiedOn,
                        content?.customerId,
                        content?.person,
                        content?.active,
                        content?.trigger
                    )
                    // The update data is wrapped three levels deep to form the request body for
                    // updateEmailScheduleData.
                    updateEmailScheduleData(RequestEmailSheduleUpdateModal(RequestDataEmailSheduleUpdateModal(RequestEmailSheduleUpdate(data))))
                } else if (selectedChipTextsList.isNotEmpty()) {
                    content?.recipients = selectedChipTextsList[0]
                    var data = RequestEmailSheduleUpdateData(
                        content?.reportName,
                        content?.reportName,
                        content?.reportStartDate,
                        content?.reportEndDate,
                        content?.reportHour,
                        content?.reportShowFor,
                        content?.reportDuration,
                        "",
                        content?.recipients,
                        content?.reportFrequency,
                        content?.reportDurationStartDate,
                        content?.reportDurationEndDate,
                        content?.groupId,
                        content?.tableHeaderId,
                        content?.reportId,
                        content?.searchValue,
                        content?.status,
                        content?.createdBy,
                        content?.createdOn,
                        content?.modifiedBy,
                        content?.modifiedOn,
                        content?.customerId,
                        content?.person,
                        content?.active,
                        content?.trigger
                    )
                    updateEmailScheduleData(RequestEmailSheduleUpdateModal(RequestDataEmailSheduleUpdateModal(RequestEmailSheduleUpdate(data))))
                } else {
                    dialogWarningPopup()
                }
            }


        }
        // Back closes this screen without sending anything; the edits held in content are
        // discarded with the activity.
        findViewById<AppCompatButton>(R.id.btnBack).setOnClickListener {
            finish()
        }
        // pickingDateField is set before the picker opens because the picker answers through
        // selectedDays, which receives no field id of its own. The library's selection mode is set
        // to single-day right before each open.
        findViewById<EditText>(R.id.etStartDate).setOnClickListener {
            pickingDateField = "etStart"
            CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.SINGLE
            SelectSingleDate.openSelectSingleDateDialog(
                this,
                dayRangeInterface,
                isFleetDashboard = false, sixMonth = false, isEndDate = false
            )
        }
        findViewById<EditText>(R.id.etEndDate).setOnClickListener {
            pickingDateField = "etEnd"
            CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.SINGLE
            SelectSingleDate.openSelectSingleDateDialog(
                this,
                dayRangeInterface,
                isFleetDashboard = false, sixMonth = false, isEndDate = true
            )
        }
        // Turns typed text into a recipient chip once the text ends with ';'. The address is
        // checked, capped at 20 entries, and the field is cleared after every ';'-terminated
        // entry.
        findViewById<TextInputEditText>(R.id.textInputEditText).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Add the current text as a chip once it ends with ';'
                val chipText = s.toString().trim()
                // The text is trimmed first, so spaces after the ';' still count, and a length
                // over 1 skips a lone ';'. For example, ten characters ending in ';' give a
                // nine-character chip text.
                if (chipText.length > 1 && chipText.endsWith(";")) {
                    val chip = Chip(this@ReportEmailScheduleSecondActivity)
                    chip.text = chipText.substring(0, chipText.length - 1)
                    val height =
                        resources.getDimensionPixelSize(R.dimen.custom_chip_height)
                    val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        height
                    )
                    chip.layoutParams = layoutParams

                    chip.isCloseIconVisible = true
                    // As with the loaded chips, closing removes one matching entry from the list
                    // and the chip from the group.
                    chip.setOnCloseIconClickListener {
                        selectedChipTextsList.remove(chip.text.toString())
                        findViewById<ChipGroup>(R.id.chipGroup).removeView(chip)

                    }
                    // Only a valid email address is added as a chip
                    val exists = isValidEmail(chip.text.toString())
                    // The same address can be added more than once; only validity and the count
                    // are checked.
                    if (exists) {
                        // The cap counts every entry, including those loaded by updateReport. With
                        // 19 entries the next address is added; with 20, the limit dialog opens
                        // instead.
                        if (selectedChipTextsList.size < 20) {
                            selectedChipTextsList.add(chip.text.toString())
                            findViewById<ChipGroup>(R.id.chipGroup).addView(chip)
                        } else {
                            dialogWarningPopup1()
                        }
                    } else {
                        // Either way the field is cleared afterwards. Clearing re-enters
                        // afterTextChanged with empty text, which the length check ignores.
                        Toast.makeText(this@ReportEmailScheduleSecondActivity, "Email not Valid", Toast.LENGTH_SHORT).show()
                    }

                    // Clear the EditText after handling the entry
                    s?.clear()
                }
            }
        })
        // Keeps content.reportFrequency in step with the checked radio button. An id outside the
        // three cases leaves the frequency unchanged.
        findViewById<RadioGroup>(R.id.rg_repeats).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rv_Daily -> {
                    findViewById<RadioButton>(R.id.rv_Daily).isChecked = true
                    content?.reportFrequency = "Daily"
                }

                R.id.rv_Weekly -> {
                    content?.reportFrequency = "Weekly"
                    findViewById<RadioButton>(R.id.rv_Weekly).isChecked = true
                }

                R.id.rv_Monthly -> {
                    content?.reportFrequency = "Monthly"
                    findViewById<RadioButton>(R.id.rv_Monthly).isChecked = true

                }
            }
        }
    }

    /**
     * Reformats day/month/year text into year-month-day with two-digit month and day. The parser
     * is lenient by default, so an out-of-range day rolls into the next month. A parse failure is
     * caught and returns an empty string instead of throwing.
     */
    fun convertDate(date1: String): String {
        try {
            val inputFormat = SimpleDateFormat("dd/MM/yyyy")
            val date = inputFormat.parse(date1)

            val outputFormat = SimpleDateFormat("yyyy-MM-dd")
            return outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Loads the 24 labels into the spinner. When content exists, its reportHour is used as the
     * index to preselect; with no content, nothing is preselected and no hour is stored until the
     * user picks one. The stored hour must lie in 0..23 to match a label.
     */
    fun addtimedropdown() {
        timeList =
            arrayListOf(
                "12 AM",
                "1 AM",
                "2 AM",
                "3 AM",
                "4 AM",
                "5 AM",
                "6 AM",
                "7 AM",
                "8 AM",
                "9 AM",
                "10 AM",
                "11 AM",
                "12 PM",
                "1 PM",
                "2 PM",
                "3 PM",
                "4 PM",
                "5 PM",
                "6 PM",
                "7 PM",
                "8 PM",
                "9 PM",
                "10 PM",
                "11 PM"
            )
        findViewById<PowerSpinnerView>(R.id.spnrTime).setItems(timeList)
        // A loaded schedule keeps its stored hour, so an hour of 15 selects "3 PM" at index 15.
        if (content != null) {
            if (content?.reportHour != null) {
                var pos = content?.reportHour
                if (pos != null) {
                    findViewById<PowerSpinnerView>(R.id.spnrTime).selectItemByIndex(pos)
                }
            } else {
                // A new schedule stores hour 0 ("12 AM") and index 0 is selected.
                content?.reportHour = 0
                findViewById<PowerSpinnerView>(R.id.spnrTime).selectItemByIndex(0)
            }
        }
        findViewById<PowerSpinnerView>(R.id.spnrTime).apply {
            lifecycleOwner = this@ReportEmailScheduleSecondActivity
            // The selected index is stored as the hour, e.g. "3 PM" stores 15.
            setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                content?.reportHour = newIndex
                serviceType = newItem
                spinnersvhedule = newItem
            }
        }
    }

    /**
     * Restyles the bottom bar for this screen: it shows the variant with the home tab, greys the
     * home icon with a dark-blue label, and tints the Our Services icon and label with the primary
     * dark colour.
     */
    override fun setBottomView() {
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).setVisibility(View.VISIBLE)
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).setVisibility(View.GONE)

        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))

        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).setVisibility(View.VISIBLE)
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(ContextCompat.getColor(this@ReportEmailScheduleSecondActivity,
            R.color.colorPrimaryDark),
            PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    /**
     * Receives the picked day in startDate; endDate is only logged. The day is stored in
     * startDateValue as eight digits, shown in day/month/year form, and routed by
     * pickingDateField. A start pick writes reportStartDate and the bound day plus "000000"; an
     * end pick writes reportEndDate and the bound day plus "235959". No check keeps the end after
     * the start.
     */
    override fun selectedDays(startDate: Date?, endDate: Date?, isDateRange: Boolean) {

        Log.d("TAG", "selectedDays: startDate" + startDate)
        val newDate = dateFormat.format(startDate)
        if (endDate != null) {
            val endNewDate = dateFormat.format(endDate)
            Log.d("TAG", "selectedDays: endDate" + endDate)
        }
        // Any exception from the parse or the writes below is swallowed, so a failed step leaves
        // the remaining fields as they were.
        try {
            startDateValue = newDate
            // Round-trips through dateFormat so that the displayed text and the value passed to
            // convertDate share one day/month/year shape.
            val newDate = SimpleDateFormat("dd/MM/yyyy")
                .format(dateFormat.parse(startDateValue))
            if (pickingDateField.equals("etStart", true)) {
                findViewById<EditText>(R.id.etStartDate).setText(newDate)
                content?.reportStartDate = convertDate(newDate)
                content?.reportDurationStartDate = startDateValue + "000000"
            } else if (pickingDateField.equals("etEnd", true)) {
                findViewById<EditText>(R.id.etEndDate).setText(newDate)
                content?.reportDurationEndDate = startDateValue + "235959"
                content?.reportEndDate = convertDate(newDate)
            }

        } catch (e: Exception) {
        }

    }

    /**
     * Labels three consecutive days counting back from a base day. With isSpecificDate the base is
     * date parsed as eight-digit year-month-day, and a parse error propagates to the caller.
     * Otherwise the base is yesterday, so the labels read yesterday, two days ago and three days
     * ago. Each label comes from CalenderUtils.getFormattedDate.
     */
    @Throws(ParseException::class)
    fun getLastOneDayValue(isSpecificDate: Boolean, date: String) {
        val calendar = Calendar.getInstance()
        if (isSpecificDate) {
            calendar.time = dateFormat.parse(date)
        } else {
            // Start from yesterday
            calendar.add(Calendar.DATE, -1)
        }

        // 1st day
        var date1st = (calendar.time)

        val formattedDate = CalenderUtils.getFormattedDate(date1st)
        // 2nd day
        calendar.add(Calendar.DATE, -1)
        date1st = calendar.time

        val form2ndDate = CalenderUtils.getFormattedDate(date1st)


        // Get the 3rd day
        calendar.add(Calendar.DATE, -1)
        date1st = calendar.time
        val form3dDate = CalenderUtils.getFormattedDate(date1st)

        lastDay = formattedDate
        lastDay1 = form2ndDate
        lastDay2 = form3dDate

        // The view updates sit in a try block, so a layout lacking these TextViews still leaves
        // the three fields set.
        try {
            findViewById<AppCompatTextView>(R.id.tvLegendDate).setText(lastDay)
            findViewById<AppCompatTextView>(R.id.tvLegendDate1).setText(lastDay1)
            findViewById<AppCompatTextView>(R.id.tvLegendDate2).setText(lastDay2)
        } catch (e: Exception) {

        }

    }

    /**
     * Sends the add request with this activity as context and the header map from onCreate. The
     * outcome comes back through the APICallBackResult object below.
     */
    private fun addEmailScheduleReport(addRequestData: RequestEmailScheduleAndReceiveOnEmailModal) {
        Log.d("TAG", "addEmailScheduleReport: " + addRequestData)
        ReportsApiManager.addEmailScheduleData(map,
            this,
            addRequestData,
            object : APICallBackResult {
                // A success dialog only appears when status is true. Otherwise the server message
                // is shown. A null response does nothing, and a failure shows a short message.
                override fun onSuccess(response: Any?) {
                    if (response != null) {
                        val modal = response as ReportResponseModal
                        val status = modal?.status
                        Log.d("TAG", "onSuccess: " + status)
                        // status is nullable and only an explicit true counts as success; null or
                        // false goes to the message dialog.
                        if (status == true) {
                            dialogSuccessReport()
                        } else {
                            dialogWarningPopup1(modal.message.toString())
                        }


                    }
                }

                override fun onFailed(error: Throwable) {
                    error.message?.let {
                        Log.d("onSuccess: ", it)
                    }
                    // The error detail only reaches the log; the user sees a fixed retry message.
                    Toast.makeText(this@ReportEmailScheduleSecondActivity, "Request failed, please try again", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Same flow as addEmailScheduleReport, but the update body goes through
     * ReportsApiManager.updateEmailScheduleData. A true status shows the same success dialog.
     */
    private fun updateEmailScheduleData(addRequestData: RequestEmailSheduleUpdateModal) {
        Log.d("TAG", "addEmailScheduleReport: " + addRequestData)
        ReportsApiManager.updateEmailScheduleData(map,
            this,
            addRequestData,
            object : APICallBackResult {
                // A success dialog only appears when status is true. Otherwise the server message
                // is shown. A null response does nothing, and a failure shows a short message.
                override fun onSuccess(response: Any?) {
                    if (response != null) {
                        val modal = response as ReportResponseModal
                        val status = modal?.status
                        Log.d("TAG", "onSuccess: " + status)
                        if (status == true) {
                            dialogSuccessReport()
                        } else {
                            dialogWarningPopup1(modal.message.toString())
                        }

                    }
                }

                override fun onFailed(error: Throwable) {
                    error.message?.let {
                        Log.d("onSuccess: ", it)
                    }
                    Toast.makeText(this@ReportEmailScheduleSecondActivity, "Request failed, please try again", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * A non-cancelable dialog confirming the schedule, so its button is the only way out. Pressing
     * it starts ReportsActivity, dismisses the dialog and finishes this screen.
     */
    fun dialogSuccessReport() {
        val dialogExit = Dialog(this)
        dialogExit.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogExit.setCancelable(false)
        dialogExit.setContentView(R.layout.dialog_success_report_genrate)

        // The window attributes are copied, widened to full width, centred and then written back
        // below. Changing the copy alone would not affect the dialog.
        val layoutParams = WindowManager.LayoutParams()
        val window = dialogExit.window
        layoutParams.copyFrom(window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER

        dialogExit.findViewById<AppCompatTextView>(R.id.tvTitle)
            .setText("Your Report has been \nSuccessfully Scheduled !")
        dialogExit.window!!.attributes = layoutParams



        val btnYes: LinearLayout = dialogExit.findViewById(R.id.btnText)
        btnYes.setOnClickListener {
            loadFragment()
            dialogExit.dismiss()
            finish()
        }
        dialogExit.show()
    }

    /**
     * Starts ReportsActivity with the extra key "callEmailScheduleFragment" set to
     * "EmailSchedule". CLEAR_TOP removes any activities above an existing ReportsActivity in the
     * task, and NEW_TASK is set as well.
     */
    private fun loadFragment() {
        val pd = Intent(this, ReportsActivity::class.java)
        pd.putExtra("callEmailScheduleFragment", "EmailSchedule")
        pd.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        pd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(pd)

    }

    /**
     * Shown by submit when the chip list is empty; no request is sent in that case. It uses the
     * same layout and sizing as the other warning dialogs and differs only in its text.
     */
    fun dialogWarningPopup() {

        val dialogExit = Dialog(this)
        dialogExit.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogExit.setCancelable(false)
        dialogExit.setContentView(R.layout.dialog_reports_info)

        val layoutParams = WindowManager.LayoutParams()
        val window = dialogExit.window

        layoutParams.copyFrom(window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER

        dialogExit.window!!.attributes = layoutParams

        dialogExit.findViewById<AppCompatTextView>(R.id.tvpasschanged)
            .setText("Please enter at least one recipient before update.")
        val btnYes: Button = dialogExit.findViewById(R.id.btnOk)
        btnYes.setOnClickListener {
            dialogExit.dismiss()
        }

        dialogExit.show()
    }

    /**
     * Shows a server-provided message when the add or update call returns a false status.
     */
    fun dialogWarningPopup1(msg: String) {
        val dialogExit = Dialog(this)
        dialogExit.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Non-cancelable, so only the OK button closes it; the message text is whatever the server
        // response held.
        dialogExit.setCancelable(false)
        dialogExit.setContentView(R.layout.dialog_reports_info)

        val layoutParams = WindowManager.LayoutParams()
        val window = dialogExit.window

        layoutParams.copyFrom(window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER

        dialogExit.window!!.attributes = layoutParams

        dialogExit.findViewById<AppCompatTextView>(R.id.tvpasschanged)
            .setText(msg)
        val btnYes: Button = dialogExit.findViewById(R.id.btnOk)
        btnYes.setOnClickListener {
            dialogExit.dismiss()
        }

        dialogExit.show()
    }
    /**
     * This overload takes no message. The recipient field shows it when the list already holds 20
     * entries, and the typed address is dropped as the field is cleared.
     */
    fun dialogWarningPopup1() {
        val dialogExit = Dialog(this)
        dialogExit.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogExit.setCancelable(false)
        dialogExit.setContentView(R.layout.dialog_reports_info)

        val layoutParams = WindowManager.LayoutParams()
        val window = dialogExit.window

        layoutParams.copyFrom(window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER

        dialogExit.window!!.attributes = layoutParams

        dialogExit.findViewById<AppCompatTextView>(R.id.tvpasschanged)
            .setText("You can't enter more then 20 id")
        val btnYes: Button = dialogExit.findViewById(R.id.btnOk)
        btnYes.setOnClickListener {
            dialogExit.dismiss()
        }

        dialogExit.show()
    }
}
