/*
 * Lists nearby dealers as cards and turns each card's controls into actions: opening a dealer
 * detail screen, starting a service booking through the vehicle list, dialling the dealer, opening
 * a location screen, and sharing the dealer's details as text. onBindViewHolder fills the name,
 * contact, address and distance texts and attaches all the listeners. Each listener reads
 * dealerList at the position passed to that bind. The detail and booking screens also receive
 * countvalue, read from context, so the adapter expects context to be an ActivityDealerLocator.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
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
import `in`.here.volvo.android.model.ResponseNearByDelers

class AdapterNearByDealerLocator(
    val context: Context?,
    val activity: Activity,
    val dealerList: List<ResponseNearByDelers.ResponseObject.Dealer>

) : RecyclerView.Adapter<AdapterNearByDealerLocator.ViewHolder>(){

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.card_dealer_locator, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dealerList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The detail screen gets the name, address, distance, coordinates, code and phone. The
        // distance is truncated to a whole number, so 7.9 is sent as "7 km".
        holder.itemView.findViewById<RelativeLayout>(R.id.lll).setOnClickListener {
            val intent = Intent(activity, ActivityDealerLocatorDetails::class.java)
            intent.putExtra("dealername", dealerList[position].dealerName)
            intent.putExtra("dealeraddress", dealerList[position].address)
            intent.putExtra("nearbydistance", dealerList[position].nearByDistance.toInt().toString() + " km")
            intent.putExtra("lat", dealerList[position].dealerLat)
            intent.putExtra("longi", dealerList[position].dealerLong)
            intent.putExtra("serviceName", dealerList[position].dealerName)
            // This cast throws ClassCastException if context is any other kind of Context, and it
            // also fails if context is null.
            intent.putExtra("countvalue", (context as ActivityDealerLocator).countvalue)
            intent.putExtra("serviceCode", dealerList[position].dealerCode)
            intent.putExtra("serviceMobile", dealerList[position].contactNo)
            activity.startActivity(intent)
        }

        holder.itemView.findViewById<RelativeLayout>(R.id.tvBookService).setOnClickListener {
            // The booking screen gets the value "dealerlocator" under the from key, together with
            // the dealer's name, code, address and phone.
            val intent = Intent(activity, VehicleListActivity::class.java)
            intent.putExtra("from","dealerlocator")
            intent.putExtra("serviceName",dealerList[position].dealerName);
            intent.putExtra("serviceCode",dealerList[position].dealerCode);
            intent.putExtra("address",dealerList[position].address);
            intent.putExtra("countvalue",(context as ActivityDealerLocator).countvalue);
            intent.putExtra("serviceMobile",dealerList[position].contactNo);
            activity.startActivity(intent)
        }

        holder.itemView.findViewById<AppCompatImageView>(R.id.callblue).setOnClickListener {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            // A SecurityException from starting it is caught and ignored, so the tap then does
            // nothing.
            val uri = Uri.parse("tel:" + dealerList[position].contactNo)
            val intent = Intent(Intent.ACTION_DIAL, uri)
            try {
                context!!.startActivity(intent)
            } catch (s: SecurityException) {

            }
        }

        holder.itemView.findViewById<RelativeLayout>(R.id.ivnavigate).setOnClickListener {
            // The location screen gets only the address and coordinates. They go under the keys
            // dealerlat and dealerlongi, which differ from the lat and longi keys used for the
            // detail screen.
            val intent = Intent(activity, DealerLocationActivity::class.java)
            intent.putExtra("dealeraddress", dealerList[position].address)
            intent.putExtra("dealerlat", dealerList[position].dealerLat)
            intent.putExtra("dealerlongi", dealerList[position].dealerLong)
            activity.startActivity(intent)
        }

        holder.itemView.findViewById<AppCompatTextView>(R.id.tvcontact).text = context?.resources?.getString(R.string.contact) +":- "+ dealerList[position].contactNo

        holder.itemView.findViewById<AppCompatTextView>(R.id.tvdealername).text =dealerList[position].dealerName

        holder.itemView.findViewById<AppCompatImageView>(R.id.tvshare).setOnClickListener {

            val address = dealerList[position].address
            val contactNo = dealerList[position].contactNo
            // The !! throws if dealerName is null. Address and phone are passed on as nullable and
            // appear as "null" in the shared text when missing.
            val dealerName =dealerList[position].dealerName!!

            shareTextUrl(address,contactNo,dealerName)

        }

        dealerList[position].apply {
            // The address line joins address, state and city in that order, separated by commas.
            // The distance line truncates the same way as the detail extra, so 12.6 shows as "12"
            // followed by the km string.
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvdealeraddress).text =this.address + ", " + this.state+", "+this.city
            holder.itemView.findViewById<TextView>(R.id.tvdis).text = this.nearByDistance.toInt().toString() + " " + context?.resources?.getString(R.string.txt_km2)
        }

    }

    /**
     * Builds a plain-text ACTION_SEND with a fixed subject. The body is the dealer name on one
     * line, then the address and phone on the next. It then shows the system chooser so the user
     * picks the receiving app.
     */
    private fun shareTextUrl(address: String?, contactNo: String?,dealerName:String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, "Dealer Details")
        val shareBody = "$dealerName\n$address Mobile No-$contactNo"
        share.putExtra(Intent.EXTRA_TEXT, shareBody)

        activity.startActivity(Intent.createChooser(share, "Share link!"))
    }
}
