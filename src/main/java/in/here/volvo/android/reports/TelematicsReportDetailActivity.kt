/*
 * Shows one telematics report for a vehicle. The screen reads a registration string
 * ("HEADER_VALUE") and a serialized Report ("KEY_DATA") from the launching intent. It writes the
 * report's metrics into labelled text views with unit suffixes. onCreate builds the views first,
 * then attaches the back-button handler. The header and bottom navigation come from the base
 * locale activity.
 */
package `in`.here.volvo.android.reports

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.reports.modal.ResponseTelematicsReports.ResponseObject.Report

import kotlin.math.roundToInt

class TelematicsReportDetailActivity : VECVBaseLocaleActivity() {
    /**
     * Filled from the "KEY_DATA" extra; stays null when the intent lacks that extra.
     */
    var telematicsReportList: Report? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_telematics_report_detail)
        iniTView()
        onClick()
    }

    private fun iniTView() {
        val registration = intent.getStringExtra("HEADER_VALUE")

        // When no registration is passed, the header setup is skipped, and tvRegisNo below is set
        // to null.
        registration?.let { updateHeader(it) }

        if (intent.hasExtra("KEY_DATA")) {
            // The extra must hold a Report, or this cast throws.
            telematicsReportList = intent.getSerializableExtra("KEY_DATA") as Report
        }

        // The base setup runs first, then setBottomView restyles the bar it prepared.
        setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)
        setBottomView()
        telematicsReportList.let {
            // The screen requires a Report in the intent; without one, this !! throws before any
            // view is filled.
            val subType = it!!.subscriptionType

            if(subType!=null){
                val subTypeImage = findViewById<AppCompatImageView>(R.id.iv_plan)
                subscriptionImageSet(subType,subTypeImage)
            }

            findViewById<TextView>(R.id.tvRegisNo).text = registration
            it?.let { item ->



                item.distanceTravelled
                // roundToInt rounds halves upward, so 12.5 shows "13 Km". Engine hours, idling
                // time and counts are printed through toString without rounding.
                findViewById<TextView>(R.id.tvDistanceTravelled).text = item.distanceTravelled.roundToInt().toString() + " Km"

                item.totalEngineHours
                findViewById<TextView>(R.id.tvEngineHours).text = item.totalEngineHours.toString() + " Hrs"

                item.totalStoppageHours
                findViewById<TextView>(R.id.tvTotalStoppage).text = item.totalStoppageHours.roundToInt().toString() + " Hrs"

                item.avgSpeed
                findViewById<TextView>(R.id.tvAvgSpeed).text = item.avgSpeed.roundToInt().toString() + " Km/Hr"

                item.overSpeeding60KMpH
                findViewById<TextView>(R.id.tvOverSpeeding).text = item.overSpeeding60KMpH.roundToInt().toString() + " Kmph"

                item.harshAccelerationCount
                findViewById<TextView>(R.id.tvHarshAcceleration).text = item.harshAccelerationCount.toString()

                item.harshBrakingCount
                findViewById<TextView>(R.id.tvHarshBraking).text = item.harshBrakingCount.toString()

                // When maxSpeed is null the view keeps whatever text the layout gives it.
                if (item.maxSpeed != null) {
                    findViewById<TextView>(R.id.tvMaxSpeed).text = item.maxSpeed.toString() + " Km/Hr"
                }

                item.timeSpentIdling
                findViewById<TextView>(R.id.tvSpentIdling).text = item.timeSpentIdling.toString() + " Min"
            }
        }
    }

    private fun onClick() {
        findViewById<ImageView>(R.id.ivBack)
            .setOnClickListener { onBackPressed() }
    }

    /**
     * Shows the bottom-bar variant that includes Home, greys the Home icon and tints Our Services
     * with the primary dark colour.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome)
            .setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome)
            .setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivOurServices)
            .setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN
            )
        findViewById<AppCompatTextView>(R.id.tvOurServices)
            .setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }


    /**
     * setupActionBar receives the intent, so the registration is stored there before the header is
     * built.
     */
    private fun updateHeader(registration: String?) {
        intent.putExtra("HEADER_VALUE", registration)
        setupActionBar(findViewById(R.id.headerLayout), intent)
    }
}
