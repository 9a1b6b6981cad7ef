/*
 * Immutable data classes hold a location autosuggest response, which is a list of results carrying
 * titles, category, distance, position and bounding-box coordinates.
 */
package `in`.here.volvo.android.model

data class ResponseAutoSuggestLoc(
    val results: List<Result>
) {
    /**
     * Every field except vicinity is non-null, and vicinity defaults to null when a caller omits
     * it.
     */
    data class Result(
        val bbox: List<Double>,
        val category: String,
        val categoryTitle: String,
        val completion: String,
        val distance: Int,
        val highlightedTitle: String,
        val highlightedVicinity: String,
        val href: String,
        val id: String,
        val position: List<Double>,
        val resultType: String,
        val title: String,
        val type: String,
        val vicinity: String? = null
    )
}
