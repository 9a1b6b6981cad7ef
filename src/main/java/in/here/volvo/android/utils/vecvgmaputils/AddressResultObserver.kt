package `in`.here.volvo.android.utils.vecvgmaputils

/**
 * Receives a reverse-geocoded address as text, or "NA" when nothing matched.
 */
interface AddressResultObserver {
    fun onAddressReceived(address: String) = onResult(address)

    /** The same result, for observers that handle it under this name. */
    fun onResult(address: String?) = onAddressResult(address)

    fun onAddressResult(result: String?) {}
}
