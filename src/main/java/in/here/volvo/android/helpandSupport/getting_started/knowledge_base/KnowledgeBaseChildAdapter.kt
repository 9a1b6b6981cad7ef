/*
 * Shows a list of KnowLedgeBaseSubCategory items as rows, each with a question title and an
 * HTML-rendered answer that a toggle button expands or collapses. Every bind resets the row to
 * collapsed, so a recycled view never carries an earlier row's expanded state.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R

/**
 * Adapter class for showing the recyclerview Child Category items
 */
class KnowledgeBaseChildAdapter(
    val mContext: Context,
    val dataList: java.util.ArrayList<KnowLedgeBaseCategory.KnowLedgeBaseSubCategory>? = null
) : RecyclerView.Adapter<KnowledgeBaseChildAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_child_knowledge_base, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setUpView(holder, position)
        // The listener is detached before the reset so that unchecking does not fire a listener
        // left from an earlier bind.
        holder.itemView.findViewById<ToggleButton>(R.id.togglePlusIcon).setOnCheckedChangeListener(null)
        // Expansion is not remembered: a row scrolled away and back returns collapsed.
        holder.itemView.findViewById<ToggleButton>(R.id.togglePlusIcon).isChecked = false
        holder.itemView.findViewById<TextView>(R.id.tvDesc).visibility = View.GONE
        holder.itemView.findViewById<ToggleButton>(R.id.togglePlusIcon).setOnCheckedChangeListener { toggle, isChecked ->
            if (isChecked) {
                holder.itemView.findViewById<TextView>(R.id.tvDesc).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvDesc).visibility = View.GONE
            }
        }
    }

    private fun setUpView(holder: ViewHolder, position: Int) {
        val data = dataList?.get(position)
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = data?.question ?: ""
        // Answers are parsed as HTML markup into styled text rather than shown raw.
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text = Html.fromHtml(data?.answer ?: "")
    }

    /**
     * A null list counts as empty, so setUpView is never reached with a null dataList.
     */
    override fun getItemCount(): Int = dataList?.size ?: 0

    /**
     * A view holder class for view inflation
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
