package `in`.here.volvo.android.dealerlocator

import android.app.Activity
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterDealerOnRootLocator
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseDealerLocators
import `in`.here.volvo.android.model.ResponseWorkshopShowroomList
import `in`.here.volvo.android.model.ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer
import `in`.here.volvo.android.model.ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.DetailEgpMbr
import `in`.here.volvo.android.modelServer.PojoWorkShopShowRooms
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class ActivityDealerLocator : VECVBaseLocaleActivity(), VehicalListInterface, OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {
    var activity: Activity? = null
    private var mGoogleMap: GoogleMap? = null
    private lateinit var clusterManager: ClusterManager<ResponseDealerLocators.MyItem>
    private lateinit var clusterManagerFilter: ClusterManager<ResponseWorkshopShowroomList.MyItem>
    private var workshopShowroomResponse: Call<ResponseWorkshopShowroomList>? = null
    var mPref: SharedPreferenceUtils? = null
    var showRoomWorkShopLst = ArrayList<Dealer>()
    var mrbEgpLst = ArrayList<DetailEgpMbr>()
    private var deviceId = ""
    private var listOfRouteCordinates = ArrayList<LatLng>()
    private val handler = Handler()


    /**
     * Sends the route coordinates to the showroom/workshop service and rebuilds the dealer list
     * and map markers from the reply. A null token throws at the !! below and is swallowed by the
     * outer catch, so no request is sent and nothing on screen changes.
     */
    private fun apiToGetShowRoomWorkshops(
        token: String?,
        secretkey: String?,
        listOfRouteCordinates: ArrayList<LatLng>
    ) {
        try {
            val serviceDataObj: PojoWorkShopShowRooms.Request.RequestData =
                PojoWorkShopShowRooms.Request.RequestData(listOfRouteCordinates)
            val serviceRequestObj: PojoWorkShopShowRooms.Request =
                PojoWorkShopShowRooms.Request(serviceDataObj)
            val serviceObject = PojoWorkShopShowRooms(serviceRequestObj)
            // The client may be null. The safe calls below then leave workshopShowroomResponse
            // null, and no callback ever runs.
            val apiClientSecure = ApiClient.getApiClientSecure()

            workshopShowroomResponse =
                apiClientSecure?.create(ApiInterface::class.java)
                    ?.GetShowroomAndWorkshops(deviceId, token!!, secretkey, serviceObject)
            workshopShowroomResponse?.enqueue(object : Callback<ResponseWorkshopShowroomList> {
                override fun onResponse(
                    call: Call<ResponseWorkshopShowroomList>,
                    response: Response<ResponseWorkshopShowroomList>
                ) {
                    try {
                        if (response.isSuccessful) {
                            // The HTTP call can succeed while the body reports a failure, so the
                            // body's own statusCode string must equal "200" as well. If the body
                            // is null, the else branch throws at its !! and the error is
                            // swallowed.
                            if (response.body() != null && response.body()!!.statusCode == "200") {
                                if (response.body()!!.responseObject != null) {

                                    // Each reply replaces the earlier lists rather than appending,
                                    // and the clustered markers are cleared and re-clustered, so a
                                    // repeated request does not stack duplicates.
                                    showRoomWorkShopLst = ArrayList()
                                    mrbEgpLst = ArrayList()
                                    dealerlist = ArrayList()
                                    if (::clusterManager.isInitialized) {
                                        clusterManager.clearItems()
                                        clusterManager.cluster()
                                    }
                                    // These casts throw if a list is null or not an ArrayList. The
                                    // catch at the end swallows that, and the hideProgress call
                                    // further down is then skipped.
                                    val dealerLstWorkShops: ArrayList<Dealer> =
                                        response.body()!!.responseObject.listOfdealerLocatorResponse.dealerDetailsWorkshop as ArrayList<Dealer>
                                    val dealerLstShowRoom: ArrayList<Dealer> =
                                        response.body()!!.responseObject.listOfdealerLocatorResponse.dealerDetailsShowroom as ArrayList<Dealer>
                                    val egpLst: ArrayList<DetailEgpMbr> =
                                        response.body()!!.responseObject.listOfdealerLocatorResponse.eicherGenuinePartsDetails as ArrayList<DetailEgpMbr>
                                    val mbrLst: ArrayList<DetailEgpMbr> =
                                        response.body()!!.responseObject.listOfdealerLocatorResponse.multiBrandRetailerDetails as ArrayList<DetailEgpMbr>

                                    // Exact, case-sensitive match on the selected category. Any
                                    // other value, including an empty one, falls through to the
                                    // branch that merges all four lists.
                                    if (defaultDealerText == "Workshop") {
                                        if (dealerLstWorkShops.isNotEmpty())
                                            showRoomWorkShopLst.addAll(dealerLstWorkShops)
                                    } else if (defaultDealerText == "Showroom") {
                                        if (dealerLstShowRoom.isNotEmpty())
                                            showRoomWorkShopLst.addAll(dealerLstShowRoom)
                                    } else if (defaultDealerText == "Eicher Genuine Parts") {
                                        // Parts entries carry no Dealer fields of their own, so
                                        // each one is wrapped in a Dealer with empty strings and
                                        // 0.0 for the missing values. This lets one adapter list
                                        // them.
                                        if (egpLst.isNotEmpty()) {
                                            mrbEgpLst.addAll(egpLst)
                                            val list = mrbEgpLst.size
                                            for (i in 0 until list) {
                                                showRoomWorkShopLst.add(
                                                    Dealer(
                                                        true,
                                                        "",
                                                        mrbEgpLst[i].geoLocation,
                                                        mrbEgpLst[i].city,
                                                        "",
                                                        mrbEgpLst[i].mobileNo,
                                                        mrbEgpLst[i].shopName,
                                                        "",
                                                        "",
                                                        mrbEgpLst[i].latitude,
                                                        mrbEgpLst[i].longitude,
                                                        "",
                                                        "",
                                                        "",
                                                        "",
                                                        0.0,
                                                        mrbEgpLst[i].pincode,
                                                        mrbEgpLst[i].region,
                                                        "",
                                                        mrbEgpLst[i].state,
                                                        "",
                                                        "",
                                                        mrbEgpLst[i].type,
                                                        "",
                                                        ""

                                                    )
                                                )
                                            }

                                        }
                                    } else if (defaultDealerText == "Multi Brand Retailer") {
                                        // Only this branch uses the filter cluster manager. It
                                        // must exist before clusterManagerFilter.clearItems below.
                                        // A null map throws here, and the error is swallowed.
                                        setUpClusterFilter(mGoogleMap!!)
                                        if (mbrLst.isNotEmpty()) {
                                            mrbEgpLst.addAll(mbrLst)
                                            val list = mrbEgpLst.size
                                            for (i in 0 until list) {
                                                showRoomWorkShopLst.add(
                                                    Dealer(
                                                        true,
                                                        "",
                                                        mrbEgpLst[i].geoLocation,
                                                        mrbEgpLst[i].city,
                                                        "",
                                                        mrbEgpLst[i].mobileNo,
                                                        mrbEgpLst[i].shopName,
                                                        "",
                                                        "",
                                                        mrbEgpLst[i].latitude,
                                                        mrbEgpLst[i].longitude,
                                                        "",
                                                        "",
                                                        "",
                                                        "",
                                                        0.0,
                                                        mrbEgpLst[i].pincode,
                                                        mrbEgpLst[i].region,
                                                        "",
                                                        mrbEgpLst[i].state,
                                                        "",
                                                        "",
                                                        mrbEgpLst[i].type,
                                                        "",
                                                        ""
                                                    )
                                                )
                                            }
                                            // Cleared before the delayed add, so only this reply's
                                            // retailers are shown.
                                            clusterManagerFilter.clearItems()
                                            // This local Handler shadows the field. With no looper
                                            // given, it posts to the calling thread's looper,
                                            // which is the main thread for Retrofit callbacks on
                                            // Android. The map is checked again when the 100 ms
                                            // delay ends.
                                            val handler = Handler()
                                            handler.postDelayed({
                                                Log.e("TAB", "Marker setup started")
                                                if (mGoogleMap != null) {
                                                    Log.e("postDelayed", "postDelayed")
                                                    addMarkersAfterFilter(mrbEgpLst)
                                                }
                                            }, 100)
                                        }
                                    } else {


                                        if (dealerLstWorkShops.isNotEmpty())
                                            showRoomWorkShopLst.addAll(dealerLstWorkShops)

                                        if (dealerLstShowRoom.isNotEmpty())
                                            showRoomWorkShopLst.addAll(dealerLstShowRoom)

                                        if (egpLst.isNotEmpty())
                                            mrbEgpLst.addAll(egpLst)

                                        if (mbrLst.isNotEmpty())
                                            mrbEgpLst.addAll(mbrLst)

                                        // Parts and retailer entries are listed as dealers too
                                        if (mrbEgpLst.isNotEmpty()) {
                                            // Unlike the single-category branches, shopName goes
                                            // in the twelfth argument here and the seventh is left
                                            // empty.
                                            val list = mrbEgpLst.size
                                            for (i in 0 until list) {
                                                showRoomWorkShopLst.add(
                                                    Dealer(
                                                        true,
                                                        "",
                                                        mrbEgpLst[i].geoLocation,
                                                        mrbEgpLst[i].city,
                                                        "",
                                                        mrbEgpLst[i].mobileNo,
                                                        "",
                                                        "",
                                                        "",
                                                        mrbEgpLst[i].latitude,
                                                        mrbEgpLst[i].longitude,
                                                        mrbEgpLst[i].shopName,
                                                        "",
                                                        "",
                                                        "",
                                                        0.0,
                                                        mrbEgpLst[i].pincode,
                                                        mrbEgpLst[i].region,
                                                        "",
                                                        mrbEgpLst[i].state,
                                                        "",
                                                        "",
                                                        mrbEgpLst[i].type,
                                                        "",
                                                        ""
                                                    )
                                                )
                                            }
                                        }



                                    }

                                    // The "no dealers" text and the list are shown one at a time.
                                    // One of them is always hidden after a successful reply.
                                    if (showRoomWorkShopLst.isEmpty()) {
                                        findViewById<AppCompatTextView>(R.id.tvNodealers).visibility =
                                            View.VISIBLE
                                        findViewById<RecyclerView>(R.id.rvdealerloactor).visibility =
                                            View.GONE
                                    } else {
                                        findViewById<AppCompatTextView>(R.id.tvNodealers).visibility =
                                            View.GONE
                                        findViewById<RecyclerView>(R.id.rvdealerloactor).visibility =
                                            View.VISIBLE
                                        // Retailer markers come from the delayed
                                        // addMarkersAfterFilter call above. Running the
                                        // route-marker setup as well would draw them twice.
                                        if (defaultDealerText != "Multi Brand Retailer") {
                                            if (mGoogleMap != null) {
                                                mGoogleMap!!.setOnMarkerClickListener(this@ActivityDealerLocator)
                                            }
                                            setDataForWorkshopRouteMarker1(showRoomWorkShopLst)
                                        }

                                        // sortedWith returns a new list ordered by ascending
                                        // distance, and showRoomWorkShopLst keeps its insertion
                                        // order. The sort is stable, so entries with equal
                                        // distances keep their order, for example every converted
                                        // entry built with 0.0.
                                        val sortedDealerList =
                                            showRoomWorkShopLst.sortedWith(compareBy<Dealer> { it.distance })
                                        // Turned off so the list scrolls together with its parent
                                        // rather than on its own.
                                        findViewById<RecyclerView>(R.id.rvdealerloactor).isNestedScrollingEnabled =
                                            false
                                        // A null activity throws here before the adapter is set.
                                        // The error is swallowed, and the progress dialog stays
                                        // up.
                                        findViewById<RecyclerView>(R.id.rvdealerloactor).adapter =
                                            AdapterDealerOnRootLocator(
                                                this@ActivityDealerLocator,
                                                activity!!,
                                                sortedDealerList
                                            )
                                    }
                                }
                                // Reached after the list has been refreshed, and also when
                                // responseObject is null. In that case the screen keeps its
                                // previous list.
                                ProgressDialogUtils.getInstance().hideProgress()
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                                // Shows the server's message when the body reports a non-"200"
                                // status.
                                showMessagePopup(response.body()!!.message, this@ActivityDealerLocator)
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // Only 401 gets a message, the expired-session dialog. Other HTTP
                            // errors just close the progress dialog.
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(
                                    this@ActivityDealerLocator,
                                    mPref!!,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            }
                        }
                    } catch (ignore: Exception) {
                    }
                }

                // A network failure only closes the progress dialog. The previous list and markers
                // stay on screen and no message is shown.
                override fun onFailure(call: Call<ResponseWorkshopShowroomList>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()

                }
            }
            )
        } catch (ignored: Exception) {
        }
    }
}
