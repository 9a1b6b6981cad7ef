/*
 * Checks a password by length only, so eight or more characters pass.
 */
package `in`.here.volvo.android.extentions

fun String.isValidPassword(): Boolean {

    return this.length >= 8

}
