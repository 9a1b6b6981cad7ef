/*
 * Static "know more" screen: it inflates its layout, runs the inherited homestatus setup, sets the
 * header title and turns the menu icon into a back arrow.
 */
package `in`.here.volvo.android.productivityservices.driver_training

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.BaseLocaleActivity

/**
 * "Know more" page of the driver training programme, opened from PerformExcelActivity.
 */
class DriverTrainingProgramActivity : BaseLocaleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_training_program)
        // Called after setContentView, so any views it touches are already inflated.
        homestatus()
        findViewById<TextView>(R.id.tvUserName).text = resources.getString(R.string.driver_training)
        // The header's menu icon is reused as a back button that hands off to onBackPressed.
        findViewById<ImageView>(R.id.ivMenu).setImageResource(R.drawable.ic_arrow_left_white)
        findViewById<ImageView>(R.id.ivMenu).setOnClickListener { onBackPressed() }
    }
}
