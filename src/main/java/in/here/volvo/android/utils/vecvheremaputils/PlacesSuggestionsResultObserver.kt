package `in`.here.volvo.android.utils.vecvheremaputils

import `in`.here.volvo.android.utils.vecvheremaputils.models.PlacesResults

/**
 * Receives the places suggested for a search text; an empty list when none matched.
 */
abstract class PlacesSuggestionsResultObserver {
    abstract fun onSuggesstionsReceived(placesList: ArrayList<PlacesResults>)
}
