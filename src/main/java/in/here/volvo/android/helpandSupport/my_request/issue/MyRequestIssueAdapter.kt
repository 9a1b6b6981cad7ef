/*
 * A RecyclerView adapter that inflates the vehicle-master request row layout. It always reports
 * ten rows. Binding sets nothing, so each row shows exactly what the layout file defines, and no
 * item data is used.
 */
package `in`.here.volvo.android.helpandSupport.my_request.issue

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.ItemClickCallback

class MyRequestIssueAdapter(
    val mContext: Context,
    val clickListener: ItemClickCallback
) : RecyclerView.Adapter<MyRequestIssueAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_my_request_vehicle_master, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
       // A fixed count, not tied to any list.
       return 10

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }
}
