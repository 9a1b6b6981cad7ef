/*
 * Holds the display text for one in-service vehicle, copied from the constructor into mutable
 * fields; vehiclePic and arrowPic start at zero.
 */
package `in`.here.volvo.android.home

class Model_InService(title: String, year: String, name: String, direction: String, route: String) {
    var title: String = ""
    var year: String = ""
    var name: String = ""
    var direction: String = ""
    var route: String = ""
    var vehiclePic: Int = 0
    var arrowPic: Int = 0


    init {
        this.title = title
        this.year = year
        this.name = name
        this.direction = direction
        this.route = route

    }
}
