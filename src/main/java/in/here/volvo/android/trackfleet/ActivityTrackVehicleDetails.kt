/*
 * Hosts the tracking screen for one vehicle. It reads the chassis and registration numbers from
 * the intent, sets the header and adds the playback and track fragment. It also fetches the
 * vehicle's details, which the points-of-interest and sharing screens read. chassisNo and
 * vehicleDetails are shared state. The fragment can switch the vehicle through
 * updateHeaderFragmentQL, which clears the details and fetches them again, and each fetch's
 * callback discards its result if the chassis has changed in the meantime. Pins come back from the
 * points-of-interest screen through onActivityResult, read from shared preferences, and are paged
 * in as the list scrolls.
 */
package `in`.here.volvo.android.trackfleet

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.FleetModel
import `in`.here.volvo.android.apimodel.VehicleDetailsModel
import `in`.here.volvo.android.apimodel.responseobjects.FleetVehicleDetailsResponseObject
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.trackfleet.adapter.AdapterMBooster
import `in`.here.volvo.android.trackfleet.adapter.PinUnPinAdapter
import `in`.here.volvo.android.trackfleet.fleetlocationsharing.FleetLocationSharingLiveDetails
import `in`.here.volvo.android.trackfleet.fragments.VehiclePlaybackAndTrackFragment
import `in`.here.volvo.android.trackfleet.model.POIPoint
import `in`.here.volvo.android.trackfleet.model.ResponseMBooster
import `in`.here.volvo.android.trackfleet.model.ResponseMboosterData
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One vehicle's live position and trip playback (VehiclePlaybackAndTrackFragment), opened for the
 * vehicle in "KEY_CHASSIS_NO" / "KEY_REGISTRATION_NO" with "HEADER_VALUE" as the title. It pins the
 * points of interest picked around the vehicle (ActivityTrackPoi) and, by the persona's share
 * location access, shows the vehicle's location shares (view) and shares its location (edit).
 * Handed the vehicle's last-24-hour booster modes ("booster"), it shows them as cards.
 */
class ActivityTrackVehicleDetails : BaseLocaleActivity(),
    VehiclePlaybackAndTrackFragment.VehiclePlayBackTrackEventsListener, PinUnPinAdapter.ItemClickListener {

    /**
     * The vehicle now shown. Only updateHeaderFragmentQL replaces it after onCreate, and the fetch
     * callbacks compare against it to drop stale replies.
     */
    private var chassisNo = ""
    private var vehicleRegistrationNo = ""
    /**
     * When set from outside, fleetModel() returns this as it is instead of building a model from
     * chassisNo and vehicleDetails.
     */
    private var selectedFleetModel: FleetModel? = null
    /** The vehicle's current details (position among them), which the points of interest are searched around. */
    private var vehicleDetails: VehicleDetailsModel? = null
    /**
     * Created in onCreate before the scroll listener, the POI button or onActivityResult can use
     * it.
     */
    private lateinit var pinnedAdapter: PinUnPinAdapter
    /**
     * The last pin page loaded, 1-based. It restarts at 1 whenever a new pin list is loaded.
     */
    private var pinnedPage = 1

    /**
     * These read the current values, which can change after updateHeaderFragmentQL.
     */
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
        // A missing extra becomes an empty string, so the fetch and the fragment get "" and never
        // null.
        chassisNo = intent.getStringExtra("KEY_CHASSIS_NO") ?: ""
        vehicleRegistrationNo = intent.getStringExtra("KEY_REGISTRATION_NO") ?: ""
        // The title falls back from HEADER_VALUE to the registration number, then to the chassis
        // number. With no header and an empty registration, the chassis number is shown.
        updateHeader(intent.getStringExtra("HEADER_VALUE") ?: vehicleRegistrationNo.ifEmpty { chassisNo })
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        pinnedAdapter = PinUnPinAdapter(this, ArrayList(), this)
        findViewById<RecyclerView>(R.id.rvPinnedPoi).apply {
            layoutManager = LinearLayoutManager(this@ActivityTrackVehicleDetails)
            adapter = pinnedAdapter
            // the pinned points come ten to a page; the end of the list loads the next
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false at the bottom of the list. With page 2 of 3
                    // loaded, reaching the end loads page 3, and further scrolling loads nothing
                    // more.
                    if (!recyclerView.canScrollVertically(1) && pinnedPage < pinnedAdapter.getTotalPageCount())
                        pinnedAdapter.updatePageCount(++pinnedPage)
                }
            })
        }
        findViewById<View>(R.id.tvPoi).setOnClickListener { openPoi() }
        // Either live or current location sharing is enough to view shares. Sharing a location
        // also needs edit access to one of them.
        val shareView = MyConstants.shareLiveLoc || MyConstants.shareCurrentLoc
        val shareEdit = MyConstants.shareLiveLocEditAccess || MyConstants.shareCurrentLocEditAccess
        findViewById<View>(R.id.tvSharingStatus).apply {
            visibility = if (shareView) View.VISIBLE else View.GONE
            setOnClickListener { openSharingStatus() }
        }
        findViewById<View>(R.id.tvShareLocation).apply {
            visibility = if (shareView && shareEdit) View.VISIBLE else View.GONE
            setOnClickListener {
                startActivity(Intent(this@ActivityTrackVehicleDetails, ActivityLocationSharing::class.java)
                    .putExtra("KEY_DATA", fleetModel()))
            }
        }
        // Only present when the caller passed booster data. It gives three cards, Eco, Eco Plus
        // and Power, each with distance, engine hours and fuel.
        intent.getParcelableExtra<ResponseMboosterData.ResponseObject.MboosterPast24Details>("booster")?.let {
            findViewById<ViewPager>(R.id.vpMBooster).visibility = View.VISIBLE
            findViewById<ViewPager>(R.id.vpMBooster).adapter = AdapterMBooster(this, arrayListOf(
                ResponseMBooster("Eco", "${it.distanceinEcoMode} Km", "${it.engineHrinEcoMode} Hrs", "${it.fuelConsumptionEcoMode} L"),
                ResponseMBooster("Eco Plus", "${it.distanceinECoPlusMode} Km", "${it.engineHrinEcoPlusMode} Hrs", "${it.fuelConsumptionEcoPlusMode} L"),
                ResponseMBooster("Power", "${it.distanceinPowerMode} Km", "${it.engineHrinPowerMode} Hrs", "${it.fuelConsumptionPowerMode} L")
            ), this, "Last 24 Hrs")
        }
        // Started early because openPoi and fleetModel use vehicleDetails once it arrives.
        getVehicleDetails()
        // On recreation the fragment manager restores the existing fragment, so it is added only
        // on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.trackVehicleContainer,
                VehiclePlaybackAndTrackFragment.newInstanceUpdated(
                    this, true, chassisNo, vehicleRegistrationNo, ArrayList(), ""
                )
            ).commit()
        }
    }

    private fun getVehicleDetails() {
        // The chassis at request time. If the vehicle is switched from A to B before A's reply
        // arrives, A's details and errors are ignored.
        val requestedChassisNo = chassisNo
        ApiClient.apiClientSecure!!.create(ApiInterface::class.java)
            .getFleetDetail(appToken, getSecretKey(), appDeviceId, chassisNo)
            .enqueue(object : Callback<ApiResponseSingleObject<FleetVehicleDetailsResponseObject>> {
                override fun onResponse(
                    call: Call<ApiResponseSingleObject<FleetVehicleDetailsResponseObject>>,
                    response: Response<ApiResponseSingleObject<FleetVehicleDetailsResponseObject>>
                ) {
                    // A reply without a body sets vehicleDetails to null.
                    if (requestedChassisNo == chassisNo) vehicleDetails = response.body()?.responseObject?.vehicleDetails
                }

                override fun onFailure(call: Call<ApiResponseSingleObject<FleetVehicleDetailsResponseObject>>, t: Throwable) {
                    if (requestedChassisNo == chassisNo) showShortToast("Vehicle details could not be loaded")
                }
            })
    }

    /** The vehicle as the sharing screens read it: the one picked in the tracking tab, else this screen's. */
    private fun fleetModel(): FleetModel = selectedFleetModel ?: FleetModel(
        chassisNo = chassisNo, registrationNo = vehicleRegistrationNo, modelNo = vehicleDetails?.modelNo,
        movingStatus = vehicleDetails?.movingStatus, latitude = (vehicleDetails?.latitude ?: 0.0).toString(),
        longitude = (vehicleDetails?.longitude ?: 0.0).toString()
    )

    private fun openSharingStatus() {
        // Latitude and longitude are turned back into doubles, and text that isn't numeric becomes
        // 0.0.
        val fleet = fleetModel()
        startActivity(Intent(this, FleetLocationSharingLiveDetails::class.java)
            .putExtra("chassyNo", fleet.chassisNo).putExtra("regisNo", fleet.registrationNo)
            .putExtra("model", fleet.modelNo).putExtra("movingStatus", fleet.movingStatus)
            .putExtra("lat", fleet.latitude.toDoubleOrNull() ?: 0.0).putExtra("long", fleet.longitude.toDoubleOrNull() ?: 0.0))
    }

    private fun openPoi() {
        // Without details nothing opens. The fetch is retried and the user is told to wait.
        val details = vehicleDetails ?: return run {
            getVehicleDetails()
            showShortToast("Vehicle location not available yet")
        }
        // isPinned tells the points-of-interest screen whether any pins are loaded here.
        startActivityForResult(Intent(this, ActivityTrackPoi::class.java).putExtra("vehicleDetails", details)
            .putExtra("isPinned", pinnedAdapter.getTotalItemCount() > 0), REQUEST_POI)
    }

    /** Apply in the points-of-interest screen pins its choice here; clearing them there unpins them. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from other requests are ignored.
        if (requestCode != REQUEST_POI) return
        if (resultCode == RESULT_OK) {
            // On success the pins are replaced by the list saved under "PoiList", and paging
            // restarts at page 1.
            pinnedAdapter.clearList()
            pinnedPage = 1
            pinnedAdapter.updateList(SharedPreferenceUtils.getInstance(this).getPoiList("PoiList"))
        } else if (data?.getIntExtra("checkClick", 0) == 100) {
            // A non-OK result with checkClick 100 clears the pins without reloading them.
            pinnedAdapter.clearList()
        }
        // The pin list is hidden when empty.
        findViewById<View>(R.id.rvPinnedPoi).visibility =
            if (pinnedAdapter.getTotalItemCount() > 0) View.VISIBLE else View.GONE
    }

    override fun onGetDirection(model: POIPoint) {
        try {
            // If no app handles the google.navigation intent, starting it throws, and the catch
            // shows a toast instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=${model.lat},${model.lng}")))
        } catch (e: Exception) {
            showShortToast("No map app to show the way")
        }
    }

    override fun onShareLocation(model: POIPoint) {
        // The name falls back to keyName and the address to location. The second line is a maps
        // link at the point's coordinates.
        val text = "${model.name ?: model.keyName}, ${model.address ?: model.location}\n" +
            "https://maps.google.com/?q=${model.lat},${model.lng}"
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text), null))
    }

    fun updateHeader(header: String) {
        findViewById<AppCompatTextView>(R.id.tvHeader).text = header
    }

    /** The vehicle picked inside the tracking tab becomes the one this screen is about. */
    fun updateHeaderFragmentQL(registrationNo: String, chassisNo: String) {
        // The header text is not changed here. The details are cleared only when the chassis
        // differs.
        vehicleRegistrationNo = registrationNo
        if (chassisNo != this.chassisNo) vehicleDetails = null
        this.chassisNo = chassisNo
        // The same chassis with details already loaded sends no request.
        if (vehicleDetails == null) getVehicleDetails()
    }

    fun updateHeaderFragmentCS(registrationNo: String, chassisNo: String) {
        // Shows the registration number, or the chassis number when the registration is empty.
        updateHeader(registrationNo.ifEmpty { chassisNo })
    }

    /** The map goes full screen by hiding the header. */
    override fun onClickFullScreenView(expand: Boolean) {
        // Expanding hides the header, and collapsing shows it again.
        findViewById<View>(R.id.headerLayout).visibility = if (expand) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * Identifies the points-of-interest request in onActivityResult.
         */
        private const val REQUEST_POI = 4101
    }
}
