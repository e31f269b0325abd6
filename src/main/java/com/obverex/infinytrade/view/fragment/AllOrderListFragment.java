/*
 * Shows the trading account's orders one page at a time in a table, using a presenter that loads
 * pages, polls for changes and reports back through the OrderListView callbacks. Paging is driven
 * by the up and down buttons through pageIndex, which starts at 1. Clicks on these buttons start
 * polling when page 1 is reached and stop it when moving down, so the current page is not
 * replaced. Show, hide and attach events also start or stop polling. Each row is bound by the
 * inner OrderAdapter, which also builds the key/value list that the shared details popup shows
 * when the row's ID is tapped.
 */
package com.obverex.infinytrade.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.pullrecyclerview.recyclerview.PullRecyclerView;
import com.obverex.infinytrade.model.KeyValueModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.view.ChangeType;
import com.obverex.infinytrade.view.DayNightListAdapter;
import com.obverex.infinytrade.view.ListAdapter;
import com.obverex.infinytrade.view.OrderListContract;
import com.obverex.infinytrade.view.OrderListPresenterImpl;
import com.obverex.infinytrade.view.OrderStatusUtils;
import com.obverex.infinytrade.view.PriceFormatter;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.StringUtils;
import com.obverex.infinytrade.view.activity.TradeActivity;
import com.obverex.infinytrade.view.base.BaseListFragment;
import com.obverex.infinytrade.view.base.BaseTabActivity;
import com.obverex.infinytrade.view.base.BaseTradeAdapter;
import com.obverex.infinytrade.view.popupwindow.TradeDetailsPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部委托列表界面
 * 分页显示交易账户上的委托单
 */

public class AllOrderListFragment extends BaseListFragment<OrderListContract.OrderListPresenter> implements
        OrderListContract.OrderListView, BaseTabActivity.TabCallback {

    /**
     * 日志标签
     */
    public static final String TAG = "AllOrderListFragment";

    /**
     * Text view for showing a label of the ‘Direction’ column in the trade table.
     */
    @BindView(R.id.tv_direction)
    TextView tvDirection;

    /**
     * Text view for showing a label of the ‘Volume’ column in the trade table.
     */
    @BindView(R.id.tv_volume)
    TextView tvVolume;

    /**
     * Text view for showing a label of the ‘Price’ column in the trade table.
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Text view for showing a label of the ‘Other’ column in the trade table.
     */
    @BindView(R.id.tv_other)
    TextView tvOther;

    /**
     * Text view for showing a label of the ‘Details’ column in the trade table.
     */
    @BindView(R.id.tv_details)
    TextView tvDetails;

    /**
     * Button for loading the previous page.
     */
    @BindView(R.id.btn_load_up)
    ImageView btnLoadUp;

    /**
     * Button for loading the next page.
     */
    @BindView(R.id.btn_load_down)
    ImageView btnLoadDown;

    /**
     * Linear layout for the two buttons.
     */
    @BindView(R.id.ll_load_btn_pane)
    LinearLayout llLoadBtnPane;

    /**
     * 分页索引（从1开始）
     */
    public int pageIndex = 1;

    /***
     * 详情弹出窗口
     */
    public TradeDetailsPopupWindow detailsPopup;

    // ------------ 标准生命周期 -------------

    /**
     * Hides the fragment on creation.
     */
    @Override
    public boolean shouldHideOnCreate() {
        // The fragment starts hidden, so the onShow and onHide callbacks below decide when loading
        // and polling run.
        return true;
    }

    /**
     * 初始化所需的数据
     *
     * @param savedInstanceState the saved state
     */
    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        initTableHeaders();
        // The new presenter is not stored here; the rest of the class reaches it through the
        // inherited presenter field.
        new OrderListPresenterImpl(this);
    }

    /**
     * 初始化View的字段
     *
     * @param view               the inflated view.
     * @param savedInstanceState the saved state.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is turned off and load-more is turned on, so updates come from polling
        // and the paging buttons rather than from a pull gesture.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(true);
    }

    /**
     * 初始化交易表格的列标题
     */
    public final void initTableHeaders() {
        // The headers are relabelled for orders: tvVolume shows quantity, tvPrice the order price,
        // tvOther status and tvDetails the ID. tvDirection keeps its layout text.
        tvVolume.setText(getString(R.string.qty));
        // Price and volume use getString, but status passes the resource id directly; both set the
        // same text.
        tvPrice.setText(getString(R.string.order_price));
        tvOther.setText(R.string.status);
        // The details column is made visible explicitly, so the layout may leave it hidden by
        // default.
        tvDetails.setVisibility(View.VISIBLE);
        tvDetails.setText(getString(R.string.id));
    }

    /**
     * Initializes the listeners on the widgets.
     */
    @Override
    public void initListeners() {
    }

    /**
     * 创建详情弹窗，并把参数传给它
     * @param accountId account ID
     */
    @Override
    public void onAccountChanged(final String accountId) {
        super.onAccountChanged(accountId);
        // A new popup is created on each account change, so the popup always belongs to the
        // current account; bindViewHolder and onMessage both use it.
        detailsPopup = new TradeDetailsPopupWindow(getActivity());
        detailsPopup.setAccount(accountId);
    }

    /**
     * 把消息传给适配器和详情弹窗
     *
     * @param theme message
     */
    @Override
    public void onMessage(String theme) {
        super.onMessage(theme);
        ((DayNightListAdapter) dataHelper).setDayNightMode(theme);
        detailsPopup.setAccount(theme);
    }

    /**
     * 在被切换到前台时，重新加载委托列表。
     */
    @Override
    public void onShow() {
        super.onShow();
        // While the presenter is still null, showing the fragment only runs the base behaviour.
        if (presenter != null) {
            // The fragment registers itself as the activity's tab callback only when it is hosted
            // by a TradeActivity; otherwise onTabChanged is never wired.
            if (getActivity() instanceof TradeActivity) {
                ((TradeActivity) getActivity()).setCallback(this);
            }
            // The list is reloaded before polling restarts. Every startAutoRefresh call in this class
            // passes the same argument, 5.
            presenter.reload();
            presenter.startAutoRefresh(5);
        }
    }

    /**
     * 刷新委托列表。
     */
    @Override
    public void onTabChanged() {
        // This only asks for a refresh and leaves the polling state and pageIndex unchanged.
        presenter.refresh();
    }

    /**
     * 隐藏该页面
     */
    @Override
    public void onHide() {
        super.onHide();
        if (presenter != null) {
            // Hiding always stops polling, so a hidden fragment does not keep requesting data.
            presenter.stopAutoRefresh();
        }
    }

    /**
     * 更换位置索引
     *
     * @param pageIndex index
     */
    @Override
    public void setPageIndex(int pageIndex) {
        // The presenter can move the page index itself, which keeps the up and down buttons in
        // step with what was last loaded.
        this.pageIndex = pageIndex;
    }

    @Override
    public void updateCount(int count) {
        // The rows of a refresh arrive through showOrders; the page size needs no view of its own.
    }

    /**
     * Starts the presenter and registers this view with the trade activity.
     */
    @Override
    public void onLazyLoad() {
        // Lazy load is where the presenter first starts; it also registers the tab callback, in
        // case onShow ran before a presenter existed.
        presenter.start();

        if (getActivity() instanceof TradeActivity) {
            ((TradeActivity) getActivity()).setCallback(this);
        }
    }

    /**
     * Restarts the auto refresh when the first page is shown.
     * @param context
     */
    @Override
    public void onAttachContext(Context context) {
        // Polling resumes on attach only after the first visible load and only on page 1. For
        // example, if the user is on page 3 when the context returns, polling stays off and page 3
        // is not replaced.
        if (isVisibleLoaded && pageIndex == 1) {
            presenter.startAutoRefresh(5);
        }
    }

    /**
     * Stops the auto refresh.
     * @param context
     */
    @Override
    public void onDetachContext(Context context) {
        // Detaching always stops polling, whatever page is shown.
        presenter.stopAutoRefresh();
    }

    /**
     * Click listener for buttons.
     *
     * @param view the view that is triggered.
     */
    @OnClick({R.id.btn_load_up, R.id.btn_load_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_load_up:
                // On page 1 the up button does nothing, so pageIndex never goes below 1.
                if (pageIndex != 1) {// 如果pageIndex为1，则停止操作
                    pageIndex--;
                    // Example: from page 2, up sets pageIndex to 1, restarts polling, then loads
                    // page 1. From page 3, it loads page 2 and polling stays off.
                    if (pageIndex == 1) {
                        presenter.startAutoRefresh(5);
                    }
                    presenter.loadPage(pageIndex);
                }
                break;
            case R.id.btn_load_down:
                // Down has no upper bound here. From page 1 it sets pageIndex to 2, stops polling
                // so the poll does not overwrite the page, then loads page 2.
                pageIndex++;
                presenter.stopAutoRefresh();
                presenter.loadPage(pageIndex);
                break;
            default:
                break;
        }
    }

    /**
     * 根据记录数显示或隐藏翻页按钮面板
     *
     * @param count the number of records.
     */
    public final void updateLoadButtons(int count) {
        // A count above 0 shows the paging pane; 0 or a negative count hides it. Visibility is
        // only set when it differs from the current value.
        if (count > 0) {
            if (llLoadBtnPane.getVisibility() != View.VISIBLE) {
                llLoadBtnPane.setVisibility(View.VISIBLE);
            }
        } else {
            if (llLoadBtnPane.getVisibility() != View.GONE) {
                llLoadBtnPane.setVisibility(View.GONE);
            }
        }
    }

    // ---------接口实现 -----------

    /**
     * 布局资源标识
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade_list;
    }

    /**
     * 创建适配器的实现方法
     *
     * @return 新的自适配器
     */
    @Override
    public ListAdapter createAdapter() {
        // Each call returns a new OrderAdapter. That adapter must also be a DayNightListAdapter
        // for the cast in onMessage to work.
        return new OrderAdapter();
    }

    /**
     * 显示委托列表，它被委托给ListAdapter
     *
     * @param dataList list
     */
    @Override
    public void showOrders(List<OrderModel> dataList) {
        // setData replaces the whole list with the new page. The log lines that follow report the
        // last visible, total and first visible item positions after the replacement.
        dataHelper.setData(dataList);
        Log.d(TAG, "最后一条可见条目的索引： " +
                mRecyclerView.recyclerView.getLastVisibleItemPosition());
        Log.d(TAG, "总条目数： " +
                mRecyclerView.recyclerView.getItemCount());
        Log.d(TAG, "第一条可见条目索引： " +
                mRecyclerView.recyclerView.getFirstVisibleItemPosition());
    }

    /**
     * 显示失败界面
     */
    @Override
    public void showError() {
        super.showError();
        // After the base class shows its error state, a false "loginState" preference swaps it for
        // the not-logged-in view. The same check follows each of the four state methods, so a
        // logged-out user sees that view whatever state the presenter reports.
        if (!Prefs.getBoolean(getContext(), "loginState")) {
            mRecyclerView.setType(PullRecyclerView.ViewType.UNLOGIN);
        }
    }

    /**
     * 显示空界面
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        // The same login check follows the base empty state.
        if (!Prefs.getBoolean(getContext(), "loginState")) {
            mRecyclerView.setType(PullRecyclerView.ViewType.UNLOGIN);
        }
    }

    /**
     * 显示加载界面
     */
    @Override
    public void showLoading() {
        super.showLoading();
        // The same login check follows the base loading state.
        if (!Prefs.getBoolean(getContext(), "loginState")) {
            mRecyclerView.setType(PullRecyclerView.ViewType.UNLOGIN);
        }
    }

    /**
     * 显示内容界面
     */
    @Override
    public void showContent() {
        super.showContent();
        // The same login check follows the base content state.
        if (!Prefs.getBoolean(getContext(), "loginState")) {
            mRecyclerView.setType(PullRecyclerView.ViewType.UNLOGIN);
        }
    }

    /**
     * Event handler for order updates.
     *
     * @param type  type of the event.
     * @param order order data.
     */
    @Override
    public void onOrderChanged(ChangeType type, OrderModel order) {
        switch (type) {
            case ADD:
                // 新委托放置到第一位显示
                dataHelper.add(0, order);
                break;
            case UPDATE:
                // 修改现有订单
                dataHelper.update(order);
                break;
            default:
                break;
        }
    }
    // ----------    接口实现结束

    /**
     * 委托适配器
     */
    public class OrderAdapter extends BaseTradeAdapter<OrderModel> {

        /**
         * @param holder holder
         * @param model  model
         */
        @Override
        public void bindViewHolder(OrderHolder holder, OrderModel model, int position) {
            // A new key/value list is built on every bind and captured by this row's click
            // listener, so the popup shows the row as it was last bound.
            super.bindViewHolder(holder, model, position);
            // 详情弹窗中显示的键值对
            final List<KeyValueModel> keyValues = new ArrayList<>();
            // Spaces are stripped from the system order ID; a null ID shows the "there is no"
            // string instead. The ID column below uses the same rule.
            KeyValueModel systemOrderId = new KeyValueModel(
                    getActivity().getString(R.string.order_sys_id_),
                    model.orderSysId != null ?
                            model.orderSysId.replace(" ", "") :
                            AllOrderListFragment.this.getString(R.string.there_is_no)
            );
            keyValues.add(systemOrderId);
            KeyValueModel investorId = new KeyValueModel(
                    getActivity().getString(R.string.investor_id),
                    StringUtils.nullToEmpty(model.investorId)
            );
            keyValues.add(investorId);
            KeyValueModel instrumentId = new KeyValueModel(
                    getActivity().getString(R.string.instrument_id),
                    model.instrumentId
            );
            keyValues.add(instrumentId);
            // Only the direction code "0" maps to buy; every other value shows sell.
            KeyValueModel direction = new KeyValueModel(
                    getActivity().getString(R.string.direction_),
                    model.direction.equals("0") ?
                            AllOrderListFragment.this.getString(R.string.position_buy) :
                            AllOrderListFragment.this.getString(R.string.position_sell)
            );
            keyValues.add(direction);
            KeyValueModel orderLocalId = new KeyValueModel(
                    getActivity().getString(R.string.order_local_id),
                    StringUtils.nullToEmpty(model.userOrderLocalId)
            );
            keyValues.add(orderLocalId);
            // 显示订单状态
            if (!StringUtils.isEmpty(model.errorMsg) && (StringUtils.isEmpty(model.orderStatus) ||
                    (!StringUtils.isEmpty(model.orderStatus) && "a".equals(model.orderStatus)))) {
                KeyValueModel orderStatus = new KeyValueModel(
                        getActivity().getString(R.string.order_status),
                        AllOrderListFragment.this.getText(R.string.error_order).toString()
                );
                keyValues.add(orderStatus);
            } else {
                KeyValueModel orderStatus = new KeyValueModel(
                        getActivity().getString(R.string.order_status),
                        OrderStatusUtils.getStatusText(
                                getActivity(),
                                model.orderStatus
                        )
                );
                keyValues.add(orderStatus);
            }
            // The popup shows the raw limit price from String.valueOf, while the table cell below
            // formats it through PriceFormatter.
            KeyValueModel limitPrice = new KeyValueModel(
                    getActivity().getString(R.string.order_limit_Price),
                    String.valueOf(model.limitPrice)
            );
            keyValues.add(limitPrice);
            KeyValueModel volumeCanceled = new KeyValueModel(
                    getActivity().getString(R.string.order_volume_cancled),
                    String.valueOf(model.volumeCancled)
            );
            keyValues.add(volumeCanceled);
            KeyValueModel volumeTraded = new KeyValueModel(
                    getActivity().getString(R.string.order_traded),
                    String.valueOf(model.volumeTraded)
            );
            keyValues.add(volumeTraded);
            KeyValueModel tradingDay = new KeyValueModel(
                    getActivity().getString(R.string.order_trading_day),
                    model.tradingDay
            );
            keyValues.add(tradingDay);
            KeyValueModel insertTime = new KeyValueModel(
                    getActivity().getString(R.string.order_insert_time),
                    model.insertTime
            );
            keyValues.add(insertTime);
            KeyValueModel userCustom = new KeyValueModel(
                    getActivity().getString(R.string.user_custom),
                    StringUtils.nullToEmpty(model.userCustom)
            );
            keyValues.add(userCustom);
            // The per-row control button is hidden in this list.
            holder.btnOrderControl.setVisibility(View.GONE);
            holder.tvOrderOther.setGravity(Gravity.CENTER);
            holder.tvOrderInstrument.setText(model.instrumentId);
            holder.tvOrderVolume.setText(PriceFormatter.formatVolume(model.volume));
            holder.tvOrderPrice.setText(PriceFormatter.format(model.limitPrice, 4));
            // This is the same error-order test as above, with the redundant non-empty check
            // dropped, so the cell and the popup always agree.
            if (!StringUtils.isEmpty(model.errorMsg) &&
                    (StringUtils.isEmpty(model.orderStatus) || "a".equals(model.orderStatus))) {
                holder.tvOrderOther.setText(AllOrderListFragment.this.getText(R.string.error_order));
            } else {
                holder.tvOrderOther.setText(OrderStatusUtils.getStatusText(getActivity(), model.orderStatus));
            }
            holder.tvOrderDetails.setText(model.orderSysId != null ?
                    model.orderSysId.replace(" ", "") :
                    AllOrderListFragment.this.getString(R.string.there_is_no));
            // Setting a listener replaces the one left on a recycled holder, so tapping the ID
            // always opens this row's data.
            holder.tvOrderDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is the one created by the most recent onAccountChanged call.
                    detailsPopup.showDetails(keyValues);
                    detailsPopup.show();
                }
            });
        }
    }
}
