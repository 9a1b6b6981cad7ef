/*
 * The selection dialog's tick callbacks add or remove the row's text in the activity's
 * vehicleApplications, then refresh that list's adapter and the selected-count label.
 */
package `in`.here.volvo.android.profile

import `in`.here.volvo.android.login_sinup.model.ItemSelectionModel
import `in`.here.volvo.android.quickLinks.adapters.QuickLinkChildAdapter

/**
 * Keeps the profile's chosen vehicle applications in step with the selection dialog's ticks.
 */
class SelectionItemClickListener(
    private val list: ArrayList<ItemSelectionModel>,
    private val activity: ProfileActivity
) : QuickLinkChildAdapter.ItemClickEventListener {

    override fun itemSelected(childPos: Int) {
        // Duplicate guard: ticking an application already listed adds nothing but still refreshes.
        if (!activity.vehicleApplications.contains(list[childPos].text)) {
            activity.vehicleApplications.add(list[childPos].text)
        }
        update()
    }

    override fun itemRemoved(childPos: Int) {
        // remove drops only the first equal entry; an absent text changes nothing.
        activity.vehicleApplications.remove(list[childPos].text)
        update()
    }

    /**
     * Left empty: pre-added category removals don't change vehicleApplications.
     */
    override fun itemRemovedPreAddedCat(childPos: String, catId: Int, subCatId: Int) {
    }

    private fun update() {
        activity.vehicleApplicationAdapter.notifyDataSetChanged()
        activity.setSelectedVehicleApplicationText(activity.vehicleApplications.size)
    }
}
