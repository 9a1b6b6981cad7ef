/*
 * Shows one day's fleet figures in a card: a badge image chosen from an optional gold count,
 * today's date with an ordinal suffix, a time span from midnight to now, and rounded distance,
 * engine hours and fuel. onCreateView inflates the binding and loads the badge through Glide. It
 * then passes the day1 values of vehicleDetails to viewTodayCard, which calls
 * getTodayPerformanceDate for the date text. Exceptions in these steps are caught and ignored, so
 * the card can be left partly filled.
 */
package `in`.here.volvo.android.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import `in`.here.volvo.android.R
import `in`.here.volvo.android.databinding.FragmentTodayPerformanceBinding
import `in`.here.volvo.android.fleetdashboard.model.TodaysVehicleDetails
import `in`.here.volvo.android.home.DashBoardHomeActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TodayPerformanceFragment(
    var activity: DashBoardHomeActivity,
    var vehicleDetails: TodaysVehicleDetails,
    var goldCount: Int?
):Fragment(){

    /**
     * The getter below also returns a nullable binding, so every view access goes through safe
     * calls.
     */
    private var _binding: FragmentTodayPerformanceBinding? = null
    private val binding get() = _binding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTodayPerformanceBinding.inflate(inflater, container, false)

        try {


            // A null goldCount loads no badge at all. A count of 1 or more loads the gold
            // drawable, and 0 or a negative count loads the platinum one.
            if (goldCount != null){
                if (goldCount!! >=1){
                    _binding?.ivTodayPerformance?.apply {
                        Glide.with(requireContext()).load(R.drawable.new_eicher_gold)
                            .into(this)
                    }
                }else{
                    _binding?.ivTodayPerformance?.apply {
                        Glide.with(requireContext()).load(R.drawable.latest_platinumicon)
                            .into(this)
                    }
                }
            }

            // Only the day1 entry of fleetResponses is shown. If reading this chain throws, the
            // catch below leaves the text views with their layout defaults.
            viewTodayCard(vehicleDetails.fleetResponses.day1.totalDistanceTravelled,
                vehicleDetails.fleetResponses.day1.totalFuelConsumed,vehicleDetails.fleetResponses.day1.totalEngineHours)
        }catch (ex:Exception){

        }

        return binding?.root
    }
    fun viewTodayCard(
        distanceTravelled: Double,
        fuelConsumption: Double,
        engineHours: Double
    ){

        try {
            val calendar = Calendar.getInstance()
            val simpleDateFormat = SimpleDateFormat("hh:mm a")
            binding?.tvCurrentDate?.text = getTodayPerformanceDate(Date())
            // At exactly midnight the label is the bare time. At any other time it is a range from
            // midnight, e.g. at 3:45 PM it reads "12:00 AM-03:45 PM".
            if(simpleDateFormat.format(calendar.time) == "12:00 AM"){
                binding?.tvCurrentTime?.text = simpleDateFormat.format(calendar.time)+""
            }else{
                binding?.tvCurrentTime?.text = "12:00 AM-"+simpleDateFormat.format(calendar.time)
            }

            // Math.round on a Double gives a Long, so 12.5 shows as "13" and 12.4 as "12".
            binding?.tvDistanceTravelled?.text = Math.round(distanceTravelled) .toString()
            binding?.tvEngineHours?.text = Math.round(engineHours).toString()
            binding?.tvFuelConsumption?.text = Math.round(fuelConsumption).toString()
        }catch (ex:Exception){

        }



    }
    // Formats the day with its ordinal suffix followed by the month name, e.g. "1st March".
    fun getTodayPerformanceDate(date: Date) :String {


        var formattedDate: String = SimpleDateFormat("d").format(date)
        try {

            // The day string holds only digits, so uppercasing its first character leaves it
            // unchanged.
            formattedDate = formattedDate.substring(0, 1)
                .uppercase(Locale.getDefault()) + formattedDate.substring(1)
            // Days 11 to 13 are tested before the last-digit rules, so 11 becomes "11th " rather
            // than "11st ", while 21 becomes "21st " and 22 becomes "22nd ".
            if (date.date > 10 && date.date < 14) formattedDate =
                "${formattedDate}th " else if (formattedDate.endsWith("1")) formattedDate =
                "${formattedDate}st " else if (formattedDate.endsWith("2")) formattedDate =
                "${formattedDate}nd " else if (formattedDate.endsWith("3")) formattedDate =
                "${formattedDate}rd " else formattedDate = "${formattedDate}th "
            // The month name follows the trailing space left by the suffix, e.g. "22nd March".
            formattedDate += SimpleDateFormat("MMMM").format(date)
        }catch (ex:Exception){

        }
        // If formatting throws partway, the plain day number or a partly built string is returned.
        return formattedDate
    }

}
