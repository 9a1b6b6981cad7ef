/*
 * Models a dealer-locator response, with an envelope of status fields wrapping a ResponseObject
 * whose DealerLocatorResponse holds showroom and workshop Dealer lists plus two DetailEgpMbr
 * lists. DetailEgpMbr and MyItem implement ClusterItem so a map clustering layer can place them,
 * and each builds a LatLng from its string coordinates when constructed. DetailEgpMbr is also
 * Serializable and carries its position through custom writeObject/readObject hooks, because the
 * LatLng field is transient.
 */
package `in`.here.volvo.android.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

data class ResponseWorkshopShowroomList (
    val errorMessage: Any,
    val message: String,
    val responseObject: ResponseObject,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String,
    val transactionTime: String
)
{
    data class ResponseObject (val listOfdealerLocatorResponse: DealerLocatorResponse
    ) {
        data class DealerLocatorResponse (
            val dealerDetailsShowroom: List<Dealer>,
            val dealerDetailsWorkshop: List<Dealer>,
            val multiBrandRetailerDetails: List<DetailEgpMbr>,
            val eicherGenuinePartsDetails: List<DetailEgpMbr>
        )
        {
            data class Dealer (
                val active: Boolean,
                val activeFlag: String,
                val address: String,
                val city: String,
                val companyCode: String,
                val contactNo: String,
                val contactPersonName: String,
                val country: Any,
                val dealerCode: String,
                val dealerLat: String,
                val dealerLong: String,
                val dealerName: String,
                val email: String,
                val eosDealerCode: String,
                val locationType: String,
                val nearByDistance: Double,
                val pincode: String,
                val region: String,
                val sellingDealerPrimaryWs: String,
                val state: String,
                val stateKey: Any,
                val sysDate: String,
                val type: String,
                val typeOfDealer: String,
                val workshopTimings: String) {
                @JvmName("typeFn") fun getType() = type
                @JvmName("dealerLatFn") fun getDealerLat() = dealerLat
                @JvmName("dealerLongFn") fun getDealerLong() = dealerLong
            }
            /**
             * Field-for-field the same as Dealer but without the renamed accessors.
             */
            data class DealerDetailsWorkshop (
                val active: Boolean,
                val activeFlag: String,
                val address: String,
                val city: String,
                val companyCode: String,
                val contactNo: String,
                val contactPersonName: String,
                val country: Any,
                val dealerCode: String,
                val dealerLat: String,
                val dealerLong: String,
                val dealerName: String,
                val email: String,
                val eosDealerCode: String,
                val locationType: String,
                val nearByDistance: Double,
                val pincode: String,
                val region: String,
                val sellingDealerPrimaryWs: String,
                val state: String,
                val stateKey: Any,
                val sysDate: String,
                val type: String,
                val typeOfDealer: String,
                val workshopTimings: String

            )

            /**
             * latitude and longitude must parse as doubles, or construction throws
             * NumberFormatException. Because these are vars but position is computed once,
             * changing them later does not move the marker.
             */
            data class DetailEgpMbr (
                var id: Int,
                var region: String,
                var distributor: String,
                var type: String,
                var retailerName: String,
                var mobileNo: String,
                var shopName: String,
                var address: String,
                var state: String,
                var district: String,
                var city: String,
                var pincode: String,
                var otherCity: String,
                var geoLocation: String,
                var latitude: String,
                var longitude: String
            ):
                Serializable,ClusterItem
            {
                // Both are private and nothing here assigns them, so getTitle and getSnippet
                // return empty strings.
                private var title: String = ""
                private var snippet: String = ""
                // LatLng is not serializable; it is written and restored by writeObject/readObject
                @Transient
                private var position = LatLng(latitude.toDouble(), longitude.toDouble())
                override fun getTitle() = title
                override fun getSnippet() = snippet
                override fun getPosition() = position

                // The doubles are re-parsed from the current latitude/longitude strings, not taken
                // from position, and must be written in the same order that readObject reads them
                // (latitude, then longitude).
                private fun writeObject(out: ObjectOutputStream) {
                    out.defaultWriteObject()
                    out.writeDouble(latitude.toDouble())
                    out.writeDouble(longitude.toDouble())
                }
                // Java deserialization skips this class's constructor and initializers, so the
                // transient position would otherwise stay null. Kotlin evaluates arguments left to
                // right, so the first readDouble is the latitude.
                private fun readObject(inputStream: ObjectInputStream) {
                    inputStream.defaultReadObject()
                    position = LatLng(inputStream.readDouble(), inputStream.readDouble())
                }
            }
        }
    }

    /**
     * The titlee and snippets passed in are discarded, because init resets both to empty strings,
     * and getTitle/getSnippet read the separate private fields instead.
     */
    data class MyItem(
         val region: String,
         val type: String,
         val mobileNo: String,
         val shopName: String,
         val state: String,
         val city: String,
         val pincode: String,
         val geoLocation: String,
         val latitude: String,
         val longitude: String ,
        var titlee: String,
        var snippets: String
    ): ClusterItem
    {
        // For example, "12.97" and "77.59" give LatLng(12.97, 77.59). LatLng also clamps latitude
        // to ±90 and wraps longitude, so "190" becomes -170.
        private val position: LatLng = LatLng(latitude.toDouble(), longitude.toDouble())
        private val title: String = ""
        private val snippet: String = ""
        override fun getPosition() = position
        override fun getTitle() = title
        override fun getSnippet() = snippet
        // Same renaming as in Dealer, so the explicit accessors coexist with the generated
        // property getters.
        @JvmName("shopNameFn") fun getShopName() = shopName
        @JvmName("mobileNoFn") fun getMobileNo() = mobileNo
        @JvmName("geoLocationFn") fun getGeoLocation() = geoLocation
        @JvmName("latitudeFn") fun getLatitude() = latitude
        @JvmName("longitudeFn") fun getLongitude() = longitude
        init {
            titlee = ""
            snippets = ""
        }
        // Overrides data-class equality with identity, so two items with identical fields are
        // still distinct in sets and maps.
        override fun equals(other: Any?): Boolean {
            return this === other
        }
        // Consistent with equals, since an identical object shares its position. Items at the same
        // coordinates share a hash but remain unequal.
        override fun hashCode(): Int {
            return position.hashCode()
        }

    }
}
