/*
 * Shows search result cards using the same card layout as the content list. Binding only attaches
 * a click listener that passes the row position to KnowledgeCenterSearchInterface, so the host
 * looks up what was tapped in its own data.
 */
package `in`.here.volvo.android.knowledgecenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.knowledgecenter.model.kw_searchmodel.KnowledgeCenterSearchdocData

class KnowledgeCenterSearchChildAdapter(mList: List<KnowledgeCenterSearchdocData>, context: Context , clicklist: KnowledgeCenterSearchInterface) : RecyclerView.Adapter<KnowledgeCenterSearchChildAdapter.ViewHolder>(){
    val mList = mList
    val context=context
    val clicklist=clicklist

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view= LayoutInflater.from(parent.context).inflate(R.layout.knowledge_center_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is captured when the row is bound and is the only value the listener
        // receives.
        holder.relplay.setOnClickListener{
            clicklist.onclickSearchCard(position)
        }
    }

    override fun getItemCount(): Int {
        return 5
    }

    /**
     * Caches the card's views at inflation; the button container is the one the adapter uses.
     */
    class ViewHolder(ItemView: View): RecyclerView.ViewHolder(ItemView){
        val relplay: RelativeLayout = itemView.findViewById(R.id.rel_play)
        val txt_header1: TextView = itemView.findViewById(R.id.txt_header1)
        val txt_header2: TextView = itemView.findViewById(R.id.txt_header2)
        val txt_lastupdate: TextView = itemView.findViewById(R.id.txt_lastupdate)

    }

    interface KnowledgeCenterSearchInterface{
        fun onclickSearchCard(pos: Int)
    }
}
