/*
 * Exercises URL building and page reading. ServerPageConstants joins host, page and key/value
 * pairs into an encoded query and decodes it back, and AccessUrl fetches a page and records a
 * result code. The ServerPort system property decides whether a port goes into the URL, so each
 * test clears it before relying on its absence, or after setting it.
 */
package cn.com.galvovex.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.LinkedList;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class ServerAccessTest {

    /**
     * Returns a raw LinkedList of two pairs, action=add and then value, in the order the query is
     * expected to show them.
     */
    private static LinkedList pairs(String value) {
        LinkedList list = new LinkedList();
        list.add(new UrlGetKeyPair("action", "add"));
        list.add(new UrlGetKeyPair("value", value));
        return list;
    }

    @Test
    void buildsAnEncodedUrlThatDecodesBack() {
        // A ServerPort value left set would put a port after the host and break the expected URL.
        System.clearProperty("ServerPort");
        String value = "[Input]\nName=a b&c";
        String url = ServerPageConstants.getUrlParam("127.0.0.1", "fpsWebServer/inputManager.aspx", pairs(value));
        // Form-style encoding: "[" becomes %5B, "]" %5D, the newline %0A, "=" %3D, the space "+"
        // and "&" %26, so the value cannot split the query.
        assertEquals("http://127.0.0.1/fpsWebServer/inputManager.aspx?action=add&value=%5BInput%5D%0AName%3Da+b%26c", url);
        assertEquals("http://127.0.0.1/fpsWebServer/inputManager.aspx?action=add&value=" + value,
                ServerPageConstants.decodeUrl(url));
    }

    @Test
    void readsAPageOnThePortOfTheSetting() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page.aspx", exchange -> {
            // The handler echoes the raw query after a CRLF, so the test sees both the query that
            // arrived and how line breaks are treated.
            byte[] body = ("status=4294967294&value=[A]\r\nB=" + exchange.getRequestURI().getQuery()).getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("ServerPort", String.valueOf(server.getAddress().getPort()));
        try {
            String url = ServerPageConstants.getUrlParam("127.0.0.1", "page.aspx", pairs("1"));
            AccessUrl access = new AccessUrl();
            assertEquals("status=4294967294&value=[A]\r\nB=action=add&value=1", access.ReadUrl(url, true));
            assertEquals(0xFFFF0041L, access.getAccessResult());
            // With false, the CR and LF are dropped from the returned text.
            assertEquals("status=4294967294&value=[A]B=action=add&value=1", access.ReadUrl(url, false));
        } finally {
            System.clearProperty("ServerPort");
            server.stop(0);
        }
    }

    @Test
    void reportsAServerThatDoesNotListen() throws Exception {
        int port;
        // Binding port 0 and closing at once yields a port that nothing listens on, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AccessUrl access = new AccessUrl();
        assertEquals("", access.ReadUrl("http://127.0.0.1:" + port + "/login.aspx", false));
        // On that failure ReadUrl returns an empty string, and the result code differs from the
        // 0xFFFF0041 of a successful read.
        assertEquals(0xFFFF0042L, access.getAccessResult());
    }
}
