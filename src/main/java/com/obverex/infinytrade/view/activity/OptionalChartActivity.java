/*
 * Shows one trading instrument as a time-sharing chart or a K-line chart, along with a quote
 * header, a five-level order book and a summary panel. Data comes from the presenter, which calls
 * back into the view methods (showInstrument, showKLineData, showTimeChartData and others) to fill
 * the widgets. Rotation is handled in place: onConfigurationChanged unbinds the views, swaps the
 * portrait and landscape layouts, rebinds them, and then reruns onPreCreateHook and
 * onRestoreState. While that runs, the shared configChanging flag blocks taps, period changes and
 * delayed K-line reloads. In portrait, the screen also has a sliding fold panel, a scroll arrow
 * and a two-page share panel that captures the share area as a bitmap.
 */
package com.obverex.infinytrade.view.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.brivevan.app.R;
import com.talranix.kedelllibrary.stock.StockQuote;
import com.talranix.kedelllibrary.stock.TimeChartView;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.model.EventMessage;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.view.AccountManager;
import androidx.viewpager.widget.PagerAdapter;
import com.obverex.infinytrade.view.ColorResolver;
import com.obverex.infinytrade.view.DateUtil;
import com.obverex.infinytrade.view.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import androidx.annotation.Nullable;
import com.obverex.infinytrade.view.NumberUtils;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.PriceFormatter;
import com.obverex.infinytrade.view.StatusBarUtils;
import com.obverex.infinytrade.view.StringUtils;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.TimeLinePoint;
import com.obverex.infinytrade.view.TradeChartContract;
import com.obverex.infinytrade.view.TradeChartPresenterImpl;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.base.BaseFragment;
import com.obverex.infinytrade.view.base.BaseScrollView;
import com.obverex.infinytrade.view.base.BasicViewPager;
import com.obverex.infinytrade.view.fragment.OptionalChartBoxFragment;
import com.obverex.infinytrade.view.popupwindow.DropDownListNavPopupWindow;
import com.obverex.infinytrade.view.popupwindow.KTypeChoosePopupWindow;
import com.obverex.infinytrade.widget.CustomToast;
import com.obverex.infinytrade.widget.KStockView;
import com.obverex.infinytrade.widget.SlidingLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OptionalChartActivity extends BaseActivity<TradeChartContract.TradeChartPresenter> implements View.OnClickListener, TradeChartContract.TradeChartView, BaseFragment.OnFragmentInitializedListener,
        DropDownListNavPopupWindow.TabSelectListener, SlidingLayout.SlidStateListener {
    /**
     * Request code passed when opening the instrument search; onActivityResult acts only on
     * results that carry this code.
     */
    public static final int REQUEST_CODE_SEARCH = 10;
    public static final int REQUEST_CODE_OTHER = 11;
    public static final String TAG = "OptionalChartActivity";
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_day_k)
    TextView tvDayK;
    @BindView(R.id.tv_one_min_k)
    TextView tvOneMinK;
    @BindView(R.id.tv_week_k)
    TextView tvWeekK;
    @BindView(R.id.tv_month_k)
    TextView tvMonthK;
    @BindView(R.id.tv_k_choose)
    TextView tvKChoose;
    @BindView(R.id.sv_chart)
    BaseScrollView svChart;
    @BindView(R.id.time_chart_view)
    TimeChartView timeChartView;
    @BindView(R.id.k_stock_view)
    KStockView kStockView;
    @BindView(R.id.vp_share)
    BasicViewPager viewPager;
    @BindView(R.id.iv_point1)
    ImageView imageViewPoint1;
    @BindView(R.id.iv_point2)
    ImageView imageViewPoint2;
    @BindView(R.id.rv_screen_img)
    View layoutScreenImage;
    @BindView(R.id.rv_screen)
    RelativeLayout relativeLayoutScreen;
    @BindView(R.id.iv_screen)
    ImageView imageViewScreen;
    @BindView(R.id.tv_share_time)
    TextView textViewShareTime;

    //买卖五档
    @BindView(R.id.tv_instrument_id)
    @Nullable
    TextView tvInstrumentId;
    @BindView(R.id.tv_last_price)
    TextView tvLastPrice;
    @BindView(R.id.tv_upper_lower_price)
    TextView tvUpperLowerPrice;
    @BindView(R.id.tv_upper_lower_percent)
    TextView tvUpperLowerPercent;
    /**
     * Level-one bid in the quote header. fillOrderBookTexts copies its text into tvBid1 rather
     * than formatting the price a second time.
     */
    @BindView(R.id.tv_bid1)
    TextView tvBidPrice;
    @BindView(R.id.tv_bid_volume1)
    TextView tvBidVolume;
    @BindView(R.id.tv_ask1)
    TextView tvAskPrice;
    @BindView(R.id.tv_ask_volume1)
    TextView tvAskVolume;
    @BindView(R.id.tv_ask_volume5)
    TextView tvAskVolume5;
    @BindView(R.id.tv_ask_volume4)
    TextView tvAskVolume4;
    @BindView(R.id.tv_ask_volume3)
    TextView tvAskVolume3;
    @BindView(R.id.tv_ask_volume2)
    TextView tvAskVolume2;
    @BindView(R.id.tv_ask5)
    TextView tvAsk5;
    @BindView(R.id.tv_ask4)
    TextView tvAsk4;
    @BindView(R.id.tv_ask3)
    TextView tvAsk3;
    @BindView(R.id.tv_ask2)
    TextView tvAsk2;
    @BindView(R.id.tv_bid_volume5)
    TextView tvBidVolume5;
    @BindView(R.id.tv_bid_volume4)
    TextView tvBidVolume4;
    @BindView(R.id.tv_bid_volume3)
    TextView tvBidVolume3;
    @BindView(R.id.tv_bid_volume2)
    TextView tvBidVolume2;
    @BindView(R.id.tv_bid5)
    TextView tvBid5;
    @BindView(R.id.tv_bid4)
    TextView tvBid4;
    @BindView(R.id.tv_bid3)
    TextView tvBid3;
    @BindView(R.id.tv_bid2)
    TextView tvBid2;
    @BindView(R.id.l_position)
    LinearLayout lPosition;
    @BindView(R.id.fragment_container_chart)
    @Nullable
    FrameLayout fragmentContainer;
    @BindView(R.id.ll_buy_sell)
    LinearLayout ll_buy_sell;
    @BindView(R.id.tv_last_price_positoin)
    TextView tvLastPricePosition;
    @BindView(R.id.tv_upper_lower_positoin)
    TextView tvUpperLowerPosition;
    @BindView(R.id.tv_trade_volume_position)
    TextView tvTradeVolumePosition;
    @BindView(R.id.tv_position_volume_position)
    TextView tvPositionVolumePosition;
    @BindView(R.id.tv_highest_price_positoin)
    TextView tvHighestPricePosition;
    @BindView(R.id.tv_lowest_price_positoin)
    TextView tvLowestPricePosition;
    /**
     * Level-one ask in the order book. Its text comes from tvAskPrice, so showInstrument must set
     * the header before it calls fillOrderBookTexts.
     */
    @BindView(R.id.tv_ask1_position)
    TextView tvAsk1;
    @BindView(R.id.tv_bid1_position)
    TextView tvBid1;
    @BindView(R.id.tv_ask_volume1_postion)
    TextView tvAskVolume1;
    @BindView(R.id.tv_bid_volume1_position)
    TextView tvBidVolume1;
    @BindView(R.id.tv_settlementPrice_position)
    TextView tvSettlementPricePosition;
    @BindView(R.id.tv_presettlementPrice_position)
    TextView tvPreSettlementPricePosition;
    @BindView(R.id.tv_open_price)
    TextView tvOpenPrice;
    @BindView(R.id.tv_close_price)
    TextView tvClosePrice;
    @BindView(R.id.tv_close_price_position)
    TextView tvOpenClosePricePosition;
    @BindView(R.id.tv_highest_price)
    TextView tvHighestPrice;
    @BindView(R.id.tv_lowest_price)
    TextView tvLowestPrice;
    @BindView(R.id.tv_trade_volume)
    TextView tvTradeVolume;
    @BindView(R.id.tv_position_volume)
    TextView tvPositionVolume;
    @BindView(R.id.tv_preclose_price_position)
    TextView tvPreclosePricePosition;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.btn_sell)
    Button btnSell;
    // 买卖五档end
    @BindView(R.id.f_view)
    FrameLayout fView;
    /**
     * Both limit prices are coloured with the day flag fixed to false, whatever the current theme
     * is.
     */
    @BindView(R.id.tv_limit_up_price)
    TextView tvLimitUpPrice;
    @BindView(R.id.tv_fall_stop_price)
    TextView tvFallStopPrice;

    @BindView(R.id.root_view)
    RelativeLayout relativeLayoutRoot;
    @BindView(R.id.rv_content_qrcode)
    RelativeLayout relativeLayoutQRCode;

    /**
     * Created lazily in onNavigationBarReady, not bound by ButterKnife. showSelfChooseState and
     * setSelfChooseChecked dereference it, so they need the navigation bar to have been set up
     * first.
     */
    public CheckBox checkBoxSelfChoose;
    /**
     * Key of the current chart period: "timeLine", "oneDayK", "oneWee", "oneMonthK", or one of the
     * minute/hour keys from the popup. It starts as "oneDayK" and survives view rebuilds, because
     * updateKTypeSelection and setupKTypePopup read it again.
     */
    public String kType = "oneDayK";
    /**
     * Minute count as text ("1", "5", "15", "30", "60", "120") chosen in the popup. It stays null
     * until the first choice, and while it is empty the chooser label shows the plain "min"
     * string.
     */
    public String kMinute;
    public FragmentManager fragmentManager;
    /**
     * The fragment tagged "trade" in the chart container. It is created once and then looked up
     * again by tag. onInitialized reads the fold text view from it.
     */
    public BaseFragment chartFragment;
    public InstrumentModel instrumentModel;
    public List<View> sharePages;
    /**
     * When true, toggling the favourite check box shows a tip toast. onActivityResult sets it to
     * false after a search, so the next add is silent. A removal always sets it back to true.
     */
    public boolean firstSelfChooseTip = true;
    public KTypeChoosePopupWindow kTypePopupWindow;

    public TextView tvFold;
    /**
     * Last bitmap captured by shareClickListener. saveScreenshot compresses this field, so a
     * capture must happen before a save.
     */
    public Bitmap screenshot;
    public ProgressDialog progressDialog;
    @BindView(R.id.sliding)
    @Nullable
    SlidingLayout slidingLayout;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.iv_slid)
    @Nullable
    ImageView ivSlid;

    /**
     * Configuration orientation value. It is set in onCreate before the base class runs, updated
     * on every configuration change, and restored from saved state. The portrait-only setup checks
     * it.
     */
    public int orientation;
    /**
     * First child of the window content frame, captured in portrait. It lets a later switch back
     * to portrait reuse the same view tree instead of inflating the layout again.
     */
    public View portraitContentView;
    /**
     * True from the start of onConfigurationChanged until onRestoreState clears it near the end of
     * the rebuild. While it is set, clicks, popup period picks and the delayed K-line reload are
     * ignored, so nothing touches views that are being replaced.
     */
    public boolean configChanging = false;
    public final String orientationKey = "currentOrientation";
    public InstrumentChangeListener instrumentChangeListener;
    public DropDownListNavPopupWindow dropDownPopupWindow;

    @BindView(R.id.iv_switch_screen_direction)
    @Nullable
    ImageView ivSwitchScreenDirection;

    // 收到广播后延时刷新K线
    public BroadcastReceiver kLineRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            kStockView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked when the delayed task runs, not when the broadcast arrives, so a
                    // rotation that starts during the delay still suppresses the reload.
                    if (!configChanging) {
                        presenter.onKLineSelected(kStockView, DateUtil.formatNow("yyyy/MM/dd HH:mm:ss"));
                    }
                }
            }, 2000L);
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_optional_chart;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        if (presenter == null) {
            new TradeChartPresenterImpl(this);
        } else {
            presenter.attachView(this);
        }
        // Clearing the flag here ends the rotation guard. onConfigurationChanged calls this method
        // after onPreCreateHook, so the guard drops only once the new views are wired.
        configChanging = false;

        String currentTheme = ThemeManager.getInstance().getThemeName();
        timeChartView.setThemeName(currentTheme);
        kStockView.setThemeName(currentTheme);

        setupKTypePopup(currentTheme);

        // Rebuilt on every call because the old popup belonged to the views that were just
        // replaced.
        dropDownPopupWindow = new DropDownListNavPopupWindow(this, DropDownListNavPopupWindow.TAB_K);
        dropDownPopupWindow.setOnItemClickListener(this);
        presenter.start();

        // Both buttons do the same thing here. They store "isfromMarket", post an EventMessage
        // with code 3 and the current instrument, mark that instrument as selected in the
        // drop-down popup, and close this activity through AccountManager.
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.putBoolean(OptionalChartActivity.this, "isfromMarket", true);
                EventMessage<InstrumentModel> tradeEvent = new EventMessage<>(3, instrumentModel);
                EventBus.getDefault().post(tradeEvent);
                DropDownListNavPopupWindow.setSelectedInstrument(instrumentModel);
                AccountManager.getInstance().finishActivity(OptionalChartActivity.class);
            }
        });
        btnSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.putBoolean(OptionalChartActivity.this, "isfromMarket", true);
                EventMessage<InstrumentModel> tradeEvent = new EventMessage<>(3, instrumentModel);
                EventBus.getDefault().post(tradeEvent);
                DropDownListNavPopupWindow.setSelectedInstrument(instrumentModel);
                AccountManager.getInstance().finishActivity(OptionalChartActivity.class);
            }
        });
    }

    @Override
    public void onIntentHandled(boolean isFirst) {
        InstrumentModel tempInstrument = (InstrumentModel) getParcelableParam("instrument");
        instrumentModel = tempInstrument;
        if (tempInstrument != null)
            presenter.selectInstrument(tempInstrument, false);
        else
            presenter.loadLatestInstrument();
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        dropDownPopupWindow.setAccount(message);
        timeChartView.setThemeName(message);
        kStockView.setThemeName(message);
    }

    @Override
    public void onPreCreateHook(Bundle savedInstanceState) {
        updateKTypeSelection(kType);

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Captured only once, so every later portrait switch in onConfigurationChanged reuses
            // this same tree.
            if (null == portraitContentView) {
                portraitContentView = ((ViewGroup) getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT)).getChildAt(0);
            }
            slidingLayout.setOnSlidListener(this);
            setupChartLayout();
            setupFoldLayoutListener();
            setupUpArrow();
            initSharePages();
            progressDialog = new ProgressDialog(this);
            if (Prefs.getBoolean(OptionalChartActivity.this, "loginState")) {
                Prefs.getBoolean(OptionalChartActivity.this, "loginStateOut");
            }
        }
    }

    @Override
    public void onInitialized(Object data) {
        // Only the portrait path creates chartFragment, so the fold text view is looked up only
        // there. Tapping it opens or closes the sliding panel, as tapping the panel itself does.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            tvFold = chartFragment.getView().findViewById(R.id.tv_fold);
            tvFold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slidingLayout.toggle();
                }
            });
        }
    }

    /**
     * 布局完成后固定fView的最小高度并显示持仓区域
     */
    public final void setupFoldLayoutListener() {
        // The height is read before lPosition is made visible. Pinning it as the minimum height
        // keeps fView from shrinking when the content changes. The listener removes itself after
        // the first layout pass, so this runs once per setup.
        fView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int initialHeight = fView.getHeight();
                lPosition.setVisibility(View.VISIBLE);
                fView.setMinimumHeight(initialHeight);
                fView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public TradeChartContract.TradeChartPresenter currentPresenter() {
        return presenter;
    }

    public final void setupChartLayout() {
        // Sizes the sliding panel to 41 dp with a 191 dp scroll range. The chart container is
        // pulled up by 1.5 dp through a negative top margin. Both chart views get a 48 dp bottom
        // margin.
        fragmentManager = getSupportFragmentManager();
        slidingLayout.getLayoutParams().height = DensityUtil.dp2px(OptionalChartActivity.this, 41.0f);
        slidingLayout.setMaxScrollHeight(DensityUtil.dp2px(OptionalChartActivity.this, 191.0f));
        ivSlid.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragmentContainer.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, DensityUtil.dp2px(OptionalChartActivity.this, -1.5f), layoutParams.rightMargin, layoutParams.bottomMargin);

        FrameLayout.LayoutParams kLayoutParams = (FrameLayout.LayoutParams) kStockView.getLayoutParams();
        kLayoutParams.setMargins(kLayoutParams.leftMargin, kLayoutParams.topMargin, kLayoutParams.rightMargin, DensityUtil.dp2px(OptionalChartActivity.this, 48.0f));
        FrameLayout.LayoutParams tLayoutParams = (FrameLayout.LayoutParams) timeChartView.getLayoutParams();
        tLayoutParams.setMargins(tLayoutParams.leftMargin, tLayoutParams.topMargin, tLayoutParams.rightMargin, DensityUtil.dp2px(OptionalChartActivity.this, 48.0f));

        // Reusing the fragment by tag keeps a rotation back to portrait, which reruns this method,
        // from stacking a second chart fragment in the container.
        if (fragmentManager.findFragmentByTag("trade") == null) {
            chartFragment = new OptionalChartBoxFragment();
            fragmentManager.beginTransaction().add(R.id.fragment_container_chart, chartFragment, "trade")
                    .show(chartFragment)
                    .commit();
        } else {
            chartFragment = (OptionalChartBoxFragment) fragmentManager.findFragmentByTag("trade");
        }
    }

    /**
     * Creates the period popup, restores its label and selection from kMinute and kType, and sets
     * what happens on a pick. A pick updates kMinute, the label, kType and the tab highlight, then
     * asks the presenter for that period.
     */
    public final void setupKTypePopup(String currentTheme) {
        kTypePopupWindow = new KTypeChoosePopupWindow(this);
        kTypePopupWindow.setAccount(currentTheme);
        if (StringUtils.isEmpty(kMinute)) {
            tvKChoose.setText(getResources().getString(R.string.min));
        } else {
            tvKChoose.setText(getResources().getString(R.string.format_min, kMinute));
        }
        kTypePopupWindow.selectKType(kType);
        kTypePopupWindow.setOnKTypeItemClickListener(new KTypeChoosePopupWindow.KTypeSelectListener() {
            @Override
            public void onKTypeSelected(String kTypeSelected) {
                if (configChanging) return; // 正在切换configuration,直接返回

                // Maps the popup key to minutes. For example, "fifteenMinK" gives "15" and
                // "twoHoursK" gives "120". Any key not listed, including "oneMinK", falls back to
                // "1".
                String kMin = kTypeSelected.equals("oneMinK") ? "1" :
                        kTypeSelected.equals("fiveMinK") ? "5" :
                                kTypeSelected.equals("fifteenMinK") ? "15" :
                                        kTypeSelected.equals("thirtyMinK") ? "30" :
                                                kTypeSelected.equals("oneHourK") ? "60" :
                                                        kTypeSelected.equals("twoHoursK") ? "120" : "1";
                kMinute = kMin;
                tvKChoose.setText(getResources().getString(R.string.format_min, kMin));

                kType = kTypeSelected;
                updateKTypeSelection(kTypeSelected);
                presenter.selectPeriod(kTypeSelected);
            }
        });
    }

    /**
     * The arrow is shown only in portrait. Its tag tracks which icon is showing: "up" normally,
     * "down" once the scroll view reaches the bottom. The day/night choice is fixed when the
     * listener is created.
     */
    public final void setupUpArrow() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ivUp.setVisibility(View.VISIBLE);
        } else {
            ivUp.setVisibility(View.GONE);
        }
        final boolean isDay = ThemeManager.getInstance().getThemeName().equals("day");
        ivUp.setTag("up");
        if (isDay) {
            ivUp.setImageResource(R.drawable.up_day);
        } else {
            ivUp.setImageResource(R.drawable.up_night);
        }
        svChart.setScrollViewListener(new BaseScrollView.ScrollViewListener() {
            @Override
            public void onScrolled(BaseScrollView scrollView, int x, int y, int oldx, int oldy) {
                View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                // Distance left to scroll. For example, last child bottom 1800, view height 1200
                // and scrollY 600 give 1800 - 1800 = 0, so the down icon is shown.
                int bottomScroll = view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
                if (bottomScroll == 0) {
                    if (isDay) {
                        ivUp.setImageResource(R.drawable.down_day);
                    } else {
                        ivUp.setImageResource(R.drawable.down_night);
                    }
                    ivUp.setTag("down");
                } else {
                    // Swaps back only when the tag says "down", so ordinary scrolling away from
                    // the bottom does not reset the image on every event.
                    if (ivUp.getTag().equals("down")) {
                        if (isDay) {
                            ivUp.setImageResource(R.drawable.up_day);
                        } else {
                            ivUp.setImageResource(R.drawable.up_night);
                        }
                        ivUp.setTag("up");
                    }
                }
            }
        });
    }

    @Override
    public void refreshKStock() {
        kStockView.clearChart();
    }


    @Override
    public void showTradeTips(List<String> list) {

    }

    @Override
    public void showSelfChooseState(boolean existInOptional) {
        checkBoxSelfChoose.setChecked(existInOptional);
        checkBoxSelfChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    presenter.addToSelfChoose();
                    // 添加自选提示
                    if (firstSelfChooseTip) {
                        showToast(getString(R.string.add_to_self_choose), CustomToast.ToastType.TIP);
                    }
                } else {
                    presenter.removeFromSelfChoose();
                    if (firstSelfChooseTip) {
                        // 显示移除自选提示
                        showToast(getString(R.string.remove_self_choose), CustomToast.ToastType.TIP);
                    }
                    // Removal always re-enables the tip, so after a silent add following a search,
                    // later toggles show toasts again.
                    firstSelfChooseTip = true;
                }
            }
        });
    }

    public final void updateKTypeSelection(String kType) {
        // Each fixed tab is highlighted only for its own key. The chooser is highlighted for any
        // minute or hour key, so "oneMinK" highlights both tvOneMinK and tvKChoose. The navigation
        // bar is then refreshed.
        tvTime.setSelected(kType.equals("timeLine"));
        tvDayK.setSelected(kType.equals("oneDayK"));
        tvOneMinK.setSelected(kType.equals("oneMinK"));
        tvWeekK.setSelected(kType.equals("oneWee"));
        tvMonthK.setSelected(kType.equals("oneMonthK"));
        tvKChoose.setSelected(kType.equals("oneMinK") ||
                kType.equals("fiveMinK") ||
                kType.equals("fifteenMinK") ||
                kType.equals("thirtyMinK") ||
                kType.equals("oneHourK") ||
                kType.equals("twoHoursK"));
        refreshNavigationBar();
    }

    @Override
    public void loadInstrument(InstrumentModel instrument) {
        presenter.selectInstrument(instrument, false);
    }

    @Override
    public void showTimeChartLines(ArrayList<List<String>> tposition) {
        // Null or empty data returns early, so the previously drawn lines stay on the time chart.
        // Otherwise the data is passed along with the value 9.
        if (tposition == null || tposition.size() == 0) return;
        timeChartView.setLineData(9, tposition);
    }

    @Override
    public void showTimeChartData(ArrayList<TimeLinePoint> prices, float lowest, float highest, float max, float min, boolean isMapHasOnlyNull, boolean isRightPlus, double volume, String type) {
        timeChartView.setTimeData(prices, lowest, highest, max, min, isMapHasOnlyNull, isRightPlus, volume, type);
    }

    @Override
    public void showAveragePrice(double averagePrice) {
        // Guarded because this callback can arrive while the views are unbound during a rotation.
        if (timeChartView != null) timeChartView.setPositionAveragePrice(averagePrice);
    }

    @Override
    public void showKLineData(ArrayList<StockQuote> kLineDatas) {
        // A null list leaves the current K-line untouched. To clear the chart, refreshKStock is
        // used instead.
        if (kLineDatas == null) return;
        kStockView.setKLineData(kLineDatas);
    }

    @Override
    public void setChartNum(int num) {
        // Both charts get the same count, so switching between the time chart and the K-line keeps
        // them aligned.
        kStockView.setNum(num);
        timeChartView.setNum(num);

    }

    @Override
    public void setSelfChooseChecked(boolean selfChoosed) {
        // The listener is detached before setChecked, so this update does not run its presenter
        // call and toast. showSelfChooseState then attaches it again.
        checkBoxSelfChoose.setOnCheckedChangeListener(null);
        checkBoxSelfChoose.setChecked(selfChoosed);
        showSelfChooseState(selfChoosed);
    }

    @Override
    public void onTabSelected(int index) {
    }

    @Override
    public void onNavigationBarReady(NavigationBar navigationBar) {
        int searchDrawableRes;
        int checkBoxDrawableRes;
        if (ThemeManager.getInstance().getThemeName().equals("day")) {
            searchDrawableRes = R.drawable.ic_search_day;
            checkBoxDrawableRes = R.drawable.selector_start_bg_day;
        } else {
            searchDrawableRes = R.drawable.ic_search_night;
            checkBoxDrawableRes = R.drawable.selector_start_bg_night;
        }

        // 搜索合约按钮
        navigationBar.addImageMenuItem(searchDrawableRes, "search", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo("searchInstrument", REQUEST_CODE_SEARCH);
            }
        });

        if (checkBoxSelfChoose == null) {
            // 选择框
            checkBoxSelfChoose = new CheckBox(this);
            // A transparent button drawable hides the default check mark, so only the themed
            // compound drawable shows the checked state.
            checkBoxSelfChoose.setButtonDrawable(android.R.color.transparent);
            checkBoxSelfChoose.setPadding(5, 0, 5, 0);

            // 设置文字左侧提示背景
            Drawable drawable = getResources().getDrawable(checkBoxDrawableRes);
            // setCompoundDrawables uses the drawable's existing bounds, so they are set explicitly
            // from its minimum size or the drawable would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            checkBoxSelfChoose.setCompoundDrawables(drawable, null, null, null);
            // The check box toggles itself on a tap. Its real work is done by the change listener
            // installed in showSelfChooseState, so this click handler is empty.
            navigationBar.appendLeftView(checkBoxSelfChoose, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public void showInstrument(InstrumentModel instrument) {
        if (instrument == null) {
            setTitle(getString(R.string.default_value));
            return;
        }
        setTitle(StringUtils.isEmpty(instrument.realmGet$instrumentId())
                ? getString(R.string.default_value) : instrument.realmGet$instrumentId());

        if (tvInstrumentId != null)
            tvInstrumentId.setText(instrument.realmGet$instrumentId());

        String currentTheme = ThemeManager.getInstance().getThemeName();
        boolean isDay = currentTheme.equals("day");

        int lastPriceColor;
        String upperLowerPrice = PriceFormatter.formatPrice(instrument.instrumentOptionalModel.upperLowerPrice, instrument.realmGet$priceTick(), true);
        String upperLowerPercent;

        // Only a rise gets an explicit "+" prefix. In each branch, an id containing "&" shows the
        // default text instead of a percentage. A flat change shows the raw percentage followed by
        // "%".
        if (instrument.instrumentOptionalModel.upperLowerPrice > 0) { // 涨
            lastPriceColor = ColorResolver.getRiseColor(this, isDay);
            upperLowerPrice = "+" + upperLowerPrice;
            upperLowerPercent = instrument.realmGet$instrumentId().contains("&") ? getString(R.string.default_value) : getString(R.string.plus_upper_lower_percent_format, instrument.instrumentOptionalModel.upperLowerPercent);
        } else if (instrument.instrumentOptionalModel.upperLowerPrice < 0) { // 跌
            lastPriceColor = ColorResolver.getFallColor(this, isDay);
            upperLowerPercent = instrument.realmGet$instrumentId().contains("&") ? getString(R.string.default_value) : getString(R.string.minus_upper_lower_percent_format, instrument.instrumentOptionalModel.upperLowerPercent);
        } else { // 平
            lastPriceColor = isDay ? getResources().getColor(R.color.color_text_value_day) : getResources().getColor(R.color.color_text_value_night);
            upperLowerPercent = instrument.realmGet$instrumentId().contains("&") ? getString(R.string.default_value) : (instrument.instrumentOptionalModel.upperLowerPercent + "%");
        }

        tvLastPrice.setTextColor(lastPriceColor);
        tvUpperLowerPrice.setTextColor(lastPriceColor);
        tvUpperLowerPercent.setTextColor(lastPriceColor);
        tvUpperLowerPrice.setText(upperLowerPrice);
        tvUpperLowerPercent.setText(upperLowerPercent);


        // Level-one prices are coloured by comparing them with the previous settlement price. Both
        // values are first rounded to the instrument's price tick.
        tvAskPrice.setTextColor(ColorResolver.getCompareColor(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.preSettlementPrice, instrument.realmGet$priceTick()), PriceFormatter.roundToTick(instrument.instrumentOptionalModel.askPrice1, instrument.realmGet$priceTick()), this, isDay));
        tvBidPrice.setTextColor(ColorResolver.getCompareColor(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.preSettlementPrice, instrument.realmGet$priceTick()), PriceFormatter.roundToTick(instrument.instrumentOptionalModel.bidPrice1, instrument.realmGet$priceTick()), this, isDay));

        // These header texts must be set before fillOrderBookTexts runs, because it copies several
        // of them instead of formatting the values again.
        tvLastPrice.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel.lastPrice, instrument.realmGet$priceTick(), true)); //当前价;
        tvTradeVolume.setText(PriceFormatter.formatVolume(instrument.instrumentOptionalModel.volume)); // 成交量
        tvPositionVolume.setText(NumberUtils.formatNumber(PriceFormatter.formatVolume(instrument.instrumentOptionalModel.openInterest))); // 持仓量
        tvHighestPrice.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel.highestPrice, instrument.realmGet$priceTick(), true)); // 最高价
        tvLowestPrice.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel.lowestPrice, instrument.realmGet$priceTick(), true));// 最低价
        tvOpenPrice.setText(PriceFormatter.formatValue(instrument.instrumentOptionalModel.openPrice, instrument.realmGet$priceTick())); // 开盘价
        tvClosePrice.setText(PriceFormatter.formatValue(instrument.instrumentOptionalModel.closePrice, instrument.realmGet$priceTick()));// 收盘价

        tvBidPrice.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel.bidPrice1, instrument.realmGet$priceTick(), true));
        tvBidVolume.setText(PriceFormatter.formatVolume(instrument.instrumentOptionalModel.bidVolume1));
        tvAskPrice.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel.askPrice1, instrument.realmGet$priceTick(), true));
        tvAskVolume.setText(PriceFormatter.formatVolume(instrument.instrumentOptionalModel.askVolume1));


        tvLimitUpPrice.setTextColor(ColorResolver.getRiseColor(this, false));
        tvFallStopPrice.setTextColor(ColorResolver.getFallColor(this, false));
        tvLimitUpPrice.setText(PriceFormatter.formatValue(instrument.instrumentOptionalModel.upperLimitPrice, instrument.realmGet$priceTick()));
        tvFallStopPrice.setText(PriceFormatter.formatValue(instrument.instrumentOptionalModel.lowerLimitPrice, instrument.realmGet$priceTick()));

        //买卖五档
        fillOrderBookTexts(instrument);

        // Uses the same colour as the header change values, so the summary panel's change field
        // matches them.
        colorOrderBook(instrument, lastPriceColor);

        // 通知监听者合约信息变化
        if (instrumentChangeListener != null) {
            // Notified last, after every widget shows the new instrument.
            instrumentChangeListener.onInstrumentChanged(instrument);
        }
    }

    /**
     * Levels 2 to 5 are formatted from the model. Level 1 and most summary fields copy text
     * already placed in the header views. The summary joins values into "change/percent" and
     * "open/close" strings.
     */
    public final void fillOrderBookTexts(InstrumentModel instrument) {
        tvAsk1.setText(tvAskPrice.getText());
        tvAsk2.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel.askPrice2, instrument.realmGet$priceTick(), true));
        tvAsk3.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel.askPrice3, instrument.realmGet$priceTick(), true));
        tvAsk4.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel.askPrice4, instrument.realmGet$priceTick(), true));
        tvAsk5.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel.askPrice5, instrument.realmGet$priceTick(), true));

        tvAskVolume1.setText(tvAskVolume.getText());
        tvAskVolume2.setText(PriceFormatter.formatVolume(instrument.instrumentOptionalModel.askVolume2));
        tvAskVolume3.setText(PriceFormatter.formatVolume(instrument.instrumentOptionalModel.askVolume3));
        tvAskVolume4.setText(PriceFormatter.formatVolume(instrument.instrumentOptionalModel.askVolume4));
        tvAskVolume5.setText(PriceFormatter.formatVolume(instrument.instrumentOptionalModel.askVolume5));

        tvBid1.setText(tvBidPrice.getText());
        tvBid2.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel.bidPrice2, instrument.realmGet$priceTick(), true));
        tvBid3.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel.bidPrice3, instrument.realmGet$priceTick(), true));
        tvBid4.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel.bidPrice4, instrument.realmGet$priceTick(), true));
        tvBid5.setText(PriceFormatter.formatPrice(instrument.instrumentOptionalModel.bidPrice5, instrument.realmGet$priceTick(), true));

        tvBidVolume1.setText(tvBidVolume.getText());
        tvBidVolume2.setText(PriceFormatter.formatVolume(instrument.instrumentOptionalModel.bidVolume2));
        tvBidVolume3.setText(PriceFormatter.formatVolume(instrument.instrumentOptionalModel.bidVolume3));
        tvBidVolume4.setText(PriceFormatter.formatVolume(instrument.instrumentOptionalModel.bidVolume4));
        tvBidVolume5.setText(PriceFormatter.formatVolume(instrument.instrumentOptionalModel.bidVolume5));

        tvLastPricePosition.setText(tvLastPrice.getText());
        tvUpperLowerPosition.setText(tvUpperLowerPrice.getText() + "/" + tvUpperLowerPercent.getText());
        tvHighestPricePosition.setText(tvHighestPrice.getText().toString());
        tvLowestPricePosition.setText(tvLowestPrice.getText().toString());
        tvPositionVolumePosition.setText(tvPositionVolume.getText());
        tvTradeVolumePosition.setText(tvTradeVolume.getText());
        tvSettlementPricePosition.setText(PriceFormatter.formatValue(instrument.instrumentOptionalModel.settlementPrice, instrument.realmGet$priceTick()));
        tvPreSettlementPricePosition.setText(PriceFormatter.formatValue(instrument.instrumentOptionalModel.preSettlementPrice, instrument.realmGet$priceTick()));
        tvOpenClosePricePosition.setText(tvOpenPrice.getText() + "/" + tvClosePrice.getText());
        tvPreclosePricePosition.setText(PriceFormatter.formatValue(instrument.instrumentOptionalModel.preClosePrice, instrument.realmGet$priceTick()));
    }

    /**
     * Every price is coloured by comparing it against the previous settlement price, with both
     * sides rounded to the instrument's tick. The theme is read again here rather than passed in.
     */
    public final void colorOrderBook(InstrumentModel instrument, int lastPriceColor) {
        boolean isDay = ThemeManager.getInstance().getThemeName().equals("day");
        //买卖五档
        tvAsk1.setTextColor(ColorResolver.getCompareColor(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.preSettlementPrice, instrument.realmGet$priceTick()), PriceFormatter.roundToTick(instrument.instrumentOptionalModel.askPrice1, instrument.realmGet$priceTick()), this, isDay));
        tvAsk2.setTextColor(ColorResolver.getCompareColor(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.preSettlementPrice, instrument.realmGet$priceTick()), PriceFormatter.roundToTick(instrument.instrumentOptionalModel.askPrice2, instrument.realmGet$priceTick()), this, isDay));
        tvAsk3.setTextColor(ColorResolver.getCompareColor(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.preSettlementPrice, instrument.realmGet$priceTick()), PriceFormatter.roundToTick(instrument.instrumentOptionalModel.askPrice3, instrument.realmGet$priceTick()), this, isDay));
        tvAsk4.setTextColor(ColorResolver.getCompareColor(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.preSettlementPrice, instrument.realmGet$priceTick()), PriceFormatter.roundToTick(instrument.instrumentOptionalModel.askPrice4, instrument.realmGet$priceTick()), this, isDay));
        tvAsk5.setTextColor(ColorResolver.getCompareColor(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.preSettlementPrice, instrument.realmGet$priceTick()), PriceFormatter.roundToTick(instrument.instrumentOptionalModel.askPrice5, instrument.realmGet$priceTick()), this, isDay));
        tvBid1.setTextColor(ColorResolver.getCompareColor(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.preSettlementPrice, instrument.realmGet$priceTick()), PriceFormatter.roundToTick(instrument.instrumentOptionalModel.bidPrice1, instrument.realmGet$priceTick()), this, isDay));
        tvBid2.setTextColor(ColorResolver.getCompareColor(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.preSettlementPrice, instrument.realmGet$priceTick()), PriceFormatter.roundToTick(instrument.instrumentOptionalModel.bidPrice2, instrument.realmGet$priceTick()), this, isDay));
        tvBid3.setTextColor(ColorResolver.getCompareColor(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.preSettlementPrice, instrument.realmGet$priceTick()), PriceFormatter.roundToTick(instrument.instrumentOptionalModel.bidPrice3, instrument.realmGet$priceTick()), this, isDay));
        tvBid4.setTextColor(ColorResolver.getCompareColor(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.preSettlementPrice, instrument.realmGet$priceTick()), PriceFormatter.roundToTick(instrument.instrumentOptionalModel.bidPrice4, instrument.realmGet$priceTick()), this, isDay));
        tvBid5.setTextColor(ColorResolver.getCompareColor(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.preSettlementPrice, instrument.realmGet$priceTick()), PriceFormatter.roundToTick(instrument.instrumentOptionalModel.bidPrice5, instrument.realmGet$priceTick()), this, isDay));

        tvHighestPricePosition.setTextColor(ColorResolver.getCompareColor(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.preSettlementPrice, instrument.realmGet$priceTick()), PriceFormatter.roundToTick(instrument.instrumentOptionalModel.highestPrice, instrument.realmGet$priceTick()), this, isDay));
        tvLowestPricePosition.setTextColor(ColorResolver.getCompareColor(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.preSettlementPrice, instrument.realmGet$priceTick()), PriceFormatter.roundToTick(instrument.instrumentOptionalModel.lowestPrice, instrument.realmGet$priceTick()), this, isDay));

        tvLastPricePosition.setTextColor(ColorResolver.getCompareColor(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.preSettlementPrice, instrument.realmGet$priceTick()), PriceFormatter.roundToTick(instrument.instrumentOptionalModel.lastPrice, instrument.realmGet$priceTick()), this, isDay));
        //涨跌额颜色与涨跌颜色一致
        tvUpperLowerPosition.setTextColor(lastPriceColor);
        tvSettlementPricePosition.setTextColor(ColorResolver.getCompareColor(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.preSettlementPrice, instrument.realmGet$priceTick()), PriceFormatter.roundToTick(instrument.instrumentOptionalModel.settlementPrice, instrument.realmGet$priceTick()), this, isDay));
        // The combined open/close field is coloured by the close price alone.
        tvOpenClosePricePosition.setTextColor(ColorResolver.getCompareColor(PriceFormatter.roundToTick(instrument.instrumentOptionalModel.preSettlementPrice, instrument.realmGet$priceTick()), PriceFormatter.roundToTick(instrument.instrumentOptionalModel.closePrice, instrument.realmGet$priceTick()), this, isDay));

    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showMessage(String message) {
        showToast(message, CustomToast.ToastType.TIP);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    @OnClick({R.id.tv_time, R.id.tv_day_k, R.id.tv_one_min_k, R.id.tv_week_k, R.id.tv_month_k, R.id.tv_k_choose,
            R.id.sliding, R.id.iv_switch_screen_direction, R.id.rv_screen_content})
    @Optional
    public void onClick(View v) {
        // Taps that arrive while the layouts are being swapped are dropped.
        if (configChanging) return; // 正在切换configuration,直接返回
        switch (v.getId()) {
            case R.id.sliding:
                slidingLayout.toggle();
                break;
            case R.id.iv_switch_screen_direction:
                // Switches only between the two fixed orientations. Any other requested value,
                // such as unspecified, leaves the orientation unchanged.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.tv_time:
                // Each fixed-period tab follows the same steps: store the key, highlight it, reset
                // the chooser label to "min" and sync the popup selection. The time line then
                // calls showTimeLine, while the other tabs call selectPeriod.
                kType = "timeLine";
                updateKTypeSelection(kType);
                tvKChoose.setText(R.string.min);
                kTypePopupWindow.selectKType("timeLine");
                presenter.showTimeLine(false, true);
                break;
            case R.id.tv_day_k:
                kType = "oneDayK";
                updateKTypeSelection(kType);
                tvKChoose.setText(R.string.min);
                kTypePopupWindow.selectKType("oneDayK");
                presenter.selectPeriod("oneDayK");
                break;
            case R.id.tv_week_k:
                kType = "oneWee";
                updateKTypeSelection(kType);
                tvKChoose.setText(R.string.min);
                kTypePopupWindow.selectKType("oneWee");
                presenter.selectPeriod("oneWee");
                break;
            case R.id.tv_k_choose:

                // Opens the minute/hour popup 2 dp below the chooser label. The choice itself is
                // handled by the listener from setupKTypePopup.
                kTypePopupWindow.showAsDropDown(tvKChoose, 0, DensityUtil.dp2px(OptionalChartActivity.this, 2.0f));
                break;
            case R.id.tv_month_k:
                kType = "oneMonthK";
                updateKTypeSelection(kType);
                tvKChoose.setText(R.string.min);
                kTypePopupWindow.selectKType("oneMonthK");
                presenter.selectPeriod("oneMonthK");
                break;
            case R.id.tv_one_min_k:
                kType = "oneMinK";
                updateKTypeSelection(kType);
                tvKChoose.setText(R.string.min);
                kTypePopupWindow.selectKType("oneMinK");
                presenter.selectPeriod("oneMinK");
                break;
            case R.id.rv_screen_content:
                // Hides the screenshot overlay; onBackPressed does the same.
                relativeLayoutScreen.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 截取分享区域的画面
     *
     * @return 截图
     */
    public Bitmap captureScreen() {
        View view = layoutScreenImage;
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return Bitmap.createBitmap(bitmap);
    }

    private void initSharePages() {
        // Builds the two share pages from separate layouts. Every share target gets the same
        // listener, which only captures the screen.
        View view1 = LayoutInflater.from(OptionalChartActivity.this).inflate(R.layout.view_share1, null);
        View view2 = LayoutInflater.from(OptionalChartActivity.this).inflate(R.layout.view_share2, null);

        view1.findViewById(R.id.ll_wechat).setOnClickListener(shareClickListener);
        view1.findViewById(R.id.ll_wechat_friend).setOnClickListener(shareClickListener);
        view1.findViewById(R.id.ll_whatsapp).setOnClickListener(shareClickListener);
        view1.findViewById(R.id.ll_twitter).setOnClickListener(shareClickListener);
        view1.findViewById(R.id.ll_facebook).setOnClickListener(shareClickListener);
        view1.findViewById(R.id.ll_sina).setOnClickListener(shareClickListener);
        view2.findViewById(R.id.ll_email).setOnClickListener(shareClickListener);
        view2.findViewById(R.id.ll_qq).setOnClickListener(shareClickListener);
        view2.findViewById(R.id.ll_save).setOnClickListener(shareClickListener);

        sharePages = new ArrayList<>();
        sharePages.add(view1);
        sharePages.add(view2);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page view is its own key, so isViewFromObject can compare by identity.
                View view = sharePages.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(sharePages.get(position));
            }

            @Override
            public int getCount() {
                return sharePages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Highlights the dot for the current page using day or night drawables.
            @Override
            public void onPageSelected(int position) {
                if (ThemeManager.getInstance().getThemeName().equals("day")) {
                    if (position == 0) {
                        imageViewPoint1.setBackgroundResource(R.drawable.point_dark_grey);
                        imageViewPoint2.setBackgroundResource(R.drawable.point_grey);
                    } else {
                        imageViewPoint1.setBackgroundResource(R.drawable.point_grey);
                        imageViewPoint2.setBackgroundResource(R.drawable.point_dark_grey);
                    }
                } else {
                    if (position == 0) {
                        imageViewPoint1.setBackgroundResource(R.drawable.point_white);
                        imageViewPoint2.setBackgroundResource(R.drawable.point_dark_grey);
                    } else {
                        imageViewPoint1.setBackgroundResource(R.drawable.point_dark_grey);
                        imageViewPoint2.setBackgroundResource(R.drawable.point_white);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(0);
        // The dots for page 0 are set directly here to match the initial page.
        if (ThemeManager.getInstance().getThemeName().equals("day")) {
            imageViewPoint1.setBackgroundResource(R.drawable.point_dark_grey);
            imageViewPoint2.setBackgroundResource(R.drawable.point_grey);
        } else {
            imageViewPoint1.setBackgroundResource(R.drawable.point_white);
            imageViewPoint2.setBackgroundResource(R.drawable.point_dark_grey);
        }
    }

    public View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            screenshot = captureScreen();
        }
    };

    /**
     * Writes the last screenshot into a folder under external storage. The file name comes from
     * the share time text, for example "screenshot_20160101100700.jpg". It is saved as JPEG at
     * quality 100, then registered with MediaStore, and a media scan is broadcast for the file.
     */
    public void saveScreenshot() {
        File dirFile = new File(Environment.getExternalStorageDirectory(), "APEX");
        if (!dirFile.exists()) dirFile.mkdir();

        String time = textViewShareTime.getText().toString();
        String formatDate = DateUtil.convertFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss"); // 20160101100700
        String desFileName = "screenshot_" + formatDate + ".jpg";
        File myCaptureFile = new File(dirFile, desFileName);

        // A failed write is only logged. The MediaStore insert and the scan broadcast below still
        // run.
        try (FileOutputStream fos = new FileOutputStream(myCaptureFile)) {
            screenshot.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            showToast(getString(R.string.save_success), CustomToast.ToastType.TIP);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), myCaptureFile.getAbsolutePath(), desFileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + myCaptureFile.getPath())));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent params) {
        super.onActivityResult(requestCode, resultCode, params);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEARCH && params != null) {
            InstrumentModel resultInstrument = params.getParcelableExtra("searchInstrument");
            instrumentModel = resultInstrument;
            if (resultInstrument != null) {
                presenter.resetData();
                firstSelfChooseTip = false;
                presenter.loadInstrumentList();
                presenter.selectInstrument(resultInstrument, true);
                DropDownListNavPopupWindow.setSelectedInstrument(resultInstrument);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setTimeChartVisibility(int visibility) {
        timeChartView.setVisibility(visibility);
    }


    @Override
    public void setKStockVisibility(final int visibility) {
        kStockView.setVisibility(visibility);

    }

    @Override
    public void onBackPressed() {
        // Back first closes the screenshot overlay if it is showing, and leaves the activity only
        // on a later press.
        if (relativeLayoutScreen.getVisibility() == View.VISIBLE) {
            relativeLayoutScreen.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void reloadKStock() {
        kStockView.reloadChart();
    }


    @Override
    public void onSlid(boolean slided) {
        if (slided) {
            if (tvFold != null) {
                tvFold.setText(getString(R.string.fold));
                Drawable drawable = getResources().getDrawable(R.drawable.ic_common_drop_blue);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                tvFold.setCompoundDrawables(null, null, drawable, null);
            }
            ivSwitchScreenDirection.setVisibility(View.GONE);
        } else {
            if (tvFold != null) {
                tvFold.setText(getString(R.string.show));
                Drawable drawable = getResources().getDrawable(R.drawable.bitmap_arrows_up);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                tvFold.setCompoundDrawables(null, null, drawable, null);
            }
            ivSwitchScreenDirection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback fired at the end of showInstrument with the instrument just displayed.
     */
    public interface InstrumentChangeListener {
        void onInstrumentChanged(InstrumentModel instrumentModel);
    }

    public void setOnInstrumentChangeListener(InstrumentChangeListener listener) {
        instrumentChangeListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, Back first returns to portrait. Super is skipped for that key press, so
        // the normal back handling does not start.
        if (keyCode == KeyEvent.KEYCODE_BACK && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        configChanging = true;
        // 解除声明绑定,重新生成view
        // 保留K线类型及拖动位置
        int selectedTypeIndex = kStockView.getTypeSelectedIndex();
        int kLinePosition = kStockView.getKLinePosition();
        // Old bindings are released before setContentView, so the fields can be rebound to the new
        // layout's views.
        unbinder.unbind();
        orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Reuses portraitContentView when an earlier portrait setup captured it. Otherwise the
            // portrait layout is inflated and onPreCreateHook captures it.
            if (portraitContentView != null) {
                setContentView(portraitContentView);
            } else {
                setContentView(getLayoutResId());
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_optional_chart_land);
            StatusBarUtils.setStatusBarLightMode(this, true);
        }
        // Rebinding must come before the two hooks, because both of them use the bound fields.
        unbinder = ButterKnife.bind(this);
        applyThemeStatusBar(ThemeManager.getInstance().getThemeName());
        // onPreCreateHook runs before onRestoreState. That way the portrait widgets exist before
        // the presenter starts and before configChanging is cleared.
        onPreCreateHook(null);
        onRestoreState(null);

        // Applies the saved index and position to the new K-line view so the chart keeps its type
        // and scroll place across the rotation.
        kStockView.setTypeSelectedIndex(selectedTypeIndex);
        kStockView.setKLinePosition(kLinePosition);

        // 更新UI
        presenter.updateLayout(orientation);

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ThemeManager.getInstance().refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before the base onCreate so that any setup that runs inside it sees the current
        // orientation.
        orientation = getResources().getConfiguration().orientation;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the current orientation under orientationKey for onRestoreInstanceState.
        savedInstanceState.putInt(orientationKey, orientation);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key reads as 0, which equals ORIENTATION_UNDEFINED, so nothing is changed.
            // A saved value also locks the requested orientation to match it.
            int restoredOrientation = savedInstanceState.getInt(orientationKey);
            if (restoredOrientation != Configuration.ORIENTATION_UNDEFINED) {
                orientation = restoredOrientation;
                setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }
}
