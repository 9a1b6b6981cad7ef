/*
 * Displays an alert report screen: a list of alerts filled by AdapterAlertReport, two segmented
 * toggles and a vehicle search button that opens IncidentSelectVehicleActivity. onCreate binds the
 * layout, attaches the adapter and reads the required "scr" extra to decide whether the lllayout
 * section is shown. It then requests any runtime permissions not yet held and wires the click
 * listeners in initConTrol. The role toggle and the list/map toggle only restyle backgrounds and
 * text colours, and the map choice also hides the lisview container. Permission answers return
 * through onRequestPermissionsResult, which reports refusals by toast and blocks nothing.
 */
package `in`.here.volvo.android.eicherLiveQuickstatus.act

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterAlertReport
import `in`.here.volvo.android.base.BaseActivity
import `in`.here.volvo.android.databinding.ActivityAlertReportBinding
import `in`.here.volvo.android.eicherLiveQuickstatus.IncidentSelectVehicleActivity

class AlertReportActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any use; every later access relies on that with !!.
     */
    var binding: ActivityAlertReportBinding? = null
    /**
     * Holds the caller's "scr" extra. The value "home" hides the lllayout section, and any other
     * value shows it.
     */
    var scr = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alert_report)
        binding!!.rvalert.setAdapter(AdapterAlertReport(this@AlertReportActivity))
        // The !! makes the "scr" extra mandatory. Starting this activity without it throws a
        // NullPointerException here, before permissions or listeners are set up.
        scr = intent.getStringExtra("scr")!!
        if (scr == "home") {
            binding!!.lllayout.visibility = View.GONE
        } else {
            binding!!.lllayout.visibility = View.VISIBLE
        }


        // Check for runtime permissions
        if (!hasPermissions(this@AlertReportActivity, *RUNTIME_PERMISSIONS)) {
            ActivityCompat.requestPermissions(
                this@AlertReportActivity,
                RUNTIME_PERMISSIONS,
                REQUEST_CODE_ASK_PERMISSIONS
            )
        }
        initConTrol()

    }

    /**
     * Mixes binding fields and findViewById lookups, which both resolve against the layout set by
     * setContentView, so this must run after that call.
     */
    private fun initConTrol() {
        binding!!.ivBack.setOnClickListener(View.OnClickListener { onBackPressed() })

        binding!!.searchVehicle.setOnClickListener(View.OnClickListener {
            val intent = Intent(
                this@AlertReportActivity,
                IncidentSelectVehicleActivity::class.java
            )
            startActivity(intent)
        })
        // The three role tabs act as one segmented control. The clicked tab gets its blue
        // drawable, shaped left, middle or right to match its position, and white text. The other
        // two are reset to their plain shapes with light grey text. No data is reloaded.
        findViewById<LinearLayout>(R.id.llowner_manager).setOnClickListener(View.OnClickListener {
            findViewById<LinearLayout>(R.id.llowner_manager).setBackgroundResource(R.drawable.bluebackleft)
            findViewById<LinearLayout>(R.id.llmechanic_owner).setBackgroundResource(R.drawable.rightback)
            findViewById<LinearLayout>(R.id.llpilot_owner).setBackgroundResource(R.drawable.middleback)
            (findViewById<View>(R.id.tvmanger) as AppCompatTextView).setTextColor(
                resources.getColor(
                    R.color.white_color
                )
            )
            (findViewById<View>(R.id.tvpilot) as AppCompatTextView).setTextColor(
                resources.getColor(
                    R.color.colorLightGrey
                )
            )
            (findViewById<View>(R.id.tvmechanic) as AppCompatTextView).setTextColor(
                resources.getColor(
                    R.color.colorLightGrey
                )
            )
        })
        // Pilot is the middle segment, hence midlleblue for it and the leftback and rightback
        // shapes for its neighbours.
        findViewById<LinearLayout>(R.id.llpilot_owner).setOnClickListener(View.OnClickListener {
            findViewById<LinearLayout>(R.id.llowner_manager).setBackgroundResource(R.drawable.leftback)
            findViewById<LinearLayout>(R.id.llpilot_owner).setBackgroundResource(R.drawable.midlleblue)
            findViewById<LinearLayout>(R.id.llmechanic_owner).setBackgroundResource(R.drawable.rightback)
            (findViewById<View>(R.id.tvmanger) as AppCompatTextView).setTextColor(
                resources.getColor(
                    R.color.colorLightGrey
                )
            )
            (findViewById<View>(R.id.tvpilot) as AppCompatTextView).setTextColor(
                resources.getColor(
                    R.color.white_color
                )
            )
            (findViewById<View>(R.id.tvmechanic) as AppCompatTextView).setTextColor(
                resources.getColor(
                    R.color.colorLightGrey
                )
            )
        })
        findViewById<LinearLayout>(R.id.llmechanic_owner).setOnClickListener(View.OnClickListener {
            findViewById<LinearLayout>(R.id.llowner_manager).setBackgroundResource(R.drawable.leftback)
            findViewById<LinearLayout>(R.id.llmechanic_owner).setBackgroundResource(R.drawable.bluebackright)
            findViewById<LinearLayout>(R.id.llpilot_owner).setBackgroundResource(R.drawable.middleback)
            (findViewById<View>(R.id.tvmanger) as AppCompatTextView).setTextColor(
                resources.getColor(
                    R.color.colorLightGrey
                )
            )
            (findViewById<View>(R.id.tvpilot) as AppCompatTextView).setTextColor(
                resources.getColor(
                    R.color.colorLightGrey
                )
            )
            (findViewById<View>(R.id.tvmechanic) as AppCompatTextView).setTextColor(
                resources.getColor(
                    R.color.white_color
                )
            )
        })
        // Same restyling pattern for the list/map pair, with blue_grey for the inactive label.
        // Choosing list also makes the lisview container visible again.
        findViewById<LinearLayout>(R.id.lllist).setOnClickListener(View.OnClickListener {
            findViewById<LinearLayout>(R.id.lllist).setBackgroundResource(R.drawable.bluebackleft)
            findViewById<LinearLayout>(R.id.llmap).setBackgroundResource(R.drawable.rightback)
            (findViewById<View>(R.id.tvlist) as AppCompatTextView).setTextColor(
                resources.getColor(
                    R.color.white_color
                )
            )
            (findViewById<View>(R.id.tvmap) as AppCompatTextView).setTextColor(
                resources.getColor(
                    R.color.blue_grey
                )
            )
            findViewById<LinearLayout>(R.id.lisview).visibility = View.VISIBLE
        })
        // GONE rather than INVISIBLE, so lisview stops taking layout space. This code shows no map
        // view in its place.
        findViewById<LinearLayout>(R.id.llmap).setOnClickListener(View.OnClickListener {
            findViewById<LinearLayout>(R.id.llmap).setBackgroundResource(R.drawable.bluebackright)
            findViewById<LinearLayout>(R.id.lllist).setBackgroundResource(R.drawable.leftback)
            (findViewById<View>(R.id.tvlist) as AppCompatTextView).setTextColor(
                resources.getColor(
                    R.color.blue_grey
                )
            )
            (findViewById<View>(R.id.tvmap) as AppCompatTextView).setTextColor(
                resources.getColor(
                    R.color.white_color
                )
            )
            findViewById<LinearLayout>(R.id.lisview).visibility = View.GONE
        })
    }

    /**
     * Only delegates to the default handling, so this screen just closes and returns to whatever
     * started it, unlike ActivityQuickUpdates.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Handles user acceptance (or denial) of our permission request.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Answers to any other request code are left to the base implementation untouched.
        if (requestCode != REQUEST_CODE_ASK_PERMISSIONS) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }
        // permissions and grantResults are parallel arrays, so one index walks both. For example,
        // if only fine location at index 0 is denied, exactly one toast appears.
        var index = 0
        while (index < permissions.size) {
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                // shouldShowRequestPermissionRationale returns false once the user has blocked
                // further prompts, so that message points to settings. When it returns true, the
                // denial was a plain one that a later request can retry.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this@AlertReportActivity,
                        permissions[index]
                    )
                ) {
                    Toast.makeText(
                        this@AlertReportActivity,
                        """Required permission ${permissions[index]} not granted. Please go to settings and turn on for sample app""",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        this@AlertReportActivity,
                        "Required permission " + permissions[index] + " not granted",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            index++
        }
    }

    companion object {
        /**
         * Permissions that need to be explicitly requested from end user.
         */
        private val RUNTIME_PERMISSIONS = arrayOf<String>(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE
        )
        /**
         * Tag that lets onRequestPermissionsResult recognise the answer to this activity's own
         * request.
         */
        private const val REQUEST_CODE_ASK_PERMISSIONS = 1
        /**
         * Returns true only if every given permission is granted, stopping at the first one that
         * is not. Below API 23 it returns true without checking, and it also returns true when no
         * permissions are passed.
         */
        fun hasPermissions(context: Context, vararg permissions: String): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
    }
}
