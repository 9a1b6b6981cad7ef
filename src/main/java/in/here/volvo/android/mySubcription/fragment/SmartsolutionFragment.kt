/*
 * Shows a paged, searchable list of vehicle subscription records for one alert type, with
 * select-all and an expiry-window filter. onViewCreated restores the saved filter, sets the time
 * window and calls getInsuranceData. The first non-empty page replaces alertList, and
 * setRecyclerScrollListener then builds the adapter and a bottom-of-scroll listener that raises
 * pageNo and fetches more pages, which are appended. The filter sheets change filterStatus, reset
 * paging and fetch again. The search text decides whether select-all acts on alertList or on
 * filterAlertList; both hold the same row objects, so a row's selection is shared between them.
 */
package `in`.here.volvo.android.mySubcription.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnScrollChangedListener
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.extentions.clear
import `in`.here.volvo.android.mySubcription.activity.MySubscriptionActivity
import `in`.here.volvo.android.mySubcription.adapter.SmartSolutionSubccriptionAdapter
import `in`.here.volvo.android.mySubcription.model.SmartSolutionRequest
import `in`.here.volvo.android.mySubcription.model.smartSolutionRes.PartnerVehicleSubResponse
import `in`.here.volvo.android.mySubcription.model.smartSolutionRes.SmartSolutionRes
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps all list, paging and filter state in fields. The Retrofit callback, the adapter callbacks
 * and the dialog listeners all read and change these same fields.
 */
class SmartsolutionFragment : Fragment() {
    /**
     * Scroll container whose bottom edge triggers the next page request in
     * setRecyclerScrollListener.
     */
    var nestedScrollViewInsurance: NestedScrollView? = null
    /**
     * Read from preferences in onViewCreated and passed with every list request.
     */
    private var token = ""
    /**
     * Decrypted from the stored "deviceid" preference in onViewCreated and passed with every list
     * request.
     */
    private var deviceId = ""
    var mPref: SharedPreferenceUtils? = null
    /**
     * Its checked state is copied into isSelected of every row by selectAllClick, and into rows
     * appended by later pages.
     */
    var chkSelectAllInsurance: CheckBox? = null
    /**
     * Labels for the sort spinner, filled in onViewCreated.
     */
    val vehicleTypeList = ArrayList<String>()
    var smartSolutionAdapter: SmartSolutionSubccriptionAdapter? = null
    /**
     * Sent as the alert type field of every list request.
     */
    var alertType = "VEHICLE_IMMOBILIZER"
    /**
     * Zero-based page index sent to the server. The scroll listener raises it, onFailure lowers it
     * again, and the filter save and reset actions set it back to 0.
     */
    var pageNo = 0
    /**
     * Rows requested per page. The reset and save actions write 10 again.
     */
    var pageSize = 10
    /**
     * Gate for the scroll listener: it must be true before the next page is requested. It is
     * cleared while a request is in flight and set again when the request completes.
     */
    var isPaginate = false
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Holds the ceiling page count after onViewCreated. Each response then overwrites it with the
     * row count of the page just received.
     */
    var totalPageCount = 0
    /**
     * Current time as yyyyMMddHHmmss, taken when the view is created and again on reset. Every
     * date helper counts from it.
     */
    var startTime: String = ""
    /**
     * End of the expiry window, in yyyyMMddHHmmss, written by the date helpers from startTime.
     */
    var endTime: String = ""
    /**
     * Every row loaded so far. It is replaced on a fresh load and appended to on later pages. The
     * adapter built in setRecyclerScrollListener holds this same list.
     */
    var alertList = ArrayList<PartnerVehicleSubResponse>()
    /**
     * Rows of alertList whose regNo contains the search text. It is rebuilt on each non-empty
     * search change.
     */
    var filterAlertList = ArrayList<PartnerVehicleSubResponse>()
    /**
     * While true, the next non-empty response replaces alertList and rebuilds the adapter instead
     * of appending. The save and reset actions set it true again.
     */
    var isApiCallFirstTime = true
    /**
     * Label of the chosen expiry window. getInsuranceData and the date sheet match it against
     * string resources and two literal texts. It is stored under FILTER_STATUS_INSURANCE so the
     * choice survives leaving the screen.
     */
    var filterStatus = "All"
    /**
     * Taken from the activity's intent extra when present, otherwise 0. It is only passed through
     * to every adapter created here.
     */
    var countvalue = 0
    /**
     * Kept so that setRecyclerScrollListener can remove the listener it added earlier before
     * adding a new one. Without this, each fresh load would stack another listener.
     */
    private var scrollChangedListener: OnScrollChangedListener? = null

    /**
     * Inflates the list layout. attachToRoot is false because the fragment framework adds the view
     * to the container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        return inflater.inflate(R.layout.fragment_smart_solutions, container, false)
    }

    /**
     * Wires the views and listeners, restores the saved filter and starts the first fetch. All of
     * it runs inside one try, so an exception at any step ends the setup silently at that point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            mPref = SharedPreferenceUtils.getInstance(requireActivity())
            token = mPref!!.getString("token", "")
            // Both values come from the same preferences instance. The device id is stored
            // encrypted and is decrypted here before use.
            deviceId =
                OurServicesActivity.CryptoAES.decrypt(
                    mPref!!.getString("deviceid", "")
                )
            // The cast is nullable and the call is a safe call, so the usage report is skipped
            // when the fragment has no activity.
            var myActivity = activity as MySubscriptionActivity?
            myActivity?.callSaveUsage("2001060")
            // countvalue is only overwritten when the extra is present; otherwise it keeps its
            // default of 0.
            if (requireActivity().intent.hasExtra("countvalue")) {
                countvalue = requireActivity().intent.getIntExtra("countvalue", 0)
            }
            nestedScrollViewInsurance = view.findViewById(R.id.nestedScrollViewInsurance)
            val edSearchNo = view.findViewById<EditText>(R.id.etSearchInsurance)
            val imgCrossInsurance = view.findViewById<ImageButton>(R.id.imgCrossInsurance)
            val rlVehicleSubscription = view.findViewById<RecyclerView>(R.id.recylerInsurance)
            val btnRenew = view.findViewById<Button>(R.id.btn_renew)
            val button_disable = view.findViewById<Button>(R.id.btn_disable)
            val imgFilterInsurance = view.findViewById<ImageButton>(R.id.imgFilterInsurance)
            chkSelectAllInsurance = view.findViewById(R.id.chkSelectAllInsurance)
            val tvNoInsurance = view.findViewById<TextView>(R.id.tvNoInsurance)
            val spnrVehSortBy = view.findViewById<PowerSpinnerView>(R.id.spnrVehSortBy)
            // Restores the last saved filter label, or "All" if none is saved, and shows it in the
            // header before the first request uses it.
            val filterInsurance = mPref!!.getString(MyConstants.FILTER_STATUS_INSURANCE, "All")
            filterStatus = filterInsurance!!

            requireView().findViewById<TextView>(R.id.tvFilterInsurance).text = filterStatus

            btnRenew.setOnClickListener {

            }


            // Fills the spinner with two labels and preselects the first. A touch outside the open
            // spinner closes it.
            if (spnrVehSortBy != null) {
                vehicleTypeList.add("Model")
                vehicleTypeList.add("Policy End Date")
                spnrVehSortBy.setItems(vehicleTypeList)
                spnrVehSortBy.selectItemByIndex(0)
                spnrVehSortBy.setOnSpinnerOutsideTouchListener { _, _ ->
                    spnrVehSortBy.dismiss()
                }
            }

            // Clearing the search fires the text watcher with empty text, which rebuilds the
            // adapter over alertList. Unchecking the box and then calling selectAllClick clears
            // the selection on every loaded row and resets the counter to 0.
            imgCrossInsurance.setOnClickListener {
                edSearchNo.clear()
                chkSelectAllInsurance!!.isChecked = false
                selectAllClick()
            }
            // A click listener, not a checked-change listener, so the programmatic setChecked
            // calls in checkItemChecked do not re-run selectAllClick.
            chkSelectAllInsurance?.setOnClickListener {
                selectAllClick()
            }
            if (imgFilterInsurance != null) {
                imgFilterInsurance.setOnClickListener { showFilterDialog() }
            }
            // Ceiling division gives the page count: a count of 23 with pageSize 10 gives (23 + 9)
            // / 10 = 3. A count that is not a whole number makes parseInt throw, and the outer
            // catch then skips the rest of this setup, including the first fetch.
            var totalCount = Integer.parseInt(MyConstants.getCountvehicle())
            totalPageCount = (totalCount + pageSize - 1) / (pageSize)
            // The window starts now. tenYearPlusDate then sets endTime ten years ahead as the
            // default; getInsuranceData may replace it to match the saved filter.
            val formatTime = SimpleDateFormat("yyyyMMddHHmmss")
            val currentTime: String = formatTime.format(Date())
            startTime = currentTime
            tenYearPlusDate()
            // The layout manager is set before the fetch, so the RecyclerView can lay out rows as
            // soon as the adapter arrives in the response callback.
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
            rlVehicleSubscription.layoutManager = layoutManager
            getInsuranceData()
            edSearchNo.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable) {}

                override fun beforeTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                // An empty search shows the full list again. Any other text narrows the list
                // through filterData.
                override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                    if (p0.isEmpty()) {
                        btnRenew.visibility = View.GONE
                        button_disable.visibility = View.VISIBLE
                        tvNoInsurance.visibility = View.GONE
                        rlVehicleSubscription.visibility = View.VISIBLE
                        // A fresh adapter over alertList replaces the filtered one. The selection
                        // flags on the rows are kept, because the same objects were shown while
                        // filtering.
                        smartSolutionAdapter = SmartSolutionSubccriptionAdapter(countvalue,
                            requireContext(),
                            alertList,
                            object : SmartSolutionSubccriptionAdapter.SmartSolutionInterface {
                                // checkItemChecked recounts the selection over alertList and
                                // updates the select-all box and counter. When at least one row is
                                // selected and the user has edit access, the disable button is
                                // hidden; when none is selected, it is shown.
                                override fun onPositionClicked(positionClick: Int) {
                                    if (checkItemChecked()) {
                                        if (MyConstants.getSmartSolSubscriptionEditAcess()) {
                                            button_disable.visibility = View.GONE
                                        }
                                    } else {
                                        button_disable.visibility = View.VISIBLE
                                    }

                                }

                            })
                        rlVehicleSubscription.adapter = smartSolutionAdapter


                    } else {
                        filterData(p0.toString())
                    }
                }
            })
        } catch (e: Exception) {
            }
    }

    /**
     * Builds filterAlertList from rows whose regNo contains the text, ignoring case in the default
     * locale. For example, "ka01" matches "KA01AB1234". When nothing has loaded yet, the list and
     * view stay as they were, but the select-all reset below still runs.
     */
    fun filterData(regNo: String) {

        try {
            if (alertList.size > 0) {
                filterAlertList = ArrayList()
                if (alertList != null && alertList.size > 0) {
                    for (i in 0 until alertList.size) {

                        if (alertList[i].regNo.lowercase(Locale.getDefault()).contains(regNo.lowercase(
                                Locale.getDefault()
                            ))
                        ) {
                            filterAlertList.add(alertList[i])
                        }
                    }
                    // Matches get their own adapter; no match shows the empty-state text in place
                    // of the list.
                    if (filterAlertList.size > 0) {
                        requireView().findViewById<RecyclerView>(R.id.recylerInsurance).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tvNoInsurance).visibility =
                            View.GONE
                        smartSolutionAdapter = SmartSolutionSubccriptionAdapter(countvalue,
                            requireContext(),
                            filterAlertList,
                            object : SmartSolutionSubccriptionAdapter.SmartSolutionInterface {
                                // Same rule as the unfiltered adapter: checkItemChecked counts
                                // over all of alertList, not just the filtered rows, and the
                                // result sets the disable button's visibility.
                                override fun onPositionClicked(positionClick: Int) {
                                    if (checkItemChecked()) {
                                        if (MyConstants.getSmartSolSubscriptionEditAcess()) {
                                            requireView().findViewById<Button>(R.id.btn_disable).visibility = View.GONE
                                        }
                                    } else {
                                        requireView().findViewById<Button>(R.id.btn_disable).visibility = View.VISIBLE
                                    }

                                }

                            })
                        requireView().findViewById<RecyclerView>(R.id.recylerInsurance).adapter =
                            smartSolutionAdapter
                    } else {
                        requireView().findViewById<TextView>(R.id.tvNoInsurance).visibility =
                            View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.recylerInsurance).visibility =
                            View.GONE
                    }

                }
            }
            // After every search change the box is unchecked. Because the search text is not
            // empty, selectAllClick then clears the selection on the filtered rows only.
            chkSelectAllInsurance!!.isChecked = false
            selectAllClick()

        } catch (e: Exception) {
            }
    }

    /**
     * The outer filter sheet shows the current window. Picking a window happens in the inner date
     * sheet; Save here applies it, Reset returns to "All", and cancelling reverts to the label in
     * the header.
     */
    private fun showFilterDialog() {
        try {
            val filterBottomSheetDialog =
                BottomSheetDialog(requireContext())
            filterBottomSheetDialog.setContentView(R.layout.filter_bottomsheet_insurance)
            val llDateFilter: RelativeLayout? =
                filterBottomSheetDialog.findViewById(R.id.llDateFilter)
            val btnSavefilter: Button? = filterBottomSheetDialog.findViewById(R.id.btnSavefilter)
            val tvInsuranceReset: TextView? =
                filterBottomSheetDialog.findViewById(R.id.tvInsuranceReset)
            val tvDate = filterBottomSheetDialog.findViewById<TextView>(R.id.tvCurrentStatusInsurance)
            if (tvDate != null) {
                tvDate.text = filterStatus
            }

            // Reset restores the default paging and the "All" window, stores it, restarts the
            // window at the current time and fetches again. isApiCallFirstTime makes the response
            // replace the loaded rows rather than append to them.
            tvInsuranceReset?.setOnClickListener(View.OnClickListener {
                pageNo = 0
                pageSize = 10
                isApiCallFirstTime = true
                filterStatus = "All"
                mPref!!.putString(MyConstants.FILTER_STATUS_INSURANCE, filterStatus)
                requireView().findViewById<TextView>(R.id.tvFilterInsurance).text = filterStatus
                val formatTime = SimpleDateFormat("yyyyMMddHHmmss")
                val currentTime: String = formatTime.format(Date())
                startTime = currentTime
                tenYearPlusDate()
                chkSelectAllInsurance!!.isChecked = false
                getInsuranceData()
                filterBottomSheetDialog.dismiss()
            })
            if (llDateFilter != null) {
                // Passes its own label view and itself, so the date sheet can show the new choice
                // here and its reset can close both sheets.
                llDateFilter.setOnClickListener { showDateFilterDialog(tvDate, filterBottomSheetDialog) }
            }
            if (btnSavefilter != null) {

                // filterStatus was already set and stored by the date sheet's Save. This applies
                // it: it shows the label, resets paging and selection, and fetches page 0 as a
                // fresh load.
                btnSavefilter.setOnClickListener {
                    pageNo = 0
                    pageSize = 10
                    isApiCallFirstTime = true
                    requireView().findViewById<TextView>(R.id.tvFilterInsurance).text = filterStatus
                    chkSelectAllInsurance!!.isChecked = false
                    getInsuranceData()
                    filterBottomSheetDialog.dismiss()
                }
            }
            // Runs when the sheet is cancelled by back or an outside touch. The header label still
            // shows the last applied window, so it is copied back into filterStatus and
            // preferences. This discards a window chosen in the date sheet but never applied.
            filterBottomSheetDialog.setOnCancelListener {
                filterStatus = requireView().findViewById<TextView>(R.id.tvFilterInsurance).text.toString()
                mPref!!.putString(MyConstants.FILTER_STATUS_INSURANCE, filterStatus)
                requireView().findViewById<TextView>(R.id.tvFilterInsurance).text = requireView().findViewById<TextView>(R.id.tvFilterInsurance).text.toString()
            }
            filterBottomSheetDialog.show()
        } catch (e: Exception) {
            }
    }

    /**
     * Exactly one visible tick marks the pending choice among the five windows. Row clicks only
     * move the tick. Save turns the tick into filterStatus and endTime, but the fetch is left to
     * the outer sheet's Save.
     */
    private fun showDateFilterDialog(tvDate: TextView?, dialog2: Dialog) {
        try {
            val dateFilterDialog =
                BottomSheetDialog(requireContext())
            dateFilterDialog.setContentView(R.layout.date_filter_bottomsheet)
            val backbtn1: LinearLayout? = dateFilterDialog.findViewById(R.id.backbtn1)
            val tick1: ImageView? = dateFilterDialog.findViewById(R.id.tick1)
            val tick2: ImageView? = dateFilterDialog.findViewById(R.id.tick2)
            val tick3: ImageView? = dateFilterDialog.findViewById(R.id.tick3)
            val tick4: ImageView? = dateFilterDialog.findViewById(R.id.tick4)
            val tick5: ImageView? = dateFilterDialog.findViewById(R.id.tick5)
            val allDate: RelativeLayout? = dateFilterDialog.findViewById(R.id.alldate)
            val nextfifteendays: RelativeLayout? =
                dateFilterDialog.findViewById(R.id.nextfifteendays)
            val fourtyfivedays: RelativeLayout? =
                dateFilterDialog.findViewById(R.id.fourtyfivedays)
                val preFifteen: RelativeLayout? =
                dateFilterDialog.findViewById(R.id.prefifteendays)
                val allExpire: RelativeLayout? =
                dateFilterDialog.findViewById(R.id.allDayExpire)
            val btnSavefilter: Button? = dateFilterDialog.findViewById(R.id.btnSavefilter1)
            val tvInsuranceReset2: TextView? =
                dateFilterDialog.findViewById(R.id.tvInsuranceReset2)
            // The two expired-window rows are made visible in code, whatever the layout sets.
            preFifteen?.visibility = View.VISIBLE
            allExpire?.visibility = View.VISIBLE
            // Sets the starting tick from filterStatus. With a null context, the resource
            // comparisons are false; if no label matches, the ticks keep their layout defaults.
            if (filterStatus.equals(context?.getString(R.string.all))) {
                tick1?.visibility = View.VISIBLE
                tick2?.visibility = View.INVISIBLE
                tick3?.visibility = View.INVISIBLE
                tick4?.visibility = View.INVISIBLE
                tick5?.visibility = View.INVISIBLE
            } else if (filterStatus.equals(context?.getString(R.string.next_15_days))) {
                tick2?.visibility = View.VISIBLE
                tick1?.visibility = View.INVISIBLE
                tick3?.visibility = View.INVISIBLE
                tick4?.visibility = View.INVISIBLE
                tick5?.visibility = View.INVISIBLE
            } else if (filterStatus.equals(context?.getString(R.string._45_days))) {
                tick3?.visibility = View.VISIBLE
                tick2?.visibility = View.INVISIBLE
                tick1?.visibility = View.INVISIBLE
                tick4?.visibility = View.INVISIBLE
                tick5?.visibility = View.INVISIBLE
            } else if (filterStatus.equals("Expired < 15 days")) {
                tick3?.visibility = View.INVISIBLE
                tick2?.visibility = View.INVISIBLE
                tick1?.visibility = View.INVISIBLE
                tick4?.visibility = View.VISIBLE
                tick5?.visibility = View.INVISIBLE
            } else if (filterStatus.equals("All Expired")) {
                tick3?.visibility = View.INVISIBLE
                tick2?.visibility = View.INVISIBLE
                tick1?.visibility = View.INVISIBLE
                tick4?.visibility = View.INVISIBLE
                tick5?.visibility = View.VISIBLE
            }


            // Each row click shows its own tick and hides the other four. Nothing is stored or
            // fetched until Save.
            if (allDate != null) {
                allDate.setOnClickListener {
                    tick1?.visibility = View.VISIBLE
                    tick2?.visibility = View.INVISIBLE
                    tick3?.visibility = View.INVISIBLE
                    tick4?.visibility = View.INVISIBLE
                    tick5?.visibility = View.INVISIBLE
                }
            }
            if (nextfifteendays != null) {
                nextfifteendays.setOnClickListener {
                    tick1?.visibility = View.INVISIBLE
                    tick2?.visibility = View.VISIBLE
                    tick3?.visibility = View.INVISIBLE
                    tick4?.visibility = View.INVISIBLE
                    tick5?.visibility = View.INVISIBLE

                }
            }
            if (fourtyfivedays != null) {
                fourtyfivedays.setOnClickListener {
                    tick1?.visibility = View.INVISIBLE
                    tick2?.visibility = View.INVISIBLE
                    tick3?.visibility = View.VISIBLE
                    tick4?.visibility = View.INVISIBLE
                    tick5?.visibility = View.INVISIBLE
                }
            }
            if (preFifteen != null) {
                preFifteen.setOnClickListener {
                    tick1?.visibility = View.INVISIBLE
                    tick2?.visibility = View.INVISIBLE
                    tick3?.visibility = View.INVISIBLE
                    tick4?.visibility = View.VISIBLE
                    tick5?.visibility = View.INVISIBLE
                }
            }
            if (allExpire != null) {
                allExpire.setOnClickListener {
                    tick1?.visibility = View.INVISIBLE
                    tick2?.visibility = View.INVISIBLE
                    tick3?.visibility = View.INVISIBLE
                    tick4?.visibility = View.INVISIBLE
                    tick5?.visibility = View.VISIBLE
                }
            }
            // Back closes only this sheet and leaves filterStatus unchanged.
            if (backbtn1 != null) {
                backbtn1.setOnClickListener {
                    dateFilterDialog.dismiss()
                }
            }
            // Same reset as in the outer sheet. It also closes both sheets, since the fetch has
            // already started.
            tvInsuranceReset2?.setOnClickListener(View.OnClickListener {
                pageNo = 0
                pageSize = 10
                isApiCallFirstTime = true
                filterStatus = "All"
                mPref!!.putString(MyConstants.FILTER_STATUS_INSURANCE, filterStatus)
                requireView().findViewById<TextView>(R.id.tvFilterInsurance).text = filterStatus
                val formatTime = SimpleDateFormat("yyyyMMddHHmmss")
                val currentTime: String = formatTime.format(Date())
                startTime = currentTime
                tenYearPlusDate()
                getInsuranceData()
                dateFilterDialog.dismiss()
                dialog2.dismiss()
            })
            if (btnSavefilter != null) {
                // The ticks are checked in order 1 to 5, and the first visible one wins. Each
                // branch sets endTime with its helper, writes the label into the outer sheet, and
                // sets and stores filterStatus. For example, tick 4 gives pre15Days and "Expired <
                // 15 days".
                btnSavefilter.setOnClickListener {
                    if (tick1 != null && tick1.visibility == View.VISIBLE) {
                        tenYearPlusDate()
                        tvDate?.setText(context?.getString(R.string.all))
                        filterStatus = context?.getString(R.string.all).toString()
                        mPref!!.putString(MyConstants.FILTER_STATUS_INSURANCE, filterStatus)
                    } else if (tick2 != null && tick2.visibility == View.VISIBLE) {
                        next15Days()
                        tvDate?.setText(context?.getString(R.string.next_15_days))
                        filterStatus = context?.getString(R.string.next_15_days).toString()
                        mPref!!.putString(MyConstants.FILTER_STATUS_INSURANCE, filterStatus)
                    } else if (tick3 != null && tick3.visibility == View.VISIBLE) {
                        next45Days()
                        tvDate?.setText(context?.getString(R.string._45_days))
                        filterStatus = context?.getString(R.string._45_days).toString()
                        mPref!!.putString(MyConstants.FILTER_STATUS_INSURANCE, filterStatus)
                    } else if (tick4 != null && tick4.visibility == View.VISIBLE) {
                        pre15Days()
                        tvDate?.setText("Expired < 15 days")
                        filterStatus = "Expired < 15 days"
                        mPref!!.putString(MyConstants.FILTER_STATUS_INSURANCE, filterStatus)
                    } else if (tick5 != null && tick5.visibility == View.VISIBLE) {
                        tenYearDate()
                        tvDate?.setText("All Expired")
                        filterStatus = "All Expired"
                        mPref!!.putString(MyConstants.FILTER_STATUS_INSURANCE, filterStatus)
                    } else {
                        tenYearPlusDate()
                        tvDate?.setText(context?.getString(R.string.all))
                        filterStatus = context?.getString(R.string.all).toString()
                        mPref!!.putString(MyConstants.FILTER_STATUS_INSURANCE, filterStatus)
                    }
                    // Only this sheet closes. The outer sheet stays open, so its Save can apply
                    // the choice or cancelling can revert it.
                    dateFilterDialog.dismiss()
                }
            }
            dateFilterDialog.show()
        } catch (e: Exception) {
            }
    }

    /**
     * Requests the page at pageNo for the current filter. The response either replaces the list
     * (fresh load), appends to it (later page), or shows the empty state.
     */
    private fun getInsuranceData() {
        try {
            var endDate = "All"
            // Turns the filter label into the window code sent to the server, and sets endTime
            // from startTime. For example, the "Next 45 days" resource label gives next45Days and
            // "Next 45Days". An unknown label is treated as "All".
            if (filterStatus.equals(context?.getString(R.string.all))) {
                tenYearPlusDate()
                endDate = "All"
            } else if (filterStatus.equals(context?.getString(R.string.next_15_days))) {
                next15Days()
                endDate = "Next 15Days"
            } else if (filterStatus.equals(context?.getString(R.string._45_days))) {
                next45Days()
                endDate = "Next 45Days"
            } else if (filterStatus.equals("Expired < 15 days")) {
                pre15Days()
                endDate = "Last 15Days Expire"
            } else if (filterStatus.equals("All Expired")) {
                tenYearDate()
                endDate = "All Expired"
            } else {
                tenYearPlusDate()
                endDate = "All"
            }
            // Arguments in constructor order: a false flag, the page index and page size as
            // strings, alertType and the window code. A fresh load always sends pageNo 0, because
            // the save and reset actions set it first.
            val requestData: SmartSolutionRequest.Request.RequestData = SmartSolutionRequest.Request.RequestData(
                false,
                pageNo.toString(),
                pageSize.toString(),
                alertType,
                endDate
            )
            val request: SmartSolutionRequest.Request = SmartSolutionRequest.Request(requestData)
            val amListRequest: SmartSolutionRequest = SmartSolutionRequest(request)

            // A service is created from the fleet client on each call. If the client or call comes
            // back null, no request is sent.
            val apiCall: Call<SmartSolutionRes>? = ApiClient.getApiClientFleet()
                ?.create(ApiInterface::class.java)
                ?.getsmartSolutionSubscription(
                    deviceId,
                    token,
                    "API_KEY_PLACEHOLDER",
                    amListRequest
                )
            if (apiCall != null) {
                apiCall.enqueue(object : Callback<SmartSolutionRes?> {
                    override fun onResponse(
                        call: Call<SmartSolutionRes?>,
                        response: Response<SmartSolutionRes?>,
                    ) {
                        // The progress dialog is hidden for every response before its status is
                        // checked.
                        ProgressDialogUtils.getInstance().hideProgress()

                        if (response.isSuccessful) {
                            // Paging is re-armed here after any successful HTTP response, and in
                            // onFailure after a failed page request.
                            isPaginate = true
                            // Rows are only used when both the body's status flag and its list are
                            // present. A false status is handled in the branches below.
                            if (response.body() != null && response.body()!!.status) {
                                if (response.body()!!.responseObject != null && response.body()!!.responseObject.partnerVehicleSubResponse != null) {
                                    val olDwnFiles: ArrayList<PartnerVehicleSubResponse>? =
                                        response.body()!!.responseObject?.partnerVehicleSubResponse
                                    // An empty page 0 shows the empty state when nothing has been
                                    // loaded yet or a fresh load was requested. An empty later page
                                    // leaves the loaded list untouched.
                                    if (olDwnFiles!!.isEmpty()) {
                                        if ((alertList.size == 0 || isApiCallFirstTime) && pageNo == 0 && view != null) {
                                            // The empty list becomes alertList, so a later fresh
                                            // page starts counting from nothing.
                                            alertList = olDwnFiles
                                            requireView().findViewById<TextView>(R.id.tvNoInsurance).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<RecyclerView>(R.id.recylerInsurance).visibility =
                                                View.GONE
                                        }
                                        return
                                    }
                                    // The first non-empty page after a fresh load replaces the
                                    // whole list. setRecyclerScrollListener then builds a new
                                    // adapter over it and reinstalls the paging listener.
                                    if (isApiCallFirstTime) {
                                        isApiCallFirstTime = false
                                        alertList =
                                            response.body()!!.responseObject.partnerVehicleSubResponse
                                        totalPageCount =
                                            response.body()!!.responseObject.partnerVehicleSubResponse.size
                                        setRecyclerScrollListener()
                                    } else {
                                        if (response.body()!!.responseObject.partnerVehicleSubResponse !=
                                            null
                                        ) {
                                            for (i in 0 until response.body()!!.responseObject.partnerVehicleSubResponse.size) {
                                                val partnerVehicle: PartnerVehicleSubResponse? =
                                                    response.body()!!.responseObject.partnerVehicleSubResponse[i]

                                                if (partnerVehicle != null) {
                                                    // New rows follow the select-all box, so rows that
                                                    // paging adds while it is checked arrive already
                                                    // selected.
                                                    partnerVehicle.isSelected = chkSelectAllInsurance!!.isChecked
                                                    alertList.add(partnerVehicle)
                                                }
                                            }
                                        }

                                        totalPageCount =
                                            response.body()!!.responseObject.partnerVehicleSubResponse.size
                                        // The counter is rewritten with the larger total, because
                                        // every appended row is already selected.
                                        if (chkSelectAllInsurance!!.isChecked) {
                                            val tvSelected =
                                                requireView().findViewById<TextView>(R.id.tvSelectedInsurance)
                                            if (tvSelected != null) tvSelected.text = alertList.size
                                                .toString() + " " + resources
                                                .getString(R.string.selected)
                                        }
                                        if (smartSolutionAdapter != null) {
                                            // The adapter gets the grown list; no new adapter is
                                            // built for later pages.
                                            smartSolutionAdapter?.refreshData(alertList)
                                        }
                                    }
                                }
                            } else if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(
                                    activity!!,
                                    mPref!!,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            } else {
                                // A rejected first page shows the empty state. A rejected later
                                // page leaves the rows already shown in place.
                                if (pageNo == 0 && requireView().findViewById<TextView>(R.id.tvNoInsurance) != null && requireView().findViewById<RecyclerView>(
                                        R.id.recylerInsurance
                                    ) != null
                                ) {
                                    val tvNoInsurance =
                                        requireView().findViewById<TextView>(R.id.tvNoInsurance)
                                    if (tvNoInsurance != null) tvNoInsurance.visibility =
                                        View.VISIBLE
                                    val recylerInsurance =
                                        requireView().findViewById<RecyclerView>(R.id.recylerInsurance)
                                    if (recylerInsurance != null) recylerInsurance.visibility =
                                        View.GONE
                                }
                            }
                        } else if (response.code() == 401) {
                            // Shows the session-expired popup from CommonMethods, which is given
                            // the activity and preferences.
                            CommonMethods.dialogtokenPopup(
                                activity!!,
                                mPref!!,
                                getString(R.string.invalid_session_expired_people_login_again)
                            )
                        }
                    }

                    // After a failed later page, pageNo moves back, so the next bottom scroll asks
                    // for the same page again. A failed page 0 keeps index 0. The error text, or
                    // the throwable itself when it has no message, is shown when the activity is
                    // still attached.
                    override fun onFailure(call: Call<SmartSolutionRes?>, t: Throwable) {
                        if (pageNo > 0) {
                            pageNo--
                            isPaginate = true
                        }
                        if (activity != null) {
                            CommonMethods.openToastMessagePopup(activity!!, t.message ?: t.toString())
                        }
                    }
                })
            }
        } catch (e: Exception) {
            }
    }

    /**
     * Copies the box state to every row of the list on screen (alertList when the search is empty,
     * otherwise filterAlertList), refreshes the adapter, and updates the buttons and counter. With
     * an empty search and nothing loaded, nothing changes.
     */
    fun selectAllClick() {
        try {
            if (requireView().findViewById<EditText>(R.id.etSearchInsurance).text.toString()
                    .equals("")
            ) {
                if (alertList != null && alertList.size > 0) {
                    for (i in 0 until alertList.size) {
                        alertList[i].isSelected = chkSelectAllInsurance!!.isChecked
                        if (i == alertList.size -1)
                            break
                    }
                    // Assumes an adapter is already attached; otherwise the !! throws and the
                    // outer catch leaves the rest of the update undone.
                    requireView().findViewById<RecyclerView>(R.id.recylerInsurance).adapter!!.notifyDataSetChanged()
                    // When checked, the counter shows the size of the whole list, and the disable
                    // button is shown only for users with edit access. When unchecked, the counter
                    // reads 0, the disable button is shown and the renew button is hidden.
                    if (chkSelectAllInsurance!!.isChecked && alertList.size > 0) {
                        if (MyConstants.getSmartSolSubscriptionEditAcess()) {
                            requireView().findViewById<Button>(R.id.btn_disable).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<Button>(R.id.btn_disable).visibility =
                                View.GONE
                        }
                        requireView().findViewById<TextView>(R.id.tvSelectedInsurance)
                            .text = alertList.size
                            .toString() + " " + resources.getString(R.string.selected)
                    } else {
                        requireView().findViewById<Button>(R.id.btn_disable).visibility =
                            View.VISIBLE
                        requireView().findViewById<Button>(R.id.btn_renew).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.tvSelectedInsurance)
                            .text = "0 " + resources.getString(R.string.selected)
                    }
                }
            } else {
                // With search text present, the filtered rows receive the box state. Rows outside
                // the filter keep their own flags, because they are not touched.
                if (filterAlertList != null && filterAlertList.size > 0) {
                    for (i in 0 until filterAlertList.size) {
                        filterAlertList[i].isSelected = chkSelectAllInsurance!!.isChecked()
                        if (i == filterAlertList.size -1)
                            break
                    }
                    requireView().findViewById<RecyclerView>(R.id.recylerInsurance).adapter!!.notifyDataSetChanged()
                    if (chkSelectAllInsurance!!.isChecked() && filterAlertList.size > 0) {
                        if (MyConstants.getSmartSolSubscriptionEditAcess()) {
                            requireView().findViewById<Button>(R.id.btn_disable).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<Button>(R.id.btn_disable).visibility =
                                View.GONE
                        }
                        requireView().findViewById<TextView>(R.id.tvSelectedInsurance)
                            .text = filterAlertList.size
                            .toString() + " " + resources.getString(R.string.selected)
                    } else {
                        requireView().findViewById<Button>(R.id.btn_disable).visibility =
                            View.VISIBLE
                        requireView().findViewById<Button>(R.id.btn_renew).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.tvSelectedInsurance)
                            .text = "0 " + resources.getString(R.string.selected)
                    }
                } else {
                    // A search with no matches only resets the counter to 0.
                    requireView().findViewById<TextView>(R.id.tvSelectedInsurance)
                        .text = "0 " + resources.getString(R.string.selected)
                }
            }
        } catch (e: Exception) {
            }
    }

    /**
     * Counts the selected rows of all of alertList, even during a search. It checks the box only
     * when every row is selected, writes the count to the counter, and returns whether any row is
     * selected. For example, 3 of 10 selected gives "3 selected", an unchecked box and true; an
     * empty list returns false and leaves the counter alone.
     */
    fun checkItemChecked(): Boolean {
        var isItemChecked = false
        if (alertList != null && alertList.size > 0) {
            var checkNo = 0
            for (i in 0 until alertList.size) {
                if (alertList[i].isSelected) {
                    checkNo++
                }
                if (i == alertList.size -1)
                    break
            }
            // setChecked does not fire the box's click listener, so this does not loop back into
            // selectAllClick.
            chkSelectAllInsurance!!.setChecked(checkNo == alertList.size)
            requireView().findViewById<TextView>(R.id.tvSelectedInsurance)
                .setText(checkNo.toString() + " " + resources.getString(R.string.selected))
            isItemChecked = checkNo != 0
        }
        return isItemChecked
    }

    /**
     * Shows a message in a full-screen dialog that has no title and a transparent window
     * background. The dialog can't be cancelled with back or an outside touch.
     */
    fun openToastMessagePopup(message: String) {
        try {
            val noteDailog = Dialog(requireContext())
            noteDailog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            noteDailog.setCancelable(false)
            noteDailog.setContentView(R.layout.dialogdate)
            // The window is checked for null before its background and size are set, because
            // Dialog.getWindow is nullable.
            if (noteDailog.window != null) {
                noteDailog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            if (noteDailog.window != null) {
                noteDailog.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            noteDailog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
            noteDailog.findViewById<AppCompatTextView>(R.id.txt).text = message
            noteDailog.show()
        } catch (e: Exception) {
            }
    }

    /**
     * Parses startTime, adds ten years and stores the result in endTime. If startTime doesn't
     * parse, the calendar keeps the current time, so the window runs from now.
     */
    fun tenYearPlusDate() {
        try {
            val startDateString = "$startTime"
            val sdf = SimpleDateFormat("yyyyMMddHHmmss")
            val calendar1 = Calendar.getInstance()
            try {
                calendar1.time = sdf.parse(startDateString)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // Calendar.add handles leap days: a start on 29 February ends on 28 February ten years
            // later if that year is not a leap year.
            calendar1.add(Calendar.YEAR, +10)
            val currentTime: String = sdf.format(calendar1.time)
            endTime = currentTime
        } catch (e: Exception) {
            }
    }

    /**
     * Same steps as tenYearPlusDate but ten years back. This window is used for the "All Expired"
     * filter.
     */
    fun tenYearDate() {
        try {
            val startDateString = "$startTime"
            val sdf = SimpleDateFormat("yyyyMMddHHmmss")
            val calendar1 = Calendar.getInstance()
            try {
                calendar1.time = sdf.parse(startDateString)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            calendar1.add(Calendar.YEAR, -10)
            val currentTime: String = sdf.format(calendar1.time)
            endTime = currentTime
        } catch (e: Exception) {
            }
    }

    /**
     * Same parsing as the other helpers. Adding 45 to DAY_OF_YEAR carries over into the month and
     * year, so a start 10 days before year end ends 35 days into the next year.
     */
    fun next45Days() {
        try {
            val startDateString = "$startTime"
            val sdf = SimpleDateFormat("yyyyMMddHHmmss")
            val calendar1 = Calendar.getInstance()
            try {
                calendar1.time = sdf.parse(startDateString)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            calendar1.add(Calendar.DAY_OF_YEAR, +45)
            val currentTime: String = sdf.format(calendar1.time)
            endTime = currentTime
        } catch (e: Exception) {
            }
    }

    /**
     * Sets endTime 15 days after startTime for the next-15-days window, with the same carry into
     * the month and year.
     */
    fun next15Days() {
        try {
            val startDateString = "$startTime"
            val sdf = SimpleDateFormat("yyyyMMddHHmmss")
            val calendar1 = Calendar.getInstance()
            try {
                calendar1.time = sdf.parse(startDateString)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            calendar1.add(Calendar.DAY_OF_YEAR, +15)
            val currentTime: String = sdf.format(calendar1.time)
            endTime = currentTime
        } catch (e: Exception) {
            }
    }

    /**
     * Sets endTime 15 days before startTime for the recently-expired window. Subtracting days also
     * carries back across month and year boundaries.
     */
    fun pre15Days() {
        try {
            val startDateString = "$startTime"
            val sdf = SimpleDateFormat("yyyyMMddHHmmss")
            val calendar1 = Calendar.getInstance()
            try {
                calendar1.time = sdf.parse(startDateString)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            calendar1.add(Calendar.DAY_OF_YEAR, -15)
            val currentTime: String = sdf.format(calendar1.time)
            endTime = currentTime
        } catch (e: Exception) {
            }
    }

    /**
     * Installs the paging listener and shows a new adapter over alertList. It is called after each
     * fresh load, so it first removes the listener it installed the previous time.
     */
    fun setRecyclerScrollListener() {
        try {
            if (nestedScrollViewInsurance != null) {
                val viewTreeObserver = nestedScrollViewInsurance?.viewTreeObserver
                scrollChangedListener?.let { viewTreeObserver?.removeOnScrollChangedListener(it) }
                // Loads the next page once the scroll view reaches its bottom.
                val listener = OnScrollChangedListener {
                    if (nestedScrollViewInsurance != null) {
                        // The last child of the scroll view holds all the content, so its bottom
                        // edge marks the end of the list.
                        val view =
                            (nestedScrollViewInsurance?.getChildAt(nestedScrollViewInsurance!!.childCount - 1) as View)
                        // The distance from the visible bottom to the content bottom. For example,
                        // a content bottom of 2400, a height of 800 and a scrollY of 1600 give 0,
                        // which means the end of the list is reached.
                        val diff: Int =
                            view.bottom - (nestedScrollViewInsurance!!.height + nestedScrollViewInsurance!!.scrollY)
                        if (diff == 0) {
                            // isPaginate is cleared before the request so repeated scroll events
                            // at the bottom don't send the same page twice. It becomes true again
                            // when the request completes.
                            if (isPaginate) {
                                pageNo++
                                isPaginate = false
                                getInsuranceData()
                            }
                        }
                    }
                }
                scrollChangedListener = listener
                viewTreeObserver?.addOnScrollChangedListener(listener)
            }
            // Shows the list and hides the empty state, because this is only called after a
            // non-empty page has loaded.
            if (requireView().findViewById<RecyclerView>(R.id.recylerInsurance) != null) {
                requireView().findViewById<TextView>(R.id.tvNoInsurance).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recylerInsurance).visibility =
                    View.VISIBLE
                smartSolutionAdapter = SmartSolutionSubccriptionAdapter(
                    countvalue,
                    requireContext(),
                    alertList,
                    object : SmartSolutionSubccriptionAdapter.SmartSolutionInterface {
                        // In this adapter, both branches leave the disable button visible. A row
                        // click therefore changes only the counter and the select-all box, through
                        // checkItemChecked.
                        override fun onPositionClicked(positionClick: Int) {
                            if (checkItemChecked()) {
                                if (MyConstants.getSmartSolSubscriptionEditAcess()) {
                                    requireView().findViewById<Button>(R.id.btn_disable).visibility =
                                        View.VISIBLE
                                }
                            } else {
                                requireView().findViewById<Button>(R.id.btn_disable).visibility =
                                    View.VISIBLE
                            }
                        }

                    }
                )
                requireView().findViewById<RecyclerView>(R.id.recylerInsurance).adapter =
                    smartSolutionAdapter

            }
        } catch (e: Exception) {
            }
    }

    /**
     * Sets the host activity's header to the subscriptions title each time the fragment resumes.
     * If the activity has no tvHeader view, the header is left unchanged.
     */
    override fun onResume() {
        super.onResume()
        if (activity != null) {
            var tvHeader = if(activity != null )  activity!!.findViewById<AppCompatTextView>(R.id.tvHeader) else null
            if (tvHeader != null) {
                tvHeader.setText(resources.getString(R.string.my_subscriptions).toString())
            }

        }


    }


}
