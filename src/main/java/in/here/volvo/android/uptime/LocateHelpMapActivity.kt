/*
 * Shows a map centred on one vehicle, with the nearby dealers, retailers and other vehicles
 * returned by a locate-help web call, both as markers and as a list. onCreate reads the vehicle
 * and alert models from the intent and wires the filter top sheet, the tabs and the map-type menu.
 * Once the location permission request resolves, it starts the API call and loads the map
 * asynchronously. A 200 response is stored in mLocateHelpResponseModel; setUptimeDataOnViews then
 * builds mNearByLocationList from it using the filter checkboxes and the tab markers, updates the
 * counts and the adapter, and redraws the markers. The response and the map can arrive in either
 * order, so both paths end in setLocationMarkersOnMap.
 */
package `in`.here.volvo.android.uptime

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TableRow
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.github.techisfun.android.topsheet.TopSheetBehavior
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.DealerLocationModel
import `in`.here.volvo.android.apimodel.LocateHelpModel
import `in`.here.volvo.android.apimodel.LocateHelpResponseModel
import `in`.here.volvo.android.apimodel.RetailerDetailsModel
import `in`.here.volvo.android.apimodel.UptimeAlertDetailsModel
import `in`.here.volvo.android.apimodel.UptimeAlertResponseObject
import `in`.here.volvo.android.apimodel.VehicleLocationModel
import `in`.here.volvo.android.apimodel.requestmodel.CommonRequestModel
import `in`.here.volvo.android.apimodel.requestmodel.Request
import `in`.here.volvo.android.apimodel.requestmodel.RequestData
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataLocateHelp
import `in`.here.volvo.android.dealerlocator.DealerLocationActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.uptime.adapter.MapLocations_Adapter
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVImageUtils
import `in`.here.volvo.android.utils.VECVNumberUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.activity_locate_help.*

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the list adapter's click listener, so call and directions taps on list rows come back
 * here. It is also the map-ready callback for the fragment's getMapAsync.
 */
class LocateHelpMapActivity : VECVBaseLocaleActivity(),
        MapLocations_Adapter.ClickListener, OnMapReadyCallback {

    /**
     * Holds the marker detail dialog that is currently open. While it is non-null,
     * onClickMapMarker opens no second dialog. It is reset to null on cancel, on the cross button
     * and after the directions action.
     */
    private var mMarkerDetailsAlertDialog: AlertDialog? = null

    /**
     * Holds the last response that came back with status 200. It stays null until then, and while
     * it is null every addAll*InRvList method adds nothing.
     */
    private var mLocateHelpResponseModel: LocateHelpResponseModel? = null

    var mMapFragment: SupportMapFragment? = null
    var map: GoogleMap? = null

    var mAdapter: MapLocations_Adapter? = null

    /**
     * Holds the centre vehicle, taken from the "KEY_DATA" intent extra. Its coordinates become the
     * request location, the first camera target and the large own-position marker.
     */
    private var mVehicleLocationModel: VehicleLocationModel? = null

    /**
     * Holds the alert vehicle from "KEY_DATA_TWO". Only its chassisNo is used, to leave that
     * vehicle out of the nearby vehicle list and the vehicle count.
     */
    private var mUptimeAlertDetailsModel: UptimeAlertDetailsModel? = null

    /**
     * Holds the display names of the checked categories, rebuilt on each Apply. It only drives the
     * filter message text; the list itself is filtered by reading the checkboxes directly.
     */
    private var selectedTabsName = ArrayList<String>()
    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place and
     * then followed by notifyDataSetChanged.
     */
    val mNearByLocationList = ArrayList<LocateHelpModel>()

    private val REQUEST_CODE_ASK_PERMISSIONS = 1
    private val RUNTIME_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * The order (dealer, retailer, vehicle) matches mFilterCheckBoxes. In each tab layout, child 1
     * is the selection marker: it is VISIBLE when the tab is selected.
     */
    private val mTabs: ArrayList<Int> = arrayListOf(
            R.id.rl_dealer_tab_bg,
            R.id.rl_retailer_tab_bg,
            R.id.rl_vehicle_tab_bg
    )
    /**
     * Code elsewhere reads these by index: 0 is dealer, 1 is retailer, 2 is vehicle. Reordering
     * this list would change which checkbox each addAll* method and each count checks.
     */
    private val mFilterCheckBoxes: ArrayList<Int> = arrayListOf(
            R.id.cb_dealer,
            R.id.cb_retailer,
            R.id.cb_vehicle
    )
    /**
     * Holds the radius last committed through setFilterKmsText. The close button restores the seek
     * bar to this value, which throws away slider moves that were not applied.
     */
    private var mKmsRadius: Int = 0

    var mPref: SharedPreferenceUtils? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any of the synthetic view references below are touched.
        setContentView(R.layout.activity_locate_help)
        val mContext = this@LocateHelpMapActivity
        mPref = SharedPreferenceUtils(mContext)

        setupActionBar(headerLayout, intent)
        setupBottomNavigationControls(bottomView, mContext, intent)

        tvHeader.text = resources.getString(R.string.locate_help)
        setBottomView()

        // Must run before initialize. initialize starts _getUptimeAlertDataApi, which reads
        // mVehicleLocationModel from the intent and the seek bar progress, both of which this call
        // prepares.
        viewInitialization()

        if (hasPermissions(mContext, RUNTIME_PERMISSIONS)) {
            initialize()
        } else {
            // If permission is requested here, initialize is deferred to
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, RUNTIME_PERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS)
        }

        //fab layer
        fab_map_layer.setOnClickListener {
            // Toggles the map-type menu open and closed.
            if (ll_map_type.visibility == View.VISIBLE) {
                ll_map_type.visibility = View.GONE
            } else {
                ll_map_type.visibility = View.VISIBLE
            }
        }

        // Normal is shown as selected at start, to match the map's default type.
        tvNormalMap.setTextColor(resources.getColor(R.color.colorPrimaryDark))

        tvNormalMap.setOnClickListener {
            setMapTypeAndDetails(GoogleMap.MAP_TYPE_NORMAL, tvNormalMap, false)
        }
        tvSatelliteMap.setOnClickListener {
            setMapTypeAndDetails(GoogleMap.MAP_TYPE_HYBRID, tvSatelliteMap, true)
        }
        tvTerrainMap.setOnClickListener {
            setMapTypeAndDetails(GoogleMap.MAP_TYPE_TERRAIN, tvTerrainMap, false)
        }
        tvTrafficMap.setOnClickListener {
            // Traffic is the normal map type with the traffic layer switched on. Satellite uses
            // the hybrid type and also switches traffic on.
            setMapTypeAndDetails(GoogleMap.MAP_TYPE_NORMAL, tvTrafficMap, true)
        }
    }

    /**
     * Applies the map type and traffic flag, highlights only the chosen option and closes the
     * menu. If the map has not loaded yet it does nothing at all, so the menu stays open and no
     * highlight changes.
     */
    private fun setMapTypeAndDetails(MapType: Int, tvType: AppCompatTextView, TrafficstatusOn: Boolean) {
        //If google map are loaded properly
        if (map != null) {
            if (map != null) {
                map?.mapType = MapType
            }

            if (map != null) {
                map?.isTrafficEnabled = TrafficstatusOn
            }

            resetChooseMapText()
            tvType.setTextColor(resources.getColor(R.color.colorPrimaryDark))

            //Hide the "Choose Map" view(change status)
            ll_map_type.visibility = View.GONE
        }
    }

    /**
     * Clears the highlight from all four map-type options so that only the one picked afterwards
     * stands out.
     */
    private fun resetChooseMapText() {
        tvNormalMap.setTextColor(resources.getColor(R.color.black))
        tvSatelliteMap.setTextColor(resources.getColor(R.color.black))
        tvTerrainMap.setTextColor(resources.getColor(R.color.black))
        tvTrafficMap.setTextColor(resources.getColor(R.color.black))
    }

    /**
     * Passes the stored coordinates to getAddress only when both stored values are non-empty. It
     * then logs the screen event, requests the nearby data and loads the map fragment
     * asynchronously.
     */
    private fun initialize() {
        val vehicleLat = vecvSharedPrefManager.getString(MyConstants.LATITUDE, "")
        if (vehicleLat.isNotEmpty()) {
            val vehicleLong = vecvSharedPrefManager.getString(MyConstants.LONGITUDE, "")
            if (vehicleLong.isNotEmpty()) {
                val lat = vecvSharedPrefManager.getString(MyConstants.LATITUDE, "")
                val longi = vecvSharedPrefManager.getString(MyConstants.LONGITUDE, "")
                getAddress(lat, longi)
            }
        }
        ShareUtils(this@LocateHelpMapActivity).bindEvent(EventDescriptions.Uptime_Management_Fleet_Health.des, EventModals.Locate_Help.modal, mPref)

        _getUptimeAlertDataApi()

        //  load map
        mMapFragment = supportFragmentManager.findFragmentById(R.id.map_frag_locate_help) as SupportMapFragment?

        if (mMapFragment != null) {
            mMapFragment?.getMapAsync(this)
        }
    }

    /**
     * The map can become ready before or after the API response. Centring on the vehicle happens
     * here, and onMapInizializationFinish draws the markers if the data came first.
     */
    override fun onMapReady(p0: GoogleMap) {
        map = p0

        mVehicleLocationModel?.let {
            moveToPosition(it.latitude, it.longitude)
        }

        onMapInizializationFinish()

        map?.apply {
            setOnMarkerClickListener { marker ->
                onClickMapMarker(marker)
                // Returning false lets the map run its default marker handling as well as the
                // detail dialog.
                return@setOnMarkerClickListener false
            }
        }

        map?.uiSettings?.apply {
            isCompassEnabled = false
            isMapToolbarEnabled = false
        }
    }

    private fun animateCamera(carLocation: LatLng, zoom: Float) {
        map?.let {
            it.moveCamera(CameraUpdateFactory.newLatLngZoom(carLocation, zoom))
        }
    }


    /**
     * Moves the camera straight to the point at zoom level 7. The MarkerOptions object is only
     * used to build the position; no marker is added here.
     */
    private fun moveToPosition(latitude: Double, longitude: Double) {
        if (map != null) {
            val initialLocation = MarkerOptions()
                    .position(LatLng(latitude, longitude))
                    .title("")
            val carPosition = initialLocation.position
            animateCamera(carPosition, 7f)
        }
    }

    /**
     * Returns true below API 23 and when the array is null. Otherwise it returns false as soon as
     * one permission is not granted.
     */
    private fun hasPermissions(context: Context, permissions: Array<String>?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * For this request code, it shows a toast for each denied permission where the system says a
     * rationale should be shown, then calls initialize whether or not the permission was granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                for (index in permissions.indices) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])) {
                            Toast.makeText(this, getString(R.string.required_permission) + " " + permissions[index] + " " + getString(R.string.not_granted), Toast.LENGTH_LONG).show()
                        }
                    }
                }
                initialize()
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Sends a screen-view tracking event with fixed identifiers each time the activity starts.
        MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication, this, "401080", "Aftermarket-Fleet Health", "Locate Help")
    }

    /**
     * Marks the services item as the active one in the shared bottom bar.
     */
    override fun setBottomView() {
        ivHome.setImageResource(R.drawable.homegrey)
        tvHome.setTextColor(resources.getColor(R.color.darkblue))

        rlbottomViewWithHome.visibility = View.VISIBLE
        rlbottomViewWithoutHome.visibility = View.GONE
        ivOurServices.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        tvOurServices.setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    private fun viewInitialization() {
        // Both extras are optional here. mVehicleLocationModel must still be set before the API
        // call, which dereferences it with !!.
        if (intent != null && intent.getSerializableExtra("KEY_DATA") != null) {
            mVehicleLocationModel = intent.getSerializableExtra("KEY_DATA") as VehicleLocationModel
        }

        if (intent != null && intent.getSerializableExtra("KEY_DATA_TWO") != null) {
            mUptimeAlertDetailsModel = intent.getSerializableExtra("KEY_DATA_TWO") as UptimeAlertDetailsModel
        }

        setFilterKmsText(selectedTabsName)
        // A top sheet holds the filter controls. Closing it with iv_close undoes uncommitted
        // radius changes, while Apply commits both the categories and the radius.
        val behavior = TopSheetBehavior.from(findViewById<View>(R.id.top_sheet))
        iv_close.setOnClickListener {
            seekbar_for_radius.progress = mKmsRadius
            setFilterKmsText(selectedTabsName)
            behavior?.state = TopSheetBehavior.STATE_COLLAPSED
        }
        top_sheet_filter.setOnClickListener {
            behavior?.state = TopSheetBehavior.STATE_COLLAPSED
        }
        // Apply rebuilds selectedTabsName from the checkboxes in dealer, retailer, vehicle order.
        // It then latches the radius via setFilterKmsText and fetches again using the seek bar
        // progress as the radius.
        btn_apply_filter.setOnClickListener {
            behavior?.state = TopSheetBehavior.STATE_COLLAPSED

            //Prepare the Filter
            selectedTabsName.clear()
            for (id in mFilterCheckBoxes) {
                val cb = findViewById<CheckBox>(id)
                if (cb.isChecked) {
                    when (cb.id) {
                        R.id.cb_dealer -> selectedTabsName.add(resources.getString(R.string.dealers))
                        R.id.cb_retailer -> selectedTabsName.add(resources.getString(R.string.retailers))
                        R.id.cb_vehicle -> selectedTabsName.add(resources.getString(R.string.vehicles))
                    }
                }
            }
            setFilterKmsText(selectedTabsName)
            _getUptimeAlertDataApi()
        }

        iv_filter.setOnClickListener {
            behavior?.state = TopSheetBehavior.STATE_EXPANDED
            behavior?.setHideable(true)
            // Each tap registers a new logging callback on the sheet.
            behavior?.setTopSheetCallback(object : TopSheetBehavior.TopSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Log.d("TAG", "newState: $newState")
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    Log.d("TAG", "slideOffset: $slideOffset")
                }
            })
        }

        seekbar_for_radius.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
                // Only the live label is updated here; the radius takes effect on Apply.
                tv_current_radius.text = progress.toString() + " Kms."
            }

            override fun onStartTrackingTouch(seek: SeekBar) {}

            override fun onStopTrackingTouch(seek: SeekBar) {}})


        // Collapses or expands the filter message and bottom sheet, using the message's current
        // visibility as the state.
        cv_expand_contract.setOnClickListener {
            if (ll_filter_msg.visibility == View.VISIBLE) {
                setVisibilityOfViewa(View.GONE)
            } else {
                setVisibilityOfViewa(View.VISIBLE)
            }
        }

        // A tab tap toggles its marker and rebuilds the list. For example, from the default state,
        // tapping the dealer tab lists only dealers. Selecting all three tabs falls back to the
        // default view, which clears every marker again.
        for (id in mTabs) {
            val tab = findViewById<RelativeLayout>(id)
            tab.setOnClickListener {
                if (tab.getChildAt(1).visibility == View.VISIBLE) {
                    tab.getChildAt(1).visibility = View.INVISIBLE
                }
                else {
                    tab.getChildAt(1).visibility = View.VISIBLE
                }
                setUptimeDataOnViews()
            }
        }

        mAdapter = MapLocations_Adapter(this, mNearByLocationList, this)
        rv_locate_help.adapter = mAdapter
    }

    /**
     * Copies the checkbox state onto the tab's selection marker in child 1.
     */
    private fun setTabSelectionOnCheckBoxFilterChange(tab: RelativeLayout, cb: CheckBox) {
        if (cb.isChecked) {
            tab.getChildAt(1).visibility = View.VISIBLE
        } else {
            tab.getChildAt(1).visibility = View.INVISIBLE
        }
    }

    /**
     * GONE hides the filter message and the bottom sheet and shows the compress icon. Any other
     * value shows them with the expand icon. The spacer views follow the same choice.
     */
    fun setVisibilityOfViewa(visibility: Int) {
        if (visibility == View.GONE) {
            iv_expand_contract.setImageDrawable(resources.getDrawable(R.drawable.ic_compress))
            view_blank.visibility = View.GONE
            view_blank2.visibility = View.GONE
        } else {
            iv_expand_contract.setImageDrawable(resources.getDrawable(R.drawable.ic_expand))
            view_blank.visibility = View.VISIBLE
            view_blank2.visibility = View.VISIBLE
        }
        ll_filter_msg.visibility = visibility
        persistent_bottom_sheet_l.visibility = visibility
    }

    /**
     * Zero or three names both mean every category. Otherwise the names are joined with " &"
     * before the last one. For two names A and B the text becomes "Showing the nearby A & B within
     * 25 Km." when the seek bar is at 25.
     */
    fun setFilterKmsText(selectedTabsName: ArrayList<String>) {
        val isAll = (selectedTabsName.size == 3 || selectedTabsName.size == 0)

        // This is the only place the committed radius is taken from the seek bar.
        mKmsRadius = seekbar_for_radius.progress

        if (isAll) {
            var msg: String = "Showing the nearby Dealers, Retailers and Vehicles" + " within " + mKmsRadius + " Km."
            tv_filter_text.text = msg
        } else {
            var preFix: String = ""
            for ((i, str) in selectedTabsName.withIndex()) {
                if (selectedTabsName.size > 1 && i == selectedTabsName.size - 1) {
                    preFix += " &"
                }
                preFix += " " + str
            }

            var msg: String = "Showing the nearby" + preFix + " within " + mKmsRadius + " Km."
            tv_filter_text.text = msg
        }
        tv_current_radius.text = mKmsRadius.toString() + " Kms."
    }

    /**
     * The type strings are compared case-sensitively against the values the addAll* methods set
     * ("DEALER", "retailer", "vehicle"). Any other type starts the activity with no HEADER_VALUE.
     * Coordinates are passed as strings.
     */
    fun openGetDirectionActivity(dataModel: LocateHelpModel) {
        val intent = Intent(mcontext, DealerLocationActivity::class.java)
        if (dataModel.type == "DEALER")
            intent.putExtra("HEADER_VALUE", getString(R.string.dealer_locator))
        if (dataModel.type == "retailer")
            intent.putExtra("HEADER_VALUE", getString(R.string.retailer_locator))
        if (dataModel.type == "vehicle")
            intent.putExtra("HEADER_VALUE", getString(R.string.vehicle_locator))
        intent.putExtra("dealeraddress", dataModel.address)
        intent.putExtra("dealerlat", "" + dataModel.latitude)
        intent.putExtra("dealerlongi", "" + dataModel.longitude)
        startActivity(intent)
    }

    /**
     * Rebuilds the list from the stored response, updates the counts, adjusts the spacers,
     * refreshes the adapter and redraws the markers.
     */
    private fun setUptimeDataOnViews() {
        mNearByLocationList.clear()

        var addedCount: Int = 0

        for (id in mTabs) {
            val tab = findViewById<RelativeLayout>(id)
            if (tab.getChildAt(1).visibility == View.VISIBLE) {
                when (tab.id) {
                    R.id.rl_dealer_tab_bg -> {
                        addAllDealersInRvList()
                        // A selected tab is counted even when its checkbox is unchecked and
                        // nothing is added. For example, with only the dealer tab selected and
                        // cb_dealer unchecked, the list ends up empty.
                        addedCount ++
                    }
                    R.id.rl_retailer_tab_bg -> {
                        addAllRetailersInRvList()
                        addedCount ++
                    }
                    R.id.rl_vehicle_tab_bg -> {
                        addAllVehiclesInRvList()
                        addedCount ++
                    }
                }
            }
        }
        // Selecting no tabs or all three tabs shows every category that is checked.
        if (addedCount == 3 || addedCount == 0) {
            showDefaultView()
        }
        // The counts follow only the checkboxes, not the tabs. The vehicle count uses the same
        // chassis exclusion as addAllVehiclesInRvList.
        try {
                val dealerCheckBox = findViewById<CheckBox>(mFilterCheckBoxes[0])
                if (dealerCheckBox.isChecked) {
                    val dealerListSize = mLocateHelpResponseModel?.dealerLocation?.size
                    tv_dealers_count.text = VECVTextUtils.getStringFromInt(dealerListSize)
                } else {
                    tv_dealers_count.text = "0"
                }


                val retailerCheckBox = findViewById<CheckBox>(mFilterCheckBoxes[1])
                if (retailerCheckBox.isChecked) {
                    val retaileListSize = mLocateHelpResponseModel?.retailerDetails?.size
                    tv_retailers_count.text = VECVTextUtils.getStringFromInt(retaileListSize)
                } else {
                    tv_retailers_count.text = "0"
                }

                val vehicleCheckBox = findViewById<CheckBox>(mFilterCheckBoxes[2])
                if (vehicleCheckBox.isChecked) {
                    var vehicleListSize = 0
                    mLocateHelpResponseModel?.vehicleList?.let {
                        val mModelList: ArrayList<VehicleLocationModel> = it
                        for (item in mModelList) {
                            val current = item.chassisNo
                            if (current != mUptimeAlertDetailsModel?.chassisNo) {
                                vehicleListSize++
                            }
                        }
                    }
                    tv_vehicles_count.text = vehicleListSize.toString()
                } else {
                    tv_vehicles_count.text = "0"
                }

        }catch (e: Exception) {
            e.printStackTrace()
        }

        // An empty list hides both spacers. A single entry hides only view_blank and leaves
        // view_blank2 as it was.
        if (mNearByLocationList.size == 0) {
            view_blank.visibility = View.GONE
            view_blank2.visibility = View.GONE
        } else if (mNearByLocationList.size == 1) {
            view_blank.visibility = View.GONE
        } else {
            view_blank.visibility = View.VISIBLE
            view_blank2.visibility = View.VISIBLE
        }
        mAdapter?.notifyDataSetChanged()

        setLocationMarkersOnMap()
    }

    /**
     * Adds retailers when cb_retailer is checked. Retailers have no pilot or timing, so those
     * fields get "" and "NA".
     */
    private fun addAllRetailersInRvList() {
        val mCheckBox = findViewById<CheckBox>(mFilterCheckBoxes[1])
        if (mCheckBox.isChecked) {
            mLocateHelpResponseModel?.let {
                val mModelList: ArrayList<RetailerDetailsModel> = it.retailerDetails ?: ArrayList()
                for (item in mModelList) {
                    val locateHelpModel = LocateHelpModel()
                    locateHelpModel.name = item.retailerName
                    locateHelpModel.pilot_name = ""
                    locateHelpModel.address = item.address
                    locateHelpModel.contactNo = item.contactDetail
                    locateHelpModel.distance = item.distance
                    locateHelpModel.longitude = item.longitude
                    locateHelpModel.latitude = item.latitude
                    locateHelpModel.workingTiming = "NA"
                    locateHelpModel.type = "retailer"
                    mNearByLocationList.add(locateHelpModel)
                }
            }
        }
    }

    /**
     * Adds vehicles when cb_vehicle is checked, skipping the one whose chassisNo equals the alert
     * vehicle's. If mUptimeAlertDetailsModel is null, only vehicles with a null chassisNo are
     * skipped.
     */
    private fun addAllVehiclesInRvList() {
        val mCheckBox = findViewById<CheckBox>(mFilterCheckBoxes[2])
        if (mCheckBox.isChecked) {
            mLocateHelpResponseModel?.let {
                val mModelList: ArrayList<VehicleLocationModel> = it.vehicleList ?: ArrayList()
                for (item in mModelList) {
                    val current = item.chassisNo
                    if (current != mUptimeAlertDetailsModel?.chassisNo) {
                        val locateHelpModel = LocateHelpModel()
                        locateHelpModel.name = item.registrationNo
                        // The pilot name is built as first name, a space, then last name.
                        locateHelpModel.pilot_name = item.pilotFirstName + " " + item.pilotLastName
                        locateHelpModel.address = item.address
                        locateHelpModel.contactNo = item.contactNo
                        locateHelpModel.distance = item.distance
                        locateHelpModel.longitude = item.longitude
                        locateHelpModel.latitude = item.latitude
                        locateHelpModel.workingTiming = "NA"
                        locateHelpModel.type = "vehicle"
                        mNearByLocationList.add(locateHelpModel)
                    }
                }
            }
        }
    }

    private fun addAllDealersInRvList() {
        val mCheckBox = findViewById<CheckBox>(mFilterCheckBoxes[0])
        if (mCheckBox.isChecked) {
            mLocateHelpResponseModel?.let {
                val mModelList: ArrayList<DealerLocationModel> = it.dealerLocation ?: ArrayList()
                for (item in mModelList) {
                    val locateHelpModel = LocateHelpModel()
                    locateHelpModel.name = item.dealerName
                    locateHelpModel.pilot_name =  ""
                    locateHelpModel.address = item.address
                    locateHelpModel.contactNo = item.contactNo
                    locateHelpModel.distance = item.nearByDistance
                    locateHelpModel.longitude = item.dealerLong.toDouble()
                    locateHelpModel.latitude = item.dealerLat.toDouble()
                    locateHelpModel.workingTiming = item.workshopTimings
                    locateHelpModel.type = "DEALER"
                    mNearByLocationList.add(locateHelpModel)
                }
            }
        }
    }

    /**
     * Clears all tab markers and refills the list in the order dealers, vehicles, retailers. Each
     * category is still gated by its checkbox.
     */
    private fun showDefaultView() {
        for (id in mTabs) {
            val tab = findViewById<RelativeLayout>(id)
            tab.getChildAt(1).visibility = View.INVISIBLE
        }
        mNearByLocationList.clear()

        addAllDealersInRvList()
        addAllVehiclesInRvList()
        addAllRetailersInRvList()
    }

    /**
     * Clears the map and adds the own-position marker at 220 px. It then adds one 80 px marker per
     * list entry, tagged with its model so that taps can open details. Only the nearby points set
     * the camera bounds, not the own position.
     */
    private fun setLocationMarkersOnMap() {
        val boundsList = ArrayList<LatLng>()
        map?.apply {
            clear()
            //create own position
            try {
                val type : String = "ABCD"
                val markerImage = VECVImageUtils.getMarkerDrawable(type)
                val bitmapMarker = CommonMethods.resizeBitmap(this@LocateHelpMapActivity, markerImage, 220, 220)
                val descriptor = BitmapDescriptorFactory.fromBitmap(bitmapMarker)

                val mCurrMarkerPoints = MarkerOptions()
                // If mVehicleLocationModel is null, the exception is caught and logged, and the
                // nearby markers are still drawn.
                mCurrMarkerPoints.position(LatLng(mVehicleLocationModel!!.latitude, mVehicleLocationModel!!.longitude))
                        .icon(descriptor)
                map?.addMarker(mCurrMarkerPoints)
            } catch (e: Exception) {
                e.message?.let { Log.e("HERE", it) }
            }

            for (modelObject in mNearByLocationList) {
                try {
                    val lat = modelObject.latitude
                    val lng = modelObject.longitude
                    boundsList.add(LatLng(lat, lng))

                    val markerImage = VECVImageUtils.getMarkerDrawable(modelObject.type)
                    val bitmapMarker = CommonMethods.resizeBitmap(this@LocateHelpMapActivity, markerImage, 80, 80)

                    val descriptor = BitmapDescriptorFactory.fromBitmap(bitmapMarker)
                    val mCurrMarkerPoints = MarkerOptions()
                    mCurrMarkerPoints.position(LatLng(lat, lng))
                            .icon(descriptor)
                    // The tag is what onClickMapMarker reads. The own-position marker has no tag,
                    // so taps on it open nothing.
                    map?.addMarker(mCurrMarkerPoints)?.tag = modelObject
                } catch (e: Exception) {
                    e.message?.let { Log.e("HERE", it) }
                }
            }
        }
        // When bounds can be computed, the camera fits them with 200 px padding after a 1 s delay
        // on the main thread.
        CommonMethods.calculateBounds(boundsList)?.let { mapBounds ->
            map?.let {
                Handler(Looper.getMainLooper()).postDelayed({map?.moveCamera(CameraUpdateFactory.newLatLngBounds(mapBounds, 200))}, 1000)
            }
        }
    }

    /**
     * Shows progress, posts the vehicle's coordinates and the current seek bar radius, and handles
     * the reply on the callback. Progress is hidden on every response and failure path.
     */
    fun _getUptimeAlertDataApi() {
        showProgressDialog(this)

        val lat = mVehicleLocationModel!!.latitude.toString()
        val longi = mVehicleLocationModel!!.longitude.toString()
        val radius = seekbar_for_radius.progress.toString()

        val data: RequestData = RequestDataLocateHelp(lat, longi, radius)
        val request = Request(data)
        val mRequestModel = CommonRequestModel(request)
        //Prepare a service

        val service = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val call = service.getUptimeLocateHelp(appDeviceId,
                appToken,
                getSecretKey(),
                mRequestModel)

        call!!.enqueue(object : Callback<ApiResponseSingleObject<UptimeAlertResponseObject>> {
            override fun onResponse(call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>, response: Response<ApiResponseSingleObject<UptimeAlertResponseObject>>) {

                if (response.isSuccessful) {

                    hideProgressDialog()
                    val responseBody: ApiResponseSingleObject<UptimeAlertResponseObject>? = response.body()!!
                    // Status "200" stores the response and refreshes everything. Status "409" only
                    // redraws the markers from the list already held. Any other status changes
                    // nothing beyond hiding progress.
                    if (responseBody!!.statusCode == "200") {
                        mLocateHelpResponseModel = responseBody.responseObject.locateHelpResponse
                        setUptimeDataOnViews()
                    } else if (responseBody.statusCode == "409") {
                        setLocationMarkersOnMap()
                    }
                } else {
                    hideProgressDialog()
                    // A 401 shows the session-expired popup, a 400 is ignored, and any other HTTP
                    // error shows a generic toast.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@LocateHelpMapActivity, vecvSharedPrefManager!!,
                                getString(R.string.invalid_session_expired_people_login_again))


                    } else if (response.code() == 400) {

                    } else {

                        //Show error message
                        showShortToast(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            override fun onFailure(call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>, t: Throwable) {
                hideProgressDialog()
                // A failure with no message shows no toast.
                t.message?.let {
                    showShortToast(it)
                }
            }
        })
    }

    override fun onClickCall(itemModel: LocateHelpModel) {
        // Called from a list row's call button, and reused by the marker dialog.
        openDialerByNumber(itemModel.contactNo)
    }

    override fun onClickGetDirection(itemModel: LocateHelpModel) {
        openGetDirectionActivity(itemModel)
    }

    /**
     * Opens a detail dialog for a tagged marker unless one is already open. Markers without a tag
     * are ignored. Any exception is printed and the dialog is not shown.
     */
    fun onClickMapMarker(itemModel: Marker) {
        try {
            if (mMarkerDetailsAlertDialog != null) {
                return
            }
            //Get DataModel
            if (itemModel.tag != null) {
                val locateHelpModel = itemModel.tag as LocateHelpModel
                val type = locateHelpModel.type

                val layoutInflater = (mcontext as Activity).layoutInflater
                @SuppressLint("InflateParams") val dialogView = layoutInflater.inflate(R.layout.layout_popup_map_location, null) as View

                val mRowName = dialogView.findViewById<View>(R.id.row_name) as TableRow
                val mRowTiming = dialogView.findViewById<View>(R.id.row_timing) as TableRow
                val tv_title = dialogView.findViewById<View>(R.id.tv_title) as AppCompatTextView
                val mImageViewIcon = dialogView.findViewById<View>(R.id.iv_marker) as AppCompatImageView
                val tv_contactPerson = dialogView.findViewById<View>(R.id.tv_contactPerson) as AppCompatTextView
                val tv_contactNumber = dialogView.findViewById<View>(R.id.tv_contactNumber) as AppCompatTextView
                val tv_workingHour = dialogView.findViewById<View>(R.id.tv_timing) as AppCompatTextView
                val tv_address = dialogView.findViewById<View>(R.id.tv_location) as AppCompatTextView
                val tv_distance = dialogView.findViewById<View>(R.id.tv_distance) as AppCompatTextView
                val iv_cross = dialogView.findViewById<View>(R.id.iv_cross) as AppCompatImageView
                val ll_callNow = dialogView.findViewById<View>(R.id.ll_call_now) as LinearLayout
                val ll_direction = dialogView.findViewById<View>(R.id.ll_direction) as LinearLayout

                // Vehicles show the pilot row and hide the timing row; dealers and retailers do
                // the reverse.
                val isVehicle = type == "vehicle"
                if (isVehicle) {
                    mRowTiming.visibility = View.GONE
                    mRowName.visibility = View.VISIBLE
                } else {
                    mRowName.visibility = View.GONE
                    mRowTiming.visibility = View.VISIBLE
                }

                // With no contact number, the call button is made invisible but still takes up its
                // space.
                if (locateHelpModel.contactNo == null || locateHelpModel.contactNo!!.isEmpty()) {
                    ll_callNow.visibility = View.INVISIBLE
                }

                mImageViewIcon.setImageResource(VECVImageUtils.getMapMarkerDrawableByType(type ?: "ABCD"))
                tv_title.text = VECVTextUtils.getStringDashFromNull(locateHelpModel.name)
                tv_contactPerson.text = VECVTextUtils.getStringDashFromNull(locateHelpModel.pilot_name)
                tv_contactNumber.text = VECVTextUtils.getStringDashFromNull(locateHelpModel.contactNo)
                tv_workingHour.text = VECVTextUtils.getStringDashFromNull(locateHelpModel.workingTiming)
                tv_address.text = VECVTextUtils.getStringDashFromNull(locateHelpModel.address)
                tv_distance.text = "${VECVNumberUtils.roundOffTo2Decimal(locateHelpModel.distance)} kms. Away from your location"

                val builder = AlertDialog.Builder(mcontext!!).setView(dialogView)
                mMarkerDetailsAlertDialog = builder.create()
                mMarkerDetailsAlertDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Dismissing by cancel, for example with back or an outside tap, clears the field
                // so the next marker tap can open a dialog. The call button leaves the dialog
                // open.
                mMarkerDetailsAlertDialog!!.setOnCancelListener { mMarkerDetailsAlertDialog = null }
                ll_callNow.setOnClickListener { onClickCall(locateHelpModel) }
                ll_direction.setOnClickListener {
                    openGetDirectionActivity(locateHelpModel)
                    mMarkerDetailsAlertDialog!!.dismiss()
                    mMarkerDetailsAlertDialog = null
                }
                iv_cross.setOnClickListener {
                    mMarkerDetailsAlertDialog!!.dismiss()
                    mMarkerDetailsAlertDialog = null
                }
                mMarkerDetailsAlertDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Draws the markers only when data arrived before the map. Otherwise the response handler
     * draws them once it runs.
     */
    fun onMapInizializationFinish() {
        if (mNearByLocationList.size > 0) {
            setLocationMarkersOnMap()
        }
    }
}
