package `in`.here.volvo.android

import android.content.Intent
import android.widget.TextView
import `in`.here.volvo.android.clustor.activity.LiveClusterActivity
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J13: the live cluster shows the vehicle's latest report, then each report its live-tracking topic pushes. */
@RunWith(RobolectricTestRunner::class)
class LiveClusterTest {

    private val driver = AppDriver()
    private val front = MockWebServer()

    @After
    fun stop() {
        front.shutdown()
        driver.stop()
    }

    /** The live-tracking socket: answers CONNECT and keeps the topic the screen subscribes to. */
    @Volatile private var subscribed: Pair<WebSocket, String>? = null
    private val socket = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val head = text.substringBefore("\n\n").lines()
            if (head[0] == "CONNECT") webSocket.send("CONNECTED\nversion:1.2\n\n\u0000")
            if (head[0] == "SUBSCRIBE") subscribed = webSocket to head.first { it.startsWith("destination:") }.substringAfter(':')
        }
    }

    /** Sockets are answered in front of the backend stand-in; every other request goes on to it. */
    private fun socketInFrontOfBackend() {
        val http = OkHttpClient()
        front.setDispatcher(object : Dispatcher() {
            override fun dispatch(r: RecordedRequest): MockResponse {
                if (r.getHeader("Upgrade") == "websocket") return MockResponse().withWebSocketUpgrade(socket)
                val body = if (r.bodySize > 0) RequestBody.create(MediaType.parse("application/json"), r.body.readByteArray()) else null
                val request = Request.Builder().url(driver.backend.url() + r.path).method(r.method, body)
                r.headers.names().forEach { request.header(it, r.getHeader(it)!!) }
                http.newCall(request.build()).execute().use { return MockResponse().setResponseCode(it.code()).setBody(it.body()!!.string()) }
            }
        })
        front.start()
        System.setProperty("backend.url", front.url("/").toString().trimEnd('/'))
    }

    @Test
    fun clusterShowsTheLatestReportThenLiveOnes() {
        driver.signedIn()
        socketInFrontOfBackend()
        val screen = driver.start(LiveClusterActivity::class.java,
            Intent(driver.app, LiveClusterActivity::class.java).putExtra("HEADER_VALUE", "Live Cluster")
                .putExtra("countvalue", 0).putExtra("chasyno", "XXXA1BRC0NA000101").putExtra("regisNo", "KA01AB1234"))
        fun texts() = listOf(R.id.tv_vehicle_speed, R.id.tv_engine_speed, R.id.tv_gear_volt).map { screen.findViewById<TextView>(it).text.toString() }
        driver.waitFor("the report and the subscription") { texts()[0] == "42" && subscribed != null }
        assertEquals(listOf("42", "1350", "6"), texts())
        val (live, topic) = subscribed!!
        assertEquals("/topic/volvo/live/cluster/tracking/XXXA1BRC0NA000101", topic)
        live.send("MESSAGE\ndestination:$topic\nmessage-id:1\n\n{\"clusterType\":\"cluster 1\",\"teleUnit\":\"5\"," +
            "\"lastUpdated\":20261215093500,\"latitude\":12.98,\"longitude\":77.6,\"vehicleSpeed\":55.0,\"engineSpeed\":1500.0," +
            "\"transmissionCurrentGear\":7.0,\"currentBattery\":26.0,\"heading\":90.0,\"malfunctionLamp\":0,\"redStopLamp\":0}\u0000")
        driver.waitFor("the live report") { texts() == listOf("55", "1500", "7") }
    }
}
