/*
 * Shows UpcomingActionsModal items as cards, each with a title and a numeric value padded to two
 * digits, and passes card taps to ClickListener along with the tapped item. The list is fixed when
 * the adapter is built.
 */
package `in`.here.volvo.android.mySubcription.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.mySubcription.model.UpcomingActionsModal

/**
 * itemsList cannot be replaced after construction, so changes to the displayed data must be made
 * in this same list and then announced to the adapter.
 */
class UpcomingActionAdapter(
    val context: Context?,
    val itemsList: ArrayList<UpcomingActionsModal>,
    val listnrr: ClickListener
) :
    RecyclerView.Adapter<UpcomingActionAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv_value: AppCompatTextView = view.findViewById(R.id.tv_value)
        var tv_title: AppCompatTextView = view.findViewById(R.id.tv_name)
        var ll_header: LinearLayout = view.findViewById(R.id.llRenewalsCard)
    }

    interface ClickListener {
        fun onClickHelpOption(itemModel: UpcomingActionsModal)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_uptime_actions_card, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        try {
            if (itemsList == null || itemsList.size <= 0) {
            } else {
                // The row is looked up by the position argument passed to this bind.
                val itemModel = itemsList[position]

                holder.tv_title.text = itemModel.optionTitle

                // optionValue is parsed as an integer; for example "7" becomes "07" while "12" is
                // shown as it is. A value that is not numeric throws, and the catch below handles
                // it.
                if (itemModel!!.optionValue.toInt() < 10) {
                    holder.tv_value.text = "0" + itemModel!!.optionValue
                } else {
                    holder.tv_value.text = itemModel!!.optionValue
                }
                // The listener holds the item object captured at bind time, so a tap passes that
                // model and not a position.
                holder.ll_header.setOnClickListener {
                    listnrr.onClickHelpOption(itemModel)
                }
            }
        } catch (e: Exception) {
            // After a failed bind, the value is cleared and the click target removed, so a
            // recycled card does not show or act on a previous row's data.
            holder.tv_value.text = ""
            holder.ll_header.setOnClickListener(null)
        }
    }

    /**
     * Reports zero when the list is null, which keeps RecyclerView from requesting any binds.
     */
    override fun getItemCount(): Int {
        return itemsList?.size ?: 0
    }
}
