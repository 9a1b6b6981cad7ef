/*
 * Declares an empty interface with no members.
 */
package `in`.here.volvo.android.helpandSupport

interface HelpAndSupportServices
