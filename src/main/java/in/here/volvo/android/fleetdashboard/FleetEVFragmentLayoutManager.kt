/*
 * Gives a vertical LinearLayoutManager that refuses vertical scrolling, so the list is laid out
 * but never scrolls itself.
 */
package `in`.here.volvo.android.fleetdashboard

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class FleetEVFragmentLayoutManager internal constructor(context: Context) :
    LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
