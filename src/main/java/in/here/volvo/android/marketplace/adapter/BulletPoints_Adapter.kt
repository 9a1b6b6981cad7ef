/*
 * Lists bullet point texts in a RecyclerView, inflating one item_service_points row per
 * BulletPointsModel and putting its description in tv_point. Rows are read directly by position
 * from the list given at construction.
 */
package `in`.here.volvo.android.marketplace.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.marketplace.model.BulletPointsModel

class BulletPoints_Adapter(
    val context: Context?,
    val bulletPointList: ArrayList<BulletPointsModel>
) : RecyclerView.Adapter<BulletPoints_Adapter.ItemViewHolder>() {

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var bulletPoint: AppCompatTextView = view.findViewById(R.id.tv_point)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_service_points, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The string template turns whatever the description holds into a String before it is set
        // on the view.
        holder.bulletPoint.text= """${bulletPointList[position].description}"""
   }

    /**
     * The count follows the list passed in, so items added to it later appear only after the
     * adapter is notified.
     */
    override fun getItemCount(): Int {
        return bulletPointList.size
    }


}
