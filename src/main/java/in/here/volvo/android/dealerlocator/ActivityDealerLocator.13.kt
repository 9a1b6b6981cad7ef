package `in`.here.volvo.android.dealerlocator

import android.util.Log
import android.widget.Toast
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.directionapi.DirectionData
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.DirectionAPICallback
import `in`.here.volvo.android.utils.LocationUtil
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.VECVImageUtils

/**
 * Activity that shows a Google map and draws a route through up to four points. It receives the
 * map's ready, marker-click and map-click events.
 */
class ActivityDealerLocator : VECVBaseLocaleActivity(),
        VehicalListInterface,
        OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener {

    /**
     * Stays null until the map is assigned. Every route callback dereferences it with !!, so a
     * response that arrives before then throws and ends in the error toast instead of drawing.
     */
    private var mGoogleMap: GoogleMap? = null

    /**
     * createRoute sets this before it parses anything, so it is true even when a parse fails and
     * no request is sent.
     */
    private var routeinfobubbleDialog = false
    
    // A latitude of "0.0" marks a waypoint that is not set.
    private fun createRoute(startLat: String, startLong: String, midLat: String, midLong: String, endLat: String, endLong: String, end2Lat: String, end2Long: String) {
        // This outer catch is empty. A bad coordinate string therefore ends the call quietly, with
        // no request sent and no message shown.
        try {
            val list = ArrayList<LatLng>()
            routeinfobubbleDialog = true
            // All four points are parsed before the branch test, including the unset ones. A
            // non-numeric string in any slot throws here, even a slot that would have been
            // skipped.
            val startPoint = LatLng(java.lang.Double.parseDouble(startLat), java.lang.Double.parseDouble(startLong))
            val stopOver = LatLng(java.lang.Double.parseDouble(midLat), java.lang.Double.parseDouble(midLong))
            val stopOver2 = LatLng(java.lang.Double.parseDouble(endLat), java.lang.Double.parseDouble(endLong))
            val stopOver3 = LatLng(java.lang.Double.parseDouble(end2Lat), java.lang.Double.parseDouble(end2Long))
            // Only the latitudes decide which points are used, and only the exact text "0.0"
            // counts as unset. "0" or "0.00" parse to a real point at latitude zero. The tests run
            // from most unset to fewest, and each later test relies on the earlier ones having
            // failed. For example, the end2Lat-only test further down would also match the cases
            // handled above it.
            if (midLat == "0.0" && endLat == "0.0" && end2Lat == "0.0") {
                // With no waypoints the start is added twice, so the request still carries two
                // points whose origin and destination are the same.
                list.add(startPoint)
                list.add(startPoint)


                // The same callback shape repeats in every branch. An empty route shows the
                // service's details text. Otherwise the map is cleared, a marker is added per used
                // point, and the route is drawn.
                LocationUtil.getDirectionData(this@ActivityDealerLocator, list, object : DirectionAPICallback {
                    override fun returnDirectionData(directionData: DirectionData) {

                        try {

                            // An empty route means the request came back without a path. The
                            // progress dialog is hidden here because drawing will not happen.
                            if (directionData.route.isEmpty()) {

                                ProgressDialogUtils.getInstance().hideProgress()

                                showMessagePopup(directionData.details, this@ActivityDealerLocator)

                            } else {
                                // clear() removes every marker and line from an earlier route
                                // before the new ones are added. If the map is still null, the !!
                                // throws into the catch below, which hides progress and shows the
                                // toast.
                                mGoogleMap!!.clear()

                                // Each marker has its own try, so one failed marker does not stop
                                // the others or the route drawing. Re-parsing cannot fail here,
                                // because the same strings were already parsed before the request.
                                try {
                                    // Every point gets the same green icon resized to 80 by 80.
                                    // The start looks the same as the waypoints.
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(startLat), java.lang.Double.parseDouble(startLong))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))
                                } catch (e: Exception) {
                                    // If the exception has no message, the !! throws inside this
                                    // catch. That escapes to the outer handler, which shows the
                                    // toast and skips rawRouteOnMap.
                                    Log.e("HERE", e.message!!)
                                }
                                rawRouteOnMap(directionData.route)
                            }
                        } catch (e: Exception) {
                            // The toast joins the localized error text with the service's details,
                            // separated by a space.
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this@ActivityDealerLocator, "" + resources.getString(R.string.error_route_calculation) + " " + directionData.details, Toast.LENGTH_LONG).show()
                        }

                    }
                })
            } else if (midLat == "0.0" && endLat == "0.0") {
                list.add(startPoint)
                // stopOver3 holds the end2Lat/end2Long pair, so this route runs from the start to
                // end2.
                list.add(stopOver3)


                LocationUtil.getDirectionData(this@ActivityDealerLocator, list, object : DirectionAPICallback {
                    override fun returnDirectionData(directionData: DirectionData) {

                        try {

                            if (directionData.route.isEmpty()) {

                                ProgressDialogUtils.getInstance().hideProgress()

                                showMessagePopup(directionData.details, this@ActivityDealerLocator)

                            } else {
                                mGoogleMap!!.clear()

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(startLat), java.lang.Double.parseDouble(startLong))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))
                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(end2Lat), java.lang.Double.parseDouble(end2Long))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))
                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                rawRouteOnMap(directionData.route)
                            }
                        } catch (e: Exception) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this@ActivityDealerLocator, "" + resources.getString(R.string.error_route_calculation) + " " + directionData.details, Toast.LENGTH_LONG).show()
                        }

                    }
                })

            } else if (midLat == "0.0" && end2Lat == "0.0") {
                list.add(startPoint)
                // stopOver2 holds the endLat/endLong pair, so this route runs from the start to
                // end.
                list.add(stopOver2)


                LocationUtil.getDirectionData(this@ActivityDealerLocator, list, object : DirectionAPICallback {
                    override fun returnDirectionData(directionData: DirectionData) {

                        try {

                            if (directionData.route.isEmpty()) {

                                ProgressDialogUtils.getInstance().hideProgress()

                                showMessagePopup(directionData.details, this@ActivityDealerLocator)

                            } else {
                                mGoogleMap!!.clear()
                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(startLat), java.lang.Double.parseDouble(startLong))).icon(icon2)

                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))


                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }



                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(endLat), java.lang.Double.parseDouble(endLong))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))
                                } catch (e: Exception) {
                                }

                                rawRouteOnMap(directionData.route)
                            }
                        } catch (e: Exception) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this@ActivityDealerLocator, "" + resources.getString(R.string.error_route_calculation) + " " + directionData.details, Toast.LENGTH_LONG).show()
                        }

                    }
                })
            } else if (endLat == "0.0" && end2Lat == "0.0") {
                list.add(startPoint)
                // Only the mid point is set, so the route runs from the start to mid.
                list.add(stopOver)


                LocationUtil.getDirectionData(this@ActivityDealerLocator, list, object : DirectionAPICallback {
                    override fun returnDirectionData(directionData: DirectionData) {

                        try {

                            if (directionData.route.isEmpty()) {

                                ProgressDialogUtils.getInstance().hideProgress()

                                showMessagePopup(directionData.details, this@ActivityDealerLocator)

                            } else {
                                mGoogleMap!!.clear()

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(startLat), java.lang.Double.parseDouble(startLong))).icon(icon2)

                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))

                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }


                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(midLat), java.lang.Double.parseDouble(midLong))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))
                                } catch (e: Exception) {
                                }

                                rawRouteOnMap(directionData.route)
                            }
                        } catch (e: Exception) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this@ActivityDealerLocator, "" + resources.getString(R.string.error_route_calculation) + " " + directionData.details, Toast.LENGTH_LONG).show()
                        }

                    }
                })

            } else if (end2Lat == "0.0") {
                // Only end2 is unset. Earlier tests have already handled any case with mid or end
                // also unset, so both are set here. The route runs from start through mid to end.
                list.add(startPoint)
                list.add(stopOver)
                list.add(stopOver2)


                LocationUtil.getDirectionData(this@ActivityDealerLocator, list, object : DirectionAPICallback {
                    override fun returnDirectionData(directionData: DirectionData) {

                        try {

                            if (directionData.route.isEmpty()) {

                                ProgressDialogUtils.getInstance().hideProgress()

                                showMessagePopup(directionData.details, this@ActivityDealerLocator)

                            } else {
                                mGoogleMap!!.clear()

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(startLat), java.lang.Double.parseDouble(startLong))).icon(icon2)

                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))


                                } catch (e: Exception) {
                                }

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(midLat), java.lang.Double.parseDouble(midLong))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))
                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(endLat), java.lang.Double.parseDouble(endLong))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))

                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                rawRouteOnMap(directionData.route)
                            }
                        } catch (e: Exception) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this@ActivityDealerLocator, "" + resources.getString(R.string.error_route_calculation) + " " + directionData.details, Toast.LENGTH_LONG).show()
                        }

                    }
                })
            } else if (midLat == "0.0") {
                // This branch is reached only with end and end2 both set, because mid plus end
                // unset was handled earlier. The request order is start, end2, end. For example,
                // with midLat "0.0", endLat "12.9" and end2Lat "13.1", the route goes start, then
                // 13.1, then 12.9.
                list.add(startPoint)
                list.add(stopOver3)
                list.add(stopOver2)


                LocationUtil.getDirectionData(this@ActivityDealerLocator, list, object : DirectionAPICallback {
                    override fun returnDirectionData(directionData: DirectionData) {

                        try {

                            if (directionData.route.isEmpty()) {

                                ProgressDialogUtils.getInstance().hideProgress()

                                showMessagePopup(directionData.details, this@ActivityDealerLocator)

                            } else {
                                mGoogleMap!!.clear()

                                // Markers here are added in the order start, end, end2, which
                                // differs from the request order. Order does not affect placement.
                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(startLat), java.lang.Double.parseDouble(startLong))).icon(icon2)

                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))

                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(endLat), java.lang.Double.parseDouble(endLong))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))
                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(end2Lat), java.lang.Double.parseDouble(end2Long))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))

                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                rawRouteOnMap(directionData.route)
                            }
                        } catch (e: Exception) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this@ActivityDealerLocator, "" + resources.getString(R.string.error_route_calculation) + " " + directionData.details, Toast.LENGTH_LONG).show()
                        }

                    }
                })
            } else if (endLat == "0.0") {
                // This branch is reached only with mid and end2 both set, because end plus mid and
                // end plus end2 were handled earlier. The route runs from start through mid to
                // end2.
                list.add(startPoint)
                list.add(stopOver)
                list.add(stopOver3)


                LocationUtil.getDirectionData(this@ActivityDealerLocator, list, object : DirectionAPICallback {
                    override fun returnDirectionData(directionData: DirectionData) {

                        try {
                            // Serializes the whole route with Gson for a debug line on every
                            // response in this branch and the next.
                            Log.d("cordinates---", "2" + directionData.details + " , " + Gson().toJson(directionData.route))
                            if (directionData.route.isEmpty()) {

                                ProgressDialogUtils.getInstance().hideProgress()

                                showMessagePopup(directionData.details, this@ActivityDealerLocator)

                            } else {
                                mGoogleMap!!.clear()

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(startLat), java.lang.Double.parseDouble(startLong))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))


                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(midLat), java.lang.Double.parseDouble(midLong))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))
                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(end2Lat), java.lang.Double.parseDouble(end2Long))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))

                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }
                                rawRouteOnMap(directionData.route)
                            }
                        } catch (e: Exception) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this@ActivityDealerLocator, "" + resources.getString(R.string.error_route_calculation) + " " + directionData.details, Toast.LENGTH_LONG).show()
                        }

                    }
                })
            } else {
                // All three extra points are set. The route is start, mid, end, end2, which is the
                // only branch using all four.
                list.add(startPoint)
                list.add(stopOver)
                list.add(stopOver2)
                list.add(stopOver3)


                LocationUtil.getDirectionData(this@ActivityDealerLocator, list, object : DirectionAPICallback {
                    override fun returnDirectionData(directionData: DirectionData) {

                        try {
                            Log.d("cordinates---", "2" + directionData.details + " , " + Gson().toJson(directionData.route))
                            if (directionData.route.isEmpty()) {
                                ProgressDialogUtils.getInstance().hideProgress()

                                showMessagePopup(directionData.details, this@ActivityDealerLocator)

                            } else {
                                mGoogleMap!!.clear()

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(startLat), java.lang.Double.parseDouble(startLong))).icon(icon2)
                                    // In this branch the markers are added directly and are not
                                    // passed to setNewViewMarker, unlike every other branch.
                                    mGoogleMap?.addMarker(startMarker1)


                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }


                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(midLat), java.lang.Double.parseDouble(midLong))).icon(icon2)
                                    mGoogleMap?.addMarker(startMarker1)

                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }


                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val endMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(endLat), java.lang.Double.parseDouble(endLong))).icon(icon2)
                                    mGoogleMap?.addMarker(endMarker1)


                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(end2Lat), java.lang.Double.parseDouble(end2Long))).icon(icon2)
                                    mGoogleMap?.addMarker(startMarker1)

                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }
                                // On success this callback does not hide the progress dialog. Only
                                // the empty-route and error paths do that here.
                                rawRouteOnMap(directionData.route)
                            }
                        } catch (e: Exception) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this@ActivityDealerLocator, "" + resources.getString(R.string.error_route_calculation) + " " + directionData.details, Toast.LENGTH_LONG).show()
                        }

                    }
                })
            }
        } catch (e: Exception) {
        }

    }
}
