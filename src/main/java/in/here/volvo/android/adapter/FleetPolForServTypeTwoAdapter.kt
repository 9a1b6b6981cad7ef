package `in`.here.volvo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.perfom_excel.fps_modal.ContentItem
import `in`.here.volvo.android.productivityservices.perfom_excel.fps_modal.FleetPolicysubSettingItem

/**
 * Title-only variant of the type-one adapter. Its nested holder shares the type-one holder's name
 * but is a separate class that reads only tvTitle.
 */
class FleetPolForServTypeTwoAdapter : RecyclerView.Adapter<FleetPolForServTypeTwoAdapter.FleetPolForServTypeOneViewHolder> {
    var layoutInflater: LayoutInflater
    val list: List<FleetPolicysubSettingItem?>?
    val content: ContentItem?

    constructor(mContext: Context, content: ContentItem?, list: List<FleetPolicysubSettingItem?>?) : super() {
        layoutInflater = LayoutInflater.from(mContext)
        this.list = list
        this.content = content
    }

    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     *
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     *
     * The new ViewHolder will be used to display items of the adapter using
     * [.onBindViewHolder]. Since it will be re-used to display different
     * items in the data set, it is a good idea to cache references to sub views of the View to
     * avoid unnecessary [findViewById][View.findViewById] calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FleetPolForServTypeOneViewHolder {
        // The inflated layout must contain R.id.tvTitle, since the holder reads it on
        // construction.
        val myView: View = layoutInflater.inflate(R.layout.item_layout_fpfs_type_two, parent, false)
        return FleetPolForServTypeOneViewHolder(myView)
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [ViewHolder.itemView] to reflect the item at the given
     * position.
     *
     *
     * Note that unlike [android.widget.ListView], RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [ViewHolder.getAdapterPosition] which will
     * have the updated adapter position.
     *
     * Override [.onBindViewHolder] instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: FleetPolForServTypeOneViewHolder, position: Int) {
        // Case-insensitive, same rule as the type-one adapter. Other aggregateType values leave
        // the title unchanged.
        if (content!!.aggregateType.equals("model",true)) {
            holder.tvTitle.text = list!![position]?.clusterId
        } else if (content!!.aggregateType.equals("group",true)) {
            holder.tvTitle.text = list!![position]?.subgroupName
        }

    }

    override fun getItemCount(): Int {
        // A null list is treated as empty.
        return list?.size ?: 0
    }

    class FleetPolForServTypeOneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var tvTitle: TextView

        init {
            tvTitle = itemView.findViewById(R.id.tvTitle)
        }
    }
}
