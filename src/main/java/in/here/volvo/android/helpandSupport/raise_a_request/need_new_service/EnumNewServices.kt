/*
 * Two service categories whose labels drive tab matching and page count.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service

enum class EnumNewServices(val lblTxt: String) {
    SOFT_PRODUCTS("Soft Products"),
    MARKET_PLACE_SERVICES("Marketplace Services");

}
