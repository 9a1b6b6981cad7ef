package `in`.here.volvo.android.partnerfuelservice.graph

interface ParameterFuelInterface {
    /** Called with the chosen parameter, already written to the filter sheet's label. */
    fun onYesClick(p0: String)
}
