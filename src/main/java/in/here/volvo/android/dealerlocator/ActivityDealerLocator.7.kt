package `in`.here.volvo.android.dealerlocator

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.model.ResponseDealerLocators.MyItem

class ActivityDealerLocator : VECVBaseLocaleActivity(), VehicalListInterface, OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener{

    private var mGoogleMap: GoogleMap? = null

    private var mapFragment: SupportMapFragment? = null
    var mTruckMarkerRenderer: LocationMarkerDealerLocatorRender? = null
    private lateinit var clusterManager: ClusterManager<MyItem>
    var mTruckMarkerRendererFilter: LocationMarkerDealerLocaterFilterRender? = null

    /**
     * Zoom level for the initial camera position.
     */
    private var strachLevel = 4.0

    private fun onTerrainMapClick(activity: ActivityDealerLocator, view: View) {
        activity.mGoogleMap?.isTrafficEnabled = false
        activity.mGoogleMap?.mapType = GoogleMap.MAP_TYPE_TERRAIN
        // Resetting all labels first keeps only the chosen map type highlighted.
        activity.resetChooseMapText()
        activity.findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(activity.resources.getColor(R.color.colorPrimaryDark))
        // Hides the map-type chooser once a choice is made.
        activity.findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
    }

    private fun onTrafficMapClick(activity: ActivityDealerLocator, view:View) {
        activity.mGoogleMap?.isTrafficEnabled = true
        activity.mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL

        // Same reset-then-highlight order as the terrain choice.
        activity.resetChooseMapText()
        activity.findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(activity.resources.getColor(R.color.colorPrimaryDark))
        activity.findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
    }

    /**
     * Any lookup or colour failure is swallowed, so a missing label leaves the rest unchanged.
     */
    private fun resetChooseMapText() {
        try
        {
            findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.black))
            findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(resources.getColor(R.color.black))
            findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(resources.getColor(R.color.black))
            findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(resources.getColor(R.color.black))
        }
        catch (ex:Exception) { }
    }

    private fun initialize() {

        try
        {
            // If the fragment is missing, the cast yields null, getMapAsync is skipped and
            // onMapReady never runs.
            mapFragment = supportFragmentManager.findFragmentById(R.id.mapfragment) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
        }
        catch (ex:Exception) {
        }

    }

    private fun animateCamera(latlng: LatLng, zoom: Double) {
        try
        {
            if (mGoogleMap != null) {
                // moveCamera jumps without animation; the zoom is narrowed to Float as the Maps
                // API takes it.
                mGoogleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, zoom.toFloat()))
            }
        }
        catch (ex:Exception) {
        }
    }

    /**
     * Map settings and the marker listener are applied only after the initial move and
     * setFilterData. If either throws, the catch skips them silently.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try
        {
            mGoogleMap = googleMap
            // The initial view uses fixed coordinates at zoom strachLevel.
            moveToPosition("20.5937","78.9629")
            setFilterData()
            mGoogleMap!!.uiSettings.isMapToolbarEnabled = false
            mGoogleMap!!.uiSettings.isCompassEnabled = false
            mGoogleMap!!.setOnMarkerClickListener(this)

        }
        catch (ex:Exception) { }
    }

    private fun moveToPosition(currLat: String, currLong: String) {
        try {
            if (!currLat.isNullOrEmpty() && !currLong.isNullOrEmpty()) {
                // Only the position is used; no marker is added to the map here.
                val markerOption = MarkerOptions().position(LatLng(currLat.toDouble(), currLong.toDouble())).title("")
                animateCamera(markerOption.position, strachLevel)
            }
        }
        catch (ex:Exception) { }
    }

    private fun setUpCluster(googleMap: GoogleMap) {
        try {
            // Must run before any cluster listener is used, since clusterManager is lateinit and
            // reading it unset throws.
            clusterManager = ClusterManager(this, mGoogleMap)
            mTruckMarkerRenderer = LocationMarkerDealerLocatorRender(this, googleMap, clusterManager, "Multi Brand Retailer")
            clusterManager.renderer = mTruckMarkerRenderer


            // Items are copied into an ArrayList because the bubble code indexes by position.
            // Returning false lets the map's default marker-click handling run too.
            clusterManager.setOnClusterClickListener { cluster ->
                val items: Collection<MyItem> = cluster.items ?: return@setOnClusterClickListener false
                if(items.isEmpty())
                    return@setOnClusterClickListener false

                val fleetinClusterList: ArrayList<MyItem> = ArrayList<MyItem>()
                val iterator = items.iterator()
                while (iterator.hasNext()) {val element = iterator.next();
                    fleetinClusterList.add(element)
                }

                // The card is made visible before its content is built, so a failure while
                // building leaves it shown.
                findViewById<CardView>(R.id.cardViewClusterA).visibility = View.VISIBLE
                createClusterInfoBubble(this@ActivityDealerLocator, fleetinClusterList)
                return@setOnClusterClickListener false
            }

            // Always shows a one-item bubble. Returning true consumes the click, so no default
            // marker handling follows.
            clusterManager.setOnClusterItemClickListener { alertItem ->

                findViewById<CardView>(R.id.cardViewClusterA).visibility = View.VISIBLE
                onClickClusterListVehicle(alertItem)

                true
            }

            // ClusterManager reclusters when the camera settles, so zooming or panning regroups
            // the dealers.
            mGoogleMap?.setOnCameraIdleListener(clusterManager)
        }
        catch (ex:Exception) { }
    }


    private fun onClickClusterListVehicle(alertItem: MyItem) {
        try
        {
            val fleetinClusterList: ArrayList<MyItem> = ArrayList<MyItem>()
            fleetinClusterList.add(alertItem)
            createClusterInfoBubble(this, fleetinClusterList)
        }
        catch (ex:Exception) { }
    }

    private fun createClusterInfoBubble(activity: ActivityDealerLocator, fleetinClusterList: ArrayList<MyItem>) {
        try
        {
            // A single dealer gets the plain bubble and several get the pageable one. An empty
            // list matches neither branch and leaves the card unchanged.
            if(fleetinClusterList.size==1) {
                // Clears the previous bubble so the card holds exactly one inflated view.
                findViewById<CardView>(R.id.cardViewClusterA).removeAllViews()

                // Inflating with a null parent means the root layout params from the XML are not
                // applied.
                val view = LayoutInflater.from(activity).inflate(R.layout.dealer_multi_brand_item, null)

                view.findViewById<TextView>(R.id.tvAlertType).setText("Multi Brand Retailer")
                view.findViewById<TextView>(R.id.tvEmail).setText("Email not available")
                view.findViewById<TextView>(R.id.tvDealerShowroom).setText(fleetinClusterList.get(0).shopName)
                view.findViewById<TextView>(R.id.tvPhone).setText(fleetinClusterList.get(0).mobileNo)
                view.findViewById<TextView>(R.id.tvAddress).setText(fleetinClusterList.get(0).geoLocation)

                view.findViewById<LinearLayout>(R.id.lnyrgetDirection).setOnClickListener { view ->
                    try {
                        val i = Intent(this, DealerLocationActivity::class.java)
                        i.putExtra("dealeraddress", fleetinClusterList.get(0).geoLocation)
                        i.putExtra("dealerlat", fleetinClusterList.get(0).latitude)
                        i.putExtra("dealerlongi", fleetinClusterList.get(0).longitude)
                        startActivity(i)
                    } catch (ex: Exception) {}
                }

                view.findViewById<LinearLayout>(R.id.lnyrBookService).setOnClickListener { view ->
                    try {
                        val i = Intent(this, VehicleListActivity::class.java)
                        i.putExtra("from", "dealerlocator")
                        i.putExtra("serviceName", fleetinClusterList.get(0).shopName)
                        i.putExtra("serviceCode", "")
                        i.putExtra("address", fleetinClusterList.get(0).geoLocation)
                        i.putExtra("serviceMobile", fleetinClusterList.get(0).mobileNo)
                        startActivity(i)
                    } catch (ex: Exception) {}
                }

                view.findViewById<AppCompatImageView>(R.id.imgShare).setOnClickListener { view ->
                    try {
                        val shopName: String = fleetinClusterList.get(0).shopName
                        val shareAppIntent = Intent(Intent.ACTION_SEND)
                        shareAppIntent.type = "text/plain"
                        // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own task
                        // entry.
                        shareAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                        shareAppIntent.putExtra(Intent.EXTRA_SUBJECT, "Dealer Details:-")
                        shareAppIntent.putExtra(Intent.EXTRA_TEXT,  shopName + "\n \n https://maps.google.com/maps?q=" + fleetinClusterList.get(0).latitude + "," + fleetinClusterList.get(0).longitude)
                        startActivity(Intent.createChooser(shareAppIntent, "Share link!"))
                    } catch (ex: Exception) {}
                }

                // Hides the card but keeps the bubble view, so it is replaced only on the next
                // cluster or item click.
                view.findViewById<ImageView>(R.id.crossImg).setOnClickListener(View.OnClickListener { view -> findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE })

                findViewById<CardView>(R.id.cardViewClusterA).addView(view)
            }
            else if(fleetinClusterList.size>1) {
                findViewById<CardView>(R.id.cardViewClusterA).removeAllViews()

                val view = layoutInflater.inflate(R.layout.dealer_multi_brand_multi_items, null)


                val prevButton = view.findViewById<AppCompatImageView>(R.id.prevButton)
                val nextButton = view.findViewById<AppCompatImageView>(R.id.nextButton)

                // Index of the dealer currently shown in the bubble
                var count = 0

                setInfoBubbleData(view, fleetinClusterList, count)

                prevButton.setOnClickListener {
                    // At index 0 there is nothing earlier, so the button only dims itself and does
                    // not rebind.
                    if(count==0){
                        prevButton.setAlpha(.5f)
                        prevButton.setClickable(false)
                    } else {
                        count--

                        if(count==0){
                            prevButton.setAlpha(.5f)
                            prevButton.setClickable(false)
                        }

                        nextButton.setAlpha(1f)
                        nextButton.setClickable(true)

                        setInfoBubbleData(view, fleetinClusterList, count)

                    }
                }

                // Incrementing comes first, so the button dims once the last index is reached.
                // With 3 dealers, two clicks go 0 → 1 → 2, and at 2 (size - 1) next becomes
                // unclickable and half transparent.
                nextButton.setOnClickListener {
                    count++
                    if(count==fleetinClusterList.size-1){
                        nextButton.setAlpha(.5f)
                        nextButton.setClickable(false)
                    }

                    prevButton.setAlpha(1f)
                    prevButton.setClickable(true)

                    setInfoBubbleData(view, fleetinClusterList, count)
                }

                findViewById<CardView>(R.id.cardViewClusterA).addView(view)

            }
        }
        catch (ex:Exception) { }
    }


    /**
     * Rebinds the text and all three click listeners each time it is called, so every listener
     * captures the index it was bound with. Paging therefore always makes the buttons act on the
     * dealer currently shown. Exceptions are swallowed, and an out-of-range index leaves the
     * bubble partly updated.
     */
    private fun setInfoBubbleData(
        view: View?,
        fleetinClusterList: ArrayList<MyItem>,
        count: Int
    ) {
        try
        {
            view!!.findViewById<TextView>(R.id.tvAlertType).setText("Multi Brand Retailer")
            view.findViewById<TextView>(R.id.tvEmail).setText("Email not available")
            view.findViewById<TextView>(R.id.tvDealerShowroom).setText(fleetinClusterList.get(count).shopName)
            view.findViewById<TextView>(R.id.tvPhone).setText(fleetinClusterList.get(count).mobileNo)
            view.findViewById<TextView>(R.id.tvAddress).setText(fleetinClusterList.get(count).geoLocation)

            view.findViewById<LinearLayout>(R.id.lnyrgetDirection).setOnClickListener { view ->
                try {
                    val i = Intent(this, DealerLocationActivity::class.java)
                    i.putExtra("dealeraddress", fleetinClusterList.get(count).geoLocation)
                    i.putExtra("dealerlat", fleetinClusterList.get(count).latitude)
                    i.putExtra("dealerlongi", fleetinClusterList.get(count).longitude)
                    startActivity(i)
                } catch (ex: Exception) {}
            }
            view.findViewById<LinearLayout>(R.id.lnyrBookService).setOnClickListener { view ->
                try {
                    val i = Intent(this, VehicleListActivity::class.java)
                    i.putExtra("from", "dealerlocator")
                    i.putExtra("serviceName", fleetinClusterList.get(count).shopName)
                    i.putExtra("serviceCode", "")
                    i.putExtra("address", fleetinClusterList.get(count).geoLocation)
                    i.putExtra("serviceMobile", fleetinClusterList.get(count).mobileNo)
                    startActivity(i)
                } catch (ex: Exception) {}
            }
            view.findViewById<AppCompatImageView>(R.id.imgShare).setOnClickListener { view ->
                try {
                    val shopName: String = fleetinClusterList.get(count).shopName
                    val shareAppIntent = Intent(Intent.ACTION_SEND)
                    shareAppIntent.type = "text/plain"
                    shareAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                    shareAppIntent.putExtra(Intent.EXTRA_SUBJECT, "Dealer Details:-")
                    shareAppIntent.putExtra(Intent.EXTRA_TEXT,  shopName + "\n \n https://maps.google.com/maps?q=" + fleetinClusterList.get(count).latitude + "," + fleetinClusterList.get(count).longitude)
                    startActivity(Intent.createChooser(shareAppIntent, "Share link!"))
                } catch (ex: Exception) {}
            }
            view.findViewById<ImageView>(R.id.crossImg).setOnClickListener { view -> findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE }
        }
        catch (ex:Exception) { }
    }

}
