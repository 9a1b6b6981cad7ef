/*
 * Shows one truck marker on a Google map at coordinates passed in the launching intent's
 * "latitude" and "longitude" extras. onCreate sets up the header, then checks location and storage
 * permissions. If they are held, it reads the extras and calls initialize; otherwise it requests
 * them, and onRequestPermissionsResult reads the extras and calls initialize once the user
 * answers. initialize asks the map fragment for the map asynchronously, and onMapReady places the
 * marker and camera. currentLat and currentLngi are the shared state between these steps, so they
 * must be set before initialize runs.
 */
package `in`.here.volvo.android.userAlerts.activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.utils.CommonMethods

class UserAlertsMapActivity : BaseLocaleActivity(), OnMapReadyCallback {
    /**
     * If an extra is absent, Bundle.getDouble leaves 0.0 here, so the marker lands at latitude 0,
     * longitude 0.
     */
    var currentLat = 0.0
    var currentLngi = 0.0

    private var map: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null

    var mapMarker: Marker? = null
    /**
     * Ties the request made in onCreate to the branch handled in onRequestPermissionsResult.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 1

    private val RUNTIME_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_alerts_map)
        findViewById<AppCompatTextView>(R.id.tvUserName).text =
            resources.getString(R.string.user_alerts).toString()
        findViewById<AppCompatImageView>(R.id.ivMenu).setImageResource(R.drawable.whiteback)
        findViewById<FrameLayout>(R.id.ll_frmae).visibility = View.GONE
        // The menu icon is reused as a back arrow, so tapping it leaves this screen.
        findViewById<AppCompatImageView>(R.id.ivMenu).setOnClickListener { onBackPressed() }
        if (hasPermissions(this, RUNTIME_PERMISSIONS)) {
            try {
                // The !! throws when the intent carries no extras; the catch below then swallows
                // it, so initialize is not called and no map is shown.
                currentLat = intent.extras!!.getDouble("latitude")
                currentLngi = intent.extras!!.getDouble("longitude")
                //initializing the map and other components
                initialize()
            } catch (ex: Exception) {
            }
        } else
            ActivityCompat.requestPermissions(
                this,
                RUNTIME_PERMISSIONS,
                REQUEST_CODE_ASK_PERMISSIONS
            )
    }

    private fun initialize() {
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.routePlaybackMap) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    /**
     * Runs only after getMapAsync delivers the map, so it reads the coordinates that were stored
     * before initialize was called.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        val position = LatLng(currentLat, currentLngi)

        // The truck drawable is resized to 60 by 60 before use, and dragging is turned off so the
        // marker stays at the reported position.
        val markerOptions = MarkerOptions()
            .position(position).icon(
                BitmapDescriptorFactory.fromBitmap(
                    CommonMethods.resizeBitmap(
                        this@UserAlertsMapActivity,
                        R.drawable.trucklight, 60, 60
                    )
                )
            )
            .draggable(false)
        map?.addMarker(markerOptions)
        // Zoom level 5 shows a wide area around the point rather than street detail.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 5f))

        map?.let {
            it.uiSettings.isCompassEnabled = false
            it.uiSettings.isMapToolbarEnabled = false
        }
    }

    private fun hasPermissions(context: Context, permissions: Array<String>?): Boolean {
        // Below Android M, or when the array is null, the loop is skipped and true is returned. On
        // M and later, the first permission not granted returns false.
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
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                // grantResults is indexed in step with permissions, so each result matches the
                // permission name shown in its toast.
                for (i in permissions.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // Notify only while the user can still be asked again
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            Toast.makeText(
                                this,
                                getString(R.string.required_permission) + " " + permissions[i] + " " + getString(
                                    R.string.not_granted
                                ), Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                // Unlike onCreate, this path tolerates missing extras and leaves the coordinates
                // at their current values.
                intent.extras?.let {
                    currentLat = it.getDouble("latitude")
                    currentLngi = it.getDouble("longitude")
                }
                // The map is initialized whether or not the permissions were granted.
                initialize()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
