/*
 * Fills the rows of a search results list. Each bound row shows three category labels, picks one
 * media link from the item with a matching button label and icon, and shows how long ago the item
 * was updated. A tap on the row's play area passes the chosen media type and link to the
 * KnowledgeCenterSearchdocInterface given to the constructor, and the owner of that interface
 * decides how to open it. The age text comes from getTimeAgo, which turns a yyyy-MM-dd date into a
 * count of days, months or years.
 */
package `in`.here.volvo.android.knowledgecenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.knowledgecenter.model.kw_searchmodel.KnowledgeCenterSearchdocData

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * mList is only read by position here and never changed, so if the list behind it changes, rows
 * show new data only after the adapter is notified.
 */
public class KnowledgeCenterSearchDocAdapter(val mList: List<KnowledgeCenterSearchdocData>, val context: Context,val clicklist:KnowledgeCenterSearchdocInterface) :  RecyclerView.Adapter<KnowledgeCenterSearchDocAdapter.ViewHolder>() {

    // create a new view for holding the element view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.knowledge_center_searchdoc, parent, false)

        return ViewHolder(view)
    }

    // returns the number of the items in the list
    override fun getItemCount(): Int {

        return mList.size

    }

    // sets the element
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // These are reassigned only in one of the media branches below. The click listener
        // captures them, so a row with no media link reports these initial values.
        var typemedia:String=""
        var mediaLink:String=""
        // Any exception while binding is swallowed, such as a date that won't parse. The row then
        // keeps whatever was set before the failure, with its last-updated label hidden.
        try {
            val ItemsViewModel = mList[position]

            holder.txt_header1.text=ItemsViewModel.levelTwoCat
            holder.txt_header2.text=ItemsViewModel.levelThreeCat
            holder.txt_searchcatname.text=ItemsViewModel.levelOneCat
            // Media is chosen by priority: a non-empty imageLink wins, then the first mobile
            // document's link, then embeddedLink. For example, an item with both an image and a
            // video link opens as "image".
            if(ItemsViewModel.imageLink!=null && ItemsViewModel.imageLink!!.isNotEmpty())
            {
                typemedia="image"
                mediaLink=ItemsViewModel.imageLink!!
                holder.txt_play.text="VIEW"
                holder.picon.setBackgroundResource(R.drawable.knowledge_center_viewbtn)
            }
            else if(ItemsViewModel.mobiledocument.firstOrNull()?.documentlink!=null && ItemsViewModel.mobiledocument[0].documentlink!!.isNotEmpty())
            {
                // firstOrNull gives null for an empty document list, so the index 0 read in the
                // condition above runs only when a first document exists.
                typemedia="pdf"
                mediaLink=ItemsViewModel.mobiledocument[0].documentlink!!
                holder.txt_play.text="VIEW"
                holder.picon.setBackgroundResource(R.drawable.knowledge_center_viewbtn)
            }
            else   if(ItemsViewModel.embeddedLink!=null && ItemsViewModel.embeddedLink!!.isNotEmpty())
            {
                // PLAY VIDEO and the play icon appear only in this branch; every other case shows
                // VIEW with the view icon.
                typemedia="video"
                mediaLink=ItemsViewModel.embeddedLink!!
                holder.txt_play.text="PLAY VIDEO"
                holder.picon.setBackgroundResource(R.drawable.knowledge_center_playbtn)
            }
            else
            {
                holder.txt_play.text="VIEW"
                holder.picon.setBackgroundResource(R.drawable.knowledge_center_viewbtn)
            }
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            if(ItemsViewModel.last_updated_date!=null)
            {
                holder.txt_lastupdate.visibility=View.VISIBLE
                // getTimeAgo throws ParseException when the text does not start with a yyyy-MM-dd
                // date, which lands in the catch below.
                val agoDate=getTimeAgo(ItemsViewModel.last_updated_date!!)
                holder.txt_lastupdate.text="Last Updated: "+agoDate
            }
            else
            {
                holder.txt_lastupdate.visibility=View.INVISIBLE
            }

        }
        catch (ex:Exception)
        {
            holder.txt_lastupdate.visibility=View.INVISIBLE
        }
        // This is set outside the try, so the listener is installed even when binding fails, with
        // whatever type and link were chosen before the failure. It replaces the listener from
        // this holder's previous bind.
        holder.relplay.setOnClickListener{
            clicklist.onclickSearchCard(typemedia,mediaLink)
        }

    }

    // Holds the views of one list item
    public class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        /**
         * Views are looked up once when the holder is created and reused on every bind of the
         * recycled row. relplay is the tap target, and txt_play with picon shows the button.
         */
        val relplay:RelativeLayout =itemView.findViewById(R.id.rel_play)
        val txt_header1:TextView = itemView.findViewById(R.id.txt_header1)
        val txt_header2:TextView = itemView.findViewById(R.id.txt_header2)
        val txt_play:TextView = itemView.findViewById(R.id.txt_play)
        val txt_lastupdate:TextView = itemView.findViewById(R.id.txt_lastupdate)
        val txt_searchcatname:TextView = itemView.findViewById(R.id.txt_searchcatname)
        val picon:ImageView = itemView.findViewById(R.id.picon)
    }
    /**
     * Implemented by the adapter's owner. type is "image", "pdf", "video" or the initial value,
     * and url is the matching link.
     */
    public interface  KnowledgeCenterSearchdocInterface{
        public fun onclickSearchCard(type:String,url:String)
    }

    /**
     * The date is parsed as local midnight in the device's default time zone. Days are whole
     * 24-hour spans until now, a month counts 30 days and a year 12 such months. For example, 45
     * days gives "1 Month Ago", 389 days gives 12 months so "12 Months Ago", and 400 days gives 13
     * months and 1 year so "1 Year Ago".
     */
    @Throws(ParseException::class)
    fun getTimeAgo(dateString: String):  String{
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = dateFormat.parse(dateString)
        val currentTime = System.currentTimeMillis()
        val timeDifferenceMillis = currentTime - date.time
        val days = TimeUnit.MILLISECONDS.toDays(timeDifferenceMillis)
        val months = days / 30
        val years = months / 12

        return if (months < 1) {
            "$days ${if (days == 1L) "Day" else "Days"} Ago"
        } else if (months <= 12) {
            "$months ${if (months == 1L) "Month" else "Months"} Ago"
        } else {
            "$years ${if (years < 1) "Month" else if (years<=1) "Year" else "Years"} Ago"
        }
    }
}
