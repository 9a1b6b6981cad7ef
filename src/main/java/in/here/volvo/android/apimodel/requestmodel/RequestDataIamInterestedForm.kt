/*
 * Payload that wraps one WorkFlowHeaderModel, which must be given because it has no default.
 */
package `in`.here.volvo.android.apimodel.requestmodel

import `in`.here.volvo.android.apimodel.WorkFlowHeaderModel

class RequestDataIamInterestedForm(
    val workFlowHeader: WorkFlowHeaderModel
) : RequestData()
