package `in`.here.volvo.android.model

/**
 * One band of a driver productivity graph: its id (1 to 3), its upper bound and its points.
 */
data class GraphThreshold(
    val graphDetailsBodies: List<GraphDetailsBody>,
    val id: Int,
    val maxValue: Float
)
