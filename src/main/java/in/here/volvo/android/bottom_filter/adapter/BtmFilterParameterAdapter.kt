/*
 * Lists FilterModel1 parameters as rows of the shared dropdown layout, with a name and at most one
 * indicator icon per row. A click hands the adapter, the holder and the position to
 * ParameterInterface, and the owner acts on the choice. Nothing is copied, so the list passed in
 * is the one bound, and it must be refreshed through the adapter's notify calls after edits.
 */
package `in`.here.volvo.android.bottom_filter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.FilterModel1

import java.util.ArrayList

class BtmFilterParameterAdapter(
        var context: Context,
        var list: ArrayList<FilterModel1>,
        var callBack: ParameterInterface
) : RecyclerView.Adapter<BtmFilterParameterAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The position argument is unused, and the row's root view is returned for findViewById
         * calls.
         */
        fun bindItem(position: Int) = itemView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(
                        R.layout.single_dropdown_item_btmfiltr_layout,
                        parent,
                        false
                )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position).findViewById<TextView>(R.id.textView).text =
                list[position].name

        // Rebinding overwrites the listener, so the position sent to the callback matches this
        // bind.
        holder.itemView.setOnClickListener {
            callBack.onPositionClicked(
                    this,
                    holder, position
            )
        }
        // isShowArrow=true routes the notation flag to ivArrowNotation and hides ivNotation.
        // isShowArrow=false routes it to ivNotation and hides ivArrowNotation. With
        // isShowNotation=false both end up hidden. Setting both views every time clears leftovers
        // from recycled rows.
        if (list[position].isShowArrow) {
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility =
                    View.GONE
            if (list[position].isShowNotation) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                        View.VISIBLE
            } else {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                        View.GONE
            }
        } else {
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility =
                    View.GONE
            if (list[position].isShowNotation) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility =
                        View.VISIBLE
            } else {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivNotation).visibility =
                        View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        // Matches the list size, and zero items produce an empty list.
        return list.size
    }


    /**
     * The owner implements this to handle a tapped parameter.
     */
    interface ParameterInterface {
        fun onPositionClicked(
                adapter: BtmFilterParameterAdapter,
                holder: ViewHolder,
                position: Int
        )

    }
}
