/*
 * Runs the portrait trading screen. A trade-entry fragment sits above four tabs (positions,
 * revocable orders, trades, all orders), and the activity is the view half of a TradePresenter2
 * contract. onRestoreState builds the three drop-down windows, then creates and starts the
 * presenter, then attaches the trade fragment. That fragment's onInitialized callback picks the
 * first instrument to show. Instruments can also come from the launch intent, the search screen, a
 * position click or the class-level selection kept by DropDownListNavPopupWindow, and most of
 * these paths end in presenter.setInstrument. The presenter answers through the view methods
 * below, which set the title, fill the account list, forward the instrument to outside listeners
 * and ask the user to confirm orders. Connection status is watched from onResume to onStop, and
 * any failure or close of either socket triggers a reconnect.
 */
package com.obverex.infinytrade.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PositionModel;
import com.obverex.infinytrade.view.AccountEvent;
import com.obverex.infinytrade.view.CommonDialog;
import com.obverex.infinytrade.view.ConnectionStatus;
import com.obverex.infinytrade.view.ConnectionStatusListener;
import com.obverex.infinytrade.view.DensityUtil;
import com.obverex.infinytrade.view.ConnectionStatusManager;
import com.obverex.infinytrade.view.Logger3;
import com.obverex.infinytrade.view.OrderStatusUtils;
import com.obverex.infinytrade.view.SocketManager;
import com.obverex.infinytrade.view.TradeContract4;
import com.obverex.infinytrade.view.TradePresenter2;
import com.obverex.infinytrade.view.TransactionNotifier;
import com.obverex.infinytrade.view.base.BaseFragment;
import com.obverex.infinytrade.view.base.BaseTabActivity;
import com.obverex.infinytrade.view.fragment.AllOrderListFragment;
import com.obverex.infinytrade.view.fragment.PositionListFragment;
import com.obverex.infinytrade.view.fragment.RevokeOrderListFragment;
import com.obverex.infinytrade.view.fragment.TradeListFragment;
import com.obverex.infinytrade.view.fragment.TradeStyleOneFragment;
import com.obverex.infinytrade.view.popupwindow.DropDownListNavPopupWindow;
import com.obverex.infinytrade.view.popupwindow.DropDownListPopupWindow;

import java.util.List;

/**
 * Besides the presenter's view interface, it listens for the trade fragment's initialization and
 * for socket status. It also exposes four single-slot listener interfaces so other components can
 * follow account, instrument and position changes.
 */
public class TradeActivity extends BaseTabActivity<TradeContract4.TradeContractPresenter> implements TradeContract4.TradeContractView, BaseFragment.OnFragmentInitializedListener, ConnectionStatusListener {

    @BindView(R.id.fragment_container_trade)
    FrameLayout fragmentContainerTrade;
    /**
     * Created in onRestoreState, opened from the navigation bar's capital menu item, and given the
     * account text in onMessage.
     */
    public DropDownListNavPopupWindow capitalMenuWindow;
    /**
     * Lists the offset flags; a pick is passed to presenter.setOffsetFlag with both its index and
     * its text.
     */
    public DropDownListPopupWindow instrumentPopupWindow;
    /**
     * Filled by showInvestorIds and opened by tapping the title; a pick goes to
     * presenter.selectInvestor.
     */
    public DropDownListPopupWindow accountPopupWindow;
    public static final String TAG = "TradeActivity";
    /**
     * Request code a search result must carry for onActivityResult to apply the returned
     * instrument.
     */
    public static final int REQUEST_CODE_SEARCH = 10;

    /**
     * Set in initTradeFragment.
     */
    public FragmentManager fragmentManager;
    /**
     * The trade fragment found or created in initTradeFragment; showDefaultVolume casts it to
     * TradeStyleOneFragment, which is the type of a freshly added one.
     */
    public BaseFragment currentFragment;
    /**
     * Last instrument this activity applied. onRestart and onIntentHandled compare against it with
     * equals so an unchanged instrument is not resent; a position click does not update it.
     */
    public InstrumentModel currentInstrument;
    /**
     * Set only in onIntentHandled when the intent carries an instrument, and never cleared here;
     * showInvestorId uses it to gate the flag passed to capitalIdListener.
     */
    public boolean instrumentRestored;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_trade;
    }

    @Override
    public void onConnectionStatusChanged(ConnectionStatus clientStatus) {
        // Four statuses trigger a reconnect of the shared SocketManager: either socket failing to
        // connect, or either socket closing. Every other status is ignored.
        if (clientStatus == ConnectionStatus.TRADE_WEB_SOCKET_CONNECTION_FAILED
                || clientStatus == ConnectionStatus.MARKET_WEB_SOCKET_CONNECTION_FAILED
                || clientStatus == ConnectionStatus.MARKET_EB_SOCKET_CONNECTION_CLOSE
                || clientStatus == ConnectionStatus.TRADE_EB_SOCKET_CONNECTION_CLOSE) {
            SocketManager.getInstance().reconnect();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PositionListFragment positionListFragment = new PositionListFragment();
        // The position tab is built first so its click listener is attached before the fragment is
        // handed to the tab host.
        positionListFragment.setOnPositionItemClickListener(new PositionListFragment.OnPositionItemClickListener() {
            @Override
            public void onPositionClick(PositionModel positionModel) {
                // A position click applies its instrument with true and tells the outside
                // listener. It then records the instrument as the class-level selection, so
                // onRestart here or in TradeHorizonAcitivity picks it up.
                presenter.setInstrument(positionModel.instrumentModel, true);
                if (positionClickListener != null) {
                    positionClickListener.onPositionClick(positionModel);
                }
                DropDownListNavPopupWindow.setSelectedInstrument(positionModel.instrumentModel);
            }
        });
        // Tabs appear in this order; only the position tab is passed true, so it is the one
        // selected at start.
        addTabWithSelection(getString(R.string.position_order), true, positionListFragment);
        addTabWithSelection(getString(R.string.revoke_order), false, new RevokeOrderListFragment());
        addTabWithSelection(getString(R.string.trade), false, new TradeListFragment());
        addTabWithSelection(getString(R.string.all), false, new AllOrderListFragment());
    }

    @Override
    public boolean shouldRegisterScreenTracker() {
        return true;
    }

    @Override
    public void onNavigationBarReady(NavigationBar navigationBar) {
        // setCompoundDrawables draws nothing unless the drawable already has bounds, so the
        // arrow's bounds are set to its minimum size first.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_common_drop_night);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // Refresh has no handler of its own. It fires onTabChanged on the single callback and on
        // every registered tab callback.
        navigationBar.addImageMenuItem(R.drawable.ic_trade_refresh, "refresh", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onTabChanged();

                if (callbacks.size() > 0) {
                    for (TabCallback tabCallback : callbacks)
                        tabCallback.onTabChanged();
                }
            }
        });
        navigationBar.addImageMenuItem(R.drawable.ic_common_menu, "capital", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                capitalMenuWindow.showAsDropDown(navigationBar, 0, 0);
            }
        });
        // The arrow goes to the right of the title, with 8 dp converted to pixels as padding;
        // tapping the title opens the account list centred on screen.
        navigationBar.getCustomerTitleView().setCompoundDrawables(null, null, drawable, null);
        navigationBar.getCustomerTitleView().setCompoundDrawablePadding(DensityUtil.dp2px(this, 8.0f));
        navigationBar.getCustomerTitleView().setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               accountPopupWindow.showDropDownAtScreenCenter(navigationBar);
           }
        });
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // The windows are created before the presenter starts, so showInvestorIds has a window to
        // fill if the presenter answers during start().
        capitalMenuWindow = new DropDownListNavPopupWindow(this, DropDownListNavPopupWindow.TAB_TRADE);
        instrumentPopupWindow = new DropDownListPopupWindow(this);
        instrumentPopupWindow.setItems(OrderStatusUtils.getOffsetFlagList());
        instrumentPopupWindow.setOnItemClickListener(new DropDownListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int selectPosition, String selectValue) {
                presenter.setOffsetFlag(selectPosition, selectValue);
            }
        });
        accountPopupWindow = new DropDownListPopupWindow(this);
        accountPopupWindow.setOnItemClickListener(new DropDownListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int selectPosition, String selectValue) {
                presenter.selectInvestor(selectPosition, selectValue);
            }
        });

        // The new presenter object is not kept here, and the next line reads the presenter field,
        // so this construction has to leave that field set before start() is called.
        new TradePresenter2(this);
        presenter.start();

        // Attached after the presenter exists, since the fragment's onInitialized callback calls
        // straight into presenter.
        initTradeFragment(savedInstanceState);
        showNotificationTip();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_CODE_SEARCH (10) is handled; a cancelled search or
        // any other request code leaves the instrument unchanged.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == RESULT_OK) {
            if (data != null) {
                // Unlike onRestart, there is no equality check here: the returned instrument is
                // applied and announced even when it matches currentInstrument.
                InstrumentModel instrumentModel = data.getParcelableExtra("searchInstrument");
                if (instrumentModel != null) {
                    Logger3.debug("trade",  instrumentModel.instrumentOptionalModel.toString());
                    currentInstrument = instrumentModel;
                    if (contractListener != null) {
                        contractListener.onContractChanged(instrumentModel);
                    }
                    DropDownListNavPopupWindow.setSelectedInstrument(instrumentModel);
                    presenter.setInstrument(instrumentModel, true);
                }
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // While the screen was stopped, another screen may have changed the class-level selection.
        // For example, current A with selection B switches to B and notifies; selection A or null
        // does nothing.
        InstrumentModel instrumentModel = DropDownListNavPopupWindow.getSelectedInstrument();
        if (instrumentModel != null) {
            if (currentInstrument == null || (currentInstrument != null && !currentInstrument.equals(instrumentModel))) {
                currentInstrument = instrumentModel;
                if (contractListener != null) {
                    contractListener.onContractChanged(currentInstrument);
                }
                presenter.setInstrument(currentInstrument, true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and removed on stop, so status changes still arrive between onPause
        // and onStop.
        ConnectionStatusManager.getInstance().addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ConnectionStatusManager.getInstance().removeListener(this);
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        // The same message text is set as the account on all three windows, which onRestoreState
        // must already have created.
        instrumentPopupWindow.setAccount(msg);
        capitalMenuWindow.setAccount(msg);
        accountPopupWindow.setAccount(msg);
    }

    /**
     * On the first call (from onPostCreate) only local state is updated: listeners and the presenter
     * are not called. instrumentRestored is set even when the instrument equals currentInstrument.
     */
    @Override
    public void onIntentHandled(boolean isFirst) {
        InstrumentModel instrumentModel = (InstrumentModel) getParcelableParam("instrument");
        if (instrumentModel != null) {
            // The class-level selection is written before the equality check, so it follows the
            // intent even when currentInstrument already matches.
            DropDownListNavPopupWindow.setSelectedInstrument(instrumentModel);
            instrumentRestored = true;
            if (currentInstrument == null || (currentInstrument != null && !currentInstrument.equals(instrumentModel))) {
                currentInstrument = instrumentModel;
                if (contractListener != null && !isFirst) {
                    contractListener.onContractChanged(instrumentModel);
                }
                if (!isFirst) {
                    presenter.setInstrument(currentInstrument, true);
                }
            }
        }
    }

    @Override
    public void setTradeEnabled(boolean result) {
        // false closes the screen; true changes nothing.
        if (!result) {
            finish();
        }
    }

    @Override
    public void showLastPrice(String msg) {

    }

    /**
     * Priority is currentInstrument, then the shared selection, then presenter.loadFirstInstrument(). The listener
     * is still called and gets null when neither instrument exists.
     */
    @Override
    public void onInitialized(Object data) {
        if (currentInstrument != null) {
            // Passes false here, while the click, search, restart and first-instrument paths pass
            // true.
            presenter.setInstrument(currentInstrument, false);
        } else if (DropDownListNavPopupWindow.getSelectedInstrument() != null){
            currentInstrument = DropDownListNavPopupWindow.getSelectedInstrument();
            presenter.setInstrument(currentInstrument, false);
        } else {
            presenter.loadFirstInstrument();
        }
        if (contractListener != null)
            contractListener.onContractChanged(currentInstrument);
    }

    @Override
    public void showInvestorId(String capitalID, boolean isFirstSaveId) {
        // The navigation bar title shows the capital ID, and tapping the title opens the account
        // list.
        setTitle(capitalID);
        if (capitalIdListener != null) {
            // Example: isFirstSaveId true with no instrument in the intent gives isChange false;
            // only when both are true is it true.
            capitalIdListener.onCapitalIdSelected(capitalID, isFirstSaveId && instrumentRestored);
        }
    }

    @Override
    public void showInstrument(InstrumentModel model, boolean isSendRequest) {
        // isSendRequest is not used; only the model reaches the listener.
        if (currentInstrumentListener != null) {
            currentInstrumentListener.onCurrentInstrumentSet(model);
        }
    }

    @Override
    public void onNavigationEvent(AccountEvent event) {
    }

    @Override
    public void showDefaultVolume(String style) {
        // Skipped until initTradeFragment has run.
        if (currentFragment != null)
            ((TradeStyleOneFragment) currentFragment).setVolume(style);
    }

    @Override
    public void onOverlayCheck() {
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
        new CommonDialog.Builder(this)
                .setTitle(title)
                .setMessage(message, Gravity.START)
                .setCancelable(true)
                .setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm submits exactly the list passed in; dismissing the dialog
                        // submits nothing.
                        TradeActivity.this.presenter.submitOrders(orderModels);
                    }
                }).create().show();
    }

    @Override
    public void showInvestorIds(List<String> availableIds) {
        // The list order defines the index later handed to presenter.selectInvestor on a pick.
        accountPopupWindow.setItems(availableIds);
    }

    /**
     * A new fragment is built only when findFragmentByTag returns null for tag "trade". Otherwise the present one
     * is reused and the initialized listener is attached to it.
     */
    public final void initTradeFragment(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores its fragments itself, so adding another
        // under "trade" would stack a second copy; the lookup reuses the restored one instead.
        if (fragmentManager.findFragmentByTag("trade") == null) {
            currentFragment = new TradeStyleOneFragment();
            currentFragment.setOnFragmentInitializedListener(this);
            fragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container_trade, currentFragment, "trade")
                    .show(currentFragment)
                    .commit();
        } else {
            currentFragment = (BaseFragment) fragmentManager.findFragmentByTag("trade");
            // The listener is set in both branches, so onInitialized reaches this activity
            // whichever instance is current.
            currentFragment.setOnFragmentInitializedListener(this);
        }
    }

    public final void showNotificationTip() {
        // Shown on every onRestoreState while notifications are off; confirming opens the app's
        // settings page, and dismissing does nothing.
        if (!TransactionNotifier.isNotificationEnabled()) {
            new CommonDialog.Builder(this)
                    .setCancelable(true)
                    .setMessage(R.string.open_notification_tip)
                    .setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TransactionNotifier.openAppSettings(TradeActivity.this);
                        }
                    }).create().show();
        }
    }

    public interface CurrentInstrumentChangeListener {
        void onCurrentInstrumentSet(InstrumentModel instrumentModel);
    }

    public interface CapitalIdChangeListener {
        void onCapitalIdSelected(String capitalId, boolean isChange);
    }

    public interface PositionClickListener {
        void onPositionClick(PositionModel positionModel);
    }

    /**
     * onInitialized calls this with null when no instrument is known yet.
     */
    public interface ContractChangeListener {
        void onContractChanged(InstrumentModel instrumentModel);
    }

    /**
     * Each slot holds one listener, and a setter call replaces the previous one. Every call site
     * checks for null, so leaving a slot empty is allowed.
     */
    public CapitalIdChangeListener capitalIdListener;

    public ContractChangeListener contractListener;

    public PositionClickListener positionClickListener;

    public CurrentInstrumentChangeListener currentInstrumentListener;

    public void setOnCapitalIDChangeListener(CapitalIdChangeListener capitalIdChangeListener) {
        capitalIdListener = capitalIdChangeListener;
    }

    public void setOnContractChangeListener(ContractChangeListener contractChangeListener) {
        contractListener = contractChangeListener;
    }

    public void setOnCurrentInstrumentChangeListener(CurrentInstrumentChangeListener currentInstrumentChangeListener) {
        currentInstrumentListener = currentInstrumentChangeListener;
    }

    public void setOnPositionItemClickListener(PositionClickListener positionClickListener) {
        this.positionClickListener = positionClickListener;
    }
}
