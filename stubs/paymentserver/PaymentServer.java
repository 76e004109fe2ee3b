/*
 * Stand-in for the payment server that provider.HttpUtils talks to (the real one cannot be had): a
 * small HTTP server on loopback that keeps its own checkouts, PayTo statuses and Paze callbacks and
 * answers from them.
 *
 * Run:  java stubs/paymentserver/PaymentServer.java PORT      (in-process: PaymentServer.start(0), where
 *       createCheckout and setPayToStatus do what the two POSTs below do)
 * and point HttpUtils at it: -Dzentero.server.test=http://127.0.0.1:PORT (zentero.server.live likewise).
 *
 *   POST /checkouts  body amount=10.00&currency=EUR   201, the new checkout id as text
 *   GET  /checkouts/{id}/braintree?paymentBrand=B      200 {"amount":"10.00","currency":"EUR","clientToken":"..."}
 *        (the client token is made for that checkout and brand); unknown id: 404
 *   GET  /payto/status?<any>&txId=T&validUntil=V      200, the status of T as text: pending until set
 *   POST /payto/status?txId=T  body: the new status    204
 *   GET  /paze/callback?<query>                        204; the query is recorded (pazeCallbacks())
 *   GET  /pay?returnUrl=U                              302 to U: the async payment page that, once paid,
 *                                                      sends the shopper back to the return URL
 */
package paymentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PaymentServer {

    private final Map<String, String[]> checkouts = new ConcurrentHashMap<>();   // id: amount, currency
    private final Map<String, String> payToStatuses = new ConcurrentHashMap<>();
    private final List<String> pazeCallbacks = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    private PaymentServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/checkouts", this::checkout);
        server.createContext("/payto/status", this::payToStatus);
        server.createContext("/paze/callback", exchange -> {
            pazeCallbacks.add(exchange.getRequestURI().getRawQuery());
            send(exchange, 204, null);
        });
        server.createContext("/pay", exchange -> {
            exchange.getResponseHeaders().set("Location", query(exchange.getRequestURI().getRawQuery()).get("returnUrl"));
            send(exchange, 302, null);
        });
        server.start();
    }

    public static PaymentServer start(int port) throws IOException {
        return new PaymentServer(port);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Payment server stand-in on " + start(Integer.parseInt(args[0])).baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Creates a checkout and gives its id. */
    public String createCheckout(String amount, String currency) {
        String id = UUID.randomUUID().toString();
        checkouts.put(id, new String[] {amount, currency});
        return id;
    }

    /** Sets the PayTo status of a transaction; until then it is pending. */
    public void setPayToStatus(String txId, String status) {
        payToStatuses.put(txId, status);
    }

    /** The queries the Paze callback was sent, oldest first. */
    public List<String> pazeCallbacks() {
        return pazeCallbacks;
    }

    public void stop() {
        server.stop(0);
    }

    private void checkout(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");   // "", "checkouts", id, "braintree"
        if (exchange.getRequestMethod().equals("POST") && path.length == 2) {
            Map<String, String> form = query(body(exchange));
            send(exchange, 201, createCheckout(form.get("amount"), form.get("currency")));
            return;
        }
        String[] checkout = path.length == 4 && path[3].equals("braintree") ? checkouts.get(path[2]) : null;
        if (checkout == null) {
            send(exchange, 404, "no such checkout");
            return;
        }
        String brand = query(exchange.getRequestURI().getRawQuery()).get("paymentBrand");
        String token = Base64.getEncoder().encodeToString(
                (path[2] + ":" + brand + ":" + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8));
        send(exchange, 200, "{\"amount\":" + json(checkout[0]) + ",\"currency\":" + json(checkout[1])
                + ",\"clientToken\":" + json(token) + "}");
    }

    private void payToStatus(HttpExchange exchange) throws IOException {
        String txId = query(exchange.getRequestURI().getRawQuery()).get("txId");
        if (exchange.getRequestMethod().equals("POST")) {
            setPayToStatus(txId, body(exchange).trim());
            send(exchange, 204, null);
        } else {
            send(exchange, 200, payToStatuses.getOrDefault(txId, "pending"));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            values.put(decode(nameValue[0]), nameValue.length > 1 ? decode(nameValue[1]) : "");
        }
        return values;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static String json(String value) {
        return value == null ? "null" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
