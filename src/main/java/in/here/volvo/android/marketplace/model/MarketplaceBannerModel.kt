/*
 * Mutable pair of image URL and title for one marketplace banner.
 */
package `in`.here.volvo.android.marketplace.model

data class MarketplaceBannerModel (var imgUrl:String, var title:String)
