/*
 * Lists each map entry as a single-label row in the shared itme_uses_engament layout. The whole
 * key goes to tvLevel1, tvLevel2 is hidden, and the Int value is the usage count. Binding skips
 * negative positions and positions at or beyond the list size, and any exception is only printed.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R

class AdapterEngMentService(val context: Context?, val list: List<Map.Entry<String, Int>>) :
    RecyclerView.Adapter<AdapterEngMentService.ViewHolder>() {


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return AdapterEngMentService.ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.itme_uses_engament, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (position >= 0) {

        } else {
            return
        }

        try {
            if (position < list.size) {

                // Hidden on every bind because this adapter uses only the first label, and the key
                // is shown unsplit, commas included.
                holder.itemView.findViewById<TextView>(R.id.tvLevel2).visibility =
                    View.GONE

                var service_type = list[position].key
                holder.itemView.findViewById<TextView>(R.id.tvLevel1).text =
                    service_type.toString()

                //here the usage count of the entry is set
                var counts = list[position].value
                // Zero and every other count both render as the number's decimal text, so 3 gives
                // "3" and 0 gives "0".
                holder.itemView.findViewById<TextView>(R.id.tvStatusUses).text =
                    when (counts) {
                        0 -> {
                            "0"
                        }
                        else -> {
                            counts.toString()
                        }
                    }
            }
        } catch (exception: IndexOutOfBoundsException) {
            exception.printStackTrace()
        } catch (exception: NullPointerException) {
            exception.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }


}
