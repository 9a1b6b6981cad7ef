/*
 * Shows a map screen for finding dealers and service centres, first near the stored location and
 * then by a city the user picks. Startup runs in a chain: onCreate calls iniT, which checks
 * permissions and asks for the map. The map callback places the location marker, starts the city
 * request and sets up clustering. The city response triggers the nearby lookup. Picking a city in
 * the AdapterCity popup comes back through onClick and replaces the list and map pins with that
 * city's dealers. Both result paths fill a RecyclerView and feed the shared ClusterManager, and
 * each clears the earlier pins first.
 */
package `in`.here.volvo.android.bookservice

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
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
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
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
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterCity
import `in`.here.volvo.android.adapter.AdapterDealerByCity
import `in`.here.volvo.android.adapter.AdapterDealerMain
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ErrorResponse
import `in`.here.volvo.android.model.ModelGetCities
import `in`.here.volvo.android.model.ModelGetCityWIseDealers
import `in`.here.volvo.android.model.ModelHearByDealers
import `in`.here.volvo.android.modelServer.PojoGetCityServer
import `in`.here.volvo.android.modelServer.PojoGetDealerCityWise
import `in`.here.volvo.android.modelServer.PojoGetNerarByDealers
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

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the AdapterCity click listener and as the map-ready callback. It inherits the
 * bottom-navigation helpers and locale handling from VECVBaseLocaleActivity.
 */
class ActivityDealerByCity : VECVBaseLocaleActivity(),AdapterCity.Listener, OnMapReadyCallback {
    /**
     * A new adapter is built each time cityPopup opens, so it always wraps the latest city list.
     */
    lateinit var adapcity: AdapterCity
    /**
     * Stays null until the city request returns a non-empty list. Until then cityPopup falls back
     * to an empty list.
     */
    var citylist:ArrayList<String>? = null
    var activity: Activity? = null
    /**
     * The three Call fields keep the last request of each kind. Each one is overwritten on the
     * next request of that kind.
     */
    var citylistpojo: Call<ModelGetCities>? = null
    var dealerreq: Call<ModelGetCityWIseDealers>? = null
    var dealerList: Call<ModelHearByDealers>? = null
    /**
     * Set in iniT. The Retrofit callbacks and the retry dialog read the stored latitude and
     * longitude through it.
     */
    var mPref: SharedPreferenceUtils? = null
    var enroll = false
    private var mGoogleMap: GoogleMap? = null
    private lateinit var clusterManager: ClusterManager<CustomClusterItem>
    /**
     * Once cities arrive, this and citylist point at the same list object. AdapterCity gets the
     * list both as citylist and as searchResults.
     */
    var searchCityList = ArrayList<String>()
    /**
     * Read from preferences in iniT and sent with every dealer and city request.
     */
    var token = ""
    /**
     * Passed as the third argument of each ApiInterface call, after deviceId and token.
     */
    var secretkey = "YOUR_SECRET_KEY"
    var count = ""
    /**
     * Comes from the launching intent and is handed on unchanged to BellIconInitActivity.
     */
    var countvalue = 0
    /**
     * Holds the current-location marker added by showCurrentLocationMarker.
     */
    private val markers: MutableList<Marker?> = ArrayList()
    /**
     * onRequestPermissionsResult matches this code to tell its own request from others.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 1
    /**
     * Both permissions must be granted for iniT to open the map at once. Otherwise the system
     * prompt comes first.
     */
    private val RUNTIME_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Stored encrypted in preferences and decrypted in iniT before use.
     */
    var deviceId = ""
    /**
     * Rebuilt from scratch on each city-wise response. It then feeds both AdapterDealerByCity and
     * the cluster pins.
     */
    var listCityDealer: ArrayList<ModelGetCityWIseDealers.ResponseObject.Dealer> = ArrayList()
    /**
     * Rebuilt on each nearby response, keeping only service centres that
     * AppHelperMethod.dealerType accepts.
     */
    var listNearby: ArrayList<ModelHearByDealers.ResponseObject.ServiceCenter> = ArrayList()


    /**
     * Order matters here: iniT starts the permission and map flow, and viewInitialization wires
     * the header and city controls. Both run before the bottom bar and map-type panel are set up.
     * Any exception during setup is caught and printed, leaving the screen partly wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dealer_bi_city)
        try {
            // Read once from preferences with false as the default.
            enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
            // If the extra is missing, countvalue keeps its default of 0.
            if (intent != null && intent.hasExtra("countvalue")) {
                countvalue = intent.getIntExtra("countvalue", 0)
            }
            iniT()
            viewInitialization()

            val bottomView = findViewById<View>(R.id.bottomView)
            // The bottom bar is configured by the inherited helper with this activity and its
            // launching intent. The override below then sets its icons and colours.
            setupBottomNavigationControls(bottomView, this, intent)
            setBottomView()
            // The floating button toggles the map-type panel between visible and gone.
            findViewById<FloatingActionButton>(R.id.fab_map_layer).setOnClickListener {
                try {
                    if (findViewById<LinearLayout?>(R.id.ll_map_type) != null) {
                        if (findViewById<LinearLayout>(R.id.ll_map_type)
                                .getVisibility() == View.VISIBLE
                        ) {
                            findViewById<LinearLayout>(R.id.ll_map_type)
                                .setVisibility(View.GONE)
                        } else {
                            findViewById<LinearLayout>(R.id.ll_map_type)
                                .setVisibility(View.VISIBLE)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The first option starts highlighted to match the map's initial type.
            // resetChooseMapText later clears it when another option is chosen.
            findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(
                resources.getColor(
                    R.color.colorPrimaryDark
                )
            )
            // Each option passes a map type number, its own label to highlight, and whether
            // traffic is shown. The traffic option uses the same type number as the first option
            // and differs only in turning traffic on.
            findViewById<AppCompatTextView>(R.id.tvNormalMap).setOnClickListener {
                try {
                    setMapTypeAndDetails(
                        1,
                        findViewById<AppCompatTextView>(R.id.tvNormalMap),
                        false
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Uses type 4 with traffic turned on.
            findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setOnClickListener {
                try {
                    setMapTypeAndDetails(
                        4,
                        findViewById<AppCompatTextView>(R.id.tvSatelliteMap),
                        true
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Uses type 3 with traffic off.
            findViewById<AppCompatTextView>(R.id.tvTerrainMap).setOnClickListener {
                try {
                    setMapTypeAndDetails(
                        3,
                        findViewById<AppCompatTextView>(R.id.tvTerrainMap),
                        false
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            findViewById<AppCompatTextView>(R.id.tvTrafficMap).setOnClickListener {
                try {
                    setMapTypeAndDetails(
                        1,
                        findViewById<AppCompatTextView>(R.id.tvTrafficMap),
                        true
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Does nothing until onMapReady has stored the map. Before that, a tap leaves the panel open
     * and the colours unchanged. Any exception is swallowed silently.
     */
    private fun setMapTypeAndDetails(
        mapType: Int,
        tvType: AppCompatTextView,
        trafficStatus: Boolean
    ) {
        try {
            if (mGoogleMap != null) {
                // The number is assigned straight to GoogleMap.mapType, so it must be one of the
                // values that property accepts.
                mGoogleMap!!.mapType = mapType
                mGoogleMap?.setTrafficEnabled(trafficStatus)
                // All four labels are reset to black first, so only the chosen label ends up in
                // the primary dark colour.
                resetChooseMapText()
                tvType.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                // The panel closes after a choice, the same as tapping the floating button again.
                findViewById<LinearLayout>(R.id.ll_map_type).setVisibility(View.GONE)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Paints all four map-type labels black. Failures are printed, not rethrown.
     */
    private fun resetChooseMapText() {
        try {
            findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.black))
            findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(
                resources.getColor(
                    R.color.black
                )
            )
            findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(resources.getColor(R.color.black))
            findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(resources.getColor(R.color.black))
        } catch (ex: Exception) {
            println("Exception" + "An error occurred: ${ex.message}")
        }
    }

    /**
     * Shows the bottom bar variant with Home. Home is drawn red in the primary colour, and the
     * uptime, tracking and monitoring items are tinted in grey and dark blue.
     */
    override fun setBottomView() {
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).setVisibility(View.VISIBLE)
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.ivUptimeManagement).setImageResource(R.drawable.uptime_icon)
        findViewById<ImageView>(R.id.ivUptimeManagement)
            .setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvUptimeManagement).setTextColor(
            resources.getColor(
                R.color.darkblue
            )
        )
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homered)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.colorPrimary))
        findViewById<AppCompatTextView>(R.id.tvFleetTracking).setTextColor(
            resources.getColor(
                R.color.darkblue
            )
        )
        findViewById<ImageView>(R.id.ivFleetTracking).setImageResource(R.drawable.trackgrey)
        findViewById<ImageView>(R.id.ivFleetMonitoring).setImageResource(R.drawable.ic_fleet_monitor)
        findViewById<ImageView>(R.id.ivFleetTracking)
            .setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvFleetMonitoring).setTextColor(
            resources.getColor(
                R.color.darkblue
            )
        )
    }

    /**
     * Fills the header, then loads the session values, shows the progress dialog and starts the
     * map. Only the map path hides that dialog again, through the city, nearby and city-wise
     * callbacks.
     */
    private fun iniT() {
        try {
            findViewById<AppCompatTextView>(R.id.tvHeader).text = getString((R.string.tvFindDealer))
            // The badge is refreshed from MyConstants.notiCount only when it already shows some
            // text. An empty badge stays empty.
            val value = findViewById<TextView>(R.id.txt_noti_count).text
            if (!(value == null || value.isEmpty())) {
                count = MyConstants.notiCount
                findViewById<TextView>(R.id.txt_noti_count).text = count.toString()
            }
            // The back button shows a cross icon. viewInitialization wires it to onBackPressed.
            findViewById<ImageView>(R.id.ivBack).setImageResource(R.drawable.cross)
            activity = this
            mPref = SharedPreferenceUtils(this)

            token = mPref?.getString("token", "").toString()
            // A missing device id reaches decrypt as the text of an empty read, or as "null" if
            // mPref were null, through toString.
            deviceId = OurServicesActivity.CryptoAES.decrypt(mPref?.getString("deviceid", "").toString())

            // The progress dialog is not cancellable, so it stays up until a callback hides it.
            ProgressDialogUtils.getInstance()
                .showProgress(this, false)

            // With every permission granted the map loads at once. Otherwise the system prompt is
            // shown, and onRequestPermissionsResult calls initialize whether or not permission was
            // given.
            if (hasPermissions(this, RUNTIME_PERMISSIONS)) {
                initialize()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    RUNTIME_PERMISSIONS,
                    REQUEST_CODE_ASK_PERMISSIONS
                );

            }


        } catch (ex: NullPointerException) {
            println("NullPointerException occurred: ${ex.message}")
        } catch (ex: IndexOutOfBoundsException) {
            println("IndexOutOfBoundsException occurred: ${ex.message}")
        } catch (ex: Exception) {
            println("Exception occurred: ${ex.message}")
        }
    }


    /**
     * Wires the city picker row, the back button and the notification bell.
     */
    private fun viewInitialization() {
        findViewById<RelativeLayout>(R.id.rlcity).setOnClickListener {
            cityPopup()
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        // The bell screen gets the same countvalue this screen received.
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            val intent = Intent(this, BellIconInitActivity::class.java)
            intent.putExtra("countvalue", countvalue)
            startActivity(intent)
        }

    }

    /**
     * Requests the full city list with the filter "ALL". On any response that does not throw, it
     * then starts the nearby-dealer lookup from the stored coordinates, whether or not the city
     * request succeeded. On a network failure it only hides the progress dialog.
     */
    private fun cityApi() {
        try {
            val requestData = PojoGetCityServer.Request.RequestData("", "ALL")
            val request = PojoGetCityServer.Request(requestData)
            val pojoGetCityServer = PojoGetCityServer(request)
            // The call is built only if both the secure client and the interface proxy exist.
            // Otherwise the safe calls leave citylistpojo null and nothing is sent.
            citylistpojo =
                ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
                    ?.GetCity(
                        deviceId,
                        token,
                        secretkey,
                        pojoGetCityServer
                    )
            citylistpojo?.enqueue(object : Callback<ModelGetCities> {

                override fun onResponse(
                    call: Call<ModelGetCities>, response: Response<ModelGetCities>
                ) {
                    try {
                        // An HTTP success does not mean the request succeeded. The body's own
                        // statusCode must also be the text "200".
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            val data = response.body()?.responseObject?.cities

                            if (response.body()?.statusCode == "200") {
                                // A null or empty list leaves the earlier citylist in place, so
                                // the popup keeps its previous contents.
                                if (data != null && data.isNotEmpty()) {
                                    citylist = data
                                    searchCityList = data
                                }
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                                if (response.body() != null) {
                                    // On a non-"200" status, the body's message is shown in the
                                    // dialog popup, but only when it is non-null.
                                    response.body()
                                        ?.let { it.message?.let { it1 -> openToastMessagePopup(it1) } }
                                }
                            }
                        } else if (response.code() == 401) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (mPref != null) {
                                CommonMethods.dialogtokenPopup(
                                    this@ActivityDealerByCity,
                                    mPref!!,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            val errorBody = response.errorBody()?.string()
                            // An empty error body gives an empty message, and the isNotBlank check
                            // below then shows nothing.
                            val message = if (errorBody.isNullOrEmpty()) {
                                ""
                            } else {
                                // A body that is not JSON gives the generic message, and the
                                // nearby lookup below still runs.
                                val errorResponse = try {
                                    Gson().fromJson(errorBody, ErrorResponse::class.java)
                                } catch (e: Exception) {
                                    null
                                }
                                errorResponse?.message ?: "Unknown error occurred"
                            }

                            if (message.isNotBlank()) {
                                openToastMessagePopup(message)
                            }
                        }

                        // Reached after the success, 401 and error branches alike. So a failed
                        // city request still tries the nearby lookup, or shows the no-dealer
                        // dialog.
                        var chassyno = ""
                        val lat = mPref?.getString(MyConstants.LATITUDE, "")
                        val longi = mPref?.getString(MyConstants.LONGITUDE, "")
                        if (!lat.isNullOrEmpty() && !longi.isNullOrEmpty()) {
                            ProgressDialogUtils.getInstance()
                                .showProgress(this@ActivityDealerByCity, false)
                            // A missing extra is sent as an empty string. This differs from the
                            // retry path in dialogNoDealers, which needs a non-empty value.
                            chassyno = intent.getStringExtra("chassyno") ?: ""
                            nearByDealers(chassyno, lat, longi)
                        } else {
                            // With no stored location, the nearby list is hidden and the
                            // no-results text is shown. The user can then retry from the dialog in
                            // "nearby" mode.
                            findViewById<RecyclerView>(R.id.rvNerByCity).setVisibility(View.GONE)
                            findViewById<AppCompatTextView>(R.id.tvNoSearch).setVisibility(View.VISIBLE)
                            dialogNoDealers("nearby", "")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A network failure only hides the progress dialog. Neither the nearby lookup nor
                // any message follows.
                override fun onFailure(
                    call: Call<ModelGetCities>, t: Throwable
                ) {
                    ProgressDialogUtils.getInstance()
                        .hideProgress()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a title-less dialog listing cities, with a search box that filters the adapter as the
     * user types. AdapterCity gets the header's tvcity view and this activity as listener, so a
     * pick ends in onClick below.
     */
    private fun cityPopup() {
        try {
            val cityDialog = Dialog(this)
            cityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            cityDialog.setContentView(R.layout.cardcity)
            cityDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val rvcountry = cityDialog.findViewById<RecyclerView>(R.id.rvCountry)
            val edSearchCountry = cityDialog.findViewById<AppCompatEditText>(R.id.edSearchCountry)

            adapcity = AdapterCity(
                context = this,
                citylist = citylist ?: arrayListOf(),
                dialog = cityDialog,
                searchResults = searchCityList,
                tvcity = findViewById<AppCompatTextView>(R.id.tvcity),
                listner = this
            )
            rvcountry.adapter = adapcity
            edSearchCountry.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                // The filter reads the adapter back from the RecyclerView, so a missing or
                // different adapter simply skips filtering.
                override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
                    (rvcountry.adapter as? AdapterCity)?.filter?.filter(cs.toString())
                }

                override fun afterTextChanged(s: Editable) {

                }
            })
            cityDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    /**
     * Removes every cluster item and redraws. The isInitialized check keeps a call made before
     * onMapReady from throwing on the lateinit field.
     */
    private fun clearCluster() {
        try {
            if (::clusterManager.isInitialized) {
                clusterManager.clearItems()
                // cluster() must follow clearItems, or the removed pins stay on screen until the
                // next re-cluster.
                clusterManager.cluster()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Runs when a city is picked in the popup. It clears the current pins, then loads that city's
     * dealers, but only if a location is stored. Otherwise it hides the nearby list and offers the
     * retry dialog in "citywise" mode for the chosen city.
     */
    override fun onClick(cityName: String) {
        try {
            clearCluster()
            val lat = mPref?.getString(MyConstants.LATITUDE, "")
            val longi = mPref?.getString(MyConstants.LONGITUDE, "")
            if (!lat.isNullOrEmpty() && !longi.isNullOrEmpty()) {
                ProgressDialogUtils.getInstance()
                    .showProgress(this@ActivityDealerByCity, false)
                getDealersCityWIse(cityName, lat, longi)
            } else {
                findViewById<RecyclerView>(R.id.rvNerByCity).setVisibility(View.GONE)
                findViewById<AppCompatTextView>(R.id.tvNoSearch).setVisibility(View.VISIBLE)
                dialogNoDealers("citywise", cityName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the trimmed city name with the fixed type "SERVICE BOOKING". The response replaces
     * listCityDealer, shows it in rvCityWiseDealer and pins it on the map.
     */
    private fun getDealersCityWIse(cityName: String, lat: String, longi: String) {
        try {
            val requestData =
                PojoGetDealerCityWise.Request.RequestData(cityName.trim(), "SERVICE BOOKING", "", 0.0, 0.0)
            val request = PojoGetDealerCityWise.Request(requestData)
            val getDealerCityWise = PojoGetDealerCityWise(request)
            dealerreq =
                ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
                    ?.GetDealerByCity(
                        deviceId,
                        token,
                        secretkey,
                        getDealerCityWise
                    )
            dealerreq?.enqueue(object : Callback<ModelGetCityWIseDealers> {

                override fun onResponse(
                    call: Call<ModelGetCityWIseDealers>, response: Response<ModelGetCityWIseDealers>
                ) {
                    try {
                        // The progress dialog is hidden for every response, and the body's status
                        // code and HTTP code are not checked. A body without a dealer list simply
                        // leads to the empty state.
                        ProgressDialogUtils.getInstance().hideProgress()
                        listCityDealer = arrayListOf()
                        // The nearby list is hidden first, so the city-wise list replaces it on
                        // screen in both outcomes.
                        findViewById<RecyclerView>(R.id.rvNerByCity).setVisibility(View.GONE)
                        response.body()?.let {
                            it.responseObject?.let { it1 ->
                                it1.dealerList?.let { it2 ->
                                    it2.forEach { list ->
                                        listCityDealer.add(list)
                                    }
                                }
                            }
                        }
                        // With no dealers, the rll container and the city list are hidden and the
                        // no-results text is shown. The earlier pins were already cleared by
                        // onClick.
                        if (listCityDealer.isEmpty()) {
                            findViewById<RelativeLayout>(R.id.rll).setVisibility(View.GONE)
                            findViewById<AppCompatTextView>(R.id.tvNoSearch).setVisibility(View.VISIBLE)
                            findViewById<RecyclerView>(R.id.rvCityWiseDealer).setVisibility(View.GONE)
                        } else {
                            findViewById<RecyclerView>(R.id.rvCityWiseDealer).setVisibility(View.VISIBLE)
                            findViewById<AppCompatTextView>(R.id.tvNoSearch).setVisibility(View.GONE)
                            findViewById<RecyclerView>(R.id.rvCityWiseDealer).adapter =
                                AdapterDealerByCity(this@ActivityDealerByCity, listCityDealer, activity)
                            // The pins come from the same list the adapter shows. Entries with
                            // missing or malformed coordinates are dropped from the map only.
                            setDataForSpecificTypeDealerByCity(listCityDealer)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(
                    call: Call<ModelGetCityWIseDealers>, t: Throwable
                ) {
                    ProgressDialogUtils.getInstance()
                        .hideProgress()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun nearByDealers(chassyno: String, lat: String, longi: String) {
        try {
            val requestData = PojoGetNerarByDealers.Request.RequestData(chassyno, lat.toDouble(), longi.toDouble())
            val request = PojoGetNerarByDealers.Request(requestData)
            val getNerarByDealers = PojoGetNerarByDealers(request)
            dealerList =
                ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
                    ?.GetLastVistedDealers(
                        deviceId,
                        token,
                        secretkey,
                        getNerarByDealers
                    )
            dealerList?.enqueue(object : Callback<ModelHearByDealers> {
                override fun onResponse(
                    call: Call<ModelHearByDealers>, response: Response<ModelHearByDealers>
                ) {
                    try {
                        ProgressDialogUtils.getInstance()
                            .hideProgress()
                        // This checks the body's statusCode first. If the HTTP call failed and
                        // there is no body, the code falls through to the 401 check below.
                        if (response.body()?.statusCode == "200") {
                            listNearby = arrayListOf()
                            response.body()?.let {
                                it.responseObject?.let { res ->
                                    res.serviceCenters?.forEach { serviceCenter ->
                                        val locationType = serviceCenter.locationType
                                        // Entries without a locationType are dropped before the
                                        // helper is asked. So a centre the helper would accept is
                                        // still skipped when its type is null or empty.
                                        if (!locationType.isNullOrEmpty() && AppHelperMethod.dealerType(locationType)) {
                                            listNearby.add(serviceCenter)
                                        }
                                    }
                                }
                            }
                            if (listNearby.isEmpty()) {
                                findViewById<RelativeLayout>(R.id.rll).setVisibility(View.GONE)
                                findViewById<AppCompatTextView>(R.id.tvNoSearch).setVisibility(View.VISIBLE)
                                findViewById<RecyclerView>(R.id.rvNerByCity).setVisibility(View.GONE)
                            } else {
                                // The rll container is shown here but not in the city-wise success
                                // branch, so it stays as the last nearby result left it.
                                findViewById<RelativeLayout>(R.id.rll).setVisibility(View.VISIBLE)
                                findViewById<AppCompatTextView>(R.id.tvNoSearch).setVisibility(View.GONE)
                                findViewById<RecyclerView>(R.id.rvNerByCity).setVisibility(View.VISIBLE)
                                findViewById<RecyclerView>(R.id.rvNerByCity).adapter =
                                    AdapterDealerMain(this@ActivityDealerByCity, listNearby, activity)
                                setDataForSpecificTypeNearBy(listNearby)
                            }
                        } else if (response.code() == 401) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (mPref != null) {
                                CommonMethods.dialogtokenPopup(
                                    this@ActivityDealerByCity,
                                    mPref!!,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            }
                        } else {
                            // Only a non-empty error body produces a popup. The message is printed
                            // to standard output in every case, even when empty.
                            var message = ""
                            val errorBody = response.errorBody()?.string()
                            if (!errorBody.isNullOrEmpty()) {
                                val errorResponse =
                                    Gson().fromJson(errorBody, ErrorResponse::class.java)
                                message = errorResponse.message ?: "Unknown error occurred"

                                if (message.isNotBlank()) {
                                    openToastMessagePopup(message)
                                }
                            }
                            println("chk_Error: $message")
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(
                    call: Call<ModelHearByDealers>, t: Throwable
                ) {
                    ProgressDialogUtils.getInstance()
                        .hideProgress()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The map fragment is found by id and cast. getMapAsync then leads to onMapReady, which drives
     * the rest of startup.
     */
    private fun initialize() {
        try {
            val mapFragment = supportFragmentManager.findFragmentById(R.id.ivmap) as SupportMapFragment
            mapFragment.getMapAsync(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Jumps straight to the target with moveCamera, without animating the move.
     */
    private fun animateCamera(latLng: LatLng, zoomLevel: Float) {
        mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
    }

    /**
     * Puts an 80 by 80 red marker at the stored coordinates and moves the camera there at zoom 7.
     * If either stored value is blank, no marker is added and the camera goes to a fixed point at
     * zoom 4. A coordinate that is not a number throws and is printed.
     */
    private fun showCurrentLocationMarker() {
        try {
            val resize = CommonMethods.resizeBitmap(
                this,
                VECVImageUtils.getMarkerDrawable("red"),
                80, 80
            )
            val markerIcon = BitmapDescriptorFactory.fromBitmap(resize)
            val lati = mPref?.getString(MyConstants.LATITUDE, "0")
            val longi = mPref?.getString(MyConstants.LONGITUDE, "0")

            if (!lati.isNullOrBlank() && !longi.isNullOrBlank()) {
                val markerOptions = MarkerOptions()
                    .position(LatLng(lati.toDouble(), longi.toDouble()))
                    .title("")
                    .icon(markerIcon)

                // Only a marker the map actually returned is kept in the markers list.
                val marker = mGoogleMap?.addMarker(markerOptions)
                if (marker != null) {
                    markers.add(marker)
                }
                animateCamera(markerOptions.position, 7f)
            } else {
                mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(23.512, 80.329), 4f))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The map is stored before showCurrentLocationMarker and cityApi run, because both read it.
     * The cluster manager is created afterwards. Its lateinit field is assigned only when
     * setUpClusterer runs, and clearCluster checks it before use.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            mGoogleMap = googleMap
            showCurrentLocationMarker()
            cityApi()
            mGoogleMap?.uiSettings?.isCompassEnabled = false
            mGoogleMap?.uiSettings?.isMapToolbarEnabled = false
            setUpClusterer(googleMap)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds the cluster manager with the custom renderer. It routes camera-idle and marker-click
     * events through the manager so pins re-cluster after each pan or zoom. Both click listeners
     * return true, which consumes the tap, so tapping a cluster or a pin does nothing further.
     */
    private fun setUpClusterer(googleMap: GoogleMap) {
        try {
            clusterManager = ClusterManager(this, googleMap)
            clusterManager.setRenderer(
                CustomMarkerRenderer(
                    this,
                    mGoogleMap, clusterManager
                )
            )
            clusterManager.setOnClusterClickListener(ClusterManager.OnClusterClickListener { cluster ->
                val list = cluster.items
                true
            })
            clusterManager.setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener { customClusterItem ->
                true
            })
            // Without this, clusters would be computed once and not regrouped as the zoom level
            // changes.
            googleMap.setOnCameraIdleListener(clusterManager)
            googleMap.setOnMarkerClickListener(clusterManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Draws each dealer pin as a wide bitmap with the dealer's name under the icon. It groups only
     * when more than two items fall together, and labels a cluster with its exact item count.
     */
    inner class CustomMarkerRenderer(
        context: Context,
        map: GoogleMap?,
        clusterManager: ClusterManager<CustomClusterItem>?
    ) : DefaultClusterRenderer<CustomClusterItem>(context, map, clusterManager) {
        private var mContext: Context? = context

        /**
         * Each pin's icon is built from red_marker with the item's title. If drawing fails, the
         * null bitmap passes null to icon.
         */
        override fun onBeforeClusterItemRendered(
            dealer: CustomClusterItem,
            markerOptions: MarkerOptions
        ) {
            val bitmap = mContext?.let {
                drawMapMarkerBitmap(
                    it,
                    R.drawable.red_marker,
                    dealer.title
                )
            }
            markerOptions.icon(
                bitmap?.let { BitmapDescriptorFactory.fromBitmap(it) }
            )
        }

        override fun onBeforeClusterRendered(
            cluster: Cluster<CustomClusterItem>,
            markerOptions: MarkerOptions,
        ) {
            super.onBeforeClusterRendered(cluster, markerOptions)
        }

        /**
         * Groups of one or two stay as separate labelled pins. Three or more are drawn as one
         * cluster.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<CustomClusterItem>): Boolean {
            return cluster.size > 2
        }

        /**
         * The bucket is the exact cluster size, so the label shows the real count. For example, 13
         * items show "13".
         */
        override fun getClusterText(bucket: Int): String {
            return bucket.toString()
        }

        override fun getBucket(cluster: Cluster<CustomClusterItem>): Int {
            return cluster.size
        }

        /**
         * Builds a 450 by 120 transparent canvas with the icon scaled to 60 by 40 and centred on x
         * = 225. That puts it at left 195, top 20, right 255 and bottom 60. The name is centred
         * below it on baseline y = 100. Any failure returns null and the pin gets no custom icon.
         */
        private fun drawMapMarkerBitmap(context: Context, resourcelocal: Int, mText: String): Bitmap? {
            return try {
                val resource: Resources = context.getResources()
                val scale = resource.displayMetrics.density
                var bitmap = BitmapFactory.decodeResource(resource, resourcelocal)
                // The decoded resource is copied as mutable, then scaled without filtering to a
                // fixed 60 by 40 pixels, whatever the screen density.
                bitmap = Bitmap.createScaledBitmap(
                    bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true),
                    60, 40, false
                )
                val x = createWhiteBItmap(450, 120)
                val canvas = x?.let { Canvas(it) }
                canvas?.drawBitmap(
                    bitmap, null, Rect(
                        225 - bitmap.width / 2,
                        20,
                        225 - bitmap.width / 2 + bitmap.width,
                        bitmap.height + 20
                    ), null
                )
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = Color.rgb(0, 0, 0)
                // Text size grows with density while the canvas size does not. At density 3 the
                // text is 36 pixels, so a long name can run past the 450 pixel width and be
                // clipped.
                paint.textSize = 12 * scale
                paint.setShadowLayer(1f, 0f, 1f, Color.BLACK)
                val textBounds = Rect()
                paint.getTextBounds(mText, 0, mText.length, textBounds)
                // Horizontal centring subtracts half the measured text width from 225. For
                // example, a 100 pixel wide name starts at x = 175.
                canvas?.drawText(mText, (225 - textBounds.width() / 2).toFloat(), (120 - 20).toFloat(), paint)
                x
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Lays out a 100 by 100 white circle with the icon at left 20, top 20, right 80 and bottom
         * 60. The text is centred on x = 50 on baseline y = 80. Any failure returns null.
         */
        fun createClusterViewImage(context: Context, resourceId: Int, text: String): Bitmap? {

            return try {
                val resource: Resources = context.getResources()
                val scale = resource.displayMetrics.density
                var bitmap = BitmapFactory.decodeResource(resource, resourceId)
                bitmap = Bitmap.createScaledBitmap(
                    bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true),
                    60, 40, false
                )
                val x = createWhiteBItmapCircle(50)
                val canvas = x?.let { Canvas(it) }

                canvas?.drawBitmap(
                    bitmap, null, Rect(
                        50 - bitmap.width / 2,
                        20,
                        50 - bitmap.width / 2 + bitmap.width,
                        bitmap.height + 20
                    ), null
                )
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = Color.BLACK
                paint.textSize = 10 * scale
                paint.setShadowLayer(1f, 0f, 1f, Color.BLACK)
                val textBounds = Rect()
                paint.getTextBounds(text, 0, text.length, textBounds)
                canvas?.drawText(text, (50 - textBounds.width() / 2).toFloat(), (100 - 20).toFloat(), paint)
                return x
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Returns a 2r by 2r bitmap with a white filled circle of radius r at its centre, so r =
         * 50 gives 100 by 100. A negative radius throws inside the try and returns null.
         */
        fun createWhiteBItmapCircle(r: Int): Bitmap? {
            return try {
                if (r < 0) throw IllegalArgumentException("Radius cannot be negative")
                val w = r * 2
                val h = r * 2
                val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val paint = Paint().apply {
                    color = Color.WHITE
                    style = Paint.Style.FILL
                }
                canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
                bitmap
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Returns a w by h ARGB bitmap whose fill is fully transparent. A negative size is turned
         * into null by the catch.
         */
        fun createWhiteBItmap(w: Int, h: Int): Bitmap? {
            return try {
                if (w < 0 || h < 0) throw IllegalArgumentException("Width and height cannot be negative")
                val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val paint = Paint().apply {
                    color = Color.TRANSPARENT
                }
                canvas.drawRect(0f, 0f, w.toFloat(), h.toFloat(), paint)
                bitmap
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }


        /**
         * Below API level 23, or with a null array, it reports true without checking. Otherwise it
         * fails as soon as any one permission is not granted.
         */
        private fun hasPermissions(context: Context, permissions: Array<String>?): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
                for (permission in permissions) {
                    if (ActivityCompat.checkSelfPermission(
                            context,
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return false
                    }
                }
            }
            return true
        }


        /**
         * For its own request code, it shows a toast for each denied permission for which the
         * system says a rationale should be shown. It then opens the map regardless. Other request
         * codes go to the superclass.
         */
        override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray
        ) {
            if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
                for (index in permissions.indices) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                permissions[index]
                            )
                        ) {

                            Toast.makeText(
                                this, getString(
                                    R.string.required_permission
                                ) + " " + permissions[index] + " " + getString(
                                    R.string.not_granted
                                ),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                // The map loads even when permissions were denied, so the screen still works from
                // stored coordinates.
                initialize()
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }

        }


        /**
         * Turns city-wise dealers into cluster items after clearing the old ones. It skips any
         * dealer whose coordinates are blank or contain anything but digits and dots. For example,
         * "12.97" passes and "-12.97" is skipped.
         */
        private fun setDataForSpecificTypeDealerByCity(fleetList: List<ModelGetCityWIseDealers.ResponseObject.Dealer>) {
            try {
                clearCluster()
                for (vehicle in fleetList) {
                    val latStr = vehicle.dealerLat
                    val longStr = vehicle.dealerLong

                    if (latStr.isNullOrBlank() || longStr.isNullOrBlank()) {
                        continue
                    }

                    if (!(latStr.matches("[0-9.]*".toRegex()) && longStr.matches("[0-9.]*".toRegex()))) {
                        continue
                    }

                    val lat = if (latStr.contains("\\s".toRegex())) latStr.replace("\\s".toRegex(), "").toDouble() else latStr.toDouble()
                    val long = if (longStr.contains("\\s".toRegex())) longStr.replace("\\s".toRegex(), "").toDouble() else longStr.toDouble()

                    val latTrim = lat.toString().trim()
                    val longTrim = long.toString().trim()

                    if (latTrim.isEmpty() || longTrim.isEmpty()) {
                        continue
                    }

                    val position = LatLng(latTrim.toDouble(), longTrim.toDouble())

                    // The dealer name becomes the item title, and the renderer draws that title
                    // under the pin.
                    val clusterItem = CustomClusterItem(position, vehicle.dealerName, "")
                    // clusterManager must already be initialised. If a response arrives first, the
                    // access throws and the catch drops the whole batch.
                    clusterManager.addItem(clusterItem)

                }
                // One cluster() call after all items are added redraws the map once instead of
                // once per item.
                clusterManager.cluster()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Same steps as the city-wise version, but for nearby service centres, using their own
         * coordinate fields and nameOfServiceCenter as the pin label.
         */
        private fun setDataForSpecificTypeNearBy(fleetList: List<ModelHearByDealers.ResponseObject.ServiceCenter>) {
            try {
                clearCluster()
                for (vehicle in fleetList) {
                    val latStr = vehicle.serviceCenterlat
                    val longStr = vehicle.serviceCenterLong

                    if (latStr.isNullOrBlank() || longStr.isNullOrBlank()) {
                        continue
                    }

                    if (!(latStr.matches("[0-9.]*".toRegex()) && longStr.matches("[0-9.]*".toRegex()))) {
                        continue
                    }

                    val lat = if (latStr.contains("\\s".toRegex())) latStr.replace("\\s".toRegex(), "").toDouble() else latStr.toDouble()
                    val long = if (longStr.contains("\\s".toRegex())) longStr.replace("\\s".toRegex(), "").toDouble() else longStr.toDouble()

                    val latTrim = lat.toString().trim()
                    val longTrim = long.toString().trim()

                    if (latTrim.isEmpty() || longTrim.isEmpty()) {
                        continue
                    }

                    val position = LatLng(latTrim.toDouble(), longTrim.toDouble())

                    val clusterItem = CustomClusterItem(position, vehicle.nameOfServiceCenter, "")
                    clusterManager.addItem(clusterItem)

                }
                clusterManager.cluster()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Shows a message in a full-screen, title-less dialog that cannot be cancelled. Only the
         * txt_go_back view dismisses it. The second text view in the layout is hidden.
         */
        fun openToastMessagePopup(message: String) {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
            )

            dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
            dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
            val txt_done: AppCompatTextView = dialog.findViewById(R.id.txt_go_back)
            txt_done.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }

        /**
         * Offers a retry when no location was stored. Cancel just closes the dialog. The other
         * button reruns the lookup named by type: "nearby" reruns nearByDealers, and anything else
         * reruns the city search for cityName. If the location is still missing, it shows the
         * empty state and opens this same dialog again, so the user stays in this loop until a
         * location exists or they cancel.
         */
        fun dialogNoDealers(type: String, cityName: String) {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_no_dealers)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
            )

            val txt_close: AppCompatTextView = dialog.findViewById(R.id.txtCancel)
            txt_close.setOnClickListener {
                dialog.dismiss()
            }
            val txt_done: AppCompatTextView = dialog.findViewById(R.id.txt_go_backk)
            txt_done.setOnClickListener {
                dialog.dismiss()
                try {
                    val lat = mPref?.getString(MyConstants.LATITUDE, "")
                    val longi = mPref?.getString(MyConstants.LONGITUDE, "")
                    if (!lat.isNullOrEmpty() && !longi.isNullOrEmpty()) {
                        ProgressDialogUtils.getInstance()
                            .showProgress(this@ActivityDealerByCity, false)
                        // The nearby retry needs a non-empty chassyno extra. Without one it hides
                        // the progress dialog and shows the empty state instead of sending the
                        // request.
                        if (type == "nearby") {
                            val chassyno = intent.getStringExtra("chassyno")
                            if (!chassyno.isNullOrEmpty()) {
                                nearByDealers(chassyno, lat, longi)
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                                showErrorState()
                            }
                        } else {
                            getDealersCityWIse(cityName, lat, longi)
                        }
                    } else {
                        showErrorState()
                        // A fresh dialog is opened with the same arguments, since the current one
                        // was already dismissed at the top of this handler.
                        dialogNoDealers(type, cityName)
                    }
                } catch (eNull: NullPointerException) {
                    // Each caught exception prints its stack trace and falls back to the empty
                    // state.
                    eNull.printStackTrace()
                    showErrorState()
                } catch (eIndex: IndexOutOfBoundsException) {
                    eIndex.printStackTrace()
                    showErrorState()
                } catch (e: Exception) {
                    e.printStackTrace()
                    showErrorState()
                }
            }
            dialog.show()
        }

        /**
         * Hides the nearby list and shows the no-results text. The city-wise list and the rll
         * container are left as they were.
         */
        private fun showErrorState() {
            findViewById<RecyclerView>(R.id.rvNerByCity).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.tvNoSearch).visibility = View.VISIBLE
        }

    }
