/*
 * Shows a list of sub-category names in which one row, selectedPos, is highlighted with blue bold
 * text on a white background. Tapping a row makes it the selection, reports its position to the
 * SubCategoryInterface callback and rebinds every row. When selectedCardsMap holds a count above
 * zero for a row's name, that count appears as a badge, and setMapCount merges new counts in. Any
 * exception during binding is swallowed, which leaves the row as styled up to that point.
 */
package `in`.here.volvo.android.my_dashboard.adapter

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.extra.SubCategoryInterface
import kotlinx.android.synthetic.main.layout_subcategory.view.*

class SubCategoryRcAdapter(
    var activity: Activity,
    var list: List<String?>,
    var clickedPosition: SubCategoryInterface,
    var selectedPos: Int = 0,
    var isFirstTime: Boolean = false,
) : RecyclerView.Adapter<SubCategoryRcAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    // Keyed by the sub-category name from list. A name with no entry, or with a count of 0, shows
    // no badge.
    var selectedCardsMap = HashMap<String, Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_subcategory, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            holder.bindItem(position).tvSubCatName.setText(list[position])

            if (selectedPos == position) {
                holder.bindItem(position).tvSubCatName
                    .setTextColor(activity.resources.getColor(R.color.colorBlue2))
                holder.bindItem(position).tvSubCatName
                    .setTypeface(Typeface.DEFAULT_BOLD)
                holder.bindItem(position).llSubCategory.setBackgroundResource(R.color.white)
            } else {
                holder.bindItem(position).tvSubCatName
                    .setTextColor(activity.resources.getColor(R.color.text_personalize))
                holder.bindItem(position).tvSubCatName
                    .setTypeface(Typeface.DEFAULT)
                holder.bindItem(position).llSubCategory
                    .setBackgroundResource(R.color.colorTransparent)
            }
            // The position is captured at bind time. notifyDataSetChanged rebinds every row, so
            // the old selection loses its highlight and the new one gains it.
            holder.itemView.setOnClickListener {
                selectedPos = position
                clickedPosition.onPositionClicked(position)
                notifyDataSetChanged()
            }
            // Runs only on the first bind after the adapter is built with isFirstTime true. It
            // clears the flag, gives the row being bound the selected styling and tells the
            // callback position 0 without any tap.
            if (isFirstTime) {
                isFirstTime = false
                holder.bindItem(0).tvSubCatName
                    .setTextColor(activity.resources.getColor(R.color.colorBlue2))
                holder.bindItem(0).tvSubCatName
                    .setTypeface(Typeface.DEFAULT_BOLD)
                holder.bindItem(0).llSubCategory.setBackgroundResource(R.color.white)
                clickedPosition.onPositionClicked(0)
            }
            // For example, a map entry of 3 for this row's name shows a badge reading 3, while an
            // entry of 0 hides the badge.
            if (selectedCardsMap.containsKey(list[position]) && (selectedCardsMap.get(list[position]) as Int) > 0) {
                holder.bindItem(position).tvSubCatCount.visibility = View.VISIBLE
                holder.bindItem(position).tvSubCatCount.text =""+selectedCardsMap.get(list[position])
            } else {
                holder.bindItem(position).tvSubCatCount.visibility = View.GONE
            }

        } catch (ignored: java.lang.Exception) {
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // putAll overwrites counts for names in the new map and keeps names that are absent from it,
    // so a name's badge clears only when a count of 0 is sent for it.
    fun setMapCount(map: HashMap<String, Int>) {
        selectedCardsMap.putAll(map)
        notifyDataSetChanged()
    }

}
