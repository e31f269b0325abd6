/*
 * Builds paged position queries and instrument queries, then enriches their results in chained
 * steps. For positions, the page content becomes an exchange-and-instrument key list, those keys
 * are queried for instruments, and the instruments are attached to positions by index. For the
 * instrument list, keys from the server are queried for instruments, the instruments are sent to
 * the instrument-quote request, and the quotes are attached by index. Empty lists are replaced by
 * a single empty code-0 result, so each step still has a value to combine.
 */
package com.obverex.infinytrade.view;

import android.util.Log;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.model.PositionModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PositionInstrumentPresenter extends BasePresenter implements PositionContract {

    /**
     * Log tag used for the debug message below; getTag returns it too.
     */
    public static final String TAG = "se2";

    /**
     * Both service clients are created once, in the constructor, and shared by every query this
     * object builds.
     */
    public OrderApi positionApi;
    public AccountService instrumentApi;

    public PositionInstrumentPresenter() {
        positionApi = ServiceLocator.create(OrderApi.class);
        instrumentApi = ServiceLocator.create(AccountService.class);
    }

    @Override
    public uw1<CommonResult<PageResult<List<PositionModel>>>> queryPositionsWithInstruments(String exchangeId, String instrumentId, final PageModel pageModel, boolean isFilterZero) {
        // The request params are the exchange id, instrument id and the page model after ku0.y.
        uw1<CommonResult<PageResult<List<PositionModel>>>> positionSummary = positionApi.queryPositionPage(buildParams(exchangeId, instrumentId, new ku0().y(pageModel)));
        // Two callbacks follow: the first maps the position result to an instrument request, the
        // second receives the position result together with that instrument result and returns the
        // merged position result.
        return positionSummary.p2(new oq0<CommonResult<PageResult<List<PositionModel>>>, j12<CommonResult<List<InstrumentModel>>>>() {
            @Override
            public j12<CommonResult<List<InstrumentModel>>> a(CommonResult<PageResult<List<PositionModel>>> restResult) throws Exception {
                List<PositionModel> positionList = restResult.getData().getContent();
                if (positionList != null && positionList.size() > 0) {
                    // Keys have the form exchangeId_instrumentId, for example exchange EX and
                    // instrument AB01 give "EX_AB01"; one StringBuilder is reused and cleared
                    // after each key, and the list keeps the position order.
                    ArrayList<String> instrumentIdList = new ArrayList<>();
                    StringBuilder builder = new StringBuilder();
                    for (PositionModel positionModel : positionList) {
                        builder.append(positionModel.exchangeId).append("_").append(positionModel.instrumentId);
                        instrumentIdList.add(builder.toString());
                        builder.delete(0, builder.length());
                    }
                    Log.d(TAG, "获取到持仓列表后查询持仓对应的初始话持仓instrumentModel->qryInstrument");
                    return instrumentApi.queryInstruments(buildParams(new ku0().y(instrumentIdList)));
                }else {
                    // No positions (null or empty content): emits one code-0 result with an empty
                    // list and completes, so there is still an instrument result to pair with the
                    // position result.
                    return uw1.t1(new b02<CommonResult<List<InstrumentModel>>>() {
                        @Override
                        public void a(ny1<CommonResult<List<InstrumentModel>>> emitter) throws Exception {
                            CommonResult<List<InstrumentModel>> result = new CommonResult<>(0);
                            result.setData(new ArrayList<InstrumentModel>());
                            emitter.g(result);
                            emitter.a();
                        }
                    });
                }
            }
        }, new wc<CommonResult<PageResult<List<PositionModel>>>, CommonResult<List<InstrumentModel>>, CommonResult<PageResult<List<PositionModel>>>>() {
            @Override
            public CommonResult<PageResult<List<PositionModel>>> a(CommonResult<PageResult<List<PositionModel>>> restResult, CommonResult<List<InstrumentModel>> instrumentRestResult) throws Exception {
                List<PositionModel> positionList = restResult.getData().getContent();
                List<InstrumentModel> instrumentList = instrumentRestResult.getData();
                // Positions and instruments are paired by index, so the i-th instrument must
                // belong to the i-th position; pairing only happens when both lists are non-empty
                // and equal in size, e.g. 3 positions and 3 instruments.
                if (positionList != null && positionList.size() > 0 && instrumentList != null && instrumentList.size() > 0
                        && instrumentList.size() == positionList.size()) {
                    for (int i = 0; i <positionList.size(); i++) {
                        positionList.get(i).instrumentModel=instrumentList.get(i);
                    }
                    restResult.getData().setContent(positionList);
                }else {
                    // Any mismatch, such as 3 positions but 2 instruments, or no instruments at
                    // all, empties the page content rather than showing positions without
                    // instrument data.
                    restResult.getData().setContent(new ArrayList<PositionModel>());
                }
                return restResult;
            }
        });
    }

    public uw1<CommonResult<List<InstrumentModel>>> queryInstrument(PositionModel model) {
        // Queries by the single key PositionHelper builds for this position.
        Object[] params = {PositionHelper.getInstrumentKey(model)};
        return instrumentApi.queryInstruments(buildParams(params));
    }
    @Override
    public uw1<CommonResult<PageResult<List<PositionModel>>>> queryPositions(String exchangeId, String instrumentId) {
        // Fixed page model (1, 500) and isFilterZero true; all merging happens in
        // queryPositionsWithInstruments.
        return queryPositionsWithInstruments(exchangeId, instrumentId, new PageModel(1, 500), true);
    }

    @Override
    public uw1<CommonResult<List<InstrumentModel>>> queryInstrumentsWithOptional(String exchangeId, String kind, boolean isLoad) {
        // The key request's reply is mapped to an instrument request, and that reply to a quote
        // request whose result is merged back into the instruments.
        return positionApi.queryInstrumentKeys(buildParams(exchangeId,kind))
                .n2(new oq0<CommonResult<List<String>>, j12<CommonResult<List<InstrumentModel>>>>() {
            @Override
            public j12<CommonResult<List<InstrumentModel>>> a(CommonResult<List<String>> stringRestResult) throws Exception {
                List<String> instrumentList = stringRestResult.getData();
                // The server's key list is sent as it is; a null or empty list yields one empty
                // code-0 instrument result instead of a request.
                if (instrumentList != null && instrumentList.size() > 0) {
                    return instrumentApi.queryInstruments(buildParams(new ku0().y(instrumentList)));
                } else {
                    return uw1.t1(new b02<CommonResult<List<InstrumentModel>>>() {
                        @Override
                        public void a(ny1<CommonResult<List<InstrumentModel>>> emitter) throws Exception {
                            CommonResult<List<InstrumentModel>> result = new CommonResult<>(0);
                            result.setData(new ArrayList<InstrumentModel>());
                            emitter.g(result);
                            emitter.a();
                        }
                    });
                }
            }
        }).p2(new oq0<CommonResult<List<InstrumentModel>>, j12<CommonResult<List<InstrumentOptionalModel>>>>() {
            @Override
            public j12<CommonResult<List<InstrumentOptionalModel>>> a(CommonResult<List<InstrumentModel>> instrumentRestResult) throws Exception {
                List<InstrumentModel> instrumentList = instrumentRestResult.getData();
                if (instrumentList != null && instrumentList.size() > 0) {
                    // Rebuilds exchangeId_instrumentId keys from the instruments themselves, in
                    // instrument order, through the realm accessors, then sends them as a JSON
                    // array through buildParams.
                    JSONArray jsonArray = new JSONArray();
                    StringBuilder builder = new StringBuilder();
                    for (InstrumentModel instrumentModel : instrumentList) {
                        builder.append(instrumentModel.realmGet$exchangeId()).append("_").append(instrumentModel.realmGet$instrumentId());
                        jsonArray.put(builder.toString());
                        builder.delete(0, builder.length());
                    }
                    String param = buildParams(jsonArray);
                    return InstrumentRepository2.getInstance().getInstrumentQuotes(param)
                            .j4(new oq0<Throwable, CommonResult<List<InstrumentOptionalModel>>>() {
                                @Override
                                public CommonResult<List<InstrumentOptionalModel>> a(Throwable throwable) throws Exception {
                                    CommonResult<List<InstrumentOptionalModel>> result = new CommonResult<>(0);
                                    result.setData(new ArrayList<InstrumentOptionalModel>());
                                    return result;
                                }
                            });
                } else {
                    // No instruments: one empty code-0 quote result, which the merge step also
                    // treats as nothing to attach.
                    return uw1.t1(new b02<CommonResult<List<InstrumentOptionalModel>>>() {
                        @Override
                        public void a(ny1<CommonResult<List<InstrumentOptionalModel>>> emitter) throws Exception {
                            CommonResult<List<InstrumentOptionalModel>> result = new CommonResult<>(0);
                            result.setData(new ArrayList<InstrumentOptionalModel>());
                            emitter.g(result);
                            emitter.a();
                        }
                    });
                }
            }
        }, new wc<CommonResult<List<InstrumentModel>>, CommonResult<List<InstrumentOptionalModel>>, CommonResult<List<InstrumentModel>>>() {
            @Override
            public CommonResult<List<InstrumentModel>> a(CommonResult<List<InstrumentModel>> instrumentRestResult, CommonResult<List<InstrumentOptionalModel>> optionalRestResult) throws Exception {

                List<InstrumentModel> instrumentList = instrumentRestResult.getData();
                List<InstrumentOptionalModel> optionalList = optionalRestResult.getData();
                // Quotes are attached by index only when both lists are non-empty and equal in
                // size; otherwise the instruments are returned unchanged, unlike the position
                // merge above, which clears its content on a mismatch.
                if (instrumentList != null && instrumentList.size() > 0 && optionalList != null && optionalList.size() > 0) {
                    if (optionalList.size() == instrumentList.size()) {
                        for (int i = 0; i < optionalList.size(); i++) {
                            InstrumentOptionalModel optionalModel = optionalList.get(i);
                            // Both upperLowerPrice and upperLowerPercent are computed by
                            // PriceFormatter from the quote before it is linked to the instrument
                            // with the same index.
                            optionalModel.upperLowerPrice = PriceFormatter.calcUpperLowerPrice(optionalModel);
                            optionalModel.upperLowerPercent = PriceFormatter.calcUpperLowerPercent(optionalModel);
                            instrumentList.get(i).instrumentOptionalModel = optionalModel;
                        }
                        instrumentRestResult.setData(instrumentList);
                    }
                }
                return instrumentRestResult;
            }
        });
    }

    public static String getTag() {
        return TAG;
    }
}
