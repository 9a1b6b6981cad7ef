/*
 * Holds one alert record parsed from JSON, plus a local selection flag and three read-only
 * aliases. Gson maps each annotated field by its SerializedName key and sets it by reflection,
 * including the val fields. A key missing from the payload leaves that field at its default null.
 * The aliases have no backing field, so Gson neither reads nor writes them.
 */
package `in`.here.volvo.android.mySubcription.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Alert {
    @Expose
    @SerializedName("alertSubType")
    var alertSubType: String? = null

    @Expose
    @SerializedName("gvw")
    var gvw: String? = null

    @Expose
    @SerializedName("modelDescription")
    var modelDescription: String? = null

    @SerializedName("modelNo")
    @Expose
    var modelNo: String? = null

    @Expose
    @SerializedName("paymentFrequency")
    var paymentFrequency: String? = null

    @Expose
    @SerializedName("nextPayableAmount")
    var nextPayableAmount: String? = null

    @Expose
    @SerializedName("paymentType")
    var paymentType: String? = null

    @Expose
    @SerializedName("nextDueDate")
    var nextDueDate: String? = null

    @Expose
    @SerializedName("regNo")
    var regNo: String? = null

    @Expose
    @SerializedName("amcType")
    var amcType: String? = null

    @Expose
    @SerializedName("chassisNo")
    var chassisNo: String? = null

    @Expose
    @SerializedName("extStartDate")
    var extStartDate: String? = null

    @Expose
    @SerializedName("amcstatus")
    var amcstatus: String? = null

    @Expose
    @SerializedName("documentType")
    var documentType: String? = null

    @Expose
    @SerializedName("policyNumber")
    var policyNumber: String? = null

    @Expose
    @SerializedName("companyName")
    var companyName: String? = null

    @Expose
    @SerializedName("fertCode")
    var fertCode: String? = null

    /**
     * Typed Any?, so Gson stores whatever JSON value arrives here: a String for text, a Double for
     * any number, a map or list for objects and arrays. Callers must check the runtime type before
     * using it; invoiceDate and startDate behave the same way.
     */
    @Expose
    @SerializedName("extEndDate")
    var extEndDate: Any? = null

    @Expose
    @SerializedName("fuelType")
    var fuelType: String? = null

    @Expose
    @SerializedName("vertical")
    var vertical: String? = null

    @Expose
    @SerializedName("alertDate")
    var alertDate: String? = null

    @Expose
    @SerializedName("amcExpiryDate")
    var amcExpiryDate: String? = null

    /**
     * Gson reads this as an integer: 3, 3.0 or "3" all become 3, while 3.5 or non-numeric text
     * makes parsing of the whole Alert fail.
     */
    @Expose
    @SerializedName("dayLeftForNextPayment")
    var dayLeftForNextPayment: Int? = null

    @Expose
    @SerializedName("invoiceNo")
    var invoiceNo: String? = null

    @Expose
    @SerializedName("amcContractAmount")
    var amcContractAmount: Double? = null

    @Expose
    @SerializedName("telLiveId")
    var telLiveId: String? = null

    @Expose
    @SerializedName("reportedOn")
    var reportedOn: String? = null

    @Expose
    @SerializedName("dateOfSale")
    var dateOfSale: String? = null

    /**
     * Declared val, yet Gson still assigns it through reflection, so its value comes only from
     * parsing and Kotlin code can only read it.
     */
    @Expose
    @SerializedName("fleetType")
    val fleetType: String? = null

    /**
     * Built from a JSON array of InvoiceDetailUpdat objects. A missing key leaves it null rather
     * than empty, so callers must null-check before iterating.
     */
    @Expose
    @SerializedName("invoiceDetails")
    val invoiceDetails: List<InvoiceDetailUpdat>? = null


    @Expose
    @SerializedName("totalActiveTelCount")
    val totalActiveTelCount: Int? = null

    @Expose
    @SerializedName("alertDescription")
    var alertDescription: String? = null

    @Expose
    @SerializedName("maxTelEndDate")
    val maxTelEndDate: String? = null

    @Expose
    @SerializedName("invoiceDate")
    var invoiceDate: Any? = null

    @Expose
    @SerializedName("personDocumentId")
    var personDocumentId: Int? = null

    @Expose
    @SerializedName("startDate")
    var startDate: Any? = null

    @Expose
    @SerializedName("driverMobNo")
    var driverMobNo: String? = null

    @Expose
    @SerializedName("amcStartDate")
    var amcStartDate: String? = null

    @Expose
    @SerializedName("alertTitle")
    var alertTitle: String? = null

    @Expose
    @SerializedName("alertType")
    var alertType: String? = null

    @Expose
    @SerializedName("documentNumber")
    var documentNumber: String? = null

    @Expose
    @SerializedName("latestSubCreatedOn")
    val latestSubCreatedOn: String? = null

    @Expose
    @SerializedName("id")
    var id: String?= null

    @Expose
    @SerializedName("subscriptionId")
    val subscriptionId: String? = null

    @Expose
    @SerializedName("documentUrl")
    var documentUrl: String? = null

    @Expose
    @SerializedName("driverName")
    var driverName: String? = null

    /**
     * Carries no Expose or SerializedName, so a Gson instance set to exclude fields without Expose
     * skips it. Otherwise Gson maps it by its field name. It starts false on each new instance.
     */
    var isSelected = false

    /** The sort keys the subscription lists use: model number, AMC status, policy end date. */
    val model: String? get() = modelNo
    /**
     * Reads the lowercase-keyed amcstatus field on every access, so any later change to amcstatus
     * shows here.
     */
    val amcStatus: String? get() = amcstatus
    /**
     * Returns alertDate unchanged, so ordering by this alias orders by the alert date string the
     * payload supplied.
     */
    val policyEndDate: String? get() = alertDate

}
