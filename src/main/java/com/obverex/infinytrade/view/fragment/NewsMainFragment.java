/*
 * Builds the news screen: four NewsFragment pages, each told apart only by its "name" argument,
 * are shown in a ViewPager under a sliding tab strip whose titles come from tabTitles in the same
 * order. onInitData uses viewPager and pagerTabStrip, so it needs the bound views. It registers
 * with the EventBus, builds the pages, colors the tabs, and then creates and starts the presenter.
 * Theme messages recolor the tab text and refresh the navigation bar, loading changes are stored
 * in pendingRefresh before the bar is refreshed, and a tab-change event whose first value is 2
 * jumps to the research page. onDestroy undoes the EventBus registration.
 */
package com.obverex.infinytrade.view.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brivevan.app.R;
import com.astuetz.PagerSlidingTabStrip;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.model.EventMessage;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.view.ConnectionStatus;
import com.obverex.infinytrade.view.ConnectionStatusListener;
import com.obverex.infinytrade.view.DensityUtil;
import com.obverex.infinytrade.view.NewsContract2;
import com.obverex.infinytrade.view.NewsMainPresenter;
import com.obverex.infinytrade.view.ScreenUtil;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.activity.MainActivity;
import com.obverex.infinytrade.view.base.BaseFragment;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsMainFragment extends BaseFragment<NewsContract2.NewsPresenter> implements NewsContract2.NewsView, BaseFragment.OnFragmentInitializedListener<InstrumentModel>, ConnectionStatusListener {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.pts)
    PagerSlidingTabStrip pagerTabStrip;
    /**
     * Tab titles, matched by index with fragments; getPageTitle reads tabTitles[position], so both
     * arrays must keep the same length and order.
     */
    public String[] tabTitles;
    /**
     * Pages served by TabPagerAdapter; each carries a "name" argument that onChangeTab searches
     * for.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Last loading state passed to onLoadingChanged, stored before refreshNavigationBar runs.
     */
    public boolean pendingRefresh;


    @Override
    public void onInitData(Bundle savedInstanceState) {
        // register with the event bus for tab change messages
        EventBus.getDefault().register(this);
        tabTitles = new String[]{
                getString(R.string.news_tab),
                getString(R.string.announce_tab),
                getString(R.string.video_tab),
                getString(R.string.research_tab)
        };
        // The list order is the tab order: news, announce, video, research, at indexes 0 to 3.
        fragments = new ArrayList<>();
        Fragment fragment0 = new NewsFragment();
        Bundle b0 = new Bundle();
        b0.putString("name", "news");
        fragment0.setArguments(b0);

        Fragment fragment1 = new NewsFragment();
        Bundle b1 = new Bundle();
        b1.putString("name", "announce");
        fragment1.setArguments(b1);

        Fragment fragment2 = new NewsFragment();
        Bundle b2 = new Bundle();
        b2.putString("name", "video");
        fragment2.setArguments(b2);

        Fragment fragment4 = new NewsFragment();
        Bundle b4 = new Bundle();
        b4.putString("name", "research");
        fragment4.setArguments(b4);


        fragments.add(fragment0);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment4);
        // The child fragment manager ties the pages to this fragment's lifecycle.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        viewPager.setCurrentItem(0);
        // A limit equal to the page count (4) keeps every other page alive offscreen, so switching
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The indicator height is 5dp, converted to pixels for the current screen density.
        pagerTabStrip.setIndicatorHeight(DensityUtil.dp2px(getContext(), 5f));
        pagerTabStrip.setIndicatorColor(getResources().getColor(R.color.color_news_tab_line_night));
        pagerTabStrip.setViewPager(viewPager);
        // Tab text colors are set for the theme active at startup; onMessage reapplies them when
        // the theme changes.
        applyTabTextColor(ThemeManager.getInstance().getCurrentTheme());
        // The presenter is constructed with this fragment as its view and is started only after
        // the pager and tabs are set up.
        new NewsMainPresenter(this);
        presenter.start();
    }

    @Override
    public void onLoadingChanged(boolean isShow) {
        pendingRefresh = isShow;
        refreshNavigationBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_news;
    }

    @Override
    public void onMessage(String theme) {
        super.onMessage(theme);
        applyTabTextColor(theme);
        refreshNavigationBar();
    }

    @Override
    public void initListeners() {
        setTitleText(getString(R.string.instrument));
    }


    @Override
    public void onInitialized(InstrumentModel instrument) {

    }

    @Override
    public void setupNavigationBar(NavigationBar navigationBar) {
        // The tag names the skin attribute, and the background is also set directly from the
        // current theme, with "day" choosing the day color and any other theme the night color.
        navigationBar.setTag("skin:color_main_nav_dark_bar_background:background");
        navigationBar.setBackgroundResource(ThemeManager.getInstance().getCurrentTheme().equals("day") ? R.color
                .color_main_nav_dark_bar_background_day : R.color
                .color_main_nav_dark_bar_background_night);
        // The result of getActivity() is cast to MainActivity, so any other type throws ClassCastException.
        bindSlidingMenu(((MainActivity) getActivity()).slidingMenu);
        navigationBar.setCustomerTitle(getResourcesCompat().getString(R.string.news));
        navigationBar.setCustomerTitleMaxWidth(ScreenUtil.getInstance().dp2px(getActivity(), 250));
        initMessageButton();
    }


    @Override
    public void onConnectionStatusChanged(ConnectionStatus connectionState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregister from the event bus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it changes the ViewPager's current item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTab(EventMessage<int[]> changeTabMessage) {
        Object data = changeTabMessage.getData();
        // Messages whose payload is not an int array are ignored.
        if (!(data instanceof int[])) {
            return;
        }
        int[] changeTab = (int[]) data;
        // Only a first value of 2 is handled: the loop finds the page whose name is "research",
        // index 3 in the list built by onInitData, and selects it.
        if (changeTab[0] == 2) {
            for (int i = 0; i < fragments.size(); i++) {
                if ("research".equals(fragments.get(i).getArguments().getString("name"))) {
                    viewPager.setCurrentItem(i);
                }
            }
        }
    }


    /**
     * Adapter backed by the outer fragments and tabTitles fields, so onInitData must fill both
     * before setAdapter.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

    }

    /**
     * Any theme other than "day" gets the night colors. States are matched in order, so the empty
     * state set must stay last as the default.
     */
    public final void applyTabTextColor(String theme) {
        if (theme.equals("day"))
            pagerTabStrip.setTextColor(new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed,},
                            new int[]{android.R.attr.state_selected},
                            new int[]{}
                    },
                    new int[]{
                            //触摸或者被选中的时候颜色
                            getResourcesCompat().getColor(R.color.color_main_text_day),
                            getResourcesCompat().getColor(R.color.color_main_text_day),
                            //正常情况的颜色
                            getResourcesCompat().getColor(R.color.color_share_text_day),
                    }));
        else {
            pagerTabStrip.setTextColor(new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed,},
                            new int[]{android.R.attr.state_selected},
                            new int[]{}
                    },
                    new int[]{
                            //触摸或者被选中的时候颜色
                            getResourcesCompat().getColor(com.agentweb_core.app.R.color.white),
                            getResourcesCompat().getColor(com.agentweb_core.app.R.color.white),
                            //正常情况的颜色
                            getResourcesCompat().getColor(R.color.color_share_text_day),
                    }));
        }
    }

}
