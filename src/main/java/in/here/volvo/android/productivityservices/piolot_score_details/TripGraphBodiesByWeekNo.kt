/*
 * Orders graph body items by weekNo for use in sorting.
 */
package `in`.here.volvo.android.productivityservices.piolot_score_details

import `in`.here.volvo.android.productivityservices.piolot_score_details.modal.GraphDetailsBodiesItem

class TripGraphBodiesByWeekNo : Comparator<GraphDetailsBodiesItem> {
    override fun compare(item: GraphDetailsBodiesItem, other: GraphDetailsBodiesItem): Int {
        // String order applies, so "05" sorts before "5", and a null weekNo sorts before both.
        return compareValues(item.weekNo, other.weekNo)
    }

}
