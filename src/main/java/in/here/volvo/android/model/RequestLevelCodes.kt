/*
 * Holds two strings that both start empty; setCodeId writes code and setLevel writes levelcode,
 * because neither setter name matches its field.
 */
package `in`.here.volvo.android.model

class RequestLevelCodes{
    var levelcode:String= ""
    var code:String = ""
    fun setCodeId(codeid:String){
        this.code = codeid
    }
    fun setLevel(lvelname:String){
        this.levelcode = lvelname
    }
}
