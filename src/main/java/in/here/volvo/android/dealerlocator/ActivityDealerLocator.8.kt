package `in`.here.volvo.android.dealerlocator

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.graph.FuelWithFilterAdapter
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.model.ModelGetCities
import `in`.here.volvo.android.model.ResponseDealerLocators
import `in`.here.volvo.android.model.ResponseWorkshopShowroomList
import `in`.here.volvo.android.modelServer.PojoGetCityServer
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.VECVImageUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import java.util.regex.Pattern
import kotlin.Lazy
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityDealerLocator : VECVBaseLocaleActivity(),
    VehicalListInterface,
    OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener {
    private var citylistpojo: Call<ModelGetCities?>? = null
    private var mGoogleMap: GoogleMap? = null
    private val markers: MutableList<Marker> = ArrayList()

    private var deviceId = ""
    /**
     * Type of the most recent recognised marker, with SHOWROOM stored as "DEALER".
     */
    private var markerType = ""

    private val REQUEST_CODE_ASK_PERMISSIONS: Int
    private val filterAdapter: Lazy<FuelWithFilterAdapter>

    /**
     * Marker tag for workshop and showroom dealers, which tells them apart from
     * ResponseDealerLocators dealers tagged directly.
     */
    class WorkshopInfo(var fleet: ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer)

    private fun setInfoBubbleDataLambda25(
        activity: ActivityDealerLocator,
        fleetinClusterList: ArrayList<ResponseDealerLocators.MyItem>,
        i: Int,
        view: View
    ) {
        try {
            val intent = Intent(activity, DealerLocationActivity::class.java)

            // Extra keys must match what DealerLocationActivity reads. An index out of range or
            // any other error is swallowed, and nothing opens.
            intent.putExtra("dealeraddress", fleetinClusterList.get(i).geoLocation)
            intent.putExtra("dealerlat", fleetinClusterList.get(i).latitude)
            intent.putExtra("dealerlongi", fleetinClusterList.get(i).longitude)
            activity.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    private fun setInfoBubbleDataLambda26(
        activity: ActivityDealerLocator,
        fleetinClusterList: ArrayList<ResponseDealerLocators.MyItem>,
        i: Int,
        view: View
    ) {
        try {
            val mechanicalIntent = Intent(activity, VehicleListActivity::class.java)
            mechanicalIntent.putExtra("from", "dealerlocator")
            mechanicalIntent.putExtra("serviceName", fleetinClusterList.get(i).shopName)
            // serviceCode is always empty from this screen; "from" tells VehicleListActivity that
            // the launch came from the dealer locator.
            mechanicalIntent.putExtra("serviceCode", "")
            mechanicalIntent.putExtra("address", fleetinClusterList.get(i).geoLocation)
            mechanicalIntent.putExtra("serviceMobile", fleetinClusterList.get(i).mobileNo)
            activity.startActivity(mechanicalIntent)
        } catch (e: Exception) {
        }
    }

    private fun setInfoBubbleDataLambda27(
        fleetinClusterList: ArrayList<ResponseDealerLocators.MyItem>,
        i: Int,
        activity: ActivityDealerLocator,
        view: View
    ) {
        try {
            val dealername = fleetinClusterList[i].shopName
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Dealer Details:-")
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                dealername + "\n \n https://maps.google.com/maps?q=" + fleetinClusterList[i].latitude + "," + fleetinClusterList[i].longitude + ""
            )

            activity.startActivity(Intent.createChooser(shareIntent, "Share link!"))
        } catch (e: Exception) {
        }
    }

    private fun setInfoBubbleDataLambda28(activity: ActivityDealerLocator, view: View) {
        val cardViewA = activity.findViewById<CardView>(R.id.cardViewClusterA)
        cardViewA.visibility = View.GONE
    }

    /**
     * Returns true below API 23, for a null array and for an empty array; otherwise every entry
     * must be granted.
     */
    private fun hasPermissions(context: Context, permissions: Array<String>?): Boolean {
        if (Build.VERSION.SDK_INT >= 23 && permissions != null) {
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

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                for (i in permissions.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // Permission Denied
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                permissions[i]
                            )
                        ) {
                            // user rejected the permission
                            Toast.makeText(
                                this, getString(R.string.required_permission)
                                        + " " + permissions[i]
                                        + " " + getString(R.string.not_granted),
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                }
                // Runs whether or not every permission was granted, and also when the request was
                // cancelled and both arrays are empty.
                initialize()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun apiToGetCity(token: String, secretKey: String, stateName: String) {
        try {
            val modelRequestData: PojoGetCityServer.Request.RequestData =
                PojoGetCityServer.Request.RequestData(stateName, "byState")
            val modelRequest: PojoGetCityServer.Request = PojoGetCityServer.Request(modelRequestData)
            val getCitypojo: PojoGetCityServer = PojoGetCityServer(modelRequest)
            citylistpojo =
                ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
                    .GetCity(deviceId, token, secretKey, getCitypojo)
            citylistpojo!!.enqueue(object : Callback<ModelGetCities?> {
                override fun onResponse(
                    call: Call<ModelGetCities?>,
                    response: Response<ModelGetCities?>
                ) {
                    try {
                        if (response.isSuccessful) {
                            // The list is cleared only on a successful response. If the body or
                            // its response object is null, it stays empty with no "All" entry.
                            citylist.clear()
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.body() != null && response.body()!!
                                    .getResponseObject() != null
                            ) {
                                val cities: ArrayList<String> =
                                    response.body()!!.getResponseObject().getCities()
                                // "All" always sits at index 0, ahead of the server's cities; null
                                // or empty names are dropped.
                                citylist.add("All")
                                for (i in cities.indices) {
                                    if (cities[i] != null && cities[i].length != 0) {
                                        citylist.add(cities[i])
                                    }
                                }
                                // Dealers from an earlier selection are discarded whenever a new
                                // city list arrives.
                                dealerlist =
                                    ArrayList()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<ModelGetCities?>, t: Throwable) {
                    // On a network failure the progress dialog is hidden as well, so it does not
                    // stay up after an I/O error.
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (e: Exception) {
        }
    }

    private fun setDataForWorkshopRouteMarker1(listWorkshopDealers: List<ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer>) {
        try {
            // Markers are added grouped by type in string order, for example EGP, MBR, SHOWROOM,
            // WORKSHOP.
            for (workshopDealer in listWorkshopDealers.sortedBy { it.getType() }) {
                if (workshopDealer.getDealerLat() != null && workshopDealer.getDealerLat().length != 0 && workshopDealer.getDealerLong() != null && workshopDealer.getDealerLong().length != 0) {
                    // matcher matches the pattern with charSequence and returns the result
                    val latMatcher =
                        Pattern.compile("[0-9.]*").matcher(workshopDealer.getDealerLat())
                    val longMatcher =
                        Pattern.compile("[0-9.]*").matcher(
                            workshopDealer.getDealerLong()
                        )
                    if (latMatcher.matches() && longMatcher.matches()) {
                        val latitude = if (Pattern.compile("\\s")
                                .matcher(workshopDealer.getDealerLat()).find()
                        ) workshopDealer.getDealerLat().replace("\\s".toRegex(), "").toDouble() else workshopDealer.getDealerLat()
                            .toDouble()
                        val longitude = if (Pattern.compile("\\s")
                                .matcher(workshopDealer.getDealerLong()).find()
                        ) workshopDealer.getDealerLong().replace("\\s".toRegex(), "")
                            .toDouble() else workshopDealer.getDealerLong().toDouble()
                        val strLat = latitude.toString().trim { it <= ' ' }
                        val strLon = longitude.toString().trim { it <= ' ' }
                        if (strLat.length == 0 || strLon.length == 0) continue
                        val iconRes: Int
                        // markerType is overwritten for every dealer, so after the loop it holds
                        // the type of the last recognised dealer. An unrecognised type leaves it
                        // unchanged and passes resource id 0 to resizeBitmap.
                        iconRes = when (workshopDealer.getType()) {
                            "MBR" -> {
                                markerType = "MBR"
                                VECVImageUtils.getMarkerDrawable("mbr")
                            }
                            "EGP" -> {
                                markerType = "EGP"
                                VECVImageUtils.getMarkerDrawable("egp")
                            }
                            "WORKSHOP" -> {
                                markerType = "WORKSHOP"
                                VECVImageUtils.getMarkerDrawable("blue")
                            }
                            "SHOWROOM" -> {
                                markerType = "DEALER"
                                VECVImageUtils.getMarkerDrawable("yellow")
                            }
                            else -> 0
                        }
                        try {
                            val markerOptions = MarkerOptions().position(
                                LatLng(
                                    strLat.toDouble(),
                                    strLon.toDouble()
                                )
                            )
                                .icon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        CommonMethods.resizeBitmap(
                                            this,
                                            iconRes,
                                            80,
                                            80
                                        )
                                    )
                                ).draggable(false)
                            val marker = mGoogleMap?.addMarker(markerOptions)
                            // Tags here are WorkshopInfo wrappers, while setDataForMarker1 tags
                            // markers with the raw dealer, so a click handler has to check which
                            // type it received.
                            marker?.tag = WorkshopInfo(workshopDealer)
                            // With no map yet, marker is null and !! throws. The catch skips that
                            // dealer, so markers only holds markers that are actually on the map.
                            markers.add(marker!!)
                        } catch (ie: Exception) {
                        }
                    }
                }
            }
            // Reached only when the whole loop finishes without an uncaught parse failure.
            mGoogleMap?.setOnMarkerClickListener(
                this
            )
        } catch (e: Exception) {
        }
    }

    private fun setDataForMarker1(filteredFleetList: List<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.Dealer>) {
        try {
            for (dealer in filteredFleetList.sortedBy { it.type }) {
                try {
                    if (dealer.dealerLat == null || dealer.dealerLat.length == 0 || dealer.dealerLong == null || dealer.dealerLong.length == 0) continue
                    // matcher matches the pattern with charSequence and returns the result
                    val latMatcher =
                        Pattern.compile("[0-9.]*").matcher(dealer.dealerLat)
                    val longMatcher =
                        Pattern.compile("[0-9.]*").matcher(dealer.dealerLong)
                    if (latMatcher.matches() && longMatcher.matches()) {
                        // find the white space in the string
                        val latitude = if (Pattern.compile("\\s")
                                .matcher(dealer.dealerLat).find()
                        ) dealer.dealerLat.replace("\\s".toRegex(), "").toDouble() else dealer.dealerLat.toDouble()
                        val longitude = if (Pattern.compile("\\s")
                                .matcher(dealer.dealerLong).find()
                        ) dealer.dealerLong.replace("\\s".toRegex(), "").toDouble() else dealer.dealerLong.toDouble()
                        // trim the values
                        val strLat = latitude.toString().trim { it <= ' ' }
                        val strLon = longitude.toString().trim { it <= ' ' }
                        // check for the empty strings
                        if (strLat.length == 0 || strLon.length == 0) continue
                        // get the icons according the the type of the dealer
                        val iconRes: Int
                        // Same mapping as the workshop variant in a different order. SHOWROOM is
                        // recorded as "DEALER", not "SHOWROOM".
                        iconRes = when (dealer.type) {
                            "SHOWROOM" -> {
                                markerType = "DEALER"
                                VECVImageUtils.getMarkerDrawable("yellow")
                            }
                            "WORKSHOP" -> {
                                markerType = "WORKSHOP"
                                VECVImageUtils.getMarkerDrawable("blue")
                            }
                            "MBR" -> {
                                markerType = "MBR"
                                VECVImageUtils.getMarkerDrawable("mbr")
                            }
                            "EGP" -> {
                                markerType = "EGP"
                                VECVImageUtils.getMarkerDrawable("egp")
                            }
                            else -> 0
                        }

                        // mark the lat, long and icon  in map
                        val markerOptions = MarkerOptions().position(
                            LatLng(
                                strLat.toDouble(),
                                strLon.toDouble()
                            )
                        )
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    CommonMethods.resizeBitmap(
                                        this,
                                        iconRes,
                                        80,
                                        80
                                    )
                                )
                            ).draggable(false)
                        val marker = mGoogleMap?.addMarker(markerOptions)
                        marker?.tag = dealer
                        // If mGoogleMap is null this throws and the per-dealer catch skips it, so
                        // markers never holds null.
                        markers.add(marker!!)
                    }
                } catch (ie: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }

    fun openToastMessagePopup(message: String) {
        try {
            val dialogError =
                Dialog(this@ActivityDealerLocator)
            dialogError.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so back presses and outside taps do nothing; only the OK button
            // closes it.
            dialogError.setCancelable(false)
            dialogError.setContentView(R.layout.dialogdate)
            // The window is transparent and fills the screen, so the layout itself draws the
            // visible card.
            dialogError.window!!.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            dialogError.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val msg = dialogError.findViewById<AppCompatTextView>(R.id.txt)
            val msg1 = dialogError.findViewById<AppCompatTextView>(R.id.txt1)
            // Only the first text view carries the message; the second is hidden.
            msg1.visibility = View.GONE
            msg.text = message
            val okBtn = dialogError.findViewById<View>(R.id.txt_go_back) as AppCompatTextView
            okBtn.setOnClickListener { dialogError.dismiss() }
            dialogError.show()
        } catch (e: Exception) {
        }
    }

    private fun getFilterAdapter(): FuelWithFilterAdapter {
        // The adapter is built on the first call and reused afterwards.
        return filterAdapter.value
    }
}
