package in.here.volvo.android.utils.stomp.provider;

import in.here.volvo.android.utils.stomp.dto.LifecycleEvent;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Abstracts the transport. It streams lifecycle events and raw incoming message text, and it sends
 * a serialized frame and disconnects, each as an Rx Completable.
 */
public interface ConnectionProvider {

    Observable<LifecycleEvent> lifecycle();

    Observable<String> messages();

    Completable send(String stompMessage);

    Completable disconnect();
}
