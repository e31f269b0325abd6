/*
 * A test screen that fills a list with 50 placeholder Toolbar items, adds a trade fragment to a
 * chart container and wires four buttons. Three of the buttons post sample transaction or channel
 * notifications, and one redraws a bordered view. onRestoreState hands the items to dataHelper,
 * which ToolbarAdapter (returned by createAdapter) renders as one themed row each. After the list
 * is shown, onRestoreState calls initTradeFragment, which sets the fragmentManager and
 * tradeFragment fields.
 */
package com.obverex.infinytrade.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toolbar;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.AppContext;
import com.obverex.infinytrade.view.ListAdapter;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.TransactionNotifier;
import com.obverex.infinytrade.view.base.BaseFragment;
import com.obverex.infinytrade.view.base.BaseListActivity;
import com.obverex.infinytrade.view.fragment.TradeStyleOneFragment;
import com.obverex.infinytrade.view.popupwindow.TradeKeyBoardPopupWindow;
import com.obverex.infinytrade.widget.BorderView;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseListActivity {

    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.btn_3)
    Button btn3;
    @BindView(R.id.btn_4)
    Button btn4;
    @BindView(R.id.market)
    BorderView marketRectView;

    public BaseFragment currentFragment;//当前fragment 不增加就是null

    public FragmentManager fragmentManager;
    public TradeStyleOneFragment tradeFragment;

    public TradeKeyBoardPopupWindow keyBoardPopup;

    /**
     * Looks the fragment up by its "trade" tag first. If the manager already holds one, for
     * example after the activity is recreated, it is reused rather than stacking a second copy in
     * the container.
     */
    private void initTradeFragment() {
        fragmentManager = getSupportFragmentManager();
        //防止重复创建fragment
        if (fragmentManager.findFragmentByTag("trade") == null) {
            tradeFragment = new TradeStyleOneFragment();

            fragmentManager.beginTransaction().add(R.id.fragment_container_chart, tradeFragment, "trade").show(tradeFragment).commit();
        } else {
            tradeFragment = (TradeStyleOneFragment) fragmentManager.findFragmentByTag("trade");
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // The Toolbar instances only act as list items. bindViewHolder sets nothing from the
        // model, so the count of 50 is what decides how many identical rows appear.
        List<Toolbar> datas = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            datas.add(new Toolbar(this));
        }
        dataHelper.setData(datas);
        showContent();

        initTradeFragment();

    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_test;
    }

    @Override
    public ListAdapter createAdapter() {
        return new ToolbarAdapter();
    }

    public class ToolbarAdapter extends ListAdapter<Toolbar, ToolbarViewHolder> {

        @Override
        public View onCreateItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
            View itemView = layoutInflater.inflate(R.layout.rv_item_test, parent, false);
            // The current theme is applied once, when a row is inflated, not each time a row is
            // bound.
            ThemeManager.getInstance().applyTheme(itemView);
            return itemView;
        }

        @Override
        public ToolbarViewHolder createViewHolder(View itemView, int viewType) {
            return new ToolbarViewHolder(itemView);
        }

        @Override
        public void bindViewHolder(ToolbarViewHolder holder, Toolbar model, int position) {

        }
    }

    public static class ToolbarViewHolder extends RecyclerView.ViewHolder {

        public ToolbarViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Channel id for the btn_4 case. The first notification uses type and the second type+1, so
     * with the value 1 they go to channels 1 and 2.
     */
    public int type=1;
    @OnClick({R.id.btn_1, R.id.btn_2,R.id.btn_3,R.id.btn_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_1:
                // The notifications for btn_1 are posted from a new background thread. The strings
                // are taken from formatted resources through the application context rather than
                // the activity.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String title = AppContext.getContext().getString(R.string.trade_return);
                        String message = AppContext.getContext().getString(R.string.trade_message_format, "0001", "cu1806");
                        String message2 = AppContext.getContext().getString(R.string.trade_sub_message_format, 0.58d, 50);
                        TransactionNotifier.notifyTransaction(title, message,message2,TransactionNotifier.NotificationEvent.ORDER_SUCCESS);
                        TransactionNotifier.notifyTransaction("测试2", "我是消息2", "",TransactionNotifier.NotificationEvent.ORDER_SUCCESS);
                    }
                }).start();

                break;
            case R.id.btn_2:
                // btn_2 only asks the BorderView to redraw; no data changes.
                marketRectView.invalidate();

                break;
            case R.id.btn_3:
                // Posts two notifications one after the other with the same ORDER_SUCCESS event,
                // from the main thread this time.
                TransactionNotifier.notifyTransaction("测试", "我是消息", "",TransactionNotifier.NotificationEvent.ORDER_SUCCESS);
                TransactionNotifier.notifyTransaction("测试2", "我是消息2", "",TransactionNotifier.NotificationEvent.ORDER_SUCCESS);
                break;
            case R.id.btn_4:
                TransactionNotifier.showChannelNotification(type,"测试1","我是消息1","");
                TransactionNotifier.showChannelNotification(type+1,"测试2","我是消息2","");
                break;
        }
    }
}
