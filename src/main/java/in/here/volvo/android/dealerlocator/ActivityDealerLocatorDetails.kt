/*
 * Reads the dealer's details from the launching intent and shows them in four text views. It wires
 * four rows: the dialer helper, the DealerLocationActivity map screen, a plain-text share chooser
 * and the vehicle list for booking. No network call is made; every action uses values captured in
 * onCreate or read again from the same intent.
 */
package `in`.here.volvo.android.dealerlocator

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.manageFleet.VehicleListActivity

/**
 * One dealer, workshop or showroom picked from the locator: name, address and distance, with
 * call, directions, share and book-a-service actions.
 */
class ActivityDealerLocatorDetails : BaseLocaleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dealer_locator_details)
        supportActionBar?.hide()
        // Missing string extras become empty strings, so the views and share text never see null.
        val name = intent.getStringExtra("dealername") ?: ""
        val address = intent.getStringExtra("dealeraddress") ?: ""
        // lat and longi are read through extras.get and toString, so a numeric extra such as 12.97
        // arrives as the string "12.97".
        val lat = intent.extras?.get("lat")?.toString() ?: ""
        val lng = intent.extras?.get("longi")?.toString() ?: ""
        val mobile = intent.getStringExtra("serviceMobile") ?: ""

        findViewById<AppCompatTextView>(R.id.tvDealerName).text = name
        findViewById<AppCompatTextView>(R.id.tvDealerAddress).text = address
        findViewById<AppCompatTextView>(R.id.tvDistance).text = intent.getStringExtra("nearbydistance") ?: ""
        findViewById<AppCompatTextView>(R.id.tvMobile).text = mobile
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }

        findViewById<View>(R.id.llCall).setOnClickListener { openDialerByNumber(mobile) }
        findViewById<View>(R.id.llDirection).setOnClickListener {
            // The coordinates are passed on as strings under new keys, dealerlat and dealerlongi.
            startActivity(
                Intent(this, DealerLocationActivity::class.java)
                    .putExtra("dealeraddress", address)
                    .putExtra("dealerlat", lat)
                    .putExtra("dealerlongi", lng)
            )
        }
        findViewById<View>(R.id.llShare).setOnClickListener {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_SUBJECT, "Dealer Details:-")
            // With no coordinates, the maps query ends in a bare comma.
            share.putExtra(Intent.EXTRA_TEXT, "$name\n \n https://maps.google.com/maps?q=$lat,$lng")
            startActivity(Intent.createChooser(share, "Share link!"))
        }
        findViewById<View>(R.id.llBookService).setOnClickListener {
            // serviceName and serviceCode are copied straight from the incoming intent and may be
            // null; countvalue falls back to 0.
            startActivity(
                Intent(this, VehicleListActivity::class.java)
                    .putExtra("from", "dealerlocator")
                    .putExtra("serviceName", intent.getStringExtra("serviceName"))
                    .putExtra("serviceCode", intent.getStringExtra("serviceCode"))
                    .putExtra("address", address)
                    .putExtra("countvalue", intent.getIntExtra("countvalue", 0))
                    .putExtra("serviceMobile", mobile)
            )
        }
    }
}
