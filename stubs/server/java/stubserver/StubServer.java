// Stand-in for the Rainbow app's REST server, which can't be had. A small working replacement:
// it serves the endpoints that the app's net/api classes call (path after "/restapi"), from the
// seed data in stubs/server/data, keeping accounts, tokens, orders and the user's records in
// memory. Every answer is HTTP 200 with the envelope {"success","code","message","data"}. Other
// paths are files: uploads put here are kept and served, seed pictures are plain placeholders.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The stand-in server. {@link #main} runs it on the port given as the first argument;
 * tests start it in-process with {@link #start(int)} (port 0 picks a free one) and point the app
 * at {@link #getBaseUrl()} through the system property {@link #API_BASE_PROPERTY}.
 */
public class StubServer {

    /** The Java system property that makes the app send its calls here. */
    public static final String API_BASE_PROPERTY = "rainbow.api.base";
    /** Optional system property naming the seed data folder. */
    public static final String DATA_DIR_PROPERTY = "rainbow.stub.data";
    /** Default seed data folder, relative to the working directory (the project root). */
    public static final String DEFAULT_DATA_DIR = "stubs/server/data";

    private static final Gson ENVELOPE_GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final Backend mBackend;
    private volatile boolean mVerbose;

    private StubServer(int port, File dataDir) throws IOException {
        mBackend = new Backend(dataDir);
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mExecutor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port) with the default data folder. */
    public static StubServer start(int port) throws IOException {
        return start(port, defaultDataDir());
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port) with the given data folder. */
    public static StubServer start(int port, File dataDir) throws IOException {
        StubServer server = new StubServer(port, dataDir);
        server.mServer.start();
        return server;
    }

    /** The data folder: the system property if set, else stubs/server/data under the working directory. */
    public static File defaultDataDir() {
        String dir = System.getProperty(DATA_DIR_PROPERTY);
        return new File(dir == null || dir.isEmpty() ? DEFAULT_DATA_DIR : dir);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** "http://127.0.0.1:port", the value for {@link #API_BASE_PROPERTY}. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Prints one line per call to stdout. */
    public void setVerbose(boolean verbose) {
        mVerbose = verbose;
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /**
     * For tests only (there is no HTTP route for it): marks the user's order for an item paid,
     * creating a paid order if there is none. The id is the one the purchase form names for the
     * purchaseType: course (1, 2), chapter (3), video (4), live (5), package (10, 12),
     * accompaniment (11), question (14), art video (15).
     */
    public void markPaid(long passportId, int purchaseType, long id) {
        mBackend.markPaid(passportId, purchaseType, id);
    }

    /** The last verification code sent to a phone, or null. */
    public String lastValidCode(String mobilePhone) {
        return mBackend.lastValidCode(mobilePhone);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        File dataDir = args.length > 1 ? new File(args[1]) : defaultDataDir();
        StubServer server = start(port, dataDir);
        server.setVerbose(true);
        System.out.println("Rainbow stand-in server on " + server.getBaseUrl()
                + "/restapi (data " + dataDir.getPath() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Backend.Req req = new Backend.Req();
            req.method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            int api = path.indexOf("/restapi");
            if (api < 0) {
                sendFile(exchange, path);
                return;
            }
            req.path = path.substring(api + "/restapi".length());
            req.params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), req.params);
            byte[] body = readAll(exchange.getRequestBody());
            if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.ISO_8859_1), req.params);
            }
            req.token = header(exchange, "CH-TOKEN");
            req.deviceKey = header(exchange, "DeviceKey");
            req.host = header(exchange, "Host");

            JsonObject envelope = new JsonObject();
            try {
                JsonElement data = mBackend.call(req);
                envelope.addProperty("success", true);
                envelope.addProperty("code", "0");
                envelope.addProperty("message", "");
                envelope.add("data", data == null ? JsonNull.INSTANCE : data);
            } catch (Backend.Fail fail) {
                envelope.addProperty("success", false);
                envelope.addProperty("code", fail.code);
                envelope.addProperty("message", safe(fail.getMessage()));
                envelope.add("data", JsonNull.INSTANCE);
            } catch (RuntimeException e) {
                envelope.addProperty("success", false);
                envelope.addProperty("code", "500");
                envelope.addProperty("message", safe("服务器内部错误 " + e));
                envelope.add("data", JsonNull.INSTANCE);
                e.printStackTrace();
            }
            // the seed's pictures and videos are served here, at the address the app reached this server by
            String json = ENVELOPE_GSON.toJson(envelope).replace(Backend.IMG, "http://" + req.host + "/img/")
                    .replace(Backend.VIDEO, "http://" + req.host + "/video/");
            if (mVerbose) {
                System.out.println(req.method + " " + req.path + " " + req.params + " -> "
                        + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
            }
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    /** The app toasts messages through String.format, so a '%' must not reach it. */
    private static String safe(String message) {
        return message == null ? "" : message.replace('%', '％');
    }

    /**
     * Files, by the path after its first segment (the bucket of an OSS put, or img, video, audio):
     * a PUT is kept; a GET answers what was kept, else a seed picture as a plain PNG of one colour
     * taken from its name, or made-up silent bytes for a sound file.
     */
    private void sendFile(HttpExchange exchange, String path) throws IOException {
        String key = path.substring(path.indexOf('/', 1) + 1);
        byte[] out = readAll(exchange.getRequestBody());
        String type = key.endsWith(".png") ? "image/png" : key.endsWith(".jpg") ? "image/jpeg"
                : key.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        if ("PUT".equals(exchange.getRequestMethod())) {
            mBackend.mObjects.put(key, out);
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(out)) + "\"");
            out = new byte[0];
        } else if (mBackend.mObjects.containsKey(key)) {
            out = mBackend.mObjects.get(key);
        } else if (path.startsWith("/img/")) {
            BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor(new Random(key.hashCode()).nextFloat(), 0.6f, 0.9f));
            g.fillRect(0, 0, 160, 90);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            out = png.toByteArray();
            type = "image/png";
        } else if (path.startsWith("/audio/")) {
            out = new byte[8192];
            type = "audio/mpeg";
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value.trim();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    /** Splits a=b&c=d (query or form body) into the map; later keys win. */
    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.put(key, value);
        }
    }

    /**
     * Lenient URL decoding: the app puts GET parameters into URLs without encoding them, so a
     * value may hold %XX escapes, raw UTF-8 bytes (seen as ISO-8859-1 chars) or stray '%'.
     */
    static String decode(String s) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()
                    && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                bytes.write(Character.digit(s.charAt(i + 1), 16) * 16 + Character.digit(s.charAt(i + 2), 16));
                i += 2;
            } else if (c == '+') {
                bytes.write(' ');
            } else if (c < 256) {
                bytes.write(c);
            } else {
                int cp = s.codePointAt(i);
                byte[] utf8 = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8);
                bytes.write(utf8, 0, utf8.length);
                i += Character.charCount(cp) - 1;
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
