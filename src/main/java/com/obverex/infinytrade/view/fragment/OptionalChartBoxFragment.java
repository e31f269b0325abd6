/*
 * Drives the order-entry panel shown beside an instrument chart. It shows the best bid and ask
 * quotes, takes a typed price and volume through keyboard popups, and lets the user pick offset,
 * hedge flag and capital account from list popups before sending buy, sell or margin-sell orders.
 * It acts as the view for a presenter created in onInitData: user choices flow to that presenter,
 * and the presenter calls the show* methods back to fill fields and raise dialogs and messages.
 * The hosting OptionalChartActivity reports instrument switches through onInstrumentChanged, which
 * stores the instrument that the price, volume and quote logic read. Popups and keyboards are
 * built in initListeners and must exist before any quote or click arrives.
 */
package com.obverex.infinytrade.view.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.infinytrade.model.CapitalModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InvestorModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.view.ApiError;
import com.obverex.infinytrade.view.CommonDialog;
import com.obverex.infinytrade.view.DensityUtil;
import com.obverex.infinytrade.view.OptionalChartContract2;
import com.obverex.infinytrade.view.OptionalChartBoxPresenter;
import com.obverex.infinytrade.view.OrderStatusUtils;
import com.obverex.infinytrade.view.PriceFormatter;
import com.obverex.infinytrade.view.StringUtils;
import com.obverex.infinytrade.view.activity.OptionalChartActivity;
import com.obverex.infinytrade.view.base.BaseFragment;
import com.obverex.infinytrade.view.popupwindow.DropDownListPopupWindow;
import com.obverex.infinytrade.view.popupwindow.DropUpListPopupWindow;
import com.obverex.infinytrade.view.popupwindow.TradeKeyBoardPopupWindow;
import com.obverex.infinytrade.widget.CustomToast;
import com.obverex.infinytrade.widget.TradeInputView;

import java.util.List;

/**
 * Plays three roles: click handler for the bound views, the presenter's view contract, and the
 * listener the chart activity notifies when the instrument switches.
 */
public class OptionalChartBoxFragment extends BaseFragment<OptionalChartContract2.Presenter> implements View.OnClickListener, OptionalChartContract2.View2, OptionalChartActivity.InstrumentChangeListener {
    public static final String TAG = "OptionalChartBoxFragment";
    @BindView(R.id.tv_bid_volume)
    TextView tvBidVolume;
    @BindView(R.id.tv_bid_price)
    TextView tvBidPrice;
    @BindView(R.id.tv_ask_price)
    TextView tvAskPrice;
    @BindView(R.id.tv_ask_volume)
    TextView tvAskVolume;
    @BindView(R.id.ll_bid_ask)
    LinearLayout llBidAsk;
    @BindView(R.id.tv_capital)
    TextView tvCapital;
    @BindView(R.id.ll_capital)
    LinearLayout llCapital;
    @BindView(R.id.tiv_price)
    TradeInputView tivPrice;
    @BindView(R.id.tiv_volume)
    TradeInputView tivVolume;
    @BindView(R.id.ll_price_volume)
    LinearLayout llPriceVolume;
    @BindView(R.id.tv_order_direction)
    TextView tvOrderDirection;
    @BindView(R.id.tv_order_hedge_flag)
    TextView tvOrderHedgeFlag;
    @BindView(R.id.btn_margin_sell)
    Button btnMarginSell;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.btn_sell)
    Button btnSell;
    @BindView(R.id.ll_not_login)
    LinearLayout llOptionalChartNotLogin;
    @BindView(R.id.ll_chart_box_login_content)
    LinearLayout llChartBoxLoginContent;

    /**
     * Current instrument, null until the activity first reports one. While it is null, the
     * direction click, price-type updates, the SEHK tick rule and the margin volume check all skip
     * their work.
     */
    public InstrumentModel instrument;
    /**
     * One keyboard popup per input; each touch handler dismisses the other keyboard before showing
     * its own, so only one is open at a time. The price keyboard also holds the current price type
     * and the buy and sell prices that orders and button labels use.
     */
    public TradeKeyBoardPopupWindow priceKeyboard;
    public TradeKeyBoardPopupWindow volumeKeyboard;
    /**
     * List popups built in initListeners. The direction items are replaced per exchange in
     * onInstrumentChanged, while the hedge flag items are set once.
     */
    public DropUpListPopupWindow directionPopup;
    public DropUpListPopupWindow hedgeFlagPopup;
    public DropDownListPopupWindow capitalPopup;

    /**
     * Builds the account picker with a fixed 90 dp height. Its items arrive later through
     * showCapitalItems, and a pick is passed to the presenter as an index plus the account string.
     */
    private void setupCapitalPopup() {
        capitalPopup = new DropDownListPopupWindow(getActivity());
        capitalPopup.setHeight(DensityUtil.dip2px(getActivity(), 90.0f));
        capitalPopup.setOnItemClickListener(new DropDownListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, String account) {
                presenter.selectInvestor(position,account);
            }
        });
    }

    /**
     * Only an OptionalChartActivity host is registered, so under any other host this fragment is
     * not wired to instrument changes and instrument stays null.
     */
    private void registerInstrumentListener() {
        if (getActivity() instanceof OptionalChartActivity) {
            ((OptionalChartActivity) getActivity()).setOnInstrumentChangeListener(this);
        }
    }

    /**
     * One handler for every bound clickable view. Buy passes offset "0" and both sell buttons pass
     * "1", which placeOrder maps to the keyboard's buy or sell price. Tapping a quote label copies
     * that quote into the price input.
     */
    @OnClick({R.id.btn_buy, R.id.btn_go_login, R.id.btn_sell, R.id.tv_ask_price, R.id.tv_bid_price, R.id.tv_capital, R.id.tv_order_direction, R.id.tv_order_hedge_flag, R.id.btn_margin_sell})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_buy:
                placeOrder(false,"0");
                break;
            case R.id.btn_sell:
                placeOrder(false,"1");
                break;
            case R.id.tv_ask_price:
                fillPriceFromQuote(tvAskPrice.getText().toString());
                break;
            case R.id.tv_bid_price:
                fillPriceFromQuote(tvBidPrice.getText().toString());
                break;
            case R.id.tv_capital:
                capitalPopup.showCentered(tvCapital);
                break;
            case R.id.tv_order_direction:
                // No instrument means no offset list has been loaded into the popup yet, so the
                // popup is not opened.
                if (instrument == null)
                    break;
                // The popup opens upward through a negative y offset; INE and SHFE instruments get
                // a shift of 200 dp instead of 160 dp.
                if(instrument.realmGet$exchangeId().equals("INE")||instrument.realmGet$exchangeId().equals("SHFE"))
                    directionPopup.showAsDropDown(tvOrderDirection, 0, DensityUtil.dip2px(getActivity(), -200));
                 else
                    directionPopup.showAsDropDown(tvOrderDirection, 0, DensityUtil.dip2px(getActivity(), -160));
                break;
            case R.id.tv_order_hedge_flag:
                hedgeFlagPopup.showAsDropDown(tvOrderHedgeFlag, 0, DensityUtil.dip2px(getActivity(), -120));
                break;
            case R.id.btn_margin_sell:
                placeOrder(true,"1");
                break;
            case R.id.btn_go_login:
                startPage("login");
                break;
            default:
                break;
        }
    }

    /**
     * Ignores an empty label or one showing the default_value placeholder, so tapping an unfilled
     * quote does not overwrite the typed price.
     */
    private void fillPriceFromQuote(String quotePrice) {
        if (StringUtils.isEmpty(quotePrice) || quotePrice.equals(getString(R.string.default_value))) {
            return;
        }
        tivPrice.setText(PriceFormatter.formatNumber(quotePrice));
    }

    /**
     * Refreshes tick sizes and the bid and ask labels from the pushed instrument, then re-applies
     * the keyboard's current price type so quote-based order prices follow the new quote.
     * applyPriceType reads the instrument field, not this parameter, so it works on whatever
     * onInstrumentChanged last stored.
     */
    @Override
    public void showQuote(InstrumentModel instrument) {
        // update price tick
        tivPrice.setTick((float) instrument.realmGet$priceTick());
        // update order volume step
        if (instrument.realmGet$underlyingMultiple() != 0) {
            tivVolume.setTick(instrument.realmGet$underlyingMultiple());
        }

        tvBidPrice.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel.bidPrice1, instrument.realmGet$priceTick()));
        tvBidVolume.setText(PriceFormatter.formatVolume(instrument.instrumentOptionalModel.bidVolume1));
        tvAskPrice.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel.askPrice1, instrument.realmGet$priceTick()));
        tvAskVolume.setText(PriceFormatter.formatVolume(instrument.instrumentOptionalModel.askVolume1));
        applyPriceType(priceKeyboard.priceType);
    }

    /**
     * Starts the hedge label at the name for flag "1" and wires both popups so that a pick updates
     * its label and passes the index and text to the presenter.
     */
    public final void setupOrderPopups() {
        tvOrderHedgeFlag.setText(OrderStatusUtils.getHedgeFlagName("1"));
        directionPopup = new DropUpListPopupWindow(getActivity());
        directionPopup.setOnItemClickListener(new DropDownListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, String item) {
                tvOrderDirection.setText(item);
                presenter.onOffsetSelected(position, item);
            }
        });

        hedgeFlagPopup = new DropUpListPopupWindow(getActivity());
        hedgeFlagPopup.setItems(OrderStatusUtils.getHedgeFlagList());
        hedgeFlagPopup.setOnItemClickListener(new DropDownListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, String item) {
                tvOrderHedgeFlag.setText(item);
                presenter.onHedgeSelected(position, item);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_optional_chart_box;
    }

    /**
     * The new presenter is not assigned in this method, so the start call relies on the presenter
     * field already being non-null.
     */
    @Override
    public void onInitData(Bundle savedInstanceState) {
        new OptionalChartBoxPresenter(this);
        presenter.start();
    }

    /**
     * Popups and keyboards are created before the instrument listener is registered, because
     * onInstrumentChanged uses directionPopup and showQuote uses the price keyboard.
     */
    @Override
    public void initListeners() {
        super.initListeners();
        setupOrderPopups();
        setupCapitalPopup();
        setupKeyboards();
        registerInstrumentListener();
    }

    /**
     * Creates both keyboards and binds each to its input (true for price, false for volume). It
     * then installs touch and value listeners that keep the keyboards, the price type and the
     * order button labels in step with what the user types.
     */
    public final void setupKeyboards() {
        priceKeyboard = new TradeKeyBoardPopupWindow(getActivity());
        volumeKeyboard = new TradeKeyBoardPopupWindow(getActivity());
        priceKeyboard.bindInputView(tivPrice, true);
        volumeKeyboard.bindInputView(tivVolume, false);

        // handle volume touch
        tivVolume.getEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (priceKeyboard.isShowing()) {
                    priceKeyboard.dismiss();
                }
                volumeKeyboard.showKeyboard(true);
                // Returning false leaves the touch unconsumed, so the edit text still gets its
                // normal handling.
                return false;
            }
        });
        priceKeyboard.setOnPriceTypeChangeListener(new TradeKeyBoardPopupWindow.OnPriceTypeChangeListener() {
            @Override
            public void onPriceTypeChanged(int typeCode) {
                // A price type picked on the keyboard re-derives the buy and sell prices from the
                // latest quote.
                applyPriceType(typeCode);
            }
        });

        // handle price touch
        tivPrice.getEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (volumeKeyboard.isShowing()) {
                    volumeKeyboard.dismiss();
                }
                priceKeyboard.showKeyboard(true);
                return false;
            }
        });
        // price change listener
        tivPrice.addOnTextChangeListener(new TradeInputView.OnValueChangedListener() {
            @Override
            public void onValueChanged(double value) {
                // A typed price overrides any quote-based type: the hint is cleared, the type
                // reset, and both buy and sell prices set to the typed value, so typing 12.5 makes
                // every order button show 12.5. For SEHK the tick is recomputed from the price
                // itself.
                tivPrice.setHint("");
                if (instrument != null && "SEHK".equals(instrument.realmGet$exchangeId())) {
                    tivPrice.setTick(OrderStatusUtils.getSehkPriceTick(value));
                }
                priceKeyboard.resetPriceType();
                priceKeyboard.setPrices(value, value);
                updateButtonTexts(priceKeyboard.getSellPrice(), priceKeyboard.getBuyPrice(), tivVolume.getText());
            }
        });

        // volume change listener
        tivVolume.addOnTextChangeListener(new TradeInputView.OnValueChangedListener() {
            @Override
            public void onValueChanged(double value) {
                if (instrument != null && instrument.realmGet$isFinanceTicket()) {
                    // Margin-ticket volumes must be whole multiples. For example, with a multiple
                    // of 100, a volume of 250 gives 250 % 100 = 50, so a warning toast appears. A
                    // zero volume or zero multiple skips the check, and the value is passed on
                    // either way.
                    if (value != 0 && instrument.realmGet$underlyingMultiple() != 0 && (value % instrument.realmGet$underlyingMultiple() != 0)) {
                        showErrorToast(getString(R.string.margin_order_volume_illegal_tip, instrument.realmGet$underlyingMultiple()));
                    }
                }
                volumeKeyboard.setVolume(value);
                updateButtonTexts(priceKeyboard.getSellPrice(), priceKeyboard.getBuyPrice(), String.valueOf(value));
            }
        });
    }

    /**
     * Takes the price from the keyboard rather than the input: the buy price for offset "0", the
     * sell price otherwise. The volume is parsed from the input text.
     */
    public final void placeOrder(boolean isMarginSell, String offset) {
        double price;
        if (offset.equals("0")) {
            price = StringUtils.toDouble(priceKeyboard.getBuyPrice());
        } else {
            price = StringUtils.toDouble(priceKeyboard.getSellPrice());
        }
        int orderVolume = StringUtils.toInt(tivVolume.getText());
        presenter.placeOrder(isMarginSell, offset, price, orderVolume);
    }

    /**
     * Callers pass the keyboard's sell price as bidPrice and its buy price as askPrice. The buy
     * button therefore shows the buy price, and both sell buttons show the sell price.
     */
    public final void updateButtonTexts(String bidPrice, String askPrice, String volume) {
        // update order button texts
        btnBuy.setText(getString(R.string.buy_detailed_, PriceFormatter.formatNumber(askPrice)));
        btnSell.setText(getString(R.string.sell_detailed_, PriceFormatter.formatNumber(bidPrice)));
        btnMarginSell.setText(getString(R.string.margin_sell_, PriceFormatter.formatNumber(bidPrice)));
    }

    /**
     * Maps a keyboard price type to buy and sell prices from the quote. Codes 1 to 3 stop early
     * when the quote model is absent. TYPE_DSJ and TYPE_PDJ pass best bid and ask in opposite
     * orders, TYPE_LAST_PRICE uses the last price for both, and TYPE_NONE returns before the
     * buttons are touched.
     */
    public final void applyPriceType(int typeCode) {
        if (instrument == null || (typeCode >= 1 && typeCode <= 3 && instrument.instrumentOptionalModel == null)) {
            return;
        }
        // update keyboard price
        if (typeCode == TradeKeyBoardPopupWindow.TYPE_DSJ) {
            priceKeyboard.setPrices(instrument.instrumentOptionalModel.bidPrice1, instrument.instrumentOptionalModel.askPrice1);
        } else if (typeCode == TradeKeyBoardPopupWindow.TYPE_PDJ) {
            priceKeyboard.setPrices(instrument.instrumentOptionalModel.askPrice1, instrument.instrumentOptionalModel.bidPrice1);
        } else if (typeCode == TradeKeyBoardPopupWindow.TYPE_LAST_PRICE) {
            priceKeyboard.setPrices(instrument.instrumentOptionalModel.lastPrice, instrument.instrumentOptionalModel.lastPrice);
        } else if (typeCode == TradeKeyBoardPopupWindow.TYPE_NONE) {
            return;
        }

        // update buttons
        updateButtonTexts(priceKeyboard.getSellPrice(), priceKeyboard.getBuyPrice(), tivVolume.getText());
    }

    /**
     * Runs on every instrument push. A first or different instrument resets direction to the auto
     * entry, reloads the offset list for its exchange, reports index 0 to the presenter and picks
     * the visible controls: margin tickets show margin-sell and hide direction and hedge, stocks
     * hide all three, and others show direction and hedge. The field and presenter are updated
     * even when the instrument is unchanged.
     */
    @Override
    public void onInstrumentChanged(InstrumentModel instrument) {
        if (this.instrument == null || !instrument.equals(this.instrument)) {
            // 与当前合约不同则需要变更买卖方向，持保类型显示
            String auto = getString(R.string.auto);
            tvOrderDirection.setText(auto);
            directionPopup.setItems(OrderStatusUtils.getOffsetFlagList(instrument.realmGet$exchangeId()));
            presenter.onOffsetSelected(0, auto);

            if (instrument.realmGet$isFinanceTicket()) {
                // margin financing instrument
                btnMarginSell.setVisibility(View.VISIBLE);
                tvOrderDirection.setVisibility(View.GONE);
                tvOrderHedgeFlag.setVisibility(View.GONE);
            } else {
                // normal instrument
                btnMarginSell.setVisibility(View.GONE);
                if (instrument.isStock()) {
                    tvOrderDirection.setVisibility(View.GONE);
                    tvOrderHedgeFlag.setVisibility(View.GONE);
                } else {
                    tvOrderDirection.setVisibility(View.VISIBLE);
                    tvOrderHedgeFlag.setVisibility(View.VISIBLE);
                }
            }
        }
        this.instrument = instrument;
        presenter.onInstrumentChanged(instrument);
    }

    @Override
    public void showPrice(String price) {
        // An empty price is ignored, so the current input stays.
        if (StringUtils.isEmpty(price))
            return;
        tivPrice.setText(PriceFormatter.formatNumber(price));
    }

    @Override
    public void showLoginState(boolean loginState) {
        if (loginState) {
            llOptionalChartNotLogin.setVisibility(View.GONE);
            llChartBoxLoginContent.setVisibility(View.VISIBLE);
        } else {
            llOptionalChartNotLogin.setVisibility(View.VISIBLE);
            llChartBoxLoginContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVolume(String volume) {
        tivVolume.setText(volume);
    }

    @Override
    public void showCapital(String capital) {
        tvCapital.setText(capital);
    }

    @Override
    public void showCapitalItems(List<String> allCapitals) {
        capitalPopup.setItems(allCapitals);
    }

    /**
     * Orders are submitted only from the confirm action; this code registers nothing for cancel,
     * so cancelling does not reach the presenter.
     */
    @Override
    public void showConfirmDialog(String direction, String profitAndVolume, String amount, List<OrderModel> orders) {
        new CommonDialog.Builder(getActivity())
                .setTitle(direction)
                .setMessage(profitAndVolume, Gravity.START)
                .setExtraMessage(amount)
                .setShowCancel(true)
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.submitOrders(orders);
                    }
                })
                .build()
                .show();
    }

    /**
     * Forwards the capital data to the host activity's presenter.
     */
    @Override
    public void showCapitalModel(CapitalModel capitalModel) {
        ((OptionalChartActivity) getActivity()).currentPresenter().onCapitalUpdate(capitalModel);
    }

    @Override
    public void onApiError(ApiError error) {
        handleApiError(error);
    }

    @Override
    public void showMessage(String message) {
        showToast(message, CustomToast.ToastType.TIP);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    /**
     * Passes the investor to the host activity's presenter, but only under an
     * OptionalChartActivity host.
     */
    @Override
    public void showInvestor(InvestorModel investor) {
        if (getActivity() instanceof OptionalChartActivity) {
            ((OptionalChartActivity) getActivity()).currentPresenter().setInvestor(investor);
        }
    }

    /**
     * Dismisses any open keyboard popup so it does not stay on screen after the fragment's views
     * are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (priceKeyboard.isShowing()) {
            priceKeyboard.dismiss();
        }
        if (volumeKeyboard.isShowing()) {
            volumeKeyboard.dismiss();
        }
    }
}
