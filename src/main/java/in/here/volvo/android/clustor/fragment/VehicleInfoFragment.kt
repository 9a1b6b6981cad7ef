/*
 * Shows a vehicle report as a two-column grid of icon, title and value rows, and copies the
 * coordinates row to the clipboard when that row's help option is clicked. onCreate pulls a
 * Reports object and an address string out of the fragment arguments. onCreateView inflates the
 * binding, attaches VehicleInfoAdapter to mItems and, only when a report was supplied, calls
 * bindCluster. bindCluster appends rows to that same shared list, choosing them by driver fields,
 * odometer length and the report's clusterType, then notifies the adapter. commasaperatedData
 * formats rounded totals, and onClickHelpOption answers the adapter's click callback.
 */
package `in`.here.volvo.android.clustor.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import `in`.here.volvo.android.R
import `in`.here.volvo.android.clustor.adapter.VehicleInfoAdapter
import `in`.here.volvo.android.databinding.FragmentVehicleInfoBinding
import `in`.here.volvo.android.model.Reports
import `in`.here.volvo.android.model.VehicleInfoModal

import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * A simple [Fragment] subclass.
 */
class VehicleInfoFragment : Fragment(), VehicleInfoAdapter.ClickListener {

    /**
     * Set in onCreateView; the binding getter unwraps it with !!, so touching binding before
     * onCreateView throws NullPointerException.
     */
    private var _binding: FragmentVehicleInfoBinding? = null
    /**
     * Stays null unless the arguments carried a report; onCreateView uses that null check to
     * decide whether bindCluster runs at all.
     */
    private var reportData: Reports? = null
    private lateinit var mAdapter: VehicleInfoAdapter
    /**
     * This same list instance is handed to the adapter, so rows that bindCluster appends here only
     * appear after a notify call.
     */
    var mItems = ArrayList<VehicleInfoModal>()
    /**
     * Used verbatim as the value of the current-location row; it changes only when the arguments
     * hold currentAddress.
     */
    var currentAddress = ""

    // This property is only valid after onCreateView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.getSerializable("report") != null) {
                // The cast throws ClassCastException if some other Serializable is stored under
                // report.
                reportData = it.getSerializable("report") as Reports
            }
            if (it.getSerializable("currentAddress") != null) {
                // toString is applied to whatever Serializable was stored, so a non-String value
                // shows its toString text.
                currentAddress = it.getSerializable("currentAddress").toString()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVehicleInfoBinding.inflate(inflater, container, false)

        // Rows fill left to right, so the order of the mItems.add calls in bindCluster fixes each
        // row's grid position.
        binding.rvVehicleInfo.layoutManager =
            GridLayoutManager(binding.rvVehicleInfo.context, 2, GridLayoutManager.VERTICAL, false)
        // The fragment itself is the ClickListener, which routes row help clicks back to
        // onClickHelpOption.
        mAdapter = VehicleInfoAdapter(activity, mItems, this@VehicleInfoFragment)
        binding.rvVehicleInfo.adapter = mAdapter
        if (reportData != null) {
            bindCluster()
        }


        val root: View = binding.root
        return root
    }

    /**
     * Appends rows in a fixed order: location, coordinates, driver name or phone, odometer, then
     * the clusterType-specific rows. It must run after mAdapter is assigned, because it ends with
     * mAdapter.notifyDataSetChanged, and it is only called once reportData is non-null.
     */
    fun bindCluster() {
        mItems.add(
            VehicleInfoModal(
                R.drawable.current_location_icon,
                getString(R.string.Cluster_current_location), currentAddress
            )
        )

        // String concatenation turns a null latitude or longitude into the text null, e.g.
        // 12.97,null.
        mItems.add(
            VehicleInfoModal(
                R.drawable.latlong_icon,
                getString(R.string.Cluster_latitude_longitude),
                "" + reportData?.latitude + "," + reportData?.longitude
            )
        )
        // The driver name wins; the mobile row appears only when the name is null, and neither row
        // appears when both are null.
        if (reportData?.driverName != null) {
            mItems.add(
                VehicleInfoModal(
                    R.drawable.driver_name_icon,
                    getString(R.string.Cluster_driver_Name), "" + reportData?.driverName
                )
            )
        } else if (reportData?.mobileNo != null) {
            mItems.add(
                VehicleInfoModal(
                    R.drawable.driver_number_icon,
                    getString(R.string.Cluster_driver_number), "+91-" + reportData?.mobileNo
                )
            )
        }

        // Keeps only the integer part of totalDistance as text, e.g. 123456.7 becomes 123456, so
        // the length checks below count whole digits.
        var distance = ""
        if (reportData?.totalDistance.toString().contains(".")) {
            distance = reportData?.totalDistance.toString().split('.').get(0)
        } else {
            distance = reportData?.totalDistance.toString()
        }
        // Six digits are split 1-2-3, e.g. 123456 becomes 1,23,456 Km; the fraction dropped above
        // is not shown.
        if (distance.length == 6) {
            val first = distance.substring(0, 1)
            val second = distance.substring(1, 3)
            val third = distance.substring(3, distance.length)
            distance = "$first,$second,$third"
            if (distance.contains(".")) {
                distance = distance.replace(".", "")
            }
            mItems.add(
                VehicleInfoModal(
                    R.drawable.odometer_icon,
                    getString(R.string.Cluster_odometer), "$distance Km"
                )
            )
        } else if (distance.length == 7) {
            // Seven digits are split 2-2-3, e.g. 1234567 becomes 12,34,567 Km.
            val first = distance.substring(0, 2)
            val second = distance.substring(2, 4)
            val third = distance.substring(4, distance.length)
            var distance = "$first,$second,$third"
            if (distance.contains(".")) {
                distance = distance.replace(".", "")
            }
            mItems.add(
                VehicleInfoModal(
                    R.drawable.odometer_icon,
                    getString(R.string.Cluster_odometer), "$distance Km"
                )
            )
        } else {
            mItems.add(
                VehicleInfoModal(
                    R.drawable.odometer_icon,
                    getString(R.string.Cluster_odometer),
                    "" + NumberFormat.getNumberInstance().format(reportData?.totalDistance.toString().toDouble()) + " Km"
                )
            )
        }
        // Each block matches either the case-insensitive long name or the exact short code, so C1
        // matches but c1 does not. The ifs are separate, but one clusterType string can satisfy
        // only one of them, and a type matching none adds no rows after the odometer.
        if (reportData?.clusterType.toString().equals("cluster 1", true) || reportData?.clusterType.toString().equals("C1")) {
            mItems.add(
                VehicleInfoModal(
                    R.drawable.life_time_fuel_icon,
                    getString(R.string.Cluster_life_time_fuel_consuption), "" + commasaperatedData(
                        Math.round(
                            reportData?.lifeTimeFuel.toString().toDouble()
                        )
                    ) + " Litre"
                )
            )
            mItems.add(
                VehicleInfoModal(
                    R.drawable.engine_operating_hours_icon,
                    getString(R.string.Cluster_engine_operating_hours),
                    "" + commasaperatedData(Math.round(reportData?.engineOperatingHours.toString().toDouble())) + " Hrs"
                )
            )
            // The sweet-spot row is added only when deviceId is non-null and neither 0 nor 0.0;
            // the percentage is rounded to a whole number, e.g. 72.5 gives 73%.
            if (reportData?.deviceId != "0" && reportData?.deviceId != "0.0" && reportData?.deviceId != null) {
                mItems.add(VehicleInfoModal(R.drawable.sweetspot_percentage_icon, getString(R.string.Cluster_sweetspot_percentage), "" + Math.round(reportData?.sweetSpotPercent.toString().toDouble()) + "%"))
            }
        }
        // Adds the same three rows as cluster 1: lifetime fuel, engine hours and the optional
        // sweet spot.
        if (reportData?.clusterType.toString().equals("cluster 2", true) || reportData?.clusterType.toString().equals("C2")) {
            mItems.add(
                VehicleInfoModal(
                    R.drawable.life_time_fuel_icon,
                    getString(R.string.Cluster_life_time_fuel_consuption), "" + commasaperatedData(
                        Math.round(
                            reportData?.lifeTimeFuel.toString().toDouble()
                        )
                    ) + " Litre"
                )
            )
            mItems.add(
                VehicleInfoModal(
                    R.drawable.engine_operating_hours_icon,
                    getString(R.string.Cluster_engine_operating_hours),
                    "" + commasaperatedData(Math.round(reportData?.engineOperatingHours.toString().toDouble())) + " Hrs"
                )
            )
            if (reportData?.deviceId != "0" && reportData?.deviceId != "0.0" && reportData?.deviceId != null) {
                mItems.add(VehicleInfoModal(R.drawable.sweetspot_percentage_icon, getString(R.string.Cluster_sweetspot_percentage), "" + Math.round(reportData?.sweetSpotPercent.toString().toDouble()) + "%"))
            }
        }
        // Shows CNG in place of lifetime fuel; cng is concatenated raw, neither rounded nor
        // grouped.
        if (reportData?.clusterType.toString().equals("cluster 3", true) || reportData?.clusterType.toString().equals("C3")) {
            mItems.add(
                VehicleInfoModal(
                    R.drawable.icon_cng,
                    getString(R.string.Cluster_cng),
                    "" + reportData?.cng + " Kg"
                )
            )
            mItems.add(
                VehicleInfoModal(
                    R.drawable.engine_operating_hours_icon,
                    getString(R.string.Cluster_engine_operating_hours),
                    "" + commasaperatedData(Math.round(reportData?.engineOperatingHours.toString().toDouble())) + " Hrs"
                )
            )
            if (reportData?.deviceId != "0" && reportData?.deviceId != "0.0" && reportData?.deviceId != null) {
                mItems.add(VehicleInfoModal(R.drawable.sweetspot_percentage_icon, getString(R.string.Cluster_sweetspot_percentage), "" + Math.round(reportData?.sweetSpotPercent.toString().toDouble()) + "%"))
            }
        }
        // Adds only engine hours plus the optional sweet-spot row.
        if (reportData?.clusterType.toString().equals("cluster 4", true) || reportData?.clusterType.toString().equals("C4")) {
            mItems.add(
                VehicleInfoModal(
                    R.drawable.engine_operating_hours_icon,
                    getString(R.string.Cluster_engine_operating_hours),
                    "" + commasaperatedData(
                        Math.round(
                            reportData?.engineOperatingHours.toString().toDouble()
                        )
                    ) + " Hrs"
                )
            )
            if (reportData?.deviceId != "0" && reportData?.deviceId != "0.0" && reportData?.deviceId != null) {
                mItems.add(VehicleInfoModal(R.drawable.sweetspot_percentage_icon, getString(R.string.Cluster_sweetspot_percentage), "" + Math.round(reportData?.sweetSpotPercent.toString().toDouble()) + "%"))
            }
        }
        if (reportData?.clusterType.toString().equals("cluster 5", true) || reportData?.clusterType.toString().equals("C5")) {
            try {
                mItems.add(
                    VehicleInfoModal(
                        R.drawable.life_time_fuel_icon,
                        getString(R.string.Cluster_life_time_fuel_consuption), "" + commasaperatedData(
                            Math.round(
                                reportData?.lifeTimeFuel.toString().toDouble()
                            )
                        ) + " Litre"
                    )
                )
                mItems.add(
                    VehicleInfoModal(
                        R.drawable.adb_white,
                        getString(R.string.Cluster_adb_blue_consuption), "" + commasaperatedData(
                            Math.round(
                                reportData?.totalAdBlueUsed.toString().toDouble()
                            )
                        ) + " Litre"
                    )
                )
                mItems.add(
                    VehicleInfoModal(
                        R.drawable.engine_operating_hours_icon,
                        getString(R.string.Cluster_engine_operating_hours),
                        "" + commasaperatedData(
                            Math.round(
                                reportData?.engineOperatingHours.toString().toDouble()
                            )
                        ) + " Hrs"
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Needed because rows were appended to the list the adapter already holds; without it the
        // grid keeps showing its earlier contents.
        mAdapter.notifyDataSetChanged()

    }

    /**
     * Groups digits in threes with default-locale separators, e.g. 1234567 becomes 1,234,567,
     * unlike the two-digit groups the odometer branches build by hand. Callers pass Math.round of
     * a Double, so 1234.5 arrives as 1235. The text is also printed to standard output.
     */
    fun commasaperatedData(value: Long): String {
        val formatter = DecimalFormat("#,###,###")
        val asText = formatter.format(value)
        println(asText)
        return asText
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment VehicleInfoFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            VehicleInfoFragment().apply {
                // Stores the two strings under param1 and param2, but onCreate reads only report
                // and currentAddress. A fragment built here therefore has null reportData, and
                // onCreateView never calls bindCluster.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    /**
     * Reacts only to the row whose title equals the resolved coordinates label, and copies that
     * row's optionValue, e.g. 12.97,77.59, as plain text. requireActivity throws if the fragment
     * is detached.
     */
    override fun onClickHelpOption(itemModel: VehicleInfoModal) {
        if (itemModel.optionTitle == getString(R.string.Cluster_latitude_longitude)) {
            Log.d("TAG", "onClickHelpOption: ")
            val clipboard =
                ContextCompat.getSystemService(requireActivity(), ClipboardManager::class.java)
            val clip: ClipData =
                ClipData.newPlainText("text whatever you want", itemModel.optionValue)
            clipboard!!.setPrimaryClip(clip)
            Toast.makeText(context, "Text Copied", Toast.LENGTH_SHORT).show()
        }
    }

}


// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
