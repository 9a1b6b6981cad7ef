/*
 * Shows the selected vehicles as chips, one for each entry of list2, while list holds the full
 * selection set. Closing a chip finds the entry in list whose regNo matches, ignoring case, and
 * unchecks it in both lists. It then drops the chip from list2, reports the updated full list to
 * ChipCloseClick and redraws. If no regNo matches, nothing is unchecked or removed, but the
 * callback and redraw still happen.
 */
package `in`.here.volvo.android.trackfleet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip

import `in`.here.volvo.android.R
import `in`.here.volvo.android.trackfleet.model.ItemSelectionModelLocation

class ChipSelectionRcAdapter(
    val activity: Context,
    val list: ArrayList<ItemSelectionModelLocation>,
    var list2: List<ItemSelectionModelLocation>,
    var chipCloseClick: ChipCloseClick
) : RecyclerView.Adapter<ChipSelectionRcAdapter.ViewHolder>() {

    interface ChipCloseClick {
        fun onItemClick(list: ArrayList<ItemSelectionModelLocation>)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
          val v =
            LayoutInflater.from(activity).inflate(R.layout.row_checked_chip, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        // The count comes from the displayed chips, not from the full list.
        return list2.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            holder.itemView.findViewById<Chip>(R.id.chipItem).text = list2[position].regNo
            holder.itemView.findViewById<Chip>(R.id.chipItem).setOnCloseIconClickListener{
                for (index in list.indices) {
                    // The match ignores case, so "ab12" in list2 matches "AB12" in list.
                    if (list2[position].regNo.equals(list.get(index).regNo,ignoreCase = true)) {
                        list.get(index).isChecked = false
                        list2[position].isChecked = false
                        // A fresh copy replaces list2, so the list object first handed in is left
                        // unchanged.
                        list2 = list2.toMutableList().also {
                            it.removeAt(position)
                        }
                        // Stops at the first matching regNo, so only one entry in list is
                        // unchecked.
                        break
                    }
                }
                 // Sends the whole list, with the closed entry now unchecked, so the caller can
                 // sync its selection.
                 chipCloseClick.onItemClick(list)
                 notifyDataSetChanged()
            }
        } catch (e: Exception) {

        }
    }
}
