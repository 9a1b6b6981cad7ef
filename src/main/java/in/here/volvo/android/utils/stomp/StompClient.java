/*
 * Runs the STOMP handshake and topic subscriptions over a ConnectionProvider. connect listens to
 * the provider's lifecycle and raw frames, sends CONNECT when the socket opens, and sets
 * connectionStream to true on the server's CONNECTED frame. topic sends SUBSCRIBE only once
 * connected and UNSUBSCRIBE when disposed, and filters the shared messageStream. disconnect drops
 * every subscription held in disposables, so connect must run again before topics get frames.
 */
package in.here.volvo.android.utils.stomp;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import in.here.volvo.android.utils.stomp.dto.LifecycleEvent;
import in.here.volvo.android.utils.stomp.dto.StompCommand;
import in.here.volvo.android.utils.stomp.dto.StompMessage;
import in.here.volvo.android.utils.stomp.pathmatcher.PathMatcher;
import in.here.volvo.android.utils.stomp.pathmatcher.SimplePathMatcher;
import in.here.volvo.android.utils.stomp.provider.ConnectionProvider;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * STOMP over a ConnectionProvider: CONNECT once the socket opens, SUBSCRIBE per topic once
 * CONNECTED arrives, MESSAGE frames handed to the topics whose destination matches.
 */
public class StompClient {

    private final ConnectionProvider connectionProvider;
    private final PathMatcher pathMatcher = new SimplePathMatcher();
    private final PublishSubject<StompMessage> messageStream = PublishSubject.create();
    /**
     * Starts as false and replays its latest value, so isConnected and a late topic subscriber
     * both see the current state.
     */
    private final BehaviorSubject<Boolean> connectionStream = BehaviorSubject.createDefault(false);
    private CompositeDisposable disposables = new CompositeDisposable();

    public StompClient(ConnectionProvider connectionProvider) {
        this.connectionProvider = connectionProvider;
    }

    public void connect() {
        if (isConnected()) return;
        // With OkHttpConnectionProvider, subscribing here opens the socket. A heart-beat of 0,0
        // asks for no heartbeats in either direction.
        disposables.add(connectionProvider.lifecycle().subscribe(event -> {
            if (event.getType() == LifecycleEvent.Type.OPENED) {
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("accept-version", "1.1,1.2");
                headers.put("heart-beat", "0,0");
                send(new StompMessage(StompCommand.CONNECT, headers, null));
            } else {
                // CLOSED and ERROR both mark the client disconnected; nothing here reconnects.
                connectionStream.onNext(false);
            }
        }, Throwable::printStackTrace));
        // Only CONNECTED and MESSAGE frames are acted on; any other command, including a server
        // ERROR frame, is dropped.
        disposables.add(connectionProvider.messages().map(StompMessage::from).subscribe(message -> {
            if (StompCommand.CONNECTED.equals(message.getCommand())) {
                connectionStream.onNext(true);
            } else if (StompCommand.MESSAGE.equals(message.getCommand())) {
                messageStream.onNext(message);
            }
        }, Throwable::printStackTrace));
    }

    public boolean isConnected() {
        return Boolean.TRUE.equals(connectionStream.getValue());
    }

    public Flowable<StompMessage> topic(String destinationPath) {
        // One random id ties this destination's SUBSCRIBE and UNSUBSCRIBE frames together.
        String id = UUID.randomUUID().toString();
        Map<String, String> subscribe = new LinkedHashMap<>();
        subscribe.put("id", id);
        subscribe.put("destination", destinationPath);
        Map<String, String> unsubscribe = new LinkedHashMap<>();
        unsubscribe.put("id", id);
        // messageStream is a PublishSubject, so frames that arrive before a subscriber attaches
        // are not replayed. BUFFER keeps every matching frame for a slow consumer, without a
        // bound.
        return messageStream
                .filter(message -> pathMatcher.matches(destinationPath, message))
                .doOnSubscribe(d -> disposables.add(connectionStream.filter(connected -> connected)
                        .firstElement()
                        .subscribe(connected -> send(new StompMessage(StompCommand.SUBSCRIBE, subscribe, null)),
                                Throwable::printStackTrace)))
                .doOnDispose(() -> send(new StompMessage(StompCommand.UNSUBSCRIBE, unsubscribe, null)))
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    public void disconnect() {
        connectionProvider.disconnect().subscribe(() -> connectionStream.onNext(false), Throwable::printStackTrace);
        // A disposed CompositeDisposable disposes anything added later at once, so a fresh one is
        // needed for connect and topic to work after a disconnect.
        disposables.dispose();
        disposables = new CompositeDisposable();
    }

    private void send(StompMessage message) {
        // Fire and forget: a send while the socket is down only prints the provider's error.
        connectionProvider.send(message.compile()).subscribe(() -> { }, Throwable::printStackTrace);
    }
}
