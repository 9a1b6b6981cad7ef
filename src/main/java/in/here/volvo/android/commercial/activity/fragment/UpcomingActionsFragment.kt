/*
 * Shows a two-column grid of renewal tiles for AMC, insurance and Eicher Live, with counts read
 * from shared preferences. A tile is added only when its stored count is nonzero. onViewCreated
 * loads the token, device id and counts, logs a tracking event, sets startTime to now and endTime
 * ten years later, then builds the grid. Tapping a tile stores a default filter for that category
 * and asks the host MySubscriptionActivity to open the matching screen.
 */
package `in`.here.volvo.android.commercial.activity.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.mySubcription.activity.MySubscriptionActivity
import `in`.here.volvo.android.mySubcription.adapter.UpcomingActionAdapter
import `in`.here.volvo.android.mySubcription.model.Alert
import `in`.here.volvo.android.mySubcription.model.UpcomingActionsModal
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [UpcomingActionsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class UpcomingActionsFragment : Fragment(), UpcomingActionAdapter.ClickListener {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var mAdapter: UpcomingActionAdapter
    var mPref: SharedPreferenceUtils? = null


    var toggleState: Boolean = false


    var isPaginate: Boolean = false
    var pageNo: Int = 0
    var AmcReminderCount: Int? = null
    var EicherLiveCount: Int? = null
    var InsuranceCount: Int? = null

    /**
     * bindData appends to this list without clearing it, so each extra call adds the tiles again.
     */
    var mItems: ArrayList<UpcomingActionsModal> = ArrayList()
    var alertList: ArrayList<Alert> = ArrayList()
    var filterStatus: String = "All"
    var status: String = "All"
    var pageSize: Int = 10

    private var token: String = ""
    private var deviceId: String = ""


    var isApiCallFirstTime: Boolean = true
    var stringSort: String = ""
    var startTime: String = ""
    var endTime: String = ""
    var filterType: Int = 3


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // arguments is null when the fragment is built without newInstance, and param1 and param2
        // then stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_upcoming_actions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // mPref must be set here first, because every later mPref!! in this class assumes it is
        // non-null.
        mPref = SharedPreferenceUtils.getInstance(applicationContext = requireActivity())

        token = mPref!!.getString(MyConstants.TOKEN, "")
        // The stored device id is run through OurServicesActivity.CryptoAES.decrypt before use,
        // with an empty string as the stored default.
        deviceId =
            OurServicesActivity.CryptoAES.decrypt(
                mPref!!.getString(
                    MyConstants.Companion.DEVICEID,
                    ""
                )
            )


        // A missing key gives 0, and bindData treats 0 as "show no tile".
        AmcReminderCount = mPref!!.getInt("amcremindercount", 0);
        EicherLiveCount = mPref!!.getInt("eicherlivecount", 0);
        InsuranceCount = mPref!!.getInt("insurancecount", 0);
        Log.d("TAG", "onViewCreated: $InsuranceCount")
        MatomoHelperMethod.VehicleUsageTrackerAPI(
            applicationContext = requireActivity(),
            "2001040"
        )


        toggleState = mPref!!.getBoolean(MyConstants.TOGGLE_STATE_EICHER, false)
        var dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
        var date = Date()
        // startTime is a 14-digit yyyyMMddHHmmss string, and it must be set before
        // tenYearPlusDate, which parses it.
        startTime = dateFormat.format(date)
        tenYearPlusDate()
        bindData()
    }


    fun bindData() {
        val mLayoutManager = GridLayoutManager(
            requireView().findViewById<RecyclerView>(R.id.rv_vehicle_info).context,
            2,
            GridLayoutManager.VERTICAL,
            false
        )
        requireView().findViewById<RecyclerView>(R.id.rv_vehicle_info).layoutManager = mLayoutManager

        // The order of these checks fixes the tile order. For example, counts AMC=3, insurance=0
        // and Eicher Live=5 give two tiles, "3" then "5".
        if (AmcReminderCount != 0) {
            val updateNotificationModel =
                UpcomingActionsModal(
                    getString(R.string.amc_renewals),
                    AmcReminderCount.toString()
                )
            mItems.add(updateNotificationModel)
        }
        if (InsuranceCount != 0) {
            val updateNotificationModel =
                UpcomingActionsModal(
                    getString(R.string.insurance_renewals),
                    InsuranceCount.toString()
                )
            mItems.add(updateNotificationModel)
        }
        if (EicherLiveCount != 0) {
            val updateNotificationModel =
                UpcomingActionsModal(
                    getString(R.string.eicher_live_renewals),
                    EicherLiveCount.toString()
                )
            mItems.add(updateNotificationModel)
        }



        // Passing this as the listener routes tile taps to onClickHelpOption.
        mAdapter = UpcomingActionAdapter(activity, mItems, this)
        requireView().findViewById<RecyclerView>(R.id.rv_vehicle_info).adapter = mAdapter
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this [UpcomingActionsFragment] using the provided parameters.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            UpcomingActionsFragment().apply {
                // These keys are the ones onCreate reads back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * Tiles are matched by comparing titles with the same string resources bindData used, so both
     * places must stay in step. The cast requires the host activity to be MySubscriptionActivity;
     * any other host throws ClassCastException.
     */
    override fun onClickHelpOption(itemModel: UpcomingActionsModal) {

        if (itemModel.optionTitle == getString(R.string.amc_renewals)) {
            (activity as MySubscriptionActivity).callFragment(itemModel.optionTitle)
            // AMC stores "All" after callFragment runs. The other two store "Next 15 days" before
            // calling it.
            mPref!!.putString(
                MyConstants.FILTER_STATUS_AMC, "All"
            )
        } else if (itemModel.optionTitle == getString(R.string.insurance_renewals)) {
            mPref!!.putString(
                MyConstants.FILTER_STATUS_INSURANCE, "Next 15 days"
            )
            (activity as MySubscriptionActivity).callFragment(itemModel.optionTitle)
        } else if (itemModel.optionTitle == getString(R.string.eicher_live_renewals)) {
            mPref!!.putString(
                MyConstants.FILTER_STATUS_EICHER, "Next 15 days"
            )
            (activity as MySubscriptionActivity).callFragment(itemModel.optionTitle)
        }
    }


    /**
     * Parses startTime with the same pattern and adds ten years to get endTime. If parsing throws,
     * the Calendar keeps its current time, so endTime is still about ten years from now.
     */
    fun tenYearPlusDate() {
        // add 10 years
        val sdf = SimpleDateFormat("yyyyMMddHHmmss")
        var c = Calendar.getInstance();
        try {
            c.time = sdf.parse(startTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Calendar pins the day of month when the target year lacks it, so 29 February becomes 28
        // February in a non-leap year.
        c.add(Calendar.YEAR, 10)
        endTime = SimpleDateFormat("yyyyMMddHHmmss").format(c.time);
    }
}
