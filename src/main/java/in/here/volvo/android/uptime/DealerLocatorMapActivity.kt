/*
 * Declares an empty class in the uptime package, with no members or body.
 */
package `in`.here.volvo.android.uptime

class DealerLocatorMapActivity
