/*
 * Shows a location-sharing status list inside the app's header and bottom navigation. onCreate
 * inflates the layout, sets up the header and navigation through base-class helpers, marks the
 * fleet-tracking tab as current, and attaches an adapter. The activity is passed to the adapter as
 * its click listener, but both callbacks do nothing.
 */
package `in`.here.volvo.android.trackfleet

import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.Fleet
import `in`.here.volvo.android.trackfleet.adapter.LocationSharingStatusAdapter

class ActivityLocationSharingStatus : VECVBaseLocaleActivity(),
    LocationSharingStatusAdapter.ClickListener {

    /**
     * Null until viewInitialization creates it, which happens only at the end of onCreate.
     */
    private var mAdapter: LocationSharingStatusAdapter? = null
    var mFormErrorMsg = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // The layout must be set before the findViewById calls below, or they find no views.
            setContentView(R.layout.activity_location_sharing_status)
            //HEADER
            setupActionBar(findViewById(R.id.headerLayout), intent)
            //NAV-DRAWER
            setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)
            // Marks fleet tracking as the current tab after the shared navigation controls are set
            // up.
            setBottomView()
            viewInitialization()
        } catch (ex: Exception) {
        }
    }

    /**
     * Gives the fleet-tracking tab the primary colour and resets home, uptime and monitoring to
     * dark blue text with grey icons. It also disables the fleet-tracking tab, so the tab for this
     * screen cannot be clicked.
     */
    public override fun setBottomView() {
        try {
            findViewById<AppCompatTextView>(R.id.tvFleetTracking).setTextColor(resources.getColor(R.color.colorPrimary))
            findViewById<ImageView>(R.id.ivFleetTracking).setImageResource(R.drawable.trackgrey)
            // SRC_IN keeps the icon's shape and replaces its colour with the tint.
            findViewById<ImageView>(R.id.ivFleetTracking).setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN
            )
            findViewById<ImageView>(R.id.ivUptimeManagement).setImageResource(R.drawable.uptimegrey)
            findViewById<AppCompatTextView>(R.id.tvUptimeManagement).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivFleetMonitoring).setImageResource(R.drawable.ic_fleet_monitor)
            findViewById<AppCompatTextView>(R.id.tvFleetMonitoring).setTextColor(resources.getColor(R.color.darkblue))
            // Of the other icons, only the uptime icon is tinted, in blue-grey; home and
            // monitoring keep their drawable colours.
            findViewById<ImageView>(R.id.ivUptimeManagement).setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
            findViewById<LinearLayout>(R.id.llfleetTracking).isEnabled = false
        } catch (ex: Exception) {
        }
    }

    fun viewInitialization() {
        try {
            // Starts with an empty list, and nothing in this class adds items to it.
            mAdapter = LocationSharingStatusAdapter(this, ArrayList(), this)
            findViewById<RecyclerView>(R.id.rv_location_sharing_status).adapter = mAdapter
        } catch (ex: Exception) {
        }
    }

    /**
     * Both clicks return Unit and do nothing.
     */
    override fun onClickStopSharing(itemModel: Fleet) = Unit
    override fun onClickUpdateDetails(itemModel: Fleet) = Unit
}
