package `in`.here.volvo.android.partnerfuelservice.graph

interface AllFilterFuelInterface {
    /** Called once both parameters are applied; they are already on the filter sheet's labels. */
    fun onYesClick(p0: String)
}
