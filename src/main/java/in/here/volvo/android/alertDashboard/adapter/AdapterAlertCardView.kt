/*
 * Shows alert items as cards in a RecyclerView, one card per entry in alertList, with
 * registration, chassis number, driver, alert subtype, alert type and a formatted generation time.
 * onCreateViewHolder inflates the card layout, and onBindViewHolder looks up each child view by id
 * on every bind, writes the list values into it and attaches listeners. A tap on the cross area
 * sends the bound position to the host's CrossClickedPositionInterface. Whether the arrow images
 * show depends on the list size at bind time, so the host must rebind all rows whenever the number
 * of alerts changes.
 */
package `in`.here.volvo.android.alertDashboard.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.alertDashboard.model.MyItem

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keeps a reference to the caller's alertList rather than its own list; the item count and every
 * bind read that list directly, so changes to it appear only after the adapter is notified.
 */
class AdapterAlertCardView (
    var context: Activity,
    var alertList: ArrayList<MyItem>,
    var clickedRightPosition: RightClickedPositionInterface,
    var clickedLeftPosition: LeftClickedPositionInterface,
    var clickedCrossPosition: CrossClickedPositionInterface
):
    RecyclerView.Adapter<AdapterAlertCardView.ViewHolder>()
{
    /**
     * Inflates item_alert_cluster with attachToRoot false, because RecyclerView attaches the row
     * view itself; a new holder is made only when no recycled one is free.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_alert_cluster, parent, false)
        )

    }

    /**
     * bindItem returns itemView, so holder.bindItem(position) and holder.itemView are the same
     * view. The whole body runs in one try, so an exception at any step stops the later
     * assignments, and those views keep the text of the row this recycled holder showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        try {
            // A null or empty registration shows "-" rather than a blank field; the driver name
            // below follows the same rule, while chassisNo and alertSubType are written as they
            // are.
            if (alertList[position].regNo.isNullOrEmpty()) {
                holder.bindItem(position).findViewById<TextView>(R.id.tvVehRegNum).text =
                    "-"
            } else {
                holder.bindItem(position).findViewById<TextView>(R.id.tvVehRegNum).text =
                    alertList[position].regNo
            }

            holder.bindItem(position).findViewById<TextView>(R.id.tvChassisNo).text =
                alertList[position].chassisNo

            if (alertList[position].driverName.isNullOrEmpty()) {
                holder.bindItem(position).findViewById<TextView>(R.id.tvPilotName).text =
                    "-"
            } else {
                holder.bindItem(position).findViewById<TextView>(R.id.tvPilotName).text =
                    alertList[position].driverName
            }

            holder.bindItem(position).findViewById<TextView>(R.id.tvAlertSubType).text =
                alertList[position].alertSubType

            // alertTime is passed to java.util.Date, so it is read as epoch milliseconds.
            val formattedTime =
                convertTimestampToString(alertList[position].alertTime)
            holder.bindItem(position).findViewById<TextView>(R.id.tvAlertGenTime).text =
                formattedTime

            // With exactly one alert both arrows are hidden; otherwise both are shown. Each branch
            // sets visibility explicitly, so a recycled card never keeps the arrow state of its
            // previous row. Both branches build the same label, for example alertType "Fuel"
            // becomes "Fuel Alert".
            if (alertList.size == 1) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.arrow1).visibility = View.GONE
                holder.itemView.findViewById<AppCompatImageView>(R.id.arrow2).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvAlertType).text =
                    alertList[position].alertType + " Alert"
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.arrow1).visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatImageView>(R.id.arrow2).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvAlertType).text =
                    alertList[position].alertType + " Alert"
            }

            holder.itemView.findViewById<AppCompatImageView>(R.id.arrow1).setOnClickListener {
            }

            holder.itemView.findViewById<AppCompatImageView>(R.id.arrow2).setOnClickListener {
            }

            // The handler captures position as it was at bind time and sends it to the host; an
            // exception thrown by the host's callback is swallowed, so a failing handler does not
            // crash the tap.
            holder.itemView.findViewById<LinearLayout>(R.id.crossImg).setOnClickListener {
                try {
                    clickedCrossPosition.onPositionCrossClicked(
                        position
                    )
                } catch (e: Exception) {
                }
            }
            // This is the same crossImg view as above, and setOnClickListener keeps only the
            // latest listener, which does the same thing.
            holder.bindItem(position).findViewById<LinearLayout>(R.id.crossImg).setOnClickListener {
                try {
                    clickedCrossPosition.onPositionCrossClicked(
                        position
                    )
                } catch (e: Exception) {
                }
            }
            // Every path returns false, so the touch is never consumed and the view's click
            // listener still gets the tap.
            holder.itemView.findViewById<LinearLayout>(R.id.crossImg)
                .setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        val action: Int? = event?.action
                        when (action) {
                            MotionEvent.ACTION_DOWN -> {
                                return false
                            }

                            MotionEvent.ACTION_UP -> {
                                return false
                            }

                            MotionEvent.ACTION_BUTTON_PRESS -> {
                                Log.e("dsfsdd", "click")
                                false
                            }
                        }
                        return false
                    }
                })

        }catch (e: Exception){

        }
    }

    /**
     * Formats epoch milliseconds as the full month name, a two-digit day, a four-digit year and a
     * 12-hour time with an AM/PM marker, using the device locale and time zone; for example 13:05
     * local time appears as "01:05 PM". Any exception returns the text "Invalid Timestamp" rather
     * than failing the bind.
     */
    @SuppressLint("SimpleDateFormat")
    private fun convertTimestampToString(timestamp: Long): String {
        val formattedDate: String
        try {
            val format =
                SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.getDefault()) // Date and time
            formattedDate = format.format(Date(timestamp)) // Convert to string

        } catch (e: Exception) {
            e.printStackTrace()
            return "Invalid Timestamp"
        }
        return formattedDate // Return the formatted date-time string
    }

    /**
     * The row count is the current size of alertList, so an empty list shows no cards.
     */
    override fun getItemCount(): Int {
        return alertList.size
    }

    /**
     * bindItem ignores its position argument and returns itemView, so it only gives access to the
     * row's root view.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    private fun getAddressFromLocation(latitude: Double, longitude: Double, tvAlertLocation: TextView) {
        val geocoder = Geocoder(context, Locale.getDefault())
        try {
            val addresses = geocoder.getFromLocation(latitude, longitude, 1) as List<Address>
            if (addresses.isNotEmpty()) {
                val address = addresses[0]
                val addressDetail = StringBuilder()

                for (i in 0..address.maxAddressLineIndex) {
                    addressDetail.append(address.getAddressLine(i)).append("\n")
                }

                tvAlertLocation.text = addressDetail.toString().trim()
            } else {
                Toast.makeText(context, "No address found for the location", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Error: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
        }
    }

    interface RightClickedPositionInterface {
        fun onPositionRightClicked(
            position: Int, count: TextView, alertType: TextView,
            alertList: java.util.ArrayList<MyItem>
        )
    }

    interface LeftClickedPositionInterface {
        fun onPositionLeftClicked(
            position: Int, count: TextView, alertType: TextView,
            alertList: java.util.ArrayList<MyItem>
        )
    }

    /**
     * The host implements this to react to a tap on a card's cross area; it receives the adapter
     * position captured when that card was bound.
     */
    interface CrossClickedPositionInterface {
        fun onPositionCrossClicked(
            position: Int
        )
    }
}
