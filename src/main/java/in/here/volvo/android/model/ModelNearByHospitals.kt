/*
 * Holds a results payload as nested immutable data classes with no logic of their own: a list of
 * items plus query terms of unchecked type, where each item carries an address, categories, a
 * distance, highlight ranges, a four-sided map view, an optional position and supplier references.
 */
package `in`.here.volvo.android.model

data class ModelNearByHospitals(
    val items: List<Item>,
    val queryTerms: List<Any>
) {
    /**
     * Position is the only nullable field and defaults to null, so readers must handle its
     * absence; every other field is required and non-null.
     */
    data class Item(
        val access: List<Acces>,
        val address: Address,
        val categories: List<Category>,
        val distance: Int,
        val highlights: Highlights,
        val href: String,
        val id: String,
        val mapView: MapView,
        val position: Position?=null,
        val references: List<Reference>,
        val resultType: String,
        val title: String
    ) {
        /**
         * Has the same lat and lng shape as Position but is a separate type, and each item holds a
         * list of them.
         */
        data class Acces(
            val lat: Double,
            val lng: Double
        )

        data class Address(
            val label: String
        )

        data class Category(
            val id: String,
            val name: String,
            val primary: Boolean
        )

        data class Highlights(
            val address: Address,
            val title: List<Title>
        ) {
            /**
             * Shares its name with Item.Address but holds a list of start and end pairs instead of
             * a label string.
             */
            data class Address(
                val label: List<Label>
            ) {
                data class Label(
                    val end: Int,
                    val start: Int
                )
            }

            data class Title(
                val end: Int,
                val start: Int
            )
        }

        data class MapView(
            val east: Double,
            val north: Double,
            val south: Double,
            val west: Double
        )

        data class Position(
            val lat: Double,
            val lng: Double
        )
        /**
         * Pairs an id with a supplier whose only field is its own id.
         */
        data class  Reference(
            val id: String,
            val supplier: Supplier
        ){
            data class Supplier(
                val id: String
            )
        }
    }
}
