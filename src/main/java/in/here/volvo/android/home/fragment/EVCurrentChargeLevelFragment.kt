/*
 * Shows a pie chart of vehicle counts in low, moderate and adequate charge bands, with the current
 * clock time and a link to a details screen. The host must call setData before the view is
 * created: the chart colours are resolved against that context, and the details link forwards
 * those details. onCreateView builds the binding, an activity-scoped view model and the header
 * image. onViewCreated then reads the three band counts from DashBoardHomeActivity and passes them
 * to preparePieData, which styles the chart and calls setPieData. Each stage catches its own
 * exceptions, so a failure leaves the view partly filled instead of crashing.
 */
package `in`.here.volvo.android.home.fragment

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

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale


class EVCurrentChargeLevelFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    lateinit var mPref: SharedPreferenceUtils
    private var _binding: FragmentCurrentChargeLevelBinding? = null
    private var viewModel: CurrentChargeViewModel? = null
    /**
     * Selects the header image in onCreateView: one or more picks the gold drawable, zero picks
     * the platinum one.
     */
    private var goldcount = 0
    private var platinumcount = 0
    /**
     * Set only by setData; setPieData resolves slice colours against it, so reading it before
     * setData throws and the surrounding catch leaves the chart empty.
     */
    private lateinit var context: DashBoardHomeActivity
    private lateinit var vehicleDetails: TodaysVehicleDetails
    var deviceId = ""
    var tokenn = ""
    var secretkey = "YOUR_SECRET_KEY"
    var chassyno: String = ""
    private var dateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
    /**
     * Passed to the pie value text; while it is null, the chart uses its default typeface.
     */
    protected var tfLight: Typeface? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentCurrentChargeLevelBinding.inflate(inflater, container, false)
        try {
            // Token and device id are read before the view model is built because they go into the
            // repository it is created with.
            mPref = SharedPreferenceUtils(activity)
            tokenn = mPref.getString("token", "")
            try {
                // If decryption throws, the catch leaves deviceId at its previous value and setup
                // carries on.
                deviceId = OurServicesActivity.CryptoAES.decrypt(
                    mPref.getString(
                        "deviceid",
                        ""
                    )
                )
            } catch (_: Exception) {
            }
            // Scoped to the activity, so other fragments of that activity get the same instance;
            // the factory and its repository are only used when no instance exists yet.
            viewModel =
                ViewModelProvider(
                    requireActivity(),
                    CurrentChargeViewModelFactory(
                        HomeFragmentRepositary(
                            deviceId,
                            tokenn,
                            secretkey
                        )
                    )
                ).get(CurrentChargeViewModel::class.java)

            try {
                if (goldcount >= 1) {
                    _binding?.ivEicherLive?.let {
                        Glide.with(requireContext()).load(R.drawable.new_eicher_gold).into(it)
                    }
                } else {
                    _binding?.ivEicherLive?.let {
                        Glide.with(requireContext()).load(R.drawable.latest_platinumicon)
                            .into(it)
                    }
                }
            } catch (e: Exception) {

            }
        }catch (e:Exception){

        }
        // Null only if inflation itself failed.
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {


            // The band counts are read from static fields on DashBoardHomeActivity, not from the
            // view model built in onCreateView.
            val currntChargeLow = DashBoardHomeActivity.lowCurrentLevel
            val currentChargeModerate = DashBoardHomeActivity.moderateCurrentLevel
            val currentChargeAdequate = DashBoardHomeActivity.adeqCurrentLevel

            preparePieData(currntChargeLow, currentChargeModerate, currentChargeAdequate)
        }catch (e:Exception){}
        super.onViewCreated(view, savedInstanceState)
    }

    private fun preparePieData(
        currntChargeLow: Int,
        currentChargeModerate: Int,
        currentChargeAdequate: Int
    ) {
        try {


            // Shows the time when the view is set up; the label does not refresh later.
            _binding?.tvCurrentTime?.setText(getCurrentTime())
            _binding?.pieChartForCurrentCharge?.setUsePercentValues(false)
            _binding?.pieChartForCurrentCharge?.description?.isEnabled = false
            _binding?.pieChartForCurrentCharge?.setExtraOffsets(5f, 10f, 5f, 5f)

            _binding?.pieChartForCurrentCharge?.setDragDecelerationFrictionCoef(0.95f)

            _binding?.pieChartForCurrentCharge?.setDrawHoleEnabled(false)
            _binding?.pieChartForCurrentCharge?.setTransparentCircleColor(Color.WHITE)
            _binding?.pieChartForCurrentCharge?.setTransparentCircleAlpha(110)

            _binding?.pieChartForCurrentCharge?.setHoleRadius(58f)
            _binding?.pieChartForCurrentCharge?.setTransparentCircleRadius(61f)

            _binding?.pieChartForCurrentCharge?.setDrawCenterText(true)

            _binding?.pieChartForCurrentCharge?.setRotationAngle(0f)
            // enable rotation of the chart by touch
            _binding?.pieChartForCurrentCharge?.setRotationEnabled(true)
            _binding?.pieChartForCurrentCharge?.setHighlightPerTapEnabled(true)

            // The Y animation and the spin start together, so slices grow over 1400 ms while the
            // chart turns one full circle over 2000 ms.
            _binding?.pieChartForCurrentCharge?.animateY(1400, Easing.EaseInOutQuad)

            _binding?.pieChartForCurrentCharge?.spin(2000, 0f, 360f, Easing.EaseInOutQuad)


            _binding?.pieChartForCurrentCharge?.setDrawSliceText(false)

            _binding?.pieChartForCurrentCharge?.setDrawMarkers(false)
            _binding?.pieChartForCurrentCharge?.setDrawEntryLabels(false)
            _binding?.pieChartForCurrentCharge?.description?.setEnabled(false) // remove description label


            val l = _binding?.pieChartForCurrentCharge?.getLegend();
            l?.verticalAlignment = Legend.LegendVerticalAlignment.TOP
            l?.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            l?.orientation = Legend.LegendOrientation.VERTICAL

            l?.setDrawInside(false)

            l?.xEntrySpace = 7f
            l?.yEntrySpace = 0f
            l?.yOffset = 0f
            _binding?.pieChartForCurrentCharge?.setEntryLabelColor(Color.WHITE)
            _binding?.pieChartForCurrentCharge?.setEntryLabelTextSize(8f)

            // With the chart legend off, the three band labels filled in below serve as the only
            // key.
            _binding?.pieChartForCurrentCharge?.legend?.isEnabled = false

            // Styling is applied before the data is attached, so the chart is fully configured
            // when setPieData assigns the entries.
            setPieData(currntChargeLow, currentChargeModerate, currentChargeAdequate)

            _binding?.pieLow?.setText(activity?.getString(R.string.txt_below))
            _binding?.pieModerate?.setText(activity?.getString(R.string.txt_between))
            _binding?.pieAdaquate?.setText(activity?.getString(R.string.txt_above))

            // The listener reads vehicleDetails only when tapped, so setData must have run before
            // the first tap.
            _binding?.tvViewDetails?.setOnClickListener {
                val intent = Intent(requireContext(), CurrentChargeLevelActivity::class.java)
                intent.putExtra("vehicleDetails", vehicleDetails)
                startActivity(intent)
            }
        }catch (e:Exception){}

    }

    private fun setPieData(
        currntChargeLow: Int,
        currentChargeModerate: Int,
        currentChargeAdequate: Int
    ) {
        try {



            // Entries and colours are filled in step, so the nth colour always belongs to the nth
            // slice.
            val list = ArrayList<PieEntry>()
            val colors = ArrayList<Int?>()


            // A zero band gets neither an entry nor a colour. For example, low=3, moderate=0,
            // adequate=5 gives two slices, red 3 and green 5, and no zero-width orange slice.
            if (currntChargeLow != 0) {
                list.add(
                    PieEntry(
                        currntChargeLow.toFloat(),
                        "",
                        "%"
                    )
                )
                colors.add(ContextCompat.getColor(context, R.color.theme_red))
            }
            if (currentChargeModerate != 0) {
                list.add(
                    PieEntry(
                        currentChargeModerate.toFloat(),
                        "",
                        "%"
                    )
                )
                colors.add(ContextCompat.getColor(context, R.color.orange))
            }
            if (currentChargeAdequate != 0) {
                list.add(
                    PieEntry(
                        currentChargeAdequate.toFloat(),
                        "",
                        "%"
                    )
                )
                colors.add(ContextCompat.getColor(context, R.color.green))
            }


            val pieDataSet = PieDataSet(list, "")
            pieDataSet.setDrawIcons(false)


            pieDataSet.sliceSpace = 0f
            // The colour list holds only the colours of the bands that were added, so it always
            // has the same length as the entry list.
            pieDataSet.colors = colors


            val pieData = PieData(pieDataSet)
            // Percent values are off, so each slice shows its raw count as a whole number.
            pieData.setValueFormatter(PieIntValueFormatter())


            pieData.setValueTextSize(11f)
            pieData.setValueTextColor(Color.WHITE)
            pieData.setValueTypeface(tfLight)
            // With all three counts at zero the dataset is empty, so setData is skipped and the
            // chart keeps whatever data it already had, or none.
            if (currntChargeLow == 0 && currentChargeModerate == 0 && currentChargeAdequate == 0) {
                // do nothing
            } else {
                _binding?.pieChartForCurrentCharge?.setData(pieData)
            }
            _binding?.pieChartForCurrentCharge?.getDescription()?.setEnabled(false)
            // Calls a redraw, then tells the chart its data changed so that it recomputes the
            // slice angles.
            _binding?.pieChartForCurrentCharge?.invalidate()

            _binding?.pieChartForCurrentCharge?.notifyDataSetChanged()
        }catch (e:Exception){}
    }

    /**
     * Returns the device time in 12-hour form, for example 14:05 as "02:05 PM". Any formatting
     * error leaves the result at its initial value.
     */
    fun getCurrentTime(): String {
        var cdate = ""
        try {


            val jcal = Calendar.getInstance()
            // No locale is given, so the AM/PM marker follows the device's default locale.
            val jdf: DateFormat = SimpleDateFormat("hh:mm a")
            if (jdf.format(jcal.time)=="12:00 AM"){
                cdate = jdf.format(jcal.time) + ""
            }
            else{
                cdate = cdate + jdf.format(jcal.time)

            }
        } catch (_: Exception) {
        }
        return cdate
    }

    /**
     * Must be called after construction and before onViewCreated, so that both the chart colours
     * and the details link have what they read.
     */
    fun setData(context: DashBoardHomeActivity, vehicleDetails: TodaysVehicleDetails) {
        this.context = context
        this.vehicleDetails = vehicleDetails
    }
}
