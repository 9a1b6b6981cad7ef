/*
 * Generic reply envelope that carries one typed payload T along with a status code, a success
 * flag, a message and timing fields.
 */
package `in`.here.volvo.android.apimodel

data class ApiResponseSingleObject<T>(
    val statusCode: String,
    val status:Boolean,
    val message: String,
    val responseObject: T,
    val transactionTime: String,
    val responseTime: Int
) {
    /**
     * JvmName gives these getters their own JVM names, so they do not clash with the property
     * getters Kotlin already generates.
     */
    @JvmName("statusCodeFn") fun getStatusCode() = statusCode
    @JvmName("messageFn") fun getMessage() = message
    @JvmName("responseObjectFn") fun getResponseObject() = responseObject
}
