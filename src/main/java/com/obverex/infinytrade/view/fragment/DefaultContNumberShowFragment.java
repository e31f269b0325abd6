/*
 * Lists the user's default contract numbers, with a right swipe menu to delete or edit a row and a
 * footer that adds a new one. The list comes from the presenter through showContracts on a fresh
 * start, or from saved state after recreation, and is shown by DefaultContNumberAdapter. Edits and
 * additions open the edit activity for a result, and onActivityResult writes the returned model
 * back into the adapter list before passing it to presenter.updateContract. After any change, the
 * contracts field is reassigned to the adapter's list so both refer to one list, and that list is
 * what onSaveInstanceState saves.
 */
package com.obverex.infinytrade.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.model.DefaultContNumberModel;
import com.obverex.infinytrade.view.ContEditContract;
import com.obverex.infinytrade.view.ContEditPresenter;
import com.obverex.infinytrade.view.DayNightListAdapter;
import com.obverex.infinytrade.view.DensityUtil;
import androidx.annotation.Nullable;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.activity.DefaultContEditActivity;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.base.BaseFragment;
import com.obverex.infinytrade.widget.CustomToast;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DefaultContNumberShowFragment extends BaseFragment<ContEditContract.Presenter> implements
        ContEditContract.View, SwipeMenuItemClickListener, View.OnClickListener {

    /**
     * Add and edit both use this one request code; onActivityResult tells them apart by the result
     * code only.
     */
    public static final int REQUEST_EDIT = 100;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.rv_item_default_cont_foot)
    LinearLayout footerView;

    public DefaultContNumberAdapter adapter;
    /**
     * Set to true only on a fresh start, before the presenter is asked to load.
     */
    public boolean initialLoad;
    /**
     * Saved under the key "data". The casts in this class require the presenter and the adapter to
     * hand over an ArrayList; any other List type fails with a ClassCastException.
     */
    public ArrayList<DefaultContNumberModel> contracts;

    @Override
    public void setupNavigationBar(NavigationBar navigationBar) {
        navigationBar.setCustomerTitle(getString(R.string.default_number));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contract_number_show;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If nothing has loaded yet, contracts is still null and null is saved under "data".
        outState.putParcelableArrayList("data", contracts);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // A fresh start asks the presenter for the data. A recreation reuses the saved list and
        // does not reload, and that branch needs adapter to exist already, so initListeners must
        // have run first.
        if (savedInstanceState == null) {
            initialLoad = true;
            presenter.start();
        } else {
            contracts = savedInstanceState.getParcelableArrayList("data");
            adapter.setData(contracts);
        }
    }

    @Override
    public void initListeners() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new DefaultContNumberAdapter(getActivity());
        // The theme is read once here. Menus created later keep this theme's colors until the
        // fragment is rebuilt.
        mRecyclerView.setSwipeMenuCreator(new DefaultContNumberSwipeMenuCreator(getActivity(), ThemeManager.getInstance().getTheme()));
        mRecyclerView.setSwipeMenuItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        footerView.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Nothing here keeps the new presenter. The fragment relies on this construction with the
        // view to make presenter available, so it must happen before onInitData uses it.
        new ContEditPresenter(this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void showContracts(List<DefaultContNumberModel> contracts) {
        this.contracts = (ArrayList<DefaultContNumberModel>) contracts;
        adapter.setData(this.contracts);
    }

    @Override
    public void onSwipeItemClick(SwipeMenuBridge menuBridge) {
        // The menu is closed before acting so that it does not stay open over a row that is
        // removed or edited.
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection();
        int adapterPosition = menuBridge.getPosition();
        int menuPosition = menuBridge.getMenuPosition();
        // Only the right menu is handled. Position 0 is delete and 1 is edit, which matches the
        // order in which DefaultContNumberSwipeMenuCreator adds them.
        if (direction == SwipeMenuBridge.RIGHT_DIRECTION) {
            if (menuPosition == 0) {
                menuBridge.closeMenu();
                // The model is read from contracts before the row is removed. Because contracts
                // and the adapter list are the same list, one remove updates both. For example,
                // deleting position 2 of 5 leaves 4 rows, and the rows below move up by one.
                presenter.deleteContract(contracts.get(adapterPosition));
                adapter.getData().remove(adapterPosition);
                adapter.notifyItemRemoved(adapterPosition);
                contracts = (ArrayList<DefaultContNumberModel>) adapter.getData();
            } else if (menuPosition == 1) {
                Intent intent = BaseActivity.createIntent(getContext(), "DefaultContEdit");
                Bundle data = new Bundle();
                data.putInt("contEdit", DefaultContEditActivity.MODE_EDIT);
                // The position travels with the intent so that the edit result can replace the
                // same index.
                data.putInt("position", adapterPosition);
                data.putParcelable("data", adapter.getData().get(adapterPosition));
                intent.putExtras(data);
                startActivityForResult(intent, REQUEST_EDIT);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_item_default_cont_foot:
                Intent intent = BaseActivity.createIntent(getContext(), "DefaultContEdit");
                Bundle data = new Bundle();
                // Add mode sends no position or model; the edit activity returns the new model
                // with RESULT_ADDED.
                data.putInt("contEdit", DefaultContEditActivity.MODE_ADD);
                intent.putExtras(data);
                startActivityForResult(intent, REQUEST_EDIT);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel returns before data is touched. RESULT_MODIFIED and RESULT_ADDED both read data,
        // so they need a non-null Intent.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        DefaultContNumberModel contract = null;
        if (resultCode == DefaultContEditActivity.RESULT_MODIFIED) {
            // If the extra is missing, the position falls back to 0, and set replaces that row in
            // place.
            int position = data.getIntExtra("position", 0);
            contract = data.getParcelableExtra("data");
            adapter.getData().set(position, contract);
            adapter.notifyItemChanged(position);
        } else if (resultCode == DefaultContEditActivity.RESULT_ADDED) {
            contract = data.getParcelableExtra("data");
            // The duplicate check relies on DefaultContNumberModel's equals. When a duplicate is
            // found, only a toast is shown, but the model still reaches updateContract below.
            if (adapter.getData().contains(contract)) {
                CustomToast.make(getActivity().getApplication(), getString(R.string.cont_existed),
                        Toast.LENGTH_SHORT, CustomToast.ToastType.ERROR).show();
            } else {
                adapter.getData().add(contract);
                // The new row is the last one. For example, if the size is 3 after the add, then
                // index 2 is inserted.
                adapter.notifyItemInserted(adapter.getData().size() - 1);
                contracts = (ArrayList<DefaultContNumberModel>) adapter.getData();
            }
        }
        // This runs for every result that is not a cancel. For a result code other than the two
        // handled above, contract stays null.
        presenter.updateContract(contract);
    }

    public static class DefaultContNumberAdapter extends DayNightListAdapter<DefaultContNumberModel, RecyclerView.ViewHolder> {

        public final Context context;

        public DefaultContNumberAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
            // The holder is given the day/night mode when it is created and colors itself only
            // then, so a recycled holder keeps that theme.
            return new DefaultContNumberShowHolder(context, itemView, getDayNightMode());
        }

        @Override
        public View onCreateItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return inflater.inflate(R.layout.rv_item_default_cont_show, parent, false);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder baseHolder, DefaultContNumberModel contract, int position) {
            // A null item leaves the holder untouched, so a recycled row keeps whatever text it
            // showed before.
            if (contract != null) {
                DefaultContNumberShowHolder holder = (DefaultContNumberShowHolder) baseHolder;
                holder.tvDefaultContId.setText(contract.realmGet$instrumentId());
                // The number is turned into a String first, because setText(int) would treat it as
                // a resource id.
                holder.tvDefaultContNumber.setText(String.valueOf(contract.realmGet$instrumentNumber()));
            }
        }
    }

    public static class DefaultContNumberShowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_default_cont_id)
        TextView tvDefaultContId;
        @BindView(R.id.tv_default_cont_number)
        TextView tvDefaultContNumber;

        public Context context;
        public String theme;

        public DefaultContNumberShowHolder(Context context, View itemView, String theme) {
            super(itemView);
            this.context = context;
            this.theme = theme;
            // The views must be bound before applyTheme, because it colors them.
            ButterKnife.bind(this, itemView);
            applyTheme();
        }

        private void applyTheme() {
            // theme must not be null here. Any value other than "day" gets the night colors.
            if (theme.equals("day")) {
                itemView.setBackgroundResource(R.drawable.selector_rv_item_split_line_day);
                tvDefaultContId.setTextColor(context.getResources().getColor(R.color.color_main_text_day));
                tvDefaultContNumber.setTextColor(context.getResources().getColor(R.color.color_main_text_day));
            } else {
                itemView.setBackgroundResource(R.drawable.selector_rv_item_split_line_night);
                tvDefaultContId.setTextColor(context.getResources().getColor(R.color.color_main_text_night));
                tvDefaultContNumber.setTextColor(context.getResources().getColor(R.color.color_main_text_night));
            }
        }
    }

    public static class DefaultContNumberSwipeMenuCreator implements SwipeMenuCreator {

        public Context context;
        public String theme;

        public DefaultContNumberSwipeMenuCreator(Context context, String theme) {
            this.context = context;
            this.theme = theme;
        }

        @Override
        public void createMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int delBackgroundColor, editBackgroundColor;
            // The constant-first equals treats a null theme as night rather than throwing.
            if ("day".equals(theme)) {
                delBackgroundColor = R.color.red_day;
                editBackgroundColor = R.color.blue_tab_day;
            } else {
                delBackgroundColor = R.color.red_night;
                editBackgroundColor = R.color.blue_tab_night;
            }
            // Each item is 70 dp wide, converted to pixels for this context, and fills the row's
            // height.
            SwipeMenuItem delMenu = new SwipeMenuItem(context).setBackground(delBackgroundColor)
                    .setTitle(context.getResources().getString(R.string.delete))
                    .setTitleColor(Color.WHITE)
                    .setWidth(DensityUtil.dp2px(context, 70.0F))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(delMenu); // 在Item右侧添加一个菜单。
            SwipeMenuItem editMenu = new SwipeMenuItem(context).setBackground(editBackgroundColor)
                    .setTitle(context.getResources().getString(R.string.edit))
                    .setTitleColor(Color.WHITE)
                    .setWidth(DensityUtil.dp2px(context, 70.0F))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(editMenu);
        }
    }
}
