/*
 * Shows a paged list of vehicles in two modes chosen by a toggle: vehicles whose extended warranty
 * is active, and vehicles eligible to buy it. onViewCreated wires the views, picks the starting
 * mode and registers the scroll, search, filter and toggle listeners. getWarntyActiveData and
 * getWarntyEligibleData post paged Retrofit requests built from filterTypeStatus, filterTypeValue,
 * pageNo and pageSize. Depending on isApiCallFirstTime, each response either replaces the list and
 * builds a new adapter or appends a page. Every mode switch, filter apply or refresh resets those
 * fields to page 0 before calling again. In eligible mode the adapter calls back on each selection
 * change, and the fragment recomputes the count, price and selectedList that the buy-now button
 * sends to the payment screen.
 */
package `in`.here.volvo.android.mySubcription.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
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
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.skydoves.powerspinner.PowerSpinnerView
import com.zcw.togglebutton.ToggleButton

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter_managefleet.BottomFilterExtendeWarnty
import `in`.here.volvo.android.extentions.clear
import `in`.here.volvo.android.modelServer.PojoExtendedWarnty
import `in`.here.volvo.android.mySubcription.activity.PaymentInfoActivityEligible
import `in`.here.volvo.android.mySubcription.model.Alert
import `in`.here.volvo.android.mySubcription.model.SelectedVehicleForPayment
import `in`.here.volvo.android.mySubcription.model.Warnty.EligibleRes
import `in`.here.volvo.android.mySubcription.model.Warnty.ResActiveWaranty
import `in`.here.volvo.android.mySubcription.model.Warnty.WarrantyEiligibleVehicleDetail
import `in`.here.volvo.android.mySubcription.model.Warnty.WarrantyStatusDetail
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.NumberFormat
import java.util.ArrayList

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.ExtendedWarAdapter
import unnamed.ExtendedWarEligibleAdapter

/**
 * Implements three callbacks: the two adapter interfaces deliver row clicks and selection changes,
 * and the bottom-filter interface delivers the chosen filter through onApply. All state lives in
 * the mutable fields below, which these callbacks and the two network responses read and reset.
 */
class ExtendedWarntyFragment : Fragment(), ExtendedWarAdapter.EicherLiveInterface,
    ExtendedWarEligibleAdapter.EicherLiveInterface, BottomFilterExtendeWarnty.BottomFilterOnApplyWarnty {


    /**
     * Zero-based page index, sent as a string in each request. The scroll listener increments it
     * before asking for the next page, and every reset sets it back to 0. At 0 the response
     * handlers treat an empty result as an empty screen.
     */
    var pageNo:Int=0
    /**
     * Preference store, set in onViewCreated and again in onResume; the many mPref!! calls rely on
     * onViewCreated having set it first.
     */
    var mPref:SharedPreferenceUtils?=null
    private var recyclerEicher: RecyclerView? = null
    var toggleBtn: ToggleButton? = null
    /**
     * Filter type sent to the server: onApply and filterDataApplyed set "1" for no filter, "2" for
     * key "Vehicle" and "3" for key "Model". filterTypeValue carries the chosen value and is empty
     * for "1".
     */
    var filterTypeStatus: String = "1"
    var filterTypeValue: String = ""
    /**
     * Rows of the active list; after a first page this is the same list object handed to
     * ExtendedWarAdapter, and later pages are appended to it.
     */
    var alertList: ArrayList<WarrantyStatusDetail> = ArrayList()
    /**
     * Eligible rows loaded so far; the search filters this list, and it is the list object given
     * to ExtendedWarEligibleAdapter.
     */
    var alertListEligible: ArrayList<WarrantyEiligibleVehicleDetail> = ArrayList()
    /**
     * Separate copy of every eligible row loaded, filled by addAll alongside alertListEligible;
     * when the search text no longer filters, the adapter is given this list back.
     */
    var alertListEligibleInit: ArrayList<WarrantyEiligibleVehicleDetail> = ArrayList()
    var alertListEligibleForSearch: ArrayList<WarrantyEiligibleVehicleDetail> = ArrayList()
    private var etEicherSearch: EditText? = null
    /**
     * Replaced by a new empty list on each filter apply and on switching to the eligible tab.
     */
    var filterAlertList: ArrayList<Alert> = ArrayList()
    private var layoutManager: RecyclerView.LayoutManager? = null
    internal var extendedAdapter: ExtendedWarAdapter? = null
    internal var extendedAdapterEligible: ExtendedWarEligibleAdapter? = null
    private var tvFilterText: TextView? = null
    private var tvSelectedEicher: TextView? = null
    private var relViewBuyNow: RelativeLayout? = null
    val vehicleTypeList: ArrayList<String> = ArrayList()
    /**
     * 1 while the active list is shown and 0 while the eligible list is shown; paging, search and
     * filter use it to choose which request and which list to work with.
     */
    var activTab: Int = 1
    /**
     * When true, the next handled response replaces the list and creates a new adapter; when
     * false, it appends to the current list. Every reset sets it back to true, and the first
     * handled non-empty page clears it.
     */
    var isApiCallFirstTime: Boolean = true
    /**
     * Rows requested per page; every reset puts it back to 10.
     */
    var pageSize: Int = 10
    /**
     * Row count of the most recent page received. The scroll listener asks for another page only
     * when this is above 9: a page of 10 rows leads to a request for the next page, while a page
     * of 7 ends paging.
     */
    private var totalContLoaded = 0
    /**
     * Page count derived once in onViewCreated from MyConstants.countvehicle.
     */
    var totalPageCount = 0
    var isPaginate: Boolean = false
    /**
     * Kotlin already gives the isPaginate property a JVM setter named setPaginate, so this
     * function needs another JVM name to avoid a signature clash; Kotlin callers still call it as
     * setPaginate(value).
     */
    @JvmName("setPaginateFn") fun setPaginate(value: Boolean) { isPaginate = value }
    var nestedScrollViewEicher: NestedScrollView? = null
    /**
     * Set to 1 whenever a filter is applied; nothing in this class sets it back.
     */
    var on_apply_clicked: Int = 0
    /**
     * Starts true, so the scroll listener asks for no further page until the first response
     * arrives. Each onResponse sets it false; onFailure leaves it as it is.
     */
    private var isLoading: Boolean = true
    /**
     * Holds the current filter under savedKey, savedValue and savedVehTxt. It is passed to the
     * bottom filter sheet so the sheet opens with the last choice, and it is reset to the
     * all-vehicles defaults on every mode switch.
     */
    val filterData = bundleOf()
    var jObj: JSONObject = JSONObject()
    /**
     * Totals from the last selection callback that allowed buying; together with the tax fields
     * and selectedList they become extras of the payment screen intent.
     */
    var totalVehicleSelected=0
    var totalPricetoGst=0
    /**
     * Tax fields copied from the first plan of the first eligible vehicle on a first eligible
     * page, and forwarded unchanged to the payment screen.
     */
    var gstStateId=0
    var igstRate=0
    var sgstRate=0
    var cgstRate=0
    /**
     * Gate for the buy-now click, set by the selection callbacks and cleared on mode switch and
     * filter apply.
     */
    var isbuynowClicable:Boolean=false
    /**
     * Taken from the hosting activity's intent extra of the same name when present; getIntExtra
     * yields 0 if that extra holds no int.
     */
    var countvalue= 0
    /**
     * Rebuilt from scratch by each selection callback, with one entry per selected vehicle holding
     * its chassis number, registration, plan id and price as strings.
     */
    var selectedList: ArrayList<SelectedVehicleForPayment> = ArrayList()
    private var tvActiveWarnty: TextView? = null
    private var tvEligibleWarnty: TextView? = null
    /**
     * Session token and decrypted device id passed to every request; filterDataApplyed reads both
     * again before its request.
     */
    private var token: String = ""
    /**
     * Set by onApply and cleared by a mode switch; while it is true, an empty result keeps the
     * filter button visible so the user can change the filter again.
     */
    var isFilterApplyed: Boolean = false
    private var deviceId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the layout; every view lookup happens in onViewCreated, after which
        // requireView() returns this view.
        return inflater.inflate(R.layout.fragment_extended_warnty, container, false)
    }


    @SuppressLint("InvalidAnalyticsName")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The preference store must be set before any mPref!! below, and the token and device id
        // must be read before this method issues its first request.
        mPref = SharedPreferenceUtils.getInstance(requireActivity())
        token = mPref!!.getString("token", "")
        // The stored device id is decrypted with OurServicesActivity.CryptoAES before it is used
        // in requests.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))

        if(requireActivity().intent.hasExtra("countvalue")){
             countvalue=requireActivity().intent.getIntExtra("countvalue",0)
        }

            // Default filter state handed to the bottom filter sheet: no key, no value, and the
            // "All Vehicles" label.
            filterData.putString("savedKey", "")
            filterData.putString("savedValue", "")
            filterData.putString("savedVehTxt", "All Vehicles")

        // When this flag holds "YES", the screen opens on the eligible list instead of the active
        // one. The flag is emptied in that branch, so it takes effect only once.
        var is_fay_fail_sucess = mPref!!.getString(MyConstants.ISFAYFAIL, "")
        // Records analytics events for opening this screen; the ShareUtils event is only sent
        // while the fragment has an activity.
        activity?.let {
            ShareUtils(activity!!).bindEvent(
                EventDescriptions.My_Sub_extedned.des, EventModals.EXtended_Subscriptions.modal, mPref
            )
        }
        MatomoHelperMethod.VehicleUsageTrackerAPI(requireActivity(),
            "2001050")
        recyclerEicher = view.findViewById(R.id.recyclerEicherWarnty)
        val imgFilterWarnty = view.findViewById<ImageButton>(R.id.imgFilterWarnty)
        toggleBtn = view.findViewById<ToggleButton>(R.id.toggleBtnWarnty)
        tvSelectedEicher = view.findViewById(R.id.tvSelectedEicherWarnty)
        val relbutton = view.findViewById<RelativeLayout>(R.id.relbutton)
        relViewBuyNow = view.findViewById<RelativeLayout>(R.id.relViewBuyNow)
        val imgClearWarntyView = view.findViewById<ImageButton>(R.id.imgClearWarnty)
        val etEicherSearch = view.findViewById<EditText>(R.id.etEicherSearchWarnty)
        this.etEicherSearch = etEicherSearch
        tvActiveWarnty = view.findViewById(R.id.tvActiveWarnty)
        tvEligibleWarnty = view.findViewById(R.id.tvEligibleWarnty)
        nestedScrollViewEicher = view.findViewById<NestedScrollView>(R.id.nestedScrollViewEicherWarnty)
        tvFilterText = view.findViewById(R.id.tvFilterText)


        // The active label gets the first colour and the eligible label the second; every mode
        // switch swaps the pair.
        tvActiveWarnty?.setTextColor(Color.parseColor("#073A81"))
        tvEligibleWarnty?.setTextColor(Color.parseColor("#707070"))

        layoutManager = LinearLayoutManager(requireActivity())
        // Nested scrolling is turned off so the outer NestedScrollView does the scrolling, which
        // lets its scroll listener below detect when the end is reached.
        recyclerEicher?.setLayoutManager(layoutManager)
        recyclerEicher?.setNestedScrollingEnabled(false)

        if (is_fay_fail_sucess.equals("YES")) {
            // The toggle listener is only registered further down, so these calls just set the
            // switch; the eligible request is started directly a few lines later.
            toggleBtn?.toggle()
            toggleBtn?.setToggleOn()
            requireView().findViewById<TextView>(R.id.txtActiveWarnty)
                .setTextColor(Color.parseColor("#707070"))
            requireView().findViewById<TextView>(R.id.txtEligibleWarnty)
                .setTextColor(Color.parseColor("#073A81"))
            requireView().findViewById<TextView>(R.id.tvSelectedEicherWarnty).setVisibility(View.VISIBLE)
            relbutton.setVisibility(View.VISIBLE)
            mPref!!.putString(MyConstants.ISFAYFAIL, "")
            getWarntyEligibleData()
        } else {
            // Default start: the selection count and buy-now bar are hidden and the active list is
            // loaded.
            requireView().findViewById<TextView>(R.id.tvSelectedEicherWarnty).setVisibility(View.GONE)
            relbutton.setVisibility(View.GONE)
            getWarntyActiveData()
        }



        // Loads the next page once the list is scrolled down to its end
        nestedScrollViewEicher?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (v == null) return@OnScrollChangeListener
            // The last child is the scroll content. The end counts as reached when scrollY is at
            // least the content height minus the viewport height. With 2000 px of content and an
            // 800 px viewport, any downward move at scrollY 1200 or more qualifies, as long as no
            // first response is still pending.
            val viewM = v.getChildAt(v.childCount - 1)
            if (viewM != null && scrollY >= viewM.measuredHeight - v.measuredHeight && scrollY > oldScrollY && !isLoading) {

                // Only a full last page, of at least 10 rows, leads to another request. pageNo is
                // incremented before the call because the request reads it.
                if (totalContLoaded > 9) {
                    pageNo++
                    if (activTab == 1)
                        getWarntyActiveData()
                    else
                        getWarntyEligibleData()
                }

            }
        })

        val vehicleSortBySpinner = view.findViewById<PowerSpinnerView>(R.id.spnrVehSortByWarnty)

        if (vehicleSortBySpinner != null) {
            // Two fixed sort labels; index 0 is selected at start, and a touch outside the spinner
            // closes it.
            vehicleTypeList.add("Model")
            vehicleTypeList.add("Subscription End Date")
            vehicleSortBySpinner.setItems(vehicleTypeList)
            vehicleSortBySpinner.selectItemByIndex(0)
            vehicleSortBySpinner.setOnSpinnerOutsideTouchListener { _, _ ->
                vehicleSortBySpinner.dismiss()
            }
        }

        vehicleSortBySpinner.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->

        }

        imgClearWarntyView.setOnClickListener {
            etEicherSearch.clear()
        }

        // The payment screen gets the counts, the pre-tax total, the three tax rates and the state
        // id as int extras, and selectedList as a Serializable extra. Nothing happens unless edit
        // access is granted and the last selection check allowed buying.
        relViewBuyNow?.setOnClickListener {

            if (MyConstants.extendedWarSubscriptionEditAcess&&isbuynowClicable) {
                startActivity( Intent(getActivity(), PaymentInfoActivityEligible::class.java)
                    .putExtra("totalVehicleSelected",totalVehicleSelected)
                    .putExtra("totalPricetoGst",totalPricetoGst)
                    .putExtra("gstStateId",gstStateId)
                    .putExtra("igstRate",igstRate)
                    .putExtra("sgstRate",sgstRate)
                    .putExtra("cgstRate",cgstRate).putExtra("selectedListVehicles",selectedList))

            }


        }

        // The sheet receives the saved filter bundle and this fragment as its listener, so the
        // user's choice comes back through onApply.
        imgFilterWarnty.setOnClickListener {
            BottomFilterExtendeWarnty.newInstance(
                filterData,
                this
            ).show(
                childFragmentManager,
                "BottomFilterFleetuptimeNew"
            )
        }

            // Ceiling division: with countvehicle "23" and pageSize 10, (23 + 9) / 10 gives 3
            // pages. Integer.parseInt throws NumberFormatException for a non-numeric string.
            val tempTotalElements = Integer.parseInt(MyConstants.countvehicle)

            totalPageCount = (tempTotalElements + pageSize - 1) / pageSize

        // on means the eligible list and off the active list. Both lists are emptied and both
        // adapters notified first, so old rows disappear while the new request runs. The selection
        // totals and buy-now gate are cleared because they belong to the eligible list.
        toggleBtn?.setOnToggleChanged { on ->
            alertList.clear()
            alertListEligible.clear()
            alertListEligibleForSearch.clear()

            if (extendedAdapter != null && extendedAdapter != null) {
                extendedAdapter!!.notifyDataSetChanged()
            }
            if (extendedAdapterEligible != null && extendedAdapterEligible != null) {
                extendedAdapterEligible!!.notifyDataSetChanged()
            }
            isFilterApplyed=false
            isbuynowClicable=false
            totalVehicleSelected=0
            totalPricetoGst=0
            // Switching to eligible: the buy-now bar shows "₹ 0" and "0 Selected", search and
            // filter are reset, and page 0 is requested with activTab 0.
            if (on) {
                relViewBuyNow?.setBackgroundResource(R.drawable.buy_now_back_ground_unselect)
                requireView().findViewById<TextView>(R.id.tvSelectedEicherWarnty).setVisibility(View.VISIBLE)
                relbutton.setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.tvTotalPriceSelected).setText("₹ 0")
                requireView().findViewById<TextView>(R.id.tvTotalPriceSelected).setTextColor(
                    Color.parseColor("#848EA5"))
                requireView().findViewById<TextView>(R.id.tvSelectedEicherWarnty).setText("0 Selected")
                tvActiveWarnty?.setTextColor(Color.parseColor("#707070"))
                tvEligibleWarnty?.setTextColor(Color.parseColor("#073A81"))
                tvSelectedEicher?.setVisibility(View.VISIBLE)
                relbutton.setVisibility(View.VISIBLE)
                etEicherSearch.setText("")
                filterAlertList = ArrayList()
                activTab = 0
                pageNo = 0
                pageSize = 10
                isApiCallFirstTime = true
                filterTypeStatus = "1"
                filterTypeValue = ""
                filterData.putString("savedKey", "")
                filterData.putString("savedValue", "")
                filterData.putString("savedVehTxt", "All Vehicles")
                tvFilterText?.setText(getString(R.string.all))
                getWarntyEligibleData()


            } else {

                // Switching to active: any spinner the eligible adapter opened is dismissed, the
                // empty-state views and selection bar are hidden, and then page 0 of the active
                // list is requested.
                extendedAdapterEligible?.let {
                    if (extendedAdapterEligible != null && extendedAdapterEligible != null) {
                        extendedAdapterEligible!!.dismissSpiiner()
                    }
                }
                tvActiveWarnty?.setTextColor(Color.parseColor("#073A81"))
                tvEligibleWarnty?.setTextColor(Color.parseColor("#707070"))
                etEicherSearch.setText("")
                requireView().findViewById<TextView>(R.id.tvNoEicher).setVisibility(View.GONE)
                requireView().findViewById<ImageView>(R.id.tvNoEicherImg).setVisibility(View.GONE)
                recyclerEicher?.setVisibility(View.VISIBLE)
                tvSelectedEicher?.setVisibility(View.GONE)
                relbutton.setVisibility(View.GONE)
                tvSelectedEicher?.text = "0 " + resources.getString(R.string.selected)
                pageNo = 0
                pageSize = 10
                activTab = 1
                isApiCallFirstTime = true
                filterTypeStatus = "1"
                filterTypeValue = ""
                filterData.putString("savedKey", "")
                filterData.putString("savedValue", "")
                filterData.putString("savedVehTxt", "All Vehicles")
                tvFilterText?.setText(getString(R.string.all))
                getWarntyActiveData()

            }

        }



        // Search works on the rows already loaded in the current tab and sends no request.
        etEicherSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Non-empty text filters the current tab's list. The other branches give the
                // adapter its full list back: alertList on the active tab, alertListEligibleInit
                // on the eligible one.
                if (s != null) {
                    if (!s.equals("")) {
                        if (activTab == 1) {
                            seachFilter(s.toString())
                        } else {
                            seachFilterEligible(s.toString())

                        }
                    } else {
                        if (activTab == 1) {
                            extendedAdapter?.refreshData(alertList)
                        } else {
                            extendedAdapterEligible?.refreshData(alertListEligibleInit)
                        }
                    }
                } else {
                    if (activTab == 1) {
                        extendedAdapter?.refreshData(alertList)
                    } else {
                        extendedAdapterEligible?.refreshData(alertListEligibleInit)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })


    }


    /**
     * Keeps the loaded eligible rows whose registration or chassis number contains the text,
     * ignoring case; a null field never matches. For example, "ab12" matches a registration
     * "XAB123". The result is a new list, so alertListEligible itself keeps every row.
     */
    fun seachFilterEligible(sFilter: String) {
        val tempArrayLead: ArrayList<WarrantyEiligibleVehicleDetail> = java.util.ArrayList(
            alertListEligible.filter {
                (it.regNo != null && it.regNo.contains(sFilter, ignoreCase = true)) || (it.chassisNo != null && it.chassisNo.contains(
                    sFilter,
                    ignoreCase = true
                ))
            }
        )
        // Nothing is shown if no eligible page has built the adapter yet.
        extendedAdapterEligible?.refreshData(tempArrayLead)

    }



    /**
     * Same matching as seachFilterEligible, but over alertList.
     */
    fun seachFilter(sFilter: String) {
        val tempArrayLead: ArrayList<WarrantyStatusDetail> = java.util.ArrayList(
                alertList.filter {
                    (it.regNo != null && it.regNo.contains(sFilter, ignoreCase = true)) || (it.chassisNo != null && it.chassisNo.contains(
                        sFilter,
                        ignoreCase = true
                    ))
                }
            )
            // Nothing is shown if no active page has built the adapter yet.
            extendedAdapter?.refreshData(tempArrayLead)
        Handler().postDelayed({
            if (tempArrayLead.isNotEmpty()) {
                tempArrayLead.size
            }

        },200)

    }


    /**
     * Builds a custom full-screen dialog with a transparent background and no title bar. It cannot
     * be cancelled by back or by an outside touch, so the go-back text is the only way to close
     * it. The title view is hidden and only the message is shown; the eligible request uses it for
     * non-401 HTTP errors on page 0.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        val title: AppCompatTextView = dialog.findViewById<View?>(R.id.txt1)
            .findViewById<View>(R.id.txt1) as AppCompatTextView
        val desc: AppCompatTextView = dialog.findViewById(R.id.txt)
        val txt_go_back: AppCompatTextView = dialog.findViewById(R.id.txt_go_back)
        title.setVisibility(View.GONE)
        desc.setText(message)
        txt_go_back.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        dialog.show()
    }

    /**
     * Posts one page request for the active list using the current filter and page fields, and
     * shows the progress dialog until the response or failure callback hides it. Callers only
     * reset pageNo and isApiCallFirstTime and then call this; the response handler builds the
     * adapter or appends to alertList.
     */
    private fun getWarntyActiveData() {
        activity?.let {
            ProgressDialogUtils.getInstance()
                .showProgress(it, false)
        }

        // Page number and size travel as strings inside RequestData, which is wrapped twice to
        // form the request body.
        var requestData: PojoExtendedWarnty.Request.RequestData = PojoExtendedWarnty.Request.RequestData(
                filterTypeStatus,
                filterTypeValue,
                pageNo.toString(),
                pageSize.toString()
            )
        val requestVehicleLocation: PojoExtendedWarnty.Request = PojoExtendedWarnty.Request(requestData)
        val WarntyAdd = PojoExtendedWarnty(requestVehicleLocation)

        val fleetClinet = ApiClient.getApiClientFleet()!!
        val fleetApi = fleetClinet.create(ApiInterface::class.java)
        val callAddTrip =
            fleetApi.GetWarntyActive(deviceId, token, "API_KEY_PLACEHOLDER", WarntyAdd)

        // Retrofit runs the call asynchronously and delivers these callbacks on the main thread,
        // so they can arrive after the user has switched mode or left the screen.
        callAddTrip.enqueue(object : Callback<ResActiveWaranty?> {
            @SuppressLint("ResourceAsColor")
            override fun onResponse(
                call: Call<ResActiveWaranty?>,
                response: Response<ResActiveWaranty?>
            ) {
                // requireView() throws IllegalStateException once the fragment's view is gone, and
                // the catch at the end drops any such exception, so a late response changes
                // nothing past that point.
                try {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Clearing isLoading lets the scroll listener request further pages.
                    isLoading = false
                    if (response.isSuccessful) {
                        if (response.body() != null && response.body()!!.status) {
                            if (response.body()!!.responseObject != null && response.body()!!.responseObject.warrantyStatusDetails != null) {

                                // An empty first page means there is nothing to show: the message
                                // and image replace the list and search, and the method returns
                                // without touching alertList or the adapter. An empty later page
                                // falls through, appends no rows and sets totalContLoaded to 0,
                                // which ends paging.
                                if (pageNo == 0) {
                                    if (response.body()!!.responseObject.warrantyStatusDetails.isEmpty()
                                    ) {
                                        requireView().findViewById<TextView>(R.id.tvNoEicher)?.let {
                                            requireView().findViewById<TextView>(R.id.tvNoEicher).visibility = View.VISIBLE
                                        }
                                        requireView().findViewById<ImageView>(R.id.tvNoEicherImg)?.let {
                                            requireView().findViewById<ImageView>(R.id.tvNoEicherImg).visibility = View.VISIBLE
                                        }
                                        requireView().findViewById<TextView>(R.id.tvNoEicher)?.let {
                                            requireView().findViewById<TextView>(R.id.tvNoEicher).text =
                                                "Extended Warranty not activated for any vehicle"
                                        }
                                        requireView().findViewById<RecyclerView>(R.id.recyclerEicherWarnty)?.let {
                                            requireView().findViewById<RecyclerView>(R.id.recyclerEicherWarnty).visibility =
                                                View.GONE
                                        }
                                        requireView().findViewById<LinearLayout>(R.id.eicherlivesearchLay)?.let {
                                            requireView().findViewById<LinearLayout>(R.id.eicherlivesearchLay).visibility =
                                                View.GONE
                                        }
                                        // Once a filter has been applied, the filter button stays
                                        // so the user can change or widen the filter.
                                        if (!isFilterApplyed) {
                                            requireView().findViewById<LinearLayout>(R.id.imgFilterWarntyLay)?.let {
                                                requireView().findViewById<LinearLayout>(R.id.imgFilterWarntyLay).visibility =
                                                    View.GONE
                                            }

                                        }

                                        return
                                    }

                                }
                                requireView().findViewById<RecyclerView>(R.id.recyclerEicherWarnty)?.let {
                                    requireView().findViewById<RecyclerView>(R.id.recyclerEicherWarnty).visibility =
                                        View.VISIBLE
                                }
                                // First page after a reset: the list controls come back, the
                                // response list becomes alertList, and a fresh adapter is built.
                                // totalContLoaded gets this page's size for the paging check.
                                if (isApiCallFirstTime) {
                                    requireView().findViewById<TextView>(R.id.tvNoEicher)?.let {
                                        requireView().findViewById<TextView>(R.id.tvNoEicher).visibility = View.GONE
                                    }
                                    requireView().findViewById<ImageView>(R.id.tvNoEicherImg)?.let {
                                        requireView().findViewById<ImageView>(R.id.tvNoEicherImg).visibility = View.GONE
                                    }
                                    requireView().findViewById<RecyclerView>(R.id.recyclerEicherWarnty)?.let {
                                        requireView().findViewById<RecyclerView>(R.id.recyclerEicherWarnty).visibility =
                                            View.VISIBLE
                                    }
                                    requireView().findViewById<LinearLayout>(R.id.eicherlivesearchLay)?.let {
                                        requireView().findViewById<LinearLayout>(R.id.eicherlivesearchLay).visibility =
                                            View.VISIBLE
                                    }
                                    requireView().findViewById<LinearLayout>(R.id.imgFilterWarntyLay)?.let {
                                        requireView().findViewById<LinearLayout>(R.id.imgFilterWarntyLay).visibility =
                                            View.VISIBLE
                                    }
                                    isApiCallFirstTime = false
                                    alertList.clear()
                                    alertList = response.body()!!.responseObject.warrantyStatusDetails
                                    totalContLoaded = alertList.size
                                    extendedAdapter = ExtendedWarAdapter(
                                        requireActivity(),
                                        true,
                                        alertList,
                                        this@ExtendedWarntyFragment
                                    )
                                    requireView().findViewById<RecyclerView>(R.id.recyclerEicherWarnty).adapter = extendedAdapter


                                } else {
                                    // Later pages are appended to alertList, and the existing
                                    // adapter is refreshed with the whole list.
                                    var alerts: ArrayList<WarrantyStatusDetail>? = null
                                    if (response != null && response.body() != null && response.body()!!.responseObject != null
                                    )
                                        alerts = response.body()!!.responseObject.warrantyStatusDetails

                                    if (alerts !=null) {
                                        totalContLoaded = response.body()!!.responseObject.warrantyStatusDetails.size
                                        alertList.addAll(response.body()!!.responseObject.warrantyStatusDetails)
                                    }
                                    if (extendedAdapter != null) {
                                        extendedAdapter!!.refreshData(alertList)
                                    }
                                }
                            } else {
                                // A successful status with no detail list is treated as an empty
                                // result, but only on page 0.
                                if (pageNo == 0) {
                                    requireView().findViewById<RecyclerView>(R.id.recyclerEicherWarnty).visibility = View.GONE
                                    requireView().findViewById<LinearLayout>(R.id.eicherlivesearchLay).visibility = View.GONE
                                    requireView().findViewById<TextView>(R.id.tvNoEicher)
                                        .setText("Extended Warranty not activated for any vehicle")

                                }
                            }

                        } else {
                            // status false: a 401 opens the session-expired popup through
                            // CommonMethods.dialogtokenPopup; any other code on page 0 shows the
                            // empty state with the active-list message.
                            if (response.code() == 401) {
                                val result =
                                    getString(R.string.invalid_session_expired_people_login_again)
                                getActivity()?.let {
                                    CommonMethods.dialogtokenPopup(
                                        it,
                                        mPref!!,
                                        result
                                    )
                                }
                            } else {
                                if (pageNo == 0) {
                                    if (requireView().findViewById<TextView>(R.id.tvNoEicher) != null && requireView().findViewById<RecyclerView>(
                                            R.id.recyclerEicherWarnty
                                        ) != null
                                    ) {
                                        requireView().findViewById<TextView>(R.id.tvNoEicher).visibility = View.VISIBLE
                                        requireView().findViewById<ImageView>(R.id.tvNoEicherImg).visibility = View.VISIBLE
                                        requireView().findViewById<RecyclerView>(R.id.recyclerEicherWarnty).visibility =
                                            View.GONE
                                        requireView().findViewById<LinearLayout>(R.id.eicherlivesearchLay).visibility =
                                            View.GONE
                                        if (!isFilterApplyed) {
                                            requireView().findViewById<LinearLayout>(R.id.imgFilterWarntyLay).visibility =
                                                View.GONE
                                        }
                                    }
                                    requireView().findViewById<TextView>(R.id.tvNoEicher)
                                        .setText("Extended Warranty not activated for any vehicle")
                                }
                            }
                        }
                    } else {
                        // Unsuccessful HTTP response: a 401 opens the session-expired popup, and
                        // other codes leave the screen as it is.
                        if (response.code() == 401) {
                            val result =
                                getString(R.string.invalid_session_expired_people_login_again)
                            getActivity()?.let {
                                CommonMethods.dialogtokenPopup(
                                    it,
                                    mPref!!,
                                    result
                                )
                            }
                        } else {
                            if (pageNo == 0) {
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // A Throwable without a message shows the generic response error text in the popup.
            override fun onFailure(call: Call<ResActiveWaranty?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()

                getActivity()?.let {
                    CommonMethods.openToastMessagePopup(
                        it,
                        t.message ?: it.getString(R.string.something_wrong_with_response)
                    )
                }
            }
        })
    }


    /**
     * Eligible counterpart of getWarntyActiveData, with the same request body. Besides the list,
     * its handler also drives the selection count and buy-now bar, and it reads the tax fields
     * from the first page.
     */
    private fun getWarntyEligibleData() {
        activity?.let {
            ProgressDialogUtils.getInstance()
                .showProgress(it, false)
        }

        var requestData: PojoExtendedWarnty.Request.RequestData =
            PojoExtendedWarnty.Request.RequestData(
                filterTypeStatus,
                filterTypeValue,
                pageNo.toString(),
                pageSize.toString()
            )
        val requestVehicleLocation: PojoExtendedWarnty.Request = PojoExtendedWarnty.Request(requestData)
        val WarntyAdd = PojoExtendedWarnty(requestVehicleLocation)

        val fleetClinet = ApiClient.getApiClientFleet()!!
        val fleetApi = fleetClinet.create(ApiInterface::class.java)
        val callAddTrip =
            fleetApi.GetWarntyEligible(deviceId, token, "API_KEY_PLACEHOLDER", WarntyAdd)

        callAddTrip.enqueue(object : Callback<EligibleRes?> {
            @SuppressLint("ResourceAsColor", "SuspiciousIndentation")
            override fun onResponse(
                call: Call<EligibleRes?>,
                response: Response<EligibleRes?>
            ) {

                ProgressDialogUtils.getInstance().hideProgress()
                isLoading = false
                // This handler has no try/catch; it returns as soon as the view is gone, so the
                // requireView() calls below are not reached then.
                if (view == null) return
                if (response.isSuccessful) {
                    if (response.body()!!.status) {
                        if (response.body()!!.responseObject != null && response.body()!!.responseObject.warrantyEiligibleVehicleDetails != null) {
                            // An empty first page hides the list, search, selection count and
                            // buy-now bar, shows the eligible-specific message, closes any open
                            // adapter spinner and returns.
                            if (pageNo == 0) {
                                if (response.body()!!.responseObject.warrantyEiligibleVehicleDetails.isEmpty()
                                ) {
                                    requireView().findViewById<TextView>(R.id.tvNoEicher)
                                        .visibility = View.VISIBLE
                                    requireView().findViewById<ImageView>(R.id.tvNoEicherImg)
                                        .visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tvNoEicher)
                                        .setText("No vehicle is eligible for Extended Warranty purchase")
                                    requireView().findViewById<RecyclerView>(R.id.recyclerEicherWarnty)
                                        .visibility = View.GONE
                                    requireView().findViewById<LinearLayout>(R.id.eicherlivesearchLay).visibility = View.GONE
                                    if (!isFilterApplyed) {
                                        requireView().findViewById<LinearLayout>(R.id.imgFilterWarntyLay).visibility = View.GONE
                                    }
                                    extendedAdapterEligible?.let {
                                        extendedAdapterEligible?.dismissSpiiner()
                                    }
                                    requireView().findViewById<TextView>(R.id.tvSelectedEicherWarnty).visibility = View.GONE
                                    requireView().findViewById<RelativeLayout>(R.id.relViewBuyNowMain).visibility = View.GONE
                                    return
                                }
                            }
                            // Any non-empty page brings back every control the empty state may
                            // have hidden.
                            requireView().findViewById<TextView>(R.id.tvNoEicher).visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.tvNoEicherImg).visibility = View.GONE
                            requireView().findViewById<RecyclerView>(R.id.recyclerEicherWarnty).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.eicherlivesearchLay).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tvSelectedEicherWarnty).visibility = View.VISIBLE
                            requireView().findViewById<RelativeLayout>(R.id.relViewBuyNowMain).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.imgFilterWarntyLay).visibility = View.VISIBLE

                            // First page after a reset: alertListEligible becomes the response
                            // list and alertListEligibleInit a copy of it, so a later search can
                            // filter one list and restore from the other.
                            if (isApiCallFirstTime) {
                                isApiCallFirstTime = false
                                alertListEligible.clear()
                                alertListEligibleInit.clear()
                                alertListEligibleForSearch.clear()

                                alertListEligible = response.body()!!.responseObject.warrantyEiligibleVehicleDetails
                                alertListEligibleInit.addAll(alertListEligible)

                                // Only the first vehicle's first plan supplies the tax fields,
                                // each converted with toInt(); if that vehicle has no plan, the
                                // previous values stay.
                                if(alertListEligible.size>0 && alertListEligible.get(0).planDetails.size>0){
                                    gstStateId= alertListEligible.get(0).planDetails.get(0).gstStateId.toInt()
                                    igstRate= alertListEligible.get(0).planDetails.get(0).igstRate.toInt()
                                    sgstRate= alertListEligible.get(0).planDetails.get(0).sgstRate.toInt()
                                    cgstRate= alertListEligible.get(0).planDetails.get(0).cgstRate.toInt()
                                }

                                totalContLoaded = alertListEligible.size
                                extendedAdapterEligible = ExtendedWarEligibleAdapter(
                                    requireActivity(),
                                    alertListEligible,
                                    this@ExtendedWarntyFragment,
                                    requireView().findViewById<RecyclerView>(R.id.recyclerEicherWarnty)
                                )
                                requireView().findViewById<RecyclerView>(R.id.recyclerEicherWarnty).adapter = extendedAdapterEligible
                            } else {
                                if (response != null && response.body() != null && response.body()!!.responseObject != null && response.body()!!.responseObject.warrantyEiligibleVehicleDetails != null
                                ) {
                                    totalContLoaded = response.body()!!.responseObject.warrantyEiligibleVehicleDetails.size
                                    alertListEligible.addAll(response.body()!!.responseObject.warrantyEiligibleVehicleDetails)
                                    alertListEligibleInit.addAll(response.body()!!.responseObject.warrantyEiligibleVehicleDetails)
                                }
                                if (extendedAdapterEligible != null) {
                                    extendedAdapterEligible!!.refreshData(alertListEligible)
                                }
                            }
                        } else {
                            // status true but no detail list: page 0 shows the empty state, and on
                            // any page an open adapter spinner is closed.
                            if (pageNo == 0) {
                                requireView().findViewById<RecyclerView>(R.id.recyclerEicherWarnty).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.eicherlivesearchLay).visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.tvSelectedEicherWarnty).visibility = View.GONE
                                requireView().findViewById<RelativeLayout>(R.id.relViewBuyNowMain).visibility = View.GONE
                                if (!isFilterApplyed) {
                                    requireView().findViewById<LinearLayout>(R.id.imgFilterWarntyLay).visibility = View.GONE
                                }
                                requireView().findViewById<TextView>(R.id.tvNoEicher)
                                    .setText("No vehicle is eligible for Extended Warranty purchase")
                            }
                            if (extendedAdapterEligible != null) {
                                extendedAdapterEligible?.let {
                                    extendedAdapterEligible?.dismissSpiiner()
                                }
                            }
                        }
                    } else {
                        // status false: a 401 opens the session-expired popup; otherwise page 0
                        // shows the empty state, and any adapter spinner is closed.
                        if (response.code() == 401) {
                            val result =
                                getString(R.string.invalid_session_expired_people_login_again)
                            getActivity()?.let {
                                CommonMethods.dialogtokenPopup(
                                    it,
                                    mPref!!,
                                    result
                                )
                            }
                        } else {
                            if (pageNo == 0) {
                                if (requireView().findViewById<TextView>(R.id.tvNoEicher) != null && requireView().findViewById<RecyclerView>(
                                        R.id.recyclerEicherWarnty
                                    ) != null
                                ) {
                                    requireView().findViewById<TextView>(R.id.tvNoEicher).visibility = View.VISIBLE
                                    requireView().findViewById<ImageView>(R.id.tvNoEicherImg).visibility = View.VISIBLE
                                    requireView().findViewById<RecyclerView>(R.id.recyclerEicherWarnty).visibility = View.GONE
                                    if (!isFilterApplyed) {
                                        requireView().findViewById<LinearLayout>(R.id.imgFilterWarntyLay).visibility = View.GONE
                                    }
                                    requireView().findViewById<LinearLayout>(R.id.eicherlivesearchLay).visibility = View.GONE
                                    requireView().findViewById<TextView>(R.id.tvSelectedEicherWarnty).visibility = View.GONE
                                    requireView().findViewById<RelativeLayout>(R.id.relViewBuyNowMain).visibility = View.GONE
                                }
                                requireView().findViewById<TextView>(R.id.tvNoEicher)
                                    .setText("No vehicle is eligible for Extended Warranty purchase")
                            }
                            if (extendedAdapterEligible != null) {
                                extendedAdapterEligible?.let {
                                    extendedAdapterEligible?.dismissSpiiner()
                                }
                            }



                        }
                    }
                } else {
                    // Unsuccessful HTTP response: a 401 opens the session-expired popup, and other
                    // codes on page 0 open this fragment's message dialog with the generic error
                    // text.
                    if (response.code() == 401) {
                        val result = getString(R.string.invalid_session_expired_people_login_again)
                        getActivity()?.let {
                            CommonMethods.dialogtokenPopup(
                                it,
                                mPref!!,
                                result
                            )
                        }
                    } else {
                        if (pageNo == 0) {
                            val result = resources.getString(R.string.something_wrong_with_response)
                            openToastMessagePopup(result)
                        }
                    }
                }
            }

            // A Throwable without a message shows the generic response error text in the popup.
            override fun onFailure(call: Call<EligibleRes?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                getActivity()?.let {
                    CommonMethods.openToastMessagePopup(
                        it,
                        t.message ?: it.getString(R.string.something_wrong_with_response)
                    )
                }
            }
        })
    }

    /**
     * Applies a filter the same way as onApply, with the same key-to-filterTypeStatus mapping and
     * the same reset to page 0. It leaves isFilterApplyed and the buy-now selection untouched, and
     * reads the token and device id from preferences again before requesting.
     */
    fun filterDataApplyed(vehicleTxt: String, key: String, value: String) {

        filterData.putString("savedVehTxt", vehicleTxt)
        filterData.putString("savedKey", key)
        filterData.putString("savedValue", value)

        on_apply_clicked = 1
        Log.e("chk_vlaZ", "/Filter..>/Value..>$value/Key..>$key/VehicleTxt..>$vehicleTxt")
        // A key other than "Vehicle", "Model" or empty keeps the previous filter type and value.
        if (key == "Vehicle") {
            filterTypeStatus = "2"
            filterTypeValue = value
            tvFilterText?.setText(vehicleTxt)
        }else if (key == "Model") {
            filterTypeStatus = "3"
            filterTypeValue = value
            tvFilterText?.setText(vehicleTxt)
        } else if(key == ""){
            filterTypeStatus = "1"
            filterTypeValue = ""
            tvFilterText?.setText(getString(R.string.all))
        }

        etEicherSearch?.setText("")
        filterAlertList = ArrayList()
        pageNo = 0
        pageSize = 10
        isApiCallFirstTime = true
        token = mPref!!.getString("token", "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
        if (activTab == 1)
            getWarntyActiveData()
        else
        getWarntyEligibleData()

    }


    override fun onPositionClicked(position: Int) {

    }

    /**
     * Called by the eligible adapter with its current rows after a row or plan change. Rebuilds
     * selectedList, counts the selected plans of selected vehicles and sums their subTotalAmount.
     * Buy-now is enabled only when at least one vehicle is selected, every selected vehicle has
     * isSelectPackege set and edit access is granted.
     */
    override fun onPositionClickedEligible(
        position: Int,
        alertList: ArrayList<WarrantyEiligibleVehicleDetail>
    ) {

        selectedList.clear()
        var finalPriceCount=0
        var count=0

        // Each selected vehicle yields one entry. If it has more than one selected plan, the count
        // and the price sum include all of them, but the entry keeps the last plan's id and price.
        for (i in alertList.indices) {
            var selectedVehicle= SelectedVehicleForPayment("","","","")
            if(alertList.get(i).isSelect){
                for (j in 0 until alertList.get(i).planDetails.size) {
                    if(alertList.get(i).planDetails.get(j).isValueSelected){
                        count=count+1
                        var reg= alertList.get(i).regNo
                        // A null registration is sent as an empty string.
                        if(reg==null)
                            reg=""
                        if(reg.length==0)
                            reg=""

                        selectedVehicle.chassisNo=alertList.get(i).chassisNo
                        selectedVehicle.regNo=reg

                    }


                }
            }

            for (q in 0 until alertList.get(i).planDetails.size) {
                if (alertList.get(i).isSelect && alertList.get(i).planDetails.get(q).isValueSelected) {
                    selectedVehicle.planCode=alertList.get(i).planDetails.get(q).planId.toString()
                    selectedVehicle.planPrice=alertList.get(i).planDetails.get(q).subTotalAmount.toString()
                    finalPriceCount +=alertList.get(i).planDetails.get(q).subTotalAmount
                }
            }
            if(alertList.get(i).isSelect)
                selectedList.add(selectedVehicle)

        }
        // selectCount counts the selected vehicles and haveSelect those of them with
        // isSelectPackege. Example: two selected vehicles, one with a package, give 1 of 2, so
        // buying stays disabled and the label reads "1 Selected".
        var haveSelect=0
        var selectCount=0
        for (l in 0 until alertList.size) {
            if(alertList.get(l).isSelect) {
                selectCount++
                if (alertList.get(l).isSelectPackege)
                    haveSelect++
            }
        }
        if (haveSelect==selectCount&&haveSelect>0) {
            if(MyConstants.extendedWarSubscriptionEditAcess) {
                isbuynowClicable=true
            }else{
                isbuynowClicable=false
            }

        }else{
            isbuynowClicable=false
        }

        // Enabled: the summed price is shown (plans of 5000 and 7000 give "₹ 12,000", grouped by
        // the device locale) with the plan count, and the totals are kept for the payment intent.
        if(isbuynowClicable) {
            relViewBuyNow?.setBackgroundResource(R.drawable.buy_now_back_ground_select)
            requireView().findViewById<TextView>(R.id.tvSelectedEicherWarnty).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.relViewBuyNowMain).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTotalPriceSelected)
                .setText("₹ " + NumberFormat.getNumberInstance().format(finalPriceCount.toDouble()))
            requireView().findViewById<TextView>(R.id.tvTotalPriceSelected).setTextColor(
                Color.parseColor("#424450")
            )
            requireView().findViewById<TextView>(R.id.tvSelectedEicherWarnty)
                .setText("$count Selected")
            isbuynowClicable=true
            totalVehicleSelected=count
            totalPricetoGst=finalPriceCount
        }
        else {
            relViewBuyNow?.setBackgroundResource(R.drawable.buy_now_back_ground_unselect)
            requireView().findViewById<TextView>(R.id.tvSelectedEicherWarnty).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.relViewBuyNowMain).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTotalPriceSelected)
                .setText("₹ " + NumberFormat.getNumberInstance().format(finalPriceCount.toDouble()))
            requireView().findViewById<TextView>(R.id.tvTotalPriceSelected).setTextColor(
                Color.parseColor("#848EA5"))
            if(haveSelect>0)
                requireView().findViewById<TextView>(R.id.tvSelectedEicherWarnty).setText("$haveSelect Selected")
            else
                requireView().findViewById<TextView>(R.id.tvSelectedEicherWarnty).setText("0 Selected")
            isbuynowClicable=false
            totalVehicleSelected=0
            totalPricetoGst=0
        }




    }

    /**
     * Second selection callback: buying is allowed when the number of selected vehicles equals the
     * number of selected plans across them. Two vehicles with one plan each give 2 == 2; two
     * vehicles with a plan on only one give 2 != 1. The bar is marked active only when edit access
     * is also granted.
     */
    override fun onPositionClickedEligibleChecked(
        position: Int,
        alertList: ArrayList<WarrantyEiligibleVehicleDetail>
    ) {


        var selectedCount = 0
        var selectedValue = 0
        var selectedPriceCount = 0
        var count=0

        selectedList.clear()
        for (i in 0 until alertList.size) {
            if (alertList.get(i).isSelect) {
                selectedCount++
                for (j in 0 until alertList.get(i).planDetails.size) {
                    if (alertList.get(i).planDetails.get(j).isValueSelected) {
                        selectedValue++
                        isbuynowClicable=true
                    }

                }
            }
            var selectedVehicle= SelectedVehicleForPayment("","","","")

            if (alertList.get(i).isSelect) {
                for (j in 0 until alertList.get(i).planDetails.size) {
                    if (alertList.get(i).planDetails.get(j).isValueSelected) {
                        count=count+1
                        var reg= alertList.get(i).regNo
                        if(reg==null)
                            reg=""
                        if(reg.length==0)
                            reg=""

                        selectedVehicle.chassisNo=alertList.get(i).chassisNo
                        selectedVehicle.regNo=reg
                    }
                }
            }

            // The plan fields and the price sum come from every plan in the row marked
            // isValueSelected.
            for (q in 0 until alertList.get(i).planDetails.size) {
                if (alertList.get(i).planDetails.get(q).isValueSelected) {
                    selectedVehicle.planCode=alertList.get(i).planDetails.get(q).planId.toString()
                    selectedVehicle.planPrice=alertList.get(i).planDetails.get(q).subTotalAmount.toString()
                    selectedPriceCount+=alertList.get(i).planDetails.get(q).subTotalAmount
                }
            }
            if(alertList.get(i).isSelect)
                selectedList.add(selectedVehicle)

        }

        // hasEditAccess takes the edit-access flag only when the two counts match.
        var hasEditAccess=false
        if (selectedCount == selectedValue) {
            hasEditAccess=MyConstants.extendedWarSubscriptionEditAcess
            isbuynowClicable=true
        }else{
            isbuynowClicable=false
        }

        if(hasEditAccess) {
            relViewBuyNow?.setBackgroundResource(R.drawable.buy_now_back_ground_select)
            requireView().findViewById<TextView>(R.id.tvSelectedEicherWarnty).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.relViewBuyNowMain).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTotalPriceSelected)
                .setText("₹ " + NumberFormat.getNumberInstance().format(selectedPriceCount.toDouble()))
            requireView().findViewById<TextView>(R.id.tvTotalPriceSelected).setTextColor(
                Color.parseColor("#424450")
            )
            requireView().findViewById<TextView>(R.id.tvSelectedEicherWarnty)
                .setText("$count Selected")
            isbuynowClicable=true
            totalVehicleSelected=count
            totalPricetoGst=selectedPriceCount

        } else {
            // When not enabled, only the background and visibility change; the shown price, label
            // and totals keep their earlier values.
            relViewBuyNow?.setBackgroundResource(R.drawable.buy_now_back_ground_unselect)
            requireView().findViewById<TextView>(R.id.tvSelectedEicherWarnty).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.relViewBuyNowMain).visibility = View.VISIBLE
        }

    }

    /**
     * Called by the bottom filter sheet. Maps the key to filterTypeStatus and saves the choice in
     * filterData for the next time the sheet opens. It then resets search, page and selection and
     * requests page 0 for the current tab.
     */
    override fun onApply(vehicleTxt: String, key: String, value: String) {

        on_apply_clicked = 1
        Log.e("chk_vlaZ", "/Filter..>/Value..>$value/Key..>$key/VehicleTxt..>$vehicleTxt")
        if (key == "Vehicle") {
            filterTypeStatus = "2"
            filterTypeValue = value
            tvFilterText?.setText(vehicleTxt)
        }else if (key == "Model") {
            filterTypeStatus = "3"
            filterTypeValue = value
            tvFilterText?.setText(vehicleTxt)
        } else if(key == ""){
            filterTypeStatus = "1"
            filterTypeValue = ""
            tvFilterText?.setText(getString(R.string.all))
        }
        filterData.putString("savedVehTxt", vehicleTxt)
        filterData.putString("savedKey", key)
        filterData.putString("savedValue", value)

        etEicherSearch?.setText("")
        filterAlertList = ArrayList()
        pageNo = 0
        pageSize = 10
        isApiCallFirstTime = true
        // Marks a filter as applied, so an empty result keeps the filter button visible.
        isFilterApplyed = true
        relViewBuyNow?.setBackgroundResource(R.drawable.buy_now_back_ground_unselect)
        requireView().findViewById<TextView>(R.id.tvTotalPriceSelected).setText("₹ 0")
        requireView().findViewById<TextView>(R.id.tvTotalPriceSelected).setTextColor(
            Color.parseColor("#848EA5"))
        requireView().findViewById<TextView>(R.id.tvSelectedEicherWarnty).setText("0 Selected")
        isbuynowClicable=false
        totalVehicleSelected=0
        totalPricetoGst=0
       // On the eligible tab, the selection count and buy-now bar are shown before the request;
       // the response hides them again if nothing is eligible.
       if (activTab == 1)
            getWarntyActiveData()
        else {
            requireView().findViewById<TextView>(R.id.tvSelectedEicherWarnty).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.relViewBuyNowMain).visibility = View.VISIBLE
            getWarntyEligibleData()
        }
    }

    /**
     * onResume also runs right after onViewCreated, so the reset only happens when the
     * NEED_REFRESHED preference is "Yes". Both flags are emptied first, so each such request
     * causes one reset. The screen then returns to the active list at page 0 with no filter.
     */
    override fun onResume() {
        super.onResume()
        mPref = SharedPreferenceUtils.getInstance(requireActivity())
        if(mPref?.getString("NEED_REFRESHED","") == "Yes"){
            mPref?.getString("NEED_REPRESENTABLE","")
            mPref?.putString("NEED_REFRESHED","")
            mPref?.putString("NEED_REPRESENTABLE","")


            tvActiveWarnty?.setTextColor(Color.parseColor("#073A81"))
            tvEligibleWarnty?.setTextColor(Color.parseColor("#707070"))
            etEicherSearch?.setText("")
            requireView().findViewById<TextView>(R.id.tvNoEicher).setVisibility(View.GONE)
            requireView().findViewById<ImageView>(R.id.tvNoEicherImg).setVisibility(View.GONE)
            recyclerEicher?.setVisibility(View.VISIBLE)
            tvSelectedEicher?.setVisibility(View.GONE)
            requireView().findViewById<RelativeLayout>(R.id.relViewBuyNowMain).setVisibility(View.GONE)
            // activTab and the request below set the mode directly rather than relying on the
            // toggle listener.
            toggleBtn?.setToggleOff()
            tvSelectedEicher?.text = "0 " + resources.getString(R.string.selected)
            pageNo = 0
            pageSize = 10
            activTab = 1
            isApiCallFirstTime = true
            filterTypeStatus = "1"
            filterTypeValue = ""
            filterData.putString("savedKey", "")
            filterData.putString("savedValue", "")
            filterData.putString("savedVehTxt", "All Vehicles")
            tvFilterText?.setText(getString(R.string.all))
            getWarntyActiveData()

        }
    }
}
