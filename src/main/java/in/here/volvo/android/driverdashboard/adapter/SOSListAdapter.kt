/*
 * Shows a list of SOS entries, each as a row labelled with its type, and opens the phone dialer
 * with the entry's number when a row is tapped. Rows are read from sosList by position, and the
 * stored context starts the dial activity.
 */
package `in`.here.volvo.android.driverdashboard.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R

class SOSListAdapter(var context: Context, var sosList: ArrayList<SosModel>) : RecyclerView.Adapter<SOSListAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SOSListAdapter.ViewHolder {
      val v = LayoutInflater.from(parent.context).inflate(
              R.layout.sos_dialog_itm_layout, parent!!.context.let { parent }, false)

      return ViewHolder(v)
  }

  interface ClickedPositionInterface {
    fun onPositionClicked(position: Int)
  }

  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindItem(position: Int): View{
      return itemView
    }
  }

  override fun onBindViewHolder(holder: SOSListAdapter.ViewHolder, position: Int) {
    // bindItem ignores the position and returns the row view, which is then searched for its text
    // field.
    val sos = holder.bindItem(position).findViewById<TextView>(R.id.sosItemTv)

    sos.text = sosList[position].sostype
      holder.itemView.setOnClickListener { v ->
          val telNumber = sosList[position].sosNumber

          // Rows with an empty number stay clickable but do nothing when tapped.
          if(telNumber.isNotEmpty()) {
              val uri = Uri.parse("tel:${sosList[position].sosNumber}")
              // ACTION_DIAL only fills in the dialer, and the user still places the call.
              val intent = Intent(Intent.ACTION_DIAL, uri)
              // If the device has no dialer or the start is refused, the failure is logged instead
              // of crashing the app.
              try {
                  context.startActivity(intent)
              } catch (e: ActivityNotFoundException) {
                  Log.w("SOSListAdapter", "No activity found to handle dial intent", e)
              } catch (e: SecurityException){
                  Log.w("SOSListAdapter", "Dial intent could not be started", e)
              }
          }
      }

  }


  override fun getItemCount(): Int {
    return sosList.size
  }

}
