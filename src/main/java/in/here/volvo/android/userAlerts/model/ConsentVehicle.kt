/*
 * Holds one vehicle's registration, chassis, invoice and device identifiers.
 */
package `in`.here.volvo.android.userAlerts.model

data class ConsentVehicle(
        val regNo: String,
        val chassisNo: String,
        val invoiceNo: String,
        val deviceId: String) {
    /**
     * The properties already generate getRegNo-style JVM getters, so these functions are renamed
     * to avoid a signature clash.
     */
    @JvmName("regNoFn") fun getRegNo() = regNo
    @JvmName("chassisNoFn") fun getChassisNo() = chassisNo
    @JvmName("invoiceNoFn") fun getInvoiceNo() = invoiceNo
    @JvmName("deviceIdFn") fun getDeviceId() = deviceId
}
