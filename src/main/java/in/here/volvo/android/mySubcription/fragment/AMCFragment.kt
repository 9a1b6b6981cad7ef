/*
 * Shows vehicle AMC data in two modes switched by a toggle: a paged, sortable, searchable list of
 * AMC alerts whose rows can be ticked for renewal, and a utilization view that groups vehicles by
 * utilization status behind category tabs. getCommercialAMCData loads alertList page by page, and
 * a scroll listener on the nested scroll view asks for the next page when the bottom is reached.
 * apiToGetAMCUtilizationData feeds setAdapter, which splits rows into per-status lists. Tab clicks
 * return through onPositionClicked, and seachFilter narrows the chosen list. Reloads from the
 * first page set pageNo to 0 and isApiCallFirstTime to true before fetching, because the fetch
 * reads both.
 */
package `in`.here.volvo.android.mySubcription.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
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

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.lujun.androidtagview.TagContainerLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obsez.android.lib.filechooser.internals.UiUtil
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.digitalPayment.model.VehicleRenewList
import `in`.here.volvo.android.extentions.clear
import `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service.NewServiceViewPagerFragment
import `in`.here.volvo.android.modelServer.PojoCommercial
import `in`.here.volvo.android.mySubcription.activity.AMCUtilizationInfoActivity
import `in`.here.volvo.android.mySubcription.activity.MySubscriptionActivity
import `in`.here.volvo.android.mySubcription.adapter.AMCAdapter
import `in`.here.volvo.android.mySubcription.adapter.AdapterAMCAllUtilisation
import `in`.here.volvo.android.mySubcription.adapter.AdapterAMCSubCategoryUtilisation
import `in`.here.volvo.android.mySubcription.filter.BottomFilterNewAmcUtilization
import `in`.here.volvo.android.mySubcription.model.Alert
import `in`.here.volvo.android.mySubcription.model.AmcUtilizationRequest
import `in`.here.volvo.android.mySubcription.model.ModelAMCUtilization
import `in`.here.volvo.android.mySubcription.model.ResponseAMC
import `in`.here.volvo.android.mySubcription.model.ResponseAMCUtilization
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.time.format.DateTimeFormatter
import java.util.Locale

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the category-click callback of AdapterAMCAllUtilisation, handled in
 * onPositionClicked, and the apply callback of BottomFilterNewAmcUtilization, handled in onApply.
 * Both drive the utilization view, while the AMC list is driven by its own dialogs, spinner and
 * scroll listener.
 */
class AMCFragment : Fragment(), AdapterAMCAllUtilisation.ClickedPositionInterface, BottomFilterNewAmcUtilization.BottomFilterOnApply  {
    /**
     * Page size sent with each AMC list request. The toggle and filter reloads set it back to 10.
     * The scroll listener asks for a further page only when the last response held more than 9
     * alerts, which matches a full page of 10.
     */
    var pageSize = 10
    /**
     * Session token read from preferences in onViewCreated and passed as the second argument of
     * both fetch calls.
     */
    private var token = ""
    /**
     * Device id stored encrypted in preferences and decrypted with CryptoAES in onViewCreated. It
     * is passed as the first argument of both fetch calls.
     */
    private var deviceId = ""
    /**
     * Every AMC alert loaded so far across pages, kept in the current sort order. Select-all,
     * checkItemChecked and the renewal collection all read this list.
     */
    var alertList = ArrayList<Alert>()
    /**
     * Alerts whose registration number contains the AMC search text, rebuilt on each non-empty
     * search change. It holds the same Alert objects as alertList, so ticking a row in the
     * filtered view also marks it in alertList.
     */
    var filterAlertList = ArrayList<Alert>()
    var sortedAlertList = ArrayList<Alert>()
    /**
     * True while more pages may exist. It is set to totalPageCount > 1 after the first page and
     * cleared once pageNo reaches totalPageCount.
     */
    var isPaginate = false
    /**
     * Stops the scroll listener from asking for another page while one is in flight. It is set
     * just before a page request and cleared in both response callbacks.
     */
    private var isLoadingPage = false
    /**
     * Observer the scroll listener was added to, kept so that removal targets that same observer.
     */
    private var scrollObserver: ViewTreeObserver? = null
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * Number of alerts in the latest non-empty page response. The next page is requested only when
     * this is above 9.
     */
    var lastloadpageSize = 0
    /**
     * Zero-based page index sent to the server. Reloads set it to 0, and each bottom-of-scroll
     * event raises it by one.
     */
    var pageNo = 0
    /**
     * Page count. onViewCreated first estimates it from MyConstants.countvehicle, and the server's
     * totalPageSize then replaces it.
     */
    var totalPageCount = 0
    var mPref: SharedPreferenceUtils? = null
    var amcAdapter: AMCAdapter? = null
    var chkSelectAllAmc: CheckBox? = null
    /**
     * When true, the next non-empty response replaces alertList, sorts it and builds a new
     * adapter. When false, the response is appended and the existing adapter refreshed. It is
     * cleared after the first page is handled.
     */
    var isApiCallFirstTime = true
    /**
     * Status text sent in the request, recomputed from filterStatus at the start of each
     * getCommercialAMCData call.
     */
    var status = "All"
    /**
     * Label of the chosen AMC status filter, shown in tvFilterAMC and saved in preferences under
     * MyConstants.FILTER_STATUS_AMC.
     */
    var filterStatus = "All"
    /**
     * Spinner choice that picks the client-side sort. It is compared against "Model", "AMC Status"
     * and "Next Due Date"; any other value, including the starting empty one, leaves the server's
     * order.
     */
    var stringSort = ""
    val vehicleTypeList = ArrayList<String>()
    /**
     * Renewal selection strings, filled by getCommaSeperatedRegNo and written to preferences when
     * the renew button is tapped.
     */
    var commaSeperatedRegNo = ""
    var selectedRegNo= ""
    var selectedRegNoForRenew = ""
    /**
     * Alert type sent with each AMC list request. The reload paths set it to "AMC" again.
     */
    var alertType = "AMC"
    /**
     * Running total of the server's size field, added to on each successful response that carries
     * an alerts list.
     */
    var totalPageDisplay = 0
    /**
     * Taken from the host activity's intent extra "countvalue", or 0 when the extra is absent. It
     * is handed to both adapters and to the info screen.
     */
    var countvalue = 0
    /**
     * Holds the selectClick flag from the last category click.
     */
    var statusTxt = false
    /**
     * Bundle handed to the bottom filter so it can reopen with the saved key, value and vehicle
     * label. onApply and setFilterDataAmcUtilization rewrite it.
     */
    val filterData = bundleOf()
    /**
     * True after a non-empty filter key is applied. It is passed to AdapterAMCAllUtilisation and
     * cleared by the resets.
     */
    var filterApplied = false
    /**
     * Per-status utilization lists built by setAdapter from mainList. allList holds every row, and
     * a row whose status is outside the five matched texts appears only there.
     */
    private var goingFineList = ArrayList<ModelAMCUtilization>()
    private var moreUsageList = ArrayList<ModelAMCUtilization>()
    private var underUtilizedList = ArrayList<ModelAMCUtilization>()
    private var overUtilizedList = ArrayList<ModelAMCUtilization>()
    private var expiringSoonList = ArrayList<ModelAMCUtilization>()
    private var allList = ArrayList<ModelAMCUtilization>()
    var adapterSubUtilization: AdapterAMCSubCategoryUtilisation? = null
    var adapterUtilization: AdapterAMCAllUtilisation? = null
    /**
     * Raw utilization rows from the latest non-empty response, emptied when a new request starts.
     */
    var mainList = ArrayList<ResponseAMCUtilization.ResponseObject.AmcUtilizationResponse.AmcDetail>()
    /**
     * Selected category tab index, where -1 selects allList. seachFilter maps 0 to 4 to the five
     * status lists and any other value to allList.
     */
    var pos = -1
    /**
     * Search value and vehicle type sent in the utilization request. onApply sets them from the
     * filter key, and the resets restore an empty value with type "1".
     */
    var searchValue = ""
    var vehicleType = "1"
    /**
     * -1 means the All tab is highlighted and setCategoryListAdapter shows allList.
     */
    var currentCatPos = -1
    /**
     * Set to true only when the clicked category position is 0.
     */
    var allTabClick = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container. Every later lookup goes through
        // requireView(), which throws outside the span between onViewCreated and onDestroyView.
        return inflater.inflate(R.layout.fragment_amc, container, false)
    }

    /**
     * Reads the credentials first because both requests started below need them.
     * setClickOnAMcAllBtn starts the utilization request and callAmcLayouts starts the first AMC
     * list request, so both run as soon as the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            mPref = SharedPreferenceUtils.getInstance(requireActivity())
            // If mPref is null, the safe-call chain yields null and toString() stores the text
            // "null" rather than an empty string.
            token = mPref?.getString("token", "").toString()
            val key1 = "deviceid"
            // The stored id is decrypted before use. An exception here is printed and setup
            // continues with whatever was already assigned.
            deviceId = mPref?.getString(key1, "")?.let { OurServicesActivity.CryptoAES.decrypt(it) }.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

            val etSearch = view.findViewById<EditText>(R.id.etAmcSearch)
            val btnMonth = view.findViewById<Button>(R.id.btn_angle_uparrow)
            val btnyear = view.findViewById<Button>(R.id.btn_angle_uparrow1)

            val llPayRenew  = view.findViewById<TextView>(R.id.btn_renew)
            // Must be looked up before setOnclick runs, because setOnclick attaches the select-all
            // listener through a safe call and would skip it on null.
            chkSelectAllAmc = view.findViewById(R.id.chkSelectAllAmc)
            try {
                // A throw inside setOnclick skips setClickOnAMcAllBtn, so the utilization request
                // would not start.
                setOnclick()
                setClickOnAMcAllBtn()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Restores the saved status label. callAmcLayouts, run at the end of this method,
                // sets it back to All and saves that.
                filterStatus = mPref?.getString(MyConstants.FILTER_STATUS_AMC, "All").toString()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            requireView().findViewById<TextView>(R.id.tvFilterAMC).text = filterStatus
            // Spinner Sort By
            try {
                val spinnSort = view.findViewById<PowerSpinnerView>(R.id.spinnerSortByAMC)
                if (spinnSort != null) {
                    vehicleTypeList.add("Model")
                    vehicleTypeList.add("AMC Status")
                    vehicleTypeList.add("Next Due Date")
                    spinnSort.setItems(vehicleTypeList)
                    // The item-selected listener is attached further down, so this initial
                    // selection does not reach it and stringSort stays empty until the user picks
                    // an item.
                    spinnSort.selectItemByIndex(0)
                    // A touch outside the open spinner closes it, and for ACTION_OUTSIDE the
                    // received view also gets performClick.
                    spinnSort.setOnSpinnerOutsideTouchListener { view: View, motionEvent: MotionEvent ->
                        spinnSort.dismiss()
                        if (motionEvent.action == MotionEvent.ACTION_OUTSIDE) view.performClick()
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // Reload the AMC list sorted by the chosen option
            requireView().findViewById<PowerSpinnerView>(R.id.spinnerSortByAMC)
                .setOnSpinnerItemSelectedListener<String> { _, _, _, newItem ->
                    stringSort = newItem
                    // Paging is reset before the fetch so that the response replaces alertList and
                    // is sorted by the new choice. Sorting happens on the client after loading.
                    isApiCallFirstTime = true
                    pageNo = 0
                    getCommercialAMCData()
                }
            // Hidden again in the AMC list response callback.
            ProgressDialogUtils.getInstance().showProgress(requireActivity(), false)
            // Ceiling division. With countvehicle 25 and pageSize 10, (25 + 9) / 10 = 3 pages. The
            // server's totalPageSize overwrites this after the first response.
            totalPageCount = (MyConstants.countvehicle.toInt() + pageSize - 1) / pageSize

            // Searches the loaded AMC list by registration number as the user types. Paging pauses
            // while this box holds text.
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    arg0: CharSequence?,
                    arg1: Int,
                    arg2: Int,
                    arg3: Int
                ) {
                }

                override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                    try {
                        // Non-empty text runs the filter; empty text restores the full list.
                        if (cs.isNotEmpty())
                            filterData(cs.toString())
                        else if (alertList.size > 0) {
                            // Rebuilds the adapter over the full alertList and re-adds the scroll
                            // listener.
                            setRecyclerScrollListener()
                            // The selection count belonged to the filtered view, so select-all is
                            // unticked.
                            chkSelectAllAmc?.isChecked = false
                        }
                    } catch (e: java.lang.Exception) {

                        e.printStackTrace()
                    }
                }

                override fun afterTextChanged(arg0: Editable?) {
                }
            })
        try {
            // Assumes the host is a MySubscriptionActivity. A host of any other type throws
            // ClassCastException here, and the catch then skips the rest of this block,
            // callAmcLayouts included.
            val itemActivity = activity as MySubscriptionActivity?
            itemActivity?.callSaveUsage("2001010")
            // Horizontal layout for the utilization category tabs. clickarrow needs this same
            // manager to find the visible positions.
            val horizontalLayoutManagaer = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.rvType).setLayoutManager(horizontalLayoutManagaer)
            clickarrow(horizontalLayoutManagaer)

            // Shows the AMC list mode and starts its first-page request, then wires the mode
            // toggle and the utilization search box.
            callAmcLayouts()

            // countvalue is read after the requests are started. The adapters that take it are
            // built later, in the response callbacks.
            if (requireActivity().intent.hasExtra("countvalue")) {
                val intent = requireActivity().intent
                countvalue = intent.getIntExtra("countvalue", 0)
            }
        }catch (e:Exception){
             e.printStackTrace()
        }
    }

    //##############Tool Utilization Apis#############
    // click all button amc
    private fun setClickOnAMcAllBtn() {

        // Selects the All category (-1) and starts the utilization request. The progress dialog is
        // hidden in its callbacks.
        try {
            currentCatPos = -1
            pos = currentCatPos
            ProgressDialogUtils.getInstance().showProgress(requireContext(), false)
            apiToGetAMCUtilizationData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // set click
    private fun setOnclick() {
        // Clears the utilization search box. seachFilter("") restores the current category list at
        // once, and setText("") then fires the box's watcher, which runs seachFilter("") again.
        requireView().findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener {
            try {
                if (requireView().findViewById<EditText>(R.id.searchByVINEditText).text.trim().toString().isNotEmpty()) {
                    seachFilter("")
                }
                requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        requireView().findViewById<ImageButton>(R.id.imgClear).setOnClickListener {
            try {
                val etSearch = requireView().findViewById<EditText>(R.id.etAmcSearch)
                etSearch.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A CheckBox toggles before its click listener runs, so selectAllClick reads the new
        // checked state.
        chkSelectAllAmc?.setOnClickListener {
            try {
                selectAllClick()

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // Opens the AMC status filter sheet.
        requireView().findViewById<AppCompatImageButton>(R.id.imgFilter)?.setOnClickListener {
            try {
                showDialogOne()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //######################### Tool utilizaton Set Click Listeners #####################
        requireView().findViewById<AppCompatImageView>(R.id.info_icon).setOnClickListener {
            try {
                // The info screen receives countvalue as an extra.
                val intent = Intent(requireContext(), AMCUtilizationInfoActivity::class.java)
                intent.putExtra("countvalue",countvalue)
                requireContext().startActivity(intent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // Opens the utilization filter sheet. Its choice returns through onApply.
        requireView().findViewById<ImageView>(R.id.ivFilter).setOnClickListener {
            try {
                showBottomFilter()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        requireView().findViewById<Button>(R.id.btn_renew).setOnClickListener {
            try {
                // Collects the checked rows first so that the preference values written next
                // reflect this click.
                getCommaSeperatedRegNo()
                // Stores the selection and the AMC service category under these preference keys
                // before the new-service screen is opened.
                mPref?.putString("MYSUBSCRIPTIONACTIVE","TRUE")
                mPref?.putString("DIGITALSERVICEACTIVE","")
                mPref?.putString("SELECTEDREG",commaSeperatedRegNo)
                mPref?.putString("SELECTEDREGAPPLY",selectedRegNoForRenew)
                mPref?.putString("SERVICE_CAT","AMC")
                val manager = this.activity?.supportFragmentManager
                val newServiceViewPagerFragment = NewServiceViewPagerFragment()
                // Added over layUpperMainContainer and put on the back stack, so Back removes it
                // and shows this fragment again.
                manager?.beginTransaction()?.add(R.id.layUpperMainContainer, newServiceViewPagerFragment)
                    ?.addToBackStack(null)?.commit()

                // Sets the host activity's header text and recolors its help and subscription
                // icons and labels. findViewById returns null when the host lacks a view, and the
                // safe calls then skip it.
                if (this.activity != null) {
                    this.activity?.findViewById<AppCompatTextView>(R.id.tvHeader)?.text =
                        "I NEED A NEW SERVICE"
                }
                this.activity?.findViewById<ImageView>(R.id.ivHelp)?.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimaryDark
                    ), PorterDuff.Mode.SRC_IN
                )
                this.activity?.findViewById<AppCompatTextView>(R.id.tvHelp)
                    ?.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                this.activity?.findViewById<ImageView>(R.id.ivMySubscriptions)?.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.blue_grey
                    ), PorterDuff.Mode.SRC_IN
                )
                this.activity?.findViewById<AppCompatTextView>(R.id.tvMySubscriptions)
                    ?.setTextColor(resources.getColor(R.color.twilightBlue_text))
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    // show filter on Bottom
    private fun showBottomFilter() {
        try {
            // Passes filterData so the sheet can reopen with the last applied key, value and
            // label. This fragment is passed as the apply callback.
            val filter = BottomFilterNewAmcUtilization.newInstance(filterData, this@AMCFragment)
            filter.show(childFragmentManager, "BottomFilterNewAmcUtilization")
        }catch (e:Exception){
             e.printStackTrace()
        }
    }
    // filter data for amc data
    private fun setFilterDataAmcUtilization() {
        try {
            // Styles the chip group with a white theme, gray tag background, no border and a bold
            // font before the default chip is added.
            requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla)
                .setTheme(Color.WHITE)
            requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla)
                .setTagBackgroundResource(R.drawable.bg_gray_ractangle)
            requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla)
                .setBorderWidth(0f)
            requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla)
                .setBorderColor(
                    resources.getColor(R.color.white_color)
                )
            val typeface: Typeface? =
                ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)
            requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla)
                .setTagTypeface(
                    typeface
                )
            // Adds the default "All Vehicles" chip at index 0 and clears the saved filter in
            // filterData. Both callers remove all tags first, so the group then holds a single
            // chip, which onApply replaces.
            addChipToGroup("All Vehicles", 0)
            filterData.putString("savedKey", "")
            filterData.putString("savedValue", "")
            filterData.putString("savedVehTxt", "All Vehicles")
        } catch (e: Exception) {
        }
    }
    // add chip to group
    private fun addChipToGroup(value: String, pos: Int) {
        // Inserts the label at the given index. A failure is swallowed and leaves the chips
        // unchanged.
        try {
            requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla)
                .addTag(value, pos)
        } catch (e: Exception) {
        }
    }
    //click
    private fun clickarrow(horizontalLayoutManagaer: LinearLayoutManager) {
        // The left arrow scrolls one tab back from the first visible one, so first visible 3
        // scrolls to 2. At position 0, or at -1 when nothing is visible, it scrolls to 0.
        requireView().findViewById<AppCompatImageView>(R.id.arrow1).setOnClickListener {
            try {
                val firstVisibleItemPosition = horizontalLayoutManagaer.findFirstVisibleItemPosition()
                if (firstVisibleItemPosition > 0) {
                    requireView().findViewById<RecyclerView>(R.id.rvType).smoothScrollToPosition(firstVisibleItemPosition - 1)
                } else {
                    requireView().findViewById<RecyclerView>(R.id.rvType).smoothScrollToPosition(
                        0
                    )
                }
            } catch (e: java.lang.Exception) {
            }
        }
        // The right arrow scrolls to the tab after the last visible one, so last visible 4 scrolls
        // to 5. With nothing visible, -1 + 1 gives 0.
        requireView().findViewById<AppCompatImageView>(R.id.arrow2).setOnClickListener {
            try {
                requireView().findViewById<RecyclerView>(R.id.rvType).smoothScrollToPosition(
                    horizontalLayoutManagaer.findLastVisibleItemPosition() + 1
                )
            } catch (e: java.lang.Exception) {
            }
        }
    }

    // Show Different AMC data as per AMC Status and Utilization Status
    private fun callAmcLayouts()
    {
        try {
            // Initial mode shows the AMC list and its app bar and hides the utilization layout.
            // The paging, type and status fields are reset and "All" is saved before the
            // first-page request.
            requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewAmcStatus).visibility =
                View.VISIBLE
            requireView().findViewById<AppBarLayout>(R.id.app_bar).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.amcUtilizationLayout).visibility = View.GONE
            isApiCallFirstTime = true
            pageNo = 0
            pageSize = 10
            alertType = "AMC"
            status = "All"
            filterStatus = "All"
            mPref?.putString(MyConstants.FILTER_STATUS_AMC, filterStatus)
            requireView().findViewById<TextView>(R.id.tvFilterAMC).text = filterStatus
            chkSelectAllAmc?.isChecked = false
            getCommercialAMCData()

            val toggle = requireView().findViewById<AppCompatToggleButton>(R.id.toggleWR_EOSR)


            // Checked shows the AMC list and reloads it from page 0. Unchecked shows the
            // utilization view, clears its lists and filter chips, and fetches the utilization
            // data again.
            toggle.setOnCheckedChangeListener { _, isChecked ->
                try {
                    if (isChecked) {

                        requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewAmcStatus).visibility =
                            View.VISIBLE
                        requireView().findViewById<AppBarLayout>(R.id.app_bar).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.amcUtilizationLayout).visibility = View.GONE
                        isApiCallFirstTime = true
                        pageNo = 0
                        pageSize = 10
                        alertType = "AMC"
                        status = "All"
                        filterStatus = "All"
                        mPref?.putString(MyConstants.FILTER_STATUS_AMC, filterStatus)
                        requireView().findViewById<TextView>(R.id.tvFilterAMC).text = filterStatus
                        chkSelectAllAmc?.isChecked = false
                        getCommercialAMCData()
                        // Clears the utilization state after the list reload, so the next switch
                        // to that view starts from All with no filter.
                        resetValue()
                    } else {
                        // The same reset as resetValue, done inline before the view switch and the
                        // fetch.
                        currentCatPos = -1
                        pos = currentCatPos
                        filterApplied=false
                        requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla)
                            .removeAllTags()
                        mainList = ArrayList()
                        goingFineList = ArrayList()
                        moreUsageList = ArrayList()
                        underUtilizedList = ArrayList()
                        overUtilizedList = ArrayList()
                        expiringSoonList = ArrayList()
                        allList = ArrayList()
                        vehicleType = "1"
                        searchValue = ""
                        setFilterDataAmcUtilization()
                        requireView().findViewById<LinearLayout>(R.id.amcUtilizationLayout).visibility =
                            View.VISIBLE
                        requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewAmcStatus).visibility =
                            View.GONE
                        requireView().findViewById<AppBarLayout>(R.id.app_bar).visibility = View.GONE
                        // Progress is hidden in the utilization response callbacks.
                        ProgressDialogUtils.getInstance().showProgress(requireContext(), false)
                        apiToGetAMCUtilizationData()
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            // Filters the current utilization category on each change of the VIN search box.
            requireView().findViewById<EditText>(R.id.searchByVINEditText)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        arg0: CharSequence?,
                        arg1: Int,
                        arg2: Int,
                        arg3: Int
                    ) {
                    }

                    override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                        seachFilter(cs.toString())
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    // search filter
    internal fun seachFilter(sFilter: String) {
        try {
            // Picks the list of the selected category, then keeps rows whose category, regNo or
            // chassisNo contains the text, ignoring case. Null fields never match. An empty string
            // matches any row with at least one of those fields non-null, which restores the whole
            // category.
            val applyFilterList = when (pos){

                0 -> goingFineList
                1 -> moreUsageList
                2 -> underUtilizedList
                3 -> overUtilizedList
                4 -> expiringSoonList
                else -> allList
            }
            val tempFilterList = ArrayList(applyFilterList.filter { item ->
                item.category?.contains(sFilter, true) == true
                        ||
                        item.regNo?.contains(sFilter, true) == true
                        || item.chassisNo?.contains(sFilter, true) == true

            })

            // On an empty result the adapter is not refreshed. The recycler is hidden instead and
            // still holds the previous rows.
            if (tempFilterList.isNotEmpty()) {
                adapterSubUtilization?.refreshData(tempFilterList)
            }
            if (tempFilterList.isEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.rvAmcUtilization).visibility = View.GONE
            }
            else {
                requireView().findViewById<RecyclerView>(R.id.rvAmcUtilization).visibility = View.VISIBLE
            }
            // The number is wrapped in a black font tag and rendered by Html.fromHtml. Sizes 0 and
            // 1 use the singular: 1 gives "Showing all 1 Vehicle" and 3 gives "Showing all 3
            // Vehicles".
            val textCount = getColoredSpanned(tempFilterList.size.toString(), "#000000")
            if (tempFilterList.size > 1)
                requireView().findViewById<TextView>(R.id.tvVehicleCount).text =
                    Html.fromHtml("Showing all " + textCount + " " + "Vehicles")
            else {
                requireView().findViewById<TextView>(R.id.tvVehicleCount).text =
                    Html.fromHtml("Showing all " + textCount + " " + "Vehicle")
            }


        } catch (e: Exception) {
        }

    }
    // get Comma Seperated Reg Number
    private fun getCommaSeperatedRegNo(){
        // Collects the checked rows for renewal. Registration numbers are prepended, so checked
        // rows A, B, C in list order give "C, B, A, " with a trailing separator. selectedRegNo
        // ends as the last checked row. selectedRegNoForRenew is the first checked row, or the
        // first row of the list when none is checked. The shared renew list is cleared first so it holds only
        // this click's selection. When alertList is empty nothing is collected, and
        // selectedRegNoForRenew keeps its last value.
        try {
            commaSeperatedRegNo = ""
            if (alertList.size > 0) {
                EicherLiveFragment.vehicleRenewList.clear()
                val sizeList = alertList.size
                selectedRegNoForRenew = (alertList.firstOrNull { it.isSelected } ?: alertList[0]).regNo.toString()
                for (i in 0 until sizeList) {
                    if (alertList[i].isSelected) {
                        selectedRegNo = alertList[i].regNo.toString()
                        commaSeperatedRegNo = alertList[i].regNo + ", " + commaSeperatedRegNo
                        // Each entry keeps the chassis number, registration, AMC expiry date and
                        // active tel count of a checked row, added in list order.
                        EicherLiveFragment.vehicleRenewList.add(
                            VehicleRenewList(
                                alertList[i].chassisNo,
                                alertList[i].regNo,
                                alertList[i].amcExpiryDate,
                                alertList[i].totalActiveTelCount
                            )
                        )
                    }
                }
            }
        }catch (e:Exception){

        }
    }
    // filter data
    fun filterData(regNo: String) {
        // Matches registration numbers lowercased with the default locale and builds a new adapter
        // over the matches on every call. Rows with a null regNo are left out. With an empty
        // alertList nothing changes except unticking select-all.
        if (alertList.size > 0) {
            filterAlertList = ArrayList()
            if (alertList.size > 0) {
                for (i in 0 until alertList.size) {
                    var addlist = (alertList[i].regNo != null && alertList[i].regNo?.lowercase(
                        Locale.getDefault()
                    )!!.contains(
                        regNo.lowercase(
                            Locale.getDefault()
                        )
                    ))
                    if (addlist) {
                        filterAlertList.add(alertList[i])
                    }
                }
            }
            if (filterAlertList.size > 0) {
                requireView().findViewById<RecyclerView>(R.id.recyclerAMCList).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvNoAMC).visibility = View.GONE

                // Row clicks recount the selection across alertList through checkItemChecked. The
                // filtered rows are the same objects, so a tick made here is counted there.
                amcAdapter = AMCAdapter(countvalue,requireContext(), filterAlertList, object : AMCAdapter.AMCInterface {
                    override fun onPositionClicked(pos: Int) {
                        // Renew replaces Disable only with amcEditAccessSub. Checked rows without
                        // that access leave both buttons as they were, and no checked rows shows
                        // Disable.
                        if (checkItemChecked()) {
                            if (MyConstants.amcEditAccessSub){
                                requireView().findViewById<Button>(R.id.btn_renew).visibility = View.VISIBLE
                                requireView().findViewById<Button>(R.id.btn_disable).visibility = View.GONE
                            }

                        } else {
                            requireView().findViewById<Button>(R.id.btn_renew).visibility = View.GONE
                            requireView().findViewById<Button>(R.id.btn_disable).visibility = View.VISIBLE
                        }
                    }
                }, object : AMCAdapter.Onchecked {
                    // Select-all reports from the adapter are not handled here. The fragment's own
                    // checkbox drives select-all through selectAllClick.
                    override fun oncheckedallitem(selectAll: Boolean) {
                    }
                })
                requireView().findViewById<RecyclerView>(R.id.recyclerAMCList).adapter = amcAdapter

            } else {
                requireView().findViewById<TextView>(R.id.tvNoAMC).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recyclerAMCList).visibility = View.GONE
            }
        }
        // Each search change unticks select-all, even when alertList is empty.
        chkSelectAllAmc?.isChecked = false
    }

    //################## Get Commercial AMC Data  //
    private fun getCommercialAMCData() {
        // Requests one page for pageNo and pageSize with alertType and the status derived below.
        // All handling of the result happens in the callback, so the fields read there may have
        // changed since the request was built.
        try {
            // A first-page request starts from a new empty alertList; later pages are appended to
            // it. The adapter keeps the list it was last given until refreshData runs or a new
            // adapter replaces it.
            if (isApiCallFirstTime) alertList = ArrayList()
            // A filterStatus equal to the localized all string is sent as "All". Any other label,
            // such as the localized active text written by the status sheet, is sent as it stands.
            status = if (filterStatus == context?.getString(R.string.all)) {
                "All"
            } else {
                filterStatus
            }
            val requestData = PojoCommercial.Request.RequestData(alertType, status, pageNo.toString(), pageSize.toString())
            val request = PojoCommercial.Request(requestData)

            val pojoCommercial = PojoCommercial(request)

            // If the fleet client is null, the call is null, nothing is sent and no callback runs.
            val call = ApiClient.apiClientFleet?.create(ApiInterface::class.java)
                ?.GetCommericalAMC(deviceId, token, "API_KEY_PLACEHOLDER", pojoCommercial)

            call?.enqueue(object : Callback<ResponseAMC> {
                override fun onResponse(
                    call: Call<ResponseAMC>,
                    response: Response<ResponseAMC>
                ) {
                    // Cleared first so that a later scroll can ask for the next page even if the
                    // handling below throws.
                    isLoadingPage = false
                    try {
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (response.isSuccessful) {
                            // Only a body with status true is read. A null body or a false status
                            // falls to the branches below.
                            if (response.body() != null && response.body()?.status == true) {
                                if (response.body()?.responseObject != null) {
                                    if (response.body()?.responseObject?.alerts != null) {
                                        // The server's page count replaces the estimate from
                                        // onViewCreated.
                                        response.body()?.responseObject?.totalPageSize?.let {
                                            totalPageCount = it.toInt()
                                        }
                                        response.body()?.responseObject?.size?.let {
                                            totalPageDisplay += it.toInt()
                                        }
                                        // An empty page shows the no-AMC message only when nothing
                                        // is loaded and this is page 0. An empty later page leaves
                                        // the list as it is.
                                        if (response.body()?.responseObject?.alerts?.isEmpty() == true) {
                                            if (alertList.size == 0 && pageNo == 0) {
                                                requireView().findViewById<TextView>(R.id.tvNoAMC).visibility =
                                                    View.VISIBLE
                                                requireView().findViewById<RecyclerView>(R.id.recyclerAMCList).visibility =
                                                    View.GONE
                                            }
                                        } else {

                                            // First page: the response replaces alertList, and
                                            // paging is enabled when the server reports more than
                                            // one page. setRecyclerScrollListener then builds a
                                            // fresh adapter and scroll listener.
                                            if (isApiCallFirstTime) {
                                                isApiCallFirstTime = false
                                                lastloadpageSize =
                                                    response.body()?.responseObject?.alerts?.size
                                                        ?: 0
                                                alertList =
                                                    response.body()?.responseObject?.alerts as ArrayList<Alert>
                                                alertList =
                                                    response.body()?.responseObject?.alerts as ArrayList<Alert>
                                                isPaginate = totalPageCount > 1

                                                // Kotlin's sortBy is stable and puts null keys
                                                // first. Next Due Date sorts amcExpiryDate
                                                // descending, so the largest value comes first.
                                                if (stringSort == "Model") {
                                                    alertList.sortBy { it.model }

                                                } else if (stringSort == "AMC Status") {
                                                    alertList.sortBy { it.amcStatus }

                                                } else if (stringSort == "Next Due Date") {
                                                    val formatter = DateTimeFormatter.ofPattern("yyyy-mm-dd'T'hh:mm:ss.ZZZ+00:00")
                                                    alertList.sortByDescending { it.amcExpiryDate }
                                                }
                                                setRecyclerScrollListener()
                                            } else {
                                                // Later page: each non-null alert takes the current
                                                // select-all state, so a ticked select-all extends
                                                // to rows that arrive afterwards.
                                                if (response.body()?.responseObject?.alerts != null) {
                                                    lastloadpageSize = response.body()?.responseObject?.alerts?.size ?: 0

                                                    val newAlerts = response.body()?.responseObject?.alerts
                                                    if (newAlerts != null) {
                                                        for (alertvalue in newAlerts) {
                                                            if (alertvalue != null) {
                                                                alertvalue.isSelected =
                                                                    chkSelectAllAmc?.isChecked == true
                                                                alertList.add(alertvalue)
                                                            }
                                                        }
                                                    }
                                                }
                                                // With select-all on, the count shows the size of
                                                // the whole list after the append; with 20 rows it
                                                // shows 20 followed by the selected text.
                                                if (chkSelectAllAmc?.isChecked == true) {
                                                    requireView().findViewById<TextView>(R.id.tvSelectedAMC).text =
                                                        alertList.size.toString() + " " + resources.getString(R.string.selected)
                                                }

                                                //sorting

                                                if (stringSort == "Model") {
                                                    alertList.sortBy { it.model }

                                                } else if (stringSort == "AMC Status") {
                                                    alertList.sortBy { it.amcStatus }

                                                } else if (stringSort == "Next Due Date") {
                                                    alertList.sortByDescending { it.amcExpiryDate }
                                                }
                                                // The whole list was re-sorted after the append, so
                                                // new rows mix with earlier ones instead of staying
                                                // at the end. The existing adapter gets the grown
                                                // list; no new adapter or scroll listener is created
                                                // for later pages.
                                                amcAdapter?.refreshData(alertList)

                                            }

                                        }
                                    }
                                }
                            } else if (response.code() == 401) {
                                activity?.let { it1 ->
                                    mPref?.let {
                                        CommonMethods.dialogtokenPopup(
                                            it1, it, getString(R.string.invalid_session_expired_people_login_again)
                                        )
                                    }
                                }
                            } else if (pageNo == 0 && requireView().findViewById<TextView>(R.id.tvNoAMC) != null && requireView().findViewById<RecyclerView>(R.id.recyclerAMCList) != null) {
                                requireView().findViewById<TextView>(R.id.tvNoAMC).visibility =
                                    View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.recyclerAMCList).visibility =
                                    View.GONE
                            }
                        } else {
                            // HTTP 401 opens the session-expired dialog. Other error codes show a
                            // message only for page 0, so a failing later page is silent.
                            if (response.code() == 401) {
                                activity?.let { it1 ->
                                    mPref?.let {
                                        CommonMethods.dialogtokenPopup(
                                            it1, it, getString(R.string.invalid_session_expired_people_login_again)
                                        )
                                    }
                                }
                            } else if (pageNo == 0) {
                                openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                // On a network failure, clears the loading flag and shows the throwable's message
                // when it has one and the fragment is still attached.
                override fun onFailure(call: Call<ResponseAMC>, t: Throwable) {
                    isLoadingPage = false
                    activity?.let { act ->
                        t.message?.let { CommonMethods.openToastMessagePopup(act, it) }
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Applies the select-all checkbox to every row of alertList when the AMC search box is empty,
     * and to every row of filterAlertList otherwise. It then refreshes the adapter, the buttons
     * and the count. Ticked with rows shows Renew with amcEditAccessSub or Disable without it,
     * plus the row count as selected. Unticked shows Disable and 0 selected.
     */
    private fun  selectAllClick(){
        try {
            val isSearchEmpty = requireView().findViewById<EditText>(R.id.etAmcSearch).text.toString() == ""
            if (isSearchEmpty) {
                // With an empty alertList and no search text nothing changes, not even the count.
                if (alertList.size > 0) {
                    for (alert in alertList) {
                        alert.isSelected = chkSelectAllAmc?.isChecked == true
                    }
                    requireView().findViewById<RecyclerView>(R.id.recyclerAMCList).adapter?.notifyDataSetChanged()
                    if (chkSelectAllAmc?.isChecked == true && alertList.size > 0) {
                        if (MyConstants.amcEditAccessSub){
                            requireView().findViewById<Button>(R.id.btn_renew).visibility =
                                View.VISIBLE
                            requireView().findViewById<Button>(R.id.btn_disable).visibility =
                                View.GONE
                        }else {
                            requireView().findViewById<Button>(R.id.btn_disable).visibility =
                                View.VISIBLE
                        }
                        requireView().findViewById<TextView>(R.id.tvSelectedAMC).text =
                            alertList.size.toString() + " " + resources.getString(R.string.selected)
                    } else {
                        requireView().findViewById<Button>(R.id.btn_disable).visibility =
                            View.VISIBLE
                        requireView().findViewById<Button>(R.id.btn_renew).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tvSelectedAMC).text =
                            "0" + " " + resources.getString(R.string.selected)
                    }
                }
            } else {
                // Filtered rows are the same objects as those in alertList, so ticking them here
                // also marks them for getCommaSeperatedRegNo.
                if (filterAlertList.size > 0) {
                    for (alert in filterAlertList) {
                        alert.isSelected = chkSelectAllAmc?.isChecked == true
                    }
                    requireView().findViewById<RecyclerView>(R.id.recyclerAMCList).adapter?.notifyDataSetChanged()
                    if (chkSelectAllAmc?.isChecked == true && filterAlertList.size > 0) {
                        if (MyConstants.amcEditAccessSub){
                            requireView().findViewById<Button>(R.id.btn_renew).visibility =
                                View.VISIBLE
                            requireView().findViewById<Button>(R.id.btn_disable).visibility =
                                View.GONE
                        }else {
                            requireView().findViewById<Button>(R.id.btn_disable).visibility =
                                View.VISIBLE
                        }
                        requireView().findViewById<TextView>(R.id.tvSelectedAMC).text =
                            filterAlertList.size.toString() + " " + resources.getString(R.string.selected)

                    } else {
                        requireView().findViewById<Button>(R.id.btn_disable).visibility =
                            View.VISIBLE
                        requireView().findViewById<Button>(R.id.btn_renew).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tvSelectedAMC).text =
                            "0" + " " + resources.getString(R.string.selected)
                    }
                } else {
                    // An empty filtered list shows 0 selected and Disable, whatever the checkbox
                    // state.
                    requireView().findViewById<TextView>(R.id.tvSelectedAMC).text = "0" + " " + resources.getString(R.string.selected)
                    requireView().findViewById<Button>(R.id.btn_disable).visibility = View.VISIBLE
                    requireView().findViewById<Button>(R.id.btn_renew).visibility = View.GONE
                }
            }
        }
        catch (e:Exception){

        }

    }

    /**
     * Counts ticked rows in alertList, ticks select-all only when all rows are ticked, writes the
     * count and returns whether any row is ticked. For 10 rows with 3 ticked, the box is unticked,
     * the text reads 3 selected and the result is true. An empty list returns false and changes
     * nothing.
     */
    fun checkItemChecked(): Boolean {
        var isChecked = false
        if (alertList.size > 0) {
            val checkedCount = alertList.count { it.isSelected }

            chkSelectAllAmc?.isChecked = checkedCount == alertList.size
            requireView().findViewById<TextView>(R.id.tvSelectedAMC).text =
                checkedCount.toString() + ' ' + resources.getString(R.string.selected)
            isChecked = checkedCount != 0

        }
        return isChecked
    }



    // filter stuff
    @SuppressLint("SetTextI18n")
    private fun showDialogOne() {
        // Opens the AMC filter sheet, whose rows open the date, status and sort sub-sheets. The
        // status sub-sheet saves its choice into filterStatus. Apply here then reloads page 0 with
        // that choice, and Reset restores All and reloads.
        try {
            val picker = BottomSheetDialog(requireContext())
            picker.setContentView(R.layout.filter_bottomsheet)

            val datefilterTextView =
                picker.findViewById<LinearLayout>(R.id.datefilter)
            val amcfilter =
                picker.findViewById<LinearLayout>(R.id.amcstatusfilter)
            val sortbyfilter =
                picker.findViewById<LinearLayout>(R.id.sortby)
            val tvReset = picker.findViewById<TextView>(R.id.tvAMCReset)
            val amcstatus = picker.findViewById<RelativeLayout>(R.id.linear2)
            val tvAmcStatus = picker.findViewById<TextView>(R.id.tvAmcStatus)
            val btnApplyButton = picker.findViewById<Button>(R.id.btnApply)
            tvAmcStatus?.text = filterStatus


            datefilterTextView?.setOnClickListener {
                showdatefilterdialog()
            }
            amcstatus?.setOnClickListener {
                // The sheet itself is passed so that the sub-sheet's reset can close both.
                showamcfilterdialog(tvAmcStatus, picker)
            }
            sortbyfilter?.setOnClickListener {
                showsortbydialog()
            }
            tvReset?.setOnClickListener {
                isApiCallFirstTime = true
                pageNo = 0
                pageSize = 10
                alertType = "AMC"
                status = "All"
                filterStatus = "All"
                mPref?.putString(MyConstants.FILTER_STATUS_AMC, filterStatus)
                requireView().findViewById<TextView>(R.id.tvFilterAMC).text = filterStatus
                chkSelectAllAmc?.isChecked = false
                getCommercialAMCData()
                picker.dismiss()

            }
            // filterStatus is not changed here; the request uses whatever the status sub-sheet
            // last saved.
            btnApplyButton?.setOnClickListener {
                isApiCallFirstTime = true
                pageNo = 0
                pageSize = 10
                alertType = "AMC"
                requireView().findViewById<TextView>(R.id.tvFilterAMC).text = filterStatus
                chkSelectAllAmc?.isChecked = false
                getCommercialAMCData()
                picker.dismiss()
            }

            // Back or an outside tap cancels the sheet; dismiss() from Apply and Reset does not
            // run this. It restores filterStatus from the label on screen, dropping a status
            // chosen in the sub-sheet but not applied, and saves it.
            picker.setOnCancelListener {
                filterStatus = requireView().findViewById<TextView>(R.id.tvFilterAMC).text.toString()
                mPref?.putString(MyConstants.FILTER_STATUS_AMC, filterStatus)
                requireView().findViewById<TextView>(R.id.tvFilterAMC).text = requireView().findViewById<TextView>(R.id.tvFilterAMC).text.toString()
            }
            picker.show()
        }catch (e:Exception){

        }


    }

    /**
     * Date sub-sheet. The starting tick follows filterStatus matched against the all, active and
     * inactive strings, a row tap moves the single tick, and Back closes the sheet.
     */
    private fun showdatefilterdialog() {
        try {
            val picker = BottomSheetDialog(requireContext())
            picker.setContentView(R.layout.date_filter_bottomsheet)
            val backbtn = picker.findViewById<LinearLayout>(R.id.backbtn1)
            val tick1 = picker.findViewById<ImageView>(R.id.tick1)
            val tick2 = picker.findViewById<ImageView>(R.id.tick2)
            val tick3 = picker.findViewById<ImageView>(R.id.tick3)
            val alldate = picker.findViewById<RelativeLayout>(R.id.alldate)
            val nextfifteendays = picker.findViewById<RelativeLayout>(R.id.nextfifteendays)
            val fourtyfivedays = picker.findViewById<RelativeLayout>(R.id.fourtyfivedays)
            if (filterStatus == context?.getString(R.string.all)) {
                tick1?.visibility = View.VISIBLE
                tick2?.visibility = View.INVISIBLE
                tick3?.visibility = View.INVISIBLE
            } else if (filterStatus == context?.getString(R.string.active)) {
                tick2?.visibility = View.VISIBLE
                tick1?.visibility = View.INVISIBLE
                tick3?.visibility = View.INVISIBLE
            } else if (filterStatus == context?.getString(R.string.inactive)) {
                tick3?.visibility = View.VISIBLE
                tick2?.visibility = View.INVISIBLE
                tick1?.visibility = View.INVISIBLE
            }


            alldate?.setOnClickListener {
                tick1?.visibility = View.VISIBLE
                tick2?.visibility = View.INVISIBLE
                tick3?.visibility = View.INVISIBLE
            }

            nextfifteendays?.setOnClickListener {
                tick2?.visibility = View.VISIBLE
                tick1?.visibility = View.INVISIBLE
                tick3?.visibility = View.INVISIBLE
            }
            fourtyfivedays?.setOnClickListener {
                tick3?.visibility = View.VISIBLE
                tick2?.visibility = View.INVISIBLE
                tick1?.visibility = View.INVISIBLE
            }
            backbtn?.setOnClickListener {
                picker.dismiss()
            }
            picker.show()
        } catch (e: Exception) {
        }

    }

    /**
     * Status sub-sheet. The tick starts from filterStatus and row taps move it. The confirm button
     * writes the ticked status into status, filterStatus, preferences and the parent sheet's label
     * without fetching. dialog2 is the parent sheet, which reset closes together with this one.
     */
    private fun showamcfilterdialog(tvAmcStatus: TextView?, dialog2: Dialog) {
        try {
            val picker = BottomSheetDialog(requireContext())
            picker.setContentView(R.layout.amc_filter_bottomsheet)
            val backbtn2 = picker.findViewById<LinearLayout>(R.id.backbtn2)
            val tick1 = picker.findViewById<ImageView>(R.id.tick1)
            val tick2 = picker.findViewById<ImageView>(R.id.tick2)
            val tick3 = picker.findViewById<ImageView>(R.id.tick3)
            val all = picker.findViewById<RelativeLayout>(R.id.all)
            val active = picker.findViewById<RelativeLayout>(R.id.active)
            val amcstatuskk = picker.findViewById<Button>(R.id.amcstatuskk)
            val inactive = picker.findViewById<RelativeLayout>(R.id.inactive)
            val tvAMCReset2 = picker.findViewById<TextView>(R.id.tvAMCReset2)
            // If filterStatus matches none of the three strings, no tick visibility is set here
            // and the layout's own defaults show.
            if (filterStatus == context?.getString(R.string.all)) {
                tick1?.visibility = View.VISIBLE
                tick2?.visibility = View.INVISIBLE
                tick3?.visibility = View.INVISIBLE
            } else if (filterStatus == context?.getString(R.string.active)) {
                tick2?.visibility = View.VISIBLE
                tick1?.visibility = View.INVISIBLE
                tick3?.visibility = View.INVISIBLE
            } else if (filterStatus == context?.getString(R.string.inactive)) {
                tick3?.visibility = View.VISIBLE
                tick2?.visibility = View.INVISIBLE
                tick1?.visibility = View.INVISIBLE
            }
            all?.setOnClickListener {
                tick1?.visibility = View.VISIBLE
                tick2?.visibility = View.INVISIBLE
                tick3?.visibility = View.INVISIBLE
            }

            active?.setOnClickListener {
                tick2?.visibility = View.VISIBLE
                tick1?.visibility = View.INVISIBLE
                tick3?.visibility = View.INVISIBLE
            }
            inactive?.setOnClickListener {
                tick3?.visibility = View.VISIBLE
                tick1?.visibility = View.INVISIBLE
                tick2?.visibility = View.INVISIBLE
            }
            backbtn2?.setOnClickListener {
                picker.dismiss()
            }
            // Reset restores All, saves it, reloads from page 0 and closes both sheets.
            tvAMCReset2?.setOnClickListener {
                isApiCallFirstTime = true
                pageNo = 0
                pageSize = 10
                alertType = "AMC"
                status = "All"
                filterStatus = context?.getString(R.string.all).toString()
                mPref?.putString(MyConstants.FILTER_STATUS_AMC, filterStatus)
                requireView().findViewById<TextView>(R.id.tvFilterAMC).text = filterStatus
                getCommercialAMCData()
                picker.dismiss()
                dialog2.dismiss()

            }

            // The status set in this handler is recomputed from filterStatus by the next
            // getCommercialAMCData call.
            amcstatuskk?.setOnClickListener {
                if (tick1 != null && tick1.visibility == View.VISIBLE) {
                    status = "All"
                    tvAmcStatus?.text = context?.getString(R.string.all)
                    filterStatus = context?.getString(R.string.all).toString()
                    mPref?.putString(MyConstants.FILTER_STATUS_AMC, filterStatus)
                } else if (tick2 != null && tick2.visibility == View.VISIBLE) {
                    status = "Active"

                    tvAmcStatus?.text = context?.getString(R.string.active)


                    filterStatus = context?.getString(R.string.active).toString()
                    mPref?.putString(MyConstants.FILTER_STATUS_AMC, filterStatus)
                } else if (tick3 != null && tick3.visibility == View.VISIBLE) {
                    status = "InActive"

                    filterStatus = context?.getString(R.string.inactive).toString()
                    mPref?.putString(MyConstants.FILTER_STATUS_AMC, filterStatus)
                    tvAmcStatus?.text = context?.getString(R.string.inactive)

                }else {
                    // No visible tick falls back to All.
                    status = "All"
                    filterStatus = "All"
                    mPref?.putString(MyConstants.FILTER_STATUS_AMC, filterStatus)
                    tvAmcStatus?.text = context?.getString(R.string.all)
                }
                picker.dismiss()
            }


            picker.show()
        }catch (e:Exception){

        }

    }

    /**
     * Sort sub-sheet. A row tap shows its tick and hides the other two, and Back closes the sheet.
     */
    private fun showsortbydialog() {
            try {
                val picker = BottomSheetDialog(requireContext())
                picker.setContentView(R.layout.sort_by_dialogue)
                val backbtn3 = picker.findViewById<LinearLayout>(R.id.backbtn3)
                val tick1 = picker.findViewById<ImageView>(R.id.tick1)
                val tick2 = picker.findViewById<ImageView>(R.id.tick2)
                val tick3 = picker.findViewById<ImageView>(R.id.tick3)
                val modelsortby = picker.findViewById<RelativeLayout>(R.id.modelsortby)
                val amcstatussortby = picker.findViewById<RelativeLayout>(R.id.amcstatus)
                val nextduedatesortby = picker.findViewById<RelativeLayout>(R.id.nextduedate)
                modelsortby?.setOnClickListener {
                    tick1?.visibility = View.VISIBLE
                    tick2?.visibility = View.GONE
                    tick3?.visibility = View.GONE
                }

                amcstatussortby?.setOnClickListener {
                    tick2?.visibility = View.VISIBLE
                    tick1?.visibility = View.GONE
                    tick3?.visibility = View.GONE
                }
                nextduedatesortby?.setOnClickListener {

                    tick3?.visibility = View.VISIBLE
                    tick2?.visibility = View.GONE
                    tick1?.visibility = View.GONE
                }
                backbtn3?.setOnClickListener {
                    picker.dismiss()
                }
                picker.show()
            }catch (e:Exception){

            }

    }

    /**
     * Shows the message in a full-screen dialog with a transparent background. It cannot be
     * cancelled by Back or an outside tap, so only the go-back text closes it. The secondary text
     * line is hidden.
     */
    fun openToastMessagePopup(message: String) {
        try{
            val dialog = Dialog(requireContext())

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val tvMsg_txt = dialog.findViewById<AppCompatTextView>(R.id.txt1)
            tvMsg_txt.visibility = View.GONE
            val tvMsg = dialog.findViewById<AppCompatTextView>(R.id.txt)
            tvMsg.text = message
            val tvDismiss = dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
            tvDismiss.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }catch (e:Exception){

        }

    }

    /**
     * Installs the bottom-of-scroll pagination listener, replacing any earlier one. It then binds
     * a new AMCAdapter over alertList, shows the list and hides the empty message.
     */
    fun setRecyclerScrollListener() {
      try {
          val scrollView: NestedScrollView? = requireView().findViewById(R.id.nestedScrollViewAmcStatus)
          if (scrollView != null)
              addScrollListener(scrollView, ViewTreeObserver.OnScrollChangedListener {
                  if (requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewAmcStatus) != null) {
                      val view: View? = requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewAmcStatus)
                          ?.getChildAt((requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewAmcStatus)?.childCount
                              ?: 0) - 1)
                      // diff is the last child's bottom minus the scroll view's height plus its
                      // scroll offset. 0 means the end is reached; for example bottom 2400, height
                      // 1600 and scrollY 800 give 0.
                      val diff: Int? = view?.bottom?.minus(
                          ((requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewAmcStatus)?.height
                              ?: 0) + (requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewAmcStatus)?.scrollY
                              ?: 0))
                      )

                      if (diff != null) {
                          // Pages only while more pages exist, no page is in flight and the AMC
                          // search box is empty.
                          if (diff == 0 && isPaginate && !isLoadingPage) {
                              if (requireView().findViewById<EditText>(R.id.etAmcSearch) != null) {
                                  val searchText = requireView().findViewById<EditText>(R.id.etAmcSearch).text
                                  if (searchText.isEmpty()) {
                                      // pageNo goes up before the check. Once it equals
                                      // totalPageCount, isPaginate is cleared and later scrolls
                                      // stop here. The request also needs the previous page to
                                      // have held more than 9 alerts, so a short page ends
                                      // loading.
                                      pageNo += 1
                                      if (pageNo == totalPageCount) {
                                          isPaginate = false
                                      }
                                      if (lastloadpageSize > 9) {
                                          isLoadingPage = true
                                          getCommercialAMCData() // this next page number to be sent to server for next page
                                      }

                                  }
                              }
                          }
                      }
                  }
              })
          if (requireView().findViewById<RecyclerView>(R.id.recyclerAMCList) != null) {
              requireView().findViewById<TextView>(R.id.tvNoAMC).visibility = View.GONE
              requireView().findViewById<RecyclerView>(R.id.recyclerAMCList).visibility = View.VISIBLE
              // Same row-click handling as in filterData: Renew with amcEditAccessSub when any row
              // is ticked, and Disable when none are.
              amcAdapter = AMCAdapter(countvalue,requireContext(),
                  alertList,
                  object : AMCAdapter.AMCInterface {
                      override fun onPositionClicked(pos: Int) {
                          if (checkItemChecked()) {
                              if (MyConstants.amcEditAccessSub){
                                  requireView().findViewById<Button>(R.id.btn_renew).visibility = View.VISIBLE
                                  requireView().findViewById<Button>(R.id.btn_disable).visibility = View.GONE
                              }
                          }
                          else {
                              requireView().findViewById<Button>(R.id.btn_renew).visibility = View.GONE
                              requireView().findViewById<Button>(R.id.btn_disable).visibility = View.VISIBLE
                          }
                      }
                  },
                  object : AMCAdapter.Onchecked {
                      override fun oncheckedallitem(selectAll: Boolean) {
                      }
                  }
              )
              requireView().findViewById<RecyclerView>(R.id.recyclerAMCList).adapter = amcAdapter
          }
      }catch (e:Exception){}
    }

    /**
     * The listener is removed before super.onDestroyView, while the view and its observer still
     * exist for the fallback in removeScrollListener.
     */
    override fun onDestroyView() {
        removeScrollListener()
        super.onDestroyView()
    }

    /**
     * Removes any earlier listener so only one stays registered, and keeps the observer it was
     * added to.
     */
    private fun addScrollListener(scrollView: NestedScrollView, listener: ViewTreeObserver.OnScrollChangedListener) {
        removeScrollListener()
        scrollObserver = scrollView.viewTreeObserver
        scrollListener = listener
        scrollObserver?.addOnScrollChangedListener(listener)
    }

    private fun removeScrollListener() {
        val listener = scrollListener
        // A ViewTreeObserver stops being alive when the view tree replaces it, and removing a
        // listener from a dead one throws IllegalStateException. The stored observer is therefore
        // used only while alive, otherwise the view's current one. The fields are cleared either
        // way.
        val observer = scrollObserver?.takeIf { it.isAlive } ?: view?.viewTreeObserver
        if (listener != null && observer != null && observer.isAlive) observer.removeOnScrollChangedListener(listener)
        scrollObserver = null
        scrollListener = null
    }

    //############## Tool Utilization Section #########
    internal fun setCategoryListAdapter(
            mainList: ArrayList<ResponseAMCUtilization.ResponseObject.AmcUtilizationResponse.AmcDetail>?,
            mList: ArrayList<ModelAMCUtilization>
        ) {
        // Sets the count label from mList and binds a new sub-category adapter over mList. With no
        // category selected (-1), the adapter is refreshed to allList, the label is recounted from
        // it and the All tab is highlighted. Otherwise the All tab is drawn unselected.
        try {
            val textCount = getColoredSpanned(mList.size.toString(), "#000000")
            if (mList.size > 1)
                requireView().findViewById<TextView>(R.id.tvVehicleCount).text =
                    Html.fromHtml("Showing all " + textCount + " " + "Vehicles")
            else {
                requireView().findViewById<TextView>(R.id.tvVehicleCount).text =
                    Html.fromHtml("Showing all " + textCount + " " + "Vehicle")
            }
            adapterSubUtilization = AdapterAMCSubCategoryUtilisation(requireContext(),mainList,mList,countvalue)
            requireView().findViewById<RecyclerView>(R.id.rvAmcUtilization).adapter = adapterSubUtilization
            if (currentCatPos == -1) {
                adapterSubUtilization?.refreshData(allList)
                requireView().findViewById<RelativeLayout>(R.id.rlAllLayout).setBackgroundResource(R.drawable.rectgrey)
                requireView().findViewById<AppCompatImageView>(R.id.imgBackAll).setImageResource(R.drawable.rectamcall)


                val textCount = getColoredSpanned(allList.size.toString(), "#000000")
                if (allList.size > 1)
                    requireView().findViewById<TextView>(R.id.tvVehicleCount).text =
                        Html.fromHtml("Showing all " + textCount + " " + "Vehicles")
                else {
                    requireView().findViewById<TextView>(R.id.tvVehicleCount).text =
                        Html.fromHtml("Showing all " + textCount + " " + "Vehicle")
                }

            } else {
                requireView().findViewById<AppCompatImageView>(R.id.imgBackAll)
                    .setImageResource(R.drawable.rectwhitedownamc)
                requireView().findViewById<RelativeLayout>(R.id.rlAllLayout)
                    .setBackgroundResource(R.drawable.rectwhiteamc)
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Wraps text in an HTML font tag for Html.fromHtml, so ("5", "#000000") gives <font
     * color=#000000>5</font>.
     */
    private fun getColoredSpanned(text: String, color: String): String {
        return "<font color=$color>$text</font>"
    }
    /**
     * Rebuilds the six utilization lists from mainList and shows the All count. It then binds the
     * category tab adapter with those lists and the current selection, and shows allList through
     * setCategoryListAdapter.
     */
    internal fun setAdapter(mainList: ArrayList<ResponseAMCUtilization.ResponseObject.AmcUtilizationResponse.AmcDetail>) {
        try {

            goingFineList = ArrayList()
            moreUsageList = ArrayList()
            underUtilizedList = ArrayList()
            overUtilizedList = ArrayList()
            expiringSoonList = ArrayList()
            allList = ArrayList()
            for (i in mainList.indices) {
                // A null or empty odometer is shown as "-".
                val odo = if (mainList[i].currentOdometer.isNullOrEmpty()) {
                    "-"
                } else {
                    mainList[i].currentOdometer.toString()
                }
                val listAll = ArrayList<ModelAMCUtilization>()
                listAll.add(
                    ModelAMCUtilization(

                        mainList[i].utilizationStatus, mainList[i].regNo,
                        mainList[i].dayDiff, mainList[i].chassis, mainList[i].product,
                        mainList[i].annualMilageKms,
                        mainList[i].startMilage, mainList[i].amcExpiredOnKms,
                        odo,
                        mainList[i].tenure
                    )
                )
                allList.addAll(listAll)
            }
            for (i in mainList.indices) {
                val odo = if (mainList[i].currentOdometer.isNullOrEmpty()) {
                    "-"
                } else {
                    mainList[i].currentOdometer.toString()
                }
                // Status texts must match exactly; a row with any other status stays only in
                // allList.
                when (mainList[i].utilizationStatus) {
                    "Going Alright" -> {
                        goingFineList.add(
                            ModelAMCUtilization(
                                mainList[i].utilizationStatus, mainList[i].regNo,
                                mainList[i].dayDiff, mainList[i].chassis, mainList[i].product,
                                mainList[i].annualMilageKms,
                                mainList[i].startMilage, mainList[i].amcExpiredOnKms,
                                odo,
                                mainList[i].tenure
                            )
                        )
                    }
                    "More Usage Required" -> {
                        moreUsageList.add(
                            ModelAMCUtilization(
                                mainList[i].utilizationStatus, mainList[i].regNo,
                                mainList[i].dayDiff, mainList[i].chassis, mainList[i].product,
                                mainList[i].annualMilageKms,
                                mainList[i].startMilage, mainList[i].amcExpiredOnKms,
                                odo,
                                mainList[i].tenure
                            )
                        )
                    }
                    "Under Utilized" -> {
                        underUtilizedList.add(
                            ModelAMCUtilization(
                                mainList[i].utilizationStatus, mainList[i].regNo,
                                mainList[i].dayDiff, mainList[i].chassis, mainList[i].product,
                                mainList[i].annualMilageKms,
                                mainList[i].startMilage, mainList[i].amcExpiredOnKms,
                                odo,
                                mainList[i].tenure
                            )
                        )
                    }
                    "Over Utilized" -> {
                        overUtilizedList.add(
                            ModelAMCUtilization(
                                mainList[i].utilizationStatus, mainList[i].regNo,
                                mainList[i].dayDiff, mainList[i].chassis, mainList[i].product,
                                mainList[i].annualMilageKms,
                                mainList[i].startMilage, mainList[i].amcExpiredOnKms,
                                odo,
                                mainList[i].tenure
                            )
                        )
                    }
                    "Expiring Soon" -> {
                        expiringSoonList.add(
                            ModelAMCUtilization(
                                mainList[i].utilizationStatus, mainList[i].regNo,
                                mainList[i].dayDiff, mainList[i].chassis, mainList[i].product,
                                mainList[i].annualMilageKms,
                                mainList[i].startMilage, mainList[i].amcExpiredOnKms,
                                odo,
                                mainList[i].tenure
                            )
                        )
                    }

                }
            }

            val countAll = allList.size.toString()
            // Counts under 10 get a leading zero: 0 gives "00", 7 gives "07", and 12 stays "12".
            if (allList.size in 0..9)
                requireView().findViewById<AppCompatTextView>(R.id.tvCountAll).text = "0$countAll"
            else {
                requireView().findViewById<AppCompatTextView>(R.id.tvCountAll).text = countAll
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvCountAll)
                .setTextColor(Color.parseColor("#1D1C1C"))
            requireView().findViewById<AppCompatTextView>(R.id.tvTypeAll).text =
                resources.getString(R.string.all)
            // This fragment is passed as the click callback, along with currentCatPos, pos and
            // filterApplied as the current tab state.
            adapterUtilization = AdapterAMCAllUtilisation(
                    requireContext(),
                    mainList,
                    this,
                    goingFineList,
                    overUtilizedList,
                    underUtilizedList,
                    moreUsageList,
                    expiringSoonList,
                    allList,
                    currentCatPos,
                    pos,
                    filterApplied
                )

            requireView().findViewById<RecyclerView>(R.id.rvType).adapter = adapterUtilization
            setCategoryListAdapter(mainList, allList)

        } catch (e: Exception) {
        }
    }
    /**
     * Fetches utilization rows for searchValue and vehicleType and hands a non-empty result to
     * setAdapter. An empty or missing list changes no view, so the previous rows stay. A 401 opens
     * the session-expired dialog, and other failures just hide the progress.
     */
    private fun apiToGetAMCUtilizationData() {
        try {
            // Emptied before the request so mainList holds no earlier rows while the request runs.
            mainList = ArrayList()
            val requestData = AmcUtilizationRequest.Request.RequestData(
                false,
                searchValue, vehicleType, "All"
            )
            val request = AmcUtilizationRequest.Request(requestData)
            val amcUtilizationRequest = AmcUtilizationRequest(request)
            val call = ApiClient.apiClientSecure?.create(ApiInterface::class.java)?.getAMCutilizationData(
                    deviceId,
                    token,
                    "API_KEY_PLACEHOLDER",
                    amcUtilizationRequest
                )
            call?.enqueue(object : Callback<ResponseAMCUtilization> {
                override fun onResponse(
                    call: Call<ResponseAMCUtilization>,
                    response: Response<ResponseAMCUtilization>
                ) {
                    try {
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (response.isSuccessful) {
                            if (response.body() != null) {
                                if (response.body()?.responseObject != null) {
                                    if (response.body()?.responseObject?.amcUtilizationResponse != null) {
                                        if (response.body()?.responseObject?.amcUtilizationResponse?.amcDetails!= null) {
                                            // The !! is guarded by the null check on the line
                                            // above.
                                            if (response.body()?.responseObject?.amcUtilizationResponse?.amcDetails!!.size > 0) {

                                                requireView().findViewById<TextView>(R.id.tvNoData)?.visibility =
                                                    View.GONE
                                                requireView().findViewById<RecyclerView>(R.id.rvAmcUtilization)?.visibility =
                                                    View.VISIBLE
                                                mainList = response.body()?.responseObject?.amcUtilizationResponse?.amcDetails as ArrayList<ResponseAMCUtilization.ResponseObject.AmcUtilizationResponse.AmcDetail>
                                                setAdapter(mainList)
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(requireActivity(),
                                    SharedPreferenceUtils(requireContext()),
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )

                            }
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }

                override fun onFailure(call: Call<ResponseAMCUtilization>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })

        } catch (e: java.lang.Exception) {
        }
    }
    //################### Apply Filter ##########

    override fun onApply(vehicleTxt: String, key: String, value: String) {
            // Receives the utilization filter choice. It stores the choice in filterData, maps the
            // key to vehicleType and searchValue, replaces the first chip and refetches. An empty
            // key resets to All Vehicles through resetValue.
            try {
                searchValue = ""
                vehicleType = ""
                UiUtil.hideKeyboard(requireActivity())
                filterData.clear()
                filterData.putInt("currentTab", 0)
                filterData.putString("savedKey", key)
                filterData.putString("savedValue", value)
                filterData.putString("savedVehTxt", vehicleTxt)

                // On the empty-key path, resetValue rewrites the saved key, value and label in
                // filterData, so the bundle ends with its reset values instead of those put just
                // above.
                if(key == ""){
                    resetValue()
                }else {
                    filterApplied = true

                    // Model sends the vehicle label as the search value, while Vehicle, Pilot,
                    // Group and SubGroup send value. An unmatched key leaves both type and value
                    // empty.
                    when (key) {
                        "Vehicle" -> {
                            vehicleType = "2"
                            searchValue = value
                        }
                        "Model" -> {
                            vehicleType = "3"
                            searchValue = vehicleTxt
                        }
                        "Pilot" -> {
                            vehicleType = "4"
                            searchValue = value
                        }
                        "Group", "SubGroup" -> {
                            vehicleType = "5"
                            searchValue = value
                        }
                    }
                }

                val jsonObject = JSONObject()
                jsonObject.put("searchKey", key)

                // A value with a hyphen shows the part before the first hyphen as the chip, so
                // "X-12" gives chip X. Otherwise the chip shows vehicleTxt. Chip 0 is removed
                // first, so one label remains.
                if (value.contains("-", true)) {
                    val xxx = value.split("-")
                    jsonObject.put("searchValue", xxx[1])
                    requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla)
                        .removeTag(0)
                    addChipToGroup(xxx[0], 0)
                } else {

                    requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla)
                        .removeTag(0)
                    addChipToGroup(vehicleTxt, 0)
                    jsonObject.put("searchValue", value)
                }

                // Progress is hidden in the utilization callbacks.
                ProgressDialogUtils.getInstance().showProgress(requireContext(), false)
                apiToGetAMCUtilizationData()
            } catch (e: Exception) {
            }

    }


    /**
     * Called by the category adapter on a tab click. It stores the tab index in pos, which
     * seachFilter reads, and the category in currentCatPos. It then redraws the All tab state,
     * shows mList and scrolls the tabs to the clicked one.
     */
    override fun onPositionClicked(
        position: Int,
        mainList: ArrayList<ResponseAMCUtilization.ResponseObject.AmcUtilizationResponse.AmcDetail>,
        mList: ArrayList<ModelAMCUtilization>,
        selectClick: Boolean,
        currentCat: Int
    ) {
        try {
            allTabClick = position == 0
            pos = position
            currentCatPos = currentCat
            statusTxt = selectClick
            if (currentCat == -1) {
                requireView().findViewById<RelativeLayout>(R.id.rlAllLayout)
                    .setBackgroundResource(R.drawable.rectgrey)
                requireView().findViewById<AppCompatImageView>(R.id.imgBackAll)
                    .setImageResource(R.drawable.rectamcall)
            } else {
                requireView().findViewById<AppCompatImageView>(R.id.imgBackAll)
                    .setImageResource(R.drawable.rectwhitedownamc)
                requireView().findViewById<RelativeLayout>(R.id.rlAllLayout)
                    .setBackgroundResource(R.drawable.rectwhiteamc)
            }
            setCategoryListAdapter(mainList, mList)
            // Negative positions skip the scroll.
            if (position >= 0)
                requireView().findViewById<RecyclerView>(R.id.rvType).smoothScrollToPosition(
                    position
                )

        } catch (e: Exception) {
        }
    }

    /**
     * Returns the utilization view to its unfiltered state, with All selected, a single All
     * Vehicles chip and type "1", without starting a fetch.
     */
    private fun resetValue(){
        try {
            currentCatPos = -1
            pos = currentCatPos
            filterApplied=false
            requireView().findViewById<TagContainerLayout>(R.id.filter_chip_group_vla)
                .removeAllTags()
            mainList = ArrayList()
            goingFineList = ArrayList()
            moreUsageList = ArrayList()
            underUtilizedList = ArrayList()
            overUtilizedList = ArrayList()
            expiringSoonList = ArrayList()
            allList = ArrayList()
            vehicleType = "1"
            searchValue = ""
            setFilterDataAmcUtilization()
        }catch (e:Exception){}
    }



}
