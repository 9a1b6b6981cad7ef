package `in`.here.volvo.android.dealerlocator

import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.maps.android.clustering.ClusterManager
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseDealerLocators
import `in`.here.volvo.android.model.ResponseWorkshopShowroomList
import `in`.here.volvo.android.utils.ProgressDialogUtils

// This file is an excerpt of the class ActivityDealerLocator. It holds the bottom filter
// dialog and its click handlers, which apply, reset and open the state, city and dealer pickers.
// Members used here that are declared in other parts of the class:
// var dialogStateText: TextView
// var dialogCityText: TextView
// var dialogDealerText: TextView
// val etLocation: AppCompatTextView
// val etEndLocationFirst: AppCompatTextView
// val etEndLocationSecond: AppCompatTextView
// val etEndLocationThird: AppCompatTextView
// fun moveToPosition(lat: String, longi: String)
// fun getFilterAdapter(): FuelWithFilterAdapter
// fun dialogDealerType()
// fun resetTvFilter()
// fun setFilterData()
// fun dialogState()
// fun dialogCity()
// fun createRoute(startLat: String, startLong: String, midLat: String, midLong: String,
//         endLat: String, endLong: String, end2Lat: String, end2Long: String)
open class ActivityDealerLocator : VECVBaseLocaleActivity(), VehicalListInterface, OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {
    private var mGoogleMap: GoogleMap? = null
    /**
     * The current filter picks. "All" and "Workshop" are the unfiltered values, and the apply and
     * reset handlers compare against these exact literals, so changing a default means changing
     * those comparisons too.
     */
    private var defaultStateText = "All"
    private var defaultCityText = "All"
    private var defaultDealerText = "Workshop"
    private var preDelarship = "All"
    private var preState = "All"
    private var preCity = "All"
    private var popUpforMatkerInfo: PopupWindow? = null
    private var popUpforMatkerInfoRoute: PopupWindow? = null
    private var only_done = false
    private var reset_clicked = false
    private var routeinfobubbleDialog = false
    private var routeFilter = false
    private var normalFilter = false
    private var citylist = arrayListOf<String>()

    private var dealerlist = arrayListOf<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.Dealer>()
    private var listMbrEgp = arrayListOf<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.DetailMbrEgp>()
    private var showRoomWorkShopLst= arrayListOf<ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer>()
    private var mrbEgpLst = arrayListOf<ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.DetailEgpMbr>()
    private lateinit var clusterManager: ClusterManager<ResponseDealerLocators.MyItem>
    private lateinit var clusterManagerFilter: ClusterManager<ResponseWorkshopShowroomList.MyItem>
    private val markers: MutableList<Marker> = mutableListOf()
    private val routemarkers: MutableList<Marker> = mutableListOf()
    private var filterListString = arrayListOf<String>()
    private var mapRoutesList = arrayListOf<String>()
    private var ifRouteCreated = false
    /**
     * Route points are kept as strings and passed to createRoute as they are. Reset and the
     * non-route apply path both write "0.0" back to them.
     */
    private var startLatitude = "0.0"
    private var startLongitude = "0.0"
    private var midLatitude = "0.0"
    private var midLongitude = "0.0"
    private var endLatitude = "0.0"
    private var endLongitude = "0.0"
    private var end2Latitude = "0.0"
    private var end2Longitude = "0.0"
    private var strachLevel = 4.0
    private var selectedLatitude = 0.0
    private var selectedLongitude = 0.0
    private var addressFirst = ""
    private var addressSecond = ""
    private var addressThird = ""
    private var addressFourth = ""
    /**
     * Copies of the four location fields taken when a filter is applied on an existing route. They
     * are separate from addressFirst..addressFourth, and reset clears both sets.
     */
    private var addressFirstApply = ""
    private var addressSecondApply = ""
    private var addressThirdApply = ""
    private var addressFourthApply = ""
    private var listOfRouteCordinates = arrayListOf<LatLng>()

    private var isFiletrApply = false
    private var isFirstTime = true


    /**
     * Builds and shows the filter sheet each time it is opened. Every findViewById below uses !!,
     * so the layout must contain these ids. A missing id throws, and the outer catch then skips
     * show(), so the sheet never appears.
     */
    private fun dialogBottomFilter() {
        try {
            val mBottomSheetDialog = BottomSheetDialog(this)
            mBottomSheetDialog.setContentView(R.layout.dialog_filter_locator)
            mBottomSheetDialog.setCanceledOnTouchOutside(true)
            val tvReset = mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvReset)
            dialogStateText = mBottomSheetDialog.findViewById(R.id.txtStateId)!!
            dialogCityText = mBottomSheetDialog.findViewById(R.id.txtCityId)!!
            dialogDealerText = mBottomSheetDialog.findViewById(R.id.txtDealerTypeId)!!
            // When only_done is set, resetTvFilter fills the labels. Otherwise they show the last
            // applied picks.
            if (only_done) {
                resetTvFilter()
            } else {
                dialogStateText.text = defaultStateText
                dialogCityText.text = defaultCityText
                dialogDealerText.text = defaultDealerText
            }
            mBottomSheetDialog.findViewById<RelativeLayout>(R.id.tvApplyFilter)!!.setOnClickListener {
                try {
                    // The loaded lists, markers and route data are only cleared when some filter
                    // differs from its default or isFirstTime is set. Applying all-default values
                    // later keeps the data that is already loaded.
                    if (defaultCityText != "All" || defaultStateText != "All" || defaultDealerText != "Workshop" || isFirstTime) {
                        dealerlist.clear()
                        listMbrEgp.clear()
                        mrbEgpLst.clear()
                        showRoomWorkShopLst.clear()
                        markers.clear()
                        routemarkers.clear()
                        mapRoutesList.clear()
                        listOfRouteCordinates.clear()
                        filterListString.clear()
                    }
                    // These flags are cleared on every apply, whichever branch follows, and any
                    // open marker popups are closed.
                    selectedLatitude = 0.0
                    selectedLongitude = 0.0
                    routeinfobubbleDialog = false
                    isFiletrApply = true
                    only_done = false
                    reset_clicked = false
                    popUpforMatkerInfo?.dismiss()
                    popUpforMatkerInfoRoute?.dismiss()
                    mBottomSheetDialog.dismiss()
                    // With a route on screen, the route is rebuilt from the stored points under
                    // the new filter. Without one, the stored points and addresses are wiped and
                    // only setFilterData runs.
                    if (ifRouteCreated) {
                        if (::clusterManagerFilter.isInitialized) {
                            clusterManagerFilter.clearItems()
                            clusterManagerFilter.cluster()
                        }
                        addressFirstApply = etLocation.text.toString()
                        addressSecondApply = etEndLocationFirst.text.toString()
                        addressThirdApply = etEndLocationSecond.text.toString()
                        addressFourthApply = etEndLocationThird.text.toString()
                        citylist.clear()
                        popUpforMatkerInfo?.dismiss()
                        popUpforMatkerInfoRoute?.dismiss()
                        ifRouteCreated = true

                        // The whole map is cleared before both cluster managers are emptied, so
                        // createRoute starts drawing on a blank map.
                        mGoogleMap?.clear();
                        if (::clusterManager.isInitialized) {
                            clusterManager.clearItems()
                            clusterManager.cluster()
                        }
                        // The progress dialog is shown here, before createRoute is called.
                        ProgressDialogUtils.getInstance().showProgress(this, false)
                        createRoute(
                                startLatitude,
                                startLongitude,
                                midLatitude,
                                midLongitude,
                                endLatitude,
                                endLongitude,
                                end2Latitude,
                                end2Longitude
                        )
                        mapRoutesList.add(startLatitude)
                        mapRoutesList.add(midLatitude)
                        mapRoutesList.add(endLatitude)
                        mapRoutesList.add(end2Latitude)
                        // Builds the three filter chips, always in the order dealer type, city,
                        // state. Default values become padded labels. For example, with state
                        // "<S>", city "All" and dealer "Workshop", the list is [" Workshop ", "
                        // All Cities ", "<S>"].
                        filterListString.clear()
                        if (defaultCityText == "All" && defaultStateText == "All" && defaultDealerText == "Workshop") {
                            filterListString.add(" Workshop ")
                            filterListString.add(" All Cities ")
                            filterListString.add(" All States ")

                        } else if (defaultCityText == "All" && defaultStateText == "All") {
                            filterListString.add("$defaultDealerText")
                            filterListString.add(" All Cities ")
                            filterListString.add(" All States ")
                        } else if (defaultCityText == "All" && defaultDealerText == "Workshop") {
                            filterListString.add(" Workshop ")
                            filterListString.add(" All Cities ")
                            filterListString.add("$defaultStateText")
                        } else if (defaultStateText == "All" && defaultDealerText == "Workshop") {
                            filterListString.add(" Workshop ")
                            filterListString.add("$defaultCityText")
                            filterListString.add(" All States ")
                        } else if (defaultCityText == "All") {
                            filterListString.add("$defaultDealerText")
                            filterListString.add(" All Cities ")
                            filterListString.add("$defaultStateText")
                        } else if (defaultStateText == "All") {
                            filterListString.add("$defaultDealerText")
                            filterListString.add("$defaultCityText")
                            filterListString.add(" All States ")

                        } else if (defaultDealerText == "Workshop") {
                            filterListString.add(" Workshop ")
                            filterListString.add("$defaultCityText")
                            filterListString.add("$defaultStateText")
                        } else {
                            filterListString.add("$defaultDealerText")
                            filterListString.add("$defaultCityText")
                            filterListString.add("$defaultStateText")
                        }
                        val rcyFilter = findViewById<RecyclerView>(R.id.rcyFilter)
                        // ROW_REVERSE with FLEX_END lays the chips out from right to left, so the
                        // dealer chip ends up at the right edge.
                        rcyFilter.layoutManager= FlexboxLayoutManager(rcyFilter.context).apply {
                            flexDirection=FlexDirection.ROW_REVERSE
                            justifyContent=JustifyContent.FLEX_END
                        }
                        rcyFilter.adapter = getFilterAdapter()
                    } else {
                        if (::clusterManagerFilter.isInitialized) {
                            clusterManagerFilter.clearItems()
                            clusterManagerFilter.cluster()
                        }
                        if (::clusterManager.isInitialized) {
                            clusterManager.clearItems()
                            clusterManager.cluster()
                        }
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
                        setFilterData()
                    }
                } catch (e: Exception) {
                }
            }

            // Puts every filter and route field back to its default, recenters the map and reloads
            // the unfiltered data.
            tvReset!!.setOnClickListener {
                try {
                    //clusterManager
                    if (::clusterManager.isInitialized) {
                        // mGoogleMap uses !! here. If the map is not ready, this throws and the
                        // empty catch ends the reset early, so none of the later fields are reset
                        // and the sheet stays open.
                        mGoogleMap!!.clear()
                        clusterManager.clearItems()
                    }
                    // Hands marker clicks back to this activity, whether or not either cluster
                    // manager was set up.
                    mGoogleMap!!.setOnMarkerClickListener(this)
                    // clusterManagerFilter
                    if (::clusterManagerFilter.isInitialized) {
                        mGoogleMap!!.clear()
                        clusterManagerFilter.clearItems()
                    }
                    defaultStateText = "All"
                    defaultCityText = "All"
                    defaultDealerText = "Workshop"
                    mapRoutesList.clear()
                    isFiletrApply = false
                    routeinfobubbleDialog = false
                    ifRouteCreated = false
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
                    popUpforMatkerInfo?.dismiss()
                    popUpforMatkerInfoRoute?.dismiss()
                    // Coordinates are passed as strings, in the same form as the stored route
                    // points.
                    moveToPosition("20.5937", "78.9629")
                    // Each time the camera settles after moving, strachLevel records the current
                    // zoom as a Double.
                    mGoogleMap?.setOnCameraIdleListener {
                        strachLevel = mGoogleMap!!.cameraPosition.zoom.toDouble()
                    }
                    // Leaves the activity in plain-filter mode, with the route filter switched
                    // off, before setFilterData reloads.
                    normalFilter = true
                    routeFilter = false
                    setFilterData()
                    mBottomSheetDialog.dismiss()
                } catch (e: Exception) {
                }
            }


            // The state, city and dealer rows only open their pickers. The picked values take
            // effect when Apply is tapped.
            mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlSate)!!.setOnClickListener {
                dialogState()
            }
            mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlCity)!!.setOnClickListener {
                dialogCity()
            }
            mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlDealerType)!!.setOnClickListener {
                dialogDealerType()
            }

            mBottomSheetDialog.show()
        } catch (e: Exception) {
        }
    }
}
