package `in`.here.volvo.android.manageFleet.model

/**
 * Pairs a key code with its code value and an untyped url.
 */
data class Option(
    val codeValue: String,
    val keyCode: String,
    val url: Any
)
