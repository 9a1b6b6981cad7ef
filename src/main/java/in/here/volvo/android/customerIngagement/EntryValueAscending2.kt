/*
 * Orders map entries by Int value, smallest first, with the same result as EntryValueAscending.
 */
package `in`.here.volvo.android.customerIngagement

import java.util.Comparator

class EntryValueAscending2<T> : Comparator<Map.Entry<T, Int>>{
    override fun compare(o1: Map.Entry<T, Int>, o2: Map.Entry<T, Int>): Int {
        return compareValues(o1.value, o2.value)
    }
}
