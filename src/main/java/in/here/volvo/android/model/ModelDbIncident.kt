/*
 * Stores one incident row as mutable properties copied from the constructor arguments.
 */
package `in`.here.volvo.android.model

class ModelDbIncident (date:String,time:String,duration:String,location:String,arrowPic:Int){

        var date:String=""
        var time:String=""
        var duration:String=""
        var location:String=""
        var arrowPic=0
    /**
     * Runs after the property initializers, so the empty defaults are always replaced by the
     * arguments.
     */
    init {
        this.date=date
        this.time=time
        this.duration=duration
        this.location=location
        this.arrowPic=arrowPic
    }
}
