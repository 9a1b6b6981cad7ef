/*
 * Orders map entries by String key in ascending natural order, so uppercase letters sort before
 * lowercase.
 */
package `in`.here.volvo.android.customerIngagement

import java.util.Comparator

class EntryKeyAscending<T> : Comparator<Map.Entry<String, T>> {
    override fun compare(o1: Map.Entry<String, T>, o2: Map.Entry<String, T>): Int {
        return compareValues(o1.key, o2.key)
    }
}
