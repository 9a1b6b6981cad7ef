/*
 * Models a dealer-locator response: a status and message wrapper around nested lists of workshop
 * and showroom dealers and of two lists of shop records. DetailMbrEgp and MyItem implement the
 * maps-utils ClusterItem interface, and each turns its latitude and longitude strings into a
 * LatLng when it is constructed. DetailMbrEgp is also Java-serializable. Because its position is
 * transient, it writes the two coordinates after the default fields and reads them back in the
 * same order.
 */
package `in`.here.volvo.android.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

data class ResponseDealerLocators(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val dealerLocatorResponse: DealerLocatorResponse
    ) {
        /**
         * The workshop and showroom lists share the Dealer type, while the retailer and
         * genuine-parts lists share DetailMbrEgp.
         */
        data class DealerLocatorResponse(
            val dealerDetailsWorkshop: ArrayList<Dealer>,
            val dealerDetailsShowroom: ArrayList<Dealer>,
            val multiBrandRetailerDetails: ArrayList<DetailMbrEgp>,
            val eicherGenuinePartsDetails: ArrayList<DetailMbrEgp>
        ) {

            data class Dealer(
                val activeFlag: Any,
                val address: String,
                val city: String,
                val companyCode: String,
                val contactNo: String,
                val contactPersonName: Any,
                val country: Any,
                val dealerCode: String,
                val dealerLat: String?=null,
                val dealerLong: String?=null,
                val dealerName: String,
                val email: String,
                val eosDealerCode: String,
                val locationType: Any,
                val nearByDistance: Double,
                val pincode: String,
                val region: String,
                val sellingDealerPrimaryWs: Any,
                val state: String,
                val stateKey: Any,
                val typeOfDealer: Any,
                val workshopTimings: Any,
                val sysDate: String,
                val type: String,
                val active: Any
            )
            /**
             * This is a plain class rather than a data class, so equals and hashCode fall back to
             * object identity.
             */
            class DetailMbrEgp(
                val id: Int,
                val address: String,
                val district: String,
                val region: String,
                val type: String,
                val mobileNo: String,
                val shopName: String,
                val state: String,
                val city: String,
                val pincode: String,
                val geoLocation: String,
                val latitude: String,
                val longitude: String
            ): Serializable, ClusterItem {
                // LatLng is not serializable; the coordinates are written and restored by writeObject/readObject
                @Transient
                private var position: LatLng = LatLng(0.0, 0.0)

                init {
                    position = LatLng(latitude.toDouble(), longitude.toDouble())
                }

                // Title and snippet start empty and change only through the setters. They are not
                // transient, so defaultWriteObject stores them.
                private var title: String = ""

                override fun getTitle(): String {
                    return title
                }
                fun setTitle(title: String) {
                    this.title = title
                }
                private var snippet: String = ""

                override fun getSnippet(): String {
                    return snippet
                }
                fun setSnippet(snippet: String) {
                    this.snippet = snippet
                }
                override fun getPosition(): LatLng {
                    return position
                }
                fun setPosition(position: LatLng) {
                    this.position = position
                }

                @Throws(IOException::class)
                private fun writeObject(out: ObjectOutputStream) {
                    out.defaultWriteObject()
                    // The coordinates are written from the latitude and longitude strings rather
                    // than from position, so a value set through setPosition is rebuilt from those
                    // strings on deserialization.
                    out.writeDouble(latitude.toDouble())
                    out.writeDouble(longitude.toDouble())
                }

                @Throws(IOException::class, ClassNotFoundException::class)
                private fun readObject(inputStream: ObjectInputStream) {
                    inputStream.defaultReadObject()
                    // The reads must match the write order, latitude then longitude. Kotlin
                    // evaluates the arguments left to right, so the first double read becomes the
                    // latitude.
                    position = LatLng(
                        inputStream.readDouble(),
                        inputStream.readDouble()
                    )
                }
            }
        }
    }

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
        val longitude: String,
        var titlee: String,
        var snippets: String
    ) : ClusterItem {
        /**
         * These are fixed empty vals, so getTitle and getSnippet return an empty string whatever
         * titlee and snippets hold.
         */
        private val title: String = ""
        private val snippet: String = ""
        private var position: LatLng = LatLng(0.0, 0.0)

        /**
         * This runs after the property initializer, replacing the 0.0, 0.0 placeholder with the
         * parsed coordinates. Parsing throws on non-numeric strings.
         */
        init {
            position = LatLng(latitude.toDouble(), longitude.toDouble())
        }

        // The passed-in values are discarded; both start out empty
        init {
            titlee = ""
            snippets = ""
        }

        override fun getPosition(): LatLng {
            return position
        }

        override fun getTitle(): String {
            return title
        }

        override fun getSnippet(): String {
            return snippet
        }

        /**
         * Equality is by identity. Equal objects still share a position hash, so the equals and
         * hashCode contract holds.
         */
        override fun equals(other: Any?): Boolean = this === other

        override fun hashCode(): Int {
            return position.hashCode()
        }
    }
}
