/*
 * Class with no properties; an instance holds no reply data.
 */
package `in`.here.volvo.android.digitalPayment.model

class CouponResponse
