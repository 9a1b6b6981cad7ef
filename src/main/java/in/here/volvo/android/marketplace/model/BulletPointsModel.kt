/*
 * Data class carrying one mutable description string, compared by value.
 */
package `in`.here.volvo.android.marketplace.model

data class BulletPointsModel(var description: String)
