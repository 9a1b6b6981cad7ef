/*
 * Orders map entries by Int value, largest first, by passing the second entry's value to
 * compareValues first.
 */
package `in`.here.volvo.android.customerIngagement

import java.util.Comparator

class EntryValueDescending2<T> : Comparator<Map.Entry<T, Int>>{
    override fun compare(o1: Map.Entry<T, Int>, o2: Map.Entry<T, Int>): Int {
        return compareValues(o2.value, o1.value)
    }
}
