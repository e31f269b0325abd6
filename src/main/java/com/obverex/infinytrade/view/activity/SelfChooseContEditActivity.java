/*
 * Shows the user's chosen contracts as an editable list: rows can be checked for bulk deletion,
 * pinned to the top, or reordered by dragging a handle. onPreCreateHook builds the adapter and
 * hooks the drag callbacks. Rows are then loaded through the presenter, or taken from saved state.
 * On pause the list is written back through the presenter if a move, pin or delete has set
 * dataChanged. The adapter reports check changes through setDeleteEnabled, each holder starts
 * drags from its handle, and a successful return from search reloads the list.
 */
package com.obverex.infinytrade.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.view.CheckStateCallbacks;
import com.obverex.infinytrade.view.CommonDialog;
import com.obverex.infinytrade.view.DayNightListAdapter;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.obverex.infinytrade.view.SelfChooseContract;
import com.obverex.infinytrade.view.SelfChooseHelper;
import com.obverex.infinytrade.view.SpaceItemDecoration;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.TransactionNotifier;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SelfChooseContEditActivity extends BaseActivity<SelfChooseContract.Presenter>
        implements SelfChooseContract.View2, CheckStateCallbacks.CheckStateChangeListener, OnItemMoveListener,
        OnItemStateChangedListener {

    /**
     * Request code for the search screen; onActivityResult reloads the list only for this code
     * together with RESULT_OK.
     */
    public static final int SEARCH_REQUEST_CODE = 300;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.btn_delete_contract)
    RelativeLayout btnDeleteContract;
    @BindView(R.id.cb_all)
    CheckBox checkBoxAll;

    private SelfChooseContAdapter adapter;
    /**
     * deleteRequested and allSelected are flipped together, and only in the select-all listener,
     * so they always hold the same value; dataChanged marks edited order or contents and gates the
     * save in onPause.
     */
    private boolean deleteRequested, allSelected, checkAllEnabled, dataChanged;

    /**
     * Kept as an ArrayList so it can go into the saved-state bundle; reassigned from the adapter
     * after moves and on pause, and from the bundle on restore.
     */
    private ArrayList<InstrumentModel> instruments;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_self_choose_cont_edit;
    }

    @Override
    public void showInstruments(List<InstrumentModel> instrumentList) {
        adapter.replaceData(instrumentList, true);
    }



    /**
     * Called for each step of a drag: vibrates if enabled, then moves the row in the view and
     * swaps the two models in the backing list. Example: dragging the row at 1 down one slot gives
     * fromPos 1 and toPos 2, and those two models exchange places.
     */
    @Override
    public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        if (TransactionNotifier.isVibrateEnabled()) {
            TransactionNotifier.vibratePattern(new long[] {0, 200});
        }

        int fromPos = srcHolder.getAdapterPosition();
        int toPos = targetHolder.getAdapterPosition();

        adapter.notifyItemMoved(fromPos, toPos);
        Collections.swap(adapter.getData(), fromPos, toPos);
        // The cast relies on the adapter holding an ArrayList; instruments then refers to the
        // adapter's data as returned by getData.
        instruments = (ArrayList<InstrumentModel>) adapter.getData();
        dataChanged = true;

        return true;
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled searches, and results for other request codes, leave the list as it is.
        if (requestCode == SEARCH_REQUEST_CODE && resultCode == RESULT_OK) {
            presenter.refreshInstruments();
        }
    }

    @Override
    public void onItemStateChanged(RecyclerView.ViewHolder srcHolder, int actionState) {
        // Drag highlights the row in the theme's selected color at half opacity; idle restores the
        // split-line background, the text color and full opacity; other action states change
        // nothing.
        switch (actionState) {
            case ItemTouchHelper.ACTION_STATE_DRAG:
                // 当Item被长按的时候
                if(ThemeManager.getInstance().getThemeMode().equals("day")) {
                    srcHolder.itemView.setBackgroundResource(R.color.color_item_selected_background_day);
                } else {
                    srcHolder.itemView.setBackgroundResource(R.color.color_item_selected_background_night);

                }
                srcHolder.itemView.setAlpha(0.5f);
                break;
            // The cast below holds because this adapter creates only SelfChooseContHolder rows.
            case ItemTouchHelper.ACTION_STATE_IDLE:
                // 当Item被拖拽完成或者没有被拖拽为默认
                if (ThemeManager.getInstance().getThemeMode().equals("day")) {
                    srcHolder.itemView.setBackgroundResource(R.drawable.selector_rv_item_split_line_day);
                    ((SelfChooseContHolder)srcHolder).itemContractEdit.setTextColor(getResources().getColor(R.color.color_main_text_day));
                } else {
                    srcHolder.itemView.setBackgroundResource(R.drawable.selector_rv_item_split_line_night);
                    ((SelfChooseContHolder)srcHolder).itemContractEdit.setTextColor(getResources().getColor(R.color.color_main_text_night));
                }
                srcHolder.itemView.setAlpha(1.0f);
                break;

        }
    }

    @Override
    public void setCheckAllEnabled(boolean enabled) {
        this.checkAllEnabled = enabled;
    }

    @Override
    public void setDeleteEnabled(boolean enabled) {
        btnDeleteContract.setEnabled(enabled);
    }

    /**
     * Sets up the list before any data arrives: vertical layout, the adapter with this activity as
     * its check-state listener, item spacing, the drag listeners and the select-all listener.
     */
    @Override
    public void onPreCreateHook(Bundle savedInstanceState) {
        setTitle(getString(R.string.optional_contract_edit));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        adapter = new SelfChooseContAdapter(this, mRecyclerView);
        adapter.setAllItemCheckStateChangeListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(5));

        setupRecyclerListeners();

        // The listener ignores isChecked and flips both flags, so it counts on firing once per
        // real change of the box. Example: the box is ticked, allSelected becomes true, and every
        // row model is checked and rebound; unticking clears them all.
        checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deleteRequested = !deleteRequested;
                allSelected = !allSelected;
                adapter.setAllItemChecked(allSelected);
                initNavigationBar();
            }
        });

        new SelfChooseHelper(this);
    }

    private void setupRecyclerListeners() {
        mRecyclerView.setOnItemMoveListener(this);
        mRecyclerView.setOnItemStateChangedListener(this);
    }

    /**
     * Clicks arrive through the debouncing listeners that the activity binding attaches to these
     * three views.
     */
    @OnClick({R.id.btn_delete_contract, R.id.rl_all, R.id.rl_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete_contract:
                // With no rows checked the button does nothing, so an empty confirmation never
                // appears.
                int checked = adapter.getCheckedItems().size();
                if(checked==0){
                    return;
                }
                CommonDialog.Builder builder = new CommonDialog.Builder(this);
                builder.setCancelable(true);
                builder.setCanceledOnTouchOutside(true);
                // The tip string takes the checked count; for example, 3 checked rows puts 3 into
                // its format slot.
                builder.setMessage(String.format(getResources().getString(R.string.optional_contract_delete_tip), checked));
                builder.setNegativeButton(com.commonlibrary.app.R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                builder.setPositiveButton(com.commonlibrary.app.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When select-all had been toggled on, the box is unchecked after the
                        // checked rows are removed, and its listener turns both flags back.
                        adapter.removeCheckedItems();
                        if (deleteRequested) {
                            checkBoxAll.setChecked(false);
                            refreshNavigationBar();
                        }
                        // No row is checked after removal, so delete stays off until a row is
                        // ticked again.
                        btnDeleteContract.setEnabled(false);
                        dataChanged = true;
                    }
                });
                builder.create().show();
                break;
            case R.id.rl_all:
                // Toggling the box fires its change listener, so a tap on the surrounding row acts
                // the same as a tap on the box.
                checkBoxAll.setChecked(!checkBoxAll.isChecked());
                break;
            case R.id.rl_search:
                // The extra carries this class's simple name; the result comes back to
                // onActivityResult under SEARCH_REQUEST_CODE.
                Intent intent = createIntent(this, "searchInstrument");
                intent.putExtra("fromPageName", SelfChooseContEditActivity.class.getSimpleName());
                startActivityForResult(intent, SEARCH_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // A fresh start asks the presenter for data; a recreated activity reuses the list that
        // onSaveInstanceState stored under "data" instead of reloading it.
        if (savedInstanceState == null) {
            presenter.start();
        } else {
            instruments = savedInstanceState.getParcelableArrayList("data");
            adapter.setData(instruments);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("data", instruments);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter's list is read back first, so both the bundle and the presenter see the
        // current order after moves, pins and deletes.
        instruments = (ArrayList<InstrumentModel>) adapter.getData();
        if (dataChanged) {
            presenter.saveInstruments(instruments);
        }
    }

    @Override
    public void onNavigationBarReady(NavigationBar navigationBar) {
        // Adds a themed close item that only finishes the activity; saving then happens through
        // onPause.
        boolean isDayTheme = ThemeManager.getInstance().getThemeMode().equals("day");
        navigationBar.addThemedTextMenuItem(getResources().getString(R.string.shut), "shut",
                isDayTheme, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * Row adapter and shared checkbox listener for every row; a row is identified by the model in
     * its tag. It is an inner class because the pin handler sets the activity's dataChanged field.
     */
    public class SelfChooseContAdapter extends DayNightListAdapter<InstrumentModel, SelfChooseContHolder>
            implements CompoundButton.OnCheckedChangeListener {

        private Context context;
        private SwipeMenuRecyclerView recyclerView;
        private CheckStateCallbacks.CheckStateChangeListener checkStateListener;

        SelfChooseContAdapter(Context context, SwipeMenuRecyclerView rv) {
            this.context = context;
            recyclerView = rv;
        }

        @Override
        public View onCreateItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return inflater.inflate(R.layout.rv_item_self_choose_cont_edit, parent, false);
        }

        @Override
        public SelfChooseContHolder createViewHolder(View view, int viewType) {
            return new SelfChooseContHolder(context, recyclerView, view, getDayNightMode());
        }

        @Override
        public void bindViewHolder(final SelfChooseContHolder holder, final InstrumentModel data, final int position) {
            // The tag is set before the listener so a recycled row's listener reads this row's
            // model. The listener is set before setChecked so that restoring the state also
            // refreshes the delete button.
            holder.ivOptionalTopEditCheck.setTag(data);
            holder.ivOptionalTopEditCheck.setOnCheckedChangeListener(this);
            // 合约
            holder.itemContractEdit.setText(data.realmGet$instrumentId());
            // 复选框状态
            holder.ivOptionalTopEditCheck.setChecked(data.isCheck);

            // 置顶事件
            holder.ivOptionalTopEditTop.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The layout position is read at click time, because the bound position goes
                    // stale after drag moves that do not rebind. Example: with rows A, B, C, a tap
                    // on C's pin gives position 2, and the copy becomes C, A, B.
                    int position = holder.getLayoutPosition();
                    LinkedList<InstrumentModel> reordered = new LinkedList<>(getData());
                    reordered.addFirst(reordered.remove(position));
                    adapter.replaceData(new ArrayList<>(reordered), true);

                    dataChanged = true;
                }
            });


        }

        /**
         * Builds a new list of the rows whose isCheck is set, in display order; it is empty when
         * none are checked.
         */
        List<InstrumentModel> getCheckedItems() {
            List<InstrumentModel> checkedItems = new ArrayList<>();
            for (InstrumentModel item : getData()) {
                if (item.isCheck) {
                    checkedItems.add(item);
                }
            }
            return checkedItems;
        }

        /**
         * Removes each checked model from the adapter's own list by equality, then redraws every
         * row whether or not anything was removed.
         */
        void removeCheckedItems() {
            List<InstrumentModel> items = getData();
            List<InstrumentModel> checkedItems = getCheckedItems();
            if (checkedItems.size() != 0) {
                for (InstrumentModel item : checkedItems) {
                    items.remove(item);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The model comes from the tag set in bindViewHolder. The condition skips only the
            // case where both values are already true, so the model ends up matching the box.
            InstrumentModel data = (InstrumentModel) buttonView.getTag();
            if (!data.isCheck || !isChecked) {
                data.isCheck = isChecked;
            }

            // Recounts on every change: delete is enabled exactly when at least one row is
            // checked.
            if(checkStateListener != null) {
                if(getCheckedItems().size()>0) {
                    checkStateListener.setDeleteEnabled(true);
                }else {
                    checkStateListener.setDeleteEnabled(false);
                }
            }
        }

        /**
         * Sets every model's flag; rebinding then pushes each flag into the visible checkboxes,
         * which fires onCheckedChanged and updates the delete button.
         */
        void setAllItemChecked(Boolean isChoose) {
            for (InstrumentModel item : getData()) {
                item.isCheck = isChoose;
            }
            notifyDataSetChanged();
        }

        void setAllItemCheckStateChangeListener(CheckStateCallbacks.CheckStateChangeListener listener) {
            checkStateListener = listener;
        }
    }

    /**
     * Row holder: binds its four views, colors itself for the theme string it is given, and starts
     * a drag when its handle is touched.
     */
    public static class SelfChooseContHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {

        @BindView(R.id.iv_optional_top_edit_check)
        CheckBox ivOptionalTopEditCheck;
        @BindView(R.id.item_contract_edit)
        TextView itemContractEdit;
        @BindView(R.id.iv_optional_top_edit_top)
        ImageView ivOptionalTopEditTop;
        @BindView(R.id.iv_optional_top_edit_drag)
        ImageView ivOptionalTopEditDrag;

        private Context context;
        private SwipeMenuRecyclerView recyclerView;
        private String theme;

        SelfChooseContHolder(Context context, SwipeMenuRecyclerView recyclerView, View view, String theme) {
            super(view);
            this.context = context;
            this.theme = theme;
            this.recyclerView = recyclerView;
            ButterKnife.bind(this, view);
            // Runs after binding because it uses itemContractEdit.
            applyTheme();

            ivOptionalTopEditDrag.setOnTouchListener(this);
        }

        private void applyTheme() {
            // Any mode other than "day" gets the night colors.
            if (theme.equals("day")) {
                itemView.setBackgroundResource(R.color.color_main_nav_dark_bar_background_day);
                itemContractEdit.setTextColor(context.getResources().getColor(R.color.color_main_text_day));
            } else {
                itemView.setBackgroundResource(R.color.color_main_nav_dark_bar_background_night);
                itemContractEdit.setTextColor(context.getResources().getColor(R.color.color_main_text_night));
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A drag begins on the first touch of the handle, with no long press; returning false
            // lets the event continue to other handlers.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 拖拽开始
                recyclerView.startDrag(this);
            }
            return false;
        }

    }

}
