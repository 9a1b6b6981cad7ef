package `in`.here.volvo.android.fleetdashboard

import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.model.GradientColor
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.FilterInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.FleetDbInterface
import `in`.here.volvo.android.utils.chart.DefaultValueFormatter2

class FleetDBFuelFragment : Fragment(), FilterInterface,
    FleetDbInterface, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Fill colors for bars in entry order, used by setBarChartData.
     */
    private val dataColor = intArrayOf(
        Color.parseColor("#FF8091"),
        Color.parseColor("#FFBD5A"),
        Color.parseColor("#3387FF")
    )


    /**
     * Applies the fixed look of every fuel bar chart. Call it before setBarChartData. Any
     * exception, such as from requireActivity when the fragment is detached, is printed and the
     * remaining settings are skipped.
     */
    private fun setConditionForBarChart(chart: BarChart) {
        try {

            chart.setDrawBarShadow(false)
            chart.setDrawValueAboveBar(true)
            // With touch off, the pinch-zoom and highlight settings have no visible effect.
            chart.setTouchEnabled(false)
            chart.description.isEnabled = false
            // Value labels above bars are drawn only while the chart has fewer than 100 entries.
            chart.setMaxVisibleValueCount(100)
            chart.setPinchZoom(false)
            chart.setDrawGridBackground(false)
            chart.setHighlightFullBarEnabled(false)
            chart.legend.isEnabled = false
            chart.axisLeft.setDrawGridLines(false)
            chart.axisLeft.setDrawLabels(false)
            chart.axisLeft.setDrawGridLines(false)
            chart.axisLeft.setDrawAxisLine(true)

            chart.axisRight.setDrawGridLines(false)
            chart.axisRight.setDrawLabels(false)
            chart.axisRight.setDrawGridLines(false)
            chart.axisRight.setDrawAxisLine(false)

            chart.xAxis.setDrawGridLines(false)
            chart.xAxis.setDrawLabels(true)
            chart.xAxis.setDrawGridLines(false)
            chart.xAxis.setDrawAxisLine(true)

            chart.xAxis.textColor = requireActivity().resources.getColor(R.color.colorArrowGreen)
            chart.xAxis.textSize = 13f
            chart.xAxis.typeface = Typeface.DEFAULT_BOLD
            chart.extraBottomOffset = 1f
            chart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            // Both y axes start at zero, so bars rise from the x axis and negative values fall
            // outside the drawn range.
            chart.axisLeft.axisMinimum = 0f
            chart.axisRight.axisMinimum = 0f

            // Reserves left-side space even though the left labels are hidden, so all charts keep
            // the same plot width.
            chart.axisLeft.minWidth = 100f
            chart.xAxis.axisLineWidth = 2f
            chart.xAxis.axisLineColor =
                ContextCompat.getColor(getFleetDBActivity(), R.color.divider_color)
            chart.axisLeft.axisLineWidth = 2f
            chart.axisLeft.axisLineColor =
                ContextCompat.getColor(getFleetDBActivity(), R.color.divider_color)
            chart.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }


    private fun setBarChartData(
        chart: BarChart,
        values: ArrayList<BarEntry>,
        digit: Int,
        arrXAxis: Array<String>
    ) {
        try {


            // Asks for three x labels, one per bar when there are three entries at x = 0..2.
            chart.xAxis.labelCount = 3
            // IndexAxisValueFormatter labels x value i with arrXAxis[i], so entries must use x =
            // 0, 1, 2, ... An x outside the array gets an empty label.
            chart.xAxis.valueFormatter = IndexAxisValueFormatter(arrXAxis)

            // Checks both conditions so that an empty BarData is rebuilt as if the chart had no
            // data.
            if (chart.data != null &&
                chart.data.dataSetCount > 0
            ) {
                (chart.data?.getDataSetByIndex(0) as BarDataSet).values = values

                // Both notifications are needed. The first recomputes the data's min/max, and the
                // second lets the chart recompute its axes before the next draw.
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
                Log.d("condition", "if")
            } else {
                Log.d("condition", "else")
                val set = BarDataSet(values, "")
                set.setDrawIcons(false)
                set.setDrawValues(true)


                // Reads indices 0..2, so dataColor must hold at least three colors. A shorter
                // array throws here, and the catch swallows the error, leaving the chart without
                // data.
                val startColor1 = dataColor[0]
                val startColor2 = dataColor[1]
                val startColor3 = dataColor[2]

                val gradientFills: ArrayList<GradientColor> = ArrayList<GradientColor>()
                // Equal start and end colors give each bar a flat fill. The library cycles these
                // by entry index, so bar 0 is pink, 1 orange, 2 blue, and bar 3 is pink again.
                gradientFills.add(GradientColor(startColor1, startColor1))
                gradientFills.add(GradientColor(startColor2, startColor2))
                gradientFills.add(GradientColor(startColor3, startColor3))
                set.gradientColors = gradientFills

                val dataSets = ArrayList<IBarDataSet>()
                dataSets.clear()
                dataSets.add(set)


                val data = BarData(dataSets)
                data.setValueFormatter(
                    DefaultValueFormatter2(
                        digit
                    )
                )
                data.setValueTextSize(10f)
                data.setValueTextColor(
                    requireContext()
                        .resources.getColor(R.color.darkblue)
                )
                data.setValueTypeface(Typeface.DEFAULT_BOLD)

                // Width is in x-axis units. With bars one unit apart, each bar covers 20% of the
                // spacing.
                data.barWidth = 0.2f
                chart.data = data

            }
        } catch (e: Exception) {
        }
    }


    /**
     * Runs for every toggle in the fragment. A checked toggle shows its "1" view. An unchecked one
     * shows its no-data view. The "2" view is hidden in both cases.
     */
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean,

        ) {
        try {
            // resetValue runs before any visibility change, for every toggle event.
            resetValue()
            when (buttonView?.id) {
                R.id.toggleFEKM -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEKM).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llFEKM1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llFEKM2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llFEKMNoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llFEKM1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llFEKM2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llFEKMNoData).visibility =
                            View.VISIBLE
                    }
                    // Each section calls its own resetCheck after its visibility is set. Keep the
                    // pairing of toggle to resetCheckN when adding sections.
                    resetCheck1()
                }
                R.id.toggleFEHR -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleFEHR).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llFEHR1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llFEHR2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llFEHRNoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llFEHR1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llFEHR2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llFEHRNoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck2()
                }

                R.id.toggleTFC -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTFC).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llTFC1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llTFC2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llTFCNoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llTFC1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llTFC2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llTFCNoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck3()
                }

                R.id.toggleFCI -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleFCI).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llFCI1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llFCI2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llFCINoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llFCI1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llFCI2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llFCINoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck4()
                }

                R.id.toggleTSI -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTSI).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llTSI1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llTSI2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llTSINoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llTSI1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llTSI2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llTSINoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck5()
                }
                R.id.toggleDEFC -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFC).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llDEFC1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llDEFC2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llDEFCNoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llDEFC1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llDEFC2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llDEFCNoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck6()
                }
                R.id.toggleDEFE -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleDEFE).isChecked) {
                        requireView().findViewById<ConstraintLayout>(R.id.llDEFE1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llDEFE2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llDEFENoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.llDEFE1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llDEFE2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llDEFENoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck7()
                }


                R.id.toggleSSS -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleSSS).isChecked) {
                        // This section and the two after it use a LinearLayout for the "1" view.
                        // The others use a ConstraintLayout. The type parameter must match the
                        // layout, or findViewById's cast throws, and the catch below only prints
                        // it.
                        requireView().findViewById<LinearLayout>(R.id.llSSS1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llSSS2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llSSSNoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.llSSS1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llSSS2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llSSSNoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck8()
                }

                R.id.toggleCDT -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleCDT).isChecked) {
                        requireView().findViewById<LinearLayout>(R.id.llCDT1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llCDT2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llCDTNoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.llCDT1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llCDT2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llCDTNoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck9()
                }

                R.id.toggleCoDT -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleCoDT).isChecked) {
                        requireView().findViewById<LinearLayout>(R.id.llCoDT1).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llCoDT2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llCoDTNoData).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.llCoDT1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llCoDT2).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(R.id.llCoDTNoData).visibility =
                            View.VISIBLE
                    }
                    resetCheck10()
                }
            }

            // Runs on both check and uncheck, so collapsing a section also requests its data. A
            // null or unknown id requests nothing.
            expandList(buttonView?.id)

        } catch (e: Exception) {
            e.printStackTrace()

        }

    }


    /**
     * Requests the pilot performance data for the toggled section
     */
    private fun expandList(toggleId: Int?) {
        try {

            when (toggleId) {
                R.id.toggleFEKM -> {
                    getFleetDBActivity().getPilotPerformanceData(
                        1,
                        this@FleetDBFuelFragment.getFleetDbInterface()
                    )
                }
                R.id.toggleFEHR -> {
                    getFleetDBActivity().getPilotPerformanceData(7, getFleetDbInterface())
                }
                R.id.toggleTFC -> {
                    getFleetDBActivity().getPilotPerformanceData(2, getFleetDbInterface())
                }
                R.id.toggleFCI -> {
                    getFleetDBActivity().getPilotPerformanceData(3, getFleetDbInterface())
                }
                R.id.toggleTSI -> {
                    getFleetDBActivity().getPilotPerformanceData(4, getFleetDbInterface())
                }

                R.id.toggleDEFC -> {
                    getFleetDBActivity().getPilotPerformanceData(5, getFleetDbInterface())
                }

                R.id.toggleDEFE -> {

                    getFleetDBActivity().getPilotPerformanceData(6, getFleetDbInterface())
                }

                R.id.toggleSSS -> {
                    getFleetDBActivity().getPilotPerformanceData(17, getFleetDbInterface())
                }

                R.id.toggleCDT -> {
                    getFleetDBActivity().getPilotPerformanceData(14, getFleetDbInterface())
                }

                R.id.toggleCoDT -> {
                    getFleetDBActivity().getPilotPerformanceData(15, getFleetDbInterface())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

}
