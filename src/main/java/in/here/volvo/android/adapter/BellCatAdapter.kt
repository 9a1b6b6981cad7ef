/*
 * Binds a list of BellIconCatModel categories into rows that show a title and a count in brackets.
 * Only the first row shows a blinking indicator. Text is white on the row at selectedPos and grey
 * on the others, and the background is blue or white from each model's own isSelectedOrNot flag. A
 * tap goes to the ListenerClickMenu given to the constructor and then records the row in
 * selectedPos. Text colours match selectedPos as it was when each row was last bound.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.BellIconCatModel

class BellCatAdapter(
    val context: Context?,
    val clickListener: ListenerClickMenu,
    var catMainList: ArrayList<BellIconCatModel>
) : RecyclerView.Adapter<BellCatAdapter.ViewHolder>() {

    /**
     * Index of the row drawn with white text. It starts at 0, so the first row is highlighted
     * until a tap changes it.
     */
    var selectedPos=0
    var listener: ListenerClickMenu? = null
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_bell_cat, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return catMainList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // listener is copied from clickListener on every bind, so it is set by the time any row's
        // click handler can run.
        listener = clickListener

        holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitleCat).text =
            catMainList[position].tiTle
        // A bellcount of 5 shows as "(5)".
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitleCatCount).text =
           "("+ catMainList[position].bellcount+")"


        // Alpha goes from 1.0 to 0.0 over 1000 ms and then back, repeating without end, which
        // gives one full blink every 2 seconds. It starts on every row, but only row 0 makes the
        // image visible.
        val anim: android.view.animation.Animation = AlphaAnimation(1.0f, 0.0f)
        anim.setDuration(1000) //You can manage the blinking time with this parameter
        anim.setInterpolator(LinearInterpolator())
        anim.setRepeatCount(Animation.INFINITE)
        anim.setRepeatMode(Animation.REVERSE)
        holder.itemView.findViewById<AppCompatImageView>(R.id.imgLiveOrNot)
            .startAnimation(anim)


        if (position==0)
        {
            holder.itemView.findViewById<AppCompatImageView>(R.id.imgLiveOrNot).visibility=View.VISIBLE
        }else
        {
            holder.itemView.findViewById<AppCompatImageView>(R.id.imgLiveOrNot).visibility=View.GONE
        }



        // Text colour follows selectedPos, while the background below follows the model flag, so
        // the two can disagree.
        if (position == selectedPos)
        {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitleCat).setTextColor(context!!.getColor(R.color.white_color))
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitleCatCount).setTextColor(context!!.getColor(R.color.white_color))

        }else{

            holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitleCat).setTextColor(context!!.getColor(R.color.text_grey_777A81))
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvTitleCatCount).setTextColor(context!!.getColor(R.color.text_grey_777A81))

        }


        if (catMainList[position].isSelectedOrNot) {
            holder.itemView.findViewById<RelativeLayout>(R.id.ll_BellCatMain)
                .setBackgroundResource(R.drawable.menu_select_round_blue)
        } else {
            holder.itemView.findViewById<RelativeLayout>(R.id.ll_BellCatMain)
                .setBackgroundResource(R.drawable.menu_select_round_white)
        }

        // The lambda keeps the position from bind time. The listener is called before selectedPos
        // is updated.
        holder.itemView.setOnClickListener {
            var position = position
            listener!!.onCatClick(position)
            selectedPos=position
        }


    }

    /**
     * Each position becomes its own view type, so RecyclerView never reuses one position's holder
     * for another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface ListenerClickMenu {
        fun onCatClick(name: Int)
    }


}
