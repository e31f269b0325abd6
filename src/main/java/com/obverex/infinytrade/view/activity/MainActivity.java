/*
 * Hosts the app's five main pages in a ViewPager, with a bottom tab bar, a left sliding menu and a
 * draggable floating button. Pages change through tab clicks, menu clicks, EventBus messages and
 * the search screen's result, and the page-change listener keeps the highlighted tab icon and text
 * in step. onCreate creates the empty fragments list and onRestoreState fills it, attaches the
 * adapter and registers with EventBus. onDestroy closes sockets and unregisters. Back pressed
 * twice within two seconds clears the login flag and exits the process.
 */
package com.obverex.infinytrade.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.obverex.infinytrade.model.EventMessage;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.view.AppContext;
import com.obverex.infinytrade.view.CommonDialog;
import com.obverex.infinytrade.view.ConnectionStatus;
import com.obverex.infinytrade.view.ConnectionStatusListener;
import com.obverex.infinytrade.view.ConnectionStatusManager;
import com.obverex.infinytrade.view.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.obverex.infinytrade.view.MainContract;
import com.obverex.infinytrade.view.MainPresenter;
import androidx.annotation.Nullable;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.TradeSubscriber;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.base.BasicViewPager;
import com.obverex.infinytrade.view.fragment.HomeFragment;
import com.obverex.infinytrade.view.fragment.InstrumentListMainFragment;
import com.obverex.infinytrade.view.fragment.MeFragment;
import com.obverex.infinytrade.view.fragment.NewsMainFragment;
import com.obverex.infinytrade.view.fragment.TradeFragment;
import com.obverex.infinytrade.view.popupwindow.DropDownListNavPopupWindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainContract.Presenter> implements
        MainContract.View2, ConnectionStatusListener {

    /**
     * Request code for the instrument search screen, checked in onActivityResult.
     */
    public static final int REQUEST_SEARCH_INSTRUMENT = 10;
    @BindView(R.id.view_pager)
    public BasicViewPager viewPager;
    @BindView(R.id.iv_home)
    ImageView imageViewHome;
    @BindView(R.id.iv_data)
    ImageView imageViewData;
    @BindView(R.id.iv_news)
    ImageView imageViewNews;
    @BindView(R.id.iv_trade)
    ImageView imageViewTrade;
    @BindView(R.id.iv_product)
    ImageView imageViewProduct;
    @BindView(R.id.iv_active)
    ImageView imageViewActive;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.tv_trade)
    TextView tvTrade;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.rv_content)
    RelativeLayout layoutContent;
    /**
     * Built in initSlidingMenu during onCreate. Menu item clicks share onViewClicked with the tab
     * bar.
     */
    public SlidingMenu slidingMenu;
    public ArrayList<Fragment> fragments;
    /**
     * Time of the last back press that showed the quit tip. It starts at 0, so the first press
     * always shows the tip.
     */
    public long lastBackPressTime;
    public boolean loggedIn;
    public ContractChangeListener contractChangeListener;
    public String activeLinkUrl;
    public Dialog promptDialog;

    /**
     * Raw screen coordinates of the previous touch event on the floating button. They are
     * refreshed after every event, so each move is measured from the last event and not from where
     * the finger went down.
     */
    public int touchDownX;
    public int touchDownY;
    public int STATE_IDLE = 1;
    public int STATE_DRAGGING = 2;
    /**
     * Holds STATE_IDLE or STATE_DRAGGING once a touch has begun, and starts at 0 before any touch.
     */
    public int touchState;

    /**
     * Static bridges into the instance's tab and touch-state members. Each setter returns the
     * value it has just stored.
     */
    public static void resetTabSelection(MainActivity fragmentActivity) {
        fragmentActivity.clearTabIconSelection();
    }

    public static void selectTab(MainActivity fragmentActivity, int position) {
        fragmentActivity.updateTabState(position);
    }

    public static int getTouchState(MainActivity fragmentActivity) {
        return fragmentActivity.touchState;
    }

    public static int setTouchState(MainActivity fragmentActivity, int value) {
        fragmentActivity.touchState = value;
        return fragmentActivity.touchState;
    }

    public static int getStateIdle(MainActivity fragmentActivity) {
        return fragmentActivity.STATE_IDLE;
    }

    public static int getTouchDownX(MainActivity fragmentActivity) {
        return fragmentActivity.touchDownX;
    }

    public static int setTouchDownX(MainActivity fragmentActivity, int value) {
        fragmentActivity.touchDownX = value;
        return fragmentActivity.touchDownX;
    }

    public static int getTouchDownY(MainActivity fragmentActivity) {
        return fragmentActivity.touchDownY;
    }

    public static int setTouchDownY(MainActivity fragmentActivity, int value) {
        fragmentActivity.touchDownY = value;
        return fragmentActivity.touchDownY;
    }

    public static int getStateDragging(MainActivity fragmentActivity) {
        return fragmentActivity.STATE_DRAGGING;
    }

    /**
     * Expects fragments to be non-null already; it is assigned in onCreate. The add order fixes
     * the page indices: 0 home, 1 instrument list, 2 news, 3 trade, 4 me.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);

        // The adapter reads this list directly, so these five must be added before it is attached.
        fragments.add(new HomeFragment());
        fragments.add(new InstrumentListMainFragment());
        fragments.add(new NewsMainFragment());
        fragments.add(new TradeFragment());
        fragments.add(new MeFragment());

        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // A limit equal to the page count keeps all five fragments alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());

        viewPager.setCurrentItem(0);
        viewPager.lockSwipe();

        // Clears every tab first, because updateTabState only turns on the tab it is given.
        clearTabIconSelection();
        updateTabState(0);

        // Registration happens here rather than in onCreate, and onDestroy unregisters.
        EventBus.getDefault().register(MainActivity.this);
    }

    @Override
    public void showActiveButton() {
        imageViewActive.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLinkUrl(String linkUrl) {
        activeLinkUrl = linkUrl;
    }

    @Override
    @Deprecated
    public void showMessage(String title, String message, boolean funcOk) {
        DialogUtils.showMessageDialog(title, message, funcOk, this);
    }

    @Override
    public void showPrompt(String content, boolean tag) {
        DialogUtils.showPromptDialog(content, tag, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goTrade(EventMessage<InstrumentModel> event) {
        Object data = event.getData();
        if (data == null || data instanceof InstrumentModel) {
            viewPager.setCurrentItem(event.getCode());
        }
    }

    @Override
    public void onConnectionStatusChanged(ConnectionStatus connectionStatus) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply from the search screen that carries a "searchInstrument" extra is
        // acted on.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_SEARCH_INSTRUMENT && resultCode == RESULT_OK && data != null) {
            InstrumentModel instrumentModel = data
                    .getParcelableExtra("searchInstrument");

            if (instrumentModel != null) {
                // The listener is optional, but the popup's selected instrument is updated either
                // way.
                if (contractChangeListener != null) {
                    contractChangeListener.onContractChanged(instrumentModel);
                }

                DropDownListNavPopupWindow.setSelectedInstrument(instrumentModel);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A video player that consumes the back press stops the normal back handling.
        if (cn.jzvd.JZVideoPlayer.backPress()) {
            return;
        }

        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTab(EventMessage<int[]> event) {
        Object data = event.getData();
        if (data instanceof int[]) {
            viewPager.setCurrentItem(((int[]) data)[0]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTabString(EventMessage<String[]> event) {
        Object data = event.getData();
        // Needs code 99 and a String[] whose first element parses as an int. A non-numeric string
        // makes Integer.valueOf throw NumberFormatException.
        if (event.getCode() == 99 && data instanceof String[]) {
            viewPager.setCurrentItem(Integer.valueOf(((String[]) data)[0]));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeManager.getInstance().applySkin(findViewById(R.id.ll_content));

        initSlidingMenu();
        setupActiveDrag();

        // Created empty here and filled in onRestoreState. The page-change listener below uses the
        // list only after pages exist.
        fragments = new ArrayList<>();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                resetTabSelection(MainActivity.this);
                selectTab(MainActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        new MainPresenter(this);
        presenter.start();
    }

    @Override
    public void onDestroy() {
        // Sockets are closed before the base teardown runs.
        TradeSubscriber.getInstance().closeSockets();

        super.onDestroy();

        EventBus.getDefault().unregister(MainActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断按键码
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // Example: a press at 10000 ms with the last at 0 shows the tip and stores 10000. A
            // second press at 11500 ms is only 1500 ms later, so it falls through and exits. Any
            // touch in between resets the stored time to 0 in dispatchTouchEvent, so the next
            // press shows the tip again.
            if (currentTime - lastBackPressTime >= 2000) {
                showErrorToast(getString(R.string.quit_app_tip));
                lastBackPressTime = currentTime;
                return false;
            }
            // The login flag is cleared before the process ends, so it is read as logged out on
            // the next launch.
            Prefs.putBoolean(AppContext.getContext(), "loginState", false);
            //结束之前所有的activity
            finishAffinity();
            //System.exit(0)表示正常退出,System.exit(1)表示非正常退出
            System.exit(0);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);

        // Resets all tab texts to the unselected colour of the current skin, then highlights only
        // the current page's text. Icon selection is left as it is.
        applyUnselectedTextColors();

        selectTabText(viewPager.getCurrentItem());
    }

    @Override
    public void onPause() {
        super.onPause();

        cn.jzvd.JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPreCreateHook(Bundle savedInstanceState) {
        super.onPreCreateHook(savedInstanceState);
        setTitle(getString(R.string.instrument));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listening runs from onResume to onStop. The callback itself does nothing.
        ConnectionStatusManager.getInstance().addListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onStop() {
        super.onStop();

        ConnectionStatusManager.getInstance().removeListener(this);
    }

    @OnClick({R.id.iv_active, R.id.ll_data, R.id.ll_home, R.id.ll_news, R.id.ll_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                viewPager.setCurrentItem(0);
                return;
            case R.id.ll_data:
                viewPager.setCurrentItem(1);
                // When InstrumentListMainFragment.sDefaultEnabled is set, it also posts code 99
                // with {1, 0}, which onChangeTab turns into another move to page 1.
                if (InstrumentListMainFragment.sDefaultEnabled) {
                    EventMessage<int[]> eventMsg = new EventMessage<>(
                            99, new int[]{1, 0});
                    EventBus.getDefault().post(eventMsg);
                }
                return;
            case R.id.ll_news:
                viewPager.setCurrentItem(2);
                break;
            case R.id.iv_active:
                Intent intent = new Intent();
                intent.putExtra("linkurl", activeLinkUrl);
                startActivityByName(intent, "active");
                break;
            case R.id.ll_product:
                // Menu cases close the menu before changing page so the new content is visible.
                // About and settings open their screens without closing it.
                slidingMenu.showContent();
                viewPager.setCurrentItem(4);
                break;
            case R.id.ll_menu_home:
                slidingMenu.showContent();
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_menu_data:
                slidingMenu.showContent();
                viewPager.setCurrentItem(1);
                if (InstrumentListMainFragment.sDefaultEnabled) {
                    EventMessage<int[]> eventMsg = new EventMessage<>(
                            99, new int[]{1, 0});
                    EventBus.getDefault().post(eventMsg);
                }
                break;
            case R.id.ll_menu_news:
                slidingMenu.showContent();
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll_menu_trade:
                slidingMenu.showContent();
                slidingMenu.showContent();
                this.navigateTo("mainproducts");
                break;
            case R.id.ll_menu_product:
                slidingMenu.showContent();
                this.navigateTo("mainproducts");
                break;
            case R.id.ll_menu_about:
                // Started with request code -1, so no result comes back to onActivityResult.
                startActivityForResultByName("secondlevel", SecondLevelActivity.TYPE_ABOUT);
                break;
            case R.id.ll_menu_regulation:
                slidingMenu.showContent();
                navigateTo("regulations");
                break;
            case R.id.ll_menu_setting:
                navigateTo("alevel");
                break;

            default:
                break;
        }
    }

    @Override
    public boolean shouldRegisterScreenTracker() {
        return true;
    }

    public void setOnContractChangeListener(
            ContractChangeListener contractChangeListener) {
        this.contractChangeListener = contractChangeListener;
    }

    /**
     * Notified when an instrument is picked from the search screen.
     */
    public interface ContractChangeListener {

        void onContractChanged(InstrumentModel instrument);
    }

    public class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // POSITION_NONE lets every page be recreated when the data set changes
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed when
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }
    }

    public final void setupActiveDrag() {
        imageViewActive.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int nowX = (int) event.getRawX();
                int nowY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A new touch always starts as idle. Only a move step of more than 5 px on
                        // either axis turns it into a drag.
                        touchState = STATE_IDLE;
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        // Each move adds the finger's step since the last event to the current
                        // translation. Example: translation (0, 0), previous finger position (100,
                        // 200), now (108, 201): toX is 8 and toY is 1, and because disX of 8
                        // exceeds 5 the touch becomes a drag.
                        int disX = nowX - touchDownX;
                        int disY = nowY - touchDownY;
                        int toX = (int) (imageViewActive.getTranslationX() + disX);
                        int toY = (int) (imageViewActive.getTranslationY() + disY);
                        // keep the floating button inside the content area
                        if (imageViewActive.getY() + disY
                                < layoutContent.getY() - mNavigationBar.getHeight()) {
                            toY = (int) (layoutContent.getY() - imageViewActive.getTop() - mNavigationBar.getHeight());
                        }

                        if (imageViewActive.getX() + disX < layoutContent.getX()) {
                            toX = (int) (layoutContent.getX() - imageViewActive.getLeft());
                        }

                        if (imageViewActive.getY() + disY
                                > layoutContent.getBottom() - imageViewActive.getMeasuredHeight() - mNavigationBar.getHeight()) {
                            toY = layoutContent.getBottom() - imageViewActive.getBottom() - mNavigationBar.getHeight();
                        }

                        if (imageViewActive.getX() + disX
                                > layoutContent.getRight() - imageViewActive.getMeasuredWidth()) {
                            toX = layoutContent.getRight() - imageViewActive.getRight();
                        }

                        imageViewActive.setTranslationX(toX);
                        imageViewActive.setTranslationY(toY);
                        if (Math.abs(disX) > 5 || Math.abs(disY) > 5) {
                            touchState = STATE_DRAGGING;
                        }
                    }
                    break;
                    case MotionEvent.ACTION_UP:
                        // a drag must not be taken as a click
                        if (touchState != STATE_IDLE) {
                            return true;
                        }
                        break;
                }

                // Recorded after every action, including down, so the next move step starts from
                // this point.
                touchDownX = nowX;
                touchDownY = nowY;
                return false;
            }
        });
    }

    public final void initSlidingMenu() {
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // The menu layout must be set before the lookups below, which find the items inside it.
        slidingMenu.setMenu(R.layout.main_menu);

        slidingMenu.findViewById(R.id.ll_menu_home).setOnClickListener(menuClickListener);
        slidingMenu.findViewById(R.id.ll_menu_data).setOnClickListener(menuClickListener);
        slidingMenu.findViewById(R.id.ll_menu_news).setOnClickListener(menuClickListener);
        slidingMenu.findViewById(R.id.ll_menu_trade).setOnClickListener(menuClickListener);
        slidingMenu.findViewById(R.id.ll_menu_product).setOnClickListener(menuClickListener);
        slidingMenu.findViewById(R.id.ll_menu_about).setOnClickListener(menuClickListener);
        slidingMenu.findViewById(R.id.ll_menu_regulation).setOnClickListener(menuClickListener);
        slidingMenu.findViewById(R.id.ll_menu_setting).setOnClickListener(menuClickListener);
    }

    public View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onViewClicked(v);
        }
    };

    @Override
    public void onRefreshRequested(boolean loggedIn) {
        // Stores the login flag and asks the user to confirm, and confirming opens the login
        // screen.
        this.loggedIn = loggedIn;
        showLogoutDialog();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.main_content;
    }

    public final void updateTabState(int position) {
        selectTabText(position);
        selectTabIcon(position);
    }

    public final void selectTabIcon(int position) {
        // Positions outside 0 to 4 select no icon.
        if (position == 0) {
            imageViewHome.setSelected(true);
        } else if (position == 1) {
            imageViewData.setSelected(true);
        } else if (position == 2) {
            imageViewNews.setSelected(true);
        } else if (position == 3) {
            imageViewTrade.setSelected(true);
        } else if (position == 4) {
            imageViewProduct.setSelected(true);
        }
    }

    public final void clearTabIconSelection() {
        imageViewHome.setSelected(false);
        imageViewData.setSelected(false);
        imageViewNews.setSelected(false);
        imageViewTrade.setSelected(false);
        imageViewProduct.setSelected(false);

        applyUnselectedTextColors();
    }

    public final void applyUnselectedTextColors() {
        // Each text gets a skin tag naming the unselected colour key together with the resolved
        // colour, so tag and colour always match.
        tvHome.setTag("skin:color_main_button_unselect_text:textColor");
        tvData.setTag("skin:color_main_button_unselect_text:textColor");
        tvNews.setTag("skin:color_main_button_unselect_text:textColor");
        tvTrade.setTag("skin:color_main_button_unselect_text:textColor");
        tvProduct.setTag("skin:color_main_button_unselect_text:textColor");

        int color;
        // Only the skin name "day" picks the day colour. Any other name, including an unknown one,
        // gets the night colour.
        if (ThemeManager.getInstance().getSkinName().equals("day")) {
            color = getResources().getColor(R.color.color_main_button_unselect_text_day);
        } else {
            color = getResources().getColor(R.color.color_main_button_unselect_text_night);
        }

        tvHome.setTextColor(color);
        tvData.setTextColor(color);
        tvNews.setTextColor(color);
        tvTrade.setTextColor(color);
        tvProduct.setTextColor(color);
    }

    public final void selectTabText(int position) {
        int color;
        if (ThemeManager.getInstance().getSkinName().equals("day")) {
            color = getResources().getColor(R.color.color_main_button_select_text_day);
        } else {
            color = getResources().getColor(R.color.color_main_button_select_text_night);
        }

        // Only the text at the given position is changed, so the other tab texts keep whatever
        // colour they already had. Callers reset them first.
        if (position == 0) {
            tvHome.setTag("skin:color_main_button_select_text:textColor");
            tvHome.setTextColor(color);
        } else if (position == 1) {
            tvData.setTag("skin:color_main_button_select_text:textColor");
            tvData.setTextColor(color);
        } else if (position == 2) {
            tvNews.setTag("skin:color_main_button_select_text:textColor");
            tvNews.setTextColor(color);
        } else if (position == 3) {
            tvTrade.setTag("skin:color_main_button_select_text:textColor");
            tvTrade.setTextColor(color);
        } else if (position == 4) {
            tvProduct.setTag("skin:color_main_button_select_text:textColor");
            tvProduct.setTextColor(color);
        }
    }

    public final void showLogoutDialog() {
        new CommonDialog.Builder(this)
            .setCancelable(true)
            .setContent(R.string.logout_tip)
            .setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateTo("login");
                }
            })
            .build()
            .show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch on the screen cancels a pending back-press exit, so the next back press shows
        // the tip again.
        lastBackPressTime = 0;
        return super.dispatchTouchEvent(ev);
    }
}
