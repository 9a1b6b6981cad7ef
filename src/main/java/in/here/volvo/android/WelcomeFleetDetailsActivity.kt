/*
 * Shows a welcome screen that, after a short loading delay, greets the user by name with a vehicle
 * count, then hands the identity extras it received to the password-setup screen. onCreate sets
 * the layout first, then initViews copies intent extras into the string fields and schedules the
 * swap from the loading view to the info view, and iniTcontrol wires the buttons. The Proceed
 * listener reads those same fields only when tapped, so it forwards whatever initViews stored. An
 * extra that was absent or empty is forwarded as an empty string. The system back key is disabled
 * here.
 */
package `in`.here.volvo.android

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View

import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.password.SetPasswordActivity

import kotlinx.android.synthetic.main.activity_welcome_fleet_details.*

class WelcomeFleetDetailsActivity : BaseLocaleActivity() {
    // Delay in milliseconds before the loading view is hidden; it is read once in initViews, so
    // changing it later does not affect the pending swap.
    var Splash_time:Int = 1500
    var firstName= ""
    var lastName= ""
    var roleName= ""
    var mobile= ""
    var custMobile= ""
    // Set to "Yes" whenever the incoming intent carries a firstSignup key, whatever its value;
    // otherwise it stays empty.
    var firstSignup= ""
    var vehiclecount = ""
    var customerId = ""
    var personId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
            setContentView(R.layout.activity_welcome_fleet_details)
            // The layout must be set before initViews and iniTcontrol touch the synthetic view
            // references, and initViews must run before any tap so the fields hold the extras.
            homestatus()
            initViews()
            iniTcontrol()

        }catch (e: Exception){

        }

    }

    private fun initViews() {
        try{
            // Swap the loading view for the fleet info once the splash delay has passed
            Handler().postDelayed({
                rl_loading.visibility = View.GONE
                ll_fleet_info.visibility =View.VISIBLE
            }, Splash_time.toLong())

            try {
                // Flag 0 requests only basic package info; for example, a versionName of 2.1
                // produces the app_version label followed by ": 2.1".
                val pInfo: PackageInfo =
                    packageManager.getPackageInfo(packageName, 0)
                val version: String = pInfo.versionName
                appversionNew.text = getString(R.string.app_version) + ": " + version
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            tvCall.text = "CALL 1800 555 0100"

            // Each field keeps its empty-string default unless the extra is present and non-empty,
            // so the !! after the isNullOrEmpty check cannot throw.
            if (!intent.getStringExtra("customerId").isNullOrEmpty()) {
                customerId = intent.getStringExtra("customerId")!!
            }

            if (!intent.getStringExtra("personId").isNullOrEmpty()) {
                personId = intent.getStringExtra("personId")!!
            }

            if (!intent.getStringExtra("vehiclecount").isNullOrEmpty()) {
                vehiclecount = intent.getStringExtra("vehiclecount")!!
            }

            if (!intent.getStringExtra("firstName").isNullOrEmpty()) {
                firstName = intent.getStringExtra("firstName")!!
            }
            if (!intent.getStringExtra("lastName").isNullOrEmpty()) {
                lastName = intent.getStringExtra("lastName")!!
            }
            if (!intent.getStringExtra("roleName").isNullOrEmpty()) {
                roleName = intent.getStringExtra("roleName")!!
            }
            if (!intent.getStringExtra("mobile").isNullOrEmpty()) {
                mobile = intent.getStringExtra("mobile")!!
            }
            if (intent.hasExtra("custMobile") && !intent.getStringExtra("custMobile").isNullOrEmpty()) {
                custMobile = intent.getStringExtra("custMobile")!!
            }
            // Only the presence of the key is checked here, not its value or type.
            if (intent.hasExtra("firstSignup")) {
                firstSignup = "Yes"
            }
            // Missing names still leave the separators in place; for example, a firstName of "X"
            // with no lastName gives the txt_hi text followed by ", X ".
            tvName.text = getString(R.string.txt_hi) +", "+firstName+" "+lastName
            tvVehicleCount.text =vehiclecount
        }catch (e: Exception){
        }

    }

    private fun iniTcontrol() {
        try{
            btnProceed.setOnClickListener {

                // Only seven identity fields are forwarded; vehiclecount and firstSignup are not
                // passed to SetPasswordActivity.
                var intent = Intent(this, SetPasswordActivity::class.java)
                intent.putExtra("firstName", firstName)
                intent.putExtra("lastName", lastName)
                intent.putExtra("roleName", roleName)
                intent.putExtra("mobile", mobile)
                intent.putExtra("custMobile", custMobile)
                intent.putExtra("customerId", customerId)
                intent.putExtra("personId", personId)
                startActivity(intent)
            }

            tvcustomerrelation.setOnClickListener {
                val intent = Intent(Intent.ACTION_DIAL)
                val telephoneToDial = "tel:1800 555 0100"
                intent.data = Uri.parse(telephoneToDial)

                // ACTION_DIAL only opens the dialer with the number filled in. A SecurityException
                // or a missing dialer is ignored, so the tap then does nothing.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                } catch (e: SecurityException) {
                }
            }

        }catch (e: Exception){
        }

    }

    // Empty override: back presses are swallowed and this activity is never finished by the back
    // key.
    override fun onBackPressed() {
    }
}
