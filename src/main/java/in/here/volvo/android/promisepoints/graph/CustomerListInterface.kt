/*
 * Callback that receives the shown id list and the index of the chosen id.
 */
package `in`.here.volvo.android.promisepoints.graph

import java.util.ArrayList

interface CustomerListInterface {
     fun selectedId(list : ArrayList<String>, pos: Int)
}
