/*
 * A fragment that shows the breakdown alerts held by its host UserAlertsActivity as a searchable,
 * paged list, and lets the user delete one alert or all of them after a confirmation dialog.
 * initView sets up the sort and type spinners, reads the activity's current response and passes it
 * to manageView, which builds the list through setList. Spinner changes and reaching the end of
 * the list ask the activity for a page, and afterAppendApiCall takes a fetched response and either
 * appends it to allAlertList or replaces that list. currentPagecount, totalPageCount and
 * allAlertList are shared across these paths, and every path casts the host to UserAlertsActivity.
 */
package `in`.here.volvo.android.fragment

import android.app.AlertDialog
import android.content.DialogInterface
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
import `in`.here.volvo.android.userAlerts.adapter.UserAlertBreakdownRcAdapter
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem
import `in`.here.volvo.android.userAlerts.model.usr_alerts.UserAlertsResp
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.ceil

class BreakdownAlertFragment : Fragment(){

    /**
     * Null until setList builds it for a non-empty list. The spinner listeners and the search
     * watcher check it first, so they do nothing before then.
     */
    var adapter: UserAlertBreakdownRcAdapter? = null
    var startIndex = 0
    var endIndex = 0
    /**
     * Zero-based index of the last requested page. The spinners reset it to 0 and the
     * end-of-scroll listener increments it.
     */
    var currentPagecount = 0
    var isReset = false
    var alertList: ArrayList<AlertsItem> = ArrayList()
    /**
     * Replaced on each non-empty setList. The previous instance is detached first so only one
     * listener requests pages.
     */
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    var response: UserAlertsResp? = null
    /**
     * The alerts currently shown. The delete-all button takes its ids from here, and cancelling
     * the delete dialog resets the adapter to it.
     */
    var allAlertList: MutableList<AlertsItem>? = ArrayList()
    /**
     * Copied from responseObject.totalPage. setList attaches the scroll listener only when this is
     * above 1.
     */
    var totalPageCount = 1
    var isPaginate = false
    var capsize = 20

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_breakdown_alert_swipe,
            container,
            false
        )
    }

    /**
     * initView runs here, after onCreateView has returned the layout, so its requireView calls
     * find the inflated views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()

    }

    /**
     * With isAddAll true and isSetNewData false, the page is appended and the scroll listener is
     * toggled. Any other combination replaces the list with the response's alerts. Both counters
     * are then updated, and the list is either rebuilt through setList or pushed into the existing
     * adapter, which must already exist.
     */
    fun afterAppendApiCall(response: UserAlertsResp,
                           isAddAll: Boolean,
                           isSetNewData: Boolean){
        // Throws if responseObject or totalPage is null.
        this.totalPageCount = response.responseObject?.totalPage!!

        if (isAddAll && !isSetNewData) {
            this.allAlertList!!.addAll(response.responseObject!!.alerts)

            recyclerViewScrollListener?.apply {
                // With 3 pages, having loaded page 0 or 1 re-enables the listener for the next
                // page, and page 2 disables it.
                if (currentPagecount < totalPageCount-1) {
                    enableScrollListener()
                } else disableScrollListener()
            }

        } else {
            if(this.allAlertList!=null){
                if(this.allAlertList!!.size>0){
                    allAlertList!!.clear()
                }
            }
            // From here allAlertList is the response's own list object, so later appends and
            // clears act on that object.
            this.allAlertList = response.responseObject!!.alerts
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "${this.allAlertList!!.size} ${resources.getString(R.string.alerts)}"
        requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "${this.allAlertList!!.size} ${resources.getString(R.string.alerts)}"


        // setList builds a new adapter and scroll listener. Otherwise adapter!! throws if setList
        // has never run with a non-empty list.
        if(isSetNewData){
            setList(this.allAlertList!!)
        }
        else adapter!!.refreshData(this.allAlertList)
    }

    /**
     * Empties the list, sets both counters to 0 alerts and clears the adapter. Any exception, such
     * as a missing view or a null adapter, is ignored.
     */
    fun clearList(){
        try{
            this.allAlertList!!.clear()
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "${this.allAlertList!!.size} ${resources.getString(R.string.alerts)}"
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "${this.allAlertList!!.size} ${resources.getString(R.string.alerts)}"
            adapter!!.removeAllData()
        }
        catch (e: Exception){

        }
    }

    /**
     * The type row is INVISIBLE rather than GONE, so it still takes up its layout space. Both
     * spinners select index 0 before their listeners are attached, so that first selection sends
     * no request.
     */
    private fun initView(){
        try{
            requireView().findViewById<LinearLayout>(R.id.llSearch).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDuration).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.llSort).visibility = View.VISIBLE

            requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).setItems(AppConstants.types3.toMutableList())
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).setItems(AppConstants.times.toMutableList())

            requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).selectItemByIndex(0)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).selectItemByIndex(0)


            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).lifecycleOwner = activity
            // A new sort starts again at page 0 and asks for a replacement list. The sortBy value
            // comes from the sort spinner's text, and the order is always desc.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).setOnSpinnerItemSelectedListener<String>{oldIndex, oldItem, newIndex, newItem ->
                if(adapter!=null){
                    isReset = true
                    currentPagecount = 0

                    (activity as UserAlertsActivity).prepareDataForServerExclAll(AppConstants.TAB_BREAKDOWN, currentPagecount, true,true,JSONObject().put("alertSubType","").put("sortBy",AppHelperMethod.getAlertSortValueForApi(requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).text.toString(),false)).put("sortingOrder","desc"))
                }
            }
            requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).lifecycleOwner = activity
            // Sends the same request as the sort spinner: page 0, an empty alertSubType and the
            // sort spinner's text.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).setOnSpinnerItemSelectedListener<String>{ oldIndex, oldItem, newIndex, newItem ->
                if(adapter!=null){
                    currentPagecount = 0
                    isReset = true
                    (activity as UserAlertsActivity).prepareDataForServerExclAll(AppConstants.TAB_BREAKDOWN, 0, true,true,JSONObject().put("alertSubType","").put("sortBy",AppHelperMethod.getAlertSortValueForApi(requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).text.toString(),false)).put("sortingOrder","desc"))
                }
            }

            // If the activity has no response yet, the !! in manageView throws and the catch below
            // shows the empty state with 0 alerts.
            response = (activity as UserAlertsActivity).resp
            manageView()

        }
        catch (e:Exception){
            // Reached by any exception during setup. It shows the counter row at 0 and the no-data
            // text, and hides the list.
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "0 ${resources.getString(R.string.alerts)}"
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "0 ${resources.getString(R.string.alerts)}"
            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertBD).visibility = View.GONE
        }

    }
    private fun manageView(){
        val alerts = response!!.responseObject!!.alerts
        this.totalPageCount = response!!.responseObject?.totalPage!!


        // toMutableList gives a separate copy, so later changes to allAlertList do not touch the
        // response's alerts.
        allAlertList = alerts!!.toMutableList()

        // Alerts Objects
        setList(allAlertList!!)
        // Reads allAlertList when clicked rather than at setup time, so alerts from pages appended
        // later are included.
        requireView().findViewById<AppCompatTextView>(R.id.actionDelAllAlert).setOnClickListener {
            val idJsonArr = JSONArray()
            val delList = allAlertList.orEmpty()
            if(delList.size>0){
                for(i in 0 until delList.size)
                    idJsonArr.put(delList[i]?.id)
            }
            // isAddedBack is true and no item is passed, so cancelling restores the full list in
            // the adapter.
            alertDeleteDialog(AppConstants.TAB_BREAKDOWN,idJsonArr, true,null)
        }


    }

    /**
     * For an empty list, only the no-data state is shown. The adapter and scroll listener are not
     * rebuilt, so the previous adapter stays attached.
     */
    private fun setList(list: List<AlertsItem>) {
        if (list.isNullOrEmpty()){
           requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
           requireView().findViewById<RecyclerView>(R.id.rcViewAlertBD).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.GONE
        }
        else{
           requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertBD).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "${list.size} ${resources.getString(R.string.alerts)}"
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "${list.size} ${resources.getString(R.string.alerts)}"

            // Detaches the old listener before replacing it. Otherwise each attached listener
            // would fire its own page request.
            recyclerViewScrollListener?.let { requireView().findViewById<RecyclerView>(R.id.rcViewAlertBD).removeOnScrollListener(it) }
            recyclerViewScrollListener =  object : RecyclerViewScrollListener() {
                // On reaching the end, this requests the next page (for example page 1 after page
                // 0) and disables itself until afterAppendApiCall re-enables it, so one scroll
                // does not request the same page twice.
                override fun onEndOfScrollReached(view: RecyclerView?) {
                    isReset = false
                    currentPagecount += 1
                    recyclerViewScrollListener!!.disableScrollListener()
                    isReset = false
                    (activity as UserAlertsActivity).prepareDataForServerExclAll(AppConstants.TAB_BREAKDOWN, currentPagecount, true,false,JSONObject().put("alertSubType","").put("sortBy",AppHelperMethod.getAlertSortValueForApi(requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).text.toString(),false)).put("sortingOrder","desc"))
                }
            }

            adapter = UserAlertBreakdownRcAdapter(context,list,object : UserAlertBreakdownRcAdapter.UserAlertBreakdownInterface{
                override fun breakdownclick(
                    breakdown: AlertsItem,
                    pos: Int
                ) {
                    // The !! throws if the tapped alert has no id.
                    alertDeleteDialog(AppConstants.TAB_BREAKDOWN, JSONArray().put(breakdown?.id!!),true,breakdown)
                }
            })

            if (totalPageCount > 1){
                requireView().findViewById<RecyclerView>(R.id.rcViewAlertBD).addOnScrollListener(recyclerViewScrollListener!!)
                }

            // Applies the current search text to the new adapter, so a rebuilt list keeps the
            // user's filter.
            adapter!!.getFilter()!!.filter(requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString().trim().toLowerCase())
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertBD).adapter = adapter
            adapter!!.notifyDataSetChanged()

        }

        // The watcher reads the adapter field when the text changes, so it filters whichever
        // adapter is current at that moment.
        requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val seachText = requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString().trim().toLowerCase()
                // The filter is applied for any search text, so clearing it restores the full list.
                if (adapter != null) {
                    adapter!!.getFilter()!!.filter(requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString().trim().toLowerCase())
                }
            }

            override fun afterTextChanged(s: Editable?) {
// Abstract Method of TextWatcher Interface.
            }
        })
    }


    /**
     * Keeps the response alerts whose regNo contains the text, ignoring case, sorted newest first
     * by reportedOn. It then trims the result to currentPagecount*20 items.
     */
    private fun seachFilter(sFilter: String){
        var listFiltered = response!!.responseObject!!.alerts!!.filter{ it!!.regNo?.contains(sFilter, true) == true }

        val sdf = SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.ENGLISH)
        // Each reportedOn is first reformatted by formatUptime2 and then parsed with the HH:mm:ss
        // dd-MM-yyyy pattern.
        listFiltered = listFiltered.sortedByDescending{ sdf.parse(AppHelperMethod.formatUptime2(it?.reportedOn)) }

        val limit = currentPagecount*20

        // With 45 matches, ceil(45/20.0) is 3. For currentPagecount 2 the list is cut to 40 items,
        // and for currentPagecount 4 all 45 are kept.
        if(currentPagecount <= ceil(listFiltered.size/20.0).toInt()){
            listFiltered = listFiltered.take(limit)
        }

        adapter!!.refreshData(listFiltered)

        // The counters are read from adapter.itemCount after a 200 ms delay rather than at once.
        Handler().postDelayed({

            if (adapter != null) {
                requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "${adapter!!.itemCount} ${resources.getString(R.string.alerts)}"
                requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "${adapter!!.itemCount} ${resources.getString(R.string.alerts)}"

            }

        }, 200)
    }

    /**
     * Only the positive button sends the ids, through the activity's prepareDataToDelAlerts.
     * alertType selects the tab, and item is not used inside the dialog.
     */
    private fun alertDeleteDialog(alertType: String, idJArr: JSONArray, isAddedBack: Boolean, item: AlertsItem?){
        AlertDialog.Builder(context)
            .setMessage(resources.getString(R.string.are_you_sure_want_to_delete_alert))
            .setPositiveButton(resources.getString(R.string.tvok), DialogInterface.OnClickListener { dialog, which ->
                (activity as UserAlertsActivity).prepareDataToDelAlerts(alertType,idJArr)
            })
            .setNegativeButton(resources.getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog, which ->
                    if(isAddedBack){
                        if(adapter!=null){
                            // On cancel, the adapter is reset to allAlertList when isAddedBack is
                            // set. The delete request is sent only from the positive button.
                            adapter!!.refreshData(allAlertList)
                        }
                    }
                    dialog.dismiss()
                }).show()
    }

    /**
     * Takes no arguments. All data comes from the host activity's response in initView.
     */
    companion object {
        @JvmStatic
        fun newInstance() = BreakdownAlertFragment()
    }
}
