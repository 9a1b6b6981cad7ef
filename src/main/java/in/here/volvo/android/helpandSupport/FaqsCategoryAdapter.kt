/*
 * Lists FAQ categories by their keyCode in a RecyclerView and opens FaqActivityNew for a category
 * when its row is tapped. The context must be a FaqCategoriesActivity, because the click handler
 * casts it to read countvalue. The same keyCode serves as both the row label and the CAT_NAME
 * extra.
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
import `in`.here.volvo.android.model.ResponseFaqCategories

class FaqsCategoryAdapter(
    var context: Context,
    val categoryList: List<ResponseFaqCategories.ResponseObject.Option>,
) :
    RecyclerView.Adapter<FaqsCategoryAdapter.ViewHolder>() {

    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.faqs_category_single_item_layout,
                    parent,
                    false,
                )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        // The row shows the raw keyCode, with no lookup of a separate display name.
        holder.itemView.findViewById<TextView>(R.id.tvFaqCatName).text =
            categoryList[position].keyCode
        // Each bind replaces the row's listener, so a recycled view launches with the category of
        // the item it now shows. The extra names match those sent by FaqsAdapterWithQues, so both
        // lists open the FAQ screen the same way.
        holder.itemView.setOnClickListener {
            // The host activity supplies the notification count passed on to the FAQ screen
            context.startActivity(
                Intent(context, FaqActivityNew::class.java)
                    .putExtra("CAT_NAME", categoryList!![position].keyCode)
                    .putExtra("countvalue",(context as FaqCategoriesActivity).countvalue),
            )
        }
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }
}
