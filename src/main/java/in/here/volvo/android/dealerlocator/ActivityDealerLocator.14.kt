package `in`.here.volvo.android.dealerlocator

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.PopupWindow
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.clustering.ClusterManager
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.model.ResponseDealerLocators
import `in`.here.volvo.android.model.ResponseWorkshopShowroomList
import `in`.here.volvo.android.model.directionapi.Route
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.VECVImageUtils

class ActivityDealerLocator : VECVBaseLocaleActivity(), VehicalListInterface, OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener {

    private var polylineFinal: Polyline? = null
    var popUpforMatkerInfoRoute: PopupWindow? = null
    var popUpforMatkerInfo: PopupWindow? = null

 
    private var mGoogleMap: GoogleMap?=null
    private lateinit var clusterManagerFilter: ClusterManager<ResponseWorkshopShowroomList.MyItem>


    private var lastselectedMarkerClr = ""
    private var crntselectedMarkerClr = ""

    var mapRoutesList = arrayListOf<String>()
    /**
     * Zoom level passed to animateCamera when a marker is selected.
     */
    var strachLevel = 4.0
    /**
     * A latitude of 0.0 stands for no previous selection.
     */
    var preselectedLongitude = 0.0
    var preselectedLatitude = 0.0
    var selectedLongitude = 0.0
    var selectedLatitude = 0.0

    var newViewMarker: Marker? = null
    private var selectedViewObject: Marker? = null

    var routeinfobubbleDialog = false
    var token = ""
    var secretkey = "YOUR_SECRET_KEY"


    private var defaultDealerText = "Workshop"


    /**
     * Holds the sampled route points. It is cleared and refilled on every route.
     */
    private var listOfRouteCordinates = arrayListOf<LatLng>()

    /**
     * Callbacks from an info bubble. Each implementation below launches one screen or the share
     * chooser, and swallows any failure to start it.
     */
    interface FullInfoClickListener {
        fun onCloseClick()
        fun onGetDeriction(address: String,dealerLat: String?,dealerLong: String?)
        fun onBookService(dealerName: String,eosDealerCode: String,address: String,contactNo: String)
        fun onShareInfo(dealerName: String,dealerLati: String,dealerLongi: String)
    }

    private fun focusRouteOnMap(route: Route) {
        try {
            val latLngBounds:LatLngBounds? = CommonMethods.calculateBounds(route)
            // A null bounds result or a missing map leaves the camera where it is. The padding is
            // 200 px on each side.
            if (latLngBounds != null && mGoogleMap != null) {
                if(defaultDealerText == "Multi Brand Retailer" ) {
                    // The camera move runs later on the main looper, so this try/catch does not
                    // cover any exception thrown inside the posted block.
                    Handler(Looper.getMainLooper()).postDelayed({
                        mGoogleMap?.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                latLngBounds,
                                200
                            )
                        )
                    }, 300)
                }else{
                    Handler(Looper.getMainLooper()).postDelayed({
                        mGoogleMap?.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                latLngBounds,
                                200
                            )
                        )
                    }, 300)
                }
            }
        } catch (ignored: java.lang.Exception) {
        }
    }


    fun rawRouteOnMap(data: List<Route>) {
        try {
            // Throws on an empty list. The outer catch swallows it, so nothing is drawn and no
            // workshop lookup runs.
            val route = data[0]
            val decodedPath: MutableList<LatLng> = ArrayList()
            // The camera is aimed before the shape is parsed, so a malformed "lat,lng" entry still
            // moves the camera but aborts the polyline, the cluster reset and the lookup.
            focusRouteOnMap(route)
            for (element in route.shape) {
                val latlang = element.split(",")
                decodedPath.add(LatLng(latlang[0].toDouble(), latlang[1].toDouble()))
            }
            addPolyLine(decodedPath)
            listOfRouteCordinates.clear()
            // Sample every third shape point for the workshop lookup along the route
            val datares = route.shape
            var lastiterationData = 0
            // Samples shape points 0, 3, 6 and so on: index n is added only once the loop passes
            // n. For 10 points that gives 0, 3 and 6, so the last point is skipped, and a
            // one-point shape adds nothing.
            for(item in datares.indices)
            {
                if(item > lastiterationData)
                {
                    try {
                        val latlang = datares.get(lastiterationData).split(",")
                        listOfRouteCordinates.add(LatLng(latlang[0].toDouble(), latlang[1].toDouble()))
                        lastiterationData = lastiterationData + 3
                    }catch (e: Exception){}
                }
            }



            // Throws if the map is not set yet. The outer catch then skips the cluster reset and
            // the lookup, while addPolyLine above has already skipped drawing through its safe
            // call.
            mGoogleMap!!.setOnMarkerClickListener(this)
            // The cluster manager is lateinit, so it is only cleared once it exists. Clearing it
            // before the new lookup keeps earlier results from staying on the map.
            if (::clusterManagerFilter.isInitialized) {
                clusterManagerFilter.clearItems()
                clusterManagerFilter.cluster()
            }
            apiToGetShowRoomWorkshops(token,secretkey,listOfRouteCordinates)
        } catch (ignored: Exception) {
        }
    }

    private fun addPolyLine(paths: List<LatLng>) {
        try {

            // Removes the previous route line, so only one route is shown at a time.
            if (polylineFinal != null) {
                polylineFinal!!.remove()
            }
            val polyLineOption = PolylineOptions()
            for (latLng in paths) {
                polyLineOption.add(latLng)
            }
            polyLineOption.color(Color.BLUE)
            polyLineOption.geodesic(true)
            polylineFinal = mGoogleMap?.addPolyline(polyLineOption)
        } catch (e: Exception) {

        }
    }

    /**
     * Wraps a route dealer so its marker tag can be told apart from a plain Dealer tag.
     */
    class WorkshopInfo(var fleet: ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer)

    private fun refreshInfoBubble(map: GoogleMap?,context: Context,selected: Marker?) {

        try {

            // Both popups are dismissed first, so at most one bubble is open after this call.
            if(popUpforMatkerInfo != null) {
                if (popUpforMatkerInfo != null)
                    popUpforMatkerInfo!!.dismiss()
            }
            if(popUpforMatkerInfoRoute != null) {
                if (popUpforMatkerInfoRoute != null)
                    popUpforMatkerInfoRoute!!.dismiss()
            }

        }catch (e: Exception){
            e.printStackTrace()
        }

        if(selected != null) {

            try {
                if (preselectedLatitude != 0.0 && preselectedLatitude == selected.position.latitude) {
                }

                // Reads selectedViewObject, not the tapped marker. If it is null, the catch below
                // prints the error and no bubble opens.
                selectedLatitude = selectedViewObject!!.position.latitude
                selectedLongitude = selectedViewObject!!.position.longitude

                // Records the current selection's kind. lastselectedMarkerClr, read above, is not
                // updated here.
                crntselectedMarkerClr = "DEALER"


                // A latitude of 0.0 means there is no previous selection. The previous spot is
                // redrawn only when it differs from the new one and is not a latitude listed in
                // mapRoutesList, which holds latitudes as strings.
                if (preselectedLatitude != 0.0 && selectedLatitude != preselectedLatitude && !mapRoutesList.contains(selected.position.latitude.toString()) ) {
                    val markerDrawable =
                        if (lastselectedMarkerClr == "DEALER") {
                            VECVImageUtils.getMarkerDrawable("yellow")
                        } else {
                            VECVImageUtils.getMarkerDrawable("blue")
                        }
                    val markerIcon =
                        BitmapDescriptorFactory.fromBitmap(CommonMethods.resizeBitmap(this,
                            markerDrawable,
                            80,
                            80
                        ))
                    val markerOptions: MarkerOptions = MarkerOptions().position(LatLng(preselectedLatitude, preselectedLongitude)).icon(markerIcon)
                    newViewMarker = map?.addMarker(markerOptions)
                    newViewMarker!!.isVisible = true
                }

                // The camera centres on the tapped marker, not on selectedViewObject.
                animateCamera(
                    LatLng(selected.position.latitude, selected.position.longitude),
                    strachLevel
                )
                if (routeinfobubbleDialog) {
                    // The tag type must match the mode: WorkshopInfo for route bubbles and Dealer
                    // otherwise. A mismatch throws ClassCastException, which the outer catch
                    // prints.
                    val workshopInfo: WorkshopInfo = selected.tag as WorkshopInfo
                    routeInfoBubble(context, workshopInfo, object :
                        FullInfoClickListener {
                        override fun onGetDeriction(address: String,dealerLat: String?,dealerLong: String?) {

                            try {
                                val intent = Intent(this@ActivityDealerLocator, DealerLocationActivity::class.java)
                                intent.putExtra("dealeraddress", address)
                                intent.putExtra("dealerlat", dealerLat)
                                intent.putExtra("dealerlongi", dealerLong)
                                startActivity(intent)
                            }catch (e: Exception){}

                        }

                        override fun onBookService(dealerName: String, eosDealerCode: String,address: String,contactNo: String) {

                            try {

                                val intent = Intent(this@ActivityDealerLocator, VehicleListActivity::class.java)
                                intent.putExtra("from", "dealerlocator")
                                intent.putExtra("serviceName", dealerName)
                                intent.putExtra("serviceCode", eosDealerCode)
                                intent.putExtra("address", address)
                                intent.putExtra("serviceMobile", contactNo)
                                startActivity(intent)
                            }catch (e: Exception){}

                        }

                        override fun onShareInfo(
                            dealerName: String,
                            dealerLati: String,
                            dealerLongi: String
                        ) {
                            try {
                                val intent = Intent(Intent.ACTION_SEND)
                                intent.type = "text/plain"
                                // The share chooser opens as a separate document task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Dealer Details:-")
                                // The shared text is the dealer name followed by a map query link
                                // built from the given coordinates.
                                intent.putExtra(Intent.EXTRA_TEXT, dealerName + "\n \n https://maps.google.com/maps?q=$dealerLati,$dealerLongi")
                                startActivity(Intent.createChooser(intent, "Share link!"))
                            }catch (e: Exception){}
                        }


                        override fun onCloseClick() {
                            try {
                                if (popUpforMatkerInfoRoute != null) {
                                    if (popUpforMatkerInfoRoute != null) {
                                        popUpforMatkerInfoRoute!!.dismiss()
                                    }
                                }
                            }catch (e: Exception){}
                        }
                    })
                } else {
                    infoBubble(context, selected.tag as ResponseDealerLocators.ResponseObject.DealerLocatorResponse.Dealer, object : FullInfoClickListener {
                        override fun onCloseClick() {
                            try {
                                if (popUpforMatkerInfo != null) {
                                    if (popUpforMatkerInfo != null) {
                                        popUpforMatkerInfo!!.dismiss()
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }

                        override fun onGetDeriction(address: String, dealerLat: String?, dealerLong: String?) {
                            Log.e("CCCCCCCLLIIICKED", "1")
                            try {
                                val i = Intent(this@ActivityDealerLocator, DealerLocationActivity::class.java)
                                i.putExtra("dealeraddress", address)
                                i.putExtra("dealerlat", dealerLat)
                                i.putExtra("dealerlongi", dealerLong)
                                startActivity(i)
                            } catch (e: Exception) {
                            }

                        }

                        override fun onBookService(dealerName: String, eosDealerCode: String, address: String, contactNo: String) {

                            try {

                                val intent = Intent(this@ActivityDealerLocator, VehicleListActivity::class.java)
                                intent.putExtra("from", "dealerlocator")
                                intent.putExtra("serviceName", dealerName)
                                intent.putExtra("serviceCode", eosDealerCode)
                                intent.putExtra("address", address)
                                intent.putExtra("serviceMobile", contactNo)
                                startActivity(intent)
                            } catch (e: Exception){}

                        }

                        override fun onShareInfo(dealerName: String, dealerLati: String, dealerLongi: String) {
                            try {
                                val intent = Intent(Intent.ACTION_SEND)
                                intent.type = "text/plain"
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Dealer Details:-")
                                intent.putExtra(Intent.EXTRA_TEXT, dealerName + "\n \n https://maps.google.com/maps?q=$dealerLati,$dealerLongi")
                                startActivity(Intent.createChooser(intent, "Share link!"))
                            } catch (e: Exception){}
                        }

                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
