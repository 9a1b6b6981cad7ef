package in.here.volvo.android.utils.stomp.pathmatcher;

import in.here.volvo.android.utils.stomp.dto.StompMessage;

/**
 * Matches only when the message's destination header equals the path exactly, with no wildcards. A
 * message without that header never matches.
 */
public class SimplePathMatcher implements PathMatcher {
    @Override
    public boolean matches(String path, StompMessage msg) {
        String destination = msg.findHeader("destination");
        if (destination == null)
            return false;
        return path.equals(destination);
    }
}
