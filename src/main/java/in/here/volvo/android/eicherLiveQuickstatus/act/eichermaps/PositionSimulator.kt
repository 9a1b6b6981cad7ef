/*
 * Moves a simulated position along a polyline at a set speed and reports each step through
 * overridable callbacks. start() creates a main-looper Handler whose task re-posts itself about
 * every 16 ms, and each unpaused tick advances the position by 0.016 s times speed along the
 * geometry. The last simulated location and the current index, which is the next vertex being
 * approached, are shared by the tick, stop() and resetProgress(). Nothing moves until start() is
 * called, and stop() clears the posted tasks and resets both pieces of state.
 */
package `in`.here.volvo.android.eicherLiveQuickstatus.act.eichermaps

import android.os.Handler
import android.os.Looper

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

open class PositionSimulator(geometry: List<LatLng>, speed: Int) {
    /**
     * Routes through the property setter, so values of zero or less are ignored; the JvmName keeps
     * it from clashing with the property's generated setter.
     */
    @JvmName("setSpeedFn") fun setSpeed(value: Int) { speed = value }

    private var m_geometry: List<LatLng> = ArrayList()

    var isPaused: Boolean = false
        private set

    /**
     * Distances come from SphericalUtil in meters, so this is meters per second. Only the setter
     * rejects non-positive values; the constructor value is stored as given.
     */
    var speed: Int = speed
        set(value) {
            if (value > 0)
                field = value
        }

    private var m_last_simulated_location: LatLng? = null
    /**
     * Index of the vertex the position is moving toward.
     */
    private var m_current_geometry_index = 0

    private var m_handler: Handler? = null

    init {
        m_geometry = geometry
    }

    open fun onPositionUpdated(coordinate: LatLng?, progress: Float, index: Int) {}

    open fun onDestinationReached() {}

    fun start() {
        // Posting to the main looper runs every tick and callback on the UI thread.
        m_handler = Handler(Looper.getMainLooper())
        this.startPeriodicUpdate()
    }

    fun pause() {
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }

    fun stop() {
        m_handler?.removeCallbacksAndMessages(null)
        m_last_simulated_location = null
        m_current_geometry_index = 0
    }

    private fun startPeriodicUpdate() {
        // Re-posts before updating, so the loop keeps running while paused and ends only through
        // stop(). The delay is 1000 / 60L = 16 ms in integer division.
        m_handler?.postDelayed({
            startPeriodicUpdate()
            if (!isPaused)
                // At speed 10 one tick moves 0.016 × 10 = 0.16 m.
                updatePosition(0.016)

        }, 1000 / 60.toLong())
    }

    open fun isValidLatLng(latLng: LatLng?): Boolean {
        if (latLng == null) return false
        val latitude = latLng.latitude
        val longitude = latLng.longitude
        return latitude in -90.0..90.0 && longitude in -180.0..180.0
    }

    private fun updatePosition(duration_in_seconds: Double) {
        if (m_geometry.size < 2)
            return

        // if there´s no last position (simulator started first time or was reset)
        if (m_last_simulated_location == null || !isValidLatLng(m_last_simulated_location)) {
            // The first tick only places the position on a vertex and fires no callback; the
            // post-increment makes the next vertex the target.
            m_last_simulated_location = m_geometry[m_current_geometry_index++]
            return
        }

        var isDestinationReached: Boolean = false
        val remainingTravelDistance = duration_in_seconds * speed // distance to travel in _this_ frame
        var accumulatedDistance =
            SphericalUtil.computeDistanceBetween(m_last_simulated_location!!, m_geometry[m_current_geometry_index])
        var candidateGeometryIndex = m_current_geometry_index
        // Sums segment lengths from the current position until they cover this tick's travel or
        // the route runs out.
        while (accumulatedDistance < remainingTravelDistance) {
            if (candidateGeometryIndex + 1 >= m_geometry.size) {
                // new geometry index candidate would be out of bounds -> the destination has been reached
                m_last_simulated_location = m_geometry[m_geometry.size - 1]
                isDestinationReached = true
                break
            }
            candidateGeometryIndex++
            accumulatedDistance += SphericalUtil.computeDistanceBetween(
                m_geometry[candidateGeometryIndex - 1],
                m_geometry[candidateGeometryIndex]
            )
        }

        if (isDestinationReached) {
            // pause() stops further movement, although the handler keeps ticking.
            m_current_geometry_index = candidateGeometryIndex
            pause()
            onPositionUpdated(m_geometry[m_geometry.size - 1], 1.0f, candidateGeometryIndex)
            onDestinationReached()
        } else {
            if (candidateGeometryIndex > m_current_geometry_index) {
                val distanceRemaining =
                    SphericalUtil.computeDistanceBetween(
                        m_geometry[candidateGeometryIndex - 1],
                        m_geometry[candidateGeometryIndex]
                    )
                // The overshoot is measured back from the far vertex. With a 10 m segment,
                // accumulated 12 m and travel 5 m, the fraction is 1 − 7/10 = 0.3 along that
                // segment.
                m_last_simulated_location = lerp(
                    m_geometry[candidateGeometryIndex - 1],
                    m_geometry[candidateGeometryIndex],
                    1 - (accumulatedDistance - remainingTravelDistance) / distanceRemaining
                )
                m_current_geometry_index = candidateGeometryIndex

            } else {
                // Still on the same segment. With 4 m left and 0.16 m of travel, the position
                // moves 0.04 of the way.
                val targetDistance = SphericalUtil.computeDistanceBetween(
                    m_last_simulated_location!!,
                    m_geometry[m_current_geometry_index]
                )
                val interpolationPercentage = remainingTravelDistance / targetDistance
                m_last_simulated_location = lerp(
                    m_last_simulated_location!!,
                    m_geometry[m_current_geometry_index],
                    interpolationPercentage
                )
                m_current_geometry_index = candidateGeometryIndex

            }
            // Progress is index / vertex count, so it stays below 1 until the destination callback
            // reports 1.0.
            onPositionUpdated(
                m_last_simulated_location,
                m_current_geometry_index.toFloat() / m_geometry.size.toFloat(),
                m_current_geometry_index
            )
        }
    }

    /**
     * Interpolates raw latitude and longitude degrees linearly, not along a great circle.
     * Fractions within 1e-7 of 0 or 1 snap to the endpoints.
     */
    private fun lerp(start: LatLng, end: LatLng, range: Double): LatLng {
        if (Math.abs(range) <= 0.0000001) {
            return start
        }

        if (Math.abs(range - 1.0) <= 0.0000001) {
            return end
        }

        val latitudeDiff = end.latitude - start.latitude
        val longitudeDiff = end.longitude - start.longitude

        return LatLng(
            start.latitude + range * latitudeDiff,
            start.longitude + range * longitudeDiff
        )
    }

    fun resetProgress(progress: Float) {
        var resetProgress = 0.0f
        if (progress <= 0.0f) {
            m_current_geometry_index = 0
        } else if (progress < 1.0f) {
            // With 10 vertices, progress 0.5 selects index 5.
            m_current_geometry_index = (progress * m_geometry.size.toFloat()).toInt()
        } else {
            m_current_geometry_index = m_geometry.size - 1
            resetProgress = 1.0f
        }

        val currentCoordinate = m_geometry[m_current_geometry_index]
        m_last_simulated_location = currentCoordinate
        // Reports progress 0 for any fraction below 1, and leaves the paused flag unchanged.
        onPositionUpdated(currentCoordinate, resetProgress, m_current_geometry_index)
    }
}
