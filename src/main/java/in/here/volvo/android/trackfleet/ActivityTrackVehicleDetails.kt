package `in`.here.volvo.android.trackfleet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.FleetModel
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.trackfleet.fragments.VehiclePlaybackAndTrackFragment

/**
 * One vehicle's live position and trip playback (VehiclePlaybackAndTrackFragment), opened for the
 * vehicle in "KEY_CHASSIS_NO" / "KEY_REGISTRATION_NO" with "HEADER_VALUE" as the title.
 */
class ActivityTrackVehicleDetails : BaseLocaleActivity(),
    VehiclePlaybackAndTrackFragment.VehiclePlayBackTrackEventsListener {

    private var chassisNo = ""
    private var vehicleRegistrationNo = ""
    private var selectedFleetModel: FleetModel? = null

    fun getChassis_No(): String = chassisNo
    fun getRegistration_No(): String = vehicleRegistrationNo
    fun getMSelectedFleetModel(): FleetModel? = selectedFleetModel
    fun setMSelectedFleetModel(fleetModel: FleetModel?) {
        selectedFleetModel = fleetModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_track_vehicle_details)
        supportActionBar?.hide()
        chassisNo = intent.getStringExtra("KEY_CHASSIS_NO") ?: ""
        vehicleRegistrationNo = intent.getStringExtra("KEY_REGISTRATION_NO") ?: ""
        updateHeader(intent.getStringExtra("HEADER_VALUE") ?: vehicleRegistrationNo.ifEmpty { chassisNo })
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.trackVehicleContainer,
                VehiclePlaybackAndTrackFragment.newInstanceUpdated(
                    this, true, chassisNo, vehicleRegistrationNo, ArrayList(), ""
                )
            ).commit()
        }
    }

    fun updateHeader(header: String) {
        findViewById<AppCompatTextView>(R.id.tvHeader).text = header
    }

    /** The vehicle picked inside the tracking tab becomes the one this screen is about. */
    fun updateHeaderFragmentQL(registrationNo: String, chassisNo: String) {
        vehicleRegistrationNo = registrationNo
        this.chassisNo = chassisNo
    }

    fun updateHeaderFragmentCS(registrationNo: String, chassisNo: String) {
        updateHeader(registrationNo.ifEmpty { chassisNo })
    }

    /** The map goes full screen by hiding the header. */
    override fun onClickFullScreenView(expand: Boolean) {
        findViewById<View>(R.id.headerLayout).visibility = if (expand) View.GONE else View.VISIBLE
    }
}
