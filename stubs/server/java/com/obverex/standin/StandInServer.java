// Part of the stand-in back end that runs in place of the real servers (not the real servers):
// one MockWebServer on 127.0.0.1 that answers the app's front, market, K-line, content and member
// calls and serves the market and trade WebSockets ({base}/{qdMarketJniServer|qdFrontServer}/wsPublicMessage).
package com.obverex.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StandInServer {

    /** Milliseconds between two quote moves. */
    public static final long TICK_MILLIS = 1000;

    final State state = new State();
    private final MockWebServer server = new MockWebServer();
    private final Map<WebSocket, Set<String>> sockets = new ConcurrentHashMap<>();
    private final MarketHandler market = new MarketHandler(this);
    private final TradeHandler trade = new TradeHandler(this);
    private final ContentHandler content = new ContentHandler(this);
    private final MemberHandler member = new MemberHandler(this);
    private ScheduledExecutorService timer;
    volatile boolean verbose;
    // While set, clients' closes wait here for their answer, as over a slow network (for tests).
    private volatile Set<WebSocket> heldCloses;

    public void start(int port) throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        state.publisher = this::publish;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = route(request);
                if (verbose) {
                    System.out.println(request.getRequestLine() + " -> " + response.getStatus());
                }
                return response;
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stand-in-quotes");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleAtFixedRate(this::tick, TICK_MILLIS, TICK_MILLIS, TimeUnit.MILLISECONDS);
    }

    public int port() {
        return server.getPort();
    }

    /** The base address, e.g. http://127.0.0.1:8080 (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void shutdown() throws IOException {
        if (timer != null) {
            timer.shutdownNow();
        }
        for (WebSocket socket : sockets.keySet()) {
            socket.close(1001, "server shutdown");
        }
        server.shutdown();
    }

    private void tick() {
        try {
            state.tick();
            // MockWebServer keeps every request for takeRequest; nobody takes them here
            while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
                // drop
            }
        } catch (Throwable t) {
            System.out.println("[stand-in] quote tick failed: " + t);
        }
    }

    private MockResponse route(RecordedRequest request) {
        String path = request.getRequestUrl() == null ? request.getPath() : request.getRequestUrl().encodedPath();
        if (path.endsWith("/wsPublicMessage")) {
            return new MockResponse().withWebSocketUpgrade(new SocketListener());
        }
        try {
            Call call = new Call(request);
            MockResponse response = member.handle(call);
            if (response == null) {
                response = content.handle(call);
            }
            if (response == null) {
                response = market.handle(call);
            }
            if (response == null) {
                response = trade.handle(call);
            }
            if (response == null && "GET".equals(call.method)) {
                response = content.page(call);
            }
            return response != null ? response : json(404, result(404, "No such call: " + path, null));
        } catch (Exception e) {
            e.printStackTrace(System.out);
            return json(500, result(500, "Stand-in server error: " + e, null));
        }
    }

    // ---- replies ----

    static MockResponse json(int status, Object body) {
        String text = body instanceof JsonElement ? body.toString() : State.GSON.toJson(body);
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(text);
    }

    /** The front/market envelope CommonResult {errorCode, errorMsg, data}. */
    static Map<String, Object> result(int errorCode, String errorMsg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", errorCode);
        m.put("errorMsg", errorMsg == null ? "" : errorMsg);
        m.put("data", data);
        return m;
    }

    static MockResponse ok(Object data) {
        return json(200, result(0, "", data));
    }

    static MockResponse fail(int errorCode, String errorMsg) {
        return json(200, result(errorCode, errorMsg, null));
    }

    /** The content/member envelope CommonResultHome {code, message, result}. */
    static MockResponse home(int code, String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message == null ? "" : message);
        m.put("result", result);
        return json(200, m);
    }

    // ---- WebSockets ----

    /** Sends a WsResult {oper, topic, data (JSON text)} to every socket subscribed to the topic. */
    void publish(String topic, Object data) {
        String frame = null;
        for (Map.Entry<WebSocket, Set<String>> e : sockets.entrySet()) {
            if (e.getValue().contains(topic)) {
                if (frame == null) {
                    frame = frame("push", topic, State.GSON.toJson(data));
                }
                e.getKey().send(frame);
            }
        }
    }

    private static String frame(String oper, String topic, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("oper", oper);
        o.addProperty("topic", topic);
        if (data != null) {
            o.addProperty("data", data);
        }
        o.addProperty("errorCode", 0);
        o.addProperty("errorMsg", "");
        return o.toString();
    }

    /** WebSocketRequest frames {oper: subscribe|unsubscribe, topic: "t1,t2,"} from one client. */
    private final class SocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.put(webSocket, ConcurrentHashMap.newKeySet());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (verbose) {
                System.out.println("WS " + text);
            }
            JsonObject request;
            try {
                request = Call.parse(text).getAsJsonObject();
            } catch (Exception e) {
                return;
            }
            String oper = State.str(request, "oper");
            Set<String> topics = sockets.computeIfAbsent(webSocket, k -> ConcurrentHashMap.newKeySet());
            for (String topic : State.str(request, "topic").split(",")) {
                topic = topic.trim();
                if (topic.isEmpty()) {
                    continue;
                }
                if ("unsubscribe".equals(oper)) {
                    topics.remove(topic);
                    webSocket.send(frame("unsubscribe", topic, null));
                } else if ("subscribe".equals(oper)) {
                    topics.add(topic);
                    webSocket.send(frame("subscribe", topic, null));
                    Object now = current(topic);
                    if (now != null) {
                        webSocket.send(frame("push", topic, State.GSON.toJson(now)));
                    }
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
            Set<WebSocket> held = heldCloses;
            if (held != null) {
                held.add(webSocket);
                return;
            }
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
        }
    }

    /** Holds the answer to each client's close until {@link #releaseCloses()} (for tests). */
    public void holdCloses() {
        heldCloses = ConcurrentHashMap.newKeySet();
    }

    /** Answers the held closes, and answers the next ones at once again. */
    public void releaseCloses() {
        Set<WebSocket> held = heldCloses;
        heldCloses = null;
        for (WebSocket socket : held) {
            socket.close(1000, null);
        }
    }

    /** Whether an open socket is subscribed to the topic (for tests). */
    public boolean isSubscribed(String topic) {
        for (Set<String> topics : sockets.values()) {
            if (topics.contains(topic)) {
                return true;
            }
        }
        return false;
    }

    // The present quote of an instrument topic, sent once right after it is subscribed.
    private Object current(String topic) {
        String prefix = "public_instrument_";
        if (!topic.startsWith(prefix)) {
            return null;
        }
        synchronized (state) {
            return state.quotes.get(topic.substring(prefix.length()));
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer s = new StandInServer();
        s.verbose = true;
        s.start(port);
        System.out.println("[stand-in] back end serving on " + s.url());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                s.shutdown();
            } catch (IOException ignored) {
            }
        }));
        Thread.currentThread().join();
    }
}
