package in.here.volvo.android.utils.stomp.pathmatcher;

import in.here.volvo.android.utils.stomp.dto.StompMessage;

/**
 * Decides whether a STOMP message belongs to a given subscription path.
 */
public interface PathMatcher {

    boolean matches(String path, StompMessage msg);

}
