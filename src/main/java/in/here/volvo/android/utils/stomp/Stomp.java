package in.here.volvo.android.utils.stomp;

import in.here.volvo.android.utils.stomp.provider.OkHttpConnectionProvider;

/**
 * Builds a STOMP client over a WebSocket of the chosen kind.
 */
public class Stomp {

    public enum ConnectionProvider {
        OKHTTP
    }

    public static StompClient over(ConnectionProvider connectionProvider, String uri) {
        return new StompClient(new OkHttpConnectionProvider(uri));
    }
}
