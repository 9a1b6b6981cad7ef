package `in`.here.volvo.android.dealerlocator

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.model.ResponseNearByDelers
import `in`.here.volvo.android.model.ResponseWorkshopShowroomList

class ActivityDealerLocator : VECVBaseLocaleActivity(), VehicalListInterface, OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {


    private var mGoogleMap: GoogleMap? = null

    private var selectedViewObject: Marker? = null

    class Info(var fleet: ResponseNearByDelers.ResponseObject.Dealer)
    class WorkshopInfo(var fleet: ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer)


    /**
     * The bubble is inflated with no parent and added to the CardView afterwards.
     */
    @SuppressLint("InflateParams")
    private fun createClusterInfoBubbleFilter(activity: ActivityDealerLocator, fleetinClusterList: ArrayList<ResponseWorkshopShowroomList.MyItem>) {
        try {
            if (fleetinClusterList.size == 1) {
                // Clears the previous bubble so the card never holds two at once.
                findViewById<CardView>(R.id.cardViewClusterA).removeAllViews()
                val clusterInfoBubble = LayoutInflater.from(activity).inflate(R.layout.dealer_multi_brand_item, null)
                // The single-dealer card shows "Email not available", while the paged card leaves
                // the email blank.
                clusterInfoBubble.findViewById<TextView>(R.id.tvAlertType).text = "Multi Brand Retailer"
                clusterInfoBubble.findViewById<TextView>(R.id.tvEmail).text = "Email not available"
                clusterInfoBubble.findViewById<TextView>(R.id.tvDealerShowroom).text = fleetinClusterList[0].getShopName()
                clusterInfoBubble.findViewById<TextView>(R.id.tvPhone).text = fleetinClusterList[0].getMobileNo()
                clusterInfoBubble.findViewById<TextView>(R.id.tvAddress).text = fleetinClusterList[0].getGeoLocation()
                clusterInfoBubble.findViewById<LinearLayout>(R.id.lnyrgetDirection).setOnClickListener {
                    try {
                        val intent = Intent(this, DealerLocationActivity::class.java)
                        intent.putExtra("dealeraddress", fleetinClusterList[0].getGeoLocation())
                        intent.putExtra("dealerlat", fleetinClusterList[0].getLatitude())
                        intent.putExtra("dealerlongi", fleetinClusterList[0].getLongitude())
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
                clusterInfoBubble.findViewById<LinearLayout>(R.id.lnyrBookService).setOnClickListener {
                    try {
                        val intent = Intent(this, VehicleListActivity::class.java)
                        intent.putExtra("from", "dealerlocator")
                        intent.putExtra("serviceName", fleetinClusterList[0].getShopName())
                        // Entries in this list carry no service code, so an empty one is sent.
                        intent.putExtra("serviceCode", "")
                        intent.putExtra("address", fleetinClusterList[0].getGeoLocation())
                        intent.putExtra("serviceMobile", fleetinClusterList[0].getMobileNo())
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
                clusterInfoBubble.findViewById<AppCompatImageView>(R.id.imgShare).setOnClickListener {
                    try {
                        val name = fleetinClusterList[0].getShopName()
                        val share = Intent(Intent.ACTION_SEND)
                        share.type = "text/plain"
                        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        share.putExtra(Intent.EXTRA_SUBJECT, "Dealer Details:-")
                        // The text is the shop name, a blank line, then a Maps query link;
                        // latitude 12.97 and longitude 77.59 give "...maps?q=12.97,77.59".
                        share.putExtra(Intent.EXTRA_TEXT, "$name\n \n https://maps.google.com/maps?q=${fleetinClusterList[0].getLatitude()},${fleetinClusterList[0].getLongitude()}")
                        startActivity(Intent.createChooser(share, "Share link!"))
                    } catch (e: Exception) {

                    }
                }
                // Closing only hides the card. Its views stay until the next bubble clears them.
                clusterInfoBubble.findViewById<ImageView>(R.id.crossImg).setOnClickListener {
                    findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE
                }
                findViewById<CardView>(R.id.cardViewClusterA).addView(clusterInfoBubble)

            } else if (fleetinClusterList.size > 1) {
                findViewById<CardView>(R.id.cardViewClusterA).removeAllViews()
                val clusterInfoBubDataFilter = layoutInflater.inflate(R.layout.dealer_multi_brand_multi_items, null)
                val imgLeft = clusterInfoBubDataFilter.findViewById<AppCompatImageView>(R.id.imgLeft)
                val imgRight = clusterInfoBubDataFilter.findViewById<AppCompatImageView>(R.id.imgRight)
                // Index of the dealer currently shown in the bubble
                var count = 0
                setInfoBubbleDataFilter(clusterInfoBubDataFilter, fleetinClusterList, count)
                // The left arrow never moves below index 0. At 0 it only dims itself; after
                // stepping back to 0 it dims too, and the right arrow is enabled again because a
                // later dealer now exists.
                imgLeft.setOnClickListener {
                    try {
                        if (count == 0) {
                            imgLeft.alpha = 0.5f
                            imgLeft.isClickable = false
                        } else {
                            count--
                            if (count == 0) {
                                imgLeft.alpha = 0.5f
                                imgLeft.isClickable = false
                            }
                            imgRight.alpha = 1f
                            imgRight.isClickable = true
                            setInfoBubbleDataFilter(clusterInfoBubDataFilter, fleetinClusterList, count)
                        }

                    } catch (e: Exception) {
                    }
                }
                // Each tap moves one dealer forward. Reaching the last index dims and disables
                // this arrow; for example, with 3 dealers two taps give count 2 and the right
                // arrow goes dim.
                imgRight.setOnClickListener {
                    try {
                        count++
                        if (count == fleetinClusterList.size - 1) {
                            imgRight.alpha = 0.5f
                            imgRight.isClickable = false
                        }
                        imgLeft.alpha = 1f
                        imgLeft.isClickable = true
                        setInfoBubbleDataFilter(clusterInfoBubDataFilter, fleetinClusterList, count)
                    } catch (e: Exception) {
                    }
                }
                findViewById<CardView>(R.id.cardViewClusterA).addView(clusterInfoBubDataFilter)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Rebinds the texts and every button in the bubble to the dealer at index count. The lambdas
     * capture this call's count, so it must run again after each arrow move, or the buttons would
     * keep acting on the earlier dealer.
     */
    private fun setInfoBubbleDataFilter(clusterInfoBubDataFilter: View, fleetinClusterList: ArrayList<ResponseWorkshopShowroomList.MyItem>, count: Int) {
        clusterInfoBubDataFilter.findViewById<TextView>(R.id.tvAlertType).text = "Multi Brand Retailer"
        clusterInfoBubDataFilter.findViewById<TextView>(R.id.tvEmail).text = ""
        clusterInfoBubDataFilter.findViewById<TextView>(R.id.tvDealerShowroom).text = fleetinClusterList[count].getShopName()
        clusterInfoBubDataFilter.findViewById<TextView>(R.id.tvPhone).text = fleetinClusterList[count].getMobileNo()
        clusterInfoBubDataFilter.findViewById<TextView>(R.id.tvAddress).text = fleetinClusterList[count].getGeoLocation()
        clusterInfoBubDataFilter.findViewById<LinearLayout>(R.id.lnyrgetDirection).setOnClickListener {
            try {
                val intent = Intent(this, DealerLocationActivity::class.java)
                intent.putExtra("dealeraddress", fleetinClusterList[count].getGeoLocation())
                intent.putExtra("dealerlat", fleetinClusterList[count].getLatitude())
                intent.putExtra("dealerlongi", fleetinClusterList[count].getLongitude())
                startActivity(intent)
            } catch (e: Exception) {
            }
        }
        clusterInfoBubDataFilter.findViewById<LinearLayout>(R.id.lnyrBookService).setOnClickListener {
            try {
                val intent = Intent(this, VehicleListActivity::class.java)
                intent.putExtra("from", "dealerlocator")
                intent.putExtra("serviceName", fleetinClusterList[count].getShopName())
                intent.putExtra("serviceCode", "")
                intent.putExtra("address", fleetinClusterList[count].getGeoLocation())
                intent.putExtra("serviceMobile", fleetinClusterList[count].getMobileNo())
                startActivity(intent)
            } catch (e: Exception) {
            }
        }
        clusterInfoBubDataFilter.findViewById<AppCompatImageView>(R.id.imgShare).setOnClickListener {
            try {
                val name = fleetinClusterList[count].getShopName()
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                share.putExtra(Intent.EXTRA_SUBJECT, "Dealer Details:-")
                share.putExtra(Intent.EXTRA_TEXT, "$name\n \n https://maps.google.com/maps?q=${fleetinClusterList[count].getLatitude()},${fleetinClusterList[count].getLongitude()}")
                startActivity(Intent.createChooser(share, "Share link!"))
            } catch (e: Exception) {
            }
        }
        clusterInfoBubDataFilter.findViewById<ImageView>(R.id.crossImg).setOnClickListener {
            findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE
        }
    }

    /**
     * Returning true consumes the tap, so the map's default marker handling is skipped. On an
     * exception it returns false, and that default handling runs instead.
     */
    override fun onMarkerClick(p0: Marker): Boolean {
        return try {
            selectedViewObject = p0
            refreshInfoBubble(mGoogleMap, this, p0)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Tapping the map attaches this activity as the marker listener again. The !! throws if the
     * map is not set yet, and the catch ignores that.
     */
    override fun onMapClick(p0: LatLng) {
        try {
            mGoogleMap!!.setOnMarkerClickListener(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Needed by VehicalListInterface; it does nothing on this screen.
     */
    override fun selectedDays(s: String, pos: Int) {

    }

    /**
     * Callbacks from the full dealer info card. Coordinates are passed as strings.
     */
    interface FullInfoClickListener {
        fun onCloseClick()

        fun onGetDeriction(address: String, dealerLat: String, dealerLong: String)

        fun onBookService(dealerName: String, eosDealerCode: String, address: String, contactNo: String)

        fun onShareInfo(dealerName: String, dealerLati: String, dealerLongi: String)
    }
}
