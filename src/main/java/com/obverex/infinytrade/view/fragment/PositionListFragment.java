/*
 * Shows the user's open positions in a list fed by a position presenter and passes row taps to a
 * parent listener. onInitData creates the presenter and onLazyLoad starts it. Polling starts with
 * argument 5 when the fragment is shown, when it is attached while isVisibleLoaded, and when
 * scrolling goes idle. Polling stops on hide, on detach and while scrolling. Full lists arrive
 * through showPositions and single changes through updatePosition; both go into dataHelper, which
 * PositionItemAdapter renders into rows. While the loginState argument is false, each list state
 * is replaced by the logged-out view.
 */
package com.obverex.infinytrade.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.pullrecyclerview.recyclerview.PullRecyclerView;
import com.obverex.commonlibrary.widget.pullrecyclerview.recyclerview.PullRefreshRecyclerView;
import com.obverex.infinytrade.model.PositionModel;
import com.obverex.infinytrade.view.BaseContract;
import com.obverex.infinytrade.view.ChangeType;
import com.obverex.infinytrade.view.ArgumentUtils;
import com.obverex.infinytrade.view.CommonDialog;
import com.obverex.infinytrade.view.DayNightListAdapter;
import com.obverex.infinytrade.view.PositionPresenter;
import com.obverex.infinytrade.view.LanguageUtils;
import com.obverex.infinytrade.view.ListAdapter;
import com.obverex.infinytrade.view.Logger3;
import com.obverex.infinytrade.view.NumberUtils;
import com.obverex.infinytrade.view.PositionContract;
import com.obverex.infinytrade.view.PriceFormatter;
import com.obverex.infinytrade.view.activity.TradeActivity;
import com.obverex.infinytrade.view.base.BaseListFragment;
import com.obverex.infinytrade.view.base.BaseTabActivity;
import com.obverex.infinytrade.view.base.BaseTradeAdapter;
import com.obverex.infinytrade.widget.CustomToast;

import java.math.BigDecimal;
import java.util.List;

/**
 * 持仓数据列表显示界面
 */
public class PositionListFragment extends BaseListFragment<PositionContract.Presenter>
    implements PositionContract.View2, BaseTabActivity.TabCallback {

  public static final String TAG = "PositionListFragment";

  /**
   * May be null; onItemClick then does nothing.
   */
  public OnPositionItemClickListener itemClickListener;

  @BindView(R.id.tv_volume)
  TextView tvVolume;
  @BindView(R.id.tv_price)
  TextView tvPrice;
  @BindView(R.id.tv_other)
  TextView tvOther;
  @BindView(R.id.tv_direction)
  TextView tvDirection;
  @BindView(R.id.tv_details)
  TextView tvDetails;

  @Override
  public void onInitData(Bundle arguments) {
    super.onInitData(arguments);
    // The column header TextViews must already be bound when this runs, since setColumnTitles
    // writes to them directly.
    setColumnTitles();
    new PositionPresenter(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Pull-to-refresh and load-more are both off, so new data comes only from polling, onShow and
    // onTabChanged.
    mRecyclerView.setPullRefreshEnabled(false);
    mRecyclerView.setLoadMoreEnabled(false);

    mRecyclerView.recyclerView.setLScrollListener(new PullRefreshRecyclerView.LScrollListener() {

      @Override
      public void onScrollUp() {
      }

      @Override
      public void onScrolled(int dx, int dy) {
      }

      // When the scroll state becomes idle, polling resumes with the same argument, 5, as onShow
      // and onAttachContext. Any other state stops polling.
      @Override
      public void onScrollStateChanged(int newState) {
        //状态为0时开始轮询，否则停止轮询
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          ((PositionContract.Presenter) presenterForScroll(PositionListFragment.this)).startPolling(5);
        } else ((PositionContract.Presenter) presenterForRefresh(PositionListFragment.this)).stopPolling();
      }

      @Override
      public void onScrollDown() {
      }
    });
  }

  @Override
  public ListAdapter createAdapter() {
    return new PositionItemAdapter();
  }

  @Override
  public boolean shouldHideOnCreate() {
    // Returning true asks the base class to keep the fragment hidden at creation; data loading is
    // left to onLazyLoad and onShow.
    return true;
  }

  @Override
  public void showLoading() {
    super.showLoading();
    if (!ArgumentUtils.getBoolean(getContext(), "loginState")) {
      mRecyclerView.setType(PullRecyclerView.ViewType.UNLOGIN);
    }
  }

  @Override
  public void showContent() {
    super.showContent();
    if (!ArgumentUtils.getBoolean(getContext(), "loginState")) {
      mRecyclerView.setType(PullRecyclerView.ViewType.UNLOGIN);
    }
  }

  @Override
  public void showError() {
    super.showError();
    if (!ArgumentUtils.getBoolean(getContext(), "loginState")) {
      mRecyclerView.setType(PullRecyclerView.ViewType.UNLOGIN);
    }
  }

  @Override
  public void showEmpty() {
    super.showEmpty();
    if (!ArgumentUtils.getBoolean(getContext(), "loginState")) {
      mRecyclerView.setType(PullRecyclerView.ViewType.UNLOGIN);
    }
  }

  @Override
  public void showPositions(List<PositionModel> positions) {
    // Replaces the whole adapter contents with the new list, passing true to setData.
    dataHelper.setData(positions, true);
  }

  @Override
  public void onRefreshComplete(boolean isSucess) {
    // Tells the user with a tip or an error toast whether the refresh succeeded.
    if (isSucess) {
      showToast(getString(R.string.position_refresh_succeed),
          CustomToast.ToastType.TIP);
    } else
      showErrorToast(getString(R.string.position_refresh_faild));
  }

  @Override
  public void showConfirmDialog(String contract, String message, PositionModel model) {
    new CommonDialog.Builder(getActivity())
        .setTitle(contract)
        .setMessage(message, Gravity.START)
        .setShowCancel(true)
        .setOnConfirmListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ((PositionContract.Presenter) presenterForClose(PositionListFragment.this))
                .onPositionSwipe(model, 1);
          }
        })
        .build()
        .show();
  }

  /**
   * This and the two accessors below return the same presenter field; they are called from inner
   * listener classes.
   */
  public static BaseContract.BasePresenter presenterForScroll(PositionListFragment fragment) {
    return fragment.presenter;
  }

  @Override
  public void onHide() {
    super.onHide();
    // The presenter may not exist yet if the fragment is hidden before onInitData has run.
    if (presenter != null) {
      presenter.stopPolling();
    }
  }

  public static BaseContract.BasePresenter presenterForRefresh(
      PositionListFragment fragment) {
    return fragment.presenter;
  }

  public static BaseContract.BasePresenter presenterForClose(PositionListFragment fragment) {
    return fragment.presenter;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_position_list;
  }

  @Override
  public void onMessage(String event) {
    // Casts dataHelper to DayNightListAdapter, so the adapter must implement that type, and passes
    // the event on as the day/night mode.
    super.onMessage(event);
    ((DayNightListAdapter) dataHelper).setDayNightMode(event);
  }

  @Override
  public void onTabChanged() {
    // Called by TradeActivity after this fragment registers itself as its callback.
    presenter.onRefresh();
  }

  @Override
  public void onLazyLoad() {
    // Registers for tab changes before the first start; unlike onShow, there is no null check on
    // the presenter here.
    if (getActivity() instanceof TradeActivity)
      ((TradeActivity) getActivity()).setCallback(this);
    presenter.start();
  }

  @Override
  public void onAttachContext(Context context) {
    // Polling resumes only if the fragment has already been lazily loaded.
    if (isVisibleLoaded) {
      presenter.startPolling(5);
    }
  }

  @Override
  public void onDetachContext(Context context) {
    presenter.stopPolling();
  }

  @Override
  public void onItemClick(View view, int position) {
    //当全局监听为空，或数据为0时不执行后面的代码
    if (itemClickListener != null && dataHelper.getData().size() > position) {
      PositionModel model = (PositionModel) dataHelper.getData().get(position);
      itemClickListener.onPositionClick(model);
      Logger3.debug(TAG, "点击持仓数据：" + model);
    }
  }

  @Override
  public void onShow() {
    super.onShow();
    if (presenter != null) {
      if (getActivity() instanceof TradeActivity)
        ((TradeActivity) getActivity()).setCallback(this);
      // Fetches once right away with true, then keeps refreshing through polling.
      presenter.fetchPositions(true);
      presenter.startPolling(5);
    }
  }

  private void setColumnTitles() {
    tvVolume.setText(getString(R.string.qty));
    tvPrice.setText(getString(R.string.price));
    // tvDirection and tvDetails keep their layout text.
    tvOther.setText(getString(R.string.p_l));
  }

  @Override
  public void updatePosition(ChangeType type, PositionModel changePos) {
    // Any change type other than these three leaves the list unchanged.
    switch (type) {
      case DELETE:
        dataHelper.remove(changePos);
        break;
      case ADD:
        dataHelper.add(changePos);
        break;
      case UPDATE:
        dataHelper.update(changePos);
        break;
    }
  }

  public void setOnPositionItemClickListener(OnPositionItemClickListener listener) {
    itemClickListener = listener;
  }

  /**
   * Turns a PositionModel into a row that shows the instrument, quantity, average price and
   * profit.
   */
  public class PositionItemAdapter extends BaseTradeAdapter<PositionModel> {

    @Override
    public void bindViewHolder(OrderHolder holder, PositionModel item, int position) {
      super.bindViewHolder(holder, item, position);
      // Position rows have no details text or control button.
      holder.tvOrderDetails.setVisibility(View.GONE);
      holder.btnOrderControl.setVisibility(View.GONE);
      holder.tvOrderInstrument.setText(item.instrumentId);
      holder.tvOrderVolume.setText(String.valueOf(item.position));
      // A missing instrument or a volumeMultiple of 0 would make the division below fail, so the
      // price is shown as "0" instead.
      if (item.instrumentModel != null && item.instrumentModel.realmGet$volumeMultiple() != 0) {
        double averagePrice = 0;
        // If cost or quantity is zero, averagePrice stays 0. Otherwise it is cost / quantity /
        // volumeMultiple / exchangeRate. For example, a cost of 50000, a quantity of 10, a
        // multiple of 10 and a rate of 1 give 500.
        if (item.positionCost != 0.0 && item.position != 0) {
          // toPlainString avoids scientific notation for small ticks, so the digits after '.' can
          // be counted.
          String str = new BigDecimal(String.valueOf(item.instrumentModel.realmGet$priceTick()))
              .toPlainString();
          int index = str.indexOf('.');
          int decimalPlaces = 0;
          if (index > -1) {
            // For tick 0.01 the string is "0.01": index 1, length 4, so decimalPlaces is 2 and the
            // price is rounded to 3 places.
            decimalPlaces = str.length() - index - 1;
          }
          averagePrice = NumberUtils.round(NumberUtils.divide(
              NumberUtils.divide(NumberUtils.divide(item.positionCost, item.position),
                  item.instrumentModel.realmGet$volumeMultiple()), item.exchangeRate),
              decimalPlaces + 1);
        }
        holder.tvOrderPrice.setText(
            PriceFormatter.format(averagePrice, item.instrumentModel.realmGet$priceTick()));
      } else {
        holder.tvOrderPrice.setText("0");
      }

      //中文：盈利为红色，亏损为绿色；英文：盈利为绿色，亏损为红色
      if (LanguageUtils.isLanguage(getActivity(), "chinese")) {
        // If the language is neither chinese nor english, the profit color is not set here.
        if (item.positionProfit < 0) {
          holder.tvOrderOther.setTextColor(getResources().getColor(R.color.color_green_text_night));
        } else if (item.positionProfit > 0) {
          holder.tvOrderOther.setTextColor(getResources().getColor(R.color.color_red_text_day));
        } else {
          holder.tvOrderOther.setTextColor(getResources().getColor(R.color.color_text_grey));
        }
      } else if (LanguageUtils.isLanguage(getActivity(), "english")) {
        if (item.positionProfit > 0) {
          holder.tvOrderOther.setTextColor(getResources().getColor(R.color.color_green_text_night));
        } else if (item.positionProfit < 0) {
          holder.tvOrderOther.setTextColor(getResources().getColor(R.color.color_red_text_day));
        } else {
          holder.tvOrderOther.setTextColor(getResources().getColor(R.color.color_text_grey));
        }
      }

      // Profit is always rounded to 2 places, whatever the instrument's price tick.
      holder.tvOrderOther.setText(
          String.valueOf(NumberUtils.round(item.positionProfit, 2)));
    }
  }

  public interface OnPositionItemClickListener {
    void onPositionClick(PositionModel position);
  }
}
