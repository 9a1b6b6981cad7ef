/*
 * Holds a person's address and contact record decoded by Gson, and builds a display name from its
 * first and last names.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DriverDetailsModel(
        @SerializedName("personId") var personId: String? = null,
        @SerializedName("addressLineOne") var addressLineOne: String? = null,
        @SerializedName("addressLineTwo") var addressLineTwo: String? = null,
        @SerializedName("city") var city: String? = null,
        @SerializedName("firstName") var firstName: String = "",
        @SerializedName("lastName") var lastName: String = "",
        @SerializedName("personType") var personType: String? = null,
        @SerializedName("mobileNo") var mobileNo: String? = null) : Serializable {

    /**
     * An empty firstName yields "" even when lastName is set. For example, "Ana" with "" gives
     * "Ana", "Ana" with "Lee" gives "Ana Lee", and "" with "Lee" gives "".
     */
    fun getPilotName(): String {
        return when {
            firstName.isEmpty() -> ""
            lastName.isEmpty() -> "$firstName"
            else -> "$firstName $lastName"
        }
    }
    /**
     * The getter is renamed for the JVM because its default name would clash with the explicit
     * getPilotName() function.
     */
    @get:JvmName("pilotNameProperty") val pilotName get() = getPilotName()
}
