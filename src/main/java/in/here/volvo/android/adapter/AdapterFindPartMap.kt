/*
 * Supplies a RecyclerView with exactly three rows inflated from card_parts. getItemCount is a
 * fixed 3 and onBindViewHolder leaves each row as the layout defines it, so no data reaches the
 * views.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R

class AdapterFindPartMap(val context: Context?): RecyclerView.Adapter<AdapterFindPartMap.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.card_parts, parent, false))
    }

    override fun getItemCount(): Int {
        return 3
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


    }
}
