/*
 * Holds two sets of repair data, cbop and workshop repair, each made of a detail list and an
 * overview list.
 */
package `in`.here.volvo.android.model

data class EosAndWorkshopRepairResponse(
        val cbopDetailsView: ArrayList<CbopDetailViewBean>,
        val cbopOverview: ArrayList<CbopOverviewBean>,
        val workshopRepairDetailsView: ArrayList<CbopDetailViewBean>,
        val workshopRepairOverview: ArrayList<CbopOverviewBean>
)
