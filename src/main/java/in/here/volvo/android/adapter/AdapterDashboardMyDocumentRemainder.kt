/*
 * Shows each document reminder as one ViewPager page with its type, ID and formatted expiry date.
 * Tapping edit opens AddDocumentActivity with the document's fields and two expiry formats.
 * Tapping delete asks for confirmation, then hands the ID to the hosting DashBoardHomeActivity.
 * The expiry text is parsed twice: consentDate turns it into display text, and a millisecond
 * string feeds getDateFromTimestamp1 and DateUtils. Both SimpleDateFormat passes use the device's
 * default time zone, so formatting the parsed millis gives back the same calendar day.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter

import `in`.here.volvo.android.R
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.model.DocumentDetails
import `in`.here.volvo.android.myDocuments.activity.AddDocumentActivity
import `in`.here.volvo.android.utils.DateUtils

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

class AdapterDashboardMyDocumentRemainder(private val context: Context, val listmydocumentremainder: List<DocumentDetails>?,
                                          val activity: Activity)
    : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = LayoutInflater.from(activity).inflate(R.layout.item_my_documents_remainder_viewpager,container, false) as ViewGroup

        // consentDate reads this yyyy-MM-dd'T'HH:mm:ss text, and the expiry extras read the same
        // instant as a millisecond count. A null expiry becomes the text "null".
        val myEicherdate = listmydocumentremainder?.get(position)?.expiryDate.toString()
        // Text that does not parse, including "null", is passed on unchanged, so
        // getDateFromTimestamp1 later fails to read it as a number and returns an empty string.
        val expiryMillis = try { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(myEicherdate)?.time?.toString() ?: myEicherdate } catch (e: ParseException) { myEicherdate }
        layout.findViewById<AppCompatTextView>(R.id.tv_document_type).text =  listmydocumentremainder?.get(position)?.documentType
        // A null ID shows as the text "null" here, not as an empty field.
        layout.findViewById<AppCompatTextView>(R.id.tv_document_no).text =  listmydocumentremainder?.get(position)?.personDocumentId.toString()
        layout.findViewById<AppCompatTextView>(R.id.tv_document_date).text = consentDate(myEicherdate).toString()
        // The inflated page is itself the key returned below, which is what isViewFromObject
        // compares against and what destroyItem removes.
        container.addView(layout, 0)

        layout.findViewById<AppCompatTextView>(R.id.tv_edit_document).setOnClickListener {
            val intent = Intent(context, AddDocumentActivity::class.java)
            intent.putExtra("scr", "edit")
            intent.putExtra("countvalue", 0)
            intent.putExtra("clickFrom", "home")
            // The cast makes putExtra resolve to its Serializable overload, so a null ID is still
            // put as an extra.
            intent.putExtra("personDocumentId", listmydocumentremainder?.get(position)?.personDocumentId as Serializable?)
            intent.putExtra("docImage", listmydocumentremainder?.get(position)?.documentLocation)
            intent.putExtra("docType", listmydocumentremainder?.get(position)?.documentType)
            intent.putExtra("docNo", listmydocumentremainder?.get(position)?.documentNumber)
            // docexpiry holds the dd-MM-yyyy form, or an empty string when the expiry could not be
            // read as millis; docexpiry1 holds whatever DateUtils returns for the same string.
            intent.putExtra("docexpiry", getDateFromTimestamp1(expiryMillis))
            intent.putExtra("docexpiry1", DateUtils.getDateFromTimestamp(expiryMillis))
            intent.putExtra("tabType", listmydocumentremainder?.get(position)?.documentType)
            activity.startActivity(intent)
        }

        layout.findViewById<AppCompatTextView>(R.id.tv_delete_document).setOnClickListener {

            AlertDialog.Builder(context)
                    .setTitle(R.string.tvAlert)
                    .setMessage(R.string.are_you_sure_you_want_to_delete_this_doc)
                    .setPositiveButton(R.string.tvYes) { dialog, which ->
                        (context as DashBoardHomeActivity).callApiToDelteDocument( listmydocumentremainder?.get(position)?.personDocumentId !!)
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.tvNo) { dialog, which -> dialog.dismiss() }
                    .show()

        }



        return layout

    }

    /**
     * A null list throws here, so the adapter needs a non-null list even though the constructor
     * accepts null.
     */
    override fun getCount(): Int = listmydocumentremainder!!.size

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /*-------------- yyyy-MM-dd'T'HH:mm:ss to dd MMM, yyyy ------------*/
    fun consentDate(date: String): String {
        // Logs the raw text before parsing, so unparseable values can still be seen in the log.
        Log.d("TAG", "consentDate: " + date)
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val outputFormat = SimpleDateFormat("dd MMM, yyyy")
        // Text that does not match the input pattern, such as "null", gives an empty string.
        val date = try {
            inputFormat.parse(date)
        } catch (e: ParseException) {
            // Returning from inside the catch leaves the function early, so format is never
            // reached with a failed parse.
            return ""
        }
        val outputDateStr = outputFormat.format(date)
        return outputDateStr
    }

    /*---------------------Millisecond timestamp to dd-MM-yyyy, empty on failure-------*/
    fun getDateFromTimestamp1(timestamp: String): String {
        try {
            val calendar = Calendar.getInstance()
            // Anything that is not a plain signed decimal long, such as leftover ISO text, throws
            // NumberFormatException and falls to the catch below.
            calendar.timeInMillis = java.lang.Long.parseLong(timestamp)
            val dateFormat = SimpleDateFormat("dd-MM-yyyy")
            return dateFormat.format(calendar.time)
        } catch (e: Exception) {
            return ""
        }

    }


}
