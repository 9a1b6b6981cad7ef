package `in`.here.volvo.android.bottom_filter_my_dashboard

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Bottom sheet for hotspot filters. It restores saved choices from its arguments, builds the
 * view-by and duration lists, and wires the filter, duration and threshold controls.
 */
class BottomFilterFragmentForHotspot : BottomSheetDialogFragment(), View.OnClickListener,
    DayRangeInterface {

    lateinit var selectTypeList: ArrayList<FilterModel1>
    lateinit var durationList: ArrayList<FilterModel1>

    private var isFilterByListOpen  = false
    private var isDurationListOpen  = false
    private var isModelListOpen  = false
    private var isSubGroupListOpen  = false


    private var selectType : Int = 1

    private var startDateValue : String = ""
    private var enddateValue = ""
    private var param1 :String = ""
    private var searchKey : String = ""
    private var value = ""
    private var valueToShow = ""
    private val dateFormat = SimpleDateFormat("yyyyMMdd")
    private var savedValue:String = ""
    fun setSavedData(){
        try {
            searchKey = arguments?.getString("savedKey").toString()
            println("### savedKey: $searchKey")
            // If "savedValue" is absent this throws. The catch below swallows it, so none of the
            // later fields or views are restored.
            savedValue = arguments?.getString("savedValue")!!

            if (arguments?.getString("savedValue") != null && !TextUtils.isEmpty(
                    arguments?.getString(
                        "savedValue"
                    )
                )
            ){
                value = arguments?.getString("savedValue")!!
            }
            println("### savedValue: $savedValue")
           val savedVehTxt = arguments?.getString("savedVehTxt")
            println("### savedVehTxt: $savedVehTxt")
           val savedDuration = arguments?.getString("savedDuration")
            println("### savedDuration: $savedDuration")
            // A missing key makes toString() return the text "null", not null, which is why the
            // check below compares against that string.
            val stD = arguments?.getString("startDate").toString()
            if (stD?.toString()!="null"){
                startDateValue = stD
            }
            println("### startDateValue: $startDateValue")
            val enD = arguments?.getString("endDate").toString()
            if (enD?.toString()!="null"){
                enddateValue = enD
            }
            val threshold = arguments?.getString("threshold").toString()

            // getInt returns 0 for a missing key. Both 0 and 1 leave selectType at its current
            // value.
            var typo = arguments?.getInt("typo")!!

            if (typo!=0 && typo != 1) {
                selectType = typo
            }
            println("### enddateValue: $selectType/////$typo")
            // Only the text before the first dash is shown, e.g. "ABC-42" shows "ABC". The full
            // string stays in savedValue.
            if(savedValue.contains("-",true)) {
                val valueList = savedValue.split("-")
                requireView().findViewById<TextView>(R.id.filterByTextView).setText(AppHelperMethod.checkNullThenEmpty(valueList[0]))
                valueToShow = AppHelperMethod.checkNullThenEmpty(valueList[0])
            }
            else {
                requireView().findViewById<TextView>(R.id.filterByTextView).setText(AppHelperMethod.checkNullThenEmpty(savedVehTxt))
                valueToShow = AppHelperMethod.checkNullThenEmpty(savedVehTxt)
            }


            requireView().findViewById<TextView>(R.id.durationTextView).setText(AppHelperMethod.checkNullThenEmpty(savedDuration))
            if (threshold.isNullOrEmpty().not()) {
                var thresholdVal = ""
                // Minutes are mapped to labels, e.g. "60" becomes "1 Hour". Any other value,
                // including the "null" text from a missing key, leaves an empty label and sets
                // param1 to "".
                when(threshold) {
                    "5" -> {
                      thresholdVal = "5 Min"
                    }
                    "10" -> {
                      thresholdVal = "10 Min"
                    }
                    "15" -> {
                      thresholdVal = "15 Min"
                    }
                    "20" -> {
                      thresholdVal = "20 Min"
                    }
                    "30" -> {
                      thresholdVal = "30 Min"
                    }
                    "60" -> {
                      thresholdVal = "1 Hour"
                    }
                    "120" -> {
                      thresholdVal = "2 Hours"
                    }
                    "180" -> {
                      thresholdVal = "3 Hours"
                    }
                    "240" -> {
                      thresholdVal = "4 Hours"
                    }
                    "300" -> {
                      thresholdVal = "5 Hours"
                    }
                    "360" -> {
                      thresholdVal = "6 Hours"
                    }
                }
                requireView().findViewById<TextView>(R.id.thresholdTextView).setText(AppHelperMethod.checkNullThenEmpty(thresholdVal))
                param1 = thresholdVal
            }
        }catch (e:Exception){

        }
    }
    private fun setDataForDropDown() {
        selectTypeList = ArrayList()
        val checkSetData = arguments?.getString("savedKey")
        Log.e("dfdsfdsfbdfnsdf", "$checkSetData" + "999")
        Log.e("dfdsfdsfbdfnsdf", requireView().findViewById<TextView>(R.id.filterByTextView).text.toString() + "1999")
        // With no saved key, the all-vehicles entry is flagged only when the filter text already
        // equals its label. With a saved key, the flag is reversed.
        if (checkSetData.isNullOrEmpty()) {
            if (!requireView().findViewById<TextView>(R.id.filterByTextView).text.equals(requireContext().resources.getString(
                    R.string.txt_all_veh
                ))
            ) {
                selectTypeList.add(
                    FilterModel1(requireContext().resources.getString(R.string.txt_all_veh), false, false)
                )
            } else {
                selectTypeList.add(
                    FilterModel1(requireContext().resources.getString(R.string.txt_all_veh), true, false)
                )
            }
        } else {
            if (!requireView().findViewById<TextView>(R.id.filterByTextView).text.equals(requireContext().resources.getString(
                    R.string.txt_all_veh
                ))
            ) {
                selectTypeList.add(
                    FilterModel1(requireContext().resources.getString(R.string.txt_all_veh), true, false)
                )
            } else {
                selectTypeList.add(
                    FilterModel1(requireContext().resources.getString(R.string.txt_all_veh), false, false)
                )
            }
        }
        // The four view-by entries are always added with both flags true, whatever was saved.
        selectTypeList.add(
            FilterModel1(requireContext().resources.getString(R.string.view_by_vehicle), true, true)
        )
        selectTypeList.add(
            FilterModel1(requireContext().resources.getString(R.string.view_by_model), true, true)
        )
        selectTypeList.add(
            FilterModel1(resources.getString(R.string.view_by_pilot), true, true)
        )
        selectTypeList.add(
            FilterModel1(requireContext().resources.getString(R.string.view_by_group), true, true)
        )

        durationList = ArrayList()
        var checkDuraion = arguments?.getString("savedDuration")
        durationList.add(
            FilterModel1(requireContext().resources.getString(R.string.yesterday), false, false)
        )
        durationList.add(
            FilterModel1(requireContext().resources.getString(R.string.last_7days), true, false)
        )
        durationList.add(
            FilterModel1(requireContext().resources.getString(R.string.last_10days), false, false)
        )
        durationList.add(
            FilterModel1(requireContext().resources.getString(R.string.specific_date), true, true)
        )
        durationList.add(
            FilterModel1(requireContext().resources.getString(R.string.date_range), true, true)
        )


        // After this loop, only the entry whose name matches the saved duration is flagged. Every
        // rebuilt entry has its third flag false, including specific date and date range. If
        // nothing matches, no entry is flagged.
        var lastIndex = durationList.size - 1
        for (i in 0..lastIndex) {
            // The saved text "Last 7 Days" is rewritten to "Last 7 days" before it is compared
            // with the list names.
            if (checkDuraion.toString() == "Last 7 Days") {
                checkDuraion = "Last 7 days"
            }
            if (checkDuraion.toString() == durationList[i].name) {
                durationList.set(
                    i,
                    FilterModel1(checkDuraion.toString(), true, false)
                )
            } else {
                durationList.set(
                    i,
                    FilterModel1(durationList[i].name, false, false)
                )
            }
        }
    }

    fun viewInit() {
        val cal = Calendar.getInstance()
        selectType = 1
        valueToShow = ""
        value  = ""
        // selectTypeList and durationList are lateinit, so setDataForDropDown must have run before
        // this line, or the access throws.
        requireView().findViewById<TextView>(R.id.filterByTextView).text = selectTypeList[0].name
        requireView().findViewById<TextView>(R.id.durationTextView).text = durationList[0].name
        // Adding zero days keeps today. The next step moves back six days, giving a seven-day
        // window that includes today. Both ends are stored as yyyyMMdd strings.
        cal.add(Calendar.DATE, 0)
        enddateValue = dateFormat.format(cal.time)
        Log.d("Duration", "enddateValue=" + enddateValue)
        cal.add(Calendar.DATE, -6)
        startDateValue = dateFormat.format(cal.time)
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.txt_all_filters)

        setDropdownData()

        requireView().findViewById<TextView>(R.id.filterByTextView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.durationTextView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.thresholdTextView).setOnClickListener(this)

        setSortByListAdapter()
        setDurationData()
        requireView().findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.btnReset).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.llFilterViewRight).setOnClickListener(this)
        // This replaces the empty value set above, so after init valueToShow holds the
        // all-vehicles label.
        valueToShow = requireContext().resources.getString(R.string.txt_all_veh)
        requireView().findViewById<View>(R.id.mainvieww3).visibility = View.GONE
        requireView().findViewById<View>(R.id.mainvieww2).visibility = View.GONE
        requireView().findViewById<View>(R.id.mainvieww1).visibility = View.GONE
        callApis()


    }
    fun callApis(){
        callApiForDropdownData(2,"Vehicle","")
    }

    private fun setDropdownData() {

        // Tapping the search field closes any open list and runs filter with an empty query.
        requireView().findViewById<EditText>(R.id.searchByVINEditText).setOnClickListener {
            closeOtherDropDown()
            filter("")
        }
        requireView().findViewById<EditText>(R.id.searchByVINEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                closeOtherDropDown()
                // The clear button is shown whenever the text is not null, including when the
                // field has just become empty.
                s?.let {
                    requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.VISIBLE
                }
                if (s != null) {
                    filter(s.toString())
                } else {
                    filter("")
                }
                if (!TextUtils.isEmpty(s)) {
                    if (s.toString().length > 6) {
                        if (!s.toString().contains(")")) {
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    /**
     * Resets every open flag and hides every dropdown card and filter layout. Callers run this
     * before filtering, so no earlier list stays visible.
     */
    private fun closeOtherDropDown() {
        isFilterByListOpen = false
        requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
        isDurationListOpen = false
        requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
        isModelListOpen = false
        isSubGroupListOpen = false
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
    }

}
