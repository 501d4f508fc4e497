/*
 * Stand-in for the keyboard vendor's licence server, which can't be had here. It listens on a
 * loopback port; Validation.getReplyFromURL reaches it through the JVM's http.proxyHost and
 * http.proxyPort settings, with the address in the code unchanged. It always refuses: it echoes
 * the Sender in <mobile> and answers error 6 (wrong challenge number) the first time it sees a
 * challenge number, 5 (already used) after.
 */
package vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LicenceServer {
    private final HttpServer server;
    private final Set<String> seenChallenges = new HashSet<>();

    public LicenceServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/phoneIMEI.php", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], URLDecoder.decode(nameValue[1], StandardCharsets.ISO_8859_1));
        }
        String error = seenChallenges.add(query.get("challengeno")) ? "6" : "5";
        byte[] body = ("<mobile>" + query.get("Sender") + "</mobile><error>" + error + "</error>")
                .getBytes(StandardCharsets.ISO_8859_1);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
