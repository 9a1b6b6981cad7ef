package `in`.here.volvo.android.fleetdashboard

import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.FilterInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.FleetDbInterface
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.FleetResponse
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod

// Fragment that fills the fuel bar charts and the sweet spot, cruise and coasting
// progress views from a fleet response.
class FleetDBFuelFragment : Fragment(), FilterInterface, View.OnClickListener,
    FleetDbInterface, CompoundButton.OnCheckedChangeListener {

    private var fuelEfficiency: ArrayList<BarEntry> = ArrayList()
    var fuelEfficiencyLtrPerHr: ArrayList<BarEntry> = ArrayList()
    var totalFuelConsumed: ArrayList<BarEntry> = ArrayList()
    var fuelConsumedInIdling: ArrayList<BarEntry> = ArrayList()
    var timeSpentInIdling: ArrayList<BarEntry> = ArrayList()
    var defConsumption: ArrayList<BarEntry> = ArrayList()
    var defEfficiency: ArrayList<BarEntry> = ArrayList()

    private var totalEngineHours: String = ""

    /**
     * Redraws every fuel chart and progress view from the response. Each metric has its own try,
     * so a bad value only skips that metric. If the fragment has no view yet, requireView() throws
     * and every block is skipped. A null response skips each chart, but cruise and coasting are
     * still reset to zero.
     */
    private fun setChartValuesInList(allLists: FleetResponse?) {
        try {
            // When day1 or its engine hours is null, the formatter writes the text "null" instead
            // of throwing, so this field can hold "null".
            totalEngineHours = String.format("%.1f", (allLists?.day1?.totalEngineHours))
        } catch (e: Exception) {

        }

        // Cleared before refilling so that a repeated call replaces the three entries instead of
        // appending to the previous ones.
        fuelEfficiency.clear()
        fuelEfficiencyLtrPerHr.clear()
        totalFuelConsumed.clear()
        fuelConsumedInIdling.clear()
        timeSpentInIdling.clear()
        defConsumption.clear()
        defEfficiency.clear()
        try {

            // day3 goes at x=0, day2 at 1 and day1 at 2, and each label array follows the same
            // order. Values pass through a one-decimal string, so 3.46 is plotted as 3.5f. A null
            // day formats as "null" and toFloat() throws. The chart is then not updated, and this
            // list may hold fewer than three entries.
            fuelEfficiency.add(BarEntry(0.0f, (String.format("%.1f", (allLists?.day3?.fuelEfficiency))).toFloat()))
            fuelEfficiency.add(BarEntry(1f, (String.format("%.1f", (allLists?.day2?.fuelEfficiency))).toFloat()))
            fuelEfficiency.add(BarEntry(2f, (String.format("%.1f", (allLists?.day1?.fuelEfficiency))).toFloat()))

            // The third argument matches the decimals in the format above: 1 where "%.1f" is used,
            // 0 where "%.0f" is used. Size labels have no fallback, so a missing one is passed as
            // the text "null".
            setBarChartData(
                requireView().findViewById<BarChart>(R.id.fuelEfficiencyBarChart),
                fuelEfficiency, 1,
                arrayOf(
                    "${allLists?.day3?.sizeOfFuelEfficiency}",
                    "${allLists?.day2?.sizeOfFuelEfficiency}",
                    "${allLists?.day1?.sizeOfFuelEfficiency}",

                    )
            )
        } catch (e: Exception) {
            Log.d("exception", "Fuel efficiency data"
            )
        }

        try {
            fuelEfficiencyLtrPerHr.add(BarEntry(0.0f, (String.format("%.1f", (allLists?.day3?.fuelEfficiencyInLitrePerHrs))).toFloat()))
            fuelEfficiencyLtrPerHr.add(BarEntry(1f, (String.format("%.1f", (allLists?.day2?.fuelEfficiencyInLitrePerHrs))).toFloat()))
            fuelEfficiencyLtrPerHr.add(BarEntry(2f, (String.format("%.1f", (allLists?.day1?.fuelEfficiencyInLitrePerHrs))).toFloat()))

            setBarChartData(
                requireView().findViewById<BarChart>(R.id.fuelEfficiencyLtrPerHrBarChart),
                fuelEfficiencyLtrPerHr, 1,
                arrayOf(
                    "${allLists?.day3?.sizeOfFuelEfficiencyInLitrePerHrs}",
                    "${allLists?.day2?.sizeOfFuelEfficiencyInLitrePerHrs}",
                    "${allLists?.day1?.sizeOfFuelEfficiencyInLitrePerHrs}"
                )
            )
        } catch (e: Exception) {
            Log.d("exception", "Fuel efficiency ltr per hr data"
            )
        }

        try {
            // "%.0f" rounds to a whole number before plotting, so 12.6 becomes 13f.
            totalFuelConsumed.add(BarEntry(0.0f, (String.format("%.0f", (allLists?.day3?.totalFuelConsumed))).toFloat()))
            totalFuelConsumed.add(BarEntry(1f, (String.format("%.0f", (allLists?.day2?.totalFuelConsumed))).toFloat()))
            totalFuelConsumed.add(BarEntry(2f, (String.format("%.0f", (allLists?.day1?.totalFuelConsumed))).toFloat()))

            setBarChartData(
                requireView().findViewById<BarChart>(R.id.totalFuelConsumedBarChart),
                totalFuelConsumed, 0,
                arrayOf(
                    "${allLists?.day3?.sizeOfTotalFuelConsumed}",
                    "${allLists?.day2?.sizeOfTotalFuelConsumed}",
                    "${allLists?.day1?.sizeOfTotalFuelConsumed}"

                )
            )
        } catch (e: Exception) {
            Log.d("exception", "Fuel Consumed data"
            )
        }

        try {
            fuelConsumedInIdling.add(BarEntry(0.0f, (String.format("%.1f", (allLists?.day3?.fuelConsumedInIdling))).toFloat()))
            fuelConsumedInIdling.add(BarEntry(1f, (String.format("%.1f", (allLists?.day2?.fuelConsumedInIdling))).toFloat()))
            fuelConsumedInIdling.add(BarEntry(2f, (String.format("%.1f", (allLists?.day1?.fuelConsumedInIdling))).toFloat()))



            setBarChartData(
                requireView().findViewById<BarChart>(R.id.fuelConsumedInIdlingBarChart),
                fuelConsumedInIdling, 1,
                arrayOf(
                    "${allLists?.day3?.sizeOfFuelConsumedInIdling}",
                    "${allLists?.day2?.sizeOfFuelConsumedInIdling}",
                    "${allLists?.day1?.sizeOfFuelConsumedInIdling}"

                )
            )
        } catch (e: Exception) {
            Log.d("exception", "Fuel Consumed In Idling data"
            )
        }

        try {

            timeSpentInIdling.add(BarEntry(0.0f, (String.format("%.0f", (allLists?.day3?.timeSpentInIdling))).toFloat()))
            timeSpentInIdling.add(BarEntry(1f, (String.format("%.0f", (allLists?.day2?.timeSpentInIdling))).toFloat()))
            timeSpentInIdling.add(BarEntry(2f, (String.format("%.0f", (allLists?.day1?.timeSpentInIdling))).toFloat()))

            setBarChartData(
                requireView().findViewById<BarChart>(R.id.timeSpentInIdlingBarChart),
                timeSpentInIdling, 0,
                arrayOf(
                    "${allLists?.day3?.sizeOfTimeSpentInIdling}",
                    "${allLists?.day2?.sizeOfTimeSpentInIdling}",
                    "${allLists?.day1?.sizeOfTimeSpentInIdling}"

                )
            )
        } catch (e: Exception) {
            Log.d("exception", "time spent In Idling data"
            )
        }

        try {
            defConsumption.add(BarEntry(0.0f, (String.format("%.0f", (allLists?.day3?.defConsumption))).toFloat()))
            defConsumption.add(BarEntry(1f, (String.format("%.0f", (allLists?.day2?.defConsumption))).toFloat()))
            defConsumption.add(BarEntry(2f, (String.format("%.0f", (allLists?.day1?.defConsumption))).toFloat()))

            setBarChartData(
                requireView().findViewById<BarChart>(R.id.defConsumptionBarChart),
                defConsumption, 0,
                arrayOf(
                    "${allLists?.day3?.sizeOfDefConsumption}",
                    "${allLists?.day2?.sizeOfDefConsumption}",
                    "${allLists?.day1?.sizeOfDefConsumption}"

                )
            )
        } catch (e: Exception) {
            Log.d("exception", "def consumption data"
            )
        }

        try {
            defEfficiency.add(BarEntry(0.0f, (String.format("%.1f", (allLists?.day3?.defEfficiency))).toFloat()))
            defEfficiency.add(BarEntry(1f, (String.format("%.1f", (allLists?.day2?.defEfficiency))).toFloat()))
            defEfficiency.add(BarEntry(2f, (String.format("%.1f", (allLists?.day1?.defEfficiency))).toFloat()))

            setBarChartData(
                requireView().findViewById<BarChart>(R.id.defEfficiencyBarChart),
                defEfficiency, 1,
                arrayOf(
                    "${allLists?.day3?.sizeOfDefEfficiency}",
                    "${allLists?.day2?.sizeOfDefEfficiency}",
                    "${allLists?.day1?.sizeOfDefEfficiency}"

                )
            )
        } catch (e: Exception) {
            Log.d("exception", "def efficiency data"
            )
        }

        try {
            // Reset to zero first so that bars left unset after a parse failure show 0, not the
            // previous response. A null day3 score throws at its set below. That leaves all three
            // bars at 0 and the texts from the previous call.
            requireView().findViewById<CircularProgressBar>(R.id.sweetSpotScoreCircularProgressBar1).setProgress(0f)
            requireView().findViewById<CircularProgressBar>(R.id.sweetSpotScoreCircularProgressBar2).setProgress(0f)
            requireView().findViewById<CircularProgressBar>(R.id.sweetSpotScoreCircularProgressBar3).setProgress(0f)

            // Views numbered 1 to 3 take day3, day2 and day1, the same left-to-right order as the
            // bar charts.
            requireView().findViewById<CircularProgressBar>(R.id.sweetSpotScoreCircularProgressBar1).setProgress((String.format("%.1f", (allLists?.day3?.sweetSpotScore))).toFloat())
            requireView().findViewById<CircularProgressBar>(R.id.sweetSpotScoreCircularProgressBar2).setProgress((String.format("%.1f", (allLists?.day2?.sweetSpotScore))).toFloat())
            requireView().findViewById<CircularProgressBar>(R.id.sweetSpotScoreCircularProgressBar3).setProgress((String.format("%.1f", (allLists?.day1?.sweetSpotScore))).toFloat())

            requireView().findViewById<AppCompatTextView>(R.id.sweetSpotScorePercentValue1).text =
                "${AppHelperMethod.checkNullAndRoundedIt(allLists?.day3?.sweetSpotScore)}%"
            requireView().findViewById<AppCompatTextView>(R.id.sweetSpotScorePercentValue2).text =
                "${AppHelperMethod.checkNullAndRoundedIt(allLists?.day2?.sweetSpotScore)}%"
            requireView().findViewById<AppCompatTextView>(R.id.sweetSpotScorePercentValue3).text =
                "${AppHelperMethod.checkNullAndRoundedIt(allLists?.day1?.sweetSpotScore)}%"


            // Missing sizes are not defaulted here, so they display as "null". The cruise and
            // coasting counts fall back to "0" instead.
            var sweetSpotScore = arrayOf(
                "${allLists?.day3?.sizeOfSweetSpotScore}",
                "${allLists?.day2?.sizeOfSweetSpotScore}",
                "${allLists?.day1?.sizeOfSweetSpotScore}"
            )
            requireView().findViewById<TextView>(R.id.tvSSSProgress1).text = sweetSpotScore.get(0)
            requireView().findViewById<TextView>(R.id.tvSSSProgress2).text = sweetSpotScore.get(1)
            requireView().findViewById<TextView>(R.id.tvSSSProgress3).text = sweetSpotScore.get(2)
        } catch (e: Exception) {

        }
        try {

            // Reset to zero so that a throw further down never leaves a bar showing the previous
            // response.
            requireView().findViewById<CircularProgressBar>(R.id.cruiseUsageCircularProgressBar1).setProgress(0f)
            requireView().findViewById<CircularProgressBar>(R.id.cruiseUsageCircularProgressBar2).setProgress(0f)
            requireView().findViewById<CircularProgressBar>(R.id.cruiseUsageCircularProgressBar3).setProgress(0f)


            // The ?: 0.0 fallback keeps a null day from throwing, so it shows an empty bar instead
            // of aborting the whole block.
            requireView().findViewById<CircularProgressBar>(R.id.cruiseUsageCircularProgressBar1).setProgress((String.format("%.1f", (allLists?.day3?.cruise ?: 0.0))).toFloat())
            requireView().findViewById<CircularProgressBar>(R.id.cruiseUsageCircularProgressBar2).setProgress((String.format("%.1f", (allLists?.day2?.cruise ?: 0.0))).toFloat())
            requireView().findViewById<CircularProgressBar>(R.id.cruiseUsageCircularProgressBar3).setProgress((String.format("%.1f", (allLists?.day1?.cruise ?: 0.0))).toFloat())
            // Zero, negative or missing values all print "0%". Positive ones get one decimal, e.g.
            // 42.36 gives "42.4%".
            if ((allLists?.day3?.cruise ?: 0.0).toDouble() > 0) {
                requireView().findViewById<AppCompatTextView>(R.id.cruiseUsagePercentValue1).text =
                    "${
                        String.format(
                            "%.1f",
                            (allLists?.day3?.cruise ?: 0.0)
                        )
                    }%"
            } else
                requireView().findViewById<AppCompatTextView>(R.id.cruiseUsagePercentValue1).text =
                    "0%"

            if ((allLists?.day2?.cruise ?: 0.0).toDouble() > 0) {
                requireView().findViewById<AppCompatTextView>(R.id.cruiseUsagePercentValue2).text =
                    "${
                        String.format(
                            "%.1f",
                            (allLists?.day2?.cruise ?: 0.0)
                        )
                    }%"
            } else
                requireView().findViewById<AppCompatTextView>(R.id.cruiseUsagePercentValue2).text =
                    "0%"

            if ((allLists?.day1?.cruise ?: 0.0).toDouble() > 0) {
                requireView().findViewById<AppCompatTextView>(R.id.cruiseUsagePercentValue3).text =
                    "${
                        String.format(
                            "%.1f",
                            (allLists?.day1?.cruise ?: 0.0)
                        )
                    }%"
            } else
                requireView().findViewById<AppCompatTextView>(R.id.cruiseUsagePercentValue3).text =
                    "0%"

            // Null sizes fall back to 0 and show as "0".
            var cruiseDataSize = arrayOf(
                "${allLists?.day3?.sizeOfCruise ?: 0}",
                "${allLists?.day2?.sizeOfCruise ?: 0}",
                "${allLists?.day1?.sizeOfCruise ?: 0}"
            )
            requireView().findViewById<TextView>(R.id.tvCDTProgress1).text = cruiseDataSize[0]
            requireView().findViewById<TextView>(R.id.tvCDTProgress2).text = cruiseDataSize[1]
            requireView().findViewById<TextView>(R.id.tvCDTProgress3).text = cruiseDataSize[2]

        } catch (e: Exception) {

        }
        //Coasting

        try {


            // The let blocks below skip null days, so without this reset a missing day would keep
            // the bar from the previous response.
            requireView().findViewById<CircularProgressBar>(R.id.coastingCircularProgressBar1).setProgress(0f)
            requireView().findViewById<CircularProgressBar>(R.id.coastingCircularProgressBar2).setProgress(0f)
            requireView().findViewById<CircularProgressBar>(R.id.coastingCircularProgressBar3).setProgress(0f)

            //set circular bar as well.

            allLists?.day3?.coasting?.let {
                requireView().findViewById<CircularProgressBar>(R.id.coastingCircularProgressBar1).setProgress((String.format("%.1f", it)).toFloat())
            }

            allLists?.day2?.coasting?.let {
                requireView().findViewById<CircularProgressBar>(R.id.coastingCircularProgressBar2).setProgress((String.format("%.1f", it)).toFloat())
            }

            allLists?.day1?.coasting?.let {
                requireView().findViewById<CircularProgressBar>(R.id.coastingCircularProgressBar3).setProgress((String.format("%.1f", it)).toFloat())
            }
            // Same rule as cruise: a null value or one at or below zero prints "0%", otherwise the
            // value is shown with one decimal.
            if ((allLists?.day3?.coasting ?: 0.0).toDouble() > 0) {
                requireView().findViewById<AppCompatTextView>(R.id.coastingPercentValue1).text =
                    "${
                        String.format(
                            "%.1f",
                            (allLists?.day3?.coasting ?: 0.0)
                        )
                    }%"
            } else
                requireView().findViewById<AppCompatTextView>(R.id.coastingPercentValue1).text =
                    "0%"

            if ((allLists?.day2?.coasting ?: 0.0).toDouble() > 0) {
                requireView().findViewById<AppCompatTextView>(R.id.coastingPercentValue2).text =
                    "${
                        String.format(
                            "%.1f",
                            (allLists?.day2?.coasting ?: 0.0)
                        )
                    }%"
            } else
                requireView().findViewById<AppCompatTextView>(R.id.coastingPercentValue2).text =
                    "0%"

            if ((allLists?.day1?.coasting ?: 0.0).toDouble() > 0) {
                requireView().findViewById<AppCompatTextView>(R.id.coastingPercentValue3).text =
                    "${
                        String.format(
                            "%.1f",
                            (allLists?.day1?.coasting ?: 0.0)
                        )
                    }%"
            } else
                requireView().findViewById<AppCompatTextView>(R.id.coastingPercentValue3).text =
                    "0%"


            // Null sizes fall back to 0, matching the cruise counts.
            var coastingDataSize = arrayOf(
                "${allLists?.day3?.sizeOfCoasting ?: 0}",
                "${allLists?.day2?.sizeOfCoasting ?: 0}",
                "${allLists?.day1?.sizeOfCoasting ?: 0}"
            )
            requireView().findViewById<TextView>(R.id.tvCoDTProgress1).text = coastingDataSize[0]
            requireView().findViewById<TextView>(R.id.tvCoDTProgress2).text = coastingDataSize[1]
            requireView().findViewById<TextView>(R.id.tvCoDTProgress3).text = coastingDataSize[2]
        } catch (e: Exception) {

        }


    }
}
