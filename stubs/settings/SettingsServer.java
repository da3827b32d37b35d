/*
 * Stand-in for the ad-settings server that the splash posts its package name (PName) to. It
 * serves <base_url>ExampleVendor.php on this machine: a known package gets the '@'-separated
 * settings line stored for it in the settings file (lines "package=settings"), any other a 404.
 */
package settings;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class SettingsServer {
    /** The port that base_url in strings.xml names. */
    public static final int PORT = 18731;
    public static final Path SETTINGS_FILE = Paths.get("stubs/settings/ad-settings.txt");
    private final HttpServer server;

    public SettingsServer(int port, Path settingsFile) throws IOException {
        Map<String, String> settings = new HashMap<>();
        for (String line : Files.readAllLines(settingsFile, StandardCharsets.UTF_8)) {
            int equals = line.indexOf('=');
            if (equals > 0 && !line.startsWith("#")) {
                settings.put(line.substring(0, equals).trim(), line.substring(equals + 1));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ExampleVendor.php", exchange -> {
            String packageName = null;
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue.length == 2 && URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8).equals("PName")) {
                    packageName = URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8);
                }
            }
            String line = settings.get(packageName);
            byte[] answer = (line != null ? line : "Unknown package").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(line != null ? 200 : 404, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new SettingsServer(PORT, args.length > 0 ? Paths.get(args[0]) : SETTINGS_FILE);
        System.out.println("Ad-settings server on localhost:" + PORT);
    }
}
