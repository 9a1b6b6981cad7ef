/*
 * Builds the dealer-locator cards. Each card binds one dealer's type label and marker icon, phone,
 * name, email, address and rounded distance, and wires five click targets. The card body opens the
 * details screen, and the book-service button opens the vehicle list tagged with
 * from=dealerlocator. The phone icon opens the dialer, the navigate button opens the map screen
 * with the dealer's coordinates, and the share icon sends a text with a maps link through a
 * chooser.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.dealerlocator.ActivityDealerLocator
import `in`.here.volvo.android.dealerlocator.ActivityDealerLocatorDetails
import `in`.here.volvo.android.dealerlocator.DealerLocationActivity
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.model.ResponseDealerLocators
import `in`.here.volvo.android.utils.VECVImageUtils

/**
 * context must be an ActivityDealerLocator for the details click, which casts it to read
 * countvalue, and non-null for the dialer and the marker icons; activity launches all other
 * screens.
 */
class AdapterDealerLcator(
    val context: Context?,
    val activity: Activity,
    val dealerList: List<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.Dealer>) :
    RecyclerView.Adapter<AdapterDealerLcator.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.card_dealer_locator, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dealerList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Dealer details
        holder.itemView.findViewById<RelativeLayout>(R.id.lll).setOnClickListener {
            // Sends the dealer name under both dealername and serviceName, along with code,
            // coordinates, phone and the distance already formatted as text, e.g. 12.7 becomes "12
            // " plus the km label.
            val intent = Intent(activity, ActivityDealerLocatorDetails::class.java)
            intent.putExtra("dealername", dealerList[position].dealerName)
            intent.putExtra("dealeraddress", dealerList[position].address)
            intent.putExtra(
                "nearbydistance",
                "${dealerList[position].nearByDistance.toInt()} " + context?.resources?.getString(R.string.txt_km2)
            )
            intent.putExtra("lat", dealerList[position].dealerLat)
            intent.putExtra("longi", dealerList[position].dealerLong)
            intent.putExtra("serviceName", dealerList[position].dealerName)
            intent.putExtra("serviceCode", dealerList[position].dealerCode)
            // The cast fails if the adapter was built with a null context or any context other
            // than the locator screen.
            intent.putExtra("countvalue", (context as ActivityDealerLocator).countvalue)
            intent.putExtra("serviceMobile", dealerList[position].contactNo)
            activity.startActivity(intent)
        }


        // Book service
        holder.itemView.findViewById<RelativeLayout>(R.id.tvBookService).setOnClickListener {

            val intent = Intent(activity, VehicleListActivity::class.java)
            intent.putExtra("from", "dealerlocator")
            intent.putExtra("serviceName", dealerList[position].dealerName)
            // Booking sends eosDealerCode as serviceCode, while the details screen receives
            // dealerCode under the same key.
            intent.putExtra("serviceCode", dealerList[position].eosDealerCode)
            intent.putExtra("address", dealerList[position].address)
            intent.putExtra("serviceMobile", dealerList[position].contactNo)
            activity.startActivity(intent)
        }

        holder.itemView.findViewById<AppCompatImageView>(R.id.callblue).setOnClickListener {
            // The tel: URI makes ACTION_DIAL open the dialer with the number filled in; the user
            // still places the call.
            val u: Uri = Uri.parse("tel:" + dealerList[position].contactNo)

            val i = Intent(Intent.ACTION_DIAL, u)

            // A SecurityException from starting the dialer is caught, so the tap then has no
            // effect.
            try {
                context!!.startActivity(i)
            } catch (s: SecurityException) {
            }
        }


        holder.itemView.findViewById<RelativeLayout>(R.id.ivnavigate).setOnClickListener {
            Log.d(
                "QWERTY",
                "Latitude: ${dealerList[position].dealerLat}" + "    Longitude: ${dealerList[position].dealerLong}"
            )
            val intent = Intent(activity, DealerLocationActivity::class.java)
            intent.putExtra("dealeraddress", dealerList[position].address)
            intent.putExtra("dealerlat", dealerList[position].dealerLat)
            intent.putExtra("dealerlongi", dealerList[position].dealerLong)
            activity.startActivity(intent)
        }

        holder.itemView.findViewById<AppCompatImageView>(R.id.tvshare).setOnClickListener {
            val dealerLat = dealerList[position].dealerLat
            // Sharing runs only when latitude is present; longitude is then asserted non-null and
            // throws NullPointerException if it is missing.
            if (dealerLat != null) {
                shareTextUrl(
                    dealerList[position].address,
                    dealerList[position].contactNo,
                    dealerList[position].dealerName,
                    dealerLat,
                    dealerList[position].dealerLong!!)
            }
        }

        // type selects the label and the marker key passed to VECVImageUtils.getMarkerDrawable:
        // EGP, MBR, SHOWROOM and WORKSHOP each map to a fixed title and key. Any other type leaves
        // both views untouched.
        when (dealerList[position].type) {
            "EGP" -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvdealername).text =
                    "Eicher Genuine Parts"
                holder.itemView.findViewById<AppCompatImageView>(R.id.greyloc)
                    .setImageDrawable(
                        context!!.resources.getDrawable(
                            VECVImageUtils.getMarkerDrawable("egp")
                        )
                    )
            }
            "MBR" -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvdealername).text =
                    "Multi Brand Retailer"
                holder.itemView.findViewById<AppCompatImageView>(R.id.greyloc)
                    .setImageDrawable(
                        context!!.resources.getDrawable(
                            VECVImageUtils.getMarkerDrawable("mbr")
                        )
                    )
            }
            "SHOWROOM" -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvdealername).text =
                    "Vehicle Dealer and Authorized Service Center"
                holder.itemView.findViewById<AppCompatImageView>(R.id.greyloc)
                    .setImageDrawable(
                        context!!.resources.getDrawable(
                            VECVImageUtils.getMarkerDrawable("yellow")
                        )
                    )
            }
            "WORKSHOP" -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvdealername).text =
                    "Eicher Smart Service Center"
                holder.itemView.findViewById<AppCompatImageView>(R.id.greyloc)
                    .setImageDrawable(
                        context!!.resources.getDrawable(
                            VECVImageUtils.getMarkerDrawable("blue")
                        )
                    )
            }
            else -> {

            }
        }
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvPhone).text = dealerList[position].contactNo
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvName).text = dealerList[position].dealerName
        // An empty email is replaced by the email_not_available string.
        if (dealerList[position].email.isEmpty()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvEmail).text = context?.resources?.getString(R.string.email_not_available)
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvEmail).text = dealerList[position].email
        }
        // The address line is ordered address, state, city, separated by commas.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvAddress).text =
            "${dealerList[position].address}, ${dealerList[position].state}, ${dealerList[position].city}"

        // Uses the same truncation as the details intent: 12.7 becomes 12 plus the km label.
        holder.itemView.findViewById<TextView>(R.id.tvdis).text =
            "${dealerList[position].nearByDistance.toInt()} " + context?.resources?.getString(R.string.txt_km2)
    }

    /**
     * The shared text is the dealer name, a blank line, then a maps query link ending in
     * q=<lat>,<longi>.
     */
    private fun shareTextUrl(
        address: String?,
        contactNo: String?,
        dealerName: String?,
        lat: String,
        longi: String
    ) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        // The NEW_DOCUMENT flag is set on the inner send intent, not on the chooser that is
        // actually started.
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

        share.putExtra(Intent.EXTRA_SUBJECT, "Dealer Details:-")
        share.putExtra(
            Intent.EXTRA_TEXT,
            "$dealerName\n \n https://maps.google.com/maps?q=${lat},${longi}"
        )

        // The chooser, titled "Share link!", lets the user pick the target app each time.
        activity.startActivity(Intent.createChooser(share, "Share link!"))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
