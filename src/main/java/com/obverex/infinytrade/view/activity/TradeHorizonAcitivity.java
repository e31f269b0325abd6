/*
 * Runs a landscape trading screen on the same layout and presenter contract as TradeActivity. Its
 * tabs are reordered so open orders come first, and it has no drop-down windows, trade fragment or
 * outside listeners of its own. onRestoreState creates and starts the presenter and hides the
 * iv_open view. Instruments then come from the launch intent, from the class-level selection in
 * DropDownListNavPopupWindow on restart, or from onInitialized. Each one is stored in
 * currentInstrument and, outside the first intent pass, sent to presenter.setInstrument. Several
 * view callbacks are empty, so investor IDs, order confirmations and default volumes from the
 * presenter change nothing here. Tab and status bar colors follow the "day" style, or the night
 * resources for any other style.
 */
package com.obverex.infinytrade.view.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.view.CommonDialog;
import com.obverex.infinytrade.view.ConnectionStatus;
import com.obverex.infinytrade.view.ConnectionStatusListener;
import com.obverex.infinytrade.view.ConnectionStatusManager;
import com.obverex.infinytrade.view.SocketManager;
import com.obverex.infinytrade.view.StatusBarUtils;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.TradeContract4;
import com.obverex.infinytrade.view.TradePresenter2;
import com.obverex.infinytrade.view.TransactionNotifier;
import com.obverex.infinytrade.view.base.BaseFragment;
import com.obverex.infinytrade.view.base.BaseTabActivity;
import com.obverex.infinytrade.view.fragment.AllOrderListFragment;
import com.obverex.infinytrade.view.fragment.PositionListFragment;
import com.obverex.infinytrade.view.fragment.RevokeOrderListFragment;
import com.obverex.infinytrade.view.fragment.TradeListFragment;
import com.obverex.infinytrade.view.popupwindow.DropDownListNavPopupWindow;
import androidx.core.content.ContextCompat;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class TradeHorizonAcitivity extends BaseTabActivity<TradeContract4.TradeContractPresenter>
        implements TradeContract4.TradeContractView, ConnectionStatusListener , BaseFragment.OnFragmentInitializedListener {

    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.tab)
    TabLayout tabLayout;

    /**
     * Set only when the intent carries an instrument, and never cleared here.
     */
    public boolean instrumentRestored;
    /**
     * Last instrument applied; onRestart and onIntentHandled compare with equals and skip an
     * unchanged one.
     */
    public InstrumentModel currentInstrument;
    public int selectedIndex;



    @Override
    public int getLayoutResId() {
        return R.layout.activity_trade;
    }

    @Override
    public void onConnectionStatusChanged(ConnectionStatus clientStatus) {
        // Any connect failure or close of either socket triggers a reconnect of the shared
        // SocketManager; other statuses are ignored.
        if (clientStatus == ConnectionStatus.TRADE_WEB_SOCKET_CONNECTION_FAILED
                || clientStatus == ConnectionStatus.MARKET_WEB_SOCKET_CONNECTION_FAILED
                || clientStatus == ConnectionStatus.MARKET_EB_SOCKET_CONNECTION_CLOSE
                || clientStatus == ConnectionStatus.TRADE_EB_SOCKET_CONNECTION_CLOSE) {
            SocketManager.getInstance().reconnect();
        }

    }

    /**
     * ResourceType is suppressed because the tab text selectors live under drawable but are loaded
     * with getColorStateList.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is forced to landscape before the tabs are added.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        PositionListFragment positionListFragment = new PositionListFragment();
        // Open orders is the tab selected at start; the position fragment gets no click listener
        // on this screen.
        addTabWithSelection(getString(R.string.open_orders), true, new RevokeOrderListFragment());
        addTabWithSelection(getString(R.string.trades), false, new TradeListFragment());
        addTabWithSelection(getString(R.string.positions), false, positionListFragment);
        addTabWithSelection(getString(R.string.all_orders), false, new AllOrderListFragment());
        // MODE_FIXED spreads the four tabs over the full width instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Any theme other than "day" gets the night selector.
        if(ThemeManager.getInstance().getTheme().equals("day")){
            tabLayout.setTabTextColors(getAppResources().getColorStateList(R.drawable.selector_tab_text_day));
        }else{
            tabLayout.setTabTextColors(getAppResources().getColorStateList(R.drawable.selector_tab_text_night));
        }
    }

    @Override
    public boolean shouldRegisterScreenTracker() {
        return true;
    }

    @Override
    public void onNavigationBarReady(NavigationBar navigationBar) {
        // The base bar setup runs first, then the title is blanked.
        super.onNavigationBarReady(navigationBar);
        navigationBar.setCustomerTitle("");
    }

    @Override
    public void applyThemeStatusBar(String style) {
        // Both styles set the same plain grey/white tab text pair and the same indicator color, so
        // only the status bar and background differ by style. Whichever of this and onCreate runs
        // last decides the tab text colors.
        if (style.equals("day")) {
            // The themed status bar color is applied with alpha 0.
            StatusBarUtils.setStatusBarColorWithAlpha(this, ContextCompat.getColor(this, R.color
                    .color_status_bar_background_day),0);
            setBackgroundColorRes(R.color.color_main_button_background_day);
            tabLayout.setTabTextColors(getResources().getColor(R.color.color_text_grey), getResources()
                    .getColor(com.agentweb_core.app.R.color.white));
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_news_tab_line_night));
        } else {
            StatusBarUtils.setStatusBarColorWithAlpha(this, ContextCompat.getColor(this, R.color
                    .color_status_bar_background_night),0);
            setBackgroundColorRes(R.color.color_main_button_background_night);
            tabLayout.setTabTextColors(getResources().getColor(R.color.color_text_grey), getResources()
                    .getColor(com.agentweb_core.app.R.color.white));
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_news_tab_line_night));
        }

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // As in TradeActivity, the presenter field is read right after this construction, so the
        // constructor must leave it set.
        new TradePresenter2(this);
        presenter.start();
        showNotificationTip();
        // The layout is shared with TradeActivity, and the iv_open view is hidden on this screen.
        ivOpen.setVisibility(View.GONE);
    }





    /**
     * Shown on every onRestoreState while notifications are off; confirming opens the app's
     * settings.
     */
    private void showNotificationTip() {
        if (!TransactionNotifier.isNotificationEnabled()) {
            new CommonDialog.Builder(this)
                    .setCancelable(true)
                    .setMessage(R.string.open_notification_tip)
                    .setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TransactionNotifier.openAppSettings(TradeHorizonAcitivity.this);
                        }
                    }).create().show();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Example: current A with selection B switches to B, while selection A or null leaves
        // everything as is. No listener is told, since this class keeps none.
        InstrumentModel instrumentModel = DropDownListNavPopupWindow.getSelectedInstrument();
        if (instrumentModel != null) {
            if (currentInstrument == null || (currentInstrument != null && !currentInstrument.equals(instrumentModel))) {
                currentInstrument = instrumentModel;
                presenter.setInstrument(currentInstrument, true);
            }
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Listens from resume until stop, so status changes still reach it while paused.
        ConnectionStatusManager.getInstance().addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ConnectionStatusManager.getInstance().removeListener(this);
    }


    @Override
    public void onIntentHandled(boolean isFirst) {
        InstrumentModel instrumentModel = (InstrumentModel) getParcelableParam("instrument");
        if (instrumentModel != null) {
            // Selection and flag are written before the equality check, so they follow the intent
            // even when the instrument is unchanged.
            DropDownListNavPopupWindow.setSelectedInstrument(instrumentModel);
            instrumentRestored = true;
            if (currentInstrument == null || (currentInstrument != null && !currentInstrument.equals(instrumentModel))) {
                currentInstrument = instrumentModel;
                // On the first call (from onPostCreate) no request is sent, though the selection and
                // flag are still updated.
                if (!isFirst) {
                    presenter.setInstrument(currentInstrument, true);
                }
            }
        }
    }

    @Override
    public void setTradeEnabled(boolean result) {
        // false closes the screen; true does nothing.
        if (!result) {
            finish();
        }
    }

    @Override
    public void showLastPrice(String msg) {

    }

    @Override
    public void onInitialized(Object data) {
        // Priority is currentInstrument, then the shared selection, then presenter.loadFirstInstrument().
        if (currentInstrument != null) {
            // Passes false here, while the restart, intent and first-instrument paths pass true.
            presenter.setInstrument(currentInstrument, false);
        } else if (DropDownListNavPopupWindow.getSelectedInstrument() != null) {
            currentInstrument = DropDownListNavPopupWindow.getSelectedInstrument();
            presenter.setInstrument(currentInstrument, false);
        } else {
            presenter.loadFirstInstrument();
        }
    }

    @Override
    public void showInvestorId(String capitalID, boolean isFirstSaveId) {

    }


    @Override
    public void showInstrument(InstrumentModel model, boolean isSendRequest) {

    }

    @Override
    public void showDefaultVolume(String style) {

    }

    @Override
    public void showFirstInstrument(InstrumentModel instrumentModel) {
        // Stored so later equality checks in onRestart and onIntentHandled compare against this
        // instrument.
        currentInstrument = instrumentModel;
        presenter.setInstrument(currentInstrument, true);
    }

    @Override
    public void showOrderConfirm(String title, String message, List<OrderModel> orderModels) {

    }

    @Override
    public void showInvestorIds(List<String> availableIds) {

    }

}
