/*
 * Displays one charge-summary entry picked by the position extra from a JSON list passed in the
 * intent. onCreate parses the list, fills the text fields, reverse-geocodes the coordinates for
 * the location field and then requests the map asynchronously. When the map is ready, onMapReady
 * wires the map-type menu, drops a half-size charging marker at the entry's coordinates and moves
 * the camera there. arrayList and position must be set in onCreate before initialize, because the
 * map callbacks read arrayList[position]. A button forwards the same JSON and position to
 * VehicleChargeGraphActivity.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.SummaryModel
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver
import `in`.here.volvo.android.utils.vecvgmaputils.GMapRevGeocode

class ChargeDetailsShowActivity : VECVBaseLocaleActivity(), OnMapReadyCallback {

    /**
     * The index into arrayList comes from the "position" extra and defaults to 0.
     */
    var position: Int = 0
    private var mapFragment: SupportMapFragment? = null
    private var map: GoogleMap? = null
    private var arrayList = ArrayList<SummaryModel>()
    /**
     * Each call to setFuelFillData adds the entry's coordinate to this list. The camera is moved
     * only while the list holds at most one coordinate.
     */
    var geoCoordinatesList = ArrayList<LatLng>()
    private val markers = mutableListOf<Marker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_details_show)
        // Only the presence of the "isViewFromGraph" key is checked, not its value. When the key
        // is present, the button that opens the graph is hidden.
        if (intent.hasExtra("isViewFromGraph")) {
            findViewById<LinearLayout>(R.id.viewOnGraphLayout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.viewOnGraphLayout).visibility = View.VISIBLE
        }
        position = intent.getIntExtra("position", 0)
        val stringUserJson = intent.getStringExtra("listOfChargeSummary")

        val gson = Gson()
        val listOfUserType = object : TypeToken<List<SummaryModel?>?>() {}.type
        // Every field set below indexes arrayList[position], so the parsed list must contain that
        // index.
        arrayList = gson.fromJson(stringUserJson, listOfUserType)
        findViewById<TextView>(R.id.tvVehNo1).setText(arrayList[position].regNo)
        findViewById<TextView>(R.id.tvStartSoc1).setText(arrayList[position].startSoc.toString())
        findViewById<TextView>(R.id.tvEndSoc1).setText(arrayList[position].endSoc.toString())
        findViewById<TextView>(R.id.tvSocDifference1).setText(arrayList[position].diffSoc.toString())
        // The odometer value divided by 1000 is what the discharge-rate field shows.
        findViewById<TextView>(R.id.tvDischargeRate1).setText((arrayList[position].odometer / 1000).toString())
        findViewById<TextView>(R.id.tvMinSocCharged1).setText(arrayList[position].powerDrawn.toString())

        // The header value is written into the intent before setupActionBar receives it.
        intent.putExtra("HEADER_VALUE", arrayList[position].regNo)
        setupActionBar(findViewById(R.id.headerLayout), intent)
        setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)
        setBottomView()
        initialize()
        // An address is looked up only when both the latitude and the longitude are non-zero. If
        // either is 0.0, the field shows "-".
        if (arrayList[position].latitude != 0.0 && arrayList[position].longitude != 0.0) {
            GMapRevGeocode.getAddressByLatLngHMap(
                arrayList[position].latitude, arrayList[position].longitude,
                resources.getString(R.string.here_maps_key), object : AddressResultObserver {
                    override fun onAddressReceived(address: String) {
                        // An empty address from the geocoder is also shown as "-".
                        if (address != "") {
                            findViewById<TextView>(R.id.tvLocation1).setText(address)

                        } else {
                            findViewById<TextView>(R.id.tvLocation1).setText("-")
                        }
                    }
                })
        } else {
            findViewById<TextView>(R.id.tvLocation1).setText("-")

        }
    }

    /**
     * getMapAsync later calls onMapReady on this activity, which is where the map field is
     * assigned.
     */
    private fun initialize() {
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.mapfragment2) as SupportMapFragment
        mapFragment?.getMapAsync(this)
    }

    /**
     * Each menu option sets the map type and the traffic layer, recolours all options to black,
     * highlights the chosen option and closes the menu. Traffic is the normal map type with the
     * traffic layer on, and the satellite option uses the hybrid type.
     */
    private fun showMapType() {
        findViewById<LinearLayout>(R.id.ll_choose_map).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.ll_map_type).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.VISIBLE
            }
        }

        findViewById<AppCompatTextView>(R.id.tvNormalMap).setOnClickListener {
            map!!.mapType = GoogleMap.MAP_TYPE_NORMAL
            map?.isTrafficEnabled = false
            resetChooseMapText()
            findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
        }

        findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setOnClickListener {
            map!!.mapType = GoogleMap.MAP_TYPE_HYBRID
            map?.isTrafficEnabled = false
            resetChooseMapText()
            findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
        }

        findViewById<AppCompatTextView>(R.id.tvTerrainMap).setOnClickListener {
            map!!.mapType = GoogleMap.MAP_TYPE_TERRAIN
            map?.isTrafficEnabled = false
            resetChooseMapText()
            findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
        }

        findViewById<AppCompatTextView>(R.id.tvTrafficMap).setOnClickListener {
            map!!.mapType = GoogleMap.MAP_TYPE_NORMAL
            map?.isTrafficEnabled = true
            resetChooseMapText()
            findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
        }
    }

    /**
     * All four options are reset so that only the option highlighted afterwards stands out.
     */
    private fun resetChooseMapText() {
        findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.black))
        findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(resources.getColor(R.color.black))
        findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(resources.getColor(R.color.black))
        findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(resources.getColor(R.color.black))
    }


    /**
     * This shows the bottom bar variant that includes Home and tints the services entry as the
     * current section.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE

        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.colorPrimaryDark
            ), PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    /**
     * The map field is assigned before showMapType and showMap, whose listeners and markers
     * dereference it. The normal option is highlighted first because the map starts in normal
     * mode.
     */
    override fun onMapReady(p0: GoogleMap) {
        map = p0
        findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
        showMapType()
        showMap()
        map?.let {
            it.uiSettings.isCompassEnabled = false
            it.uiSettings.isMapToolbarEnabled = false


        }
    }

    private fun showMap() {
        val item = arrayList.get(position)
        setFuelFillData(item)
    }

    /**
     * Any exception here is swallowed, so a null item leaves the map without a marker or a camera
     * move. The graph button listener, however, is still registered.
     */
    private fun setFuelFillData(item: SummaryModel?) {

        try {
            findViewById<LinearLayout>(R.id.viewOnGraphLayout).setOnClickListener {
                val gson = Gson()
                val jsonString =
                    gson.toJson(arrayList)// creates a json string with data read from arraylist using GSON

//            pass json value to the subsequent activity
                val intent =
                    Intent(
                        this@ChargeDetailsShowActivity,
                        VehicleChargeGraphActivity::class.java
                    )
                // The extras use the same keys this activity reads, so the graph screen receives
                // the list and index in the same form.
                intent.putExtra("listOfChargeSummary", jsonString)
                intent.putExtra("position", position)
                startActivity(intent)
            }

            if (item != null) {
                    val mapCoordinat =
                        LatLng(
                            item.latitude,
                            item.longitude
                        )
                    geoCoordinatesList.add(mapCoordinat)
                }

            setMapMarkers(item!!)
            // With a single stored coordinate, the camera centres on it at zoom 9.
            if (map != null && geoCoordinatesList.size <= 1) {
                animateCamera(geoCoordinatesList[0])
            }

        } catch (e: Exception) {
        }
    }

    /**
     * The icon is decoded on each call and scaled to half its width and height, for example 96×96
     * to 48×48.
     */
    private fun setMapMarkers(fuelTheftViewsItem: SummaryModel) {
        val bitmapMarker =
            BitmapFactory.decodeResource(
                resources,
                R.drawable.ic_map_ev_charge
            )
        val smallMarker = Bitmap.createScaledBitmap(
            bitmapMarker,
            bitmapMarker.width / 2,
            bitmapMarker.height / 2, false
        )
        val markerIcon = BitmapDescriptorFactory.fromBitmap(
            smallMarker!!
        )
        val markerOptions = MarkerOptions().position(
            LatLng(
                fuelTheftViewsItem.latitude,
                fuelTheftViewsItem.longitude
            )
        ).title("").icon(markerIcon)
        // Each added marker is kept in the markers list.
        val newMarkers: Marker? = map?.addMarker(markerOptions)
        markers.add(newMarkers!!)
    }

    /**
     * This uses moveCamera, so the view jumps to zoom level 9 without animation, and it does
     * nothing while the map is still null.
     */
    private fun animateCamera(location: LatLng) {
        map?.let {
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                location, 9F
            )
            map?.moveCamera(cameraUpdate)
        }
    }
}
