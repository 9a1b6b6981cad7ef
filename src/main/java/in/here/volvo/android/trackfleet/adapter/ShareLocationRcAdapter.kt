/*
 * Lists locations by registration number with a checkbox on each row, allows at most six to be
 * checked, and narrows the rows with a case-insensitive search. list and filterList start as the
 * same object, and filtering only fills filterList with the same item objects, so isChecked set
 * through either one shows in both. Every tap sends the whole of list to ItemClick.
 */
package `in`.here.volvo.android.trackfleet.adapter

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.trackfleet.model.ItemSelectionModelLocation
import java.util.Locale

class ShareLocationRcAdapter(
  val activity: Context,
  val list: ArrayList<ItemSelectionModelLocation>,
  var itemClick: ItemClick
) : RecyclerView.Adapter<ShareLocationRcAdapter.ViewHolder>() {

  /**
   * These are the rows on screen: getItemCount and onBindViewHolder index into this list, not into
   * list.
   */
  lateinit var filterList: ArrayList<ItemSelectionModelLocation>
  /**
   * Set on the first bind, so the initial ItemClick reports run only once for each adapter
   * instance.
   */
  var isFirstTimeCalled: Boolean = false

  init {
    this.filterList = list
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(activity).inflate(
      R.layout.row_share_loc_dialog,
      parent, false
    )
    return ViewHolder(view)
  }

  override fun getItemCount(): Int {
    return filterList.size
  }


  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    try {
      holder.itemView.findViewById<TextView>(R.id.tvCheckItem).text =
        filterList?.get(position)?.regNo

      if (filterList[position].isChecked)
        holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).isChecked = true
      else
        holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).isChecked = false

      holder.itemView.setOnClickListener {
        // The checkbox was set from isChecked during bind, so its state decides whether this tap
        // checks or unchecks the row.
        val isSelected = holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).isChecked
        if (!isSelected) {

          // No more than 6 items of the list may be checked
          val selectedItems = list.filter { it.isChecked }

          // The cap counts checked items in the full list, including rows hidden by the filter.
          // With six already checked, a tap only shows the toast; with five, it checks a sixth.
          if (selectedItems.size >= 6)
            Toast.makeText(
              activity, "Can't check more than 6 item",
              Toast.LENGTH_SHORT
            ).show()

          else {
            holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).isChecked = true
            filterList[position].isChecked = true
            // The new state is copied to every entry in list whose regNo matches ignoring case, so
            // entries with the same registration number change together.
            for (i in 0 until list.size) {
              if (filterList[position].regNo.equals(list[i].regNo, true))
                list[i].isChecked = true

            }
          }
        } else {
          holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).isChecked = false
          filterList[position].isChecked = false
          for (i in 0 until list.size) {
            if (filterList[position].regNo.equals(list[i].regNo, true))
              list[i].isChecked = false
          }
        }
        itemClick.onItemClick(list)
      }
    } catch (e: Exception) {

    }
    // Reports the starting selection right away and again 200 ms later, through a Handler on the
    // current thread's looper.
    if(!isFirstTimeCalled){
      try {
        isFirstTimeCalled = true
        itemClick.onItemClick(list)
        Handler()
          .postDelayed({ itemClick.onItemClick(list) }, 200)
      }catch (e:Exception){}
    }

  }

  class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  }

  fun getFilter(): Filter {
    return object : Filter() {
      override fun performFiltering(charSequence: CharSequence): FilterResults {
        val Key = charSequence.toString()
        var filtered: ArrayList<ItemSelectionModelLocation> = filterList
        // An empty query restores the full list. Otherwise an item is kept when its regNo,
        // lowercased in the default locale, contains the lowercased query; for example, "ab"
        // matches "KA01AB1234".
        if (Key.isEmpty()) {
          filtered = list
        } else {
          try {
            val lstFiltered: MutableList<ItemSelectionModelLocation> =
              ArrayList<ItemSelectionModelLocation>()
            for (i in list.indices) {
              val regNo = list[i].regNo.toString().lowercase(Locale.getDefault())
              val key = Key.lowercase(Locale.getDefault())
              if (regNo.contains(key)) {
                lstFiltered.add(list[i])
              }
            }
            filtered = lstFiltered as ArrayList<ItemSelectionModelLocation>
          } catch (e: Exception) {

          }
        }
        val filterResults = FilterResults()
        filterResults.values = filtered
        return filterResults
      }

      override fun publishResults(
        charSequence: CharSequence,
        filterResults: FilterResults
      ) {
        // filterList must be replaced before notifyDataSetChanged, so that the rebound rows read
        // the filtered entries.
        filterList =
          filterResults.values as ArrayList<ItemSelectionModelLocation>
        notifyDataSetChanged()
      }
    }
  }

  interface ItemClick {
    fun onItemClick(list: ArrayList<ItemSelectionModelLocation>)
  }
}
