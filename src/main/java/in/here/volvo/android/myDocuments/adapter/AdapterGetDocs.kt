/*
 * Shows a person's documents as cards, filling each with type, number, formatted expiry, image and
 * uploader, and wiring edit, share and delete icons. Rows are read from fiterList, which
 * sortDataByType narrows from list and removeItem shrinks. Confirming a delete only reports the
 * document id and row to the Listener; the adapter drops rows only when removeItem is called. The
 * hosting Activity must be a DocumentsActivity, because binding and editing cast context to it.
 * Icon visibility depends on rollName and on whether the row's personId equals personId.
 */
package `in`.here.volvo.android.myDocuments.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponsegetDocList
import `in`.here.volvo.android.myDocuments.activity.AddDocumentActivity
import `in`.here.volvo.android.myDocuments.activity.DocumentsActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ShareUtils

class AdapterGetDocs(
    val context: Activity, var list: List<ResponsegetDocList.ResponseObject.PersonDocumentDetail>,
    val personId: String,
    val rollName: String,
    val tabType: String,
    val listner: Listener
) : RecyclerView.Adapter<AdapterGetDocs.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Assigned from listner on every bind; the delete dialog calls through it with !!, so it must
     * have been bound before a delete is confirmed.
     */
    var listener: AdapterGetDocs.Listener? = null
    /**
     * Starts as the same list object as list; getItemCount and binding read only this one.
     */
    var fiterList: List<ResponsegetDocList.ResponseObject.PersonDocumentDetail> = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterGetDocs.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.card_docs, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return fiterList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        this.listener = listner
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvdocType).text = fiterList[position].documentType
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvDocNo).text = fiterList[position].documentNumber
        // The expiry value is turned into a string and passed to both date formatters on
        // DocumentsActivity.
        val expiry = fiterList[position].expiryDate.toString()
        // The cast throws ClassCastException if the adapter is hosted by any other Activity.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvexpirydate).text =
            (context as DocumentsActivity).getDateFromTimestamp1(expiry)
        Glide.with((context as FragmentActivity)).load(fiterList[position].documentLocation)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.imgDoc))
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvUploadedBy).text =
            "Uploaded by " + fiterList[position].uploadedBy
        holder.itemView.findViewById<AppCompatImageView>(R.id.editMyDoc).setOnClickListener {
            // Tapping works only when one of the three MyConstants flags is true, whatever the
            // visibility set below; otherwise the tap does nothing.
            if (MyConstants.uploadedMeAccess || MyConstants.uploadedOthersAccess || MyConstants.uploadedAll) {
                val mIntent = Intent(context, AddDocumentActivity::class.java)
                // The expiry goes out in two forms: "docexpiry" holds the getDateFromTimestamp1
                // result and "docexpiry1" the getDateFromTimestamp result.
                mIntent.putExtra("scr", "edit")
                mIntent.putExtra("countvalue", (context as DocumentsActivity).countvalue)
                mIntent.putExtra("personDocumentId", fiterList[position].personDocumentId)
                mIntent.putExtra("docImage", fiterList[position].documentLocation)
                mIntent.putExtra("docType", fiterList[position].documentType)
                mIntent.putExtra("docNo", fiterList[position].documentNumber)
                mIntent.putExtra(
                    "docexpiry",
                    (context as DocumentsActivity).getDateFromTimestamp1(expiry)
                )
                mIntent.putExtra("docexpiry1", (context as DocumentsActivity).getDateFromTimestamp(expiry))
                mIntent.putExtra("tabType", tabType)
                context.startActivity(mIntent)
                // The documents screen is closed once the edit screen starts.
                context.finish()
            }
        }
        holder.itemView.findViewById<AppCompatImageView>(R.id.shareMyDoc).setOnClickListener {
            if (MyConstants.uploadedMeAccess || MyConstants.uploadedOthersAccess || MyConstants.uploadedAll) {
                val url = fiterList[position].documentLocation
                // This lowered, trimmed copy is used only for the extension test; the untouched
                // url is what gets shared. For example, "…/scan.JPG " counts as an image and goes
                // to shareImage, while "…/file.pdf" goes to shareLink.
                val checkUrl = fiterList[position].documentLocation.trim().toLowerCase()
                val description = fiterList[position].documentType
                val shareUtils = ShareUtils(context)
                if (checkUrl.endsWith(".png") || checkUrl.endsWith(".jpg") || checkUrl.endsWith(".jpeg")) {
                    shareUtils.shareImage(url, description)
                } else {
                    shareUtils.shareLink(description, url)
                }
            }
        }
        holder.itemView.findViewById<AppCompatImageView>(R.id.deleteMyDoc).setOnClickListener {
            if (MyConstants.uploadedMeAccess || MyConstants.uploadedOthersAccess || MyConstants.uploadedAll) {
                AlertDialog.Builder(context)
                    .setTitle(R.string.tvAlert)
                    .setMessage(R.string.are_you_sure_you_want_to_delete_this_doc)
                    .setPositiveButton(R.string.tvYes) { di, _ ->
                        listener!!.onClick(fiterList[position].personDocumentId, position)
                        di.dismiss()
                    }
                    .setNegativeButton(R.string.tvNo) { di, _ ->
                        di.dismiss()
                    }
                    .show()
            }
        }
        // Owners may edit and delete any document, managers only their own; everyone may share.
        if (rollName.trim().equals("OWNER", true)) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.editMyDoc).visibility = View.VISIBLE
            holder.itemView.findViewById<AppCompatImageView>(R.id.deleteMyDoc).visibility = View.VISIBLE
            holder.itemView.findViewById<AppCompatImageView>(R.id.shareMyDoc).visibility = View.VISIBLE
        } else if (rollName.trim().equals("MANAGER", true)) {
            // For managers, edit and delete show only when the document's personId equals this
            // adapter's personId.
            if (fiterList[position].personId == personId) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.editMyDoc).visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatImageView>(R.id.deleteMyDoc).visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatImageView>(R.id.shareMyDoc).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.editMyDoc).visibility = View.GONE
                holder.itemView.findViewById<AppCompatImageView>(R.id.deleteMyDoc).visibility = View.GONE
                holder.itemView.findViewById<AppCompatImageView>(R.id.shareMyDoc).visibility = View.VISIBLE
            }
        } else {
            holder.itemView.findViewById<AppCompatImageView>(R.id.editMyDoc).visibility = View.GONE
            holder.itemView.findViewById<AppCompatImageView>(R.id.deleteMyDoc).visibility = View.GONE
            holder.itemView.findViewById<AppCompatImageView>(R.id.shareMyDoc).visibility = View.VISIBLE
        }
    }

    interface Listener {
        /**
         * id is the row's personDocumentId; pos is the position the row had when it was bound.
         */
        fun onClick(id: Int, pos: Int)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun sortDataByType(type: String = "All") {
        // "All" is matched ignoring case and shows the whole list; any other type must equal
        // documentType exactly, case included, so "passport" does not match "Passport".
        val data = if (!type.equals("All", true)) {
            list.filter { it.documentType == type }
        } else {
            list
        }
        // Only fiterList is replaced; list keeps every entry, so a later call with "All" brings
        // them back.
        fiterList = data
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeItem(pos: Int) {
        // pos indexes fiterList, not list.
        val doc = fiterList[pos]
        // Only the full-list entry that is the same object as the row at pos is dropped, and
        // fiterList loses that row too, so entries sharing a document number are kept.
        list = list.filter { it !== doc }
        // A copy is made because fiterList may be the same object as list or a read-only List, so
        // removeAt cannot run on it directly.
        val mutableList = mutableListOf<ResponsegetDocList.ResponseObject.PersonDocumentDetail>()
        mutableList.addAll(fiterList)
        mutableList.removeAt(pos)
        fiterList = mutableList
        // The success message appears on every call, before the list is redrawn.
        AlertDialog.Builder(context)
            .setMessage(R.string.doc_deleted_successfully)
            .setPositiveButton(R.string.tvok) { dialogInterface: DialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .show()
        notifyDataSetChanged()
    }
}
