/*
 * Shows the quick-link categories as a selectable list in which exactly one row, tracked by its
 * position, is drawn highlighted in white with bold blue text. Tapping another row clears the old
 * highlight, highlights the tapped row and passes its position to the click listener. Each row
 * shows the category name and, if any subcategories are picked, how many. The owner calls
 * setCategories to load the list and updateParentCount after changing a category's selections so
 * that row's count is redrawn.
 */
package `in`.here.volvo.android.quickLinks.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.quickLinks.models.QuickLinkCategory

import kotlinx.android.synthetic.main.item_quicklink_parent.view.*

class QuickLinkParentAdapter(
    val context: Context,
    val onItemClick: QuickItemClickListener
) : RecyclerView.Adapter<QuickLinkParentAdapter.ParentViewHolder>() {



    var quickLinks :ArrayList<QuickLinkCategory> = ArrayList()
    // Position of the highlighted row; it starts at 0, so the first category is highlighted before
    // any tap.
    private var lastSelectedItem = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        return ParentViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_quicklink_parent, parent, false
            )
        )
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        bindViews(holder, position)
    }

    private fun bindViews(holder: ParentViewHolder, pos: Int) = holder.itemView.apply {
        // Styling is set in both branches because recycled views keep the colours and typeface of
        // whatever row they last showed.
        if (pos == lastSelectedItem) {
            cardQuickParent.setBackgroundColor(this@QuickLinkParentAdapter.context.resources.getColor(R.color.white))
            tvQuickLinParent.setTextColor(this@QuickLinkParentAdapter.context.resources.getColor(R.color.text_blue))
            tvQuickLinParent.setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            cardQuickParent.setBackgroundColor(this@QuickLinkParentAdapter.context.resources.getColor(R.color.theme_bg_greyF8F8F8))
            tvQuickLinParent.setTextColor(Color.parseColor("#737D93"))
            tvQuickLinParent.setTypeface(Typeface.DEFAULT)
        }

        cardQuickParent.setOnClickListener {
            // The position is read from the holder when the tap happens, not from pos, so it stays
            // right after rows move. For example, with row 0 highlighted, tapping row 3 redraws
            // row 0 plain, sets the selection to 3, redraws row 3 highlighted and reports 3.
            // Tapping the row that is already highlighted does nothing.
            if(lastSelectedItem != holder.absoluteAdapterPosition) {
                if (lastSelectedItem >= 0)
                    notifyItemChanged(lastSelectedItem)
                lastSelectedItem = holder.absoluteAdapterPosition
                notifyItemChanged(lastSelectedItem)
                onItemClick.onQuickItemClick(lastSelectedItem)
            }
        }

        Log.d("ParentAdapter", "bindViews: position "+pos+" and count "+quickLinks[pos].selectedSubCategoryIds.size)

        tvQuickLinParent.text = quickLinks[pos].categoryName
        // An empty selection shows a blank badge rather than "0".
        if(quickLinks[pos].selectedSubCategoryIds.size > 0){
            tvSelectedCount.text = quickLinks[pos].selectedSubCategoryIds.size.toString()
        }else{
            tvSelectedCount.text = ""
        }
    }

    // Rebinding the row makes bindViews read that category's selectedSubCategoryIds size again.
    fun updateParentCount(pos: Int){
        notifyItemChanged(pos)
    }

    override fun getItemCount(): Int {
        return quickLinks.size
    }

    fun setCategories(quickLinkCategory: ArrayList<QuickLinkCategory>) {
        // The caller's list object is kept as it is, so later edits the caller makes to its
        // categories appear in this adapter once the rows are refreshed.
        this.quickLinks = quickLinkCategory
        notifyDataSetChanged()
    }


    class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface QuickItemClickListener{
        fun onQuickItemClick(pos: Int)
    }
}
