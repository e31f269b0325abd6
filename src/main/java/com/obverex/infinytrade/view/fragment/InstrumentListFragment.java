/*
 * Shows a scrolling quote list for one category passed as exchangeId, with a horizontal strip of
 * product tags that jump to each product's first row. The presenter pushes rows and quotes in
 * through setInstruments, addInstrument, removeInstrument and setOptionalModel into dataHelper,
 * the InstrumentAdapter. In return, the fragment hands the presenter the visible slice after a
 * layout pass and each time scrolling stops. Two header buttons advance one shared index that
 * picks which figures the two right-hand columns show, copied into the adapter by setModes. The
 * show, hide, attach and detach hooks resubscribe or unsubscribe quotes and, on the my-position
 * tab, start or stop polling; the newbie guide is posted until rows are laid out.
 */
package com.obverex.infinytrade.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.pullrecyclerview.recyclerview.PullRecyclerView;
import com.obverex.commonlibrary.widget.pullrecyclerview.recyclerview.PullRefreshRecyclerView;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.base.BaseListFragment;
import com.obverex.infinytrade.view.DensityUtil;
import com.obverex.infinytrade.view.CommonDialog;
import com.obverex.infinytrade.view.Prefs;
import org.greenrobot.eventbus.EventBus;
import com.obverex.infinytrade.view.NumberUtils;
import com.obverex.infinytrade.view.DayNightListAdapter;
import com.obverex.infinytrade.view.InstrumentListContract;
import com.obverex.infinytrade.view.StringUtils;
import com.obverex.infinytrade.view.InstrumentListPresenter;
import com.obverex.infinytrade.view.ApiError;
import com.obverex.infinytrade.view.AppContext;
import com.obverex.infinytrade.view.PriceFormatter;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.ListAdapter;
import com.obverex.infinytrade.view.ColorResolver;
import com.obverex.infinytrade.view.GuideOverlay;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 最新报价
 */
public class InstrumentListFragment extends BaseListFragment<InstrumentListContract.InstrumentListPresenter> implements View.OnClickListener, InstrumentListContract.InstrumentListView {

    /**
     * Horizontal strip of product tags. It is created in onInitData and rebuilt by setInstruments
     * after the list changes there.
     */
    public TagAdapter tagAdapter;
    /**
     * Set through setLoading. On the my-position tab, onShow and onAttachContext read it to decide
     * whether to call startPolling(5).
     */
    public boolean pendingGuide;

    /**
     * Category key read from the arguments in onLazyLoad, and null until then. It is compared
     * against the my_position string to choose the my-position behaviour in onShow, onHide and the
     * attach and detach hooks.
     */
    public String exchangeId;

    @BindView(R.id.ll_root_fragment_instrument1_list)
    LinearLayout rootView;
    @BindView(R.id.ll_instrument_list_login_content)
    LinearLayout loginContentView;
    @BindView(R.id.ll_not_login)
    LinearLayout notLoginContentView;
    @BindView(R.id.rv_index)
    RecyclerView tagRecyclerView;
    /**
     * Container of the tag strip. setEmptyVisible shows it when passed true and sets it to GONE
     * when passed false.
     */
    @BindView(R.id.ll_tag_root)
    RelativeLayout rvTag;
    @BindView(R.id.btn_go_login)
    TextView tvBtnGoLogin;
    @BindView(R.id.btn_upper_lower)
    TextView tvUpperLower;
    @BindView(R.id.btn_volume_or_turnover)
    TextView tvVolumeOrTurnover;
    /**
     * Header group of the upper/lower column. It is the click target for the mode cycle and the
     * anchor of the third guide step.
     */
    @BindView(R.id.fl_btn_upper_lower)
    FrameLayout upperLowerGroup;

    public static final String TAG = "InstrumentListFragment";
    public static final String EXCHANGE_ID = "exchangeId";

    public static final int REFRESH_IDLE = 0x00;
    public static final int REFRESH_PULLING = 0x01;
    public static final int REFRESH_LOADING = 0x02;

    /**
     * Stores the id under EXCHANGE_ID, which onLazyLoad and setInstruments read back through
     * getArguments(). A fragment built without this factory has no arguments, and setInstruments
     * then throws a NullPointerException.
     */
    public static InstrumentListFragment newInstance(String exchangeID) {
        InstrumentListFragment fragment = new InstrumentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXCHANGE_ID, exchangeID);
        fragment.setArguments(bundle);
        return fragment;
    }

    // （列表）表头显示当前类型
    public ArrayList<int[]> labelResIds;
    /**
     * The five upper/lower modes and the five volume modes share indexes 0 to 4. Each value is
     * also the index into the matching labelResIds array, and both click handlers keep the two
     * modes at the same index.
     */
    public static final int UPPER_LOWER_MODE_PRICE = 0;            // 涨跌
    public static final int UPPER_LOWER_MODE_PERCENT = 1;          // 百分比
    public static final int UPPER_LOWER_MODE_BID_PRICE = 2;        // 买一
    public static final int UPPER_LOWER_MODE_BID_VOLUME = 3;       // 买一量
    public static final int UPPER_LOWER_MODE_SETTLEMENT = 4;       // 今结
    public static final int VOLUME_MODE_TRADE = 0;                 // 成交量
    public static final int VOLUME_MODE_POSITION = 1;              // 持仓量
    public static final int VOLUME_MODE_ASK_PRICE = 2;             // 卖一
    public static final int VOLUME_MODE_ASK_VOLUME = 3;            // 卖一量
    public static final int VOLUME_MODE_PRE_SETTLEMENT = 4;        // 昨结算
    public int listMode = 0;
    /**
     * Fragment-side copies of the column modes. The header labels are read from these, and each
     * change is pushed into the adapter's own copy by setModes.
     */
    public int upperLowerMode = UPPER_LOWER_MODE_PRICE;
    public int volumeMode = VOLUME_MODE_TRADE;
    public int pageSize;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_instrument_list;
    }

    /** Loads the visible rows once the next layout pass has finished. */
    @Override
    public void showOptionalList() {
        // getActivity() must be non-null here. runOnUiThread runs the block at once when already
        // on the UI thread and queues it otherwise, so the listener is always added on the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        loadVisibleInstruments();
                        // The listener removes itself after its first callback, so each
                        // showOptionalList call loads the visible rows once. Left attached, it
                        // would reload on every later layout pass.
                        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        });
    }

    /**
     * Returns false when the adapter or its item list is null, or when the list is empty.
     */
    public boolean hasInstruments() {
        return dataHelper != null
                && dataHelper.getItems() != null
                && dataHelper.getItems().size() > 0;
    }

    @Override
    public void setEditable(boolean state) {
        // Does nothing while either view is still null. Otherwise it shows the logged-in content
        // and hides the login prompt.
        if (loginContentView != null && notLoginContentView != null) {
            loginContentView.setVisibility(View.VISIBLE);
            notLoginContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Tells the presenter which rows are on screen; it is called after a layout pass from
     * showOptionalList and whenever scrolling stops. Both find methods return -1
     * (RecyclerView.NO_POSITION) when nothing is laid out, and in that case no presenter call is
     * made.
     */
    public final void loadVisibleInstruments() {
        PullRecyclerView mRecyclerView = this.mRecyclerView;
        if (mRecyclerView == null) {
            return;
        }
        int firstPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastPosition = ((LinearLayoutManager) this.mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (firstPosition >= 0 && lastPosition >= 0) {
            // step back one row unless the header is hidden
            int start = !this.mRecyclerView.isHeaderHidden() && firstPosition - 1 >= 0 ? firstPosition - 1 : firstPosition;
            // subList excludes its end index. With firstPosition 4, lastPosition 10 and the header
            // shown, start is 3 and the slice holds rows 3 to 9. The slice is a view backed by the
            // adapter's item list.
            List visibleList = dataHelper.getItems().subList(start, lastPosition);
            presenter.removeMissingInstruments(visibleList);
            presenter.addMissingInstruments(visibleList);
            ((InstrumentListPresenter) presenter).resubscribeQuotes();
        }
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        new InstrumentListPresenter(this);
        labelResIds = new ArrayList<>();
        // Row 0 holds the labels of the upper/lower header and row 1 those of the volume header.
        // Entry order must match the mode constants, since onClick indexes these arrays by mode;
        // for example, mode 2 shows bid_price and ask_price.
        labelResIds.add(new int[]{
                R.string.upper_lower_price,
                R.string.upper_lower_percent,
                R.string.bid_price,
                R.string.bid_volume,
                R.string.settlement_price
        });
        labelResIds.add(new int[]{
                R.string.trade_volume,
                R.string.position_volume_number,
                R.string.ask_price,
                R.string.ask_volume,
                R.string.pre_settlement_price
        });
        // Load-more paging is turned off, and pull refresh stays on until disableRefresh is
        // called.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.recyclerView.setLScrollListener(new PullRefreshRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrolled(int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(int newState) {
                // Only the settled position matters: the visible rows are sent to the presenter
                // once a drag or fling ends, not on every scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadVisibleInstruments();
                }
            }

            @Override
            public void onScrollDown() {

            }
        });

        // The tag strip scrolls horizontally. TagAdapter's constructor builds tags from dataHelper
        // at once, so dataHelper must already be non-null here.
        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(getActivity());
        tagLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(tagLayoutManager);
        tagAdapter = new TagAdapter();
        tagRecyclerView.setAdapter(tagAdapter);
    }

    @Override
    public void setLoading(boolean pending) {
        pendingGuide = pending;
    }

    @Override
    public void setInstruments(List<InstrumentModel> instruments) {
        // On the my-position tab, incoming rows are merged with the current ones instead of
        // appended. The comparison reads the arguments, so getArguments() must be non-null.
        if (getArguments().getString(EXCHANGE_ID).equals(getContext().getString(R.string.my_position))) {
            // Incoming items are added first, and HashSet.add leaves an existing element in place,
            // so for a pair that InstrumentModel's equals and hashCode treat as equal, the
            // incoming object is kept. HashSet iteration order is not defined, so the merged list
            // may come back in any order.
            Set<InstrumentModel> set = new HashSet<>();
            set.addAll(instruments);
            set.addAll(dataHelper.getItems());

            // The clear runs only after the set has copied the old items, so no row is lost.
            dataHelper.clear();
            dataHelper.addItems(new ArrayList<>(set));
        } else {
            dataHelper.addItems(instruments);
            // On other tabs the batch is appended. While the isFirstInstrumentForTrade pref reads
            // true (its default), a non-empty batch posts its first instrument on the default
            // EventBus and then sets the pref to false, so later batches skip this.
            if (!instruments.isEmpty() && Prefs.getBoolean2(getContext(), "isFirstInstrumentForTrade", true)) {
                //  如果是第一进入，需要默认选择第一个合约，然后发消息给交易界面默认加载第一个合约
                EventBus.getDefault().post(instruments.get(0));
                Prefs.putBoolean(getContext(), "isFirstInstrumentForTrade", false);
            }
        }
        // Tags store list indexes, so they are rebuilt after the items change and the strip is
        // redrawn.
        tagAdapter.buildTags();
        tagAdapter.notifyDataSetChanged();

        // The listener gets the first row of the incoming batch, or null for an empty batch, not
        // the first row of a merged list.
        if (onFragmentInitializedListener != null) {
            // 更新一下合约code
            onFragmentInitializedListener.onInitialized(instruments.isEmpty() ? null : instruments.get(0));
        }
    }

    @Override
    public void setOptionalModel(InstrumentOptionalModel optionalModel) {
        // Scans linearly by instrumentId. The first match gets the new quote, is written back with
        // setItem, and the loop stops; with no match the list is unchanged.
        List<InstrumentModel> mDataList = dataHelper.getItems();
        for (int i = 0; i < mDataList.size(); i++) {
            InstrumentModel model = mDataList.get(i);
            if (model.realmGet$instrumentId().equals(optionalModel.instrumentId)) {
                model.instrumentOptionalModel = optionalModel;
                dataHelper.setItem(i, model);
                break;
            }
        }
    }


    @Override
    public ListAdapter createAdapter() {
        return new InstrumentAdapter();
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        rvTag.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addInstrument(InstrumentModel model) {
        dataHelper.addItem(model);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public void removeInstrument(InstrumentModel model) {
        dataHelper.removeItem(model);
    }

    /**
     * The rows the guide points at exist only after the list has laid out, so the overlay is
     * posted.
     */
    @Override
    public void showNewbieGuide(boolean show) {
        if (show) {
            // Passing false does nothing.
            mRecyclerView.post(new GuideRunnable(this));
        }
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void disableRefresh() {
        mRecyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public void finishRefresh() {
        showContent();
    }

    @Override
    public void setNoMoreData(boolean noMore) {
        setNoMore(noMore);
    }

    @Override
    public void showLoadError() {
        showError();
    }

    @Override
    public void showError(ApiError error) {
        showErrorToast(error.message);
    }

    @Override
    public boolean shouldHideOnCreate() {
        return true;
    }

    @Override
    public void onHide() {
        super.onHide();
        // On the my-position tab, stopPolling also runs after clearing. exchangeId is null until
        // onLazyLoad, so before that only unsubscribeQuotes runs.
        if (presenter != null) {
            presenter.unsubscribeQuotes();
            if (AppContext.getInstance().getString(R.string.my_position).equals(exchangeId)) {
                presenter.stopPolling();
            }
        }
    }


    @Override
    public void onMessage(String mode) {
        ((InstrumentAdapter) dataHelper).setDayNightMode(mode);
        // TagAdapter.setDayNightMode returns early when the mode is unchanged. The navigation bar
        // is refreshed afterwards.
        tagAdapter.setDayNightMode(mode);
        refreshNavigationBar();
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void onLazyLoad() {
        // super runs first; exchangeId is then read and handed to the presenter. From here on, the
        // my-position checks in the other hooks can match.
        super.onLazyLoad();

        Bundle bundle = getArguments();
        exchangeId = bundle.getString(EXCHANGE_ID);

        presenter.setCategory(exchangeId);
    }

    @Override
    public void onAttachContext(Context context) {
        // Skipped until the fragment has loaded once. It resubscribes quotes and, on the
        // my-position tab with pendingGuide set, starts polling with 5.
        if (isVisibleLoaded) {
            presenter.resubscribeQuotes();
            if (getString(R.string.my_position).equals(exchangeId) && pendingGuide) {
                presenter.startPolling(5);
            }
        }
    }

    @Override
    public void onDetachContext(Context context) {
        if (isVisibleLoaded) {
            presenter.unsubscribeQuotes();
            // isAdded is checked first because Fragment.getString needs an attached context and
            // throws IllegalStateException without one. A detached fragment therefore only
            // unsubscribes.
            if (isAdded() && getString(R.string.my_position).equals(exchangeId)) {
                presenter.stopPolling();
            }
        }
    }

    @Override
    @OnClick({R.id.fl_btn_upper_lower, R.id.fl_btn_volume_or_turnover, R.id.btn_go_login})
    public void onClick(View view) {
        // Both header buttons advance the same shared index, since every branch below sets
        // upperLowerMode and volumeMode to equal values.
        switch (view.getId()) {
            case R.id.btn_go_login:
                startPage("login");

                break;
            // The cycle runs 0, 1, 2, 3, 4 and back to 0, keyed on upperLowerMode. For example,
            // from PERCENT (1) a click gives BID_PRICE and ASK_PRICE (2).
            case R.id.fl_btn_upper_lower:
                // 最新报价头部显示文字
                if (upperLowerMode == UPPER_LOWER_MODE_PRICE) {
                    upperLowerMode = UPPER_LOWER_MODE_PERCENT;
                    volumeMode = VOLUME_MODE_POSITION;
                } else if (upperLowerMode == UPPER_LOWER_MODE_PERCENT) {
                    upperLowerMode = UPPER_LOWER_MODE_BID_PRICE;
                    volumeMode = VOLUME_MODE_ASK_PRICE;
                } else if (upperLowerMode == UPPER_LOWER_MODE_BID_PRICE) {
                    upperLowerMode = UPPER_LOWER_MODE_BID_VOLUME;
                    volumeMode = VOLUME_MODE_ASK_VOLUME;
                } else if (upperLowerMode == UPPER_LOWER_MODE_BID_VOLUME) {
                    upperLowerMode = UPPER_LOWER_MODE_SETTLEMENT;
                    volumeMode = VOLUME_MODE_PRE_SETTLEMENT;
                } else {
                    upperLowerMode = UPPER_LOWER_MODE_PRICE;
                    volumeMode = VOLUME_MODE_TRADE;
                }

                // Header labels come from labelResIds by index. The adapter then gets the modes
                // and redraws when it has rows.
                tvUpperLower.setText(labelResIds.get(0)[upperLowerMode]);
                tvVolumeOrTurnover.setText(labelResIds.get(1)[volumeMode]);
                ((InstrumentAdapter) dataHelper).setModes(upperLowerMode, volumeMode);
                break;

            case R.id.fl_btn_volume_or_turnover:
                // Same cycle, keyed on volumeMode. Every assignment here sets both modes to one
                // index, so the upperLowerMode check for index 3 matches whenever volumeMode is 3.
                // From 3 the next click gives 4, and from 4 it wraps to 0.
                if (volumeMode == VOLUME_MODE_TRADE) {
                    upperLowerMode = UPPER_LOWER_MODE_PERCENT;
                    volumeMode = VOLUME_MODE_POSITION;
                } else if (volumeMode == VOLUME_MODE_POSITION) {
                    upperLowerMode = UPPER_LOWER_MODE_BID_PRICE;
                    volumeMode = VOLUME_MODE_ASK_PRICE;
                } else if (volumeMode == VOLUME_MODE_ASK_PRICE) {
                    upperLowerMode = UPPER_LOWER_MODE_BID_VOLUME;
                    volumeMode = VOLUME_MODE_ASK_VOLUME;
                } else if (upperLowerMode == UPPER_LOWER_MODE_BID_VOLUME) {
                    upperLowerMode = UPPER_LOWER_MODE_SETTLEMENT;
                    volumeMode = VOLUME_MODE_PRE_SETTLEMENT;
                } else {
                    upperLowerMode = UPPER_LOWER_MODE_PRICE;
                    volumeMode = VOLUME_MODE_TRADE;
                }

                tvUpperLower.setText(labelResIds.get(0)[upperLowerMode]);
                tvVolumeOrTurnover.setText(labelResIds.get(1)[volumeMode]);
                ((InstrumentAdapter) dataHelper).setModes(upperLowerMode, volumeMode);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);

        // position indexes dataHelper's items directly. The tapped model goes to the optionalchart
        // page under the instrument extra.
        InstrumentModel model = (InstrumentModel) this.dataHelper.getItems().get(position);
        Intent intent = BaseActivity.createIntent(getContext(), "optionalchart");
        intent.putExtra("instrument", model);
        startActivity(intent);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Quotes are resubscribed each time the fragment is shown; onHide unsubscribes them.
        presenter.resubscribeQuotes();
        // As in setInstruments, the listener gets the first row, or null when the list is missing
        // or empty.
        if (onFragmentInitializedListener != null) {
            // 默认选择第一个
            onFragmentInitializedListener.onInitialized(dataHelper.getItems() != null && dataHelper.getItems().size() > 0 ? dataHelper.getItems().get(0) : null);
        }
        // 如果是自选页面
        if (getString(R.string.my_position).equals(exchangeId) && pendingGuide) {
            presenter.startPolling(5);
        }
    }

    /**
     * Adapter for the product tag strip. Each TagItem marks the list index where a run of rows
     * with one productId starts, and tapping a tag scrolls the main list there.
     */
    public class TagAdapter extends RecyclerView.Adapter<TagHolder> {
        public List<TagItem> tagItems = new ArrayList<>();
        public String dayNightMode;

        /**
         * Reads the current theme, then builds tags at once from dataHelper.
         */
        public TagAdapter() {
            this.dayNightMode = ThemeManager.getInstance().getCurrentMode();
            buildTags();
        }

        /**
         * Walks the items and emits a tag wherever productId differs from the last tagged one.
         * Rows that are not InstrumentModel, or have a null productId, are skipped without ending
         * a run. For example, productIds a, a, b, null, b, a give tags (0, a), (2, b) and (5, a).
         * Old tags are cleared first, so repeated calls do not duplicate them.
         */
        public void buildTags() {
            tagItems.clear();

            String productId = "";
            // getAdapterForSize, getAdapterForLookup and getAdapterForTags all return dataHelper,
            // so the size, the type check and the cast read one list.
            for (int i = 0; i < getAdapterForSize(InstrumentListFragment.this).getItems().size(); i++) {
                if (getAdapterForLookup(InstrumentListFragment.this).getItems().get(i) instanceof InstrumentModel) {
                    InstrumentModel model = (InstrumentModel) getAdapterForTags(InstrumentListFragment.this).getItems().get(i);
                    if (productId != null
                            && model.realmGet$productId() != null
                            && !productId.equals(model.realmGet$productId())) {

                        TagItem item = new TagItem();
                        item.position = i;
                        item.productId = model.realmGet$productId();
                        tagItems.add(item);

                        productId = model.realmGet$productId();
                    }
                }
            }
        }

        @Override
        public TagHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each tag view is inflated from rv_item_instrument_tag. onBindViewHolder casts its
            // root to TextView, so that layout's root must be a TextView.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_instrument_tag, viewGroup, false);
            return new TagHolder(view);
        }

        @Override
        public void onBindViewHolder(final TagHolder holder, final int i) {
            ((TextView) holder.itemView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the bind-time index i and reads tagItems at that index
                    // when clicked.
                    int j = tagItems.get(i).position;
                    // Scroll target is 0 for a tag at 0. Otherwise it is one row past the tag when
                    // that row exists, else the tag row itself. With 20 items, a tag at 5 scrolls
                    // to 6 and one at 19 stays at 19. Offset 0 puts that row at the top.
                    PullRecyclerView recyclerView = getRecyclerView(InstrumentListFragment.this);
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(j != 0 ? (j + 1 < getAdapterForTagClick(InstrumentListFragment.this).getItems().size() ? j + 1 : j) : 0, 0);
                }
            });
            ((TextView) holder.itemView).setText(tagItems.get(i).productId);
            // The background follows the theme stored on this adapter; any value other than day
            // uses the night colour.
            if (dayNightMode.equals("day")) {
                holder.itemView.setBackgroundResource(R.color.color_bottom_tag_background_day);
            } else {
                holder.itemView.setBackgroundResource(R.color.color_bottom_tag_background_night);
            }
            // Every tag except the last gets a width of dip2px(60), full height and a right margin
            // of dip2px(1). The last tag keeps the params it was inflated with.
            if (i != getItemCount() - 1) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 60.0F), LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, DensityUtil.dip2px(getActivity(), 1.0F), 0);
                holder.itemView.setLayoutParams(layoutParams);
            }
        }

        @Override
        public int getItemCount() {
            return tagItems.size();
        }

        /**
         * Returns early when the mode is unchanged, so no redraw happens. Otherwise it stores the
         * mode and rebinds every tag.
         */
        public void setDayNightMode(String mode) {
            if (dayNightMode.equals(mode)) {
                return;
            }
            dayNightMode = mode;
            notifyDataSetChanged();
        }
    }

    /**
     * Entry point called by GuideRunnable.
     */
    public static void showGuide(InstrumentListFragment fragment) {
        fragment.showGuideOverlay();
    }

    /**
     * These static accessors give the inner adapters dataHelper or mRecyclerView. Each returns the
     * field as it is at call time, so they return null while it is unset.
     */
    public static ListAdapter getAdapterForSize(InstrumentListFragment $this) {
        return $this.dataHelper;
    }

    public static ListAdapter getAdapterForLookup(InstrumentListFragment $this) {
        return $this.dataHelper;
    }

    public static ListAdapter getAdapterForTags(InstrumentListFragment $this) {
        return $this.dataHelper;
    }

    public static ListAdapter getAdapterForTagClick(InstrumentListFragment $this) {
        return $this.dataHelper;
    }

    public static PullRecyclerView getRecyclerView(InstrumentListFragment $this) {
        return $this.mRecyclerView;
    }

    /**
     * Builds a four-screen walkthrough. Steps 1 and 2 point at the first and second child of the
     * row at layout position 1, step 3 at the upper/lower header, and step 4 at the navigation
     * bar's search menu view. findViewByPosition returns null when that row is not laid out, so at
     * least two rows must be on screen, and the row's root must be a ViewGroup.
     */
    public final void showGuideOverlay() {
        GuideOverlay overlay = new GuideOverlay(getActivity());
        // One Next button, raised by dip2px(100), is shared by the first three screens. Its click
        // moves the overlay to the following screen.
        final GuideOverlay.GuideStep nextStep = new GuideOverlay.GuideStep(R.drawable.ic_guide_btn_next);
        nextStep.setOffset(0, -DensityUtil.dip2px(getActivity(), 100.0F));
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlay.next();
            }
        });
        GuideOverlay.GuideStep step1 = new GuideOverlay.GuideStep(R.drawable.ic_guide_tip_one, Gravity.BOTTOM | Gravity.RIGHT, ((ViewGroup) layoutManager.findViewByPosition(1)).getChildAt(0));
        step1.setOffset(DensityUtil.dip2px(getActivity(), 5.0F), -DensityUtil.dip2px(getActivity(), 35.0F));
        overlay.addStep(false, step1, nextStep);
        GuideOverlay.GuideStep step2 = new GuideOverlay.GuideStep(R.drawable.ic_guide_tip_two, ((ViewGroup) layoutManager.findViewByPosition(1)).getChildAt(1));
        step2.setOffset(-DensityUtil.dip2px(getActivity(), 80.0F), DensityUtil.dip2px(getActivity(), 5.0F));
        overlay.addStep(false, step2, nextStep);
        GuideOverlay.GuideStep step3 = new GuideOverlay.GuideStep(R.drawable.ic_guide_tip_three, Gravity.BOTTOM, upperLowerGroup);
        step3.setOffset(DensityUtil.dip2px(getActivity(), 80.0F), DensityUtil.dip2px(getActivity(), 5.0F));
        overlay.addStep(false, step3, nextStep);
        // Requires the host activity to be a BaseActivity; otherwise the cast throws
        // ClassCastException.
        GuideOverlay.GuideStep step4 = new GuideOverlay.GuideStep(R.drawable.ic_guide_tip_four, Gravity.BOTTOM | Gravity.LEFT, ((BaseActivity) getActivity()).mNavigationBar.findMenuViewByTag("search"));
        step4.setOffset(DensityUtil.dip2px(getActivity(), 20.0F), 0);
        // The last screen swaps Next for a Start button, whose click finishes the overlay.
        GuideOverlay.GuideStep step5 = new GuideOverlay.GuideStep(R.drawable.ic_guide_btn_start);
        step5.setOffset(0, -DensityUtil.dip2px(getActivity(), 100.0F));
        step5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlay.finish();
            }
        });
        overlay.addStep(false, step4, step5);
        overlay.show(false);
    }


    /**
     * Row adapter for the quote list. It keeps its own upperLowerMode and volumeMode, which the
     * fragment changes through setModes. Every bind reads instrumentOptionalModel, so each row
     * model must carry a non-null quote before it is shown.
     */
    public class InstrumentAdapter extends DayNightListAdapter<InstrumentModel, InstrumentHolder> {

        public int upperLowerMode = UPPER_LOWER_MODE_PRICE;
        public int volumeMode = VOLUME_MODE_TRADE;
        /**
         * Confirming this dialog opens the loginsms page.
         */
        public CommonDialog logoutDialog = new CommonDialog.Builder(getActivity())
                .setCancelable(true)
                .setMessage(R.string.logout_tip)
                .setOnConfirmListener(v -> startPage("loginsms")).build();

        /**
         * Stores both modes and redraws every row. With no rows the redraw is skipped, and the
         * stored modes apply when rows arrive.
         */
        public void setModes(int upperLowerMode, int volumeMode) {
            this.upperLowerMode = upperLowerMode;
            this.volumeMode = volumeMode;
            if (getItems().size() == 0) {
                return;
            }
            notifyDataSetChanged();
        }

        @Override
        public View onCreateItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return inflater.inflate(R.layout.rv_item_instrument, parent, false);
        }

        @Override
        public InstrumentHolder createViewHolder(View itemView, int viewType) {
            return new InstrumentHolder(itemView);
        }

        /**
         * Styles the row for the theme, fills the id, name and finance tag, then fills the last
         * price and the two mode-driven columns.
         */
        @Override
        public void bindViewHolder(InstrumentHolder holder, InstrumentModel model, int position) {
            if (getDayNightMode().equals("day")) {
                // Even positions get the light background and odd positions the dark one, on both
                // the id half and the quote half, which stripes the list; for example, position 3
                // is dark.
                if (position % 2 == 0) {
                    holder.llInstrumentId.setBackgroundResource(R.drawable.selector_rv_item_light_day);
                    holder.llOptional.setBackgroundResource(R.drawable.selector_rv_item_light_day);
                } else {
                    holder.llInstrumentId.setBackgroundResource(R.drawable.selector_rv_item_dark_day);
                    holder.llOptional.setBackgroundResource(R.drawable.selector_rv_item_dark_day);
                }
                holder.tvInstrumentId.setTextColor(getResources().getColor(R.color.color_main_text_day));
                holder.tvInstrumentCnName.setTextColor(getResources().getColor(R.color.color_main_text_day));
            } else {
                if (position % 2 == 0) {
                    holder.llInstrumentId.setBackgroundResource(R.drawable.selector_rv_item_light_night);
                    holder.llOptional.setBackgroundResource(R.drawable.selector_rv_item_light_night);
                } else {
                    holder.llInstrumentId.setBackgroundResource(R.drawable.selector_rv_item_dark_night);
                    holder.llOptional.setBackgroundResource(R.drawable.selector_rv_item_dark_night);
                }
                holder.tvInstrumentId.setTextColor(getResources().getColor(R.color.color_main_text_night));
                holder.tvInstrumentCnName.setTextColor(getResources().getColor(R.color.color_main_text_night));
            }

            // A missing id or name falls back to the default_value string through
            // StringUtils.valueOrDefault.
            holder.tvInstrumentId.setText(StringUtils.valueOrDefault(model.realmGet$instrumentId(),
                    getString(R.string.default_value)));
            holder.tvInstrumentCnName.setText(StringUtils.valueOrDefault(model.realmGet$instrumentName(),
                    getString(R.string.default_value)));

            // Finance instruments show the finance_instrument tag. For others the tag is set to
            // GONE, so a recycled row does not keep an old tag.
            if (model.realmGet$isFinanceTicket()) {
                holder.tvInstrumentType.setVisibility(View.VISIBLE);
                holder.tvInstrumentType.setText(getString(R.string.finance_instrument));
            } else {
                holder.tvInstrumentType.setVisibility(View.GONE);
            }

            // The last price colour follows the sign of upperLowerPrice: the up colour above 0,
            // the down colour below 0, and the plain value colour at 0.
            boolean isDay = getDayNightMode().equals("day");
            int colorLastPrice;
            // 最新价
            if (model.instrumentOptionalModel.upperLowerPrice > 0) {
                colorLastPrice = ColorResolver.getUpColor(getActivity(), isDay);
            } else if (model.instrumentOptionalModel.upperLowerPrice < 0) {
                colorLastPrice = ColorResolver.getDownColor(getActivity(), isDay);
            } else {
                colorLastPrice = isDay ? getResources().getColor(R.color.color_text_value_day)
                        : getResources().getColor(R.color.color_text_value_night);
            }
            holder.tvLastPrice.setTextColor(colorLastPrice);
            // Formatted with the instrument's priceTick.
            holder.tvLastPrice.setText(PriceFormatter.formatPrice(model.instrumentOptionalModel.lastPrice, model.realmGet$priceTick(), true));

            bindUpperLower(isDay, model, holder);
            bindVolumeOrTurnover(isDay, model, holder);
        }

        /**
         * Fills the upper/lower column for upperLowerMode, choosing colour and text in separate
         * branches. BID_PRICE, and any value outside 0 to 4, falls through to the bid price
         * branches of both.
         */
        public final void bindUpperLower(boolean isDay, InstrumentModel model, InstrumentHolder holder) {
            // Colour rules: the sign of the change for PRICE and PERCENT, settlement against
            // pre-close for SETTLEMENT, the plain value colour for BID_VOLUME, and bid price
            // against pre-close otherwise.
            int colorUpperLower;
            String upperLower;

            // 涨跌、百分比
            if (upperLowerMode == UPPER_LOWER_MODE_PRICE || upperLowerMode == UPPER_LOWER_MODE_PERCENT) {
                if (model.instrumentOptionalModel.upperLowerPrice > 0) {
                    colorUpperLower = ColorResolver.getUpColor(getActivity(), isDay);
                } else if (model.instrumentOptionalModel.upperLowerPrice < 0) {
                    colorUpperLower = ColorResolver.getDownColor(getActivity(), isDay);
                } else {
                    colorUpperLower = isDay ? getResources().getColor(R.color.color_text_value_day)
                            : getResources().getColor(R.color.color_text_value_night);
                }
            } else if (upperLowerMode == UPPER_LOWER_MODE_SETTLEMENT) {
                colorUpperLower = ColorResolver.getPriceColor(model.instrumentOptionalModel.preClosePrice,
                        model.instrumentOptionalModel.settlementPrice, getActivity(), isDay);
            } else {
                if (upperLowerMode == UPPER_LOWER_MODE_BID_VOLUME) {
                    colorUpperLower = isDay ? getResources().getColor(R.color.color_text_value_day)
                            : getResources().getColor(R.color.color_text_value_night);
                } else {
                    colorUpperLower = ColorResolver.getPriceColor(model.instrumentOptionalModel.preClosePrice,
                            model.instrumentOptionalModel.bidPrice1, getActivity(), isDay);
                }
            }

            // PRICE adds a + prefix only above zero. For example, a change of -2 yields
            // formatPrice(-2, tick, true) as it is, shown in the down colour.
            if (upperLowerMode == UPPER_LOWER_MODE_PRICE) {
                if (model.instrumentOptionalModel.upperLowerPrice > 0) {
                    upperLower = "+"
                            + PriceFormatter.formatPrice(model.instrumentOptionalModel.upperLowerPrice, model.realmGet$priceTick(), true);
                } else if (model.instrumentOptionalModel.upperLowerPrice < 0) {
                    upperLower = PriceFormatter.formatPrice(model.instrumentOptionalModel.upperLowerPrice, model.realmGet$priceTick(), true);
                } else {
                    upperLower = PriceFormatter.formatPrice(model.instrumentOptionalModel.upperLowerPrice, model.realmGet$priceTick(), true);
                }
            } else if (upperLowerMode == UPPER_LOWER_MODE_PERCENT) {
                // Instrument ids containing & show the default_value string instead of a
                // percentage.
                if (model.realmGet$instrumentId().contains("&")) {
                    upperLower = getString(R.string.default_value);
                } else {
                    if (model.instrumentOptionalModel.upperLowerPrice > 0) {
                        upperLower = getString(R.string.plus_upper_lower_percent_format,
                                model.instrumentOptionalModel.upperLowerPercent);
                    } else if (model.instrumentOptionalModel.upperLowerPrice < 0) {
                        upperLower = getString(R.string.minus_upper_lower_percent_format,
                                model.instrumentOptionalModel.upperLowerPercent);
                    } else {
                        // At zero change no sign format is used; the raw upperLowerPercent simply
                        // gets a % suffix.
                        upperLower = model.instrumentOptionalModel.upperLowerPercent + "%";
                    }
                }
            } else if (upperLowerMode == UPPER_LOWER_MODE_SETTLEMENT) {
                upperLower = PriceFormatter.formatPrice(model.instrumentOptionalModel.settlementPrice,
                        model.realmGet$priceTick(), true);
            } else {
                if (upperLowerMode == UPPER_LOWER_MODE_BID_VOLUME) {
                    // Bid volume goes through formatValue; the price branches use formatPrice.
                    upperLower = PriceFormatter.formatValue(model.instrumentOptionalModel.bidVolume1, model.realmGet$priceTick());
                } else {
                    upperLower = PriceFormatter.formatPrice(model.instrumentOptionalModel.bidPrice1,
                            model.realmGet$priceTick(), true);
                }
            }

            holder.tvUpperLower.setTextColor(colorUpperLower);
            holder.tvUpperLower.setText(upperLower);
        }

        /**
         * Fills the right-hand column for volumeMode, choosing colour and text in separate steps
         * as bindUpperLower does.
         */
        public final void bindVolumeOrTurnover(boolean isDay, InstrumentModel model, InstrumentHolder holder) {
            int colorVolumeOrTurnover;
            String volumeOrTurnover;
            // ASK_PRICE, and any value outside 0 to 4, is coloured by ask price against pre-close.
            // ASK_VOLUME, TRADE, POSITION and PRE_SETTLEMENT use the plain value colour.
            if (volumeMode != VOLUME_MODE_TRADE && volumeMode != VOLUME_MODE_POSITION
                    && volumeMode != VOLUME_MODE_PRE_SETTLEMENT) {
                if (volumeMode == VOLUME_MODE_ASK_VOLUME) {
                    colorVolumeOrTurnover = isDay ? getResources().getColor(R.color.color_text_value_day)
                            : getResources().getColor(R.color.color_text_value_night);
                } else {
                    colorVolumeOrTurnover = ColorResolver.getPriceColor(model.instrumentOptionalModel.preClosePrice,
                            model.instrumentOptionalModel.askPrice1, getActivity(), isDay);
                }
            } else {
                colorVolumeOrTurnover = isDay ? getResources().getColor(R.color.color_text_value_day)
                        : getResources().getColor(R.color.color_text_value_night);
            }

            // Text is volume for TRADE, open interest for POSITION, pre-settlement price for
            // PRE_SETTLEMENT, ask volume for ASK_VOLUME, and ask price otherwise.
            if (volumeMode == VOLUME_MODE_TRADE) {
                // Volume and open interest go through two formatting passes: formatNumber first,
                // then NumberUtils.formatNumber.
                volumeOrTurnover = NumberUtils.formatNumber(PriceFormatter.formatNumber(model.instrumentOptionalModel.volume));
            } else if (volumeMode == VOLUME_MODE_POSITION) {
                volumeOrTurnover = NumberUtils.formatNumber(PriceFormatter.formatNumber(model.instrumentOptionalModel.openInterest));
            } else if (volumeMode == VOLUME_MODE_PRE_SETTLEMENT) {
                volumeOrTurnover = PriceFormatter.formatPrice(model.instrumentOptionalModel.preSettlementPrice,
                        model.realmGet$priceTick(), true);
            } else {
                if (volumeMode == VOLUME_MODE_ASK_VOLUME) {
                    volumeOrTurnover = PriceFormatter.formatValue(model.instrumentOptionalModel.askVolume1, model.realmGet$priceTick());
                } else {
                    volumeOrTurnover = PriceFormatter.formatPrice(model.instrumentOptionalModel.askPrice1,
                            model.realmGet$priceTick(), true);
                }
            }

            holder.tvVolumeOrTurnover.setTextColor(colorVolumeOrTurnover);
            holder.tvVolumeOrTurnover.setText(volumeOrTurnover);
        }
    }

    /**
     * View holder for one quote row. The annotated fields are package-private so the binding class
     * in this package can assign them.
     */
    public static class InstrumentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_instrument_id)
        LinearLayout llInstrumentId;
        @BindView(R.id.tv_instrument_type)
        TextView tvInstrumentType;
        @BindView(R.id.tv_instrument_cn_name)
        TextView tvInstrumentCnName;
        @BindView(R.id.tv_instrument_id)
        TextView tvInstrumentId;
        @BindView(R.id.ll_optional)
        LinearLayout llOptional;
        @BindView(R.id.tv_last_price)
        TextView tvLastPrice;
        @BindView(R.id.tv_upper_lower)
        TextView tvUpperLower;
        @BindView(R.id.tv_volume_or_turnover)
        TextView tvVolumeOrTurnover;

        public InstrumentHolder(View view) {
            super(view);
            // ButterKnife.bind finds InstrumentListFragment$InstrumentHolder_ViewBinding by name,
            // and its constructor fills the fields above.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one tag view; TagAdapter sets its text, background and click listener directly on
     * itemView.
     */
    public static class TagHolder extends RecyclerView.ViewHolder {
        public TagHolder(View view) {
            super(view);
        }
    }

    /**
     * One tag: the productId shown and the list index of the first row in that product's run.
     */
    public class TagItem {
        public String productId;
        public int position;
    }

}
