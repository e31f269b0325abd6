/*
 * Keeps one process-wide pair of websocket clients. The front connection carries per-account
 * trade, order, order-insert, order-action and account topics built from brokerId and investorId,
 * and the market connection carries instrument quote topics. The public subscribe methods store
 * the account ids and then either subscribe at once or open the connection; the connection's
 * onConnected callback subscribes the stored topics. Incoming messages are parsed with
 * JsonConverter, turned into notifications and forwarded to the registered QuoteListeners.
 * Failures schedule delayed reconnects limited by counters, and the network monitor callbacks
 * pause or restart them.
 */
package com.obverex.infinytrade.view;

import android.text.TextUtils;
import android.util.Log;

import com.brivevan.app.R;
import com.obverex.commonlibrary.network.ws.WsResult;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.TradeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * The subscriber used to subscribe trade return / order return / instrument quotes ,and it
 * handle the websocket connection state and automatic reconnection.
 * subscribing the instruments : call {@link TradeSubscriber#subscribeInstruments(List)}. <br>
 * unsubscribing the instruments : call {@link TradeSubscriber#unsubscribeInstruments(List)}. <br>
 */
public class TradeSubscriber implements NavigationCallbacks {

    private static final String TAG = "wq3";

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly built
     * object.
     */
    private static volatile    TradeSubscriber   instance;

    /**
     * Client for the per-account topics. Its onClosed callback sets it to null, so the next
     * reconnect builds a new client.
     */
    private              WsClient          frontSocket;

    /**
     * Client for instrument quotes. Like frontSocket, its onClosed callback sets it to null.
     */
    private              WsClient          marketSocket;

    /**
     * Together with brokerId, every front topic name is built from it as a prefix plus brokerId +
     * "_" + investorId. The subscribe and switch methods set both ids before any connection opens,
     * so onConnected can use them.
     */
    private              String            investorId;

    private              String            brokerId;

    /**
     * This flag and the two after it are set only when the server acknowledges a topic in
     * onSubscribed. They are cleared on front failure or close, or by the matching unsubscribe
     * method, so the early returns in the subscribe methods rely on confirmed subscriptions only.
     */
    private              boolean           orderSubscribed;

    private              boolean           tradeSubscribed;

    private              boolean           capitalSubscribed;

    /**
     * The instruments that have been subscribed. <br>
     * This will be used to subscribe the instruments while re-connected the websocket.
     */
    private              ArrayList<String> subscribedInstruments      = new ArrayList<>();

    /**
     * Orders reported with status "0". The list is recreated empty on each front connection and
     * decides whether a finished order's notification is suppressed.
     */
    private              List<OrderModel>  openOrders;

    /**
     * Orders reported with status "3" or "4". The list is recreated on each front connection and
     * searched when a trade return arrives.
     */
    private              List<OrderModel>  closedOrders;

    /**
     * when connection time out. reconnect action happen, this is max reconnection times
     */
    private static final int               MAX_RECONNECT_TIMES         = 5;

    /**
     * after connection lost, wait for 'reconnectDelay' to start reconnect
     */
    private static final int               RECONNECT_DELAY_SECONDS     = 30;

    /**
     * Written by the network monitor callbacks and read in the socket failure callbacks, which use
     * it to choose between scheduling a reconnect and waiting for onNetworkRestored.
     */
    private volatile     boolean           networkAvailable            = true;

    /**
     * Attempts left for the front socket. Each scheduled attempt decrements it, and attempts stop
     * at 0 until a front onConnected or a failure without network resets it to
     * MAX_RECONNECT_TIMES.
     */
    private              int               tradeReconnectCount         = MAX_RECONNECT_TIMES;

    /**
     * Attempts left for the market socket. It is refilled by the front socket's onConnected or by
     * a market failure without network, not by the market socket's own onConnected.
     */
    private              int               marketReconnectCount        = MAX_RECONNECT_TIMES;

    /**
     * Seconds to wait before reconnecting after a failure while the network is up;
     * onNetworkRestored passes 0 instead.
     */
    private              int               reconnectDelay              = RECONNECT_DELAY_SECONDS;

    /**
     * Parses the data field of every incoming message into the model classes.
     */
    private              JsonConverter             gson                        = new JsonConverter();


    /**
     * Receives each parsed quote; quotes are dropped while it is null, and the same holds for the
     * two listeners below.
     */
    private              QuoteListener<InstrumentOptionalModel> optionalInstrumentListener;

    private              QuoteListener<OrderModel>              orderListener;

    private              QuoteListener<TradeModel>              tradeListener;

    /**
     * get instance of TradeSubscriber
     * @return instance of TradeSubscriber
     */
    public static TradeSubscriber getInstance() {
        // The unlocked check avoids synchronizing once the instance exists; the second check
        // inside the lock stops two racing threads from both creating one.
        if (instance == null) {
            synchronized (TradeSubscriber.class) {
                if (instance == null) {
                    TradeSubscriber created = new TradeSubscriber();
                    // Registration happens before the assignment, so any instance a caller can see
                    // is already registered for network callbacks.
                    NetworkStateMonitor.register(created);
                    instance = created;
                }
            }
        }
        return instance;
    }

    public void setOptionalInstrumentListener(QuoteListener<InstrumentOptionalModel> optionalInstrumentListener) {
        this.optionalInstrumentListener = optionalInstrumentListener;
    }

    public void setOrderListener(QuoteListener<OrderModel> orderListener) {
        this.orderListener = orderListener;
    }

    public void setTradeListener(QuoteListener<TradeModel> tradeListener) {
        this.tradeListener = tradeListener;
    }

    /**
     * unsubscribe the instruments given.
     *
     * @param instruments The instruments want to unsubscribe.
     */
    public void unsubscribeInstruments(List<InstrumentModel> instruments) {
        // When the market socket is not connected, neither the server nor subscribedInstruments
        // changes, so these instruments are subscribed again on the next connection.
        if (!isMarketConnected()) return;
        String params = updateInstrumentSubscription(instruments, false);
        if (marketSocket != null) {
            marketSocket.unsubscribe(params);
        }
    }

    /**
     * unsubscribe all the returns of the investor and all the instruments which are already subscribed.
     */
    public void unsubscribeAll() {
        // Both ids must be non-null and non-empty because they form every front topic name. The
        // account topic is removed along with the four order and trade topics.
        if (frontSocket != null && investorId != null && !TextUtils.isEmpty(investorId) && brokerId != null && !TextUtils.isEmpty(brokerId)) {
            frontSocket.unsubscribe("public_trade_return_" + brokerId + "_" + investorId);
            frontSocket.unsubscribe("public_order_return_" + brokerId + "_" + investorId);
            frontSocket.unsubscribe("public_order_insert_return_" + brokerId + "_" + investorId);
            frontSocket.unsubscribe("public_order_action_return_" + brokerId + "_" + investorId);
            frontSocket.unsubscribe("public_part_account_" + brokerId + "_" + investorId);
        }
        // subscribedInstruments is not cleared here, so a later market onConnected subscribes the
        // same instruments again.
        if (marketSocket != null && subscribedInstruments.size() > 0) {
            StringBuilder params = new StringBuilder();
            for (String instrumentToUnSub : subscribedInstruments) {
                // Each topic is followed by a comma, the same format that
                // updateInstrumentSubscription produces.
                params.append("public_instrument_").append(instrumentToUnSub).append(",");
            }
            marketSocket.unsubscribe(params.toString());
        }
    }

    /**
     * this function prepare the subscribe/unsubscribe string according to the instruments given.
     *
     * @param selInstruments  the instruments to subscribe/unSubscribe.
     * @param isSubscribeMode switcher of subscribe/unsubscribe, <code>true</code> is subScribe and
     *                        <code>false</code> is unsubscribe.
     * @return the instrument topics, each followed by a comma
     */
    private String updateInstrumentSubscription(List<InstrumentModel> selInstruments, boolean isSubscribeMode) {
        StringBuilder params = new StringBuilder();
        // One builder is reused for each instrument's id and emptied at the end of every pass.
        StringBuilder instrumentId = new StringBuilder();
        for (InstrumentModel ins : selInstruments) {
            // An exchange "E" and instrument "I" give the id "E_I" and the topic
            // "public_instrument_E_I,".
            instrumentId.append(ins.realmGet$exchangeId()).append("_").append(ins.realmGet$instrumentId());
            String stockId = instrumentId.toString();
            if (isSubscribeMode) {
                // Subscribe mode skips ids already stored, so a repeated instrument is neither
                // stored twice nor sent again; a call made only of duplicates returns an empty
                // string.
                if (!subscribedInstruments.contains(stockId)) {
                    subscribedInstruments.add(stockId);
                    params.append("public_instrument_").append(stockId).append(",");
                }
            } else {
                // Unsubscribe mode removes one stored occurrence and always emits the topic, even
                // for an id that was never stored.
                subscribedInstruments.remove(stockId);
                params.append("public_instrument_").append(stockId).append(",");
            }
            instrumentId.delete(0, instrumentId.length());
        }
        LogUtil.log(TAG, "合约订阅参数：" + params.toString());
        return params.toString();
    }

    /**
     * unsubscribe everything with {@link #unsubscribeAll()} and then close both sockets.
     */
    public void resetSockets() {
        // The unsubscribe messages need the open sockets, so they are sent before closing.
        unsubscribeAll();
        closeSockets();
    }

    public void closeSockets() {
        // Closing leaves the fields set here; they become null in each client's onClosed callback.
        if (frontSocket != null) {
            frontSocket.close();
        }
        if (marketSocket != null) {
            marketSocket.close();
        }
    }

    @Override
    public void onNetworkLost() {
        // Only the flag changes. The next socket failure then waits for onNetworkRestored instead
        // of scheduling a reconnect.
        networkAvailable = false;
    }

    /**
     * connect to market server.
     * <p>
     * Once the connection has been established successfully, the instruments already
     * subscribed are subscribed again.
     */
    private void connectMarketServer() {
        // Each call replaces the field with a new client. The callbacks below reach the socket
        // through the field, so they act on whichever client is current.
        marketSocket = new WsClient()
                .setUrl(ServerIpConfig.getMarketWsIp())
                .setName("qdMarketJniServer")
                .setListener(new WsListener() {

                    @Override
                    public void onClosed() {
                        // Setting the field to null makes isMarketConnected false and makes the
                        // next scheduled reconnect build a fresh client.
                        marketSocket = null;
                        ConnectionStatusManager.getInstance().post(ConnectionStatus.MARKET_EB_SOCKET_CONNECTION_CLOSE);
                    }

                    @Override
                    public void onMessage(WsResult result) {
                        // Only quote topics are handled and every other market topic is ignored.
                        // The listener receives the parsed model with true as its second argument.
                        if (result.topic.contains("public_instrument_")) {
                            InstrumentOptionalModel instrumentQuotation = gson.fromJson(result.data, InstrumentOptionalModel.class);
                            if (optionalInstrumentListener != null)
                                optionalInstrumentListener.onReceived(instrumentQuotation, true);
                        }
                    }

                    @Override
                    public void onConnected() {
                        //链接成功重新订阅
                        if (subscribedInstruments.size() > 0) {
                            StringBuilder params = new StringBuilder();
                            for (String instrumentToSub : subscribedInstruments) {
                                params.append("public_instrument_").append(instrumentToSub).append(",");
                            }
                            marketSocket.subscribe(params.toString());
                        }
                    }

                    @Override
                    public void onSubscribed(WsResult result) {

                    }

                    @Override
                    public void onFailure() {
                        // With the network up, an abort status is posted and a reconnect is
                        // scheduled after reconnectDelay. Without it, the attempt count is
                        // refilled and reconnecting is left to onNetworkRestored.
                        if (networkAvailable) {
                            Log.d(TAG, ConnectionStatus.MARKET_WEB_SOCKET_ABORT.toString());
                            ConnectionStatusManager.getInstance().post(ConnectionStatus.MARKET_WEB_SOCKET_ABORT);
                            scheduleMarketReconnect(reconnectDelay);
                        } else {
                            Log.d(TAG, ConnectionStatus.MARKET_WEB_SOCKET_NETWORK_NOT_AVAILABLE.toString());
                            // WS链接失败，重置次数。
                            marketReconnectCount = MAX_RECONNECT_TIMES;
                            ConnectionStatusManager.getInstance().post(ConnectionStatus.MARKET_WEB_SOCKET_NETWORK_NOT_AVAILABLE);
                        }
                    }
                });
        // Subscriptions are sent from onConnected, not after this call.
        marketSocket.connect("wsPublicMessage");
    }

    /**
     * connect to front server.
     * <p>
     * Once the connection has been established successfully, then perform the following steps:<br>
     * 1. the reconnection numbers reset and the order lists are recreated.<br>
     * 2. subscribe the trade, order and capital returns of the current investor again.
     */
    private void connectFrontServer() {
        // Built the same way as the market client. The callbacks read brokerId and investorId when
        // they run, not when the client is built.
        frontSocket = new WsClient()
                .setUrl(ServerIpConfig.getTradeWsIp())
                .setName("qdFrontServer")
                .setListener(new WsListener() {
                    @Override
                    public void onMessage(WsResult result) {
                        LogUtil.log(TAG, "result: " + result.topic + result.data);
                        // Topics are told apart by substring; none of the listed prefixes contains
                        // another, so at most one branch matches.
                        if (result.topic.contains("public_trade_return_")) {
                            LogUtil.log(TAG, "成交回报: " + result.data);
                            TradeModel trade = gson.fromJson(result.data, TradeModel.class);
                            String title = AppManager.getInstance().getContext().getString(R.string.trade_return);
                            String message = AppManager.getInstance().getContext().getString(R.string.trade_message_format, trade.investorId, trade.instrumentId);
                            String subMessage = AppManager.getInstance().getContext().getString(R.string.trade_sub_message_format, trade.tradePrice, trade.tradeVolume);
                            TransactionNotifier.notifyTransaction(title, message, subMessage, TransactionNotifier.NotificationEvent.TRADE_RETURN);
                            // A probe carrying only orderSysId is searched in closedOrders through
                            // OrderModel's equals. A match sets hasOpenOrder on the trade before
                            // it reaches tradeListener.
                            if (closedOrders != null) {
                                OrderModel probe = new OrderModel();
                                probe.orderSysId = trade.orderSysId;
                                if (closedOrders.indexOf(probe) != -1) {
                                    trade.hasOpenOrder = true;
                                }
                            }
                            if (tradeListener != null) {
                                tradeListener.onReceived(trade, true);
                            }
                        } else if (result.topic.contains("public_order_return_")) {

                            LogUtil.log(TAG, "委托回报: " + result.data);
                            OrderModel order = gson.fromJson(result.data, OrderModel.class);
                            // A non-zero errorId raises a failure notification with errorMsg and
                            // leaves both order lists unchanged.
                            if (order.errorId != 0) {
                                String title = AppManager.getInstance().getContext().getString(R.string.order_return_failed);
                                String message = order.errorMsg;
                                TransactionNotifier.notifyTransaction(title, message, "", TransactionNotifier.NotificationEvent.ORDER_FAILED);
                            } else if (!StringHelper.isEmpty(order.orderSysId) && !StringHelper.isEmpty(order.orderStatus)) {
                                // 此处处理需要考虑到： 当通知回来的是已成交或者已撤销，说明之前需要有个未成交或部分成交的orders在活动orders里
                                int openIndex = -1;
                                if (openOrders != null) {
                                    // The index is looked up before either list changes and uses
                                    // OrderModel's equals.
                                    openIndex = openOrders.indexOf(order);
                                }
                                // Statuses "3" and "4" add the order to closedOrders and "0" adds
                                // it to openOrders. Any other status is notified but stored in
                                // neither list. No list is checked for an existing entry before
                                // adding, so repeated returns are stored again.
                                boolean finished = "3".equals(order.orderStatus) || "4".equals(order.orderStatus);
                                if (finished) {
                                    closedOrders.add(order);
                                } else if ("0".equals(order.orderStatus)) {
                                    openOrders.add(order);
                                }
                                // a finished order that is already among the open orders is not announced again
                                if (!finished || openIndex == -1) {
                                    String title = AppManager.getInstance().getContext().getString(R.string.order_return);
                                    String message = AppManager.getInstance().getContext().getString(R.string.order_message_format, order.investorId, order.instrumentId,
                                            order.orderSysId != null ? order.orderSysId.replace(" ", "") : " ");
                                    String subMessage = AppManager.getInstance().getContext().getString(R.string.order_sub_message_format, order.limitPrice, order.volume, OrderStatusUtils.getStatusText(order.orderStatus));
                                    TransactionNotifier.notifyTransaction(title, message, subMessage, TransactionNotifier.NotificationEvent.ORDER_RETURN);
                                }
                            }

                            // The listener receives valid orders that carry both an id and a
                            // status, and rejections that carry a message. A rejection without
                            // errorMsg, or an order missing its id or status, reaches no listener.
                            if (null != orderListener && ((order.errorId == 0 && !StringHelper.isEmpty(order.orderSysId) && !StringHelper.isEmpty(order.orderStatus))
                                    || (order.errorId != 0 && !StringHelper.isEmpty(order.errorMsg)))) {
                                LogUtil.log(TAG, "委托回报: " + result.data);
                                orderListener.onReceived(order, true);
                            }
                        } else if (result.topic.contains("public_part_account_")) {
                            // 资金回报
                        } else if (result.topic.contains("public_order_insert_return_")) {
                            LogUtil.log(TAG, "下单响应: " + result.data);
                            OrderModel order = gson.fromJson(result.data, OrderModel.class);
                            // Order-insert responses raise a notification only on error and are
                            // not forwarded to any listener.
                            if (order.errorId != 0) {
                                String title = AppManager.getInstance().getContext().getString(R.string.order_return_failed);
                                String message = order.errorMsg;
                                TransactionNotifier.notifyTransaction(title, message, "", TransactionNotifier.NotificationEvent.ORDER_FAILED);
                            }
                        } else if (result.topic.contains("public_order_action_return_")) {
                            LogUtil.log(TAG, "撤单响应: " + result.data);
                            OrderModel order = gson.fromJson(result.data, OrderModel.class);
                            // Revoke responses raise a notification on both outcomes, but only a
                            // successful one is forwarded to orderListener.
                            if (order.errorId != 0) {
                                String title = AppManager.getInstance().getContext().getString(R.string.revoke_failed);
                                String message = order.errorMsg;
                                TransactionNotifier.notifyTransaction(title, message, "", TransactionNotifier.NotificationEvent.REVOKE_FAILED);
                            } else {
                                String title = AppManager.getInstance().getContext().getString(R.string.revoke_secceed);
                                String message = AppManager.getInstance().getContext().getString(R.string.order_message_format, order.investorId, order.instrumentId,
                                        order.orderSysId != null ? order.orderSysId.replace(" ", "") : " ");
                                TransactionNotifier.notifyTransaction(title, message, "", TransactionNotifier.NotificationEvent.REVOKE_SUCCESS);
                                if (null != orderListener) {
                                    orderListener.onReceived(order, true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onConnected() {
                        //链接成功重新订阅
                        tradeReconnectCount = MAX_RECONNECT_TIMES;
                        // Both counters are refilled here, so a front connection also restores the
                        // market socket's attempts.
                        marketReconnectCount = MAX_RECONNECT_TIMES;
                        // Fresh lists on each connection drop the order state from before it, so
                        // suppression and trade matching only see orders reported on this
                        // connection.
                        openOrders = new ArrayList<>();
                        closedOrders = new ArrayList<>();
                        // Without a stored account the connection stays open with no front topics;
                        // a later subscribe call then sends them directly.
                        if (!StringHelper.isEmpty(investorId) && !StringHelper.isEmpty(brokerId)) {
                            frontSocket.subscribe("public_trade_return_" + brokerId + "_" + investorId);
                            frontSocket.subscribe("public_order_return_" + brokerId + "_" + investorId);
                            frontSocket.subscribe("public_order_insert_return_" + brokerId + "_" + investorId);
                            frontSocket.subscribe("public_order_action_return_" + brokerId + "_" + investorId);
                            frontSocket.subscribe("public_part_account_" + brokerId + "_" + investorId);
                        }
                    }

                    @Override
                    public void onFailure() {
                        // The flags are cleared because acknowledgements from the failed
                        // connection no longer hold, so the subscribe methods will send their
                        // topics again.
                        capitalSubscribed = false;
                        orderSubscribed = false;
                        tradeSubscribed = false;
                        if (networkAvailable) {
                            Log.d(TAG, ConnectionStatus.TRADE_WEB_SOCKET_ABORT.toString());
                            ConnectionStatusManager.getInstance().post(ConnectionStatus.TRADE_WEB_SOCKET_ABORT);
                            scheduleTradeReconnect(reconnectDelay);
                        } else {
                            Log.d(TAG, ConnectionStatus.TRADE_WEB_SOCKET_NETWORK_NOT_AVAILABLE.toString());
                            // WS链接失败，重置次数。
                            tradeReconnectCount = MAX_RECONNECT_TIMES;
                            ConnectionStatusManager.getInstance().post(ConnectionStatus.TRADE_WEB_SOCKET_NETWORK_NOT_AVAILABLE);
                        }
                    }

                    @Override
                    public void onSubscribed(WsResult result) {
                        // The insert and action topics set no flag; orderSubscribed reflects the
                        // order return topic alone.
                        if (result.topic.contains("public_trade_return_")) {
                            tradeSubscribed = true;
                        } else if (result.topic.contains("public_order_return_")) {
                            orderSubscribed = true;
                        } else if (result.topic.contains("public_part_account_")) {
                            capitalSubscribed = true;
                        }
                    }

                    @Override
                    public void onClosed() {
                        capitalSubscribed = false;
                        orderSubscribed = false;
                        tradeSubscribed = false;
                        // As with the market socket, setting the field to null forces a fresh
                        // client on the next reconnect.
                        frontSocket = null;
                        ConnectionStatusManager.getInstance().post(ConnectionStatus.TRADE_EB_SOCKET_CONNECTION_CLOSE);
                    }
                });

        frontSocket.connect("wsPublicMessage");
    }

    /**
     * reconnect the sockets which are not connected once the network is available again.
     */
    @Override
    public void onNetworkRestored(NetworkEvent event) {
        // The flag is raised again first, so a failure during the immediate reconnects below is
        // retried after reconnectDelay.
        networkAvailable = true;
        if (!isMarketConnected()) {
            Log.d(TAG, "网络已恢复进行行情重连");
            // A delay of 0 reconnects as soon as the timer fires, still drawing on the remaining
            // attempt count.
            scheduleMarketReconnect(0);
        }

        if (!isFrontConnected()) {
            Log.d(TAG, "网络已恢复进行交易重连");
            scheduleTradeReconnect(0);
        }
    }

    /**
     * switch to the new investor for special cases such as the account based trading view page.
     *
     * @param brokerId   the new brokerId.
     * @param investorId the new investorId.
     */
    public void switchAccount(String brokerId, String investorId) {
        // Empty ids are ignored and switching to the current account does nothing, so no topic is
        // sent again without need.
        if (StringHelper.isEmpty(brokerId) || StringHelper.isEmpty(investorId))
            return;
        if (brokerId.equals(this.brokerId) && investorId.equals(this.investorId))
            return;
        // While connected, the four order and trade topics of the old account are dropped before
        // the new ones are sent. The account topic is not switched on this path.
        if (isFrontConnected()) {
            if (!StringHelper.isEmpty(this.brokerId) && !StringHelper.isEmpty(this.investorId)) {
                //取消之前的订阅链接，再重新订阅新的

                frontSocket.unsubscribe("public_order_return_" + this.brokerId + "_" + this.investorId);
                frontSocket.unsubscribe("public_order_insert_return_" + this.brokerId + "_" + this.investorId);
                frontSocket.unsubscribe("public_order_action_return_" + this.brokerId + "_" + this.investorId);
                frontSocket.unsubscribe("public_trade_return_" + this.brokerId + "_" + this.investorId);
            }
            frontSocket.subscribe("public_order_return_" + brokerId + "_" + investorId);
            frontSocket.subscribe("public_order_insert_return_" + brokerId + "_" + investorId);
            frontSocket.subscribe("public_order_action_return_" + brokerId + "_" + investorId);
            frontSocket.subscribe("public_trade_return_" + brokerId + "_" + investorId);
            // The ids are stored only after the unsubscribe above, which still needs the previous
            // account's ids.
            this.investorId = investorId;
            this.brokerId = brokerId;
        } else {
            // When not connected, the ids are stored first so that onConnected subscribes all five
            // topics for the new account.
            this.investorId = investorId;
            this.brokerId = brokerId;
            connectFrontServer();
        }
    }

    public void subscribeCapitalChange(String brokerId, String investorId) {
        // The ids are stored even when the call returns early, so a later reconnect subscribes for
        // the most recent account.
        this.investorId = investorId;
        this.brokerId = brokerId;
        // The flag is set only on the server's acknowledgement, so a repeated call made before the
        // acknowledgement arrives sends the subscription again.
        if (capitalSubscribed) {
            LogUtil.debug(TAG, "capital change has been subscribe!");
            return;
        }
        if (isFrontConnected()) {
            frontSocket.subscribe("public_part_account_" + brokerId + "_" + investorId);
        } else {
            connectFrontServer();
        }

    }

    /**
     * subscribe the quotes of the instruments selected; if the market connection has not been
     * established, it is established first and subscribes them once connected.
     *
     * @param selInstruments the instruments that to subscribe
     */
    public void subscribeInstruments(List<InstrumentModel> selInstruments) {
        // The list is updated before the connection check. When a connection has to be opened, the
        // new instruments go out from onConnected and params is not used.
        String params = updateInstrumentSubscription(selInstruments, true);

        if (!isMarketConnected()) {
            connectMarketServer();
        } else {
            marketSocket.subscribe(params);
        }
    }

    /**
     * subscribe the returns for orders of the investor given.
     */
    public void subscribeOrderReturn(String brokerId, String investorId) {
        this.investorId = investorId;
        this.brokerId = brokerId;

        // Only the order return acknowledgement sets this flag, so the insert and action topics
        // are sent together with it.
        if (orderSubscribed) {
            LogUtil.debug(TAG, "order return has been subscribe!");
            return;
        }

        if (!isFrontConnected()) {
            connectFrontServer();
        } else {
            // orders
            frontSocket.subscribe("public_order_return_" + brokerId + "_" + investorId);
            frontSocket.subscribe("public_order_insert_return_" + brokerId + "_" + investorId);
            frontSocket.subscribe("public_order_action_return_" + brokerId + "_" + investorId);
        }
    }

    /**
     * subscribe the revoke (order action) return of one order of the given account; the front
     * connection is established first when needed.
     */
    public void subscribeOrderAction(String ctpName, String orderRef) {
        // The topic is built from ctpName and orderRef rather than from the stored ids. When not
        // connected only the connection is opened, and onConnected subscribes the stored account's
        // topics, not this one.
        if (isFrontConnected()) {
            frontSocket.subscribe("public_order_action_return_" + ctpName + "_" + orderRef);
        } else {
            connectFrontServer();
        }
    }

    /**
     * subscribe the return for  order  and trade. <br>
     * <p>
     * this subscription relies the {@link #frontSocket}, if the ws has not been established <br>
     * then the connection action will be triggered first.
     */
    public void subscribeOrderAndTradeReturn(String brokerId, String investorId) {
        this.investorId = investorId;
        this.brokerId = brokerId;
        // Returns only when both flags are confirmed; otherwise each part that is still
        // unconfirmed is sent below.
        if (orderSubscribed && tradeSubscribed) {
            LogUtil.debug(TAG, "order return and trade return has been subscribe!");
            return;
        }
        if (!isFrontConnected()) {
            connectFrontServer();
        } else {
            // orders
            if (!orderSubscribed) {
                frontSocket.subscribe("public_order_return_" + brokerId + "_" + investorId);
                frontSocket.subscribe("public_order_insert_return_" + brokerId + "_" + investorId);
                frontSocket.subscribe("public_order_action_return_" + brokerId + "_" + investorId);
                frontSocket.subscribe("public_trade_return_" + brokerId + "_" + investorId);
            }
            if (!tradeSubscribed) {
                frontSocket.subscribe("public_trade_return_" + brokerId + "_" + investorId);
            }
        }
    }

    /**
     * subscribe the return for trades of the investor given.
     */
    public void subscribeTradeReturn(String brokerId, String investorId) {
        LogUtil.debug(TAG, "订阅成交回报!");
        this.investorId = investorId;
        this.brokerId = brokerId;
        // tradeSubscribed is set only by the server's acknowledgement, so calls made before it
        // arrives subscribe again.
        if (tradeSubscribed) {
            LogUtil.debug(TAG, "成交回报已订阅!");
            return;
        }
        if (!isFrontConnected()) {
            connectFrontServer();
        } else {
            frontSocket.subscribe("public_trade_return_" + brokerId + "_" + investorId);
        }
    }

    /**
     * unsubscribe all the subscription within the front-side connection.
     */
    public void unsubscribeFront() {
        // Sends the same topics as the front half of unsubscribeAll and leaves the confirmation
        // flags unchanged.
        if (frontSocket != null && investorId != null && !TextUtils.isEmpty(investorId) && brokerId != null && !TextUtils.isEmpty(brokerId)) {
            frontSocket.unsubscribe("public_trade_return_" + brokerId + "_" + investorId);
            frontSocket.unsubscribe("public_order_return_" + brokerId + "_" + investorId);
            frontSocket.unsubscribe("public_order_insert_return_" + brokerId + "_" + investorId);
            frontSocket.unsubscribe("public_order_action_return_" + brokerId + "_" + investorId);
            frontSocket.unsubscribe("public_part_account_" + brokerId + "_" + investorId);
        }
    }

    /**
     * unsubscribe the order return subscription within the front-side connection.
     */
    public void unsubscribeOrderReturn() {
        // Nothing is sent unless the server confirmed the order subscription.
        if (!orderSubscribed) {
            return;
        }
        if (frontSocket != null && investorId != null && !TextUtils.isEmpty(investorId) && brokerId != null && !TextUtils.isEmpty(brokerId)) {
            frontSocket.unsubscribe("public_order_return_" + brokerId + "_" + investorId);
            frontSocket.unsubscribe("public_order_insert_return_" + brokerId + "_" + investorId);
            frontSocket.unsubscribe("public_order_action_return_" + brokerId + "_" + investorId);
            // The flag is cleared only when the unsubscribe messages were actually sent; otherwise
            // it stays set.
            orderSubscribed = false;
        }
    }

    /**
     * unsubscribe the trade subscription within the front-side connection.
     */
    public void unsubscribeTradeReturn() {
        if (!tradeSubscribed) {
            return;
        }
        if (frontSocket != null && investorId != null && !TextUtils.isEmpty(investorId) && brokerId != null && !TextUtils.isEmpty(brokerId)) {
            frontSocket.unsubscribe("public_trade_return_" + brokerId + "_" + investorId);
            tradeSubscribed = false;
        }
    }

    /**
     * unsubscribe all the selected instruments on the market connection; they stay in
     * {@link #subscribedInstruments} and are subscribed again once the market socket reconnects.
     */
    public void unsubscribeListedInstruments() {
        // Does nothing without a market client, even when instruments are stored.
        if (marketSocket == null) {
            return;
        }
        if (subscribedInstruments.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String instrumentToSub : subscribedInstruments) {
                sb.append("public_instrument_").append(instrumentToSub).append(",");
            }
            marketSocket.unsubscribe(sb.toString());
        }
    }

    /* reconnection scheduling */

    private void scheduleTradeReconnect(int seconds) {
        // Observable.timer emits once after the delay on RxJava's computation scheduler. The
        // attempt therefore runs off the caller's thread while touching the same fields as the
        // socket callbacks.
        Observable
                .timer(seconds, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // At 0 nothing happens except the log. Otherwise an existing client
                        // reconnects, or a new one is built when the field is null. Starting from
                        // 5, a run of failures with the network up gives five attempts spaced
                        // reconnectDelay apart.
                        if (tradeReconnectCount != 0) {
                            if(frontSocket!=null){
                                frontSocket.connect("wsPublicMessage");
                            }else {
                                connectFrontServer();
                            }
                            tradeReconnectCount--;

                        }
                        Log.d(TAG, "交易推送重连剩余次数: " + tradeReconnectCount);
                    }


                });
    }

    private void scheduleMarketReconnect(int seconds) {
        Observable
                .timer(seconds, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Uses the same bounded scheme for the market socket.
                        if (marketReconnectCount != 0) {
                            if(marketSocket!=null){
                                marketSocket.connect("wsPublicMessage");
                            }else {
                                connectMarketServer();
                            }
                            marketReconnectCount--;

                        }
                        Log.d(TAG, "行情推送重连剩余次数: " + marketReconnectCount);
                    }


                });
    }

    /**
     * A client object alone is not enough; its own isConnected must also report true, and the same
     * holds for isFrontConnected.
     */
    private boolean isMarketConnected() {
        return marketSocket != null && marketSocket.isConnected();
    }

    private boolean isFrontConnected() {
        return frontSocket != null && frontSocket.isConnected();
    }

}
