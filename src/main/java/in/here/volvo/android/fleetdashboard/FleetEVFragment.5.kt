package `in`.here.volvo.android.fleetdashboard

import android.util.Log
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.data.BarEntry
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.FilterInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.FleetDbInterface
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.FleetResponse

/**
 * Fragment for the electric vehicle section of the fleet dashboard. Each chart is held in its own
 * bar entry list, which is cleared and refilled on every load, so a chart never carries bars from
 * an earlier response.
 */
class FleetEVFragment : Fragment(), FilterInterface, View.OnClickListener, FleetDbInterface,
    CompoundButton.OnCheckedChangeListener {

    private var totalEngineHours = ""
    private var vehicleEfficiencyKwh: ArrayList<BarEntry>? = ArrayList()
    private var vehicleEfficiencyKm: ArrayList<BarEntry>? = ArrayList()
    private var totalPowerConsumed: ArrayList<BarEntry>? = ArrayList()
    private var vehicleConsumingMorePower: ArrayList<BarEntry>? = ArrayList()
    private var avgEnergyConsumedByVehicle: ArrayList<BarEntry>? = ArrayList()
    private var totalPowerConsumedPerDayVehicle: ArrayList<BarEntry>? = ArrayList()
    private var regenerationEnergy: ArrayList<BarEntry>? = ArrayList()
    private var hvAuxPowerConsumed: ArrayList<BarEntry>? = ArrayList()
    private var powerDrawnVehicle: ArrayList<BarEntry>? = ArrayList()

    // Loads the electric vehicle chart values from the fleet response into their bar lists
    // and draws each bar chart; a failing chart is skipped and the next one is still drawn.
    private fun setChartValuesInList(allLists: FleetResponse?) {

        //===================TOTAL ENGINE HOURS==================//

        try {
            // This runs without a try around the view, so it never depends on the view existing. A
            // null day1 or value is stored as the text "null", not as an empty string.
            totalEngineHours =
                String.format("%.1f", allLists?.day1?.totalEngineHours).toString()
        } catch (e: java.lang.Exception) {
        }

        //===================VEHICLE EFFICIENCY KWH======================//

        try {
            // Clearing first keeps the list at exactly three entries when this method runs again
            // for a new filter or response.
            vehicleEfficiencyKwh?.clear()
            // String.format with a null argument gives the text "null" instead of throwing, and
            // toFloat() on that text throws NumberFormatException. A missing day or value
            // therefore skips the whole chart, and the list may be left holding fewer than three
            // bars.
            vehicleEfficiencyKwh?.add(
                BarEntry(
                    0f,
                    String.format("%.1f", allLists?.day3?.vehicelFvKwhKm).toFloat()
                )
            )
            vehicleEfficiencyKwh?.add(
                BarEntry(
                    1f,
                    String.format("%.1f", allLists?.day2?.vehicelFvKwhKm).toFloat()
                )
            )
            vehicleEfficiencyKwh?.add(
                BarEntry(
                    2f,
                    String.format("%.1f", allLists?.day1?.vehicelFvKwhKm).toFloat()
                )
            )

            // The labels are the per-day size values, not dates. Their indexes match the bar x
            // positions, so arrayDaysChart[2] sits under the day1 bar. "" + null gives the text
            // "null", so a missing size shows as that text instead of failing.
            val arrayDaysChart = Array(3) { "" }
            arrayDaysChart[2] = "" + allLists?.day1?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[1] = "" + allLists?.day2?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[0] = "" + allLists?.day3?.sizeOfEvPerameter?.toInt()

            // The field is a nullable var, so a null list falls back to an empty one here. The
            // earlier ?.add calls do nothing on a null list, and the chart is then drawn with no
            // bars.
            var chart = vehicleEfficiencyKwh ?: ArrayList<BarEntry>()
            // requireView() throws IllegalStateException when the fragment has no view yet. The
            // catch below then skips this chart only, and the next section still runs.
            setBarChartData(
                requireView().findViewById(R.id.vehicleEfficiencyBarChart),
                chart,
                1,
                arrayDaysChart
            )
        } catch (e: java.lang.Exception) {
        }
        //===================VEHICLE EFFICIENCY KM======================//
        try {
            // Same three-day layout as the kWh chart, read from vehicelFvKmKwh instead of
            // vehicelFvKwhKm.
            vehicleEfficiencyKm?.clear()
            vehicleEfficiencyKm?.add(
                BarEntry(
                    0f,
                    String.format("%.1f", allLists?.day3?.vehicelFvKmKwh).toFloat()
                )
            )
            vehicleEfficiencyKm?.add(
                BarEntry(
                    1f,
                    String.format("%.1f", allLists?.day2?.vehicelFvKmKwh).toFloat()
                )
            )
            vehicleEfficiencyKm?.add(
                BarEntry(
                    2f,
                    String.format("%.1f", allLists?.day1?.vehicelFvKmKwh).toFloat()
                )
            )

            val arrayDaysChart = Array(3) { "" }
            arrayDaysChart[2] = "" + allLists?.day1?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[1] = "" + allLists?.day2?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[0] = "" + allLists?.day3?.sizeOfEvPerameter?.toInt()
            var chart = vehicleEfficiencyKm ?: ArrayList<BarEntry>()
            setBarChartData(
                requireView().findViewById(R.id.vehicleEfficiencyKmBarChart),
                chart,
                1,
                arrayDaysChart
            )
        } catch (e: java.lang.Exception) {
        }

        //===================TOTAL POWER CONSUMED==================//

        try {
            // From here on, each section follows the same steps: clear the list, add day3, day2
            // and day1 at x 0 to 2, build the labels, then draw. A failure only drops the chart in
            // that section.
            totalPowerConsumed?.clear()
            totalPowerConsumed?.add(
                BarEntry(
                    0f,
                    String.format("%.1f", allLists?.day3?.totalPowerConsumedByVehicle).toFloat()
                )
            )
            totalPowerConsumed?.add(
                BarEntry(
                    1f,
                    String.format("%.1f", allLists?.day2?.totalPowerConsumedByVehicle).toFloat()
                )
            )
            totalPowerConsumed?.add(
                BarEntry(
                    2f,
                    String.format("%.1f", allLists?.day1?.totalPowerConsumedByVehicle).toFloat()
                )
            )

            val arrayDaysChart = Array(3) { "" }
            arrayDaysChart[2] = "" + allLists?.day1?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[1] = "" + allLists?.day2?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[0] = "" + allLists?.day3?.sizeOfEvPerameter?.toInt()
            var chart = totalPowerConsumed ?: ArrayList<BarEntry>()
            setBarChartData(
                requireView().findViewById(R.id.totalPowerConsumedBarChart),
                chart,
                0,
                arrayDaysChart
            )
        } catch (e: Exception) {
            Log.d("exception", "vehicle efficiency kwh/km data")
        }

        //=====================VEHICLE CONSUMING MORE POWER======================//

        try {
            vehicleConsumingMorePower?.clear()
            vehicleConsumingMorePower?.add(
                BarEntry(
                    0f,
                    String.format("%.1f", allLists?.day3?.vehicleConsumedMorePower).toFloat()
                )
            )
            vehicleConsumingMorePower?.add(
                BarEntry(
                    1f,
                    String.format("%.1f", allLists?.day2?.vehicleConsumedMorePower).toFloat()
                )
            )
            vehicleConsumingMorePower?.add(
                BarEntry(
                    2f,
                    String.format("%.1f", allLists?.day1?.vehicleConsumedMorePower).toFloat()
                )
            )

            val arrayDaysChart = Array(3) { "" }
            // Unlike the other charts, this one takes its labels from
            // sizeOfVehicleConsumedMorePower instead of sizeOfEvPerameter.
            arrayDaysChart[2] = "" + allLists?.day1?.sizeOfVehicleConsumedMorePower?.toInt()
            arrayDaysChart[1] = "" + allLists?.day2?.sizeOfVehicleConsumedMorePower?.toInt()
            arrayDaysChart[0] = "" + allLists?.day3?.sizeOfVehicleConsumedMorePower?.toInt()
            var chart = vehicleConsumingMorePower ?: ArrayList<BarEntry>()
            setBarChartData(
                requireView().findViewById(R.id.VCMPBarChart),
                chart,
                0,
                arrayDaysChart
            )
        } catch (e: java.lang.Exception) {
        }

        //------------------AVG ENERGY CONSUMED BY VECHILE------------------------//

        try {
            avgEnergyConsumedByVehicle?.clear()
            avgEnergyConsumedByVehicle?.add(
                BarEntry(
                    0f,
                    String.format("%.1f", allLists?.day3?.energyConsumeByVehicleEv).toFloat()
                )
            )
            avgEnergyConsumedByVehicle?.add(
                BarEntry(
                    1f,
                    String.format("%.1f", allLists?.day2?.energyConsumeByVehicleEv).toFloat()
                )
            )
            avgEnergyConsumedByVehicle?.add(
                BarEntry(
                    2f,
                    String.format("%.1f", allLists?.day1?.energyConsumeByVehicleEv).toFloat()
                )
            )

            val arrayDaysChart = Array(3) { "" }
            arrayDaysChart[2] = "" + allLists?.day1?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[1] = "" + allLists?.day2?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[0] = "" + allLists?.day3?.sizeOfEvPerameter?.toInt()
            var chart = avgEnergyConsumedByVehicle ?: ArrayList<BarEntry>()
            setBarChartData(
                requireView().findViewById(R.id.AECVBarChart),
                chart,
                1,
                arrayDaysChart
            )
        } catch (e: java.lang.Exception) {
            Log.d("exception", "vehicle efficiency kwh/km data")
        }

        //===============TOTAL POWER CONSUMED PER DAY VEHICLE================//

        try {
            totalPowerConsumedPerDayVehicle?.clear()
            totalPowerConsumedPerDayVehicle?.add(
                BarEntry(
                    0f,
                    String.format(
                        "%.1f",
                        allLists?.day3?.totalPowerConsumedPerDayPerVehicle
                    ).toFloat()
                )
            )
            totalPowerConsumedPerDayVehicle?.add(
                BarEntry(
                    1f,
                    String.format(
                        "%.1f",
                        allLists?.day2?.totalPowerConsumedPerDayPerVehicle
                    ).toFloat()
                )
            )
            totalPowerConsumedPerDayVehicle?.add(
                BarEntry(
                    2f,
                    String.format(
                        "%.1f",
                        allLists?.day1?.totalPowerConsumedPerDayPerVehicle
                    ).toFloat()
                )
            )

            val arrayDaysChart = Array(3) { "" }
            arrayDaysChart[2] = "" + allLists?.day1?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[1] = "" + allLists?.day2?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[0] = "" + allLists?.day3?.sizeOfEvPerameter?.toInt()
            var chart = totalPowerConsumedPerDayVehicle ?: ArrayList<BarEntry>()
            setBarChartData(
                requireView().findViewById(R.id.TPCVBarChart),
                chart,
                0,
                arrayDaysChart
            )
        } catch (e: java.lang.Exception) {
            Log.d("exception", "vehicle efficiency kwh/km data")
        }

        //=================REGENRATION ENERGY==============================//

        try {
            regenerationEnergy?.clear()
            regenerationEnergy?.add(
                BarEntry(
                    0f,
                    String.format("%.1f", allLists?.day3?.regenrationEnergy).toFloat()
                )
            )
            regenerationEnergy?.add(
                BarEntry(
                    1f,
                    String.format("%.1f", allLists?.day2?.regenrationEnergy).toFloat()
                )
            )
            regenerationEnergy?.add(
                BarEntry(
                    2f,
                    String.format("%.1f", allLists?.day1?.regenrationEnergy).toFloat()
                )
            )

            val arrayDaysChart = Array(3) { "" }
            arrayDaysChart[2] = "" + allLists?.day1?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[1] = "" + allLists?.day2?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[0] = "" + allLists?.day3?.sizeOfEvPerameter?.toInt()
            var chart = regenerationEnergy ?: ArrayList<BarEntry>()
            setBarChartData(
                requireView().findViewById(R.id.REBarChart),
                chart,
                0,
                arrayDaysChart
            )
        } catch (e: java.lang.Exception) {
        }

        //===========HV AUX POWER CONSUMED========================//

        try {
            hvAuxPowerConsumed?.clear()
            hvAuxPowerConsumed?.add(
                BarEntry(
                    0f,
                    String.format("%.1f", allLists?.day3?.hvAuxPowerConsumption).toFloat()
                )
            )
            hvAuxPowerConsumed?.add(
                BarEntry(
                    1f,
                    String.format("%.1f", allLists?.day2?.hvAuxPowerConsumption).toFloat()
                )
            )
            hvAuxPowerConsumed?.add(
                BarEntry(
                    2f,
                    String.format("%.1f", allLists?.day1?.hvAuxPowerConsumption).toFloat()
                )
            )

            val arrayDaysChart = Array(3) { "" }
            arrayDaysChart[2] = "" + allLists?.day1?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[1] = "" + allLists?.day2?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[0] = "" + allLists?.day3?.sizeOfEvPerameter?.toInt()
            var chart = hvAuxPowerConsumed ?: ArrayList<BarEntry>()
            setBarChartData(
                requireView().findViewById(R.id.HAPCBarChart),
                chart,
                0,
                arrayDaysChart
            )
        } catch (e: java.lang.Exception) {
        }

        //======================POWER DRAWN BY VEHICLE==================//

        try {
            powerDrawnVehicle?.clear()
            powerDrawnVehicle?.add(
                BarEntry(
                    0f,
                    String.format("%.1f", allLists?.day3?.powerDrawnByVehicle).toFloat()
                )
            )
            powerDrawnVehicle?.add(
                BarEntry(
                    1f,
                    String.format("%.1f", allLists?.day2?.powerDrawnByVehicle).toFloat()
                )
            )
            powerDrawnVehicle?.add(
                BarEntry(
                    2f,
                    String.format("%.1f", allLists?.day1?.powerDrawnByVehicle).toFloat(),
                )
            )

            val arrayDaysChart = Array(3) { "" }
            arrayDaysChart[2] = "" + allLists?.day1?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[1] = "" + allLists?.day2?.sizeOfEvPerameter?.toInt()
            arrayDaysChart[0] = "" + allLists?.day3?.sizeOfEvPerameter?.toInt()
            var chart = powerDrawnVehicle ?: ArrayList<BarEntry>()
            setBarChartData(
                requireView().findViewById(R.id.PDVBarChart),
                chart,
                0,
                arrayDaysChart
            )
        } catch (e: java.lang.Exception) {
        }
    }

}
