package `in`.here.volvo.android.utils.vecvgmaputils

/**
 * Receives a reverse-geocoded address as text, or "NA" when nothing matched.
 */
interface AddressResultObserver {
    fun onAddressReceived(address: String)
}
