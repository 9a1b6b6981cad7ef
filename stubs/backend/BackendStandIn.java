// A stand-in for the app's backend server (which is not rebuilt here): on 127.0.0.1 it answers each
// path with the JSON file for it from a data folder, checks nothing, and records every request.
// Run: java stubs/backend/BackendStandIn.java <data dir> <port> [record file]
// (the record file defaults to backend-record.jsonl in the working folder).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A request path loses its "/cepauthmgr/secure/" or "/cepauthmgr/" prefix and is looked up in the
 * data folder as "<path>.<method>.json", then "<path>.json", then with its last segment as "_"
 * (path parameters: "fleet/current/vehicle/location/_.json"). A variant "<name>@<text>.json" is
 * answered instead when the request body, query or a header contains <text> (the driver's mobile
 * at login, the driver's token after).
 * A "<path>.pdf" file answers a download. "{{base}}" in a JSON file becomes this server's URL, so
 * data can link to files kept here (.pdf/.png/.jpg paths are served as they are).
 * No file: 404 with a JSON message.
 */
public class BackendStandIn {

    /** One request as the app sent it; file is the data file answered with, null for a 404. */
    public record Call(String method, String path, String query, Map<String, List<String>> headers,
                       byte[] body, String file, int status) {
        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            List<String> v = headers.get(name.toLowerCase());
            return v == null ? null : v.get(0);
        }
    }

    private final Path data;
    private final Path recordFile;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Call> calls = new CopyOnWriteArrayList<>();

    public BackendStandIn(Path data, int port, Path recordFile) throws IOException {
        this.data = data;
        this.recordFile = recordFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.setExecutor(executor);
    }

    public BackendStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's "backend.url" setting. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public List<Call> calls() {
        return new ArrayList<>(calls);
    }

    public List<Call> calls(String path) {
        return calls.stream().filter(c -> c.path().equals(path)).toList();
    }

    private void answer(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "")
                .replaceFirst("^cepauthmgr/(secure/)?", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        String query = ex.getRequestURI().getRawQuery();
        Path file = find(path, method, new String(body, StandardCharsets.UTF_8) + "\n" + query + "\n"
                + ex.getRequestHeaders().values());
        byte[] out;
        int status;
        if (file != null) {
            out = Files.readAllBytes(file);
            if (file.toString().endsWith(".json")) {
                out = new String(out, StandardCharsets.UTF_8).replace("{{base}}", url())
                        .getBytes(StandardCharsets.UTF_8);
            }
            status = 200;
        } else {
            out = ("{\"status\":404,\"statusCode\":\"404\",\"message\":\"stand-in has no data for "
                    + method + " " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            status = 404;
        }
        Map<String, List<String>> headers = new TreeMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v));
        Call call = new Call(method, path, query, headers, body,
                file == null ? null : data.relativize(file).toString(), status);
        calls.add(call);
        record(call);
        String type = file == null || file.toString().endsWith(".json") ? null : Files.probeContentType(file);
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Path find(String path, String method, String sent) throws IOException {
        if (path.isEmpty() || path.contains("..")) return null;
        if (path.matches(".*\\.(pdf|png|jpg)") && Files.isRegularFile(data.resolve(path))) {
            return data.resolve(path);
        }
        String wild = path.contains("/") ? path.substring(0, path.lastIndexOf('/')) + "/_" : "_";
        String m = "." + method.toLowerCase();
        for (String p : new String[] {path + m, path, wild + m, wild}) {
            Path f = data.resolve(p + ".json");
            if (Files.isDirectory(f.getParent())) {
                try (var variants = Files.list(f.getParent())) {
                    String prefix = f.getFileName().toString().replaceFirst("\\.json$", "@");
                    Path v = variants.filter(x -> {
                        String n = x.getFileName().toString();
                        return n.startsWith(prefix) && n.endsWith(".json")
                                && sent.contains(n.substring(prefix.length(), n.length() - 5));
                    }).sorted().findFirst().orElse(null);
                    if (v != null) return v;
                }
            }
            if (Files.isRegularFile(f)) return f;
            Path pdf = data.resolve(p + ".pdf");
            if (Files.isRegularFile(pdf)) return pdf;
        }
        return null;
    }

    private synchronized void record(Call c) {
        if (recordFile == null) return;
        StringBuilder s = new StringBuilder("{\"method\":").append(quote(c.method()))
                .append(",\"path\":").append(quote(c.path())).append(",\"query\":").append(quote(c.query()))
                .append(",\"status\":").append(c.status()).append(",\"file\":").append(quote(c.file()))
                .append(",\"headers\":{");
        String sep = "";
        for (Map.Entry<String, List<String>> h : c.headers().entrySet()) {
            s.append(sep).append(quote(h.getKey())).append(':').append(quote(String.join(",", h.getValue())));
            sep = ",";
        }
        s.append('}');
        try {
            String text = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(c.body())).toString();
            s.append(",\"body\":").append(quote(text));
        } catch (CharacterCodingException e) {
            s.append(",\"bodyBase64\":").append(quote(Base64.getEncoder().encodeToString(c.body())));
        }
        s.append("}\n");
        try {
            Files.writeString(recordFile, s, StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.err.println("record: " + e);
        }
    }

    private static String quote(String v) {
        if (v == null) return "null";
        StringBuilder s = new StringBuilder("\"");
        for (char ch : v.toCharArray()) {
            if (ch == '"' || ch == '\\') s.append('\\').append(ch);
            else if (ch < 0x20) s.append(String.format("\\u%04x", (int) ch));
            else s.append(ch);
        }
        return s.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        Path record = Paths.get(args.length > 2 ? args[2] : "backend-record.jsonl");
        BackendStandIn s = new BackendStandIn(Paths.get(args[0]), Integer.parseInt(args[1]), record).start();
        System.out.println("backend stand-in on " + s.url() + ", data " + args[0] + ", record " + record);
    }
}
