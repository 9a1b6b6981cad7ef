/*
 * Three string resource ids for one request card's title, description and button.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request

data class RaiseARequestModel(
    val title: Int,
    val description: Int,
    val btnLabel: Int
)
