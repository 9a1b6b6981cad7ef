/*
 * Holds one job-card header record that Gson fills from JSON, each property bound to its JSON key
 * by @SerializedName. Every property is a nullable String that defaults to null, so a key missing
 * from the response stays null, and numeric-looking values such as EstAmt come in as text for
 * callers to parse. The lower-case getters below only forward to the matching upper-case
 * properties.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor.
 * The generated equals, hashCode, copy and toString use only these parameters and leave out the
 * aliases.
 */
data class JobCardHeaderResultModel(

        @SerializedName("CustId")
        var CustId: String? = null,

        @SerializedName("CustName")
        var CustName: String? = null,

        @SerializedName("JcNo")
        var JcNo: String? = null,

        @SerializedName("DealerName")
        var DealerName: String? = null,

        @SerializedName("DealerCode")
        var DealerCode: String? = null,

        @SerializedName("DealerAdd")
        var DealerAdd: String? = null,

        @SerializedName("DealerCity")
        var DealerCity: String? = null,

        @SerializedName("JcOpenDate")
        var JcOpenDate: String? = null,

        @SerializedName("Model")
        var Model: String? = null,

        @SerializedName("ModelDesc")
        var ModelDesc: String? = null,

        @SerializedName("Mpg")
        var Mpg: String? = null,

        @SerializedName("RegisNo")
        var RegisNo: String? = null,

        @SerializedName("ServAdv")
        var ServAdv: String? = null,

        @SerializedName("ServAdvNam")
        var ServAdvNam: String? = null,

        @SerializedName("Chassis")
        var Chassis: String? = null,

        @SerializedName("T0")
        var T0: String? = null,

        @SerializedName("T1")
        var T1: String? = null,

        @SerializedName("T2")
        var T2: String? = null,

        @SerializedName("T4")
        var T4: String? = null,

        @SerializedName("T5")
        var T5: String? = null,

        @SerializedName("T6")
        var T6: String? = null,

        @SerializedName("Tt0")
        var Tt0: String? = null,

        @SerializedName("Tt1")
        var Tt1: String? = null,

        @SerializedName("Tt2")
        var Tt2: String? = null,

        @SerializedName("Tt4")
        var Tt4: String? = null,

        @SerializedName("EstAmt")
        var EstAmt: String? = null,

        @SerializedName("EstTime")
        var EstTime: String? = null,

        @SerializedName("DriverName")
        var DriverName: String? = null,

        @SerializedName("DriverNo")
        var DriverNo: String? = null,

        @SerializedName("ServTyp")
        var ServTyp: String? = null,

        @SerializedName("Division")
        var Division: String? = null,

        @SerializedName("DivisionTxt")
        var DivisionTxt: String? = null,

        @SerializedName("Vertical")
        var Vertical: String? = null
) {
    // The lower-case names that the screens read.
    @get:JvmName("regisNoAlias") val regisNo get() = RegisNo
    // The JvmName is required because this getter would otherwise compile to getChassis, which is
    // the same JVM signature as the getter of Chassis and would fail to compile. Each alias has no
    // backing field, so Gson skips it.
    @get:JvmName("chassisAlias") val chassis get() = Chassis
    // The alias is read on every call, so it reflects any later assignment to Model.
    @get:JvmName("modelAlias") val model get() = Model
    // This returns null whenever DriverName was absent from the JSON.
    @get:JvmName("driverNameAlias") val driverName get() = DriverName
}
