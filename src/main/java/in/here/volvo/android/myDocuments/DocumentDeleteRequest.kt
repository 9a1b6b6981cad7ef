/*
 * Nests the document id inside request and requestData wrappers to form the body handed to the
 * delete-document call.
 */
package `in`.here.volvo.android.myDocuments

data class DocumentDeleteRequest(val request: Request) {

    data class Request(val requestData: RequestData) {

        data class RequestData(var documentId: Int)
    }
}
