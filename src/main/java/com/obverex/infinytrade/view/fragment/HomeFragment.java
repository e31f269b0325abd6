/*
 * Shows the home page as a pull-to-refresh list whose rows are a photo banner, a market-data
 * title, market rows, a news title and news rows, all held in the adapter, dataHelper. On the
 * first lazy load the two title rows are added and the presenter is started. showPhotos,
 * showMarketData and onDataLoaded then splice rows around those titles, which they find by their
 * localized text, while updateInstrumentQuote redraws single market rows. Quote subscriptions
 * follow visibility: onShow subscribes and onHide unsubscribes. A row click opens a chart or a
 * news page, or switches MainActivity's pager tab.
 */
package com.obverex.infinytrade.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.commonlibrary.widget.pullrecyclerview.recyclerview.PullRefreshRecyclerView;
import com.obverex.infinytrade.adapter.HomeAdapter;
import com.obverex.infinytrade.model.EventMessage;
import com.obverex.infinytrade.model.HomeMarketDataModel;
import com.obverex.infinytrade.model.HomeNewsModel;
import com.obverex.infinytrade.model.HomePhotoModel;
import com.obverex.infinytrade.model.HomeRootModel;
import com.obverex.infinytrade.model.HomeTitleModel;
import com.obverex.infinytrade.model.HomeTotalMarketDataModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InstrumentOptionalModel;
import org.greenrobot.eventbus.EventBus;
import com.obverex.infinytrade.view.HomeContract;
import com.obverex.infinytrade.view.HomePresenter;
import com.obverex.infinytrade.view.ListAdapter;
import com.obverex.infinytrade.view.Logger3;
import com.obverex.infinytrade.view.ScreenUtil;
import com.obverex.infinytrade.view.SpaceItemDecoration;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.activity.MainActivity;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.base.BaseListFragment;
import com.obverex.infinytrade.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseListFragment<HomeContract.Presenter> implements HomeContract.View, View.OnClickListener {

    /**
     * Log tag used by the scroll listener when it reports the first visible row.
     */
    public static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Stored by setLoginStatus, which then refreshes the navigation bar.
     */
    public boolean isLoggedIn;


    @BindView(R.id.ll_not_login)
    LinearLayout notLoginContentView;
    @BindView(R.id.btn_go_login)
    TextView tvBtnGoLogin;

    @Override
    public void setupNavigationBar(NavigationBar navigationBar) {
        navigationBar.setTag("skin:color_main_nav_dark_bar_background:background");
        // The day colour is chosen only when the theme name equals "day"; any other name gets the
        // night colour.
        navigationBar.setBackgroundResource(ThemeManager.getInstance().getThemeName().equals("day") ? R.color.color_main_nav_dark_bar_background_day : R.color.color_main_nav_dark_bar_background_night);
        navigationBar.setCustomerTitle(getResources().getString(R.string.home));
        // The cast requires this fragment to be hosted by MainActivity and throws a
        // ClassCastException under any other activity.
        bindSlidingMenu(((MainActivity) getActivity()).slidingMenu);
        initMessageButton();
        // 250 dp is converted to pixels for the current screen before the title width is capped.
        navigationBar.setCustomerTitleMaxWidth(ScreenUtil.getInstance().dp2px(getActivity(), 250.0F));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public ListAdapter createAdapter() {
        return new HomeAdapter(getActivity());
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // The presenter is constructed with this view; later calls in this class go through the
        // presenter field.
        new HomePresenter(this);
        mRecyclerView.recyclerView.setLScrollListener(new PullRefreshRecyclerView.LScrollListener() {
            @Override
            public void onScrollStateChanged(int state) {
            }

            @Override
            public void onScrolled(int dx, int dy) {

            }

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }
        });

        mRecyclerView.recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        mRecyclerView.recyclerView.setLScrollListener(new PullRefreshRecyclerView.LScrollListener() {
            @Override
            public void onScrollStateChanged(int state) {
                // The first visible position is checked only once scrolling stops.
                // findFirstVisibleItemPosition returns -1 when nothing is visible, and the check
                // below skips that case.
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisItemPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (firstVisItemPosition >= 0) {
                        if (!mRecyclerView.isRefreshing()) {
                            // Outside a refresh, a position above zero is shifted down by one. For
                            // example, a first visible position of 1 becomes 0 and the banner auto
                            // scroll resumes, while 2 becomes 1 and it does not. During a refresh
                            // no shift is made, so only position 0 resumes it.
                            if (firstVisItemPosition - 1 >= 0) {
                                firstVisItemPosition = firstVisItemPosition - 1;
                            }
                        }

                        Logger3.log(TAG, "home, firstvisible: " + firstVisItemPosition);
                        // Banner row is back in view: resume its auto scroll
                        if (firstVisItemPosition < 1) {
                            ((HomeAdapter) dataHelper).startAutoScroll();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(int dx, int dy) {
            }

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }
        });

        ((HomeAdapter) dataHelper).setClickListener(new HomeAdapter.OnStarClickListener() {
            @Override
            public void onStarClick(boolean isAdd, HomeMarketDataModel instrumentModel) {
                // isAdd true adds the instrument to the optional list and false removes it; the
                // matching tip toast is shown right after the presenter call.
                if (isAdd) {
                    presenter.addOptional(instrumentModel);
                    showToast(getString(R.string.add_to_self_choose), CustomToast.ToastType.TIP);
                } else {
                    presenter.removeOptional(instrumentModel);
                    showToast(getString(R.string.remove_self_choose), CustomToast.ToastType.TIP);
                }
            }
        });

    }


    /**
     * Called from onLazyLoad before presenter.start.
     */
    public final void loadMockData() {
        HomePhotoModel models = new HomePhotoModel();

        models.list.add("https://pics3.baidu.com/feed/574e9258d109b3de5d41a36ab1849a85810a4cf2.jpeg?token=8f21bb90e2c3bd3f5e1330ade12d82d8&s=E816409D404152F418A15D4D030070E0");
        models.list.add("https://pics4.baidu.com/feed/3bf33a87e950352a61e2b4534d680df6b3118b9e.jpeg?token=b5916def8762be71e153c5b2fb198bba&s=5B97478058FB128EB43944D3030090A2");
        models.list.add("https://pics6.baidu.com/feed/b3119313b07eca805aa30826bf6861d9a0448318.png?token=a5c94fc9a52b716a3b494f07a98c31f8&s=BA1FE14C05980075C4EE6D930300D086");


        HomeTitleModel model1 = new HomeTitleModel();
        model1.title = getString(R.string.market_data);

        HomeTitleModel model2 = new HomeTitleModel();
        model2.title = getString(R.string.news);

        HomeMarketDataModel model3 = new HomeMarketDataModel();
        model3.instrumentModel.realmSet$instrumentName("FO1908");
        model3.instrumentModel.instrumentOptionalModel.lastPrice = 518.50;
        model3.instrumentModel.instrumentOptionalModel.volume = 30.00;
        model3.instrumentModel.instrumentOptionalModel.openInterest = 88.00;
        model3.instrumentModel.instrumentOptionalModel.upperLowerPercent = 1.20;
        model3.instrumentModel.instrumentOptionalModel.upperLowerPrice = -1.20;
        model3.instrumentModel.realmSet$priceTick(0.02);
        model3.instrumentModel.realmSet$exchangeId("");


        HomeMarketDataModel model4 = new HomeMarketDataModel();
        model4.instrumentModel.realmSet$instrumentName("CPF1907");
        model4.instrumentModel.instrumentOptionalModel.lastPrice = 518.50;
        model4.instrumentModel.instrumentOptionalModel.volume = 30.00;
        model4.instrumentModel.instrumentOptionalModel.openInterest = 88.00;
        model4.instrumentModel.instrumentOptionalModel.upperLowerPercent = 1.20;
        model4.instrumentModel.instrumentOptionalModel.upperLowerPrice = 1.20;
        model4.instrumentModel.isCheck = true;
        model4.instrumentModel.realmSet$priceTick(0.02);
        model4.instrumentModel.realmSet$exchangeId("");

        HomeMarketDataModel model5 = new HomeMarketDataModel();
        model5.instrumentModel.realmSet$instrumentName("PF1907");
        model5.instrumentModel.instrumentOptionalModel.lastPrice = 518.50;
        model5.instrumentModel.instrumentOptionalModel.volume = 30.00;
        model5.instrumentModel.instrumentOptionalModel.openInterest = 88.00;
        model5.instrumentModel.instrumentOptionalModel.upperLowerPercent = 1.20;
        model5.instrumentModel.instrumentOptionalModel.upperLowerPrice = 1.20;
        model5.instrumentModel.isCheck = true;
        model5.instrumentModel.realmSet$priceTick(0.02);
        model5.instrumentModel.realmSet$exchangeId("");

        HomeMarketDataModel model6 = new HomeMarketDataModel();
        model6.instrumentModel.realmSet$instrumentName("UCW1905W5");
        model6.instrumentModel.instrumentOptionalModel.lastPrice = 518.50;
        model6.instrumentModel.instrumentOptionalModel.volume = 30.00;
        model6.instrumentModel.instrumentOptionalModel.openInterest = 88.00;
        model6.instrumentModel.instrumentOptionalModel.upperLowerPercent = 1.20;
        model6.instrumentModel.instrumentOptionalModel.upperLowerPrice = -1.20;
        model6.instrumentModel.realmSet$priceTick(0.02);
        model6.instrumentModel.realmSet$exchangeId("");


        HomeNewsModel newsModel1 = new HomeNewsModel();
        newsModel1.title = "Introduction to Delivery Process of APEX fo And SHFE FU [CHINESE]";
        newsModel1.num = 4859;
        newsModel1.time = "2019-05-23 09:36";

        HomeNewsModel newsModel2 = new HomeNewsModel();
        newsModel2.title = "Designation of Lahad Datu as APEX Delivery Location";
        newsModel2.num = 4859;
        newsModel2.time = "2019-05-22 09:36";

        HomeNewsModel newsModel3 = new HomeNewsModel();
        newsModel3.title = "News3";
        newsModel3.num = 4859;
        newsModel3.time = "2019-05-20 09:36";

        HomeNewsModel newsModel4 = new HomeNewsModel();
        newsModel4.title = "News4";
        newsModel4.num = 4859;
        newsModel4.time = "2019-05-10 09:36";


        notifyDataChanged();

        // These two title rows are the anchors that showMarketData and onDataLoaded look for by
        // their title text; without them both methods leave the list as it is.
        dataHelper.addItem(model1);
        dataHelper.addItem(model2);
    }

    @Override
    public void onMarketInstrumentsReady() {
        // Quotes are subscribed once instruments are ready, in addition to the subscription made
        // on each onShow.
        presenter.subscribeQuotes();
    }

    /**
     * Resetting only restarts the banner auto scroll; the list contents are left untouched.
     */
    @Override
    public void resetAdapter() {
        ((HomeAdapter) dataHelper).startAutoScroll();
    }

    @Override
    public void refreshAdapter() {
        dataHelper.notifyDataSetChanged();
    }

    @Override
    public List<HomeRootModel> getRootModels() {
        return dataHelper.getItems();
    }

    /**
     * The banner always sits at position 0: it replaces row 0 if that row is already a photo row,
     * and is inserted before it otherwise. For example, [marketTitle, newsTitle] becomes [photos,
     * marketTitle, newsTitle]. On an empty or null list nothing is added, although auto scroll is
     * still started first.
     */
    @Override
    public void showPhotos(HomePhotoModel models) {
        ((HomeAdapter) dataHelper).startAutoScroll();

        List<HomeRootModel> mList = dataHelper.getItems();
        if (mList != null && mList.size() > 0) {
            if (mList.get(0).type != HomeRootModel.TYPE_PHOTO) {
                dataHelper.insertItem(0, models);
            } else {
                dataHelper.replaceItem(0, models);
            }
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Skips unsubscribing when no presenter is set.
        if (null != presenter) {
            presenter.unsubscribeQuotes();
        }

    }

    /**
     * With page 1, every row after the news title is replaced by mList; any other page appends
     * mList. Example: [banner, marketTitle, m1, newsTitle, n1, n2] loaded as page 1 with [a]
     * becomes [banner, marketTitle, m1, newsTitle, a]. If there is no news title, a page-1 load
     * changes nothing.
     */
    @Override
    public void onDataLoaded(int page, List<HomeRootModel> mList) {
        List<HomeRootModel> datas = dataHelper.getItems();
        if (page == 1) {
            for (int i = 0; i < datas.size(); i++) {
                // The news title is matched by its localized text, and the break makes the first
                // matching row the anchor.
                if (datas.get(i).type == HomeRootModel.TYPE_TITLE && ((HomeTitleModel) datas.get(i)).title.equals(getString(R.string.news))) {
                    List<HomeRootModel> cacheList = new ArrayList<>();
                    // subList is a view over datas, so its rows are copied into cacheList before
                    // clearItems. If datas is the helper's own list, the view would be emptied
                    // together with it.
                    List<HomeRootModel> subList = datas.subList(0, i + 1);
                    for (int j = 0; j < subList.size(); j++) {
                        cacheList.add(subList.get(j));
                    }
                    dataHelper.clearItems();
                    dataHelper.addItems(cacheList);
                    dataHelper.addItems(mList);
                    break;
                }
            }
        } else {
            // Later pages are appended after the current last row, without looking for the news
            // title.
            dataHelper.appendItems(mList);
        }
    }

    /**
     * Replaces every row between the market-data title and the news title with
     * totalMarketDataModel followed by list, keeping both titles and every row before and after
     * them. For example, [banner, marketTitle, old1, newsTitle, n1] with total T and [a, b]
     * becomes [banner, marketTitle, T, a, b, newsTitle, n1]. Without a news title the list is left
     * unchanged.
     */
    @Override
    public void showMarketData(HomeTotalMarketDataModel totalMarketDataModel, List<HomeMarketDataModel> list) {
        List<HomeRootModel> datas = dataHelper.getItems();
        List<HomeRootModel> cache1 = new ArrayList<>();
        List<HomeRootModel> cache2 = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            // cache1 is filled only if the market-data title comes before the news title, because
            // the loop stops at the news title. The head that is copied runs up to and including
            // the market-data title.
            if (datas.get(i).type == HomeRootModel.TYPE_TITLE && ((HomeTitleModel) datas.get(i)).title.equals(getString(R.string.market_data))) {
                List<HomeRootModel> subList = datas.subList(0, i + 1);
                for (int j = 0; j < subList.size(); j++) {
                    cache1.add(subList.get(j));
                }
            }
            // At the news title, the tail from that title to the end is copied. The list is then
            // rebuilt in order: head, total row, market rows, tail.
            if (datas.get(i).type == HomeRootModel.TYPE_TITLE && ((HomeTitleModel) datas.get(i)).title.equals(getString(R.string.news))) {
                List<HomeRootModel> subList = datas.subList(i, datas.size());
                for (int j = 0; j < subList.size(); j++) {
                    cache2.add(subList.get(j));
                }

                dataHelper.clearItems();
                dataHelper.addItems(cache1);
                dataHelper.addItem(totalMarketDataModel);
                for (HomeMarketDataModel model : list) {
                    dataHelper.addItem(model);
                }
                dataHelper.addItems(cache2);
                break;
            }
        }
    }

    /**
     * Only the first market row whose instrument id equals q.instrumentId takes q as its quote,
     * and only that row is redrawn through refreshItem. No matching row means no change. equals is
     * called on the row's id, so market rows need a non-null instrument id.
     */
    @Override
    public void updateInstrumentQuote(InstrumentOptionalModel q) {
        List<HomeRootModel> datas = dataHelper.getItems();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).type == HomeRootModel.TYPE_MARKET && ((HomeMarketDataModel) datas.get(i)).instrumentModel.realmGet$instrumentId().equals(q.instrumentId)) {
                ((HomeMarketDataModel) datas.get(i)).instrumentModel.instrumentOptionalModel = q;
                dataHelper.refreshItem(i, datas.get(i));
                break;
            }
        }
    }

    @Override
    public boolean shouldHideOnCreate() {
        return true;
    }

    @Override
    public void onMessage(String theme) {
        ((HomeAdapter) dataHelper).setDayNightMode(theme);
        refreshNavigationBar();
    }

    /**
     * The presenter receives the current item list on every show, before the quotes are
     * subscribed again.
     */
    @Override
    public void onShow() {
        super.onShow();
        presenter.refreshOptionalState(dataHelper.getItems());
        presenter.subscribeQuotes();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The title rows are added before presenter.start, so the anchors exist before the
        // presenter begins.
        loadMockData();
        presenter.start();
    }

    @OnClick({R.id.btn_go_login})
    @Override
    public void onClick(View v) {
        // Only the login button is handled; any other id falls through the switch and does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_go_login:
                startPage("login");
                break;
        }
    }

    @Override
    public void hideEmptyView() {
        showContent();
    }

    /**
     * The result code is ignored; loading always ends by showing the content.
     */
    @Override
    public void finishLoading(int code) {
        showContent();
    }

    @Override
    public void setNoMoreData(boolean noMore) {
        setNoMore(noMore);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            showLoading();
        } else {
            showContent();
        }
    }

    @Override
    public void setLoginStatus(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;

        refreshNavigationBar();
    }


    /**
     * The row type decides the action. A market row opens the chart page with its InstrumentModel
     * as the "instrument" extra, a news row opens the news detail page with its title and web URL,
     * and a title row switches MainActivity's pager.
     */
    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        if (dataHelper.getItems().get(position) instanceof HomeMarketDataModel) {
            final InstrumentModel instrumentModel = ((HomeMarketDataModel) dataHelper.getItems().get(position)).instrumentModel;
            Intent intent = BaseActivity.createIntent(getContext(), "optionalchart");
            intent.putExtra("instrument", instrumentModel);
            startActivity(intent);
        } else if (dataHelper.getItems().get(position) instanceof HomeNewsModel) {
            Intent intent = new Intent();
            intent.putExtra("title", ((HomeNewsModel) dataHelper.getItems().get(position)).title);
            intent.putExtra("linkurl", ((HomeNewsModel) dataHelper.getItems().get(position)).webUrl);
            ((BaseActivity) getActivity()).startActivityByName(intent, "newsdetail");

        } else if (dataHelper.getItems().get(position) instanceof HomeTitleModel) {
            HomeTitleModel model = ((HomeTitleModel) dataHelper.getItems().get(position));
            if (model.title.equals(getString(R.string.market_data))) {
                // Tab 1 is selected only when the pager holds more than one fragment, so a shorter
                // fragment list never gets an index out of range.
                if (((MainActivity) getActivity()).fragments.size() > 1) {
                    ((MainActivity) getActivity()).viewPager.setCurrentItem(1);
                }

                // When this static flag is set, an EventMessage with code 99 and payload {1, 0} is
                // posted on the default EventBus.
                if (InstrumentListMainFragment.sDefaultEnabled) {
                    EventBus.getDefault().post(new EventMessage<>(99, new int[]{1, 0}));
                }
            } else if (model.title.equals(getString(R.string.news))) {
                // The news title likewise selects tab 2 only when more than two fragments exist.
                if (((MainActivity) getActivity()).fragments.size() > 2) {
                    ((MainActivity) getActivity()).viewPager.setCurrentItem(2);
                }
            }
        }


    }

}
