/*
 * Shows a dashboard card of today's vehicle charge levels. The host activity first passes in its
 * own instance and a TodaysVehicleDetails through setData. onViewCreated then picks a subscription
 * badge and hands the low, moderate and adequate graph values to preparePieData. preparePieData
 * styles the chart, sets the labels, stamps the current time and wires a tap that opens
 * CurrentChargeLevelActivity, while setPieData builds the slices. onCreateView reads the token and
 * device id from shared preferences to build an activity-scoped view model.
 */
package `in`.here.volvo.android.home.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

import `in`.here.volvo.android.R
import `in`.here.volvo.android.databinding.FragmentCurrentChargeLevelBinding
import `in`.here.volvo.android.fleetdashboard.model.TodaysVehicleDetails
import `in`.here.volvo.android.home.CurrentChargeLevelActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.home.fragment.repositary.HomeFragmentRepositary
import `in`.here.volvo.android.home.fragment.viewModel.CurrentChargeViewModel
import `in`.here.volvo.android.home.fragment.viewModel.CurrentChargeViewModelFactory
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class CurrentChargeLevelFragment : Fragment() {

    /**
     * Backing field for the view binding; the getter below returns it as nullable, so every view
     * access goes through safe calls and is skipped while no view exists.
     */
    private var _binding: FragmentCurrentChargeLevelBinding? = null
    private val binding get() = _binding
    /**
     * Set only by setData; reading it earlier throws, and the surrounding catch blocks absorb
     * that, leaving the card unfilled.
     */
    private lateinit var vehicleDetails: TodaysVehicleDetails
    /**
     * Supplied by setData and used as the Glide context when loading the badge image.
     */
    private lateinit var context: DashBoardHomeActivity

    private var tfLight: Typeface? = null
    private lateinit var viewModel: CurrentChargeViewModel


    var deviceId = ""
    var tokenn = ""
    var secretkey = "SECRET_KEY_PLACEHOLDER"
    lateinit var mPref: SharedPreferenceUtils
    var chassyno=""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCurrentChargeLevelBinding.inflate(inflater, container, false)
        // The cast requires the fragment to be attached to an activity at this point.
        mPref = SharedPreferenceUtils(activity as Context)
        tokenn=mPref.getString("token","")

        // The stored device id is passed through CryptoAES.decrypt before it reaches the
        // repository; a missing key falls back to the empty default.
        deviceId= OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid",""))

        // The provider is keyed to the host activity, so fragments of that activity share one
        // CurrentChargeViewModel, and the factory and its repository are used only when no
        // instance exists yet.
        viewModel = ViewModelProvider(requireActivity(), CurrentChargeViewModelFactory(HomeFragmentRepositary(
            deviceId,tokenn,secretkey
        ))).get(
            CurrentChargeViewModel::class.java)


        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        try {
            val goldCount = vehicleDetails.subscriptionCount.goldCount
            // A null goldCount loads no badge, leaving the image view as inflated.
            if (goldCount != null) {
                // Example: goldCount 2 loads the gold drawable, goldCount 0 loads the platinum
                // one.
                if (goldCount >= 1) {
                    binding?.let {
                        Glide.with(context).load(R.drawable.new_eicher_gold).into(it.ivEicherLive)
                    }

                } else {
                    binding?.let {
                        Glide.with(context).load(R.drawable.latest_platinumicon).into(it.ivEicherLive)
                    }

                }
            }

            // toInt truncates the graph values, so 3.9 becomes a slice of 3.
            preparePieData(
                vehicleDetails.lowCurrentForGraph.toInt(),
                vehicleDetails.moderatCurrentForGraph.toInt(),
                vehicleDetails.adqtCurrentForGraph.toInt()
            )
            // The super call is reached only when everything above succeeded, since any exception
            // jumps straight to the catch.
            super.onViewCreated(view, savedInstanceState)
        } catch (e: Exception) {

        }

    }

    /**
     * Must be called before the view is created, because both lateinit fields are read in
     * onViewCreated and in the click handler.
     */
    fun setData(context: DashBoardHomeActivity, vehicleDetails: TodaysVehicleDetails) {
        this.context = context
        this.vehicleDetails = vehicleDetails

    }

    private fun preparePieData(lowFue: Int, moderate: Int, adequete: Int) {
        try {
            // Any exception in the steps below stops the remaining setup without notice, because
            // the catch is empty.
            binding?.tvCurrentTime?.text = getCurrentTime()
            binding?.pieChartForCurrentCharge?.setUsePercentValues(false)
            binding?.pieChartForCurrentCharge?.getDescription()?.setEnabled(false)
            binding?.pieChartForCurrentCharge?.setExtraOffsets(5f, 10f, 5f, 5f)
            binding?.pieChartForCurrentCharge?.setDragDecelerationFrictionCoef(0.95f)
            binding?.pieChartForCurrentCharge?.setDrawHoleEnabled(false)
            binding?.pieChartForCurrentCharge?.setTransparentCircleColor(Color.WHITE)
            binding?.pieChartForCurrentCharge?.setTransparentCircleAlpha(110)
            binding?.pieChartForCurrentCharge?.setHoleRadius(58f)
            binding?.pieChartForCurrentCharge?.setTransparentCircleRadius(61f)

            binding?.pieChartForCurrentCharge?.setDrawCenterText(true)
            binding?.pieChartForCurrentCharge?.setRotationAngle(0f)

            // enable rotation of the chart by touch
            binding?.pieChartForCurrentCharge?.setRotationEnabled(true)
            binding?.pieChartForCurrentCharge?.setHighlightPerTapEnabled(true)


            // Both animations start as soon as the chart is configured, the vertical reveal over
            // 1400 ms and a full 360 degree spin over 2000 ms.
            binding?.pieChartForCurrentCharge?.animateY(1400, Easing.EaseInOutQuad)
            binding?.pieChartForCurrentCharge?.spin(
                2000,
                0f,
                360f,
                Easing.EaseInOutQuad
            )


            binding?.pieChartForCurrentCharge?.setDrawSliceText(false)
            binding?.pieChartForCurrentCharge?.setDrawMarkers(false)
            binding?.pieChartForCurrentCharge?.setDrawEntryLabels(false)
            binding?.pieChartForCurrentCharge?.getDescription()?.setEnabled(false)
            val l: Legend? = binding?.pieChartForCurrentCharge?.getLegend()
            l?.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
            l?.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
            l?.setOrientation(Legend.LegendOrientation.VERTICAL)
            l?.setDrawInside(false)
            l?.setXEntrySpace(7f)
            l?.setYEntrySpace(0f)
            l?.setYOffset(0f)

            binding?.pieChartForCurrentCharge?.setEntryLabelColor(Color.WHITE)
            binding?.pieChartForCurrentCharge?.setEntryLabelTextSize(8f)
            binding?.pieChartForCurrentCharge?.legend?.isEnabled = false

            setPieData(lowFue, moderate, adequete)

            binding?.pieLow?.text = activity?.getString(R.string.txt_below)
            binding?.pieModerate?.text = activity?.getString(R.string.txt_between)
            binding?.pieAdaquate?.text = activity?.getString(R.string.txt_above)


            // The tap handler reads vehicleDetails when tapped and sends it to
            // CurrentChargeLevelActivity under the key "vehicleDetails".
            binding?.tvViewDetails?.setOnClickListener({
                var intent = Intent(requireContext(), CurrentChargeLevelActivity::class.java)
                intent.putExtra("vehicleDetails", vehicleDetails)
                startActivity(intent)
            })
        } catch (e: Exception) {

        }
    }


    private fun setPieData(lowFue: Int, moderate: Int, adequete: Int) {
        try {
            val entries: ArrayList<PieEntry> = ArrayList()
            val colors: ArrayList<Int> = ArrayList()

            // A zero category adds no slice, and each colour is added together with its entry so
            // the colour list stays index-aligned with the slices; for example low 2, moderate 0,
            // adequate 5 gives two slices, red then green.
            if (lowFue != 0) {
                entries.add(PieEntry(lowFue.toFloat(), "", "%"))
                colors.add(ContextCompat.getColor(requireContext(), R.color.theme_red))
            }

            if (moderate != 0) {
                entries.add(PieEntry(moderate.toFloat(), "", "%"))
                colors.add(ContextCompat.getColor(requireContext(), R.color.orange))
            }

            if (adequete != 0) {
                entries.add(PieEntry(adequete.toFloat(), "", "%"))
                colors.add(ContextCompat.getColor(requireContext(), R.color.green))
            }

            val dataSet = PieDataSet(entries, "")
            dataSet.setDrawIcons(false)
            dataSet.sliceSpace = 0f
            dataSet.colors = colors
            val data = PieData(dataSet)

            data.setValueFormatter(PieIntValueFormatter())
            data.setValueTextSize(11f)
            data.setValueTextColor(Color.WHITE)
            data.setValueTypeface(tfLight)
            // When all three values are zero, no data is set, so the chart keeps whatever it
            // showed before.
            if (lowFue != 0 || moderate != 0 || adequete != 0) {
                binding?.pieChartForCurrentCharge?.setData(data)
            }

            binding?.pieChartForCurrentCharge?.getDescription()?.setEnabled(false)
            // Redraws the chart and recomputes its data so the new slices appear.
            binding?.pieChartForCurrentCharge?.invalidate()
            binding?.pieChartForCurrentCharge?.notifyDataSetChanged()
        } catch (e: Exception) {

        }
    }

    /**
     * Formats the current time with a 12-hour pattern in the default locale, for example 14:05
     * becomes "02:05 PM"; if formatting throws, the empty string is returned.
     */
    fun getCurrentTime(): String {
        var stringTime = ""
        val calendar = Calendar.getInstance()
        var sdf: SimpleDateFormat
        try {
            sdf =
                SimpleDateFormat("hh:mm a")
            if (sdf.format(calendar.time).equals("12:00 AM"))
                stringTime = sdf.format(calendar.time)
            else
                stringTime = "" + sdf.format(calendar.time)
        } catch (e: Exception) {

        }
        return stringTime
    }

}
