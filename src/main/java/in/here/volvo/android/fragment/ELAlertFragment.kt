/*
 * Shows the TAB_EL alerts in a RecyclerView, starting from the response the hosting
 * UserAlertsActivity already holds and loading further pages through that activity. Reaching the
 * end of the list, or picking a type or sort in the spinners, builds a JSONObject of filters and
 * calls prepareDataForServerExclAll with currentPagecount. afterAppendApiCall takes a later
 * response and either appends it to allAlertList or replaces the list with it. The search field
 * only filters the current adapter. Both delete actions go through one confirmation dialog that
 * passes alert ids to the activity. allAlertList is the shared state read by the count labels, the
 * adapter and the delete-all button.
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
import `in`.here.volvo.android.userAlerts.adapter.AlertELRcAdapter
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem
import `in`.here.volvo.android.userAlerts.model.usr_alerts.UserAlertsResp
import `in`.here.volvo.android.utils.RecyclerViewScrollListener

import java.text.SimpleDateFormat
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

class ELAlertFragment : Fragment(){

    /**
     * Set from the activity in initView, and read again only by seachFilter.
     */
    var response: UserAlertsResp? = null
    var adapter: AlertELRcAdapter? = null
    var alertList = ArrayList<AlertsItem>()
    /**
     * Holds the alerts loaded so far across pages; every reader below unwraps it with !! or
     * orEmpty.
     */
    var allAlertList: MutableList<AlertsItem>? = mutableListOf()
    /**
     * The page count reported by the server; paging stays enabled only while currentPagecount <
     * totalPageCount - 1.
     */
    var totalPageCount = 1
    /**
     * Zero-based page index sent to the activity; either spinner resets it to 0, and each
     * end-of-scroll adds one.
     */
    var currentPagecount =  0
    var startIndex =  0
    var endIndex = 0
    var capsize: Int = 20
    var isPaginate = false
    var isReset = false
    /**
     * Kept so setList can detach the previous listener before attaching a new one;
     * afterAppendApiCall also enables or disables it.
     */
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    /**
     * Held so setList can detach the earlier watcher first, leaving only one watcher on the search
     * field.
     */
    private var searchTextWatcher: TextWatcher? = null

    companion object {
        @JvmStatic
        fun newInstance() = ELAlertFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_el_alert_swipe, container, false)
    }

    /**
     * initView runs here because it needs requireView() and a hosting UserAlertsActivity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    /**
     * isAddAll without isSetNewData appends the page and decides whether paging continues; any
     * other combination replaces allAlertList with the response's alerts. isSetNewData then
     * rebuilds the adapter and listeners through setList; otherwise the existing adapter is only
     * refreshed.
     */
    fun afterAppendApiCall(response: UserAlertsResp, isAddAll: Boolean, isSetNewData: Boolean) {
        totalPageCount = response.responseObject?.totalPage!!
        if (isAddAll && !isSetNewData) {
            allAlertList!!.addAll(response.responseObject!!.alerts)
            recyclerViewScrollListener?.let {
                // Example: with totalPageCount 3, after page 1 the check 1 < 2 keeps paging on;
                // after page 2 the check 2 < 2 fails and paging is turned off.
                if(currentPagecount < totalPageCount-1) {
                    it.enableScrollListener()
                } else {
                    it.disableScrollListener()
                }
            }
        } else {
            // Replaces rather than appends: the old list is emptied first, and then the field
            // points at the response's list.
            if (allAlertList != null) {
                if(allAlertList?.size!! > 0) {
                    allAlertList?.clear()
                }
            }
            // From here allAlertList is the response's own list, so later appends also grow that
            // list.
            allAlertList = response.responseObject!!.alerts
        }

        // Both labels show the total loaded, not the number the search filter leaves visible.
        requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "${allAlertList!!.size} ${resources.getString(R.string.alerts).toString().toLowerCase()}"
        requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "${allAlertList!!.size} ${resources.getString(R.string.alerts).toString().toLowerCase()}"

        // setList creates a new adapter and re-applies the search text; refreshData keeps the
        // current adapter.
        if (isSetNewData) {
            setList(allAlertList!!)
        } else {
            adapter!!.refreshData(allAlertList)
        }
    }

    /**
     * Empties the list, sets both labels to 0 and clears the adapter; any exception, such as no
     * view yet or a null adapter, is swallowed.
     */
    fun clearList() {
        try {
            allAlertList!!.clear()
        requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "${allAlertList!!.size} ${resources.getString(R.string.alerts).toString().toLowerCase()}"
        requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "${allAlertList!!.size} ${resources.getString(R.string.alerts).toString().toLowerCase()}"
        adapter!!.removeAllData()
        } catch (e: Exception) {}
    }

    /**
     * Shows the search, type and sort bars, fills the spinners, then takes the first page from the
     * activity's response. If any step throws, such as a missing response, both counts show 0 and
     * only the no-data text is visible.
     */
    private fun initView() {
        try {
            requireView().findViewById<LinearLayout>(R.id.llSearch).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDuration).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llSort).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llShowAlert1).visibility = View.GONE

            setSpinnerAdapter()

            // The cast needs the host to be a UserAlertsActivity; any other host throws and lands
            // in the catch.
            response = (activity as UserAlertsActivity).resp
            val alerts = response!!.responseObject!!.alerts
            totalPageCount = response!!.responseObject?.totalPage!!
            // toMutableList makes a copy, so later clear or addAll calls leave the activity's
            // response list alone.
            allAlertList = alerts!!.toMutableList()

            manageView()
        } catch (e: Exception) {
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "0 ${resources.getString(R.string.alerts).toString().toLowerCase()}"
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "0 ${resources.getString(R.string.alerts).toString().toLowerCase()}"
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertEL).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
        }
    }

    /**
     * Wires the delete-all button, then builds the list; the search watcher also calls it again
     * when the field is blank.
     */
    private fun manageView() {

        // The ids come from allAlertList. When it is empty, the dialog still opens with an empty
        // array.
        requireView().findViewById<AppCompatTextView>(R.id.actionDelAllAlert).setOnClickListener {
            val jarray = JSONArray()
            // The list is read at click time, so the ids cover every page loaded by then.
            val delList = allAlertList.orEmpty()
            if(delList.size > 0) {
                for (i in delList.indices) {
                    jarray.put(delList[i]?.id)
                }
            }
            alertDeleteDialog(AppConstants.TAB_EL, jarray, true, null)
        }

        setList(allAlertList!!)
    }

    /**
     * An empty list shows only the no-data text. Otherwise it sets the counts, replaces the scroll
     * listener and adapter, and re-applies the current search text. The search watcher is replaced
     * in both cases.
     */
    private fun setList(list: List<AlertsItem>) {
        if(list.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertEL).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.GONE
        } else {
            /*adjust the view visibility*/
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "${list.size} ${resources.getString(R.string.alerts).toString().toLowerCase()}"
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "${list.size} ${resources.getString(R.string.alerts).toString().toLowerCase()}"

            requireView().findViewById<RecyclerView>(R.id.rcViewAlertEL).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.VISIBLE

            // Removing the old listener first stops repeated setList calls from stacking listeners
            // that would each request a page.
            recyclerViewScrollListener?.let { requireView().findViewById<RecyclerView>(R.id.rcViewAlertEL).removeOnScrollListener(it) }
            recyclerViewScrollListener = object : RecyclerViewScrollListener() {
                override fun onEndOfScrollReached(view: RecyclerView) {
                    isReset = false
                    // The count goes up before the request, so the first end-of-scroll after page
                    // 0 asks for page 1.
                    currentPagecount++
                    recyclerViewScrollListener!!.disableScrollListener()

                    // request the next page with the current filters
                    val params = JSONObject()
                    // The "All" entry is sent as an empty alertSubType; any other choice sends the
                    // spinner text.
                    if (requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).text.toString().equals("all", true)) {
                        params.put("alertSubType", "")
                    } else {
                        params.put("alertSubType", requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).text)
                    }
                    // getAlertSortValueForApi turns the sort spinner label into the API value; the
                    // order sent is always desc.
                    params.put("sortBy", AppHelperMethod.getAlertSortValueForApi(requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).text.toString(), false))
                    params.put("sortingOrder", "desc")

                    (activity as UserAlertsActivity).prepareDataForServerExclAll(AppConstants.TAB_EL, currentPagecount, true, false, params)

                }
            }

            /*initializing adapter class*/
            adapter = AlertELRcAdapter(context, allAlertList, list, object : AlertELRcAdapter.AlertEicherLiveInterface {
                // Deleting one row sends an id array with one element and passes the item on to
                // the dialog.
                override fun eicherLiveClick(item: AlertsItem?, position: Int) {
                    alertDeleteDialog(AppConstants.TAB_EL, JSONArray().put(item?.id!!), true, item)
                }
            })
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertEL).addOnScrollListener(recyclerViewScrollListener!!)
            // Applying the current search text before attaching keeps a filter typed earlier in
            // effect on the new adapter.
            adapter!!.getFilter().filter(requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString().trim().toLowerCase())
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertEL).adapter = adapter
            adapter!!.notifyDataSetChanged()
        }

        // adding text change listener, replacing the one added by an earlier call
        searchTextWatcher?.let { requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            // Runs before each edit. If the field is blank at that moment, as when the first
            // character is about to be typed, manageView rebuilds the list from allAlertList.
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // currentPagecount is kept, as the pages loaded so far stay in the list
                if (TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString().trim())) {
                    manageView()
                }
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The query is trimmed and lowercased, so "  ABC " filters the same as "abc".
                val s1: CharSequence = requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString().trim().toLowerCase()
                if(adapter != null) {
                    // An empty query is passed on too, so clearing the field removes the filter.
                    adapter!!.getFilter().filter(s1)
                }
            }

            override fun afterTextChanged(p0: Editable?) {}
        }
        searchTextWatcher = watcher
        requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).addTextChangedListener(watcher)
    }

    /**
     * Filters the activity's first response to alerts whose regNo contains sFilter, ignoring case.
     * It sorts them newest first and shows up to currentPagecount * 20 of them.
     */
    private fun seachFilter(sFilter: String) {
        // filter and sort logics
        val list1 = response!!.responseObject!!.alerts!!
            .filter { it!!.regNo != null && it.regNo!!.contains(sFilter, true) }
            .sortedWith(
                AlertReportedOnDescComparator(SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.ENGLISH))
            )
        val lastValue = currentPagecount * 20
        // Example: 45 matches give ceil(45 / 20.0) = 3 pages.
        val maxPageSize = Math.ceil(list1.size / 20.0).toInt()//for eg, 10 / 5.toDouble() = 2

        // With currentPagecount 2 and 3 pages, 2 > 3 is false, so take(40) is used; with
        // currentPagecount 4 the whole list is shown.
        val list = if (currentPagecount > maxPageSize) {
            list1
        } else {
            list1.take(lastValue)
        }

        adapter!!.refreshData(list)

        // The labels are set 200 ms later on this thread's Handler and read adapter.itemCount, the
        // filtered count, instead of list.size.
        val handler = Handler()
        handler.postDelayed({
            if(adapter != null) {
                requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "${adapter!!.itemCount} ${resources.getString(R.string.alerts).toString().toLowerCase()}"
                requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "${adapter!!.itemCount} ${resources.getString(R.string.alerts).toString().toLowerCase()}"
            }
        }, 200)
    }
    
    /**
     * Fills the type spinner with AppConstants.types3, then replaces it with "All" plus the
     * activity's subtypes if they can be read; on any exception the first list stays. Selecting a
     * type or sort restarts paging at page 0 and requests data from the activity.
     */
    private fun setSpinnerAdapter() {
        requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).setItems(AppConstants.types3.toMutableList())
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).setItems(AppConstants.times.toMutableList())

        requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).selectItemByIndex(0)
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).selectItemByIndex(0)

        try {
            // "All" comes first, so index 0 selects it and the filter goes out as an empty
            // alertSubType.
            val setList = ArrayList<String>()
            setList.add("All")
            val respL = (activity as UserAlertsActivity).getSubtypeResp()
            val typeL = respL.responseObject?.alertSubTypeList
            if (respL != null) {
                (0 until typeL!!.size).forEach {
                    if(typeL != null) {
                        if (typeL.size > 0) {
                            setList.add("${typeL!![it]}")
                        }
                    }
                }
            }
            // distinct() drops a server subtype equal to an entry already present, such as a
            // second "All".
            requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).setItems(setList.distinct())
            requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).selectItemByIndex(0)
        } catch (e: Exception) {

        }
        // This ties the spinner popup to the activity's lifecycle.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).lifecycleOwner = activity
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).setOnSpinnerItemSelectedListener<String> {
                oldIndex, oldItem, newIndex, item ->

            isReset = true
            // A new sort restarts at page 0. The fourth argument below is true here, while the
            // scroll listener passes false.
            currentPagecount = 0

            val params = JSONObject()
            if (requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).text.toString().equals("all", true)) {
                params.put("alertSubType", "")
            } else {
                params.put("alertSubType", requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).text)
            }
            params.put("sortBy", AppHelperMethod.getAlertSortValueForApi(requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).text.toString(), false))
            params.put("sortingOrder", "desc")

            (activity as UserAlertsActivity).prepareDataForServerExclAll(AppConstants.TAB_EL, currentPagecount, true, true, params)
        }

        requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).lifecycleOwner = activity
        requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).setOnSpinnerItemSelectedListener<String> {
                oldIndex, oldItem, newIndex, item ->

            isReset = true
            // Same request as the sort spinner, built from both spinners' current text.
            currentPagecount = 0

            val params = JSONObject()
            if (requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).text.toString().equals("all", true)) {
                params.put("alertSubType", "")
            } else {
                params.put("alertSubType", requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).text)
            }
            params.put("sortBy", AppHelperMethod.getAlertSortValueForApi(requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).text.toString(), false))
            params.put("sortingOrder", "desc")

            (activity as UserAlertsActivity).prepareDataForServerExclAll(AppConstants.TAB_EL, currentPagecount, true, true, params)
        }

        // Touching outside the popup closes it without choosing an item.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).setOnSpinnerOutsideTouchListener { instance, _ ->
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).dismiss()
        }

        requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).setOnSpinnerOutsideTouchListener { instance, _ ->
            requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).dismiss()
        }
    }

    /**
     * OK only hands the ids to the activity and leaves the shown list alone. Cancel with
     * isAddedBack refreshes the adapter from allAlertList.
     */
    private fun alertDeleteDialog(alertType: String, idJArr: JSONArray, isAddedBack: Boolean, item: AlertsItem?) {
        // The dialog is built from the fragment's context and resources, so the fragment must
        // still be attached when a delete is tapped.
        AlertDialog.Builder(context)
            .setMessage(resources.getString(R.string.are_you_sure_want_to_delete_alert))
            .setPositiveButton(resources.getString(R.string.tvok)) { dialog, which ->
                (activity as UserAlertsActivity).prepareDataToDelAlerts(alertType, idJArr)
            }
            .setNegativeButton(resources.getString(R.string.cancel)) { dialog, which ->
                if(isAddedBack) {
                    if(adapter != null) {
                        adapter?.refreshData(allAlertList)
                    }
                }
                dialog.dismiss()
            }.show()
    }

}
