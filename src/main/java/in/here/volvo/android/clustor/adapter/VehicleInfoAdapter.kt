/*
 * Feeds a RecyclerView from a list of VehicleInfoModal items using the item_vehicle_info row. Each
 * holder finds its icon, title and value views once. Binding fills them from the item at the
 * holder's adapter position and makes only the value text tappable, which reports the item to the
 * ClickListener. Errors in binding or in the click callback are printed and swallowed, while
 * inflation errors are printed and rethrown unchanged.
 */
package `in`.here.volvo.android.clustor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.VehicleInfoModal

class VehicleInfoAdapter(
    val context: Context?,
    val itemsList: ArrayList<VehicleInfoModal>,
    val listnrr: ClickListener,


    ) : RecyclerView.Adapter<VehicleInfoAdapter.ItemViewHolder>() {

    interface ClickListener {
        fun onClickHelpOption(itemModel: VehicleInfoModal)
    }

    /**
     * Caches the three row views found in the inflated layout.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var iv_icon: AppCompatImageView
        var tv_title: AppCompatTextView
        var tv_value:AppCompatTextView



        init {
            this.iv_icon = view.findViewById(R.id.iv_icon_image)
            this.tv_title = view.findViewById(R.id.tv_title)
            this.tv_value= view.findViewById(R.id.tv_text_value)
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return try {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_vehicle_info, parent, false)
            ItemViewHolder(view)
        } catch (e: Exception) {
            // Handle potential errors during inflation
            e.printStackTrace()
            // The same exception is rethrown after printing, so a bad layout still fails row
            // creation.
            throw e
        }
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        try {
            // The item is looked up by holder.adapterPosition, not the position argument. When
            // that is -1 or past the end, getOrNull gives null and binding stops, so the row keeps
            // its previous content.
            val item = itemsList.getOrNull(holder.adapterPosition) ?: return

            // With no icon or no context the drawable is null and the image is cleared.
            holder.iv_icon.setImageDrawable(item.icon?.let { context?.getDrawable(it) })
            holder.tv_title.text = item.optionTitle ?: ""

            holder.tv_value.text = item?.optionValue?.toString()?:""



            // Only the value text reacts to taps, and an exception thrown by the listener is
            // printed instead of propagating.
            holder.tv_value.setOnClickListener(View.OnClickListener {
                try {
                    listnrr.onClickHelpOption(item)
                } catch (e: Exception) {
                    // Handle potential errors during click listener execution
                    e.printStackTrace()
                }
            })
        } catch (e: IndexOutOfBoundsException) {
            // Handle potential index out of bounds exception
            e.printStackTrace()
        } catch (e: Exception) {
            // Handle potential errors during binding
            e.printStackTrace()
        }
    }

}
