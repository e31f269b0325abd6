/*
 * Builds the market screen once the presenter reports the exchange list. Each exchange yields a
 * drop-down title, an id in exchangeIds and a page fragment, all at the same index. Swipes and
 * drop-down picks both hand the index to presenter.selectExchange. The onTabSelected view callback
 * then sets the title, moves the pager when asked and refreshes the navigation bar. onInitData
 * must run before the list arrives: it creates the popup, the fragment list and the presenter, and
 * registers with EventBus until onDestroy.
 */
package com.obverex.infinytrade.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.model.EventMessage;
import com.obverex.infinytrade.model.ExChangeMarketPriceModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.view.activity.MainActivity;
import com.obverex.infinytrade.view.base.BaseFragment;
import com.obverex.infinytrade.view.ConnectionStatus;
import com.obverex.infinytrade.view.ConnectionStatusListener;
import com.obverex.infinytrade.view.DensityUtil;
import com.obverex.infinytrade.view.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import com.obverex.infinytrade.view.MarketContract;
import com.obverex.infinytrade.view.LanguageUtils;
import com.obverex.infinytrade.view.MarketPresenter;
import com.obverex.infinytrade.view.popupwindow.DropDownListPopupWindow;
import com.obverex.infinytrade.view.ScreenUtil;
import com.obverex.infinytrade.view.ThemeManager;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts one InstrumentListFragment page per exchange in a ViewPager, with a drop-down on the title
 * for jumping between them. Tab changes from both the drop-down and swipes go through
 * presenter.selectExchange.
 */
public class InstrumentListMainFragment extends BaseFragment<MarketContract.Presenter> implements
        MarketContract.View, BaseFragment.OnFragmentInitializedListener<InstrumentModel>, ConnectionStatusListener {
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Created in onInitData; the title click handler, onExchangeListLoaded and onMessage all use
     * it without a null check.
     */
    public DropDownListPopupWindow dropDownPopupWindow;

    /**
     * Page fragments in exchange order; index i here matches exchangeIds and drop-down row i.
     */
    public ArrayList<Fragment> fragments;
    public List<String> exchangeIds;
    public boolean pendingRefresh;
    
    public static boolean sDefaultEnabled = true;

    public final void setupPopupWindow() {
        dropDownPopupWindow = new DropDownListPopupWindow(getActivity());
        dropDownPopupWindow.setOnItemClickListener(new DropDownListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int position, String itemTitle) {
                // The row position equals the pager page because both lists follow the order of
                // the same exchange list; this path passes true, while the swipe listener passes
                // false.
                presenter.selectExchange(position, true);
            }
        });
    }

    @Override
    public void setupNavigationBar(final NavigationBar bar) {
        bar.setTag("skin:color_main_nav_dark_bar_background:background");
        int backgroundColor;
        int menuDropRes;
        int menuEditRes;
        // Any theme name other than "day" gets the night resources.
        if (ThemeManager.getInstance().getCurrentTheme().equals("day")) {
            backgroundColor = R.color.color_main_nav_dark_bar_background_day;
            menuDropRes = R.drawable.ic_common_drop_day;
            menuEditRes = R.drawable.ic_nav_setting_day;
        } else {
            backgroundColor = R.color.color_main_nav_dark_bar_background_night;
            menuDropRes = R.drawable.ic_common_drop_night;
            menuEditRes = R.drawable.ic_nav_setting_night;
        }
        bar.setBackgroundResource(backgroundColor);

        // 绑定隐藏菜单用的slidingMenu
        bindSlidingMenu(((MainActivity) getActivity()).slidingMenu);

        Drawable rightImage = getResources().getDrawable(menuDropRes);
        // setCompoundDrawables draws using the bounds already on the drawable, so they are set to
        // its minimum size first; without this it would draw with empty bounds.
        rightImage.setBounds(0, 0, rightImage.getMinimumWidth(), rightImage.getMinimumHeight());
        bar.getCustomerTitleView().setCompoundDrawables(null, null, rightImage, null);
        bar.getCustomerTitleView().setCompoundDrawablePadding(DensityUtil.dp2px(getActivity(), 8.0f));
        bar.getCustomerTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropDownPopupWindow.showDropDownAtScreenCenter(bar);
            }
        });
        // Limits the title to 250 dp, converted to pixels.
        bar.setCustomerTitleMaxWidth(ScreenUtil.getInstance().dipToPx(getActivity(), 250f));


        bar.findMenuViewByTag("edit");
        // The edit menu is present only while the title equals the my_choose string; any other
        // title removes it, so rebuilding the bar after a tab change keeps the menu matched to the
        // page.
        if (getTitleText().equals(getString(R.string.my_choose))) {
            bar.removeMenuViewByTag("message");
            bar.addImageMenuItem(menuEditRes, "edit", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPage("SelfChooseContEdit");
                }
            });
        } else {
            bar.removeMenuViewByTag("edit");
        }
        // Runs after the menu changes above, including the removal of the "message" item on the
        // my_choose page.
        initMessageButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_instrument_list;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The popup must exist before the presenter starts, because onExchangeListLoaded fills it.
        setupPopupWindow();
        fragments = new ArrayList<>();

        // A swipe reports the new page with false, unlike the drop-down's true.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                presenter.selectExchange(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        
        // presenter is not assigned in this class; the next line relies on it having been set for
        // this view when the MarketPresenter was built.
        new MarketPresenter(this);
        presenter.start();
    }

    @Override
    public void onExchangeListLoaded(List<ExChangeMarketPriceModel> exChangeList) {
        // A null or empty list returns early and leaves the current pages and titles unchanged.
        if ((exChangeList == null) || (exChangeList.size() < 1)) {
            return;
        }

        fragments.clear();

        List<String> dropTitles = new ArrayList<>();
        exchangeIds = new ArrayList<>();
        // Example: an exchange whose Chinese name equals its id shows its English name when the
        // language is "english". An exchange with a distinct Chinese name shows that name whatever
        // the language.
        for (ExChangeMarketPriceModel ex : exChangeList) {
            //兼容英文版
            if (ex.realmGet$exchangeCnName().equals(ex.realmGet$exchangeId())
                    || "glamourstockinst".equals(ex.realmGet$exchangeId())
                    || "mainfuturesinst".equals(ex.realmGet$exchangeId())) {
                if ("chinese".equals(LanguageUtils.getLanguage(getActivity()))) {
                    dropTitles.add(ex.realmGet$exchangeCnName());
                } else {
                    dropTitles.add(ex.realmGet$exchangeEnName());
                }
            } else {
                dropTitles.add(ex.realmGet$exchangeCnName());
            }

            // exchangeIds is rebuilt on each load in the same order as dropTitles.
            exchangeIds.add(ex.realmGet$exchangeId());
        }
        dropDownPopupWindow.setItems(dropTitles);

        // A second pass over the same list, so fragment i serves exchangeIds.get(i) and drop-down
        // row i.
        for (int i = 0; i < exChangeList.size(); i++) {
            // Each page reports back to this fragment through onInitialized, which does nothing
            // with it.
            BaseFragment f = InstrumentListFragment.newInstance(exChangeList.get(i).realmGet$exchangeId());
            f.setOnFragmentInitializedListener(this);
            fragments.add(f);
        }

        // A new adapter is set instead of notifying the old one; see ExchangePagerAdapter.
        viewPager.setAdapter(new ExchangePagerAdapter(getChildFragmentManager()));
        // With the limit equal to the page count, no page is destroyed when swiped away; for
        // example, 5 exchanges keep all 5 pages alive.
        viewPager.setOffscreenPageLimit(exChangeList.size());
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onTabSelected(int index, final String title, boolean selectTabNeedsChange) {
        // The title is set before the bar refresh because setupNavigationBar picks its menu items
        // from getTitleText.
        setTitleText(title);
        if (selectTabNeedsChange) {
            // smoothScroll false jumps straight to the page without animation.
            viewPager.setCurrentItem(index, false);
        }

        refreshNavigationBar();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Stores the new visibility before the navigation bar is refreshed.
        pendingRefresh = visible;
        refreshNavigationBar();
    }



    @Override
    public void initListeners() {
        // Default title, shown until onTabSelected replaces it.
        setTitleText(getString(R.string.instrument));
    }

    /**
     * e and v read the fragments list directly. The list must not change while this adapter is
     * attached unless the pager is given a new adapter, as onExchangeListLoaded does. Being a state
     * adapter, the replaced one removes its pages, so the new pages are the ones shown.
     */
    public class ExchangePagerAdapter extends FragmentStatePagerAdapter {
        public ExchangePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance, so each page is exactly the fragment built in
            // onExchangeListLoaded.
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE: pages are always recreated
            return POSITION_NONE;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onInitData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInitialized(InstrumentModel selectedInstrument) {

    }

    @Override
    @Deprecated
    public void showMessage(String title, String message, boolean isActivity) {
        // Forwards to DialogUtils with the hosting activity.
        DialogUtils.showMessage(title, message, isActivity, getActivity());
    }

    @Override
    public void showAlert(String message, boolean isActivity) {
        DialogUtils.showAlert(message, isActivity, getActivity());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTabString(EventMessage<String[]> eventMessage) {
    }

    @Override
    public void onMessage(String action) {
        super.onMessage(action);
        // The bar is rebuilt on every message, then the action string goes to the popup through
        // setAccount.
        refreshNavigationBar();
        dropDownPopupWindow.setAccount(action);
    }

    @Override
    public void onConnectionStatusChanged(final ConnectionStatus action) {
    }
}
