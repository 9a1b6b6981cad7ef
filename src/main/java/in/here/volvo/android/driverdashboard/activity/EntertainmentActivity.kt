/*
 * Shows the entertainment list in a vertical RecyclerView, driven by a
 * DriverDashboardEntertainmentListAdapter built with this activity. It also sets up the shared
 * driver bottom bar with Entertainment selected. Nothing is fetched here; the adapter supplies the
 * rows.
 */
package `in`.here.volvo.android.driverdashboard.activity

import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.driverdashboard.adapter.DriverDashboardEntertainmentListAdapter
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.utils.MyConstants

/**
 * The driver's entertainment tab: the list of entertainment apps, with the driver bottom bar.
 */
class EntertainmentActivity : VECVBaseLocaleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entertainment)
        homestatus()
        // Overwrites the inherited isVehicleListEmpty only when the extra is present.
        if (intent.hasExtra(MyConstants.ISVEHICLELISTEMPTY)) {
            isVehicleListEmpty = intent.getBooleanExtra(MyConstants.ISVEHICLELISTEMPTY, false)
        }
        setupDriverBottomNavigationControls(this@EntertainmentActivity, intent)
        // Runs after the bottom bar setup, marking this tab as the selected one.
        setBottomView()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        val rvEntertainment = findViewById<RecyclerView>(R.id.rvEntertainment)
        // The layout manager is set before the adapter; rows stack top to bottom, not reversed.
        rvEntertainment.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvEntertainment.adapter = DriverDashboardEntertainmentListAdapter(this)
    }

    /**
     * Marks Entertainment as the selected tab; the other tabs get the unselected colours.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivBreakdown).setImageResource(R.drawable.brakdown_nav)
        // Breakdown keeps its icon and only receives the unselected tint and label colour.
        findViewById<ImageView>(R.id.ivBreakdown).setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvBreakdown).setTextColor(resources.getColor(R.color.darkblue))

        // Home uses the grey icon plus a blue_grey tint here, unlike the score screen, where it is
        // red and untinted.
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<ImageView>(R.id.ivHome).setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))

        findViewById<AppCompatTextView>(R.id.tvnavigate).setTextColor(resources.getColor(R.color.darkblue))
        // The navigation icon is swapped to the grey drawable with no tint, as in the score
        // screen.
        findViewById<ImageView>(R.id.ivnavi).setImageResource(R.drawable.greyloc)

        findViewById<ImageView>(R.id.iventertain).setImageResource(R.drawable.radio)
        // Entertainment alone gets colorPrimaryDark on both its icon tint and its label.
        findViewById<ImageView>(R.id.iventertain).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvEntetain).setTextColor(resources.getColor(R.color.colorPrimaryDark))

        findViewById<ImageView>(R.id.ivecabinate).setImageResource(R.drawable.knowcentre)
        // Same unselected blue_grey tint and darkblue label as breakdown.
        findViewById<ImageView>(R.id.ivecabinate).setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvEcabinate).setTextColor(resources.getColor(R.color.darkblue))
    }
}
