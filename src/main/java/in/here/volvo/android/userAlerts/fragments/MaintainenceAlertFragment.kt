/*
 * Shows the maintenance (uptime) alerts in a RecyclerView with a sort spinner, a search box and
 * paged loading, and lets the user delete one alert or every loaded alert after a confirmation
 * dialog. The first page comes from the host activity's resp through initView, manageView and
 * setList. Later requests go back to the activity through prepareDataForServerExclAll, and
 * afterAppendApiCall takes a response and either appends it or replaces the list.
 * currentPagecount, totalPageCount and allAlertList are shared state: the scroll listener and
 * spinner move the page index, afterAppendApiCall updates the total and the list, and the counters
 * and deletion read allAlertList.
 */
package `in`.here.volvo.android.userAlerts.fragments

import android.app.Activity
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
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.utils.AppConstants
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.userAlerts.activity.UserAlertsActivity
import `in`.here.volvo.android.userAlerts.adapter.UserAlertMaintainaceRcAdapter
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem
import `in`.here.volvo.android.userAlerts.model.usr_alerts.UserAlertsResp
import `in`.here.volvo.android.utils.RecyclerViewScrollListener

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.math.ceil

import org.json.JSONArray
import org.json.JSONObject

/**
 * Must be hosted by UserAlertsActivity: the initial data and every server call go through casts of
 * activity to that type, and those casts throw under any other host.
 */
class MaintainenceAlertFragment : Fragment() {

    /**
     * Set in onAttach only when the host is a UserAlertsActivity; the rest of the class casts
     * activity directly instead of reading this.
     */
    lateinit var m_activity: UserAlertsActivity
    /**
     * Null until setList gets a non-empty list. The spinner and search callbacks check for null,
     * but afterAppendApiCall's refresh path assumes it exists.
     */
    var adapter: UserAlertMaintainaceRcAdapter? = null
    /**
     * Initial response, read from the activity in initView; manageView throws on a null value, and
     * initView catches that to show the empty state.
     */
    var response: UserAlertsResp? = null
    /**
     * Copy of the first page's alerts, handed to the first adapter.
     */
    var alertList: MutableList<AlertsItem>? = null
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    lateinit var itemView: View
    lateinit var rcViewAlertMntnc: RecyclerView
    var startIndex = 0
    var endIndex = 0
    /**
     * Every alert loaded so far across pages; feeds the counters, the delete-all ids and the list
     * restored when a delete is cancelled.
     */
    var allAlertList: MutableList<AlertsItem>? = mutableListOf()
    var isReset: Boolean = false
    var isPaginate: Boolean = false
    var capsize = 20
    /**
     * Page count reported by the server; the scroll listener is attached only when it is above 1.
     */
    var totalPageCount = 1
    /**
     * Zero-based index of the last page requested: the spinner resets it to 0 and each
     * end-of-scroll adds 1.
     */
    var currentPagecount = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in itemView so that onActivityCreated can look up the RecyclerView.
        itemView =
            inflater.inflate(R.layout.fragment_maintainence_alert_swipe, container, false)
        return itemView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needs itemView from onCreateView; initView then reads the host's response, so this setup
        // waits until the activity exists.
        rcViewAlertMntnc = itemView.findViewById(R.id.rcViewAlertMntnc)
        requireView().findViewById<LinearLayout>(R.id.llDuration).visibility = View.GONE
        initView()
    }

    /**
     * With isAddAll true and isSetNewData false, the page is appended and paging is re-enabled
     * only while pages remain. Any other combination replaces allAlertList with the response's
     * list. isSetNewData then chooses between rebuilding through setList and refreshing the
     * current adapter.
     */
    fun afterAppendApiCall(
        response: UserAlertsResp,
        isAddAll: Boolean,
        isSetNewData: Boolean
    ) {
        // Throws if the response has no totalPage, before the list is touched.
        totalPageCount = response.responseObject?.totalPage!!
        if (isAddAll && !isSetNewData) {
            allAlertList!!.addAll(response.responseObject!!.alerts)
            recyclerViewScrollListener?.let {
                // Example: with totalPageCount 3 and currentPagecount 1, page 2 is still to come,
                // so scrolling is switched back on; at 2 it stays off. The listener was disabled
                // when the request was sent, so without this branch no later page would load.
                if (currentPagecount < totalPageCount - 1) {
                    it.enableScrollListener()

                } else {
                    it.disableScrollListener()
                }
            }
        } else {
            // The old list is emptied and the reference then points at the response's list, so
            // allAlertList ends up holding only the new alerts.
            allAlertList?.let {
                if (it.size > 0)
                    it.clear()
            }
            allAlertList = response.responseObject!!.alerts

        }

        // Both counters show the accumulated total, not the number left visible after search
        // filtering.
        requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "${allAlertList!!.size} ${
            resources.getString(R.string.alerts).toString().toLowerCase()
        }"
        requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "${allAlertList!!.size} ${
            resources.getString(R.string.alerts).toString().toLowerCase()
        }"

        // setList builds a new adapter and scroll listener. refreshData reuses the current
        // adapter, so it needs an earlier setList call with a non-empty list.
        if (isSetNewData) {
            setList(this.allAlertList)
        } else {
            adapter!!.refreshData( this.allAlertList)
        }
    }

    /**
     * Shows search and sort, hides duration and the counters, wires the sort spinner, then loads
     * the first page. Any exception here, such as a missing response, falls back to a zero count
     * and the no-data view.
     */
    private fun initView() {
        try {
            requireView().findViewById<LinearLayout>(R.id.llSearch).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDuration).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.llSort).visibility = View.VISIBLE

            requireView().findViewById<LinearLayout>(R.id.llShowAlert1).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.GONE

            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).let {
                it.setItems(AppConstants.times.toMutableList())
                // Selected before the listener is attached, so this first selection sends no
                // request.
                it.selectItemByIndex(0)
                it.lifecycleOwner = activity as LifecycleOwner
                it.setOnSpinnerItemSelectedListener { oldIndex: Int, oldItem: String?, newIndex: Int, newItem: String ->
                    if (adapter != null) {
                        currentPagecount = 0
                        isReset = true
                        val json = JSONObject()
                        json.put("alertSubType", "")
                        // The spinner's visible text is mapped to the server's sort key; the order
                        // sent is always descending.
                        json.put(
                            "sortBy", AppHelperMethod.getAlertSortValueForApi(
                                requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).text.toString(), false
                            )
                        )
                        json.put("sortingOrder", "desc") // Pass Order desc or  asc
                        (activity as UserAlertsActivity).prepareDataForServerExclAll(
                            AppConstants.TAB_UPTIME, 0, true, true, json
                        )
                    }
                }
            }

            response = (activity as UserAlertsActivity).resp
            manageView()
        } catch (e: Exception) {
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "0 ${
                resources.getString(R.string.alerts).toString().toLowerCase()
            }"
            rcViewAlertMntnc.visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
        }

    }

    private fun manageView() {
        // Throws if the response or its totalPage is null; initView catches that.
        totalPageCount = response!!.responseObject?.totalPage!!
        alertList = response!!.responseObject!!.alerts!!.toMutableList()
        // A second, separate copy, so appending pages to allAlertList leaves alertList, the first
        // page, unchanged.
        allAlertList = alertList!!.toMutableList()
        setList(alertList)
        try {
            requireView().findViewById<AppCompatTextView>(R.id.actionDelAllAlert).setOnClickListener {
                val jsonArrayAll = JSONArray()
                // The ids come from allAlertList, which holds every page loaded so far.
                allAlertList?.let {
                    if (it.size > 0) {
                        for (item in it) {
                            jsonArrayAll.put(item?.id)
                        }
                    }
                }
                // Sends every loaded id in one request; alerts on pages not yet scrolled to are
                // not included.
                alertDeleteDialog(AppConstants.TAB_UPTIME, jsonArrayAll, true, null)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a new adapter over the given list and a new end-of-scroll listener. The listener is
     * attached only when more than one page exists. A null or empty list switches to the no-data
     * view instead.
     */
    private fun setList(mutableList: MutableList<AlertsItem>?) {
        if (mutableList != null && mutableList.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "${mutableList.size} ${
                resources.getString(R.string.alerts).toString().toLowerCase()
            }"
            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.GONE
            rcViewAlertMntnc.visibility = View.VISIBLE

            // Removes the previous listener first, so repeated calls do not leave two listeners
            // requesting pages.
            recyclerViewScrollListener?.let { rcViewAlertMntnc.removeOnScrollListener(it) }
            recyclerViewScrollListener = object : RecyclerViewScrollListener() {
                override fun onEndOfScrollReached(view: RecyclerView?) {
                    isReset = false
                    currentPagecount++
                    recyclerViewScrollListener!!.disableScrollListener()
                    // Same sort parameters as the spinner request; only the page index and the
                    // false last flag differ.
                    val json = JSONObject()
                    json.put("alertSubType", "")
                    json.put(
                        "sortBy", AppHelperMethod.getAlertSortValueForApi(
                            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).text.toString(), false
                        )
                    )
                    json.put("sortingOrder", "desc") // Pass Order desc or  asc
                    (activity as UserAlertsActivity).prepareDataForServerExclAll(
                        AppConstants.TAB_UPTIME, currentPagecount, true, false, json
                    )
                }
            }

            adapter = UserAlertMaintainaceRcAdapter(
                context,
                mutableList,
                object : UserAlertMaintainaceRcAdapter.UserAlertMaintenanceInterface {
                    override fun maintenanceClick(item: AlertsItem?, position: Int) {
                        // Deletes only this alert; throws if the item or its id is null.
                        alertDeleteDialog(
                            AppConstants.TAB_UPTIME,
                            JSONArray().put(item?.id!!),
                            true,
                            item
                        )
                    }

                })
            // A single page leaves nothing more to load, so with totalPageCount 1 no listener is
            // added.
            if (totalPageCount > 1) {
                rcViewAlertMntnc.addOnScrollListener(recyclerViewScrollListener!!)
            }
            // Reapplies the current search text, trimmed and lowercased, so a rebuilt adapter
            // keeps the user's filter.
            adapter!!.filter.filter(
                requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString().trim().toLowerCase()
            )
            rcViewAlertMntnc.adapter = adapter
            adapter!!.notifyDataSetChanged()
            Handler().postDelayed({
            }, 200)

        } else {
            rcViewAlertMntnc.visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.GONE
        }


        // onTextChanged reads the field and filters through whichever adapter is current when the
        // user types, not through the list passed to this call.
        requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank text is passed to the filter too, so clearing it restores the full list.
                if (adapter != null) {
                    adapter!!.filter.filter(
                        requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString().trim().toLowerCase()
                    )
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
    }

    private fun seachFilter(sFilter: String) {
        val filteredList = response!!.responseObject!!.alerts!!.filter {
            it!!.regNo != null && it.regNo!!.contains(sFilter, true)
        }
        val sdf = SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.ENGLISH)

        val sortedList = filteredList.sortedByDescending {
            sdf.parse(AppHelperMethod.formatUptime2(it?.reportedOn))
        }
        var reduceSize = currentPagecount * 20
        val reduce = ceil(sortedList.size / 20.0).toInt()
        val sortedListByISTReduVar =
            if (currentPagecount <= reduce) sortedList.take(
                reduceSize
            ) else sortedList
        adapter!!.refreshData(sortedListByISTReduVar)
        Handler().postDelayed({
            adapter?.let {
                requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "${it.itemCount} ${
                    resources.getString(R.string.alerts).toString().toLowerCase()
                }"
                requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "${it.itemCount} ${
                    resources.getString(R.string.alerts).toString().toLowerCase()
                }"
            }

        }, 200)
    }


    /**
     * Uses the Activity overload. A host of any other type leaves m_activity uninitialized, and
     * reading it would then throw.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is UserAlertsActivity) {
            m_activity = activity
        }
    }

    /**
     * alertType is passed on to the activity as the tab, and idJArr carries the ids. AlertDialog
     * closes on either button by default, so the OK branch needs no dismiss call.
     */
    private fun alertDeleteDialog(
        alertType: String,
        idJArr: JSONArray,
        isAddedBack: Boolean,
        item: AlertsItem?
    ) {
        // OK sends the ids to the activity for deletion. With isAddedBack set, Cancel puts
        // allAlertList back into the adapter before dismissing.
        AlertDialog.Builder(context).setMessage(
            resources.getString(R.string.are_you_sure_want_to_delete_alert)
        ).setPositiveButton(resources.getString(R.string.tvok)) { dialog, _ ->
            (activity as UserAlertsActivity).prepareDataToDelAlerts(alertType, idJArr)
        }.setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ ->
            if (isAddedBack) {
                adapter?.refreshData(allAlertList)
                dialog.dismiss()
            } else {
                dialog.dismiss()
            }
        }.show()
    }
}
