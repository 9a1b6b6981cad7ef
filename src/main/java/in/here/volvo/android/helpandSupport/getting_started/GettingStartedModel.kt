/*
 * Holds the string resource ids for one getting-started card's title, description and button.
 */
package `in`.here.volvo.android.helpandSupport.getting_started

import androidx.annotation.StringRes

data class GettingStartedModel(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val btnLabel: Int,
)
