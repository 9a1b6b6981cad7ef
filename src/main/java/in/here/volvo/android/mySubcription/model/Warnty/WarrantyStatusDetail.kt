/*
 * Holds one vehicle's warranty and policy status as read-only values, every field a String except
 * retailInvoiceDate.
 */
package `in`.here.volvo.android.mySubcription.model.Warnty

import java.io.Serializable

/**
 * Being Serializable lets an instance go through Java serialization, but retailInvoiceDate is
 * typed Any, so writing it only succeeds when its runtime value is serializable too.
 */
data class WarrantyStatusDetail(
    val certificateNo: String,
    val chassisNo: String,
    val diffStartDate: String,
    val endMillage: String,
    val engineStartDate: String,
    val ewPackage: String,
    val hours: String,
    val invoiceByte: String,
    val model: String,
    val productSegment: String,
    val regNo: String,
    val retailInvoiceDate: Any,
    val standardWrntPkg: String,
    val startMillage: String,
    val status: String,
    val transStartDate: String,
    val varient: String,
    val warrantyEndDate: String,
    val warrantyStartDate: String,
    val policyNo: String,
    val policyDate: String,
    val policyStatus: String,
    val policyCancelReqDate: String,

    ) : Serializable
