/*
 * Defines the entries of the help and support home screen, each carrying a HelpAndSupportHomeModel
 * built from three string resources and one drawable resource.
 */
package `in`.here.volvo.android.helpandSupport

import `in`.here.volvo.android.R

/**
 * Declaration order sets ordinal and values() order, so reordering these entries would reorder
 * anything built from values().
 */
enum class EnumHelpAndSupportHome(val model: HelpAndSupportHomeModel) {
    GETTING_STARTED(
        HelpAndSupportHomeModel(
            R.string.getting_started,
            R.drawable.ic_group_561,
            R.string.desc_getting_started_all_you_need,
            R.string.read_more,
        )
    ),
    RAISE_A_REQUEST(
        HelpAndSupportHomeModel(
            R.string.raise_a_request,
            R.drawable.ic_group_386,
            R.string.desc_team_is_here_to_help,
            R.string.explore,
        )
    ),
    /**
     * MY_REQUEST and CONTACT_US share the same view1 label string.
     */
    MY_REQUEST(
        HelpAndSupportHomeModel(
            R.string.my_request,
            R.drawable.ic_group_386_2_,
            R.string.desc_your_currect_request,
            R.string.view1,
        )
    ),
    CONTACT_US(
        HelpAndSupportHomeModel(
            R.string.contact_us,
            R.drawable.ic_contact_us,
            R.string.desc_can_reach_us,
            R.string.view1,
        )
    )

}
