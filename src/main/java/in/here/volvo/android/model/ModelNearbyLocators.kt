/*
 * Nested immutable data classes holding one nearby-places response: a page of result items plus
 * the search context they were found around. Every field is non-null and has no default, so each
 * value must be supplied when an instance is built. Equality, hashing and copy come from the data
 * class declarations over all constructor fields.
 */
package `in`.here.volvo.android.model

data class ModelNearbyLocators(
    val results: Results,
    val search: Search
) {
    /**
     * The items list may be empty, but next is a single non-null String.
     */
    data class Results(
        val items: List<Item>,
        val next: String
    ) {
        /**
         * Position is a plain list of doubles, so its length and order are not checked here, and
         * having admits elements of any type.
         */
        data class Item(
            val alternativeNames: List<AlternativeName>,
            val averageRating: Double,
            val category: Category,
            val chainIds: List<String>,
            val distance: Int,
            val having: List<Any>,
            val href: String,
            val icon: String,
            val id: String,
            val openingHours: OpeningHours,
            val position: List<Double>,
            val tags: List<Tag>,
            val title: String,
            val type: String,
            val vicinity: String
        ) {
            data class AlternativeName(
                val language: String,
                val name: String
            )

            data class Category(
                val href: String,
                val id: String,
                val system: String,
                val title: String,
                val type: String
            )

            /**
             * The isOpen flag is stored as given and is not derived from the structured entries.
             */
            data class OpeningHours(
                val isOpen: Boolean,
                val label: String,
                val structured: List<Structured>,
                val text: String
            ) {
                /**
                 * Duration, recurrence and start stay raw strings that nothing here parses.
                 */
                data class Structured(
                    val duration: String,
                    val recurrence: String,
                    val start: String
                )
            }

            data class Tag(
                val group: String,
                val id: String,
                val title: String
            )
        }
    }

    data class Search(
        val context: Context
    ) {
        data class Context(
            val href: String,
            val location: Location,
            val type: String
        ) {
            /**
             * Address and position are separate fields, and nothing ties one to the other.
             */
            data class Location(
                val address: Address,
                val position: List<Double>
            ) {
                data class Address(
                    val city: String,
                    val country: String,
                    val countryCode: String,
                    val county: String,
                    val district: String,
                    val postalCode: String,
                    val stateCode: String,
                    val street: String,
                    val text: String
                )
            }
        }
    }
}
