/*
 * Runs a stop-loss order panel inside OptionalChartActivity. The user enters a volume and
 * stop-loss points, and the buy and sell buttons send both values to the presenter with a
 * direction code. Each change to either input, and each fee or margin update, calls
 * recalculateAmounts, which asks the presenter for a new estimate and amount. When the activity
 * reports a new instrument, the fragment clears the inputs if the instrument id differs and
 * reloads the fee, margin and stop-loss data, while a price update only relabels the buttons.
 * onInitData starts the presenter and resets the inputs before it registers as the activity's
 * instrument listener.
 */
package com.obverex.infinytrade.view.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.infinytrade.model.CapitalModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InvestorFeeModel;
import com.obverex.infinytrade.model.InvestorMarginModel;
import com.obverex.infinytrade.model.InvestorModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PositionModel;
import com.obverex.infinytrade.model.StopLossLineModel;
import com.obverex.infinytrade.view.ChangeType;
import com.obverex.infinytrade.view.CommonDialog;
import com.obverex.infinytrade.view.DensityUtil;
import com.obverex.infinytrade.view.OptionalChartContract;
import com.obverex.infinytrade.view.PriceFormatter;
import com.obverex.infinytrade.view.StringUtils;
import com.obverex.infinytrade.view.TradePresenter4;
import com.obverex.infinytrade.view.activity.OptionalChartActivity;
import com.obverex.infinytrade.view.base.BaseFragment;
import com.obverex.infinytrade.view.popupwindow.DropDownListPopupWindow;
import com.obverex.infinytrade.view.popupwindow.DropUpInvestExplainPopupWindow;
import com.obverex.infinytrade.widget.CustomToast;
import com.obverex.infinytrade.widget.TradeInputView;

import java.util.List;

public class OptionalChartBox2Fragment extends BaseFragment<OptionalChartContract.OptionalChartPresenter> implements OptionalChartContract.OptionalChartView,
        OptionalChartActivity.InstrumentChangeListener {
    @BindView(R.id.tv_capital)
    TextView tvCapital;
    @BindView(R.id.tiv_volume)
    TradeInputView tivVolume;
    @BindView(R.id.tiv_points)
    TradeInputView tivPoints;
    @BindView(R.id.tv_stop_loss_price)
    TextView tvStopLossPrice;
    @BindView(R.id.ll_price_volume)
    LinearLayout llPriceVolume;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.btn_sell)
    Button btnSell;
    @BindView(R.id.ll_price_volume2)
    LinearLayout llPriceVolume2;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.ll_trade_statement)
    LinearLayout llTradeStatement;
    @BindView(R.id.tv_bid_position)
    TextView tvBidPosition;
    @BindView(R.id.tv_ask_position)
    TextView tvAskPosition;
    @BindView(R.id.tv_fold)
    TextView tvFold;

    /**
     * Investor list opened from the capital label; the chosen item's index and text go to
     * presenter.selectInvestor.
     */
    public DropDownListPopupWindow dropDownPopup;
    /**
     * Created anew by showInvestExplain on each account change; the fee, margin and stop-loss
     * callbacks skip it while it is null.
     */
    public DropUpInvestExplainPopupWindow investExplainPopup;
    /**
     * Instrument being traded; saved under "data" in onSaveInstanceState and compared by
     * instrument id in onInstrumentChanged.
     */
    public InstrumentModel selectedInstrument;

    @Override
    public void initListeners() {
        // Reports initialization with null because no instrument is known yet.
        if (onFragmentInitializedListener != null) {
            onFragmentInitializedListener.onInitialized(null);
        }
        initDropDown();
        // Each listener pairs its new value with the other input's current text, so the
        // recalculation always uses both current values, whichever input changed.
        tivPoints.addOnTextChangeListener(new TradeInputView.OnValueChangedListener() {
            @Override
            public void onValueChanged(double value) {
                recalculateAmounts(StringUtils.parseDouble(tivVolume.getText()), value);
            }
        });
        tivVolume.addOnTextChangeListener(new TradeInputView.OnValueChangedListener() {
            @Override
            public void onValueChanged(double value) {
                recalculateAmounts(value, StringUtils.parseDouble(tivPoints.getText()));
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data", selectedInstrument);
    }


    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // The presenter is constructed with this fragment as its view and started before the
        // inputs are reset.
        new TradePresenter4(this);
        presenter.start();
        resetInputs();
        // Registered only when the host is an OptionalChartActivity; in any other host no
        // instrument or account callbacks arrive.
        bindInstrumentChangeListener();
    }

    private void bindInstrumentChangeListener() {
        if (getActivity() instanceof OptionalChartActivity) {
            ((OptionalChartActivity) getActivity()).setOnInstrumentChangeListener(this);
        }
    }

    @Override
    public void showConfirmDialog(String type, String priceTitle, final List<OrderModel> orders) {
        new CommonDialog.Builder(getActivity())
                .setTitle(type)
                .setMessage(priceTitle, Gravity.START)
                .setCancelable(true)
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.submitOrders(orders);
                    }
                })
                .create().show();
    }

    @Override
    public void showCapital(CapitalModel capital) {
        ((OptionalChartActivity) getActivity()).currentPresenter().onCapitalUpdate(capital);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_optional_chart_box2;
    }

    @Override
    public void showPositions(PositionModel bidPosition, PositionModel askPosition) {
        // Each side is updated only when it is non-null, so onPositionUpdated can refresh one
        // label and leave the other unchanged.
        if (bidPosition != null) {
            tvBidPosition.setText(getString(R.string.bid_position, bidPosition.position));
        }
        if (askPosition != null) {
            tvAskPosition.setText(getString(R.string.ask_position, askPosition.position));
        }
    }

    public final void initDropDown() {
        dropDownPopup = new DropDownListPopupWindow(getActivity());
        dropDownPopup.setOnItemClickListener(new DropDownListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, String item) {
                presenter.selectInvestor(position, item);
            }
        });
    }

    /**
     * Volume is parsed from the input text at click time and sent with the direction and the
     * stop-loss points.
     */
    public final void submitOrder(String direction, double stopLossPoint) {
        int volume = StringUtils.parseInt(tivVolume.getText());
        presenter.placeStopLossOrder(direction, volume, stopLossPoint);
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

    @Override
    public void resetInputs() {
        // Clears both inputs and puts the labels back to a zero total base, a stop-loss price of
        // "0.0", zero positions and the default button text.
        tivPoints.setText("");
        tivVolume.setText("");
        tvTotal.setText(String.format(getString(R.string.total), StringUtils.formatAmount("")));
        tvStopLossPrice.setText("0.0");
        tvAskPosition.setText(getString(R.string.ask_position, 0));
        tvBidPosition.setText(getString(R.string.bid_position, 0));
        btnBuy.setText(getString(R.string.default_value));
        btnSell.setText(getString(R.string.default_value));
    }

    @Override
    public void showDropDownItems(List<String> items) {
        dropDownPopup.setItems(items);
    }

    /**
     * Each account change replaces the popup, so fee, margin and stop-loss values set on the old
     * instance are not carried over.
     */
    public final void showInvestExplain(String account) {
        investExplainPopup = new DropUpInvestExplainPopupWindow(getActivity());
        investExplainPopup.setAccount(account);
    }


    @OnClick({R.id.tv_capital, R.id.btn_buy, R.id.btn_sell, R.id.ll_trade_statement})
    public void onViewClicked(View view) {
        // Direction codes are "0" for buy and "1" for sell; the points text is parsed with "0" as
        // the default.
        switch (view.getId()) {
            case R.id.tv_capital:
                dropDownPopup.showAtGravity(tvCapital);
                break;
            case R.id.btn_buy:
                submitOrder("0", StringUtils.parseDoubleOrDefault(tivPoints.getText(), "0"));
                break;
            case R.id.btn_sell:
                submitOrder("1", StringUtils.parseDoubleOrDefault(tivPoints.getText(), "0"));
                break;
            case R.id.ll_trade_statement:
                // The popup is shifted 150dp upward from the trade statement row, converted to
                // pixels for the screen density.
                investExplainPopup.showAsDropDown(llTradeStatement, 0, DensityUtil.dp2px(getActivity(), -150));
                break;
        }
    }

    @Override
    public void onMessage(String theme) {
        super.onMessage(theme);
        investExplainPopup.setAccount(theme);
    }

    @Override
    public void onInstrumentUpdated(InstrumentModel originalInstrument) {
        selectedInstrument = originalInstrument;
        btnBuy.setText(getString(R.string.buy_price, PriceFormatter.formatPrice(originalInstrument.instrumentOptionalModel.askPrice1, originalInstrument.realmGet$priceTick())));
        btnSell.setText(getString(R.string.sell_price, PriceFormatter.formatPrice(originalInstrument.instrumentOptionalModel.bidPrice1, originalInstrument.realmGet$priceTick())));
    }

    @Override
    public void onInstrumentChanged(InstrumentModel instrument) {
        // The first instrument is just stored. A matching id only updates the presenter and
        // returns without reloading. With ids A then B, resetInputs runs. Both the first and the
        // differing case then reload fee, margin and stop loss.
        InstrumentModel current = selectedInstrument;
        if (current == null) {
            selectedInstrument = instrument;
        } else {
            if (current.realmGet$instrumentId().equals(instrument.realmGet$instrumentId())) {
                presenter.setInstrument(instrument);
                return;
            }
            // a different instrument clears the inputs
            if (!selectedInstrument.realmGet$instrumentId().equals(instrument.realmGet$instrumentId())) {
                resetInputs();
            }
        }
        presenter.setInstrument(instrument);
        presenter.loadFeeAndMargin();
        presenter.loadStopLoss();
    }

    @Override
    public void onAccountChanged(String account) {
        showInvestExplain(account);
    }

    @Override
    public void onCapitalChanged(String capital) {
        // A capital change reloads positions, the fee and margin rates and the stop loss before
        // the new label is shown.
        presenter.onPositionsChanged();
        presenter.loadFeeAndMargin();
        presenter.loadStopLoss();
        tvCapital.setText(capital);
    }

    @Override
    public void onInvestorUpdated(InvestorModel investor) {

    }

    @Override
    public void onFeeUpdated(InvestorFeeModel fee) {
        if (investExplainPopup != null) {
            // A null fee sets the first value to null; in either case the totals are recomputed
            // from the current inputs.
            investExplainPopup.setFirstValue(fee != null ? Double.valueOf(fee.realmGet$openFeeAmt()) : null);
        }
        recalculateAmounts(StringUtils.parseDouble(tivVolume.getText()), StringUtils.parseDouble(tivPoints.getText()));
    }

    @Override
    public void onMarginUpdated(InvestorMarginModel margin) {
        if (investExplainPopup != null) {
            investExplainPopup.setSecondValue(margin != null ? Double.valueOf(margin.realmGet$longMarginAmt()) : null);
        }
        recalculateAmounts(StringUtils.parseDouble(tivVolume.getText()), StringUtils.parseDouble(tivPoints.getText()));
    }

    @Override
    public void onStopLossUpdated(StopLossLineModel stopLoss) {
        if (investExplainPopup != null) {
            // A null stop loss clears the points field and sets its maximum to 0; otherwise the
            // field takes the default stop loss and is capped at maxStopLoss.
            investExplainPopup.setThirdValue(stopLoss != null ? stopLoss.realmGet$maxStopLoss() : null);
        }
        tivPoints.setText(stopLoss != null ? String.valueOf(stopLoss.realmGet$defaultStopLoss()) : null);
        tivPoints.setMaxNumber(stopLoss != null ? stopLoss.realmGet$maxStopLoss().doubleValue() : 0.0d);
    }

    @Override
    public void setVolumeText(String volume) {
        tivVolume.setText(volume);
    }

    @Override
    public void setStopLossPrice(String stopLossPrice) {
        tvStopLossPrice.setText(stopLossPrice);
    }

    @Override
    public void setTotalText(String total) {
        tvTotal.setText(String.format(getString(R.string.total), total));
    }

    @Override
    public void onPositionUpdated(ChangeType changeType, PositionModel position) {
        // Direction "0" updates the bid position label, and any other value updates the ask label.
        if ("0".equals(position.direction)) {
            showPositions(position, null);
        } else {
            showPositions(null, position);
        }

    }

    /**
     * Estimate and amount are both requested for the same volume and points pair.
     */
    public final void recalculateAmounts(double volume, double points) {
        presenter.showEstimate(volume, points);
        presenter.showAmount(volume, points);
    }
}
