/*
 * Hosts ChargingSummaryFragment under a vehicle and duration filter. onCreate seeds filterData
 * with all vehicles and yesterday, and the filter button opens BottomFilterPlugInFragment with it.
 * onApply stores the choice back in filterData, updates the two labels and asks the fragment's
 * static hotspotZoneDataInterface to reload. The activity keeps no results of its own.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.chargemanagement.fragement.BottomFilterPlugInFragment
import `in`.here.volvo.android.home.fragment.viewModel.ChargingSummaryFragment
import `in`.here.volvo.android.locale.BaseLocaleActivity

/**
 * EV charging summary: the charge events of the fleet (ChargingSummaryFragment, list and map) for
 * the vehicles and period picked in the plug-in filter sheet.
 */
class ChargingSummaryActivity : BaseLocaleActivity(), BottomFilterPlugInFragment.BottomFilter {

    /**
     * Keys the filter sheet reads back; startDate, endDate and type are present only after the
     * first onApply.
     */
    val filterData = bundleOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charging_summary)
        supportActionBar?.hide()
        filterData.putString("savedValue", "")
        filterData.putString("savedKey", "")
        filterData.putString("savedVehTxt", "All Vehicles")
        filterData.putString("savedDuration", "Yesterday")
        findViewById<AppCompatTextView>(R.id.tvFilterVehicleText).text = "All Vehicles"
        findViewById<AppCompatTextView>(R.id.tvFilterDurationText).text = "Yesterday"
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<AppCompatImageView>(R.id.btnFilter).setOnClickListener {
            // The second argument names this screen to the sheet.
            BottomFilterPlugInFragment.newInstance(filterData, "ChargingSummaryActivity")
                .show(supportFragmentManager, "BottomFilterPlugInFragment")
        }
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.chargingSummaryContainer, ChargingSummaryFragment(ArrayList())).commit()
        }
    }

    override fun onApply(
        vehicleTxt: String, durationTxt: String, key: String, value: String, startDate: String,
        endDate: String, vehicleCount: Int, selectedTypeVal: Int
    ) {
        filterData.putString("savedKey", key)
        filterData.putString("savedValue", value)
        filterData.putString("savedVehTxt", vehicleTxt)
        filterData.putString("savedDuration", durationTxt)
        filterData.putString("startDate", startDate)
        filterData.putString("endDate", endDate)
        filterData.putInt("type", selectedTypeVal)
        // Shows the part before the first dash, so "Truck-7-C100" shows "Truck"; without a dash,
        // vehicleTxt is shown.
        findViewById<AppCompatTextView>(R.id.tvFilterVehicleText).text =
            if (value.contains("-")) value.split("-")[0] else vehicleTxt
        findViewById<AppCompatTextView>(R.id.tvFilterDurationText).text = durationTxt
        // If hotspotZoneDataInterface is null, the choice is saved and shown but nothing reloads.
        ChargingSummaryFragment.hotspotZoneDataInterface
            ?.getStoppageidlingFuelRefillRequestValue(selectedTypeVal, value, startDate, endDate)
    }
}
