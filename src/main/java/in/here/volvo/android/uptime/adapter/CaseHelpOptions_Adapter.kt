/*
 * Binds a list of HelpOptionModel entries into card rows of a RecyclerView, each with an icon and
 * title, and reports taps to a ClickListener. The first row is special: it hides the regular icon
 * and shows iv_iconOdo instead, and when fuelType is "EV" its card is disabled and given a
 * disabled background. Because rows are recycled, every bind sets visibility, enabled state and
 * background explicitly. The holder keeps the card's inflated background so it can be put back.
 */
package `in`.here.volvo.android.uptime.adapter

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.uptime.model.HelpOptionModel

import java.util.ArrayList

class CaseHelpOptions_Adapter(
    val context: Context?,
    val itemsList: ArrayList<HelpOptionModel>,
    val fuelType: String?,
    val listnrr: ClickListener
) :
    RecyclerView.Adapter<CaseHelpOptions_Adapter.ItemViewHolder>() {

    interface ClickListener {
        fun onClickHelpOption(itemModel: HelpOptionModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val rowItem = LayoutInflater.from(context)
            .inflate(
                R.layout.item_case_help_option,
                parent,
                false
            )
        return ItemViewHolder(rowItem)
    }

    /**
     * Context.getDrawable(int) needs API 21, which this annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val itemModel = itemsList[position]
        holder.iv_icon.setImageDrawable(context?.getDrawable(itemModel.icon))
        holder.tv_option_title.text = itemModel.optionTitle
        if (position == 0) {
            holder.iv_icon.visibility = View.GONE
            holder.iv_iconOdo.visibility = View.VISIBLE
        } else {
            holder.iv_icon.visibility = View.VISIBLE
            holder.iv_iconOdo.visibility = View.GONE
        }
        if( fuelType == "EV" && position==0){
            holder.cv_help_option.isEnabled = false
                holder.cv_help_option.setBackgroundResource(R.drawable.desible_button)
        } else {
            holder.cv_help_option.isEnabled = true
            holder.restoreBackground()
        }

        // Each bind replaces the previous listener with one that captures this row's model.
        holder.cv_help_option.setOnClickListener {
            listnrr.onClickHelpOption(itemModel)
        }
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iv_icon: AppCompatImageView = view.findViewById(R.id.iv_icon)
        var iv_iconOdo: AppCompatImageView = view.findViewById(R.id.iv_iconOdo)
        var tv_option_title: AppCompatTextView = view.findViewById(R.id.tv_option_title)
        var cv_help_option: CardView = view.findViewById(R.id.cv_help_option)
        /**
         * This is captured once when the holder is created, before any bind changes it, so it
         * holds the layout's own background.
         */
        private val defaultBackground = cv_help_option.background
        fun restoreBackground() {
            cv_help_option.background = defaultBackground
        }

    }
    override fun getItemCount(): Int {
        return itemsList.size
    }


}
