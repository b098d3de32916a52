// Stand-in for the app's web API, which can't be had here: JDK only, on 127.0.0.1, port 80 for
// www.api-host.example and 8001 for api.example (stubs/hosts maps both names here). It answers
// from its data file, stubs/api.properties, and counts downloads per package in memory.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ApiServer {
    public static final Properties data = new Properties();
    static final Map<String, Integer> downloads = new HashMap<>();
    static HttpServer[] servers;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : "stubs/api.properties");
    }

    public static synchronized void start(String dataFile) throws IOException {
        if (servers != null) return;
        try (Reader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data.load(in);
        }
        servers = new HttpServer[] {serve(80), serve(8001)};
    }

    public static synchronized void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers = null;
    }

    static HttpServer serve(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", ApiServer::handle);
        s.start();
        return s;
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String pkg = form.get("package_name");
        String answer;
        int code = 200;
        if (path.equals("/app/api/ads")) {
            String ads = pkg == null ? null : data.getProperty("ads." + pkg);
            answer = ads == null ? "{\"status\":\"failed\",\"message\":\"unknown package\"}"
                    : "{\"status\":\"success\",\"data\":" + ads + "}";
        } else if (path.equals("/app/api/userlist/download") && pkg != null) {
            synchronized (downloads) {
                answer = String.valueOf(downloads.merge(pkg, 1, Integer::sum));
            }
        } else if (path.startsWith("/api/findall_user/")) {
            answer = "{\"status\":\"success\",\"value\":"
                    + data.getProperty("friends." + path.substring(18), "[]") + "}";
        } else {
            code = 404;
            answer = "{\"status\":\"not found\"}";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }
}
