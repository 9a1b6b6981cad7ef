package `in`.here.volvo.android.dealerlocator

import android.app.Activity
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.maps.android.clustering.ClusterManager
import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterDealerLcator
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseDealerLocators
import `in`.here.volvo.android.model.ResponseDealerLocators.ResponseObject.DealerLocatorResponse.Dealer
import `in`.here.volvo.android.model.ResponseDealerLocators.ResponseObject.DealerLocatorResponse.DetailMbrEgp
import `in`.here.volvo.android.model.ResponseWorkshopShowroomList
import `in`.here.volvo.android.modelServer.PojoDealerLocator
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen that lists dealers for a chosen state and city and shows them as markers on a Google map.
 * It also acts as the map's ready, marker-click and map-click callback.
 */
class ActivityDealerLocator : VECVBaseLocaleActivity(),
    VehicalListInterface, OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {
    public var activity: Activity? = null
    private lateinit var clusterManager: ClusterManager<ResponseDealerLocators.MyItem>
    private var mGoogleMap: GoogleMap? = null
    private lateinit var clusterManagerFilter: ClusterManager<ResponseWorkshopShowroomList.MyItem>
    var mPref: SharedPreferenceUtils? = null
    private var dealerresponse: Call<ResponseDealerLocators?>? = null
    private var deviceId = ""
    var dealerlist = ArrayList<Dealer>()
    var listMbrEgp = ArrayList<DetailMbrEgp>()
    private val handler = Handler()
    /**
     * Must match one of the when labels in apiToGetDealerLocated exactly, case included. Any other
     * value falls into the branch that shows every dealer kind.
     */
    var defaultDealerText: String = "Workshop"
    /**
     * Fetches dealers for the given state and city, then fills the map and list according to
     * defaultDealerText. Each call replaces the earlier results instead of adding to them. A null
     * token throws at the call below; the empty outer catch swallows it and no request is sent.
     */
    private fun apiToGetDealerLocated(
        token: String?,
        secretKey: String?,
        state: String?,
        city: String?
    ) {
        try {
            // Clears markers from the previous search before the new request, so a slow or failed
            // call never leaves old dealers on the map.
            mGoogleMap?.clear()
            // Only city and state vary here; the two coordinates are always sent as 0.0.
            val requestData = PojoDealerLocator.Request.RequestData(city, state, 0.0, 0.0)
            val pojoDealerLocator = PojoDealerLocator(PojoDealerLocator.Request(requestData))
            val apiInterface = ApiClient.getApiClientSecure()?.create(
                ApiInterface::class.java
            )
            dealerresponse = apiInterface?.GetDealersLocator(
                deviceId,
                token!!, secretKey, pojoDealerLocator
            )
            dealerresponse?.enqueue(object : Callback<ResponseDealerLocators?> {
                override fun onResponse(
                    call: Call<ResponseDealerLocators?>,
                    response: Response<ResponseDealerLocators?>
                ) {
                    if (response.isSuccessful) {
                        try {
                            val responseDealerLocators = response.body()
                            // HTTP success alone is not enough; the body's own statusCode must
                            // also be the string "200". Otherwise the server message is shown
                            // instead.
                            if (responseDealerLocators != null && responseDealerLocators.statusCode.equals(
                                    "200"
                                )
                            ) {
                                // The progress dialog is hidden on every exit: this path, a
                                // non-200 body, an HTTP error, and onFailure.
                                ProgressDialogUtils.getInstance().hideProgress()
                                val responseObject = responseDealerLocators.responseObject
                                // With a null responseObject nothing below runs, so the previous
                                // list, its visibility and the map stay as they were.
                                if (responseObject != null) {
                                    // clusterManagerFilter is lateinit. Without this guard, a
                                    // search made before the filter cluster was ever set up would
                                    // throw UninitializedPropertyAccessException.
                                    if (::clusterManagerFilter.isInitialized) {
                                        clusterManagerFilter.clearItems()
                                        clusterManagerFilter.cluster()
                                    }
                                    // Fresh lists for each response, so results from an earlier
                                    // state, city or dealer type never pile up.
                                    dealerlist = ArrayList<Dealer>()
                                    showRoomWorkShopLst = ArrayList()
                                    listMbrEgp = ArrayList<DetailMbrEgp>()
                                    val workshop: List<Dealer>? =
                                        responseObject.dealerLocatorResponse.dealerDetailsWorkshop
                                    val showroom: List<Dealer>? =
                                        responseObject.dealerLocatorResponse.dealerDetailsShowroom
                                    val egp: List<DetailMbrEgp>? =
                                        responseObject.dealerLocatorResponse.eicherGenuinePartsDetails
                                    val mbr: List<DetailMbrEgp>? =
                                        responseObject.dealerLocatorResponse.multiBrandRetailerDetails

                                    // Any other dealer type shows every kind of dealer
                                    when (defaultDealerText) {

                                        "Showroom" ->{
                                            if (!showroom.isNullOrEmpty()){
                                                dealerlist.addAll(showroom)
                                            }
                                        }

                                        "Workshop" -> {
                                            if (!workshop.isNullOrEmpty()){
                                                dealerlist.addAll(workshop)


                                            }


                                        }


                                        "Multi Brand Retailer" -> {
                                            // Runs only when the map exists, and before
                                            // clusterManager.clearItems() further down in this
                                            // branch.
                                            mGoogleMap?.let { setUpCluster(it) }
                                            if (!mbr.isNullOrEmpty()){
                                                listMbrEgp.addAll(mbr)
                                                // listMbrEgp was just replaced, so this loop covers
                                                // only the multi-brand entries of this response.
                                                for (i in listMbrEgp.indices) {
                                                    val geoLocation: String? = listMbrEgp[i].geoLocation
                                                    val city: String? = listMbrEgp[i].city
                                                    val mobileNo: String? = listMbrEgp[i].mobileNo
                                                    val latitude: String? = listMbrEgp[i].latitude
                                                    val longitude: String? = listMbrEgp[i].longitude
                                                    val shopName: String? = listMbrEgp[i].shopName
                                                    val pinCode: String? = listMbrEgp[i].pincode
                                                    val region: String? = listMbrEgp[i].region
                                                    val state: String? = listMbrEgp[i].state
                                                    val type: String? = listMbrEgp[i].type

                                                    // DetailMbrEgp entries become Dealer objects, so the
                                                    // list adapter sees one type. Fields DetailMbrEgp
                                                    // lacks get "" or 0.0. The arguments are positional
                                                    // and must follow the Dealer constructor order.
                                                    dealerlist.add(
                                                        Dealer(
                                                            "",
                                                            geoLocation,
                                                            city,
                                                            "",
                                                            mobileNo,
                                                            "",
                                                            "",
                                                            "",
                                                            latitude,
                                                            longitude,
                                                            shopName,
                                                            "",
                                                            "",
                                                            "",
                                                            0.0,
                                                            pinCode,
                                                            region,
                                                            "",
                                                            state,
                                                            "",
                                                            "",
                                                            "",
                                                            "",
                                                            type,
                                                            ""
                                                        )
                                                    )

                                                }
                                                clusterManager.clearItems()
                                                // Markers are added 200 ms later, and only if the
                                                // map is still set. The lambda reads the listMbrEgp
                                                // field when it runs, so a newer response that
                                                // replaces the field first decides what gets drawn.
                                                Handler().postDelayed({
                                                    if(mGoogleMap != null) {
                                                        Log.e("postDelayed", "postDelayed")
                                                        Log.d("sortedList--", "1." + listMbrEgp.size)
                                                        addMarkers(listMbrEgp)
                                                    }

                                                }, 200)

                                            }

                                        }

                                        "Eicher Genuine Parts" -> {
                                            if (!egp.isNullOrEmpty()) {
                                                listMbrEgp.addAll(egp)
                                                // This branch adds no cluster markers itself. These
                                                // entries reach the map through
                                                // setDataForMarker1(dealerlist) below, since the
                                                // type is not "Multi Brand Retailer".
                                                for (i in listMbrEgp.indices) {
                                                    val geoLocation: String? = listMbrEgp[i].geoLocation
                                                    val city: String? = listMbrEgp[i].city
                                                    val mobileNo: String? = listMbrEgp[i].mobileNo
                                                    val latitude: String? = listMbrEgp[i].latitude
                                                    val longitude: String? = listMbrEgp[i].longitude
                                                    val shopName: String? = listMbrEgp[i].shopName
                                                    val pinCode: String? = listMbrEgp[i].pincode
                                                    val region: String? = listMbrEgp[i].region
                                                    val state: String? = listMbrEgp[i].state
                                                    val type: String? = listMbrEgp[i].type

                                                    dealerlist.add(
                                                        Dealer(
                                                            "",
                                                            geoLocation,
                                                            city,
                                                            "",
                                                            mobileNo,
                                                            "",
                                                            "",
                                                            "",
                                                            latitude,
                                                            longitude,
                                                            shopName,
                                                            "",
                                                            "",
                                                            "",
                                                            0.0,
                                                            pinCode,
                                                            region,
                                                            "",
                                                            state,
                                                            "",
                                                            "",
                                                            "",
                                                            "",
                                                            type,
                                                            ""
                                                        )
                                                    )

                                                }


                                            }


                                        }

                                        else -> {
                                            dealerlist.clear()

                                            listMbrEgp.clear()
                                            if (!workshop.isNullOrEmpty()){
                                                dealerlist.addAll(workshop)

                                            }

                                            if (!showroom.isNullOrEmpty()){
                                                dealerlist.addAll(showroom)
                                            }
                                            if (!egp.isNullOrEmpty()){
                                                listMbrEgp.addAll(egp)
                                            }
                                            if (!mbr.isNullOrEmpty()){
                                                listMbrEgp.addAll(mbr)

                                            }
                                            // Order in the combined list: workshops, then
                                            // showrooms, then parts outlets, then multi-brand
                                            // retailers, before any sorting.
                                            if (!listMbrEgp.isNullOrEmpty()) {
                                                for (i in listMbrEgp.indices) {
                                                    val geoLocation: String? = listMbrEgp[i].geoLocation
                                                    val city: String? = listMbrEgp[i].city
                                                    val mobileNo: String? = listMbrEgp[i].mobileNo
                                                    val latitude: String? = listMbrEgp[i].latitude
                                                    val longitude: String? = listMbrEgp[i].longitude
                                                    val shopName: String? = listMbrEgp[i].shopName
                                                    val pinCode: String? = listMbrEgp[i].pincode
                                                    val region: String? = listMbrEgp[i].region
                                                    val state: String? = listMbrEgp[i].state
                                                    val type: String? = listMbrEgp[i].type

                                                    dealerlist.add(
                                                        Dealer(
                                                            "",
                                                            geoLocation,
                                                            city,
                                                            "",
                                                            mobileNo,
                                                            "",
                                                            "",
                                                            "",
                                                            latitude,
                                                            longitude,
                                                            shopName,
                                                            "",
                                                            "",
                                                            "",
                                                            0.0,
                                                            pinCode,
                                                            region,
                                                            "",
                                                            state,
                                                            "",
                                                            "",
                                                            "",
                                                            "",
                                                            type,
                                                            ""
                                                        )
                                                    )

                                                }
                                            }

                                        }
                                    }
                                    // An empty result, for example when the chosen type has no
                                    // entries, hides the list and shows the no-dealers text. The
                                    // map was already cleared before the request.
                                    if (dealerlist.isEmpty()) {
                                        findViewById<AppCompatTextView>(R.id.tvNodealers).visibility = View.VISIBLE
                                        findViewById<RecyclerView>(R.id.rvdealerloactor).visibility = View.GONE
                                    } else {
                                        // Multi-brand retailers are skipped here because their
                                        // markers come from addMarkers via the cluster manager.
                                        // Drawing them here as well would place them twice.
                                        if (defaultDealerText != "Multi Brand Retailer")
                                            setDataForMarker1(dealerlist)
                                        // Only the list is sorted; the markers above use the
                                        // unsorted dealerlist. compareBy puts null shop names
                                        // first, and equal names keep their insertion order.
                                        val sortedList = dealerlist.sortedWith(compareBy { it.shopName })
                                        findViewById<RecyclerView>(R.id.rvdealerloactor).setNestedScrollingEnabled(false)
                                        findViewById<AppCompatTextView>(R.id.tvNodealers).visibility = View.GONE
                                        findViewById<RecyclerView>(R.id.rvdealerloactor).visibility = View.VISIBLE
                                        // Throws if activity was never set. The inner catch only
                                        // prints the stack trace, so the list keeps its earlier
                                        // adapter.
                                        findViewById<RecyclerView>(R.id.rvdealerloactor).adapter =
                                            AdapterDealerLcator(
                                                this@ActivityDealerLocator,
                                                activity!!,
                                                sortedList
                                            )

                                    }
                                }
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                                // Falls back to an empty message when the body or its message is
                                // null, so the popup still appears.
                                var message = ""
                                if (responseDealerLocators != null) {
                                    message = responseDealerLocators.message ?: ""
                                }
                                showMessagePopup(message, this@ActivityDealerLocator)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // Only 401 leads to the session-expired dialog that asks the user to log
                        // in again. Other HTTP errors just close the progress dialog silently.
                        if (response.code() == 401) {
                            CommonMethods.dialogtokenPopup(
                                this@ActivityDealerLocator,
                                mPref!!,
                                getString(R.string.invalid_session_expired_people_login_again)
                            )
                        }
                    }
                }

                override fun onFailure(
                    call: Call<ResponseDealerLocators?>,
                    t: Throwable
                ) {
                    // A network failure closes the progress dialog without telling the user, and
                    // the map stays cleared.
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (e: Exception) {
        }


    }
}
