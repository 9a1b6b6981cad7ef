/*
 * Data class carrying one mutable description string, compared by value.
 */
package `in`.here.volvo.android.marketplace.model

data class A2ZServiceModel(var description: String)
