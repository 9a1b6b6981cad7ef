/*
 * Adapts OkHttp's WebSocket to the ConnectionProvider streams. The listener pushes open, close and
 * failure as LifecycleEvents and each text frame into messages, while send and disconnect act on
 * the current socket. The socket is created by the first lifecycle subscription and forgotten on
 * close, failure or disconnect, so a later subscription opens a new one.
 */
package in.here.volvo.android.utils.stomp.provider;

import in.here.volvo.android.utils.stomp.dto.LifecycleEvent;
import in.here.volvo.android.webservice.BackendHost;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The socket under the STOMP client: OkHttp's WebSocket, opened on the first subscription to
 * the lifecycle.
 */
public class OkHttpConnectionProvider implements ConnectionProvider {

    private final String uri;
    private final OkHttpClient client = new OkHttpClient();
    private final PublishSubject<LifecycleEvent> lifecycle = PublishSubject.create();
    private final PublishSubject<String> messages = PublishSubject.create();
    private WebSocket webSocket;

    public OkHttpConnectionProvider(String uri) {
        this.uri = uri;
    }

    @Override
    public Observable<LifecycleEvent> lifecycle() {
        // Each subscriber triggers open, which does nothing while a socket exists. Events emitted
        // before a subscriber attaches are lost to it.
        return lifecycle.doOnSubscribe(disposable -> open());
    }

    @Override
    public Observable<String> messages() {
        return messages;
    }

    private synchronized void open() {
        if (webSocket != null) return;
        // BackendHost.url can point a ws or wss address at the live.url or backend.url property.
        // Unset, the address is used as given.
        Request request = new Request.Builder().url(BackendHost.url(uri)).build();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                messages.onNext(text);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                clearSocket(socket);
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                clearSocket(socket);
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, new Exception(t)));
            }
        });
    }

    private synchronized void clearSocket(WebSocket socket) {
        // Only the socket that reported the close is forgotten, so a late callback from an older
        // socket cannot drop a newer one.
        if (webSocket == socket) webSocket = null;
    }

    @Override
    public Completable send(String stompMessage) {
        return Completable.fromAction(() -> {
            // Runs only when subscribed. OkHttp's send returns false once the socket is closing or
            // closed, which also fails the Completable.
            if (webSocket == null || !webSocket.send(stompMessage)) {
                throw new IllegalStateException("Not connected");
            }
        });
    }

    @Override
    public Completable disconnect() {
        return Completable.fromAction(() -> {
            // 1000 is the normal-closure code. The field is cleared at once, so the later onClosed
            // finds a different socket and leaves the field alone.
            if (webSocket != null) webSocket.close(1000, null);
            webSocket = null;
        });
    }
}
