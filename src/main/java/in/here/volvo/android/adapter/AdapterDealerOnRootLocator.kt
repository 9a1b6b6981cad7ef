/*
 * Renders workshop and showroom locator results as cards and makes each card a set of actions.
 * Binding sets the dealer's category label and marker icon from its type, then its phone, name,
 * email (or a not-available string), full address and truncated distance. Separate views on the
 * card open the details screen, start booking through the vehicle list, open the dialer, open the
 * map screen or offer a plain-text share. Each action reads the dealer at the bound position from
 * dealerList and launches through the supplied activity.
 */
package `in`.here.volvo.android.adapter

import android.annotation.SuppressLint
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
import `in`.here.volvo.android.model.ResponseWorkshopShowroomList
import `in`.here.volvo.android.utils.VECVImageUtils

/**
 * Expects context to be the ActivityDealerLocator hosting the list, since the details tap casts it
 * to read countvalue. activity builds and starts every launched intent except the dialer.
 */
class AdapterDealerOnRootLocator(
    val context: Context?,
    val activity: Activity,
    val dealerList: List<ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer>
) : RecyclerView.Adapter<AdapterDealerOnRootLocator.ViewHolder>() {

    /**
     * Every row uses card_dealer_locator; viewType is not read because there is a single row kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.card_dealer_locator, parent, false)
        return ViewHolder(view)
    }

    /**
     * Holds no view references, so onBindViewHolder looks each view up with findViewById on every
     * bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return dealerList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Tapping the card body opens the details screen with the dealer's name, address,
        // formatted distance, coordinates, code, contact number and the locator's countvalue.
        holder.itemView.findViewById<RelativeLayout>(R.id.lll).setOnClickListener {
            val intent = Intent(activity, ActivityDealerLocatorDetails::class.java)
            intent.putExtra("dealername", dealerList[position].dealerName)
            intent.putExtra("dealeraddress", dealerList[position].address)
            // The distance is passed already formatted, so 4.6 becomes "4" plus the km label and
            // the details screen receives display text rather than a number.
            intent.putExtra("nearbydistance", "${dealerList[position].nearByDistance.toInt()} ${context?.resources?.getString(R.string.txt_km2)}")
            intent.putExtra("lat", dealerList[position].dealerLat)
            intent.putExtra("longi", dealerList[position].dealerLong)
            intent.putExtra("serviceName", dealerList[position].dealerName)
            intent.putExtra("serviceCode", dealerList[position].dealerCode)
            // Throws ClassCastException if the adapter was built with any context other than an
            // ActivityDealerLocator.
            intent.putExtra("countvalue", (context as ActivityDealerLocator).countvalue)
            intent.putExtra("serviceMobile", dealerList[position].contactNo)
            activity.startActivity(intent)
        }

        // Booking starts the vehicle list tagged from=dealerlocator and sends eosDealerCode as
        // serviceCode, while the details tap sends dealerCode under the same key.
        holder.itemView.findViewById<RelativeLayout>(R.id.tvBookService).setOnClickListener {
            val intent = Intent(activity, VehicleListActivity::class.java)
            intent.putExtra("from", "dealerlocator")
            intent.putExtra("serviceName", dealerList[position].dealerName)
            intent.putExtra("serviceCode", dealerList[position].eosDealerCode)
            intent.putExtra("address", dealerList[position].address)
            intent.putExtra("serviceMobile", dealerList[position].contactNo)
            activity.startActivity(intent)
        }

        // ACTION_DIAL only opens the dialer with the number filled in and places no call. A
        // SecurityException from the launch is caught, and the tap then does nothing.
        holder.itemView.findViewById<AppCompatImageView>(R.id.callblue).setOnClickListener {
            val uri = "tel:" + dealerList[position].contactNo
            val intents = Intent(Intent.ACTION_DIAL, Uri.parse(uri))
            try {
                context!!.startActivity(intents)
            } catch (s: SecurityException) {
            }
        }

        // Opens the map screen with only the address and coordinates; the Log line first writes
        // the coordinates to logcat.
        holder.itemView.findViewById<RelativeLayout>(R.id.ivnavigate).setOnClickListener {
            Log.d("QWERTY", "Latitude: " + dealerList[position].dealerLat + "    Longitude: " + dealerList[position].dealerLong)
            val intent = Intent(activity, DealerLocationActivity::class.java)
            intent.putExtra("dealeraddress", dealerList[position].address)
            intent.putExtra("dealerlat", dealerList[position].dealerLat)
            intent.putExtra("dealerlongi", dealerList[position].dealerLong)
            activity.startActivity(intent)
        }

        // Passes address, contact number and name in that order to match shareTextUrl's
        // parameters.
        holder.itemView.findViewById<AppCompatImageView>(R.id.tvshare).setOnClickListener {
            shareTextUrl(dealerList[position].address, dealerList[position].contactNo, dealerList[position].dealerName)
        }

        when (dealerList[position].type) {
            "EGP" -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvdealername).text = "Eicher Genuine Parts"
                holder.itemView.findViewById<AppCompatImageView>(R.id.greyloc).setImageDrawable(context!!.resources.getDrawable(VECVImageUtils.getMarkerDrawable("egp")))
            }
            "MBR" -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvdealername).text = "Multi Brand Retailer"
                holder.itemView.findViewById<AppCompatImageView>(R.id.greyloc).setImageDrawable(context!!.resources.getDrawable(VECVImageUtils.getMarkerDrawable("mbr")))
            }
            "SHOWROOM" -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvdealername).text = "Vehicle Dealer and Authorized Service Center"
                holder.itemView.findViewById<AppCompatImageView>(R.id.greyloc).setImageDrawable(context!!.resources.getDrawable(VECVImageUtils.getMarkerDrawable("yellow")))
            }
            "WORKSHOP" -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvdealername).text =  "Eicher Smart Service Center"
                holder.itemView.findViewById<AppCompatImageView>(R.id.greyloc).setImageDrawable(context!!.resources.getDrawable(VECVImageUtils.getMarkerDrawable("blue")))
            }
        }

        // Any type other than MBR, SHOWROOM or WORKSHOP is shown as Eicher Genuine Parts
        when (dealerList[position].type) {
            "MBR" -> {
                // This block runs after the one above and writes the same two views, so its choice
                // is the one that stays on screen.
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvdealername).text = "Multi Brand Retailer"
                holder.itemView.findViewById<AppCompatImageView>(R.id.greyloc).setImageDrawable(context!!.resources.getDrawable(VECVImageUtils.getMarkerDrawable("mbr")))
            }
            "SHOWROOM" -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvdealername).text = "Vehicle Dealer and Authorized Service Center"
                holder.itemView.findViewById<AppCompatImageView>(R.id.greyloc).setImageDrawable(context!!.resources.getDrawable(VECVImageUtils.getMarkerDrawable("yellow")))
            }
            "WORKSHOP" -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvdealername).text = "Eicher Smart Service Center"
                holder.itemView.findViewById<AppCompatImageView>(R.id.greyloc).setImageDrawable(context!!.resources.getDrawable(VECVImageUtils.getMarkerDrawable("blue")))
            }
            else -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvdealername).text = "Eicher Genuine Parts"
                holder.itemView.findViewById<AppCompatImageView>(R.id.greyloc).setImageDrawable(context!!.resources.getDrawable(VECVImageUtils.getMarkerDrawable("egp")))
            }
        }

        // Phone and name are written on every bind, which replaces whatever a recycled row showed
        // before.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvPhone).text = dealerList[position].contactNo
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvName).text = dealerList[position].dealerName

        // Only an empty email string falls back to the not-available text; a blank one, such as a
        // single space, is shown as it is.
        if(dealerList[position].email.isEmpty()){
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvEmail).text = context?.resources?.getString(R.string.email_not_available)
        } else{
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvEmail).text = dealerList[position].email
        }

        // Joins address, state and city in that order with comma separators, e.g. "12 Main Rd,
        // StateA, CityB".
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvAddress).text = dealerList[position].address + ", " + dealerList[position].state + ", " + dealerList[position].city
        // Shows the same whole-kilometre text that the details tap passes as nearbydistance.
        holder.itemView.findViewById<TextView>(R.id.tvdis).text = "${dealerList[position].nearByDistance.toInt()} ${context?.resources?.getString(R.string.txt_km2)}"
    }

    /**
     * Builds a text/plain ACTION_SEND and shows it through a chooser titled "Share link!", so the
     * user picks the receiving app each time.
     */
    private fun shareTextUrl(address: String, contactNo: String, dealerName:String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET marks the share target's activity to be cleared from
        // this task when the task is reset.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
        share.putExtra(Intent.EXTRA_SUBJECT, "Dealer Details:-")
        // The body is the name on one line, then the address followed by " Mobile No-" and the
        // number, e.g. "ABC Motors\n12 Main Rd Mobile No-<number>".
        share.putExtra(Intent.EXTRA_TEXT, "$dealerName\n$address Mobile No-$contactNo")
        activity.startActivity(Intent.createChooser(share, "Share link!"))
    }
}
