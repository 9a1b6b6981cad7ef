/*
 * Renders each constant of an EnumContactUs array as a card with a title, description, icon and
 * button, and hands a button tap back to the ItemClickCallback with the tapped constant. Rows
 * follow the array's order, and the context resolves the string ids held in each model.
 */
package `in`.here.volvo.android.helpandSupport.contact_us

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.ItemClickCallback

class ContactUsAdapter(val mContext: Context, val clickListener: ItemClickCallback, val dataList: Array<EnumContactUs>) :
    RecyclerView.Adapter<ContactUsAdapter.ViewHolder>() {
    /**
     * The holder caches no child views, so every bind looks each one up again by id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_help_and_support_home, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position indexes straight into dataList, so it stays below getItemCount, which returns
        // the array size.
        val item = dataList[position].model
        holder.itemView.findViewById<TextView>(R.id.tvTitle).apply {
            text = mContext.getString(item.title)
        }
        holder.itemView.findViewById<TextView>(R.id.tvDesc).apply {
            text = mContext.getString(item.description)
        }
        holder.itemView.findViewById<Button>(R.id.btnSubmit).apply {
            text =  mContext.getString(item.btnLabel)

        }
        holder.itemView.findViewById<ImageView>(R.id.imgDesc).apply {
            setImageResource(item.icon)
        }

        // The same button is looked up a second time to attach the listener. A recycled row gets a
        // fresh listener on each bind, so the captured position matches the current row.
        holder.itemView.findViewById<Button>(R.id.btnSubmit).apply {
            setOnClickListener {
                // Passes the enum constant rather than its model, so the receiver can branch on
                // which option was tapped.
                clickListener.setOnClickListener(dataList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
