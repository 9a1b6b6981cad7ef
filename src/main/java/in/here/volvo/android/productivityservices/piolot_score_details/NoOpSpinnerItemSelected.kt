package `in`.here.volvo.android.productivityservices.piolot_score_details

/**
 * As an object, every caller shares this single stateless no-op instance.
 */
object NoOpSpinnerItemSelected : (Int, String?, Int, String) -> Unit {
    // Dropdown selection callback that intentionally does nothing
    override fun invoke(index: Int, label: String?, selectedIndex: Int, text: String) {
    }
}
