/*
 * Declares what any source of instruments must offer. The reads cover exchange rates, instruments
 * by exchange or all of them, one page of an exchange's instruments, and quotes for one or several
 * instruments. Each read returns an RxJava Observable wrapping a CommonResult, so callers check
 * the error code and data of the emitted result. The writes store a whole list for an exchange, or
 * report one instrument changed or removed, and return nothing.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.ExchangeRateModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;
import com.obverex.infinytrade.model.PageModel;

import java.util.List;

import io.reactivex.Observable;

/**
 * Where instruments and their quotes come from: the server (InstrumentRepository) or the local
 * store (FallbackInstrumentRepository).
 */
public interface InstrumentDataSource {

    Observable<CommonResult<List<ExchangeRateModel>>> getExchangeRates(String fromCurrency, String toCurrency);

    Observable<CommonResult<List<InstrumentModel>>> getInstruments(boolean isNeedRefresh, String exchangeId);

    Observable<CommonResult<List<InstrumentModel>>> getAllInstruments(boolean isNeedRefresh);

    Observable<CommonResult<List<InstrumentModel>>> getInstrumentsWithOptional(String exchangeId);

    /**
     * The only paged read: its data is a PageResult around the list, and the PageModel argument
     * selects the page.
     */
    Observable<CommonResult<PageResult<List<InstrumentModel>>>> getInstrumentPage(String exchangeId, PageModel page, boolean isNeedRefresh);

    Observable<CommonResult<InstrumentOptionalModel>> getInstrumentOptional(String instrumentId);

    Observable<CommonResult<List<InstrumentOptionalModel>>> getOptionalMarketData(String instrumentIdList);

    /**
     * The writes are plain void calls with no Observable, so a caller gets no completion or
     * failure signal back.
     */
    void saveInstruments(String exchangeId, List<InstrumentModel> instruments);

    void onInstrumentChanged(String exchangeId, InstrumentModel instrument);

    void onInstrumentRemoved(String exchangeId, InstrumentModel instrument);
}
