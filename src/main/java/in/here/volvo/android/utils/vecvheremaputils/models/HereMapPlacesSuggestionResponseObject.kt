package `in`.here.volvo.android.utils.vecvheremaputils.models

/**
 * Reply of the HERE places autosuggest: one entry per suggested place.
 */
data class HereMapPlacesSuggestionResponseObject(
    val results: ArrayList<PlacesResults>? = null
)
