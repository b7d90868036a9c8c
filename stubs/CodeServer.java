/*
 * Stand-in for the gift screen's code server (get_code.php), a game's server that can't be had
 * here; not the real server. It listens on 127.0.0.1 only and keeps its codes in memory.
 *
 * GET /get_code.php?id=ID&plus=N answers {"code": C, "mony": M}: an id below 0 gets a new code
 * (a new number each time), a known id keeps its code, and plus is added to that code's mony.
 * A request without a numeric id or plus gets 400.
 *
 * Run: java stubs/CodeServer.java [port]   (8080 when no port is given; 0 takes a free one)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class CodeServer {
    private final Map<Integer, Integer> mony = new HashMap<>();
    private int nextCode = 1000;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        CodeServer codes = new CodeServer();
        server.createContext("/get_code.php", codes::handle);
        server.start();
        System.out.println("Code server on http://127.0.0.1:" + server.getAddress().getPort() + "/get_code.php");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        int status = 200;
        String body;
        try {
            body = answer(Integer.parseInt(query.get("id")), Integer.parseInt(query.get("plus")));
        } catch (NumberFormatException e) {
            status = 400;
            body = "{\"error\": \"id and plus must be numbers\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String answer(int id, int plus) {
        int code = id;
        if (id < 0) {
            while (mony.containsKey(nextCode)) {
                nextCode++;
            }
            code = nextCode++;
        }
        int total = mony.merge(code, plus, Integer::sum);
        return "{\"code\": " + code + ", \"mony\": " + total + "}";
    }
}
