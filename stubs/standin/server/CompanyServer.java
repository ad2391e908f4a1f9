/*
 * Stand-in for the company's servers: every back end the app calls (the Retrofit DpmsService and
 * the Volley paths under the Constans, OpmsConstans and QpmsConstans base addresses) is played by
 * one okhttp3 MockWebServer on loopback, at the host and port of the setting `secretary.server`
 * (Constans.SERVER_SETTING, default Constans.SERVER_DEFAULT = http://127.0.0.1:18080/). Each base
 * address has its own path prefix there (lc/, qpms/, opms/, ...), so one server tells them apart.
 * It answers each path with the JSON registered for it (by a test through answer(), or from the
 * start data files through loadStartData()), answers 404 to every other path, and records every
 * request (path, method, fields, headers, body) so a test can check what the app sent.
 */
package standin.server;

import com.green.common.Constans;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The company's servers, played on this machine. Use: start(); answer(Constans.URL_LC + "Hotel/X",
 * json); ... run the app ...; lastCall(Constans.URL_LC + "Hotel/X").fields; shutdown().
 * Everything is static: there is one server per class loader, and shutdown() also forgets the
 * answers and the recorded calls, so each test starts clean.
 */
public final class CompanyServer {

    /** Where the start data lives on the class path: one file per path, e.g. lc/Activity/getLoadingScreen.json. */
    private static final String START_DATA = "standin/start";

    // MockWebServer logs every request at INFO; kept here so the level set on it stays.
    private static final Logger MOCK_LOG = Logger.getLogger(MockWebServer.class.getName());

    private static MockWebServer server;
    private static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    private static final List<RecordedCall> CALLS = new CopyOnWriteArrayList<>();

    private CompanyServer() {
    }

    /** The server's base address: the setting secretary.server, always ending in "/". */
    public static HttpUrl base() {
        String url = System.getProperty(Constans.SERVER_SETTING, Constans.SERVER_DEFAULT);
        return HttpUrl.get(url.endsWith("/") ? url : url + "/");
    }

    /** Starts the server at the setting's host and port; does nothing if it already runs here. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        HttpUrl base = base();
        MOCK_LOG.setLevel(Level.WARNING);
        MockWebServer s = new MockWebServer();
        s.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return respond(request);
            }
        });
        try {
            s.start(InetAddress.getByName(base.host()), base.port());
        } catch (IOException e) {
            throw new IllegalStateException("CompanyServer cannot listen on " + base.host() + ":" + base.port()
                    + " (" + e + "); is another one still running?", e);
        }
        server = s;
    }

    /** Stops the server and forgets all answers and recorded calls. */
    public static synchronized void shutdown() {
        if (server != null) {
            try {
                server.shutdown();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            } finally {
                server = null;
            }
        }
        ANSWERS.clear();
        CALLS.clear();
    }

    /**
     * Answers every later request for this path with json (200, application/json). urlOrPath is a
     * full address built from the Constans bases, a path from the server root ("/lc/Hotel/X"), or
     * a path relative to the setting's base ("lc/Hotel/X"); a query is ignored.
     */
    public static void answer(String urlOrPath, String json) {
        ANSWERS.put(pathOf(urlOrPath), json);
    }

    /** All requests received so far, oldest first. */
    public static List<RecordedCall> calls() {
        return Collections.unmodifiableList(new ArrayList<>(CALLS));
    }

    /** The latest request for this path (given as in answer()), or null if none came. */
    public static RecordedCall lastCall(String urlOrPath) {
        String path = pathOf(urlOrPath);
        RecordedCall last = null;
        for (RecordedCall call : CALLS) {
            if (call.path.equals(path)) {
                last = call;
            }
        }
        return last;
    }

    /**
     * Registers the start data: every file under START_DATA (on the class path, or else in
     * src/main/resources of the working directory) answers the path it is named after, relative
     * to the setting's base: lc/Activity/getLoadingScreen.json answers base + "lc/Activity/getLoadingScreen".
     * "${server}" in a file stands for the base address (for image addresses in the answers).
     */
    public static void loadStartData() {
        try {
            URL url = CompanyServer.class.getClassLoader().getResource(START_DATA);
            if (url == null) {
                Path dir = Paths.get("src/main/resources", START_DATA);
                if (!Files.isDirectory(dir)) {
                    throw new IllegalStateException("no start data: " + START_DATA + " is neither on the class path nor in "
                            + dir.toAbsolutePath());
                }
                loadFrom(dir);
            } else if ("jar".equals(url.getProtocol())) {
                URI uri = url.toURI();
                try (FileSystem jar = FileSystems.newFileSystem(uri, Collections.<String, Object>emptyMap())) {
                    loadFrom(jar.provider().getPath(uri));
                }
            } else {
                loadFrom(Paths.get(url.toURI()));
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("cannot read the start data", e);
        }
    }

    private static void loadFrom(Path dir) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(dir)) {
            files = walk.filter(p -> p.toString().endsWith(".json")).collect(Collectors.toList());
        }
        for (Path file : files) {
            String relative = dir.relativize(file).toString().replace('\\', '/');
            relative = relative.substring(0, relative.length() - ".json".length());
            String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            answer(relative, json.replace("${server}", base().toString()));
        }
    }

    /** The encoded path (no query) that a full address or a path stands for. */
    static String pathOf(String urlOrPath) {
        String s = urlOrPath;
        int query = s.indexOf('?');
        if (query >= 0) {
            s = s.substring(0, query);
        }
        if (s.startsWith("http://") || s.startsWith("https://")) {
            return HttpUrl.get(s).encodedPath();
        }
        // "/x" resolves from the server root, "x" from the setting's base path.
        return base().resolve(s).encodedPath();
    }

    private static MockResponse respond(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url != null ? url.encodedPath() : pathOf(request.getPath());
        byte[] body = request.getBody().clone().readByteArray();

        Map<String, String> fields = new LinkedHashMap<>();
        RequestFields.readQuery(url, fields);
        RequestFields.readBody(request.getHeader("Content-Type"), body, fields);
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Headers h = request.getHeaders();
        for (int i = 0; i < h.size(); i++) {
            headers.put(h.name(i), h.value(i));
        }
        RecordedCall call = new RecordedCall(path, request.getMethod(), fields, headers,
                new String(body, StandardCharsets.UTF_8));
        CALLS.add(call);

        String json = ANSWERS.get(path);
        if (json == null) {
            return new MockResponse().setResponseCode(404).setBody("no answer for " + path);
        }
        return new MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(json);
    }
}
