package `in`.here.volvo.android.dealerlocator

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.maps.android.clustering.ClusterManager
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseDealerLocators
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

/**
 * Dealer locator screen. It builds a route of up to four stops picked through
 * ActivitySearchLocation and shows dealers on a clustered map.
 */
open class ActivityDealerLocator : VECVBaseLocaleActivity(), VehicalListInterface,
    OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener {
    private lateinit var clusterManager: ClusterManager<ResponseDealerLocators.MyItem>
    private var ifRouteCreated = false
    private var mPref: SharedPreferenceUtils? = null
    private var normalFilter = false

    private var popUpforMatkerInfo: PopupWindow? = null
    private var popUpforMatkerInfoRoute: PopupWindow? = null
    private var routeFilter = false

    private var citylist = arrayListOf<String>()
    private var defaultStateText = "All"
    private var defaultCityText = "All"
    private var defaultDealerText = "Workshop"
    /**
     * Reset together with the default state and city whenever a route search clears the filters.
     */
    private var preState = "All"
    private var preCity = "All"

    private var filterListString = arrayListOf<String>()
    private var mapRoutesList = arrayListOf<String>()

    /**
     * Coordinates are kept as strings; "0.0" means the stop has not been chosen.
     */
    private var startLatitude = "0.0"
    private var startLongitude = "0.0"
    private var midLatitude = "0.0"
    private var midLongitude = "0.0"
    private var endLatitude = "0.0"
    private var endLongitude = "0.0"
    private var end2Latitude = "0.0"
    private var end2Longitude = "0.0"

    /**
     * Addresses as last returned by the search picker, one per stop.
     */
    private var addressFirst: String = ""
    private var addressSecond: String = ""
    private var addressThird: String = ""
    private var addressFourth: String = ""

    /**
     * Addresses captured when a route search is accepted.
     */
    private var addressFirstApply: String = ""
    private var addressSecondApply: String = ""
    private var addressThirdApply: String = ""
    private var addressFourthApply: String = ""

    private fun dialogSearchLambda62(
        activityDealerLocator: ActivityDealerLocator,
        midLayout: LinearLayout?,
        endLayout: LinearLayout?,
        end2Layout: LinearLayout?,
        bottomSheetDialog: BottomSheetDialog,
        view: View
    ) {
        try {
            activityDealerLocator.hideKeyboard(activityDealerLocator)
            // A stop counts as unset while its latitude is still the string "0.0". The start is
            // always required; each later stop is checked only while its row is visible, so a
            // hidden row never blocks the search.
            if (activityDealerLocator.startLatitude == "0.0") {
                activityDealerLocator. openToastMessagePopup("Enter Location")
            } else if (midLayout!!.visibility == View.VISIBLE && activityDealerLocator.midLatitude == "0.0") {
                activityDealerLocator. openToastMessagePopup("Enter Location")
            } else if (endLayout!!.visibility == View.VISIBLE && activityDealerLocator.endLatitude == "0.0") {
                activityDealerLocator. openToastMessagePopup("Enter Location")
            } else if (end2Layout!!.visibility == View.VISIBLE && activityDealerLocator.end2Latitude == "0.0") {
                activityDealerLocator. openToastMessagePopup("Enter Location")
            } else {

                // Snapshot the four input texts at search time, apart from the addresses last
                // returned by the picker.
                activityDealerLocator.addressFirstApply = activityDealerLocator.getEtLocation().text.toString()
                activityDealerLocator.addressSecondApply = activityDealerLocator.getEtEndLocationFirst().text.toString()
                activityDealerLocator.addressThirdApply = activityDealerLocator.getEtEndLocationSecond().text.toString()
                activityDealerLocator.addressFourthApply = activityDealerLocator.getEtEndLocationThird().text.toString()

                activityDealerLocator.citylist.clear()

                if (activityDealerLocator.popUpforMatkerInfo != null) {
                    if (activityDealerLocator.popUpforMatkerInfo != null) {
                        activityDealerLocator.popUpforMatkerInfo!!.dismiss()
                    }
                }
                if (activityDealerLocator.popUpforMatkerInfoRoute != null) {
                    if (activityDealerLocator.popUpforMatkerInfoRoute != null) {
                        activityDealerLocator.popUpforMatkerInfoRoute!!.dismiss()
                    }
                }

                activityDealerLocator.ifRouteCreated = true
                // The cluster manager is lateinit, so clearing it before it is created would
                // throw; the isInitialized check skips that case. cluster() redraws the map after
                // the items are removed.
                if (activityDealerLocator::clusterManager.isInitialized) {
                    activityDealerLocator.clusterManager.clearItems()
                    activityDealerLocator.clusterManager.cluster()
                }

                // The filter chips are rebuilt only when state or city differs from "All";
                // otherwise the current chips are kept.
                if( !(activityDealerLocator.defaultStateText == "All" && activityDealerLocator.defaultCityText == "All")){
                    activityDealerLocator.defaultStateText = "All"
                    activityDealerLocator.preState = "All"

                    activityDealerLocator.defaultCityText = "All"
                    activityDealerLocator.preCity = "All"
                    activityDealerLocator.filterListString.clear()

                    when {
                        activityDealerLocator.defaultCityText == "All" && activityDealerLocator.defaultStateText == "All" && activityDealerLocator.defaultDealerText == "Workshop" -> {
                            activityDealerLocator.filterListString.add(" Workshop ")
                            activityDealerLocator.filterListString.add(" All Cities ")
                            activityDealerLocator.filterListString.add(" All States ")
                        }
                        activityDealerLocator.defaultCityText == "All" && activityDealerLocator.defaultStateText == "All" -> {
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultDealerText)
                            activityDealerLocator.filterListString.add(" All Cities ")
                            activityDealerLocator.filterListString.add(" All States ")
                        }
                        activityDealerLocator.defaultCityText == "All" && activityDealerLocator.defaultDealerText == "Workshop" -> {
                            activityDealerLocator.filterListString.add(" Workshop ")
                            activityDealerLocator.filterListString.add(" All Cities ")
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultStateText)
                        }
                        activityDealerLocator.defaultStateText == "All" && activityDealerLocator.defaultDealerText == "Workshop" -> {
                            activityDealerLocator.filterListString.add(" Workshop ")
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultCityText)
                            activityDealerLocator.filterListString.add(" All States ")
                        }
                        activityDealerLocator.defaultCityText == "All" -> {
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultDealerText)
                            activityDealerLocator.filterListString.add(" All Cities ")
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultStateText)
                        }
                        activityDealerLocator.defaultStateText == "All" -> {
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultDealerText)
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultCityText)
                            activityDealerLocator.filterListString.add(" All States ")
                        }
                        activityDealerLocator.defaultDealerText == "Workshop" -> {
                            activityDealerLocator.filterListString.add(" Workshop ")
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultCityText)
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultStateText)
                        }
                        else -> {
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultDealerText)
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultCityText)
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultStateText)
                        }
                    }

                    //Setting elements on recycler
                    val myRecyclerView: RecyclerView = activityDealerLocator.findViewById(R.id.rcyFilter)
                    val layoutManagerNew = FlexboxLayoutManager(myRecyclerView.getContext())

                    layoutManagerNew.setFlexDirection(1)
                    layoutManagerNew.setJustifyContent(1)

                    // set LayoutManager to RecyclerView
                    myRecyclerView.layoutManager = layoutManagerNew
                    myRecyclerView.adapter = activityDealerLocator.filterAdapter
                }


                // The route filter and the normal filter are kept mutually exclusive.
                activityDealerLocator.routeFilter = true
                activityDealerLocator.normalFilter = false

                ProgressDialogUtils.getInstance().showProgress(activityDealerLocator, false)

                // Hidden stops are still passed, with their "0.0" values.
                activityDealerLocator.createRoute(
                    activityDealerLocator.startLatitude,
                    activityDealerLocator.startLongitude,
                    activityDealerLocator.midLatitude,
                    activityDealerLocator.midLongitude,
                    activityDealerLocator.endLatitude,
                    activityDealerLocator.endLongitude,
                    activityDealerLocator.end2Latitude,
                    activityDealerLocator.end2Longitude
                )

                // Latitudes are recorded in stop order: start, mid, end, end2.
                activityDealerLocator.mapRoutesList.add(activityDealerLocator.startLatitude)
                activityDealerLocator.mapRoutesList.add(activityDealerLocator.midLatitude)
                activityDealerLocator.mapRoutesList.add(activityDealerLocator.endLatitude)
                activityDealerLocator.mapRoutesList.add(activityDealerLocator.end2Latitude)

                // The sheet closes only after a successful search; a failed check or an exception
                // leaves it open.
                bottomSheetDialog.dismiss()
            }

        } catch (e: Exception) {

        }
    }
    /**
     * Opens the picker for the start stop (request code 0). The result is applied in
     * onActivityResult.
     */
    private fun dialogSearchLambda63(activityDealerLocator: ActivityDealerLocator, view: View) {
        activityDealerLocator.startActivityForResult(
            Intent(activityDealerLocator, ActivitySearchLocation::class.java),
            0)
    }

    /**
     * Opens the picker for the mid stop (request code 1).
     */
    private fun dialogSearchLambda64(activityDealerLocator: ActivityDealerLocator, view: View) {
        activityDealerLocator.startActivityForResult(
            Intent(activityDealerLocator, ActivitySearchLocation::class.java),
            1)
    }

    /**
     * Opens the picker for the end stop (request code 2).
     */
    private fun dialogSearchLambda65(activityDealerLocator: ActivityDealerLocator, view: View) {
        activityDealerLocator.startActivityForResult(
            Intent(activityDealerLocator, ActivitySearchLocation::class.java),
            2)
    }

    /**
     * Opens the picker for the end2 stop (request code 3).
     */
    private fun dialogSearchLambda66(activityDealerLocator: ActivityDealerLocator, view: View) {
        activityDealerLocator.startActivityForResult(
            Intent(activityDealerLocator, ActivitySearchLocation::class.java),
            3)
    }

    /**
     * Removes the mid stop: it hides the row and clears its text and coordinates so validation and
     * createRoute see it as unset, then makes sure the end row is shown.
     */
    private fun dialogSearchLambda67(
        midLayout: LinearLayout?,
        activityDealerLocator: ActivityDealerLocator,
        endLayout: LinearLayout?,
        view: View
    ) {
        try {
            midLayout!!.visibility = View.GONE
            activityDealerLocator.addressSecondApply = ""
            activityDealerLocator.getEtEndLocationFirst().text = ""
            activityDealerLocator.midLatitude = "0.0"
            activityDealerLocator.midLongitude = "0.0"
            // A missing endLayout throws here after the mid stop is already cleared; the catch
            // keeps that partial state.
            if (endLayout!!.visibility != View.VISIBLE) endLayout.visibility =
                View.VISIBLE
        } catch (e: Exception) {
        }
    }

    /**
     * Removes the end stop in the same way, then makes sure the end2 row is shown.
     */
    private fun dialogSearchLambda68(
        endLayout: LinearLayout?,
        activityDealerLocator: ActivityDealerLocator,
        end2Layout: LinearLayout?,
        view: View
    ) {
        try {
            endLayout!!.visibility = View.GONE
            activityDealerLocator.addressThirdApply = ""
            activityDealerLocator.endLatitude = "0.0"
            activityDealerLocator.endLongitude = "0.0"
            activityDealerLocator.getEtEndLocationSecond().text = ""
            if (end2Layout!!.visibility != View.VISIBLE) end2Layout.visibility =
                View.VISIBLE
        } catch (e: Exception) {
        }
    }

    /**
     * Removes the end2 stop: it hides its row, shows end3Layout and resets the coordinates to
     * "0.0".
     */
    private fun dialogSearchLambda69(
        activityDealerLocator: ActivityDealerLocator,
        end2Layout: LinearLayout?,
        end3Layout: LinearLayout?,
        view: View
    ) {
        try {
            activityDealerLocator.addressFourthApply = ""
            end2Layout!!.visibility = View.GONE
            end3Layout!!.visibility = View.VISIBLE
            activityDealerLocator.end2Latitude = "0.0"
            activityDealerLocator.end2Longitude = "0.0"

            activityDealerLocator.getEtEndLocationThird().text = ""
        } catch (e: Exception) {

        }
    }

    /**
     * Reveals one more row. If layout is visible, it shows layout1 and hides layout2. Otherwise,
     * if layout3 is visible, it shows layout; if not, it shows layout3.
     */
    private fun dialogSearchLambda70(
        layout: LinearLayout?,
        layout1: LinearLayout?,
        layout2: LinearLayout,
        layout3: LinearLayout?,
        view: View
    ) {
        try {
            if (layout!!.visibility == View.VISIBLE) {
                layout1!!.visibility = View.VISIBLE
                layout2.visibility = View.GONE
            } else if (layout3!!.visibility == View.VISIBLE) {
                // Reached only when layout is hidden and layout3 is visible.
                layout.visibility = View.VISIBLE
            } else {
                layout3.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {

            // getStringExtra returns null when the extra is absent, and toString() on a null
            // String? yields "null", so both tests are needed to skip a cancelled or empty pick; a
            // null data Intent is skipped the same way.
            if (data?.getStringExtra("address").toString().isNotEmpty() && data?.getStringExtra("address").toString() != "null") {

                // Request codes 0 to 3 map to the start, mid, end and end2 stops, matching the
                // codes passed by dialogSearchLambda63 to dialogSearchLambda66 and the code
                // argument of getLocationFromAddress. Other codes change nothing.
                when (requestCode) {
                    0 -> {

                        addressFirst = data?.getStringExtra("address").toString()
                        getEtLocation().text = addressFirst
                        startLatitude = data!!.getStringExtra("Latitude").toString()
                        startLongitude = data.getStringExtra("Longitude").toString()
                    }
                    1 -> {

                        addressSecond = data!!.getStringExtra("address").toString()
                        getEtEndLocationFirst().text = addressSecond
                        midLatitude = data.getStringExtra("Latitude").toString()
                        midLongitude = data.getStringExtra("Longitude").toString()
                    }
                    2 -> {

                        addressThird = data!!.getStringExtra("address").toString()
                        getEtEndLocationSecond().text = addressThird
                        endLatitude = data.getStringExtra("Latitude").toString()
                        endLongitude = data.getStringExtra("Longitude").toString()
                    }
                    3 -> {

                        addressFourth = data!!.getStringExtra("address").toString()
                        getEtEndLocationThird().text = addressFourth
                        end2Latitude = data.getStringExtra("Latitude").toString()
                        end2Longitude = data.getStringExtra("Longitude").toString()
                    }
                }
            }

        } catch (e: Exception) {

        }
    }
    private fun getLocationFromAddress(strAddress: String?, code: Int): LatLng? {
        val coder = Geocoder(this)
        val address: List<Address>
        val p1: LatLng?
        try {
            // Up to 5 matches are requested, but only the first is used. An empty result throws at
            // address.get(0), which is handled below.
            address = coder.getFromLocationName(strAddress, 5) as List<Address>

            Log.d("addressRoute", "1" + address.get(0))
            val location = address[0]
            Log.d("addressRoute", "2" + location.latitude + " , " + location.longitude)

            // The matched city and state are stored in preferences before the coordinates are
            // applied.
            mPref!!.putString(MyConstants.CITY, location.locality)
            mPref!!.putString(MyConstants.STATE, location.adminArea)

            // Codes 0 to 3 write the start, mid, end or end2 coordinates, as in onActivityResult;
            // any other code only stores the city and state.
            when (code) {
                0 -> {
                    startLatitude = location.latitude.toString()
                    startLongitude = location.longitude.toString()
                }
                1 -> {
                    midLatitude = location.latitude.toString()
                    midLongitude = location.longitude.toString()
                }
                2 -> {
                    endLatitude = location.latitude.toString()
                    endLongitude = location.longitude.toString()
                }
                3 -> {
                    end2Latitude = location.latitude.toString()
                    end2Longitude = location.longitude.toString()
                }
            }


            p1 = LatLng(location.latitude, location.longitude)
        } catch (e: IndexOutOfBoundsException) {
            // Only an empty geocoder result is handled: the user sees a short failure toast, and
            // the caller gets null.
            Toast.makeText(
                this,
                resources.getString(R.string.response_failed),
                Toast.LENGTH_SHORT
            ).show()
            return null
        }
        return p1
    }
}
