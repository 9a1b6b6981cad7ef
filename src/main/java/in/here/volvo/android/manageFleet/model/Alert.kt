/*
 * Holds one alert record for a vehicle, with every field a non-null String except
 * alertDescription, which is Any. SoftOfferAdapter reads alertDate in the yyyyMMddHHmmss pattern,
 * along with alertSubType, regNo and chassisNo.
 */
package `in`.here.volvo.android.manageFleet.model

data class Alert(
    val alertDate: String,
    val alertDescription: Any,
    val alertSubType: String,
    val alertTitle: String,
    val alertType: String,
    val amcContractAmount: String,
    val amcType: String,
    val chassisNo: String,
    val companyName: String,
    val dateOfSale: String,
    val driverMobNo: String,
    val driverName: String,
    val extEndDate: String,
    val extStartDate: String,
    val fertCode: String,
    val fuelType: String,
    val gvw: String,
    val id: String,
    val invoiceDate: String,
    val invoiceNo: String,
    val modelDescription: String,
    val modelNo: String,
    val paymentFrequency: String,
    val policyNumber: String,
    val regNo: String,
    val reportedOn: String,
    val startDate: String,
    val telLiveId: String
)
