/*
 * Orders graph body items by weekNo and compares them the same way as the other week comparators
 * in this package.
 */
package `in`.here.volvo.android.productivityservices.piolot_score_details

import `in`.here.volvo.android.productivityservices.piolot_score_details.modal.GraphDetailsBodiesItem

class PreProcessSineWaveDataComparator : Comparator<GraphDetailsBodiesItem> {
    override fun compare(item: GraphDetailsBodiesItem, other: GraphDetailsBodiesItem): Int {
        // The comparison is textual with nulls first, so "2" comes after "12".
        return compareValues(item.weekNo, other.weekNo)
    }

}
