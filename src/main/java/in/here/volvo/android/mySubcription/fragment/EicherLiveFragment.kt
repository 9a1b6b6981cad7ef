/*
 * Lists subscription alerts fetched from a fleet API, with an active/expired toggle, text search,
 * sorting, a date-window filter and row selection that leads to either a payment screen or a
 * new-service request fragment. getEicherLiveData turns the filterStatus label into a start/end
 * window and a status string, then posts the request. Its callback stores the rows in alertList,
 * and setEicherAdapter builds a fresh adapter over them. Search hits live in filterAlertList, and
 * selection is kept as the isSelected flag on the shared Alert objects. collectSelectedRegNos
 * copies the selected rows into the companion vehicleRenewList, so it has to run before the renew
 * and reactivate handlers read that list. The filter sheets only change state and preferences; the
 * list is fetched again from the outer sheet's reset or close button, the toggle, or paging.
 */
package `in`.here.volvo.android.mySubcription.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.skydoves.powerspinner.PowerSpinnerView
import com.zcw.togglebutton.ToggleButton

import `in`.here.volvo.android.R
import `in`.here.volvo.android.digitalPayment.PaymentInfoActivity
import `in`.here.volvo.android.digitalPayment.model.Plans
import `in`.here.volvo.android.digitalPayment.model.VehicleRenewList
import `in`.here.volvo.android.digitalPayment.repository.PaymentRepository
import `in`.here.volvo.android.digitalPayment.viewModel.PaymentViewModel
import `in`.here.volvo.android.digitalPayment.viewModel.PaymentViewModelFactory
import `in`.here.volvo.android.extentions.clear
import `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service.NewServiceViewPagerFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service.soft_product.SoftProductFragment
import `in`.here.volvo.android.modelServer.PojoEicherLive
import `in`.here.volvo.android.mySubcription.activity.MySubscriptionActivity
import `in`.here.volvo.android.mySubcription.model.Alert
import `in`.here.volvo.android.mySubcription.model.ResponseCommercialInsurance
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.EicherLiveAdapter

/**
 * Registers as SoftProductFragment's back-stack listener but does nothing on that call. All state
 * lives in the fields below and lasts only as long as this instance, apart from the filter label
 * and toggle flag written to preferences and the companion list.
 */
class EicherLiveFragment : Fragment(), SoftProductFragment.OnBackStackPoppedListener {
    /**
     * Taken from the host activity's intent extra of the same name in onViewCreated, 0 when
     * absent, and passed unchanged as the first argument of every new adapter.
     */
    var countvalue= 0
    /**
     * Becomes true when a first page arrives and totalPageCount is above 1.
     * setRecyclerScrollListener clears it once pageNo reaches totalPageCount, after which reaching
     * the bottom fetches nothing more.
     */
    var isPaginate = false
    var eicherAdapter: EicherLiveAdapter? = null
    var mPref: SharedPreferenceUtils? = null
    var nestedScrollViewEicher: NestedScrollView? = null
    var chkSelectAllEicher: CheckBox? = null
    var plans: ArrayList<Plans>? = null
    private var roleName: String = ""
    /**
     * Counters for selected expired rows whose day difference from today is at most 15
     * (countLessThan) or above 15 (countGreaterThan). The reactivate click routes on which of the
     * two is zero. They are nullable, but the shown code only stores integers in them.
     */
    var countLessThan: Int? = 0
    var countGreaterThan: Int? = 0
    /**
     * Number of selected active rows whose telCount is above 1, recomputed from zero each time a
     * row is toggled in onPositionExpiredUpdate.
     */
    var activeTelCount: Int? = 0
    /**
     * Starts false for every new instance. The toggle and the two expired filter labels in
     * getEicherLiveData set it to true, and each change is also written under TOGGLE_STATE_EICHER.
     */
    var toggleState: Boolean = false  // true:expired  , false: active
    var status = "All"
    /**
     * Sent as the first field of every list request.
     */
    var alertType = "EICHER LIVE"
    /**
     * Window bounds in yyyyMMddHHmmss form, written by tenYearPlusDate, next15Days, next45Days and
     * allExpiredDate and sent as the request's start and end.
     */
    var startTime = ""
    var endTime = ""
    /**
     * Filled by collectSelectedRegNos. commaSeperatedRegNo and selectedRegNo end with the
     * registration of the last selected row, or its chassis number when the registration is empty.
     * selectedRegNoForRenew takes a value from the first row of the list. The reactivate path
     * stores two of them in preferences.
     */
    var commaSeperatedRegNo = ""
    var selectedRegNo = ""
    var selectedRegNoForRenew = ""
    /**
     * Numeric twin of filterTypeStatus: 3 for the ten-year window, 0 for the active 15- and 45-day
     * windows, and 2 and 1 for the two expired choices. The request built in getEicherLiveData
     * carries filterTypeStatus, not this value.
     */
    var filterType = 3
    var filterTypeStatus = "All"
    private var isLoading = false
    private var isLastPage = false
    /**
     * Full list from the last fetch, sorted by stringSort. The adapter, selection,
     * checkItemChecked and collectSelectedRegNos work on it unless a search is active.
     */
    var alertList: ArrayList<Alert> = ArrayList()
    /**
     * Rows of alertList that match the current search text, rebuilt by filterData and emptied on
     * toggle. It shares Alert objects with alertList, so selecting a search hit also marks that
     * row in alertList.
     */
    var filterAlertList: ArrayList<Alert> = ArrayList()
    val vehicleTypeList = ArrayList<String>()
    /**
     * Current sort key, either "Model" or "Subscription End Date", applied again to each fetched
     * page.
     */
    var stringSort = "Model"
    /**
     * When true, the next non-empty response replaces alertList and moves recently created
     * subscriptions to the top. When false, it clears and refills alertList, copying the
     * select-all checkbox state onto every row. The toggle and the filter buttons reset it to
     * true.
     */
    var isApiCallFirstTime = true
    var pageSize = 10
    var pageNo = 0
    /**
     * totalPageCount is first estimated from MyConstants.countvehicle, then replaced by the
     * server's totalPageSize. totalPageDisplay adds up the size field of every response.
     */
    var totalPageCount = 0
    var totalPageDisplay = 0
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Filter label shown in tvFilterEicher and persisted under FILTER_STATUS_EICHER (active) or
     * FILTER_STATUS_EICHER_EXPIRED (expired). getEicherLiveData compares it with string resources
     * to pick the window, so it must hold exactly one of those texts or "All"; anything else falls
     * back to the ten-year window.
     */
    var filterStatus = "All"
    /**
     * Read from preferences in onViewCreated; deviceId is decrypted first. Both are sent with
     * every list request and to the plans repository.
     */
    private var token = ""
    private var deviceId = ""
    /**
     * Assigned only inside viewPlansDialog; reading it before the plans dialog has opened throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PaymentViewModel
    /**
     * Rebuilt by selectAllClick with the rows whose fleetType differs from the one excluded
     * literal. Its size is the count shown after select-all, which can be lower than the list
     * size.
     */
    private val nonVolvoItemList: MutableList<Alert> = mutableListOf()
    /**
     * Number of rows created today that the first-page reorder moved to the front. Rows one or two
     * days old are inserted at this index, just after them. It is reset for every response that
     * has an alerts list.
     */
    private var zeroCount = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_eicher_live, container, false)
    }
    /**
     * The whole setup runs inside one try block with an empty catch, so an exception at any step
     * stops the wiring there with no message and later listeners are never set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            mPref = SharedPreferenceUtils.getInstance(requireActivity())
            token = mPref!!.getString("token", "")!!
            // The stored device id is decrypted with CryptoAES before use; the token is used as
            // stored.
            deviceId =
                OurServicesActivity.CryptoAES
                    .decrypt(mPref!!.getString("deviceid", ""))
            if (requireActivity().intent.hasExtra("countvalue")){
                countvalue = requireActivity().intent.getIntExtra("countvalue",0)
            }
            val recyclerEicher = view.findViewById<RecyclerView>(R.id.recyclerEicher)
            val etEicherSearch: EditText = view.findViewById(R.id.etEicherSearch)
            val toggleBtn: ToggleButton = view.findViewById(R.id.toggleBtn)
            val btnRenew: Button = view.findViewById(R.id.btnRenew)
            val relViewPlan: RelativeLayout = view.findViewById(R.id.relViewPlan)
            val btnRenewDisable: Button = view.findViewById(R.id.btnRenewDisable)
            val btnReactivate: Button = view.findViewById(R.id.btnReactivate)
            val tvSelectedEicher: TextView = view.findViewById(R.id.tvSelectedEicher)
            val ivFilter: ImageButton? = view.findViewById(R.id.ivFilter)
            val ivSearch: ImageButton = view.findViewById(R.id.ivSearch)
            chkSelectAllEicher = view.findViewById(R.id.chkSelectAllEicher)
            nestedScrollViewEicher = view.findViewById(R.id.nestedScrollViewEicher)
            // Nested scrolling is turned off so the RecyclerView lays out all rows and the
            // surrounding NestedScrollView does the scrolling. Paging in setRecyclerScrollListener
            // measures that outer view.
            layoutManager = LinearLayoutManager(activity)
            recyclerEicher.layoutManager = layoutManager
            recyclerEicher.setNestedScrollingEnabled(false)

            nestedScrollViewEicher?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (v == null) {
                    return@OnScrollChangeListener
                }
                val view: View? = v.getChildAt(v.childCount - 1)
                if (view != null) {
                    var diff: Int = view.measuredHeight - v.measuredHeight
                    if (scrollY >= diff) {
                        if (scrollY > oldScrollY) {
                            if (!isLoading) {
                                isLastPage
                            }
                        }
                    }
                }
            })

            // toggleState is false on a new instance, so this normally takes the active branch:
            // Renew disabled, plan view shown, and the label read from FILTER_STATUS_EICHER with
            // "All" as default. The expired branch defaults to the all_expired text instead.
            if (toggleState) {
                requireView().findViewById<Button>(R.id.btnReactivateDisable).visibility = View.VISIBLE
                btnRenew.visibility = View.GONE
                btnRenewDisable.visibility = View.GONE
                btnReactivate.visibility = View.GONE
                relViewPlan.visibility = View.GONE
                filterStatus =
                    mPref!!.getString(MyConstants.FILTER_STATUS_EICHER_EXPIRED, context?.getString(R.string.all_expired))!!
                toggleBtn.setToggleOn()
            } else {
                requireView().findViewById<Button>(R.id.btnReactivateDisable).visibility = View.GONE
                btnRenew.visibility = View.GONE
                btnRenewDisable.visibility = View.VISIBLE
                btnReactivate.visibility = View.GONE
                relViewPlan.visibility = View.VISIBLE
                filterStatus = mPref!!.getString(MyConstants.FILTER_STATUS_EICHER, "All")!!
                toggleBtn.setToggleOff()
            }
            // The label shown here is the value getEicherLiveData later maps to a window.
            requireView().findViewById<TextView>(R.id.tvFilterEicher).text = filterStatus
            val spnrVehSortBy = view.findViewById<PowerSpinnerView>(R.id.spnrVehSortBy)
            // Opening the plan dialog also creates the payment view model.
            relViewPlan.setOnClickListener {
                viewPlansDialog()
            }
            // Sorting by Spinner
            if (spnrVehSortBy != null) {
                // Index 0 is "Model", which matches the default stringSort, so the first fetch and
                // the spinner agree.
                vehicleTypeList.add("Model")
                vehicleTypeList.add("Subscription End Date")
                spnrVehSortBy.setItems(vehicleTypeList)
                spnrVehSortBy.selectItemByIndex(0)
                // Tapping outside the open spinner closes it.
                spnrVehSortBy.setOnSpinnerOutsideTouchListener { _, _ ->
                    spnrVehSortBy.dismiss()
                }
            }

            // The decrypted role decides, in onPositionExpiredUpdate, whether Reactivate becomes
            // tappable.
            roleName = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("rolename", ""))
            // Rebuilds vehicleRenewList from the current selection and opens the payment screen
            // only when the list holds at least one row. The intent carries no extras, so the
            // selection is passed on only through the companion list.
            btnRenew.setOnClickListener {
                collectSelectedRegNos()
                if (vehicleRenewList.isNotEmpty()) {
                    startActivity(
                        Intent(
                            activity,
                            PaymentInfoActivity::class.java
                        )
                    )
                }else{
                    CommonMethods.openToastMessagePopup(requireActivity(), "Unable to renew your subscription")
                }
                }
            // Routes on the counters left by selectAllClick or onPositionExpiredUpdate. Rows only
            // within 15 days (countLessThan above 0, countGreaterThan 0) go to payment. Rows only
            // older than that (countGreaterThan above 0, countLessThan 0) open a new-service
            // request. A mix, or both 0, does nothing. For example, counters 2 and 0 open payment
            // when vehicleRenewList is not empty.
            btnReactivate.setOnClickListener {
                collectSelectedRegNos()
                Log.e("update","${countLessThan}, ${countGreaterThan}")

                if (countLessThan != 0 && countGreaterThan == 0){
                    if(vehicleRenewList.isNotEmpty()){
                        startActivity(
                            Intent(
                                activity,
                                PaymentInfoActivity::class.java
                            )
                        )
                    }
                }else if (countGreaterThan != 0 && countLessThan == 0){
                    // These preference entries are written before the request fragment is added,
                    // so they are in place when it starts. SELECTEDREG gets the last selected
                    // row's value and SELECTEDREGAPPLY the value taken from the list's first row.
                    mPref!!.putString("MYSUBSCRIPTIONACTIVE","TRUE")
                    mPref!!.putString("DIGITALSERVICEACTIVE","")
                    mPref!!.putString("SELECTEDREG",commaSeperatedRegNo)
                    mPref!!.putString("SELECTEDREGAPPLY",selectedRegNoForRenew)
                    mPref!!.putString("SERVICE_CAT","TELEMATICS")
                    val fragmentManager: FragmentManager? = activity?.supportFragmentManager
                    val fragmentTransaction = fragmentManager?.beginTransaction()
                    val newServiceViewPagerFragment = NewServiceViewPagerFragment()
                    // The fragment is added, not replaced, over layUpperMainContainer and put on
                    // the back stack, so Back removes it and returns here.
                    fragmentTransaction?.add(R.id.layUpperMainContainer, newServiceViewPagerFragment)
                    fragmentTransaction?.addToBackStack(null)
                    fragmentTransaction?.commit()

                    // Retitles the host header and recolors the help and subscription tabs to
                    // match the request screen. onResume sets the title back when this fragment
                    // resumes.
                    if (activity != null) {
                        activity?.findViewById<AppCompatTextView>(R.id.tvHeader)
                            ?.setText("I NEED A NEW SERVICE")
                        activity?.findViewById<ImageView>(R.id.ivHelp)?.let {
                            it.setColorFilter(
                                ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark),
                                PorterDuff.Mode.SRC_IN
                            )
                        }
                        activity?.findViewById<AppCompatTextView>(R.id.tvHelp)
                            ?.setTextColor(resources.getColor(R.color.colorPrimaryDark)) }
                    activity?.findViewById<ImageView>(R.id.ivMySubscriptions)?.let {
                        it.setColorFilter(
                            ContextCompat.getColor(requireContext(), R.color.blue_grey),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                    activity?.findViewById<AppCompatTextView>(R.id.tvMySubscriptions)
                        ?.setTextColor(resources.getColor(R.color.twilightBlue_text))
                }
            }
            // Any sort choice clears every selection, unticks select-all and puts the buttons back
            // in their disabled state. It then sorts alertList in place and builds a new adapter
            // over it, so an active search result list is replaced by the full sorted list.
            spnrVehSortBy.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                if (newItem.equals("Model")) {

                    if (toggleState) {
                        btnRenew.visibility = View.GONE
                        btnRenewDisable.visibility = View.GONE
                        relViewPlan.visibility = View.GONE
                        requireView().findViewById<Button>(R.id.btnReactivateDisable).visibility = View.VISIBLE
                        btnReactivate.visibility = View.GONE
                    } else {
                        requireView().findViewById<Button>(R.id.btnReactivateDisable).visibility = View.GONE
                        btnReactivate.visibility = View.GONE
                        btnRenew.visibility = View.GONE
                        btnRenewDisable.visibility = View.VISIBLE
                    }
                    chkSelectAllEicher!!.isChecked = false

                    if (alertList.size > 0) {
                        for (i in alertList.indices) {
                            alertList[i].isSelected = false
                        }
                    }
                    stringSort = "Model"
                    if (alertList.size > 1) {
                        // compareBy puts rows with a null model before the others. With one row or
                        // none, no sort is needed.
                        alertList.sortWith(compareBy { it.model })
                    }
                } else if (newItem.equals("Subscription End Date")) {
                    if (toggleState) {
                        btnRenew.visibility = View.GONE
                        btnRenewDisable.visibility = View.GONE
                        relViewPlan.visibility = View.GONE
                        requireView().findViewById<Button>(R.id.btnReactivateDisable).visibility = View.VISIBLE
                        btnReactivate.visibility = View.GONE
                    } else {
                        requireView().findViewById<Button>(R.id.btnReactivateDisable).visibility = View.GONE
                        btnReactivate.visibility = View.GONE
                        btnRenew.visibility = View.GONE
                        btnRenewDisable.visibility = View.VISIBLE
                    }
                    chkSelectAllEicher!!.isChecked = false

                    if (alertList.size > 0) {
                        for (i in alertList.indices) {
                            alertList[i].isSelected = false
                        }
                    }
                    stringSort = "Subscription End Date"
                    if (alertList.size > 1) {
                        // Orders by amcExpiryDate in its natural order, with nulls first.
                        alertList.sortWith(compareBy { it.amcExpiryDate })
                    }
                }
                setEicherAdapter(alertList)
            }
            // The startTime set here is overwritten at once by tenYearPlusDate, which recomputes
            // it from now.
            @SuppressLint("SimpleDateFormat") val dfssss = SimpleDateFormat("yyyyMMddHHmmss")
            val todayy2 = Date()
            startTime = dfssss.format(todayy2)
            tenYearPlusDate()

            // Select-all is handled on click, not on checked-state change, so setting isChecked
            // from code elsewhere does not run selectAllClick again.
            chkSelectAllEicher?.setOnClickListener {
                selectAllClick()
            }

            ivSearch.setOnClickListener { etEicherSearch.clear() }
            // Ceiling division: with countvehicle 25 and pageSize 10, (25 + 9) / 10 gives 3 pages.
            totalPageCount =
                (MyConstants.countvehicle.toInt() + pageSize - 1) / pageSize
            // Either position clears the shown list and selection, resets paging and the filter
            // fields, and restores the persisted filter label for that side. It also empties
            // vehicleRenewList and the counters, then fetches after a one-second delay.
            toggleBtn.setOnToggleChanged {
                chkSelectAllEicher!!.isChecked = false
                alertList.clear()
                if (eicherAdapter != null) {
                    eicherAdapter?.notifyDataSetChanged()
                }
                if (it) {
                    toggleState = true
                    mPref!!.putBoolean(MyConstants.TOGGLE_STATE_EICHER, toggleState)
                    relViewPlan.visibility = View.GONE
                    btnRenew.visibility = View.GONE
                    btnRenewDisable.visibility = View.GONE
                    relViewPlan.visibility = View.GONE
                    requireView().findViewById<Button>(R.id.btnReactivateDisable).visibility = View.VISIBLE
                    btnReactivate.visibility = View.GONE
                    // The expired side's label falls back to the all_expired text when nothing is
                    // stored.
                    filterStatus = mPref!!.getString(MyConstants.FILTER_STATUS_EICHER_EXPIRED, context?.getString(R.string.all_expired))!!
                    requireView().findViewById<TextView>(R.id.tvFilterEicher).text = filterStatus
                    filterAlertList = ArrayList()
                    pageNo = 0
                    pageSize = 10
                    isApiCallFirstTime = true
                    filterType = 3
                    filterTypeStatus = "All"
                    tvSelectedEicher.text =
                        "0 " + resources.getString(R.string.selected)

                    // Sets the ten-year window. getEicherLiveData recomputes the window from
                    // filterStatus anyway when it runs.
                    allExpiredDate()
                    etEicherSearch.setText("")
                    vehicleRenewList.clear()
                    countGreaterThan = 0
                    countLessThan =0
                } else {
                    toggleState = false
                    filterAlertList = ArrayList()
                    mPref!!.putBoolean(MyConstants.TOGGLE_STATE_EICHER, toggleState)
                    relViewPlan.visibility = View.VISIBLE
                    btnRenew.visibility = View.GONE
                    btnRenewDisable.visibility = View.VISIBLE
                    btnReactivate.visibility = View.GONE
                    requireView().findViewById<Button>(R.id.btnReactivateDisable).visibility = View.GONE
                    filterStatus = mPref!!.getString(MyConstants.FILTER_STATUS_EICHER, "All")!!
                    Log.e("filterStatus",filterStatus)
                    requireView().findViewById<TextView>(R.id.tvFilterEicher).text = filterStatus
                    requireView().findViewById<TextView>(R.id.tvNoEicher).visibility = View.GONE
                    recyclerEicher.visibility = View.VISIBLE
                    tvSelectedEicher.text =
                        "0 " + resources.getString(R.string.selected)
                    pageNo = 0
                    pageSize = 10
                    isApiCallFirstTime = true
                    filterType = 3
                    filterTypeStatus = "All"
                    @SuppressLint("SimpleDateFormat") val dfss = SimpleDateFormat("yyyyMMddHHmmss")
                    val todayy = Date()
                    startTime = dfss.format(todayy)
                    tenYearPlusDate()
                    etEicherSearch.setText("")
                    vehicleRenewList.clear()
                    countGreaterThan = 0
                    countLessThan =0
                }
                // Handler() binds to the current thread's looper, here the UI thread of the toggle
                // callback, so the delayed fetch runs there one second later.
                val handler = Handler()
                handler.postDelayed({
                    getEicherLiveData()
                }, 1000)
            }
            etEicherSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    arg0: CharSequence,
                    arg1: Int,
                    arg2: Int,
                    arg3: Int
                ) {
                }

                // An emptied field shows the full alertList again, sorted by amcExpiryDate and
                // then reversed, so the latest end dates come first whatever stringSort says. For
                // example, values a < b < c show as c, b, a. Any text runs filterData instead.
                override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                    if (cs.isEmpty()) {
                        requireView().findViewById<TextView>(R.id.tvNoEicher).visibility = View.GONE
                        recyclerEicher.visibility = View.VISIBLE
                        if (alertList.size > 1) alertList.sortWith(
                            compareBy { it.amcExpiryDate }
                        )
                        // reverse also runs for one row or none, where it changes nothing.
                        alertList.reverse()
                        setEicherAdapter(alertList)
                    } else {
                        filterData(cs.toString())
                    }
                }

                override fun afterTextChanged(arg0: Editable) {}
            })
            ivFilter?.setOnClickListener {
                showFilterDialog()
            }
            // Initial fetch with the label read above, then a usage record with a fixed code, sent
            // through the host activity cast to MySubscriptionActivity.
            getEicherLiveData()
            (activity as MySubscriptionActivity?)?.callSaveUsage("2001030")
        }catch (e:Exception){

        }
    }
    /**
     * Restores the header title that the new-service path changes.
     */
    override fun onResume() {
        super.onResume()
        if (activity != null) {
            activity?.findViewById<AppCompatTextView>(R.id.tvHeader)
                ?.setText(resources.getString(R.string.my_subscriptions))
        }
    }
    override fun onBackStackPopped() {
    }

    /**
     * Each call builds a PaymentRepository from the device id and token, gets an activity-scoped
     * PaymentViewModel through its factory, requests the plans and shows the dialog at once.
     * Prices fill in when responseplans emits a reply with status true. The observer is tied to
     * the activity lifecycle, so every opening adds another one that stays until the activity
     * ends.
     */
    fun viewPlansDialog() {
        try {
            val paymentRepository = PaymentRepository(deviceId, token, "YOUR_API_PASSWORD")
            viewModel = ViewModelProvider(
                requireActivity(),
                PaymentViewModelFactory(paymentRepository)
            )[PaymentViewModel::class.java]
            viewModel.getPlans()

            val loadingBar = Dialog(requireContext())
            loadingBar.setContentView(R.layout.view_plans)
            loadingBar.window?.setBackgroundDrawableResource(android.R.color.transparent)
            val btnCancel = loadingBar.findViewById<LinearLayout>(R.id.btnCancel)
            // The reply must contain at least three plans. The recurringPrice of plans 0, 1 and 2
            // is truncated to an integer and formatted with the default locale's grouping; in an
            // English locale, 12500.0 shows as 12,500 after the currency sign.
            viewModel.responseplans.observe(requireActivity()) {
                if (it.status == true) {
                    val plansModelRes = viewModel.responseplans.value
                    val planResponse = plansModelRes?.responseObject!!.plansResponse!!
                    plans = planResponse.plans
                    loadingBar.findViewById<TextView>(R.id.recurringPrice1).text =
                        "\u20B9 ${NumberFormat.getIntegerInstance().format(plans?.get(0)?.recurringPrice!!.toInt())}"
                    loadingBar.findViewById<TextView>(R.id.recurringPrice2).text =
                        "\u20B9 ${NumberFormat.getIntegerInstance().format(plans?.get(1)?.recurringPrice!!.toInt())}"
                    loadingBar.findViewById<TextView>(R.id.recurringPrice3).text =
                        "\u20B9 ${NumberFormat.getIntegerInstance().format(plans?.get(2)?.recurringPrice!!.toInt())}"
                }
            }

            // The cancel row only closes the dialog; the observer stays registered.
            btnCancel.setOnClickListener {
                loadingBar.dismiss()
            }
            loadingBar.show()
        }catch (e:Exception){

        }
    }
    /**
     * Applies the select-all checkbox to every row except those whose fleetType equals the
     * excluded literal. It uses alertList when the search field is empty and filterAlertList
     * otherwise, then sets the buttons and the selected count. When ticked, it also checks the
     * whole alertList. In the active view it warns and stops at the first row with more than one
     * active subscription. In the expired view it counts rows by days since expiry into
     * countLessThan and countGreaterThan.
     */
    private fun selectAllClick() {
        try {
            if (requireView().findViewById<EditText>(R.id.etEicherSearch).text.toString() == "") {
                if (alertList != null && alertList.size > 0) {
                    nonVolvoItemList.clear()
                    for (alert in alertList) {
                        if (alert.fleetType != "VOLVO") {
                            // The rows are the same objects the adapter holds, so
                            // notifyDataSetChanged below redraws them with the new flag.
                            alert.isSelected = chkSelectAllEicher!!.isChecked
                            nonVolvoItemList.add(alert)
                        }
                    }
                    val adapter = requireView().findViewById<RecyclerView>(R.id.recyclerEicher).adapter
                    adapter!!.notifyDataSetChanged()
                    // Renew or Reactivate becomes tappable only when eicherLiveSubeditAccess is
                    // true; without it, the buttons keep whatever state they had.
                    if (chkSelectAllEicher!!.isChecked && alertList.size > 0) {
                        if (toggleState) {
                            requireView().findViewById<Button>(R.id.btnRenew).visibility = View.GONE
                            requireView().findViewById<Button>(R.id.btnRenewDisable).visibility = View.GONE
                            if(MyConstants.eicherLiveSubeditAccess){
                                requireView().findViewById<Button>(R.id.btnReactivateDisable).visibility = View.GONE
                                requireView().findViewById<Button>(R.id.btnReactivate).visibility = View.VISIBLE
                            }

                        } else {
                            requireView().findViewById<Button>(R.id.btnReactivateDisable).visibility = View.GONE
                            requireView().findViewById<Button>(R.id.btnReactivate).visibility = View.GONE
                            if(MyConstants.eicherLiveSubeditAccess){
                                requireView().findViewById<Button>(R.id.btnRenew).visibility = View.VISIBLE
                                requireView().findViewById<Button>(R.id.btnRenewDisable).visibility = View.GONE
                            }


                        }
                        // The count shown is the number of rows actually changed, not
                        // alertList.size.
                        requireView().findViewById<TextView>(R.id.tvSelectedEicher).text =
                            nonVolvoItemList.size.toString() + " " + resources.getString(R.string.selected)
                    } else {
                        if (toggleState) {
                            requireView().findViewById<Button>(R.id.btnRenew).visibility = View.GONE
                            requireView().findViewById<Button>(R.id.btnRenewDisable).visibility = View.GONE
                            requireView().findViewById<Button>(R.id.btnReactivateDisable).visibility = View.VISIBLE
                            requireView().findViewById<Button>(R.id.btnReactivate).visibility = View.GONE
                        } else {
                            requireView().findViewById<Button>(R.id.btnRenew).visibility = View.GONE
                            requireView().findViewById<Button>(R.id.btnRenewDisable).visibility = View.VISIBLE
                            requireView().findViewById<Button>(R.id.btnReactivateDisable).visibility = View.GONE
                            requireView().findViewById<Button>(R.id.btnReactivate).visibility = View.GONE
                        }
                        requireView().findViewById<TextView>(R.id.tvSelectedEicher).text =
                            "0 " + resources.getString(R.string.selected)
                    }
                }
            } else {
                if (filterAlertList != null && filterAlertList.size > 0) {
                    nonVolvoItemList.clear()
                    for (alert in filterAlertList) {
                        if (alert.fleetType != "VOLVO") {
                            alert.isSelected = chkSelectAllEicher!!.isChecked
                            nonVolvoItemList.add(alert)
                        }
                    }
                    val adapter = requireView().findViewById<RecyclerView>(R.id.recyclerEicher).adapter
                    adapter!!.notifyDataSetChanged()
                }
                // Unlike the unfiltered branch, the active view here shows Renew without checking
                // eicherLiveSubeditAccess.
                if (chkSelectAllEicher!!.isChecked && filterAlertList.size > 0) {
                    if (toggleState) {
                        requireView().findViewById<Button>(R.id.btnRenew).visibility = View.GONE
                        requireView().findViewById<Button>(R.id.btnRenewDisable).visibility = View.GONE
                        if(MyConstants.eicherLiveSubeditAccess){
                            requireView().findViewById<Button>(R.id.btnReactivateDisable).visibility = View.GONE
                            requireView().findViewById<Button>(R.id.btnReactivate).visibility = View.VISIBLE
                        }

                    } else {
                        requireView().findViewById<Button>(R.id.btnRenew).visibility = View.VISIBLE
                        requireView().findViewById<Button>(R.id.btnRenewDisable).visibility = View.GONE
                        requireView().findViewById<Button>(R.id.btnReactivateDisable).visibility = View.GONE
                        requireView().findViewById<Button>(R.id.btnReactivate).visibility = View.GONE
                    }
                    requireView().findViewById<TextView>(R.id.tvSelectedEicher).text =
                        nonVolvoItemList.size.toString() + " " + resources.getString(R.string.selected)
                } else {
                    if (toggleState) {
                        requireView().findViewById<Button>(R.id.btnRenew).visibility = View.GONE
                        requireView().findViewById<Button>(R.id.btnRenewDisable).visibility = View.GONE
                        requireView().findViewById<Button>(R.id.btnReactivateDisable).visibility = View.VISIBLE
                        requireView().findViewById<Button>(R.id.btnReactivate).visibility = View.GONE
                    } else {
                        requireView().findViewById<Button>(R.id.btnRenew).visibility = View.GONE
                        requireView().findViewById<Button>(R.id.btnRenewDisable).visibility = View.VISIBLE
                        requireView().findViewById<Button>(R.id.btnReactivateDisable).visibility = View.GONE
                        requireView().findViewById<Button>(R.id.btnReactivate).visibility = View.GONE
                    }
                    requireView().findViewById<TextView>(R.id.tvSelectedEicher).text =
                        "0 " + resources.getString(R.string.selected)
                }
            }
            if (chkSelectAllEicher != null && chkSelectAllEicher!!.isChecked) {

                    // Today's date as yyyy-MM-dd, the form passed to
                    // DateTimeUtils.differenceTwoDates together with the converted expiry date.
                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    val current = LocalDateTime.now().format(formatter)

                if(!toggleState){
                    for (i in 0 until alertList.size) {
                        // totalActiveTelCount must be non-null on every row. The first row above 1
                        // shows the warning and returns, skipping the rest of the loop.
                        val activeTelCountOfAlert: Int = alertList[i].totalActiveTelCount!!
                        if (activeTelCountOfAlert > 1) {
                            val loadingBar = Dialog(requireActivity())
                            loadingBar.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            loadingBar.setCancelable(false)
                            loadingBar.setContentView(R.layout.dialogdate)
                            loadingBar.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            val window: Window? = loadingBar.window
                            window!!.setLayout(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.MATCH_PARENT
                            )
                            val btnReactivateDisable =
                                loadingBar.findViewById<AppCompatTextView>(R.id.txt)
                            btnReactivateDisable.text = "Some of the chassis have more than 1 subscription."
                            val btnRenew =loadingBar.findViewById<AppCompatTextView>(R.id.txt_go_back)
                            btnRenew.setOnClickListener {
                                loadingBar.dismiss()
                            }
                            loadingBar.show()
                            // Returning here leaves the buttons as set above, with the warning
                            // shown on top.
                            return
                        }
                    }
                }else{
                    // Counts are added to the current counter values; onPositionExpiredUpdate,
                    // filterData and the toggle are what reset them to 0.
                    for (i in 0 until alertList.size) {
                        val activeFutureDate: String = alertList[i].amcExpiryDate!!
                        val diff = DateTimeUtils.differenceTwoDates(current,   DateTimeUtils.getFormattedDateForPayment(activeFutureDate,requireActivity() as Context))
                        Log.e("difference","$diff,${alertList[i].amcExpiryDate!!}")
                        // differenceTwoDates returns text that must parse as an integer. For
                        // example, "10" adds to countLessThan and "16" to countGreaterThan, while
                        // exactly 15 still counts as within.
                        if (diff.toInt() <= 15) {
                            if (countLessThan != null) {
                                countLessThan = countLessThan!! + 1
                            }
                        }
                        if (diff.toInt() > 15) {
                            if (countGreaterThan != null) {
                                countGreaterThan = countGreaterThan!! + 1
                            }
                        }
                    }

                    // && binds tighter than ||, so this is true when either counter is 0. Only
                    // when both are non-zero, a mix of recent and older expiries, are the buttons
                    // disabled and the dialog shown.
                    if (countGreaterThan != null && countGreaterThan == 0 || countLessThan != null && countLessThan == 0) {

                    } else {
                        requireView().findViewById<Button>(R.id.btnReactivate).setVisibility(View.GONE)
                        requireView().findViewById<Button>(R.id.btnRenew).setVisibility(View.GONE)
                        requireView().findViewById<Button>(R.id.btnReactivateDisable).setVisibility(View.VISIBLE)
                        requireView().findViewById<Button>(R.id.btnRenewDisable).setVisibility(View.GONE)
                        // Not cancelable, so only the go-back text closes it.
                        val loadingBar = Dialog(requireActivity())
                        loadingBar.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        loadingBar.setCancelable(false)
                        loadingBar.setContentView(R.layout.dialogdate)
                        loadingBar.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        val window: Window? = loadingBar.window
                        window!!.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
                        val btnReactivateDisable = loadingBar.findViewById<AppCompatTextView>(R.id.txt)
                        btnReactivateDisable.text =
                            " Some of the subscription expired more than 15 days ago. Please raise a request at Help and Support."
                        val btnRenew = loadingBar.findViewById<AppCompatTextView>(R.id.txt_go_back)
                        btnRenew.setOnClickListener {
                            loadingBar.dismiss()
                        }
                        loadingBar.show()
                    }
                }
            }else{
                countGreaterThan=0
                countGreaterThan=0
            }
        }catch (e:Exception){

        }

    }

    /**
     * Counts the selected rows in alertList, ticks select-all only when every row is selected and
     * writes the count to tvSelectedEicher; returns true when at least one row is selected. An
     * empty list returns false and leaves the label and checkbox unchanged. For example, 3 of 5
     * selected shows 3 and unticks the box.
     */
    fun checkItemChecked(): Boolean {
        var boolValue = false
        try {
            if (alertList != null && alertList.size > 0) {
                var count = 0
                for (i in alertList.indices) {
                    if (alertList[i].isSelected) {
                        count++
                    }
                }
                if (alertList.size == count) {
                    chkSelectAllEicher!!.isChecked = true
                } else {
                    chkSelectAllEicher!!.isChecked = false
                }
                requireView().findViewById<TextView>(R.id.tvSelectedEicher).text =
                    count.toString() + " " + resources.getString(R.string.selected)
                if (count != 0) {
                    boolValue = true
                }
            }
        }catch (e:Exception){

        }
        return boolValue
    }

    /**
     * Sets startTime to now and endTime to exactly ten years later in yyyyMMddHHmmss. Formatting
     * and parsing back drops milliseconds, so both ends share the same seconds; a start at
     * 09:30:00 ends at 09:30:00 on the same month and day ten years on.
     */
    fun tenYearPlusDate(){
        try {
            val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            val todayDate = Date()
            startTime = simpleDateFormat.format(todayDate)
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            val sdafg = Calendar.getInstance()
            try {
                // On a parse failure the Calendar keeps the current instant, so the result is
                // still about now plus ten years.
                sdafg.setTime(dateFormat.parse(startTime))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            sdafg.add(Calendar.YEAR, 10)
            @SuppressLint("SimpleDateFormat") val sdf2 = SimpleDateFormat("yyyyMMddHHmmss")
            endTime = sdf2.format(sdafg.time)
        }catch (e:Exception){

        }
    }

    /**
     * Unlike the other window methods, this keeps the existing startTime and only sets endTime 15
     * days after it, so the 15 days count from whenever startTime was last set. If that value
     * fails to parse, the Calendar keeps the current instant.
     */
    fun next15Days(){
        try {
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            val sdafg = Calendar.getInstance()
            try {
                sdafg.setTime(dateFormat.parse(startTime))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            sdafg.add(Calendar.DAY_OF_YEAR, 15);
            @SuppressLint("SimpleDateFormat") val sdf2 = SimpleDateFormat("yyyyMMddHHmmss")
            endTime = sdf2.format(sdafg.time)
        }catch (e:Exception){

        }

    }

    /**
     * Resets startTime to now and sets endTime 45 days later. The expired 15-day choice also uses
     * this window.
     */
    fun next45Days(){
        try {
            val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")

            val todayDate = Date()
            startTime = simpleDateFormat.format(todayDate)

            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            val sdafg = Calendar.getInstance()
            try {
                sdafg.setTime(dateFormat.parse(startTime))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            sdafg.add(Calendar.DAY_OF_YEAR, 45);
            @SuppressLint("SimpleDateFormat") val sdf2 = SimpleDateFormat("yyyyMMddHHmmss")
            endTime = sdf2.format(sdafg.time)
        }catch (e:Exception){

        }

    }

    /**
     * Produces the same window as tenYearPlusDate, from now to ten years later at the same time of
     * day.
     */
    fun allExpiredDate(){
        try {
            val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            val todayDate = Date()
            startTime = simpleDateFormat.format(todayDate)
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            val sdafg = Calendar.getInstance()
            try {
                sdafg.setTime(dateFormat.parse(startTime))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            sdafg.add(Calendar.YEAR, 10)
            @SuppressLint("SimpleDateFormat") val sdf2 = SimpleDateFormat("yyyyMMddHHmmss")
            endTime = sdf2.format(sdafg.time)
        }catch (e:Exception){

        }

    }

    /**
     * Rebuilds vehicleRenewList from the selected rows. In the expired view it reads
     * filterAlertList when a search has hits, otherwise alertList; in the active view it always
     * reads alertList. Each selected row adds its chassis number, registration, amcExpiryDate and
     * totalActiveTelCount, and the string fields end with the last selected row's values. In the
     * active view, an empty alertList leaves vehicleRenewList as it was.
     */
    fun collectSelectedRegNos() {
        try {
            commaSeperatedRegNo =  ""
            if (toggleState) {
                if (filterAlertList.size > 0) {
                    vehicleRenewList.clear()
                    for (alert in 0 until filterAlertList.size){
                        if (filterAlertList[alert].isSelected) {
                            if (filterAlertList[alert].regNo == null || filterAlertList[alert].regNo!!.isEmpty()) {
                                // An empty or null registration makes the chassis number stand in
                                // for it, but selectedRegNoForRenew is read from the first row of
                                // the list, not from the selected row.
                                selectedRegNoForRenew = filterAlertList[0].chassisNo.toString()
                                selectedRegNo = filterAlertList[alert].chassisNo.toString()
                                commaSeperatedRegNo = filterAlertList[alert].chassisNo.toString()
                            } else {
                                selectedRegNo = filterAlertList[alert].regNo.toString()
                                selectedRegNoForRenew = filterAlertList[0].regNo.toString()
                                commaSeperatedRegNo =  filterAlertList[alert].regNo.toString()
                            }
                            vehicleRenewList.add(
                                VehicleRenewList(
                                    filterAlertList[alert].chassisNo,
                                    filterAlertList[alert].regNo,
                                    filterAlertList[alert].amcExpiryDate,
                                    filterAlertList[alert].totalActiveTelCount
                                ))
                        }
                    }

                } else {
                    vehicleRenewList.clear()
                    for (alert in 0 until alertList.size){
                        if (alertList[alert].isSelected) {
                            if (alertList[alert].regNo == null || alertList[alert].regNo!!.isEmpty()) {
                                selectedRegNo = alertList[alert].chassisNo.toString()
                                selectedRegNoForRenew = alertList[0].chassisNo.toString()
                                commaSeperatedRegNo = alertList[alert].chassisNo.toString()
                            } else {
                                selectedRegNo =  alertList[alert].regNo.toString()
                                selectedRegNoForRenew = alertList[0].regNo.toString()
                                commaSeperatedRegNo =  alertList[alert].regNo.toString()
                            }
                            vehicleRenewList.add(
                                VehicleRenewList(
                                    alertList[alert].chassisNo,
                                    alertList[alert].regNo,
                                    alertList[alert].amcExpiryDate,
                                    alertList[alert].totalActiveTelCount
                                ))

                        }
                    }
                }
            } else {
                if (alertList.size > 0) {
                    vehicleRenewList.clear()
                    for (alert in 0 until alertList.size) {
                        // Set on every pass from the first row's regNo; a null regNo becomes the
                        // text "null" through toString.
                        selectedRegNoForRenew = alertList[0].regNo.toString()
                        if (alertList[alert].isSelected) {
                            if (alertList[alert].regNo == null || alertList[alert].regNo!!.isEmpty()) {
                                selectedRegNo = alertList[alert].chassisNo.toString()
                                commaSeperatedRegNo = alertList[alert].chassisNo.toString()
                            } else {
                                selectedRegNo = alertList[alert].regNo.toString()
                                commaSeperatedRegNo =  alertList[alert].regNo.toString()
                            }
                            vehicleRenewList.add(
                                VehicleRenewList(
                                    alertList[alert].chassisNo,
                                    alertList[alert].regNo,
                                    alertList[alert].amcExpiryDate,
                                    alertList[alert].totalActiveTelCount
                                ))
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Keeps rows whose registration contains regNo, ignoring case, or whose chassis number
     * contains it when the registration is exactly empty. Rows with a null registration never
     * match; for example, the query "ab" keeps "XAB12". Hits replace the adapter list, and no hits
     * shows tvNoEicher and hides the recycler. The counters and vehicleRenewList are cleared
     * first, and select-all is unticked at the end.
     */
    fun filterData(regNo: String) {
        try {
            countGreaterThan = 0
            countLessThan = 0
            vehicleRenewList.clear()
            if (alertList.size > 0) {
                filterAlertList = ArrayList()
                if (alertList != null && alertList.size > 0) {
                    for (i in alertList.indices) {
                        if (alertList[i].regNo != null && alertList[i].regNo == "") {
                            val isChassisNo: Boolean = alertList[i].chassisNo?.lowercase(Locale.getDefault())?.contains(regNo.lowercase(
                                Locale.getDefault()
                            )) == true
                            if (isChassisNo) filterAlertList.add(alertList[i])
                        } else {
                            val isRegNo: Boolean = alertList[i].regNo?.lowercase(Locale.ROOT)?.contains(regNo.lowercase(
                                Locale.getDefault()
                            )) == true
                            if (isRegNo) filterAlertList.add(alertList[i])
                        }
                    }
                    if (filterAlertList.size > 0) {
                        requireView().findViewById<RecyclerView>(R.id.recyclerEicher).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tvNoEicher).visibility = View.GONE
                        setEicherAdapter(filterAlertList)
                        // refreshData and notifyDataSetChanged go to the adapter just built from
                        // filterAlertList.
                        if (eicherAdapter != null) {
                            eicherAdapter!!.refreshData(filterAlertList)
                            eicherAdapter!!.notifyDataSetChanged()
                        }
                    } else {
                        requireView().findViewById<TextView>(R.id.tvNoEicher).visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.recyclerEicher).visibility = View.GONE
                    }
                }
            }
            // Select-all is unticked from code, which does not run selectAllClick, so the row
            // flags keep their values.
            if (chkSelectAllEicher != null) chkSelectAllEicher!!.isChecked = false
        } catch (e: Exception) {
        }
    }

    /**
     * Opens the filter sheet showing the current label. Reset restores the default label for the
     * current view, persists it and fetches at once. The date row opens the active or expired
     * sub-sheet, which only changes state. The close button fetches with whatever filterStatus the
     * sub-sheet left. Closing by Back or an outside tap copies the on-screen label back into
     * filterStatus and preferences, which drops a sub-sheet choice that was not applied.
     */
    fun showFilterDialog() {
        try {
            val dialog = BottomSheetDialog(requireContext())

            dialog.setContentView(R.layout.filter_bottomsheet_insurance)
            val llDueDateFilter: RelativeLayout? = dialog.findViewById(R.id.llDateFilter)
            val ivCross: Button? = dialog.findViewById(R.id.ivCross)
            val tvReset: TextView? = dialog.findViewById(R.id.tvInsuranceReset)
            val tvFilterName: TextView? = dialog.findViewById(R.id.tvCurrentStatusInsurance)

            tvFilterName?.text =filterStatus
            tvReset?.setOnClickListener {
                pageNo = 0
                pageSize = 10
                filterType = 3
                isApiCallFirstTime = true
                val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                val todayDate = Date()
                startTime = simpleDateFormat.format(todayDate)
                tenYearPlusDate()
                if (toggleState) {
                    filterStatus = context?.getString(R.string.all_expired).toString()
                    filterTypeStatus = context?.getString(R.string.all_expired).toString()
                    mPref!!.putString(MyConstants.FILTER_STATUS_EICHER_EXPIRED, filterStatus)
                } else {
                    filterStatus = "All"
                    filterTypeStatus = "All"
                    mPref!!.putString(MyConstants.FILTER_STATUS_EICHER, filterStatus)
                }
                requireView().findViewById<TextView>(R.id.tvFilterEicher).text = filterStatus
                chkSelectAllEicher!!.isChecked = false
                getEicherLiveData()
                dialog.dismiss()
            }
            // The sub-sheet gets this sheet's label view to show its choice, and this dialog so
            // its own reset can close both.
            llDueDateFilter?.setOnClickListener {
                if (toggleState) {
                    showExpiredFilter(tvFilterName, dialog)
                } else {
                    showActiveFilter(tvFilterName, dialog)
                }
            }
            // Fetching here is what applies a choice made in a sub-sheet, since getEicherLiveData
            // maps filterStatus to the window itself.
            ivCross?.setOnClickListener {
                pageNo = 0
                pageSize = 10
                isApiCallFirstTime = true
                chkSelectAllEicher!!.isChecked = false
                requireView().findViewById<TextView>(R.id.tvFilterEicher).text = filterStatus
                getEicherLiveData()
                dialog.dismiss()
            }
            // Cancel fires on Back or an outside tap, not on dismiss(), so the reset and close
            // buttons skip this restore.
            dialog.setOnCancelListener { filterStatus =
                requireView().findViewById<TextView>(R.id.tvFilterEicher).text.toString()
                if (toggleState) {
                    mPref!!.putString(MyConstants.FILTER_STATUS_EICHER_EXPIRED, filterStatus)
                } else {
                    mPref!!.putString(MyConstants.FILTER_STATUS_EICHER, filterStatus)
                }
                requireView().findViewById<TextView>(R.id.tvFilterEicher).text = requireView().findViewById<TextView>(R.id.tvFilterEicher).text.toString()
            }
            dialog.show()
        }catch (e:Exception){

        }
    }

    /**
     * Active-view date choice (All, next 15 days or 45 days), marked by which of three tick images
     * is visible. On opening, the row that matches filterStatus is ticked; a label that matches
     * none leaves the layout's own tick visibility. Select writes filterStatus, filterType,
     * filterTypeStatus, the window, the preference and the outer sheet's label, then closes only
     * this sheet, so nothing is fetched until the outer sheet is closed or reset. Reset here
     * fetches with the defaults and closes both sheets.
     */
    private fun showActiveFilter(
        tvFilterName: TextView?,
        dialog2: Dialog
    ) {
        try {
            val dialog = BottomSheetDialog(requireContext())
            dialog.setContentView(R.layout.date_filter_bottomsheet)
            val next = dialog.findViewById<LinearLayout>(R.id.backbtn1)
            val tb1 = dialog.findViewById<ImageView>(R.id.tick1)
            val tb2 = dialog.findViewById<ImageView>(R.id.tick2)
            val tb3 = dialog.findViewById<ImageView>(R.id.tick3)

            val llAllDates = dialog.findViewById<RelativeLayout>(R.id.alldate)
            val llNext15Days = dialog.findViewById<RelativeLayout>(R.id.nextfifteendays)
            val llNext45Days = dialog.findViewById<RelativeLayout>(R.id.fourtyfivedays)
            val select = dialog.findViewById<Button>(R.id.select)
            val tvInsuranceReset2 = dialog.findViewById<TextView>(R.id.tvInsuranceReset2)


            if (filterStatus == context?.getString(R.string.all)) {
                tb1?.visibility = View.VISIBLE
                tb2?.visibility = View.INVISIBLE
                tb3?.visibility = View.INVISIBLE
            } else if (filterStatus == context?.getString(R.string.next_15_days)) {
                tb2?.visibility = View.VISIBLE
                tb1?.visibility = View.INVISIBLE
                tb3?.visibility = View.INVISIBLE
            } else if (filterStatus == context?.getString(R.string._45_days)){
                tb3?.visibility = View.VISIBLE
                tb2?.visibility = View.INVISIBLE
                tb1?.visibility = View.INVISIBLE
            }
            llAllDates?.setOnClickListener {
                tb1?.visibility = View.VISIBLE
                tb2?.visibility = View.INVISIBLE
                tb3?.visibility = View.INVISIBLE
            }

            llNext15Days?.setOnClickListener {
                tb2?.visibility = View.VISIBLE
                tb1?.visibility = View.INVISIBLE
                tb3?.visibility = View.INVISIBLE
            }

            llNext45Days?.setOnClickListener {
                tb3?.visibility = View.VISIBLE
                tb1?.visibility = View.INVISIBLE
                tb2?.visibility = View.INVISIBLE
            }
            // The back row closes this sheet without applying the ticked choice.
            next?.setOnClickListener { dialog.dismiss() }

            tvInsuranceReset2?.setOnClickListener {
                pageNo = 0
                pageSize = 10
                isApiCallFirstTime = true
                val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                val todayDate = Date()
                startTime = simpleDateFormat.format(todayDate)
                tenYearPlusDate()
                filterStatus = "All"
                mPref!!.putString(MyConstants.FILTER_STATUS_EICHER, filterStatus)
                filterType = 3
                filterTypeStatus = "All"
                requireView().findViewById<TextView>(R.id.tvFilterEicher).text = filterStatus
                getEicherLiveData()
                dialog.dismiss()
                dialog2.dismiss() }

            select?.setOnClickListener {
                // filterTypeStatus takes different string resources from filterStatus
                // (next_15_days_ and next_45_days, against next_15_days and _45_days), so the
                // status text sent and the label shown can differ.
                if (tb1 != null && tb1.visibility == View.VISIBLE) {
                    filterStatus = context?.getString(R.string.all).toString()
                    mPref!!.putString(MyConstants.FILTER_STATUS_EICHER, filterStatus)
                    filterType = 3
                    filterTypeStatus = context?.getString(R.string.all).toString()
                    tenYearPlusDate()
                    tvFilterName?.text = context?.getString(R.string.all)
                } else if (tb2 != null && tb2.visibility == View.VISIBLE) {
                    filterType = 0
                    next15Days()
                    tvFilterName?.text = context?.getString(R.string.next_15_days)
                    filterStatus = context?.getString(R.string.next_15_days).toString()
                    filterTypeStatus = context?.getString(R.string.next_15_days_).toString()
                    mPref!!.putString(MyConstants.FILTER_STATUS_EICHER, filterStatus)
                } else if (tb3 != null && tb3.visibility == View.VISIBLE) {
                    filterType = 0
                    next45Days()
                    tvFilterName?.text = context?.getString(R.string._45_days)
                    filterStatus = context?.getString(R.string._45_days).toString()
                    filterTypeStatus = context?.getString(R.string.next_45_days).toString()
                    mPref!!.putString(MyConstants.FILTER_STATUS_EICHER, filterStatus)
                } else {
                    tenYearPlusDate()
                    tvFilterName?.text = context?.getString(R.string.all)
                    filterStatus = context?.getString(R.string.all).toString()
                    filterTypeStatus = context?.getString(R.string.all).toString()
                    mPref!!.putString(MyConstants.FILTER_STATUS_EICHER, filterStatus)
                }
                dialog.dismiss()
            }
            dialog.setOnCancelListener {}
            dialog.show()
        }catch (e:Exception){

        }

    }
    /**
     * Expired-view date choice with two rows: relExpired45day ticks tick2 and relAllExpired ticks
     * tick3, and tick1 has no row here. On opening, the row that matches filterStatus is ticked
     * and the others are hidden with GONE. Select applies the choice to state, preferences and the
     * outer label and closes only this sheet; reset fetches with all_expired and closes both.
     */
    fun showExpiredFilter(
        tvDate: TextView?,
        dialog2: Dialog
    ) {
        try {
            val dialog = BottomSheetDialog(requireContext())
            dialog.setContentView(R.layout.date_filter_expired_bottomsheet)
            val next = dialog.findViewById<LinearLayout>(R.id.backbtn1)
            val tb1 = dialog.findViewById<ImageView>(R.id.tick1)
            val tb2 = dialog.findViewById<ImageView>(R.id.tick2)
            val tb3 = dialog.findViewById<ImageView>(R.id.tick3)
            val llNext15Days = dialog.findViewById<RelativeLayout>(R.id.relExpired45day)
            val llNext45Days = dialog.findViewById<RelativeLayout>(R.id.relAllExpired)
            val selectExpired = dialog.findViewById<Button>(R.id.select)
            val tvInsuranceReset2 = dialog.findViewById<TextView>(R.id.tvInsuranceReset2)

            if (filterStatus == context?.getString(R.string.expired_next_15_days)) {
                tb2?.visibility = View.VISIBLE
                tb1?.visibility = View.GONE
                tb3?.visibility = View.GONE
            } else if (filterStatus == context?.getString(R.string.all_expired)) {
                tb3?.visibility = View.VISIBLE
                tb2?.visibility = View.GONE
                tb1?.visibility = View.GONE
            }
            llNext15Days?.setOnClickListener {
                tb2?.visibility = View.VISIBLE
                tb1?.visibility = View.GONE
                tb3?.visibility = View.GONE
            }
            llNext45Days?.setOnClickListener {
                tb3?.visibility = View.VISIBLE
                tb2?.visibility = View.GONE
                tb1?.visibility = View.GONE
            }
            next?.setOnClickListener { dialog.dismiss() }

            tvInsuranceReset2?.setOnClickListener {
                pageNo = 0
                pageSize = 10
                isApiCallFirstTime = true
                val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                val todayDate = Date()
                startTime = simpleDateFormat.format(todayDate)

                tenYearPlusDate()
                filterStatus =   context?.getString(R.string.all_expired).toString()
                filterTypeStatus =   context?.getString(R.string.all_expired).toString()
                mPref!!.putString(MyConstants.FILTER_STATUS_EICHER_EXPIRED, filterStatus)

                filterType = 3
                requireView().findViewById<TextView>(R.id.tvFilterEicher).text = filterStatus

                getEicherLiveData()
                dialog.dismiss()
                dialog2.dismiss()
            }

            selectExpired?.setOnClickListener {
                // tick2 stores the expired_next_15_days label with filterType 2, the 45-day window
                // from next45Days and the last_45_days_expire status text. getEicherLiveData
                // repeats the same mapping.
                if (tb2 != null && tb2.visibility == View.VISIBLE) {
                    filterType = 2
                    next45Days()
                    tvDate?.text = context?.getString(R.string.expired_next_15_days)
                    filterStatus = context?.getString(R.string.expired_next_15_days).toString()
                    filterTypeStatus = context?.getString(R.string.last_45_days_expire).toString()
                    mPref!!.putString(MyConstants.FILTER_STATUS_EICHER_EXPIRED, filterStatus)
                } else if(tb3 != null && tb3.visibility == View.VISIBLE) {
                    filterType = 1
                    tvDate?.text = context?.getString(R.string.all_expired)
                    allExpiredDate()
                    filterStatus =   context?.getString(R.string.all_expired).toString()
                    filterTypeStatus =   context?.getString(R.string.all_expired).toString()
                    mPref!!.putString(MyConstants.FILTER_STATUS_EICHER_EXPIRED, filterStatus)
                }else{
                    // With no tick visible, the label falls back to all_expired with filterType 3
                    // and the ten-year window.
                    filterType = 3
                    tvDate?.text = context?.getString(R.string.all_expired)
                    tenYearPlusDate()
                    filterStatus =   context?.getString(R.string.all_expired).toString()
                    filterTypeStatus =   context?.getString(R.string.all_expired).toString()
                    mPref!!.putString(MyConstants.FILTER_STATUS_EICHER_EXPIRED, filterStatus)
                }
                dialog.dismiss()
            }
            dialog.show()
        }catch (e:Exception){

        }
    }

    /**
     * Maps filterStatus to filterType, filterTypeStatus and a start/end window, then sends one
     * list request with alertType, the window and the status text and handles the reply
     * asynchronously. The two expired labels also switch the toggle on and persist toggleState.
     * For example, the _45_days label gives filterType 0, the next_45_days status text and a
     * window from now to 45 days later.
     */
    private fun getEicherLiveData() {
        try {
            if (filterStatus == context?.getString(R.string.all)) {
                filterType = 3
                filterTypeStatus =   context?.getString(R.string.all).toString()
                tenYearPlusDate()
            } else if (filterStatus == context?.getString(R.string.next_15_days)) {
                next15Days()
                filterType = 0
                filterTypeStatus =   context?.getString(R.string.next_15_days_).toString()
            } else if (filterStatus == context?.getString(R.string._45_days)) {
                filterType = 0
                filterTypeStatus =   context?.getString(R.string.next_45_days).toString()
                next45Days()
            } else if (filterStatus == context?.getString(R.string.expired_next_15_days)) {
                requireView().findViewById<ToggleButton>(R.id.toggleBtn).setToggleOn()
                toggleState = true
                mPref!!.putBoolean(MyConstants.TOGGLE_STATE_EICHER, toggleState)
                next45Days()
                filterType = 2
                filterTypeStatus =   context?.getString(R.string.last_45_days_expire).toString()
            } else if (filterStatus == context?.getString(R.string.all_expired)) {

                requireView().findViewById<ToggleButton>(R.id.toggleBtn).setToggleOn()
                toggleState = true
                mPref!!.putBoolean(MyConstants.TOGGLE_STATE_EICHER, toggleState)
                filterType = 1
                filterTypeStatus =   context?.getString(R.string.all_expired).toString()
                allExpiredDate()
            } else {
                filterType = 3
                filterTypeStatus = "All"
                tenYearPlusDate()
            }

            // Every reply path below, and onFailure, hides this progress dialog.
            activity?.let { ProgressDialogUtils.getInstance().showProgress(it, false) }

            val data = PojoEicherLive.Request.RequestData(alertType, startTime, endTime,filterTypeStatus)
            val request: PojoEicherLive.Request = PojoEicherLive.Request(data)
            val pojoEicherLive = PojoEicherLive(request)

            var callResponseEicherLive: Call<ResponseCommercialInsurance>? = null
            // getApiClientFleet must return a client here; the create call asserts it is non-null.
            val apiService = ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)

            callResponseEicherLive = apiService.GetEicherLiveAlertList(deviceId, token,"YOUR_API_PASSWORD",pojoEicherLive)
            // requireView throws if the fragment's view is gone when the reply arrives; the try
            // around the body swallows it.
            callResponseEicherLive.enqueue(object : Callback<ResponseCommercialInsurance> {
                override fun onResponse(
                    call: Call<ResponseCommercialInsurance>,
                    response: Response<ResponseCommercialInsurance>
                ) {
                    try {
                        if (response.isSuccessful) {
                            if (response.body() != null) {
                                val responseNotificationModel =
                                    response.body()
                                if (responseNotificationModel!!.status == true) {
                                    run {
                                        if (responseNotificationModel.responseObject != null) {
                                            val responseObject =
                                                responseNotificationModel.responseObject
                                            if (responseObject!!.alerts != null) {
                                                // Page data is read only when the reply has an
                                                // alerts list; totalPageSize and size are asserted
                                                // non-null.
                                                zeroCount = 0
                                                totalPageCount =
                                                    responseObject.totalPageSize!!
                                                totalPageDisplay =
                                                    totalPageDisplay + responseObject.size!!
                                                val responseObjectAlerts =
                                                    responseObject.alerts
                                                if (!responseObjectAlerts!!.isEmpty()) {
                                                    // First page: the returned list itself becomes
                                                    // alertList (cast to ArrayList) and is sorted by
                                                    // stringSort, then rows created in the last two days
                                                    // are moved up.
                                                    if (isApiCallFirstTime) {
                                                        isApiCallFirstTime = false
                                                        alertList =
                                                            responseObjectAlerts as  ArrayList<Alert>
                                                        isPaginate =
                                                            totalPageCount > 1
                                                        // current is today's date as yyyy-MM-dd, used for
                                                        // the day differences below.
                                                        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                                                        val current = LocalDateTime.now().format(formatter)

                                                        if (stringSort == "Model") {
                                                            if (alertList.size > 1) {
                                                                alertList.sortWith(compareBy { it.model })
                                                            }
                                                        } else if (stringSort == "Subscription End Date") {
                                                            if (alertList.size > 1) {
                                                                alertList.sortWith(compareBy { it.amcExpiryDate })
                                                            }
                                                        }

                                                        // Subscriptions created today go to the top, those from one or two days ago follow them
                                                        for (i in 0 until alertList.size) {

                                                            if (alertList[i].latestSubCreatedOn != null) {
                                                                if (DateTimeUtils.differenceTwoDates(current, DateTimeUtils.getFormattedDateForPayment(alertList[i].latestSubCreatedOn!!, requireContext())) == "0") {
                                                                    zeroCount++
                                                                    alertList.add(0, alertList[i])
                                                                    // Inserting at 0 shifts the original row from i to i
                                                                    // + 1, so removeAt(i + 1) drops the old copy. For
                                                                    // example, [A, B, C] with C created today at i = 2
                                                                    // becomes [C, A, B, C] and then [C, A, B]. Rows one
                                                                    // or two days old are inserted at zeroCount instead,
                                                                    // after the rows from today found so far.
                                                                    alertList.removeAt(i + 1)
                                                                } else if (DateTimeUtils.differenceTwoDates(
                                                                        current,
                                                                        DateTimeUtils.getFormattedDateForPayment(alertList[i].latestSubCreatedOn!!, requireContext())
                                                                    ) == "1"
                                                                ) {
                                                                    alertList.add(zeroCount, alertList[i])
                                                                    alertList.removeAt(i + 1)
                                                                } else if (DateTimeUtils.differenceTwoDates(
                                                                        current,
                                                                        DateTimeUtils.getFormattedDateForPayment(alertList[i].latestSubCreatedOn!!, requireContext())
                                                                    ) == "2"
                                                                ) {
                                                                    alertList.add(zeroCount, alertList[i])
                                                                    alertList.removeAt(i + 1)
                                                                }
                                                            }

                                                        }
                                                    } else {
                                                        // Later pages: alertList is cleared and refilled
                                                        // with this page's rows only, each taking the
                                                        // select-all checkbox state, so the list shows the
                                                        // latest page rather than a growing one.
                                                        alertList.clear()

                                                        if (responseObject.alerts != null) {
                                                            responseObject.alerts!!.stream()
                                                                .forEach { alerts: Alert ->
                                                                    alerts.isSelected =
                                                                        chkSelectAllEicher!!.isChecked
                                                                    alertList.add(alerts)
                                                                }
                                                        }
                                                        // The selected label follows the page size only when
                                                        // select-all is ticked.
                                                        if (chkSelectAllEicher!!.isChecked) {
                                                            requireView().findViewById<TextView>(R.id.tvSelectedEicher).text =
                                                                alertList.size.toString() + " " + resources.getString(R.string.selected)
                                                        }
                                                        if (stringSort == "Model") {
                                                            if (alertList.size > 1) {
                                                                alertList.sortWith(compareBy { it.model })
                                                            }
                                                        } else if (stringSort == "Subscription End Date") {
                                                            if (alertList.size > 1) {
                                                                alertList.sortWith(compareBy { it.amcExpiryDate })
                                                            }
                                                        }
                                                    }
                                                    if (requireView().findViewById<RecyclerView>(R.id.recyclerEicher) != null) {
                                                        requireView().findViewById<TextView>(R.id.tvNoEicher).visibility = View.GONE
                                                        requireView().findViewById<RecyclerView>(R.id.recyclerEicher).visibility = View.VISIBLE
                                                        // A new adapter is built over alertList for every
                                                        // page.
                                                        setEicherAdapter(alertList)
                                                    }

                                                    val handler =
                                                        Handler()
                                                    // Progress is hidden 600 ms after the list is set,
                                                    // through a Handler bound to the calling thread's
                                                    // looper.
                                                    handler.postDelayed({
                                                        ProgressDialogUtils.getInstance().hideProgress()
                                                    }, 600)

                                                } else {
                                                    // An empty alerts list shows the no-data text only
                                                    // when nothing is loaded and pageNo is 0; later
                                                    // empty pages leave the list in place.
                                                    if (alertList.size == 0 && pageNo == 0) {
                                                        val tvNoEicher:View? =requireView().findViewById(R.id.tvNoEicher)
                                                        tvNoEicher?.visibility=View.VISIBLE

                                                        val recyclerEicher:View? = view!!.findViewById(R.id.recyclerEicher)
                                                        recyclerEicher?.visibility=View.GONE
                                                    }
                                                    ProgressDialogUtils.getInstance().hideProgress()

                                                }
                                            }
                                        }
                                        // run is inline, so this return leaves onResponse itself.
                                        // Whenever status is true nothing below runs. A reply
                                        // without a response object or alerts list only hides the
                                        // progress here. The hideProgress, 401 and
                                        // empty-first-page handling after this block apply only to
                                        // a missing body or a status that is not true.
                                        if (responseNotificationModel.responseObject?.alerts == null) ProgressDialogUtils.getInstance().hideProgress()
                                        return
                                    }
                                }
                            }
                            // Reached when the body is missing or status is not true.
                            ProgressDialogUtils.getInstance().hideProgress()
                            // A 401 opens the session-expired dialog. Any other code on page 0
                            // empties alertList and shows the no-data text.
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(activity!!, mPref!!,
                                    getString(
                                        R.string.invalid_session_expired_people_login_again)
                                )

                            } else if (pageNo == 0) {
                                alertList = ArrayList()
                                if (requireView().findViewById<TextView>(R.id.tvNoEicher) != null && requireView().findViewById<RecyclerView>(R.id.recyclerEicher) != null) {
                                    requireView().findViewById<TextView>(R.id.tvNoEicher).visibility = View.VISIBLE
                                    requireView().findViewById<RecyclerView>(R.id.recyclerEicher).visibility = View.GONE
                                }
                            }
                        } else {
                            // Unsuccessful HTTP reply: only 401 gets a message; other codes just
                            // hide the progress.
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(activity!!, mPref!!,
                                    getString(
                                        R.string.invalid_session_expired_people_login_again)
                                )
                            }
                        }
                    }catch (e:Exception){

                    }
                }

                // Network or conversion failure: shows the throwable's message, or the
                // something_wrong_with_response text when it has none, only while the fragment is
                // attached to an activity.
                override fun onFailure(call: Call<ResponseCommercialInsurance>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    activity?.let { CommonMethods.openToastMessagePopup(it, t.message ?: it.getString(R.string.something_wrong_with_response)) }
                }
            })
        }catch (e:Exception){

        }
    }
    /**
     * Shows message in the dialogdate layout with the second text line hidden. It is not
     * cancelable, so only the go-back text closes it. Any failure, such as requireContext throwing
     * after detach, is swallowed.
     */
    fun openToastMessagePopup(message: String) {
        try {
            val loadingBar = Dialog(requireContext())
            loadingBar.requestWindowFeature(Window.FEATURE_NO_TITLE)
            loadingBar.setCancelable(false)
            loadingBar.setContentView(R.layout.dialogdate)
            loadingBar.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val window: Window? = loadingBar.window
            window?.setLayout(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            loadingBar.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
            loadingBar.findViewById<AppCompatTextView>(R.id.txt).text = message
            loadingBar.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
                loadingBar.dismiss()
            }
            loadingBar.show()
        }catch (e:Exception){

        }

    }


    /**
     * Adds a listener to the scroll view's ViewTreeObserver that loads the next page when the view
     * is scrolled to the very bottom, then shows the list and rebuilds the adapter. Each call adds
     * one more listener, and such listeners run on any scroll change in the tree, not only in this
     * view.
     */
    fun setRecyclerScrollListener() {
        try {
            val scrollview = nestedScrollViewEicher
            scrollview?.let {

                (scrollview.viewTreeObserver)?.let {

                    it.addOnScrollChangedListener {
                        scrollview?.let {

                            val view = scrollview.getChildAt(scrollview.childCount - 1) as View

                            // Zero means the last child's bottom meets the visible bottom; for
                            // example, bottom 2400, height 800 and scrollY 1600 give 0.
                            val diff = (view.bottom - (scrollview.height + scrollview.scrollY))

                            // if scroll is at the bottom
                            if (diff == 0) {

                                // request more data
                                if (isPaginate && requireView().findViewById<EditText>(R.id.etEicherSearch)!=null) {
                                    val etEicherSearch: Editable =requireView().findViewById<EditText>(R.id.etEicherSearch).text!!
                                    // Paging is skipped while search text is present, since the
                                    // shown rows then come from filterAlertList.
                                    if (etEicherSearch.length == 0) {
                                        // pageNo is incremented before the fetch. With
                                        // totalPageCount 3, the first two bottoms fetch with
                                        // paging still on, and the third fetch also turns
                                        // isPaginate off, so later bottoms do nothing.
                                        if (++pageNo == totalPageCount) {
                                            isPaginate = false
                                        }
                                        getEicherLiveData()
                                    }
                                }

                            }
                        }
                    }
                }
            }

            // check if view is initialized
            if (requireView().findViewById<RecyclerView>(R.id.recyclerEicher) != null) {
                requireView().findViewById<TextView>(R.id.tvNoEicher).setVisibility(View.GONE)
                requireView().findViewById<RecyclerView>(R.id.recyclerEicher).setVisibility(View.VISIBLE)
                setEicherAdapter(alertList)
            }
        }catch (e:Exception){

        }

    }


    /**
     * Builds a new adapter over newAlertList on every call, passing countvalue, the context, the
     * current toggleState and three callbacks, and attaches it to the recycler. The adapter gets
     * the toggleState value at construction, so a later change reaches it only through a new
     * adapter.
     */
    fun setEicherAdapter(newAlertList: ArrayList<Alert>) {
        try {
            eicherAdapter = EicherLiveAdapter(countvalue,
                    requireContext(),toggleState,newAlertList,object : EicherLiveAdapter.EicherLiveInterface {
                    override fun onPositionClicked(position: Int) {
                        // checkItemChecked counts in alertList and refreshes the label and
                        // select-all box as a side effect. With a selection in the active view,
                        // Renew depends on eicherLiveSubeditAccess; with a selection in the
                        // expired view, nothing changes here. With no selection, both views fall
                        // back to their disabled buttons.
                        if (checkItemChecked()) {
                            if (!toggleState) {
                                if(MyConstants.eicherLiveSubeditAccess){
                                    requireView().findViewById<Button>(R.id.btnRenewDisable).setVisibility(View.GONE)
                                    requireView().findViewById<Button>(R.id.btnRenew).setVisibility(View.VISIBLE)
                                }else{
                                    requireView().findViewById<Button>(R.id.btnRenewDisable).setVisibility(View.VISIBLE)
                                    requireView().findViewById<Button>(R.id.btnRenew).setVisibility(View.GONE)
                                }

                                requireView().findViewById<Button>(R.id.btnReactivateDisable).setVisibility(View.GONE)
                                requireView().findViewById<Button>(R.id.btnReactivate).setVisibility(View.GONE)
                            }
                        } else {
                            if (toggleState) {
                                requireView().findViewById<Button>(R.id.btnRenewDisable).setVisibility(View.GONE)
                                requireView().findViewById<Button>(R.id.btnRenew).setVisibility(View.GONE)
                                requireView().findViewById<Button>(R.id.btnReactivateDisable).setVisibility(View.VISIBLE)
                                requireView().findViewById<Button>(R.id.btnReactivate).setVisibility(View.GONE)
                            } else {
                                requireView().findViewById<Button>(R.id.btnRenewDisable).setVisibility(View.VISIBLE)
                                requireView().findViewById<Button>(R.id.btnRenew).setVisibility(View.GONE)
                                requireView().findViewById<Button>(R.id.btnReactivateDisable).setVisibility(View.GONE)
                                requireView().findViewById<Button>(R.id.btnReactivate).setVisibility(View.GONE)
                            }
                        }
                    }
                },
                    object : EicherLiveAdapter.Onchecked {
                        // The adapter's select-all callback is ignored; the checkbox is handled by
                        // selectAllClick.
                        override fun oncheckedallitem(selectAll: Boolean) {
                        }
                    },
                    object : EicherLiveAdapter.EicherExpiredInterface {
                        override fun onPositionExpiredUpdate(
                            position: Int, isChecked: Boolean
                        ) {
                            // The counters start at zero each time a row is toggled and are
                            // rebuilt from vehicleRenewList below, so they describe the whole
                            // current selection.
                            countLessThan = 0
                            countGreaterThan = 0
                            activeTelCount = 0
                            // With search hits, the flag is set on filterAlertList at the adapter
                            // position, which holds the same Alert object as alertList.
                            if(filterAlertList.size>0){
                                if (filterAlertList.size> position) {
                                    filterAlertList[position].isSelected = isChecked
                                }

                            }else{
                                if (filterAlertList.size> position) {
                                    alertList[position].isSelected = isChecked
                                }

                            }

                            // Rebuilds vehicleRenewList from the flags just updated.
                            collectSelectedRegNos()


                            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                            val current = LocalDateTime.now().format(formatter)
                            if (!vehicleRenewList.isNullOrEmpty()) {
                                Log.e("dfdfdf",Gson().toJson(vehicleRenewList).toString())
                                // In the expired view, each selected row's subEndDate is compared
                                // with today: 15 days or fewer adds to countLessThan, more adds to
                                // countGreaterThan. In the active view, a telCount above 1 adds to
                                // activeTelCount. subEndDate and telCount are asserted non-null.
                                for (i in 0 until vehicleRenewList.size) {
                                    if (toggleState) {
                                        val diff = DateTimeUtils.differenceTwoDates(current,   DateTimeUtils.getFormattedDateForPayment(vehicleRenewList[i].subEndDate!!,requireActivity() as
                                                Context))
                                        Log.e("difference","$diff,${alertList[i].amcExpiryDate!!}")
                                        if (diff.toInt() <= 15) {
                                            if (countLessThan != null) {
                                                countLessThan = countLessThan!! + 1
                                            }
                                        }
                                        if (diff.toInt() > 15) {
                                            if (countGreaterThan != null) {
                                                countGreaterThan = countGreaterThan!! + 1
                                            }
                                        }
                                    }else{
                                        if (vehicleRenewList[i].telCount!! > 1) {
                                            activeTelCount = activeTelCount!! + 1
                                        }
                                    }
                                }
                                // Warnings appear only when a row was just ticked, not when it was
                                // unticked.
                                if (isChecked) {
                                    if (toggleState) {
                                        // As in selectAllClick, this is true when either counter
                                        // is 0. Only a mix of expiries within 15 days and older
                                        // ones shows the dialog, whose button disables Reactivate.
                                        if (countGreaterThan != null && countGreaterThan == 0 || countLessThan != null && countLessThan == 0) {

                                        } else {
                                            val loadingBar = Dialog(requireActivity())
                                            loadingBar.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                            loadingBar.setCancelable(false)
                                            loadingBar.setContentView(R.layout.dialogdate)
                                            loadingBar.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                            val window: Window? = loadingBar.window
                                            window!!.setLayout(
                                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                                ConstraintLayout.LayoutParams.MATCH_PARENT
                                            )
                                            val btnReactivateDisable =
                                                loadingBar.findViewById<AppCompatTextView>(R.id.txt)
                                            btnReactivateDisable.text =
                                                "Some of the subscription expired more than 15 days ago. Please raise a request at Help and Support."
                                            val btnRenew =
                                                loadingBar.findViewById<AppCompatTextView>(R.id.txt_go_back)
                                            btnRenew.setOnClickListener {
                                                requireView().findViewById<Button>(R.id.btnReactivate)
                                                    .setVisibility(View.GONE)
                                                requireView().findViewById<Button>(R.id.btnRenew)
                                                    .setVisibility(View.GONE)
                                                requireView().findViewById<Button>(R.id.btnReactivateDisable)
                                                    .setVisibility(View.VISIBLE)
                                                requireView().findViewById<Button>(R.id.btnRenewDisable)
                                                    .setVisibility(View.GONE)
                                                loadingBar.dismiss()
                                            }
                                            loadingBar.show()
                                        }
                                    }else{
                                        // activeTelCount above 1 means at least two selected
                                        // vehicles report telCount above 1, and 1 means one does;
                                        // 0 shows no warning. Both warnings set the renew buttons
                                        // by eicherLiveSubeditAccess when closed.
                                        if (activeTelCount!! > 1) {
                                            val loadingBar = Dialog(requireActivity())
                                            loadingBar.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                            loadingBar.setCancelable(false)
                                            loadingBar.setContentView(R.layout.dialogdate)
                                            loadingBar.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                            val window: Window? = loadingBar.window
                                            window!!.setLayout(
                                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                                ConstraintLayout.LayoutParams.MATCH_PARENT
                                            )
                                            loadingBar.findViewById<AppCompatTextView>(R.id.txt)
                                                .setText("Some of the chassis have more than 1 subscription.")
                                            loadingBar.findViewById<AppCompatTextView>(R.id.txt_go_back)
                                                .setOnClickListener {
                                                    requireView().findViewById<Button>(R.id.btnReactivate)
                                                        .setVisibility(
                                                            View.GONE
                                                        )
                                                    requireView().findViewById<Button>(R.id.btnReactivateDisable)
                                                        .setVisibility(
                                                            View.GONE
                                                        )
                                                    if(MyConstants.eicherLiveSubeditAccess){
                                                        requireView().findViewById<Button>(R.id.btnRenewDisable)
                                                            .setVisibility(
                                                                View.GONE
                                                            )
                                                        requireView().findViewById<Button>(R.id.btnRenew)
                                                            .setVisibility(
                                                                View.VISIBLE
                                                            )
                                                    }else{
                                                        requireView().findViewById<Button>(R.id.btnRenewDisable)
                                                            .setVisibility(
                                                                View.VISIBLE
                                                            )
                                                        requireView().findViewById<Button>(R.id.btnRenew)
                                                            .setVisibility(
                                                                View.GONE
                                                            )
                                                    }
                                                    loadingBar.dismiss()
                                                }
                                            loadingBar.show()
                                        }else if (activeTelCount == 1) {
                                            // A single selected row with telCount above 1 gets the
                                            // singular text; closing it sets the same buttons as
                                            // the plural warning.
                                            val loadingBar = Dialog(requireActivity())
                                            loadingBar.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                            loadingBar.setCancelable(false)
                                            loadingBar.setContentView(R.layout.dialogdate)
                                            loadingBar.window?.setBackgroundDrawable(
                                                ColorDrawable(
                                                    Color.TRANSPARENT
                                                )
                                            )
                                            val window: Window? = loadingBar.window
                                            window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)

                                            loadingBar.findViewById<AppCompatTextView>(R.id.txt).text = "The chassis already has more than 1 subscription."

                                            loadingBar.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {

                                                requireView().findViewById<Button>(R.id.btnReactivate).setVisibility(View.GONE)
                                                requireView().findViewById<Button>(R.id.btnReactivateDisable).setVisibility(View.GONE)
                                                if(MyConstants.eicherLiveSubeditAccess){
                                                    requireView().findViewById<Button>(R.id.btnRenewDisable).setVisibility(View.GONE)
                                                    requireView().findViewById<Button>(R.id.btnRenew).setVisibility(View.VISIBLE)
                                                }else{
                                                    requireView().findViewById<Button>(R.id.btnRenewDisable).setVisibility(View.VISIBLE)
                                                    requireView().findViewById<Button>(R.id.btnRenew).setVisibility(View.GONE)
                                                }
                                                loadingBar.dismiss()
                                            }
                                            loadingBar.show()
                                        }
                                    }
                                }
                            }

                            // Runs right after any warning is shown, not after it is closed, so
                            // the dialog's button can change the buttons again later. Renew is
                            // hidden, and both counters non-zero gives the disabled Reactivate.
                            // Otherwise Reactivate is enabled only for roles matching "product
                            // manager", "It" or "Retail/ Fleet Owner" ignoring case, or exactly
                            // "Owner" or "Manager"; other roles leave the reactivate buttons as
                            // they were.
                            if (checkItemChecked() && toggleState) {
                                requireView().findViewById<Button>(R.id.btnRenew).visibility = View.GONE
                                requireView().findViewById<Button>(R.id.btnRenewDisable).visibility = View.GONE
                                if (countLessThan != 0 && countGreaterThan != 0) {
                                    requireView().findViewById<Button>(R.id.btnReactivateDisable).visibility = View.VISIBLE
                                    requireView().findViewById<Button>(R.id.btnReactivate).visibility = View.GONE
                                } else if (roleName.equals("product manager",true) || roleName == "Owner" || roleName == "Manager" || roleName.equals("It",true)
                                    || roleName.equals("Retail/ Fleet Owner",true)) {
                                    requireView().findViewById<Button>(R.id.btnReactivateDisable).visibility = View.GONE
                                    requireView().findViewById<Button>(R.id.btnReactivate).visibility = View.VISIBLE
                                }

                            }
                        }
                    })
            // The new adapter replaces whatever adapter the recycler had.
            requireView().findViewById<RecyclerView>(R.id.recyclerEicher).adapter = eicherAdapter
        }catch (e:Exception){

        }

    }
    companion object {
        /**
         * Lives in the companion object, so it is shared by all instances of the fragment and kept
         * across them within the process. collectSelectedRegNos refills it, and the toggle and
         * filterData empty it.
         */
        var vehicleRenewList = ArrayList<VehicleRenewList>()

    }

}
