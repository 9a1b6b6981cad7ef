/*
 * Builds the pages of the home dashboard's fleet insight pager. Each page's layout and content
 * depend on three things: the fleet mix in MyConstants (EV and CNG vehicle counts), the page
 * position, and whether the insight response reports today's data. instantiateItem first inflates
 * one of three layouts, then sends the position to a filler. viewTodayCard shows today's totals,
 * showFuelGraph and showFuelGraphWithDesel show the km, fuel and engine-hour bar charts, and the
 * positionEv helpers show EV cards, a three-day line chart or paged recycler lists. Chart setup
 * and EV insight values come from the hosting DashBoardHomeActivity, and the pagination counters
 * and insightAdapter field are shared by every page this adapter builds.
 */
package `in`.here.volvo.android.adapter

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.model.GradientColor
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.FleetDBActivity
import `in`.here.volvo.android.fleetdashboard.chargemanagement.adapter.InsightAdapter
import `in`.here.volvo.android.fleetdashboard.model.TodaysVehicleDetails
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.model.ResponseFleetInsight
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import `in`.here.volvo.android.utils.isGone
import `in`.here.volvo.android.utils.isVisible
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The activity, the three-day insight response and today's summary are fixed for the adapter's
 * life. Every page reads them again each time the pager instantiates it.
 */
class AdapterDashboardFleetInsights(
    private val context: DashBoardHomeActivity,
    private val listFleetInsight: ResponseFleetInsight,
    private val todayPerformanceAndSummary: TodaysVehicleDetails,
) : PagerAdapter() {

    /**
     * Gate for the end-of-scroll listener. It is cleared once the page count reaches the adapter's
     * total, after which scroll events do nothing. It belongs to the pager adapter, so all list
     * pages share it.
     */
    private var isPaginate = true
    /**
     * Number of extra list pages requested so far. It starts at 0 and rises by one on each
     * end-of-scroll event while isPaginate holds.
     */
    private var currentPagecount = 0
    /**
     * Reassigned by every EV list page that is built. The scroll listener reads this field when it
     * fires, so it always talks to whichever InsightAdapter was created last.
     */
    private lateinit var insightAdapter: InsightAdapter

    /**
     * Called by the pager for each position below getCount. The first step picks a layout and the
     * second fills it. Fillers look up view ids by type, so a position sent to a layout without
     * those ids fails inside a try block and the page stays partly as inflated.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var mView: View
        val inflater = LayoutInflater.from(context)
        // Mixed fleet means both EV and CNG counts are above zero. With today's data, 0 is the
        // today card, 1 to 3 use the bar chart layout and 4 to 7 use the EV layout. Without
        // today's data, 0 to 2 are bar charts and 3 also takes the EV layout.
        if (MyConstants.ALERT_DASHBOARD_EV_VEH_COUNT > 0 && MyConstants.ALERT_DASHBOARD_CNG_VEH_COUNT > 0) {
            mView = if ((position == 0 && listFleetInsight.todaysDataAvailabelity)) {
                inflater.inflate(R.layout.fragment_today_performance, container, false)
            } else if (position == 4 || position == 5 || position == 6 || position == 7) {
                inflater.inflate(R.layout.fragment_e_v_insight, container, false)
            } else if (listFleetInsight.todaysDataAvailabelity == false && position == 3) {
                inflater.inflate(R.layout.fragment_e_v_insight, container, false)
            } else if (position == 1) {
                inflater.inflate(R.layout.item_fleet_insights, container, false)
            } else {
                inflater.inflate(R.layout.item_fleet_insights, container, false)
            }
        } else {
            // Single-type fleet: position 0 is the today card when today's data exists, and every
            // other page shares one layout chosen by the EV count.
            mView = if ((position == 0 && listFleetInsight.todaysDataAvailabelity)) {
                inflater.inflate(R.layout.fragment_today_performance, container, false)
            } else if (MyConstants.ALERT_DASHBOARD_EV_VEH_COUNT > 0) {
                inflater.inflate(R.layout.fragment_e_v_insight, container, false)
            } else {
                inflater.inflate(R.layout.item_fleet_insights, container, false)
            }
        }

        // Second step: fill the page. With today's data, position 0 is the today card and the
        // other pages sit one position higher than in todayDataNotAvailable. For example, the
        // EV-only power list is page 1 here and page 0 there.
        if (listFleetInsight.todaysDataAvailabelity) {
            if (MyConstants.ALERT_DASHBOARD_EV_VEH_COUNT > 0 && MyConstants.ALERT_DASHBOARD_CNG_VEH_COUNT > 0) {
                // Mixed fleet with a today card: page 1 is the km chart, page 2 is the diesel fuel
                // page, page 3 goes through showFuelGraph, and pages 4 to 7 are EV cards.
                when (position) {
                    // Day 1 of the summary supplies today's totals. A null timestamp becomes a
                    // single space, which viewTodayCard shows as the bare 12:00 AM start. A
                    // failure while reading the nested response is logged and the card stays as
                    // inflated.
                    0 -> try {
                        viewTodayCard(
                            todayPerformanceAndSummary.fleetResponses.day1.lastPacketDateTime ?: " ",
                            todayPerformanceAndSummary.fleetResponses.day1.totalDistanceTravelled,
                            todayPerformanceAndSummary.fleetResponses.day1.totalFuelConsumed,
                            todayPerformanceAndSummary.fleetResponses.day1.totalEngineHours,
                            mView
                        )
                    } catch (e: Exception) {
                        Log.e("TAG", "instantiateItem:catch ${e.message}")
                    }
                    // Builds the km-per-day page inline with the same content as
                    // showFuelGraphWithDesel position 1, but styles the BarChart here first. The
                    // totals read index 1 of each size list. This branch has no try block, so any
                    // non-empty size list must hold at least two entries.
                    1 -> {
                        mView.findViewById<AppCompatTextView>(R.id.tv_fleet_title).setText(context.getString(R.string.km_operated_per_day))
                        mView.findViewById<TextView>(R.id.tvkmChart).text = "Kms"
                        if (!listFleetInsight.kmOperatedSizeList.isNullOrEmpty()) mView.findViewById<TextView>(R.id.tv_km_size).text =
                            listFleetInsight.kmOperatedSizeList?.get(position)?.toInt()?.toString()
                        if (!listFleetInsight.fuelConsumptionSizeList.isNullOrEmpty()) mView.findViewById<TextView>(R.id.tv_fuel_size).text =
                            listFleetInsight.fuelConsumptionSizeList?.get(position)?.toInt()?.toString()
                        if (!listFleetInsight.engineHoursSizeList.isNullOrEmpty()) mView.findViewById<TextView>(R.id.tv_engine_size).text =
                            listFleetInsight.engineHoursSizeList?.get(position)?.toInt()?.toString()
                        // The following calls hide the description, labels, legend and grid lines
                        // and disable touch, leaving bare bars with the x axis at the bottom.
                        mView.findViewById<BarChart>(R.id.brkmchart).description.isEnabled = false
                        mView.findViewById<BarChart>(R.id.brkmchart).axisLeft.setStartAtZero(true)
                        mView.findViewById<BarChart>(R.id.brkmchart).axisLeft.setDrawLabels(false)
                        mView.findViewById<BarChart>(R.id.brkmchart).axisRight.setDrawLabels(false)
                        mView.findViewById<BarChart>(R.id.brkmchart).xAxis.setDrawLabels(false)
                        mView.findViewById<BarChart>(R.id.brkmchart).legend.isEnabled = false
                        mView.findViewById<BarChart>(R.id.brkmchart).axisRight.setDrawAxisLine(false)
                        mView.findViewById<BarChart>(R.id.brkmchart).xAxis.setDrawGridLines(false)
                        mView.findViewById<BarChart>(R.id.brkmchart).axisLeft.setDrawGridLines(false)
                        mView.findViewById<BarChart>(R.id.brkmchart).axisRight.setDrawGridLines(false)
                        mView.findViewById<BarChart>(R.id.brkmchart).setTouchEnabled(false)
                        mView.findViewById<BarChart>(R.id.brkmchart).xAxis.position = XAxis.XAxisPosition.BOTTOM
                        // The activity fills the chart from the three-day km list. Every call in
                        // this class passes 0 as the last argument.
                        context.setBarChartData(
                            mView.findViewById<BarChart>(R.id.brkmchart),
                            listFleetInsight.kmOperatedList,
                            0
                        )
                    }
                    // Mixed fleet with today's data: 2 shows fuel per day (totals from index 1), 3
                    // shows engine hours through showFuelGraph (index 2), 4 shows EV today totals,
                    // 5 shows the three-day EV line chart and 6 shows the EV power list.
                    2 -> showFuelGraphWithDesel(mView, position)
                    3 -> showFuelGraph(mView, position)
                    4 -> positionEvFirstData(mView)
                    5 -> positionEvFourData(mView)
                    6 -> positionEvMorePower(mView)
                    7 -> positionEvMorePower(mView)
                    else -> showFuelGraph(mView, position)
                }
            } else if (MyConstants.ALERT_DASHBOARD_EV_VEH_COUNT > 0) {
                // EV-only fleet: 1 is the power list, 2 the energy consumed value and 3 the
                // three-day line chart. Any exception from these helpers is swallowed, leaving the
                // page as inflated.
                try {
                    when (position) {
                        0 -> try {
                            viewTodayCard(
                                todayPerformanceAndSummary.fleetResponses.day1.lastPacketDateTime
                                    ?: " ",
                                todayPerformanceAndSummary.fleetResponses.day1.totalDistanceTravelled,
                                todayPerformanceAndSummary.fleetResponses.day1.totalFuelConsumed,
                                todayPerformanceAndSummary.fleetResponses.day1.totalEngineHours,
                                mView
                            )
                        } catch (e: Exception) {
                            Log.e("TAG", "instantiateItem:catch ${e.message}")
                        }
                        1 -> positionEvMorePower(mView)
                        2 -> positionEvThirdData(mView)
                        3 -> positionEvFourData(mView)
                        else -> showFuelGraph(mView, position)
                    }
                } catch (e: Exception) {
                }
            } else {
                //diesel
                if (position == 0) {
                    try {
                        viewTodayCard(
                            todayPerformanceAndSummary.fleetResponses.day1.lastPacketDateTime
                                ?: " ",
                            todayPerformanceAndSummary.fleetResponses.day1.totalDistanceTravelled,
                            todayPerformanceAndSummary.fleetResponses.day1.totalFuelConsumed,
                            todayPerformanceAndSummary.fleetResponses.day1.totalEngineHours,
                            mView
                        )
                    } catch (e: Exception) {
                        Log.e("TAG", "instantiateItem:catch ${e.message}")
                    }
                } else {
                    // Positions 1 to 3 map to km, fuel and engine hours inside
                    // showFuelGraphWithDesel.
                    try {
                        showFuelGraphWithDesel(mView, position)
                    } catch (e: Exception) {
                    }
                }
            }
        } else {
            // Without a today card, every page including 0 goes through todayDataNotAvailable,
            // which labels the date row before routing.
            try {
                todayDataNotAvailable(mView, position)
            } catch (e: Exception) {
            }
        }

        // Index 0 only sets the child order inside the container. The pager matches pages through
        // isViewFromObject, not by child index.
        container.addView(mView, 0)
        // The view itself is the page key, which lets isViewFromObject compare by identity and
        // destroyItem cast it back to View.
        return mView
    }

    /**
     * Palette of three colors. setUpLineChart reads only index 2, which is the same value it gives
     * the line.
     */
    val dataColor = intArrayOf(Color.parseColor("#FF8091"), Color.parseColor("#FEBD59"), Color.parseColor("#3387FF"))
    /**
     * Shows only the graph card on an EV layout page and draws the three-day line and bar chart
     * into it.
     */
    private fun positionEvFourData(mView: View) {
        mView.findViewById<CardView>(R.id.cardTodayPerformance).isGone()
        mView.findViewById<CardView>(R.id.cardPowerConsumption).isGone()
        mView.findViewById<CardView>(R.id.cardEnergyConsume).isGone()
        mView.findViewById<CardView>(R.id.cardGraph).isVisible()
        setUpLineChart(mView)

    }

    /**
     * Same steps as positionEvFourData. showFuelGraphWithDesel calls this one for position 5.
     */
    private fun positionEvFourDataEV(mView: View) {
        mView.findViewById<CardView>(R.id.cardTodayPerformance).isGone()
        mView.findViewById<CardView>(R.id.cardPowerConsumption).isGone()
        mView.findViewById<CardView>(R.id.cardEnergyConsume).isGone()
        mView.findViewById<CardView>(R.id.cardGraph).isVisible()
        setUpLineChart(mView)

    }

    /**
     * Labels three date slots with the days three, two and one before today, oldest first. It then
     * draws a CombinedChart whose bars carry the insight card values and whose curved line runs 2
     * units above each bar. Example: third = 10, second = 4, first = 7 gives bars 10, 4, 7 at x =
     * 0, 1, 2 and line points 12, 6, 9.
     */
    private fun setUpLineChart(mView: View) {
        try {
            // Uses the default locale and the device's current day, so the labels change only when
            // the page is rebuilt.
            val dateformat = SimpleDateFormat("dd MMM yyyy")
            val calThird = Calendar.getInstance()
            calThird.add(Calendar.DATE, -3)
            val thirdDateStrPrevious: String = dateformat.format(calThird.getTime())
            mView.findViewById<AppCompatTextView>(R.id.firstDate).text = thirdDateStrPrevious
            val calSecond = Calendar.getInstance()
            calSecond.add(Calendar.DATE, -2)
            val SecondDateStrPrevious: String = dateformat.format(calSecond.getTime())
            mView.findViewById<AppCompatTextView>(R.id.secondDate).text = SecondDateStrPrevious
            val calTHird = Calendar.getInstance()
            calTHird.add(Calendar.DATE, -1)
            val ThirdDateStrPrevious: String = dateformat.format(calTHird.getTime())
            mView.findViewById<AppCompatTextView>(R.id.thirdDate).text = ThirdDateStrPrevious
            val combinedData = CombinedData()
            mView.findViewById<CombinedChart>(R.id.brkmchartNew).description.isEnabled = false
            mView.findViewById<CombinedChart>(R.id.brkmchartNew).axisLeft.setStartAtZero(true)
            mView.findViewById<CombinedChart>(R.id.brkmchartNew).axisLeft.setDrawLabels(false)
            mView.findViewById<CombinedChart>(R.id.brkmchartNew).axisRight.setDrawLabels(false)
            mView.findViewById<CombinedChart>(R.id.brkmchartNew).xAxis.setDrawLabels(false)
            mView.findViewById<CombinedChart>(R.id.brkmchartNew).legend.isEnabled = false
            mView.findViewById<CombinedChart>(R.id.brkmchartNew).axisRight.setDrawAxisLine(false)
            mView.findViewById<CombinedChart>(R.id.brkmchartNew).xAxis.setDrawGridLines(false)
            mView.findViewById<CombinedChart>(R.id.brkmchartNew).axisLeft.setDrawGridLines(false)
            mView.findViewById<CombinedChart>(R.id.brkmchartNew).axisRight.setDrawGridLines(false)
            mView.findViewById<CombinedChart>(R.id.brkmchartNew).setTouchEnabled(false)
            mView.findViewById<CombinedChart>(R.id.brkmchartNew).xAxis.position = XAxis.XAxisPosition.BOTTOM
            // Line points and bar entries share x positions 0, 1 and 2, so each line point sits
            // above its own bar.
            val arrayData = ArrayList<Entry>()
            val bracArrayData = ArrayList<BarEntry?>()

            if (context.evInsight != null) {
                if (context.evInsight?.insightCard != null) {
                    // The order is third, second, first, so the oldest value lands at x = 0 under
                    // firstDate. A null in any of the three values fails a !! check, and the outer
                    // catch leaves the chart without data.
                    arrayData.add(Entry(0f, (context.evInsight?.insightCard!!.third!! + 2).toFloat()))
                    arrayData.add(Entry(1f, (context.evInsight?.insightCard!!.second!! + 2).toFloat()))
                    arrayData.add(Entry(2f, (context.evInsight?.insightCard!!.first!! + 2).toFloat()))

                    bracArrayData.add(BarEntry(0f, context.evInsight?.insightCard!!.third!!.toFloat()))
                    bracArrayData.add(BarEntry(1f, context.evInsight?.insightCard!!.second!!.toFloat()))
                    bracArrayData.add(BarEntry(2f, context.evInsight?.insightCard?.first!!.toFloat()))
                } else {
                    // Without an insight card, three zero points and bars keep the chart's shape
                    // and x range.
                    setWhenNullData(arrayData, bracArrayData)
                }
            } else {
                setWhenNullData(arrayData, bracArrayData)
            }

            val set = LineDataSet(arrayData, "DataSet 1")
            set.lineWidth = 2f
            set.setDrawFilled(false)
            set.setDrawCircles(true)
            set.setCircleColor(Color.parseColor("#3387FF"))
            set.setDrawCircleHole(false)
            set.setDrawIcons(false)
            set.setDrawValues(false)
            set.color = Color.parseColor("#3387FF")
            set.valueTextSize = 0f
            // Cubic Bezier smooths the line between the three points, and the circles mark the
            // actual values.
            set.mode = LineDataSet.Mode.CUBIC_BEZIER
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set)
            val lineData = LineData(dataSets)
            // Half a unit of padding on each side centers the bars. With three bars the axis spans
            // -0.5 to 2.5.
            mView.findViewById<CombinedChart>(R.id.brkmchartNew).xAxis.axisMinimum = -0.5f
            mView.findViewById<CombinedChart>(R.id.brkmchartNew).xAxis.axisMaximum = bracArrayData.size - 0.5f
            val set1 = BarDataSet(bracArrayData, "")
            set1.setDrawIcons(false)
            // Bar values are drawn with the 0-decimal formatter set below, so 7.6 shows as 8.
            set1.setDrawValues(true)
            val startColor1 = dataColor[2]
            val startColor2 = dataColor[2]
            val startColor3 = dataColor[2]
            // One GradientColor per bar with equal start and end colors, so every bar is a flat
            // fill of the same color.
            val gradientColors = ArrayList<GradientColor>()
            gradientColors.add(GradientColor(startColor1, startColor1))
            gradientColors.add(GradientColor(startColor2, startColor2))
            gradientColors.add(GradientColor(startColor3, startColor3))
            set1.gradientColors = gradientColors
            val dataSets1 = ArrayList<IBarDataSet>()
            dataSets1.add(set1)
            val data = BarData(dataSets1)
            // A bar width of 0.2 x units leaves wide gaps between the three bars.
            data.barWidth = .2f
            data.setValueFormatter(DefaultValueFormatter(0))
            data.setValueTextSize(10f)
            // Line and bar data go into one CombinedData before it is set on the chart, so both
            // layers render together.
            combinedData.setData(lineData)
            combinedData.setData(data)
            mView.findViewById<CombinedChart>(R.id.brkmchartNew).setPinchZoom(false)
            mView.findViewById<CombinedChart>(R.id.brkmchartNew).setDragEnabled(false)
            mView.findViewById<CombinedChart>(R.id.brkmchartNew).data = combinedData
        } catch (ex: Exception) {
        }
    }

    /**
     * Adds three zero entries at x = 0, 1 and 2 to each list. Both callers pass fresh empty lists,
     * so the result always holds exactly three of each.
     */
    private fun setWhenNullData(arrayData: ArrayList<Entry>, bracArrayData: ArrayList<BarEntry?>) {
        arrayData.add(Entry(0f, 0f))
        arrayData.add(Entry(1f, 0f))
        arrayData.add(Entry(2f, 0f))
        bracArrayData.add(BarEntry(0f, 0f))
        bracArrayData.add(BarEntry(1f, 0f))
        bracArrayData.add(BarEntry(2f, 0f))
    }

    /**
     * Shows only the energy-consumed card and puts evInsight.energyConsumeByVehicle in it. With
     * evInsight null, the safe call yields null and toString makes the text read null.
     */
    private fun positionEvThirdData(mView: View){
        try {
            mView.findViewById<CardView>(R.id.cardTodayPerformance).isGone()
            mView.findViewById<CardView>(R.id.cardPowerConsumption).isGone()
            mView.findViewById<CardView>(R.id.cardEnergyConsume).isVisible()
            mView.findViewById<CardView>(R.id.cardGraph).isGone()
            Log.e("TAG", "positionEvThirdData: ${context.pluginResponseObject?.energyConsumeByVehicle}", )
            mView.findViewById<TextView>(R.id.tvInsightValue).text = context.evInsight?.energyConsumeByVehicle.toString()
        }catch (e: Exception){}
    }

    /**
     * Shows the energy card with EV totals from evInsight (distance, engine hours and energy
     * consumed) and a time range from midnight to now, such as 12:00 AM - 03:45 PM. A null
     * evInsight turns each value into the text null.
     */
    private fun positionEvFirstData(mView: View){
        try {
            mView.findViewById<CardView>(R.id.cardTodayPerformance).isGone()
            mView.findViewById<CardView>(R.id.cardPowerConsumption).isGone()
            mView.findViewById<CardView>(R.id.cardEnergyConsume).isVisible()
            mView.findViewById<CardView>(R.id.cardGraph).isGone()
            mView.findViewById<AppCompatTextView>(R.id.tv_distance_travelled).text = context.evInsight?.totalDistance.toString()
            mView.findViewById<AppCompatTextView>(R.id.tv_engine_hours).text = context.evInsight?.totalEngineInHrs.toString()
            mView.findViewById<AppCompatTextView>(R.id.tv_fuel_consumption).text = context.evInsight?.energyConsumeByVehicle.toString()
            // Reads the device clock when the page is built, so the range does not advance while
            // the page stays alive.
            val summaryTimeDate = SimpleDateFormat("hh:mm a")
            val currentTime = Date()
            val currentTimeText = summaryTimeDate.format(currentTime)
            mView.findViewById<TextView>(R.id.tv_current_time_performance).text = "12:00 AM - $currentTimeText"
        }catch (e: Exception){}
    }

    /**
     * Shows the graph card with a Kwh unit and the paged EV insight list, using an empty mode
     * string. The no-data view appears when evInsightList is null or empty. Otherwise the list
     * goes to a new InsightAdapter and a scroll listener is attached.
     */
    private fun positionEvSecondData(mView: View){
        try {
            mView.findViewById<CardView>(R.id.cardTodayPerformance).isGone()
            mView.findViewById<CardView>(R.id.cardPowerConsumption).isGone()
            mView.findViewById<CardView>(R.id.cardEnergyConsume).isGone()
            mView.findViewById<CardView>(R.id.cardGraph).isVisible()
            mView.findViewById<TextView>(R.id.tvkmChart).text = "Kwh"
            if (context.evInsightList != null && !context.evInsightList.isNullOrEmpty()) {
                // Each call builds a new layout manager and adapter and stores the adapter in the
                // shared insightAdapter field.
                mView.findViewById<RecyclerView>(R.id.rvEvInsight).layoutManager = LinearLayoutManager(context)
                insightAdapter = InsightAdapter(context,"")
                mView.findViewById<RecyclerView>(R.id.rvEvInsight).adapter = insightAdapter
                // Adds another listener on every call. All listeners share the same counters; see
                // setRecyclerScrollListener.
                setRecyclerScrollListener(mView)
                val data = context.evInsightList
                if (data != null){
                    mView.findViewById<RelativeLayout>(R.id.rl_no_data).isGone()
                    mView.findViewById<LinearLayout>(R.id.ll_refill_and_drain).isVisible()
                    insightAdapter.updateList(data)
                }else{
                    mView.findViewById<RelativeLayout>(R.id.rl_no_data).isVisible()
                    mView.findViewById<LinearLayout>(R.id.ll_refill_and_drain).isGone()
                }
            } else {
                mView.findViewById<RelativeLayout>(R.id.rl_no_data).isVisible()
                mView.findViewById<LinearLayout>(R.id.ll_refill_and_drain).isGone()
            }
        }catch (e: Exception){}
    }

    /**
     * Shows the power consumption card and the EV insight list, using the power mode string. In
     * the empty case only the no-data view is shown, and ll_refill_and_drain keeps its inflated
     * visibility.
     */
    private fun positionEvMorePower(mView: View) {
        try {
            mView.findViewById<CardView>(R.id.cardTodayPerformance).isGone()
            mView.findViewById<CardView>(R.id.cardPowerConsumption).isVisible()
            mView.findViewById<CardView>(R.id.cardEnergyConsume).isGone()
            mView.findViewById<CardView>(R.id.cardGraph).isGone()
            if (context.evInsightList != null && !context.evInsightList.isNullOrEmpty()) {
                mView.findViewById<RecyclerView>(R.id.rvEvInsight).layoutManager = LinearLayoutManager(context)
                insightAdapter = InsightAdapter(context,"power")
                mView.findViewById<RecyclerView>(R.id.rvEvInsight).adapter = insightAdapter
                setRecyclerScrollListener(mView)
                val data = context.evInsightList
                if (data != null) {
                    mView.findViewById<RelativeLayout>(R.id.rl_no_data).isGone()
                    mView.findViewById<LinearLayout>(R.id.ll_refill_and_drain).isVisible()
                    insightAdapter.updateList(data)
                } else {
                    mView.findViewById<RelativeLayout>(R.id.rl_no_data).isVisible()
                }
            } else {
                mView.findViewById<RelativeLayout>(R.id.rl_no_data).isVisible()
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Fills every page when today's data is absent. It sets the date labels and bar chart setup,
     * wires View detail, then routes by fleet mix. Mixed fleet: 0 to 2 are bar charts, 3 the power
     * list, 4 EV totals, 5 the kWh list, 6 and 7 the energy value. EV-only: 0 is the power list, 1
     * the energy value, 2 the line chart. Other fleets: 0 to 2 go to showFuelGraph.
     */
    private fun todayDataNotAvailable(mView: View, position: Int) {
        try {
            // Labels run oldest first, with thirdDateValue on the left and firstDateValue on the
            // right, as in setUpLineChart. If an id is absent from the inflated layout,
            // findViewById returns null, the assignment throws, and the catch skips the rest of
            // this method, including the routing.
            mView.findViewById<AppCompatTextView>(R.id.firstDate).text = listFleetInsight.dateList?.thirdDateValue
            mView.findViewById<AppCompatTextView>(R.id.secondDate).text = listFleetInsight.dateList?.secondDateValue
            mView.findViewById<AppCompatTextView>(R.id.thirdDate).text = listFleetInsight.dateList?.firstDateValue
            // The bar chart exists only in some layouts, so its setup runs only when the view is
            // found.
            if (mView.findViewById<View>(R.id.brkmchart) != null)
                context.setConditionForBarChart(mView.findViewById<BarChart>(R.id.brkmchart))
            // Opens FleetDBActivity with countvalue 0 and marks position 1 as the fuel card.
            // setOnClickListener keeps only the last listener. For pages routed on to
            // showFuelGraph, that method's listener replaces this one; it marks position 2 instead
            // and also passes position.
            mView.findViewById<AppCompatTextView>(R.id.tv_view_detail).setOnClickListener {
                val intent = Intent(context, FleetDBActivity::class.java)
                intent.putExtra("countvalue", 0)
                if (position == 1)
                    intent.putExtra("isComeFromDashFuelCard", true)
                context.startActivity(intent)
            }
            if(MyConstants.ALERT_DASHBOARD_EV_VEH_COUNT > 0 && MyConstants.ALERT_DASHBOARD_CNG_VEH_COUNT > 0){
                when (position) {
                    3 -> positionEvMorePower(mView)
                    4 -> positionEvFirstData(mView)
                    5 -> positionEvSecondData(mView)
                    6 -> positionEvThirdData(mView)
                    7 -> positionEvThirdData(mView)
                    else -> showFuelGraph(mView,position)
                }
            }else if(MyConstants.ALERT_DASHBOARD_EV_VEH_COUNT > 0){
                when (position) {
                    0 -> positionEvMorePower(mView)
                    1 -> positionEvThirdData(mView)
                    2 -> positionEvFourData(mView)
                    else -> showFuelGraph(mView,position)
                }
            }else{
                showFuelGraph(mView,position)
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Fills a bar chart page, with positions 0, 1 and 2 showing km, fuel and engine hours.
     * Position 0 reads index 0 of the size lists, and positions 1 to 3 read index position - 1 (1
     * reads 0, 2 reads 1, 3 reads 2). Position 5 switches to the EV power list. Position 4 and
     * positions above 5 set only the dates and the click target.
     */
    private fun showFuelGraph(mView: View,position:Int) {
        try {
            mView.findViewById<AppCompatTextView>(R.id.firstDate).text = listFleetInsight.dateList?.thirdDateValue
            mView.findViewById<AppCompatTextView>(R.id.secondDate).text = listFleetInsight.dateList?.secondDateValue
            mView.findViewById<AppCompatTextView>(R.id.thirdDate).text = listFleetInsight.dateList?.firstDateValue
            if (mView.findViewById<View>(R.id.brkmchart) != null)
                context.setConditionForBarChart(mView.findViewById<BarChart>(R.id.brkmchart))

            // The listener captures position, so FleetDBActivity receives the page index. Position
            // 2 is also flagged as the fuel card.
            mView.findViewById<AppCompatTextView>(R.id.tv_view_detail).setOnClickListener {
                Log.d("position", position.toString())
                val intent = Intent(context, FleetDBActivity::class.java)
                intent.putExtra("countvalue", 0)
                if (position == 2)
                    intent.putExtra("isComeFromDashFuelCard", true)
                intent.putExtra("position", position)
                context.startActivity(intent)
            }

            Log.e("sshhhfffggggg", "" + position)

            when (position) {
                0 -> {
                    mView.findViewById<AppCompatTextView>(R.id.tv_fleet_title).setText(context.getString(R.string.km_operated_per_day))
                    mView.findViewById<TextView>(R.id.tvkmChart).text = "Kms"

                    // isNotEmpty guards only against an empty list; the index must still exist.
                    // Otherwise the catch stops filling at that field and the chart stays unset.
                    if (listFleetInsight.kmOperatedSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_km_size).text =
                            listFleetInsight.kmOperatedSizeList!![position].toInt().toString()

                    if (listFleetInsight.fuelConsumptionSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_fuel_size).text =
                            listFleetInsight.fuelConsumptionSizeList!![position].toInt()
                                .toString()

                    if (listFleetInsight.engineHoursSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_engine_size).text =
                            listFleetInsight.engineHoursSizeList!![position].toInt().toString()

                    if (mView.findViewById<View>(R.id.brkmchart) != null)
                        context.setBarChartData(
                            mView.findViewById<BarChart>(R.id.brkmchart),
                            listFleetInsight.kmOperatedList,
                            0
                        )
                }
                // Fuel per day. The totals read index 0, the same entries as position 0.
                1 -> {
                    if (listFleetInsight.kmOperatedSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_km_size).text =
                            listFleetInsight.kmOperatedSizeList!![position - 1].toInt().toString()

                    if (listFleetInsight.fuelConsumptionSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_fuel_size).text =
                            listFleetInsight.fuelConsumptionSizeList!![position - 1].toInt()
                                .toString()

                    if (listFleetInsight.engineHoursSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_engine_size).text =
                            listFleetInsight.engineHoursSizeList!![position - 1].toInt().toString()

                    mView.findViewById<AppCompatTextView>(R.id.tv_fleet_title).setText(context.getString(R.string.fuel_consumption_per_day))
                    mView.findViewById<TextView>(R.id.tvkmChart).text = "L"

                    if (mView.findViewById<View>(R.id.brkmchart) != null)
                        context.setBarChartData(
                            mView.findViewById<BarChart>(R.id.brkmchart),
                            listFleetInsight.fuelConsumptionList,
                            0
                        )

                }

                // Engine hours per day, with totals from index 1.
                2 -> {
                    if (listFleetInsight.kmOperatedSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_km_size).text =
                            listFleetInsight.kmOperatedSizeList!![position - 1].toInt().toString()

                    if (listFleetInsight.fuelConsumptionSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_fuel_size).text =
                            listFleetInsight.fuelConsumptionSizeList!![position - 1].toInt()
                                .toString()

                    if (listFleetInsight.engineHoursSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_engine_size).text =
                            listFleetInsight.engineHoursSizeList!![position - 1].toInt().toString()

                    mView.findViewById<AppCompatTextView>(R.id.tv_fleet_title).setText(context.getString(R.string.engine_hour_per_day))
                    mView.findViewById<TextView>(R.id.tvkmChart).text = "Hrs"
                    if (mView.findViewById<View>(R.id.brkmchart) != null)
                        context.setBarChartData(
                            mView.findViewById<BarChart>(R.id.brkmchart),
                            listFleetInsight.engineHourseList,
                            0
                        )


                }
                // Same engine hours page as position 2 but with totals from index 2. Reached from
                // the mixed-fleet path with today's data.
                3 -> {
                    if (listFleetInsight.kmOperatedSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_km_size).text =
                            listFleetInsight.kmOperatedSizeList!![position - 1].toInt().toString()

                    if (listFleetInsight.fuelConsumptionSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_fuel_size).text =
                            listFleetInsight.fuelConsumptionSizeList!![position - 1].toInt()
                                .toString()

                    if (listFleetInsight.engineHoursSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_engine_size).text =
                            listFleetInsight.engineHoursSizeList!![position - 1].toInt().toString()

                    mView.findViewById<AppCompatTextView>(R.id.tv_fleet_title).setText(context.getString(R.string.engine_hour_per_day))
                    mView.findViewById<TextView>(R.id.tvkmChart).text = "Hrs"
                    if (mView.findViewById<View>(R.id.brkmchart) != null)
                        context.setBarChartData(
                            mView.findViewById<BarChart>(R.id.brkmchart),
                            listFleetInsight.engineHourseList,
                            0
                        )
                }
                // Replaces the page content with the EV power list on the same view.
                5 -> {
                    positionEvMorePower(mView)
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Bar chart filler for the today path. Position 0 is the today card, so km, fuel and engine
     * hours sit at 1, 2 and 3. The totals read index 1 for positions 1 and 2 and index 2 for
     * position 3. Position 5 draws the EV line chart instead.
     */
    private fun showFuelGraphWithDesel(mView: View,position:Int) {
        try {
            mView.findViewById<AppCompatTextView>(R.id.firstDate).text = listFleetInsight.dateList?.thirdDateValue
            mView.findViewById<AppCompatTextView>(R.id.secondDate).text = listFleetInsight.dateList?.secondDateValue
            mView.findViewById<AppCompatTextView>(R.id.thirdDate).text = listFleetInsight.dateList?.firstDateValue
            if (mView.findViewById<View>(R.id.brkmchart) != null)
                context.setConditionForBarChart(mView.findViewById<BarChart>(R.id.brkmchart))

            // Here position 2 is the fuel page, so the fuel flag lands on the page it describes.
            mView.findViewById<AppCompatTextView>(R.id.tv_view_detail).setOnClickListener {
                Log.d("position", position.toString())
                val intent = Intent(context, FleetDBActivity::class.java)
                intent.putExtra("countvalue", 0)
                if (position == 2)
                    intent.putExtra("isComeFromDashFuelCard", true)
                intent.putExtra("position", position)
                context.startActivity(intent)
            }

            when (position) {
                1 -> {
                    mView.findViewById<AppCompatTextView>(R.id.tv_fleet_title).setText(context.getString(R.string.km_operated_per_day))
                    mView.findViewById<TextView>(R.id.tvkmChart).text = "Kms"
                    if (listFleetInsight.kmOperatedSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_km_size).text =
                            listFleetInsight.kmOperatedSizeList!![position].toInt().toString()

                    if (listFleetInsight.fuelConsumptionSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_fuel_size).text =
                            listFleetInsight.fuelConsumptionSizeList!![position].toInt()
                                .toString()

                    if (listFleetInsight.engineHoursSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_engine_size).text =
                            listFleetInsight.engineHoursSizeList!![position].toInt().toString()

                    if (mView.findViewById<View>(R.id.brkmchart) != null)
                        context.setBarChartData(
                            mView.findViewById<BarChart>(R.id.brkmchart),
                            listFleetInsight.kmOperatedList,
                            0
                        )
                }

                2 -> {
                    if (listFleetInsight.kmOperatedSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_km_size).text =
                            listFleetInsight.kmOperatedSizeList!![position - 1].toInt().toString()

                    if (listFleetInsight.fuelConsumptionSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_fuel_size).text =
                            listFleetInsight.fuelConsumptionSizeList!![position - 1].toInt()
                                .toString()

                    if (listFleetInsight.engineHoursSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_engine_size).text =
                            listFleetInsight.engineHoursSizeList!![position - 1].toInt().toString()

                    mView.findViewById<AppCompatTextView>(R.id.tv_fleet_title).setText(context.getString(R.string.fuel_consumption_per_day))
                    mView.findViewById<TextView>(R.id.tvkmChart).text = "L"
                    if (mView.findViewById<View>(R.id.brkmchart) != null)
                        context.setBarChartData(
                            mView.findViewById<BarChart>(R.id.brkmchart),
                            listFleetInsight.fuelConsumptionList,
                            0
                        )
                }

                3 -> {
                    if (listFleetInsight.kmOperatedSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_km_size).text =
                            listFleetInsight.kmOperatedSizeList!![position - 1].toInt().toString()

                    if (listFleetInsight.fuelConsumptionSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_fuel_size).text =
                            listFleetInsight.fuelConsumptionSizeList!![position - 1].toInt()
                                .toString()

                    if (listFleetInsight.engineHoursSizeList?.isNotEmpty() == true)
                        mView.findViewById<TextView>(R.id.tv_engine_size).text =
                            listFleetInsight.engineHoursSizeList!![position - 1].toInt().toString()

                    mView.findViewById<AppCompatTextView>(R.id.tv_fleet_title).setText(context.getString(R.string.engine_hour_per_day))
                    mView.findViewById<TextView>(R.id.tvkmChart).text = "Hrs"
                    if (mView.findViewById<View>(R.id.brkmchart) != null)
                        context.setBarChartData(
                            mView.findViewById<BarChart>(R.id.brkmchart),
                            listFleetInsight.engineHourseList,
                            0
                        )
                }
                5 -> {
                    positionEvFourDataEV(mView)
                }

            }

        } catch (e: Exception) {
        }
    }

    /**
     * Page totals must match the routing tables: a mixed fleet has 7 pages with today's data and 6
     * without, and any other fleet has 4 or 3. Example: an EV-only fleet without today's data has
     * pages 0, 1 and 2, which are the power list, the energy value and the line chart.
     */
    override fun getCount(): Int {
        try {
            return if (MyConstants.ALERT_DASHBOARD_EV_VEH_COUNT > 0 && MyConstants.ALERT_DASHBOARD_CNG_VEH_COUNT > 0){
                if (listFleetInsight.todaysDataAvailabelity) 7 else 6
            } else if (MyConstants.ALERT_DASHBOARD_EV_VEH_COUNT > 0) {
                if (listFleetInsight.todaysDataAvailabelity) 4 else 3
            } else {
                if (listFleetInsight.todaysDataAvailabelity) 4 else 3
            }
        } catch (e: Exception) {
            // An exception while reading the response reports an empty pager instead of failing
            // the layout.
            return 0
        }
    }

    /**
     * instantiateItem returns the inflated view as the page key, so an identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Removes the view added in instantiateItem. The shared pagination counters and insightAdapter
     * are kept.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View?)
    }

    /**
     * Attaches an end-of-scroll handler to the page's rvEvInsight. Each event while isPaginate
     * holds raises currentPagecount by one and passes it to insightAdapter. When the count equals
     * the adapter's total, the gate closes. Example: a total of 3 gives counts 1, 2 and 3, and
     * later scrolls are ignored.
     */
    fun setRecyclerScrollListener(mView: View) {
        try {
            mView.findViewById<RecyclerView>(R.id.rvEvInsight).addOnScrollListener(object : RecyclerViewScrollListener() {
                override fun onEndOfScrollReached(recyclerView: RecyclerView?) {
                    // The counters live on the pager adapter, so every list page shares one count
                    // and one gate. A second list page continues from where the first one stopped.
                    if (isPaginate) {
                        currentPagecount++
                        insightAdapter.updatePageCount(currentPagecount)
                        if (currentPagecount == insightAdapter.getTotalPageCount()) {
                            isPaginate = false
                        }
                    }
                }
            })
        } catch (ex: Exception) {
        }
    }

    /**
     * Fills the today card: the date as an ordinal day plus month, engine hours at one decimal
     * when needed, a time range from midnight to the last packet, and rounded distance and fuel.
     * During the 12:00 AM minute only the date field is rewritten, with the time, and the other
     * fields keep their inflated text.
     */
    fun viewTodayCard(
        dateNxt: String,
        distanceTravelled: Double,
        fuelConsumption: Double,
        engineHours: Double,
        mView: View
    ) {
        try {
            val cal = Calendar.getInstance()
            val sdf: SimpleDateFormat = SimpleDateFormat("hh:mm a")
            mView.findViewById<TextView>(R.id.tv_current_date).text = getTodayPerformanceDate(Date())
            // Position of the decimal point in the Double's text, used below to count fraction
            // digits.
            val count: Int = engineHours.toString().lastIndexOf('.')
            // Matches only during the minute that starts at midnight, and only where the locale
            // writes the marker as AM.
            if (sdf.format(cal.time).equals("12:00 AM")) {
                mView.findViewById<TextView>(R.id.tv_current_date).text = "" + sdf.format(cal.time)
            } else {
                if (count != -1) {
                    val fractionDigits: String = engineHours.toString().substring(count + 1)
                    // Two or more fraction digits are rounded to one, so 3.456 shows as 3.5, while
                    // 3.5 and 4.0 are shown as they are.
                    if (fractionDigits.length >= 2) {
                        val decFormat = DecimalFormat("0.0")
                        val fEngineHours = decFormat.format(engineHours);
                        mView.findViewById<AppCompatTextView>(R.id.tv_engine_hours).text = "" + fEngineHours
                    } else {
                        mView.findViewById<AppCompatTextView>(R.id.tv_engine_hours).text = "" + engineHours
                    }
                } else {
                    mView.findViewById<AppCompatTextView>(R.id.tv_engine_hours).text = "" + engineHours
                }
                // Takes the text after the first space as the time. With no space, index 1 throws
                // and the catch leaves time, distance and fuel unset. The single-space fallback
                // yields an empty string, which fails to parse.
                val strTime = dateNxt.split(" ").toTypedArray()[1]
                // Example: 14:05:30 becomes 02:05 PM and is shown as 12:00 AM-02:05 PM. An
                // unparseable time shows just 12:00 AM.
                val currentTimeText: String = GetTimeWithAMPMFromTime(strTime)
                if (currentTimeText.isEmpty()) {
                    mView.findViewById<TextView>(R.id.tv_current_time).text = "12:00 AM"
                } else {
                    mView.findViewById<TextView>(R.id.tv_current_time).text = "12:00 AM" + "-" + currentTimeText
                }
                // Math.round rounds half up to a Long, so 12.5 km shows as 13.
                mView.findViewById<AppCompatTextView>(R.id.tv_distance_travelled).text = Math.round(distanceTravelled).toString()
                mView.findViewById<AppCompatTextView>(R.id.tv_fuel_consumption).text = Math.round(fuelConsumption).toString()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Builds an ordinal day followed by the full month name: day 22 gives 22nd and day 12 gives
     * 12th. Returns an empty string if formatting throws.
     */
    fun getTodayPerformanceDate(date: Date): String {
        try {
            val todayFormat = SimpleDateFormat("d")
            val todaydate: String = todayFormat.format(date)
            val suffixDate = todaydate.substring(0, 1).uppercase(Locale.getDefault()) + todaydate.substring(1)
            // Days 11 to 13 take th before the last-digit checks, so 11 becomes 11th rather than
            // 11st, while 1, 21 and 31 take st.
            val finalTime = if ((date.date > 10) && (date.date < 14)) {
                "$suffixDate" + "th "
            } else if (suffixDate.endsWith("1")) {
                "$suffixDate" + "st "
            } else if (suffixDate.endsWith("2")) {
                "$suffixDate" + "nd "
            } else if (suffixDate.endsWith("3")) {
                "$suffixDate" + "rd "
            } else {
                "$suffixDate" + "th "
            }
            val sdfMonth = SimpleDateFormat("MMMM").format(date)
            return "$finalTime$sdfMonth"
        } catch (ex: java.lang.Exception) {
        }
        return ""
    }


    /**
     * Converts a 24-hour HH:mm:ss string to hh:mm a, so 00:15:00 becomes 12:15 AM. Only
     * ParseException is caught, and in that case the result is an empty string, which
     * viewTodayCard treats as no time.
     */
    fun GetTimeWithAMPMFromTime(dt: String?): String {
        var requiredTime = ""
        val df = SimpleDateFormat("HH:mm:ss")
        try {
            val d = df.parse(dt)
            val displaySdf = SimpleDateFormat("hh:mm a")
            requiredTime = displaySdf.format(d)
        } catch (pe: ParseException) {
            pe.printStackTrace()
        }
        return requiredTime
    }
}
