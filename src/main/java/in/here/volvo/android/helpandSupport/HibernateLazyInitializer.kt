/*
 * Declares an empty class with no fields or methods.
 */
package `in`.here.volvo.android.helpandSupport

class HibernateLazyInitializer
