package `in`.here.volvo.android.model

/**
 * One live parameter row of the cluster: its icon, title and current value.
 */
data class LiveParameterModal(
    val icon: Int? = null,
    val optionTitle: String? = null,
    val optionValue: Any? = null
)
