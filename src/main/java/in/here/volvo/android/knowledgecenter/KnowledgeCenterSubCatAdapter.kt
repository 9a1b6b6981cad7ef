/*
 * Shows subcategory chips, each labelled with its name and item count, and highlights those whose
 * subcatselectionbool is set. A tap reports the row's position to the
 * KnowledgeCenterSubCatInterface passed in. The adapter never changes any selection flag itself,
 * so a highlight changes only when rows are bound again with new values.
 */
package `in`.here.volvo.android.knowledgecenter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.knowledgecenter.model.kw_subcatmodel.KnowledgeCenterSubcatData

import io.huannguyen.swipeablerv.utils.ResourceUtils

class KnowledgeCenterSubCatAdapter(private val mList: List<KnowledgeCenterSubcatData>, val mcontext: Context,val clicklist:KnowledgeCenterSubCatInterface) :
    RecyclerView.Adapter<KnowledgeCenterSubCatAdapter.ViewHolder>() {

    // create a new view for holding the element view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.knowledge_center_subcategory, parent, false)

        return ViewHolder(view)
    }

    // returns the number of the items in the list
    override fun getItemCount(): Int {

        return mList.size

    }

    // sets the element
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ItemsViewModel = mList[position]
        // Label example: a categoryName of "Brakes" with count 4 shows as "Brakes (4)".
        holder.textView.text=ItemsViewModel.categoryName+" ("+ItemsViewModel.count+")"
        // Selected rows get white text, the selected background drawable and a heading2 tint.
        // Unselected rows only get heading1 text and a transparent tint.
        if(ItemsViewModel.subcatselectionbool)
        {
            holder.textView.setTextColor(ResourceUtils.getColor(mcontext, R.color.white))
            holder.cardview.setBackgroundResource(R.drawable.knowledge_center_subcate_selectedbg);
            holder.cardview.setBackgroundTintList(ColorStateList.valueOf(ResourceUtils.getColor(mcontext, R.color.knw_c_heading2)))
        }
        else {
            holder.textView.setTextColor(ResourceUtils.getColor(mcontext, R.color.knw_c_heading1))
            holder.cardview.setBackgroundTintList(ColorStateList.valueOf(ResourceUtils.getColor(mcontext,android.R.color.transparent)))
        }
        // The position is the value passed at bind time, and this listener replaces the one from
        // the holder's previous bind.
        holder.itemView.setOnClickListener{
            clicklist.onclickSubCat(position)
        }
    }




    // Holds the views of one list item
    public class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        /**
         * Looked up once per inflated row. The cardview RelativeLayout carries the background and
         * tint that show selection.
         */
        val textView: TextView = itemView.findViewById(R.id.txt_subcat)
        val cardview:RelativeLayout =itemView.findViewById(R.id.rel_subcat)
    }
    /**
     * pos is the position onBindViewHolder received for the tapped row.
     */
    public interface  KnowledgeCenterSubCatInterface{
        public fun onclickSubCat(pos:Int)
    }
}
