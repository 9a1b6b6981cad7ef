/*
 * Lists the five tab labels of the request screen, and each label is compared with a checked radio
 * button's text to choose a page.
 */
package `in`.here.volvo.android.helpandSupport.my_request

enum class EnumMyRequest(val lblTxt: String) {
    AcDeatil("Account Details"),
    MyEicherIssues("My Eicher Issues"),
    NewService("New Services"),
    Complaints("Complaints"),
    EicherSure("Eicher Sure")
}
