/*
 * Shows one of four cards in a shared layout and fills it from data the host activity already
 * holds. onViewCreated makes the chosen card visible, hides the other three, and then does one of
 * three things: writes text values, feeds an insight list adapter, or builds three bar entries and
 * hands them to the activity's chart helpers. For the list card, a scroll listener raises a page
 * counter each time the end of the list is reached and passes it to the adapter until it matches
 * the adapter's total page count. The host must be a DashBoardHomeActivity, because it is cast on
 * every read.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.fragement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.data.BarEntry

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.chargemanagement.adapter.InsightAdapter
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.utils.isGone
import `in`.here.volvo.android.utils.isVisible
import `in`.here.volvo.android.utils.RecyclerViewScrollListener

/**
 * position selects the card: 1 is today's performance, 2 is the insight list, 3 is energy
 * consumed, and any other value is the bar chart. It is kept in the arguments, and the host
 * activity is read when needed, so the system can recreate this fragment without arguments to
 * its constructor.
 */
class EVInsightFragment() : Fragment() {

    /**
     * The activity parameter is not stored, since the activity is read through the property
     * instead. The position goes into a new Bundle that replaces any earlier arguments.
     */
    constructor(dashboardActivity: DashBoardHomeActivity, position: Int) : this() {
        arguments = Bundle().apply { putInt("position", position) }
    }

    /**
     * The cast runs on each read and throws when the fragment is detached or hosted by another
     * activity type.
     */
    val dashboardActivity: DashBoardHomeActivity get() = requireActivity() as DashBoardHomeActivity
    /**
     * Both accessors use requireArguments, which throws if the fragment was made with the
     * no-argument constructor and no arguments were set afterwards.
     */
    var position: Int
        get() = requireArguments().getInt("position")
        set(value) = requireArguments().putInt("position", value)

    private lateinit var insightAdapter: InsightAdapter
    /**
     * Starts at 0, so the first end-of-scroll asks the adapter for page 1.
     */
    private var currentPagecount: Int = 0
    /**
     * Once false it is never set back to true, so later end-of-scroll events do nothing for the
     * rest of this fragment's life.
     */
    private var isPaginate: Boolean = true


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_e_v_insight, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (position) {
            1 -> {
                requireView().findViewById<CardView>(R.id.cardTodayPerformance).isVisible()
                requireView().findViewById<CardView>(R.id.cardPowerConsumption).isGone()
                requireView().findViewById<CardView>(R.id.cardEnergyConsume).isGone()
                requireView().findViewById<CardView>(R.id.cardGraph).isGone()

                // When evInsight is null, the safe call yields null and toString shows the text
                // "null" rather than leaving the field empty.
                requireView().findViewById<AppCompatTextView>(R.id.tv_distance_travelled).text =
                    dashboardActivity.evInsight?.totalDistance.toString()

                requireView().findViewById<AppCompatTextView>(R.id.tv_engine_hours).text =
                    dashboardActivity.evInsight?.totalEngineInHrs.toString()

                requireView().findViewById<AppCompatTextView>(R.id.tv_fuel_consumption).text =
                    dashboardActivity.evInsight?.energyConsumeByVehicle.toString()
            }


            2 -> {
                requireView().findViewById<CardView>(R.id.cardTodayPerformance).isGone()
                requireView().findViewById<CardView>(R.id.cardPowerConsumption).isVisible()
                requireView().findViewById<CardView>(R.id.cardEnergyConsume).isGone()
                requireView().findViewById<CardView>(R.id.cardGraph).isGone()

                // A null list and an empty list both show the no-data panel, and in that case the
                // adapter is never created.
                if (dashboardActivity.evInsightList.isNullOrEmpty()) {
                    requireView().findViewById<RelativeLayout>(R.id.rl_no_data).isVisible()
                    requireView().findViewById<LinearLayout>(R.id.ll_refill_and_drain).isGone()
                }else{
                    requireView().findViewById<RecyclerView>(R.id.rvEvInsight).layoutManager =
                        LinearLayoutManager(dashboardActivity)
                    // The adapter must be assigned before the scroll listener is attached, because
                    // the listener reads the lateinit field and would throw if it were still
                    // unset.
                    insightAdapter = InsightAdapter(dashboardActivity, "")
                    requireView().findViewById<RecyclerView>(R.id.rvEvInsight).adapter = insightAdapter
                    setRecyclerScrollListener()
                    dashboardActivity.evInsightList?.let {
                        requireView().findViewById<RelativeLayout>(R.id.rl_no_data).isGone()
                        requireView().findViewById<LinearLayout>(R.id.ll_refill_and_drain).isVisible()
                        insightAdapter.updateList(it)
                    } ?: run {
                        requireView().findViewById<RelativeLayout>(R.id.rl_no_data).isVisible()
                        requireView().findViewById<LinearLayout>(R.id.ll_refill_and_drain).isGone()
                    }
                }

            }

            3 -> {
                requireView().findViewById<CardView>(R.id.cardTodayPerformance).isGone()
                requireView().findViewById<CardView>(R.id.cardPowerConsumption).isGone()
                requireView().findViewById<CardView>(R.id.cardEnergyConsume).isVisible()
                requireView().findViewById<CardView>(R.id.cardGraph).isGone()

                // This card reads pluginResponseObject rather than evInsight, and a null value
                // shows as the text "null" in the same way.
                requireView().findViewById<TextView>(R.id.tvInsightValue).text = dashboardActivity.pluginResponseObject?.energyConsumeByVehicle.toString()
            }
            else -> {
                requireView().findViewById<CardView>(R.id.cardTodayPerformance).isGone()
                requireView().findViewById<CardView>(R.id.cardPowerConsumption).isGone()
                requireView().findViewById<CardView>(R.id.cardEnergyConsume).isGone()
                requireView().findViewById<CardView>(R.id.cardGraph).isVisible()

                // Bars sit at x positions 0, 1 and 2 for the low, moderate and adequate levels, in
                // that order.
                val barentryList = ArrayList<BarEntry>()

                // evInsight and each of the three levels must be non-null here, because the
                // non-null assertion throws otherwise.
                barentryList.add(
                    BarEntry(
                        0f,
                        dashboardActivity.evInsight?.lowCurrentLevel!!.toFloat()
                    )
                )
                barentryList.add(
                    BarEntry(
                        1f,
                        dashboardActivity.evInsight?.moderateCurrentLevel!!.toFloat()
                    )
                )
                barentryList.add(
                    BarEntry(
                        2f,
                        dashboardActivity.evInsight?.adeqCurrentLevel!!.toFloat()
                    )
                )

                (context as DashBoardHomeActivity).setConditionForBarChart(
                    requireView().findViewById(R.id.brkmchart)
                )
                (context as DashBoardHomeActivity).setBarChartDataEV(
                    requireView().findViewById(R.id.brkmchart),
                    barentryList,
                    0
                )
            }
        }
    }

    /**
     * Each call adds another listener to the same RecyclerView. onViewCreated calls it once, and
     * only when the list has data.
     */
    fun setRecyclerScrollListener() {
        requireView().findViewById<RecyclerView>(R.id.rvEvInsight).addOnScrollListener(object :
            RecyclerViewScrollListener() {
            // Example with a total of 3 pages: successive ends raise the counter to 1, 2 and then
            // 3. At 3 paging stops, so a fourth end changes nothing.
            override fun onEndOfScrollReached(view: RecyclerView) {
                if (isPaginate) {
                    // The counter is raised before the adapter is told, so the adapter always
                    // receives the new page number.
                    currentPagecount++
                    insightAdapter.updatePageCount(currentPagecount)
                    // Stop paginating once the last page has been reached
                    if (currentPagecount == insightAdapter.getTotalPageCount()) {
                        isPaginate = false
                    }

                }
            }
        })
    }
}
