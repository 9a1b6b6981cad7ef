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
 * One row per FleetPolicysubSettingItem. The title field depends on content.aggregateType, and the
 * message field depends on type.
 */
class FleetPolForServTypeOneAdapter : RecyclerView.Adapter<FleetPolForServTypeOneAdapter.FleetPolForServTypeOneViewHolder> {
    var layoutInflater: LayoutInflater
    val list: List<FleetPolicysubSettingItem?>?
    val content: ContentItem?
    val type: Int

    /**
     * content is dereferenced with !! in onBindViewHolder, so it must be non-null before any row
     * is bound. list may be null, in which case getItemCount reports no rows.
     */
    constructor(mContext: Context, content: ContentItem?, list: List<FleetPolicysubSettingItem?>?, type: Int) : super() {
        layoutInflater = LayoutInflater.from(mContext)
        this.list = list
        this.content = content
        this.type = type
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
        val myView: View = layoutInflater.inflate(R.layout.item_layout_fpfs_type_one, parent, false)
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
        // The match ignores case, so "Model" and "GROUP" both match. Any other aggregateType
        // leaves tvTitle as it was.
        if (content!!.aggregateType.equals("model",true)) {
            holder.tvTitle.text = list!![position]?.clusterId
        } else if (content!!.aggregateType.equals("group",true)) {
            holder.tvTitle.text = list!![position]?.subgroupName
        }

        // type 0 shows description, 1 shows reporingPeriod and 2 shows vehicleCount. Any other
        // value leaves tvMsg untouched.
        if (type == 0) {
            holder.tvMsg.text = list!![position]?.description
        } else if (type == 1) {
            // Concatenating with "" renders a null item or null field as the text "null" rather
            // than throwing.
            holder.tvMsg.text = "" + list!![position]?.reporingPeriod
        } else if (type == 2) {
            holder.tvMsg.text = "" + list!![position]?.vehicleCount
        }
    }

    override fun getItemCount(): Int {
        // A null list makes the !! throw, and the catch turns that into zero rows.
        try {
            return list!!.size
        } catch (e: Exception) {
            return 0
        }
    }

    /**
     * Looks up both text views once per inflated row, so each bind reuses them.
     */
    class FleetPolForServTypeOneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView
        var tvMsg: TextView

        init {
            tvTitle = itemView.findViewById(R.id.tvTitle)
            tvMsg = itemView.findViewById(R.id.tvMsg)
        }
    }
}
