/*
 * Shows a checklist where row 0 is an "All" option, and keeps a TextView label in step with the
 * checked rows. Binding draws each row from the list's isChecked flags. A tap edits those flags in
 * place, rebuilds the label through checkAllCheckedExceptFirst or setDataOnPosZero, then calls
 * notifyDataSetChanged so every row is redrawn. Taps always leave at least one item checked.
 */
package `in`.here.volvo.android.login_sinup.dialog

import android.app.Activity
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.login_sinup.model.ItemSelectionModel

class ItemSelectionRcAdapter(
    activity: Activity,
    list: List<ItemSelectionModel>,
    tvMsg: TextView
) : RecyclerView.Adapter<ItemSelectionRcAdapter.ViewHolder>() {

    val activity: Activity = activity
    val list: List<ItemSelectionModel> = list
    val tvMsg: TextView = tvMsg

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(activity).inflate(R.layout.row_checked_textview, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {

            // The checkbox is looked up on every use because ViewHolder keeps no view references.
            holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).setText(list.get(position).text)

            // While row 0 is checked, every other row is drawn unchecked and at half alpha,
            // whatever its own flag says.
            if (list.get(0).isChecked) {
                if (position > 0) {
                    holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).setChecked(false)
                    holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).setAlpha(0.5f)
                } else {
                    holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).setChecked(true)
                    holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).setAlpha(1f)
                    holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).setButtonTintList(
                        ColorStateList.valueOf(
                            activity.getResources()
                                .getColor(R.color.colorAccent)
                        )
                    )
                }
            } else {
                // Otherwise each row mirrors its own flag: accent tint when checked, black when
                // not.
                if (list.get(position).isChecked) {
                    holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).setButtonTintList(
                        ColorStateList.valueOf(activity.getResources().getColor(R.color.colorAccent))
                    );
                } else {
                    holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).setButtonTintList(
                        ColorStateList.valueOf(activity.getResources().getColor(R.color.black))
                    );
                }

                holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).setAlpha(1f)
                holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem)
                    .setChecked(list.get(position).isChecked)
            }


            // The listener captures this bind's position; each change ends in
            // notifyDataSetChanged, which rebinds all rows and replaces their listeners.
            holder.itemView.setOnClickListener {
                //need to remove all cb check other than position 0
                if (holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).isChecked == false) {
                    // Tapping another unchecked row clears row 0 first, so "All" and single items
                    // are not both checked after a tap.
                    if (position == 0) {
                        list.get(position).isChecked = true
                        setDataOnPosZero()
                    } else {
                        list.get(0).isChecked = false
                        list.get(position).isChecked = true

                        checkAllCheckedExceptFirst()
                        notifyDataSetChanged()
                    }
                } else {

                    // A checked row 0 ignores taps; another checked row is unchecked only while a
                    // second item stays checked.
                    if (position > 0) {
                        if (isMoreThanOneChecked()) {
                            holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem)
                                .setChecked(false)
                            list.get(position).isChecked = false
                            checkAllCheckedExceptFirst()
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }


    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    }

    /**
     * Unchecks every row but 0, checks row 0 and sets the label to "All".
     */
    private fun setDataOnPosZero() {
        try {
            for (i in 0 until list.size) {
                if (i > 0) {
                    list.get(i).isChecked = false
                }
            }
            list.get(0).isChecked = true
            setData("All", false)
            notifyDataSetChanged()
        } catch (e: Exception) {

        }
    }

    /**
     * Rebuilds the label as the checked texts joined by commas. With items All, A, B, C and A and
     * C checked, the label becomes "A" and then "A,C". The count is 2 and maxSize is 3, so the
     * label stays. Checking B as well makes the count 3, equal to maxSize, and setDataOnPosZero
     * turns the label into "All".
     */
    private fun checkAllCheckedExceptFirst() {
        try {
            var otherSideCount = 0
            var i: Int
            var maxSize: Int
            maxSize = list.size - 1
            setData("", false)
            i = 0
            while (i < list.size) {
                if (list[i].isChecked) {
                    otherSideCount++
                    if(!getData().isEmpty()) {
                        // An empty label, or one reading "All" in any case, is replaced by the
                        // item's text; otherwise ",text" is appended.
                        if (!getData().equals("All", true)) {
                            setData("," + list[i].text, true)
                        } else {
                            setData(list[i].text, false)
                        }
                    }else{
                        setData(list[i].text, false)
                    }
                }
                i ++
                }
                if (maxSize == otherSideCount) {
                    setDataOnPosZero()
                }

        } catch (e: Exception) {

        }
    }

    fun isMoreThanOneChecked(): Boolean {
        var i = 0
        var count = 0
        while (i < list.size) {
            if (list.get(i).isChecked) {
                count++
            }
            i ++

            }
            return if (count > 1) {
                true
            } else {
                false
            }

        }

        /**
         * Appends when isForAppend is true and replaces otherwise; TextView exceptions are
         * ignored.
         */
        fun setData(
            text: String,
            isForAppend: Boolean
        ) {
        try {
            if (isForAppend) {
                tvMsg.append(text)
            } else {
                tvMsg.setText(text)
            }
        }catch (e:Exception){

        }
        }

        /**
         * Trimmed, so a blank label counts as empty.
         */
        fun getData(): String {
            return tvMsg.getText().toString().trim()
        }


    }
