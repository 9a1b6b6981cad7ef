/*
 * Renders one card per EnumHelpAndSupportHome entry, filling the title, description, button label
 * and icon from that entry's model. A button tap is reported through ItemClickCallback with the
 * enum entry itself. The row count is the length of the array passed in.
 */
package `in`.here.volvo.android.helpandSupport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R

class HelpAndSupportHomeAdapter(val mContext: Context, val clickListener: ItemClickCallback, val dataList: Array<EnumHelpAndSupportHome>) : RecyclerView.Adapter<HelpAndSupportHomeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_help_and_support_home, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = dataList[position].model

        // The model's fields are resource ids: three string ids resolved through mContext and one
        // drawable id for the icon. A wrong id fails with a resources exception at bind time.
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = mContext.getString(model.title)
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text = mContext.getString(model.description)
        holder.itemView.findViewById<Button>(R.id.btnSubmit).text = mContext.getString(model.btnLabel)
        holder.itemView.findViewById<ImageView>(R.id.imgDesc).setImageResource(model.icon)

        holder.itemView.findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            clickListener.setOnClickListener(dataList[position])
        }
    }

    override fun getItemCount() = dataList.count()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
