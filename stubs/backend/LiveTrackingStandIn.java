// A stand-in for the live-tracking server (which relays the vehicles' reports and is not rebuilt here): on
// 127.0.0.1 a STOMP-over-WebSocket server that answers CONNECT with CONNECTED and, on SUBSCRIBE to a vehicle's
// topic, sends that vehicle's reports from a data file, a second apart. It checks nothing.
// Started by the tests beside BackendStandIn; the app's "live.url" setting points its sockets here.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Socket paths: /volvolive/volvo-live-tracking and /webcolive/wabco-live-tracking; anything else is a 404.
 * Topics: /topic/volvo/live/cluster/tracking/<chassis> and /topic/wabco/live/cluster/tracking/<chassis>; the
 * reports are the JSON list in "live-tracking/<chassis>.json" of the data folder (no file: nothing is sent),
 * each sent as a MESSAGE frame on the topic (destination, subscription and message-id headers).
 */
public class LiveTrackingStandIn {

    private static final Pattern TOPIC = Pattern.compile("/topic/(volvo|wabco)/live/cluster/tracking/([A-Za-z0-9]+)");

    private final Path data;
    private final MockWebServer server = new MockWebServer();
    private final ScheduledExecutorService sender = Executors.newSingleThreadScheduledExecutor();
    private final List<String> subscribed = new CopyOnWriteArrayList<>();
    private final AtomicInteger messageId = new AtomicInteger();

    public LiveTrackingStandIn(Path data) {
        this.data = data;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                String path = r.getPath().replaceFirst("\\?.*", "");
                boolean socket = path.equals("/volvolive/volvo-live-tracking")
                        || path.equals("/webcolive/wabco-live-tracking");
                if (socket && "websocket".equalsIgnoreCase(r.getHeader("Upgrade"))) {
                    return new MockResponse().withWebSocketUpgrade(new Stomp());
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    public LiveTrackingStandIn start() {
        try {
            server.start(InetAddress.getLoopbackAddress(), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public void stop() {
        sender.shutdownNow();
        try {
            server.shutdown();
        } catch (IOException e) {
            System.err.println("live-tracking stand-in: " + e);
        }
    }

    /** The value for the app's "live.url" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** The destinations subscribed to, in order. */
    public List<String> subscriptions() {
        return new ArrayList<>(subscribed);
    }

    /** STOMP on one socket: each frame is "COMMAND\nheader:value...\n\nbody\0". */
    private class Stomp extends WebSocketListener {
        @Override
        public void onMessage(WebSocket socket, String text) {
            String[] head = text.split("\n\n", 2)[0].split("\n");
            String destination = null;
            String id = null;
            for (String line : head) {
                if (line.startsWith("destination:")) destination = line.substring("destination:".length());
                if (line.startsWith("id:")) id = line.substring("id:".length());
            }
            if (head[0].equals("CONNECT") || head[0].equals("STOMP")) {
                socket.send("CONNECTED\nversion:1.2\nheart-beat:0,0\n\n\u0000");
            } else if (head[0].equals("SUBSCRIBE") && destination != null) {
                subscribed.add(destination);
                Matcher m = TOPIC.matcher(destination);
                if (m.matches()) send(socket, destination, id, reports(m.group(2)));
            }
        }

        /** Sends the reports on the topic, the first a second after the subscription, then a second apart. */
        private void send(WebSocket socket, String destination, String id, List<String> reports) {
            for (int i = 0; i < reports.size(); i++) {
                String frame = "MESSAGE\ndestination:" + destination + "\nsubscription:" + id
                        + "\nmessage-id:" + messageId.incrementAndGet()
                        + "\ncontent-type:application/json\n\n" + reports.get(i) + "\u0000";
                sender.schedule(() -> socket.send(frame), i + 1L, TimeUnit.SECONDS);
            }
        }
    }

    /** The chassis's reports, each as JSON text; none when it has no data file. */
    private List<String> reports(String chassis) {
        Path file = data.resolve("live-tracking").resolve(chassis + ".json");
        List<String> out = new ArrayList<>();
        if (!Files.isRegularFile(file)) return out;
        try {
            for (JsonElement report : JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8))
                    .getAsJsonArray()) {
                out.add(report.toString());
            }
        } catch (IOException e) {
            System.err.println("live-tracking stand-in: " + e);
        }
        return out;
    }
}
