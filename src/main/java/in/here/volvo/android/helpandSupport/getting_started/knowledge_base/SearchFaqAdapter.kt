/*
 * Shows knowledge-base search results as a list of question rows, each with a subcategory title, a
 * question and an answer that expands. onCreateViewHolder inflates the knowledge-base parent
 * layout. onBindViewHolder hides that layout's title block, shows its question block and fills the
 * row from the entity at that position. Only each row's toggle holds whether the answer is open,
 * and every bind resets it, so a row that scrolls away comes back collapsed.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R

// Knowledge base Search Adapter

class SearchFaqAdapter(
    val mContext: Context, private val knowLedgeBaseSearchData: ArrayList<KnowledgeBaseSearchResponse.ResponseObject.KnowledgeBaseEntity>
) : RecyclerView.Adapter<SearchFaqAdapter.ViewHolder>() {

    /**
     * Caches no child views, so onBindViewHolder finds each one by id on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    //creates the view for the items in the list
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_parent_knowledge_base, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The layout has both a title section and a question section. Search rows hide the first
        // and show the second, and both are set each time because the view may be recycled.
        holder.itemView.findViewById<LinearLayout>(R.id.lnyrTitle).visibility = View.GONE
        holder.itemView.findViewById<ConstraintLayout>(R.id.quesConstraint).visibility = View.VISIBLE
        // position indexes the list directly, so it must be below getItemCount.
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = knowLedgeBaseSearchData[position].subCategoryEntity.subcategoryName
        holder.itemView.findViewById<TextView>(R.id.tvQuestion).text = knowLedgeBaseSearchData[position].question
        holder.itemView.findViewById<TextView>(R.id.tvAnswer).text = knowLedgeBaseSearchData[position].resolution
        // Each bind starts collapsed, so a recycled row does not carry over another result's state.
        holder.itemView.findViewById<ToggleButton>(R.id.toggleQuestion).setOnCheckedChangeListener(null)
        holder.itemView.findViewById<ToggleButton>(R.id.toggleQuestion).isChecked = false
        holder.itemView.findViewById<TextView>(R.id.tvAnswer).visibility = View.GONE
        // Shows or hides the answer to match the checked state. The listener refers to this
        // holder, so it acts on the row the view is bound to now.
        holder.itemView.findViewById<ToggleButton>(R.id.toggleQuestion).setOnCheckedChangeListener { _, isChecked ->
            holder.itemView.findViewById<TextView>(R.id.tvAnswer).visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    // returns the number of the items in the list
    override fun getItemCount(): Int {
        // Size of the list given to the constructor. Later changes to that list show only after a
        // notify call.
        return knowLedgeBaseSearchData.size
    }
}
