/*
 * Gson model with the same four string fields and JSON keys as InvoiceDetail, so the same JSON
 * fills either class. @SerializedName sets each key and @Expose keeps the field under expose-only
 * Gson settings. Keys absent from the JSON leave fields null.
 */
package in.here.volvo.android.mySubcription.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceDetailUpdate {

    /**
     * Dates stay raw strings, with no format check.
     */
    @SerializedName("contractStartDate")
    @Expose
    private String contractStartDate;
    @SerializedName("contractEndDate")
    @Expose
    private String contractEndDate;
    @SerializedName("invoiceNo")
    @Expose
    private String invoiceNo;
    /**
     * Changing this key breaks the match with InvoiceDetail's JSON shape.
     */
    @SerializedName("chassisNo")
    @Expose
    private String chassisNo;

    public String getContractStartDate() {
        return contractStartDate;
    }

    public void setContractStartDate(String contractStartDate) {
        this.contractStartDate = contractStartDate;
    }

    public String getContractEndDate() {
        return contractEndDate;
    }

    public void setContractEndDate(String contractEndDate) {
        this.contractEndDate = contractEndDate;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getChassisNo() {
        return chassisNo;
    }

    public void setChassisNo(String chassisNo) {
        this.chassisNo = chassisNo;
    }

}
