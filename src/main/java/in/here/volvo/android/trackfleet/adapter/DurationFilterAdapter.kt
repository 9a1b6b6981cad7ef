/*
 * Lists duration options and shows a check mark only on the row whose text equals mSelectedItem. A
 * tap on a row passes that row's string to ClickListener. The adapter does not change its own
 * selection on a tap, so the caller must update it with setMSelectedItem and then refresh the list
 * for the check mark to move.
 */
package `in`.here.volvo.android.trackfleet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R

class DurationFilterAdapter(
    val mContext: Context,
    val dataList: ArrayList<String>,
    val selectedItem: String?,
    val listener: ClickListener
) : RecyclerView.Adapter<DurationFilterAdapter.ViewHolder>() {
    /**
     * An explicit setter under its own JVM name. It does not call notifyDataSetChanged, so visible
     * rows keep their old check mark until the caller refreshes.
     */
    @JvmName("setMSelectedItemFn") fun setMSelectedItem(value: String?) { mSelectedItem = value }

    /**
     * Starts as the constructor's selectedItem. Null means no row is checked.
     */
    var mSelectedItem: String? = selectedItem

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface ClickListener {
        fun onDurationItemSelected(selectedDurationType: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_duration_filter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val currentItem: String = dataList[position]
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitle).text = currentItem
            // Exact, case-sensitive match: a selection of "Today" checks only the row with the
            // text "Today".
            if (mSelectedItem !=null && mSelectedItem.equals(currentItem)) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.imgCheck).visibility = View.VISIBLE
            }
            else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.imgCheck).visibility = View.GONE
            }
            // Reports the tapped string only; mSelectedItem is left as it was.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_duration).setOnClickListener {
                listener.onDurationItemSelected(currentItem)
            }
        }catch (e: Exception) {

        }
    }

    /**
     * One row per string in dataList.
     */
    override fun getItemCount(): Int {
        return dataList.size
    }
}
