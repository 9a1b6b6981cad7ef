package `in`.here.volvo.android.bottom_filter_my_dashboard

import androidx.lifecycle.ViewModel

/**
 * State shared by the hotspot filter sheet and its host screen: set when the user clears the
 * parameter filter.
 */
class DashboardViewModel : ViewModel() {
    var isFilterCleared = false
}
