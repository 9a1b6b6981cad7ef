package in.here.volvo.android.utils.stomp.dto;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One STOMP frame: a command line, header lines, a blank line and the body, ended by a NUL.
 */
public class StompMessage {

    private static final String TERMINATE = "\u0000";

    private final String command;
    private final Map<String, String> headers;
    private final String payload;

    public StompMessage(String command, Map<String, String> headers, String payload) {
        this.command = command;
        this.headers = headers != null ? headers : new LinkedHashMap<String, String>();
        this.payload = payload;
    }

    public String getCommand() {
        return command;
    }

    public String getPayload() {
        return payload;
    }

    public String findHeader(String key) {
        return headers.get(key);
    }

    public String compile() {
        StringBuilder builder = new StringBuilder(command).append('\n');
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        builder.append('\n');
        if (payload != null) builder.append(payload);
        return builder.append(TERMINATE).toString();
    }

    public static StompMessage from(String data) {
        if (data == null || data.trim().isEmpty()) {
            return new StompMessage(StompCommand.UNKNOWN, null, data);
        }
        String frame = data.replace("\r\n", "\n");
        int end = frame.indexOf(TERMINATE);
        if (end >= 0) frame = frame.substring(0, end);
        while (frame.startsWith("\n")) frame = frame.substring(1);
        int bodyStart = frame.indexOf("\n\n");
        String head = bodyStart >= 0 ? frame.substring(0, bodyStart) : frame;
        String body = bodyStart >= 0 ? frame.substring(bodyStart + 2) : "";
        String[] lines = head.split("\n");
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0 && !headers.containsKey(lines[i].substring(0, colon))) {
                headers.put(lines[i].substring(0, colon), lines[i].substring(colon + 1));
            }
        }
        return new StompMessage(lines[0].trim(), headers, body);
    }
}
