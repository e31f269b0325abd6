/*
 * Shows a bottom-anchored prompt for an SMS code sent to a phone number, and reports user actions
 * through SmsPopupRequestListener. A send tap calls onSendSmsClick and starts a countdown from 60,
 * which keeps the send button unclickable until the countdown completes. After that, the button
 * again requests a code and restarts the countdown. The login button is enabled only while the
 * code field holds text; tapping it passes the code to onLoginClick and dismisses the popup.
 * showDim dims the host window to half alpha, onDismiss restores it, and dismiss disposes any
 * running countdown first.
 */
package com.obverex.infinytrade.view.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.base.BasePopupWindow;
import com.obverex.infinytrade.view.Countdown;
import com.obverex.infinytrade.widget.LineEditText;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class SmsPopupWindow extends BasePopupWindow implements PopupWindow.OnDismissListener {

	@BindView(R.id.ll_root)
	LinearLayout llRoot;
	@BindView(R.id.tv_phone)
	TextView tvPhone;
	@BindView(R.id.et_login_code)
	LineEditText etLoginCode;
    @BindView(R.id.btn_login_pop)
    TextView btnLoginPop;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;

    /**
     * Shown together with countryCode in tvPhone; kept on the instance after construction.
     */
    public String phoneNumber;

    /**
     * Must be set through setOnPopRequestListener before the send or login buttons are tapped,
     * since both paths call it without a null check.
     */
    public SmsPopupRequestListener requestListener;
    public String countryCode;

    @Override
    public int getLayoutId() {
        return R.layout.popup_sms;
    }

    public SmsPopupWindow(Context context,String phoneNumber ,String countryCode) {
        super(context);
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
        // tvPhone is used right after super(context), so the base constructor must already have
        // bound the views; there is no separator, so country code 1 and number 5550100 display as
        // +15550100.
        tvPhone.setText("+" + countryCode + phoneNumber);
    }

    @Override
    public void init() {
        super.init();
        // Registering this popup as its own dismiss listener is what restores the activity's alpha
        // after showDim.
        setOnDismissListener(this);
        watchLoginCode();
    }

    @Override
    public void setAccount(String account) {
        // Any value other than "day" gets the night drawable; a null account throws here.
        if (account.equals("day")) {//day
            llRoot.setBackground(context.getResources().getDrawable(R.drawable.shape_drop_down_bg_day));
        } else {//night
            llRoot.setBackground(context.getResources().getDrawable(R.drawable.shape_drop_down_bg_night));
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onAccountChanged(String account) {
        super.onAccountChanged(account);
        // Reads getAccount() rather than the argument, so the colours follow whatever value the
        // base class holds after super.onAccountChanged.
        if (getAccount().equals("day")) {//day
            llRoot.setBackgroundColor(context.getResources().getColor(R.color.color_background_day));
            llOne.setBackgroundColor(context.getResources().getColor(R.color.color_nav_bar_background_day));
            llTwo.setBackgroundColor(context.getResources().getColor(R.color.color_nav_bar_background_day));
            tvPhone.setBackgroundColor(context.getResources().getColor(R.color.color_nav_bar_background_day));
            tvOne.setTextColor(context.getResources().getColor(R.color.color_text_value_day));
            tvPhone.setTextColor(context.getResources().getColor(R.color.color_share_text_day));
            etLoginCode.setTextColor(context.getResources().getColor(R.color.color_share_text_day));
            etLoginCode.setHintTextColor(context.getResources().getColor(R.color.color_share_text_day));

        } else {//night
            llRoot.setBackgroundColor(context.getResources().getColor(R.color.color_background_night));
            llOne.setBackgroundColor(context.getResources().getColor(R.color.color_nav_bar_background_night));
            llTwo.setBackgroundColor(context.getResources().getColor(R.color.color_nav_bar_background_night));
            tvPhone.setBackgroundColor(context.getResources().getColor(R.color.color_nav_bar_background_night));
            tvOne.setTextColor(context.getResources().getColor(R.color.color_text_value_night));
            tvPhone.setTextColor(context.getResources().getColor(R.color.color_share_text_night));
            etLoginCode.setTextColor(context.getResources().getColor(R.color.color_share_text_night));
            etLoginCode.setHintTextColor(context.getResources().getColor(R.color.color_share_text_night));
        }
    }

    @Override
	public void refreshAccount(String account) {
		super.refreshAccount(account);
	}

    /**
     * Holds only the latest countdown; dismiss disposes it so no tick writes to tvSendSms after
     * the popup closes.
     */
    public Disposable timerDisposable;

    public void startCountdown() {
        // On completion the label returns to the send text, and a plain click listener replaces
        // the bound one; setOnClickListener makes the view clickable again, undoing the
        // setClickable(false) applied on each tick.
        timerDisposable = Countdown.from(60).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                tvSendSms.setText(context.getString(R.string.send_auth_code));
                tvSendSms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestListener.onSendSmsClick();
                        // Restarting from this listener lets the cycle repeat, and each round
                        // locks the button again on its first tick.
                        startCountdown();
                    }
                });
            }
        }).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer value) throws Exception {
                // Each value is shown as, for example, "42s Resend"; clickability is cleared on
                // every tick, so the button stays locked for the whole countdown.
                tvSendSms.setText(new StringBuilder().append(value).append("s Resend"));
                tvSendSms.setClickable(false);
            }
        });
    }

    /**
     * 根据验证码输入启用或禁用登录按钮
     */
    public final void watchLoginCode() {
        etLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's current text rather than s; any non-empty input, even one
                // character, enables the login button.
                if (!etLoginCode.getText().toString().isEmpty()) {
                    btnLoginPop.setEnabled(true);

                } else {
                    btnLoginPop.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void dismiss() {
        // Disposing before super.dismiss stops both further ticks and the completion action, which
        // would otherwise install a new listener on a closed popup.
        if (timerDisposable!=null&&!timerDisposable.isDisposed()){
            timerDisposable.dispose();
        }
        super.dismiss();
    }

    public void showDim() {
        // Casts context to BaseActivity, so this popup can be shown only from such an activity;
        // any other context throws ClassCastException.
        WindowManager.LayoutParams lp = ((BaseActivity) context).getWindow().getAttributes();
        WindowManager wm = (WindowManager) ((BaseActivity) context).getSystemService(Context.WINDOW_SERVICE);
        // The width comes from the default display so the sheet spans the full screen width at the
        // bottom.
        int screenWidth = wm.getDefaultDisplay().getWidth();
        lp.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(lp);
        setWidth(screenWidth);
        showAtLocation(this.contentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDismiss() {
        // Runs on every close, including login, cancel and outside dismissals, and resets the
        // alpha lowered by showDim.
        WindowManager.LayoutParams lp = ((BaseActivity) context).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) context).getWindow().setAttributes(lp);
    }


    @OnClick({R.id.tv_send_sms, R.id.btn_login_pop, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The request is sent before the countdown starts, and the countdown's first tick then
            // locks the button.
            case R.id.tv_send_sms:
                requestListener.onSendSmsClick();
                startCountdown();
                break;
            case R.id.btn_login_pop:
                // The code is passed untrimmed; the popup closes right after, which also stops any
                // countdown.
                requestListener.onLoginClick(etLoginCode.getText().toString());
                dismiss();
                break;
            case R.id.tv_cancel:
                // Unlike login, cancel calls dismiss only while the popup is showing, and it
                // reports nothing to the listener.
                if (isShowing()) {
                    dismiss();
                }
                break;
        }
    }

    public void setOnPopRequestListener(SmsPopupRequestListener listener) {
        requestListener = listener;
    }

    /**
     * Implemented by the host: onSendSmsClick runs on every send tap, including those after a
     * countdown ends, and onLoginClick receives the entered code.
     */
    public interface SmsPopupRequestListener {
        void onSendSmsClick();

        void onLoginClick(String smsCode);
    }
}
