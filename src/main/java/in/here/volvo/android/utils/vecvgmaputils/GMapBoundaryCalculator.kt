/*
 * Gathers the positions of a fleet into one LatLngBounds that encloses all of them.
 */
package `in`.here.volvo.android.utils.vecvgmaputils

import com.google.android.gms.maps.model.LatLngBounds

import `in`.here.volvo.android.apimodel.FleetModel

import java.util.ArrayList

class GMapBoundaryCalculator {


    fun calculateBoundForFleet(fleetList: ArrayList<FleetModel>) {

        val builder = LatLngBounds.builder()
        fleetList.forEach {
            builder.include(it.position)
        }
        // With an empty list no point is included, and build() then throws IllegalStateException.
        builder.build()
    }


}
