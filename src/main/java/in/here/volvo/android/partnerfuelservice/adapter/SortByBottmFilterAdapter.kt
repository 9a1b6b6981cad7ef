/*
 * Shows FilterModel1 entries as rows of the shared dropdown layout, with no shortening of names
 * and no refresh method, so the caller must notify the adapter after changing searchList. Binding
 * sets the name, the click callback and the two indicator images. Clicks report the adapter,
 * holder and bind-time position through SearchFilterInterface.
 */
package `in`.here.volvo.android.partnerfuelservice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.model.FilterModel1
import kotlinx.android.synthetic.main.single_dropdown_item_btmfiltr_layout.view.*

class SortByBottmFilterAdapter(
    var context: Context,
    var searchList: ArrayList<FilterModel1>,
    var clickedPosition :SearchFilterInterface) :
    RecyclerView.Adapter<SortByBottmFilterAdapter.ViewHolder>() {
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }
    interface SearchFilterInterface
    {
        // This interface is declared inside this adapter, so it is a separate type from the
        // interface of the same name in ModelsOrVehiclesBottomFilterAdapter.
        fun onPositionClicked(adapter: SortByBottmFilterAdapter, holder:ViewHolder, position:Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.single_dropdown_item_btmfiltr_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(position).textView.text = searchList[position].name
        holder.itemView.setOnClickListener {
            clickedPosition.onPositionClicked(this@SortByBottmFilterAdapter ,holder, position)
        }
        // With isShowArrow true only ivArrowNotation can show, otherwise only ivNotation, and
        // isShowNotation decides whether that one image is visible. Both are set on every bind, so
        // a recycled row keeps nothing from its previous entry.
        if(searchList[position].isShowArrow){
            holder.bindItem(position).ivNotation.visibility = View.GONE
            if(searchList[position].isShowNotation){
                holder.bindItem(position).ivArrowNotation.visibility = View.VISIBLE
            }else{
                holder.bindItem(position).ivArrowNotation.visibility = View.GONE
            }
        }else{
            holder.bindItem(position).ivArrowNotation.visibility = View.GONE
            if(searchList[position].isShowNotation){
                holder.bindItem(position).ivNotation.visibility = View.VISIBLE
            }else{
                holder.bindItem(position).ivNotation.visibility = View.GONE
            }
        }


    }

    override fun getItemCount(): Int {
       return searchList.size
    }
}
