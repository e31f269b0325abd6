/*
 * Fetches today's trades of an account one page at a time through OrderApi. It also relays each
 * trade that TradeSubscriber pushes: the trade goes to the front of TradeDataCache's list when
 * that list exists, then to the registered TradeListeners in the order they were added. Position
 * queries and listeners go straight to PositionManager. The listener list is shared by the push
 * callback and by add/remove, so the callback walks a copy of it.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.model.PositionModel;
import com.obverex.infinytrade.model.TradeModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Today's trades of an account by page, and the trades pushed for the current account, which go
 * into TradeDataCache and to every trade listener.
 */
public class TradeManager extends BaseRepository {

    /**
     * Created on the first getInstance call; because getInstance is synchronized, concurrent first
     * calls get the same instance.
     */
    private static TradeManager instance;

    /**
     * Kept in the order the listeners were added; addTradeListener uses equals to keep duplicates
     * out.
     */
    public final List<TradeListener> listeners = new ArrayList<>();

    public static synchronized TradeManager getInstance() {
        if (instance == null) {
            instance = new TradeManager();
        }
        return instance;
    }

    public TradeManager() {
        // The push handler is registered as soon as the manager is built, so pushes reach the
        // cache even before any TradeListener is added.
        TradeSubscriber.getInstance().setTradeListener(new QuoteListener<TradeModel>() {
            @Override
            public void onReceived(TradeModel trade, boolean realTime) {
                List<TradeModel> cached = TradeDataCache.getInstance().trades;
                // A null list means nothing has been fetched yet, so the push is not cached and
                // TradeRepository's next query goes to the server instead.
                if (cached != null) {
                    // Pushed trades go in front of the ones already cached.
                    cached.add(0, trade);
                }
                // Because the loop walks a copy, a listener can add or remove listeners inside
                // onTradeChanged without a ConcurrentModificationException.
                for (TradeListener listener : new ArrayList<>(listeners)) {
                    listener.onTradeChanged(trade, realTime);
                }
            }
        });
    }

    /**
     * The page model is sent as JSON along with the broker and investor ids; this call does not
     * touch the cache, which TradeRepository fills.
     */
    public Observable<CommonResult<PageResult<List<TradeModel>>>> queryTrades(String brokerId, String investorId,
            PageModel pageModel) {
        return ServiceLocator.create(OrderApi.class)
                .queryTradePage(buildParams(brokerId, investorId, new JsonConverter().toJson(pageModel)));
    }

    public void addTradeListener(TradeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeTradeListener(TradeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Positions are kept by PositionManager; these hand on to it.
     */
    public Observable<CommonResult<PageResult<List<PositionModel>>>> queryPositions(String brokerId, String investorId,
            PageModel pageModel, boolean force) {
        return PositionManager.getInstance().queryPositions(brokerId, investorId, pageModel, force);
    }

    public void addPositionListener(PositionChangeListener listener) {
        PositionManager.getInstance().addListener(listener);
    }

    public void removePositionListener(PositionChangeListener listener) {
        PositionManager.getInstance().removeListener(listener);
    }
}
