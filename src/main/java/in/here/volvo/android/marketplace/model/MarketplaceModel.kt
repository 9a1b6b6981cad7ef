/*
 * Pairs a tab name with a checked flag; both can change after construction.
 */
package `in`.here.volvo.android.marketplace.model

data class MarketplaceModel(var tabName: String,var isChecked: Boolean)
