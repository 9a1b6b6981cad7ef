/*
 * Holds the display fields of one vehicle entry, with each constructor argument copied by the init
 * block into a mutable property of the same name.
 */
package `in`.here.volvo.android.model

class SelectVehicleChildModel(
    title: String,
    year: String,
    name: String,
    direction: String,
    route: String,
    select: String,
    arrowPic: Int,
    vehicle_pic: Int
) {
    /**
     * These empty-string defaults are overwritten at once by init, so they are never seen after
     * construction.
     */
    var title: String = ""
    var year: String = ""
    var name: String = ""
    var direction: String = ""
    var route: String = ""
    var select: String = ""
    /**
     * With no initializer, this and vehicle_pic must be assigned in init, or the class will not
     * compile.
     */
    var arrowPic: Int
    var vehicle_pic: Int

    init {
        this.title = title
        this.year = year
        this.name = name
        this.direction = direction
        this.route = route
        this.select = select
        this.arrowPic = arrowPic
        this.vehicle_pic = vehicle_pic
    }
}
