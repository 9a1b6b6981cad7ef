/*
 * Shows one GroupInfo as a RecyclerView list. Position 0 is the header, and positions 1 through n
 * are its children, present only while expanded. Tapping the header of a childless group reports
 * its title through onSelectParent. Any other header tap flips isExpanded, whose observer tells
 * the RecyclerView which child rows appeared or vanished and rebinds the header to turn its arrow.
 * Tapping a child reports the child's displayed text through onSelectChild.
 */
package `in`.here.volvo.android.ui_ux.ourservices.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.here.volvo.android.R
import `in`.here.volvo.android.ui_ux.models.GroupInfo
import `in`.here.volvo.android.ui_ux.ourservices.modal.ChildData
import kotlin.properties.Delegates

class OurServiceAnimAdapter(private val itemsGroup: GroupInfo,val onChildSelection: OnChildSelection) :
    RecyclerView.Adapter<OurServiceAnimAdapter.ViewHolder>() {

    var clickedPosition = -1;

    /**
     * Runs after the new value is stored, so getItemCount already gives the new count. For
     * example, with 3 children, expanding inserts positions 1–3 and the count goes from 1 to 4.
     * Collapsing removes the same range.
     */
    var isExpanded: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            notifyItemRangeInserted(1, itemsGroup.items.size)
            // Rebinding the header lets its bind apply the new arrow rotation.
            notifyItemChanged(0)
        } else {
            notifyItemRangeRemoved(1, itemsGroup.items.size)
            notifyItemChanged(0)
        }
    }

    // A group without children selects itself; otherwise the header toggles expansion
    private val onHeaderClickListener = View.OnClickListener {
        if (itemsGroup.items.isEmpty()) {
            onChildSelection.onSelectParent(itemsGroup.title)
        } else {
            isExpanded = !isExpanded
        }
    }

    /**
     * One header row, plus every child while expanded.
     */
    override fun getItemCount() = if (isExpanded) 1 + itemsGroup.items.size else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_HEADER) {
            val view = layoutInflater.inflate(R.layout.header, parent, false)
            ViewHolder.HeaderVH(view)
        } else {
            val view = layoutInflater.inflate(R.layout.childs, parent, false)
            ViewHolder.ItemVH(view)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder.ItemVH -> {
                // Shifts by one because the header takes position 0, so position 1 shows items[0].
                val itemPosition = position - 1
                val item = itemsGroup.items[itemPosition]
                holder.bind(item,onChildSelection)
            }
            is ViewHolder.HeaderVH -> holder.bind(
                itemsGroup.title,
                itemsGroup.image,
                itemsGroup.background,
                isExpanded,
                onHeaderClickListener
            )
        }
    }


    /**
     * Only the first row is a header, and every later position is a child.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> VIEW_TYPE_HEADER
        else -> VIEW_TYPE_ITEM
    }

    sealed class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        class ItemVH(itemView: View) : ViewHolder(itemView) {

            internal val viewSaperator = itemView.findViewById<View>(R.id.viewServicesSaperator)

            fun bind(
                content: ChildData,
                onChildSelection: OnChildSelection
            ) {
                itemView.findViewById<TextView>(R.id.child).text = content.childTitle

                // Registered on each bind, so a recycled row reports the text it shows now, read
                // at click time.
                itemView.findViewById<TextView>(R.id.child).setOnClickListener()
                {
                    //need to open the next page based on the child name
                    onChildSelection.onSelectChild(itemView.findViewById<TextView>(R.id.child).text.toString())
                }
            }

        }

        class HeaderVH(itemView: View) : ViewHolder(itemView) {
            internal val tvTitle = itemView.findViewById<TextView>(R.id.parent_Title)
            internal val icExpand = itemView.findViewById<ImageView>(R.id.down_iv)
            internal val ivBackImage = itemView.findViewById<ImageView>(R.id.ivImage)
            internal val llTitle = itemView.findViewById<LinearLayout>(R.id.llTitle)

            fun bind(
                content: String,
                image: Int,
                background: Int,
                isExpanded: Boolean,
                onClickListener: View.OnClickListener
            ) {
                tvTitle.text = content
                Glide.with(itemView).load(image).into(ivBackImage)
                llTitle.setBackgroundResource(background)
                // An expanded group gets 180° and a collapsed one 0°, which flips the same arrow
                // image.
                icExpand.rotation = if (isExpanded) IC_COLLAPSED_ROTATION_DEG
                else IC_EXPANDED_ROTATION_DEG
                // The whole header row takes the click, not only the arrow.
                itemView.setOnClickListener(onClickListener)
            }
        }
    }


    /**
     * The host receives plain strings: a child's shown text, or a childless group's title.
     */
    interface OnChildSelection {
        fun onSelectChild(value: String)
        fun onSelectParent(value: String)
    }


    companion object {
        /**
         * The two view types only need to differ, since getItemViewType and onCreateViewHolder
         * compare against them.
         */
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_HEADER = 2
        private const val IC_EXPANDED_ROTATION_DEG = 0f
        private const val IC_COLLAPSED_ROTATION_DEG = 180f
    }
}
