/*
 * Test-only. A stand-in for the app's servers: one HTTPS server on 127.0.0.1:443 for every host of
 * stubs/hosts, run inside the test JVM. Not shipped with the app.
 */
package com.selmerex.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves the app's hosts (stubs/hosts) from one JDK HttpsServer, dispatching by Host header and path.
 * Reads -Dstandin.keystore, -Dstandin.storepass, optional -Dstandin.log (request log) and
 * -Dstandin.data (default stubs/standin-data.json, relative to the working directory).
 */
public final class StandIn {

    private static Store store;

    private StandIn() {
    }

    /**
     * Starts the server once per JVM. Call it before the first Robolectric test (StandInListener),
     * because the JDK TLS classes must initialise while the JDK providers still come first.
     */
    public static void ensureStarted() throws Exception {
        synchronized (System.getProperties()) {
            if (System.getProperty("standin.started") != null) {
                return;
            }
            start();
            System.setProperty("standin.started", "127.0.0.1:443");
        }
    }

    /** The last verification code sent to this e-mail; works from any class loader. */
    public static String lastCode(String email) {
        return System.getProperty("standin.code." + email.trim().toLowerCase(Locale.ROOT));
    }

    /** The password set by the last forgot-password request for this e-mail. */
    public static String lastPassword(String email) {
        return System.getProperty("standin.password." + email.trim().toLowerCase(Locale.ROOT));
    }

    private static void start() throws Exception {
        store = new Store(Paths.get(System.getProperty("standin.data", "stubs/standin-data.json")));
        char[] pass = required("standin.storepass").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(required("standin.keystore"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, pass);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        ssl.createSSLEngine();
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StandIn::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        log("started on 127.0.0.1:443");
    }

    private static String required(String property) {
        String value = System.getProperty(property);
        if (value == null) {
            throw new IllegalStateException("-D" + property + " is not set");
        }
        return value;
    }

    /** One answer: status, content type (null for none), body and an optional ETag. */
    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        String etag;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonNode json) throws JsonProcessingException {
            return new Reply(status, "application/json; charset=UTF-8", store.mapper.writeValueAsBytes(json));
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        String method = ex.getRequestMethod();
        Reply reply;
        try {
            // -Dstandin.offline (set by a test) makes every host answer as a server that is down
            reply = System.getProperty("standin.offline") != null ? new Reply(503, null, new byte[0])
                    : route(host, method, ex.getRequestURI().getPath(), ex, ex.getRequestBody().readAllBytes());
        } catch (Store.Failure e) {
            reply = Reply.json(e.status, e.field == null ? store.mapper.createObjectNode().put("message", e.getMessage())
                    : store.mapper.createObjectNode().put("error", 1).put("field_name", e.field).put("validation_message", e.getMessage()));
        } catch (NumberFormatException | JsonProcessingException e) {
            reply = Reply.json(400, store.mapper.createObjectNode().put("message", "Bad request: " + e.getMessage()));
        } catch (RuntimeException e) {
            reply = Reply.json(500, store.mapper.createObjectNode().put("message", e.toString()));
        }
        if (reply.type != null) {
            ex.getResponseHeaders().set("Content-Type", reply.type);
        }
        if (reply.etag != null) {
            ex.getResponseHeaders().set("ETag", reply.etag);
        }
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            ex.getResponseBody().write(reply.body);
        }
        ex.close();
        log(method + " " + host + " " + ex.getRequestURI() + " " + reply.status);
    }

    private static Reply route(String host, String method, String path, HttpExchange ex, byte[] body) throws IOException {
        String[] p = path.substring(1).split("/");
        boolean get = method.equals("GET");
        switch (host) {
            case "api.sportnews.example":
                return Reply.json(200, api(method + " " + p[0] + "/" + (p.length - 1), p, ex, body));
            case "widgets.sportsportal.example":
                if (get && path.equals("/livebet")) {
                    return Reply.json(200, store.liveMatches());
                }
                if (get && path.equals("/najava")) {
                    return Reply.json(200, store.upcomingMatches());
                }
                break;
            case "widgets.sportnews.example":
                if (get && p.length == 2 && p[0].equals("single-najava")) {
                    return Reply.json(200, store.singleMatch(Long.parseLong(p[1])));
                }
                break;
            case "user-mobile.bookmaker.example":
                if (get && path.equals("/user-management/user-config")) {
                    return Reply.json(200, store.userConfig(query(ex, "marketId")));
                }
                byte[] file = store.file(host + path);
                if (get && file != null) {
                    return new Reply(200, "application/vnd.android.package-archive", file);
                }
                break;
            case "navigation-bucket.example":
                if (get && path.equals("/mobilePlatforms/navigation.json")) {
                    return Reply.json(200, store.navigation());
                }
                break;
            case "firebasestorage.googleapis.com":
                if (get && path.endsWith("/o/navigation.json") && "media".equals(query(ex, "alt"))) {
                    return Reply.json(200, store.navigation());
                }
                break;
            case "cdn.sportnews.example":
                if (get) {
                    return new Reply(200, "image/png", png(path));
                }
                break;
            case "www.sportnews.example":
                String title = store.page(path);
                if (get && title != null) {
                    return new Reply(200, "text/html; charset=UTF-8",
                            ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                }
                break;
            case "s3.eu-west-3.amazonaws.com":
            case "s3.eu-central-1.amazonaws.com":
                // Both regions share one object map, so a key stored through either host can be
                // read through the other, unlike S3, where a bucket lives in one region and a
                // request to another region's endpoint is redirected or refused.
                return s3(method, path.substring(1), ex, body);
            default:
        }
        throw new Store.Failure(404, "The stand-in has no " + method + " " + host + path);
    }

    /** The news API; route is "METHOD first-segment/number-of-further-segments". */
    private static JsonNode api(String route, String[] p, HttpExchange ex, byte[] body) throws IOException {
        switch (route) {
            case "GET get-main-news/0": return store.mainNews();
            case "GET get-rest-news/0": return store.restNews();
            case "GET get-nav-mobile/0": return store.navigationResponse();
            case "GET get-news-by-views/0": return store.mostRead();
            case "GET get-most-commented-news/0": return store.mostCommented();
            case "GET news-by-date-desc/1": return store.newest(num(p[1]));
            case "GET betting-news-by-date-desc/1": return store.bettingNews(num(p[1]));
            case "GET all-archive-infinite-news/2": return store.archive(num(p[1]), num(p[2]));
            case "GET news-by-category-id/4": return store.categoryNews(p[1], num(p[2]), num(p[3]), p[4]);
            case "GET news-by-tag-id/3": return store.tagNews(num(p[1]), num(p[2]), num(p[3]));
            case "GET news-by-writer-id/3": return store.writerNews(num(p[1]), num(p[2]), num(p[3]));
            case "GET single-article/1": return store.article(num(p[1]));
            case "GET get-editors-pick/1": return store.editorsPick(num(p[1]));
            case "GET get-live-posts-by-article/1": return store.livePosts(num(p[1]));
            case "GET get-suggestions-by-article/1": return store.suggestions(num(p[1]));
            case "GET get-comments-by-article-id/1": return store.comments(num(p[1]), "time");
            case "GET get-comments-by-likes/1": return store.comments(num(p[1]), "likes");
            case "GET get-comments-by-dislikes/1": return store.comments(num(p[1]), "dislikes");
            case "GET marks-by-collection-id-with-players/1": return store.playerRatings(num(p[1]));
            case "GET admins/1": return store.admins(num(p[1]));
            case "GET list-active-stories/0": return store.activeStories();
            case "GET list-all-fake-users/0": return store.storyUsers();
            case "GET me/0": return store.me(ex.getRequestHeaders().getFirst("Authorization"));
            case "POST search-articles-by-query/0": return store.search(read(body));
            case "POST save-comment/0": return store.saveComment(read(body));
            case "POST like-dislike/0": return store.vote(read(body), ex.getRemoteAddress().getAddress().getHostAddress());
            case "POST login/0": return store.login(read(body));
            case "POST register/0": return store.register(read(body));
            case "POST verify-user/0": return store.verify(read(body));
            case "POST forgot-pass/0": return store.forgotPassword(read(body));
            case "POST change-data/0": return store.changeData(read(body));
            case "POST add-my-favorite/0": return store.addFavorite(read(body));
            case "DELETE remove-favorite/0": return store.removeFavorite(read(body));
            case "POST get-by-tag-cat/0": return store.favoriteNews(read(body));
            default: throw new Store.Failure(404, "No route " + route);
        }
    }

    /** Path-style S3 on both regions: PUT stores (aws-chunked bodies de-chunked), GET serves. */
    private static Reply s3(String method, String key, HttpExchange ex, byte[] body) {
        if (method.equals("PUT")) {
            String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
            // Chunk signatures are skipped and never checked, and no request signature is checked
            // at all, unlike S3, which rejects a request or chunk whose SigV4 signature does not
            // match.
            byte[] data = sha != null && sha.startsWith("STREAMING-") ? dechunk(body) : body;
            store.putObject(key, data, ex.getRequestHeaders().getFirst("Content-Type"));
            Reply reply = new Reply(200, null, new byte[0]);
            reply.etag = "\"" + Store.md5Hex(data) + "\"";
            return reply;
        }
        byte[] data = store.object(key);
        if (method.equals("GET") && data != null) {
            return new Reply(200, store.objectType(key), data);
        }
        // Every method other than PUT and GET, such as HEAD or DELETE, falls through to this 404
        // even for a stored key, unlike S3, which answers HEAD with the object's headers and
        // removes the object on DELETE; this error body also has only Code and Key, without the
        // Message and RequestId that S3 sends.
        return new Reply(404, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Key>"
                + key + "</Key></Error>").getBytes(StandardCharsets.UTF_8));
    }

    /** aws-chunked: "hex-size;chunk-signature=...\r\n" data "\r\n", up to a chunk of size 0. */
    private static byte[] dechunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int lineEnd = at;
            while (body[lineEnd] != '\r') {
                lineEnd++;
            }
            String header = new String(body, at, lineEnd - at, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            if (size == 0) {
                break;
            }
            out.write(body, lineEnd + 2, size);
            at = lineEnd + 2 + size + 2;
        }
        return out.toByteArray();
    }

    /** A 32x18 single-colour PNG whose colour follows the path. */
    static byte[] png(String seed) {
        int width = 32;
        int height = 18;
        int rgb = seed.hashCode() & 0xFFFFFF;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream zip = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                zip.write(0);
                for (int x = 0; x < width; x++) {
                    zip.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(name);
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static JsonNode read(byte[] body) throws IOException {
        JsonNode json = store.mapper.readTree(body);
        if (json == null || !json.isObject()) {
            throw new Store.Failure(400, "A JSON object body is required");
        }
        return json;
    }

    private static long num(String segment) {
        return Long.parseLong(segment);
    }

    private static String query(HttpExchange ex, String name) {
        String query = ex.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    /** Appends a line to -Dstandin.log, which tests read (the server's statics are not theirs). */
    static synchronized void log(String line) {
        String file = System.getProperty("standin.log");
        if (file == null) {
            return;
        }
        try {
            Files.write(Paths.get(file), (System.currentTimeMillis() + " " + line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
