/*
 * Gson model for one invoice's contract dates, invoice number and chassis number, all kept as raw
 * strings. @SerializedName fixes each JSON key, and @Expose keeps the field when Gson excludes
 * fields without that annotation. A key absent from the JSON leaves its field null.
 */
package in.here.volvo.android.mySubcription.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceDetail {

    /**
     * The JSON key comes from the annotation, so renaming the Java field leaves the mapping
     * unchanged.
     */
    @SerializedName("contractStartDate")
    @Expose
    private String contractStartDate;
    /**
     * Dates are not parsed; any text the server sends is stored as is.
     */
    @SerializedName("contractEndDate")
    @Expose
    private String contractEndDate;
    @SerializedName("invoiceNo")
    @Expose
    private String invoiceNo;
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
