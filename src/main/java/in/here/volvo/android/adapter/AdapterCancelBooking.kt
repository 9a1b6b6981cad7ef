/*
 * Renders a cancel-booking form as a RecyclerView, one row per Modelcancelbook entry, with the
 * widget picked by codeType: a dropdown, a checkbox group, a single-line or autosuggest text
 * field, a multi-line comment box, or a calendar. The constructor stores its list in the companion
 * field mainList, so the static check and the nested CheckboxAdapter can reach it. Every edit
 * writes the row's value into mainList and into the same index of the host CancelBookingActivity's
 * cancelBookingList. It then reruns checkAllValuesFilledOrNot, which enables or dims the
 * activity's cancelButton. Row binders cast context to CancelBookingActivity, so any other context
 * throws ClassCastException.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bookservice.CancelBookingActivity
import `in`.here.volvo.android.bookservice.model.CancelReasonLevelCode
import `in`.here.volvo.android.model.Modelcancelbook
import `in`.here.volvo.android.model.ResponseCancelBooking
import `in`.here.volvo.android.productivityservices.utils.AppConstants
import `in`.here.volvo.android.utils.ClearDayDecorator
import `in`.here.volvo.android.utils.CurrentDayDecorator2

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The list passed in is the same object that init places in mainList, so list and mainList read
 * the same rows unless a later adapter replaces mainList.
 */
class AdapterCancelBooking(
    var context: Context?,
    var list: ArrayList<Modelcancelbook>,
    var cancelBookingInterface: callCancelBookingApiInterface
) :
    RecyclerView.Adapter<AdapterCancelBooking.MyViewHolder>() {

    /**
     * Called only from the dropdown row, after a choice has been written into both lists, with the
     * chosen option's codeId and the adapter position of that row.
     */
    interface callCancelBookingApiInterface {
        fun callCancelBookingApi(parentCodeId: String, position: Int)
    }

    /**
     * mainList lives in the companion, so it is shared by every instance; whichever adapter was
     * constructed last supplies the rows that all methods here read.
     */
    init {
        mainList = list
    }

    /**
     * Types 0 and 1 share item_spinner, whose binders toggle between the spinner and the option
     * list; types 2 to 4 share item_edittext, whose binders show one input and hide the others. A
     * view type of -1, from an unknown codeType, reaches else, and the !! then throws
     * NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        when (viewType) {
            0, 1 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false)
                return MyViewHolder(v)
            }

            2, 3, 4 -> {
                val v =
                    LayoutInflater.from(context).inflate(R.layout.item_edittext, parent, false)
                return MyViewHolder(v)
            }

            else -> null
        }!!
    }

    /**
     * Type 2 rows are split by key: a lowercased key containing "pin of the city" or "name of the
     * city" gets the autosuggest field from setT4Data, and any other type 2 row gets the plain
     * field from setT3Data.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            setT1Data(holder, position)
        } else if (getItemViewType(position) == 1) {
            setT2Data(holder, position)
        } else if (getItemViewType(position) == 2) {
            if (mainList!![position].key.lowercase()
                    .contains("pin of the city") || mainList!![position].key.lowercase() == "pin of the city" || mainList!![position].key.lowercase() == "name of the city" || mainList!![position].key.lowercase()
                    .contains("name of the city")
            ) {
                setT4Data(holder, position)
            } else {
                setT3Data(holder, position)
            }

        } else if (getItemViewType(position) == 3) {
            setT5Data(holder, position)
        } else if (getItemViewType(position) == 4) {
            setT6Data(holder, position)
        }
    }

    /**
     * SELECT maps to 0, OPTION to 1, TEXTVIEW to 2, EDITTEXT to 3 and DATE to 4; any other
     * codeType gives -1, which onCreateViewHolder cannot inflate.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mainList!![position].codeType) {
            AppConstants.SELECT -> 0
            AppConstants.OPTION -> 1
            AppConstants.TEXTVIEW -> 2
            AppConstants.EDITTEXT -> 3
            AppConstants.DATE -> 4
            else -> -1
        }
    }

    /**
     * Counts mainList rather than list; the two match as long as no other adapter has replaced the
     * shared field.
     */
    override fun getItemCount(): Int {
        return mainList!!.size
    }

    companion object {
        /**
         * Null until the first adapter is constructed; every mainList!! here throws
         * NullPointerException before then.
         */
        var mainList: ArrayList<Modelcancelbook>? = null

        /**
         * Enables the activity's cancelButton only when every mandatory row has a non-null,
         * non-empty value. Optional rows are skipped and the loop stops at the first empty
         * mandatory row. Because ctr starts false, a list with no mandatory rows, or an empty
         * list, leaves the button disabled. Example: rows (mandatory "A", optional "", mandatory
         * "") set ctr true, skip the optional row, then set it false and break, so the button is
         * disabled.
         */
        fun checkAllValuesFilledOrNot() {
            var ctr = false
            for (i in mainList!!.indices) {
                if (mainList!![i].isMandatory) {
                    // A value of null or "" counts as unfilled; a value of spaces counts as
                    // filled.
                    ctr = mainList!![i].value != null && mainList!![i].value?.length != 0
                    if (!ctr) {
                        break
                    }
                }
            }
            // Enabled shows at alpha 1, disabled at alpha 0.5, on the button that the activity
            // exposes statically.
            if (ctr) {
                CancelBookingActivity.cancelButton.isEnabled = true
                CancelBookingActivity.cancelButton.alpha = 1F
            } else {
                CancelBookingActivity.cancelButton.isEnabled = false
                CancelBookingActivity.cancelButton.alpha = 0.5F
            }
        }
    }

    /**
     * Stores no view references; each binder looks its views up with findViewById on every bind.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Shows the spinner and hides the option list. The label gets a red asterisk through
     * Html.fromHtml when the row is mandatory. The spinner's items are the descriptions from
     * spinnerArray, and its text is the stored value. A choice copies the option's codeId, its
     * codeDesc (as both key and value), its levelId and its mandatory flag into this row of both
     * lists. The chosen option's flag then decides the asterisk and the button check.
     */
    private fun setT1Data(holder: RecyclerView.ViewHolder, position: Int) {//Dropdown

        holder.itemView.findViewById<PowerSpinnerView>(R.id.spnrcancelreason).visibility = VISIBLE
        holder.itemView.findViewById<RecyclerView>(R.id.optionRv).visibility = GONE
        if (list[position].isMandatory) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.dropdownText).text =
                Html.fromHtml(
                    "${context?.resources?.getString(R.string.please_select_cancel_booking_reason)}<font color=\"#ff0000\">* </font>",
                )
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.dropdownText).text =
                context?.resources?.getString(R.string.please_select_cancel_booking_reason)
                    .toString()
        }
        val spinnerArray = mainList!![position].spinnerArray
        /**
         * This local list shadows the adapter's list property from here on, so it holds only the
         * option descriptions; the mandatory check above still reads the property.
         */
        val list = ArrayList<String>()
        /**
         * Throws NullPointerException if the row has no spinnerArray.
         */
        for (i in spinnerArray!!) {
            list.add(i.codeDesc)
        }
        holder.itemView.findViewById<PowerSpinnerView>(R.id.spnrcancelreason).setItems(list)
        holder.itemView.findViewById<PowerSpinnerView>(R.id.spnrcancelreason).text =
            mainList!![position].value
        holder.itemView.findViewById<PowerSpinnerView>(R.id.spnrcancelreason).apply {
            // Inside apply, context is the spinner view's own context, inflated from the adapter's
            // context, so the cast holds only when the adapter was built with a
            // CancelBookingActivity.
            lifecycleOwner = this.context as CancelBookingActivity
            // newIndex indexes spinnerArray directly, because the items were built from
            // spinnerArray in the same order; oldIndex and oldItem are ignored.
            setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                mainList!![position].codeId = spinnerArray[newIndex].codeId
                mainList!![position].key = spinnerArray[newIndex].codeDesc
                mainList!![position].level = spinnerArray[newIndex].levelId
                mainList!![position].value = spinnerArray[newIndex].codeDesc
                mainList!![position].isMandatory = spinnerArray[newIndex].mandatory
                (context as CancelBookingActivity).cancelBookingList[position].codeId =
                    spinnerArray[newIndex].codeId
                (context as CancelBookingActivity).cancelBookingList[position].key =
                    spinnerArray[newIndex].codeDesc
                (context as CancelBookingActivity).cancelBookingList[position].level =
                    spinnerArray[newIndex].levelId
                (context as CancelBookingActivity).cancelBookingList[position].value =
                    spinnerArray[newIndex].codeDesc
                (context as CancelBookingActivity).cancelBookingList[position].isMandatory =
                    spinnerArray[newIndex].mandatory
                // Runs after both lists hold the chosen option, then rechecks the button with the
                // option's own mandatory flag.
                cancelBookingInterface.callCancelBookingApi(spinnerArray[newIndex].codeId, position)
                checkAllValuesFilledOrNot()
            }
            // A touch outside the open popup dismisses it.
            holder.itemView.findViewById<PowerSpinnerView>(R.id.spnrcancelreason)
                .setOnSpinnerOutsideTouchListener { _, _ ->
                    holder.itemView.findViewById<PowerSpinnerView>(R.id.spnrcancelreason).dismiss()
                }
        }
        /**
         * Also runs on every bind, so the button reflects the stored values even before any edit.
         */
        checkAllValuesFilledOrNot()
    }

    /**
     * Hides the spinner and shows a nested list of checkboxes built by CheckboxAdapter from the
     * row's spinnerArray. The row's own value is managed both here and by the checkbox listeners.
     */
    private fun setT2Data(holder: RecyclerView.ViewHolder, position: Int) {//Multi options

        holder.itemView.findViewById<PowerSpinnerView>(R.id.spnrcancelreason).visibility = GONE
        holder.itemView.findViewById<RecyclerView>(R.id.optionRv).visibility = VISIBLE
        if (list[position].isMandatory) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.dropdownText).text =
                Html.fromHtml(
                    "${context?.resources?.getString(R.string.please_choose_options)}<font color=\"#ff0000\">* </font>",
                )
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.dropdownText).text =
                context?.resources?.getString(R.string.please_choose_options).toString()
        }
        // This runs before value is set again below, so the button state still reflects the
        // previous value until the next check.
        checkAllValuesFilledOrNot()
        // Preloads the row with the first option's code, description and level. Index 0 throws if
        // spinnerArray is empty. The boxes ticked before this bind are those of this row's options
        // still listed in the activity list, and value stays "" while none is ticked.
        val checkboxList = mainList!![position].spinnerArray
        // position is passed as itemPos so that ticks in the nested adapter update this row of
        // mainList.
        val checkboxAdapter = CheckboxAdapter(
            context!!,
            mainList!![position].spinnerArray,
            position
        )
        // distinct is needed because each tick appends a fresh entry to the activity list, so one
        // code can appear there more than once. The filter runs before the adapter is attached at
        // the end, so the first checkbox bind already sees these codes.
        checkboxAdapter.selectedCheckboxList.addAll((context as CancelBookingActivity).cancelBookingList
            .filter { item -> item.viewType == AppConstants.OPTION && checkboxList!!.any { it.codeId == item.codeId } }
            .map { it.codeId }.distinct())
        mainList!![position].codeId = checkboxList!![0].codeId
        mainList!![position].key = checkboxList[0].codeDesc
        mainList!![position].level = checkboxList[0].levelId
        mainList!![position].value = if (checkboxAdapter.selectedCheckboxList.isEmpty()) "" else checkboxList[0].codeDesc
        mainList!![position].isMandatory = list[position].isMandatory
        // Attached last, after selectedCheckboxList is seeded and the row values are set.
        holder.itemView.findViewById<RecyclerView>(R.id.optionRv).adapter = checkboxAdapter
    }

    /**
     * Shows only the single-line field and binds it to this row. It clears any earlier watcher,
     * restores the stored value, applies key-based input types and the odometer case, then
     * attaches a new watcher for this position.
     */
    private fun setT3Data(holder: RecyclerView.ViewHolder, position: Int) {//textbox

        holder.itemView.findViewById<AppCompatEditText>(R.id.edtBigTextArea).visibility = GONE
        holder.itemView.findViewById<LinearLayout>(R.id.dateLayout).visibility = GONE
        holder.itemView.findViewById<AutoCompleteTextView>(R.id.edtAutosuggestText).visibility =
            GONE
        holder.itemView.findViewById<AppCompatEditText>(R.id.edtSmallTextArea).visibility = VISIBLE
        // Each watcher captures the position it was bound for. Without removing the one stored in
        // this tag, a recycled field would keep writing typed text into every row it had shown.
        val smallText = holder.itemView.findViewById<AppCompatEditText>(R.id.edtSmallTextArea)
        (smallText.getTag(R.id.edtSmallTextArea) as? TextWatcher)?.let {
            smallText.removeTextChangedListener(it)
        }
        // On first use, the layout's original inputType is saved in the desctv tag. Every bind
        // then restores it, so a number keyboard set for a contact or odometer row does not carry
        // over to a text row that reuses the view.
        if (smallText.getTag(R.id.desctv) == null) smallText.setTag(R.id.desctv, smallText.inputType)
        smallText.inputType = smallText.getTag(R.id.desctv) as Int
        // Re-enabled on each bind because the odometer branch below can disable a recycled field.
        smallText.isEnabled = true
        // The stored value is restored after the previous bind's watcher is removed and before
        // this bind's watcher is attached, so the restore does not write back through either.
        if (!mainList!![position].value.isNullOrEmpty()) {
            holder.itemView.findViewById<AppCompatEditText>(R.id.edtSmallTextArea)
                .setText(mainList!![position].value)
        } else {
            smallText.setText("")
        }
        // Any key containing "new owner contact", ignoring case, switches the field to digits
        // only.
        if (mainList!![position].key.lowercase() == "new owner contact" || mainList!![position].key.lowercase()
                .contains("new owner contact")
        )
            holder.itemView.findViewById<AppCompatEditText>(R.id.edtSmallTextArea)
                .inputType = InputType.TYPE_CLASS_NUMBER
        // An exact "enter correct odometer" key uses the activity's odometerReading when it is
        // non-null, non-empty and not "0". That reading is shown, written to both lists and locked
        // from editing. No watcher is attached at this point, so the lists must be written here
        // directly. Otherwise the field is left editable with a number keyboard.
        if (mainList!![position].key.lowercase() == "enter correct odometer") {
            if (CancelBookingActivity.odometerReading != null && CancelBookingActivity.odometerReading!!.isNotEmpty() && CancelBookingActivity.odometerReading != "0") {
                holder.itemView.findViewById<AppCompatEditText>(R.id.edtSmallTextArea)
                    .setText(CancelBookingActivity.odometerReading)
                mainList!![position].value = CancelBookingActivity.odometerReading
                (context as CancelBookingActivity).cancelBookingList[position].value =
                    CancelBookingActivity.odometerReading
                holder.itemView.findViewById<AppCompatEditText>(R.id.edtSmallTextArea).isEnabled =
                    false
                checkAllValuesFilledOrNot()
            } else {
                holder.itemView.findViewById<AppCompatEditText>(R.id.edtSmallTextArea).inputType =
                    InputType.TYPE_CLASS_NUMBER
                holder.itemView.findViewById<AppCompatEditText>(R.id.edtSmallTextArea).isEnabled =
                    true
            }
        }
        // A mandatory row shows its key followed by a red asterisk; an optional row shows the key
        // alone.
        if (list[position].isMandatory)
            holder.itemView.findViewById<AppCompatTextView>(R.id.desctv).text =
                Html.fromHtml(mainList!![position].key + "<font color=\"#ff0000\">* </font>")
        else
            holder.itemView.findViewById<AppCompatTextView>(R.id.desctv).text =
                mainList!![position].key
        // Writes the text, or "" once the field is cleared, into this row of both lists and
        // rechecks the button on each change.
        val smallTextWatcher = object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isEmpty()) {
                    mainList!![position].value = ""
                    (context as CancelBookingActivity).cancelBookingList[position].value = ""
                    checkAllValuesFilledOrNot()
                } else {

                    mainList!![position].value = s.toString()
                    (context as CancelBookingActivity).cancelBookingList[position].value =
                        s.toString()
                    checkAllValuesFilledOrNot()
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }

        }
        // The watcher is kept in the view's tag so the next bind of this view can remove it.
        smallText.addTextChangedListener(smallTextWatcher)
        smallText.setTag(R.id.edtSmallTextArea, smallTextWatcher)
        checkAllValuesFilledOrNot()
    }

    /**
     * Shows only the autosuggest field for pin and city rows. It uses the same watcher swap as the
     * plain text field, and adds a suggestion adapter taken from the activity's static pincode or
     * city list.
     */
    private fun setT4Data(holder: RecyclerView.ViewHolder, position: Int) {//Autosuggestion

        holder.itemView.findViewById<AppCompatEditText>(R.id.edtBigTextArea).visibility = GONE
        holder.itemView.findViewById<LinearLayout>(R.id.dateLayout).visibility = GONE
        holder.itemView.findViewById<AppCompatEditText>(R.id.edtSmallTextArea).visibility = GONE
        holder.itemView.findViewById<AutoCompleteTextView>(R.id.edtAutosuggestText).visibility =
            VISIBLE
        // Removes the watcher left by the previous bind of this recycled view, so text entered
        // here is not written into an earlier row.
        val autoText = holder.itemView.findViewById<AutoCompleteTextView>(R.id.edtAutosuggestText)
        (autoText.getTag(R.id.edtAutosuggestText) as? TextWatcher)?.let {
            autoText.removeTextChangedListener(it)
        }
        if (!mainList!![position].value.isNullOrEmpty()) {
            holder.itemView.findViewById<AutoCompleteTextView>(R.id.edtAutosuggestText)
                .setText(mainList!![position].value)
        } else {
            autoText.setText("")
        }
        // A key containing "pin of the city" or "new owner contact" gets digit input and pincode
        // suggestions; any other key gets city suggestions. Either list!! throws
        // NullPointerException if the activity has not filled it.
        val autoSuggestAdapter = if (mainList!![position].key.lowercase() == "pin of the city" || mainList!![position].key.lowercase()
                .contains("pin of the city") || mainList!![position].key.lowercase() == "new owner contact" || mainList!![position].key.lowercase()
                .contains("new owner contact")
        ) {
            holder.itemView.findViewById<AutoCompleteTextView>(R.id.edtAutosuggestText).inputType =
                InputType.TYPE_CLASS_NUMBER
            ArrayAdapter(
                context!!,
                android.R.layout.simple_spinner_item, CancelBookingActivity.pincodeList!!
            )
        } else {
            ArrayAdapter(
                context!!,
                android.R.layout.simple_spinner_item, CancelBookingActivity.citylist!!
            )
        }
        if (list[position].isMandatory) holder.itemView.findViewById<AppCompatTextView>(R.id.desctv).text =
            Html.fromHtml(mainList!![position].key + "<font color=\"#ff0000\">* </font>") else holder.itemView.findViewById<AppCompatTextView>(
            R.id.desctv
        ).text = mainList!![position].key

        holder.itemView.findViewById<AutoCompleteTextView>(R.id.edtAutosuggestText)
            .setAdapter(autoSuggestAdapter)
        // A threshold of 1 shows suggestions as soon as one character is typed.
        holder.itemView.findViewById<AutoCompleteTextView>(R.id.edtAutosuggestText)
            .setThreshold(1)
        // position1 is the index in the filtered suggestions, while position is still the form
        // row. Picking a suggestion also replaces the field text, which fires the watcher below;
        // this listener then stores the same string again and rechecks the button.
        holder.itemView.findViewById<AutoCompleteTextView>(R.id.edtAutosuggestText)
            .onItemClickListener = AdapterView.OnItemClickListener { parent, _, position1, _ ->
            if (parent.getItemAtPosition(position1).toString().isEmpty()) {
                mainList!![position].value = ""
                (context as CancelBookingActivity).cancelBookingList[position].value = ""
                checkAllValuesFilledOrNot()
            } else {
                mainList!![position].value = parent.getItemAtPosition(position1).toString()
                (context as CancelBookingActivity).cancelBookingList[position].value =
                    parent.getItemAtPosition(position1).toString()
                checkAllValuesFilledOrNot()
            }
        }

        // Mirrors the single-line watcher: free typing, including text that matches no suggestion,
        // is stored as the value.
        val autoTextWatcher = object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s.toString().isEmpty()) {
                        mainList!![position].value = ""
                        (context as CancelBookingActivity).cancelBookingList[position].value = ""
                        checkAllValuesFilledOrNot()
                    } else {
                        mainList!![position].value = s.toString()
                        (context as CancelBookingActivity).cancelBookingList[position].value =
                            s.toString()
                        checkAllValuesFilledOrNot()
                    }

                }

                override fun afterTextChanged(s: Editable?) {

                }

            }
        autoText.addTextChangedListener(autoTextWatcher)
        autoText.setTag(R.id.edtAutosuggestText, autoTextWatcher)
        checkAllValuesFilledOrNot()
    }

    /**
     * Shows only the multi-line box. The label is the comments string resource, with an asterisk
     * when mandatory, and the row's key becomes the box's hint rather than its label. Like the
     * other text binders, it swaps the watcher on each bind.
     */
    private fun setT5Data(holder: RecyclerView.ViewHolder, position: Int) {//Comments

        holder.itemView.findViewById<AppCompatEditText>(R.id.edtSmallTextArea).visibility = GONE
        holder.itemView.findViewById<LinearLayout>(R.id.dateLayout).visibility = GONE
        holder.itemView.findViewById<AutoCompleteTextView>(R.id.edtAutosuggestText).visibility =
            GONE
        holder.itemView.findViewById<AppCompatEditText>(R.id.edtBigTextArea).visibility = VISIBLE
        // Removes the watcher from this view's previous bind before the stored value is restored,
        // so the restore writes into neither row.
        val bigText = holder.itemView.findViewById<AppCompatEditText>(R.id.edtBigTextArea)
        (bigText.getTag(R.id.edtBigTextArea) as? TextWatcher)?.let {
            bigText.removeTextChangedListener(it)
        }
        if (!mainList!![position].value.isNullOrEmpty()) {
            holder.itemView.findViewById<AppCompatEditText>(R.id.edtBigTextArea)
                .setText(mainList!![position].value)
        } else {
            bigText.setText("")
        }
        if (list[position].isMandatory) holder.itemView.findViewById<AppCompatTextView>(R.id.desctv).text =
            Html.fromHtml(context?.resources?.getString(R.string.hint_type_your_comments) + "<font color=\"#ff0000\">* </font>") else holder.itemView.findViewById<AppCompatTextView>(
            R.id.desctv
        ).text = context?.resources?.getString(R.string.hint_type_your_comments).toString()
        holder.itemView.findViewById<AppCompatEditText>(R.id.edtBigTextArea).hint =
            mainList!![position].key
        // Stores the text, or "" when cleared, into this row of both lists and rechecks the
        // button.
        val bigTextWatcher =
            object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s.toString().isEmpty()) {
                        mainList!![position].value = ""
                        (context as CancelBookingActivity).cancelBookingList[position].value = ""
                        checkAllValuesFilledOrNot()
                    } else {

                        mainList!![position].value = s.toString()
                        (context as CancelBookingActivity).cancelBookingList[position].value =
                            s.toString()
                        checkAllValuesFilledOrNot()
                    }

                }

                override fun afterTextChanged(s: Editable?) {

                }

            }
        bigText.addTextChangedListener(bigTextWatcher)
        bigText.setTag(R.id.edtBigTextArea, bigTextWatcher)
        checkAllValuesFilledOrNot()
    }

    /**
     * Shows the date layout with a single-selection calendar. Every bind sets this row's value in
     * both lists to today's date as yyyy-MM-dd, so a mandatory date row counts as filled from the
     * start. Rebinding the row replaces any date picked earlier with today's date.
     */
    private fun setT6Data(holder: RecyclerView.ViewHolder, position: Int) {//calendar

        holder.itemView.findViewById<AppCompatEditText>(R.id.edtSmallTextArea).visibility = GONE
        holder.itemView.findViewById<AppCompatEditText>(R.id.edtBigTextArea).visibility = GONE
        holder.itemView.findViewById<LinearLayout>(R.id.dateLayout).visibility = VISIBLE
        if (list[position].isMandatory) holder.itemView.findViewById<AppCompatTextView>(R.id.desctv).text =
            Html.fromHtml(mainList!![position].key + "<font color=\"#ff0000\">* </font>") else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.desctv).text =
                mainList!![position].key
        }
        val c = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val resultdate = sdf.format(c.time)
        mainList!![position].value = resultdate
        (context as CancelBookingActivity).cancelBookingList[position].value = resultdate
        // Single mode keeps one selected day, the one set by setSelectedDate in the listener.
        holder.itemView.findViewById<MaterialCalendarView>(R.id.calendarView).selectionMode =
            MaterialCalendarView.SELECTION_MODE_SINGLE
        val today = CalendarDay.today()
        holder.itemView.findViewById<MaterialCalendarView>(R.id.calendarView)
            .addDecorators(CurrentDayDecorator2(context as CancelBookingActivity, today))
        holder.itemView.findViewById<MaterialCalendarView>(R.id.calendarView)
            .setCurrentDate(today)
        // The previously picked day, -1 until the first pick. These values are captured by the
        // listener and start again at -1 on every bind.
        var olDYear = -1
        var olDMonth = -1
        var olDDay = -1
        // A picked date is built from CalendarDay fields with no zero padding, its month counted
        // from 0 as in Calendar, hence the + 1. A day of 5 gives "5", not "05", so its format
        // differs from the default value set above.
        holder.itemView.findViewById<MaterialCalendarView>(R.id.calendarView)
            .setOnDateChangedListener { widget, date, _ ->
                val resultdate =
                    date.year.toString() + "-" + (date.month + 1).toString() + "-" + date.day.toString()
                // The picked date replaces the row value in both lists before the decorators
                // change.
                mainList!![position].value = resultdate
                (context as CancelBookingActivity).cancelBookingList[position].value = resultdate
                checkAllValuesFilledOrNot()
                // The first pick adds a ClearDayDecorator over today, the day decorated at bind
                // time. Later picks add one over the previously picked day instead. Decorators are
                // only added here, so each pick adds two to the widget.
                if (olDYear == -1) {
                    val calendarDayToRemove = CalendarDay.today()
                    val decoratorToRemove = ClearDayDecorator(
                        context as CancelBookingActivity,
                        calendarDayToRemove
                    )
                    widget.addDecorator(decoratorToRemove)
                }
                if (olDYear != -1) {
                    val calendarDayToRemove =
                        CalendarDay.from(olDYear, olDMonth, olDDay)
                    val decoratorToRemove = ClearDayDecorator(
                        context as CancelBookingActivity,
                        calendarDayToRemove
                    )
                    widget.addDecorator(decoratorToRemove)
                }
                olDYear = date.year
                olDMonth = date.month
                olDDay = date.day
                // Built from the same year, month and day fields, without the + 1 used in the
                // stored string.
                val currentCalendarDay = CalendarDay.from(date.year, date.month, date.day)
                holder.itemView.findViewById<MaterialCalendarView>(R.id.calendarView)
                    .addDecorators(
                        CurrentDayDecorator2(
                            context as CancelBookingActivity,
                            currentCalendarDay
                        )
                    )
                holder.itemView.findViewById<MaterialCalendarView>(R.id.calendarView)
                    .setSelectedDate(currentCalendarDay)
            }
        // At this point the value holds today's date, so a mandatory calendar row passes the
        // check.
        checkAllValuesFilledOrNot()
    }

    /**
     * Lists one checkbox per option of a parent form row. selectedCheckboxList holds the ticked
     * codeIds, and itemPos is the parent row's index in mainList. Ticks append to, and unticks
     * remove from, the activity's cancelBookingList, and also set or clear the parent row's value.
     */
    class CheckboxAdapter(
        var context: Context, var checkboxList: ArrayList<ResponseCancelBooking.ResponseObject.ServiceLevelCode>?,
        var itemPos: Int,
    ) :
        RecyclerView.Adapter<CheckboxAdapter.ViewHolder>() {

        interface ClickedPositionInterface {
            fun onPositionClicked(position: Int)
        }

        /**
         * bindItem returns the row view whatever position is passed; callers look up its children
         * themselves.
         */
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun bindItem(position: Int): View {
                return itemView
            }
        }

        /**
         * Seeded by setT2Data before this adapter is attached. The contains guard on tick keeps
         * each codeId in it at most once.
         */
        var selectedCheckboxList = ArrayList<String>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_checkbox, parent, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindItem(position)
                .findViewById<TextView>(R.id.checkboxText).text = checkboxList!![position].codeDesc
            // The old listener is cleared before isChecked is restored, so restoring a recycled
            // box's state cannot fire the listener from that view's earlier bind.
            holder.bindItem(position).findViewById<CheckBox>(R.id.cbCancelBooking)
                .setOnCheckedChangeListener(null)
            holder.bindItem(position).findViewById<CheckBox>(R.id.cbCancelBooking).isChecked =
                selectedCheckboxList.contains(checkboxList!![position].codeId)
            // On a tick, the listener records the codeId once and appends a CancelReasonLevelCode
            // to the activity list; repeated ticks of one code each append a new entry. It then
            // sets the parent value to the first option's description, whichever box was ticked,
            // so the mandatory check sees a value. On an untick, it removes the codeId and a
            // matching entry, and clears the parent value when no box is left ticked.
            holder.bindItem(position).findViewById<CheckBox>(R.id.cbCancelBooking)
                .setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        val selectedItem =
                            CancelReasonLevelCode(
                                checkboxList!![position].codeId,
                                checkboxList!![position].codeDesc,
                                checkboxList!![position].levelId,
                                checkboxList!![position].codeDesc,
                                isChecked, AppConstants.OPTION
                            )
                        if (!selectedCheckboxList.contains(checkboxList!![position].codeId))
                            selectedCheckboxList.add(checkboxList!![position].codeId)
                        (context as CancelBookingActivity).cancelBookingList.add(selectedItem)
                        mainList!![itemPos].value = checkboxList!![0].codeDesc
                        checkAllValuesFilledOrNot()
                    } else {
                        // Built with true as the checked flag, the same arguments used when the
                        // box was ticked, so an equality-based remove can match the entry added
                        // then.
                        val deSelectedItem =
                            CancelReasonLevelCode(
                                checkboxList!![position].codeId,
                                checkboxList!![position].codeDesc,
                                checkboxList!![position].levelId,
                                checkboxList!![position].codeDesc,
                                true, AppConstants.OPTION
                            )
                        selectedCheckboxList.remove(checkboxList!![position].codeId)
                        (context as CancelBookingActivity).cancelBookingList.remove(deSelectedItem)
                        if (selectedCheckboxList.size == 0)
                            mainList!![itemPos].value = ""
                        checkAllValuesFilledOrNot()
                    }
                }
        }

        /**
         * Throws NullPointerException if the parent row had no spinnerArray.
         */
        override fun getItemCount(): Int {
            return checkboxList!!.size
        }
    }
}
