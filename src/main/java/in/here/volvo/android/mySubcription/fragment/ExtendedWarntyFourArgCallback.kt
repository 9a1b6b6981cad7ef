/*
 * A single shared four-argument function whose invoke accepts its values and performs no action.
 */
package `in`.here.volvo.android.mySubcription.fragment

internal object ExtendedWarntyFourArgCallback: Function4<Int, String?, Int, String, Unit> {
    override fun invoke(p1: Int, p2: String?, p3: Int, p4: String) {

    }
}
