/*
 * Serves today's trades from TradeDataCache when it may, wrapping the cached list in a success
 * result. Otherwise it asks TradeManager for everything in a single page and stores the content of
 * a successful answer as the new cache. Trades that TradeManager pushes into the cached list
 * appear in later cached answers.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.model.TradeModel;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Today's trades of an account, served from TradeDataCache unless a refresh is forced or nothing
 * is cached; a fetch fills the cache.
 */
public class TradeRepository {

    private static final TradeRepository instance = new TradeRepository();

    public static TradeRepository getInstance() {
        return instance;
    }

    public Observable<CommonResult<PageResult<List<TradeModel>>>> queryTrades(String brokerId, String investorId,
            boolean forceRefresh) {
        List<TradeModel> cached = TradeDataCache.getInstance().trades;
        // A non-null cache is served as it is, even when empty; only forceRefresh or a null cache
        // goes to the server.
        if (!forceRefresh && cached != null) {
            PageResult<List<TradeModel>> page = new PageResult<>();
            page.setContent(cached);
            page.pageSize = cached.size();
            // Error code 0 is what the fetch path below treats as success, so callers read a
            // cached answer the same way as a fetched one.
            CommonResult<PageResult<List<TradeModel>>> result = new CommonResult<>(0, null);
            result.setData(page);
            return Observable.just(result);
        }
        // Page 1 with a size of Integer.MAX_VALUE asks for all of today's trades at once, so the
        // cache gets the full list.
        return TradeManager.getInstance().queryTrades(brokerId, investorId, new PageModel(1, Integer.MAX_VALUE))
                .doOnNext(new Consumer<CommonResult<PageResult<List<TradeModel>>>>() {
                    @Override
                    public void accept(CommonResult<PageResult<List<TradeModel>>> result) throws Exception {
                        // A failed answer or one with no data leaves the old cache as it was.
                        if (result.getErrorCode() == 0 && result.getData() != null) {
                            TradeDataCache.getInstance().trades = result.getData().getContent();
                        }
                    }
                });
    }

    public void clear() {
        TradeDataCache.getInstance().clear();
    }
}
