/*
 * Shows each map entry as one row of the itme_uses_engament layout. The entry's key is split on
 * commas into two level labels, and its Int value becomes the usage count. RecyclerView calls
 * onCreateViewHolder to inflate rows and onBindViewHolder to fill them. The adapter keeps no state
 * besides the given list, and the holder caches no views, so every bind looks the TextViews up
 * again.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R

/**
 * The list order is the row order, and getItemCount returns its size.
 */
class AdapterEngMentFeature(val context: Context?, val list: List<Map.Entry<String, Int>>) :
    RecyclerView.Adapter<AdapterEngMentFeature.ViewHolder>() {


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return AdapterEngMentFeature.ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.itme_uses_engament, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        try {
            var list_service_type = list[position].key

            if (list_service_type != null && list_service_type.isNotEmpty()) {
                // A key with a comma fills both levels from its first two comma-separated parts
                // and drops the rest, so "Engine,Oil,Filter" shows "Engine" and "Oil". A key
                // without a comma fills level 1 alone and blanks level 2.
                if (list_service_type!!.contains(",")) {
                    var arrayService: List<String> = list_service_type.split(",")
                    if (arrayService.size > 1) {
                        holder.itemView.findViewById<TextView>(R.id.tvLevel1).text =
                            arrayService[0].toString()

                        holder.itemView.findViewById<TextView>(R.id.tvLevel2).text =
                            arrayService[1].toString()

                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tvLevel1).text =
                            arrayService.getOrNull(0) ?: ""

                        holder.itemView.findViewById<TextView>(R.id.tvLevel2).text =
                            ""
                    }
                } else {

                    holder.itemView.findViewById<TextView>(R.id.tvLevel1).text =
                        list_service_type


                    holder.itemView.findViewById<TextView>(R.id.tvLevel2).text =
                        ""
                }
            } else {

                // A null or empty key blanks both levels, so a recycled row shows nothing stale.
                holder.itemView.findViewById<TextView>(R.id.tvLevel1).text =
                    ""


                holder.itemView.findViewById<TextView>(R.id.tvLevel2).text =
                    ""
            }
            //here the usage count of the entry is set
            holder.itemView.findViewById<TextView>(R.id.tvStatusUses).text =
                list[position].value.toString()

        } catch (exception: IndexOutOfBoundsException) {
            // If binding fails, the row is reset to blank levels and a count of "0", so it never
            // keeps values from a previously bound entry. The trace is only printed.
            holder.itemView.findViewById<TextView>(R.id.tvLevel1).text =
                ""


            holder.itemView.findViewById<TextView>(R.id.tvLevel2).text =
                ""
            holder.itemView.findViewById<TextView>(R.id.tvStatusUses).text =
                "0"
            exception.printStackTrace()
        } catch (exception: Exception) {
            // Any other failure gets the same reset as the index case above.
            holder.itemView.findViewById<TextView>(R.id.tvLevel1).text =
                ""


            holder.itemView.findViewById<TextView>(R.id.tvLevel2).text =
                ""
            holder.itemView.findViewById<TextView>(R.id.tvStatusUses).text =
                "0"
            exception.printStackTrace()
        }


    }


}
