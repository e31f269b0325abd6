/*
 * Shows one page of trade records in a list and keeps the first page live by polling through the
 * presenter. The pageNumber field is shared by the up and down buttons, the scroll listener,
 * onShow and onAttachContext. Polling is started only when the list is on page 1, and it stops
 * when paging down, scrolling, hiding or detaching. The presenter sends rows back through
 * showTrades and addTrade. Each bound row shows price, volume and id, and builds a key/value list
 * that the shared details popup shows when the id is tapped.
 */
package com.obverex.infinytrade.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.pullrecyclerview.recyclerview.PullRecyclerView;
import com.obverex.commonlibrary.widget.pullrecyclerview.recyclerview.PullRefreshRecyclerView;
import com.obverex.infinytrade.model.KeyValueModel;
import com.obverex.infinytrade.model.TradeModel;
import com.obverex.infinytrade.view.ArgumentUtils;
import com.obverex.infinytrade.view.BaseContract;
import com.obverex.infinytrade.view.DayNightListAdapter;
import com.obverex.infinytrade.view.AppContext;
import com.obverex.infinytrade.view.OrderStatusUtils;
import com.obverex.infinytrade.view.PriceFormatter;
import com.obverex.infinytrade.view.StringUtils;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.ListAdapter;
import com.obverex.infinytrade.view.TradeContract;
import com.obverex.infinytrade.view.TradePresenter;
import com.obverex.infinytrade.view.activity.TradeActivity;
import com.obverex.infinytrade.view.base.BaseListFragment;
import com.obverex.infinytrade.view.base.BaseTabActivity;
import com.obverex.infinytrade.view.base.BaseTradeAdapter;
import com.obverex.infinytrade.view.popupwindow.TradeDetailsPopupWindow;
import com.obverex.infinytrade.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class TradeListFragment extends BaseListFragment<TradeContract.TradePresenter>
        implements TradeContract.TradeView, BaseTabActivity.TabCallback {
    public String tag = TradeListFragment.class.getSimpleName();

    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.btn_load_up)
    ImageView btnLoadUp;
    @BindView(R.id.btn_load_down)
    ImageView btnLoadDown;


    /**
     * Current page, starting at 1; onShow resets it to 1, and each start of polling in this class
     * requires it to be 1.
     */
    public int pageNumber = 1;

    /**
     * Relabels the shared header for trades: the volume column as quantity, the price column as
     * trade price and the details column as id, with the other column hidden.
     */
    private void setupLabels() {
        tvVolume.setText(getString(R.string.qty));
        tvOther.setVisibility(View.GONE);
        tvPrice.setText(getString(R.string.trade_price));
        tvDetails.setVisibility(View.VISIBLE);
        tvDetails.setText(getString(R.string.id));
    }

    /**
     * Created once in initListeners and reused by every row; onMessage later updates its mode.
     */
    public TradeDetailsPopupWindow detailsPopup;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade_list;
    }

    @Override
    public void onInitData(Bundle object) {
        super.onInitData(object);
        setupLabels();
        // The presenter receives this view in its constructor and is not stored here; later calls
        // reach it through the inherited presenter field.
        new TradePresenter(this);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        detailsPopup = new TradeDetailsPopupWindow(getActivity());
        // Starts the popup in the current theme mode.
        detailsPopup.setAccount(ThemeManager.getInstance().getMode());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is off; moving between pages goes through the load buttons instead.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(true);

        mRecyclerView.recyclerView.setLScrollListener(new PullRefreshRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(int newState) {
                // live updates run only while the list is idle
                switch (newState) {
                    // Polling resumes here only on page 1.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (pageNumber == 1)
                            ((TradeContract.TradePresenter) presenterForTop(TradeListFragment.this)).startPolling(5);
                        break;

                    // Any non-idle state, such as dragging or settling, stops polling.
                    default:
                        ((TradeContract.TradePresenter) presenterForBottom(TradeListFragment.this)).stopPolling();
                }
            }

            @Override
            public void onScrollDown() {

            }
        });
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Whatever state the base class shows, a logged-out user sees the UNLOGIN view instead;
        // showContent, showEmpty and showError repeat the same check.
        if (!ArgumentUtils.getBoolean(getContext(), "loginState"))
            mRecyclerView.setType(PullRecyclerView.ViewType.UNLOGIN);
    }

    @Override
    public void showContent() {
        super.showContent();
        if (!ArgumentUtils.getBoolean(getContext(), "loginState"))
            mRecyclerView.setType(PullRecyclerView.ViewType.UNLOGIN);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if (!ArgumentUtils.getBoolean(getContext(), "loginState"))
            mRecyclerView.setType(PullRecyclerView.ViewType.UNLOGIN);
    }

    @Override
    public void showError() {
        super.showError();
        if (!ArgumentUtils.getBoolean(getContext(), "loginState"))
            mRecyclerView.setType(PullRecyclerView.ViewType.UNLOGIN);
    }

    @Override
    public ListAdapter createAdapter() {
        return new TradeItemAdapter();
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
    }

    @Override
    public void onHide() {
        super.onHide();
        // Polling stops whenever the fragment is hidden, whatever page is shown.
        if (presenter != null)
            presenter.stopPolling();
    }

    @Override
    public boolean shouldHideOnCreate() {
        return true;
    }


    @Override
    public void setRefreshing(boolean result) {
        // true shows a tip toast and false shows an error toast.
        if (result)
            showToast(getString(R.string.trade_refresh_succeed), CustomToast.ToastType.TIP);
        else
            showErrorToast(getString(R.string.trade_refresh_faild));
    }

    @Override
    public void onShow() {
        super.onShow();
        if (presenter != null) {
            if (getActivity() instanceof TradeActivity) {
                TradeActivity owner = (TradeActivity) getActivity();
                // Passes this fragment, as a TabCallback, to the owning activity.
                owner.setCallback(this);
            }
            // Showing always returns to page 1, so the reload and the polling below agree with
            // pageNumber.
            pageNumber = 1;
            presenter.reloadFirstPage();
            presenter.startPolling(5);
        }

    }

    @Override
    public void onLazyLoad() {
        if (getActivity() instanceof TradeActivity) {
            TradeActivity owner = (TradeActivity) getActivity();
            owner.setCallback(this);
        }
        // presenter is used here without a null check, so it must exist by the time lazy loading
        // runs.
        presenter.start();
    }

    @Override
    public void onAttachContext(Context context) {
        // Reattaching restarts polling only when the fragment is visible and on page 1; on page 3,
        // for example, polling stays off.
        if (isUserVisible && pageNumber == 1) {
            presenter.startPolling(5);
        }
    }

    @Override
    public void onDetachContext(Context context) {
        presenter.stopPolling();
    }

    @Override
    public void showTrades(List<TradeModel> trades) {
        // Replaces all rows with the page the presenter delivered.
        dataHelper.setItems(trades);
    }

    @Override
    public void addTrade(TradeModel tradeModel) {
        // New trades are inserted at position 0, so the newest trade is at the top.
        dataHelper.addItem(0, tradeModel);
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        ((DayNightListAdapter) dataHelper).setDayNightMode(message);
        detailsPopup.setAccount(message);
    }

    @Override
    public void setPageIndex(int position) {

    }

    @Override
    public void setPageSize(int pageSize) {
        // The rows of a refresh arrive through showTrades; the page size needs no view of its own.
    }

    /**
     * Acts on a tab change.
     */
    @Override
    public void onTabChanged() {
        // Refreshes through the presenter without resetting pageNumber.
        presenter.refresh();
    }

    @OnClick({R.id.btn_load_down, R.id.btn_load_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_load_down:
                // Paging down has no upper bound here: from page 1 a tap gives page 2, stops
                // polling and requests page 2.
                pageNumber++;
                presenter.stopPolling();
                presenter.jumpToPage(pageNumber);
                break;
            case R.id.btn_load_up:
                // From page 2 a tap gives page 1, restarts polling and then requests page 1; on
                // page 1 the tap does nothing.
                if (pageNumber != 1) {
                    pageNumber--;
                    if (pageNumber == 1)
                        presenter.startPolling(5);
                    presenter.jumpToPage(pageNumber);
                }
                break;
        }
    }

    /**
     * Both helpers return the same presenter field; the scroll listener uses presenterForTop to
     * start polling and presenterForBottom to stop it.
     */
    public static BaseContract.BasePresenter presenterForBottom(TradeListFragment fragment) {
        return fragment.presenter;
    }

    public static BaseContract.BasePresenter presenterForTop(TradeListFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Adds the trade columns and a details tap to each row that BaseTradeAdapter draws.
     */
    public class TradeItemAdapter extends BaseTradeAdapter<TradeModel> {

        @Override
        public void bindViewHolder(OrderHolder holder, TradeModel item, int position) {
            super.bindViewHolder(holder, item, position);

            // A fresh list is built on each bind and captured by the click listener below, so a
            // recycled holder's popup shows the item last bound to it.
            List<KeyValueModel> keyValues = new ArrayList<>();
            //key1 key2
            keyValues.add(new KeyValueModel(getActivity().getString(R.string.trade_sys_id_), item.tradeId != null ? item.tradeId.replace(" ", "") : " "));
            keyValues.add(new KeyValueModel(getActivity().getString(R.string.investor_id), StringUtils.toDisplayText(item.investorId)));
            //key3 key4
            keyValues.add(new KeyValueModel(getActivity().getString(R.string.instrument_id), item.instrumentId));
            // A direction of "0" reads as buy and any other value as sell; direction must be
            // non-null.
            String direction = item.direction.equals("0") ? getString(R.string.position_buy) : getString(R.string.position_sell);
            keyValues.add(new KeyValueModel(getActivity().getString(R.string.direction_), direction));
            //key5 key6
            keyValues.add(new KeyValueModel(getActivity().getString(R.string.trade_id), item.orderSysId.replace(" ", "")));

            keyValues.add(new KeyValueModel(getActivity().getString(R.string.trade_limit_Price), String.valueOf(item.tradePrice)));
            //key7 key8
            keyValues.add(new KeyValueModel(getActivity().getString(R.string.order_status), OrderStatusUtils.getStatusText(getActivity(), "0")));

            keyValues.add(new KeyValueModel(getActivity().getString(R.string.order_traded), String.valueOf(item.tradeVolume)));
            //key9  key10
            keyValues.add(new KeyValueModel(getActivity().getString(R.string.trade_trading_day), item.tradingDay));

            keyValues.add(new KeyValueModel(getActivity().getString(R.string.trade_insert_time), item.tradeTime));
            //key11
            keyValues.add(new KeyValueModel(getActivity().getString(R.string.user_custom), StringUtils.toDisplayText(item.userCustom)));

            // The control button and the order price view are hidden for trade rows.
            holder.btnOrderControl.setVisibility(View.GONE);
            holder.tvOrderPrice.setVisibility(View.GONE);
            holder.tvOrderInstrument.setText(item.instrumentId);
            // tvOrderOther holds the volume to 2 decimals, and tvOrderVolume holds the price to 4
            // decimals.
            holder.tvOrderOther.setText(PriceFormatter.format(item.tradeVolume, 2));
            holder.tvOrderVolume.setText(PriceFormatter.format(item.tradePrice, 4));
            // textColor is inherited from the base adapter.
            holder.tvOrderVolume.setTextColor(AppContext.get().getResources().getColor(textColor));
            // A null tradeId falls back to the no-value string here, unlike the single space used
            // in the popup.
            holder.tvOrderDetails.setText(item.tradeId != null ? item.tradeId.replace(" ", "") : getString(R.string.there_is_no));
            holder.tvOrderDetails.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Loads this row's values into the shared popup before showing it.
                    detailsPopup.showDetails(keyValues);
                    detailsPopup.show();
                }
            });
        }
    }
}
