/*
 * Lists orders that can still be revoked, and lets the user cancel them one at a time, by side, or
 * all at once. The presenter is created against this view in onInitData. It pushes whole pages
 * through onOrdersLoaded, single changes through onOrderChanged and confirmation requests through
 * showRevokeConfirm. The fragment sends button presses and lifecycle events back to it. pageNumber
 * is the shared state: the paging buttons, onTabSelected and onShow all change it, and every
 * startAutoRefresh call here happens while it is 1. showContent, showEmpty, showError, showLoading
 * and showOrders switch the list to its logged-out type when the stored loginState flag is false.
 */
package com.obverex.infinytrade.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.pullrecyclerview.recyclerview.PullRecyclerView;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PageModel;
import com.obverex.infinytrade.model.RevokeOrderModel;
import com.obverex.infinytrade.view.ChangeType;
import com.obverex.infinytrade.view.AppContext;
import com.obverex.infinytrade.view.CommonDialog;
import com.obverex.infinytrade.view.DayNightListAdapter;
import com.obverex.infinytrade.view.ListAdapter;
import com.obverex.infinytrade.view.OrderRevokeContract;
import com.obverex.infinytrade.view.OrderRevokePresenter;
import com.obverex.infinytrade.view.OrderStatusUtils;
import com.obverex.infinytrade.view.PriceFormatter;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.StringUtils;
import com.obverex.infinytrade.view.activity.TradeActivity;
import com.obverex.infinytrade.view.base.BaseListFragment;
import com.obverex.infinytrade.view.base.BaseTabActivity;
import com.obverex.infinytrade.view.base.BaseTradeAdapter;
import com.obverex.infinytrade.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class RevokeOrderListFragment
  extends BaseListFragment<OrderRevokeContract.Presenter>
  implements OrderRevokeContract.RevokeOrderView, View.OnClickListener, BaseTabActivity.TabCallback
{
  /**
   * The direction codes onClick passes to revokeByDirection: 0 buy, 1 sell, 2 all.
   */
  public static final int SIDE_BUY = 0;
  public static final int SIDE_SELL = 1;
  public static final int SIDE_ALL = 2;
  @BindView(R.id.tv_volume)
  TextView tvVolume;
  @BindView(R.id.tv_price)
  TextView tvPrice;
  @BindView(R.id.tv_other)
  TextView tvOther;
  @BindView(R.id.tv_order_details)
  TextView tvOrderDetails;
  @BindView(R.id.ll_revoke_active_area)
  LinearLayout revokeActiveArea;
  /**
   * The page currently shown, starting at 1; onTabSelected overwrites it with the tab position,
   * and onAttachContext reads it to decide whether to start auto-refresh.
   */
  public int pageNumber = 1;

  private void initColumnTitles() {
    tvVolume.setText(getString(R.string.qty));
    tvPrice.setText(getString(R.string.price));
    tvOther.setText(getString(R.string.status));
    tvOrderDetails.setText(getString(R.string.id));
  }

  @Override
  public void showRefreshResult(boolean refreshSucceed) {
    if(refreshSucceed) {
      showToast(getString(R.string.revoke_refresh_succeed), CustomToast.ToastType.TIP);
    } else {
      showErrorToast(getString(R.string.revoke_refresh_failed));
    }

  }

  @Override
  public void showContent() {
    super.showContent();
    // The base class draws its state first and the logged-out type is applied after it, so that
    // type is the one left on screen.
    if(!Prefs.getBoolean3(getContext(), "loginState")) {
      mRecyclerView.setType(PullRecyclerView.ViewType.UNLOGIN);
    }

  }

  @Override
  public void onTabChanged() {
    // The list is put into its loading state before the presenter is asked to refresh, so it reads
    // as loading until the presenter reports back.
    showLoading();
    presenter.refreshOrders();
  }

  /**
   * Builds a one-element list holding an order with fixed field values; the raw ArrayList is
   * returned as List<OrderModel>.
   */
  public final List<OrderModel> createMockOrders() {
    ArrayList list = new ArrayList();
    OrderModel model = new OrderModel();
    model.instrumentId = "a1909";
    model.volumeRemain = 10000;
    model.limitPrice = 2222.0D;
    model.insertTime = "33333";
    model.orderSysId = "33q";
    model.orderStatus = "3";
    list.add(model);
    return list;
  }

  @Override
  public void showEmpty() {
    super.showEmpty();
    if(!Prefs.getBoolean3(getContext(), "loginState")) {
      mRecyclerView.setType(PullRecyclerView.ViewType.UNLOGIN);
    }

  }

  @Override
  public void onInitData(Bundle savedInstanceState) {
    // the presenter is created for this view; its instance is not kept here
    new OrderRevokePresenter(this);
    initColumnTitles();
  }

  /**
   * Visibility changes only on a transition: a positive size shows a GONE area, and zero hides a
   * VISIBLE one. A negative size, an area already in the right state, or an INVISIBLE area is left
   * alone. Example: size 3 with the area GONE makes it VISIBLE, and size 3 again does nothing.
   */
  public final void updateRevokeAreaVisibility(int size) {
    if(size > 0 && revokeActiveArea.getVisibility() == View.GONE) {
      revokeActiveArea.setVisibility(View.VISIBLE);
    } else if(size == 0 && revokeActiveArea.getVisibility() == View.VISIBLE) {
      revokeActiveArea.setVisibility(View.GONE);
    }

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Pull-to-refresh is turned off while load-more stays on; otherwise the load up/down buttons
    // in onClick move between pages.
    mRecyclerView.setPullRefreshEnabled(false);
    mRecyclerView.setLoadMoreEnabled(true);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_revoke_order_list;
  }

  @Override
  public void showError() {
    super.showError();
    if(!Prefs.getBoolean3(getContext(), "loginState")) {
      mRecyclerView.setType(PullRecyclerView.ViewType.UNLOGIN);
    }

  }

  @Override
  public void showOrders() {
    // Unlike the other show overrides, this one also resets the list to DEFAULT when the flag is
    // true, so a list left in the logged-out type recovers once orders arrive after login.
    if(!Prefs.getBoolean3(getContext(), "loginState")) {
      mRecyclerView.setType(PullRecyclerView.ViewType.UNLOGIN);
    } else {
      mRecyclerView.setType(PullRecyclerView.ViewType.DEFAULT);
    }

  }

  @Override
  public void onHide() {
    super.onHide();
    // Auto-refresh stops while the fragment is hidden; onShow starts it again.
    if(presenter != null) {
      presenter.stopAutoRefresh();
    }

  }

  @Override
  public void onMessage(String messageText) {
    // The message text is handed to the adapter as its day/night mode; dataHelper must be a
    // DayNightListAdapter or this cast throws ClassCastException.
    super.onMessage(messageText);
    ((DayNightListAdapter)dataHelper).setDayNightMode(messageText);
  }

  @Override
  public void onTabSelected(int position) {
    // The tab position becomes the page number, so any position other than 1 stops onAttachContext
    // from starting auto-refresh.
    pageNumber = position;
  }

  @Override
  public void onOrderChanged(ChangeType changeType, OrderModel order) {
    // DELETE and UPDATE act on the matching item, and ADD puts the new order at index 0 so it
    // appears first. Any other change type leaves the list untouched.
    switch(changeType) {
    case DELETE:
      dataHelper.removeItem(order);
      break;
    case UPDATE:
      dataHelper.updateItem(order);
      break;
    case ADD:
      dataHelper.insertItem(0, order);
    }

    // Runs for every change type, so the revoke buttons appear with the first order and hide when
    // the last one is removed.
    updateRevokeAreaVisibility(dataHelper.getItems().size());
  }

  @Override
  public void onHasOrdersChanged(boolean hasOrders) {
    // true maps to 1 and false to 0, which reuses the size rule; for example false with the area
    // visible hides it.
    updateRevokeAreaVisibility(hasOrders?1:0);
  }

  @Override
  public void onLazyLoad() {
    // Registers as the activity's tab callback only when hosted in TradeActivity; the presenter is
    // started either way.
    if(getActivity() instanceof TradeActivity) {
      ((TradeActivity)getActivity()).setCallback(this);
    }

    presenter.start();
  }

  @Override
  public void showRevokeConfirm(String title, String message, final List<RevokeOrderModel> revokeOrders) {
    (new CommonDialog.Builder(getActivity())).setTitle(title).setMessage(message).setCancelable(true).setOnConfirmListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.revokeOrders(revokeOrders);
      }
    }).create().show();
  }

  @Override
  public void onAttachContext(Context context) {
    // Auto-refresh with argument 5 starts only if the lazily loaded content is already up and page
    // 1 is showing; onDetachContext stops it again.
    if(isVisibleLoaded && pageNumber == 1) {
      presenter.startAutoRefresh(5);
    }

  }

  @Override
  public void onDetachContext(Context context) {
    presenter.stopAutoRefresh();
  }

  @Override
  @OnClick({R.id.btn_revoke_all, R.id.btn_revoke_sell, R.id.btn_revoke_buy, R.id.btn_load_up, R.id.btn_load_down})
  public void onClick(View v) {
    switch(v.getId()) {
    // Auto-refresh is stopped before the next page is fetched, and the page number has no upper
    // bound here. Example: page 1 becomes 2, refresh stops, then loadPage(3, new PageModel(2))
    // runs.
    case R.id.btn_load_down:
      ++this.pageNumber;
      presenter.stopAutoRefresh();
      presenter.loadPage(3, new PageModel(this.pageNumber));
      break;
    case R.id.btn_revoke_all:
      this.presenter.revokeByDirection(SIDE_ALL);
      break;
    case R.id.btn_revoke_buy:
      this.presenter.revokeByDirection(SIDE_BUY);
      break;
    case R.id.btn_revoke_sell:
      this.presenter.revokeByDirection(SIDE_SELL);
      break;
    // Does nothing on page 1. From page 2 it goes back to 1 and restarts auto-refresh before
    // loading; from page 3 it goes to 2 and leaves refresh stopped.
    case R.id.btn_load_up:
      if(this.pageNumber != 1) {
        --this.pageNumber;
        if(this.pageNumber == 1) {
          presenter.startAutoRefresh(5);
        }

        presenter.loadPage(3, new PageModel(this.pageNumber));
      }
    }

  }

  @Override
  public void onShow() {
    super.onShow();
    // Each show re-registers the callback, goes back to page 1, resumes the presenter and restarts
    // auto-refresh, but only if a presenter exists.
    if(this.presenter != null) {
      if(getActivity() instanceof TradeActivity) {
        ((TradeActivity)this.getActivity()).setCallback(this);
      }

      this.pageNumber = 1;
      this.presenter.resume();
      this.presenter.startAutoRefresh(5);
    }

  }

  @Override
  public boolean shouldHideOnCreate() {
    return true;
  }

  @Override
  public ListAdapter createAdapter() {
    return new RevokeOrderAdapter();
  }

  @Override
  public void onOrdersLoaded(List<OrderModel> orders) {
    // Replaces the whole list with the presenter's orders; the revoke area's visibility is left to
    // onOrderChanged and onHasOrdersChanged.
    dataHelper.setItems(orders);
  }

  @Override
  public void updateCount(int count) {
    // The list takes its rows from onOrdersLoaded; the refreshed page size needs no view of its own.
  }

  @Override
  public void showLoading() {
    super.showLoading();
    if(!Prefs.getBoolean3(getContext(), "loginState")) {
      mRecyclerView.setType(PullRecyclerView.ViewType.UNLOGIN);
    }

  }

  /**
   * Fills each order row on top of the base trade row: a cancel button for that order, remaining
   * volume, formatted limit price, status and system id.
   */
  public class RevokeOrderAdapter extends BaseTradeAdapter<OrderModel> {
    @Override
    public void bindViewHolder(BaseTradeAdapter.OrderHolder holder, OrderModel order, int position) {
      super.bindViewHolder(holder, order, position);
      holder.btnOrderControl.setTextColor(RevokeOrderListFragment.this.getResources().getColor(R.color.color_trade_revoke));
      holder.btnOrderControl.setText("canc.");
      // A new listener is set on every bind, so a recycled holder revokes the order it currently
      // shows, not the one it showed before.
      holder.btnOrderControl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          RevokeOrderListFragment.this.presenter.revokeOrder(order);
        }
      });
      holder.tvOrderInstrument.setText(order.instrumentId);
      holder.tvOrderVolume.setText(String.valueOf(order.volumeRemain));
      holder.tvOrderPrice.setText(PriceFormatter.format(order.limitPrice, 4));
      // An order that has an error message and either no status or status "a" shows the generic
      // error text; otherwise OrderStatusUtils turns the status code into text.
      if(!StringUtils.isEmpty(order.errorMsg) && (StringUtils.isEmpty(order.orderStatus) || "a".equals(order.orderStatus))) {
        holder.tvOrderOther.setText(RevokeOrderListFragment.this.getString(R.string.error_order));
      } else {
        holder.tvOrderOther.setText(OrderStatusUtils.getStatusText(RevokeOrderListFragment.this.getActivity(), order.orderStatus));
      }

      // Any mode other than exactly "day" gets the night colour.
      if(getDayNightMode().equals("day")) {
        holder.tvOrderDetails.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_main_text_day));
      } else {
        holder.tvOrderDetails.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_main_text_night));
      }

      // Spaces are stripped from the system id, so "12 3" becomes "123"; a null id shows the
      // there_is_no string instead.
      holder.tvOrderDetails.setText(order.orderSysId != null?order.orderSysId.replace(" ", ""):RevokeOrderListFragment.this.getString(R.string.there_is_no));
    }
  }
}
