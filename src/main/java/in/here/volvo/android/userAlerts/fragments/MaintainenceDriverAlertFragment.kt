/*
 * Shows the maintenance alerts held by the host DriverDBAlertsActivity as a searchable,
 * time-sortable list limited to the activity's chassis number, with single and bulk delete.
 * onActivityCreated reads the activity's resp, sets which filter rows are visible and fills the
 * sort spinner, then manageView builds the list and wires the listeners. setList creates alertList
 * and adapter, and the spinner, search box, delete-all button and dialog Cancel all act on them
 * afterwards. Deletion is handed to the activity's prepareDataToDelAlerts only after the user
 * confirms the dialog.
 */
package `in`.here.volvo.android.userAlerts.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.text.Editable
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
import `in`.here.volvo.android.driverdashboard.activity.DriverDBAlertsActivity
import `in`.here.volvo.android.productivityservices.utils.AppConstants
import `in`.here.volvo.android.userAlerts.adapter.AlertMaintainaceRcAdapter
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem
import `in`.here.volvo.android.userAlerts.model.usr_alerts.UserAlertsResp
import org.json.JSONArray
import java.util.Locale

class MaintainenceDriverAlertFragment : Fragment() {

    /**
     * Assigned in onAttach only when the host is a DriverDBAlertsActivity; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var  m_activity: DriverDBAlertsActivity
    var response: UserAlertsResp? = null
    var adapter: AlertMaintainaceRcAdapter? = null
    /**
     * Holds only the alerts whose chassisNo equals the activity's chassyNo; delete-all sends their
     * ids and dialog Cancel hands this list back to the adapter.
     */
    var alertList: MutableList<AlertsItem>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_maintainence_alert, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            // resp is read at this point, so the list reflects whatever the activity holds when
            // this callback runs.
            response = (activity as DriverDBAlertsActivity).resp
            initView()
            manageView()
        } catch (e: Exception) {
            // Retry once; a second failure is ignored
            try {
                response = (activity as DriverDBAlertsActivity).resp
                initView()
                manageView()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Search and sort rows are shown; the type row is INVISIBLE, so it keeps its layout space,
     * while the duration row is GONE and takes none.
     */
    private fun initView() {
        requireView().findViewById<LinearLayout>(R.id.llSearch).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llDuration).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.llSort).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llShowAlert1).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.GONE
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert)
            .setItems(AppConstants.times.toMutableList())
        // Index 0 is selected here to match the sortDataByTime(0) that setList posts later.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).selectItemByIndex(0)
    }

    private fun manageView() {
        // A null response or responseObject throws here, which lands in onActivityCreated's catch
        // and starts the second attempt.
        setList(response!!.responseObject!!.alerts as MutableList<AlertsItem>?)
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert)
            .lifecycleOwner = activity as LifecycleOwner
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert)
            .setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                adapter!!.sortDataByTime(newIndex)
            }
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert)
            .setOnSpinnerOutsideTouchListener { _, _ ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).dismiss()
            }
        try {
            requireView().findViewById<AppCompatTextView>(R.id.actionDelAllAlert)
                .setOnClickListener {
                    // Ids are collected in list order; a null or empty alertList yields an empty
                    // array, and the confirmation dialog is still shown.
                    val jArr = JSONArray()
                    if (alertList != null && alertList!!.size > 0) {
                        for (i in alertList!!.indices) {
                            val item: AlertsItem? = alertList!![i]
                            jArr.put(item?.id)
                        }
                    }
                    // isAddedBack is true, so pressing Cancel refreshes the adapter with
                    // alertList.
                    alertDeleteDialog(AppConstants.TAB_UPTIME, jArr,true, null)
                }
        } catch (e: Exception) {
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun setList(lst: List<AlertsItem>?) {
        // Kotlin == compares by equals, so a null chassyNo matches only items whose chassisNo is
        // also null.
        val chassyNo = (activity as DriverDBAlertsActivity).chassyNo
        if (lst != null && !lst.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "${lst.size} alerts"
            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertMntnc).visibility = View.VISIBLE
            // Keep only the alerts of the selected chassis
            alertList = mutableListOf()
            for (i in lst.indices) {
                val item = lst[i]
                if (chassyNo == item.chassisNo) {
                    alertList?.add(lst[i])
                }
            }
            // The row click callback builds a one-element id array for the tapped item; item?.id!!
            // throws if the item or its id is null.
            adapter = AlertMaintainaceRcAdapter(
                context, alertList,
                object : AlertMaintainaceRcAdapter.DriverMaintenanceInterface {
                    override fun maintenanceclick(item: AlertsItem?, position: Int) {
                        alertDeleteDialog(
                            AppConstants.TAB_UPTIME, JSONArray().put(item?.id!!),true,item)
                    }
                },
            )
            // Applying the current search text up front lets a rebuilt list keep any query already
            // typed.
            adapter!!.filter.filter(
                requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString()
                    .trim().lowercase(Locale.getDefault()))
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertMntnc).adapter = adapter
            adapter!!.notifyDataSetChanged()
            // Sorting by index 0 is posted 200 ms later, after the adapter has been attached and
            // notified.
            Handler().postDelayed({ adapter!!.sortDataByTime(0) }, 200)
        } else {
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertMntnc).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.GONE
        }
        requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).addTextChangedListener(
            object :
                TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                // The text is re-read from the field, trimmed and lowercased with the default
                // locale, so the filter query ignores outer spaces and case.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val text =
                        requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString()
                            .trim().lowercase(Locale.getDefault())
                    adapter!!.filter.filter(text)
                    // Update the counters once the filter has been applied
                    Handler().postDelayed({
                        // The fragment may have lost its view during the 200 ms delay, and
                        // requireView would then throw, so the callback returns early.
                        if (view == null) return@postDelayed
                        requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "${adapter!!.itemCount} alerts"
                        requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "${adapter!!.itemCount} alerts"
                    }, 200)
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
    }

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        if (context is DriverDBAlertsActivity) {
            m_activity = context
        }
    }

    /**
     * Confirming passes alrtType and jarr to the activity without changing the local list; both
     * callers pass true for isAddedBack.
     */
    private fun alertDeleteDialog(alrtType: String, jarr: JSONArray,isAddedBack:Boolean,item: AlertsItem?) {
        AlertDialog.Builder(context)
            .setMessage("Are you sure you want to delete this alert?")
            .setPositiveButton("Ok") { _, _ ->
                (activity as DriverDBAlertsActivity).prepareDataToDelAlerts(alrtType, jarr)
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                if(isAddedBack){
                    if (adapter!=null){
                        // Gives alertList back to the adapter through refreshData when the user
                        // cancels.
                        adapter!!.refreshData(alertList)
                    }
                }
                dialog.dismiss()
            }.show()
    }

}
