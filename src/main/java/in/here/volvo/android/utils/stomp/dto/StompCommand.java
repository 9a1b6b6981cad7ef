package in.here.volvo.android.utils.stomp.dto;

/**
 * String constants naming STOMP frame commands: CONNECT, SEND, SUBSCRIBE and UNSUBSCRIBE, the
 * replies CONNECTED and MESSAGE, plus UNKNOWN.
 */
public class StompCommand {

    public static final String CONNECT = "CONNECT";
    public static final String CONNECTED = "CONNECTED";

    public static final String SEND = "SEND";
    public static final String SUBSCRIBE = "SUBSCRIBE";
    public static final String UNSUBSCRIBE = "UNSUBSCRIBE";

    public static final String MESSAGE = "MESSAGE";

    public static final String UNKNOWN = "UNKNOWN";


}
