// A stand-in for Fast Android Networking (com.androidnetworking), written from the app's calls:
// a failed request, with the HTTP code (0 when no answer came) and the body the server sent.
package com.androidnetworking.error;

public class ANError extends Exception {

    private final int errorCode;
    private final String errorBody;

    public ANError(int errorCode, String errorBody) {
        super("responseFromServerError");
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }

    /** detail: "connectionError" (no answer) or "parseError" (an answer the caller can't read). */
    public ANError(String detail, Throwable cause) {
        super(detail, cause);
        this.errorCode = 0;
        this.errorBody = null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
