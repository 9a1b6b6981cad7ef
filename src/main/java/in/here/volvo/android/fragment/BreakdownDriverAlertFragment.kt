/*
 * Shows the breakdown alerts that belong to the host activity's chassis in a searchable, sortable
 * list, and lets the driver delete one alert or all of them. onActivityCreated first sets up the
 * filter rows and spinners in initView, then takes the response held by DriverDBAlertsActivity and
 * passes it to manageView. manageView fills the list through setList and wires up the spinners and
 * the delete-all action. The fields response, adapter and listAlert are shared by these steps, and
 * the adapter only exists once setList finds a matching alert. Deletion itself is left to the
 * activity, through alertDeleteDialog.
 */
package `in`.here.volvo.android.fragment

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
import `in`.here.volvo.android.userAlerts.adapter.AlertBreakdownRcAdapter
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem
import `in`.here.volvo.android.userAlerts.model.usr_alerts.UserAlertsResp
import org.json.JSONArray

class BreakdownDriverAlertFragment : Fragment() {

   companion object {
               /**
                * Takes no arguments because every piece of data comes from the host activity, so
                * the fragment must be attached to a DriverDBAlertsActivity.
                */
               @JvmStatic
               fun newInstance() = BreakdownDriverAlertFragment()
           }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

               // The view is inflated without being attached. Every later lookup goes through
               // requireView, so none of them can run before this returns.
               return  inflater.inflate(R.layout.fragment_breakdown_alert, container, false)
           }

   /**
    * Set in onActivityCreated. manageView dereferences it and its responseObject with !!, so both
    * must be non-null by then.
    */
   var response: UserAlertsResp? = null
   /**
    * Stays null when no alert matches the chassis. The spinner, search and cancel handlers check
    * for null, but the delayed sort in setList does not.
    */
   var adapter: AlertBreakdownRcAdapter? = null
   val listAlert = ArrayList<AlertsItem>()
   /**
    * Order matters: the spinners are filled before manageView attaches listeners, and response is
    * read before manageView uses it. The cast throws if the host is not a DriverDBAlertsActivity.
    */
   override fun onActivityCreated(savedInstanceState: Bundle?) {
               super.onActivityCreated(savedInstanceState)
               initView()
               response = (activity as DriverDBAlertsActivity).resp
               manageView()
           }

   /**
    * Shows the search and sort rows and removes the duration row and first alert row. The type row
    * is INVISIBLE, so it keeps its space but cannot be seen.
    */
   private fun initView() {
           requireView().findViewById<LinearLayout>(R.id.llSearch).visibility = View.VISIBLE
           requireView().findViewById<LinearLayout>(R.id.llDuration).visibility = View.GONE
           requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.INVISIBLE
           requireView().findViewById<LinearLayout>(R.id.llSort).visibility = View.VISIBLE
           requireView().findViewById<LinearLayout>(R.id.llShowAlert1).visibility = View.GONE

           requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).setItems(AppConstants.types3.toMutableList())
           requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).setItems(AppConstants.times.toMutableList())
           // Both spinners start on their first entry, and this happens before manageView attaches
           // the selection listeners.
           requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).selectItemByIndex(0)
           requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).selectItemByIndex(0)
       }

                    private fun manageView() {
                           // Throws if the response or its responseObject is null. setList decides
                           // whether the list or the empty view is shown.
                           setList(response!!.responseObject!!.alerts)

                                  requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert)
                                  .apply {
                                              // Binds the spinner popup to the activity's
                                              // lifecycle. The cast assumes the host activity is a
                                              // LifecycleOwner.
                                              lifecycleOwner = getActivity() as LifecycleOwner
                                              // The new index goes straight to the adapter as the
                                              // sort key. For example, picking the second entry of
                                              // AppConstants.times calls sortDataByTime(1).
                                              setOnSpinnerItemSelectedListener<String>{ oldIndex, oldItem, newIndex, newItem ->
                                              adapter?.sortDataByTime(newIndex)
                                          }
                                 }
                              requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert)
                                       .apply {
                                                  lifecycleOwner = getActivity() as LifecycleOwner
                                                  // Any type selection re-sorts with -1 rather than
                                                  // the chosen index.
                                                  setOnSpinnerItemSelectedListener<String>{ oldIndex, oldItem, newIndex, newItem ->
                                                       adapter?.sortDataByTime(-1)
                                               }
                                         }
           // Collects the id of every alert in listAlert, which means all alerts of this chassis,
           // whatever the current search filter hides.
           requireView().findViewById<AppCompatTextView>(R.id.actionDelAllAlert).setOnClickListener {
                                  val idJArr = JSONArray()
                                  // With no alerts the array stays empty, and the confirmation
                                  // dialog still opens.
                                  if (listAlert.size> 0) {
                                                  val last = listAlert.size
                                                  for (i in 0 until last) {
                                                                  val item = listAlert[i]
                                                                  idJArr.put(item?.id)
                                                              }
                                              }
                                  // isAddedBack is true, so Cancel reloads the adapter from
                                  // listAlert. item is null because several ids are sent at once.
                                  alertDeleteDialog(AppConstants.TAB_BREAKDOWN, idJArr, true, null)
                              }
                          // Tapping outside an open popup closes it without changing the
                          // selection.
                          requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).setOnSpinnerOutsideTouchListener { view, motionEvent ->
                                      requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).dismiss()
                                  }

                          requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).setOnSpinnerOutsideTouchListener { view, motionEvent ->
                                      requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).dismiss()
                                  }
                       }

                      /**
                       * Example: if 5 alerts arrive and 3 carry chassyNo, both counters read "3
                       * alerts" and three rows are listed. If none match, tvNoData is shown and no
                       * adapter is created.
                       */
                      private fun setList(list: List<AlertsItem>) {
                             val chassyNo = (getActivity() as DriverDBAlertsActivity).chassyNo
                                    // none is also true for an empty list, so an empty response
                                    // gives the empty view.
                                    if(list.none { chassyNo == it.chassisNo }){
                                                requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
                                                requireView().findViewById<RecyclerView>(R.id.rcViewAlertBD).visibility = View.GONE
                                                requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.GONE
                                            }else {
                                                      requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.VISIBLE
                                                      requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.GONE
                                                        requireView().findViewById<RecyclerView>(R.id.rcViewAlertBD).visibility = View.VISIBLE
                                              // Counts the alerts of this chassis. The search
                                              // watcher later replaces it with the adapter's item
                                              // count.
                                              requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "${list.count { chassyNo == it.chassisNo }} alerts"
                                              requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "${list.count { chassyNo == it.chassisNo }} alerts"
                                              // Only alerts of the activity's chassis are shown
                                              listAlert.clear()
                                              for (i in list.indices) {
                                                          if(chassyNo == list[i].chassisNo) {
                                                                  // listAlert is only ever filled here. The
                                                                  // adapter, delete-all and the cancel refresh all
                                                                  // share this list.
                                                                  listAlert.add(list[i])
                                                               }
                                                          }
                                              // Deleting from a row sends only that alert's id.
                                              // The !! throws if that id is null.
                                              adapter = AlertBreakdownRcAdapter(context, listAlert, object : AlertBreakdownRcAdapter.DriverBreakdownInterface {
                                                      override fun breakdownclick(item: AlertsItem, position: Int) {
                                                              val idJArr = JSONArray()
                                                              idJArr.put(item?.id!!)
                                                              alertDeleteDialog(AppConstants.TAB_BREAKDOWN, idJArr, true, item)

                                                          }
                                                  })
                                              // Reapplies any search text already in the field,
                                              // trimmed and lowercased the same way as in the
                                              // watcher, so a new adapter matches what is typed.
                                              adapter!!.filter.filter(requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString().trim().lowercase())
                                              requireView().findViewById<RecyclerView>(R.id.rcViewAlertBD).adapter = adapter
                                              adapter!!.notifyDataSetChanged()
                                              // Sort once the filter has been applied
                                              Handler().postDelayed({
                                                          // Index 0 matches the sort spinner's preselected
                                                          // first entry from initView.
                                                          adapter!!.sortDataByTime(0)
                                                      }, 200)
                                }
                            // The watcher is added in both branches. While no adapter exists,
                            // typing neither filters nor updates the counters.
                            requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).addTextChangedListener(object : TextWatcher {
                                        override fun afterTextChanged(s: Editable) {}
                                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                                        // Reads the field again instead of using s, and normalises
                                        // it to trimmed lowercase before filtering.
                                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                                                val searchText =
                                                        requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString().trim().lowercase()

                                                if (adapter != null) {
                                                        adapter!!.filter.filter(searchText)
                                                    }
                                                // Update the counters after the filter has run
                                                Handler().postDelayed({
                                                            if (adapter != null) {
                                                                    // view?. skips the update if the fragment's view is
                                                                    // gone when this runs 200 ms later. Example: a
                                                                    // search narrowing 3 alerts to 1 sets both counters
                                                                    // to "1 alerts".
                                                                    view?.findViewById<AppCompatTextView>(R.id.tvNoOfAlert1)?.text = "${adapter!!.itemCount} alerts"
                                                                    view?.findViewById<AppCompatTextView>(R.id.tvNoOfAlert2)?.text = "${adapter!!.itemCount} alerts"

                                                                }
                                                        }, 200)
                                            }
                                    })
                        }


                       /**
                        * Ok passes the alert type and ids to the activity, which carries out the
                        * deletion. Cancel gives the adapter the full listAlert again when
                        * isAddedBack is set.
                        */
                       private fun alertDeleteDialog(alertType: String, idJArr: JSONArray, isAddedBack: Boolean, item: AlertsItem?) {
                                  AlertDialog.Builder(context)
                                              .setMessage("Are you sure you want to delete this alert?")
                                              .setPositiveButton("Ok") { di, i ->
                                                          (getActivity() as DriverDBAlertsActivity).prepareDataToDelAlerts(alertType, idJArr)
                                                      }.setNegativeButton("Cancel") { di, i ->
                                                          if (isAddedBack) {
                                                                      if(adapter!=null) {
                                                                                  adapter!!.refreshData(listAlert)
                                                                              }
                                                            }
                                                          // Only Cancel dismisses explicitly. The Ok button
                                                          // relies on AlertDialog closing itself after its
                                                          // click handler runs.
                                                          di.dismiss()
                                                      }.show()
                              }


           }
