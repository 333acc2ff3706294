/*
 * Small working replacement for the theme server, which can't be had here: a JDK HttpServer on
 * 127.0.0.1 that answers GetDataService's POST with the catalogue in themes.json beside this
 * file, {"success":1,"data":[...]} when the form carries a non-empty atoken and {"success":0}
 * when it does not. Runs and tests point the service's theme_server_url setting at url().
 */
package themeserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ThemeServer {
    public static final String PATH = "/connectingdots_adservice/get_photovideo_hide_data.php";
    public static final String CATALOGUE = "stubs/themeserver/themes.json";
    private final HttpServer server;

    /**
     * Starts serving on the given port, or on a free one when port is 0.
     */
    public ThemeServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String reply = hasToken(form)
                    ? "{\"success\":1,\"data\":" + Files.readString(Paths.get(CATALOGUE)) + "}"
                    : "{\"success\":0}";
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private static boolean hasToken(String form) {
        for (String field : form.split("&")) {
            if (field.startsWith("atoken=") && field.length() > "atoken=".length()) {
                return true;
            }
        }
        return false;
    }
}
