/*
 * Holds a category title, its bell count and a mutable selection flag.
 */
package `in`.here.volvo.android.model

data class BellIconCatModel(var tiTle:String,var bellcount:Int,var isSelectedOrNot:Boolean) {
}
