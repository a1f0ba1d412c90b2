// Stands in for the app maker's ad server, which is not part of this project: a small HTTP server on
// localhost that answers each endpoint (ad settings, more apps, games) with the JSON of a file from a
// folder given at its start, encoded as the app expects ({"data": AES + Base64 text}).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.config2.AppConfig;
import core.ads.util.AdUtils;

public class AdServer {
    /** Starts on a free port and points AppConfig's URLs at it. */
    public static HttpServer start(File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/settings", new FileAnswer(new File(folder, "settings.json")));
        server.createContext("/more", new FileAnswer(new File(folder, "more.json")));
        server.createContext("/games", new FileAnswer(new File(folder, "games.json")));
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort();
        AppConfig.smlUrl = base + "/settings";
        AppConfig.moreUrl = base + "/more";
        AppConfig.gameUrl = base + "/games";
        return server;
    }

    static class FileAnswer implements HttpHandler {
        final File file;

        FileAnswer(File file) {
            this.file = file;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            byte[] body;
            int code = 200;
            try {
                String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                body = new JSONObject().put("data", AdUtils.encodeRequest(json)).toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                code = 404;
                body = new byte[0];
            }
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
