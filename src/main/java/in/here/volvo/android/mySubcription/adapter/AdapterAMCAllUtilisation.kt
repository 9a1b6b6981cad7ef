/*
 * Shows five fixed summary cards, each with a coloured, zero-padded count of one category list,
 * and highlights the card whose index equals selectedPosition. selectedPosition starts at
 * currentcat. A tap moves it, rebinds the old and new cards, and sends a fresh ArrayList holding
 * that category's items, plus the full detail list, to ClickedPositionInterface. When
 * filterApplied is true, the first bind also reports the starting category once. The callback
 * fires only when list is non-null, and any exception thrown while binding is caught and ignored
 * inside bind.
 */
package `in`.here.volvo.android.mySubcription.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.mySubcription.model.ModelAMCUtilization
import `in`.here.volvo.android.mySubcription.model.ResponseAMCUtilization

import java.util.ArrayList

/**
 * Card index is fixed for text, colour, highlight drawable and callback data: 0 goingFineList, 1
 * moreUsageList, 2 underUtilizedList, 3 overUtilizedList, 4 expiringSoonList. The lists are read
 * at bind or tap time, so their current sizes are shown.
 */
class AdapterAMCAllUtilisation(val context: Context?, private val list: ArrayList<ResponseAMCUtilization.ResponseObject.AmcUtilizationResponse.AmcDetail>?, var clickedPosition: ClickedPositionInterface, var goingFineList: ArrayList<ModelAMCUtilization>, var overUtilizedList: ArrayList<ModelAMCUtilization>, var underUtilizedList: ArrayList<ModelAMCUtilization>, var moreUsageList: ArrayList<ModelAMCUtilization>, var expiringSoonList: ArrayList<ModelAMCUtilization>, var allList: ArrayList<ModelAMCUtilization>, val currentcat: Int, val pos: Int, val filterApplied: Boolean): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the previous selection only so the tap handler can rebind that card and clear its
     * highlight.
     */
    var lastSelectedPosition = 0
    /**
     * Shared across binds and taps. Every branch of the category switches sets it to true, so it
     * stays false only while no index from 0 to 4 has been handled.
     */
    var status = false
    /**
     * Makes the filterApplied report happen at most once per adapter instance.
     */
    private var filterReported = false
    /**
     * A currentcat outside 0..4 matches no card, so no card is highlighted until the user taps
     * one.
     */
    var selectedPosition = currentcat
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        val view = LayoutInflater.from(context).inflate(R.layout.cardamc_utilization,parent,false)
        return View1ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as View1ViewHolder).bind(position)
    }



    override fun getItemCount(): Int {
        // Items are the five categories, not list entries, so the count ignores the size of list
        // and of every category list.
        return 5
        }

    private inner class View1ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        /**
         * Sets text, colour, image and background on every call, in both branches, so a rebound or
         * recycled card never keeps another card's state.
         */
        fun bind(position: Int){
            try {
                when(position){
                    0->{
                        // Each category has its own count colour. The same colour is set again
                        // whenever the card is rebound.
                        itemView.findViewById<AppCompatTextView>(R.id.tvCount).setTextColor(android.graphics.Color.parseColor("#51AC26"))
                        val otherText = context!!.resources.getString(R.string.goingFine)
                        itemView.findViewById<AppCompatTextView>(R.id.tvType).text=otherText
                        var value  = goingFineList.size
                        // Pads single digits: a size of 7 shows "07", and a size of 12 shows "12".
                        // A size is never negative, so the lower bound always passes.
                        if(value>=0 && value<10){
                            itemView.findViewById<AppCompatTextView>(R.id.tvCount).text="0"+value
                        }else
                        {
                            itemView.findViewById<AppCompatTextView>(R.id.tvCount).text= value.toString()
                        }


                    }
                    1->{
                        // Same pattern as card 0, using moreUsageList.
                        itemView.findViewById<AppCompatTextView>(R.id.tvCount).setTextColor(android.graphics.Color.parseColor("#4B85F7"))
                        itemView.findViewById<AppCompatTextView>(R.id.tvType).text= context?.resources!!.getString(R.string.moreusage)
                        var value  = moreUsageList.size
                        if(value>=0 && value<10){
                            itemView.findViewById<AppCompatTextView>(R.id.tvCount).text="0"+value
                        }else
                        {
                            itemView.findViewById<AppCompatTextView>(R.id.tvCount).text= value.toString()
                        }
                    }
                    2->{
                        // Same pattern, using underUtilizedList.
                        itemView.findViewById<AppCompatTextView>(R.id.tvCount).setTextColor(android.graphics.Color.parseColor("#F19E38"))
                        itemView.findViewById<AppCompatTextView>(R.id.tvType).text= context!!.resources.getString(R.string.underutilized)
                        var value  = underUtilizedList.size
                        if(value>=0 && value<10){
                            itemView.findViewById<AppCompatTextView>(R.id.tvCount).text="0"+value
                        }else
                        {
                            itemView.findViewById<AppCompatTextView>(R.id.tvCount).text= value.toString()
                        }
                    }
                    3->{
                        // Same pattern, using overUtilizedList.
                        itemView.findViewById<AppCompatTextView>(R.id.tvCount).setTextColor(android.graphics.Color.parseColor("#ED2541"))
                        itemView.findViewById<AppCompatTextView>(R.id.tvType).text= context!!.resources.getString(R.string.overutilized)
                        var value  = overUtilizedList.size
                        if(value>=0 && value<10){
                            itemView.findViewById<AppCompatTextView>(R.id.tvCount).text="0"+value
                        }else
                        {
                            itemView.findViewById<AppCompatTextView>(R.id.tvCount).text= value.toString()
                        }
                    }
                    4->{
                        // Same pattern, using expiringSoonList.
                        itemView.findViewById<AppCompatTextView>(R.id.tvCount).setTextColor(android.graphics.Color.parseColor("#777E91"))
                        itemView.findViewById<AppCompatTextView>(R.id.tvType).text= context!!.resources.getString(R.string.expiringsoon)
                        var value  = expiringSoonList.size
                        if(value>=0 && value<10){
                            itemView.findViewById<AppCompatTextView>(R.id.tvCount).text= "0"+value
                        }else
                        {
                            itemView.findViewById<AppCompatTextView>(R.id.tvCount).text= value.toString()
                        }
                    }
                }
                if (selectedPosition == position){
                    // The selected card gets the grey background and a category-specific image
                    // chosen by selectedPosition.
                    itemView.findViewById<RelativeLayout>(R.id.llRelative).setBackgroundResource(R.drawable.rectgrey)
                    when(selectedPosition){
                        0->{
                            itemView.findViewById<AppCompatImageView>(R.id.imgBack).setImageResource(R.drawable.rectamcgoingfine)
                        }
                        1->{
                            itemView.findViewById<AppCompatImageView>(R.id.imgBack).setImageResource(R.drawable.rectamcmoreusage)

                        }
                        2->{
                            itemView.findViewById<AppCompatImageView>(R.id.imgBack).setImageResource(R.drawable.rectamcunderutilize)

                        }
                        3->{
                            itemView.findViewById<AppCompatImageView>(R.id.imgBack).setImageResource(R.drawable.rectamcoverutilize)

                        }
                        4->{
                            itemView.findViewById<AppCompatImageView>(R.id.imgBack).setImageResource(R.drawable.rectamcexpiringsoon)

                        }
                    }
                }
                else
                {
                    // Unselected cards get the white background and the default image.
                    itemView.findViewById<AppCompatImageView>(R.id.imgBack).setImageResource(R.drawable.rectwhitedownamc)
                    itemView.findViewById<RelativeLayout>(R.id.llRelative).setBackgroundResource(R.drawable.rectwhiteamc)

                }

                // Runs once, on the first bind after the adapter is created, not on taps. It sends
                // the selected category's list, with selectedPosition in both position arguments.
                if(filterApplied && !filterReported)
                {
                    // Set before the callback is invoked, so every later bind, including one the
                    // callback itself causes, skips this block.
                    filterReported = true
                    // Stays empty when selectedPosition is outside 0..4, and status then keeps its
                    // earlier value.
                    var allData:ArrayList<ModelAMCUtilization> = ArrayList()

                    when(selectedPosition)
                    {
                        0->
                        {/*if going fine is applied*/
                            status= true
                            allData = ArrayList()
                            allData.addAll(goingFineList)
                        }

                        1->{
                            status = true
                            allData = ArrayList()
                            allData.addAll(moreUsageList)
                            /* more usage is applied*/
                        }
                        2->{
                            status = true
                            allData = ArrayList()
                            allData.addAll(underUtilizedList)
                            /* underutilization is applied*/
                        }
                        3->{
                            /* overutilisation is applied*/
                            status= true
                            allData = ArrayList()
                            allData.addAll(overUtilizedList)

                        }
                        4->{
                            /* expiring is applied*/
                            status = true
                            allData = ArrayList()
                            allData.addAll(expiringSoonList)

                        }
                    }
                    // If list is null, nothing is reported, and because the flag is already set,
                    // the report is never retried.
                    list?.let { clickedPosition.onPositionClicked(selectedPosition, it, allData,status,selectedPosition) }

                }
                // Reattached on every bind. It captures this bind's position, which stays valid
                // because the item count and order never change.
                itemView.setOnClickListener {
                    var allData:ArrayList<ModelAMCUtilization> =ArrayList()
                    // Saves the old index before overwriting it, so both cards can be refreshed.
                    // For example, with card 2 selected, tapping card 4 gives lastSelectedPosition
                    // 2 and selectedPosition 4, then cards 2 and 4 rebind. Tapping the already
                    // selected card rebinds that card twice.
                    lastSelectedPosition = selectedPosition
                    selectedPosition = position
                    notifyItemChanged(lastSelectedPosition)
                    notifyItemChanged(selectedPosition)
                    // Builds a new list for each tap, so the receiver gets its own ArrayList
                    // rather than the adapter's category list.
                    when(position)
                    {
                        0->
                        {/*if going fine is applied*/
                            status= true
                            allData = ArrayList()
                            allData.addAll(goingFineList)
                        }

                        1->{
                            status = true
                            allData = ArrayList()
                            allData.addAll(moreUsageList)
                            /* more usage is applied*/
                        }
                        2->{
                            status = true
                            allData = ArrayList()
                            allData.addAll(underUtilizedList)
                            /* underutilization is applied*/
                        }
                        3->{
                            /* overutilisation is applied*/
                            status= true
                            allData = ArrayList()
                            allData.addAll(overUtilizedList)

                        }
                        4->{
                            /* expiring is applied*/
                            status = true
                            allData = ArrayList()
                            allData.addAll(expiringSoonList)

                        }
                    }
                    // The first and last arguments are equal here, because selectedPosition was
                    // just set to position.
                    list?.let { clickedPosition.onPositionClicked(position, it, allData,status,selectedPosition) }
                }

            }catch (e:Exception){

            }
        }
    }

    /**
     * Receives the category index, the full detail list, that category's models, the status flag
     * and the current selection.
     */
    interface ClickedPositionInterface{
        fun onPositionClicked(position: Int, mainList:ArrayList<ResponseAMCUtilization.ResponseObject.AmcUtilizationResponse.AmcDetail>, data:ArrayList<ModelAMCUtilization>, status: Boolean, selectedPosition:Int)
    }


}
