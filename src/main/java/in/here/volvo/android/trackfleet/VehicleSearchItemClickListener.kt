/*
 * Handles a tap on a vehicle in ActivityTrackFleet's search dropdown. It writes the vehicle's
 * identifier into the map search box, highlights the status card for the vehicle's moving status,
 * hides the dropdown, and hands the vehicle to the activity as a vehicle filter. Each of the four
 * status branches raises its own card to elevation 6 and shows its marker view, then lowers the
 * other three cards to 0 and hides their marker views. Any exception in these steps is caught and
 * ignored.
 */
package `in`.here.volvo.android.trackfleet

import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.FleetModel
import `in`.here.volvo.android.trackfleet.adapter.SearchByVehicleAdapter
import android.view.View

/**
 * post search item view
 */
class VehicleSearchItemClickListener
/**
 * The activity's views are looked up by id on every tap, and the activity also receives the
 * selected vehicle.
 */
internal constructor(private val activity: ActivityTrackFleet) : SearchByVehicleAdapter.OnItemClickListner {

    override fun onItemCLick(viewHolder: SearchByVehicleAdapter.ViewHolder, fleetModel: FleetModel, position: Int) {
        try {
            // An empty registration number makes the box show the chassis number instead.
            if (fleetModel.registrationNo == "") {
                activity.findViewById<AppCompatEditText>(R.id.et_search_vehicle_map).setText(fleetModel.chassisNo.toString())

            } else {
                activity.findViewById<AppCompatEditText>(R.id.et_search_vehicle_map).setText(fleetModel.registrationNo.toString())

            }
            // Matching is exact and case-sensitive. Any other value runs no branch, so the cards
            // keep whatever highlight they had before.
            when (fleetModel.movingStatus) {

                "MOVING" -> {
                    // MOVING pairs cv_moving with view_red as its marker view.
                    activity.findViewById<CardView>(R.id.cv_moving).elevation = 6F
                    activity.findViewById<View>(R.id.view_red).visibility = View.VISIBLE
                    activity.findViewById<CardView>(R.id.cv_non_communicable).elevation = 0F
                    activity.findViewById<CardView>(R.id.cv_idling).elevation = 0F
                    activity.findViewById<CardView>(R.id.cv_stopped).elevation = 0F
                    activity.findViewById<View>(R.id.view_stopped).visibility = View.INVISIBLE
                    activity.findViewById<View>(R.id.view_not_reachable).visibility = View.INVISIBLE
                    activity.findViewById<View>(R.id.view_idling).visibility = View.INVISIBLE

                }

                "NON-COMMUNICABLE" -> {
                    // NON-COMMUNICABLE pairs cv_non_communicable with view_not_reachable.
                    activity.findViewById<CardView>(R.id.cv_non_communicable).elevation = 6F

                    activity.findViewById<View>(R.id.view_not_reachable).visibility = View.VISIBLE
                    activity.findViewById<CardView>(R.id.cv_idling).elevation = 0F
                    activity.findViewById<CardView>(R.id.cv_moving).elevation = 0F
                    activity.findViewById<CardView>(R.id.cv_stopped).elevation = 0F

                    activity.findViewById<View>(R.id.view_red).visibility = View.INVISIBLE
                    activity.findViewById<View>(R.id.view_idling).visibility = View.INVISIBLE
                    activity.findViewById<View>(R.id.view_stopped).visibility = View.INVISIBLE
                }

                "IDLING" -> {
                    // IDLING pairs cv_idling with view_idling.
                    activity.findViewById<CardView>(R.id.cv_idling).elevation = 6F
                    activity.findViewById<View>(R.id.view_idling).visibility = View.VISIBLE
                    activity.findViewById<CardView>(R.id.cv_non_communicable).elevation = 0F
                    activity.findViewById<CardView>(R.id.cv_moving).elevation = 0F
                    activity.findViewById<CardView>(R.id.cv_stopped).elevation = 0F

                    activity.findViewById<View>(R.id.view_red).visibility = View.INVISIBLE
                    activity.findViewById<View>(R.id.view_not_reachable).visibility = View.INVISIBLE
                    activity.findViewById<View>(R.id.view_stopped).visibility = View.INVISIBLE
                }

                "STOPPED" -> {
                    // STOPPED pairs cv_stopped with view_stopped.
                    activity.findViewById<CardView>(R.id.cv_stopped).elevation = 6F
                    activity.findViewById<View>(R.id.view_stopped).visibility = View.VISIBLE
                    activity.findViewById<CardView>(R.id.cv_non_communicable).elevation = 0F
                    activity.findViewById<CardView>(R.id.cv_idling).elevation = 0F
                    activity.findViewById<CardView>(R.id.cv_moving).elevation = 0F

                    activity.findViewById<View>(R.id.view_red).visibility = View.INVISIBLE
                    activity.findViewById<View>(R.id.view_not_reachable).visibility = View.INVISIBLE
                    activity.findViewById<View>(R.id.view_idling).visibility = View.INVISIBLE
                }
            }
            // The dropdown closes for every tap that reaches this line, including taps with an
            // unmatched status.
            activity.findViewById<CardView>(R.id.llCardSearchDropdown).visibility = View.GONE
            // Passes the fixed key FILTER_BY_VEHICLE with the chosen vehicle; the activity's
            // onVehicleSelected decides what to do with it.
            activity.onVehicleSelected("FILTER_BY_VEHICLE", fleetModel)


        } catch (ex: Exception) {
        }
    }

}
