/*
 * Shows today's fleet fuel picture as a pie chart with one slice each for low, moderate and
 * adequate fuel. The host may call setData before the fragment is created, which supplies the
 * activity. onCreateView inflates the layout, finds the host activity if it is still unset, and
 * reads the token and the decrypted device id from preferences. It then sends one asynchronous
 * request for the last seven days. On success, preparePieData styles the chart, and setPieData
 * fills it with the three counts from the response. On failure, the two dashboard sections are
 * hidden, and the progress dialog is dismissed either way.
 */
package `in`.here.volvo.android.home.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieEntry

import `in`.here.volvo.android.R
import `in`.here.volvo.android.databinding.FragmentTodayPerformancePIeBinding
import `in`.here.volvo.android.fleetdashboard.model.FleetDBDetailRequest
import `in`.here.volvo.android.fleetdashboard.model.TodaysPerformanceResponse
import `in`.here.volvo.android.fleetdashboard.model.TodaysVehicleDetails
import `in`.here.volvo.android.home.Current_Fuel_Level_Activity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TodayPerformancePIeFragment : Fragment() {

    /**
     * Null until onCreateView inflates the layout; every use goes through the nullable binding
     * getter with ?., so chart and view calls made before inflation do nothing instead of
     * throwing.
     */
    private var _binding: FragmentTodayPerformancePIeBinding? = null
    private val binding get() = _binding

    protected var tfLight: Typeface? = null

    lateinit var dashboardActivity: DashBoardHomeActivity

    var deviceId = ""
    var tokenn = ""
    /**
     * Sent as the second credential argument of getFleetInsightData, beside the stored token and
     * device id.
     */
    var secretkey = "YOUR_SECRET_KEY"
    var chassyno = ""
    private var goldcount = 0
    private var platinumcount = 0

    lateinit var vehicleDetails: TodaysVehicleDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh creation. If setData has not run yet, reading the lateinit
        // dashboardActivity throws, and the empty catch absorbs it, so nothing is committed.
        if (savedInstanceState == null) {
            try {
                dashboardActivity.getSupportFragmentManager()
                    ?.beginTransaction()
                    ?.commit()
            } catch (e: java.lang.Exception) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        try {
            _binding =
                FragmentTodayPerformancePIeBinding.inflate(inflater, container, false)

            // setData normally supplies the activity. This fallback covers creation without it,
            // and leaves the property unset when the host is some other activity type.
            if (!::dashboardActivity.isInitialized) {
                (activity as? DashBoardHomeActivity)?.let { dashboardActivity = it }
            }

            // If dashboardActivity is still uninitialized, this read throws. The outer catch skips
            // the request, but the already-inflated root is still returned.
            if (dashboardActivity != null) {
                mPref = SharedPreferenceUtils(dashboardActivity)
                tokenn = mPref.getString("token", "")

                try {
                    // A failed decryption leaves deviceId as its initial empty string, and the
                    // request is still sent with it.
                    deviceId = OurServicesActivity.CryptoAES
                        .decrypt(mPref.getString("deviceid", ""))
                } catch (e: Exception) {
                }

                _getTodayPerformanceRefillAndDrainDataApi()
            }

            // Picks the gold drawable when goldcount is at least one, otherwise the platinum one.
            // The choice is made synchronously, before the request above answers.
            if (goldcount >= 1) {
                binding?.ivCurrentFuel?.let {
                    Glide.with(requireContext())
                        .load(R.drawable.new_eicher_gold)
                        .into(it)
                }
            } else {
                binding?.ivCurrentFuel?.let {
                    Glide.with(requireContext())
                        .load(R.drawable.latest_platinumicon)
                        .into(it)
                }
            }

        } catch (e: Exception) {
        }

        return binding?.root
    }

    lateinit var mPref: SharedPreferenceUtils
    /**
     * ENGLISH locale keeps the digits ASCII, so the server receives plain yyyyMMdd text whatever
     * the device language.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)


    fun _getTodayPerformanceRefillAndDrainDataApi() {
        try {
            val calendar = Calendar.getInstance()
            var startDate: String
            var endDate: String

            val calendar2 = Calendar.getInstance()

            val calendar1 = Calendar.getInstance()
            calendar1.add(Calendar.DATE, -1)

            (calendar2 as Calendar).add(Calendar.DATE, 0)

            // Moving back six days and ending at today makes a seven-day window: the start is six
            // days ago at 000000 and the end is today at 235959.
            calendar.add(Calendar.DATE, -6)

            // If formatting throws, both dates fall back to empty, and the request carries only
            // the time suffixes.
            try {
                startDate = dateFormat.format(calendar.getTime())
                try {
                    endDate = dateFormat.format(calendar2.getTime())
                } catch (e: Exception) {
                    endDate = ""
                }
            } catch (e: Exception) {
                endDate = ""
                startDate = ""
            }

            // Appending the time parts to the 8-digit dates gives 14-character timestamps covering
            // the start day's first second through the end day's last second.
            val fleetDBRequestData =
                FleetDBDetailRequest.FleetDBRequest.FleetDBRequestData(
                    1,
                    "",
                    "$startDate" + "000000",
                    "$endDate" + "235959"
                )


            val fleetDBRequest = FleetDBDetailRequest.FleetDBRequest(fleetDBRequestData)

            val request = FleetDBDetailRequest(fleetDBRequest)
            // A null client fails the !! here; the outer catch then swallows the error, and no
            // request is sent.
            val apiService = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)

            val call = apiService.getFleetInsightData(tokenn, secretkey, deviceId, request)
            call.enqueue(object : Callback<TodaysPerformanceResponse> {
                override fun onResponse(
                    call: Call<TodaysPerformanceResponse>,
                    response: Response<TodaysPerformanceResponse>
                ) {
                    try {
                        // Each level of the body is checked for null before use, so an empty or
                        // partial response leaves the chart untouched but still reaches the
                        // finally block.
                        if (response.isSuccessful && response.body() != null) {
                            if (response.body()?.responseObject != null) {
                                if (response.body()
                                        ?.responseObject?.vehicleDetails != null
                                ) {
                                    var vehicledetails: TodaysVehicleDetails? =
                                        response.body()?.responseObject?.vehicleDetails
                                    if (vehicledetails != null) {


                                        vehicledetails = response.body()?.responseObject?.vehicleDetails

                                        preparePieData(
                                            vehicledetails!!.lowFuleForGraph.toInt(),
                                            vehicledetails!!.moderatFuleForGraph.toInt(),
                                            vehicledetails!!.adqtFuleForGraph
                                        )
                                    }
                                }
                            }
                        }
                    } finally {
                        // In finally so the dialog is dismissed even when chart preparation throws
                        // inside the try.
                        ProgressDialogUtils.getInstance().hideProgress()
                    }
                }

                override fun onFailure(call: Call<TodaysPerformanceResponse>, t: Throwable) {
                    // the view may already be gone when the request fails
                    val rootView = view
                    // view is null once the fragment's view is gone, and both layouts must exist
                    // before their visibility is changed.
                    if (rootView != null && rootView.findViewById<LinearLayout>(R.id.llTodayPerformance) != null && rootView.findViewById<LinearLayout>(
                            R.id.llFleetInsights
                        ) != null
                    ) {
                        rootView.findViewById<LinearLayout>(R.id.llTodayPerformance).visibility =
                            View.GONE
                        rootView.findViewById<LinearLayout>(R.id.llFleetInsights).visibility =
                            View.GONE
                    }
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })

        } catch (e: Exception) {
        }

    }

    private fun preparePieData(low: Int, moderate: Int, adequete: Int) {
        try {
            binding?.tvCurrentTime?.text = getCurrentTime();
            // With percentages off, the chart hands the raw vehicle counts to the value formatter
            // set in setPieData.
            binding?.pieChart?.setUsePercentValues(false)
            binding?.pieChart?.description?.setEnabled(false)
            binding?.pieChart?.setExtraOffsets(5f, 10f, 5f, 5f)

            binding?.pieChart?.dragDecelerationFrictionCoef = 0.95f

            binding?.pieChart?.isDrawHoleEnabled = false
            binding?.pieChart?.setTransparentCircleColor(Color.WHITE)
            binding?.pieChart?.setTransparentCircleAlpha(110)

            binding?.pieChart?.holeRadius = 58f
            binding?.pieChart?.transparentCircleRadius = 61f

            binding?.pieChart?.setDrawCenterText(true)

            binding?.pieChart?.rotationAngle = 0f
            // enable rotation of the chart by touch
            binding?.pieChart?.isRotationEnabled = true
            binding?.pieChart?.isHighlightPerTapEnabled = true

            // Both animations start together: values grow along Y over 1400 ms while the chart
            // spins one full turn over 2000 ms.
            binding?.pieChart?.animateY(1400, Easing.EaseInOutQuad)
            binding?.pieChart?.spin(2000, 0F, 360F, Easing.EaseInOutQuad)

            val l1 = binding?.pieChart?.legend
            binding?.pieChart?.setDrawSliceText(false)
            binding?.pieChart?.setDrawMarkers(false)
            binding?.pieChart?.setDrawEntryLabels(false)
            binding?.pieChart?.description?.isEnabled = false

            // l1 and legend below are the same Legend object. It is disabled a few lines later, so
            // this layout only matters if it is re-enabled.
            l1?.verticalAlignment = Legend.LegendVerticalAlignment.TOP
            l1?.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            l1?.orientation = Legend.LegendOrientation.VERTICAL
            l1?.setDrawInside(false)
            l1?.xEntrySpace = 7f
            l1?.yEntrySpace = 0f
            l1?.yOffset = 0f
            binding?.pieChart?.setEntryLabelColor(Color.WHITE)
            binding?.pieChart?.setEntryLabelTextSize(8f)

            val legend = binding?.pieChart?.legend
            legend?.isEnabled = false
            setPieData(low, moderate, adequete)

            // Set again on every successful response, replacing the earlier listener. It logs the
            // analytics event first, then opens the fuel-level screen.
            binding?.tvViewDetails?.setOnClickListener {
                MatomoHelperMethod.sendDataToMatomo(
                    requireActivity().getApplication() as MatomoApplication,
                    requireContext(),
                    "101050", "Dashboard-Dashboard", "Current Fuel Level"
                )
                startActivity(
                    Intent(
                        requireContext(),
                        Current_Fuel_Level_Activity::class.java
                    )
                )

            }
        } catch (e: Exception) {
        }
    }

    private fun setPieData(lowFue: Int, moderate: Int, adequete: Int) {
        try {
            val parties = ArrayList<PieEntry>()
            val colors = java.util.ArrayList<Int>()

            // Zero counts get no slice and no color, which keeps the colors list index-aligned
            // with the entries. For example, low=3, moderate=0, adequate=5 gives two slices
            // colored red then green.
            if (lowFue != 0) {
                parties.add(com.github.mikephil.charting.data.PieEntry(lowFue.toFloat(), "", "%"))
                // A missing activity would leave a slice without a color, so each color add
                // depends on the same check as the entry add.
                if (dashboardActivity != null) {
                    colors.add(ContextCompat.getColor(dashboardActivity, R.color.theme_red))
                }
            }
            if (moderate != 0) {
                parties.add(
                    com.github.mikephil.charting.data.PieEntry(
                        moderate.toFloat(),
                        "",
                        "%"
                    )
                )
                if (dashboardActivity != null) {
                    colors.add(ContextCompat.getColor(dashboardActivity, R.color.orange))
                }
            }
            if (adequete != 0) {
                parties.add(
                    com.github.mikephil.charting.data.PieEntry(
                        adequete.toFloat(),
                        "",
                        "%"
                    )
                )
                if (dashboardActivity != null) {
                    colors.add(ContextCompat.getColor(dashboardActivity, R.color.green))
                }
            }

            // The empty label keeps the dataset's legend entry blank.
            val dataSet = com.github.mikephil.charting.data.PieDataSet(parties, "")
            dataSet.setDrawIcons(false)
            dataSet.sliceSpace = 0f

            dataSet.colors = colors

            val data = com.github.mikephil.charting.data.PieData(dataSet)
            data.setValueFormatter(PieIntValueFormatter())
            data.setValueTextSize(11f)
            data.setValueTextColor(Color.WHITE)
            data.setValueTypeface(tfLight)

            // When all three counts are zero, no data is assigned and the chart keeps whatever it
            // showed before, or its empty state.
            if (lowFue != 0 || moderate != 0 || adequete != 0) {
                binding?.pieChart?.data = data
            }
            binding?.pieChart?.description?.isEnabled = false

            // Forces a redraw so the new data and settings appear without waiting for another
            // layout pass.
            binding?.pieChart?.invalidate()
        } catch (e: Exception) {
        }
    }

    fun getCurrentTime(): String {
        var str = ""
        try {
            val cal: Calendar = Calendar.getInstance()
            // 12-hour clock with AM/PM in the default locale, for example 09:05 PM. Both branches
            // return this same formatted text.
            val sdf = SimpleDateFormat("hh:mm a")
            if (sdf.format(cal.time).equals("12:00 AM")) {
                str = sdf.format(cal.time)
            } else {
                str = "" + sdf.format(cal.time)
            }
        } catch (e: java.lang.Exception) {
            str = ""
        }
        return str
    }

    /**
     * Meant to be called before the fragment is created, so that onCreate and onCreateView find
     * dashboardActivity already set.
     */
    fun setData(activity: DashBoardHomeActivity, vehicleDetails: TodaysVehicleDetails) {
        dashboardActivity = activity
        this.vehicleDetails = vehicleDetails
    }
}
