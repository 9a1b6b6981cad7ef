/*
 * Shows one vehicle report as gauge readings, each made of a rounded figure, an icon and a
 * six-segment bar image. onCreate keeps the Reports argument in reportData. onCreateView inflates
 * the binding and calls ClusterType, which picks one of five containers from the cluster type text
 * and calls one bindCluster method. That method writes figures and icons, then passes a segment
 * count from progressValue, a view-name string and a colour to a bindProgressCluster method, which
 * maps them to a drawable. Both sides re-read tripFuel, deviceId and fuelType from reportData, so
 * a visible row and its bar routing must change together.
 */
package `in`.here.volvo.android.clustor.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import `in`.here.volvo.android.R
import `in`.here.volvo.android.databinding.FragmentLiveParametersBinding
import `in`.here.volvo.android.model.Reports
import kotlin.math.roundToInt

/**
 * reportData is private and assigned only in onCreate, so every value shown comes from the
 * arguments the fragment was created with. ClusterType and the bind methods reach their views
 * through binding, so they can run only after onCreateView has set it.
 */
class LiveParametersFragment : Fragment() {

    /**
     * Backing field for the view binding. It stays null until onCreateView inflates the layout.
     * Nothing may touch binding before that point, because the getter turns a null here into an
     * IllegalStateException with the text "Binding is null".
     */
    private var _binding: FragmentLiveParametersBinding? = null

    private val binding get() = _binding ?: throw IllegalStateException("Binding is null")

    /**
     * Read by every bind method through safe calls. When no Reports argument arrived it stays
     * null, and every reportData?.x yields null. The text of clusterType then becomes "null",
     * ClusterType matches no cluster, and the screen keeps its layout defaults without any
     * exception.
     */
    private var reportData: Reports? = null
    /**
     * This is the width of one segment in percent, about 100/6, so 100 percent fills six segments.
     * The bind tables only have images for 1 to 6, so a smaller step would fill all six before 100
     * percent.
     */
    var progressPercentValue: Double = 16.6666666667

    /**
     * The fragment lifecycle calls onCreate before onCreateView, so reportData is settled before
     * ClusterType reads it. Only a value that is a Reports instance is kept. An absent "report"
     * key gives null, and a value of another type is ignored. In both cases there is no error and
     * reportData stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            arguments?.let {
                val data = it.get("report")
                if(data is Reports){
                    reportData = data
                }
            }
        }catch (e: Exception){
            // A failure while reading the arguments is printed and then swallowed. Creation
            // continues and the fragment still inflates, with no report to show.
            e.printStackTrace()
        }
    }

    /**
     * Inflates with attachToRoot false because the fragment manager attaches the returned root to
     * container itself. Binding right afterwards means every value is set before the view is first
     * shown.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLiveParametersBinding.inflate(inflater, container, false)
        val view: View = binding.getRoot()
        try {
            ClusterType()
        }catch (e: Exception){
            e.printStackTrace()
        }
        return view
    }

    /**
     * Compares the text of clusterType with "cluster 1" to "cluster 5", ignoring case only, so
     * surrounding spaces or another spelling match nothing. Container and bind names do not follow
     * the numbers. "cluster 2" shows llC3 and calls bindCluster2, which writes the C3 views
     * through bindProgressCluster3. "cluster 3" shows llC2 and calls bindCluster3, which writes
     * the C2 views through bindProgressCluster2. This method only ever makes llC2 to llC5 visible,
     * so their layout defaults decide what else shows.
     */
    fun ClusterType() {
        Log.d("TAG", "ClusterType: ${reportData?.clusterType}")
        // Only this first branch leaves llC1 visible. Every later branch hides it with GONE, which
        // also removes its space. The branches form an else-if chain, so at most one bindCluster
        // method runs per call.
        if ((reportData?.clusterType).toString().equals("cluster 1", ignoreCase = true)) {
            binding.llC1.visibility = View.VISIBLE
            bindCluster1()
        } else if ((reportData?.clusterType).toString()
                .equals("cluster 2", ignoreCase = true)
        ) {
            // "cluster 2" pairs the llC3 container with bindCluster2, and bindCluster2 writes only
            // C3-suffixed views. The container and the values it holds therefore stay matched
            // despite the different numbers.
            binding.llC3.visibility = View.VISIBLE
            binding.llC1.visibility = View.GONE
            bindCluster2()
        } else if ((reportData?.clusterType).toString()
                .equals("cluster 3", ignoreCase = true)
        ) {
            // The mirror case: "cluster 3" shows llC2. bindCluster3 writes the C2 views and calls
            // bindProgressCluster2, whose view names also end in C2.
            binding.llC2.visibility = View.VISIBLE
            binding.llC1.visibility = View.GONE
            bindCluster3()
        } else if ((reportData?.clusterType).toString()
                .equals("cluster 4", ignoreCase = true)
        ) {

            // "cluster 4" keeps its numbers aligned: llC4 goes with bindCluster4, which binds only
            // fuel, coolant temperature and trip fuel.
            binding.llC4.visibility = View.VISIBLE
            binding.llC1.visibility = View.GONE
            bindCluster4()
        } else if ((reportData?.clusterType).toString()
                .equals("cluster 5", ignoreCase = true)
        ) {
            Log.d("TAG", "ClusterType: ${reportData?.clusterType}")
            // "cluster 5" shows llC5. bindCluster5 binds only the fuel reading, so the rest of
            // that container keeps its layout defaults.
            binding.llC5.visibility = View.VISIBLE
            binding.llC1.visibility = View.GONE
            bindCluster5()
        }
    }

    /**
     * Fills the llC1 container. Fuel and coolant temperature are always bound. After that,
     * deviceId, then fuelType, then tripFuel choose between alternative row layouts and decide
     * which soot, defLevel, oil pressure, cruise and battery views receive values.
     * bindProgressCluster1 repeats the same deviceId, fuelType and tripFuel tests to map a name to
     * a bar view. Changing a condition here without the matching one there sends a bar to a hidden
     * view, or to no view at all. The battery update rows are set last, from deviceModel,
     * whichever branch ran.
     */
    fun bindCluster1() {

        //Fuel Level
        if(reportData?.fuelLevelInLtr == 0.0){
            // The unit switches to "%" only when fuelLevelInLtr is exactly 0.0, and the percentage
            // is then shown instead. Math.round on a Double returns a Long, so 42.5 shows as 43
            // with no decimal. If fuelLevelInPer is null the let is skipped, the text is set to
            // null and the TextView shows nothing.
            binding.tvFuelLevelC1.text = reportData?.fuelLevelInPer?.let { Math.round(it).toString() }
            binding.c1Level.text = "%"
        }
        else{
            // A null fuelLevelInLtr also lands here, because null == 0.0 is false. The text
            // becomes null and shows empty, while the unit still reads "Litre".
            binding.tvFuelLevelC1.text = reportData?.fuelLevelInLtr?.let { Math.round(it).toString() }
            binding.c1Level.text = "Litre"
        }
        // Bar and icon always follow the percentage, even when the figure above is in litres. At
        // 10 percent or below the bar is orange. For example, 8 gives 8 / 16.67 = 0.48, which
        // rounds to 0 and is lifted to one segment; 10 gives 0.6, also one segment. 55 gives 3.3,
        // which ceils to four green segments. A null percentage sets neither bar nor icon.
        reportData?.fuelLevelInPer?.let {
            if (it <= 10) {
                binding.ivFuelLevelC1.setBackgroundResource(R.drawable.ic_fuel_level1)
                bindProgressCluster1(data = progressValue(it), "ivFuelLevelC1", "orange")
            }else {
                // Here the bar is set before the icon, and in the orange case after it. The two
                // calls touch different views, so the order has no effect.
                bindProgressCluster1(progressValue(it), pName = "ivFuelLevelC1", colorName = "green")
                binding.ivFuelLevelC1.setBackgroundResource(R.drawable.ic_fuel_level_white)
            }

        }

        //Engine Cool Temp
        binding.tvTemparatureC1.text = Math.round((reportData?.engineCoolantTemp).toString().toDouble()).toString()
        // Scales the coolant reading onto 0 to 100, with 120 as full scale, before segmenting. For
        // example, 90 gives 75, then just under 4.5, which ceils to five segments. 60 gives 50,
        // then 2.99999, which ceils to three. Readings above 100 pass five steps and give six
        // segments, since progressValue caps the top at 6.
        val engineCoolantTemp = (reportData?.engineCoolantTemp).toString().toDouble() / 120 * 100
        // The orange limit applies to the scaled value, so it starts at a raw reading of 126,
        // because 126 / 120 * 100 = 105. Between raw 100 and 126 the bar is already full but
        // green. From 126 upward it is full and orange, using icon_orange_shadow_6.
        if(engineCoolantTemp >= 105) {
            binding.ivTemparatureC1.setBackgroundResource(R.drawable.temperature)
            bindProgressCluster1(
                data = progressValue(engineCoolantTemp),
                "ivTemparatureC1",
                "orange"
            )
        }else{
            binding.ivTemparatureC1.setBackgroundResource(R.drawable.temparature_white)
            bindProgressCluster1(
                data = progressValue(engineCoolantTemp),
                "ivTemparatureC1",
                "green"
            )
        }


                // A null deviceId selects the first layout: the combined soot row dpfSootShow and
                // the C12 oil pressure, cruise, trip fuel and battery views. fuelType is not
                // checked here, and the defLevel views are not written. A non-null deviceId goes
                // on to the fuelType test below, whose non-Diesel branch repeats this same layout.
                if (reportData?.deviceId  == null) {
                    binding.tvDpfSootC1.text =
                        Math.round((reportData?.sootLoadPercent).toString().toDouble()).toString()
                    // dpfSoothide and dpfSootShow are switched as a pair, so exactly one soot row
                    // is visible; the Diesel branch sets them the opposite way. The same soot
                    // figure goes to both tvDpfSootC1 and tvDpfSootC12, so whichever row is
                    // visible shows it.
                    binding.dpfSoothide.visibility = View.GONE
                    binding.dpfSootShow.visibility = View.VISIBLE
                    binding.tvDpfSootC12.text =
                        Math.round((reportData?.sootLoadPercent).toString().toDouble()).toString()
                    // Soot at 90 percent or more turns the bar orange. Any value above about 83.33
                    // is past five steps and ceils to six. An orange soot bar therefore always has
                    // six segments, and values from just above 83.33 up to 89.9 show six green
                    // segments.
                    if ((reportData?.sootLoadPercent).toString().toDouble() >= 90) {
                        // The name ivDpfSootC1 is passed here. With deviceId null,
                        // bindProgressCluster1 takes its non-Diesel branch and draws on
                        // pbDpfSootC12, the bar in the dpfSootShow row made visible above. The
                        // icon goes to ivDpfSootC12 to match.
                        bindProgressCluster1(
                            progressValue((reportData?.sootLoadPercent).toString().toDouble()),
                            "ivDpfSootC1",
                            "orange"
                        )
                        binding.ivDpfSootC12.setBackgroundResource(R.drawable.dpfsoot)
                    } else {
                        bindProgressCluster1(
                            progressValue((reportData?.sootLoadPercent).toString().toDouble()),
                            "ivDpfSootC1",
                            "green"
                        )
                        binding.ivDpfSootC12.setBackgroundResource(R.drawable.dpf_white)
                    }


                    //Engine Oil Pressure
                    binding.tvEngineOilPressureC12.text =
                        Math.round((reportData?.engineOilPressure).toString().toDouble()).toString()
                    if (reportData?.engineOilPressure != 0) {
                        if ((reportData?.engineOilPressure) != 0.0) {
                            // Pressure is scaled with 700 as full scale. The bar is orange when
                            // that yields one segment or fewer, which holds for every reading up
                            // to about 116.67, since 116.67 / 700 * 100 is one step of 16.67. For
                            // example, 100 gives 14.29, then 0.857, which is one orange segment.
                            // 350 gives 50, three green segments. 700 and above give six green
                            // segments.
                            if (progressValue((reportData?.engineOilPressure).toString().toDouble() / 700 * 100) <= 1) {
                                // With deviceId null, bindProgressCluster1 maps
                                // ivEngineOilPressureC1 to pbEngineOilPressureC12, next to the
                                // ivEngineOilPressureC12 icon set on the following line.
                                bindProgressCluster1(
                                    progressValue((reportData?.engineOilPressure).toString().toDouble() / 700 * 100),
                                    "ivEngineOilPressureC1",
                                    "orange"
                                )
                                binding.ivEngineOilPressureC12.setBackgroundResource(R.drawable.engineoilpressure)
                            } else {
                                bindProgressCluster1(
                                    progressValue((reportData?.engineOilPressure).toString().toDouble() / 700 * 100),
                                    "ivEngineOilPressureC1",
                                    "green"
                                )
                                binding.ivEngineOilPressureC12.setBackgroundResource(R.drawable.engineoilpressure_white)
                            }
                        } else {
                            // A zero reading passes progressValue(0.0), which is 0. No numbered
                            // case in the when matches 0, so the bar falls to icon_black_shadow,
                            // the empty image, shown beside the white icon.
                            binding.ivEngineOilPressureC12.setBackgroundResource(R.drawable.engineoilpressure_white)
                            bindProgressCluster1(
                                progressValue(0.0),
                                "ivEngineOilPressureC1",
                                "green"
                            )
                        }

                    } else {
                        binding.ivEngineOilPressureC12.setBackgroundResource(R.drawable.engineoilpressure_white)
                        bindProgressCluster1(progressValue(0.0), "ivEngineOilPressureC1", "green")
                    }

                    // Any trip fuel not exactly 0.0, null included, shows llTfAndCmHide2 and
                    // llOnlyCmHide2 and removes llTfHideAndCmShow2. With null, rounding the text
                    // of tripFuel a few lines down throws. By then the rows are already switched
                    // and the cruise figure is set, but the trip fuel and battery figures stay
                    // unset.
                    if (reportData?.tripFuel != 0.0) {
                        binding.llTfAndCmHide2.visibility = View.VISIBLE
                        binding.llTfHideAndCmShow2.visibility = View.GONE
                        binding.llOnlyCmHide2.visibility = View.VISIBLE
                        if ((reportData?.cca) == 0.0) {
                            binding.tvTfAndCmHide2CruiseModeC12.setText("0")
                        } else {
                            binding.tvTfAndCmHide2CruiseModeC12.setText(
                                Math.round(
                                    (reportData?.ccss).toString().toDouble()
                                ).toString()
                            )
                        }
                        binding.ivTfAndCmHide2CruiseModeC12.setBackgroundResource(R.drawable.ic_cruse_mode_white)
                        binding.tvTfAndCmHide2TripFuelC12.text =
                            Math.round((reportData?.tripFuel).toString().toDouble()).toString()

                        // The figure is the rounded raw currentBattery, while the bar gets
                        // currentBattery * 6 / 100 as its percentage. For 24 that is 1.44. Divided
                        // by about 16.67 it rounds to 0 and is lifted to one segment. A second
                        // segment needs a currentBattery above about 277.8.
                        binding.tvOnlyCmHide2BattryC12.text =
                            Math.round(reportData?.currentBattery.toString().toDouble()).toString()
                        // bindProgressCluster1 accepts ivOnlyCmHide2BattryC12 only while tripFuel
                        // is not 0.0. That is the same test that made this row visible, so the bar
                        // lands in the shown row.
                        bindProgressCluster1(
                            progressValue((reportData?.currentBattery as Double) * 6 / 100),
                            "ivOnlyCmHide2BattryC12",
                            "green"
                        )
                    } else {
                        // A trip fuel of exactly 0.0 shows llTfHideAndCmShow2 alone, which holds
                        // cruise and battery without a trip fuel figure. The other two rows are
                        // removed with GONE so they leave no gap.
                        binding.llTfHideAndCmShow2.visibility = View.VISIBLE
                        binding.llTfAndCmHide2.visibility = View.GONE
                        binding.llOnlyCmHide2.visibility = View.GONE
                        if ((reportData?.cca) == 0.0) {
                            binding.tvTfHideAndCmShow2IvCruiseModeC12.setText("0")
                        } else {
                            binding.tvTfHideAndCmShow2IvCruiseModeC12.setText(
                                Math.round(
                                    (reportData?.ccss).toString().toDouble()
                                ).toString()
                            )
                        }
                        binding.ivTfHideAndCmShow2IvCruiseModeC12.setBackgroundResource(R.drawable.ic_cruse_mode_white)
                        binding.tvTfHideAndCmShow2BatteryC12.text =
                            Math.round((reportData?.currentBattery).toString().toDouble()).toString()
                        // With tripFuel at 0.0, bindProgressCluster1 routes
                        // ivTfHideAndCmShow2BatteryC12 to pbTfHideAndCmShow2BatteryC12; a name
                        // from the non-zero branch would match nothing. The scaling matches the
                        // other battery bar: 12 gives 0.72, which is one segment.
                        bindProgressCluster1(
                            progressValue((reportData?.currentBattery as Double) * 6 / 100),
                            "ivTfHideAndCmShow2BatteryC12",
                            "green"
                        )
                    }
                } else {

                    // When a deviceId is present, only a fuelType of exactly "Diesel" selects the
                    // layout with separate soot and defLevel rows. The comparison is
                    // case-sensitive, unlike the cluster type match. "diesel" or null therefore
                    // falls to the else branch, which repeats the deviceId-null layout.
                    if (reportData?.fuelType == "Diesel") {
                        // This is the opposite of the other branches: dpfSoothide is shown and
                        // dpfSootShow is removed. Only tvDpfSootC1 gets the soot figure.
                        binding.dpfSoothide.visibility = View.VISIBLE
                        binding.dpfSootShow.visibility = View.GONE
                        binding.tvDpfSootC1.text =
                            Math.round((reportData?.sootLoadPercent).toString().toDouble()).toString()
                        if ((reportData?.sootLoadPercent).toString().toDouble() >= 90) {
                            // Here deviceId is non-null and fuelType is "Diesel", so
                            // bindProgressCluster1 sends ivDpfSootC1 to pbDpfSootC1. The icon goes
                            // on ivDpfSootC1 instead of ivDpfSootC12. The orange threshold of 90
                            // again always means six segments.
                            bindProgressCluster1(
                                progressValue(
                                    (reportData?.sootLoadPercent).toString().toDouble()
                                ), "ivDpfSootC1", "orange"
                            )
                            binding.ivDpfSootC1.setBackgroundResource(R.drawable.dpfsoot)
                        } else {
                            bindProgressCluster1(
                                progressValue(
                                    (reportData?.sootLoadPercent).toString().toDouble()
                                ), "ivDpfSootC1", "green"
                            )
                            binding.ivDpfSootC1.setBackgroundResource(R.drawable.dpf_white)
                        }

                        var defLevelInLtr: Double
                        // The figure shows litres unless defLevelInLtr is exactly 0.0. In that
                        // case it shows defLevel as a percentage, and the end labels change from E
                        // and F to C and H. A null defLevelInLtr is not 0.0, so the litre branch
                        // runs and the elvis turns it into 0.0, showing 0 with the L unit.
                        if (reportData?.defLevelInLtr == 0.0) {
                            // The elvis gives 0.0 for a null defLevel. A non-null value must
                            // actually be a Double, or the cast throws.
                            defLevelInLtr = (reportData?.defLevel ?: 0.0) as Double
                            binding.defFirst.text = "C"
                            binding.defSecond.text = "H"
                            binding.defUnit.text = "%"
                        } else {
                            binding.defFirst.text = "E"
                            binding.defSecond.text = "F"
                            defLevelInLtr = reportData?.defLevelInLtr ?: 0.0
                            binding.defUnit.text = "L"
                        }

                        binding.tvDefLevelC1.text =
                            defLevelInLtr.toString().toDouble().roundToInt().toString()
                        // The bar follows defLevel even when the figure is in litres. At 14 or
                        // below it is orange, which means at most one segment: 14 gives 0.84,
                        // which ceils to one. 15 gives 0.9, one green segment, and 50 gives three
                        // green segments.
                        if ((reportData?.defLevel).toString().toDouble() <= 14) {
                            bindProgressCluster1(
                                progressValue(
                                    (reportData?.defLevel).toString().toDouble()
                                ), "ivDefLevelC1", "orange"
                            )
                            binding.ivDefLevelC1.setBackgroundResource(R.drawable.ic_deflevel)
                        } else {
                            bindProgressCluster1(
                                progressValue(
                                    (reportData?.defLevel).toString().toDouble()
                                ), "ivDefLevelC1", "green"
                            )
                            binding.ivDefLevelC1.setBackgroundResource(R.drawable.def_level_white)
                        }


                        //Engine Oil Pressure
                        if (reportData?.tripFuel == 0.0) {
                            binding.llTfHideAndCmShow1.visibility = View.GONE
                            binding.llOnlyCmHide1.visibility = View.VISIBLE
                            binding.tvOnlyCmHideEngineOilPressureC21.text =
                                Math.round((reportData?.engineOilPressure).toString().toDouble())
                                    .toString()
                            if (reportData?.engineOilPressure != 0) {
                                if ((reportData?.engineOilPressure) != 0.0) {
                                    if (progressValue((reportData?.engineOilPressure).toString().toDouble() / 700 * 100) <= 1) {
                                        // In the Diesel branch of bindProgressCluster1, a tripFuel
                                        // of 0.0 admits ivOnlyCmHideEngineOilPressureC21, so this
                                        // bar reaches pbOnlyCmHideEngineOilPressureC21. The 116.67
                                        // limit from the oil scaling applies here too: 60 gives
                                        // 8.57, then 0.51, which is one orange segment.
                                        bindProgressCluster1(
                                            progressValue(
                                                (reportData?.engineOilPressure).toString()
                                                    .toDouble() / 700 * 100
                                            ),
                                            "ivOnlyCmHideEngineOilPressureC21",
                                            "orange"
                                        )
                                        binding.ivOnlyCmHideEngineOilPressureC21.setBackgroundResource(
                                            R.drawable.engineoilpressure
                                        )
                                    } else {
                                        bindProgressCluster1(
                                            progressValue(
                                                (reportData?.engineOilPressure).toString()
                                                    .toDouble() / 700 * 100
                                            ),
                                            "ivOnlyCmHideEngineOilPressureC21",
                                            "green"
                                        )
                                        binding.ivOnlyCmHideEngineOilPressureC21.setBackgroundResource(
                                            R.drawable.engineoilpressure_white
                                        )
                                    }


                                } else {
                                    binding.ivOnlyCmHideEngineOilPressureC21.setBackgroundResource(
                                        R.drawable.engineoilpressure_white
                                    )
                                    bindProgressCluster1(
                                        progressValue(0.0),
                                        "ivOnlyCmHideEngineOilPressureC21",
                                        "green"
                                    )
                                }
                            } else {
                                binding.ivOnlyCmHideEngineOilPressureC21.setBackgroundResource(
                                    R.drawable.engineoilpressure_white
                                )
                                bindProgressCluster1(
                                    progressValue(0.0),
                                    "ivOnlyCmHideEngineOilPressureC21",
                                    "green"
                                )
                            }

                            //Cruise Mode
                            if ((reportData?.cca) == 0.0) {
                                binding.tvOnlyCmHideCruiseModeC21.text = "0"
                            } else {
                                binding.tvOnlyCmHideCruiseModeC21.text =
                                    Math.round((reportData?.ccss).toString().toDouble()).toString()
                            }
                            // Cruise always gets the white icon; it has no orange state and no bar
                            // in any cluster.
                            binding.ivOnlyCmHideCruiseModeC21.setBackgroundResource(R.drawable.ic_cruse_mode_white)
                        } else {
                            // A non-zero trip fuel shows llTfHideAndCmShow1, which carries oil
                            // pressure, trip fuel and cruise. llOnlyCmHide1 is removed.
                            binding.llTfHideAndCmShow1.visibility = View.VISIBLE
                            binding.llOnlyCmHide1.visibility = View.GONE
                            binding.tvTfHideAndCmShowEngineOilPressureC21.text =
                                Math.round((reportData?.engineOilPressure).toString().toDouble())
                                    .toString()
                            if (reportData?.engineOilPressure != 0) {
                                if ((reportData?.engineOilPressure) != 0.0) {
                                    if (progressValue(
                                            (reportData?.engineOilPressure).toString().toDouble() / 700 * 100
                                        ) <= 1
                                    ) {
                                        // bindProgressCluster1 admits
                                        // ivTfHideAndCmShowEngineOilPressureC21 only while
                                        // tripFuel is not 0.0, so under this branch's condition
                                        // the bar reaches pbTfHideAndCmShowEngineOilPressureC21.
                                        // For example, 500 gives 71.43, then 4.29, which ceils to
                                        // five green segments.
                                        bindProgressCluster1(
                                            progressValue(
                                                (reportData?.engineOilPressure).toString()
                                                    .toDouble() / 700 * 100
                                            ),
                                            "ivTfHideAndCmShowEngineOilPressureC21",
                                            "orange"
                                        )
                                        binding.ivTfHideAndCmShowEngineOilPressureC21.setBackgroundResource(
                                            R.drawable.engineoilpressure
                                        )
                                    } else {
                                        bindProgressCluster1(
                                            progressValue(
                                                (reportData?.engineOilPressure).toString()
                                                    .toDouble() / 700 * 100
                                            ),
                                            "ivTfHideAndCmShowEngineOilPressureC21",
                                            "green"
                                        )
                                        binding.ivTfHideAndCmShowEngineOilPressureC21.setBackgroundResource(
                                            R.drawable.engineoilpressure_white
                                        )
                                    }


                                } else {
                                    binding.ivTfHideAndCmShowEngineOilPressureC21.setBackgroundResource(
                                        R.drawable.engineoilpressure_white
                                    )
                                    bindProgressCluster1(
                                        progressValue(0.0),
                                        "ivTfHideAndCmShowEngineOilPressureC21",
                                        "green"
                                    )
                                }
                            } else {
                                binding.ivTfHideAndCmShowEngineOilPressureC21.setBackgroundResource(
                                    R.drawable.engineoilpressure_white
                                )
                                bindProgressCluster1(
                                    progressValue(0.0),
                                    "ivTfHideAndCmShowEngineOilPressureC21",
                                    "green"

                                )
                            }

                            //Trip Fuel
                            binding.tvTfHideAndCmShowTripFuelC21.text =
                                Math.round((reportData?.tripFuel).toString().toDouble()).toString()

                            //Cruise Mode
                            if ((reportData?.cca) == 0.0) {
                                binding.tvTfHideAndCmShowCruiseModeC21.text = "0"
                            } else {
                                binding.tvTfHideAndCmShowCruiseModeC21.text =
                                    Math.round((reportData?.ccss).toString().toDouble()).toString()
                            }
                            binding.ivTfHideAndCmShowCruiseModeC21.setBackgroundResource(R.drawable.ic_cruse_mode_white)
                        }
                    } else {
                        // This is the remaining case: a deviceId with a fuelType other than
                        // "Diesel". It writes the same views as the deviceId-null branch.
                        // bindProgressCluster1 agrees, because its Diesel routing needs both a
                        // deviceId and a fuelType of "Diesel", so ivDpfSootC1 again reaches
                        // pbDpfSootC12.
                        binding.tvDpfSootC1.text =
                            Math.round((reportData?.sootLoadPercent).toString().toDouble()).toString()
                        binding.dpfSoothide.visibility = View.GONE
                        binding.dpfSootShow.visibility = View.VISIBLE
                        binding.tvDpfSootC12.text =
                            Math.round((reportData?.sootLoadPercent).toString().toDouble()).toString()
                        // The soot rule matches the deviceId-null branch: orange from 90, always
                        // six segments, drawn on pbDpfSootC12 with the icon on ivDpfSootC12.
                        if ((reportData?.sootLoadPercent).toString().toDouble() >= 90) {
                            bindProgressCluster1(
                                progressValue((reportData?.sootLoadPercent).toString().toDouble()),
                                "ivDpfSootC1",
                                "orange"
                            )
                            binding.ivDpfSootC12.setBackgroundResource(R.drawable.dpfsoot)
                        } else {
                            bindProgressCluster1(
                                progressValue((reportData?.sootLoadPercent).toString().toDouble()),
                                "ivDpfSootC1",
                                "green"
                            )
                            binding.ivDpfSootC12.setBackgroundResource(R.drawable.dpf_white)
                        }


                        //Engine Oil Pressure
                        binding.tvEngineOilPressureC12.text =
                            Math.round((reportData?.engineOilPressure).toString().toDouble())
                                .toString()
                        if (reportData?.engineOilPressure != 0) {
                            if ((reportData?.engineOilPressure) != 0.0) {
                                if (progressValue(
                                        (reportData?.engineOilPressure).toString().toDouble() / 700 * 100
                                    ) <= 1
                                ) {
                                    bindProgressCluster1(
                                        progressValue(
                                            (reportData?.engineOilPressure).toString()
                                                .toDouble() / 700 * 100
                                        ),
                                        "ivEngineOilPressureC1",
                                        "orange"
                                    )
                                    binding.ivEngineOilPressureC12.setBackgroundResource(R.drawable.engineoilpressure)
                                } else {
                                    bindProgressCluster1(
                                        progressValue(
                                            (reportData?.engineOilPressure).toString()
                                                .toDouble() / 700 * 100
                                        ),
                                        "ivEngineOilPressureC1",
                                        "green"
                                    )
                                    binding.ivEngineOilPressureC12.setBackgroundResource(R.drawable.engineoilpressure_white)
                                }
                            } else {
                                binding.ivEngineOilPressureC12.setBackgroundResource(R.drawable.engineoilpressure_white)
                                bindProgressCluster1(
                                    progressValue(0.0),
                                    "ivEngineOilPressureC1",
                                    "green"
                                )
                            }

                        } else {
                            binding.ivEngineOilPressureC12.setBackgroundResource(R.drawable.engineoilpressure_white)
                            bindProgressCluster1(progressValue(0.0), "ivEngineOilPressureC1", "green")
                        }

                        // As in the deviceId-null branch, a tripFuel not exactly 0.0, null
                        // included, shows the rows with trip fuel and uses the
                        // ivOnlyCmHide2BattryC12 bar. Exactly 0.0 shows llTfHideAndCmShow2 with
                        // the ivTfHideAndCmShow2BatteryC12 bar.
                        if (reportData?.tripFuel != 0.0) {
                            binding.llTfAndCmHide2.visibility = View.VISIBLE
                            binding.llTfHideAndCmShow2.visibility = View.GONE
                            binding.llOnlyCmHide2.visibility = View.VISIBLE
                            if ((reportData?.cca) == 0.0) {
                                binding.tvTfAndCmHide2CruiseModeC12.setText("0")
                            } else {
                                binding.tvTfAndCmHide2CruiseModeC12.setText(
                                    Math.round(
                                        (reportData?.ccss).toString().toDouble()
                                    ).toString()
                                )
                            }
                            binding.ivTfAndCmHide2CruiseModeC12.setBackgroundResource(R.drawable.ic_cruse_mode_white)
                            binding.tvTfAndCmHide2TripFuelC12.text =
                                Math.round((reportData?.tripFuel).toString().toDouble()).toString()
                            binding.tvOnlyCmHide2BattryC12.text =
                                Math.round(reportData?.currentBattery.toString().toDouble())
                                    .toString()
                            bindProgressCluster1(
                                progressValue((reportData?.currentBattery as Double) * 6 / 100),
                                "ivOnlyCmHide2BattryC12",
                                "green"
                            )
                        } else {
                            binding.llTfHideAndCmShow2.visibility = View.VISIBLE
                            binding.llTfAndCmHide2.visibility = View.GONE
                            binding.llOnlyCmHide2.visibility = View.GONE
                            if ((reportData?.cca) == 0.0) {
                                binding.tvTfHideAndCmShow2IvCruiseModeC12.setText("0")
                            } else {
                                binding.tvTfHideAndCmShow2IvCruiseModeC12.setText(
                                    Math.round(
                                        (reportData?.ccss).toString().toDouble()
                                    ).toString()
                                )
                            }
                            binding.ivTfHideAndCmShow2IvCruiseModeC12.setBackgroundResource(R.drawable.ic_cruse_mode_white)
                            binding.tvTfHideAndCmShow2BatteryC12.text =
                                Math.round((reportData?.currentBattery).toString().toDouble())
                                    .toString()
                            bindProgressCluster1(
                                progressValue((reportData?.currentBattery as Double) * 6 / 100),
                                "ivTfHideAndCmShow2BatteryC12",
                                "green"
                            )
                        }
                    }

                }
        // deviceModel is compared with one exact string. A match sets the three battery update
        // rows to INVISIBLE, which hides them but keeps their space, unlike GONE. Any other model,
        // null included, shows llUpdateBattery and llUpdateBatteryCl3 and writes the C21 battery
        // figure.
        if(reportData?.deviceModel  == "TCU 350A"){
            binding.llUpdateBattery.visibility = View.INVISIBLE
            binding.llUpdateBatteryCl3.visibility = View.INVISIBLE
            // The else branch does not touch llUpdateBattery1, so for other models it keeps its
            // layout visibility.
            binding.llUpdateBattery1.visibility = View.INVISIBLE
        }
        else{
            binding.llUpdateBattery.visibility = View.VISIBLE
            binding.llUpdateBatteryCl3.visibility = View.VISIBLE
            // This battery figure is written for every model that does not match, whichever row
            // layout was chosen above. A null currentBattery throws here when its text "null" is
            // parsed.
            binding.tvTfHideAndCmShowBattryC21.text = Math.round((reportData?.currentBattery).toString().toDouble()).toString()
        }
    }

    /**
     * Fills the C2 views, shown for cluster type "cluster 3". Fuel and coolant temperature follow
     * the same rules as in bindCluster1 but draw through bindProgressCluster2. Trip fuel then
     * chooses between llOnlyCmHide and llTfHideAndCmShow, each with its own oil pressure, cruise
     * and battery views, and bindProgressCluster2 checks tripFuel the same way to pick the bar.
     * deviceId and fuelType play no part here.
     */
    fun bindCluster3() {

        //Fuel Level
        if(reportData?.fuelLevelInLtr == 0.0){
            binding.tvFuelLevelC2.text = reportData?.fuelLevelInPer?.let { Math.round(it).toString() }
            binding.c2Level.text = "%"
        }
        else{
            binding.tvFuelLevelC2.text = reportData?.fuelLevelInLtr?.let { Math.round(it).toString() }
            binding.c2Level.text = "Litre"
        }
        // The 10 percent warning matches bindCluster1. For example, 11 gives 0.66, which rounds to
        // 1 and ceils to one green segment, and 100 gives six. Bar and icon follow the percentage
        // even when the figure is in litres.
        reportData?.fuelLevelInPer?.let {
            if (it <= 10) {
                binding.ivFuelLevelC2.setBackgroundResource(R.drawable.ic_fuel_level1)
                bindProgressCluster2(data = progressValue(it), "ivFuelLevelC2", "orange")
            }else {
                binding.ivFuelLevelC2.setBackgroundResource(R.drawable.ic_fuel_level_white)
                bindProgressCluster2(progressValue(it), pName = "ivFuelLevelC2", colorName = "green")
            }

        }

        //Engine Cool Temp
        binding.tvTemparatureC2.text = Math.round((reportData?.engineCoolantTemp).toString().toDouble()).toString()
        // Uses the same 120 full-scale scaling as bindCluster1. For example, 30 gives 25, then
        // about 1.5, which ceils to two segments.
        val engineCoolantTemp = (reportData?.engineCoolantTemp).toString().toDouble() / 120 * 100
        if(engineCoolantTemp >= 105){
            binding.ivTemparatureC2.setBackgroundResource(R.drawable.temperature)
            bindProgressCluster2(data = progressValue(engineCoolantTemp), "ivTemparatureC2", "orange")
        }else{
            binding.ivTemparatureC2.setBackgroundResource(R.drawable.temparature_white)
            bindProgressCluster2(data = progressValue(engineCoolantTemp), "ivTemparatureC2", "green")
        }


        //Engine Oil Pressure
        if(reportData?.tripFuel == 0.0){
            // A trip fuel of exactly 0.0 shows llOnlyCmHide, which has no trip fuel figure. A null
            // tripFuel is not 0.0, so it goes to the other branch.
            binding.llOnlyCmHide.visibility = View.VISIBLE
            binding.llTfHideAndCmShow.visibility = View.GONE
            binding.tvOnlyCmHideEngineOilPressureC2.text = Math.round((reportData?.engineOilPressure).toString().toDouble()).toString()
            if(reportData?.engineOilPressure != 0){
                if((reportData?.engineOilPressure) != 0.0 ) {
                    // Oil uses the 700 full-scale scaling, so readings up to about 116.67 give one
                    // orange segment. For example, 240 gives 34.29, then 2.06, which ceils to
                    // three green segments.
                    if (progressValue((reportData?.engineOilPressure).toString().toDouble() / 700 * 100) <= 1) {
                        bindProgressCluster2(
                            progressValue((reportData?.engineOilPressure).toString().toDouble() / 700 * 100),
                            "ivOnlyCmHideEngineOilPressureC2", "orange"
                        )
                        binding.ivOnlyCmHideEngineOilPressureC2.setBackgroundResource(R.drawable.engineoilpressure)
                    } else {
                        bindProgressCluster2(
                            progressValue((reportData?.engineOilPressure).toString().toDouble() / 700 * 100),
                            "ivOnlyCmHideEngineOilPressureC2","green"
                        )
                        binding.ivOnlyCmHideEngineOilPressureC2.setBackgroundResource(R.drawable.engineoilpressure_white)
                    }

                }else{
                    binding.ivOnlyCmHideEngineOilPressureC2.setBackgroundResource(R.drawable.engineoilpressure_white)
                    // Unlike bindCluster1, the zero case here passes "orange". A count of 0 still
                    // hits the else case in both colour tables and draws icon_black_shadow, so the
                    // bar looks the same as it would with "green".
                    bindProgressCluster2(progressValue(0.0), "ivOnlyCmHideEngineOilPressureC2", "orange")
                }
            }else{
                binding.ivOnlyCmHideEngineOilPressureC2.setBackgroundResource(R.drawable.engineoilpressure_white)
                bindProgressCluster2(progressValue(0.0), "ivOnlyCmHideEngineOilPressureC2", "orange")
            }

            //Cruise Mode
            if((reportData?.cca )== 0.0){
                binding.tvOnlyCmHideCruiseModeC2.text = "0"
            }
            else{
                binding.tvOnlyCmHideCruiseModeC2.text = Math.round((reportData?.ccss).toString().toDouble()).toString()
            }
            binding.ivOnlyCmHideCruiseModeC2.setBackgroundResource(R.drawable.ic_cruse_mode_white)

    //Battery
            binding.tvOnlyCmHideBattryC2.text = Math.round((reportData?.currentBattery).toString().toDouble()).toString()
            // The bar scale is currentBattery * 6 / 100, as in bindCluster1. For example, 13.8
            // gives 0.828, then about 0.05, which rounds to 0 and is lifted to one segment. A null
            // currentBattery would already have thrown on the text line above, before this cast.
            bindProgressCluster2(progressValue(((reportData?.currentBattery as Double) * 6 / 100)), "ivOnlyCmHideBattryC2", "green")


        }
        else{
            // A non-zero or null trip fuel shows llTfHideAndCmShow, which adds the trip fuel
            // figure. bindProgressCluster2 sends the TfHideAndCmShow names to their bars only in
            // this state.
            binding.llOnlyCmHide.visibility = View.GONE
            binding.llTfHideAndCmShow.visibility = View.VISIBLE
            binding.tvTfHideAndCmShowEngineOilPressureC2.text = Math.round((reportData?.engineOilPressure).toString().toDouble()).toString()
            if(reportData?.engineOilPressure != 0){
                if((reportData?.engineOilPressure) != 0.0 ) {
                    if (progressValue((reportData?.engineOilPressure).toString().toDouble() / 700 * 100) <= 1) {
                        bindProgressCluster2(
                            progressValue((reportData?.engineOilPressure).toString().toDouble() / 700 * 100),
                            "ivTfHideAndCmShowEngineOilPressureC2", "orange"
                        )
                        binding.ivTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.engineoilpressure)
                    } else {
                        bindProgressCluster2(
                            progressValue((reportData?.engineOilPressure).toString().toDouble() / 700 * 100),
                            "ivTfHideAndCmShowEngineOilPressureC2","green"
                        )
                        binding.ivTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.engineoilpressure_white)
                    }

                }else{
                    binding.ivTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.engineoilpressure_white)
                    bindProgressCluster2(progressValue(0.0), "ivTfHideAndCmShowEngineOilPressureC2", "orange")
                }
            }else{
                binding.ivTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.engineoilpressure_white)
                bindProgressCluster2(progressValue(0.0), "ivTfHideAndCmShowEngineOilPressureC2", "orange")
            }

            //Trip Fuel
            binding.tvTfHideAndCmShowTripFuelC2.text = Math.round((reportData?.tripFuel).toString().toDouble()).toString()


            //Cruise Mode
            if((reportData?.cca )== 0.0){
                binding.tvTfHideAndCmShowCruiseModeC2.text = "0"
            }
            else{
                binding.tvTfHideAndCmShowCruiseModeC2.text = Math.round((reportData?.ccss).toString().toDouble()).toString()
            }
            binding.ivTfHideAndCmShowCruiseModeC2.setBackgroundResource(R.drawable.ic_cruse_mode_white)


            //Battery
            binding.tvTfHideAndCmShowBattryC2.text = Math.round((reportData?.currentBattery).toString().toDouble()).toString()
            bindProgressCluster2(progressValue(((reportData?.currentBattery as Double) * 6 / 100)), "ivTfHideAndCmShowBattryC2", "green")
        }
        // Only llUpdateBattery1 is toggled here, in both directions, so after this method its
        // visibility depends on deviceModel alone.
        if(reportData?.deviceModel  == "TCU 350A"){
            binding.llUpdateBattery1.visibility = View.INVISIBLE
        }
        else{
            binding.llUpdateBattery1.visibility = View.VISIBLE
        }
    }
    /**
     * Fills the C3 views, shown for cluster type "cluster 2". Only fuel and coolant temperature
     * get bars, drawn through bindProgressCluster3; trip fuel and cruise are plain figures with no
     * colour or bar. Trip fuel chooses between the llHideTfAndCm and llShowOnlyCm rows, and
     * deviceModel decides whether llUpdateBattery is visible.
     */
    fun bindCluster2() {

        //Fuel Level
        if(reportData?.fuelLevelInLtr == 0.0){
            binding.tvFuelLevelC3.text = reportData?.fuelLevelInPer?.let { Math.round(it).toString() }
            binding.c3Level.text = "%"
        }
        else{
            binding.tvFuelLevelC3.text = reportData?.fuelLevelInLtr?.let { Math.round(it).toString() }
            binding.c3Level.text = "Litre"
        }
        // The warning again applies at 10 percent or below. A percentage of 0 gives a count of 0
        // and the black bar, but still the orange icon, because 0 is at or below 10.
        reportData?.fuelLevelInPer?.let {
            if (it <= 10) {
                binding.ivFuelLevelC3.setBackgroundResource(R.drawable.ic_fuel_level1)
                bindProgressCluster3(data = progressValue(it), "ivFuelLevelC3", "orange")
            } else {
                binding.ivFuelLevelC3.setBackgroundResource(R.drawable.ic_fuel_level_white)
                bindProgressCluster3(data = progressValue(it), "ivFuelLevelC3", "green")
            }

        }

        //Engine Cool Temp
        binding.tvTemparatureC3.text = Math.round((reportData?.engineCoolantTemp).toString().toDouble()).toString()
        val engineCoolantTemp = (reportData?.engineCoolantTemp).toString().toDouble() / 120 * 100
        if(engineCoolantTemp >= 105){
            binding.ivTemparatureC3.setBackgroundResource(R.drawable.temperature)
            bindProgressCluster3(data = progressValue(engineCoolantTemp), "ivTemparatureC3", "orange")
        }else{
            binding.ivTemparatureC3.setBackgroundResource(R.drawable.temparature_white)
            bindProgressCluster3(data = progressValue(engineCoolantTemp), "ivTemparatureC3", "green")
        }


        //Trip Fuel
        if(reportData?.tripFuel == 0.0) {
            // A trip fuel of exactly 0.0 removes llHideTfAndCm and shows llShowOnlyCm. Any other
            // value, null included, does the reverse.
            binding.llHideTfAndCm.visibility = View.GONE
            binding.llShowOnlyCm.visibility = View.VISIBLE
        }

        else{
            binding.llHideTfAndCm.visibility = View.VISIBLE
            binding.llShowOnlyCm.visibility = View.GONE
        }
        // tvTripFuelC3 is written whichever row is visible. A null tripFuel throws here, after the
        // rows were switched, so the cruise figure, the update row and the cruise icon below keep
        // their layout defaults.
        binding.tvTripFuelC3.text = Math.round((reportData?.tripFuel).toString().toDouble()).toString()
        //Cruise Mode
        if((reportData?.cca )== 0.0){
            binding.tvCruiseModeC3.text = "0"
        }
        else{
            binding.tvCruiseModeC3.text = Math.round((reportData?.ccss).toString().toDouble()).toString()
        }
        if(reportData?.deviceModel  == "TCU 350A"){
            binding.llUpdateBattery.visibility = View.INVISIBLE
        }
        else{
            binding.llUpdateBattery.visibility = View.VISIBLE
        }
        binding.ivCruiseModeC3.setBackgroundResource(R.drawable.ic_cruse_mode_white)
    }

    /**
     * Fills the C4 views for cluster type "cluster 4": fuel, coolant temperature and trip fuel,
     * with bars drawn through bindProgressCluster4. The fuel warning here starts at 25 percent
     * instead of the 10 percent used by the other clusters.
     */
    fun bindCluster4() {

        //Fuel Level
        if(reportData?.fuelLevelInLtr == 0.0){
            binding.tvFuelLevelC4.text = reportData?.fuelLevelInPer?.let { Math.round(it).toString() }
            binding.c4Level.text = "%"
        }
        else{
            binding.tvFuelLevelC4.text = reportData?.fuelLevelInLtr?.let { Math.round(it).toString() }
            binding.c4Level.text = "Litre"
        }
        reportData?.fuelLevelInPer?.let {
            // 25 gives just under 1.5, which rounds to 1 and ceils to two orange segments. 26
            // gives 1.56, two green segments. At this threshold the colour changes while the count
            // stays at two.
            if (it <= 25) {
                binding.ivFuelLevelC4.setBackgroundResource(R.drawable.ic_fuel_level1)
                bindProgressCluster4(data = progressValue(it), "ivFuelLevelC4", "orange")
            } else {
                binding.ivFuelLevelC4.setBackgroundResource(R.drawable.ic_fuel_level_white)
                bindProgressCluster4(data = progressValue(it), "ivFuelLevelC4", "green")
            }

        }

        //Engine Cool Temp
        binding.tvTemparatureC4.text = Math.round((reportData?.engineCoolantTemp).toString().toDouble()).toString()
        val engineCoolantTemp = (reportData?.engineCoolantTemp).toString().toDouble() / 120 * 100
        if(engineCoolantTemp >= 105){
            binding.ivTemparatureC4.setBackgroundResource(R.drawable.temperature)
            bindProgressCluster4(data = progressValue(engineCoolantTemp), "ivTemparatureC4", "orange")
        }else{
            binding.ivTemparatureC4.setBackgroundResource(R.drawable.temparature_white)
            bindProgressCluster4(data = progressValue(engineCoolantTemp), "ivTemparatureC4", "green")
        }
        // Unlike the == 0.0 tests elsewhere, this parses the text of tripFuel first, so a null
        // tripFuel throws here and the figure is never written. This method only ever removes the
        // row and never shows it, so for a non-zero value llTripFuleHide4 keeps its layout
        // visibility.
        if((reportData?.tripFuel).toString().toDouble()==0.0){
            binding.llTripFuleHide4.visibility = View.GONE
        }
        //Trip Fuel
        binding.tvTripFuelC4.text = Math.round((reportData?.tripFuel).toString().toDouble()).toString()
    }

    /**
     * Fills only the fuel figure, unit, icon and bar for cluster type "cluster 5", with the bar
     * drawn through bindProgressCluster5.
     */
    fun bindCluster5() {

        //Fuel Level

        if(reportData?.fuelLevelInLtr == 0.0){
            binding.tvFuelLevelC5.text = reportData?.fuelLevelInPer?.let { Math.round(it).toString() }
            binding.c5Level.text = "%"
        }
        else{
            binding.tvFuelLevelC5.text = reportData?.fuelLevelInLtr?.let { Math.round(it).toString() }
            binding.c5Level.text = "Litre"
        }
        reportData?.fuelLevelInPer?.let {
            // This is the same 10 percent warning as most clusters. For example, 10 gives 0.6, one
            // orange segment, and 12 gives 0.72, one green segment.
            if (it <= 10) {
                binding.ivFuelLevelC5.setBackgroundResource(R.drawable.ic_fuel_level1)
                bindProgressCluster5(data = progressValue(it), "ivFuelLevelC5", "orange")
            }
            else {
                binding.ivFuelLevelC5.setBackgroundResource(R.drawable.ic_fuel_level_white)
                bindProgressCluster5(data = progressValue(it), "ivFuelLevelC5", "green")
            }

        }
    }

    /**
     * Turns a segment count and a colour name into the background of one llC1 bar view, found by
     * the pName string. Counts 1 to 6 pick icon_green_shadow_N when colorName is "green", and
     * icon_orange_shadow_N for any other colour. Every other count, including 0 and negatives,
     * gives icon_black_shadow. The method also re-reads deviceId, fuelType and tripFuel from
     * reportData, so one name can reach different views. A name that matches no branch in the
     * current state changes nothing.
     */
    private fun bindProgressCluster1(
        data: Int,
        pName: String, colorName: String
    ) {
        // Fuel and temperature names are matched first, whatever the report's state. The if
        // further down is separate rather than an else, so it still runs for these names, but none
        // of its names equal them.
        if (pName == "ivFuelLevelC1") {
            if (colorName == "green") {
                // The when compares the Int count against the literals 1 to 6. progressValue never
                // returns more than 6, so with its counts the else case here is reached only by 0
                // or a negative count.
                when (data) {
                    1 -> {
                        binding.pbFuelLevelC1.setBackgroundResource(R.drawable.icon_green_shadow_1)
                    }
                    2 -> {
                        binding.pbFuelLevelC1.setBackgroundResource(R.drawable.icon_green_shadow_2)
                    }
                    3 -> {
                        binding.pbFuelLevelC1.setBackgroundResource(R.drawable.icon_green_shadow_3)
                    }
                    4 -> {
                        binding.pbFuelLevelC1.setBackgroundResource(R.drawable.icon_green_shadow_4)
                    }
                    5 -> {
                        binding.pbFuelLevelC1.setBackgroundResource(R.drawable.icon_green_shadow_5)
                    }
                    6 -> {
                        binding.pbFuelLevelC1.setBackgroundResource(R.drawable.icon_green_shadow_6)
                    }
                    else -> {
                        binding.pbFuelLevelC1.setBackgroundResource(R.drawable.icon_black_shadow)
                    }
                }
            } else {
                when (data) {
                    1 -> {
                        binding.pbFuelLevelC1.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                    }
                    2 -> {
                        binding.pbFuelLevelC1.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                    }
                    3 -> {
                        binding.pbFuelLevelC1.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                    }
                    4 -> {
                        binding.pbFuelLevelC1.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                    }
                    5 -> {
                        binding.pbFuelLevelC1.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                    }
                    6 -> {
                        binding.pbFuelLevelC1.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                    }
                    else -> {
                        binding.pbFuelLevelC1.setBackgroundResource(R.drawable.icon_black_shadow)
                    }
                }

            }
        } else if (pName == "ivTemparatureC1") {
            if (colorName == "green") {
                when (data) {
                    1 -> {
                        binding.pbTemparatureC1.setBackgroundResource(R.drawable.icon_green_shadow_1)
                    }
                    2 -> {
                        binding.pbTemparatureC1.setBackgroundResource(R.drawable.icon_green_shadow_2)
                    }
                    3 -> {
                        binding.pbTemparatureC1.setBackgroundResource(R.drawable.icon_green_shadow_3)
                    }
                    4 -> {
                        binding.pbTemparatureC1.setBackgroundResource(R.drawable.icon_green_shadow_4)
                    }
                    5 -> {
                        binding.pbTemparatureC1.setBackgroundResource(R.drawable.icon_green_shadow_5)
                    }
                    6 -> {
                        binding.pbTemparatureC1.setBackgroundResource(R.drawable.icon_green_shadow_6)
                    }
                    else -> {
                        binding.pbTemparatureC1.setBackgroundResource(R.drawable.icon_black_shadow)
                    }
                }
            } else {
                when (data) {
                    1 -> {
                        binding.pbTemparatureC1.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                    }
                    2 -> {
                        binding.pbTemparatureC1.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                    }
                    3 -> {
                        binding.pbTemparatureC1.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                    }
                    4 -> {
                        binding.pbTemparatureC1.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                    }
                    5 -> {
                        binding.pbTemparatureC1.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                    }
                    6 -> {
                        binding.pbTemparatureC1.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                    }
                    else -> {
                        binding.pbTemparatureC1.setBackgroundResource(R.drawable.icon_black_shadow)
                    }
                }

            }
        }


        // Diesel routing, matching the layout bindCluster1 shows when deviceId is present and
        // fuelType is exactly "Diesel". Here ivDpfSootC1 reaches pbDpfSootC1 and ivDefLevelC1
        // reaches pbDefLevelC1. The oil and battery names of the C21 rows follow, split by
        // tripFuel.
        if (reportData?.deviceId != null && reportData?.fuelType == "Diesel") {
                if (pName == "ivDpfSootC1") {
                    if (colorName == "green") {
                        when (data) {
                            1 -> {
                                binding.pbDpfSootC1.setBackgroundResource(R.drawable.icon_green_shadow_1)
                            }
                            2 -> {
                                binding.pbDpfSootC1.setBackgroundResource(R.drawable.icon_green_shadow_2)
                            }
                            3 -> {
                                binding.pbDpfSootC1.setBackgroundResource(R.drawable.icon_green_shadow_3)
                            }
                            4 -> {
                                binding.pbDpfSootC1.setBackgroundResource(R.drawable.icon_green_shadow_4)
                            }
                            5 -> {
                                binding.pbDpfSootC1.setBackgroundResource(R.drawable.icon_green_shadow_5)
                            }
                            6 -> {
                                binding.pbDpfSootC1.setBackgroundResource(R.drawable.icon_green_shadow_6)
                            }
                            else -> {
                                binding.pbDpfSootC1.setBackgroundResource(R.drawable.icon_black_shadow)
                            }
                        }
                    } else {
                        when (data) {
                            1 -> {
                                binding.pbDpfSootC1.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                            }
                            2 -> {
                                binding.pbDpfSootC1.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                            }
                            3 -> {
                                binding.pbDpfSootC1.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                            }
                            4 -> {
                                binding.pbDpfSootC1.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                            }
                            5 -> {
                                binding.pbDpfSootC1.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                            }
                            6 -> {
                                binding.pbDpfSootC1.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                            }
                            else -> {
                                binding.pbDpfSootC1.setBackgroundResource(R.drawable.icon_black_shadow)
                            }
                        }

                    }
                } else if (pName == "ivDefLevelC1") {
                    if (colorName == "green") {
                        when (data) {
                            1 -> {
                                binding.pbDefLevelC1.setBackgroundResource(R.drawable.icon_green_shadow_1)
                            }
                            2 -> {
                                binding.pbDefLevelC1.setBackgroundResource(R.drawable.icon_green_shadow_2)
                            }
                            3 -> {
                                binding.pbDefLevelC1.setBackgroundResource(R.drawable.icon_green_shadow_3)
                            }
                            4 -> {
                                binding.pbDefLevelC1.setBackgroundResource(R.drawable.icon_green_shadow_4)
                            }
                            5 -> {
                                binding.pbDefLevelC1.setBackgroundResource(R.drawable.icon_green_shadow_5)
                            }
                            6 -> {
                                binding.pbDefLevelC1.setBackgroundResource(R.drawable.icon_green_shadow_6)
                            }
                            else -> {
                                binding.pbDefLevelC1.setBackgroundResource(R.drawable.icon_black_shadow)
                            }
                        }
                    } else {
                        // With the orange limit of 14 or below in bindCluster1, this table
                        // receives a count of 1 for any positive defLevel up to 14. A level of 0
                        // gives a count of 0, which falls to the black image.
                        when (data) {
                            1 -> {
                                binding.pbDefLevelC1.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                            }
                            2 -> {
                                binding.pbDefLevelC1.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                            }
                            3 -> {
                                binding.pbDefLevelC1.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                            }
                            4 -> {
                                binding.pbDefLevelC1.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                            }
                            5 -> {
                                binding.pbDefLevelC1.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                            }
                            6 -> {
                                binding.pbDefLevelC1.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                            }
                            else -> {
                                binding.pbDefLevelC1.setBackgroundResource(R.drawable.icon_black_shadow)
                            }
                        }

                    }
                }
                // tripFuel splits the C21 names: with 0.0 only the OnlyCmHide names match,
                // otherwise only the TfHideAndCmShow names. This is the same split as the rows
                // bindCluster1 shows. A name from the other group passes through without effect.
                if(reportData?.tripFuel == 0.0){
                    if (pName == "ivOnlyCmHideEngineOilPressureC21") {
                        if (colorName == "green") {
                            when (data) {
                                1 -> {
                                    binding.pbOnlyCmHideEngineOilPressureC21.setBackgroundResource(R.drawable.icon_green_shadow_1)
                                }
                                2 -> {
                                    binding.pbOnlyCmHideEngineOilPressureC21.setBackgroundResource(R.drawable.icon_green_shadow_2)
                                }
                                3 -> {
                                    binding.pbOnlyCmHideEngineOilPressureC21.setBackgroundResource(R.drawable.icon_green_shadow_3)
                                }
                                4 -> {
                                    binding.pbOnlyCmHideEngineOilPressureC21.setBackgroundResource(R.drawable.icon_green_shadow_4)
                                }
                                5 -> {
                                    binding.pbOnlyCmHideEngineOilPressureC21.setBackgroundResource(R.drawable.icon_green_shadow_5)
                                }
                                6 -> {
                                    binding.pbOnlyCmHideEngineOilPressureC21.setBackgroundResource(R.drawable.icon_green_shadow_6)
                                }
                                else -> {
                                    binding.pbOnlyCmHideEngineOilPressureC21.setBackgroundResource(R.drawable.icon_black_shadow)
                                }
                            }
                        } else {
                            when (data) {
                                1 -> {
                                    binding.pbOnlyCmHideEngineOilPressureC21.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                                }
                                2 -> {
                                    binding.pbOnlyCmHideEngineOilPressureC21.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                                }
                                3 -> {
                                    binding.pbOnlyCmHideEngineOilPressureC21.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                                }
                                4 -> {
                                    binding.pbOnlyCmHideEngineOilPressureC21.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                                }
                                5 -> {
                                    binding.pbOnlyCmHideEngineOilPressureC21.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                                }
                                6 -> {
                                    binding.pbOnlyCmHideEngineOilPressureC21.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                                }
                                else -> {
                                    binding.pbOnlyCmHideEngineOilPressureC21.setBackgroundResource(R.drawable.icon_black_shadow)
                                }
                            }

                        }
                    } else if (pName == "ivOnlyCmHideBattryC21") {
                        if (colorName == "green") {
                            when (data) {
                                1 -> {
                                    binding.pbOnlyCmHideBattryC21.setBackgroundResource(R.drawable.icon_green_shadow_1)
                                }
                                2 -> {
                                    binding.pbOnlyCmHideBattryC21.setBackgroundResource(R.drawable.icon_green_shadow_2)
                                }
                                3 -> {
                                    binding.pbOnlyCmHideBattryC21.setBackgroundResource(R.drawable.icon_green_shadow_3)
                                }
                                4 -> {
                                    binding.pbOnlyCmHideBattryC21.setBackgroundResource(R.drawable.icon_green_shadow_4)
                                }
                                5 -> {
                                    binding.pbOnlyCmHideBattryC21.setBackgroundResource(R.drawable.icon_green_shadow_5)
                                }
                                6 -> {
                                    binding.pbOnlyCmHideBattryC21.setBackgroundResource(R.drawable.icon_green_shadow_6)
                                }
                                else -> {
                                    binding.pbOnlyCmHideBattryC21.setBackgroundResource(R.drawable.icon_black_shadow)
                                }
                            }
                        } else {
                            when (data) {
                                1 -> {
                                    binding.pbOnlyCmHideBattryC21.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                                }
                                2 -> {
                                    binding.pbOnlyCmHideBattryC21.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                                }
                                3 -> {
                                    binding.pbOnlyCmHideBattryC21.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                                }
                                4 -> {
                                    binding.pbOnlyCmHideBattryC21.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                                }
                                5 -> {
                                    binding.pbOnlyCmHideBattryC21.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                                }
                                6 -> {
                                    binding.pbOnlyCmHideBattryC21.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                                }
                                else -> {
                                    binding.pbOnlyCmHideBattryC21.setBackgroundResource(R.drawable.icon_black_shadow)
                                }
                            }

                        }
                    }
                }
                else{
                    // For a tripFuel other than 0.0, null included, the TfHideAndCmShow names
                    // match instead, reaching pbTfHideAndCmShowEngineOilPressureC21 and
                    // pbTfHideAndCmShowBattryC21.
                    if (pName == "ivTfHideAndCmShowEngineOilPressureC21") {
                        if (colorName == "green") {
                            when (data) {
                                1 -> {
                                    binding.pbTfHideAndCmShowEngineOilPressureC21.setBackgroundResource(R.drawable.icon_green_shadow_1)
                                }
                                2 -> {
                                    binding.pbTfHideAndCmShowEngineOilPressureC21.setBackgroundResource(R.drawable.icon_green_shadow_2)
                                }
                                3 -> {
                                    binding.pbTfHideAndCmShowEngineOilPressureC21.setBackgroundResource(R.drawable.icon_green_shadow_3)
                                }
                                4 -> {
                                    binding.pbTfHideAndCmShowEngineOilPressureC21.setBackgroundResource(R.drawable.icon_green_shadow_4)
                                }
                                5 -> {
                                    binding.pbTfHideAndCmShowEngineOilPressureC21.setBackgroundResource(R.drawable.icon_green_shadow_5)
                                }
                                6 -> {
                                    binding.pbTfHideAndCmShowEngineOilPressureC21.setBackgroundResource(R.drawable.icon_green_shadow_6)
                                }
                                else -> {
                                    binding.pbTfHideAndCmShowEngineOilPressureC21.setBackgroundResource(R.drawable.icon_black_shadow)
                                }
                            }
                        } else {
                            when (data) {
                                1 -> {
                                    binding.pbTfHideAndCmShowEngineOilPressureC21.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                                }
                                2 -> {
                                    binding.pbTfHideAndCmShowEngineOilPressureC21.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                                }
                                3 -> {
                                    binding.pbTfHideAndCmShowEngineOilPressureC21.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                                }
                                4 -> {
                                    binding.pbTfHideAndCmShowEngineOilPressureC21.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                                }
                                5 -> {
                                    binding.pbTfHideAndCmShowEngineOilPressureC21.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                                }
                                6 -> {
                                    binding.pbTfHideAndCmShowEngineOilPressureC21.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                                }
                                else -> {
                                    binding.pbTfHideAndCmShowEngineOilPressureC21.setBackgroundResource(R.drawable.icon_black_shadow)
                                }
                            }

                        }
                    } else if (pName == "ivTfHideAndCmShowBattryC21") {
                        if (colorName == "green") {
                            when (data) {
                                1 -> {
                                    binding.pbTfHideAndCmShowBattryC21.setBackgroundResource(R.drawable.icon_green_shadow_1)
                                }
                                2 -> {
                                    binding.pbTfHideAndCmShowBattryC21.setBackgroundResource(R.drawable.icon_green_shadow_2)
                                }
                                3 -> {
                                    binding.pbTfHideAndCmShowBattryC21.setBackgroundResource(R.drawable.icon_green_shadow_3)
                                }
                                4 -> {
                                    binding.pbTfHideAndCmShowBattryC21.setBackgroundResource(R.drawable.icon_green_shadow_4)
                                }
                                5 -> {
                                    binding.pbTfHideAndCmShowBattryC21.setBackgroundResource(R.drawable.icon_green_shadow_5)
                                }
                                6 -> {
                                    binding.pbTfHideAndCmShowBattryC21.setBackgroundResource(R.drawable.icon_green_shadow_6)
                                }
                                else -> {
                                    binding.pbTfHideAndCmShowBattryC21.setBackgroundResource(R.drawable.icon_black_shadow)
                                }
                            }
                        } else {
                            when (data) {
                                1 -> {
                                    binding.pbTfHideAndCmShowBattryC21.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                                }
                                2 -> {
                                    binding.pbTfHideAndCmShowBattryC21.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                                }
                                3 -> {
                                    binding.pbTfHideAndCmShowBattryC21.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                                }
                                4 -> {
                                    binding.pbTfHideAndCmShowBattryC21.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                                }
                                5 -> {
                                    binding.pbTfHideAndCmShowBattryC21.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                                }
                                6 -> {
                                    binding.pbTfHideAndCmShowBattryC21.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                                }
                                else -> {
                                    binding.pbTfHideAndCmShowBattryC21.setBackgroundResource(R.drawable.icon_black_shadow)
                                }
                            }

                        }
                    }
                }
        }
        else{
            // Non-Diesel routing, used when deviceId is null or fuelType is anything but "Diesel".
            // Here the same name ivDpfSootC1 reaches pbDpfSootC12, the bar of the dpfSootShow row.
            if (pName == "ivDpfSootC1") {
                if (colorName == "green") {
                    when (data) {
                        1 -> {
                            binding.pbDpfSootC12.setBackgroundResource(R.drawable.icon_green_shadow_1)
                        }
                        2 -> {
                            binding.pbDpfSootC12.setBackgroundResource(R.drawable.icon_green_shadow_2)
                        }
                        3 -> {
                            binding.pbDpfSootC12.setBackgroundResource(R.drawable.icon_green_shadow_3)
                        }
                        4 -> {
                            binding.pbDpfSootC12.setBackgroundResource(R.drawable.icon_green_shadow_4)
                        }
                        5 -> {
                            binding.pbDpfSootC12.setBackgroundResource(R.drawable.icon_green_shadow_5)
                        }
                        6 -> {
                            binding.pbDpfSootC12.setBackgroundResource(R.drawable.icon_green_shadow_6)
                        }
                        else -> {
                            binding.pbDpfSootC12.setBackgroundResource(R.drawable.icon_black_shadow)
                        }
                    }
                } else {
                    when (data) {
                        1 -> {
                            binding.pbDpfSootC12.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                        }
                        2 -> {
                            binding.pbDpfSootC12.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                        }
                        3 -> {
                            binding.pbDpfSootC12.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                        }
                        4 -> {
                            binding.pbDpfSootC12.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                        }
                        5 -> {
                            binding.pbDpfSootC12.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                        }
                        6 -> {
                            binding.pbDpfSootC12.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                        }
                        else -> {
                            binding.pbDpfSootC12.setBackgroundResource(R.drawable.icon_black_shadow)
                        }
                    }

                }
            }

            else if (pName == "ivEngineOilPressureC1") {
                // ivEngineOilPressureC1 matches only in this branch and draws on
                // pbEngineOilPressureC12. In the Diesel branch above, this name reaches no view,
                // and bindCluster1 passes it only from its non-Diesel layouts.
                if (colorName == "green") {
                    when (data) {
                        1 -> {
                            binding.pbEngineOilPressureC12.setBackgroundResource(R.drawable.icon_green_shadow_1)
                        }
                        2 -> {
                            binding.pbEngineOilPressureC12.setBackgroundResource(R.drawable.icon_green_shadow_2)
                        }
                        3 -> {
                            binding.pbEngineOilPressureC12.setBackgroundResource(R.drawable.icon_green_shadow_3)
                        }
                        4 -> {
                            binding.pbEngineOilPressureC12.setBackgroundResource(R.drawable.icon_green_shadow_4)
                        }
                        5 -> {
                            binding.pbEngineOilPressureC12.setBackgroundResource(R.drawable.icon_green_shadow_5)
                        }
                        6 -> {
                            binding.pbEngineOilPressureC12.setBackgroundResource(R.drawable.icon_green_shadow_6)
                        }
                        else -> {
                            binding.pbEngineOilPressureC12.setBackgroundResource(R.drawable.icon_black_shadow)
                        }
                    }
                } else {
                    when (data) {
                        1 -> {
                            binding.pbEngineOilPressureC12.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                        }
                        2 -> {
                            binding.pbEngineOilPressureC12.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                        }
                        3 -> {
                            binding.pbEngineOilPressureC12.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                        }
                        4 -> {
                            binding.pbEngineOilPressureC12.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                        }
                        5 -> {
                            binding.pbEngineOilPressureC12.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                        }
                        6 -> {
                            binding.pbEngineOilPressureC12.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                        }
                        else -> {
                            binding.pbEngineOilPressureC12.setBackgroundResource(R.drawable.icon_black_shadow)
                        }
                    }

                }
            }


            // Battery names are split by tripFuel. 0.0 accepts only ivTfHideAndCmShow2BatteryC12,
            // and any other value accepts only ivOnlyCmHide2BattryC12, matching the rows
            // bindCluster1 shows for the same tripFuel.
            if(reportData?.tripFuel == 0.0){
                if(pName =="ivTfHideAndCmShow2BatteryC12"){
                    if (colorName == "green") {
                        when (data) {
                            1 -> {
                                binding.pbTfHideAndCmShow2BatteryC12.setBackgroundResource(R.drawable.icon_green_shadow_1)
                            }
                            2 -> {
                                binding.pbTfHideAndCmShow2BatteryC12.setBackgroundResource(R.drawable.icon_green_shadow_2)
                            }
                            3 -> {
                                binding.pbTfHideAndCmShow2BatteryC12.setBackgroundResource(R.drawable.icon_green_shadow_3)
                            }
                            4 -> {
                                binding.pbTfHideAndCmShow2BatteryC12.setBackgroundResource(R.drawable.icon_green_shadow_4)
                            }
                            5 -> {
                                binding.pbTfHideAndCmShow2BatteryC12.setBackgroundResource(R.drawable.icon_green_shadow_5)
                            }
                            6 -> {
                                binding.pbTfHideAndCmShow2BatteryC12.setBackgroundResource(R.drawable.icon_green_shadow_6)
                            }
                            else -> {
                                binding.pbTfHideAndCmShow2BatteryC12.setBackgroundResource(R.drawable.icon_black_shadow)
                            }
                        }
                    } else {
                        when (data) {
                            1 -> {
                                binding.pbTfHideAndCmShow2BatteryC12.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                            }
                            2 -> {
                                binding.pbTfHideAndCmShow2BatteryC12.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                            }
                            3 -> {
                                binding.pbTfHideAndCmShow2BatteryC12.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                            }
                            4 -> {
                                binding.pbTfHideAndCmShow2BatteryC12.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                            }
                            5 -> {
                                binding.pbTfHideAndCmShow2BatteryC12.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                            }
                            6 -> {
                                binding.pbTfHideAndCmShow2BatteryC12.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                            }
                            else -> {
                                binding.pbTfHideAndCmShow2BatteryC12.setBackgroundResource(R.drawable.icon_black_shadow)
                            }
                        }

                    }
                }
            }
            else{
                if(pName =="ivOnlyCmHide2BattryC12"){
                    if (colorName == "green") {
                        when (data) {
                            1 -> {
                                binding.pbOnlyCmHide2BattryC12.setBackgroundResource(R.drawable.icon_green_shadow_1)
                            }
                            2 -> {
                                binding.pbOnlyCmHide2BattryC12.setBackgroundResource(R.drawable.icon_green_shadow_2)
                            }
                            3 -> {
                                binding.pbOnlyCmHide2BattryC12.setBackgroundResource(R.drawable.icon_green_shadow_3)
                            }
                            4 -> {
                                binding.pbOnlyCmHide2BattryC12.setBackgroundResource(R.drawable.icon_green_shadow_4)
                            }
                            5 -> {
                                binding.pbOnlyCmHide2BattryC12.setBackgroundResource(R.drawable.icon_green_shadow_5)
                            }
                            6 -> {
                                binding.pbOnlyCmHide2BattryC12.setBackgroundResource(R.drawable.icon_green_shadow_6)
                            }
                            else -> {
                                binding.pbOnlyCmHide2BattryC12.setBackgroundResource(R.drawable.icon_black_shadow)
                            }
                        }
                    } else {
                        when (data) {
                            1 -> {
                                binding.pbOnlyCmHide2BattryC12.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                            }
                            2 -> {
                                binding.pbOnlyCmHide2BattryC12.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                            }
                            3 -> {
                                binding.pbOnlyCmHide2BattryC12.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                            }
                            4 -> {
                                binding.pbOnlyCmHide2BattryC12.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                            }
                            5 -> {
                                binding.pbOnlyCmHide2BattryC12.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                            }
                            6 -> {
                                binding.pbOnlyCmHide2BattryC12.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                            }
                            else -> {
                                binding.pbOnlyCmHide2BattryC12.setBackgroundResource(R.drawable.icon_black_shadow)
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Draws the bars of the C2 views used by bindCluster3, with the same count and colour rules as
     * bindProgressCluster1. Fuel and temperature names match in any state. Oil pressure and
     * battery names are gated by tripFuel, mirroring the choice between llOnlyCmHide and
     * llTfHideAndCmShow in bindCluster3. deviceId and fuelType are not read.
     */
    fun bindProgressCluster2(
        data: Int,
        pName: String, colorName: String
    ) {
        if (pName == "ivFuelLevelC2") {
            if (colorName == "green") {
                when (data) {
                    1 -> {
                        binding.pbFuelLevelC2.setBackgroundResource(R.drawable.icon_green_shadow_1)
                    }
                    2 -> {
                        binding.pbFuelLevelC2.setBackgroundResource(R.drawable.icon_green_shadow_2)
                    }
                    3 -> {
                        binding.pbFuelLevelC2.setBackgroundResource(R.drawable.icon_green_shadow_3)
                    }
                    4 -> {
                        binding.pbFuelLevelC2.setBackgroundResource(R.drawable.icon_green_shadow_4)
                    }
                    5 -> {
                        binding.pbFuelLevelC2.setBackgroundResource(R.drawable.icon_green_shadow_5)
                    }
                    6 -> {
                        binding.pbFuelLevelC2.setBackgroundResource(R.drawable.icon_green_shadow_6)
                    }
                    else -> {
                        binding.pbFuelLevelC2.setBackgroundResource(R.drawable.icon_black_shadow)
                    }
                }
            } else {
                when (data) {
                    1 -> {
                        binding.pbFuelLevelC2.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                    }
                    2 -> {
                        binding.pbFuelLevelC2.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                    }
                    3 -> {
                        binding.pbFuelLevelC2.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                    }
                    4 -> {
                        binding.pbFuelLevelC2.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                    }
                    5 -> {
                        binding.pbFuelLevelC2.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                    }
                    6 -> {
                        binding.pbFuelLevelC2.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                    }
                    else -> {
                        binding.pbFuelLevelC2.setBackgroundResource(R.drawable.icon_black_shadow)
                    }
                }

            }
        } else if (pName == "ivTemparatureC2") {
            if (colorName == "green") {
                when (data) {
                    1 -> {
                        binding.pbTemparatureC2.setBackgroundResource(R.drawable.icon_green_shadow_1)
                    }
                    2 -> {
                        binding.pbTemparatureC2.setBackgroundResource(R.drawable.icon_green_shadow_2)
                    }
                    3 -> {
                        binding.pbTemparatureC2.setBackgroundResource(R.drawable.icon_green_shadow_3)
                    }
                    4 -> {
                        binding.pbTemparatureC2.setBackgroundResource(R.drawable.icon_green_shadow_4)
                    }
                    5 -> {
                        binding.pbTemparatureC2.setBackgroundResource(R.drawable.icon_green_shadow_5)
                    }
                    6 -> {
                        binding.pbTemparatureC2.setBackgroundResource(R.drawable.icon_green_shadow_6)
                    }
                    else -> {
                        binding.pbTemparatureC2.setBackgroundResource(R.drawable.icon_black_shadow)
                    }
                }
            } else {
                when (data) {
                    1 -> {
                        binding.pbTemparatureC2.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                    }
                    2 -> {
                        binding.pbTemparatureC2.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                    }
                    3 -> {
                        binding.pbTemparatureC2.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                    }
                    4 -> {
                        binding.pbTemparatureC2.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                    }
                    5 -> {
                        binding.pbTemparatureC2.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                    }
                    6 -> {
                        binding.pbTemparatureC2.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                    }
                    else -> {
                        binding.pbTemparatureC2.setBackgroundResource(R.drawable.icon_black_shadow)
                    }
                }

            }
        }


        // A tripFuel of exactly 0.0 admits the OnlyCmHide names, so bars go to the views of the
        // llOnlyCmHide row that bindCluster3 shows in that state.
        if(reportData?.tripFuel == 0.0){
            if(pName =="ivOnlyCmHideEngineOilPressureC2") {
                if (colorName == "green") {
                    when (data) {
                        1 -> {
                            binding.pbOnlyCmHideEngineOilPressureC2.setBackgroundResource(R.drawable.icon_green_shadow_1)
                        }
                        2 -> {
                            binding.pbOnlyCmHideEngineOilPressureC2.setBackgroundResource(R.drawable.icon_green_shadow_2)
                        }
                        3 -> {
                            binding.pbOnlyCmHideEngineOilPressureC2.setBackgroundResource(R.drawable.icon_green_shadow_3)
                        }
                        4 -> {
                            binding.pbOnlyCmHideEngineOilPressureC2.setBackgroundResource(R.drawable.icon_green_shadow_4)
                        }
                        5 -> {
                            binding.pbOnlyCmHideEngineOilPressureC2.setBackgroundResource(R.drawable.icon_green_shadow_5)
                        }
                        6 -> {
                            binding.pbOnlyCmHideEngineOilPressureC2.setBackgroundResource(R.drawable.icon_green_shadow_6)
                        }
                        else -> {
                            binding.pbOnlyCmHideEngineOilPressureC2.setBackgroundResource(R.drawable.icon_black_shadow)
                        }
                    }
                } else {
                    when (data) {
                        1 -> {
                            binding.pbOnlyCmHideEngineOilPressureC2.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                        }
                        2 -> {
                            binding.pbOnlyCmHideEngineOilPressureC2.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                        }
                        3 -> {
                            binding.pbOnlyCmHideEngineOilPressureC2.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                        }
                        4 -> {
                            binding.pbOnlyCmHideEngineOilPressureC2.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                        }
                        5 -> {
                            binding.pbOnlyCmHideEngineOilPressureC2.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                        }
                        6 -> {
                            binding.pbOnlyCmHideEngineOilPressureC2.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                        }
                        else -> {
                            binding.pbOnlyCmHideEngineOilPressureC2.setBackgroundResource(R.drawable.icon_black_shadow)
                        }
                    }
                }
            }

            else if(pName =="ivOnlyCmHideBattryC2") {
                if (colorName == "green") {
                    when (data) {
                        1 -> {
                            binding.pbOnlyCmHideBattryC2.setBackgroundResource(R.drawable.icon_green_shadow_1)
                        }
                        2 -> {
                            binding.pbOnlyCmHideBattryC2.setBackgroundResource(R.drawable.icon_green_shadow_2)
                        }
                        3 -> {
                            binding.pbOnlyCmHideBattryC2.setBackgroundResource(R.drawable.icon_green_shadow_3)
                        }
                        4 -> {
                            binding.pbOnlyCmHideBattryC2.setBackgroundResource(R.drawable.icon_green_shadow_4)
                        }
                        5 -> {
                            binding.pbOnlyCmHideBattryC2.setBackgroundResource(R.drawable.icon_green_shadow_5)
                        }
                        6 -> {
                            binding.pbOnlyCmHideBattryC2.setBackgroundResource(R.drawable.icon_green_shadow_6)
                        }
                        else -> {
                            binding.pbOnlyCmHideBattryC2.setBackgroundResource(R.drawable.icon_black_shadow)
                        }
                    }
                } else {
                    when (data) {
                        1 -> {
                            binding.pbOnlyCmHideBattryC2.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                        }
                        2 -> {
                            binding.pbOnlyCmHideBattryC2.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                        }
                        3 -> {
                            binding.pbOnlyCmHideBattryC2.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                        }
                        4 -> {
                            binding.pbOnlyCmHideBattryC2.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                        }
                        5 -> {
                            binding.pbOnlyCmHideBattryC2.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                        }
                        6 -> {
                            binding.pbOnlyCmHideBattryC2.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                        }
                        else -> {
                            binding.pbOnlyCmHideBattryC2.setBackgroundResource(R.drawable.icon_black_shadow)
                        }
                    }
                }
            }
        }

        else{
            // Any other tripFuel, null included, admits the TfHideAndCmShow names instead,
            // matching the llTfHideAndCmShow row.
            if(pName =="ivTfHideAndCmShowEngineOilPressureC2") {
                if (colorName == "green") {
                    when (data) {
                        1 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_green_shadow_1)
                        }
                        2 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_green_shadow_2)
                        }
                        3 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_green_shadow_3)
                        }
                        4 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_green_shadow_4)
                        }
                        5 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_green_shadow_5)
                        }
                        6 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_green_shadow_6)
                        }
                        else -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_black_shadow)
                        }
                    }
                } else {
                    when (data) {
                        1 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                        }
                        2 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                        }
                        3 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                        }
                        4 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                        }
                        5 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                        }
                        6 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                        }
                        else -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_black_shadow)
                        }
                    }
                }
            }

            else if(pName =="ivTfHideAndCmShowBattryC2") {
                if (colorName == "green") {
                    when (data) {
                        1 -> {
                            binding.pbTfHideAndCmShowBattryC2.setBackgroundResource(R.drawable.icon_green_shadow_1)
                        }
                        2 -> {
                            binding.pbTfHideAndCmShowBattryC2.setBackgroundResource(R.drawable.icon_green_shadow_2)
                        }
                        3 -> {
                            binding.pbTfHideAndCmShowBattryC2.setBackgroundResource(R.drawable.icon_green_shadow_3)
                        }
                        4 -> {
                            binding.pbTfHideAndCmShowBattryC2.setBackgroundResource(R.drawable.icon_green_shadow_4)
                        }
                        5 -> {
                            binding.pbTfHideAndCmShowBattryC2.setBackgroundResource(R.drawable.icon_green_shadow_5)
                        }
                        6 -> {
                            binding.pbTfHideAndCmShowBattryC2.setBackgroundResource(R.drawable.icon_green_shadow_6)
                        }
                        else -> {
                            binding.pbTfHideAndCmShowBattryC2.setBackgroundResource(R.drawable.icon_black_shadow)
                        }
                    }
                } else {
                    when (data) {
                        1 -> {
                            binding.pbTfHideAndCmShowBattryC2.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                        }
                        2 -> {
                            binding.pbTfHideAndCmShowBattryC2.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                        }
                        3 -> {
                            binding.pbTfHideAndCmShowBattryC2.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                        }
                        4 -> {
                            binding.pbTfHideAndCmShowBattryC2.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                        }
                        5 -> {
                            binding.pbTfHideAndCmShowBattryC2.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                        }
                        6 -> {
                            binding.pbTfHideAndCmShowBattryC2.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                        }
                        else -> {
                            binding.pbTfHideAndCmShowBattryC2.setBackgroundResource(R.drawable.icon_black_shadow)
                        }
                    }
                }
            }

            else if(pName =="ivOnlyCmHideEngineOilPressureC21") {
                if (colorName == "green") {
                    when (data) {
                        1 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_green_shadow_1)
                        }
                        2 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_green_shadow_2)
                        }
                        3 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_green_shadow_3)
                        }
                        4 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_green_shadow_4)
                        }
                        5 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_green_shadow_5)
                        }
                        6 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_green_shadow_6)
                        }
                        else -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_black_shadow)
                        }
                    }
                } else {
                    when (data) {
                        1 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                        }
                        2 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                        }
                        3 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                        }
                        4 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                        }
                        5 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                        }
                        6 -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                        }
                        else -> {
                            binding.pbTfHideAndCmShowEngineOilPressureC2.setBackgroundResource(R.drawable.icon_black_shadow)
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the two bars of the C3 views used by bindCluster2, fuel and temperature, with the same
     * count and colour rules as the other bar methods. reportData is not read, and any other name
     * changes nothing.
     */
    fun bindProgressCluster3(
        data: Int,
        pName: String, colorName: String
    ) {
        if (pName == "ivFuelLevelC3") {
            if (colorName == "green") {
                when (data) {
                    1 -> {
                        binding.pbFuelLevelC3.setBackgroundResource(R.drawable.icon_green_shadow_1)
                    }
                    2 -> {
                        binding.pbFuelLevelC3.setBackgroundResource(R.drawable.icon_green_shadow_2)
                    }
                    3 -> {
                        binding.pbFuelLevelC3.setBackgroundResource(R.drawable.icon_green_shadow_3)
                    }
                    4 -> {
                        binding.pbFuelLevelC3.setBackgroundResource(R.drawable.icon_green_shadow_4)
                    }
                    5 -> {
                        binding.pbFuelLevelC3.setBackgroundResource(R.drawable.icon_green_shadow_5)
                    }
                    6 -> {
                        binding.pbFuelLevelC3.setBackgroundResource(R.drawable.icon_green_shadow_6)
                    }
                    else -> {
                        binding.pbFuelLevelC3.setBackgroundResource(R.drawable.icon_black_shadow)
                    }
                }
            } else {
                when (data) {
                    1 -> {
                        binding.pbFuelLevelC3.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                    }
                    2 -> {
                        binding.pbFuelLevelC3.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                    }
                    3 -> {
                        binding.pbFuelLevelC3.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                    }
                    4 -> {
                        binding.pbFuelLevelC3.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                    }
                    5 -> {
                        binding.pbFuelLevelC3.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                    }
                    6 -> {
                        binding.pbFuelLevelC3.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                    }
                    else -> {
                        binding.pbFuelLevelC3.setBackgroundResource(R.drawable.icon_black_shadow)
                    }
                }

            }
        } else if (pName == "ivTemparatureC3") {
            if (colorName == "green") {
                when (data) {
                    1 -> {
                        binding.pbTemparatureC3.setBackgroundResource(R.drawable.icon_green_shadow_1)
                    }
                    2 -> {
                        binding.pbTemparatureC3.setBackgroundResource(R.drawable.icon_green_shadow_2)
                    }
                    3 -> {
                        binding.pbTemparatureC3.setBackgroundResource(R.drawable.icon_green_shadow_3)
                    }
                    4 -> {
                        binding.pbTemparatureC3.setBackgroundResource(R.drawable.icon_green_shadow_4)
                    }
                    5 -> {
                        binding.pbTemparatureC3.setBackgroundResource(R.drawable.icon_green_shadow_5)
                    }
                    6 -> {
                        binding.pbTemparatureC3.setBackgroundResource(R.drawable.icon_green_shadow_6)
                    }
                    else -> {
                        binding.pbTemparatureC3.setBackgroundResource(R.drawable.icon_black_shadow)
                    }
                }
            } else {
                when (data) {
                    1 -> {
                        binding.pbTemparatureC3.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                    }
                    2 -> {
                        binding.pbTemparatureC3.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                    }
                    3 -> {
                        binding.pbTemparatureC3.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                    }
                    4 -> {
                        binding.pbTemparatureC3.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                    }
                    5 -> {
                        binding.pbTemparatureC3.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                    }
                    6 -> {
                        binding.pbTemparatureC3.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                    }
                    else -> {
                        binding.pbTemparatureC3.setBackgroundResource(R.drawable.icon_black_shadow)
                    }
                }

            }
        }
    }

    /**
     * Draws the fuel and temperature bars of the C4 views for bindCluster4. Because bindCluster4
     * warns at 25 percent, its orange fuel calls arrive with a count of at most 2.
     */
    fun bindProgressCluster4(
        data: Int,
        pName: String, colorName: String
    ) {
        if (pName == "ivFuelLevelC4") {
            if (colorName == "green") {
                when (data) {
                    1 -> {
                        binding.pbFuelLevelC4.setBackgroundResource(R.drawable.icon_green_shadow_1)
                    }
                    2 -> {
                        binding.pbFuelLevelC4.setBackgroundResource(R.drawable.icon_green_shadow_2)
                    }
                    3 -> {
                        binding.pbFuelLevelC4.setBackgroundResource(R.drawable.icon_green_shadow_3)
                    }
                    4 -> {
                        binding.pbFuelLevelC4.setBackgroundResource(R.drawable.icon_green_shadow_4)
                    }
                    5 -> {
                        binding.pbFuelLevelC4.setBackgroundResource(R.drawable.icon_green_shadow_5)
                    }
                    6 -> {
                        binding.pbFuelLevelC4.setBackgroundResource(R.drawable.icon_green_shadow_6)
                    }
                    else -> {
                        binding.pbFuelLevelC4.setBackgroundResource(R.drawable.icon_black_shadow)
                    }
                }
            } else {
                when (data) {
                    1 -> {
                        binding.pbFuelLevelC4.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                    }
                    2 -> {
                        binding.pbFuelLevelC4.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                    }
                    3 -> {
                        binding.pbFuelLevelC4.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                    }
                    4 -> {
                        binding.pbFuelLevelC4.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                    }
                    5 -> {
                        binding.pbFuelLevelC4.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                    }
                    6 -> {
                        binding.pbFuelLevelC4.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                    }
                    else -> {
                        binding.pbFuelLevelC4.setBackgroundResource(R.drawable.icon_black_shadow)
                    }
                }

            }
        } else if (pName == "ivTemparatureC4") {
            if (colorName == "green") {
                when (data) {
                    1 -> {
                        binding.pbTemparatureC4.setBackgroundResource(R.drawable.icon_green_shadow_1)
                    }
                    2 -> {
                        binding.pbTemparatureC4.setBackgroundResource(R.drawable.icon_green_shadow_2)
                    }
                    3 -> {
                        binding.pbTemparatureC4.setBackgroundResource(R.drawable.icon_green_shadow_3)
                    }
                    4 -> {
                        binding.pbTemparatureC4.setBackgroundResource(R.drawable.icon_green_shadow_4)
                    }
                    5 -> {
                        binding.pbTemparatureC4.setBackgroundResource(R.drawable.icon_green_shadow_5)
                    }
                    6 -> {
                        binding.pbTemparatureC4.setBackgroundResource(R.drawable.icon_green_shadow_6)
                    }
                    else -> {
                        binding.pbTemparatureC4.setBackgroundResource(R.drawable.icon_black_shadow)
                    }
                }
            } else {
                when (data) {
                    1 -> {
                        binding.pbTemparatureC4.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                    }
                    2 -> {
                        binding.pbTemparatureC4.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                    }
                    3 -> {
                        binding.pbTemparatureC4.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                    }
                    4 -> {
                        binding.pbTemparatureC4.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                    }
                    5 -> {
                        binding.pbTemparatureC4.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                    }
                    6 -> {
                        binding.pbTemparatureC4.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                    }
                    else -> {
                        binding.pbTemparatureC4.setBackgroundResource(R.drawable.icon_black_shadow)
                    }
                }

            }
        }
    }

    /**
     * Draws the single fuel bar of the C5 views for bindCluster5; any other pName changes nothing.
     */
    fun bindProgressCluster5(
        data: Int,
        pName: String, colorName: String
    ) {
        if (pName == "ivFuelLevelC5") {
            if (colorName == "green") {
                when (data) {
                    1 -> {
                        binding.pbFuelLevelC5.setBackgroundResource(R.drawable.icon_green_shadow_1)
                    }
                    2 -> {
                        binding.pbFuelLevelC5.setBackgroundResource(R.drawable.icon_green_shadow_2)
                    }
                    3 -> {
                        binding.pbFuelLevelC5.setBackgroundResource(R.drawable.icon_green_shadow_3)
                    }
                    4 -> {
                        binding.pbFuelLevelC5.setBackgroundResource(R.drawable.icon_green_shadow_4)
                    }
                    5 -> {
                        binding.pbFuelLevelC5.setBackgroundResource(R.drawable.icon_green_shadow_5)
                    }
                    6 -> {
                        binding.pbFuelLevelC5.setBackgroundResource(R.drawable.icon_green_shadow_6)
                    }
                    else -> {
                        binding.pbFuelLevelC5.setBackgroundResource(R.drawable.icon_black_shadow)
                    }
                }
            } else {
                when (data) {
                    1 -> {
                        binding.pbFuelLevelC5.setBackgroundResource(R.drawable.icon_orange_shadow_1)
                    }
                    2 -> {
                        binding.pbFuelLevelC5.setBackgroundResource(R.drawable.icon_orange_shadow_2)
                    }
                    3 -> {
                        binding.pbFuelLevelC5.setBackgroundResource(R.drawable.icon_orange_shadow_3)
                    }
                    4 -> {
                        binding.pbFuelLevelC5.setBackgroundResource(R.drawable.icon_orange_shadow_4)
                    }
                    5 -> {
                        binding.pbFuelLevelC5.setBackgroundResource(R.drawable.icon_orange_shadow_5)
                    }
                    6 -> {
                        binding.pbFuelLevelC5.setBackgroundResource(R.drawable.icon_orange_shadow_6)
                    }
                    else -> {
                        binding.pbFuelLevelC5.setBackgroundResource(R.drawable.icon_black_shadow)
                    }
                }

            }
        }
    }


    // Maps a percentage to one of the six progress segments; small non-zero values show at least one segment.
    private fun progressValue(pv: Double): Int {
        // The step is about 100/6. 5 gives 0.3, which rounds to 0 and is lifted to 1. 33.4 gives
        // 2.004 and ceils to 3. 50 gives 2.99999999998 and ceils to 3. 100 ceils to 6, and so does
        // anything above 100, as a full bar. 0 stays 0, which has no segment image in the bind
        // tables. A NaN input makes roundToInt throw IllegalArgumentException.
        val fValue = if (pv != 0.0 && (pv/progressPercentValue).roundToInt() == 0) {
            1
        } else {
            // Negative input is lifted only when it rounds to 0. For example, -5 gives -0.3, which
            // rounds to 0 and becomes 1 through the branch above. -20 gives -1.2, which ceils to
            // -1 and draws the black bar. coerceAtMost caps only the top. Positive infinity rounds
            // to Int.MAX_VALUE rather than 0, so it ceils and is capped to 6.
            Math.ceil(pv/progressPercentValue).toInt().coerceAtMost(6)
        }
        return fValue
    }

}
