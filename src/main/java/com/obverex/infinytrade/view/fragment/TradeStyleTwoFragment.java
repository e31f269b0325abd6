/*
 * Runs a trading screen where the user enters stop-loss points and a volume, sees bid, ask and
 * last prices, and places buy or sell orders. TradeActivity pushes events through the listener
 * interfaces this class registers: instrument selection, capital account choice, contract change
 * and position taps. Each event hands data to the presenter and may ask it to load fee, margin and
 * stop-loss data. The presenter answers through the show... callbacks, which store the models,
 * feed the explanation popup and recompute the estimated total. Buy and sell send the current
 * inputs to the presenter, which can ask for confirmation through showConfirmDialog before placing
 * the orders.
 */
package com.obverex.infinytrade.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;
import com.obverex.infinytrade.model.InvestorFeeModel;
import com.obverex.infinytrade.model.InvestorMarginModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PositionModel;
import com.obverex.infinytrade.model.StopLossLineModel;
import com.obverex.infinytrade.view.CommonDialog;
import com.obverex.infinytrade.view.DensityUtil;
import com.obverex.infinytrade.view.OrderEntryPresenter;
import com.obverex.infinytrade.view.OrderStatusUtils;
import com.obverex.infinytrade.view.PriceFormatter;
import com.obverex.infinytrade.view.StringUtils;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.TradeContract3;
import com.obverex.infinytrade.view.activity.TradeActivity;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.base.BaseFragment;
import com.obverex.infinytrade.view.popupwindow.DropDownInvestExplainPopupWindow;
import com.obverex.infinytrade.widget.TradeInputView;

import java.util.List;

/**
 * Acts as the view for the presenter and as the listener for four kinds of TradeActivity events.
 * registerTradeListeners hands this instance to the activity for all four.
 */
public class TradeStyleTwoFragment extends BaseFragment<TradeContract3.Presenter>
        implements TradeActivity.CurrentInstrumentChangeListener, TradeContract3.TradeView, TradeActivity.CapitalIdChangeListener
        , TradeActivity.ContractChangeListener, TradeActivity.PositionClickListener {

    public static final String TAG = TradeStyleTwoFragment.class.getSimpleName();

    /**
     * Views are assigned by TradeStyleTwoFragment_ViewBinding and set back to null by its unbind,
     * so code that can run after unbind checks them for null first.
     */
    @BindView(R.id.tv_search_instrument)
    TextView tvSearchInstrument;
    @BindView(R.id.ll_instrument)
    LinearLayout llInstrument;
    @BindView(R.id.tiv_points)
    TradeInputView tivPoints;
    @BindView(R.id.tiv_volume)
    TradeInputView tivVolume;
    @BindView(R.id.tv_last_price)
    TextView tvLastPrice;
    @BindView(R.id.tv_bid_price)
    TextView tvBidPrice;
    @BindView(R.id.tv_bid_volume)
    TextView tvBidVolume;
    @BindView(R.id.tv_ask_price)
    TextView tvAskPrice;
    @BindView(R.id.tv_ask_volume)
    TextView tvAskVolume;

    @BindView(R.id.rl_optional)
    LinearLayout rlOptional;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.btn_sell)
    Button btnSell;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_trade_statement)
    LinearLayout llTradeStatement;
    /**
     * 投资者保证金
     */
    public InvestorMarginModel investorMargin;
    /**
     * 止损线
     */
    public StopLossLineModel stopLossLine;
    /**
     * 费率
     */
    public InvestorFeeModel investorFee;
    /**
     * 当前合约
     */
    public InstrumentModel instrument;
    /**
     * Created in showInvestExplainPopup, which initListeners calls. onViewClicked and onMessage
     * use it without a null check, so they rely on initListeners having already run.
     */
    public DropDownInvestExplainPopupWindow investExplainPopup;

    @OnClick({R.id.ll_instrument, R.id.btn_buy, R.id.btn_sell, R.id.ll_trade_statement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_instrument:
                // The activity, not the fragment, starts the search, so the result with
                // REQUEST_CODE_SEARCH is delivered to TradeActivity.
                Intent intent = BaseActivity.createIntent(getContext(), "searchInstrument");
                getActivity().startActivityForResult(intent, TradeActivity.REQUEST_CODE_SEARCH);
                break;
            case R.id.btn_buy:
                // direction "0" buys, "1" sells
                placeOrder("0", Double.valueOf(StringUtils.parseDoubleOrDefault(tivPoints.getText(), "0")));
                break;
            case R.id.btn_sell:
                placeOrder("1", Double.valueOf(StringUtils.parseDoubleOrDefault(tivPoints.getText(), "0")));
                break;
            case R.id.ll_trade_statement:
                // Values already pushed by the show... callbacks are kept. Only missing ones
                // are filled from the stored models, so each one stays null until its model has
                // loaded.
                if (investExplainPopup.getPrimaryValue() == null)
                    investExplainPopup.setPrimaryValue(investorFee != null ? investorFee.realmGet$openFeeAmt() : null);
                if (investExplainPopup.getSecondaryValue() == null)
                    investExplainPopup.setSecondaryValue(investorMargin != null ? investorMargin.realmGet$longMarginAmt() : null);
                if (investExplainPopup.getTertiaryValue() == null)
                    investExplainPopup.setTertiaryValue(stopLossLine != null ? stopLossLine.realmGet$maxStopLoss() : null);
                // The popup opens under the statement row, shifted up by 8 dp converted to pixels
                // for the current screen density.
                investExplainPopup.showAsDropDown(llTradeStatement, 0, DensityUtil.dp2px(getActivity(), -8.0F));
                break;
        }
    }

    /**
     * Delegates directly, so it has the same empty, default-value and unbound guards as
     * setVolumeText.
     */
    public void setVolume(String text) {
        setVolumeText(text);
    }

    /**
     * Leaves the volume unchanged when StringUtils.isEmpty(text) is true or text equals the
     * default_value string. Does nothing after unbind, which sets tivVolume to null.
     */
    public void setVolumeText(String text) {
        if (tivVolume == null) return;
        if (!StringUtils.isEmpty(text)
                && !text.equals(getString(R.string.default_value))) {
            tivVolume.setText(text);
        }
    }


    // 初始化方法
    @Override
    public void onInitData(Bundle savedInstanceState) {
        // Order matters here. The presenter is created and the activity listeners are registered
        // before presenter.start(). The saved instrument is restored only after that, so it can be
        // shown and handed to the presenter.
        super.onInitData(savedInstanceState);
        new OrderEntryPresenter(this);
        registerTradeListeners();

        presenter.start();
        // Restores the instrument onSaveInstanceState saved under "mInstrument", replacing any value set earlier.
        if (savedInstanceState != null && savedInstanceState.getParcelable("mInstrument") != null) {
            instrument = savedInstanceState.getParcelable("mInstrument");
        }
        if (instrument != null) {
            updateInstrumentView(instrument);
        }
        if (onFragmentInitializedListener != null) {
            // Notifies any listener that setup is done. No payload is passed.
            onFragmentInitializedListener.onInitialized(null);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onInitData. The instrument may be null.
        outState.putParcelable("mInstrument", instrument);
    }

    /**
     * Each cast assumes getActivity() returns a TradeActivity; any other type throws ClassCastException.
     */
    private void registerTradeListeners() {
        ((TradeActivity) getActivity()).setOnCurrentInstrumentChangeListener(this);
        ((TradeActivity) getActivity()).setOnCapitalIDChangeListener(this);
        ((TradeActivity) getActivity()).setOnContractChangeListener(this);
        ((TradeActivity) getActivity()).setOnPositionItemClickListener(this);
    }

    /**
     * The volume text is parsed as an int, while the price comes from the points field. The
     * instrument can still be null if none was chosen, and it is passed on to the presenter
     * unchanged.
     */
    private void placeOrder(String direction, double price) {
        int volume = StringUtils.parseInt(tivVolume.getText());
        presenter.placeStopLossOrder(instrument, direction, volume, price);
    }

    /**
     * Returns early on null without touching the presenter or the views. Otherwise it passes the
     * instrument to the presenter and fills each label that is still bound. When
     * instrumentOptionalModel is null, every price and volume is shown as 0, with prices formatted
     * using the instrument's priceTick.
     */
    private void updateInstrumentView(InstrumentModel instrument) {
        if (instrument == null) return;
        presenter.setInstrument(instrument);
        if (tvSearchInstrument != null) tvSearchInstrument.setText(instrument.realmGet$instrumentId() != null
                ? instrument.realmGet$instrumentId() : " ");
        if (tvBidPrice != null) tvBidPrice.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel != null ?
                instrument.instrumentOptionalModel.bidPrice1 : 0, instrument.realmGet$priceTick()));
        if (tvBidVolume != null) tvBidVolume.setText(PriceFormatter.formatVolume(instrument.instrumentOptionalModel != null ?
                instrument.instrumentOptionalModel.bidVolume1 : 0));
        if (tvAskPrice != null) tvAskPrice.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel != null ?
                instrument.instrumentOptionalModel.askPrice1 : 0, instrument.realmGet$priceTick()));
        if (tvAskVolume != null) tvAskVolume.setText(PriceFormatter.formatVolume(instrument.instrumentOptionalModel != null ?
                instrument.instrumentOptionalModel.askVolume1 : 0));
        if (tvLastPrice != null) {
            tvLastPrice.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel != null ?
                    instrument.instrumentOptionalModel.lastPrice : 0, instrument.realmGet$priceTick()));
            // The colour follows the sign of upperLowerPrice: positive is red, negative is green,
            // and zero or no quote uses the main text colour. For example, 1.5 in the "day" theme
            // gives color_red_text_day. Any theme name other than "day" uses the night colours.
            if (ThemeManager.getInstance().getTheme().equals("day")) {
                if (instrument.instrumentOptionalModel != null && instrument.instrumentOptionalModel.upperLowerPrice > 0)
                    tvLastPrice.setTextColor(getResources().getColor(R.color.color_red_text_day));
                else if (instrument.instrumentOptionalModel != null && instrument.instrumentOptionalModel.upperLowerPrice < 0) {
                    tvLastPrice.setTextColor(getResources().getColor(R.color.color_green_text_day));
                } else tvLastPrice.setTextColor(getResources().getColor(R.color.color_main_text_day));
            } else {
                if (instrument.instrumentOptionalModel != null && instrument.instrumentOptionalModel.upperLowerPrice > 0)
                    tvLastPrice.setTextColor(getResources().getColor(R.color.color_red_text_night));
                else if (instrument.instrumentOptionalModel != null && instrument.instrumentOptionalModel.upperLowerPrice < 0) {
                    tvLastPrice.setTextColor(getResources().getColor(R.color.color_green_text_night));
                } else tvLastPrice.setTextColor(getResources().getColor(R.color.color_main_text_night));
            }
        }

    }

    @Override
    public void onCurrentInstrumentSet(InstrumentModel instrument) {
        // The field is assigned even when the instrument is null, but updateInstrumentView then
        // returns without changing anything.
        this.instrument = instrument;
        updateInstrumentView(instrument);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade_style_two;
    }

    @Override
    public void initListeners() {

        // The popup must exist before any click on the statement row or any onMessage call, so it
        // is created before anything else here.
        showInvestExplainPopup();

        double volume;
        // When StringUtils.isEmpty is true the volume counts as 0. Otherwise Double.valueOf throws
        // NumberFormatException on non-numeric text.
        volume = StringUtils.isEmpty(tivVolume.getText()) ? 0 : Double.valueOf(tivVolume.getText());

        double price = 0;
        if (!StringUtils.isEmpty(tivPoints.getText())) price = Double.valueOf(tivPoints.getText());
        // Sets the first total from the current input text and whatever models are loaded so far.
        // Models that are missing are passed to estimateFee as null.
        tvTotal.setText(String.format(getString(R.string.total), OrderStatusUtils.estimateFee(volume, investorMargin, investorFee, instrument, price)));
        // Each listener receives the new value of its own field and re-reads the other field's
        // text. For example, when volume changes to 2 with points text "30", the fee is estimated
        // with volume 2 and points 30.
        tivPoints.addOnTextChangeListener(new TradeInputView.OnValueChangedListener() {
            @Override
            public void onValueChanged(double points) {
                Log.d(TAG, "tivPoints--onChange: " + points);
                double volume = StringUtils.isEmpty(tivVolume.getText()) ? 0 : Double.valueOf(tivVolume.getText());
                tvTotal.setText(String.format(getString(R.string.total), OrderStatusUtils.estimateFee(volume, investorMargin, investorFee, instrument, points)));
            }
        });
        tivVolume.addOnTextChangeListener(new TradeInputView.OnValueChangedListener() {
            @Override
            public void onValueChanged(double volume) {
                Log.d(TAG, "tivVolume--onChange: " + volume);
                double points = StringUtils.isEmpty(tivPoints.getText()) ? 0 : Double.valueOf(tivPoints.getText());
                tvTotal.setText(String.format(getString(R.string.total), OrderStatusUtils.estimateFee(volume, investorMargin, investorFee, instrument, points)));
            }
        });
    }


    @Override
    public void showConfirmDialog(final String title, final String content, final List<OrderModel> order) {
        // Only the confirm button sends the order list to placeOrders. Because the dialog is
        // cancelable, dismissing it places nothing.
        new CommonDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(content, Gravity.START)
                .setCancelable(true)
                .setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.placeOrders(order);
                    }
                })
                .create()
                .show();
    }

    @Override
    public void showInvestorFee(InvestorFeeModel model) {
        // The popup gets the new value directly. This overrides any value onViewClicked filled in
        // earlier from the stored model.
        if (investExplainPopup != null)
            investExplainPopup.setPrimaryValue(model != null ? model.realmGet$openFeeAmt() : null);
        // The field is assigned before the total is recomputed, because estimateFee reads the
        // investorFee field.
        investorFee = model;
        tvTotal.setText(String.format(getString(
                R.string.total),
                OrderStatusUtils.estimateFee(
                        StringUtils.parseDouble(tivVolume.getText())
                        , investorMargin, investorFee, instrument
                        , StringUtils.parseDouble(tivPoints.getText()))));
    }

    @Override
    public void showInvestorMargin(InvestorMarginModel model) {
        if (investExplainPopup != null)
            investExplainPopup.setSecondaryValue(model != null ? model.realmGet$longMarginAmt() : null);
        // Like showInvestorFee, the field is stored first so the new margin is part of the
        // recomputed total.
        investorMargin = model;
        tvTotal.setText(String.format(
                getString(R.string.total),
                OrderStatusUtils.estimateFee(
                        StringUtils.parseDouble(tivVolume.getText())
                        , investorMargin, investorFee, instrument
                        , StringUtils.parseDouble(tivPoints.getText()))));
    }

    @Override
    public void showStopLossLine(StopLossLineModel model) {
        if (investExplainPopup != null)
            investExplainPopup.setTertiaryValue(model != null ? model.realmGet$maxStopLoss() : null);
        // A loaded line fills the points with its default stop loss and caps input at its maximum.
        // A null model clears the text and sets the cap to 0.
        tivPoints.setText(model != null ? String.valueOf(model.realmGet$defaultStopLoss()) : null);
        tivPoints.setMaxNumber(model != null ? model.realmGet$maxStopLoss() : 0);
        stopLossLine = model;
    }

    @Override
    public void onMessage(String data) {
        super.onMessage(data);
        // Replaces the account value that showInvestExplainPopup set from the theme name.
        investExplainPopup.setAccount(data);
    }

    public final void showInvestExplainPopup() {
        investExplainPopup = new DropDownInvestExplainPopupWindow(getActivity());
        investExplainPopup.setAccount(ThemeManager.getInstance().getTheme());
    }


    @Override
    public void onCapitalIdSelected(String capitalId, boolean isConfirm) {
        // The investor id is always updated. Fee, margin and stop-loss data are reloaded only when
        // isConfirm is true, and the stop-loss load uses the current instrument, which can be
        // null.
        presenter.setInvestorId(capitalId);
        if (isConfirm) {
            presenter.loadFeeAndMargin();
            presenter.loadStopLossLine(instrument);
        }

    }

    @Override
    public void onContractChanged(InstrumentModel newInstrument) {
        // A new contract, or the first one, resets both inputs and the total and clears all three
        // models. For example, switching from id A to id B clears fee, margin and stop-loss, so
        // the check below reloads them. The same id keeps both the inputs and the models.
        if (instrument == null || !instrument.realmGet$instrumentId().equals(newInstrument.realmGet$instrumentId())) {
            tivPoints.setText("");
            tivVolume.setText("");
            tvTotal.setText(String.format(getString(R.string.total), StringUtils.formatAmount("")));
            presenter.setInstrument(newInstrument);
            instrument = newInstrument;
            investorMargin = null;
            stopLossLine = null;
            investorFee = null;
        }
        // A reload is requested if any of the three models is still missing. When the same
        // contract already has all three loaded, nothing is requested.
        if (investorMargin == null || stopLossLine == null || investorFee == null) {
            presenter.loadFeeAndMargin();
            presenter.loadStopLossLine(newInstrument);
        }
    }

    @Override
    public void onPositionClick(PositionModel position) {
        // Loads the stop-loss line for the tapped position's instrument, which may differ from the
        // current instrument field. The closable quantity fills the volume unless setVolumeText
        // rejects it as empty or the default value.
        presenter.loadStopLossLine(position.instrumentModel);
        presenter.loadFeeAndMargin();
        setVolumeText(String.valueOf(position.positionClose));
    }


}
