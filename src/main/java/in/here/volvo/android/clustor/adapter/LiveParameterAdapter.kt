/*
 * Feeds a RecyclerView from a list of LiveParameterModal items, one item_live_parameter row each.
 * onCreateViewHolder inflates the row, and the holder looks up its views once. onBindViewHolder
 * then fills only the progress icon, value and title from the item, and a tap on the whole row
 * goes to the ClickListener. The list is kept by reference, so changes the caller makes show up
 * through getItemCount. Binding errors are printed and the row is blanked rather than rethrown.
 */
package `in`.here.volvo.android.clustor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.LiveParameterModal

class LiveParameterAdapter(
    val context: Context?,
    val itemsList: ArrayList<LiveParameterModal>,
    val listener: ClickListener
) : RecyclerView.Adapter<LiveParameterAdapter.ItemViewHolder>() {

    /**
     * Callback for row taps; it receives the exact item that was bound to that row.
     */
    interface ClickListener {

        fun onClickHelpOption(itemModel: LiveParameterModal)
    }

    /**
     * Holds the two layout groups and their icon, value and title views, found once per inflated
     * row.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

var isProgress: LinearLayout
var isNotProgress: LinearLayout

var ivProgressIcon: AppCompatImageView
var tvProgressValue: AppCompatTextView
var tvProgressTitle: AppCompatTextView

var ivNotProgressIcon: AppCompatImageView
var tvNotProgressValue: AppCompatTextView
var tvNotprogressTitle: AppCompatTextView

        init {
            this.isProgress = view.findViewById(R.id.ll_is_progress)
            this.isNotProgress = view.findViewById(R.id.ll_is_not_progress)

            this.ivProgressIcon = view.findViewById(R.id.iv_progress_icon)
            this.tvProgressValue = view.findViewById(R.id.tv_progress_value)
            this.tvProgressTitle= view.findViewById(R.id.tv_progress_title)

            this.ivNotProgressIcon = view.findViewById(R.id.iv_is_not_progress_icon)
            this.tvNotProgressValue = view.findViewById(R.id.tv_is_not_progress_value)
            this.tvNotprogressTitle = view.findViewById(R.id.tv_is_not_progress_title)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder  {
        try {
            // attachToRoot is false because the RecyclerView adds the row itself; parent is still
            // passed so the row's layout params are resolved against it.
            val inflatedView = LayoutInflater.from(context).inflate(R.layout.item_live_parameter, parent, false)
            return ItemViewHolder(inflatedView)
        }
        catch (e: Exception) {
            // Handle potential inflation errors
            e.printStackTrace()
            // Any inflation failure is printed, then thrown as a RuntimeException carrying the
            // original message.
            throw RuntimeException("Error inflating item view: ${e.message}") // Wrap exception for visibility
        }
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    /**
     * Blanks the progress views and removes the click listener so a recycled row keeps no stale
     * content or tap target.
     */
    private fun clearHolder(holder: ItemViewHolder) {
        holder.ivProgressIcon.setImageDrawable(null)
        holder.tvProgressValue.text = ""
        holder.tvProgressTitle.text = ""
        holder.itemView.setOnClickListener(null)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        try {
            // getOrNull gives null for a position outside the list, e.g. 5 in a 3-item list, and
            // the row is then left as it was.
            val item = itemsList.getOrNull(position)
            if (item != null) {
                // A null context or a null icon both yield a null drawable, which clears the
                // image.
                holder.ivProgressIcon.setImageDrawable(context?.let { item.icon?.let { iconRes -> it.getDrawable(iconRes) } })
                // optionValue is shown through toString, so 42 shows as "42"; null shows an empty
                // string.
                holder.tvProgressValue.text = item.optionValue?.toString() ?: ""
                holder.tvProgressTitle.text = item.optionTitle ?: ""
                // The lambda captures this item, so a tap reports the item as it was at bind time.
                holder.itemView.setOnClickListener { listener.onClickHelpOption(item) }
            }
        } catch (e: IndexOutOfBoundsException) {
            // Handle potential index out of bounds exception
            e.printStackTrace()
            clearHolder(holder)
        } catch (e: Exception) {
            // Handle potential errors during binding
            e.printStackTrace()
            clearHolder(holder)
        }
    }
}
