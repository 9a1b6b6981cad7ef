/*
 * Binds a list of strings to marquee text rows, one row per string, in list order.
 */
package `in`.here.volvo.android.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R

class TickerAdapter(private val list: List<String>) : RecyclerView.Adapter<TickerAdapter.MyView>() {

    inner class MyView(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once when the holder is created and reused on each bind.
         */
        var textView: TextView = view.findViewById(R.id._tv_marqee) as TextView

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyView {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.marqee_text, parent, false)
        return MyView(v)
    }

    override fun onBindViewHolder(holder: MyView, position: Int) {

        // Only the text changes when a recycled row is bound to a new position.
        holder.textView.text = list[position]
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
