/*
 * Shows each FAQ entry's question text as a row in a RecyclerView and, when a row is tapped, opens
 * FaqActivityNew for that entry's category. The context passed in is used to start the activity
 * and is also cast to HelpAndSupportNewActivity to read its countvalue. The adapter therefore only
 * works when it is created with that activity as its context.
 */
package `in`.here.volvo.android.helpandSupport

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseFaq

class FaqsAdapterWithQues(
    var context: Context,
    var list: List<ResponseFaq.ResponseObject.FaqDetail>) :
    RecyclerView.Adapter<FaqsAdapterWithQues.ViewHolder>() {

    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.faqs_single_item_layout_new,
                    parent,
                    false,
                )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        // The question view is looked up on every bind rather than cached in the holder.
        holder.itemView.findViewById<TextView>(R.id.tvQuestion).text =
            list[position].question
        // A tap sends the entry's category under CAT_NAME, not its question, so two questions in
        // the same category send identical extras. If the context is not a
        // HelpAndSupportNewActivity, the cast throws ClassCastException at tap time.
        holder.itemView.setOnClickListener {
            // The host activity supplies the notification count passed on to the FAQ screen
            context.startActivity(Intent(context, FaqActivityNew::class.java)
                .putExtra("CAT_NAME", list!![position].category)
                .putExtra("countvalue",(context as HelpAndSupportNewActivity).countvalue))
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }

}
