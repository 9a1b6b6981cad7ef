/*
 * Requests the route only in onMapReady, so a map exists to draw on. The route is then drawn once:
 * a green polyline, a car marker at the first point, a MapPolyUtil line for the driven part, and a
 * camera fitted to all points. The play button creates the PositionSimulator on the first tap and
 * toggles pause and resume after that. A subclass overrides routeOf, onRouteDrawn and
 * createSimulator to pick the points, keep the drawn line and choose the animation; onDestroy
 * stops the simulator.
 */
package `in`.here.volvo.android.trackfleet

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import `in`.here.volvo.android.R
import `in`.here.volvo.android.eicherLiveQuickstatus.act.eichermaps.PositionSimulator
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.trackfleet.model.RoutePlayBackRequest
import `in`.here.volvo.android.trackfleet.model.RoutePlayBackResponse
import `in`.here.volvo.android.trackfleet.model.RoutePlayBackResponseObject
import `in`.here.volvo.android.trackfleet.model.RoutePlaybackResponseData
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Route playback of one vehicle ("KEY_CHASSIS_NO") between "startDate" and "endDate"
 * (yyyyMMddHHmmss): the route of fleet/routeplayback on the map, and a car that drives along it
 * with play / pause and a progress bar.
 */
open class ActivityTrackRoutePlayback : BaseLocaleActivity(), OnMapReadyCallback {

    var carMarker: Marker? = null
    var lastCoordinate: LatLng? = null
    var lastAngle: Float? = 0f
    var mapPolyUtil: MapPolyUtil? = null
    var progressView: SeekBar? = null
    var positionSimulator: PositionSimulator? = null
    protected var map: GoogleMap? = null
    /**
     * Replaced, not cleared, by each drawRoute; a simulator receives the list that is current when
     * it is created.
     */
    protected var routePoints = ArrayList<LatLng>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_track_route_playback)
        supportActionBar?.hide()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        // The header uses the given title, then the chassis number, then an empty string.
        findViewById<AppCompatTextView>(R.id.tvHeader).text =
            intent.getStringExtra("HEADER_VALUE") ?: intent.getStringExtra("KEY_CHASSIS_NO") ?: ""
        progressView = findViewById(R.id.progress)
        findViewById<Button>(R.id.play).setOnClickListener { playOrPause() }
        (supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // The request waits for the map because drawing the reply needs it.
        getRoutePlayback()
    }

    private fun getRoutePlayback() {
        val mPref = SharedPreferenceUtils(this)
        ProgressDialogUtils.getInstance().showProgress(this, false)
        // The chassis number and times are passed as found in the intent, and a missing extra is
        // sent as an empty string.
        val request = RoutePlayBackRequest(
            RoutePlayBackRequest.Request(
                RoutePlayBackRequest.Request.RequestData(
                    intent.getStringExtra("KEY_CHASSIS_NO") ?: "",
                    intent.getStringExtra("startDate") ?: "",
                    intent.getStringExtra("endDate") ?: "", 1, 0, 0
                )
            )
        )
        ApiClient.apiClientSecure!!.create(ApiInterface::class.java).getRoutePlayBackData(
            mPref.getString("token", "") ?: "", "YOUR_SECRET_KEY",
            OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", "")) ?: "", request
        ).enqueue(object : Callback<RoutePlayBackResponse> {
            override fun onResponse(call: Call<RoutePlayBackResponse>, response: Response<RoutePlayBackResponse>) {
                ProgressDialogUtils.getInstance().hideProgress()
                val route = response.body()?.responseObject?.let { routeOf(it) }
                // A missing or empty route only shows a toast; routePoints stays empty, so play
                // does nothing.
                if (route.isNullOrEmpty()) showShortToast(getString(R.string.noDataFound)) else drawRoute(route)
            }

            override fun onFailure(call: Call<RoutePlayBackResponse>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                showShortToast(t.message ?: "")
            }
        })
    }

    /** The points this screen plays: the route as matched to the roads. */
    protected open fun routeOf(response: RoutePlayBackResponseObject): List<RoutePlaybackResponseData> =
        response.routePlaybackResponses

    protected open fun onRouteDrawn(polyline: Polyline?, route: List<RoutePlaybackResponseData>) {
        // Stores the drawn line in the companion, which is shared by every instance.
        actualPolyLine = polyline
    }

    protected open fun createSimulator(googleMap: GoogleMap): PositionSimulator =
        RoutePlaybackPositionSimulator(SIMULATOR_SPEED, this, googleMap, routePoints)

    private fun drawRoute(route: List<RoutePlaybackResponseData>) {
        val googleMap = map ?: return
        // Removes any earlier drawing before the new one is added.
        googleMap.clear()
        // The route is non-empty here, so routePoints[0] below exists.
        routePoints = ArrayList(route.map { LatLng(it.latitude, it.longitude) })
        val polyline = googleMap.addPolyline(
            PolylineOptions().addAll(routePoints).color(Color.argb(255, 84, 177, 30)).width(13f)
        )
        onRouteDrawn(polyline, route)
        // zIndex 1 keeps the car above both route lines.
        carMarker = googleMap.addMarker(
            MarkerOptions().position(routePoints[0]).icon(carImage(this, 0f, 0f)).zIndex(1f)
        )
        mapPolyUtil = MapPolyUtil(googleMap, routePoints)
        val bounds = LatLngBounds.Builder()
        routePoints.forEach { bounds.include(it) }
        // newLatLngBounds throws while the map has no size yet; the camera then zooms to level 12
        // on the first point.
        try {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
        } catch (e: Exception) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(routePoints[0], 12f))
        }
    }

    private fun playOrPause() {
        val googleMap = map ?: return
        // Play needs at least two points, so nothing happens before a route arrives.
        if (routePoints.size < 2) return
        val simulator = positionSimulator
        when {
            // The first tap creates and starts the simulator; later taps toggle it.
            simulator == null -> {
                positionSimulator = createSimulator(googleMap).also { it.start() }
                findViewById<Button>(R.id.play).setBackgroundResource(R.drawable.play_icon)
            }
            simulator.isPaused -> {
                simulator.resume()
                findViewById<Button>(R.id.play).setBackgroundResource(R.drawable.play_icon)
            }
            else -> {
                simulator.pause()
                findViewById<Button>(R.id.play).setBackgroundResource(R.drawable.pause_icon)
            }
        }
    }

    /** The car icon turned by angle relative to the map's bearing. */
    fun carImage(context: Context, angle: Float, mapBearing: Float): BitmapDescriptor {
        // If the resource fails to decode, the default marker is used instead.
        val icon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_moving_vehicle_marker_red)
            ?: return BitmapDescriptorFactory.defaultMarker()
        val matrix = Matrix()
        // The rotation is relative to the map's bearing: angle 90 with bearing 30 turns the icon
        // 60 degrees clockwise.
        matrix.postRotate(angle - mapBearing)
        return BitmapDescriptorFactory.fromBitmap(
            Bitmap.createBitmap(icon, 0, 0, icon.width, icon.height, matrix, true)
        )
    }

    override fun onDestroy() {
        // Stops the simulator before the activity is torn down.
        positionSimulator?.stop()
        super.onDestroy()
    }

    /** The part of the route already driven, drawn over it up to the car's point. */
    class MapPolyUtil(map: GoogleMap, private val geometry: List<LatLng>) {
        /**
         * Starts with no points; update fills it.
         */
        private val traveled: Polyline =
            map.addPolyline(PolylineOptions().color(Color.argb(255, 29, 29, 29)).width(13f))

        fun update(index: Int) {
            // Shows points 0 through index. On a 10-point route, index 3 draws the first four
            // points, index -1 draws none, and an index past the end draws the whole route.
            traveled.points = geometry.subList(0, (index + 1).coerceIn(0, geometry.size))
        }
    }

    companion object {
        private const val SIMULATOR_SPEED = 200
        var actualPolyLine: Polyline? = null
    }
}
