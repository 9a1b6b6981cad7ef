/*
 * Shows service-booking dealers on a Google map and in lists. The dealers are either those near
 * the location stored in shared preferences or those in a city picked from a searchable dialog.
 * Startup runs as a fixed chain: onCreate reads preferences and checks runtime permissions, the
 * map fragment loads asynchronously, and onMapReady places the current-location marker, starts the
 * city request and builds the cluster manager. The city reply then starts the nearby-dealer
 * request, and picking a city starts the city-wise request. Each dealer reply fills its
 * RecyclerView sorted by distance and replaces the map's cluster items, while a 401 reply leads to
 * the session-expired popup.
 */
package `in`.here.volvo.android.bookservice

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterCity
import `in`.here.volvo.android.adapter.AdapterDealerByCity
import `in`.here.volvo.android.adapter.AdapterDealerNearby
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ErrorResponse
import `in`.here.volvo.android.model.ModelGetCities
import `in`.here.volvo.android.model.ModelGetCityWIseDealers
import `in`.here.volvo.android.model.ResponseNearByDelers
import `in`.here.volvo.android.modelServer.PojoGetCityServer
import `in`.here.volvo.android.modelServer.PojoGetDealerCityWise
import `in`.here.volvo.android.modelServer.PojoNearByDealers
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.CustomClusterItem
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVImageUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_dealernear_by.*

import retrofit2.Call
import retrofit2.Response

/**
 * Implements AdapterCity.Listener so the city dialog's adapter can report the chosen name through
 * onClick, and OnMapReadyCallback so initialize can pass this activity to getMapAsync.
 */
class ActivityDealerNearBy() : VECVBaseLocaleActivity(), AdapterCity.Listener,
    OnMapReadyCallback {
    /**
     * Set to this in iniT and passed as the activity argument to both dealer adapters.
     */
    var activity: Activity? = null
    lateinit var adapcity: AdapterCity
    /**
     * Backs the city dialog. cityApi replaces it and searchCityList with the same returned list
     * object, but only when that list is non-empty, so an empty reply keeps the previous contents.
     */
    var citylist: ArrayList<String> = ArrayList()
    var searchCityList: ArrayList<String> = ArrayList()
    /**
     * These three fields hold the most recent Retrofit call of each kind; each request method
     * overwrites its field before enqueueing.
     */
    var citylistpojo: Call<ModelGetCities>? = null
    var dealerList: Call<ResponseNearByDelers>? = null
    var enroll = false
    var token = ""
    var secretkey = "YOUR_SECRET_KEY"
    var mPref: SharedPreferenceUtils? = null
    /**
     * Read from the launching intent's "countvalue" extra, defaulting to 0, and forwarded
     * unchanged when the bell icon opens BellIconInitActivity.
     */
    var countvalue = 0
    var count = ""
    var deviceId = ""

    var dealerreq: Call<ModelGetCityWIseDealers>? = null
    /**
     * Reused buffer for the city-wise reply. It is cleared and refilled on each successful
     * response, then copied into a sorted list for the adapter and the map.
     */
    var listDealerCity: ArrayList<ModelGetCityWIseDealers.ResponseObject.Dealer> = ArrayList()
    /**
     * Reused buffer for nearby dealers accepted by AppHelperMethod.dealerType; it is cleared on
     * each reply whose statusCode is "200".
     */
    var nearbyDealers: ArrayList<ResponseNearByDelers.ResponseObject.Dealer> =
        ArrayList()

    /**
     * Null until onMapReady. setMapTypeAndDetails skips its work before then, and the marker and
     * camera calls are null-safe.
     */
    private var mGoogleMap: GoogleMap? = null
    private val REQUEST_CODE_ASK_PERMISSIONS = 1
    /**
     * Both must already be granted for iniT to start the map directly; otherwise the request
     * result path calls initialize.
     */
    private val RUNTIME_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )
    /**
     * Collects the current-location marker added by showCurrentLocationMarker; dealer markers live
     * in the cluster manager instead.
     */
    private val markers: MutableList<Marker> = ArrayList()

    /**
     * Assigned in setUpClusterer from onMapReady; setDataForMarker and setDataForCityDealerMarker
     * use it from network replies that arrive after that.
     */
    private lateinit var clusterManager: ClusterManager<CustomClusterItem>

    /**
     * Builds the screen in order: layout, enrollment flag, the optional notification count, iniT
     * for preferences, permissions and map start, and viewInitialization for click handlers,
     * before the bottom bar is styled. An exception anywhere in this sequence is printed and the
     * remaining steps are skipped.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_dealernear_by)

            // Use SharedPreferenceUtils constructor with Activity
            enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)

            // The extra is read only when present, so a missing extra leaves countvalue at 0.
            if (intent != null && intent.hasExtra("countvalue")) {
                countvalue = intent.getIntExtra("countvalue", 0)
            }
            iniT()
            viewInitialization()
            setupBottomNavigationControls(bottomView, this, intent)
            setBottomView()

            // The layer button toggles the map-type panel; choosing a type through
            // setMapTypeAndDetails also hides it.
            fab_map_layer.setOnClickListener {
                try {
                    if (ll_map_type.visibility == View.VISIBLE) {
                        ll_map_type.visibility = View.GONE
                    } else {
                        ll_map_type.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Normal is highlighted up front because it matches the map's default type before the
            // user picks anything.
            tvNormalMap.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            tvNormalMap.setOnClickListener {
                try {
                    setMapTypeAndDetails(GoogleMap.MAP_TYPE_NORMAL, tvNormalMap, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            tvSatelliteMap.setOnClickListener {
                try {
                    // Satellite uses the hybrid type, which keeps roads and labels drawn over the
                    // imagery, and it turns the traffic layer on.
                    setMapTypeAndDetails(GoogleMap.MAP_TYPE_HYBRID, tvSatelliteMap, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            tvTerrainMap.setOnClickListener {
                try {
                    setMapTypeAndDetails(GoogleMap.MAP_TYPE_TERRAIN, tvTerrainMap, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            tvTrafficMap.setOnClickListener {
                try {
                    // Traffic is the normal map type with the traffic layer on; Normal uses the
                    // same type with traffic off.
                    setMapTypeAndDetails(GoogleMap.MAP_TYPE_NORMAL, tvTrafficMap, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies a map type and traffic flag, moves the highlight to the tapped label and closes the
     * panel. Before onMapReady the whole body is skipped, so the tap leaves the panel open and the
     * highlight unchanged. For example, tapping Terrain early keeps Normal highlighted.
     */
    private fun setMapTypeAndDetails(
        mapType: Int,
        tvType: AppCompatTextView,
        trafficStatus: Boolean
    ) {
        if (mGoogleMap != null) {
            mGoogleMap?.mapType = mapType
            mGoogleMap?.isTrafficEnabled = trafficStatus
            resetChooseMapText()
            tvType.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            ll_map_type.visibility = View.GONE
        }
    }

    /**
     * Resets every label to black so that only the label coloured afterwards by
     * setMapTypeAndDetails stays highlighted.
     */
    private fun resetChooseMapText() {
        tvNormalMap.setTextColor(resources.getColor(R.color.black))
        tvSatelliteMap.setTextColor(resources.getColor(R.color.black))
        tvTerrainMap.setTextColor(resources.getColor(R.color.black))
        tvTrafficMap.setTextColor(resources.getColor(R.color.black))
    }

    /**
     * Marks the Our Services tab as current by tinting it colorPrimaryDark and gives the other
     * tabs grey or dark-blue styling. It also switches to the bottom-bar variant that includes
     * Home.
     */
    override fun setBottomView() {
        ivHome.setImageResource(R.drawable.homegrey)
        tvHome.setTextColor(resources.getColor(R.color.darkblue))
        rlbottomViewWithHome.visibility = View.VISIBLE
        rlbottomViewWithoutHome.visibility = View.GONE
        ivOurServices.setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimaryDark),
            PorterDuff.Mode.SRC_IN
        )
        tvOurServices.setTextColor(resources.getColor(R.color.colorPrimaryDark))
        ivUptimeManagement.setImageResource(R.drawable.uptime_icon)
        ivUptimeManagement.setColorFilter(
            ContextCompat.getColor(this, R.color.blue_grey),
            PorterDuff.Mode.SRC_IN
        )
        tvUptimeManagement.setTextColor(resources.getColor(R.color.darkblue))
        tvFleetTracking.setTextColor(resources.getColor(R.color.darkblue))
        ivFleetTracking.setImageResource(R.drawable.trackgrey)
        ivFleetMonitoring.setImageResource(R.drawable.ic_fleet_monitor)
        ivFleetTracking.setColorFilter(
            ContextCompat.getColor(this, R.color.blue_grey),
            PorterDuff.Mode.SRC_IN
        )
        tvFleetMonitoring.setTextColor(resources.getColor(R.color.darkblue))
    }

    /**
     * Sets the header and badge text and loads the stored token and decrypted device id that every
     * request sends. It then shows the progress dialog that the city request later hides. The map
     * starts immediately when both runtime permissions are held; otherwise the permission request
     * is made and onRequestPermissionsResult starts it.
     */
    private fun iniT() {
        try {
            tvHeader.text = getString(R.string.tvFindDealer)
            // A null global count shows as 0 on the bell badge.
            count = MyConstants.notiCount ?: "0"
            txt_noti_count.text = count.toString()
            ivBack.setImageResource(R.drawable.cross)
            activity = this

            mPref = SharedPreferenceUtils(this)
            token = mPref?.getString("token", "") ?: ""
            deviceId = OurServicesActivity.CryptoAES.decrypt(mPref?.getString("deviceid", "") ?: "")
            ProgressDialogUtils.getInstance().showProgress(this, false)
            if (hasPermissions(this, RUNTIME_PERMISSIONS)) {
                initialize()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    RUNTIME_PERMISSIONS,
                    REQUEST_CODE_ASK_PERMISSIONS
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wires the city selector, the close button and the bell icon; these views exist once
     * setContentView has run in onCreate.
     */
    private fun viewInitialization() {
        rlcity.setOnClickListener {
            cityPopup()
        }
        ivBack.setOnClickListener {
            onBackPressed()
        }
        ivNoti1.setOnClickListener {
            val intent = Intent(this, BellIconInitActivity::class.java)
            intent.putExtra("countvalue", countvalue)
            startActivity(intent)
        }
    }

    /**
     * Asks the server for every city to fill the dialog's list, then chains into the nearby-dealer
     * search using the stored coordinates. It is called only from onMapReady, and Retrofit
     * delivers the reply on the main thread after that method returns, so setUpClusterer has
     * already run when the chained request places markers.
     */
    private fun cityApi() {
        try {
            val server = PojoGetCityServer(
                PojoGetCityServer.Request(
                    PojoGetCityServer.Request.RequestData(
                        "",
                        "ALL"
                    )
                )
            )
            val service = ApiClient.getApiClientSecure()?.create(
                ApiInterface::class.java
            )

            // Without an API client the method returns early with a toast.
            if (service == null) {
                Toast.makeText(this, "API client is null", Toast.LENGTH_SHORT).show()
                return
            }

            citylistpojo = service.GetCity(deviceId, token, secretkey, server)
            citylistpojo?.enqueue(object : retrofit2.Callback<ModelGetCities> {
                override fun onResponse(
                    call: Call<ModelGetCities>, response: Response<ModelGetCities>
                ) {
                    try {
                        if (response.isSuccessful) {
                            // The progress dialog is hidden here and shown again at once if the
                            // nearby search follows.
                            ProgressDialogUtils.getInstance().hideProgress()
                            val responseObject = response.body()?.responseObject
                            responseObject?.let {
                                if (it.cities?.isNotEmpty() == true) {
                                    citylist = it.cities!!
                                    searchCityList = it.cities!!
                                }
                            }

                            // The nearby search needs both stored coordinates. If either is
                            // missing or empty, the no-results text and a retry dialog in "nearby"
                            // mode appear instead, even though the city list loaded.
                            val latitude = mPref?.getString(MyConstants.LATITUDE, "")
                            val longitude = mPref?.getString(MyConstants.LONGITUDE, "")
                            if (!latitude.isNullOrEmpty() && !longitude.isNullOrEmpty()) {
                                ProgressDialogUtils.getInstance().showProgress(this@ActivityDealerNearBy, false)
                                nearByDealers(latitude, longitude)
                            } else {
                                tvNoSearch.visibility = View.VISIBLE
                                dialogNoDealers("nearby", "")
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this@ActivityDealerNearBy, "Error: ${response.code()}", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        Toast.makeText(this@ActivityDealerNearBy, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
                    }
                }

                // A network failure only hides the progress dialog; no message is shown and the
                // nearby search is not started.
                override fun onFailure(call: Call<ModelGetCities>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (e: Exception) {
            ProgressDialogUtils.getInstance().hideProgress()
            Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens a fresh dialog each time with a new AdapterCity over the current city lists; the
     * adapter receives tvcity and this activity as its listener. Every change in the search box
     * passes the full text to the adapter's filter.
     */
    private fun cityPopup() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.cardcity)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        adapcity =
            AdapterCity(this, citylist, dialog, searchCityList, tvcity, this)
        dialog.findViewById<RecyclerView>(R.id.rvCountry).adapter = adapcity
        dialog.findViewById<AppCompatEditText>(R.id.edSearchCountry).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(arg0: Editable) {}
                override fun beforeTextChanged(
                    arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int
                ) {
                }

                override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                    (dialog.findViewById<RecyclerView>(R.id.rvCountry).adapter as AdapterCity).filter.filter(
                        cs.toString()
                    )
                }
            })
        dialog.show()
    }

    /**
     * Called by AdapterCity with the chosen name. The city search starts only when stored
     * coordinates exist; otherwise a retry dialog in "city" mode keeps the name so Try again
     * repeats the same city.
     */
    override fun onClick(cityName: String) {
        try {
            val latitude = mPref?.getString(MyConstants.LATITUDE, "")
            val longitude = mPref?.getString(MyConstants.LONGITUDE, "")
            if (!latitude.isNullOrEmpty() && !longitude.isNullOrEmpty()) {
                ProgressDialogUtils.getInstance().showProgress(this, false)
                getDealersCityWise(cityName, latitude, longitude)
            } else {
                tvNoSearch.visibility = View.VISIBLE
                dialogNoDealers("city", cityName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests service-booking dealers in the named city, with the name trimmed and zeros in the
     * two numeric fields. On success it hides the nearby list, refills listDealerCity, and shows
     * either the no-results text or the distance-sorted adapter with fresh map markers. Errors go
     * to the session popup, an error popup or a toast.
     */
    private fun getDealersCityWise(cityName: String, lat: String, longi: String) {
        try {
            val server = PojoGetDealerCityWise(
                PojoGetDealerCityWise.Request(
                    PojoGetDealerCityWise.Request.RequestData(
                        cityName.trim(),
                        "SERVICE BOOKING",
                        "",
                        0.0,
                        0.0
                    )
                )
            )
            val service = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
            dealerreq = service?.GetDealerByCity(deviceId, token, secretkey, server)

            dealerreq?.enqueue(object : retrofit2.Callback<ModelGetCityWIseDealers> {
                override fun onResponse(
                    call: Call<ModelGetCityWIseDealers>,
                    response: Response<ModelGetCityWIseDealers>
                ) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            rvNerByCity.visibility = View.GONE
                            // Clearing first means an empty or null body shows the no-results text
                            // rather than stale dealers.
                            listDealerCity.clear()

                            response.body()?.let { dealerResponse ->
                                dealerResponse.responseObject?.dealerList?.let { dealers ->
                                    listDealerCity.addAll(dealers)
                                }
                            }

                            if (listDealerCity.isEmpty()) {
                                tvNoSearch.visibility = View.VISIBLE
                                rvCityWiseDealer.visibility = View.GONE
                            } else {
                                tvNoSearch.visibility = View.GONE
                                rvCityWiseDealer.visibility = View.VISIBLE
                                // Sorted ascending by nearByDistance, so the closest dealer comes
                                // first in the list and in the marker order; listDealerCity itself
                                // keeps server order.
                                val sortedList = listDealerCity.sortedBy { it.nearByDistance }
                                rvCityWiseDealer.adapter = AdapterDealerByCity(
                                    this@ActivityDealerNearBy,
                                    sortedList,
                                    activity
                                )
                                setDataForCityDealerMarker(sortedList)
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // 401 Unauthorized - Token expired
                            if (response.code() == 401) {
                                mPref?.let {
                                    CommonMethods.dialogtokenPopup(
                                        this@ActivityDealerNearBy,
                                        it,
                                        getString(R.string.invalid_session_expired_people_login_again)
                                    )
                                }
                            } else {
                                // The error body is read once and parsed as ErrorResponse, and a
                                // null message becomes "Unknown error occurred". An absent or
                                // empty body leaves the popup text empty.
                                var errorMessage = ""
                                val errorBody = response.errorBody()?.string()
                                if (!errorBody.isNullOrEmpty()) {
                                    errorMessage = Gson().fromJson(errorBody, ErrorResponse::class.java).message
                                        ?: "Unknown error occurred"
                                }
                                println("chk_Error: $errorMessage")
                                openToastMessagePopup(errorMessage)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Transport failures show the throwable's message in a toast.
                override fun onFailure(call: Call<ModelGetCityWIseDealers>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@ActivityDealerNearBy, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests service-booking dealers near the given coordinate strings. A successful HTTP reply
     * is checked again by its body statusCode, which must be the string "200"; any other code
     * shows the body message in a popup.
     */
    private fun nearByDealers(lat: String, longi: String) {
        try {
            val server = PojoNearByDealers(
                PojoNearByDealers.Request(
                    PojoNearByDealers.Request.RequestData(
                        lat,
                        longi,
                        "SERVICE BOOKING"
                    )
                )
            )
            val service = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
            dealerList = service?.GetNearByDealers(deviceId, token, secretkey, server)

            dealerList?.enqueue(object : retrofit2.Callback<ResponseNearByDelers> {
                override fun onResponse(
                    call: Call<ResponseNearByDelers>,
                    response: Response<ResponseNearByDelers>
                ) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            response.body()?.let { dealer ->
                                if (dealer.statusCode == "200") {
                                    // After this reply only the nearby list can be visible; the
                                    // city-wise list is hidden.
                                    rvCityWiseDealer.visibility = View.GONE
                                    nearbyDealers.clear()

                                    // Keeps only dealers whose non-null locationType is accepted
                                    // by AppHelperMethod.dealerType, and drops a dealer with a
                                    // null type. For example, three returned dealers with one
                                    // rejected type leave two rows and two candidate markers.
                                    dealer.responseObject?.dealerList?.forEach { dealerItem ->
                                        dealerItem.locationType?.let {
                                            if (AppHelperMethod.dealerType(it)) {
                                                nearbyDealers.add(dealerItem)
                                            }
                                        }
                                    }

                                    if (nearbyDealers.isEmpty()) {
                                        tvNoSearch.visibility = View.VISIBLE
                                        rvNerByCity.visibility = View.GONE
                                    } else {
                                        tvNoSearch.visibility = View.GONE
                                        rvNerByCity.visibility = View.VISIBLE
                                        val sortedList = nearbyDealers.sortedBy { it.nearByDistance }
                                        rvNerByCity.adapter = AdapterDealerNearby(
                                            this@ActivityDealerNearBy,
                                            sortedList,
                                            activity
                                        )
                                        setDataForMarker(sortedList)
                                    }
                                } else {
                                    openToastMessagePopup(dealer.message)
                                }
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // 401 Unauthorized - Token expired
                            if (response.code() == 401) {
                                mPref?.let {
                                    CommonMethods.dialogtokenPopup(
                                        this@ActivityDealerNearBy,
                                        it,
                                        getString(R.string.invalid_session_expired_people_login_again)
                                    )
                                }
                            } else {
                                var errorMessage = ""
                                val errorBody = response.errorBody()?.string()
                                if (!errorBody.isNullOrEmpty()) {
                                    errorMessage = Gson().fromJson(errorBody, ErrorResponse::class.java).message
                                        ?: "Unknown error occurred"
                                }
                                println("chk_Error: $errorMessage")
                                openToastMessagePopup(errorMessage)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Failure only hides the progress dialog, leaving the previous list and markers in
                // place.
                override fun onFailure(call: Call<ResponseNearByDelers>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts asynchronous map loading, and onMapReady continues the startup once the map in the
     * R.id.ivmap fragment is ready. A missing fragment leaves the map and every request unstarted.
     */
    private fun initialize() {
        val mapFragment = supportFragmentManager.findFragmentById(R.id.ivmap) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    /**
     * Jumps the camera to the point at the given zoom without animation.
     */
    private fun animateCamera(it: LatLng, zoomLevel: Float) {
        mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(it, zoomLevel))
    }

    /**
     * Puts a marker at the stored location and centres the camera on it at zoom 7. The marker uses
     * the red marker drawable resized to 80 by 80 when that icon can be built.
     */
    private fun showCurrentLocationMarker() {
        try {
            var bitmapDesc: BitmapDescriptor? = null
            var bitmap: Bitmap? = null
            try {
                val markerDrawable = VECVImageUtils.getMarkerDrawable("red")
                bitmap = markerDrawable?.let {
                    CommonMethods.resizeBitmap(
                        this,
                        it,
                        80,
                        80
                    )
                }
                // If building the icon throws, bitmapDesc stays null and the marker is still
                // placed.
                bitmapDesc = BitmapDescriptorFactory.fromBitmap(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A missing key reads as "". A missing, blank or non-numeric stored value falls back
            // to the wide view at zoom 4.
            val lat = mPref?.getString(MyConstants.LATITUDE, "")
            val lng = mPref?.getString(MyConstants.LONGITUDE, "")
            if (!lat.isNullOrBlank() && !lng.isNullOrBlank()) {
                try {
                    val latitude = lat.toDouble()
                    val longitude = lng.toDouble()
                    val marker = MarkerOptions()
                        .position(LatLng(latitude, longitude))
                        .title("")
                        .icon(bitmapDesc)

                    // The marker is recorded in markers, and the camera moves, only when the map
                    // returns a marker.
                    mGoogleMap?.addMarker(marker)?.let {
                        markers.add(it)
                        animateCamera(marker.position, 7f)
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    mGoogleMap?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(23.5120, 80.3290),
                            4f
                        )
                    )
                }
            } else {
                mGoogleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(23.5120, 80.3290),
                        4f
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps the map, then places the location marker, starts the city request and creates the
     * cluster manager, in that order. The cluster manager can come after the request because the
     * reply is delivered only after this method returns. Compass and map toolbar are turned off
     * last.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            mGoogleMap = googleMap
            showCurrentLocationMarker()
            cityApi()
            setUpClusterer(googleMap)
            mGoogleMap?.uiSettings?.isCompassEnabled = false
            mGoogleMap?.uiSettings?.isMapToolbarEnabled = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*ClusterManager*/
    private fun setUpClusterer(googleMap: GoogleMap) {
        // Routes camera-idle and marker-click events to the cluster manager, so it re-clusters
        // after each pan or zoom and receives taps. Both click listeners return true, which
        // consumes the tap, so tapping a cluster or a single dealer neither zooms nor opens an
        // info window.
        try {
            clusterManager = ClusterManager(this, googleMap)
            clusterManager.renderer =
                CustomMarkerRenderer(this, mGoogleMap, clusterManager)

            clusterManager.setOnClusterClickListener {
                val items = it.items
                true
            }

            clusterManager.setOnClusterItemClickListener {
                true
            }
            googleMap.setOnCameraIdleListener(clusterManager)
            googleMap.setOnMarkerClickListener(clusterManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Draws each single dealer as a white card with a red pin and the dealer's title. Dealers are
     * grouped into a numbered cluster only when more than two of them overlap.
     */
    inner class CustomMarkerRenderer(
        context: Context,
        map: GoogleMap?,
        clusterManager: ClusterManager<CustomClusterItem>
    ) : DefaultClusterRenderer<CustomClusterItem>(context, map, clusterManager) {

        private var mContext: Context? = null

        init {
            this.mContext = context
        }

        /**
         * Builds the card bitmap for each item before its marker is added; a failed drawing passes
         * a null icon.
         */
        override fun onBeforeClusterItemRendered(dealer: CustomClusterItem, markerOptions: MarkerOptions) {
            val bitmap = mContext?.let {
                drawMapMarkerBitmap(
                    it,
                    R.drawable.red_marker,
                    dealer.title
                )
            }
            val desc = bitmap?.let { BitmapDescriptorFactory.fromBitmap(it) }
            markerOptions.icon(desc)
        }

        /**
         * Two nearby dealers stay as separate markers; a third makes them a cluster.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<CustomClusterItem>): Boolean {
            return cluster.size > 2
        }

        override fun getClusterText(bucket: Int): String {
            return "${bucket}"
        }

        /**
         * Returning the exact size, together with getClusterText, labels a cluster of 13 dealers
         * "13" instead of a rounded bucket.
         */
        override fun getBucket(cluster: Cluster<CustomClusterItem>): Int {
            return cluster.size
        }

        /**
         * Draws a 450 by 120 white card with the marker icon scaled to 60 by 40 at the top centre
         * and the text centred near the bottom. With these numbers the icon spans x 195 to 255 and
         * y 20 to 60, and the text baseline sits at y 100. Text size is 12 times display density,
         * so 24 pixels at density 2, and any exception returns null.
         */
        private fun drawMapMarkerBitmap(context: Context, resourceId: Int, text: String): Bitmap? {
            var bitmap: Bitmap? = null

            try {
                val resources = context.resources
                val scale = resources.displayMetrics.density
                val markerImage = BitmapFactory.decodeResource(resources, resourceId)
                val imageWidth = 60
                val imageHeight = 40
                // Copies the decoded resource into a mutable bitmap before scaling, using
                // ARGB_8888 when the source reports no config, with filtering off.
                val resizeMarkerImg = Bitmap.createScaledBitmap(
                    markerImage.copy(markerImage.config ?: Bitmap.Config.ARGB_8888, true),
                    imageWidth,
                    imageHeight,
                    false
                )


                val bookBitmap = 450
                val bookBitmap1 = 120
                bitmap = createWhiteBitmap(bookBitmap, bookBitmap1)
                val canvas = Canvas(bitmap)

                val bitmapWidth = bookBitmap
                val bitmapHeight = bookBitmap1

                val left = bitmapWidth / 2 - resizeMarkerImg.width / 2
                val top = 20

                canvas.drawBitmap(
                    resizeMarkerImg, null, Rect(
                        left,
                        top,
                        left + resizeMarkerImg.width,
                        top + resizeMarkerImg.height
                    ), null
                )

                val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                textPaint.color = Color.rgb(8, 58, 129)
                textPaint.textSize = 12 * scale
                textPaint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)

                val bounds = Rect()
                textPaint.getTextBounds(text, 0, text.length, bounds)

                // Centres the text by its measured width; a title wider than 450 pixels gives a
                // negative x and is cut off at both edges.
                val x = bitmapWidth / 2 - bounds.width() / 2
                val y = bitmapHeight - 20

                canvas.drawText(text, x.toFloat(), y.toFloat(), textPaint)

            } catch (e: Exception) {
                bitmap = null
            }
            return bitmap
        }

        /**
         * Uses the same layout as drawMapMarkerBitmap, but on a white circle of radius 50. That
         * gives a 100 by 100 image with the icon at x 20 to 80 and y 20 to 60, and black text
         * sized 10 times density with its baseline at y 80.
         */
        fun createClusterViewImage(context: Context, resourceId: Int, text: String): Bitmap? {
            var bitmap: Bitmap? = null

            try {
                val resources = context.resources
                val scale = resources.displayMetrics.density
                val markerImage = BitmapFactory.decodeResource(resources, resourceId)
                val imageWidth = 60
                val imageHeight = 40
                val resizeMarkerImg = Bitmap.createScaledBitmap(
                    markerImage.copy(markerImage.config ?: Bitmap.Config.ARGB_8888, true),
                    imageWidth,
                    imageHeight,
                    false
                )

                // Creating a circular white bitmap
                val radius = 50
                bitmap = createWhiteBitmapCircle(radius)
                val canvas = Canvas(bitmap)

                val bitmapWidth = radius * 2
                val bitmapHeight = radius * 2

                val left = bitmapWidth / 2 - resizeMarkerImg.width / 2
                val top = 20

                canvas.drawBitmap(
                    resizeMarkerImg, null, Rect(
                        left,
                        top,
                        left + resizeMarkerImg.width,
                        top + resizeMarkerImg.height
                    ), null
                )

                val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                textPaint.color = Color.BLACK
                textPaint.textSize = 10 * scale
                textPaint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)

                val bounds = Rect()
                textPaint.getTextBounds(text, 0, text.length, bounds)

                val x = bitmapWidth / 2 - bounds.width() / 2
                val y = bitmapHeight - 20

                canvas.drawText(text, x.toFloat(), y.toFloat(), textPaint)

            } catch (e: Exception) {
                bitmap = null
            }
            return bitmap
        }


        // Custom method to create a circular white bitmap
        private fun createWhiteBitmapCircle(radius: Int): Bitmap {
            // Draws a filled white circle that touches all four edges of a square whose side is
            // twice the radius. When memory runs out or another error occurs, it returns a
            // transparent 1 by 1 bitmap so the caller can still wrap it in a Canvas.
            val size = radius * 2
            return try {
                val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val paint = Paint()
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(), paint)
                bitmap
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                // Handle OutOfMemoryError
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Return a minimal bitmap as fallback
            } catch (e: Exception) {
                e.printStackTrace()
                // Handle other exceptions
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Return a minimal bitmap as fallback
            }
        }

        /**
         * Fills the full width and height with white to give the card an opaque background; its
         * error fallback matches createWhiteBitmapCircle.
         */
        private fun createWhiteBitmap(width: Int, height: Int): Bitmap {
            return try {
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val paint = Paint()
                paint.color = Color.WHITE
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
                bitmap
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                // Handle OutOfMemoryError; return a minimal bitmap as fallback
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            } catch (e: Exception) {
                e.printStackTrace()
                // Handle other exceptions
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            }
        }

    }

    /*Runtime Permission*/
    private fun hasPermissions(context: Context, permissions: Array<String>?): Boolean {
        // Returns true below API 23, where permissions are granted at install, and also for a null
        // array. It returns false as soon as one listed permission is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(
                        context, permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // For each denied permission whose rationale should be shown, a long toast names it.
        // initialize then runs regardless of the grant results.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            for (i in permissions.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this, permissions[i]
                        )
                    ) {
                        //Show Information about why you need the permission
                        Toast.makeText(
                            this,
                            getString(R.string.required_permission) + " " + permissions[i] + " " + getString(
                                R.string.not_granted
                            ),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            initialize()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /*Data for Map Marker*/
    private fun setDataForMarker(sortedList: List<ResponseNearByDelers.ResponseObject.Dealer>) {
        // Replaces all cluster items with the dealers whose coordinates parse to non-zero values.
        // It then forces a re-cluster so the map updates without waiting for a camera move.
        try {
            clusterManager.clearItems()
            sortedList.forEach { dealer ->
                val dealerLat = dealer.dealerLat
                val dealerLong = dealer.dealerLong

                if (dealerLat != null && dealerLong != null) {
                    if (dealerLat.matches("[0-9.]*".toRegex()) && dealerLong.matches("[0-9.]*".toRegex())) {
                        val latitude = try {
                            if (dealerLat.contains("\\s".toRegex())) {
                                dealerLat.replace("\\s".toRegex(), "").toDouble()
                            } else {
                                dealerLat.toDouble()
                            }
                        } catch (e1: NumberFormatException) {
                            e1.printStackTrace()
                            0.0
                        }

                        val longitude = try {
                            if (dealerLong.contains("\\s".toRegex())) {
                                dealerLong.replace("\\s".toRegex(), "").toDouble()
                            } else {
                                dealerLong.toDouble()
                            }
                        } catch (e1: NumberFormatException) {
                            e1.printStackTrace()
                            0.0
                        }

                        // Zero marks an unparsed value here, so a dealer with either coordinate
                        // exactly 0 gets no marker.
                        if (latitude != 0.0 && longitude != 0.0) {
                            // Each item takes the dealer name as its title, which
                            // CustomMarkerRenderer draws on the card, and has an empty snippet.
                            val offsetItem = CustomClusterItem(
                                LatLng(latitude, longitude),
                                dealer.dealerName ?: "",
                                ""
                            )
                            clusterManager.addItem(offsetItem)
                        }
                    }
                }
            }
            clusterManager.cluster()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies the same conversion and filtering as setDataForMarker to city-wise dealer objects;
     * its items replace whatever the nearby search placed.
     */
    private fun setDataForCityDealerMarker(sortedList: List<ModelGetCityWIseDealers.ResponseObject.Dealer>) {
        try {
            clusterManager.clearItems()
            sortedList.forEach { dealer ->
                val dealerLat = dealer.dealerLat
                val dealerLong = dealer.dealerLong

                if (dealerLat != null && dealerLong != null) {
                    if (dealerLat.matches("[0-9.]*".toRegex()) && dealerLong.matches("[0-9.]*".toRegex())) {
                        val latitude = try {
                            if (dealerLat.contains("\\s".toRegex())) {
                                dealerLat.replace("\\s".toRegex(), "").toDouble()
                            } else {
                                dealerLat.toDouble()
                            }
                        } catch (e1: NumberFormatException) {
                            e1.printStackTrace()
                            0.0
                        }

                        val longitude = try {
                            if (dealerLong.contains("\\s".toRegex())) {
                                dealerLong.replace("\\s".toRegex(), "").toDouble()
                            } else {
                                dealerLong.toDouble()
                            }
                        } catch (e1: NumberFormatException) {
                            e1.printStackTrace()
                            0.0
                        }

                        if (latitude != 0.0 && longitude != 0.0) {
                            val offsetItem = CustomClusterItem(
                                LatLng(latitude, longitude),
                                dealer.dealerName ?: "",
                                ""
                            )
                            clusterManager.addItem(offsetItem)
                        }
                    }
                }
            }
            clusterManager.cluster()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holder pairing one nearby dealer with a mutable property.
     */
    class Info(var fleet: ResponseNearByDelers.ResponseObject.Dealer)

    /**
     * Shows the message in a non-cancelable full-screen dialog built from dialogdate, with its
     * txt1 line hidden. Only the go-back control closes it, and an empty message still opens it.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val window1 = dialog.window
        window1?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
        )
        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Offers go back or try again after a search could not run for lack of stored coordinates.
     * When s equals "nearby" it retries the nearby search; any other value retries the city search
     * for cityName.
     */
    fun dialogNoDealers(s: String, cityName: String) {
        val dialog = Dialog(this)
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_no_dealers)
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )

            dialog.findViewById<View>(R.id.txt_go_back)?.setOnClickListener {
                dialog.dismiss()
            }
            // Try again re-reads the stored coordinates instead of reusing earlier values. If they
            // are still blank, a new dialog of the same mode opens, with the city name cleared in
            // nearby mode.
            dialog.findViewById<View>(R.id.tvTryAgain)?.setOnClickListener {
                dialog.dismiss()
                try {
                    val latitude = mPref?.getString(MyConstants.LATITUDE, "")
                    val longitude = mPref?.getString(MyConstants.LONGITUDE, "")

                    // Blank values count as missing here, and the progress dialog is shown before
                    // either request starts.
                    if (!latitude.isNullOrBlank() && !longitude.isNullOrBlank()) {
                        ProgressDialogUtils.getInstance().showProgress(this, false)
                        if (s == "nearby") {
                            nearByDealers(latitude, longitude)
                        } else {
                            getDealersCityWise(cityName, latitude, longitude)
                        }
                    } else {
                        tvNoSearch?.visibility = View.VISIBLE
                        dialogNoDealers(s, if (s == "nearby") "" else cityName)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
