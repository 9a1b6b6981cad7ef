/*
 * Fills a RecyclerView with fleet managers, one card each with a round photo and a name. The
 * context and the list may both be null, and a null list gives zero rows. Each bind reads only the
 * item at its position, and any exception is caught and printed, so a failing row is only logged.
 */
package `in`.here.volvo.android.manageFleet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.manageFleet.model.ResponseGetFleetManager

class AdapterManagerList(
    context: Context?,
    list: ArrayList<ResponseGetFleetManager.ResponseObject.FleetManagerDetail>?
) : RecyclerView.Adapter<AdapterManagerList.ViewHolder>() {

    val context = context
    val list = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.card_managers, parent, false))
    }

    override fun getItemCount(): Int {
        return if (list != null) list.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val obj = if (list != null) list.get(position) else null
            // Glide loads only a non-blank image URL; otherwise the row's image is cleared. A null
            // context makes the !! throw, and the catch below logs it.
            if ( obj != null &&  obj.image !=null && ! obj.image.isNullOrBlank()) {
                Glide.with(context!!).load(obj.image).into(holder.itemView.findViewById<CircleImageView>(R.id.customerImage))
            } else {
                // Rows are recycled, so without clearing, a card with no image would keep a photo
                // loaded for an earlier manager.
                Glide.with(holder.itemView).clear(holder.itemView.findViewById<CircleImageView>(R.id.customerImage))
            }
            // A missing item sets the name to null, which the TextView shows as empty text.
            holder.itemView.findViewById<TextView>(R.id.customerName).text = if (obj != null) obj.name else null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v)
}
