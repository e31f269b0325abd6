/*
 * Shows a numeric keyboard in a bottom popup that types into a bound TradeInputView, with an
 * optional row of three price-type radio buttons above it. bindInputView must run before
 * showKeyboard. It attaches the keyboard helper to the input's edit text and registers this window
 * for the two custom keys, which step the input up or down by a stored price string. setPrices and
 * setVolume keep those strings current. In full-screen mode the activity content is shrunk by the
 * keyboard's measured height while the keyboard is shown, and dismiss gives that height back.
 */
package com.obverex.infinytrade.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BasePopupWindow;
import com.obverex.infinytrade.view.DensityUtil;
import com.obverex.infinytrade.view.NumberUtils;
import com.obverex.infinytrade.view.NumericKeyboardHelper;
import com.obverex.infinytrade.widget.TradeInputView;

/**
 * 展示交易键盘的PopWindow
 *
 */
public class TradeKeyBoardPopupWindow extends BasePopupWindow implements NumericKeyboardHelper.OnCustomKeyListener {
    /**
     * Codes returned by priceTypeCode; TYPE_NONE means no button is checked.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_DSJ = 1;
    public static final int TYPE_PDJ = 2;
    public static final int TYPE_LAST_PRICE = 3;
    @BindView(R.id.rg_order_price_type)
    RadioGroup rgOrderPriceType;
    @BindView(R.id.rb_order_price_type_dsj)
    RadioButton radioButtonDSJ;
    @BindView(R.id.rb_order_price_type_pdj)
    RadioButton radioButtonPDJ;
    @BindView(R.id.rb_order_price_type_last_price)
    RadioButton radioButtonZXJ;
    @BindView(R.id.iv_hide_keyboard)
    ImageView ivHideKeyboard;
    @BindView(R.id.tv_keyboard_close)
    TextView tvKeyboardClose;

    public TradeInputView inputView;
    public OnPriceTypeChangeListener priceTypeChangeListener;

    public NumericKeyboardHelper keyboardController;

    /**
     * 是否是选择模式的，
     */
    public boolean radiosEnabled = false;

    public int priceType; // 当前选择的价格类型

    public boolean fullScreen = false;

    public TradeKeyBoardPopupWindow(Context context) {
        super(context);
        this.context = context;
        // Created once per window; each bindInputView call later points it at an input's edit
        // text.
        keyboardController = new NumericKeyboardHelper(contentView, false);
    }

    /**
     * Call bindInputView first; without an input view this throws before anything is shown.
     */
    public void showKeyboard(boolean isFullScreen) {
        if (inputView == null) {
            throw new RuntimeException("Must be attachTradeInputView first");
        }
        if(isFullScreen) {
            showFullScreen();
        } else {
            showAtBottom();
        }
    }

    @Override
    public void onKeyQ() {
        // With radios enabled, Q steps by the ask (buy) string and E by the bid (sell) string;
        // otherwise both keys use lastPrice.
        if(radiosEnabled) {
            inputView.increase(getBuyPrice());
        } else {
            inputView.increase(getLastPrice());
        }
    }

    @Override
    public void onKeyE() {
        if(radiosEnabled) {
            inputView.decrease(getSellPrice());
        } else {
            inputView.decrease(getLastPrice());
        }
    }

    @Override
    public void dismiss() {
        // A full-screen show shrank android.R.id.content, so its height is set back to
        // MATCH_PARENT before closing; this cast requires context to be an Activity.
        if(fullScreen) {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            content.requestLayout();
        }
        super.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_trade_keyboard;
    }

    @Override
    public void init() {
        super.init();
        // Because the popup does not take focus, the bound edit text underneath keeps input focus
        // while keys are pressed.
        setFocusable(false);//不能获取焦点
        setOutsideTouchable(false);//非点击区域不可取消
        setWidth(DensityUtil.getScreenWidth(context));
        setAnimationStyle(R.style.action_sheet_animation);
        rgOrderPriceType.setOnCheckedChangeListener(checkedChangeListener);

        // The radio group's child at index 1 and the close text each get top and bottom margins of
        // 0.5% of screen height, truncated to int; for example, a 1920 px screen gives (int) 9.6 =
        // 9 px.
        LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) rgOrderPriceType.getChildAt(1).getLayoutParams();
        par.setMargins(0, (int)(DensityUtil.getScreenHeight(context) * 0.005), 0, (int)(DensityUtil.getScreenHeight(context) * 0.005));

        LinearLayout.LayoutParams par2 = (LinearLayout.LayoutParams) tvKeyboardClose.getLayoutParams();
        par2.setMargins(0, (int)(DensityUtil.getScreenHeight(context) * 0.005), 0, (int)(DensityUtil.getScreenHeight(context) * 0.005));
    }

    /**
     *
     * @param radiosEnabled 是否是行情的交易键盘，如果是行情的交易键盘，则会启用顶部的三个小选择框
     */
    public void bindInputView(TradeInputView tradeInputView, boolean radiosEnabled) {
        // When radiosEnabled is false the three buttons are disabled, so the user cannot pick a
        // price type by tapping.
        this.radiosEnabled = radiosEnabled;
        radioButtonDSJ.setEnabled(radiosEnabled);
        radioButtonPDJ.setEnabled(radiosEnabled);
        radioButtonZXJ.setEnabled(radiosEnabled);
        // Calling this again switches the window to another input; showKeyboard only checks that
        // inputView is non-null.
        inputView = tradeInputView;
        keyboardController.attach(tradeInputView.getEditText());
        keyboardController.setCustomKeyListener(this);
    }

    @OnClick({R.id.iv_hide_keyboard, R.id.tv_keyboard_close})
    public void onViewClicked() {
        dismiss();
    }

    /**
     * 通过代码取消掉选择，当前选择会被置为TYPE_NONE。
     * 该方法不会触发OnPriceTypeChangeListener的回调函数。
     */
    public void resetPriceType() {
        // The listener is detached around clearCheck so no callback fires. With nothing checked
        // the id is -1, which priceTypeCode maps to TYPE_NONE.
        rgOrderPriceType.setOnCheckedChangeListener(null);
        rgOrderPriceType.clearCheck();
        priceType = priceTypeCode(rgOrderPriceType.getCheckedRadioButtonId());
        rgOrderPriceType.setOnCheckedChangeListener(checkedChangeListener);
    }

    public String getSellPrice() {
        return bidPrice;
    }

    public String getBuyPrice() {
        return askPrice;
    }

    /**
     * Maps a checked-button id to a TYPE_ code; any other id, including -1 for no selection, gives
     * TYPE_NONE.
     */
    public final int priceTypeCode(int id) {
        return id == R.id.rb_order_price_type_dsj
                ? TYPE_DSJ
                : id == R.id.rb_order_price_type_pdj
                    ? TYPE_PDJ
                    : id == R.id.rb_order_price_type_last_price
                        ? TYPE_LAST_PRICE
                        : TYPE_NONE;
    }

    /**
     * Uses the same id mapping as priceTypeCode but returns the display string; an unknown id
     * gives an empty string.
     */
    public final String priceTypeLabel(int id) {
        return id == R.id.rb_order_price_type_dsj
                ? context.getString(R.string.order_price_type_dsj)
                : id == R.id.rb_order_price_type_pdj
                    ? context.getString(R.string.order_price_type_pdj)
                    : id == R.id.rb_order_price_type_last_price
                        ? context.getString(R.string.last_price)
                        : "";
    }

    public RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // priceType is updated on every change, but the input's hint reset and the callback
            // run only when a listener is set.
            priceType = priceTypeCode(checkedId);
            if(priceTypeChangeListener != null) {
                inputView.resetWithHint(priceTypeLabel(checkedId), false);
                priceTypeChangeListener.onPriceTypeChanged(priceTypeCode(checkedId));
            }
        }
    };

    public String getLastPrice() {
        return lastPrice;
    }

    /**
     * Formatted price strings used by the Q and E keys; they stay "0" until setPrices or setVolume
     * is called.
     */
    public String bidPrice = "0", askPrice = "0", lastPrice = "0";

    public void setPrices(double bid, double ask) {
        this.bidPrice = NumberUtils.format(bid);
        this.askPrice = NumberUtils.format(ask);
    }

    public void setVolume(double volume) {
        // setVolume writes lastPrice, the value both keys use when the radios are disabled.
        this.lastPrice = NumberUtils.format(volume);
    }

    public interface OnPriceTypeChangeListener {
        void onPriceTypeChanged(int priceType);
    }

    public void showFullScreen() {
        // The flag is set before showing so that dismiss knows to restore the content height.
        fullScreen = true;
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        // Measures the popup at exact screen width and unbounded height to learn its natural
        // height, then sets the activity content to screen height minus that. For example, a 1920
        // px screen and a 600 px keyboard leave 1320 px of content above it.
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(DensityUtil.getScreenWidth(context), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.getLayoutParams().height = DensityUtil.getScreenHeight(context) - getContentView().getMeasuredHeight();
        content.requestLayout();
    }

    public void showAtBottom() {
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shorthand for the non-full-screen show; it still throws if no input is bound.
     */
    public void showDefault() { showKeyboard(false); }

    public void setOnPriceTypeChangeListener(OnPriceTypeChangeListener priceTypeChangeListener) {
        this.priceTypeChangeListener = priceTypeChangeListener;
    }
}
