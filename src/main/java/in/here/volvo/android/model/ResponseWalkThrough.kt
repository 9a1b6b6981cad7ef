/*
 * Holds one mutable Int image; as a plain class, it compares by identity, not by value.
 */
package `in`.here.volvo.android.model

class ResponseWalkThrough(
     var image: Int
) {

}
