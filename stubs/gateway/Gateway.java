/*
 * Stand-in for the app's backend, the "market gateway" (http://<host>:8080/marketGateway/<name>).
 * A small HTTP server on 127.0.0.1 that the app reaches through the JVM's http.proxyHost and
 * http.proxyPort settings; it answers by path whatever host the URL names. Each answer is computed
 * from the state in Store (seeded from seed/*.json) and the request's parameters.
 */
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Gateway {

    /** One path's answer, computed from the store and the request. */
    public interface Path {
        Object answer(Request request);
    }

    private static Gateway running;

    private final Map<String, Path> paths = new HashMap<>();
    private final HttpServer server;
    public final Store store = new Store();

    private Gateway() throws IOException {
        AccountPaths.register(this);
        MarketPaths.register(this);
        WalletPaths.register(this);
        BountyPaths.register(this);
        FolderPaths.register(this);
        SocialPaths.register(this);
        MiscPaths.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the stand-in once per process and points the JVM's HTTP proxy settings at it, so the
     * app's requests to its fixed hosts arrive here.
     */
    public static synchronized Gateway start() {
        if (running == null) {
            try {
                running = new Gateway();
            } catch (IOException e) {
                throw new IllegalStateException("gateway stand-in could not start", e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(running.port()));
        }
        return running;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void on(String name, Path path) {
        paths.put(name, path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Path handler = paths.get(name);
        byte[] body;
        int status;
        if (handler == null) {
            System.err.println("gateway stand-in: no such path " + path);
            status = 404;
            body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
        } else {
            Request request = new Request(name, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
            Object answer;
            synchronized (store) {
                answer = handler.answer(request);
            }
            status = 200;
            body = (answer instanceof byte[]) ? (byte[]) answer
                    : JSONObject.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type",
                    (answer instanceof byte[]) ? "application/octet-stream" : "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The envelope the app reads: code "1" on success. */
    public static JSONObject ok() {
        JSONObject reply = new JSONObject(true);
        reply.put("code", "1");
        reply.put("message", "成功");
        return reply;
    }

    public static JSONObject fail(String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", "0");
        reply.put("message", message);
        return reply;
    }

    public static JSONObject list(List<?> rows) {
        JSONObject reply = ok();
        reply.put("list", new JSONArray(new java.util.ArrayList<Object>(rows)));
        return reply;
    }

    /** A request's parameters, from its query and its form or multipart body. */
    public static final class Request {
        public final String path;
        private final Map<String, String> params = new HashMap<>();
        private final Map<String, List<String>> repeated = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        Request(String path, String query, String contentType, byte[] body) {
            this.path = path;
            parseForm(query);
            if (contentType != null && contentType.startsWith("multipart/")) {
                parseMultipart(contentType, body);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                    repeated.computeIfAbsent(URLDecoder.decode(key, "UTF-8"), k -> new java.util.ArrayList<>())
                            .add(URLDecoder.decode(value, "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        private void parseMultipart(String contentType, byte[] body) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) {
                    files.put(name.group(1), bytes);
                } else {
                    params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        public String get(String name) {
            return params.get(name);
        }

        public String get(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        /** Every value of a parameter sent more than once (name=a&name=b). */
        public List<String> getAll(String name) {
            return repeated.getOrDefault(name, new java.util.ArrayList<>());
        }

        public boolean has(String name) {
            return params.get(name) != null && !params.get(name).isEmpty();
        }
    }
}
