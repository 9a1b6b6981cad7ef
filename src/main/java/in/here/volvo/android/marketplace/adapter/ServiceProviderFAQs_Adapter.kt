/*
 * Shows a list of FAQ entries as collapsible rows, each with a question, an HTML-decoded answer
 * and an arrow icon. Binding always resets a row to collapsed with a right arrow, so a recycled or
 * rebound row starts closed whatever it showed before. Tapping the arrow flips the answer between
 * hidden and shown, swaps the icon to match, and then reports the entry and its holder to the
 * ClickListener.
 */
package `in`.here.volvo.android.marketplace.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.marketplace.model.ServiceProviderFaqs
import `in`.here.volvo.android.utils.VECVTextUtils

import java.util.ArrayList

class ServiceProviderFAQs_Adapter(
    val mContext: Context?,
    val itemsList: ArrayList<ServiceProviderFaqs>,
    val listener: ClickListener
) : RecyclerView.Adapter<ServiceProviderFAQs_Adapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.item_service_provider_faq, parent, false)
        return ItemViewHolder(view)
    }


    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val faqs = itemsList[position]
        holder.tv_question.text=faqs.question
        holder.tv_answer.text= VECVTextUtils.setHTML_EncodedText("${faqs.answer}")
        holder.tv_answer.visibility = View.GONE
        holder.iv_expand_faq.setImageDrawable(mContext?.resources?.getDrawable(R.drawable.ic_arrow_right))
        // Expanded state lives only in the views, not in itemsList, so scrolling a row away and
        // back collapses it again.
        holder.iv_expand_faq.setOnClickListener {
            if(holder.tv_answer.visibility==View.GONE)
            {
                holder.tv_answer.visibility = View.VISIBLE
                holder.iv_expand_faq.setImageDrawable(mContext?.resources?.getDrawable(R.drawable.ic_arrow_down_black))
            }
            else
            {
                holder.tv_answer.visibility = View.GONE
                holder.iv_expand_faq.setImageDrawable(mContext?.resources?.getDrawable(R.drawable.ic_arrow_right))
            }
            // Called after the toggle, so the listener can read the visibility of holder.tv_answer
            // to learn whether the row just opened or closed.
            listener.onClickFAQ(faqs,holder)

        }
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding only sets their
     * content.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
   var ll_faq_item: LinearLayout = view.findViewById(R.id.ll_faq_item)
   var iv_expand_faq: AppCompatImageView = view.findViewById(R.id.iv_expand_faq)
   var tv_question: AppCompatTextView = view.findViewById(R.id.tv_question)
   var tv_answer: AppCompatTextView = view.findViewById(R.id.tv_answer)

    }

    interface ClickListener {
        /**
         * Receives the holder as well as the item, so the handler can act on the row's views
         * directly.
         */
        fun onClickFAQ(itemModel: ServiceProviderFaqs,holder:ItemViewHolder)

    }
}
