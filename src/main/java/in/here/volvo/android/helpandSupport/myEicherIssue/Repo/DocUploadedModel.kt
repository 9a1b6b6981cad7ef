/*
 * Pairs a received document URL with its document number.
 */
package `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both fields are mutable and nullable, and Serializable permits standard Java object
 * serialization.
 */
data class DocUploadedModel(@SerializedName("recievedUrl") var recievedUrl: String? = null,
                            @SerializedName("documentNo") var documentNo: String? = null) : Serializable {

}
