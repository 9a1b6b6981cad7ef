/*
 * Declares an empty MarketPlace object nested inside a class with no other members.
 */
package `in`.here.volvo.android.marketplace

class EitherAppConstants {


    object MarketPlace

}
