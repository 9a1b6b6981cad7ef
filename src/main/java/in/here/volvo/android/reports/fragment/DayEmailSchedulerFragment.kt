/*
 * Shows a searchable, paged list of scheduled report emails and deletes an entry after a
 * confirmation dialog. Paging and list state live in file-level variables, which initView resets
 * on every resume before it requests page 0. The first non-empty response replaces the list, binds
 * the adapter and installs the scroll listener. Each end-of-scroll then advances the page and
 * requests the next one, and the listener stays disabled until the response or failure turns it
 * back on. Typing a query pauses paging and rebinds the adapter to a filtered list, and clearing
 * the query restores the full list. A delete runs from the adapter callback through the dialog to
 * itemDeleted, which removes the row from whichever list is shown.
 */
package `in`.here.volvo.android.reports.fragment

import android.view.View

import `in`.here.volvo.android.reports.adapter.LifeTimeReportAdapter
import `in`.here.volvo.android.reports.modal.responseModal.Content

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.extentions.clear
import `in`.here.volvo.android.reports.ReportEmailScheduleActivity
import `in`.here.volvo.android.reports.api.APICallBackResult
import `in`.here.volvo.android.reports.api.ReportsApiManager
import `in`.here.volvo.android.reports.modal.requestModal.DeleteEmailScheduleRequest
import `in`.here.volvo.android.reports.modal.requestModal.DeleteEmailScheduleRequestModal
import `in`.here.volvo.android.reports.modal.requestModal.EmailScheduleRequest
import `in`.here.volvo.android.reports.modal.requestModal.EmailScheduleRequestData
import `in`.here.volvo.android.reports.modal.requestModal.EmailScheduleRequestModal
import `in`.here.volvo.android.reports.modal.requestModal.RequestReportID
import `in`.here.volvo.android.reports.modal.responseModal.EmailScheduleListResponseModal
import `in`.here.volvo.android.reports.modal.responseModal.ReportResponseModal
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import org.matomo.sdk.extra.MatomoApplication
import java.util.Locale

/**
 * Adapter bound to rvemailList. It is replaced whenever the full or filtered list is rebound, and
 * the response callbacks use it to refresh rows.
 */
var adapterL: LifeTimeReportAdapter? = null

/**
 * True while more pages remain. It is set from totalPageCount > 1 on the first load, cleared when
 * the page counter reaches totalPageCount, and set again after a failed later page.
 */
var isPaginate = false

/**
 * Page index sent with each list request. It starts at 0, the scroll listener increments it before
 * each further request, and a failure of that request decrements it back.
 */
var currentPagecount = 0

/**
 * Number of pages, computed from totalElements in a non-empty response.
 */
var totalPageCount = 0

// Schedule list and paging state, kept at file level
private var rootView: View? = null

/**
 * List the adapter shows while a search is active. When it is empty the full list is shown, and
 * this decides which list itemDeleted removes a row from.
 */
var filterAlertList: ArrayList<Content> = ArrayList()

/**
 * Every entry loaded so far. The first non-empty response replaces this object and later pages
 * append to it, so an adapter built on it sees the appended rows after a notify.
 */
var emailscheduleList: MutableList<Content> = ArrayList()

var capsize = 10

/**
 * Decides whether a response replaces or appends to the list, and whether a failure rolls back the
 * page counter. It stays true until the first non-empty page arrives.
 */
var isApiCallFirstTime = true


class DayEmailSchedulerFragment : Fragment(), LifeTimeReportAdapter.CallbackListner {
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    private var searchTextWatcher: TextWatcher? = null
    lateinit var mPref: SharedPreferenceUtils
    /**
     * Request headers, filled in initView and passed to both the list call and the delete call, so
     * initView must run before either request.
     */
    var map: HashMap<String, String> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_day_email_scheduler, container, false)
        return rootView
    }

    /**
     * rootView is file-level, so clearing it here stops the destroyed view hierarchy from
     * outliving the fragment's view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null
    }

    override fun onResume() {
        super.onResume()
        // initView runs on every resume, so coming back from the schedule screen reloads the list
        // from page 0.
        initView()
    }


    /**
     * The shared state is reset before getEmailScheduleReports so that the first response counts
     * as a fresh load and replaces the list instead of appending to it. Because these variables
     * are file-level, they keep values from earlier fragment instances until they are reset here.
     */
    fun initView() {
        emailscheduleList.clear()
        currentPagecount = 0
        totalPageCount = 0
        capsize = 10
        isPaginate = false
        isApiCallFirstTime = true
        mPref = SharedPreferenceUtils(requireActivity())
        val token = mPref.getString("token", "")
        val deviceId = mPref.getString("deviceid", "")
        val decDeviceId = OurServicesActivity.CryptoAES.decrypt(deviceId)
        // These analytics events are sent on every call, which means on every resume.
        ShareUtils(requireActivity()).bindEvent(
            EventDescriptions.Fleet_Monitoring_Reports.des,
            EventModals.Email_Scheduler.modal, mPref
        )
        MatomoHelperMethod.sendDataToMatomo(
            requireActivity().application as MatomoApplication,
            requireContext(),
            "707050",
            "Fleet Monitoring-Reports",
            "Email Scheduler"
        )
        // The deviceId header carries the value that CryptoAES.decrypt returns for the stored
        // device id.
        map["authorization"] = token
        map["deviceId"] = decDeviceId
        map["secret-key"] = "YOUR_SECRET_KEY"
        map["Content-Type"] = "application/json"

        // Without edit access the button is dimmed to 0.4 alpha and disabled, so the click
        // listener set below does not fire.
        if (MyConstants.emailSchAccessEdit) {
            requireView().findViewById<AppCompatTextView>(R.id.btnEmailSchedule)!!.alpha = 1.0f
            requireView().findViewById<AppCompatTextView>(R.id.btnEmailSchedule)!!.isEnabled = true
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.btnEmailSchedule)!!.alpha = 0.4f
            requireView().findViewById<AppCompatTextView>(R.id.btnEmailSchedule)!!.isEnabled = false
        }

        // Opens ReportEmailScheduleActivity with the isComeFrom extra set to true.
        requireView().findViewById<AppCompatTextView>(R.id.btnEmailSchedule)!!.setOnClickListener {
            requireActivity().startActivity(
                Intent(
                    requireActivity(),
                    ReportEmailScheduleActivity::class.java
                ).putExtra(
                    "isComeFrom", true
                )
            )
        }

        requireView().findViewById<ImageButton>(R.id.clearText1)!!.setOnClickListener {
            requireView().findViewById<AppCompatEditText>(R.id.EDSearchEmailReports)!!
                .clear()
        }
        // Removes the watcher added on the previous resume. Without this, each resume would stack
        // another watcher and every keystroke would filter and rebind once per watcher.
        searchTextWatcher?.let {
            requireView().findViewById<AppCompatEditText>(R.id.EDSearchEmailReports)!!
                .removeTextChangedListener(it)
        }
        requireView().findViewById<AppCompatEditText>(R.id.EDSearchEmailReports)!!
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                @SuppressLint("SetTextI18n")
                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    // Empty query: paging scroll is turned back on and the adapter is rebuilt over
                    // the full list. Emptying filterAlertList tells itemDeleted to act on
                    // emailscheduleList.
                    if (charSequence.isEmpty()) {
                        recyclerViewScrollListener?.enableScrollListener()
                        requireView().findViewById<ImageButton>(R.id.clearText1)!!.visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tvNoEmail)!!.visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.rvemailList)!!.visibility =
                            View.VISIBLE
                        filterAlertList = ArrayList()
                        adapterL = LifeTimeReportAdapter(
                            requireActivity(),
                            emailscheduleList,
                            this@DayEmailSchedulerFragment
                        )
                        requireView().findViewById<RecyclerView>(R.id.rvemailList)
                            ?.itemAnimator = null
                        requireView().findViewById<RecyclerView>(R.id.rvemailList)?.adapter =
                            adapterL
                        adapterL?.notifyDataSetChanged()
                        // The label counts the full list. A count of 0 or 1 uses the singular,
                        // e.g. "1 Email Scheduled", and 2 gives "2 Emails Scheduled".
                        requireView().findViewById<AppCompatTextView>(R.id.tvShowingEmailSchedule)!!.text =
                            if (emailscheduleList.size > 1) "${emailscheduleList.size} Emails Scheduled" else "${emailscheduleList.size} Email Scheduled"
                    } else {
                        // Non-empty query: paging is paused so that scrolling the filtered rows
                        // does not load more pages.
                        recyclerViewScrollListener?.disableScrollListener()
                        filterData(charSequence.toString())
                        requireView().findViewById<ImageButton>(R.id.clearText1)!!.visibility =
                            View.VISIBLE
                    }

                }

                override fun afterTextChanged(editable: Editable) {}
            }.also { searchTextWatcher = it })
        getEmailScheduleReports()

    }

    /**
     * Matches the query as a case-insensitive substring of recipients or reportName, e.g. "fuel"
     * matches a reportName of "Daily Fuel Report", and a null field never matches. Only pages
     * already loaded into emailscheduleList are searched.
     */
    fun filterData(regNo: String) {
        val filteredList = arrayListOf<Content>()
        for (findData in emailscheduleList) {
            if ((findData.recipients?.lowercase(Locale.getDefault())
                    ?.contains(regNo.lowercase(Locale.getDefault())) == true) ||
                (findData.reportName?.lowercase(Locale.getDefault())
                    ?.contains(regNo.lowercase(Locale.getDefault())) == true)
            )
                filteredList.add(findData)
        }
        // The adapter receives this same list object, so a removeAt on filterAlertList in
        // itemDeleted changes the rows on screen.
        filterAlertList = filteredList
        if (filteredList.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tvNoEmail)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvemailList)?.visibility = View.VISIBLE
            adapterL = LifeTimeReportAdapter(
                requireActivity(),
                filteredList, this
            )
            requireView().findViewById<RecyclerView>(R.id.rvemailList)?.itemAnimator = null
            requireView().findViewById<RecyclerView>(R.id.rvemailList)?.adapter = adapterL
            adapterL?.notifyDataSetChanged()
        } else {
            // When nothing matches, the list is hidden, the empty message is shown and
            // filterAlertList is left empty.
            requireView().findViewById<TextView>(R.id.tvNoEmail)!!.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvemailList)!!.visibility = View.GONE
        }
        // Shows the size of the full list, not the number of matches.
        requireView().findViewById<AppCompatTextView>(R.id.tvShowingEmailSchedule)!!.text =
            if (emailscheduleList.size > 1) "${emailscheduleList.size} Emails Scheduled" else "${emailscheduleList.size} Email Scheduled"
    }

    @SuppressLint("LogNotTimber")
    private fun getEmailScheduleReports() {
        // Requests page currentPagecount with a fixed 10, the same divisor used to compute
        // totalPageCount.
        val data = EmailScheduleRequestModal(
            EmailScheduleRequest(
                EmailScheduleRequestData(
                    currentPagecount,
                    10
                )
            )
        )
        ReportsApiManager.getEmailScheduleReportsList(
            map,
            requireActivity(),
            data,
            object : APICallBackResult {
                override fun onSuccess(result: Any?) {
                    // The response can arrive after onDestroyView, and returning here keeps
                    // requireView from throwing on a missing view.
                    if (view == null) return
                    val resultData = result as EmailScheduleListResponseModal
                    if (resultData.responseObject != null) {
                        val sharedData = resultData.responseObject?.fleetMonitoringReport?.content
                        // Worked example: totalElements 23 gives (23 + 9) / 10 = 3 pages, so
                        // isPaginate becomes true on the first load.
                        if ((resultData.responseObject?.fleetMonitoringReport?.content?.size!!) > 0) {
                            // totalPageCount is derived from totalElements in the response and the
                            // page size of 10. The scroll listener compares it with currentPagecount.
                            totalPageCount =
                                (resultData.responseObject!!.fleetMonitoringReport!!.totalElements!! + 9) / 10
                            // First load: the list object is replaced and bound, and only this
                            // branch calls setRecyclerScrollListener and updateAdapter.
                            if (isApiCallFirstTime) {
                                isApiCallFirstTime = false
                                if (sharedData != null)
                                    emailscheduleList = sharedData
                                isPaginate = totalPageCount > 1
                                setRecyclerScrollListener()
                                updateAdapter()
                            } else if (sharedData != null) {
                                // Later page: rows are appended to the list the adapter already
                                // holds. The listener was disabled by the scroll that sent this
                                // request, and it is turned back on only if pages remain.
                                emailscheduleList.addAll(sharedData)
                                if (isPaginate) recyclerViewScrollListener?.enableScrollListener()
                            }
                            requireView().findViewById<AppCompatTextView>(R.id.tvShowingEmailSchedule)!!.text =
                                if (emailscheduleList.size > 1) "${emailscheduleList.size} Emails Scheduled" else "${emailscheduleList.size} Email Scheduled"
                            adapterL?.notifyDataSetChanged()
                        } else {
                            // Empty page: the empty message appears only when nothing is loaded
                            // and this was page 0. After later pages the loaded rows stay, only
                            // the label refreshes, and the scroll listener stays disabled.
                            if (emailscheduleList.size <= 0 && (currentPagecount == 0)) {
                                requireView().findViewById<AppCompatTextView>(R.id.tvShowingEmailSchedule)!!.text =
                                    if (emailscheduleList.size > 1) "${emailscheduleList.size} Emails Scheduled" else "${emailscheduleList.size} Email Scheduled"
                                requireView().findViewById<TextView>(R.id.tvNoEmail)!!.visibility =
                                    View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.rvemailList)!!.visibility =
                                    View.GONE
                            } else {
                                requireView().findViewById<AppCompatTextView>(R.id.tvShowingEmailSchedule)!!.text =
                                    if (emailscheduleList.size > 1) "${emailscheduleList.size} Emails Scheduled" else "${emailscheduleList.size} Email Scheduled"
                                adapterL?.notifyDataSetChanged()
                            }
                        }
                    } else {
                        // Null responseObject: the empty message is shown only if nothing has been
                        // loaded, and otherwise the screen is left as it was.
                        if (emailscheduleList.size <= 0) {
                            requireView().findViewById<AppCompatTextView>(R.id.tvShowingEmailSchedule)!!.text =
                                "${emailscheduleList.size} Email Scheduled"
                            requireView().findViewById<TextView>(R.id.tvNoEmail)!!.visibility =
                                View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.rvemailList)!!.visibility =
                                View.GONE
                        }
                    }
                }

                override fun onFailed(error: Throwable) {
                    // A failure is logged, and a failed later page can be requested again. The
                    // list and the labels keep their previous state.
                    error.message?.let { Log.d("onSuccess: ", it) }
                    // Example: if page 2 fails, the counter goes back from 2 to 1, and the next
                    // end-of-scroll moves it to 2 again and repeats that request. A failed first
                    // load changes nothing.
                    if (!isApiCallFirstTime) {
                        currentPagecount--
                        isPaginate = true
                        recyclerViewScrollListener?.enableScrollListener()
                    }
                }

            })


    }

    /**
     * Removes any earlier listener before adding the new one, so a reload does not leave two
     * listeners that would each advance the page counter.
     */
    fun setRecyclerScrollListener() {
        recyclerViewScrollListener?.let {
            requireView().findViewById<RecyclerView>(R.id.rvemailList)?.removeOnScrollListener(it)
        }
        recyclerViewScrollListener = object : RecyclerViewScrollListener() {
            // The listener disables itself first so that repeated scroll events cannot send
            // several requests, and the response or failure turns it back on. With totalPageCount
            // 3, scrolls move the counter to 1, 2 and 3; at 3 paging is switched off and that
            // request is still sent. When isPaginate is false, the counter still advances but
            // nothing is requested.
            override fun onEndOfScrollReached(view: RecyclerView) {
                recyclerViewScrollListener!!.disableScrollListener()
                currentPagecount++
                if (isPaginate) {
                    if (currentPagecount == totalPageCount) {
                        isPaginate = false
                        recyclerViewScrollListener!!.disableScrollListener()
                    }
                    getEmailScheduleReports()
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvemailList)
            ?.addOnScrollListener(recyclerViewScrollListener!!)
    }

    /**
     * Binds a new adapter over emailscheduleList and empties filterAlertList so that deletes act
     * on the full list. With a null itemAnimator, removals and refreshes appear without animation.
     */
    @SuppressLint("SetTextI18n")
    fun updateAdapter() {
        requireView().findViewById<RecyclerView>(R.id.rvemailList)?.apply {
            layoutManager = LinearLayoutManager(activity)

        }
        filterAlertList = ArrayList()
        adapterL = LifeTimeReportAdapter(requireActivity(), emailscheduleList, this)
        requireView().findViewById<RecyclerView>(R.id.rvemailList)?.itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.rvemailList)?.adapter = adapterL
        adapterL?.notifyDataSetChanged()
    }


    /**
     * Adapter callback. Nothing is deleted until the user confirms in showDeletePopup.
     */
    override fun deleteEmailScheduleReport(position: Int, id: String, reportName: String) {
        showDeletePopup(position, id, reportName)
    }

    /**
     * position is the row index in whichever list the adapter was showing when the delete was
     * requested.
     */
    @SuppressLint("LogNotTimber")
    private fun itemDeleted(position: Int, id: String) {
        val data = DeleteEmailScheduleRequestModal(
            DeleteEmailScheduleRequest(
                RequestReportID(id)
            )
        )
        ReportsApiManager.deleteEmailScheduleData(map, requireActivity(), data,
            object : APICallBackResult {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(result: Any?) {
                    if (view == null) return
                    result?.let {
                        val dt = it as ReportResponseModal
                        dt.status
                        // While a search is active the adapter shows filterAlertList, so position
                        // indexes that list, and the removed entry is also removed from
                        // emailscheduleList. For example, filtered rows [A, C] with position 1
                        // remove C from both lists.
                        val shownList: MutableList<Content> =
                            if (filterAlertList.isNotEmpty()) filterAlertList else emailscheduleList
                        // The range check skips the removal if the list shrank after the position
                        // was captured.
                        if (position in 0 until shownList.size) {
                            if (adapterL != null) {
                                val removed = shownList.removeAt(position)
                                if (shownList !== emailscheduleList) emailscheduleList.remove(removed)
                                adapterL?.notifyItemRemoved(position)
                                requireView().findViewById<AppCompatTextView>(R.id.tvShowingEmailSchedule)!!.text =
                                    if (emailscheduleList.size > 1) "${emailscheduleList.size} Emails Scheduled" else "${emailscheduleList.size} Email Scheduled"
                            }
                        }
                    }
                }

                // A failure only logs the message, and the row stays in the list.
                override fun onFailed(error: Throwable) {
                    error.message?.let { Log.d("onSuccess: ", it) }
                }
            })
    }

    @SuppressLint("LogNotTimber")
    private fun showDeletePopup(position: Int, id: String, reportName: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With cancelling off, back and outside touches are ignored, so the dialog closes only
        // through the close icon or the confirm button.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_life_time_report)

        val window = dialog.window!!
        // Gives the dialog a transparent background and a full-width, centered layout.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = WindowManager.LayoutParams()
        params.copyFrom(window.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.attributes = params

        dialog.findViewById<AppCompatTextView>(R.id.tvTitle)!!.text = reportName
        dialog.findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            dialog.dismiss()
        }

        // Confirm dismisses the dialog and then sends the delete request. The row is removed only
        // if that request succeeds.
        dialog.findViewById<LinearLayout>(R.id.btnText)!!.setOnClickListener {

            // Delete Api call go here

            dialog.dismiss()
            itemDeleted(position, id)
        }

        dialog.show()

    }

}
