/*
 * Outer JSON wrapper whose request key holds a RequestT, null by default.
 */
package `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo

import com.google.gson.annotations.SerializedName

data class MyEicherIssueRequest(
    @SerializedName("request")
    val request: RequestT? = null
)
