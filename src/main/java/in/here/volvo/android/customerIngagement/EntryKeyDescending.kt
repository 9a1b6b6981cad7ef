/*
 * Orders map entries by String key in descending order.
 */
package `in`.here.volvo.android.customerIngagement

import java.util.Comparator

class EntryKeyDescending<T> : Comparator<Map.Entry<String, T>> {
    /**
     * The parameter names are swapped, so comparing o1 to o2 compares the second argument to the
     * first and reverses the order.
     */
    override fun compare(o2: Map.Entry<String, T>, o1: Map.Entry<String, T>): Int {
        return compareValues(o1.key, o2.key)
    }
}
