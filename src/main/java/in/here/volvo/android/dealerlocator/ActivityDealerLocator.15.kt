package `in`.here.volvo.android.dealerlocator

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.maps.android.clustering.ClusterManager
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseDealerLocators
import `in`.here.volvo.android.model.ResponseWorkshopShowroomList
import `in`.here.volvo.android.model.ResponseWorkshopShowroomList.MyItem
import `in`.here.volvo.android.utils.VECVImageUtils

class ActivityDealerLocator : VECVBaseLocaleActivity(), VehicalListInterface, OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {

    private lateinit var clusterManagerFilter: ClusterManager<MyItem>
    private var mGoogleMap: GoogleMap? = null
    private var mTruckMarkerRendererFilter: LocationMarkerDealerLocaterFilterRender? = null
    private var popUpforMatkerInfo: PopupWindow? = null
    private var popUpforMatkerInfoRoute: PopupWindow? = null
    /**
     * Holds "WORKSHOP" or "DEALER" for the last bubble shown. It stays empty until a bubble has
     * been opened.
     */
    private var lastselectedMarkerClr = ""
    /**
     * Mirrors lastselectedMarkerClr. It is set from the same type check in both bubble builders.
     */
    private var markerType = ""


    /**
     * The layout is inflated with no parent because a PopupWindow has none. The WRAP_CONTENT size
     * is therefore passed to the popup explicitly.
     */
    @SuppressLint("InflateParams")
    private fun infoBubble(
        context: Context,
        info: ResponseDealerLocators.ResponseObject.DealerLocatorResponse.Dealer,
        listener: FullInfoClickListener
    ) {
        // The outer try swallows every failure, including inflation, so a bad layout just means no
        // bubble appears.
        try {
            val inflater: LayoutInflater =
                getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_dealer_info, null)
            // A false focusable flag keeps the map behind the popup receiving touches while it is
            // open.
            popUpforMatkerInfo = PopupWindow(
                dialogView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                false
            )
            popUpforMatkerInfo!!.showAtLocation(dialogView, Gravity.CENTER, 0, 0)
            popUpforMatkerInfo!!.isTouchable = true
            dialogView.isClickable = true

            val btnDirection = dialogView.findViewById<LinearLayout>(R.id.llDirection)
            val btnBookService = dialogView.findViewById<LinearLayout>(R.id.llBookService)
            val imageShare = dialogView.findViewById<ImageView>(R.id.imageShare)
            val imageClose = dialogView.findViewById<ImageView>(R.id.imageClose)
            val tvCenterName = dialogView.findViewById<TextView>(R.id.tvCenterName)
            val tvDealerName = dialogView.findViewById<TextView>(R.id.tvDealerName)
            val tvEmailId = dialogView.findViewById<TextView>(R.id.tvEmailId)
            val tvContactNumber = dialogView.findViewById<TextView>(R.id.tvContactNumber)
            val tvAddress = dialogView.findViewById<TextView>(R.id.tvAddress)
            val imageCenter = dialogView.findViewById<ImageView>(R.id.imageCenter)
            try {
                val type = info.type
                // Only WORKSHOP keeps its own marker type. SHOWROOM, MBR and every other value,
                // including null, are stored as DEALER. Anything unmatched gets the parts icon and
                // title.
                if ("WORKSHOP" == type) { //Smart Service Center
                    markerType = type
                    lastselectedMarkerClr = "WORKSHOP"
                    imageCenter.setImageResource(VECVImageUtils.getMarkerDrawable("blue"))
                    tvCenterName.setText("Acme Smart Service Center")
                } else if ("SHOWROOM" == type) { // Vehicle Dealer and Authorized Service Center
                    markerType = "DEALER"
                    lastselectedMarkerClr = "DEALER"
                    imageCenter.setImageResource(VECVImageUtils.getMarkerDrawable("yellow"))
                    tvCenterName.setText("Vehicle Dealer and Authorized Service Center")
                } else if ("MBR" == type) { //Multi Brand Retailer
                    markerType = "DEALER"
                    lastselectedMarkerClr = "DEALER"
                    imageCenter.setImageResource(VECVImageUtils.getMarkerDrawable("mbr"))
                    tvCenterName.setText("Multi Brand Retailer")
                } else {
                    markerType = "DEALER"
                    lastselectedMarkerClr = "DEALER"
                    imageCenter.setImageResource(VECVImageUtils.getMarkerDrawable("egp"))
                    tvCenterName.setText("Acme Genuine Parts")
                }

                tvDealerName.setText(info.dealerName)
                tvEmailId.setText(info.email)
                tvContactNumber.setText(info.contactNo)
                tvAddress.setText(info.address)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Listeners are attached in their own try, so a failure while filling the text fields
            // above still leaves the buttons working.
            try {
                btnDirection.setOnClickListener {
                    listener.onGetDeriction(info.address, info.dealerLat, info.dealerLong)
                }
                btnBookService.setOnClickListener {
                    listener.onBookService(info.dealerName, info.eosDealerCode, info.address, info.contactNo)
                }
                imageShare.setOnClickListener {
                    // onShareInfo takes non-null strings, so the dealer's coordinates must be
                    // present by the time share is tapped. The surrounding try only covers
                    // attaching the listener, not the later click.
                    listener.onShareInfo(info.dealerName, info.dealerLat!!, info.dealerLong!!)
                }
                imageClose.setOnClickListener {
                    listener.onCloseClick()
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Unlike infoBubble, inflation and popup errors here are not caught and reach the caller. Only
     * field filling and listener setup are guarded.
     */
    private fun routeInfoBubble(context: Context, info: WorkshopInfo, listener: FullInfoClickListener) : View?{
        val inflater: LayoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_dealer_info, null)
        popUpforMatkerInfoRoute = PopupWindow(
            dialogView,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            false
        )
        popUpforMatkerInfoRoute!!.showAtLocation(dialogView, Gravity.CENTER, 0, 0)
        popUpforMatkerInfoRoute!!.setTouchable(true)
        dialogView.setClickable(true)

        val btnDirection = dialogView.findViewById<LinearLayout>(R.id.llDirection)
        val btnBookService = dialogView.findViewById<LinearLayout>(R.id.llBookService)
        val imageShare = dialogView.findViewById<ImageView>(R.id.imageShare)
        val imageClose = dialogView.findViewById<ImageView>(R.id.imageClose)
        val imageCenter = dialogView.findViewById<ImageView>(R.id.imageCenter)
        val tvCenterName = dialogView.findViewById<TextView>(R.id.tvCenterName)
        val tvDealerName = dialogView.findViewById<TextView>(R.id.tvDealerName)
        val tvEmailId = dialogView.findViewById<TextView>(R.id.tvEmailId)
        val tvContactNumber = dialogView.findViewById<TextView>(R.id.tvContactNumber)
        val tvAddress = dialogView.findViewById<TextView>(R.id.tvAddress)
        try {
            val type = info.fleet.type
            if ("WORKSHOP" == type) { //Smart Service Center
                markerType = type
                lastselectedMarkerClr = "WORKSHOP"
                imageCenter.setImageResource(VECVImageUtils.getMarkerDrawable("blue"))
                tvCenterName.setText("Acme Smart Service Center")
            } else if ("SHOWROOM" == type) { // Vehicle Dealer and Authorized Service Center
                markerType = "DEALER"
                lastselectedMarkerClr = "DEALER"
                imageCenter.setImageResource(VECVImageUtils.getMarkerDrawable("yellow"))
                tvCenterName.setText("Vehicle Dealer and Authorized Service Center")
            } else if ("MBR" == type) { //Multi Brand Retailer
                markerType = "DEALER"
                lastselectedMarkerClr = "DEALER"
                imageCenter.setImageResource(VECVImageUtils.getMarkerDrawable("mbr"))
                tvCenterName.setText("Multi Brand Retailer")
            } else {
                markerType = "DEALER"
                lastselectedMarkerClr = "DEALER"
                imageCenter.setImageResource(VECVImageUtils.getMarkerDrawable("egp"))
                tvCenterName.setText("Acme Genuine Parts")
            }

            tvDealerName.setText(info.fleet.dealerName)
            tvEmailId.setText(info.fleet.email)
            tvContactNumber.setText(info.fleet.contactNo)
            tvAddress.setText(info.fleet.address)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            btnDirection.setOnClickListener {
                listener.onGetDeriction(
                    info.fleet.address,
                    info.fleet.dealerLat,
                    info.fleet.dealerLong
                )
            }
            btnBookService.setOnClickListener {
                listener.onBookService(
                    info.fleet.dealerName,
                    info.fleet.eosDealerCode,
                    info.fleet.address,
                    info.fleet.contactNo
                )
            }
            imageShare.setOnClickListener {
                listener.onShareInfo(
                    info.fleet.dealerName,
                    info.fleet.dealerLat,
                    info.fleet.dealerLong
                )
            }
            imageClose.setOnClickListener {
                listener.onCloseClick()
            }
        } catch (e: Exception) {
        }

        // This looks up R.id.view in the activity's own layout, not in the inflated dialogView.
        return findViewById(R.id.view)
    }

    private fun setUpClusterFilter(googleMap: GoogleMap) {
        try {
            // The manager is built on the mGoogleMap field while the renderer gets the googleMap
            // argument, so the field must already hold the map before this runs.
            clusterManagerFilter = ClusterManager<MyItem>(this, mGoogleMap)
            //have custom marker icons
            mTruckMarkerRendererFilter = LocationMarkerDealerLocaterFilterRender(
                this, googleMap,
                clusterManagerFilter, "Multi Brand Retailer"
            )
            clusterManagerFilter.setRenderer(mTruckMarkerRendererFilter)

            // Returning false leaves the click unconsumed, so the map's default marker handling
            // still runs after the cluster list card is shown.
            clusterManagerFilter.setOnClusterClickListener { cluster ->
                val fleetinClusterList = cluster.items
                if (fleetinClusterList != null) {
                    // An empty or null cluster leaves the card hidden and shows no bubble.
                    if (!fleetinClusterList.isEmpty()) {
                        // The cluster's items are copied into a fresh ArrayList so the bubble gets
                        // its own list rather than the cluster's collection.
                        val temp = ArrayList<MyItem>()
                        for (myItem in fleetinClusterList) {
                            temp.add(myItem)
                        }

                        findViewById<CardView>(R.id.cardViewClusterA).setVisibility(View.VISIBLE)
                        createClusterInfoBubbleFilter(this, temp)
                    }
                }
                false
            }
            clusterManagerFilter.setOnClusterItemClickListener { alertItem ->
                findViewById<CardView>(R.id.cardViewClusterA).setVisibility(View.VISIBLE)
                onClickClusterListVehicleFilter(alertItem)
                // Returning true consumes the item click, so the map's default marker handling
                // does not run.
                true
            }

            //let the cluster manager refresh the clusters when the camera stops after zoom/move
            mGoogleMap?.setOnCameraIdleListener(clusterManagerFilter)
        } catch (e: Exception) {
        }
    }

    /**
     * A single item is wrapped in a one-element list so the same bubble builder serves both
     * cluster and item clicks.
     */
    private fun onClickClusterListVehicleFilter(alertItem: MyItem) {
        try {
            var temp = ArrayList<MyItem>()
            temp.add(alertItem)

            createClusterInfoBubbleFilter(this, temp)
        } catch (e: Exception) {
        }
    }

    /**
     * Coordinates travel as strings, exactly as they come from the dealer models. Only the share
     * callback requires them to be non-null.
     */
    interface FullInfoClickListener {
        fun onBookService(
            dealerName: String?,
            eosDealerCode: String?,
            address: String?,
            contactNo: String?
        )

        fun onGetDeriction(address: String?, dealerLat: String?, dealerLong: String?)
        fun onShareInfo(dealerName: String?, dealerLati: String, dealerLongi: String)
        fun onCloseClick()
    }

    /**
     * Wraps a dealer from the workshop/showroom list model so routeInfoBubble can show it with the
     * same layout as a dealer-locator dealer.
     */
    class WorkshopInfo(var fleet: ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer)
}
