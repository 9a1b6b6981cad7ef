/*
 * Binds each NewUserSurveyRcModel to a text and checkbox row and keeps at most one row selected. A
 * tap on the row or its checkbox clears isSelected on every model, sets it on the tapped one,
 * rebinds all rows and passes the answerId to the hosting NewUserSurveyActivity.
 */
package `in`.here.volvo.android.survey

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R

/**
 * Answers of the first survey question. A tap selects that answer alone and hands its id to the
 * survey screen.
 */
class NewUserSurveyRcAdapter(val context: Context, var list: ArrayList<NewUserSurveyRcModel>) :
    RecyclerView.Adapter<NewUserSurveyRcAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_new_user_survey, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvSurveyAnswer).text = item.answer
        holder.itemView.findViewById<CheckBox>(R.id.cbSurveyAnswer).isChecked = item.isSelected
        // The row and the checkbox share this listener, so a checkbox tap also goes through the
        // single-choice path. The context must be a NewUserSurveyActivity, or the cast throws on
        // tap.
        val select = View.OnClickListener {
            for (other in list) {
                other.isSelected = false
            }
            item.isSelected = true
            // A full refresh is needed because the row selected before could be anywhere in the
            // list; rebinding redraws each checkbox from isSelected.
            notifyDataSetChanged()
            (context as NewUserSurveyActivity).setAns1(item.answerId)
        }
        holder.itemView.setOnClickListener(select)
        holder.itemView.findViewById<CheckBox>(R.id.cbSurveyAnswer).setOnClickListener(select)
    }
}
