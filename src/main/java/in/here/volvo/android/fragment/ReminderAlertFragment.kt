/*
 * Shows the reminder alerts held by UserAlertsActivity as a searchable, filterable list that loads
 * more pages on scroll. initView fills the type and sort spinners from the activity's first
 * response, and manageView sorts that response into allAlertList before setList builds the
 * adapter, scroll listener and search watcher. Any spinner change, or reaching the end of the
 * list, sends a page number and a JSON filter to the activity through prepareDataForServerExclAll.
 * Later responses come in through afterAppendApiCall, which either appends a page or replaces the
 * whole list. Deletes go through a confirmation dialog and then to prepareDataToDelAlerts.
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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.utils.AppConstants
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.userAlerts.activity.UserAlertsActivity
import `in`.here.volvo.android.userAlerts.adapter.UserAlertReminderRcAdapter
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem
import `in`.here.volvo.android.userAlerts.model.usr_alerts.UserAlertsResp
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import kotlinx.android.synthetic.main.fragment_reminder_alert_swipe.view.*
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.ceil
import org.json.JSONArray
import org.json.JSONObject

class ReminderAlertFragment : Fragment() {
    /**
     * Stays null until setList builds it from a non-empty list; the spinner listeners and the
     * search watcher do nothing while it is null.
     */
    var adapter: UserAlertReminderRcAdapter? = null
    /**
     * Holds "All" first, then each alert subtype in the order it first appears; it backs the type
     * spinner.
     */
    var typeList = java.util.ArrayList<String>()
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    private var searchWatcher: TextWatcher? = null
    var startIndex = 0
    var endIndex = 0
    var response: UserAlertsResp? = null
    var alertList: MutableList<AlertsItem?>? = null
    /**
     * The list on screen. Delete-all takes its ids from here, and afterAppendApiCall either
     * appends a page to it or replaces it.
     */
    var allAlertList: MutableList<AlertsItem?>? = ArrayList()
    /**
     * Comes from the response's totalPage; setList adds the end-of-scroll listener only when this
     * is above 1.
     */
    var totalPageCount = 1
    /**
     * Spinner changes reset this to 0 and each end of scroll adds 1. For example, with
     * totalPageCount 3, page 1 is below 2, so the listener is enabled again; page 2 is not, so
     * loading stops.
     */
    var currentPagecount = 1
    var isPaginate = false
    var isReset = false
    var capsize = 20

    companion object {
        @JvmStatic
        fun newInstance(
        ): ReminderAlertFragment = ReminderAlertFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_reminder_alert_swipe, container, false)

    /**
     * initView runs here because it casts activity to UserAlertsActivity and reads its resp, which
     * needs the fragment to be attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    /**
     * The spinners first get only "All" and their listeners. The type list is then rebuilt from
     * the response and index 0 ("All") is selected again. Any exception, including a null response
     * or alert list, lands in the catch, which shows an empty state with a count of 0.
     */
    private fun initView() {
        typeList.add("All")
        try {
            requireView().llSearch.visibility = View.VISIBLE
            requireView().llDuration.visibility = View.GONE
            requireView().llType.visibility = View.VISIBLE
            requireView().llSort.visibility = View.VISIBLE
            requireView().llShowAlert1.visibility = View.GONE
            requireView().spnrTypeAlert.setItems(typeList)
            requireView().spnrSortAlert.setItems(AppConstants.times2.toMutableList())
            requireView().spnrTypeAlert.selectItemByIndex(0)
            requireView().spnrSortAlert.selectItemByIndex(0)
            requireView().spnrSortAlert.lifecycleOwner = activity
            // A new sort restarts paging at page 0 and sends the current type and sort to the
            // activity. The adapter check skips the request when no list has been built yet, for
            // example during setup.
            requireView().spnrSortAlert.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newText ->
                if (adapter != null) {
                    isReset = true
                    currentPagecount= 0
                    val `object` = JSONObject()
                    // "All", in any letter case, is sent as an empty alertSubType; any other
                    // spinner text is sent as shown.
                    if(requireView().spnrTypeAlert.text.toString().equals("all",ignoreCase = true)){
                        `object`.put("alertSubType", "")
                    }else {
                        `object`.put("alertSubType", requireView().spnrTypeAlert.text)
                    }
                    // The sort label passes through getAlertSortValueForApi with false, and the
                    // order sent is always desc.
                    `object`.put("sortBy", AppHelperMethod.getAlertSortValueForApi(requireView().spnrSortAlert.text.toString(),false))
                    `object`.put("sortingOrder", "desc")
                    (activity as UserAlertsActivity).prepareDataForServerExclAll(AppConstants.TAB_REMINDER,currentPagecount,true,true,`object`)
                }
            }

            requireView().spnrTypeAlert.lifecycleOwner = activity
            // Builds the same payload and request as the sort listener, so a change to either
            // spinner reloads from page 0.
            requireView().spnrTypeAlert.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newText ->
                if (adapter != null) {
                    isReset = true
                    currentPagecount= 0
                    val `object` = JSONObject()

                    if(requireView().spnrTypeAlert.text.toString().equals("all",ignoreCase = true)){
                        `object`.put("alertSubType", "")
                    }else {
                        `object`.put("alertSubType", requireView().spnrTypeAlert.text)
                    }
                    `object`.put("sortBy", AppHelperMethod.getAlertSortValueForApi(requireView().spnrSortAlert.text.toString(),false))
                    `object`.put("sortingOrder", "desc")
                    (activity as UserAlertsActivity).prepareDataForServerExclAll(AppConstants.TAB_REMINDER,currentPagecount,true,true,`object`)
                }
            }
            // Touching outside either spinner's popup only closes that popup.
            requireView().spnrSortAlert.setOnSpinnerOutsideTouchListener { view, motionEvent -> requireView().spnrSortAlert.dismiss() }
            requireView().spnrTypeAlert.setOnSpinnerOutsideTouchListener { view, motionEvent -> requireView().spnrTypeAlert.dismiss() }
            response = (activity as UserAlertsActivity).resp
            response!!.responseObject?.alerts!!.forEach {
                // Each subtype is added once, in the order it first appears. A null alert or
                // subtype is skipped.
                if (it != null && it.alertSubType != null && !typeList.contains(it.alertSubType!!)) {
                    typeList.add(it.alertSubType!!)
                }
            }
            // The items are set again because typeList has grown since the first setItems, and
            // index 0 puts the selection back on "All".
            requireView().spnrTypeAlert.setItems(typeList)
            requireView().spnrTypeAlert.selectItemByIndex(0)
            manageView()
        } catch (e: Exception) {
            requireView().llShowAlert2.visibility = View.VISIBLE
            requireView().tvNoOfAlert1.text = "0 ${getString(R.string.alerts).lowercase(Locale.getDefault())}"
            requireView().tvNoOfAlert2.text = "0 ${getString(R.string.alerts).lowercase(Locale.getDefault())}"
            requireView().rcViewAlertReminder.visibility = View.GONE
            requireView().tvNoData.visibility = View.VISIBLE
        }
    }

    /**
     * Errors while wiring delete-all are swallowed. The sorting and paging code below sits outside
     * that try, so a failure there reaches initView's catch.
     */
    private fun manageView() {
        try {
            // alertList is a snapshot of the first response. Delete-all takes its ids from the
            // alerts currently held in allAlertList.
            alertList = response!!.responseObject?.alerts!!.toMutableList()
            // The ids are read when the button is clicked, so any pages appended after setup are
            // included in the delete.
            requireView().actionDelAllAlert.setOnClickListener {
                val idJArr  = JSONArray()
                if(allAlertList != null){
                    if(allAlertList!!.isNotEmpty()){
                        for (i in allAlertList!!){
                            idJArr.put(i?.id)
                        }
                    }
                }
                alertDeleteDialog(AppConstants.TAB_REMINDER, idJArr,true,null)
            }
        } catch (e: Exception) {
        }
        val alerts = response!!.responseObject!!.alerts
        // formatUptime2 must produce text in this pattern; a parse failure throws out of the sort
        // and ends in initView's empty state.
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.ENGLISH)
        // The newest reportedOn comes first, so "10:00:00 02-01-2024" sorts ahead of "23:59:59
        // 01-01-2024".
        val sortedList = ArrayList(alerts!!.sortedByDescending { simpleDateFormat.parse(AppHelperMethod.formatUptime2(it?.reportedOn)) })
        totalPageCount = response!!.responseObject?.totalPage!!
        allAlertList = sortedList.toMutableList()
        setList(allAlertList!!)
    }

    /**
     * The empty branch only switches to the no-data view and keeps the old adapter. Both branches
     * re-register the search watcher.
     */
    private fun setList(alertList:MutableList<AlertsItem?>){
        if (alertList.isNullOrEmpty()) {
            requireView().rcViewAlertReminder.visibility = View.GONE
            requireView().tvNoData.visibility = View.VISIBLE
            requireView().llShowAlert2.visibility = View.GONE
        } else {
            requireView().llShowAlert2.visibility = View.VISIBLE
            requireView().tvNoOfAlert1.text = "${alertList.size} ${getString(R.string.alerts).lowercase(Locale.getDefault())}"
            requireView().tvNoOfAlert2.text = "${alertList.size} ${getString(R.string.alerts).lowercase(Locale.getDefault())}"

            requireView().tvNoData.visibility = View.GONE
            requireView().rcViewAlertReminder.visibility = View.VISIBLE
            adapter = UserAlertReminderRcAdapter(
                context,
                alertList,
                object : UserAlertReminderRcAdapter.UserAlertReminderInterface {
                    override fun reminderClick(item: AlertsItem?, position: Int) {
                        // Deletes only this alert's id; if the dialog is cancelled, allAlertList
                        // is pushed back into the adapter.
                        alertDeleteDialog(AppConstants.TAB_REMINDER, JSONArray().put(item?.id!!),true,item)
                    }
                })




            // The old listener is removed first, so repeated setList calls never leave two
            // listeners asking for pages.
            recyclerViewScrollListener?.let { requireView().rcViewAlertReminder.removeOnScrollListener(it) }
            recyclerViewScrollListener = object : RecyclerViewScrollListener() {
                override fun onEndOfScrollReached(recyclerView: RecyclerView) {
                    isReset = false
                    currentPagecount+=1
                    // The listener stays disabled until afterAppendApiCall turns it back on, which
                    // allows one request per end reached.
                    recyclerViewScrollListener!!.disableScrollListener()
                    val `object` = JSONObject()

                    if(requireView().spnrTypeAlert.text.toString().equals("all",ignoreCase = true)){
                        `object`.put("alertSubType", "")
                    }else {
                        `object`.put("alertSubType", requireView().spnrTypeAlert.text)
                    }
                    `object`.put("sortBy", AppHelperMethod.getAlertSortValueForApi(requireView().spnrSortAlert.text.toString(),false))
                    `object`.put("sortingOrder", "desc")
                    (activity as UserAlertsActivity).prepareDataForServerExclAll(AppConstants.TAB_REMINDER,currentPagecount,true,false,`object`)
                }
            }

            if(totalPageCount>1) {
                requireView().rcViewAlertReminder.addOnScrollListener(recyclerViewScrollListener!!)
            }

            // A new adapter is built on each call, so the current search text is applied again to
            // keep the filter across reloads.
            adapter!!.filter.filter(requireView().etSearchAlerts.text.toString().trim().lowercase(Locale.getDefault()))

            requireView().rcViewAlertReminder.adapter = adapter
            adapter!!.notifyDataSetChanged()
            Handler().postDelayed({
            }, 200)
        }
        // Removing the earlier watcher stops each setList call from adding one more filter pass
        // per keystroke.
        searchWatcher?.let { requireView().etSearchAlerts.removeTextChangedListener(it) }
        searchWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                characterSequence: CharSequence?,
                i: Int,
                i2: Int,
                i3: Int
            ) {

            }

            override fun onTextChanged(characterSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                // Reads the box itself rather than the callback's argument, then trims and
                // lowercases it before filtering.
                val sfilter = requireView().etSearchAlerts.text.toString().trim().lowercase(Locale.getDefault())
                if(adapter!=null){
                    // An empty query clears the filter, so clearing the box shows all rows again.
                    if (!TextUtils.isEmpty(sfilter)) {
                        adapter!!.filter.filter(sfilter)
                    } else {
                        adapter!!.filter.filter("")
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        }
        requireView().etSearchAlerts.addTextChangedListener(searchWatcher)
    }

    /**
     * Clears the list and sets both counts to 0. If the adapter is still null, the exception is
     * swallowed after the list and counts are already cleared.
     */
    fun clearList(){
        try{
            allAlertList!!.clear()
            requireView().tvNoOfAlert1.text = "${allAlertList!!.size} ${getString(R.string.alerts).lowercase(Locale.getDefault())}"
            requireView().tvNoOfAlert2.text = "${allAlertList!!.size} ${getString(R.string.alerts).lowercase(Locale.getDefault())}"
            adapter!!.removeAllData()
        }catch (e:Exception){}
    }

    /**
     * Appends only when isAddAll is true and isSetNewData is false; any other combination replaces
     * the list. isSetNewData then decides between a new adapter through setList and a refreshData
     * on the current one.
     */
    fun afterAppendApiCall(response:UserAlertsResp,isAddAll:Boolean,isSetNewData:Boolean){
        totalPageCount = response.responseObject?.totalPage!!
        if(isAddAll && !isSetNewData){
            allAlertList!!.addAll(response.responseObject!!.alerts!!)
            if(recyclerViewScrollListener!=null) {
                // Enables loading while pages remain after this one. For example, with
                // totalPageCount 4, page 2 enables it and page 3 disables it.
                if(currentPagecount < totalPageCount-1)
                    recyclerViewScrollListener!!.enableScrollListener()
                else
                    recyclerViewScrollListener!!.disableScrollListener()
            }
        }else{
            if(allAlertList!=null){
                if(allAlertList!!.size>0){
                    allAlertList!!.clear()
                }
            }
            // allAlertList becomes the response's own alerts list, so later appends add to that
            // same list object.
            allAlertList = response.responseObject!!.alerts as MutableList<AlertsItem?>
        }
        requireView().tvNoOfAlert1.text = "${allAlertList!!.size} ${getString(R.string.alerts).lowercase(Locale.getDefault())}"
        requireView().tvNoOfAlert2.text = "${allAlertList!!.size} ${getString(R.string.alerts).lowercase(Locale.getDefault())}"

        if(isSetNewData){
            setList(allAlertList!!)
        }else {
            adapter!!.refreshData(allAlertList)
        }

    }

    private fun seachFilter(sFilter:String){
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.ENGLISH)
        val filterAlertList = response!!.responseObject!!.alerts!!.filter { it!!.regNo?.contains(sFilter, ignoreCase = true) == true }.sortedByDescending { simpleDateFormat.parse(AppHelperMethod.formatUptime2(it?.alertDate)) }
        var sortedAList = filterAlertList
        val capSize = 20*currentPagecount
        val pageSize = ceil(filterAlertList.size / 20.0).toInt()
        if(currentPagecount <= pageSize){
            sortedAList =  filterAlertList.take(capSize)
        }
        if(adapter!=null) {
            if (sortedAList.isNotEmpty())
                adapter!!.refreshData(sortedAList)
        }

        //set Alerts counts
        Handler().postDelayed({
            if(adapter!=null) {
                requireView().tvNoOfAlert1.text =
                    "${adapter!!.itemCount} ${getString(R.string.alerts).lowercase(Locale.getDefault())}"
                requireView().tvNoOfAlert2.text =
                    "${adapter!!.itemCount} ${getString(R.string.alerts).lowercase(Locale.getDefault())}"
            }
        }, 200)

    }
    /**
     * OK sends the ids to the activity for deletion. Cancel with isAddedBack puts the current
     * allAlertList back into the adapter.
     */
    private fun alertDeleteDialog(alertType : String, idJArr : JSONArray,isAddedBack:Boolean, item : AlertsItem?) {
        AlertDialog.Builder(context)
            .setMessage(resources.getString(R.string.are_you_sure_want_to_delete_alert))
            .setPositiveButton(resources.getString(R.string.tvok))  { dialog, which ->
                (activity as UserAlertsActivity).prepareDataToDelAlerts(alertType, idJArr)
            }
            .setNegativeButton(resources.getString(R.string.cancel)) { dialog, which ->
                if(isAddedBack && adapter!=null){
                    // When allAlertList is empty, cancel leaves the adapter as it is.
                    if(allAlertList!!.size>0){
                        adapter!!.refreshData(allAlertList)
                    }
                }
                // The dialog is dismissed whether or not the list was restored.
                dialog.dismiss()
            }
            .show()
    }
}
