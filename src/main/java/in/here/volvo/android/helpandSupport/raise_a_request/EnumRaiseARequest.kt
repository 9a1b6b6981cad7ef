/*
 * Lists the four request options on the raise-a-request menu, each carrying the string resource
 * ids for its card.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request

import `in`.here.volvo.android.R

/**
 * Declaration order matters: the adapter picks each card's image by position, so reordering
 * entries shifts which image each card gets.
 */
enum class EnumRaiseARequest(val model: RaiseARequestModel) {

    VEHICLE_MASTER(
        RaiseARequestModel(
            R.string.vehicle_master,
            R.string.desc_registration_number,
            R.string.update_details
        )
    ),
    MY_EICHER_ISSUES(
        RaiseARequestModel(
            R.string.my_eicher_issues,
            R.string.desc_my_eicher_issues,
            R.string.report_an_issue
        )
    ),
    NEED_A_NEW_SERVICE(
        RaiseARequestModel(
            R.string.new_service,
            R.string.desc_subscribe_new_service,
            R.string.request_service
        )
    ),
    FACING_AN_ISSUE(
        RaiseARequestModel(
            R.string.facing_issue,
            R.string.des_your_issue,
            R.string.raise_complaint
        )
    )
}
