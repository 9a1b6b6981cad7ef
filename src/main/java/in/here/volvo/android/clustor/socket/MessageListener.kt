/*
 * Callback contract for a socket connection's lifecycle events and incoming text messages.
 */
package `in`.here.volvo.android.clustor.socket

interface MessageListener {

    fun onConnectSuccess()
    fun onConnectFailed()
    fun onClose()

    fun onMessage(text: String)
}
