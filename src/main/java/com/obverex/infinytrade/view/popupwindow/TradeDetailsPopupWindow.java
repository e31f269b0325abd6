/*
 * Shows an order's details in a centred popup over a dimmed activity. The first entry of the list
 * given to showDetails fills a header TextView, and the remaining entries fill a ListView through
 * DetailsAdapter. init creates the adapter, so showDetails and refreshAccount depend on init
 * having run. show lowers the host window's alpha to 0.2, and onDismiss restores it to 1; the
 * close icon dismisses the popup.
 */
package com.obverex.infinytrade.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.infinytrade.model.KeyValueModel;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class TradeDetailsPopupWindow extends BasePopupWindow implements PopupWindow.OnDismissListener {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.list_view_details)
    ListView listView;
    @BindView(R.id.tv_order_sys_id)
    TextView tvOrderSysId;

    @Override
    public int getLayoutId() {
        return R.layout.popup_trade_details;
    }

    public TradeDetailsPopupWindow(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
        setOnDismissListener(this);
        // The adapter exists only from this point on; refreshAccount and showDetails both
        // dereference it.
        detailsAdapter = new DetailsAdapter();
        listView.setAdapter(detailsAdapter);
    }

    @Override
    public void setAccount(String account) {

    }

    @Override
    public void refreshAccount(String account) {
        super.refreshAccount(account);
        // Passes the new theme on, which triggers a redraw of the list.
        detailsAdapter.setTheme(account);
    }

    public DetailsAdapter detailsAdapter;

    /**
     * 交易详情查询适配器
     */
    public class DetailsAdapter extends BaseAdapter {

        /**
         * Initialised from getAccount() when init builds the adapter.
         */
        public String theme = getAccount();
        public List<KeyValueModel> items = new ArrayList<>();

        /**
         * Copies the given elements into the adapter's own list, so the subList view from
         * showDetails is not retained; a null itemList throws from addAll.
         */
        public void setItems(List<KeyValueModel> itemList) {
            this.items.clear();
            this.items.addAll(itemList);
            notifyDataSetChanged();
        }

        public void setTheme(String theme) {
            this.theme = theme;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids change whenever setItems reorders the rows.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Reuses convertView when the ListView recycles a row, so each row is inflated only
            // once; the layout's root must itself be a TextView for the cast below.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.rv_item_popup_drop_down_no_line, viewGroup, false);
                holder.text = (TextView) convertView;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Key and value are joined with no separator, so any label punctuation has to be part
            // of key.
            holder.text.setText(items.get(position).key + items.get(position).value);

            return convertView;
        }
    }

    /**
     * Declared static, so holders keep no reference to the popup.
     */
    public static class ViewHolder {
        public TextView text;
    }

    public void showDetails(List<KeyValueModel> infoList) {
        // Needs at least one entry, since an empty list throws IndexOutOfBoundsException. With
        // four entries, entry 0 goes to the header and entries 1 to 3 fill the list; with one
        // entry, the list is emptied.
        tvOrderSysId.setText(infoList.get(0).key + infoList.get(0).value);
        detailsAdapter.setItems(infoList.subList(1, infoList.size()));
    }

    public void show() {
        // Context must be a BaseActivity; alpha 0.2 dims the activity behind the centred popup
        // until onDismiss.
        WindowManager.LayoutParams lp = ((BaseActivity) context).getWindow().getAttributes();
        lp.alpha = 0.2f;
        ((Activity) context).getWindow().setAttributes(lp);
        showAtLocation(this.contentView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = ((BaseActivity) context).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) context).getWindow().setAttributes(lp);
    }
    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
