/*
 * Shows FAQ question and answer pairs from a list in one of two modes, chosen by isHelpScreen.
 * Outside the help screen each item expands and collapses: a tap on the question row flips that
 * item's isOpen flag in the list and sets the arrow rotation and answer visibility to match.
 * Binding then restores this state, so a recycled view shows its new item's look. On the help
 * screen the list is cut to five items, and a tap only hides the answer.
 */
package `in`.here.volvo.android.helpandSupport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseFaq

class FaqsAdapterNew(
    var context: Context,
    var faqList: List<ResponseFaq.ResponseObject.FaqDetail>,
    var isHelpScreen: Boolean
) :
    RecyclerView.Adapter<FaqsAdapterNew.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.faqs_single_details, parent, false)
        return ViewHolder(itemView)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bindItem(position).findViewById<LinearLayout>(R.id.questionLayout).setOnClickListener {
            if(isHelpScreen){
                holder.bindItem(position).findViewById<TextView>(R.id.tvAnswer).visibility = View.GONE
            } else if (faqList[position].isOpen) {
                faqList[position].isOpen = false
                // A rotation of 90 degrees marks a collapsed item and 270 an expanded one; binding
                // uses the same values.
                holder.bindItem(position).findViewById<ImageView>(R.id.arrowIv).rotation = 90F
                holder.bindItem(position).findViewById<TextView>(R.id.tvAnswer).visibility = View.GONE
            } else {
                faqList[position].isOpen = true
                holder.bindItem(position).findViewById<ImageView>(R.id.arrowIv).rotation = 270F
                holder.bindItem(position).findViewById<TextView>(R.id.tvAnswer).visibility = View.VISIBLE
            }
        }

        holder.itemView.findViewById<TextView>(R.id.tvQuestion).text =
            faqList[position].question
        holder.itemView.findViewById<TextView>(R.id.tvAnswer).text =
            faqList[position].answer
        // Only outside the help screen is the stored open state applied when binding.
        if (!isHelpScreen) {
            holder.itemView.findViewById<ImageView>(R.id.arrowIv).rotation =
                if (faqList[position].isOpen) 270F else 90F
            holder.itemView.findViewById<TextView>(R.id.tvAnswer).visibility =
                if (faqList[position].isOpen) View.VISIBLE else View.GONE
        }
    }

    // the help screen shows at most 5 questions
    override fun getItemCount(): Int {
        // With 12 FAQs the help screen shows 5; with 3 it shows 3.
        return  if(isHelpScreen) minOf(5, faqList.size) else faqList.size
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Returns the same item view whatever position is passed.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }


    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int)
    }
}
