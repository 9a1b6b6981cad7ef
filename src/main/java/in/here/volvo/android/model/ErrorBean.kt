/*
 * Holds an error message and an error text.
 */
package `in`.here.volvo.android.model

data class ErrorBean(
        val message: String,
        val error: String) {
    /**
     * JvmName avoids a JVM signature clash with the getter generated for message.
     */
    @JvmName("messageFn") fun getMessage() = message
}
