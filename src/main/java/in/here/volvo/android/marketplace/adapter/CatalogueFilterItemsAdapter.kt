/*
 * Shows filter options as tappable chips, filled blue with white text when an item's isChecked is
 * set and outlined blue otherwise. Each tap is passed to ItemClickListener with the holder, the
 * item, its position and the type string given at construction. The adapter never changes
 * isChecked itself, so the listener must update the item and have the row rebound before the
 * chip's look changes.
 */
package `in`.here.volvo.android.marketplace.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.marketplace.model.FilterOptionItemModel

/**
 * type is never shown on screen; it only travels with each click, so a listener shared by several
 * adapters can tell which list a tap came from.
 */
class CatalogueFilterItemsAdapter(
    val context: Context?,
    val mItems: ArrayList<FilterOptionItemModel>,
    val itemClickListener: ItemClickListener,
    val type: String
) : RecyclerView.Adapter<CatalogueFilterItemsAdapter.ItemViewHolder>() {

    interface ItemClickListener {
        fun onItemClicked(
            vh: RecyclerView.ViewHolder?,
            item: FilterOptionItemModel,
            pos: Int,
            type: String
        )
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv_flexboxitem: AppCompatTextView = view.findViewById(R.id.tv_flexboxitem)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_flexbox, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

            val bean = mItems.get(position)
            holder.tv_flexboxitem.text = bean.tabName
            if (bean.isChecked) {
                // Both branches set both the background and the text color, so a recycled chip
                // never keeps the look of the item it showed before. Binding needs a non-null
                // context even though the parameter allows null.
                holder.tv_flexboxitem.background =
                    context?.resources!!.getDrawable(R.drawable.drawable_solid_blue_rectangle)
                holder.tv_flexboxitem.setTextColor(context?.resources!!.getColor(R.color.white))
            } else {
                holder.tv_flexboxitem.background =
                    context?.resources!!.getDrawable(R.drawable.drawable_border_blue_rectangle)
                holder.tv_flexboxitem.setTextColor(context?.resources!!.getColor(R.color.text_blue))
            }
            holder.tv_flexboxitem.setOnClickListener {
                // The item and the position are captured at bind time, and the holder is passed
                // along with them.
                itemClickListener.onItemClicked(holder, bean, position, type)
            }

    }

    override fun getItemCount(): Int {
        return mItems.size
    }


}
