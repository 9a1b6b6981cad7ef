/*
 * Fills knowledge center content cards with two heading levels, an action button and a relative
 * "last updated" label. onBindViewHolder chooses the card's action from the item's links and sets
 * a type string and a url, which the button's click listener hands to KnowledgeCenterCardInterface
 * so the host can open the content. getTimeAgo turns the item's date into the label text, and any
 * exception during binding just hides that label.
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

import com.example.example.KnowledgeCenterChildData

import `in`.here.volvo.android.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class KnowledgeCenterChildAdapter(mList: List<KnowledgeCenterChildData> , context: Context , clicklist: KnowledgeCenterCardInterface) : RecyclerView.Adapter<KnowledgeCenterChildAdapter.ViewHolder>(){
    val mList=mList
    val context=context
    val clicklist=clicklist

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view= LayoutInflater.from(parent.context).inflate(R.layout.knowledge_center_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // type and url start empty and keep that value when no link is present or binding throws
        // before they are set, so the click then reports two empty strings.
        var type=""
        var url=""
        // Everything that reads the item runs inside the try; if something fails partway, views
        // already set stay as they are and only the last-update label is hidden.
        try {
            val data = mList.get(position)
            holder.txt_header1.setText(data.levelTwoCat)
            holder.txt_header2.setText(data.levelThreeCat)
            // An image link wins over a document, and a document over an embedded video. Only the
            // first mobiledocument entry is checked; an empty list falls through to the video
            // check.
            if (data.imageLink!=null && data.imageLink!!.isNotEmpty()){
                // Image and document cards share the VIEW label and button; only video changes
                // both.
                holder.txt_play.setText("VIEW")
                type="image"
                url=data.imageLink!!
                holder.picon.setBackgroundResource(R.drawable.knowledge_center_viewbtn)
            }else if (data.mobiledocument.isNotEmpty() && data.mobiledocument.get(0).documentlink != null && data.mobiledocument.get(0).documentlink!!.isNotEmpty()){
                holder.txt_play.setText("VIEW")
                type="pdf"
                url=data.mobiledocument.get(0).documentlink!!
                holder.picon.setBackgroundResource(R.drawable.knowledge_center_viewbtn)

            }else if (data.embeddedLink!=null && data.embeddedLink!!.isNotEmpty()) {
                holder.txt_play.setText("PLAY VIDEO")
                type="video"
                url=data.embeddedLink!!
                holder.picon.setBackgroundResource(R.drawable.knowledge_center_playbtn)
            }else{
                holder.txt_play.setText("VIEW")
                holder.picon.setBackgroundResource(R.drawable.knowledge_center_viewbtn)
            }
            // A missing date uses INVISIBLE rather than GONE, so the label keeps its space and the
            // card layout does not shift.
            if (data.last_updated_date!=null){
            val finalAge=getTimeAgo(data.last_updated_date!!)
                holder.txt_lastupdate.setText("Last Updated: " + finalAge)
                holder.txt_lastupdate.visibility= View.VISIBLE
            }else{
                holder.txt_lastupdate.visibility= View.INVISIBLE
            }
        }catch (e: Exception){
            holder.txt_lastupdate.visibility= View.INVISIBLE
        }
        // The listener is set outside the try, so the button stays clickable even when binding
        // failed.
        holder.relplay.setOnClickListener{
            clicklist.onclickCard(type,url)
        }

    }

    /**
     * Only the leading yyyy-MM-dd part is read. For example, 45 days ago gives "1 Month Ago", 360
     * days gives "12 Months Ago" and 400 days gives "1 Year Ago". A string that cannot be parsed
     * throws ParseException, which the bind code catches by hiding the label.
     */
    @Throws(ParseException::class)
    fun getTimeAgo(dateString: String): String {
        var finalAge = ""
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date: Date = sdf.parse(dateString)
        val current = System.currentTimeMillis()
        val diff = current - date.time
        // toDays truncates, so 47 hours counts as 1 day.
        val days = TimeUnit.MILLISECONDS.toDays(diff)
        // a month is counted as 30 days
        var month = days / 30
        if (month < 1) {
            finalAge = days.toString() + " " + (if (days == 1L) "Day" else "Days") + " Ago"
        } else if (month <= 12) {
            finalAge = month.toString() + " " + (if (month == 1L) "Month" else "Months") + " Ago"
        } else {
            // Years are whole months divided by 12 and truncated: 700 days is 23 months, which
            // still prints "1 Year Ago".
            val year = month / 12
            finalAge = year.toString() + " " + (if (year == 1L) "Year" else "Years") + " Ago"
        }
        return finalAge
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Looks up the card's views once when the row is inflated so binding can reuse them.
     */
    class ViewHolder(ItemView: View): RecyclerView.ViewHolder(ItemView){
        val relplay: RelativeLayout = itemView.findViewById(R.id.rel_play)
        val txt_header1: TextView = itemView.findViewById(R.id.txt_header1)
        val txt_header2: TextView = itemView.findViewById(R.id.txt_header2)
        val txt_play: TextView = itemView.findViewById(R.id.txt_play)
        val txt_lastupdate: TextView = itemView.findViewById(R.id.txt_lastupdate)
        val picon: ImageView = itemView.findViewById(R.id.picon)

    }

    /**
     * Receives "image", "pdf", "video" or an empty type, along with the matching link or an empty
     * url.
     */
    interface KnowledgeCenterCardInterface{
        fun onclickCard(type:String , url: String)
    }
}
