/*
 * Orders map entries by Int value, smallest first; equal values compare as zero.
 */
package `in`.here.volvo.android.customerIngagement

import java.util.Comparator

class EntryValueAscending<T> : Comparator<Map.Entry<T, Int>> {
    override fun compare(o1: Map.Entry<T, Int>, o2: Map.Entry<T, Int>): Int {
        return compareValues(o1.value, o2.value)
    }
}
