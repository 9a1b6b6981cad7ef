/*
 * Carries one alert as a map cluster item whose position is parsed from the lat and lng strings
 * when the item is built.
 */
package `in`.here.volvo.android.alertDashboard.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class MyItem(
    val lat: String,
    val lng: String,
    var titlee: String,
    var snippets: String,
    val alertSubType: String,
    val alertTime: Long,
    val alertType: String,
    val chassisNo: String,
    val customerId: String,
    val customerName: String,
    val driverName: String? = null,
    val regNo: String? = null,
    val odometer: String? = null
) : ClusterItem {
    /**
     * getTitle and getSnippet always return these empty strings; titlee and snippets are separate
     * fields that they never read.
     */
    private val title: String = ""
    private val snippet: String = ""
    private val position: LatLng

    override fun getPosition(): LatLng = position

    override fun getTitle(): String = title

    override fun getSnippet(): String = snippet

    init {
        position = LatLng(lat.toDouble(), lng.toDouble())
    }

    /**
     * Items at the same coordinates share a hash but stay unequal, so hash sets keep every
     * instance.
     */
    override fun hashCode(): Int {
        return position.hashCode()
    }

    /**
     * Identity replaces the data class field comparison, so two items built from equal arguments
     * are not equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is MyItem) {
            this === other
        } else false
    }
}
