package `in`.here.volvo.android.reports.fragment

import android.view.View

import `in`.here.volvo.android.reports.adapter.LifeTimeReportAdapter
import `in`.here.volvo.android.reports.modal.responseModal.Content

/**
 * Top-level properties: one copy shared by the whole process, not one per fragment instance.
 */
var adapterL: LifeTimeReportAdapter? = null

var isPaginate = false

var currentPagecount = 0

var totalPageCount = 0

private var rootView: View? = null

var filterAlertList: ArrayList<Content> = ArrayList()

var emailscheduleList: List<Content> = ArrayList()

var capsize = 10

var isApiCallFirstTime = true
