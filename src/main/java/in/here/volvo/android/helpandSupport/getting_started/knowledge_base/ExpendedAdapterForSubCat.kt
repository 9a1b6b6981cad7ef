/*
 * Shows a list of knowledge base entries as collapsible question and answer rows. The adapter only
 * reads the list it was constructed with; the list's size sets the row count and each position's
 * question and resolution fill its row. Every bind resets the row to collapsed, with the answer
 * hidden and the toggle unchecked and showing "+". Tapping the toggle or the row then shows or
 * hides the answer.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.selectCatQue.KnowledgeBaseEntityQue

import java.util.ArrayList

class ExpendedAdapterForSubCat(
    val mContext: Context, val knowLedgeBaseSearchData: ArrayList<KnowledgeBaseEntityQue>
) :
    RecyclerView.Adapter<ExpendedAdapterForSubCat.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_knowledge_base_rcv, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvQuestion).setText(
            knowLedgeBaseSearchData.get(
                position
            ).question
        )
        holder.itemView.findViewById<TextView>(R.id.tvAnswer).setText(
            knowLedgeBaseSearchData.get(
                position
            ).resolution
        )
        // Reset on every bind because a recycled holder may still show the expanded state of the
        // row it bound before.
        holder.itemView.findViewById<ToggleButton>(R.id.toggleQuestion).text = "+"
        holder.itemView.findViewById<ToggleButton>(R.id.toggleQuestion).isChecked = false
        holder.itemView.findViewById<TextView>(R.id.tvAnswer).visibility = View.GONE
        // This listener only changes the answer's visibility and leaves the "+"/"-" text
        // unchanged, so a direct tap on the toggle does not update the text.
        holder.itemView.findViewById<ToggleButton>(R.id.toggleQuestion)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    holder.itemView.findViewById<TextView>(R.id.tvAnswer).visibility =
                        View.VISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tvAnswer).visibility = View.GONE
                }
            }
        // Tapping the row flips the toggle state, updates the text and sets visibility itself. The
        // isChecked change also fires the listener above, which sets the same visibility again.
        // For example, tapping a collapsed row makes the answer visible, sets the text to "-" and
        // checks the toggle.
        holder.itemView.findViewById<RelativeLayout>(R.id.quesConstraintRv).setOnClickListener {
            val isChecked =
                holder.itemView.findViewById<ToggleButton>(R.id.toggleQuestion).isChecked
            if (isChecked) {
                holder.itemView.findViewById<TextView>(R.id.tvAnswer).visibility = View.GONE
                holder.itemView.findViewById<ToggleButton>(R.id.toggleQuestion).text = "+"
                holder.itemView.findViewById<ToggleButton>(R.id.toggleQuestion).isChecked = false
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvAnswer).visibility = View.VISIBLE
                holder.itemView.findViewById<ToggleButton>(R.id.toggleQuestion).text = "-"
                holder.itemView.findViewById<ToggleButton>(R.id.toggleQuestion).isChecked = true
            }

        }

    }

    override fun getItemCount(): Int {
        return knowLedgeBaseSearchData.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
