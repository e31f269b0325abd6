/*
 * Retrofit builds the calls from these annotations: each method posts a form with one field,
 * params, and each answer is parsed into a CommonResult. Paged answers wrap the row list in a
 * PageResult. Methods with a path in @POST resolve it against the Retrofit base URL, and methods
 * without one take the whole address through @Url at call time. With RxJava's call adapter, each
 * subscription sends its own request.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.CapitalModel;
import com.obverex.infinytrade.model.ConfigModel;
import com.obverex.infinytrade.model.ExChangeMarketPriceModel;
import com.obverex.infinytrade.model.InstrumentKeyValueModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;
import com.obverex.infinytrade.model.InvestorFeeModel;
import com.obverex.infinytrade.model.InvestorMarginModel;
import com.obverex.infinytrade.model.InvestorModel;
import com.obverex.infinytrade.model.ProductModel;
import com.obverex.infinytrade.model.StopLossLineModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

// Instrument, quote and exchange queries of the front server (qdFrontTradeService) and, by full url, the market server (marketDataService); form field "params" holds a JSON array of the arguments.
public interface AccountService {

    @FormUrlEncoded
    @POST
    Observable<CommonResult<List<InstrumentKeyValueModel>>> getTagContent(@Url String url, @Field("params") String params);

    /**
     * Despite its parameter name, the string goes out unchanged as the params field, so the caller
     * builds the whole params value.
     */
    @FormUrlEncoded
    @POST
    Observable<CommonResult<InstrumentOptionalModel>> getMarketDataByInstrumentId(@Url String url, @Field("params") String instrumentId);

    /**
     * A relative path with no leading slash is appended to the base URL's path.
     */
    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/qryFrontInstrumentByActiveInst")
    Observable<CommonResult<List<InstrumentModel>>> qryFrontInstrumentByActiveInst(@Field("params") String params);

    @FormUrlEncoded
    @POST
    Observable<CommonResult<List<InstrumentModel>>> qryInstrumentByActiveInst(@Url String url, @Field("params") String params);

    /**
     * Answers a list of InstrumentOptionalModel rather than the single one that
     * getMarketDataByInstrumentId returns.
     */
    @FormUrlEncoded
    @POST
    Observable<CommonResult<List<InstrumentOptionalModel>>> listMarketDataByInstrumentIdList(@Url String url, @Field("params") String params);

    /**
     * Paged answer: data.content holds the instrument list, with data.pageNo and data.pageSize
     * beside it.
     */
    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/qryInstrumentPage")
    Observable<CommonResult<PageResult<List<InstrumentModel>>>> qryInstrumentPage(@Field("params") String params);

    @FormUrlEncoded
    @POST
    Observable<CommonResult<List<InstrumentKeyValueModel>>> csvInstrumentList(@Url String url, @Field("params") String params);

    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/getInstrumentPage")
    Observable<CommonResult<PageResult<List<InstrumentModel>>>> getInstrumentPage(@Field("params") String params);

    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/getConfig")
    Observable<CommonResult<ConfigModel>> getConfig(@Field("params") String params);

    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/getExchanges")
    Observable<CommonResult<List<ExChangeMarketPriceModel>>> getExchanges(@Field("params") String params);

    /**
     * Tags come back as a list of plain string maps, with no model class.
     */
    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/getTags")
    Observable<CommonResult<List<Map<String, String>>>> getTags(@Field("params") String params);

    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/queryInvestors")
    Observable<CommonResult<List<InvestorModel>>> queryInvestors(@Field("params") String params);

    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/queryProducts")
    Observable<CommonResult<List<ProductModel>>> queryProducts(@Field("params") String params);

    /**
     * AccountApi.queryCapital calls this with the output of buildParams; AccountPresenterImpl
     * shows the first entry of the list.
     */
    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/queryCapital")
    Observable<CommonResult<List<CapitalModel>>> queryCapital(@Field("params") String params);

    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/queryInvestorFee")
    Observable<CommonResult<InvestorFeeModel>> queryInvestorFee(@Field("params") String params);

    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/queryInvestorMargin")
    Observable<CommonResult<InvestorMarginModel>> queryInvestorMargin(@Field("params") String params);

    @FormUrlEncoded
    @POST("qdFrontServer/service/qdFrontTradeService/queryStopLossLines")
    Observable<CommonResult<List<StopLossLineModel>>> queryStopLossLines(@Field("params") String params);
}
