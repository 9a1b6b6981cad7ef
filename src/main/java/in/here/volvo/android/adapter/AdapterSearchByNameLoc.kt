/*
 * Shows dealers as cards with name, address, contact number and distance in km, and returns the
 * tapped dealer to the host activity as its result. A tap reuses the activity's own launching
 * intent, adds the dealer's fields as extras, sets RESULT_OK and finishes the activity. The screen
 * that started it then receives the choice in its result callback. When the host is an
 * ActivityDealerSearch whose scr is "complaint", only the name and code are added; any other host
 * also gets the address and contact number. Missing fields fall back to an empty string, and a
 * missing distance falls back to 0.0.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bookservice.ActivityDealerSearch
import `in`.here.volvo.android.model.ModelDealerByNameLocation

class AdapterSearchByNameLoc(
    val context: Context?,
    val list: List<ModelDealerByNameLocation.ResponseObject.Dealer>,
    val activity: Activity?
) : RecyclerView.Adapter<AdapterSearchByNameLoc.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.card_dealers, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The outer catches only print stack traces. A failing row does not crash the list and
        // keeps whatever was set before the failure.
        try {
            // tvServiceName

            holder.itemView.findViewById<AppCompatTextView>(R.id.tvServiceName).text = list.getOrNull(position)?.dealerName ?: ""

            // address
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvServiceAddress).text = list.getOrNull(position)?.address ?: ""

            // Holds contactNo; it is empty when the entry or the number is missing.
            val lastUpdateTime = list.getOrNull(position)?.contactNo ?: ""
            var distanceInKm: Double = 0.0

            // Handle a possible null or out-of-range entry for the distance
            try {
                // Direct indexing here can throw IndexOutOfBoundsException. The inner catch prints
                // it, so the distance stays 0.0 and binding continues.
                val nearByDistance = list[position]?.nearByDistance
                if (nearByDistance != null) {
                    // nearByDistance is a Double
                    distanceInKm = nearByDistance
                }
            } catch (e: NullPointerException) {
                println("Null Pointer Exception occurred: ${e.message}")
            } catch (e: IndexOutOfBoundsException) {
                println("Index Out of Bound Exception occurred: ${e.message}")
            }

            // Set data to UI components
            val timestampLbl = context?.resources?.getString(R.string.contact) + " : "
            // If context is null, concatenating the null label gives the text "null : " before the
            // number.
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvContactNumber).text = "$timestampLbl$lastUpdateTime"

            val distanceLbl = context?.resources?.getString(R.string.txt_km2)
            // The distance uses Kotlin's default Double formatting with no rounding, so 12.5 shows
            // as "12.5" followed by the km label.
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvdistancee).text =
                "$distanceInKm $distanceLbl"

            holder.itemView.setOnClickListener {
                activity?.let { act ->
                    val intent = act.intent
                    // scr must equal "complaint" exactly; that caller receives only the name and
                    // code.
                    if (act is ActivityDealerSearch && act.scr == "complaint") {
                        // Set data for complaint mode
                       intent.putExtra("serviceName", list.getOrNull(position)?.dealerName ?: "")
                        intent.putExtra("serviceCode", list.getOrNull(position)?.dealerCode ?: "")
                        // Setting RESULT_OK on the launching intent and then finishing hands the
                        // extras back to the screen waiting on this activity's result.
                        act.setResult(Activity.RESULT_OK, intent)
                        act.finish()
                    } else {
                        // Default behavior
                        intent.putExtra("serviceName", list.getOrNull(position)?.dealerName ?: "")
                        intent.putExtra("serviceCode", list.getOrNull(position)?.dealerCode ?: "")
                        intent.putExtra("address", list.getOrNull(position)?.address ?: "")
                        intent.putExtra("servicemobile", list.getOrNull(position)?.contactNo ?: "")
                        act.setResult(Activity.RESULT_OK, intent)
                        act.finish()
                    }
                }
            }

        } catch (exception: IndexOutOfBoundsException) {
            exception.printStackTrace()
        } catch (e: Exception) {
            // Handle other exceptions
            e.printStackTrace()
        }


    }
}
