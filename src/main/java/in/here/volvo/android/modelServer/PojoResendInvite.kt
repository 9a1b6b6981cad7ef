/*
 * Nests one person identifier inside Request and RequestData layers as immutable data classes.
 */
package `in`.here.volvo.android.modelServer

data class PojoResendInvite(val request: Request)
{
    data class Request(val requestData: RequestData
    ) {

        data class RequestData(val person: Person) {

            data class Person(val personId: String)
        }
    }

}
