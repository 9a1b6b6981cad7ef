/*
 * Shows a list of strings in a RecyclerView, one row per entry, each using the
 * item_selected_application layout. The adapter reads the list it was given by position, so the
 * caller must notify the adapter after changing that list.
 */
package `in`.here.volvo.android.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R

import java.util.ArrayList

class SelectedApplicationAdapter(val mContext: Context, val vehiclesListString: ArrayList<String>) :
        RecyclerView.Adapter<SelectedApplicationAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_selected_application, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The text view is looked up by id on every bind, because the ViewHolder keeps no
        // reference to it.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvSelectedApplication).text = vehiclesListString[position]
                ?: ""
    }

    override fun getItemCount(): Int {
        return vehiclesListString.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
