/*
 * Shows a paged list of insurance alerts fetched from a fleet server for a date window, with
 * search by registration number, sorting, a persisted date filter and multi-selection that decides
 * which action buttons appear. onViewCreated reads the token and decrypted device id, sets
 * startTime to now and calls getInsuranceData for page 0. The first non-empty successful response
 * replaces alertList, and setRecyclerScrollListener binds the adapter and adds a bottom-of-scroll
 * listener that raises pageNo and fetches again; those later pages are appended to alertList.
 * alertList, filterAlertList, pageNo, isApiCallFirstTime, filterStatus and the startTime/endTime
 * pair are shared by every path, and each filter action resets pageNo to 0 and isApiCallFirstTime
 * to true before fetching, so the next response replaces the list rather than appending to it.
 * Most methods catch and drop every exception, so a failure leaves the screen as it was.
 */
package `in`.here.volvo.android.mySubcription.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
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
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.extentions.clear
import `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service.NewServiceViewPagerFragment
import `in`.here.volvo.android.modelServer.PojoCommercialInsurance
import `in`.here.volvo.android.mySubcription.activity.MySubscriptionActivity
import `in`.here.volvo.android.mySubcription.adapter.InsuranceAdapter
import `in`.here.volvo.android.mySubcription.model.Alert
import `in`.here.volvo.android.mySubcription.model.ResponseCommercialInsurance
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InsuranceFragment : Fragment() {
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Holds the adapter bound last, which is either the full-list one from
     * setRecyclerScrollListener or a search-result one from filterData; appended pages reach it
     * through refreshData.
     */
    var insuranceAdapter: InsuranceAdapter? = null
    var mPref: SharedPreferenceUtils? = null
    /**
     * Starts as an estimate from MyConstants.countvehicle and is overwritten by the server's
     * totalPageSize on every successful non-empty response.
     */
    var totalPageCount = 0
    /**
     * Passed to every InsuranceAdapter; it comes from the activity intent and stays 0 when that
     * extra is absent.
     */
    var countvalue = 0
    /**
     * Page index sent with each request; 0 is the first page and decides between replacing and
     * appending in the empty-response and error branches.
     */
    var pageNo = 0
    var nestedScrollViewInsurance: NestedScrollView? = null
    /**
     * True while more pages may be fetched: set on the first page when totalPageCount is above 1,
     * cleared when pageNo reaches totalPageCount.
     */
    var isPaginate = false
    /**
     * Stops a second scroll listener from being added to the same scroll view.
     */
    private var isScrollListenerAdded = false
    /**
     * Running sum of the server's size field over all responses.
     */
    var totalPageDisplay = 0
    var chkSelectAllInsurance: CheckBox? = null
    /**
     * Sort option labels; stringSort is compared against these exact texts.
     */
    val vehicleTypeList = ArrayList<String>()
    /**
     * Alert category sent in every request.
     */
    var alertType: String = "INSURANCE"
    /**
     * Rows per page, also used to estimate the page count; every filter action sets it back to 10.
     */
    var pageSize = 10
    /**
     * Window start and end in yyyyMMddHHmmss; endTime is always derived from startTime by one of
     * the three window methods.
     */
    var startTime: String = ""
    var endTime: String = ""
    /**
     * Built by getCommaSeperatedRegNo from the selected rows and handed to the new-service screen.
     */
    var commaSeperatedRegNo: String = ""
    var selectedRegNo: String = ""
    var selectedRegNoForRenew: String = ""
    /**
     * Every row loaded so far across pages; it is replaced by the first page and grown by later
     * ones.
     */
    var alertList = ArrayList<Alert>()
    /**
     * Rows of alertList whose number matches the search text; they are the same Alert objects, so
     * selecting in one list selects in the other.
     */
    var filterAlertList = ArrayList<Alert>()
    var sortedAlertList = ArrayList<Alert>()
    /**
     * Last sort label chosen; empty keeps the server's order.
     */
    var stringSort: String = ""
    /**
     * When true, the next successful non-empty response replaces alertList and rebinds the
     * adapter; when false, it appends.
     */
    var isApiCallFirstTime: Boolean = true
    /**
     * Date filter label, persisted under FILTER_STATUS_INSURANCE and matched against the all,
     * next_15_days and _45_days strings; any other value falls back to the ten-year window.
     */
    var filterStatus: String = "All"
    /**
     * Both are sent with every request; the device id is stored encrypted and decrypted once here.
     */
    private var token = ""
    private var deviceId = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_insurance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            mPref = SharedPreferenceUtils.getInstance(requireActivity())
            token = mPref!!.getString("token", "")
            deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
            // Only overwritten when the intent carries the extra, so a plain launch keeps 0.
            if (requireActivity().intent.hasExtra("countvalue")) {
                countvalue = requireActivity().getIntent().getIntExtra("countvalue", 0)
            }
            nestedScrollViewInsurance = view.findViewById(R.id.nestedScrollViewInsurance)
            // A new view has a new scroll view without a listener, so the guard must start
            // cleared.
            isScrollListenerAdded = false
            val etSearch = view.findViewById<EditText>(R.id.etSearchInsurance)
            val btnClear = view.findViewById<ImageButton>(R.id.btnClearInsurance)
            val recylerInsurance = view.findViewById<RecyclerView>(R.id.recylerInsurance)

            val btnNewService = view.findViewById<Button>(R.id.btnNewService)
            val btnSecondary = view.findViewById<Button>(R.id.btnSecondary)
            val btnFilter = view.findViewById<ImageButton>(R.id.btnFilterInsurance)
            val tvFilterInsurance = view.findViewById<TextView>(R.id.tvFilterInsurance)

            chkSelectAllInsurance = view.findViewById<CheckBox>(R.id.chkSelectAllInsurance)
            val tvSelectedInsurance = view.findViewById<TextView>(R.id.tvSelectedInsurance)
            val spnrVehSortBy = view.findViewById<PowerSpinnerView>(R.id.spnrVehSortBy)
            // Restores the last applied filter so the label and the window used by
            // getInsuranceData match the previous session.
            filterStatus = mPref!!.getString(MyConstants.FILTER_STATUS_INSURANCE, "All")
            requireView().findViewById<TextView>(R.id.tvFilterInsurance)
                .setText(filterStatus)

            // Collects the current selection first so SELECTEDREG and SELECTEDREGAPPLY reflect it,
            // stores the hand-off values, opens the new-service screen and restyles the activity's
            // header and tabs.
            btnNewService.setOnClickListener(View.OnClickListener {
                getCommaSeperatedRegNo()
                mPref!!.putString("MYSUBSCRIPTIONACTIVE", "TRUE")
                mPref!!.putString("DIGITALSERVICEACTIVE", "")
                mPref!!.putString("SELECTEDREG", commaSeperatedRegNo)
                mPref!!.putString("SELECTEDREGAPPLY", selectedRegNoForRenew)
                mPref!!.putString("SERVICE_CAT", "Insurance")
                val transaction =
                    activity?.supportFragmentManager?.beginTransaction()
                val adddevicedetailsDialog = NewServiceViewPagerFragment()
                // Added over layUpperMainContainer and put on the back stack, so Back returns to
                // this list; onResume then restores the header title.
                transaction?.add(R.id.layUpperMainContainer, adddevicedetailsDialog)
                transaction?.addToBackStack(null)
                transaction?.commit()
                if (activity != null) {
                    val oldServiceViewPagerFragmentTV = activity?.findViewById<AppCompatTextView>(R.id.tvHeader)
                    oldServiceViewPagerFragmentTV?.text = ("I NEED A NEW SERVICE")
                }
                // Highlights the help tab and dims the subscriptions tab to match the opened
                // screen.
                val helpIV = activity?.findViewById<ImageView>(R.id.ivHelp)
                helpIV?.setColorFilter(
                    (ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimaryDark
                    )), android.graphics.PorterDuff.Mode.SRC_IN
                )

                val helpTV = activity?.findViewById<AppCompatTextView>(R.id.tvHelp)
                helpTV?.setTextColor(resources.getColor(R.color.colorPrimaryDark))

                val myServiceIV = activity?.findViewById<ImageView>(R.id.ivMySubscriptions)
                myServiceIV?.setColorFilter(
                    (ContextCompat.getColor(
                        requireContext(),
                        R.color.blue_grey
                    )), android.graphics.PorterDuff.Mode.SRC_IN
                )
                val myServiceTV = activity?.findViewById<AppCompatTextView>(R.id.tvMySubscriptions)
                myServiceTV?.setTextColor(resources.getColor(R.color.twilightBlue_text))

            })


            if (spnrVehSortBy != null) {
                vehicleTypeList.add("Model")
                vehicleTypeList.add("Policy End Date")
                spnrVehSortBy.setItems(vehicleTypeList)
                // stringSort is only set by the listener registered below, so it stays empty and
                // the list keeps server order until the user picks an option.
                spnrVehSortBy.selectItemByIndex(0)
                spnrVehSortBy.setOnSpinnerOutsideTouchListener { _, _ ->
                    spnrVehSortBy.dismiss()
                }


            }

            // Sorts alertList in place and refreshes whichever adapter is bound; sortBy is stable
            // and puts rows with a null key first.
            spnrVehSortBy.setOnSpinnerItemSelectedListener<String> { _, _, _, newItem ->
                stringSort = newItem
                if (stringSort == "Model") {
                    alertList.sortBy { it?.model }
                } else if (stringSort == "Policy End Date") {
                    alertList.sortBy { it?.policyEndDate }
                }
                // Switches from the new-service button to the secondary button.
                btnNewService.visibility = View.GONE
                btnSecondary.visibility = View.VISIBLE
                recylerInsurance.adapter?.notifyDataSetChanged()
            }
            btnClear.setOnClickListener {
                etSearch.clear()
            }
            if (chkSelectAllInsurance != null) chkSelectAllInsurance!!.setOnClickListener(
                View.OnClickListener { selectAllClick() })
            btnFilter?.setOnClickListener(View.OnClickListener { showFilterDialog() })
            try {
                // Number of pages needed to show every vehicle
                if (MyConstants.countvehicle != null) {
                    // Ceiling division: with countvehicle "23" and pageSize 10 this gives (23 + 9)
                    // / 10 = 3; a non-numeric value throws and leaves 0.
                    totalPageCount =
                        (Integer.parseInt(MyConstants.countvehicle) + pageSize - 1) / pageSize
                }
            } catch (e: Exception) {
            }
            // Locale.US keeps ASCII digits so the string parses back the same way in the window
            // methods.
            val c = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
            startTime = c
            // The initial window is ten years from now; getInsuranceData recomputes it from
            // filterStatus anyway.
            tenYearPlusDate()
            layoutManager = LinearLayoutManager(activity)
            recylerInsurance.setLayoutManager(layoutManager)
            getInsuranceData()
            val act = activity as MySubscriptionActivity?
            act?.callSaveUsage("2001020")
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Every edit clears all selections in alertList, which also covers filtered rows
                // since they share objects, then resets the counter and rebuilds the filtered
                // list.
                override fun afterTextChanged(s: Editable?) {
                    for (alert in alertList) {
                        alert?.isSelected = false
                    }
                    tvSelectedInsurance.text = "0" + " " + resources.getString(R.string.selected)
                    btnNewService.visibility = View.GONE
                    btnSecondary.visibility = View.VISIBLE
                    recylerInsurance.visibility = View.VISIBLE
                    filterData(s.toString())
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Selected numbers are prepended, so selecting A, B and C in list order gives "C, B, A, " with
     * a trailing separator. selectedRegNoForRenew is the first selected row's number, or the first
     * row's when none is selected. selectedRegNo ends as the last selected row. An empty list leaves both at their
     * previous values.
     */
    fun getCommaSeperatedRegNo() {
        try {
            // Reset on each call so numbers from an earlier selection don't pile up.
            commaSeperatedRegNo = ""
            if (alertList.size > 0) {
                selectedRegNoForRenew = (alertList.firstOrNull { it!!.isSelected } ?: alertList[0])!!.regNo.toString()
                for (i in alertList.indices) {
                    if (alertList[i]!!.isSelected) {
                        selectedRegNo = alertList[i]!!.regNo.toString()
                        commaSeperatedRegNo =
                            alertList[i]!!.regNo + ", " + commaSeperatedRegNo
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Case-insensitive substring match on the registration number, rebuilding filterAlertList and
     * binding a new adapter over it on every call. An empty query matches every row, so clearing
     * the search rebinds an adapter showing all loaded rows. Example: "ka01" matches "KA01AB1234".
     */
    fun filterData(regNo: String) {
        try {
            if (alertList.size > 0) {
                // A fresh list each time, so the adapter built earlier keeps its old list.
                filterAlertList = ArrayList()
                if (alertList.size > 0) {
                    for (i in alertList.indices) {
                        // A row with a null number throws here; the catch ends filtering with the
                        // view unchanged and the select-all box not reset.
                        if (alertList[i]!!.regNo!!.lowercase(Locale.getDefault())
                                .contains(regNo.lowercase(Locale.getDefault()))
                        ) {
                            filterAlertList.add(alertList[i])
                        }
                    }
                    if (filterAlertList.size > 0) {

                        requireView().findViewById<RecyclerView>(R.id.recylerInsurance)
                            .visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tvNoInsurance).visibility =
                            View.GONE
                        insuranceAdapter = InsuranceAdapter(
                            countvalue,
                            requireContext(),
                            filterAlertList,
                            object : InsuranceAdapter.InsuranceInterface {
                                // Counts selections over all of alertList, not just the shown
                                // rows; while some row is selected and edit access is off, the
                                // buttons stay as they were.
                                override fun onPositionClicked(position: Int) {
                                    if (checkItemChecked()) {
                                        if ((MyConstants.insEditAccwssSub)) {
                                            requireView().findViewById<Button>(R.id.btn_renew).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<Button>(R.id.btn_disable).visibility =
                                                View.GONE
                                        }
                                    } else {
                                        requireView().findViewById<Button>(R.id.btn_renew).visibility =
                                            View.GONE
                                        requireView().findViewById<Button>(R.id.btn_disable).visibility =
                                            View.VISIBLE
                                    }
                                }
                            },
                            object : InsuranceAdapter.Onchecked {
                                override fun oncheckedallitem(selectall: Boolean) {
                                    TODO("Not yet implemented")
                                }
                            })
                        requireView().findViewById<RecyclerView>(R.id.recylerInsurance).adapter =
                            insuranceAdapter
                    } else {
                        // No match shows the empty message instead of the list; filterAlertList
                        // stays empty, which selectAllClick relies on.
                        requireView().findViewById<TextView>(R.id.tvNoInsurance).visibility =
                            View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.recylerInsurance).visibility =
                            View.GONE
                    }
                }
            }
            // Runs after every filter, matching the cleared selections; with an empty alertList
            // this is the only effect.
            chkSelectAllInsurance!!.isChecked = false
        } catch (e: Exception) {
        }
    }

    /**
     * Bottom sheet for the date filter: its row opens showDateFilterDialog, which changes and
     * persists filterStatus; Save fetches with it; Reset goes back to All and fetches; cancelling
     * reverts to the applied label.
     */
    fun showFilterDialog() {
        try {
            val dialog = BottomSheetDialog(requireContext())
            dialog.setContentView(R.layout.filter_bottomsheet_insurance)
            val llDateFilter = dialog.findViewById<RelativeLayout>(R.id.llDateFilter)
            val btnSave = dialog.findViewById<Button>(R.id.btnSave)
            val tvInsuranceReset = dialog.findViewById<TextView>(R.id.tvInsuranceReset)
            val claimIssuedTV = dialog.findViewById<TextView>(R.id.tvCurrentStatusInsurance)
            // Shows the status chosen so far, which may be a not-yet-saved pick from the date
            // dialog.
            claimIssuedTV?.setText(filterStatus)
            // Resets paging and filter, persists All and restarts the window from the current time
            // before fetching page 0 in replace mode.
            tvInsuranceReset?.setOnClickListener {
                pageNo = 0
                pageSize = 10
                isApiCallFirstTime = true
                filterStatus = "All"
                mPref!!.putString(MyConstants.FILTER_STATUS_INSURANCE, filterStatus)
                requireView().findViewById<TextView>(R.id.tvFilterInsurance)
                    .setText(filterStatus)

                val c = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
                startTime = c
                tenYearPlusDate()
                chkSelectAllInsurance?.isChecked = false
                getInsuranceData()
                dialog.dismiss()
            }
            llDateFilter?.setOnClickListener {
                showDateFilterDialog(claimIssuedTV, dialog)
            }
            // filterStatus was already set and persisted by the date dialog's Done, so Save only
            // copies it to the header and fetches from page 0; startTime is kept, so the window
            // starts where it was last set.
            btnSave?.setOnClickListener {
                pageNo = 0
                pageSize = 10
                isApiCallFirstTime = true
                requireView().findViewById<TextView>(R.id.tvFilterInsurance)
                    .setText(filterStatus)
                chkSelectAllInsurance!!.isChecked = false
                getInsuranceData()
                dialog.dismiss()
            }
            // Cancelling the sheet restores the status that was last applied
            dialog.setOnCancelListener(DialogInterface.OnCancelListener {
                // The header label is only changed by Save or Reset, so it still holds the last
                // applied status.
                filterStatus =
                    requireView().findViewById<TextView>(R.id.tvFilterInsurance).text.toString()
                mPref!!.putString(MyConstants.FILTER_STATUS_INSURANCE, filterStatus)
                requireView().findViewById<TextView>(R.id.tvFilterInsurance).text =
                    requireView().findViewById<TextView>(R.id.tvFilterInsurance).text.toString()
            })
            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Tick visibility is the selection state: each row shows its own tick and hides the others,
     * and Done reads back which tick is visible. Nothing is fetched here except on Reset.
     */
    fun showDateFilterDialog(tvDate: TextView?, dialog2: Dialog) {
        try {
            val dialog = BottomSheetDialog(requireContext())
            dialog.setContentView(R.layout.date_filter_bottomsheet)
            val backbtn1 = dialog.findViewById<LinearLayout>(R.id.backbtn1)
            val tick1 = dialog.findViewById<ImageView>(R.id.tick1)
            val tick2 = dialog.findViewById<ImageView>(R.id.tick2)
            val tick3 = dialog.findViewById<ImageView>(R.id.tick3)
            val alldate = dialog.findViewById<RelativeLayout>(R.id.alldate)
            val nextfifteendays = dialog.findViewById<RelativeLayout>(R.id.nextfifteendays)
            val fourtyfivedays = dialog.findViewById<RelativeLayout>(R.id.fourtyfivedays)
            val btnDone = dialog.findViewById<Button>(R.id.btnDoneDateFilter)
            val tvInsuranceReset2 = dialog.findViewById<TextView>(R.id.tvInsuranceReset2)
            // Preselects the tick that matches the current status; if none matches, the ticks keep
            // their initial visibility from the layout.
            if (filterStatus == context?.getString(R.string.all)) {
                tick1?.setVisibility(View.VISIBLE)
                tick2?.setVisibility(View.INVISIBLE)
                tick3?.setVisibility(View.INVISIBLE)
            } else if (filterStatus == context?.getString(R.string.next_15_days)) {
                tick2?.setVisibility(View.VISIBLE)
                tick1?.setVisibility(View.INVISIBLE)
                tick3?.setVisibility(View.INVISIBLE)
            } else if (filterStatus == context?.getString(R.string._45_days)) {
                tick3?.setVisibility(View.VISIBLE)
                tick2?.setVisibility(View.INVISIBLE)
                tick1?.setVisibility(View.INVISIBLE)
            }
            alldate?.setOnClickListener {
                tick1?.setVisibility(View.VISIBLE);
                tick2?.setVisibility(View.INVISIBLE);
                tick3?.setVisibility(View.INVISIBLE);
            }
            nextfifteendays?.setOnClickListener {
                tick2?.setVisibility(View.VISIBLE);
                tick1?.setVisibility(View.INVISIBLE);
                tick3?.setVisibility(View.INVISIBLE);


            }
            fourtyfivedays?.setOnClickListener {
                tick3?.setVisibility(View.VISIBLE);
                tick2?.setVisibility(View.INVISIBLE);
                tick1?.setVisibility(View.INVISIBLE);

            }
            // Closes without changing any state.
            backbtn1?.setOnClickListener { dialog.dismiss() }
            // Same reset as in the parent sheet, but it also closes that sheet, since the fetch
            // has already started.
            tvInsuranceReset2?.setOnClickListener {
                pageNo = 0
                pageSize = 10
                isApiCallFirstTime = true
                filterStatus = "All"
                mPref!!.putString(MyConstants.FILTER_STATUS_INSURANCE, filterStatus)
                requireView().findViewById<TextView>(R.id.tvFilterInsurance)
                    .setText(filterStatus)
                val c = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
                startTime = c
                tenYearPlusDate()
                getInsuranceData()
                dialog.dismiss()
                dialog2.dismiss()
            }
            // Applies the chosen window to endTime, the parent sheet's label, filterStatus and the
            // preference; the fetch waits for the parent's Save. If no tick is visible, All is
            // used.
            btnDone?.setOnClickListener {
                if (tick1?.getVisibility() == View.VISIBLE) {
                    tenYearPlusDate()
                    tvDate?.text = context?.getString(R.string.all)
                    filterStatus = (context?.getString(R.string.all)).toString()
                    mPref!!.putString(MyConstants.FILTER_STATUS_INSURANCE, filterStatus)
                } else if (tick2?.getVisibility() == View.VISIBLE) {
                    // endTime becomes startTime plus 15 days; getInsuranceData recomputes it the
                    // same way from filterStatus.
                    next15Days()
                    tvDate?.text = context?.getString(R.string.next_15_days)
                    filterStatus = (context?.getString(R.string.next_15_days)).toString()
                    mPref!!.putString(MyConstants.FILTER_STATUS_INSURANCE, filterStatus)
                } else if (tick3?.getVisibility() == View.VISIBLE) {
                    next45Days()
                    tvDate?.text = context?.getString(R.string._45_days)
                    filterStatus = (context?.getString(R.string._45_days)).toString()
                    mPref!!.putString(MyConstants.FILTER_STATUS_INSURANCE, filterStatus)
                } else {
                    tenYearPlusDate()
                    tvDate?.text = context?.getString(R.string.all)
                    filterStatus = (context?.getString(R.string.all)).toString()
                    mPref!!.putString(MyConstants.FILTER_STATUS_INSURANCE, filterStatus)
                }
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: Exception) {
        }
    }

    private fun getInsuranceData() {
        try {
            // Recomputes endTime from filterStatus on every request, so the window always matches
            // the label whatever set endTime before.
            if (filterStatus == context?.getString(R.string.all)) {
                tenYearPlusDate()
            } else if (filterStatus == context?.getString(R.string.next_15_days)) {
                next15Days()
            } else if (filterStatus == context?.getString(R.string._45_days)) {
                next45Days()
            } else {
                tenYearPlusDate()
            }
            val request: PojoCommercialInsurance = PojoCommercialInsurance(
                PojoCommercialInsurance.Request(
                    PojoCommercialInsurance.Request.RequestData(
                        alertType,
                        startTime,
                        endTime,
                        pageNo.toString(),
                        pageSize.toString(),
                        3
                    )
                )
            )
            // If the client or call is null, no request is sent and the screen stays unchanged.
            val call =
                ApiClient.getApiClientFleet()?.create(ApiInterface::class.java)
                    ?.GetCommercialInsurance(deviceId, token, "MW_TOKEN_PLACEHOLDER", request)
            if (call != null) {
                call.enqueue(object : Callback<ResponseCommercialInsurance> {
                    override fun onResponse(
                        call: Call<ResponseCommercialInsurance>,
                        response: Response<ResponseCommercialInsurance>,
                    ) {
                        // Hides the shared progress dialog before checking any outcome.
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (response.isSuccessful()) {
                            // Rows are only read when the body exists and its status flag is true.
                            if (response.body() != null && response.body()!!.status == true) {
                                if (response.body()!!.responseObject != null) {
                                    if (response.body()!!.responseObject!!
                                            .alerts != null
                                    ) {
                                        // The server's page total replaces the estimate and sets
                                        // when pagination stops.
                                        totalPageCount =
                                            response.body()?.responseObject!!.totalPageSize!!
                                        totalPageDisplay =
                                            response.body()?.responseObject!!.size!! + totalPageDisplay
                                        if (response.body()?.responseObject!!.alerts!!
                                                .isEmpty()
                                        ) {
                                            // An empty page 0 clears the list and shows the
                                            // empty state. An empty
                                            // later page leaves the loaded rows on screen.
                                            if (pageNo == 0 && view != null) {
                                                // isApiCallFirstTime is left as it was, so the next
                                                // non-empty page-0 response still replaces the list.
                                                alertList.clear()
                                                val tvNoInsurance =
                                                    requireView().findViewById<TextView>(R.id.tvNoInsurance)
                                                tvNoInsurance?.setVisibility(
                                                    View.VISIBLE
                                                )
                                                val recylerInsurance =
                                                    (requireView().findViewById<RecyclerView>(
                                                        R.id.recylerInsurance
                                                    ) ?: return)
                                                recylerInsurance.setVisibility(View.GONE)
                                            }
                                            return
                                        }
                                        // First page after a load or filter: replace the list,
                                        // reapply the chosen sort and bind a new adapter.
                                        if (isApiCallFirstTime == true) {
                                            isApiCallFirstTime = false
                                            alertList =
                                                (response.body()?.responseObject!!.alerts
                                                        as ArrayList<Alert>?)!!
                                            // With totalPageCount 3 scrolling keeps fetching; with
                                            // 1 it never does.
                                            isPaginate = totalPageCount > 1
                                            if (stringSort == "Model") {
                                                if (alertList.size > 1) {
                                                    alertList.sortBy { it?.model }
                                                }
                                            } else if (stringSort == "Policy End Date") {
                                                if (alertList.size > 1) {
                                                    alertList.sortBy { it?.policyEndDate }
                                                }
                                            }
                                            // Binds an adapter over the new alertList and adds the
                                            // scroll listener if none exists yet.
                                            setRecyclerScrollListener()
                                        } else {
                                            // Next page: append, keeping the select-all state
                                            for (alert in response.body()!!.responseObject!!
                                                .alerts!!) {
                                                if (alert != null) {
                                                    // Each new row copies the select-all state, so a
                                                    // checked box keeps every loaded row selected.
                                                    alert.isSelected = chkSelectAllInsurance!!.isChecked
                                                    alertList.add(alert)
                                                }
                                            }
                                            // Only needed when everything is selected; otherwise
                                            // the new rows are unselected and the count stays
                                            // right.
                                            if (chkSelectAllInsurance!!.isChecked) {
                                                val tvSelectedInsurance = requireView().findViewById<TextView>(R.id.tvSelectedInsurance)
                                                tvSelectedInsurance?.setText(alertList.size.toString() + " " + resources.getString(R.string.selected))
                                            }

                                            // Re-sorts the whole list, so appended rows may move
                                            // in among earlier ones instead of staying at the end.
                                            if (stringSort == "Model") {
                                                if (alertList.size > 1) {
                                                    alertList.sortBy { it?.model }
                                                }
                                            } else if (stringSort == "Policy End Date") {
                                                if (alertList.size > 1) {
                                                    alertList.sortBy { it?.policyEndDate }
                                                }
                                            }
                                            // Passes the grown list to the bound adapter instead
                                            // of creating a new one.
                                            insuranceAdapter?.refreshData(alertList)
                                        }
                                    }
                                }
                            } else {
                                if (response.code() == 401) {
                                    CommonMethods.dialogtokenPopup(requireActivity(),mPref!!,getString(R.string.invalid_session_expired_people_login_again))
                                } else if (pageNo == 0 && requireView().findViewById<TextView>(R.id.tvNoInsurance) != null && requireView().findViewById<RecyclerView>(R.id.recylerInsurance) != null) {
                                    // A false status on page 0 shows the empty state; on later
                                    // pages the loaded rows stay and nothing is shown.
                                    requireView().findViewById<TextView>(R.id.tvNoInsurance)
                                        .visibility =
                                        View.VISIBLE
                                    requireView().findViewById<RecyclerView>(R.id.recylerInsurance).visibility =
                                        View.GONE
                                }
                            }
                        } else {
                            // An expired session shows the re-login popup on any page; other HTTP
                            // errors are only reported for page 0.
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(requireActivity(),mPref!!,getString(R.string.invalid_session_expired_people_login_again))
                            } else if (pageNo == 0) {
                                openToastMessagePopup(resources
                                    .getString(R.string.something_wrong_with_response))
                            }
                        }
                    }

                    // Network failures are shown on any page, using the throwable's message when
                    // it has one.
                    override fun onFailure(call: Call<ResponseCommercialInsurance>, t: Throwable) {
                        if (activity != null) CommonMethods.openToastMessagePopup(
                            requireActivity(),
                            t.message ?: getString(R.string.something_wrong_with_response)
                        )
                    }
                })
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Applies the select-all box to every row of the full list when the search box is empty, or of
     * the filtered list otherwise, then updates the buttons and the counter. An empty full list
     * with no search changes nothing.
     */
    fun selectAllClick() {
        try {
            if (requireView().findViewById<EditText>(R.id.etSearchInsurance).text.toString() == "") {
                if (alertList.size > 0) {
                    for (i in alertList.indices) {
                        alertList[i]!!.isSelected = chkSelectAllInsurance!!.isChecked
                    }
                    requireView().findViewById<RecyclerView>(R.id.recylerInsurance).adapter!!
                        .notifyDataSetChanged()
                    // Edit access shows renew and hides disable; without it, disable is shown and
                    // renew is left as it was.
                    if (chkSelectAllInsurance!!.isChecked && alertList.size > 0) {
                        if ((MyConstants.insEditAccwssSub)) {
                            requireView().findViewById<Button>(R.id.btn_renew).visibility =
                                View.VISIBLE
                            requireView().findViewById<Button>(R.id.btn_disable).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<Button>(R.id.btn_disable).visibility =
                                View.VISIBLE
                        }
                        requireView().findViewById<TextView>(R.id.tvSelectedInsurance).text =
                            alertList.size.toString() + " " + resources.getString(R.string.selected)
                    } else {
                        // Unchecking clears every selection, so renew is hidden and the counter
                        // drops to 0.
                        requireView().findViewById<Button>(R.id.btn_disable)
                            .setVisibility(View.VISIBLE)
                        requireView().findViewById<Button>(R.id.btn_renew).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.tvSelectedInsurance).text =
                            "0" + " " + resources.getString(R.string.selected)
                    }
                }
            } else {
                // Filtered rows share objects with alertList, so the same rows become selected in
                // the full list too.
                if (filterAlertList.size > 0) {
                    for (i in filterAlertList.indices) {
                        filterAlertList[i]!!.isSelected = chkSelectAllInsurance!!.isChecked
                    }
                    requireView().findViewById<RecyclerView>(R.id.recylerInsurance).adapter!!
                        .notifyDataSetChanged()
                    if (chkSelectAllInsurance!!.isChecked && filterAlertList.size > 0) {
                        if ((MyConstants.insEditAccwssSub)) {
                            requireView().findViewById<Button>(R.id.btn_renew).visibility =
                                View.VISIBLE
                            requireView().findViewById<Button>(R.id.btn_disable).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<Button>(R.id.btn_disable).visibility =
                                View.VISIBLE
                        }
                        requireView().findViewById<TextView>(R.id.tvSelectedInsurance).text =
                            filterAlertList.size.toString() + " " + resources.getString(R.string.selected)
                    } else {
                        requireView().findViewById<Button>(R.id.btn_disable)
                            .setVisibility(View.VISIBLE)
                        requireView().findViewById<Button>(R.id.btn_renew).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.tvSelectedInsurance).text =
                            "0" + " " + resources.getString(R.string.selected)
                    }
                } else {
                    // A search with no matches only resets the counter; the box keeps its state.
                    requireView().findViewById<TextView>(R.id.tvSelectedInsurance).text =
                        "0" + " " + resources.getString(R.string.selected)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Counts selected rows in the whole alertList, syncs the select-all box and the counter, and
     * returns whether any row is selected. Example: 3 of 5 selected gives an unchecked box, "3
     * selected" and true. An empty list returns false without touching the view.
     */
    fun checkItemChecked(): Boolean {
        var total = 0
        if (alertList.size > 0) {
            for (i in alertList.indices) {
                if (alertList[i]!!.isSelected) {
                    total = total + 1
                }
            }
            if (total == alertList.size) {
                chkSelectAllInsurance!!.isChecked = true
            } else {
                chkSelectAllInsurance!!.isChecked = false
            }
            requireView().findViewById<TextView>(R.id.tvSelectedInsurance).text =
                total.toString() + " " + resources.getString(R.string.selected)
            return total != 0
        }
        return false
    }

    /**
     * Full-screen dialog showing message in txt with txt1 hidden; it is not cancelable, so Back
     * and outside taps don't close it.
     */
    fun openToastMessagePopup(message: String) {
        try {
            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)
            dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.getWindow()!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val txt1: AppCompatTextView = dialog.findViewById(R.id.txt1)
            txt1.visibility = View.GONE
            val txt: AppCompatTextView = dialog.findViewById(R.id.txt)
            txt.text = message
            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Parses startTime and adds ten years to give endTime. If the parse fails, the calendar keeps
     * the current time, so the window is counted from now.
     */
    fun tenYearPlusDate() {
        try {
            val sdf = SimpleDateFormat("yyyyMMddHHmmss")
            val calendar: Calendar = Calendar.getInstance()
            try {
                calendar.time = sdf.parse(startTime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // Calendar.add moves the year and adjusts the day where the month is shorter in the
            // target year.
            calendar.add(Calendar.YEAR, 10)
            endTime = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(calendar.time)
        } catch (e: Exception) {
        }
    }

    /**
     * Same as tenYearPlusDate with a 15-day span; DAY_OF_YEAR addition carries into the next month
     * or year, so day 360 plus 15 lands early in the next year.
     */
    fun next15Days() {
        try {
            val sdf = SimpleDateFormat("yyyyMMddHHmmss")
            val calendar: Calendar = Calendar.getInstance()
            try {
                calendar.time = sdf.parse(startTime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            calendar.add(Calendar.DAY_OF_YEAR, 15)
            endTime = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(calendar.time)
        } catch (e: Exception) {
        }
    }

    /**
     * Same as next15Days with a 45-day span.
     */
    fun next45Days() {
        try {
            val sdf = SimpleDateFormat("yyyyMMddHHmmss")
            val calendar: Calendar = Calendar.getInstance()
            try {
                calendar.time = sdf.parse(startTime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            calendar.add(Calendar.DAY_OF_YEAR, 45)
            endTime = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(calendar.time)
        } catch (e: Exception) {
        }
    }

    /**
     * Adds, once per view, a listener on the scroll view that fetches the next page at the bottom, then binds a
     * new adapter over alertList. Later pages reach that adapter through refreshData, not through
     * a new adapter.
     */
    fun setRecyclerScrollListener() {
        try {
             // The listener sits on the scroll view's tree observer and runs on every scroll
             // change.
             if (!isScrollListenerAdded) nestedScrollViewInsurance?.viewTreeObserver?.addOnScrollChangedListener(
                object : ViewTreeObserver.OnScrollChangedListener {
                    override fun onScrollChanged() {
                        if (nestedScrollViewInsurance != null) {
                            // The last child's bottom edge is compared with the visible bottom of
                            // the scroll view.
                            val view =
                                nestedScrollViewInsurance?.getChildAt(nestedScrollViewInsurance!!.getChildCount() - 1)
                            // Zero once the scroll view has reached its bottom
                            val diff =
                                view!!.bottom - (nestedScrollViewInsurance!!.getHeight() + nestedScrollViewInsurance!!.getScrollY())
                            if (diff == 0) {
                                // Only paginates when the search box is empty.
                                if (isPaginate && requireView().findViewById<EditText>(R.id.etSearchInsurance) != null && requireView().findViewById<EditText>(R.id.etSearchInsurance).text.toString().length == 0) {
                                    // With totalPageCount 3, successive bottoms raise pageNo to 1,
                                    // 2 and 3; the request for 3 is still sent, and the cleared
                                    // isPaginate stops any more.
                                    pageNo = pageNo + 1
                                    if (pageNo == totalPageCount) {
                                        isPaginate = false
                                    }
                                    getInsuranceData()
                                }
                            }
                        }
                    }
                })
            // Set only when a scroll view existed, so a missing one doesn't block a later attempt.
            isScrollListenerAdded = isScrollListenerAdded || nestedScrollViewInsurance != null

            if (requireView().findViewById<RecyclerView>(R.id.recylerInsurance) != null) {
                requireView().findViewById<TextView>(R.id.tvNoInsurance)
                    .setVisibility(View.GONE)
                requireView().findViewById<RecyclerView>(R.id.recylerInsurance)
                    .setVisibility(View.VISIBLE)
                // A new adapter over the current alertList; its click callback sets renew and
                // disable as the search-result adapter in filterData does.
                insuranceAdapter = InsuranceAdapter(
                    countvalue,
                    requireContext(),
                    alertList,
                    object : InsuranceAdapter.InsuranceInterface {
                        override fun onPositionClicked(position: Int) {
                            if (checkItemChecked()) {
                                if ((MyConstants.insEditAccwssSub)) {
                                    requireView().findViewById<Button>(R.id.btn_renew)
                                        .setVisibility(View.VISIBLE)
                                    requireView().findViewById<Button>(R.id.btn_disable)
                                        .setVisibility(View.GONE)
                                }
                            } else {
                                requireView().findViewById<Button>(R.id.btn_renew)
                                    .setVisibility(View.GONE)
                                requireView().findViewById<Button>(R.id.btn_disable)
                                    .setVisibility(View.VISIBLE)
                            }
                        }
                    },
                    object : InsuranceAdapter.Onchecked {
                        override fun oncheckedallitem(selectall: Boolean) {
                            TODO("Not yet implemented")
                        }

                    })
                requireView().findViewById<RecyclerView>(R.id.recylerInsurance)
                    .setAdapter(insuranceAdapter)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Restores the activity header title, which the new-service screen replaced.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (getActivity() != null) {
                val sceneUsingServiceTV = activity?.findViewById<AppCompatTextView>(R.id.tvHeader)
                sceneUsingServiceTV?.setText(resources.getString(R.string.my_subscriptions))
            }
        } catch (e: Exception) {
        }
    }
}
