/*
 * Lists subgroup names from subGroupList in a RecyclerView and reports taps through
 * SubGroupInterface with the subgroup's id and name. Binding reads items with getOrNull, so a
 * missing entry shows blank text and reports id -1 with an empty name. Exceptions during binding
 * are printed rather than thrown.
 */
package `in`.here.volvo.android.fleetdashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.model.Content
import java.util.ArrayList

class SubGroupAdapter(var context: Context, var subGroupList: ArrayList<Content>, var clickedPosition:SubGroupAdapter.SubGroupInterface):RecyclerView.Adapter<SubGroupAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.single_dropdown_item_layout,parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // The first block ends in setOnClickListener, which returns Unit, so the elvis branch
            // runs only when the item itself is null.
            subGroupList.getOrNull(position)?.run {
                holder.bindItem(position).findViewById<TextView>(R.id.textView).text = this.subgroupname?:""
                holder.itemView.setOnClickListener {
                    // Each bind replaces the row's listener, so a recycled row reports the item it
                    // shows now. A null name becomes "" here as well.
                    clickedPosition.onPositionClicked(this.subgroupid,this.subgroupname?:"")
                }
            }?:kotlin.run{
                holder.bindItem(position).findViewById<TextView>(R.id.textView).text = ""
                holder.itemView.setOnClickListener {
                    clickedPosition.onPositionClicked(-1,"")
                }
            }
        }catch (e:NullPointerException){
            e.printStackTrace()
        }
        catch(ex:Exception){
            ex.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return try {
            subGroupList.size
        }catch(ex:Exception) {
            ex.printStackTrace()
            0
        }
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        fun bindItem(position: Int):View{
            return itemView
        }
    }

    interface SubGroupInterface{
        fun onPositionClicked(subgroupId: Int, name: String)
    }
}
