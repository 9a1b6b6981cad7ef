/*
 * Binds FilterModel2 entries to the same dropdown row layout the duration adapter uses, with the
 * arrow icon always shown and no flag checks. Each tap is passed to the SearchInterface callback
 * together with the adapter, holder and bound position. The adapter keeps no selection state of
 * its own.
 */
package `in`.here.volvo.android.servicehistory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.servicehistory.filter.Model.FilterModel2

class BottomFilterSearchAdapter(
    var context: Context,
    var durationList: ArrayList<FilterModel2>,
    var clickedPosition: SearchInterface
) : RecyclerView.Adapter<BottomFilterSearchAdapter.ViewHolder>() {

    interface SearchInterface {
        fun onPositionClicked(adapter: BottomFilterSearchAdapter, holder: ViewHolder, position: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.single_dropdown_item_service_filter, parent, false)
        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            (holder.bindItem(position).findViewById<View>(R.id.textViewService) as TextView).text =
                durationList[position].name
            (holder.bindItem(position).findViewById<View>(R.id.textViewDataShowUpdate) as TextView).text =
                durationList[position].text
            // Unlike the duration adapter, this ignores isShowArrow and isShowNotation, and
            // ivNotation is never changed from its layout default.
            holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivArrowNotation).visibility = View.VISIBLE
            // Set on the same itemView that bindItem returns; position is the value captured at
            // bind time.
            holder.bindItem(position).setOnClickListener {
                clickedPosition.onPositionClicked(this, holder, position)
            }
        } catch (e: Exception) {
            ;
        }
    }

    override fun getItemCount(): Int {
        return durationList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            itemView.also {
                return it
            }
        }
    }
}
