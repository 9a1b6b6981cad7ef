/*
 * Shows the reminder alerts of one vehicle chassis in a list that can be searched, filtered by
 * alert sub-type and sorted by time, and lets the user delete one alert or all of them. When the
 * activity is created, the fragment reads the alerts response from its host DriverDBAlertsActivity
 * and builds the type spinner labels. Then initView copies the alerts that match the chassis into
 * alertList, and manageView wires the spinners and the delete action before setList builds the
 * adapter. Every listener shares that one adapter, which stays null while no alert matches, so the
 * listeners reach it through safe calls. Deletion happens in the host activity, once the user
 * confirms.
 */
package `in`.here.volvo.android.driverdashboard.fragment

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
import androidx.recyclerview.widget.RecyclerView

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.driverdashboard.activity.DriverDBAlertsActivity
import `in`.here.volvo.android.driverdashboard.adapter.DriverReminderAlertAdapter
import `in`.here.volvo.android.productivityservices.utils.AppConstants
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem
import `in`.here.volvo.android.userAlerts.model.usr_alerts.UserAlertsResp

import java.util.Locale

import kotlin.jvm.JvmStatic

import org.json.JSONArray

class ReminderDriverAlertFragment : Fragment() {

    /**
     * Labels for the type spinner. "All" comes first, then each distinct non-null alertSubType in
     * the order first seen; for example, subtypes A, B, A give All, A, B.
     */
    var typeList: ArrayList<String> = ArrayList()
    /**
     * Created only by setList when alertList is non-empty; it stays null otherwise.
     */
    var adapter: DriverReminderAlertAdapter? = null
    /**
     * Holds the alerts whose chassisNo equals chasisNo. It is filled by initView and shared by the
     * adapter, the delete-all action and the cancel path of the dialog.
     */
    var alertList: MutableList<AlertsItem>? = ArrayList()
    var response : UserAlertsResp? = null
    var chasisNo: String = ""

    companion object {

        @JvmStatic
        fun newInstance(): ReminderDriverAlertFragment {
            return ReminderDriverAlertFragment()
        }
    }

    /* ======= Lifecycle ======= */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reminder_driver_alert, container, false)
    }

    /**
     * The host must be a DriverDBAlertsActivity, or the casts here and in initView throw. Any
     * exception during setup is caught below, and the steps after it are skipped without notice.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Added before the subtypes so that "All" sits at index 0, the index that initView
        // selects.
        this.typeList.add("All")

        try {
            response = (activity as DriverDBAlertsActivity).getResp()
            response?.responseObject?.alerts?.forEach { alertsItem ->
                val subType = alertsItem?.alertSubType
                // The contains check keeps the labels distinct, so each subtype appears once
                // however many alerts carry it.
                if (subType != null && !typeList.contains(subType)) {
                    this.typeList.add(subType)
                }
            }
            initView()
            manageView()
        } catch (e : Exception){

        }
    }


    /* ======= Init ======= */

    private fun initView(){
        chasisNo = (activity as DriverDBAlertsActivity).getChassyNo();
        for (alertsItem in response?.responseObject?.alerts.orEmpty()) {
            // Null entries and alerts for other chassis are skipped. A null response gives an
            // empty loop through orEmpty, which leaves alertList empty.
            if (alertsItem != null && chasisNo == alertsItem.chassisNo) {
                alertList!!.add(alertsItem)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.llSearch).visibility = View.VISIBLE

        requireView().findViewById<LinearLayout>(R.id.llDuration).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llSort).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llShowAlert1).visibility = View.GONE

        // The spinner's items are typeList itself, so a selected index in manageView can be used
        // directly as an index into typeList.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).setItems(typeList)
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).setItems(AppConstants.times2.toMutableList())

        // Index 0 is selected before manageView registers the selection listeners, so this first
        // pick never reaches the adapter.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).selectItemByIndex(0)
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).selectItemByIndex(0)
    }

    /* ======= Actions ======= */

    private fun manageView() {
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).lifecycleOwner = activity
        // The spinner index is passed on as the sort mode. Index 0 matches the sortDataByTime(0)
        // that setList schedules when the list is first shown.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            adapter?.sortDataByTime(newIndex)
        }

        requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).lifecycleOwner = activity
        // Filters by the label at the chosen index. With no matching alerts the adapter is null,
        // and the call is skipped.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            adapter?.filterByType?.filter(typeList[newIndex])
        }

        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).setOnSpinnerOutsideTouchListener { view, motionEvent ->
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).dismiss()
        }

        requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).setOnSpinnerOutsideTouchListener { view, motionEvent ->
            requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).dismiss()
        }

        // Puts the id of every alert in alertList into one array; for example, three alerts give
        // three ids. An empty list still opens the dialog, with an empty array.
        requireView().findViewById<AppCompatTextView>(R.id.actionDelAllAlert).setOnClickListener {
            val idJArray = JSONArray()
            if(alertList!= null ) {
                if (alertList!!.isNotEmpty())
                    alertList!!.forEach { alertsItem ->
                        idJArray.put(alertsItem?.id)
                    }
            }
            alertDeleteDialog(AppConstants.TAB_REMINDER, idJArray, true, null)
        }
        setList(alertList!!)
    }

    /**
     * Shows either the empty-state text or the list with its alert counts. When the list is
     * non-empty, the adapter is built over alertList rather than over the argument, which is the
     * same object here. The search watcher is attached in both branches.
     */
    private fun setList(list: List<AlertsItem?>){
        if (list.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertReminder).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.VISIBLE
            //Set No of Alert same number as list size
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "${list.size} alerts"
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "${list.size} alerts"

            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertReminder).visibility = View.VISIBLE

            adapter = DriverReminderAlertAdapter(
                context,
                this.alertList,
                object :
                    DriverReminderAlertAdapter.DriverAlertReminderInterface {

                    override fun reminderClick(item: AlertsItem?, position: Int) {
                        // item.id is forced non-null, so an alert without an id throws before the
                        // dialog opens.
                        val idJArray = JSONArray().put(item?.id!!)
                        alertDeleteDialog(AppConstants.TAB_REMINDER, idJArray, true, item)
                    }
                })

            // Re-applies any text already in the search field, trimmed and lower-cased with the
            // default locale, as the watcher does, so the new adapter starts filtered.
            val filter = adapter!!.filter
            val string =
                requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString()
                    .trim().lowercase(Locale.getDefault())
            filter.filter(string)

            requireView().findViewById<RecyclerView>(R.id.rcViewAlertReminder)
                .setAdapter(adapter)
            adapter!!.notifyDataSetChanged()
            /*this needs to be after 0.2s so that after above filtering, adapter get filled with things.*/
            Handler().postDelayed({
                adapter!!.sortDataByTime(0)
            }, 200)
        }

        /* Search alerts */
        requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change re-filters the adapter. The count labels are refreshed 200 ms
                // later from itemCount, once the filtered items are in place.
                val search =
                    requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString().trim().lowercase(Locale.getDefault())
                adapter?.filter?.filter(search)
                Handler().postDelayed({
                    // The view may be destroyed within those 200 ms, and requireView would then
                    // throw, so the update is skipped.
                    if (view == null) return@postDelayed
                    adapter?.let {
                        requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "${it.itemCount} alerts"
                        requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "${it.itemCount} alerts"
                    }
                }, 200)
            }
        })
    }

    /**
     * Asks the user to confirm. Ok passes the type and the ids to the host activity for deletion.
     * Cancel with isAddedBack set, as both callers here pass, reloads alertList into the adapter.
     */
    private fun alertDeleteDialog (
        alertType: String,
        idJArr: JSONArray,
        isAddedBack: Boolean,
        item: AlertsItem?
    )
    {
        val builder = AlertDialog.Builder(context)
        builder.setMessage("Are you sure you want to delete this alert?")
            .setPositiveButton("Ok") { _, _ ->
                (activity as DriverDBAlertsActivity).prepareDataToDelAlerts(alertType, idJArr)
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                if (isAddedBack) {
                    // The adapter is null when no alert matched, so cancelling a delete-all on an
                    // empty list changes nothing.
                    adapter?.refreshData(alertList)
                }
                dialog.dismiss()
            }

            .show()
    }
}
