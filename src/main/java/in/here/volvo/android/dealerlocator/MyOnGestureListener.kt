/*
 * Declares an open, empty class that other classes can extend.
 */
package `in`.here.volvo.android.dealerlocator

open class MyOnGestureListener
