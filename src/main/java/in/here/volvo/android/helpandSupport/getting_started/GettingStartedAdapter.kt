/*
 * Shows each EnumGettingStarted entry as a card in a RecyclerView. The title, description and
 * button label come from the entry's string-resource model, and the image is picked by row
 * position. A button tap hands the entry itself back through ItemClickCallback, so the host
 * decides what to open.
 */
package `in`.here.volvo.android.helpandSupport.getting_started

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.ItemClickCallback

class GettingStartedAdapter(
    val mContext: Context,
    val clickListener: ItemClickCallback,
    val dataList: Array<EnumGettingStarted>,
) :
    RecyclerView.Adapter<GettingStartedAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Drawable ids in row order. onBindViewHolder reads them by adapter position, so row 0 shows
     * my_eicher and row 3 shows my_eicher_demo.
     */
    val imageArray: ArrayList<Int> = ArrayList()

    init {
        imageArray.add(R.drawable.my_eicher)
        imageArray.add(R.drawable.user_guid_video)
        imageArray.add(R.drawable.knowledge_base)
        imageArray.add(R.drawable.my_eicher_demo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_getting_started,
                parent,
                false
            )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.apply {
            // The model holds resource ids, not text, so each string is resolved against mContext
            // at bind time.
            val model = dataList[position].model
            findViewById<TextView>(R.id.tvTitle).text = mContext.getString(model.title)
            findViewById<TextView>(R.id.tvDesc).text = mContext.getString(model.description)
            findViewById<Button>(R.id.btnSubmit).text = mContext.getString(model.btnLabel)
            var imgView=findViewById<RoundedImageView>(R.id.roundImageView);

            imgView.setImageResource(imageArray.get(position));

            // The listener is set again on every bind. This replaces the one left by whatever row
            // the recycled view showed before, so a tap reports the entry now at this position.
            findViewById<Button>(R.id.btnSubmit).setOnClickListener {
                clickListener.setOnClickListener(dataList[position]);
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


}
