/*
 * Drives a single order ticket. It shows five levels of bid and ask quotes plus the last price and
 * volume for the current instrument, lets the user set price, volume, offset direction, order type
 * and hedge flag, and passes orders to the presenter. The host, either a parent TradeFragment or a
 * TradeActivity, pushes instrument, capital-id, contract and position events in, and
 * updateInstrument refreshes the labels and reconfigures the inputs. Price and volume are edited
 * through two keyboard popups bound to the input views; their change listeners keep volumeValue
 * and the popup prices in step and redraw the total. initListeners creates the popups, so it must
 * run before onInitData attaches their item listeners.
 */
package com.obverex.infinytrade.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivevan.app.R;
import com.obverex.infinytrade.model.CapitalModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PositionModel;
import com.obverex.infinytrade.view.base.BaseFragment;
import com.obverex.infinytrade.view.base.BaseTabActivity;
import com.obverex.infinytrade.view.CommonDialog;
import com.obverex.infinytrade.view.OrderStatusUtils;
import com.obverex.infinytrade.view.TradeContract2;
import com.obverex.infinytrade.view.TradePresenter3;
import com.obverex.infinytrade.view.activity.TradeActivity;
import com.obverex.infinytrade.view.StringUtils;
import com.obverex.infinytrade.view.popupwindow.DropDownListPopupWindow;
import com.obverex.infinytrade.view.popupwindow.TradeKeyBoardPopupWindow;
import com.obverex.infinytrade.view.PriceFormatter;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.widget.AutoSizeTextView;
import com.obverex.infinytrade.widget.TradeInputView;

import java.util.ArrayList;
import java.util.List;

public class TradeStyleOneFragment extends BaseFragment<TradeContract2.Presenter> implements TradeFragment.CurrentInstrumentListener, TradeContract2.View2, TradeFragment.CapitalIdListener, TradeFragment.ContractSelectListener, TradeFragment.PositionClickListener, BaseTabActivity.TabCallback {

    public static final String TAG = "TradeStyleOneFragment";

    @BindView(R.id.tv_bid_price)
    TextView tvBidPrice;
    @BindView(R.id.tv_bid_price2)
    AutoSizeTextView tvBidPrice2;
    @BindView(R.id.tv_bid_price3)
    AutoSizeTextView tvBidPrice3;
    @BindView(R.id.tv_bid_price4)
    AutoSizeTextView tvBidPrice4;
    @BindView(R.id.tv_bid_price5)
    AutoSizeTextView tvBidPrice5;

    @BindView(R.id.tv_ask_price)
    TextView tvAskPrice;
    @BindView(R.id.tv_ask_price2)
    AutoSizeTextView tvAskPrice2;
    @BindView(R.id.tv_ask_price3)
    AutoSizeTextView tvAskPrice3;
    @BindView(R.id.tv_ask_price4)
    AutoSizeTextView tvAskPrice4;
    @BindView(R.id.tv_ask_price5)
    AutoSizeTextView tvAskPrice5;

    @BindView(R.id.tv_bid_volume)
    TextView tvBidVolume;
    @BindView(R.id.tv_bid_volume2)
    TextView tvBidVolume2;
    @BindView(R.id.tv_bid_volume3)
    TextView tvBidVolume3;
    @BindView(R.id.tv_bid_volume4)
    TextView tvBidVolume4;
    @BindView(R.id.tv_bid_volume5)
    TextView tvBidVolume5;

    @BindView(R.id.tv_ask_volume)
    TextView tvAskVolume;
    @BindView(R.id.tv_ask_volume2)
    TextView tvAskVolume2;
    @BindView(R.id.tv_ask_volume3)
    TextView tvAskVolume3;
    @BindView(R.id.tv_ask_volume4)
    TextView tvAskVolume4;
    @BindView(R.id.tv_ask_volume5)
    TextView tvAskVolume5;

    @BindView(R.id.tv_last_volume)
    TextView tvLastVolume;

    @BindView(R.id.tv_last_price)
    TextView tvLastPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    @BindView(R.id.tiv_price)
    TradeInputView tivPrice;
    @BindView(R.id.tv_order_direction)
    TextView tvOrderDirection;
    @BindView(R.id.tv_order_type)
    AutoSizeTextView mTvOrderType;
    @BindView(R.id.tv_order_hedge_flag)
    TextView tvOrderHedgeFlag;

    @BindView(R.id.tiv_volume)
    TradeInputView tivVolume;
    @BindView(R.id.ll_group_order)
    LinearLayout llGroupOrder;
    @BindView(R.id.rl_optional)
    LinearLayout rlOptional;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.btn_sell)
    Button btnSell;
    @BindView(R.id.btn_margin_sell)
    Button btnMarginSell;
    /**
     * Keyboard popup for the price input. Besides editing, it holds the current price type and the
     * buy and sell prices that placeOrder and showTotal read, so the order price comes from here
     * rather than straight from the input text.
     */
    public TradeKeyBoardPopupWindow pricePopup;
    public TradeKeyBoardPopupWindow volumePopup;
    public DropDownListPopupWindow directionPopup;
    public DropDownListPopupWindow orderTypePopup;
    /**
     * The order of this list matters: the order-type listener in onInitData maps positions 0 to 3
     * onto the entries added in initListeners.
     */
    public List<String> orderTypeItems = new ArrayList<>();
    public DropDownListPopupWindow hedgeFlagPopup;
    public Unbinder unbinder;
    /**
     * These three defaults match what order-type position 0 sets. The order-type popup replaces
     * them, and every order button passes their current values to placeOrder.
     */
    public String timeInForce = "2";
    public String orderCondition = "3";
    public String hedgeType = "1";
    /**
     * Holds the last value reported by the volume input's listener; totals built from the popup
     * prices use this value instead of re-reading the input text.
     */
    public double volumeValue = 1;
    /**
     * Stays null until the first updateInstrument call with a non-null model; fillPriceByType and
     * the input listeners check for that.
     */
    public InstrumentModel instrument;
    public CapitalModel capital;

    @Override
    public void onTabChanged() {
        // Re-queries capital each time the tab changes, so figures stay current after the user
        // comes back to this tab.
        presenter.queryCapital();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current instrument under the key "mInstrument"; it is null if no instrument
        // has arrived yet.
        outState.putParcelable("mInstrument", instrument);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // The new presenter is not kept in a local; the calls that follow go through the inherited
        // presenter field.
        new TradePresenter3(this, this.getActivity());
        registerTradeListeners();
        presenter.start();
        // Replays a volume that setVolume stored before the volume input was bound.
        setVolume(pendingVolume);
        // directionPopup, orderTypePopup and hedgeFlagPopup are created in initListeners, so they
        // must already exist when this runs.
        directionPopup.setOnItemClickListener(new DropDownListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, String content) {
                tvOrderDirection.setText(content);
                // The label shows the chosen text at once, while the presenter receives both the
                // index and the text for the order it builds.
                presenter.setOffsetFlag(position, content);
            }
        });
        orderTypePopup.setOnItemClickListener(new DropDownListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, String content) {
                mTvOrderType.setText(content);
                // Positions follow orderTypeItems. Position 1 differs from 0 only in
                // orderCondition, position 2 differs from 1 only in hedgeType, and position 3
                // differs from 1 only in timeInForce. A position outside 0 to 3 changes the label
                // but leaves all three values as they were.
                if (position == 0) {
                    timeInForce = "2";
                    orderCondition = "3";
                    hedgeType = "1";
                } else if (position == 1) {
                    timeInForce = "2";
                    orderCondition = "1";
                    hedgeType = "1";
                } else if (position == 2) {
                    timeInForce = "2";
                    orderCondition = "1";
                    hedgeType = "3";
                } else if (position == 3) {
                    timeInForce = "1";
                    orderCondition = "1";
                    hedgeType = "1";
                }
            }
        });
        // Unlike the direction list, which depends on the exchange and is filled in
        // updateInstrument, the hedge-flag list is fixed and set once here.
        hedgeFlagPopup.setItems(OrderStatusUtils.getHedgeFlagList());
        hedgeFlagPopup.setOnItemClickListener(new DropDownListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, String content) {
                tvOrderHedgeFlag.setText(content);
                presenter.setHedgeFlag(position, content);
            }
        });
        // Tells any registered listener that setup has finished; no payload is passed.
        if (this.onFragmentInitializedListener != null) {
            this.onFragmentInitializedListener.onInitialized(null);
        }
    }

    private void registerTradeListeners() {
        Fragment fragment = this.getFragmentManager().getFragments().get(0);
        // A parent TradeFragment takes priority over the activity. Only one of the two hosts gets
        // this fragment's four listeners.
        if (this.getParentFragment() instanceof TradeFragment) {
            ((TradeFragment) this.getParentFragment()).setOnCurrentInstrumentChangeListener(this);
            ((TradeFragment) this.getParentFragment()).setOnCapitalIDChangeListener(this);
            ((TradeFragment) this.getParentFragment()).setOnContractChangeListener(this);
            ((TradeFragment) this.getParentFragment()).setOnPositionItemClickListener(this);
        } else if (getActivity() instanceof TradeActivity) {
            // Hosted straight in TradeActivity, the same events come through the activity's slots.
            TradeActivity activity = (TradeActivity) getActivity();
            // The activity's instrument event carries only the model, so the price input is never
            // filled with the latest price by this route.
            activity.setOnCurrentInstrumentChangeListener(model -> onCurrentInstrumentChanged(model, false));
            activity.setOnCapitalIDChangeListener(this::onCapitalIdChanged);
            activity.setOnContractChangeListener(this::onContractSelected);
            activity.setOnPositionItemClickListener(this::onPositionClick);
        }
    }

    public void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * direction "0" takes the popup's buy price and any other value takes its sell price. The
     * volume is parsed from the volume input's text as an int, and timeInForce, orderCondition and
     * hedgeType pass through to the presenter unchanged.
     */
    public final void placeOrder(boolean isMarginSell, String direction, String timeInForce, String orderCondition, String hedgeType) {
        double price = direction.equals("0") ? StringUtils.toDouble(pricePopup.getBuyPrice()) : StringUtils.toDouble(pricePopup.getSellPrice());
        int volume = StringUtils.toInt(tivVolume.getText());
        presenter.placeOrder(isMarginSell, direction, price, volume, timeInForce, orderCondition, hedgeType);
    }

    public final void updateInstrument(InstrumentModel instrument, boolean autoFillLatestPriceToOrderPriceInput) {
        // A null model is ignored, so the previous instrument, labels and inputs stay as they
        // were.
        if (instrument == null) {
            return;
        }
        // Input setup runs only while the views are bound and the instrument has quote data; the
        // instrument is still stored and sent to the presenter below either way.
        if (tivPrice != null) {
            tivPrice.setTick((float) instrument.realmGet$priceTick());
            if (instrument.instrumentOptionalModel != null) {
                if (autoFillLatestPriceToOrderPriceInput) {
                    tivPrice.setTextAndCursor(PriceFormatter.formatNumber(instrument.instrumentOptionalModel.lastPrice), true);
                }
                // An underlying multiple of 0 leaves the volume step as it was, instead of setting
                // it to zero.
                if (instrument.realmGet$underlyingMultiple() != 0) {
                    tivVolume.setTick(instrument.realmGet$underlyingMultiple());
                }
                directionPopup.setItems(OrderStatusUtils.getOffsetFlagList(instrument.realmGet$exchangeId()));
                // Finance tickets hide the group-order row and show the margin-sell button. Stocks
                // hide the row too, any other instrument shows it, and neither of those shows the
                // margin-sell button.
                if (instrument.realmGet$isFinanceTicket()) {
                    llGroupOrder.setVisibility(View.GONE);
                    btnMarginSell.setVisibility(View.VISIBLE);
                } else {
                    if (instrument.isStock()) {
                        llGroupOrder.setVisibility(View.GONE);
                    } else {
                        llGroupOrder.setVisibility(View.VISIBLE);
                    }
                    btnMarginSell.setVisibility(View.GONE);
                }
            }
        }
        this.instrument = instrument;
        presenter.setInstrument(instrument);
        // Each label is checked on its own, and a missing quote shows as a formatted 0 rounded to
        // the price tick instead of stale text.
        if (tvBidPrice != null) tvBidPrice.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.bidPrice1 : 0D, instrument.realmGet$priceTick()));
        if (tvBidPrice2 != null) tvBidPrice2.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.bidPrice2 : 0D, instrument.realmGet$priceTick()));
        if (tvBidPrice3 != null) tvBidPrice3.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.bidPrice3 : 0D, instrument.realmGet$priceTick()));
        if (tvBidPrice4 != null) tvBidPrice4.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.bidPrice4 : 0D, instrument.realmGet$priceTick()));
        if (tvBidPrice5 != null) tvBidPrice5.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.bidPrice5 : 0D, instrument.realmGet$priceTick()));

        if (tvBidVolume != null) tvBidVolume.setText(PriceFormatter.formatNumber(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.bidVolume1 : 0D));
        if (tvBidVolume2 != null) tvBidVolume2.setText(PriceFormatter.formatNumber(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.bidVolume2 : 0D));
        if (tvBidVolume3 != null) tvBidVolume3.setText(PriceFormatter.formatNumber(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.bidVolume3 : 0D));
        if (tvBidVolume4 != null) tvBidVolume4.setText(PriceFormatter.formatNumber(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.bidVolume4 : 0D));
        if (tvBidVolume5 != null) tvBidVolume5.setText(PriceFormatter.formatNumber(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.bidVolume5 : 0D));

        if (tvAskPrice != null) tvAskPrice.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.askPrice1 : 0D, instrument.realmGet$priceTick()));
        if (tvAskPrice2 != null) tvAskPrice2.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.askPrice2 : 0D, instrument.realmGet$priceTick()));
        if (tvAskPrice3 != null) tvAskPrice3.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.askPrice3 : 0D, instrument.realmGet$priceTick()));
        if (tvAskPrice4 != null) tvAskPrice4.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.askPrice4 : 0D, instrument.realmGet$priceTick()));
        if (tvAskPrice5 != null) tvAskPrice5.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.askPrice5 : 0D, instrument.realmGet$priceTick()));

        if (tvAskVolume != null) tvAskVolume.setText(PriceFormatter.formatNumber(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.askVolume1 : 0D));
        if (tvAskVolume2 != null) tvAskVolume2.setText(PriceFormatter.formatNumber(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.askVolume2 : 0D));
        if (tvAskVolume3 != null) tvAskVolume3.setText(PriceFormatter.formatNumber(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.askVolume3 : 0D));
        if (tvAskVolume4 != null) tvAskVolume4.setText(PriceFormatter.formatNumber(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.askVolume4 : 0D));
        if (tvAskVolume5 != null) tvAskVolume5.setText(PriceFormatter.formatNumber(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.askVolume5 : 0D));

        if (tvLastVolume != null) tvLastVolume.setText(PriceFormatter.formatNumber(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.lastVolume : 0D));
        if (tvLastPrice != null) {
            tvLastPrice.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel != null ? instrument.instrumentOptionalModel.lastPrice : 0D, instrument.realmGet$priceTick()));

            // The theme mode "day" picks the day palette and any other mode picks night. Within
            // each, upperLowerPrice above 0 gives red, below 0 gives green, and 0 or a missing
            // quote gives the main text colour; for example, upperLowerPrice -0.5 colours the last
            // price green.
            if (ThemeManager.getInstance().getThemeMode().equals("day")) {
                if (instrument.instrumentOptionalModel != null && instrument.instrumentOptionalModel.upperLowerPrice > 0) {
                    tvLastPrice.setTextColor(getResources().getColor(R.color.color_red_text_day));
                } else if (instrument.instrumentOptionalModel != null && instrument.instrumentOptionalModel.upperLowerPrice < 0) {
                    tvLastPrice.setTextColor(getResources().getColor(R.color.color_green_text_day));
                } else {
                    tvLastPrice.setTextColor(getResources().getColor(R.color.color_main_text_day));
                }
            } else {
                if (instrument.instrumentOptionalModel != null && instrument.instrumentOptionalModel.upperLowerPrice > 0) {
                    tvLastPrice.setTextColor(getResources().getColor(R.color.color_red_text_night));
                } else if (instrument.instrumentOptionalModel != null && instrument.instrumentOptionalModel.upperLowerPrice < 0) {
                    tvLastPrice.setTextColor(getResources().getColor(R.color.color_green_text_night));
                } else {
                    tvLastPrice.setTextColor(getResources().getColor(R.color.color_main_text_night));
                }
            }
        }
        // Re-applies the popup's current price type so its buy and sell prices follow the new
        // quote; TYPE_NONE leaves them as they are.
        fillPriceByType(pricePopup.priceType);
    }

    // 1: bid first, 2: ask first, 3: last price for both, -1: leave unchanged
    private void fillPriceByType(int type) {
        // Types 1 to 3 read from the quote, so they are skipped when the quote is missing. Any
        // other type passes this guard.
        if (instrument == null || (type >= 1 && type <= 3 && instrument.instrumentOptionalModel == null)) {
            return;
        }
        if (type == TradeKeyBoardPopupWindow.TYPE_DSJ) {
            pricePopup.setPrices(instrument.instrumentOptionalModel.bidPrice1, instrument.instrumentOptionalModel.askPrice1);
        } else if (type == TradeKeyBoardPopupWindow.TYPE_PDJ) {
            pricePopup.setPrices(instrument.instrumentOptionalModel.askPrice1, instrument.instrumentOptionalModel.bidPrice1);
        } else if (type == TradeKeyBoardPopupWindow.TYPE_LAST_PRICE) {
            pricePopup.setPrices(instrument.instrumentOptionalModel.lastPrice, instrument.instrumentOptionalModel.lastPrice);
        } else if (type == TradeKeyBoardPopupWindow.TYPE_NONE) {
            // Leaves without recomputing the total. A type not matched by any branch still falls
            // through to showTotal with the existing popup prices.
            return;
        }
        // The popup's sell price goes in as bid and its buy price as ask, so the total uses the
        // buy price and the margin-sell label uses the sell price.
        showTotal(pricePopup.getSellPrice(), pricePopup.getBuyPrice(), volumeValue, (float) (instrument.realmGet$priceTick()));
    }

    public void fillPrice(String price) {
        // Ignores an empty label and the placeholder text shown while no quote is loaded, so
        // tapping a blank quote never clears the price.
        if (StringUtils.isEmpty(price) || price.equals(getString(R.string.default_value))) {
            return;
        }
        tivPrice.setText(price);
        // The tapped price is used for both sides. Volume is parsed from the input text, and an
        // empty input counts as 0.
        showTotal(price, price, !TextUtils.isEmpty(tivVolume.getText().toString()) ? Double.valueOf(tivVolume.getText().toString()) : 0, (float) (tivPrice.getTick()));
    }

    public final void updateTotalByPrice(String price) {
        // Uses volumeValue from the volume listener and the price input's current tick, and
        // relabels the margin-sell button with the formatted price.
        tvTotalPrice.setText(PriceFormatter.formatTotal(price, volumeValue, (float) (tivPrice.getTick())));
        btnMarginSell.setText(getString(R.string.margin_sell, PriceFormatter.formatAmount(price)));
    }

    public final void showTotal(String bid, String ask, double volume, float tick) {
        // The total uses the ask argument with the given volume and tick, while the margin-sell
        // button shows the bid argument, so callers must pass the sell price first.
        tvTotalPrice.setText(PriceFormatter.formatTotal(ask, volume, tick));
        btnMarginSell.setText(getString(R.string.margin_sell, PriceFormatter.formatAmount(bid)));
    }

    public void fillVolume(String volume) {
        if (StringUtils.isEmpty(volume) || volume.equals(getString(R.string.default_value))) {
            return;
        }
        // A volume of "0" is replaced by "1", so a position with nothing to close still fills a
        // volume of one.
        if ("0".equals(volume)) {
            tivVolume.setText("1");
        } else {
            tivVolume.setText(volume);
        }
        // Recomputes the total from the current price text rather than from the popup's buy and
        // sell prices.
        updateTotalByPrice(tivPrice.getText());
    }

    /**
     * Holds a volume that arrived before the views were bound; onInitData passes it back to
     * setVolume.
     */
    public String pendingVolume;

    public void setVolume(String volume) {
        // A null input means the views are not bound yet, so the value is kept for later instead
        // of being applied.
        if (tivVolume == null) {
            pendingVolume = volume;
            return;
        }
        if ("0".equals(volume)) {
            tivVolume.setText("1");
        } else {
            tivVolume.setText(volume);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade_style_one;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers this fragment as a BaseTabActivity.TabCallback only when the host activity is
        // one.
        if (getActivity() instanceof BaseTabActivity) {
            ((BaseTabActivity) getActivity()).addCallback(this);
        }
    }

    @Override
    public void onMessage(String uuid) {
        // Redraws using the last capital that showCapital stored.
        showCapital(capital);
    }


    @Override
    public void initListeners() {
        super.initListeners();
        pricePopup = new TradeKeyBoardPopupWindow(getActivity());
        volumePopup = new TradeKeyBoardPopupWindow(getActivity());
        // The second argument differs between the two popups: true for the price input and false
        // for the volume input.
        pricePopup.bindInputView(tivPrice, true);
        volumePopup.bindInputView(tivVolume, false);

        // The hedge label starts on the name for flag "1", which matches the default hedgeType
        // field.
        tvOrderHedgeFlag.setText(OrderStatusUtils.getHedgeFlagName("1"));

        directionPopup = new DropDownListPopupWindow(getActivity());
        orderTypePopup = new DropDownListPopupWindow(getActivity());
        orderTypeItems.clear();
        orderTypeItems.add("Limit-GFD");
        orderTypeItems.add("Limit-FAK");
        orderTypeItems.add("Limit-FOK");
        orderTypeItems.add("Market_FAK");
        orderTypePopup.setItems(orderTypeItems);
        hedgeFlagPopup = new DropDownListPopupWindow(getActivity());

        // Both inputs get the same limit of 10; the price input has it applied again on each
        // instrument change.
        tivVolume.setMaxIntLength(10);
        tivPrice.addOnTextChangeListener(new TradeInputView.OnValueChangedListener() {
            @Override
            public void onValueChanged(double value) {
                // Any typed price clears the hint and overrides the quote-driven price type, so
                // both popup prices become the typed value.
                tivPrice.setHint("");
                // On SEHK the tick depends on the price itself, so it is recomputed from each new
                // value before the total is formatted.
                if (instrument != null && "SEHK".equals(instrument.realmGet$exchangeId())) {
                    tivPrice.setTick(OrderStatusUtils.getSehkPriceTick(value));
                }
                pricePopup.resetPriceType();
                pricePopup.setPrices(value, value);
                showTotal(pricePopup.getSellPrice(), pricePopup.getBuyPrice(), volumeValue, (float) (tivPrice.getTick()));
            }
        });
        tivVolume.addOnTextChangeListener(new TradeInputView.OnValueChangedListener() {
            @Override
            public void onValueChanged(double value) {
                // For a finance ticket the volume should be a multiple of the underlying multiple.
                // With a multiple of 100, a volume of 250 leaves 250 % 100 = 50, so a toast
                // appears. The value is still accepted below, and 0 or a multiple of 0 skips the
                // check.
                if (instrument != null && instrument.realmGet$isFinanceTicket() && value != 0 && instrument.realmGet$underlyingMultiple() != 0 && value % instrument.realmGet$underlyingMultiple() != 0) {
                    showErrorToast(getString(R.string.margin_order_volume_illegal_tip, instrument.realmGet$underlyingMultiple()));
                }
                volumePopup.setVolume(value);
                volumeValue = value;
                showTotal(pricePopup.getSellPrice(), pricePopup.getBuyPrice(), volumeValue, (float) (tivPrice.getTick()));
            }
        });

        tivVolume.getEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Closes the price keyboard first so only one keyboard popup is open. Returning
                // false lets the edit text still handle the touch itself.
                if (pricePopup.isShowing()) pricePopup.dismiss();
                volumePopup.showDefault();
                return false;
            }
        });
        pricePopup.setOnPriceTypeChangeListener(new TradeKeyBoardPopupWindow.OnPriceTypeChangeListener() {
            @Override
            public void onPriceTypeChanged(int newType) {
                // Choosing a price type in the keyboard re-fills both prices from the current
                // quote through the same path updateInstrument uses.
                fillPriceByType(newType);
            }
        });
        tivPrice.getEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (volumePopup.isShowing()) volumePopup.dismiss();
                pricePopup.showDefault();
                return false;
            }
        });
    }

    @Override
    public void onContractSelected(InstrumentModel contract) {
    }

    @Override
    public void onCurrentInstrumentChanged(InstrumentModel instrument, boolean autoFillLatestPriceToOrderPriceInput) {
        updateInstrument(instrument, autoFillLatestPriceToOrderPriceInput);
        // Re-applies the integer-length limit on the price input after each instrument update.
        tivPrice.setMaxIntLength(10);
    }

    @Override
    public void showTradeConfirm(String title, String content, String btnConfirmText, final List<OrderModel> orders) {
        // Nothing is sent unless the user confirms; cancelling just closes the dialog and leaves
        // the orders unplaced.
        new CommonDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(content, Gravity.START)
                .setConfirmText(btnConfirmText)
                .setCancelable(true)
                .setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.insertOrders(orders);
                    }
                })
                .create()
                .show();

    }

    @OnClick({R.id.tv_bid_price, R.id.iv_select_down, R.id.btn_buy, R.id.btn_sell, R.id.btn_margin_sell, R.id.tv_order_type, R.id.tv_last_price, R.id.tv_ask_price, R.id.tv_ask_price2, R.id.tv_ask_price3, R.id.tv_ask_price4, R.id.tv_ask_price5, R.id.tv_bid_price2, R.id.tv_bid_price3, R.id.tv_bid_price4, R.id.tv_bid_price5, R.id.tv_order_direction, R.id.tv_order_hedge_flag})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_select_down:
            case R.id.tv_order_type:
                // The down-arrow icon falls through to the order-type label, so both open the same
                // popup anchored just above the label.
                orderTypePopup.showAsDropDown(mTvOrderType, 0, -10);
                break;
            case R.id.btn_buy:
                // Buy sends direction "0" and sell sends "1". Margin sell also sends "1" but sets
                // the margin flag; all three use the current order-type values.
                placeOrder(false, "0", timeInForce, orderCondition, hedgeType);
                break;
            case R.id.btn_sell:
                placeOrder(false, "1", timeInForce, orderCondition, hedgeType);
                break;
            case R.id.btn_margin_sell:
                placeOrder(true, "1", timeInForce, orderCondition, hedgeType);
                break;
            case R.id.tv_last_price:
                // Tapping any quote label copies its displayed text into the price input through
                // fillPrice, which ignores placeholder text.
                fillPrice(tvLastPrice.getText().toString());
                break;
            case R.id.tv_ask_price:
                fillPrice(tvAskPrice.getText().toString());
                break;
            case R.id.tv_ask_price2:
                fillPrice(tvAskPrice2.getText().toString());
                break;
            case R.id.tv_ask_price3:
                fillPrice(tvAskPrice3.getText().toString());
                break;
            case R.id.tv_ask_price4:
                fillPrice(tvAskPrice4.getText().toString());
                break;
            case R.id.tv_ask_price5:
                fillPrice(tvAskPrice5.getText().toString());
                break;

            case R.id.tv_bid_price:
                fillPrice(tvBidPrice.getText().toString());
                break;
            case R.id.tv_bid_price2:
                fillPrice(tvBidPrice2.getText().toString());
                break;
            case R.id.tv_bid_price3:
                fillPrice(tvBidPrice3.getText().toString());
                break;
            case R.id.tv_bid_price4:
                fillPrice(tvBidPrice4.getText().toString());
                break;
            case R.id.tv_bid_price5:
                fillPrice(tvBidPrice5.getText().toString());
                break;
            case R.id.tv_order_direction:
                directionPopup.showAsDropDown(tvOrderDirection, 0, -10);
                break;
            case R.id.tv_order_hedge_flag:
                hedgeFlagPopup.showAsDropDown(tvOrderHedgeFlag, 0, -10);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard popups are dismissed once the view is gone so neither stays open without
        // the inputs it edits.
        if (pricePopup.isShowing()) pricePopup.dismiss();
        if (volumePopup.isShowing()) volumePopup.dismiss();
    }

    @Override
    public void showCapital(CapitalModel capital) {
        // The latest capital is stored so onMessage can redraw it later.
        this.capital = capital;
        if (ThemeManager.getInstance().getThemeMode().equals("day")) {
            if (capital.positionProfit > 0) {
                int color = getResources().getColor(R.color.color_red_text_day);
            } else if (capital.positionProfit < 0) {
                int color = getResources().getColor(R.color.color_green_text_day);
            } else {
                int color = getResources().getColor(R.color.color_text_grey);
            }
        } else {
            if (capital.positionProfit > 0) {
                int color = getResources().getColor(R.color.color_red_text_night);
            } else if (capital.positionProfit < 0) {
                int color = getResources().getColor(R.color.color_green_text_night);
            } else {
                int color = getResources().getColor(R.color.color_text_grey);
            }
        }
    }


    @Override
    public void onPositionClick(PositionModel item) {
        // A position whose direction is "0" is priced from bid level 1 and any other direction
        // from ask level 1, both formatted without a tick.
        boolean isSale = item.direction.equals("0");
        // Without quote data the click changes nothing: no price, direction or volume is filled.
        if (item.instrumentModel != null && item.instrumentModel.instrumentOptionalModel != null) {
            String price = isSale ? PriceFormatter.formatNumber(item.instrumentModel.instrumentOptionalModel.bidPrice1) : PriceFormatter.formatNumber(item.instrumentModel.instrumentOptionalModel.askPrice1);
            tivPrice.setText(price);
            String direction = getString(R.string.auto);
            tvOrderDirection.setText(direction);
            // Sets offset index 0 with the "auto" text; the text shown in the label is the same
            // string sent to the presenter.
            presenter.setOffsetFlag(0, direction);
            // Fills the volume from the position's positionClose, and a value of 0 becomes 1
            // inside fillVolume.
            fillVolume(String.valueOf(item.positionClose));
        }
    }

    @Override
    public void onCapitalIdChanged(String capitalId, boolean isSimulate) {
        // Only the id is forwarded; the simulation flag is not passed on.
        presenter.setInvestorId(capitalId);
    }
}
