package `in`.here.volvo.android.webservice

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points the backend calls at another server. When the system property "backend.url" is set
 * (e.g. http://127.0.0.1:18080), each request's scheme, host and port are replaced by it and the
 * path and query stay; unset, the code's own URLs stay. ws/wss URLs go to "live.url" instead (the
 * live-tracking server) when that is set.
 */
object BackendHost : Interceptor {

    private val target: HttpUrl?
        get() = System.getProperty("backend.url")?.let { HttpUrl.parse(it) }

    private val liveTarget: HttpUrl?
        get() = System.getProperty("live.url")?.let { HttpUrl.parse(it) } ?: target

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val to = target ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().url(moved(request.url(), to)).build())
    }

    /** The same for a URL string that doesn't go through OkHttp (ws/wss keep their socket scheme). */
    @JvmStatic
    fun url(url: String): String {
        val socket = url.startsWith("ws", ignoreCase = true)
        val to = (if (socket) liveTarget else target) ?: return url
        val from = HttpUrl.parse(if (socket) "http" + url.substring(2) else url) ?: return url
        val moved = moved(from, to).toString()
        return if (socket) "ws" + moved.substring(4) else moved
    }

    private fun moved(from: HttpUrl, to: HttpUrl): HttpUrl =
        from.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()
}
