// Stand-in for the anti-cheat SDK's time server (the real one is not to be had here).
// Run: java stubs/TimeServer.java PORT, then point the app at it with http.proxyHost=127.0.0.1 and
// http.proxyPort=PORT. On /web with f=get_current_time and a right sig it answers {"time": <unix seconds>}.

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class TimeServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("TimeServer on port " + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/web", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            System.out.println("TimeServer: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            String f = null, id = null, sig = null;
            for (String pair : (query == null ? "" : query).split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                if (kv[0].equals("f")) f = value;
                if (kv[0].equals("id")) id = value;
                if (kv[0].equals("sig")) sig = value;
            }
            int code = 404;
            String body = "";
            if ("get_current_time".equals(f)) {
                int at = query.lastIndexOf("&sig=");
                boolean signed = sig != null && at >= 0 && sig.equals(md5(query.substring(0, at) + id));
                code = signed ? 200 : 403;
                body = signed ? "{\"time\": " + System.currentTimeMillis() / 1000 + "}" : "";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length > 0 ? bytes.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
