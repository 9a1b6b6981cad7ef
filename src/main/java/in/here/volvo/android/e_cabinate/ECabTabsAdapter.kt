/*
 * Draws a row of tabs as radio buttons and keeps a single selection in the models' isChecked
 * flags. A tap marks only the tapped model as checked and passes its tabName to
 * ClickedPositionInterface. It then rebinds every row, so each bind reads the current flags. The
 * checked tab also gets a background chosen by its place in the row.
 */
package `in`.here.volvo.android.e_cabinate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.e_cabinate.model.ECabTabModel

class ECabTabsAdapter(
    var context: Context,
    var list: ArrayList<ECabTabModel>,
    var clickedPosition: ClickedPositionInterface
) : RecyclerView.Adapter<ECabTabsAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int) = itemView


    }

    /**
     * Implemented by the owner to react to a tap; it receives the tab's name, not its index.
     */
    interface ClickedPositionInterface {
        fun onPositionClicked(tabName: String)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.single_ecab_tab_item_layout, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {



        // Only the checked tab has its background set here. A lone tab uses the ecabinate
        // selector, the first uses start, the last uses end and any other uses center. With 4 tabs
        // and position 2 checked, the center selector applies.
        if (list[position].isChecked) {

            if (list.size==1){
                holder.bindItem(position)
                    .findViewById<RadioButton>(R.id.radioBtn)
                    .setBackgroundResource(R.drawable.radio_button_ecabinate_selcetor)
            }else if(list.size==2){
                if (position==0){
                    holder.bindItem(position)
                        .findViewById<RadioButton>(R.id.radioBtn)
                        .setBackgroundResource(R.drawable.radio_button_start_selector)
                }else if (position==1){
                    holder.bindItem(position)
                        .findViewById<RadioButton>(R.id.radioBtn)
                        .setBackgroundResource(R.drawable.radio_button_end_selector)
                }
            }else if (list.size>2){
                if (position==0){
                    holder.bindItem(position)
                        .findViewById<RadioButton>(R.id.radioBtn)
                        .setBackgroundResource(R.drawable.radio_button_start_selector)
                }else if (position == list.size-1){
                    holder.bindItem(position)
                        .findViewById<RadioButton>(R.id.radioBtn)
                        .setBackgroundResource(R.drawable.radio_button_end_selector)
                }else {
                    holder.bindItem(position)
                        .findViewById<RadioButton>(R.id.radioBtn)
                        .setBackgroundResource(R.drawable.radio_button_center_selector)
                }
            }



        }

        // The divider after each tab is hidden on the last one; with 3 tabs, only position 2 hides
        // it.
        if (position == list.size-1){
            holder.bindItem(position).findViewById<View>(R.id.view).visibility = View.GONE
        }
        else{
            holder.bindItem(position).findViewById<View>(R.id.view).visibility =View.VISIBLE
        }
        holder.bindItem(position).findViewById<RadioButton>(R.id.radioBtn).text = list[position].tabName
        // Checked state is read from the model on every bind, since a recycled row would otherwise
        // keep an older state.
        holder.bindItem(position).findViewById<RadioButton>(R.id.radioBtn).isChecked = list[position].isChecked

        holder.bindItem(position).findViewById<RadioButton>(R.id.radioBtn).setOnClickListener {
            // Clearing every other flag leaves exactly the tapped tab checked.
            for (i in 0 until list.size) {
                if (i == position) {
                    list[i].isChecked = true
                } else {
                    list[i].isChecked = false
                }
            }

            clickedPosition.onPositionClicked(list[position].tabName!!)
            // Rebinding all rows updates the radio buttons and backgrounds of both the old and the
            // new selection.
            notifyDataSetChanged()
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }
}
