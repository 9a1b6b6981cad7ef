package `in`.here.volvo.android.fuelmanagement

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.maps.android.clustering.ClusterManager
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.fuelmanagement.model.FuelTheftViewsItem
import `in`.here.volvo.android.utils.CommonMethods
import java.util.ArrayList

// This holds part of the AllFuelMngFragment class: the map setup, clustering,
// map type selection, list and map page navigation, and permission handling.
// Members used here but declared in other parts of the class:
//   private fun createSmallInfoBubble(context: Context?, info: FuelTheftViewsItem): View
//   internal fun hideOverLayDialog()
//   internal fun showOverlayDialog(popupView: View)
//   internal fun refreshViewCluster(mGoogleMap: GoogleMap, context: Context?, selected: Collection<FuelTheftViewsItem>)
//   inner class CustomMarkerRenderer : DefaultClusterRenderer<FuelTheftViewsItem>
class AllFuelMngFragment : Fragment(),
    FuelManagementDataInterface,
    CompoundButton.OnCheckedChangeListener,
    OnMapReadyCallback {


    class Info(var fuelTheftViewsItem: FuelTheftViewsItem)

    lateinit var fuelManagementActivity: FuelManagementActivity


    private var mGoogleMap: GoogleMap? = null



    private var geoCoordinatesList = ArrayList<LatLng>()


    private lateinit var clusterManager: ClusterManager<FuelTheftViewsItem>


    private var fuelFillCount = 0
    private var fuelManagementDataInterface: FuelManagementDataInterface? = null

    private val REQUEST_CODE_ASK_PERMISSIONS = 0
    private var isMapLLVisible: Boolean=false

    private fun passDataToList(list: String){
        val intent = Intent(fuelManagementActivity, FuelManagementListActivity::class.java)
        intent.putExtra("fuel_mng_data",list)
        // The host must be a FuelManagementActivity, or the cast throws ClassCastException.
        val tabType=(activity as FuelManagementActivity).tabType
        intent.putExtra("tab_type",tabType)
        fuelManagementActivity.startActivity(intent)
    }

    private fun passDataToOtherPage(list: List<FuelTheftViewsItem>) {
        try {
        val myJson = Gson().toJson(list)
        // The JSON is taken when this method runs, so the map page shows that snapshot. fuelType
        // is read at click time. Each call replaces the previous click listener.
        requireView().findViewById<CardView>(R.id.ivExpandMap).setOnClickListener {

            val index= (activity as FuelManagementActivity).fuelType
            val intent = Intent(fuelManagementActivity, FuelManagementMapActivity::class.java)
            intent.putExtra("fuel_mng_data",myJson)
            intent.putExtra("tab_index",index)
            intent.putExtra("fragment","fuel")

            fuelManagementActivity.startActivity(intent)
        }
        } catch (err: Exception) {
            Toast.makeText(
                fuelManagementActivity,
                "Error",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun setMapMarkers(fuelTheftViewsItem: FuelTheftViewsItem) {
        try {
            val randNum = Info(fuelTheftViewsItem)
            clusterManager.addItem(fuelTheftViewsItem)
        }catch (e:Exception){

        }
    }

    private  fun initialize(){
        try {
           val fm = childFragmentManager
            val mapFragment = fm.findFragmentById(R.id.mapfragment) as SupportMapFragment?
            mapFragment?.getMapAsync(this as OnMapReadyCallback)
        }catch (e:Exception){

        }
    }

    /**
     * This jumps the camera with moveCamera, with no animation.
     */
    private fun animateCamera(latLng: LatLng, zoomLevel: Float) {
        mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
    }

    private fun moveToCenter() {
        try {
            if (mGoogleMap != null) {
                // The marker is never added to the map; only its position is used for the camera,
                // at zoom 7.
                val markerOptions =
                    MarkerOptions().position(LatLng(20.593683, 78.962883)).title("")

                animateCamera(markerOptions.position, 7f)
            }
        }catch (e:Exception){

        }
    }

    /**
     * mGoogleMap must be set before moveToCenter, which does nothing while it is null.
     * clusterManager only exists after setUpClusterer, so setMapMarkers calls made before this
     * point throw inside their try and the item is dropped.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            mGoogleMap = googleMap

            moveToCenter()
            // A new map starts as MAP_TYPE_NORMAL, so the Normal option is highlighted to match.
            requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap)
                .setTextColor(resources.getColor(R.color.colorPrimaryDark))
            showMapType()
            // Events are requested only once a data interface is set; while it is null nothing is
            // requested.
            fuelManagementDataInterface?.let {
                fuelManagementActivity.getValuesForEventsrequest(it)
            }
            mGoogleMap?.let {
                it.uiSettings.isCompassEnabled = false
                it.uiSettings.isMapToolbarEnabled = false
            }
            setUpClusterer(googleMap)
        } catch (e: Exception) {
        }
    }

    private fun setMapBounds() {
        try {
            val bounds = CommonMethods.calculateBounds(geoCoordinatesList)
            bounds?.let {
                mGoogleMap?.let {
                    // newLatLngBounds with padding throws IllegalStateException if the map has no
                    // size yet, so the camera move waits until the map has loaded. The 200 is
                    // padding in pixels, and a null bounds leaves the camera where it is.
                    it.setOnMapLoadedCallback {
                        mGoogleMap?.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                bounds,
                                200
                            )
                       )
                    }
                }
            }
        } catch (e: Exception) {

        }
    }



    private fun setUpClusterer(googleMap: GoogleMap) {
        try {
            clusterManager = ClusterManager(fuelManagementActivity, googleMap)
            // This renderer gets mGoogleMap, which onMapReady has already assigned to the same
            // map.
            clusterManager.renderer = CustomMarkerRenderer(fuelManagementActivity, mGoogleMap, clusterManager)
            clusterManager.setOnClusterClickListener { cluster ->
                refreshViewCluster(googleMap, context, cluster.items)
                // Returning true consumes the click, so the map neither centres on the marker nor
                // opens its default info window.
                true
            }
            clusterManager.setOnClusterItemClickListener  { item ->
                refreshViewSmall(mGoogleMap, context, item)
                true
            }
            // The cluster manager must receive camera-idle events to re-cluster after pans and
            // zooms, and marker clicks to route them to the cluster and item listeners.
            googleMap.setOnCameraIdleListener(clusterManager)
            googleMap.setOnMarkerClickListener(clusterManager)
        } catch (e: Exception) {
        }
    }

    private fun showDataAfterApiCall() {
        try {
            // isMapLLVisible false shows the list page, scrolled to the top. True shows the map
            // page and swaps the tab backgrounds and text colours.
            if (!isMapLLVisible) {
                requireView().findViewById<LinearLayout>(R.id.llType).visibility=View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility=View.GONE
                requireView().findViewById<LinearLayout>(R.id.lllist).setBackgroundResource(R.drawable.bluebackleft)
                requireView().findViewById<LinearLayout>(R.id.llmap).setBackgroundResource(R.drawable.greybackright)
                requireView().findViewById<AppCompatTextView>(R.id.tvlist)
                    .setTextColor(ContextCompat.getColor(fuelManagementActivity, R.color.white))
                requireView().findViewById<AppCompatTextView>(R.id.tvmap)
                    .setTextColor(ContextCompat.getColor(fuelManagementActivity, R.color.colorLightGrey))
                requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist).scrollToPosition(0)
                requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility=View.GONE
                requireView().findViewById<LinearLayout>(R.id.lisview).visibility=View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llType).visibility=View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility=View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llmap).setBackgroundResource(R.drawable.bluebackright)
                requireView().findViewById<LinearLayout>(R.id.lllist).setBackgroundResource(R.drawable.greybackleft)
                requireView().findViewById<AppCompatTextView>(R.id.tvmap)
                    .setTextColor(ContextCompat.getColor(fuelManagementActivity, R.color.white))
                requireView().findViewById<AppCompatTextView>(R.id.tvlist)
                    .setTextColor(ContextCompat.getColor(fuelManagementActivity, R.color.colorLightGrey))
                // In map mode the camera is re-centred only when fuelFillCount is zero.
                if(fuelFillCount==0) {
                    moveToCenter()
                }
                requireView().findViewById<LinearLayout>(R.id.lisview).visibility=View.GONE
                requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility=View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }

    private fun showMapType() {
        try {
            requireView().findViewById<FloatingActionButton>(R.id.ll_choose_map).setOnClickListener {
                // The map-type button toggles the chooser panel. Each option below also closes it.
                if (requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility == View.VISIBLE) {
                    requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.VISIBLE
                }
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap).setOnClickListener {
                mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
                mGoogleMap?.isTrafficEnabled = false
                // Resetting every option to black before highlighting the chosen one keeps exactly
                // one option highlighted.
                resetChooseMapText()
                requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap)
                    .setTextColor(resources.getColor(R.color.colorPrimaryDark))
                requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setOnClickListener {
                // The satellite option uses HYBRID, which shows imagery with roads and labels.
                mGoogleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
                mGoogleMap?.isTrafficEnabled = false
                resetChooseMapText()
                requireView().findViewById<AppCompatTextView>(R.id.tvSatelliteMap)
                    .setTextColor(resources.getColor(R.color.colorPrimaryDark))
                requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvTerrainMap).setOnClickListener {
                mGoogleMap?.mapType = GoogleMap.MAP_TYPE_TERRAIN
                mGoogleMap?.isTrafficEnabled = false
                resetChooseMapText()
                requireView().findViewById<AppCompatTextView>(R.id.tvTerrainMap)
                    .setTextColor(resources.getColor(R.color.colorPrimaryDark))
                requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvTrafficMap).setOnClickListener {
                // The traffic option is the normal map with the traffic layer on. Every other
                // option turns traffic off, so it never carries over.
                mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
                mGoogleMap?.isTrafficEnabled = true
                resetChooseMapText()
                requireView().findViewById<AppCompatTextView>(R.id.tvTrafficMap)
                    .setTextColor(resources.getColor(R.color.colorPrimaryDark))
                requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            }
        } catch (e: Exception) {

        }
    }

    private fun resetChooseMapText() {
        try {
            requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap)
                .setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<AppCompatTextView>(R.id.tvSatelliteMap)
                .setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<AppCompatTextView>(R.id.tvTerrainMap)
                .setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<AppCompatTextView>(R.id.tvTrafficMap)
                .setTextColor(resources.getColor(R.color.black))
        } catch (e: Exception) {

        }
    }

    /**
     * Returns true below API 23, where permissions are granted at install. It also returns true
     * for a null or empty array, or if a check throws. Otherwise it is false as soon as one
     * permission is not granted.
     */
    private fun hasPermissions(context: Context, permissions: Array<String>?): Boolean {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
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
        } catch (e: Exception) {

        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            // grantResults[i] is the result for permissions[i].
            for (index in permissions.indices) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {

                    if (!ActivityCompat
                            .shouldShowRequestPermissionRationale(
                                fuelManagementActivity,
                                permissions[index]
                            )
                    ) {

                    }
                }

            }
        } else {
            // Only REQUEST_CODE_ASK_PERMISSIONS is handled here; other request codes are passed to
            // super.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    internal fun refreshViewSmall(mGoogleMap: GoogleMap?, context: Context?, selected: FuelTheftViewsItem?) {
        try {
            // Any open overlay is closed first so that only one bubble shows at a time. With a
            // null selection the call just closes it.
            hideOverLayDialog()
        } catch (e: Exception) {
        }
        if (selected != null) {
            try {
                showOverlayDialog(createSmallInfoBubble(context, selected))
            }catch (e:Exception){

            }
        }
    }

}
