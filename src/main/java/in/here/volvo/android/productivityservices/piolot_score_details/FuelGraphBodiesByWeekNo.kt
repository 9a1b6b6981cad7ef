/*
 * Sorts graph body items by their weekNo field.
 */
package `in`.here.volvo.android.productivityservices.piolot_score_details

import `in`.here.volvo.android.productivityservices.piolot_score_details.modal.GraphDetailsBodiesItem

class FuelGraphBodiesByWeekNo : Comparator<GraphDetailsBodiesItem> {
    override fun compare(item: GraphDetailsBodiesItem, other: GraphDetailsBodiesItem): Int {
        // weekNo is a String, so the order is textual: "10" sorts before "9", and a null weekNo
        // sorts first.
        return compareValues(item.weekNo, other.weekNo)
    }

}
