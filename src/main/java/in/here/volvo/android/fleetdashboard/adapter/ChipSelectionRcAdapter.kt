/*
 * Shows the registration numbers of the items in list2 as closable chips. Closing a chip clears
 * isChecked on the item with the same registration number in list and on the chip's own item, and
 * drops that chip from list2. It then hands the updated list to the ChipCloseClick callback and
 * rebinds every chip.
 */
package `in`.here.volvo.android.fleetdashboard.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.ChipCloseClick
import `in`.here.volvo.android.fleetdashboard.model.ItemSelectionModel

/**
 * The adapter uses two lists. The list holds the full set whose isChecked flags are cleared, and
 * list2 is what is displayed. On removal, list2 is replaced with a mutable copy, so the List
 * passed in is not changed.
 */
class ChipSelectionRcAdapter(
    val activity: Activity, val list: ArrayList<ItemSelectionModel>,
    var list2: List<ItemSelectionModel>,
    var chipCloseClick: ChipCloseClick
) :

    RecyclerView.Adapter<ChipSelectionRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.row_checked_chip, parent, false)
        )
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return list2.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val item = list2.getOrNull(position)
            // Only items with a non-blank regNo get a close handler. The other branch clears the
            // listener so that a recycled view does not keep a handler bound to an earlier item.
            if (item?.regNo != null && item.regNo!!.isNotBlank()) {
                holder.itemView.findViewById<Chip>(R.id.chipItem).text = item.regNo
                holder.itemView.findViewById<Chip>(R.id.chipItem).setOnCloseIconClickListener {
                    try
                    {
                        // Registration numbers are compared case-insensitively, and only the first
                        // match is changed because of the break.
                        for (i in 0 until list.size) {
                            if (item.regNo.equals(list[i].regNo, ignoreCase = true)) {
                                list[i].isChecked = false
                                item.isChecked = false
                                
                                // Remove the chip data from the list2 by index
                               val mutableList2 = list2.toMutableList()
                                // The position is the one captured when this row was bound, and it
                                // is range-checked against the copy before removal.
                                if (position >= 0 && position < mutableList2.size) {
                                  mutableList2.removeAt(position) // Just remove by index
                                }
                                list2 = mutableList2
                                break
                            }
                        }
                        // The callback is invoked even when no entry in list matched, in which
                        // case list2 is left unchanged.
                        chipCloseClick.onItemClick(list)
                        // A full rebind gives the remaining chips fresh positions for their close
                        // handlers.
                        notifyDataSetChanged()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // Missing item or blank registration number
                holder.itemView.findViewById<Chip>(R.id.chipItem).text = "Unknown"
                holder.itemView.findViewById<Chip>(R.id.chipItem).setOnCloseIconClickListener(null)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
