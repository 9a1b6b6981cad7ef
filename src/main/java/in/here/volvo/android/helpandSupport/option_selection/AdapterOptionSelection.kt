/*
 * Lists options as single-choice rows. Each row shows titleValue; the row matching selectedOption
 * is drawn red with its check icon visible, and every other row is grey with the icon hidden.
 * Tapping a different row stores it in selectedOption, reports it through itemClickCallback, then
 * rebinds all rows so the highlight moves. selectedOption is public, so the owner can read the
 * current choice inside the callback.
 */
package `in`.here.volvo.android.helpandSupport.option_selection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.ItemClickCallback

class AdapterOptionSelection(
    val dataList: List<OptionItemInfo>,
    var selectedOption: OptionItemInfo?,
    val itemClickCallback: ItemClickCallback
) : RecyclerView.Adapter<AdapterOptionSelection.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_option_selection, parent, false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList[position]
        val context = holder.itemView.context
        holder.apply {
            itemView.findViewById<AppCompatTextView>(R.id.option_title).text = data.titleValue

            // Highlighting matches by id only: when selectedOption is null, a row whose id is also
            // null counts as selected.
            if (data.id == selectedOption?.id) {
                selectedItems(this, context)
            } else {
                unSelectedItems(this, context)
            }

            itemView.setOnClickListener {
                // Uses data-class equality on all three fields, so tapping the already chosen row
                // fires no callback and changes nothing.
                if (data == selectedOption) {
                    return@setOnClickListener
                }

                // Set before the callback because the owner reads selectedOption inside it.
                selectedOption = data
                itemClickCallback.setOnClickListener(data)
                // No previous position is tracked, so every row is rebound to clear the old
                // highlight.
                notifyDataSetChanged()
            }
        }
    }


    private fun selectedItems(holder: ViewHolder, context: Context) {
        holder.itemView.findViewById<AppCompatTextView>(R.id.option_title)
            .setTextColor(ContextCompat.getColor(context, R.color.red))
        holder.itemView.findViewById<AppCompatImageView>(R.id.chk_icon_selected_option).visibility =
            View.VISIBLE
    }

    /**
     * INVISIBLE keeps the icon's space, so titles stay aligned whether or not they are checked.
     */
    private fun unSelectedItems(holder: ViewHolder, context: Context) {
        holder.itemView.findViewById<AppCompatTextView>(R.id.option_title)
            .setTextColor(ContextCompat.getColor(context, R.color.color_888888))
        holder.itemView.findViewById<AppCompatImageView>(R.id.chk_icon_selected_option).visibility =
            View.INVISIBLE
    }
}
