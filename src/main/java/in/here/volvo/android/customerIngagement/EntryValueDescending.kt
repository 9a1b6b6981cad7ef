/*
 * Orders map entries by Int value, largest first.
 */
package `in`.here.volvo.android.customerIngagement

import java.util.Comparator

class EntryValueDescending<T> : Comparator<Map.Entry<T, Int>> {
    /**
     * The parameter names are swapped, so comparing o1 to o2 reverses the ascending result.
     */
    override fun compare(o2: Map.Entry<T, Int>, o1: Map.Entry<T, Int>): Int {
        return compareValues(o1.value, o2.value)
    }
}
