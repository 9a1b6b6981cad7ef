package `in`.here.volvo.android.dealerlocator

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.clustering.ClusterManager
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseDealerLocators
import `in`.here.volvo.android.model.ResponseWorkshopShowroomList
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVImageUtils

open class ActivityDealerLocator : VECVBaseLocaleActivity(), VehicalListInterface, OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener
{
    private var mGoogleMap: GoogleMap? = null
    private var mMapBounds: LatLngBounds? = null

    private lateinit var clusterManager: ClusterManager<ResponseDealerLocators.MyItem>
    private lateinit var clusterManagerFilter: ClusterManager<ResponseWorkshopShowroomList.MyItem>
    private var countvalue = 0
    private var routeinfobubbleDialog = false
    private var isFiletrApply = false
    private var popUpforMatkerInfo: PopupWindow? = null
    private var popUpforMatkerInfoRoute: PopupWindow? = null

    private var listMbrEgp = ArrayList<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.DetailMbrEgp>()
    private var defaultStateText = "All"
    private var defaultCityText = "All"
    private var defaultDealerText = "Workshop"
    private var preDelarship = "All"
    private var preState = "All"
    private var preCity = "All"
    private var mapRoutesList = ArrayList<String>()
    private var ifRouteCreated = false
    private var startLatitude = "0.0"
    private var startLongitude = "0.0"
    private var midLatitude = "0.0"
    private var midLongitude = "0.0"
    private var endLatitude = "0.0"
    private var endLongitude = "0.0"
    private var end2Latitude = "0.0"
    private var end2Longitude = "0.0"
    private var selectedLatitude = 0.0
    private var selectedLongitude = 0.0
    private var strachLevel = 4.0
    private var mPref: SharedPreferenceUtils? = null
    private var addressFirst = ""
    private var addressSecond = ""
    private var addressThird = ""
    private var addressFourth = ""
    private var addressFirstApply = ""
    private var addressSecondApply = ""
    private var addressThirdApply = ""
    private var addressFourthApply = ""
    private var isBackButtonClickedBeforApply = false

    /**
     * Draws the filtered workshops and showrooms as clustered markers and fits the camera to them
     */
    private fun addMarkersAfterFilter(listMbrEgp: ArrayList<ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.DetailEgpMbr>) {
        try {
            // Clearing and reclustering before the empty check means an empty filter result still
            // removes the previous filter markers from the map.
            clusterManagerFilter!!.clearItems()
            clusterManagerFilter!!.cluster()

            //First check if the list is empty
            if (!listMbrEgp.isEmpty()) {
                val boundsBuilder = LatLngBounds.builder()
                val places: MutableList<ResponseWorkshopShowroomList.MyItem> = ArrayList()

                //Add marker on Map
                for (i in listMbrEgp.indices) {
                    // Each entry has its own try, so a malformed entry is skipped without dropping
                    // the rest of the list.
                    try {
                        // An entry with either coordinate null is still kept but placed at 0,0 by
                        // the else branch. An entry with an empty-string coordinate is dropped
                        // entirely.
                        if (listMbrEgp[i].latitude != null && listMbrEgp[i].longitude != null) {
                            if (listMbrEgp[i].latitude != "" && listMbrEgp[i].longitude != "") {
                                places.add(
                                    ResponseWorkshopShowroomList.MyItem(
                                        listMbrEgp[i].region,
                                        listMbrEgp[i].type,
                                        listMbrEgp[i].mobileNo,
                                        listMbrEgp[i].shopName,
                                        listMbrEgp[i].state,
                                        listMbrEgp[i].city,
                                        listMbrEgp[i].pincode,
                                        listMbrEgp[i].geoLocation,
                                        listMbrEgp[i].latitude,
                                        listMbrEgp[i].longitude,
                                        "",
                                        "This is a test item"
                                    )
                                )
                            }
                        } else {
                            places.add(
                                ResponseWorkshopShowroomList.MyItem(
                                    listMbrEgp[i].region,
                                    listMbrEgp[i].type,
                                    listMbrEgp[i].mobileNo,
                                    listMbrEgp[i].shopName,
                                    listMbrEgp[i].state,
                                    listMbrEgp[i].city,
                                    listMbrEgp[i].pincode,
                                    listMbrEgp[i].geoLocation,
                                    "0.000000000",
                                    "0.000000000",
                                    "",
                                    "This is a test item"
                                )
                            )
                        }
                    } catch (e: Exception) {

                    }
                }

                // Items are added before the bounds are computed. Placeholder items at 0,0 are
                // included in the bounds too, so the camera frames that point as well.
                clusterManagerFilter!!.addItems(places)
                for (place in places) {
                    try {
                        boundsBuilder.include(place.position)
                        // The bounds are rebuilt after every include, so mMapBounds always covers
                        // all places read so far.
                        mMapBounds = boundsBuilder.build()
                    } catch (e: Exception) {

                    }
                }
                val displayMetrics = resources.displayMetrics
                val width = displayMetrics.widthPixels
                val height = displayMetrics.heightPixels
                // The padding is 12% of the screen width, so a 1080 px wide screen gives 129 px on
                // each side.
                val padding = (width * 0.12).toInt()
                try {
                    if (mGoogleMap != null) {
                        // The camera move waits for the map-loaded callback, passing explicit
                        // screen width and height. Only the most recently registered callback
                        // runs, so repeated filters replace each other's camera move.
                        mGoogleMap!!.setOnMapLoadedCallback {
                            mGoogleMap!!.animateCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                    mMapBounds!!,
                                    width,
                                    height,
                                    padding
                                )
                            )
                            // Zoom is capped at 15 from here on, including for later user
                            // gestures, so a single place does not zoom in to street level.
                            mGoogleMap!!.setMaxZoomPreference(15f)
                        }
                    }
                } catch (e: Exception) {

                }
            }
            // This second cluster() draws the newly added items. The first one only redrew the
            // cleared state.
            clusterManagerFilter!!.cluster()
        } catch (e: Exception) {

        }
    }

    /**
     * This method is used to initialize all the object of view
     */
    private fun iniTcontrol() {
        findViewById<FloatingActionButton>(R.id.fab_reset_map).setOnClickListener(View.OnClickListener { view: View? ->
            try {
                // This restores this activity as the marker click listener in case another
                // listener replaced it.
                mGoogleMap!!.setOnMarkerClickListener(this@ActivityDealerLocator)
                if (::clusterManagerFilter.isInitialized) {
                    clusterManagerFilter.clearItems()
                    clusterManagerFilter.cluster()
                }
                findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE
                // These values must match the field initializers so that a reset is the same as a
                // fresh screen.
                defaultStateText = "All"
                defaultCityText = "All"
                defaultDealerText = "Workshop"
                mapRoutesList.clear()
                isFiletrApply = false
                routeinfobubbleDialog = false
                ifRouteCreated = false
                // Route coordinates use the string "0.0" as their initial value, and both the
                // route and its addresses are cleared together.
                startLatitude = "0.0"
                startLongitude = "0.0"
                midLatitude = "0.0"
                midLongitude = "0.0"
                endLatitude = "0.0"
                endLongitude = "0.0"
                end2Latitude = "0.0"
                end2Longitude = "0.0"
                addressFirst = ""
                addressSecond = ""
                addressThird = ""
                addressFourth = ""
                addressFirstApply = ""
                addressSecondApply = ""
                addressThirdApply = ""
                addressFourthApply = ""
                preDelarship = "All"
                preState = "All"
                preCity = "All"
                if (popUpforMatkerInfo != null) {
                    popUpforMatkerInfo!!.dismiss()
                }
                if (popUpforMatkerInfoRoute != null) {
                    popUpforMatkerInfoRoute!!.dismiss()
                }
                // The isInitialized check is needed because reset can be tapped before either
                // cluster manager has been created.
                if (::clusterManager.isInitialized) {
                    clusterManager!!.clearItems()
                    clusterManager!!.cluster()
                }
                // setFilterData runs last so that it sees the already reset defaults.
                setFilterData()
            } catch (e: Exception) {

            }
        })
        findViewById<FloatingActionButton>(R.id.iv_curr_loc).setOnClickListener(View.OnClickListener { view: View? ->
            try {
                findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE
                var setLatitude: String
                var setLongitude: String
                setLatitude = mPref!!.getString(MyConstants.LATITUDE, "")
                setLongitude = mPref!!.getString(MyConstants.LONGITUDE, "")
                // The red marker icon is scaled to 80x80 px.
                val descriptor = BitmapDescriptorFactory.fromBitmap(
                    CommonMethods.resizeBitmap(
                        this, VECVImageUtils.getMarkerDrawable("red"), 80, 80
                    )
                )
                val markerOption = MarkerOptions().position(
                    LatLng(
                        setLatitude.toDouble(), setLongitude.toDouble()
                    )
                ).icon(descriptor)
                // Each tap adds a new marker without removing the previous one.
                if (null != mGoogleMap) mGoogleMap!!.addMarker(markerOption)
                // The zoom level comes from strachLevel, which starts at 4.0.
                animateCamera(markerOption.position, strachLevel)
            } catch (e: Exception) {

            }
        })
        findViewById<AppCompatImageView>(R.id.ivMenu).setOnClickListener(View.OnClickListener { view: View? ->
            onBackPressed()
        })
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener(View.OnClickListener { view: View? ->
            try {
                findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE
                val intent = Intent(
                    this,
                    BellIconInitActivity::class.java
                )
                // The current countvalue is passed to the bell screen under the "countvalue" key.
                intent.putExtra(
                    "countvalue",
                    countvalue
                )
                startActivity(intent)
            } catch (e: Exception) {
            }
        })
        findViewById<AppCompatImageView>(R.id.imgFil).setOnClickListener(View.OnClickListener { view: View? ->
            isBackButtonClickedBeforApply = false
            findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE
            dialogBottomFilter()
        })
        findViewById<FloatingActionButton>(R.id.iv_search_btn).setOnClickListener(View.OnClickListener { view: View? ->
            findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE
            // The previous search selection is cleared so the search dialog starts with 0.0,0.0.
            selectedLatitude = 0.0
            selectedLongitude = 0.0
            dialogSearch()
        })
        findViewById<SwitchCompat>(R.id.switchView).setOnCheckedChangeListener { buttonView, isChecked ->
            try {
                if (isChecked) {
                    findViewById<RelativeLayout>(R.id.rlMap).setVisibility(View.VISIBLE)
                } else {
                    findViewById<RelativeLayout>(R.id.rlMap).setVisibility(View.GONE)
                }
                // Hiding or showing the map closes any open marker or route popup.
                if (popUpforMatkerInfo != null) {
                    popUpforMatkerInfo!!.dismiss()
                }
                if (popUpforMatkerInfoRoute != null) {
                    popUpforMatkerInfoRoute!!.dismiss()
                }
            } catch (e: Exception) {
            }
        }
        findViewById<LinearLayout>(R.id.ll_choose_map).setOnClickListener(View.OnClickListener { view: View? ->
            findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE
            if (findViewById<LinearLayout>(R.id.ll_map_type).getVisibility() == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.ll_map_type).setVisibility(View.GONE)
            } else {
                findViewById<LinearLayout>(R.id.ll_map_type).setVisibility(View.VISIBLE)
            }
        })
        // Normal is highlighted at start because it is the map's default type.
        findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(getResources().getColor(R.color.colorPrimaryDark))
        findViewById<AppCompatTextView>(R.id.tvNormalMap).setOnClickListener(View.OnClickListener { view: View? ->
            if (mGoogleMap != null) mGoogleMap!!.setTrafficEnabled(false)
            if (mGoogleMap != null) mGoogleMap!!.setMapType(GoogleMap.MAP_TYPE_NORMAL)
            resetChooseMapText()
            findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(getResources().getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_type).setVisibility(View.GONE)
        })
        findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setOnClickListener(View.OnClickListener { view: View? ->
            if (mGoogleMap != null) mGoogleMap!!.setTrafficEnabled(false)
            // The Satellite option uses the hybrid type, which shows satellite imagery with
            // labels.
            if (mGoogleMap != null) mGoogleMap!!.setMapType(GoogleMap.MAP_TYPE_HYBRID)
            resetChooseMapText()
            findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(getResources().getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_type).setVisibility(View.GONE)
        })
        findViewById<AppCompatTextView>(R.id.tvTerrainMap).setOnClickListener(View.OnClickListener { view: View? ->
            onTerrainMapClick(this, view)
        })
        findViewById<AppCompatTextView>(R.id.tvTrafficMap).setOnClickListener(View.OnClickListener { view: View? ->
            onTrafficMapClick(this, view)
        })
    }
}
