/*
 * Keeps one process-wide count of connected vehicles: setConnectedVehicle stores it,
 * getConnectedVehicle reads it back, and getInstance returns the object itself.
 */
package `in`.here.volvo.android.myalert

object IsConnectedVehicleCount {

    private var instance: IsConnectedVehicleCount? = null

    private var vehicleisConnected:Int = 0

    fun getInstance() : IsConnectedVehicleCount {
        if (instance == null ){
            instance = this
        }
        return instance!!
    }

    fun setConnectedVehicle(num: Int){
        vehicleisConnected = num
    }

    fun getConnectedVehicle(): Int{
        return vehicleisConnected
    }


}
