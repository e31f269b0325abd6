/*
 * Drop-down navigation menu with seven tab entries. It tracks initialTab, the tab of the screen
 * that opened it, and currentTab. updateSelection highlights the one entry matching a tab
 * constant. A click highlights its entry, starts navigation if that tab differs from currentTab,
 * notifies the listener and dismisses the menu. History, statement and trade navigate only when
 * the "loginState" preference is true; otherwise a dialog offers the login screen. Dismissal
 * restores both the highlight and currentTab to initialTab. The static selectedInstrument is
 * shared by every instance and passed to the chart and trade screens.
 */
package com.obverex.infinytrade.view.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.view.CommonDialog;
import com.obverex.infinytrade.view.DebugChecker;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.base.BasePopupWindow;

public class DropDownListNavPopupWindow extends BasePopupWindow {

    /**
     * Tab ids 1 to 7. They are compared with currentTab and passed to the listener. Any other
     * value, such as 0, highlights no entry.
     */
    public static final int TAB_HOME = 1;
    public static final int TAB_RECHARGE = 2;
    public static final int TAB_TRADE = 3;
    public static final int TAB_K = 4;
    public static final int TAB_STATEMENT = 5;
    public static final int TAB_HISTORY = 6;
    public static final int TAB_SETTING = 7;
    /**
     * Static, so it is shared by all instances. It may be null, and it is put into the intent
     * extra as it is.
     */
    public static InstrumentModel selectedInstrument;
    @BindView(R.id.tv_nav_home)
    TextView tvNavHome;
    @BindView(R.id.tv_nav_recharge)
    TextView tvNavRecharge;
    @BindView(R.id.tv_nav_k)
    TextView tvNavK;
    @BindView(R.id.tv_nav_statement)
    TextView tvNavStatement;
    @BindView(R.id.tv_nav_trade)
    TextView tvNavTrade;
    @BindView(R.id.tv_nav_setting)
    TextView tvNavSetting;
    @BindView(R.id.tv_nav_history)
    TextView tvNavHistory;

    /**
     * May be null. Clicks still navigate and dismiss, but no one is notified.
     */
    public TabSelectListener listener;

    /**
     * Restored into currentTab and the highlight on every dismissal.
     */
    public int initialTab;
    /**
     * Changes only when a navigation actually starts. A click refused for login leaves it as it
     * was.
     */
    public int currentTab;

    public DropDownListNavPopupWindow(Context context, int initialTab) {
        super(context);
        this.initialTab = initialTab;
        this.currentTab = initialTab;
        // Runs inside the constructor, so the text views must be bound by the time super(context)
        // returns.
        updateSelection(initialTab);
    }

    public static InstrumentModel getSelectedInstrument() {
        return selectedInstrument;
    }

    public static void setSelectedInstrument(InstrumentModel instrument) {
        selectedInstrument = instrument;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_nav_choose;
    }

    @Override
    public void init() {
        super.init();
        // Every click dismisses the menu, so currentTab is always back at initialTab afterwards.
        // Example: opened with TAB_HOME, a logged-in tap on trade opens trade and sets currentTab
        // to 3, then dismissal resets it to 1. A later tap on home therefore starts no navigation.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                currentTab = initialTab;
                updateSelection(initialTab);
            }
        });
    }

    @Override
    @SuppressLint("ResourceType")
    public void onAccountChanged(String account) {
        if (getAccount().equals("day")) {
            tvNavHome.setBackground(context.getResources().getDrawable(R.drawable.selector_rv_item_light_day));
            tvNavRecharge.setBackground(context.getResources().getDrawable(R.drawable.selector_rv_item_light_day));
            tvNavTrade.setBackground(context.getResources().getDrawable(R.drawable.selector_rv_item_light_day));
            tvNavK.setBackground(context.getResources().getDrawable(R.drawable.selector_rv_item_light_day));
            tvNavStatement.setBackground(context.getResources().getDrawable(R.drawable.selector_rv_item_light_day));
            tvNavHistory.setBackground(context.getResources().getDrawable(R.drawable.selector_rv_item_light_day));
            tvNavSetting.setBackground(context.getResources().getDrawable(R.drawable.selector_rv_item_light_day));

            Drawable drawable = context.getResources().getDrawable(R.drawable.selector_nav_home_day);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set first from
            // the intrinsic width and minimum height. The icon is placed above the text.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            tvNavHome.setCompoundDrawables(null, drawable, null, null);

            Drawable drawable2 = context.getResources().getDrawable(R.drawable.selector_nav_recharge_day);
            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getMinimumHeight());
            tvNavRecharge.setCompoundDrawables(null, drawable2, null, null);

            Drawable drawable3 = context.getResources().getDrawable(R.drawable.selector_nav_trade_day);
            drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth(), drawable3.getMinimumHeight());
            tvNavTrade.setCompoundDrawables(null, drawable3, null, null);

            Drawable drawable4 = context.getResources().getDrawable(R.drawable.selector_nav_k_day);
            drawable4.setBounds(0, 0, drawable4.getIntrinsicWidth(), drawable4.getMinimumHeight());
            tvNavK.setCompoundDrawables(null, drawable4, null, null);

            Drawable drawable5 = context.getResources().getDrawable(R.drawable.selector_nav_statement_day);
            drawable5.setBounds(0, 0, drawable5.getIntrinsicWidth(), drawable5.getMinimumHeight());
            tvNavStatement.setCompoundDrawables(null, drawable5, null, null);

            Drawable drawable6 = context.getResources().getDrawable(R.drawable.selector_nav_history_day);
            drawable6.setBounds(0, 0, drawable6.getIntrinsicWidth(), drawable6.getMinimumHeight());
            tvNavHistory.setCompoundDrawables(null, drawable6, null, null);

            Drawable drawable7 = context.getResources().getDrawable(R.drawable.selector_nav_setting_day);
            drawable7.setBounds(0, 0, drawable7.getIntrinsicWidth(), drawable7.getMinimumHeight());
            tvNavSetting.setCompoundDrawables(null, drawable7, null, null);

            // The colour state lists react to the selected state that updateSelection sets. Their
            // ids are typed as drawables, hence the ResourceType suppression.
            tvNavHome.setTextColor(context.getResources().getColorStateList(R.drawable.selector_nav_text_color_day));
            tvNavRecharge.setTextColor(context.getResources().getColorStateList(R.drawable.selector_nav_text_color_day));
            tvNavTrade.setTextColor(context.getResources().getColorStateList(R.drawable.selector_nav_text_color_day));
            tvNavK.setTextColor(context.getResources().getColorStateList(R.drawable.selector_nav_text_color_day));
            tvNavStatement.setTextColor(context.getResources().getColorStateList(R.drawable.selector_nav_text_color_day));
            tvNavHistory.setTextColor(context.getResources().getColorStateList(R.drawable.selector_nav_text_color_day));
            tvNavSetting.setTextColor(context.getResources().getColorStateList(R.drawable.selector_nav_text_color_day));
        } else {
            tvNavHome.setBackground(context.getResources().getDrawable(R.drawable.selector_rv_item_light_night));
            tvNavRecharge.setBackground(context.getResources().getDrawable(R.drawable.selector_rv_item_light_night));
            tvNavTrade.setBackground(context.getResources().getDrawable(R.drawable.selector_rv_item_light_night));
            tvNavK.setBackground(context.getResources().getDrawable(R.drawable.selector_rv_item_light_night));
            tvNavStatement.setBackground(context.getResources().getDrawable(R.drawable.selector_rv_item_light_night));
            tvNavHistory.setBackground(context.getResources().getDrawable(R.drawable.selector_rv_item_light_night));
            tvNavSetting.setBackground(context.getResources().getDrawable(R.drawable.selector_rv_item_light_night));

            // Night branch: the same seven backgrounds, top icons and text colours, using the
            // night resources.
            Drawable drawable = context.getResources().getDrawable(R.drawable.selector_nav_home_night);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            tvNavHome.setCompoundDrawables(null, drawable, null, null);

            Drawable drawable2 = context.getResources().getDrawable(R.drawable.selector_nav_recharge_night);
            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getMinimumHeight());
            tvNavRecharge.setCompoundDrawables(null, drawable2, null, null);

            Drawable drawable3 = context.getResources().getDrawable(R.drawable.selector_nav_trade_night);
            drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth(), drawable3.getMinimumHeight());
            tvNavTrade.setCompoundDrawables(null, drawable3, null, null);

            Drawable drawable4 = context.getResources().getDrawable(R.drawable.selector_nav_k_night);
            drawable4.setBounds(0, 0, drawable4.getIntrinsicWidth(), drawable4.getMinimumHeight());
            tvNavK.setCompoundDrawables(null, drawable4, null, null);

            Drawable drawable5 = context.getResources().getDrawable(R.drawable.selector_nav_statement_night);
            drawable5.setBounds(0, 0, drawable5.getIntrinsicWidth(), drawable5.getMinimumHeight());
            tvNavStatement.setCompoundDrawables(null, drawable5, null, null);

            Drawable drawable6 = context.getResources().getDrawable(R.drawable.selector_nav_history_night);
            drawable6.setBounds(0, 0, drawable6.getIntrinsicWidth(), drawable6.getMinimumHeight());
            tvNavHistory.setCompoundDrawables(null, drawable6, null, null);

            Drawable drawable7 = context.getResources().getDrawable(R.drawable.selector_nav_setting_night);
            drawable7.setBounds(0, 0, drawable7.getIntrinsicWidth(), drawable7.getMinimumHeight());
            tvNavSetting.setCompoundDrawables(null, drawable7, null, null);

            tvNavHome.setTextColor(context.getResources().getColorStateList(R.drawable.selector_nav_text_color_night));
            tvNavRecharge.setTextColor(context.getResources().getColorStateList(R.drawable.selector_nav_text_color_night));
            tvNavTrade.setTextColor(context.getResources().getColorStateList(R.drawable.selector_nav_text_color_night));
            tvNavK.setTextColor(context.getResources().getColorStateList(R.drawable.selector_nav_text_color_night));
            tvNavStatement.setTextColor(context.getResources().getColorStateList(R.drawable.selector_nav_text_color_night));
            tvNavHistory.setTextColor(context.getResources().getColorStateList(R.drawable.selector_nav_text_color_night));
            tvNavSetting.setTextColor(context.getResources().getColorStateList(R.drawable.selector_nav_text_color_night));
        }
    }

    /**
     * Each entry is selected only when selection equals its constant, so at most one entry is
     * highlighted.
     */
    public void updateSelection(int selection) {
        tvNavHome.setSelected(selection == TAB_HOME);
        tvNavRecharge.setSelected(selection == TAB_RECHARGE);
        tvNavTrade.setSelected(selection == TAB_TRADE);
        tvNavK.setSelected(selection == TAB_K);
        tvNavStatement.setSelected(selection == TAB_STATEMENT);
        tvNavHistory.setSelected(selection == TAB_HISTORY);
        tvNavSetting.setSelected(selection == TAB_SETTING);
    }

    @OnClick({R.id.tv_nav_home, R.id.tv_nav_recharge, R.id.tv_nav_trade, R.id.tv_nav_k, R.id
            .tv_nav_statement, R.id.tv_nav_setting, R.id.tv_nav_history})
    public void onViewClicked(View view) {
        // The login flag is read once per click. Only history, statement and trade consult it.
        boolean isLoggedIn = Prefs.getBoolean(context, "loginState");
        switch (view.getId()) {
            case R.id.tv_nav_history:
                // The highlight moves even if navigation is then refused for login. Dismissal
                // resets it anyway.
                updateSelection(TAB_HISTORY);
                if (TAB_HISTORY != currentTab) {
                    if (isLoggedIn) {
                        ((BaseActivity) context).navigateTo("QueryTradeInfo");
                        currentTab = TAB_HISTORY;
                    } else {
                        showLoginDialog();
                    }
                }
                // The listener is told about the tab whether navigation started, was skipped
                // because it is the current tab, or was refused for login.
                if (listener != null) {
                    listener.onTabSelected(TAB_HISTORY);
                }
                break;
            case R.id.tv_nav_home:
                updateSelection(TAB_HOME);
                // Home needs no login. The cast assumes the context is a BaseActivity, or it
                // throws ClassCastException.
                if (TAB_HOME != currentTab) {
                    ((BaseActivity) context).navigateTo("instrumentlist");
                    currentTab = TAB_HOME;
                }
                if (listener != null) {
                    listener.onTabSelected(TAB_HOME);
                }
                break;
            case R.id.tv_nav_k:
                updateSelection(TAB_K);
                if (TAB_K != currentTab) {
                    // The chart opens by Intent, carrying selectedInstrument, without a login
                    // check.
                    openActivity("optionalchart", selectedInstrument);
                    currentTab = TAB_K;
                }
                if (listener != null) {
                    listener.onTabSelected(TAB_K);
                }
                break;
            case R.id.tv_nav_recharge:
                updateSelection(TAB_RECHARGE);
                if (TAB_RECHARGE != currentTab) {
                    ((BaseActivity) context).navigateTo("RechargeOrWithdraw");
                    currentTab = TAB_RECHARGE;
                }
                if (listener != null) {
                    listener.onTabSelected(TAB_RECHARGE);
                }
                break;
            case R.id.tv_nav_setting:
                updateSelection(TAB_SETTING);
                if (TAB_SETTING != currentTab) {
                    ((BaseActivity) context).navigateTo("alevel");
                    currentTab = TAB_SETTING;
                }
                if (listener != null) {
                    listener.onTabSelected(TAB_SETTING);
                }
                break;
            case R.id.tv_nav_statement:
                updateSelection(TAB_STATEMENT);
                // Statement uses the same login gate as history.
                if (currentTab != TAB_STATEMENT) {
                    if (isLoggedIn) {
                        ((BaseActivity) context).navigateTo("accounting");
                        currentTab = TAB_STATEMENT;
                    } else {
                        showLoginDialog();
                    }
                }
                if (listener != null) {
                    listener.onTabSelected(TAB_STATEMENT);
                }
                break;
            case R.id.tv_nav_trade:
                updateSelection(TAB_TRADE);
                if (TAB_TRADE != currentTab) {
                    if (isLoggedIn) {
                        // Trade requires login and receives the shared instrument as an extra.
                        openActivity("trade", selectedInstrument);
                        currentTab = TAB_TRADE;
                    } else {
                        showLoginDialog();
                    }
                }
                if (listener != null) {
                    listener.onTabSelected(TAB_TRADE);
                }
                break;
        }
        // Runs for every click, including ids with no case, and triggers the reset in the dismiss
        // listener.
        dismiss();
    }

    /**
     * Builds a cancelable dialog with the logout_tip message. Confirm navigates to "login" only
     * when the context is a BaseActivity. Neither choice touches currentTab.
     */
    public final void showLoginDialog() {
        new CommonDialog.Builder(context)
                .setCancelable(true)
                .setMessage(R.string.logout_tip)
                .setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).navigateTo("login");
                        }
                    }
                }).build().show();
    }

    /**
     * DebugChecker.check runs on the context and anchor before the menu is shown at the given
     * offsets from the anchor.
     */
    public void showDropDown(View anchor, int xoff, int yoff) {
        DebugChecker.check(context, anchor);
        showAnchored(anchor, xoff, yoff);
    }

    /**
     * Builds the intent from the BaseActivity key and stores the instrument under "instrument". It
     * is started from the popup's context.
     */
    public final void openActivity(String what, InstrumentModel instrument) {
        Intent intent = BaseActivity.createIntent(context, what);
        intent.putExtra("instrument", instrument);
        context.startActivity(intent);
    }

    /**
     * Replaces any earlier listener. Passing null stops notifications.
     */
    public void setOnItemClickListener(TabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * onTabSelected receives one of the TAB_ constants, 1 to 7.
     */
    public interface TabSelectListener {
        void onTabSelected(int tabIndex);
    }
}
