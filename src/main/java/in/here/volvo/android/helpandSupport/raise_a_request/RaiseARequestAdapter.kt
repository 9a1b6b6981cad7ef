/*
 * Shows the request options as cards in a RecyclerView. Each card's text comes from the option's
 * resource ids, and its image is chosen by row position. Taps on the button, the upper layout or
 * the card all send the tapped option to the callback, which decides where to go next.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.ItemClickCallback

class RaiseARequestAdapter(
    val mContext: Context,
    val clickListener: ItemClickCallback,
    val dataList: Array<EnumRaiseARequest>
) : RecyclerView.Adapter<RaiseARequestAdapter.ViewHolder>() {

    /**
     * Caches no child views, so onBindViewHolder looks each child up by id on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Indexed by adapter position, so it needs one drawable per option, in the same order as
     * dataList. With the four enum values, position 2 is NEED_A_NEW_SERVICE and shows
     * i_need_service.
     */
    val imageArray = arrayListOf<Int>(
        R.drawable.vehicle_master,
        R.drawable.my_eicher_img,
        R.drawable.i_need_service,
        R.drawable.i_am_facing_an_issue
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_getting_started, parent, false)
        return ViewHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The model supplies resource ids, not text, so each id is resolved through mContext.
        val item = dataList[position].model
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = mContext.getString(item.title)
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text = mContext.getString(item.description)
        holder.itemView.findViewById<Button>(R.id.btnSubmit).text = mContext.getString(item.btnLabel)
        holder.itemView.findViewById<RoundedImageView>(R.id.roundImageView)
            .setImageResource(imageArray[position])

        // clickListener
        holder.itemView.findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            // All three tappable areas report the same option, so a tap anywhere on the card has
            // the same effect.
            clickListener.setOnClickListener(dataList[position])
        }
        holder.itemView.findViewById<RelativeLayout>(R.id.layMainUpper).setOnClickListener {
            clickListener.setOnClickListener(dataList[position])
        }
        holder.itemView.findViewById<CardView>(R.id.linearLayout6).setOnClickListener {
            clickListener.setOnClickListener(dataList[position])
        }
    }
}
