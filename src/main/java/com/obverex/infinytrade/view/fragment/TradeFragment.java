/*
 * Drives a trade tab screen: it builds four list tabs, hosts one child order-entry fragment and
 * keeps a current instrument in step across several sources. Those sources are position clicks,
 * EventBus instrument events, MainActivity's contract change and the shared selection in
 * DropDownListNavPopupWindow. Each source sets the title and calls presenter.setInstrument, and
 * the presenter answers through showInstrument, showInvestorId and showFirstInstrument, which pass
 * results on to optional listeners. EventBus registration lasts from onInitData to onDestroy, and
 * the connection listener lasts from onResume to onStop. A theme string of "day" picks day
 * resources; any other value picks night ones.
 */
package com.obverex.infinytrade.view.fragment;

import androidx.fragment.app.FragmentManager;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.model.EventMessage;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PositionModel;
import com.obverex.infinytrade.view.AccountEvent;
import com.obverex.infinytrade.view.CommonDialog;
import com.obverex.infinytrade.view.ConnectionStatus;
import com.obverex.infinytrade.view.ConnectionStatusListener;
import com.obverex.infinytrade.view.ConnectionStatusManager;
import com.obverex.infinytrade.view.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.SocketManager;
import org.greenrobot.eventbus.Subscribe;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.TradeContract4;
import com.obverex.infinytrade.view.TradePresenter2;
import com.obverex.infinytrade.view.TransactionNotifier;
import com.obverex.infinytrade.view.activity.MainActivity;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.base.BaseFragment;
import com.obverex.infinytrade.view.base.BaseTabFragment;
import com.obverex.infinytrade.view.popupwindow.DropDownListNavPopupWindow;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class TradeFragment extends BaseTabFragment <TradeContract4.TradeContractPresenter>
    implements TradeContract4.TradeContractView, BaseFragment.OnFragmentInitializedListener, ConnectionStatusListener, MainActivity.ContractChangeListener {
  /**
   * Intent extra key used to pass the selected instrument to the chart and the horizontal trade
   * screens.
   */
  public static final String INSTRUMENT_KEY = "instrument";
  public static final String TAG = "TradeFragment";

  /**
   * Set by onInitialized, onShow and showFirstInstrument; position clicks and onContractChanged do
   * not update it, and it stays null until one of those three runs.
   */
  public InstrumentModel currentInstrument;
  public CurrentInstrumentListener currentInstrumentListener;
  public ContractSelectListener contractSelectListener;
  public CapitalIdListener capitalIdListener;

  public PositionClickListener positionClickListener;

  /**
   * Defaults to false and is never assigned in this class, so showInvestorId reports false unless
   * another class sets it.
   */
  public boolean isCapitalEnabled;

  /**
   * The child fragment under the tag "trade"; showDefaultVolume casts it to TradeStyleOneFragment.
   */
  public BaseFragment tradeStyleFragment;

  public FragmentManager fragmentManager;

  @BindView(R.id.iv_open)
  ImageView ivOpen;
  @BindView(R.id.rv_tabs)
  RelativeLayout rv_tabs;

  /**
   * The id last put in the title; onMessage sets it again after a theme change.
   */
  public String currentInstrumentId;

  @Override
  public boolean isLazyLoadEnabled() {
    return true;
  }

  @Override
  @SuppressLint("ResourceType")
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Kept in a local so its click listener can be attached before it is added as a tab.
    PositionListFragment positionFragment = new PositionListFragment();
    positionFragment.setOnPositionItemClickListener(new PositionListFragment.OnPositionItemClickListener() {
      @Override
      public void onPositionClick(PositionModel entity) {
        // The position's instrument goes to the presenter with listenable true. It is also stored
        // as the shared selection so a later onShow keeps using it.
        presenter.setInstrument(entity.instrumentModel, true);
        if (positionClickListener != null) {
          positionClickListener.onPositionClick(entity);
        }
        DropDownListNavPopupWindow.setSelectedInstrument(entity.instrumentModel);
        currentInstrumentId = entity.instrumentId;
        setTitleText(entity.instrumentId);
      }
    });

    //委托单
    addTabWithSelection(getString(R.string.open_orders), true, new RevokeOrderListFragment());

    // The tabs are added in display order, and only the open-orders tab, added with true, starts
    // selected.
    addTabWithSelection(getString(R.string.trades), false, new TradeListFragment());
    addTabWithSelection(getString(R.string.positions), false, positionFragment);
    addTabWithSelection(getString(R.string.all_orders), false, new AllOrderListFragment());

    if (ThemeManager.getInstance().getCurrentTheme().equals("day")) {
      tabLayout.setTabTextColors(getResourcesCompat().getColorStateList(R.drawable.selector_tab_text_day));
    } else {
      tabLayout.setTabTextColors(getResourcesCompat().getColorStateList(R.drawable.selector_tab_text_night));
    }
  }

  @Override
  public void onInitialized(Object param) {
    // Called by the child fragment once it is ready. The instrument is chosen in this order:
    // currentInstrument, then the shared selection, then a request for the first instrument, which
    // comes back through showFirstInstrument.
    if (currentInstrument != null) {
      presenter.setInstrument(currentInstrument, false);
    } else {
      if (DropDownListNavPopupWindow.getSelectedInstrument() != null) {
        currentInstrument = DropDownListNavPopupWindow.getSelectedInstrument();
        presenter.setInstrument(currentInstrument, false);
      } else {
        presenter.loadFirstInstrument();
      }
    }

    // On the loadFirstInstrument path currentInstrument is still null here, so the listener
    // receives null.
    if (contractSelectListener != null) {
      contractSelectListener.onContractSelected(currentInstrument);
    }
  }

  @Override
  public void setupNavigationBar(NavigationBar navigationBar) {
    navigationBar.setTag("skin:" + "color_nav_bar_background" + ":background");

    int bgColor, searchIcon, textColor, kLineIcon;
    if (ThemeManager.getInstance().getCurrentTheme().equals("day")) {
      bgColor = R.color.color_nav_bar_background_day;
      searchIcon = R.drawable.ic_search_day;
      // goTrade uses the same pair, so keep the two places matching.
      textColor = R.color.color_trade_title_text_day;
      kLineIcon = R.drawable.ic_k_line_day;
    } else {
      bgColor = R.color.color_nav_bar_background_night;
      searchIcon = R.drawable.ic_search_night;
      textColor = R.color.color_trade_title_text_night;
      kLineIcon = R.drawable.ic_k_line_night;
    }

    navigationBar.setBackgroundResource(bgColor);

    // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the search
    // icon would have zero size.
    Drawable searchDrawable = getResources().getDrawable(searchIcon);
    searchDrawable.setBounds(0, 0, searchDrawable.getMinimumWidth(), searchDrawable.getMinimumHeight());

    // The cast requires getActivity() to return a MainActivity.
    bindSlidingMenu(((MainActivity) getActivity()).slidingMenu);

    // Opens the chart only when a shared instrument exists; otherwise the click does nothing.
    navigationBar.addImageMenuItem(kLineIcon, "capital", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = BaseActivity.createIntent(getContext(), "optionalchart");
        InstrumentModel instrument = DropDownListNavPopupWindow.getSelectedInstrument();
        if (instrument != null) {
          intent.putExtra(INSTRUMENT_KEY, instrument);
          startActivity(intent);
        }
      }
    });

    navigationBar.getCustomerTitleView().setCompoundDrawables(searchDrawable, null, null, null);
    navigationBar.getCustomerTitleView().setCompoundDrawablePadding(DensityUtil.dp2px(getActivity(), 8.0f));
    // The title starts empty; setTitleText fills in the instrument id later.
    navigationBar.setCustomerTitle("");
    navigationBar.getCustomerTitleView().setTextColor(getResourcesCompat().getColor(textColor));

    navigationBar.getCustomerTitleView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startSearchInstrumentActivity();
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_trade;
  }

  @Override
  public void onInitData(Bundle savedInstanceState) {
    super.onInitData(savedInstanceState);
    // Registered here and unregistered only in onDestroy, so events still arrive while the
    // fragment is stopped.
    EventBus.getDefault().register(this);

    // bindListeners needs ivOpen already bound. The presenter is started before the child fragment
    // is added, so the child's onInitialized callback finds a started presenter.
    bindListeners();
    new TradePresenter2(this);
    presenter.start();
    addTradeStyleFragment(savedInstanceState);

    showOpenNotificationTip();
  }

  private void addTradeStyleFragment(Bundle savedInstanceState) {
    fragmentManager = getChildFragmentManager();
    // When the child is already present, it is reused and the init listener is attached to it.
    if (fragmentManager.findFragmentByTag("trade") == null) {
      tradeStyleFragment = new TradeStyleOneFragment();
      tradeStyleFragment.setOnFragmentInitializedListener(this);
      // commit is asynchronous, so the child is attached later on the main thread, not before this
      // method returns.
      fragmentManager.beginTransaction().add(R.id.fragment_container_trade, tradeStyleFragment, "trade").show(tradeStyleFragment).commit();
    } else {
      // Assumes the fragment under "trade" is a BaseFragment, which holds for the one this method
      // adds.
      tradeStyleFragment = (BaseFragment) fragmentManager.findFragmentByTag("trade");
      tradeStyleFragment.setOnFragmentInitializedListener(this);
    }
  }

  public final void startSearchInstrumentActivity() {
    Intent intent = BaseActivity.createIntent(getContext(), "searchInstrument");
    // Started from the activity, so the result is delivered to MainActivity's onActivityResult
    // under REQUEST_SEARCH_INSTRUMENT, not to this fragment.
    getActivity().startActivityForResult(intent, MainActivity.REQUEST_SEARCH_INSTRUMENT);
  }

  @Override
  public void showFirstInstrument(InstrumentModel instrumentModel) {
    // Reply to loadFirstInstrument. Unlike onInitialized, it passes listenable true.
    currentInstrument = instrumentModel;
    presenter.setInstrument(instrumentModel, true);
  }

  @Override
  public void onShow() {
    super.onShow();

    // Does nothing when there is no shared selection.
    InstrumentModel selectedInstrument = DropDownListNavPopupWindow.getSelectedInstrument();
    if (selectedInstrument != null) {

      currentInstrument = selectedInstrument;

      if (contractSelectListener != null) {
        contractSelectListener.onContractSelected(selectedInstrument);
      }

      // isfromMarket is a one-shot flag. When it reads true it is cleared and the instrument is
      // set with listenable false, and the next onShow then uses true.
      if (Prefs.getBoolean2(getActivity(), "isfromMarket", false)) {
        Prefs.putBoolean(getActivity(), "isfromMarket", false);
        presenter.setInstrument(currentInstrument, false);
      } else {
        presenter.setInstrument(currentInstrument, true);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetInstrumentModel(InstrumentModel instrumentModel) {
    if (instrumentModel != null) {
      DropDownListNavPopupWindow.setSelectedInstrument(instrumentModel);

      currentInstrumentId = instrumentModel.instrumentId;
      setTitleText(instrumentModel.instrumentId);

      onShow();
    }
  }

  @Override
  @SuppressLint("ResourceType")
  public void onMessage(String s) {
    super.onMessage(s);
    // Tab background and text colours follow the theme name. The title is then set again, with an
    // empty string when no id has been chosen yet.
    if (s.equals("day")) {
      rv_tabs.setBackgroundColor(getResourcesCompat().getColor(R.color.color_main_button_background_day));
      tabLayout.setTabTextColors(getResourcesCompat().getColorStateList(R.drawable.selector_tab_text_day));
    } else {
      rv_tabs.setBackgroundColor(getResourcesCompat().getColor(R.color.color_main_button_background_night));
      tabLayout.setTabTextColors(getResourcesCompat().getColorStateList(R.drawable.selector_tab_text_night));
    }

    setTitleText(TextUtils.isEmpty(currentInstrumentId) ? "" : currentInstrumentId);
  }

  private void showOpenNotificationTip() {
    // The tip appears only while notifications are disabled, and confirming it opens the app's
    // system settings.
    if (!TransactionNotifier.isNotificationEnabled()) {
      new CommonDialog.Builder(getActivity())
          .setCancelable(true)
          .setMessage(R.string.open_notification_tip)
          .setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              TransactionNotifier.openAppSettings(getActivity());
            }
          })
          .create()
          .show();
    }
  }

  private void bindListeners() {
    // The contract-change callback is registered only when the host is a MainActivity.
    if (getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).setOnContractChangeListener(this);
    }
    ivOpen.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = BaseActivity.createIntent(getContext(), "tradehorizon");
        // Unlike the chart button, this starts the activity even when the shared instrument is
        // null, putting a null extra.
        intent.putExtra(INSTRUMENT_KEY, DropDownListNavPopupWindow.getSelectedInstrument());
        startActivity(intent);
      }
    });
  }

  public void setOnContractChangeListener(ContractSelectListener contractSelectListener) {
    this.contractSelectListener = contractSelectListener;
  }

  public void setOnPositionItemClickListener(PositionClickListener positionClickListener) {
    this.positionClickListener = positionClickListener;
  }

  @Override
  public void showOrderConfirm(String description, String shortDescription, final List<OrderModel> newOrderRequests) {
    new CommonDialog.Builder(getActivity())
        .setTitle(description)
        .setMessageWithGravity(shortDescription, Gravity.START)
        .setCancelable(true)
        .setOnConfirmClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            presenter.submitOrders(newOrderRequests);
          }
        })
        .create()
        .show();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Paired with removeListener in onStop, so reconnects are only triggered between resume and
    // stop.
    ConnectionStatusManager.getInstance().addListener(this);
    // The open button is shown only when the stored loginState reads true, and it is checked on
    // each resume.
    if (!Prefs.getBoolean3(getContext(), "loginState")) {
      ivOpen.setVisibility(View.GONE);
    } else {
      ivOpen.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    ConnectionStatusManager.getInstance().removeListener(this);
  }

  @Override
  public void showInvestorIds(List<String> instrumentIds) {

  }

  @Override
  public void showInstrument(InstrumentModel instrumentModel, boolean listenable) {
    if (currentInstrumentListener != null) {
      currentInstrumentListener.onCurrentInstrumentChanged(instrumentModel, listenable);
    }
  }

  @Override
  public void showInvestorId(String capitalId, boolean isSupported) {
    if (capitalIdListener != null) {
      // The listener sees true only when both isCapitalEnabled and the presenter's isSupported are
      // true.
      capitalIdListener.onCapitalIdChanged(capitalId, isCapitalEnabled && isSupported);
    }
  }

  /**
   * Only one listener is held at a time; each setter replaces the previous one.
   */
  public void setOnCapitalIDChangeListener(CapitalIdListener capitalIdListener) {
    this.capitalIdListener = capitalIdListener;
  }

  public void setOnCurrentInstrumentChangeListener(CurrentInstrumentListener currentInstrumentListener) {
    this.currentInstrumentListener = currentInstrumentListener;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void setTradeEnabled(boolean visible) {

  }

  @Override
  public void onContractChanged(InstrumentModel contract) {
    if (contract != null) {
      currentInstrumentId = contract.instrumentId;
      setTitleText(contract.instrumentId);
      presenter.setInstrument(contract, true);
    }
  }

  @Override
  public void onLoadDataPrepared() {

  }

  @Override
  public void showDefaultVolume(String txt) {
    // The cast holds for the TradeStyleOneFragment this class adds; another type under the same
    // tag would throw ClassCastException.
    if (tradeStyleFragment != null) {
      ((TradeStyleOneFragment) tradeStyleFragment).setVolume(txt);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void goTrade(EventMessage<InstrumentModel> event) {

    if (event==null){
      return;
    }

    // instanceof is also false for null data, so an event without data is ignored.
    if (event.getData() instanceof InstrumentModel) {
      //将选中的合约设置为tradeFragment默认合约
      DropDownListNavPopupWindow.setSelectedInstrument(event.getData());

      //修改标题颜色
      if (ThemeManager.getInstance().getCurrentTheme().equals("day")) {
        // Same colours as in setupNavigationBar.
        getTitleView().setTextColor(getResources().getColor(R.color.color_trade_title_text_day));
      } else {
        getTitleView().setTextColor(getResources().getColor(R.color.color_trade_title_text_night));
      }
      //现在选中合约，设置给tradeFragment
      currentInstrumentId = event.getData().realmGet$instrumentId();
      setTitleText(event.getData().realmGet$instrumentId());
      // onShow then reads the selection stored above and passes it to the presenter.
      onShow();
    }
  }

  /**
   * Receives the capital id with the combined support flag computed in showInvestorId.
   */
  public interface CapitalIdListener {
    void onCapitalIdChanged(String capitalId, boolean isSupported);
  }

  /**
   * Receives what the presenter passes to showInstrument, including its listenable flag.
   */
  public interface CurrentInstrumentListener {
    void onCurrentInstrumentChanged(InstrumentModel instrumentModel, boolean listenable);
  }


  @Override
  public void showLastPrice(String titleText) {

  }

  @Override
  public void onConnectionStatusChanged(ConnectionStatus connectionStatus) {
    // Only these four failed or closed statuses cause a reconnect; every other status is ignored.
    if (connectionStatus == ConnectionStatus.TRADE_WEB_SOCKET_CONNECTION_FAILED
        || connectionStatus == ConnectionStatus.MARKET_WEB_SOCKET_CONNECTION_FAILED
        || connectionStatus == ConnectionStatus.MARKET_EB_SOCKET_CONNECTION_CLOSE
        || connectionStatus == ConnectionStatus.TRADE_EB_SOCKET_CONNECTION_CLOSE) {
      SocketManager.getInstance().reconnect();
    }
  }

  @Override
  public void onEventReceived(AccountEvent evet) {

  }

  /**
   * Notified after the presenter and the shared selection are updated for the clicked position.
   */
  public interface PositionClickListener {
    void onPositionClick(PositionModel entity);
  }

  /**
   * Receives the instrument from onShow and onInitialized, and in onInitialized that may be null.
   */
  public interface ContractSelectListener {
    void onContractSelected(InstrumentModel instrumentModel);
  }


}
