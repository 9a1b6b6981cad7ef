/*
 * Shows each DataForAdapter entry as a checkbox and copies the checked labels into etState.
 * Checking a box records its position in mSelectPosition and adds its text to listType, and
 * unchecking removes that text. Either way, setTextOnEditText then rewrites etState from listType.
 * When position 0 is the last one checked, a click redraws the whole list. That rebind clears
 * listType and leaves only entry 0 marked checked in agreements.
 */
package `in`.here.volvo.android.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.DataForAdapter

class AgreementsAdapter(
    val context: Context?,
    var agreements: List<DataForAdapter>,
    var etState: TextView
) :
    RecyclerView.Adapter<AgreementsAdapter.ViewHolder>() {

    private var isClickable = false
    /**
     * Position of the most recently checked box, or -1 until one is checked. A value of 0 sends
     * onBindViewHolder and the click handler down their reset paths.
     */
    private var mSelectPosition = -1
    /**
     * Labels of the checked boxes, in the order they were checked. setTextOnEditText joins these
     * into etState.
     */
    var listType = mutableListOf<String>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.state_list_item, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val agreement = agreements[position]
        holder.checkbox.text = agreement.text

        // The old listener is removed first, so the isChecked assignments below don't fire it and
        // add or remove labels while the row is being bound.
        holder.checkbox.setOnCheckedChangeListener(null)
        if (mSelectPosition == 0) {
            listType.clear()
            holder.checkbox.isChecked = agreement.isChecked
            for (i in agreements.indices) {
                // Because mSelectPosition is 0 here, only index 0 keeps isChecked true and every
                // other entry is set false.
                agreements[i].isChecked = (mSelectPosition == i)
            }

        } else {
            // Outside the reset path, every bound row shows unchecked, whatever its entry's
            // isChecked says.
            holder.checkbox.isChecked = false
        }

        holder.checkbox.setOnClickListener {
            if (mSelectPosition == 0) {
                // Rebinding every row runs the reset branch above for each of them.
                notifyDataSetChanged()
            } else {
                listType.remove("ALL")
            }
        }

        holder.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            agreements[position].isChecked = isChecked
            if (isChecked) {
                mSelectPosition = position
                listType.add(holder.checkbox.text.toString())
            } else {
                listType.remove(holder.checkbox.text.toString())
            }

            setTextOnEditText(etState)
        }
    }

    override fun getItemCount(): Int {
        return agreements.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)

    }

    // Shows the selected entries as a comma-separated list
    private fun setTextOnEditText(c: TextView?) {
        var value = StringBuilder()
        for (str in listType) {
            value= value.append(str+",")
        }
        // The trailing comma is dropped, so ["A","B"] gives "A,B". An empty list empties the
        // field.
        if (value.length>1){
            val value1=value.toString().substring(0,value.toString().length-1)
            c?.setText(value1)
        } else {
            c?.setText("")
        }

    }
}
