package com.obverex.infinytrade.view;

import android.text.TextUtils;

import com.obverex.commonlibrary.network.ws.WebSocketRequest;
import com.obverex.commonlibrary.network.ws.WsResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One WebSocket to a server, at {url}/{name}/{endpoint}. Topics are (un)subscribed with
 * WebSocketRequest frames {oper: "subscribe"|"unsubscribe", topic}; the server answers with
 * WsResult frames: oper "subscribe" acknowledges a topic, any other oper but "unsubscribe" is a
 * push of data on that topic.
 */
public class WsClient {

    public static final String SUBSCRIBE = "subscribe";
    public static final String UNSUBSCRIBE = "unsubscribe";

    // The client of each server name that connected last. Only its close or failure reaches its
    // listener, so an older client closing late does not undo it.
    private static final Map<String, WsClient> latest = new ConcurrentHashMap<>();

    private final JsonConverter gson = new JsonConverter();
    private String url;
    private String name;
    private WsListener listener;
    private WebSocket webSocket;
    private volatile boolean connected;

    public WsClient setUrl(String url) {
        this.url = url;
        return this;
    }

    public WsClient setName(String name) {
        this.name = name;
        return this;
    }

    public WsClient setListener(WsListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * An empty address falls back to the front server, and one without a scheme is taken as ws.
     * The client counts as connected from here until close() is called or it fails: OkHttp holds
     * what is sent meanwhile until the socket opens, so callers use this client rather than open
     * another, and connecting it again meanwhile keeps the socket it has.
     */
    public synchronized void connect(String endpoint) {
        if (connected) {
            return;
        }
        String base = TextUtils.isEmpty(url) ? ServerIpConfig.getDefault() : url;
        if (!base.contains("://")) {
            base = "ws://" + base;
        }
        Request request = new Request.Builder().url(base + "/" + name + "/" + endpoint).build();
        connected = true;
        latest.put(name, this);
        webSocket = HttpClientProvider.getClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                if (!connected) {
                    return;
                }
                listener.onConnected();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                WsResult result = gson.fromJson(text, WsResult.class);
                if (SUBSCRIBE.equals(result.oper)) {
                    listener.onSubscribed(result);
                } else if (!UNSUBSCRIBE.equals(result.oper)) {
                    listener.onMessage(result);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                if (!closeIfCurrent(webSocket)) {
                    return;
                }
                if (latest.get(name) == WsClient.this) {
                    listener.onClosed();
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (!closeIfCurrent(webSocket)) {
                    return;
                }
                if (latest.get(name) == WsClient.this) {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * A close or failure counts only for the socket this client holds now; a replaced socket's
     * late one is ignored.
     */
    private synchronized boolean closeIfCurrent(WebSocket socket) {
        if (socket != webSocket) {
            return false;
        }
        connected = false;
        return true;
    }

    public void subscribe(String topic) {
        send(SUBSCRIBE, topic);
    }

    public void unsubscribe(String topic) {
        send(UNSUBSCRIBE, topic);
    }

    private void send(String oper, String topic) {
        if (webSocket != null) {
            webSocket.send(gson.toJson(new WebSocketRequest<>(oper, topic)));
        }
    }

    public void close() {
        connected = false;
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
    }

    public boolean isConnected() {
        return connected;
    }
}
