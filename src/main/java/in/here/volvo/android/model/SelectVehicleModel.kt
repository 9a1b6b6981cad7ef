/*
 * Groups vehicle entries under one heading, with a view-all label and an arrow image id.
 */
package `in`.here.volvo.android.model

class SelectVehicleModel(title: String, viewAll: String, arrowPic: Int,children: List<SelectVehicleChildModel>) {
    var title: String = ""
    var viewAll: String = ""
    var arrowPic:Int
    /**
     * Read-only once init sets it; the passed list reference is stored, not copied.
     */
    val children: List<SelectVehicleChildModel>

    init {
        this.title = title
        this.viewAll = viewAll
        this.arrowPic = arrowPic
        this.children = children
    }
}
