/*
 * Shows a driver's overall score as a coloured progress ring, a single stacked bar of three bands
 * and a line chart of up to four detail points. Once the view exists, the host activity is asked
 * for the dashboard details and given this fragment as the callback. The response is stored in the
 * response field and drives everything after it. setGraphData derives the band widths val1..val3
 * and colours the ring, then builds the bar chart and the line chart. The band widths and the two
 * plot lists are shared fields that later steps read, so setGraphData must run before the chart
 * helpers.
 */
package `in`.here.volvo.android.driverdashboard.fragment

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import `in`.here.volvo.android.R
import `in`.here.volvo.android.driverdashboard.activity.DriverDBProductivityInterface
import `in`.here.volvo.android.driverdashboard.activity.DriverScoreDetailsActivity
import `in`.here.volvo.android.model.DriverDashboardProductivityDetailResponse
import `in`.here.volvo.android.model.GraphDetailsBody
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.utils.CustomXAxisRenderer
import kotlin.math.roundToInt

/**
 * Implements DriverDBProductivityInterface itself, so the host activity can hand the loaded
 * response straight back to this fragment.
 */
class DriverDashboardOverAllFragment : Fragment(),
		DriverDBProductivityInterface {
	lateinit var driverScoreDetailsActivity: DriverScoreDetailsActivity
	private lateinit var sineChart1: LineChart
	lateinit var barChart1: BarChart
	var fragView: View? = null
	var currentGraphIndex = 0
	var response: DriverDashboardProductivityDetailResponse? = null
	/**
	 * Band widths taken from the three thresholds. val1 is the first upper bound, and val2 and
	 * val3 are the gaps to the next bounds. If a threshold id does not match, the width keeps its
	 * earlier value.
	 */
	var val1 = 0f
	var val2 = 0f
	var val3 = 0f
	/**
	 * Plotted y values and their x-axis labels, kept index for index; preProcessSineWaveData
	 * rebuilds them, and setData and initGraph read them.
	 */
	var thresValList = ArrayList<Float>()
	var threshLabelList = ArrayList<String>()
	lateinit var driverDBProductivityInterface: DriverDBProductivityInterface
	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {
		fragView = inflater.inflate(
				R.layout.fragment_driver_perform_sr,
				container, false
		)

		// Kept so that onViewCreated can pass this same instance to the activity as the receiver
		// of the response.
		driverDBProductivityInterface = this
		// The lateinit chart fields are set here, before any graph code can run.
		sineChart1 = fragView!!.findViewById(R.id.sineChart1)
		barChart1 = fragView!!.findViewById(R.id.barChart1)
		return fragView
	}

	override fun onViewCreated(
			view: View,
			savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		setVehicleCatSpinner()
		requireView().findViewById<LinearLayout>(R.id.proPilotLayout)
				.visibility = View.GONE
		//Getting data for graph
		driverScoreDetailsActivity.APIToGetDashboardDetails(
				4, driverDBProductivityInterface
		)
	}

	private fun setVehicleCatSpinner() {
		// The only choice is the all-vehicles string, so the spinner shows one fixed entry and
		// selecting it does nothing.
		val vehicleTypes =
			arrayOf(resources.getString(R.string.txt_all_veh))
		// Null when the fragment has no activity; the safe calls below then leave the spinner
		// without an adapter.
		val barAdapter: ArrayAdapter<*>? =
			activity?.let {
				ArrayAdapter(
						it,
						R.layout.spinner_list,
						vehicleTypes
				)
			}
		barAdapter?.setDropDownViewResource(R.layout.spinner_list)
		val vehicleSpinner: AppCompatSpinner? =
			requireView().findViewById(R.id.vehicle_spinner)
		vehicleSpinner?.adapter = barAdapter
		vehicleSpinner?.onItemSelectedListener =
				object : AdapterView.OnItemSelectedListener {
					override fun onItemSelected(
							parent: AdapterView<*>,
							view: View,
							position: Int,
							id: Long
					) {
					}

					override fun onNothingSelected(parent: AdapterView<*>) {
						// DO Nothing here
					}
				}
	}

	/**
	 * Stores the response first, because setGraphData and its helpers read the response field
	 * rather than the parameter. Without a responseObject, the server message is shown as a long
	 * toast and the charts are left as they were.
	 */
	override fun driverDBProductivityResponseData(
			data: DriverDashboardProductivityDetailResponse
	) {
		response = data
		if (data != null) {
			if (data.responseObject != null) setGraphData() else {
				Toast.makeText(
						context!! as DriverScoreDetailsActivity,
						response!!.message, Toast.LENGTH_LONG
				).show()
			}
		}
	}

	/**
	 * Expects at least three thresholds with ids 1, 2 and 3 in that order. For example, max values
	 * 40, 70 and 100 give val1 = 40, val2 = 30 and val3 = 30, so the bands end at 40, 70 and 100.
	 */
	private fun setGraphData() {
		val graphThreshold = response!!.responseObject!!.productivityServiceResponse!!
				.graphThreshold
		val graphHeader = response!!.responseObject!!.productivityServiceResponse!!
				.graphHeader
		if (graphThreshold!![0]!!.id == 1)
			val1 = graphThreshold[0]!!.maxValue
		if (graphThreshold[1]!!.id == 2)
			val2 = graphThreshold[1]!!.maxValue -
					val1
		if (graphThreshold[2]!!.id == 3)
			val3 = graphThreshold[2]!!.maxValue -
					(val1 + val2)
		requireView().findViewById<AppCompatTextView>(R.id.tvRoomPerc)
				.text = graphHeader!!.performancePeriod
		// A null or empty value counts as 0; otherwise it must be a numeric string here.
		val selectedVal = if (graphHeader.value.isNullOrEmpty()) 0f else graphHeader.value!!.toFloat()
		if (graphHeader.value != null &&
				graphHeader.value!!.isNotEmpty()
		)
			requireView().findViewById<AppCompatTextView>(R.id.tvProgress)
					.text = graphHeader.value
		else requireView().findViewById<AppCompatTextView>(R.id.tvProgress)
				.text = "0"
		// Picks the colour band for the header value. With the bands above, 55 lands in the second
		// branch, so the ring shows 55 in colour 1 from getColors. A value above val1 + val2 +
		// val3, such as 120, gives an empty ring in a fixed colour, while any value up to val1,
		// including negatives, takes the first branch.
		when {
			selectedVal <= val1 -> {
				requireView().findViewById<ProgressBar>(R.id.roundedProgress)
						.progress = selectedVal.roundToInt()
				requireView().findViewById<ProgressBar>(R.id.roundedProgress)
						.progressTintList =
						ColorStateList.valueOf(
								AppHelperMethod.getColors(context)[0]
						)
			}

			selectedVal <= val1 + val2 && selectedVal > val1 -> {
				requireView().findViewById<ProgressBar>(R.id.roundedProgress)
						.progress = selectedVal.roundToInt()
				requireView().findViewById<ProgressBar>(R.id.roundedProgress)
						.progressTintList =
						ColorStateList.valueOf(
								AppHelperMethod.getColors(context)[1]
						)
			}

			selectedVal <= val1 + val2 + val3 && selectedVal >
					val1 + val2 -> {
				requireView().findViewById<ProgressBar>(R.id.roundedProgress)
						.progress = selectedVal.roundToInt()
				requireView().findViewById<ProgressBar>(R.id.roundedProgress)
						.progressTintList =
						ColorStateList.valueOf(
								AppHelperMethod.getColors(context)[2]
						)
			}

			else -> {
				requireView().findViewById<ProgressBar>(R.id.roundedProgress)
						.progress = 0
				requireView().findViewById<ProgressBar>(R.id.roundedProgress)
						.progressTintList = ColorStateList.valueOf(
						Color.parseColor("#ededed")
				)
			}
		}
		// The bar chart is built first, then the line chart; both read the val1..val3 set above.
		convertParseJson()
		preProcessSineWaveData()
	}

	private fun convertParseJson() {
		// The stacked bar is built only when at least one threshold exists.
		if (response!!.responseObject!!.productivityServiceResponse!!
						.graphThreshold!!
						.size > 0
		)
			initStackGaph()
	}

	private fun initStackGaph() {
		barChart1.description.isEnabled = false
		barChart1.setMaxVisibleValueCount(100)
		barChart1.setPinchZoom(false)
		barChart1.setDrawGridBackground(false)
		barChart1.setDrawBarShadow(false)
		barChart1.setDrawValueAboveBar(false)
		barChart1.setHighlightFullBarEnabled(false)
		barChart1.legend.isEnabled = false
		barChart1.axisLeft.setDrawLabels(false)
		barChart1.axisLeft.setDrawGridLines(false)
		barChart1.axisLeft.setDrawAxisLine(false)
		barChart1.axisRight.setDrawLabels(false)
		barChart1.axisRight.setDrawGridLines(false)
		barChart1.axisRight.setDrawAxisLine(false)
		// The axis is fixed to 0..100, so the three segments fill the bar only when the last
		// threshold ends at 100.
		barChart1.axisLeft.axisMinimum = 0f
		barChart1.axisLeft.axisMaximum = 100f
		barChart1.axisRight.isEnabled = false
		val top: XAxis = barChart1.xAxis
		top.position = XAxis.XAxisPosition.BOTTOM
		top.setDrawLabels(false)
		top.setDrawGridLines(false)
		top.axisLineWidth = 2f
		setStackData(1, 100)
	}

	/**
	 * Draws one bar stacked from the current band widths, reusing the chart's data set when one
	 * exists.
	 */
	private fun setStackData(
		barCount: Int = 0,
		maxVal: Int = 0
	) {
		val values =
			ArrayList<BarEntry>()
		// One bar at x = 0 stacked as val1, val2, val3. With 40, 30 and 30, the segments end at
		// 40, 70 and 100.
		values.add(
				BarEntry(
						0f, floatArrayOf(
						val1, val2, val3
						)
				)
		)

		val set1: BarDataSet
		// On later responses the existing set is updated in place and keeps the colours set the
		// first time. Both notify calls make the chart recompute its data before it is redrawn.
		if (barChart1.data != null && barChart1.data
						.dataSetCount > 0
		) {
			set1 = barChart1.data
					.getDataSetByIndex(0) as BarDataSet
			set1.values = values
			barChart1.data.notifyDataChanged()
			barChart1.notifyDataSetChanged()
		} else {
			set1 = BarDataSet(
					values, ""
			)
			set1.setDrawIcons(false)
			// Stack segment i takes colour i from getColors, the same colour the ring uses for
			// that band.
			set1.setColors(*AppHelperMethod.getColors(context))
			set1.setStackLabels(arrayOf("green", "yello", "red"))
			val dataSets =
				ArrayList<IBarDataSet>()
			dataSets.add(set1)
			val data =
				BarData(dataSets)
			// Transparent value text hides the segment numbers on the bar.
			data.setValueTextColor(Color.TRANSPARENT)
			barChart1.data = data
		}
		barChart1.setFitBars(true)
		barChart1.invalidate()
	}

	/**
	 * Styles the line chart and fixes both y axes to 0..100, then fills it through setData.
	 */
	private fun initGraph(index: Int = 0) {
		sineChart1.xAxis.spaceMin = 0.3f
		sineChart1.xAxis.spaceMax = 0.3f
		sineChart1.description.isEnabled = false
		sineChart1.setTouchEnabled(true)
		sineChart1.dragDecelerationFrictionCoef = 0.9f
		sineChart1.isDragEnabled = true
		sineChart1.setScaleEnabled(true)
		sineChart1.setDrawGridBackground(false)
		sineChart1.isHighlightPerDragEnabled = true
		sineChart1.axisLeft.setDrawLabels(false)
		sineChart1.axisRight.setDrawLabels(false)
		sineChart1.setPinchZoom(true)
		sineChart1.setBackgroundColor(Color.WHITE)
		sineChart1.animateX(1500)
		val xAxis: XAxis = sineChart1.xAxis
		xAxis.position = XAxis.XAxisPosition.BOTTOM
		xAxis.textSize = 9f
		xAxis.textColor = Color.GRAY
		xAxis.setDrawGridLines(false)
		xAxis.setDrawAxisLine(true)
		xAxis.axisLineWidth = 2f
		xAxis.setDrawLabels(true)
		xAxis.isGranularityEnabled = true
		xAxis.granularity = 1f
		// Labels are looked up by x index, and setData sets x to each point's position in
		// thresValList.
		xAxis.valueFormatter = IndexAxisValueFormatter(
				threshLabelList.toTypedArray()
		)
		sineChart1.setXAxisRenderer(CustomXAxisRenderer(
				sineChart1.viewPortHandler, sineChart1.xAxis, sineChart1.getTransformer(YAxis.AxisDependency.LEFT)
		))
		sineChart1.setExtraOffsets(0f, 0f, 4f, 16f)
		val leftAxis: YAxis = sineChart1.axisLeft
		leftAxis.textColor = Color.WHITE
		leftAxis.setDrawGridLines(false)
		leftAxis.setDrawGridLinesBehindData(true)
		leftAxis.setDrawAxisLine(false)
		leftAxis.enableGridDashedLine(4f, 4f, 0f)
		leftAxis.axisMaximum = 100f
		leftAxis.axisMinimum = 0f
		leftAxis.granularity = 1f
		val rightAxis: YAxis = sineChart1.axisRight
		rightAxis.textColor = Color.WHITE
		leftAxis.setDrawGridLinesBehindData(true)
		rightAxis.setDrawGridLines(false)
		rightAxis.setDrawAxisLine(false)
		rightAxis.enableGridDashedLine(4f, 4f, 0f)
		rightAxis.axisMaximum = 100f
		rightAxis.axisMinimum = 0f
		leftAxis.granularity = 1f
		val yellowLine: LimitLine
		// Dashed grey lines mark the band boundaries at val1 and val1 + val2 on the 0..100 scale.
		yellowLine = LimitLine(val1, "")
		yellowLine.lineColor = Color.LTGRAY
		yellowLine.lineWidth = 1f
		yellowLine.enableDashedLine(4f, 4f, 0f)
		val redLine: LimitLine
		redLine = LimitLine(val1 + val2, "")
		redLine.lineColor = Color.LTGRAY
		redLine.lineWidth = 1f
		redLine.enableDashedLine(4f, 4f, 0f)
		leftAxis.addLimitLine(yellowLine)
		leftAxis.addLimitLine(redLine)
		// setData must run before the loop, because it is what creates sineChart1.data.
		setData()
		// Flips each set's mode. preProcessSineWaveData clears the chart first, so the set is new
		// each time and moves from the library's default linear mode to cubic.
		for (set in sineChart1.data.dataSets) {
			set as LineDataSet
			set.mode =
				if (set.mode == LineDataSet.Mode.CUBIC_BEZIER) LineDataSet.Mode.LINEAR else
					LineDataSet.Mode.CUBIC_BEZIER
		}
		sineChart1.invalidate()
	}

	/**
	 * Turns thresValList into entries whose x is the list index. For example, [62, 75] gives (0,
	 * 62) and (1, 75).
	 */
	private fun setData() {
		val values = ArrayList<Entry>()
		for (i in thresValList.indices) {
			val `val` = thresValList[i]
			values.add(
					Entry(
							i.toFloat(),
							`val`
					)
			)
		}
		val set1: LineDataSet
		// Reuses the first data set when the chart already has one; otherwise it builds and styles
		// a new set.
		if (sineChart1.data != null &&
				sineChart1.data?.dataSetCount ?: 0 > 0
		) {
			set1 = sineChart1.data?.getDataSetByIndex(0) as LineDataSet
			set1.values = values
			sineChart1.data?.notifyDataChanged()
			sineChart1.notifyDataSetChanged()
		} else {
			set1 = LineDataSet(
					values, ""
			)
			sineChart1.legend.isEnabled = false
			set1.axisDependency = YAxis.AxisDependency.LEFT
			set1.color = Color.parseColor("#81899C")
			set1.setCircleColor(Color.parseColor("#81899C"))
			set1.lineWidth = 2f
			set1.circleHoleRadius = 5f
			set1.circleRadius = 8f
			set1.fillAlpha = 65
			set1.fillColor = ColorTemplate.getHoloBlue()
			set1.highLightColor = Color.rgb(244, 117, 117)
			set1.setDrawCircleHole(true)
			set1.circleHoleColor = Color.WHITE
			set1.calcMinMaxY(0.0f, 100.0f)
			val dataSets =
				ArrayList<ILineDataSet>()
			dataSets.add(set1)
			val data =
				LineData(dataSets)
			data.setValueTextColor(Color.parseColor("#083A81"))
			data.setValueTextSize(9f)
			// Point values are drawn with two decimals.
			data.setValueFormatter(
					DefaultValueFormatter(
							2
					)
			)
			sineChart1.data = data
		}
	}

	/**
	 * Rebuilds both plot lists from scratch, then redraws the line chart through initGraph.
	 */
	private fun preProcessSineWaveData(index: Int = 0) {
		val graphThreshold = response!!.responseObject!!
				.productivityServiceResponse!!.graphThreshold
		threshLabelList.clear()
		thresValList.clear()
		sineChart1.invalidate()
		// Removes the old data, so setData builds a fresh set.
		sineChart1.clear()
		val xYearLabels = ArrayList<String>()
		val resFloat = ArrayList<Float>()
		// Needs at least three thresholds; a threshold whose detail list is null adds nothing.
		val res1 = graphThreshold!![0]?.graphDetailsBodies
		val res2 = graphThreshold[1]?.graphDetailsBodies
		val res3 = graphThreshold[2]?.graphDetailsBodies
		// Detail bodies of all three thresholds, in threshold order
		val allDetails = ArrayList<GraphDetailsBody?>()
		if (res1 != null) allDetails.addAll(res1)
		if (res2 != null) allDetails.addAll(res2)
		if (res3 != null) allDetails.addAll(res3)
		try {
			for (i in 0 until allDetails.size) {
				try {
					// The value is parsed before the label is added, and the value is stored last.
					// A detail with a missing or non-numeric value, or a missing period, therefore
					// adds nothing to resFloat.
					val detailVal = allDetails[i]!!.value!!.toFloat()
					xYearLabels.add(
							AppHelperMethod.preProcessXLabel(
									allDetails[i]!!.performancePeriod!!
							)
					)
					resFloat.add(detailVal)
				} catch (e: Exception) {
				}
			}
		} catch (e: Exception) {
		}

		// Only the first four points are plotted.
		try {
			// Six valid details keep only the first four labels and values; fewer than four are
			// kept as they are.
			threshLabelList = ArrayList(xYearLabels.take(
					4
			))
			thresValList = ArrayList(resFloat.take(4))
		} catch (e: Exception) {
		}

		initGraph()
	}

	/**
	 * Runs before onCreateView. The host must be a DriverScoreDetailsActivity, or the field stays
	 * unset and onViewCreated fails when it reads it.
	 */
	override fun onAttach(activity: Activity) {
		super.onAttach(activity)
		if (activity is DriverScoreDetailsActivity)
			driverScoreDetailsActivity = activity as DriverScoreDetailsActivity
	}
}
