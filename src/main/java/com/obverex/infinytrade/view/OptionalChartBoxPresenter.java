/*
 * Drives an order-entry panel. It reads the login flag and broker id from preferences, loads
 * investors and positions through the InvestorManager and PositionManager singletons, and pushes
 * price, volume, quote and investor choices to the view. The fields instrument, investor,
 * offsetFlag and hedgeFlag are shared state. The selection callbacks set them, and placeOrder,
 * checkAndPlaceOrder, fillOrder and queryClosePositions read them. placeOrder and
 * checkAndPlaceOrder only build OrderModel lists for the view's confirm dialog, while submitOrders
 * sends each model as its own insertOrder request. The constructor registers an investor-change
 * listener, and onDestroy removes it.
 */
package com.obverex.infinytrade.view;

import com.brivevan.app.R;
import com.obverex.commonlibrary.network.http.PageResult;
import com.obverex.infinytrade.model.DefaultContNumberModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InvestorModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.model.PositionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionalChartBoxPresenter extends BasePresenter2<OptionalChartContract2.View2>
    implements OptionalChartContract2.Presenter {
  /**
   * Created in initOrderService through ServiceLocator. In this class only submitOrders uses it.
   */
  public OrderApi orderService;
  /**
   * Starts empty. loadPositions replaces the reference, and checkAndPlaceOrder refills it in
   * place. queryClosePositions finds an entry with indexOf, so matching depends on
   * PositionModel.equals.
   */
  public List<PositionModel> positions = new ArrayList<>();
  public InstrumentModel instrument;
  /**
   * "5" is the value placeOrder treats as automatic offset, so it is the default. onOffsetSelected
   * replaces it.
   */
  public String offsetFlag = "5";
  /**
   * fillOrder copies this into every order; onHedgeSelected replaces it.
   */
  public String hedgeFlag = "1";
  public String brokerId;
  /**
   * Set by a successful loadInvestors. selectInvestor indexes into it by the position the view
   * reports.
   */
  public List<InvestorModel> investors;
  /**
   * Stays null until loadInvestors gets a non-empty list. placeOrder refuses to build an order
   * while it is null, and selectInvestor reads it without a check.
   */
  public InvestorModel investor;
  /**
   * Refreshed from preferences on each start. It decides whether investors, positions and the
   * default volume are loaded at all.
   */
  public boolean loggedIn;
  /**
   * Kept in a final field so onDestroy can remove the exact instance registered here.
   */
  public final InvestorChangeListener investorListener;

  public OptionalChartBoxPresenter(OptionalChartContract2.View2 view) {
    super(view);
    initOrderService();
    // On any investor switch it shows loading and reloads positions with force set to true. The
    // loading indicator is hidden only on the success path of loadPositions.
    investorListener = new InvestorChangeListener() {
      @Override public void onInvestorChanged(InvestorModel oldInvestor, InvestorModel newInvestor) {
        OptionalChartBoxPresenter.this.view.showLoading();
        loadPositions(true);
      }
    };
    InvestorManager.getInstance().addListener(investorListener);
  }

  @Override public void initOrderService() {
    orderService = ServiceLocator.create(OrderApi.class);
  }

  /**
   * Also called from onResume, so brokerId and the login flag are re-read from preferences on
   * every resume. Investors and positions load only when logged in, but the view always receives
   * the login state.
   */
  @Override public void start() {
    brokerId = Prefs.getString3(getContext(), "brokerId");
    loggedIn = Prefs.getBoolean3(getContext(), "loginState");
    if (loggedIn) {
      loadInvestors();
      // Passes force as false, unlike the investor listener, which passes true.
      loadPositions(false);
    }
    view.showLoginState(loggedIn);
  }

  @Override public void onRefresh() {
  }

  /**
   * Only the flag and the view change. investor, investors and positions keep their values.
   */
  @Override public void onLogout() {
    loggedIn = false;
    view.showLoginState(loggedIn);
  }

  @Override public void onResume() {
    super.onResume();
    start();
  }

  /**
   * A null instrument is ignored. When the id matches the current instrument, the price and
   * default volume are not shown again, so those fields keep whatever is there; the quote is
   * refreshed on every call.
   */
  @Override public void onInstrumentChanged(InstrumentModel instrument) {
    if (instrument == null) {
      return;
    }

    if (this.instrument == null || (this.instrument != null
        && !this.instrument.realmGet$instrumentId().equals(instrument.realmGet$instrumentId()))) {
      // 显示合约最新价
      view.showPrice(instrument.instrumentOptionalModel != null ? String.valueOf(
          instrument.instrumentOptionalModel.lastPrice) : "");
      // 显示合约默认手数
      if (loggedIn) {
        // Skipped when logged out, because the default count is read from the Realm of the last
        // login name.
        showDefaultVolume(instrument);
      }
    }

    // Assigned only after the id comparison, so the comparison above sees the previous instrument.
    this.instrument = instrument;

    view.showQuote(instrument);
  }

  @Override public void onHedgeSelected(int position, String raw) {
    // The spinner position is ignored; only the raw label goes through OrderStatusUtils.
    hedgeFlag = OrderStatusUtils.toHedgeFlag(raw);
  }

  @Override public void onOffsetSelected(int position, String raw) {
    offsetFlag = OrderStatusUtils.toOffsetFlag(raw);
  }

  /**
   * Looks up a saved default count for this instrument id in the Realm of the last login name. A
   * missing record, an empty string or "0" falls back to the instrument's minimum limit-order
   * volume, cast to int and shown as text, for example "1".
   */
  private void showDefaultVolume(InstrumentModel instrumentModel) {
    String userName = Prefs.getString3(AppContext.get(), "lastLoginName");
    io.realm.Realm realm = RealmProvider.getInstance().getRealm(userName);

    DefaultContNumberModel defaultContNumberModel =
        realm.where(DefaultContNumberModel.class).equalTo("instrumentId", instrumentModel.realmGet$instrumentId())
            .findFirst();
    if (defaultContNumberModel == null || StringUtils.isEmpty(
        defaultContNumberModel.realmGet$instrumentNumber()) || defaultContNumberModel.realmGet$instrumentNumber()
        .equals("0")) {
      int minVolume = (int) instrumentModel.realmGet$minLimitOrderVolume();
      view.showVolume(String.valueOf(minVolume));
    } else {
      String number = defaultContNumberModel.realmGet$instrumentNumber();
      view.showVolume(number);
    }
    realm.close();
  }

  /**
   * On success it stores the list, shows all investor ids, clamps the shared selectedIndex and
   * shows the chosen investor. An empty list shows nothing and leaves investor as it was.
   */
  private void loadInvestors() {
    subscribe(InvestorManager.getInstance().fetchInvestors(brokerId), new CommonResultObserver<List<InvestorModel>>() {

      @Override public void onFailure(ApiError error) {
        view.showMessage(error.message);
      }

      @Override public void onSuccess(List<InvestorModel> investorModels) {
        ArrayList<String> ids = new ArrayList<>();
        investors = investorModels;
        if (investors.size() > 0) {
          for (InvestorModel model : investors) {
            ids.add(model.investorId);
          }
          view.showCapitalItems(ids);

          // 选中下标越界时回到第一个投资者
          if (InvestorManager.getInstance().selectedIndex > (investors.size() - 1)) {
            InvestorManager.getInstance().selectedIndex = 0;
          }
          investor = investors.get(InvestorManager.getInstance().selectedIndex);
          // 初始化默认投资者
          view.showCapital(ids.get(InvestorManager.getInstance().selectedIndex));
          view.showInvestor(OptionalChartBoxPresenter.this.investor);
        }
      }
    });
  }

  /**
   * Queries with PageModel(1, 500) for the investor id stored in preferences, not the investor
   * field. Success replaces positions with the page content, and failure is passed to
   * view.onApiError.
   */
  private void loadPositions(boolean force) {
    PageModel page = new PageModel(1, 500);
    subscribe(PositionManager.getInstance()
        .queryPositions(brokerId, Prefs.getString3(getContext(), "investorId"), page, force),
        new CommonResultObserver<PageResult<List<PositionModel>>>() {
      @Override public void onFailure(ApiError error) {
        view.onApiError(error);
      }

      @Override public void onSuccess(PageResult<List<PositionModel>> pageResult) {
        view.hideLoading();
        positions = pageResult.getContent();
      }
    });
  }

  /**
   * Returns early when the id is already selected; this needs investor to be non-null. position
   * and investorId must refer to the same entry, because the model comes from the list while the
   * view and preferences get the id.
   */
  @Override public void selectInvestor(int position, String investorId) {
    if (investorId.equals(investor.investorId)) {
      return;
    }
    investor = investors.get(position);
    InvestorManager.getInstance().selectedIndex = position;
    view.showCapital(investorId);
    //更改选中的投资者
    Prefs.putString(getContext(), "investorId", investorId);
    // 更改投资者信息
    InvestorManager.getInstance().switchInvestor(investor, null);
  }

  /**
   * Checks run in order, and the first failure shows its message and returns: investor,
   * instrument, positive price, lower limit, upper limit, positive volume, stock lot multiple,
   * then a stored login name.
   */
  @Override public void placeOrder(boolean financialTraded, String direction, double limitPrice,
      int volume) {
    if (investor == null) {
      view.showMessage(getContext().getString(R.string.investor_id_is_empty));
      return;
    }
    if (instrument == null) {
      view.showMessage(getContext().getString(R.string.instrument_is_empty));
      return;
    }
    if (limitPrice <= 0) {
      view.showMessage(getContext().getString(R.string.trade_price_is_error));
      return;
    }
    // Example: with a lower limit of 3500, a price of 3499 is rejected. A lower limit of 0 lets
    // any positive price through.
    if (instrument.instrumentOptionalModel != null
        && limitPrice < instrument.instrumentOptionalModel.lowerLimitPrice) {
      view.showMessage(getContext().getString(R.string.trade_price_not_less_than_lower_limit_price));
      return;
    }
    // An upper limit of 0 means no upper bound; without a quote neither limit is checked.
    if (instrument.instrumentOptionalModel != null
        && instrument.instrumentOptionalModel.upperLimitPrice != 0
        && limitPrice > instrument.instrumentOptionalModel.upperLimitPrice) {
      view.showMessage(getContext().getString(R.string.trade_price_not_more_than_upper_limit_price));
      return;
    }
    if (volume <= 0) {
      view.showMessage(getContext().getString(R.string.trade_volume_is_error));
      return;
    }
    // For stocks the volume must be a whole multiple of underlyingMultiple. With 100, a volume of
    // 250 is rejected and 300 passes; a multiple of 0 skips the check.
    if (instrument.isStock() && instrument.realmGet$underlyingMultiple() != 0
        && volume % instrument.realmGet$underlyingMultiple() != 0) {
      view.showMessage(getContext().getString(R.string.margin_order_volume_illegal_tip2,
          instrument.realmGet$underlyingMultiple()));
      return;
    }

    // The stored value is JSON, and its userName field becomes the order's userId. If parsing
    // fails, userId is null and the order is still built.
    String userName = Prefs.getString3(getContext(), "lastLoginName");
    if (userName == null) {
      view.showMessage(getContext().getString(R.string.user_not_found));
      return;
    }

    try {
      JSONObject lastLoginInfo = new JSONObject(userName);
      userName = lastLoginInfo.getString("userName");
    } catch (JSONException e) {
      e.printStackTrace();
      userName = null;
    }

    // Each offset rule below writes after the one before it, so the last rule that matches wins.
    // Example: automatic offset, a stock, direction "1" and financialTraded gives "0", not "1".
    boolean autoOffset = "5".equals(offsetFlag);
    boolean isNetPosition = "SHFE".equals(instrument.realmGet$exchangeId())
        || "INE".equals(instrument.realmGet$exchangeId());
    List<OrderModel> orderModels = new ArrayList<>();
    OrderModel model = new OrderModel();
    model.direction = direction;
    model.volume = volume;
    model.offsetFlag = offsetFlag;
    // SHFE、INE 的平仓标志改为 "4"
    if (isNetPosition && "1".equals(model.offsetFlag)) {
      model.offsetFlag = "4";
    }
    // In automatic mode a stock order with direction "1" is sent with offset "1". Other automatic
    // orders keep "5" unless financialTraded applies.
    if (autoOffset && instrument.isStock() && "1".equals(direction)) {
      model.offsetFlag = "1";
    }
    if (autoOffset && financialTraded) {
      //交易融资特殊处理，固定为开仓
      model.offsetFlag = "0";
    }
    // Runs after the offset rules and after the checks above, which ensure investor and instrument
    // are non-null as fillOrder requires.
    fillOrder(model, userName, limitPrice);
    orderModels.add(model);

    // The label follows the final model.offsetFlag. Direction "0" reads as buy and anything else
    // as sell, and any flag the branches do not cover adds no offset text.
    StringBuilder typeText = new StringBuilder();
    if (direction.equals("0")) {
      typeText.append(getContext().getString(R.string.buy));
      typeText.append("  ");
    } else {
      typeText.append(getContext().getString(R.string.sell));
      typeText.append("  ");
    }
    if (model.offsetFlag.equals("0")) {
      typeText.append(getContext().getString(R.string.open_position));
    } else if (model.offsetFlag.equals("3")) {
      typeText.append(getContext().getString(R.string.evening_up_today));
    } else if (model.offsetFlag.equals("1")) {
      typeText.append(getContext().getString(R.string.evening_up));
    } else {
      if (autoOffset) {
        if (financialTraded) {
          typeText.append(getContext().getString(R.string.open_position));
        } else {
          typeText.append(getContext().getString(R.string.auto));
        }
      } else if (model.offsetFlag.equals("4")) {
        if (isNetPosition) {
          typeText.append(getContext().getString(R.string.evening_up));
        } else {
          typeText.append(getContext().getString(R.string.evening_up_yesterday));
        }
      }
    }

    String tipMsg = getContext().getString(R.string.trade_confirm_message_format_common, investor.investorId,
        instrument.realmGet$instrumentId(), PriceFormatter.format(limitPrice), volume);

    // Nothing is sent here. The built list reaches the server only if it is passed to
    // submitOrders.
    view.showConfirmDialog(typeText.toString(), tipMsg,
        financialTraded ? getContext().getString(R.string.finance_trade_tip) : "", orderModels);
  }

  @Override public void setVolume(String volume) {
    view.showVolume(volume);
  }

  /**
   * Overwrites the routing, price and condition fields with fixed codes and the current hedge
   * flag. Direction, volume and offset are left to the caller, and investor and instrument must
   * already be set.
   */
  public final void fillOrder(OrderModel model, String userId, double price) {
    model.brokerId = brokerId;
    model.investorId = investor.investorId;
    model.userId = userId;
    model.instrumentId = instrument.realmGet$instrumentId();
    model.exchangeId = instrument.realmGet$exchangeId();
    model.orderPriceType = "2";
    model.hedgeFlag = hedgeFlag;
    model.limitPrice = price;
    model.timeCondition = "3";
    model.volumeCondition = "1";
    model.forceCloseReason = "0";
  }

  /**
   * Serializes each model to JSON and subscribes to one insertOrder call per model. The calls are
   * independent, so some may fail while others succeed, and success needs no handling.
   */
  @Override public void submitOrders(List<OrderModel> orderModels) {
    for (OrderModel model : orderModels) {
      subscribe(orderService.insertOrder(createRequestBody(new JsonConverter().toJson(model))),
          new CommonResultObserver<OrderModel>() {
        @Override public void onFailure(ApiError error) {
          view.onApiError(error);
          view.showMessage(error.message);
        }

        @Override public void onSuccess(OrderModel order) {
        }
      });
    }
  }

  /**
   * Removes the listener from the singleton before the base class tears down.
   */
  @Override public void onDestroy() {
    if (investorListener != null) {
      InvestorManager.getInstance().removeListener(investorListener);
    }
    super.onDestroy();
  }

  /**
   * Builds a probe position with the opposite direction ("1" becomes "0", anything else becomes
   * "1") and looks it up in positions. A match is split by OrderStatusUtils.splitCloseOrders into
   * one or more orders, and each is filled with the same user and price. No match returns an empty
   * list.
   */
  public final List<OrderModel> queryClosePositions(String direction, int volume, String userId,
      double limitPrice) {
    String closeDirection = "1".equals(direction) ? "0" : "1";
    List<OrderModel> models = new ArrayList<>();
    PositionModel positionModel = new PositionModel();
    positionModel.exchangeId = instrument.realmGet$exchangeId();
    positionModel.investorId = investor.investorId;
    positionModel.userId = userId;
    positionModel.direction = closeDirection;
    positionModel.instrumentId = instrument.realmGet$instrumentId();
    int index = positions.indexOf(positionModel);
    if (index > -1) {
      PositionModel correctPosition = positions.get(index);
      Map<String, OrderModel> parts =
          OrderStatusUtils.splitCloseOrders(correctPosition, volume, direction);
      // The resulting list follows the iteration order of the returned map's keys.
      for (Object o : parts.keySet()) {
        String key = o.toString();
        fillOrder(parts.get(key), userId, limitPrice);
        models.add(parts.get(key));
      }
    }
    return models;
  }

  /**
   * Unlike placeOrder, this does no validation. investor and instrument must already be set,
   * because the success path and fillOrder dereference them.
   */
  public final void checkAndPlaceOrder(boolean financialTraded, boolean autoClose, boolean force,
      String direction, int volume, String userId, double limitPrice) {
    view.showLoading();
    // 重新获取持仓后再生成委托
    PageModel page = new PageModel(1, 500);
    subscribe(PositionManager.getInstance()
        .queryPositions(brokerId, Prefs.getString3(getContext(), "investorId"), page, force),
        new CommonResultObserver<PageResult<List<PositionModel>>>() {
      @Override public void onFailure(ApiError error) {
        view.hideLoading();
        view.onApiError(error);
        view.showMessage(error.message);
      }

      // Refreshes positions first so that queryClosePositions matches against current data, then
      // builds the orders and opens the confirm dialog.
      @Override public void onSuccess(PageResult<List<PositionModel>> result) {
        view.hideLoading();
        List<PositionModel> models = result.getContent();
        // The null branch covers positions having been set to a null page content by an earlier
        // loadPositions.
        if (positions != null) {
          positions.clear();
          positions.addAll(models);
        } else {
          positions = models;
        }
        List<OrderModel> orderModels = new ArrayList<>();
        if (autoClose) {
          orderModels = queryClosePositions(direction, volume, userId, limitPrice);
          // If there is no matching position or the split is empty, a single open order ("0") for
          // the full volume is built instead.
          if (orderModels.size() == 0) {
            OrderModel model = new OrderModel();
            model.direction = direction;
            model.volume = volume;
            model.offsetFlag = "0";
            fillOrder(model, userId, limitPrice);
            orderModels.add(model);
          }
        } else {
          OrderModel model = new OrderModel();
          model.direction = direction;
          model.volume = volume;
          model.offsetFlag = offsetFlag;
          fillOrder(model, userId, limitPrice);
          orderModels.add(model);
        }

        StringBuilder typeText = new StringBuilder();
        if (direction.equals("0")) {
          typeText.append(getContext().getString(R.string.buy));
          typeText.append("  ");
        } else {
          typeText.append(getContext().getString(R.string.sell));
          typeText.append("  ");
        }

        // The label uses the offsetFlag field, not the flags of the built orders. With "5" it
        // reads as automatic only when autoClose is set; otherwise only the direction text
        // appears.
        if (offsetFlag.equals("0")) {
          typeText.append(getContext().getString(R.string.open_position));
        } else if (offsetFlag.equals("3")) {
          typeText.append(getContext().getString(R.string.evening_up_today));
        } else if (offsetFlag.equals("1")) {
          typeText.append(getContext().getString(R.string.evening_up));
        } else if (autoClose) {
          typeText.append(getContext().getString(R.string.auto));
        }

        String tipMsg = getContext().getString(R.string.trade_confirm_message_format_common,
            investor.investorId, instrument.realmGet$instrumentId(),
            PriceFormatter.format(limitPrice), volume);

        view.showConfirmDialog(typeText.toString(), tipMsg,
            financialTraded ? getContext().getString(R.string.finance_trade_tip) : "", orderModels);
      }
    });
  }
}
