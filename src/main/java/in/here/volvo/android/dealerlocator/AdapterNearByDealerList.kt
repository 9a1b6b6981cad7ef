/*
 * Binds a list of NearbyDealerModel items to cards showing each dealer's contact number, name and
 * distance. The item count comes straight from the list passed in, so a different list needs a new
 * adapter or a notify call.
 */
package `in`.here.volvo.android.dealerlocator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R

class AdapterNearByDealerList(
        val context: Context?,
        val dealerList: List<NearbyDealerModel>
) : RecyclerView.Adapter<AdapterNearByDealerList.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
                LayoutInflater.from(context)
                        .inflate(R.layout.card_nearby_dealer_nav_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dealerList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        try {
            // The text is the R.string.contact label, then ":- ", then the number; a null context
            // throws, and the catch leaves the card unfilled.
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvcontact).text = context!!.resources.getString(
                    R.string.contact)+":- "+
                    dealerList[position].dealerContactNumber
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvdealername).text =
                    dealerList[position].dealerName
            // Rounds to two decimals using the default locale. For example, 3.14159 becomes
            // "3.14", or "3,14" in locales that use a comma, and is then followed by a space and
            // R.string.txt_km.
            val distance=String.format("%.2f",dealerList[position].distance)
            holder.itemView.findViewById<TextView>(R.id.tvdis).text =
                    distance + " "+context!!.resources.getString(R.string.txt_km)

        } catch (ex: Exception) {
        }
    }

    /**
     * Holds no view references, so onBindViewHolder looks up every view again on each bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
