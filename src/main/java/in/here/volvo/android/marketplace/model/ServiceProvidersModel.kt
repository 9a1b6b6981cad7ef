/*
 * Holds a single non-null description string, with no JSON key mapping declared.
 */
package `in`.here.volvo.android.marketplace.model

data class ServiceProvidersModel (
    var description: String
)
