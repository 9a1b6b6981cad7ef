/*
 * Shows renewal alerts in a searchable, type-filtered, sortable and paginated list, getting all
 * data and sending all requests through the hosting UserAlertsActivity. On creation, initView
 * fills the type spinner from the activity's subtype response, then manageView copies the
 * activity's first alert response into allAlertList and passes it to setList, which rebuilds the
 * adapter, the end-of-scroll listener and the search watcher. A spinner change or reaching the
 * list end builds alertSubType, sortBy and sortingOrder parameters and calls
 * prepareDataForServerExclAll with the current page. afterAppendApiCall takes a response, updates
 * totalPageCount, and either replaces allAlertList and calls setList or appends a page and
 * refreshes the adapter. Deletes, single or all, pass ids to the activity after a confirmation
 * dialog.
 */
package `in`.here.volvo.android.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.utils.AppConstants
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.userAlerts.activity.UserAlertsActivity
import `in`.here.volvo.android.userAlerts.adapter.UserAlertRenewalRcAdapter
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem
import `in`.here.volvo.android.userAlerts.model.usr_alerts.UserAlertsResp
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The unchecked casts of activity to UserAlertsActivity throw ClassCastException under any other
 * host; only those in initView's own body sit inside a catch.
 */
class RenewalsAlertFragment : Fragment() {

    var response: UserAlertsResp? = null
    var typeList = ArrayList<String>()
    var adapter: UserAlertRenewalRcAdapter? = null
    var isPaginate = false

    var alertList: List<AlertsItem>? = null
    /**
     * Alerts currently held for display: replaced on a fresh query, extended by each appended
     * page, and read by the delete-all button when it is clicked.
     */
    var allAlertList: MutableList<AlertsItem>? = mutableListOf()

    /**
     * Zero-based index of the last page requested; spinner changes reset it to 0 and each
     * end-of-scroll event adds 1 before requesting.
     */
    var currentPagecount = 0
    /**
     * Set only by afterAppendApiCall from the response; while it keeps its starting value 1,
     * setList attaches no pagination listener.
     */
    var totalPageCount = 1
    var capsize = 20
    var startIndex = 0
    var endIndex = 0
    var isReset = false
    /**
     * setList detaches the previous instance before creating a new one, so at most one is attached
     * to the RecyclerView.
     */
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null

    companion object {

        @JvmStatic
        fun newInstance(
        ) = RenewalsAlertFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_renewals_alert_swipe, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so requireView() in initView finds the inflated layout.
        initView()
    }

    /**
     * The two flags choose between appending a page and replacing the list; the count labels are
     * set from the resulting list in both cases.
     */
    fun afterAppendApiCall(response: UserAlertsResp, isAddAll: Boolean, isSetNewData: Boolean) {
        // A null responseObject or totalPage throws NullPointerException here, before the list or
        // labels change.
        totalPageCount = response.responseObject?.totalPage!!
        if (isAddAll && !isSetNewData) {
            allAlertList!!.addAll((response.responseObject!!).alerts!!)
            recyclerViewScrollListener?.let {
                // Pages are zero-based, so with totalPage 3 a current page of 1 keeps the listener
                // enabled for page 2, while page 2 disables it.
                if (currentPagecount < (totalPageCount - 1)) {
                    it.enableScrollListener()
                } else {
                    it.disableScrollListener()
                }
            }
        } else {
            // Any other flag pair drops the held alerts and takes the response's alerts as the
            // whole list.
            if (allAlertList != null && allAlertList!!.isNotEmpty()) {
                allAlertList?.clear()
            }
            allAlertList = response.responseObject!!.alerts
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text =
            allAlertList!!.size.toString() + " " + resources.getString(R.string.alerts)
                .toString().lowercase()
        requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text =
            allAlertList!!.size.toString() + " " + resources.getString(R.string.alerts)
                .toString().lowercase()
        // setList builds a new adapter and scroll listener; refreshData hands the existing adapter
        // the grown list.
        if (isSetNewData) setList(allAlertList!!) else adapter!!.refreshData(allAlertList)
    }

    /**
     * Empties the held list, sets both labels to a 0 count and empties the adapter; any exception,
     * such as from a null adapter before setList has run or a missing view, is ignored.
     */
    fun clearList() {
        try {
            allAlertList!!.clear()
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text =
                allAlertList!!.size.toString() + " " + resources.getString(R.string.alerts)
                    .toString().lowercase()
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text =
                allAlertList!!.size.toString() + " " + resources.getString(R.string.alerts)
                    .toString().lowercase()
            adapter!!.removeAllData()
        } catch (_: Exception) {

        }
    }

    /**
     * Configures the filter row, wires both spinners, and loads subtypes and the first response;
     * any exception in these steps falls through to the empty state in the catch.
     */
    private fun initView() {
        typeList.clear()
        // 'All' sits at index 0, selected at start; the request builders turn it into an empty
        // alertSubType.
        typeList.add("All")
        try {
            /*Service Renewals*/
            requireView().findViewById<LinearLayout>(R.id.llSearch).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDuration).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.llType).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llSort).visibility =
                View.VISIBLE
            requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).setItems(typeList)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert)
                .setItems(AppConstants.times.toMutableList())
            requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).selectItemByIndex(0)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).selectItemByIndex(0)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert)
                .lifecycleOwner = activity
            // Requests go out only once setList has created an adapter; page 0 with flags true,
            // true is the same pair that makes afterAppendApiCall replace the list and call
            // setList.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert)
                .setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    if (adapter != null) {
                        isReset = true
                        currentPagecount = 0
                        val params = JSONObject()
                        // 'All' is matched ignoring case and sent as an empty alertSubType; any
                        // other choice is sent as the spinner's text.
                        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).text.toString().equals("all", true)) {
                            params.put("alertSubType", "")
                        } else {
                            params.put("alertSubType", requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).text)
                        }
                        // sortBy comes from the sort spinner's text through AppHelperMethod, and
                        // the order is always desc.
                        params.put("sortBy", AppHelperMethod.getAlertSortValueForApi(requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).text.toString(), false))
                        params.put("sortingOrder", "desc")
                        (activity as UserAlertsActivity).prepareDataForServerExclAll(
                            AppConstants.TAB_RENEWAL, currentPagecount, true, true, params
                        )
                    }
                }

            requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert)
                .lifecycleOwner = activity
            // Built from both spinners' current text, like the sort listener, so changing one
            // keeps the other's choice in the request.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert)
                .setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    if (adapter != null) {
                        isReset = true
                        currentPagecount = 0
                        val params = JSONObject()
                        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).text.toString().equals("all", true)) {
                            params.put("alertSubType", "")
                        } else {
                            params.put("alertSubType", requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).text)
                        }
                        params.put("sortBy", AppHelperMethod.getAlertSortValueForApi(requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).text.toString(), false))
                        params.put("sortingOrder", "desc")
                        (activity as UserAlertsActivity).prepareDataForServerExclAll(
                            AppConstants.TAB_RENEWAL, currentPagecount, true, true, params
                        )
                        System.out.println("##### AL-1")
                    }
                }

            // A touch outside either open popup dismisses it.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert)
                .setOnSpinnerOutsideTouchListener { _, _ ->
                    requireView().findViewById<PowerSpinnerView>(
                        R.id.spnrSortAlert
                    ).dismiss()
                }
            requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert)
                .setOnSpinnerOutsideTouchListener { _, _ ->
                    requireView().findViewById<PowerSpinnerView>(
                        R.id.spnrTypeAlert
                    ).dismiss()
                }

            // If the activity has no subtype response or list, the !! throws and the catch shows a
            // 0 count and the no-data view instead of any alerts.
            val subtypeResp = (activity as UserAlertsActivity).getSubtypeResp()
            for (subType in subtypeResp?.responseObject?.alertSubTypeList!!) {
                typeList.add(subType!!)
            }
            // Set again so the spinner shows the subtypes appended after its first setItems.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert)
                .setItems(typeList)
            response = (activity as UserAlertsActivity).getResp()
            manageView()
        } catch (ed: Exception) {
            // Empty state used when any setup step above fails.
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text =
                "0 " + resources.getString(R.string.alerts).toString().lowercase()
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text =
                "0 " + resources.getString(R.string.alerts).toString().lowercase()
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertRenewals).visibility =
                View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
        }
    }

    /**
     * Any null in response, responseObject or alerts throws and is swallowed, leaving the list
     * unset and the delete-all button without a listener.
     */
    private fun manageView() {
        try {
            // toMutableList makes a new list, so appending pages later does not change the stored
            // response.
            allAlertList = response!!.responseObject!!.alerts!!.toMutableList()
            setList(allAlertList!!)
            requireView().findViewById<AppCompatTextView>(R.id.actionDelAllAlert)
                .setOnClickListener {
                    // Ids are gathered at click time, so they include every page appended since.
                    var idJArr = JSONArray()
                    // A null or empty allAlertList gives an empty id array, and the dialog is
                    // still shown.
                    if (allAlertList != null && allAlertList?.isNotEmpty() == true) {
                        for (i in 0 until allAlertList!!.size) {
                            val item = allAlertList!![i]
                            idJArr.put(item?.id)
                        }
                    }
                    alertDeleteDialog(AppConstants.TAB_RENEWAL, idJArr, true, null)
                }

        } catch (ed: Exception) {
        }
    }

    /**
     * Rebuilds the adapter and pagination listener for list, or shows the no-data view when it is
     * empty.
     */
    private fun setList(list: MutableList<AlertsItem>) {
        // An empty list hides the count row along with the RecyclerView; no adapter or listener is
        // created.
        if (list.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertRenewals).visibility =
                View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text =
                list.size.toString() + " " + resources.getString(R.string.alerts)
                    .toString()
                    .lowercase()
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text =
                list.size.toString() + " " + resources.getString(R.string.alerts)
                    .toString().lowercase()
            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertRenewals).visibility =
                View.VISIBLE
            // Detaching the old listener first stops each rebuild from adding another one that
            // would request pages too.
            recyclerViewScrollListener?.let {
                requireView().findViewById<RecyclerView>(R.id.rcViewAlertRenewals)
                    .removeOnScrollListener(it)
            }
            recyclerViewScrollListener =
                object : RecyclerViewScrollListener() {
                    // Moves to the next page and requests it with the current spinner values and
                    // the flags true, false, the pair that makes afterAppendApiCall append.
                    override fun onEndOfScrollReached(recyclerView: RecyclerView) {
                        isReset = false
                        currentPagecount++
                        recyclerViewScrollListener!!.disableScrollListener()
                        val params = JSONObject()
                        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).text.toString().equals("all", true)) {
                            params.put("alertSubType", "")
                        } else {
                            params.put("alertSubType", requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).text)
                        }
                        params.put("sortBy", AppHelperMethod.getAlertSortValueForApi(requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).text.toString(), false))
                        params.put("sortingOrder", "desc")
                        (activity as UserAlertsActivity).prepareDataForServerExclAll(
                            AppConstants.TAB_RENEWAL, currentPagecount, true, false, params
                        )
                    }

                }
            // The adapter is given list itself; tapping a row opens the delete dialog for that
            // alert's single id.
            adapter = UserAlertRenewalRcAdapter(context, list,
                object : UserAlertRenewalRcAdapter.UserAlertRenewalInterface {
                    override fun renewalClick(item: AlertsItem, position: Int) {
                        alertDeleteDialog(
                            AppConstants.TAB_RENEWAL,
                            JSONArray().put(item?.id!!),
                            true,
                            item
                        )
                    }
                }
            )

            //adding pagination listener
            if (totalPageCount > 1) {
                // Added only when more than one page exists; see totalPageCount.
                requireView().findViewById<RecyclerView>(R.id.rcViewAlertRenewals)
                    .addOnScrollListener(recyclerViewScrollListener!!)
            }
            // Reapplying the search box text keeps an existing query in effect after the adapter
            // is rebuilt.
            adapter!!.getFilter().filter(
                requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString()
                    .trim().lowercase()
            )
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertRenewals).adapter = adapter
            adapter!!.notifyDataSetChanged()
            Handler().postDelayed({
            }, 200L)
        }
        // Added whether or not list was empty; it filters only once an adapter exists.
        requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Filtering runs for any text. Clearing the field filters with the empty
                    // text.
                    if (adapter != null)
                        adapter!!.getFilter().filter(
                            requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString()
                                .trim().lowercase()
                        )
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
    }

    /**
     * Keeps the response's alerts whose regNo contains sFilter, ignoring case, leaving out those
     * with a null regNo, sorts them newest first and shows up to currentPagecount × 20 of them.
     */
    private fun seachFilter(sFilter: String) {
        val allAlertList = response!!.responseObject!!.alerts!!
        var filterList: List<AlertsItem> = allAlertList.filter {
            val regNo = it!!.regNo
            regNo != null && regNo.contains(sFilter, true)
        }
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.ENGLISH)
        filterList = filterList.sortedWith(SeachFilterComparator(simpleDateFormat))
        // With currentPagecount 2 and 45 matches, num1 is 40 and num2 is ceil(2.25) = 3; since 2
        // <= 3 the first 40 are kept, while a page count above num2 keeps them all.
        val num1 = currentPagecount * 20
        val num2 = Math.ceil(filterList.size / 20.0)
        if (currentPagecount <= num2.toInt()) {
            filterList = filterList.take(num1)
        }
        adapter!!.refreshData(filterList)
        // The labels are set 200 ms later from the adapter's itemCount rather than from
        // filterList.
        Handler().postDelayed({
            if (adapter != null) {
                requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text =
                    adapter!!.itemCount.toString() + " " + resources.getString(R.string.alerts)
                        .toString().lowercase()
                requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text =
                    adapter!!.itemCount.toString() + " " + resources.getString(R.string.alerts)
                        .toString().lowercase()
            }
        }, 200)
    }

    /**
     * OK hands the ids to the activity for deletion. Cancel with isAddedBack refreshes the adapter
     * from allAlertList before closing.
     */
    private fun alertDeleteDialog(
        alertType: String,
        idJArr: JSONArray,
        isAddedBack: Boolean,
        item: AlertsItem?
    ) {
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setMessage(resources.getString(R.string.are_you_sure_want_to_delete_alert))
        // OK changes neither allAlertList nor the adapter here; the activity gets only the alert
        // type and ids.
        alertDialog.setPositiveButton(resources.getString(R.string.tvok)) { dialog, _ ->
            (activity as UserAlertsActivity).prepareDataToDelAlerts(alertType, idJArr)
        }
        alertDialog.setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ ->
            if (isAddedBack) {
                adapter?.refreshData(allAlertList)
            }
            dialog.dismiss()
        }
        alertDialog.show()
    }
}
