/*
 * Stand-in for the app's backend (its REST server, which cannot be had here): puts Backend on HTTP
 * with the JDK's com.sun.net.httpserver, on the loopback address and port of the base URL that the
 * app reads too (string resource base_url, src/main/res/values/config.xml).
 *
 * Tests: BackendServer.start(baseUrl) (seed stubs/backend/seed.json) or start(baseUrl, seedReader),
 * then stop().
 * Operator: mvn -q compile exec:java -Dexec.mainClass=backend.BackendServer
 * (arguments, both optional: the config.xml to read base_url from, and a seed file).
 */
package backend;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    public static final String DEFAULT_SEED = "stubs/backend/seed.json";
    public static final String DEFAULT_CONFIG = "src/main/res/values/config.xml";

    private static HttpServer server;
    private static Backend backend;

    private BackendServer() {
    }

    /** Starts (or restarts) the server on baseUrl's host and port with the default seed. */
    public static Backend start(String baseUrl) throws IOException {
        try (Reader seed = Files.newBufferedReader(Paths.get(DEFAULT_SEED), StandardCharsets.UTF_8)) {
            return start(baseUrl, seed);
        }
    }

    /** Starts (or restarts) the server on baseUrl's host and port with the given seed; fresh state. */
    public static synchronized Backend start(String baseUrl, Reader seed) throws IOException {
        stop();
        URI uri = URI.create(baseUrl);
        String basePath = uri.getRawPath() == null ? "" : uri.getRawPath().replaceAll("/+$", "");
        Backend state = new Backend(JsonParser.parseReader(seed).getAsJsonObject());
        HttpServer http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        http.createContext("/", exchange -> serve(state, basePath, exchange));
        http.start();
        server = http;
        backend = state;
        return state;
    }

    /** Stops the server, if one runs. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            backend = null;
        }
    }

    private static void serve(Backend state, String basePath, HttpExchange exchange) throws IOException {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getRawPath();
            // Paths are relative to the base URL; a root-relative one (/wronganswer/...) is taken as is.
            if (!basePath.isEmpty() && path.startsWith(basePath + "/")) {
                path = path.substring(basePath.length());
            }
            Backend.Reply reply;
            try {
                reply = state.handle(exchange.getRequestMethod(), path.replaceFirst("^/+", ""),
                        exchange.getRequestURI().getRawQuery(), body);
            } catch (RuntimeException e) {
                reply = new Backend.Reply(500, "text/plain; charset=utf-8", String.valueOf(e));
            }
            byte[] out = reply.body().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply.type());
            exchange.sendResponseHeaders(reply.code(), out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
        } finally {
            exchange.close();
        }
    }

    /** The base_url string of an Android values file. */
    public static String baseUrl(Path configXml) throws IOException {
        Matcher m = Pattern.compile("<string\\s+name=\"base_url\"\\s*>\\s*([^<]+?)\\s*</string>")
                .matcher(Files.readString(configXml));
        if (!m.find()) {
            throw new IOException("no base_url in " + configXml);
        }
        return m.group(1);
    }

    /** Runs the server alone: [config.xml with base_url] [seed.json]; stops on Ctrl-C. */
    public static void main(String[] args) throws IOException {
        String baseUrl = baseUrl(Paths.get(args.length > 0 ? args[0] : DEFAULT_CONFIG));
        try (Reader seed = Files.newBufferedReader(Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED),
                StandardCharsets.UTF_8)) {
            start(baseUrl, seed);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(BackendServer::stop));
        System.out.println("Backend stand-in listening on " + baseUrl + " (Ctrl-C stops it)");
    }
}
