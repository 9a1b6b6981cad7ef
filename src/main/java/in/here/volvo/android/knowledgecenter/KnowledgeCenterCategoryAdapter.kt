/*
 * Shows knowledge center categories as a list of rows, each with a name, an icon and a selected or
 * deselected look. onCreateViewHolder inflates a row and ViewHolder looks up its views once.
 * onBindViewHolder reads the item at a position and styles the row from its categoryName and
 * catbool flag. Taps go out through KnowledgeCenterCategoryInterface with the row position, so the
 * host decides which category becomes selected and must update catbool and rebind for the look to
 * change.
 */
package `in`.here.volvo.android.knowledgecenter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.knowledgecenter.model.kw_categorymodel.KnowledgeCenterCategoryData

import io.huannguyen.swipeablerv.utils.ResourceUtils

/**
 * The list, listener and context are kept as given; context is only used to resolve text colours
 * during binding.
 */
class KnowledgeCenterCategoryAdapter(mList: List<KnowledgeCenterCategoryData>, clicklist:KnowledgeCenterCategoryInterface , context: Context ): RecyclerView.Adapter<KnowledgeCenterCategoryAdapter.ViewHolder>() {
    val mList = mList
    val clicklist = clicklist
    val context = context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.knowledge_center_category, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val data=mList.get(position)
       holder.txt_cat.setText(data.categoryName)
        // The icon is picked by exact name match, so "Vehicle Manual" fails the "Vehicle" test and
        // reaches its own branch below. Only the magazine case matches by substring, and any other
        // name falls back to the magazine icons. Within each branch catbool picks the selected or
        // deselected variant.
        if (data.categoryName.equals("Vehicle")){
         if (data.catbool){
             holder.img_cat.setBackgroundResource(R.drawable.knowledge_center_category_truck_icon_selected)
         }else{
             holder.img_cat.setBackgroundResource(R.drawable.knowledge_center_category_truck_icon_deselected)
         }
        }else if (data.categoryName.equals("Maintenance")){
            if (data.catbool){
                holder.img_cat.setBackgroundResource(R.drawable.knowledge_center_maintainance_icon_selected)
            }else{
                holder.img_cat.setBackgroundResource(R.drawable.knowledge_center_maintainance_icon_deleselected)
            }
        }else if (data.categoryName.equals("Lifetime Support Solutions")){
            if (data.catbool){
                holder.img_cat.setBackgroundResource(R.drawable.knowledge_center_lifetime_support_selected)
            }else{
                holder.img_cat.setBackgroundResource(R.drawable.knowledge_center_lifetimesupport_deselected)
            }
        }else if (data.categoryName?.contains("Magazines") == true){
            if (data.catbool){
                holder.img_cat.setBackgroundResource(R.drawable.knowledge_center_magzines_icon_selected)
            }else{
                holder.img_cat.setBackgroundResource(R.drawable.knowledge_center_magazines_icon_deselected)
            }
        }else if (data.categoryName.equals("Vehicle Manual")){
            if (data.catbool){
                holder.img_cat.setBackgroundResource(R.drawable.knowledge_center_vehicle_manual_selected11)
            }else{
                holder.img_cat.setBackgroundResource(R.drawable.knowledge_center_vehiclemanual_icon_deselected1)
            }
        }else{
            if (data.catbool){
                holder.img_cat.setBackgroundResource(R.drawable.knowledge_center_magzines_icon_selected)
            }else{
                holder.img_cat.setBackgroundResource(R.drawable.knowledge_center_magazines_icon_deselected)
            }
        }

        // Both branches set background, underline visibility and text colour, because RecyclerView
        // reuses holders and a row bound as selected would otherwise keep that look when rebound
        // to an unselected item.
        if (data.catbool){
            holder.lin_category.setBackgroundResource(R.drawable.knowledge_center_category_selection_new1)
            holder.txt_underline.visibility=View.VISIBLE
            holder.txt_cat.setTextColor(ResourceUtils.getColor(context, R.color.charcoalGrey))
        }else{
            holder.lin_category.setBackgroundResource(R.drawable.knowledge_center_cat_deselected_new)
            holder.txt_underline.visibility=View.GONE
            holder.txt_cat.setTextColor(ResourceUtils.getColor(context, R.color.knw_c_heading1))
        }

        // The position captured at bind time is passed on; the lint check for that is suppressed
        // on the parameter.
        holder.itemView.setOnClickListener {
            clicklist.onclickCategory(position)
        }
    }


   class ViewHolder(ItemView: View): RecyclerView.ViewHolder(ItemView){
        val img_cat: ImageView = itemView.findViewById(R.id.img_cat)
        val txt_cat: TextView = itemView.findViewById(R.id.txt_cat)
        val lin_category: RelativeLayout = itemView.findViewById(R.id.lin_category)
        val txt_underline: TextView = itemView.findViewById(R.id.tv_underline)
    }

    /**
     * Implemented by the host to learn which row position was tapped.
     */
    interface KnowledgeCenterCategoryInterface{
        fun onclickCategory(pos: Int)
    }
}
