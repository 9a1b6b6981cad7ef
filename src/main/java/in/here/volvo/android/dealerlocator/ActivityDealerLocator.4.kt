package `in`.here.volvo.android.dealerlocator

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseDealerLocators

open class ActivityDealerLocator : VECVBaseLocaleActivity(),
    VehicalListInterface,
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {

    /**
     * Stays null until the map is ready; while null the camera step is skipped.
     */
    private var mGoogleMap: GoogleMap? = null
    private var mMapBounds: LatLngBounds? = null
    private var listMbrEgp = ArrayList<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.DetailMbrEgp>()
    /**
     * Must be set before addMarkers runs; otherwise the outer catch swallows the access error and
     * no markers appear.
     */
    private lateinit var clusterManager: ClusterManager<ResponseDealerLocators.MyItem>

    // Rebuilds the cluster items from the dealer list and fits the camera to their bounds
    // once the map has loaded. Dealers without coordinates are placed at 0,0; dealers with
    // empty coordinate strings are skipped.
    private fun addMarkers(listMbrEgp: java.util.ArrayList<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.DetailMbrEgp>) {
        try {
            // Clearing and re-clustering first removes the previous markers from the map even when
            // the new list is empty.
            clusterManager.clearItems()
            clusterManager.cluster()

            if (listMbrEgp.isNotEmpty()) {
                val arrayList =
                    java.util.ArrayList<ResponseDealerLocators.MyItem>()
                for (i in listMbrEgp.indices) {
                    try {
                        if (listMbrEgp[i].latitude == null || listMbrEgp[i].longitude == null) {
                            val testItem = ResponseDealerLocators.MyItem(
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
                            arrayList.add(testItem)

                        } else {
                            if (listMbrEgp[i].latitude != "" && listMbrEgp[i].longitude != "") {
                                val latitude = listMbrEgp[i].latitude
                                val longitude = listMbrEgp[i].longitude
                                val testItem = ResponseDealerLocators.MyItem(
                                    listMbrEgp[i].region,
                                    listMbrEgp[i].type,
                                    listMbrEgp[i].mobileNo,
                                    listMbrEgp[i].shopName,
                                    listMbrEgp[i].state,
                                    listMbrEgp[i].city,
                                    listMbrEgp[i].pincode,
                                    listMbrEgp[i].geoLocation,
                                    latitude,
                                    longitude,
                                    "",
                                    "This is a test item"
                                )
                                arrayList.add(testItem)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                clusterManager.addItems(arrayList)

                val builder = LatLngBounds.builder()
                for (example in arrayList) {
                    try {
                        builder.include(example.position)
                        // Rebuilt after every include, so it always holds at least one point and
                        // covers every position added so far.
                        mMapBounds = builder.build()
                    } catch (e: Exception) {
                    }
                }
                val width = resources.displayMetrics.widthPixels
                val height = resources.displayMetrics.heightPixels
                // Padding is 12% of the display width; for example, 1080 px wide gives 129 px.
                val padding =
                    (width * 0.12).toInt()

                try {
                    // Setting this replaces any earlier callback, and the bounds are read when the
                    // map finishes loading.
                    mGoogleMap?.setOnMapLoadedCallback {
                        // No bounds exist when no dealer had usable coordinates
                        val bounds = mMapBounds ?: return@setOnMapLoadedCallback
                        mGoogleMap!!.animateCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                bounds,
                                width,
                                height,
                                padding
                            )
                        )
                        // This zoom cap stays on the map after the fit, so it also limits later
                        // zooming by the user.
                        mGoogleMap!!.setMaxZoomPreference(15f)
                    }
                } catch (e: Exception) {
                }
            }

            // Newly added items render only after this re-cluster.
            clusterManager.cluster()

        } catch (e: Exception) {
        }
    }
}
