/*
 * Shows a driver's saved documents as cards and turns a tap on a card into an edit screen for that
 * document. Each card is filled from one PersonDocumentDetail in the list. Glide loads its image,
 * and the hosting DriverGetDocumentActivity formats its expiry timestamp. A tap packs the
 * document's fields into an Intent for DriverAddDocumentActivity with "scr" set to "edit", starts
 * that screen and finishes the host, so the list screen is closed while the document is edited.
 */
package `in`.here.volvo.android.driverdashboard.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.here.volvo.android.R
import `in`.here.volvo.android.driverdashboard.activity.DriverAddDocumentActivity
import `in`.here.volvo.android.driverdashboard.activity.DriverGetDocumentActivity
import `in`.here.volvo.android.model.ResponsegetDocList

/**
 * The context must be a DriverGetDocumentActivity, because binding casts it to that type for date
 * formatting and for Glide; any other Context throws ClassCastException on the first bind.
 */
class AdapterDriverDocument(val context: Context, val list:List<ResponsegetDocList.ResponseObject.PersonDocumentDetail>) : RecyclerView.Adapter<AdapterDriverDocument.ViewHolder>(){

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view:View =LayoutInflater.from(context).inflate(R.layout.card_docs,parent,false)
    return ViewHolder(view)
    }

    override fun getItemCount(): Int {
return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemView.findViewById<AppCompatTextView>(R.id.tvdocType).text=list?.get(position)!!.documentType
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvDocNo).text=list?.get(position)!!.documentNumber

        // The raw expiry value is turned into a string once and reused below, both for the
        // displayed date and for the two expiry extras.
        var docexpiry=list?.get(position)!!.expiryDate.toString()
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvexpirydate).text=(context as DriverGetDocumentActivity).getDateFromTimestamp1(docexpiry)

        Glide.with(context as FragmentActivity).load(list?.get(position)!!.documentLocation).into(holder.itemView.findViewById<AppCompatImageView>(R.id.imgDoc))
        holder.itemView.findViewById<CardView>(R.id.cardDoc).setOnClickListener {
            val intent=Intent(context,DriverAddDocumentActivity::class.java)
            intent.putExtra("scr","edit")
            intent.putExtra("personDocumentId",list?.get(position)!!.personDocumentId)
            intent.putExtra("docImage",list?.get(position)!!.documentLocation)
            intent.putExtra("docType",list?.get(position)!!.documentType)
            intent.putExtra("docNo",list?.get(position)!!.documentNumber)


            intent.putExtra("docexpiry",(context as DriverGetDocumentActivity).getDateFromTimestamp1(docexpiry))
            intent.putExtra("docexpiry1",(context as DriverGetDocumentActivity).getDateFromTimestamp(docexpiry))

            context.startActivity(intent)
            // finish() resolves here because the casts above narrow context to the activity type
            // inside this listener.
            context.finish()
        }


    }
}
