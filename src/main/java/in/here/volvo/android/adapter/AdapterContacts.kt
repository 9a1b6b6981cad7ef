/*
 * Lists contacts from `filterdContactList`, which starts as given and is replaced by the results
 * of `getFilter`, searching the full `contactsInfoList`. Tapping a row puts the contact's name and
 * number on the activity's intent as "name" and "mobile", sets `RESULT_OK` and finishes the
 * activity. `Filter` runs `performFiltering` off the main thread and `publishResults` on it, and
 * only `publishResults` swaps the list and redraws.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.inviteuser.ContactsInfo

import java.util.ArrayList

class AdapterContacts(
    val context: Context?,
    val contactsInfoList: ArrayList<ContactsInfo>,
    val activity: Activity?,
    var filterdContactList: ArrayList<ContactsInfo>
) : RecyclerView.Adapter<AdapterContacts.ViewHolder>(), Filterable {

    /**
     * Scratch values overwritten on every bind; a null or empty name or number becomes "".
     */
    var userName = ""
    var userMob = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.card_contactlist, parent, false))
    }

    override fun getItemCount(): Int {
        return filterdContactList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val displayName = filterdContactList[position].displayName
        val phoneNumber = filterdContactList[position].phoneNumber
        if (!displayName.isNullOrEmpty()) {
            userName = filterdContactList[position].displayName
        } else {
            userName = ""
        }
        if (!phoneNumber.isNullOrEmpty()) {
            userMob = filterdContactList[position].phoneNumber
        } else {
            userMob = ""
        }
        holder.itemView.findViewById<AppCompatTextView>(R.id.ivContactName).text = userName
        holder.itemView.findViewById<AppCompatTextView>(R.id.ivContactNumber).text = userMob
        // The click reads the item's fields directly rather than `userName` and `userMob`, so an
        // extra can be null when the contact lacks that field.
        holder.itemView.findViewById<RelativeLayout>(R.id.llContacts).setOnClickListener {
            activity!!.intent.putExtra("name", filterdContactList[position].displayName)
            activity!!.intent.putExtra("mobile", filterdContactList[position].phoneNumber)
            // `RESULT_OK` goes back with the activity's own intent carrying the two extras;
            // `activity` must be non-null here or `!!` throws.
            activity!!.setResult(Activity.RESULT_OK, activity!!.intent)
            activity!!.finish()
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val resultList: ArrayList<ContactsInfo>
                // An empty query returns `contactsInfoList` itself, so all contacts show again.
                if (charString.isEmpty()) {
                    resultList = contactsInfoList
                } else {
                    val filteredList = ArrayList<ContactsInfo>()
                    for (row in contactsInfoList) {

                        // match the display name ignoring case, or as typed
                        if (row.displayName.toLowerCase().contains(charString.toLowerCase()) ||

                            row.displayName.contains(charSequence)
                        ) {
                            filteredList.add(row)
                        }
                    }

                    resultList = filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The cast holds because `performFiltering` always stores an
                // `ArrayList<ContactsInfo>`.
                filterdContactList = filterResults.values as ArrayList<ContactsInfo>
                notifyDataSetChanged()
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
