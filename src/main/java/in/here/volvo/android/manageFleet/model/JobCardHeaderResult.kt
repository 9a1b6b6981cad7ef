/*
 * Data class holding one job card header as strings: most fields are required, and seven nullable
 * fields default to null. Lowercase properties and get-prefixed functions give extra ways to read
 * JcNo, dealerContact, lastJobCardNumber and T0 to T6. Each of these returns the stored value
 * unchanged.
 */
package `in`.here.volvo.android.manageFleet.model

/**
 * Equality, hashCode and copy cover only the constructor fields. A positional call must pass
 * dealerContact first, so named arguments are needed to skip it.
 */
data class JobCardHeaderResult(val dealerContact:String?=null,
                               val Chassis: String, val CustId: String, val CustName: String, val DealerAdd: String,
                               val DealerCity: String, val DealerCode: String, val DealerName: String,
                               val Division: String, val DivisionTxt: String, val DriverName: String,
                               val DriverNo: String, val EstAmt: String, val EstTime: String, val JcNo: String,
                               val lastJobCardNumber:String?=null,
                               val JcOpenDate: String, val Model: String, val ModelDesc: String, val Mpg: String,
                               val RegisNo: String, val ServAdv: String, val ServAdvNam: String, val ServTyp: String,
                               val T0: String?=null,val T1: String?=null,val T2: String?=null,val T4: String?=null,val T5: String?=null,val T6: String?=null,
                               val Tt0: String, val Tt1: String, val Tt2: String, val Tt4: String, val Vertical: String) {
    /**
     * Renamed on the JVM because the default getter name getJcNo is already taken by the getter of
     * the JcNo property.
     */
    @get:JvmName("jcNoAlias") val jcNo get() = JcNo
    @get:JvmName("t0Alias") val t0 get() = T0
    @get:JvmName("t1Alias") val t1 get() = T1
    @get:JvmName("t2Alias") val t2 get() = T2
    @get:JvmName("t4Alias") val t4 get() = T4
    @get:JvmName("t5Alias") val t5 get() = T5
    @get:JvmName("t6Alias") val t6 get() = T6
    /**
     * Kotlin callers still write getDealerContact(); the JvmName avoids a clash with the
     * property's own generated getter of that name.
     */
    @JvmName("dealerContactFn") fun getDealerContact() = dealerContact
    @JvmName("jcNoFn") fun getJcNo() = JcNo
    @JvmName("lastJobCardNumberFn") fun getLastJobCardNumber() = lastJobCardNumber
    @JvmName("t0Fn") fun getT0() = T0
    @JvmName("t1Fn") fun getT1() = T1
    @JvmName("t2Fn") fun getT2() = T2
    @JvmName("t4Fn") fun getT4() = T4
    @JvmName("t5Fn") fun getT5() = T5
    @JvmName("t6Fn") fun getT6() = T6
}
