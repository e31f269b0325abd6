/*
 * Finds the chart screen's views by id under a source view and stores them in the activity's
 * fields. It also routes clicks on nine of them to the activity's single onClick handler, and
 * unbind undoes both. Six ids may be missing from the layout: the direction switch icon, the
 * instrument id, the sliding layout, the slide icon, the fragment container and the screen content
 * view. Every other id must exist with the expected type, or the constructor throws. The base
 * activity binding is set up before these fields and torn down after them.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import com.talranix.kedelllibrary.stock.TimeChartView;
import com.obverex.infinytrade.view.base.BaseActivity_ViewBinding;
import com.obverex.infinytrade.view.base.BaseScrollView;
import com.obverex.infinytrade.view.base.BasicViewPager;
import androidx.annotation.Keep;
import com.obverex.infinytrade.widget.KStockView;
import com.obverex.infinytrade.widget.SlidingLayout;

public class OptionalChartActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled; nulled by unbind, so a second unbind throws.
   */
  public OptionalChartActivity target;

  /**
   * These nine fields hold the views given click listeners, so unbind can detach each listener;
   * they are not fields of the activity.
   */
  public View switchScreenDirectionView;
  public View tvTimeView;
  public View tvDayKView;
  public View tvOneMinKView;
  public View tvWeekKView;
  public View tvMonthKView;
  public View tvKChooseView;
  public View slidingView;
  public View screenContentView;

  @Keep
  public OptionalChartActivity_ViewBinding(OptionalChartActivity target) {
    // The window's decor view is used as the search root so every id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @Keep
  public OptionalChartActivity_ViewBinding(final OptionalChartActivity target, View source) {
    // The base binding runs first, so its views are in place before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // A plain findViewById returns null when the id is absent, making this view optional rather
    // than throwing.
    view = source.findViewById(R.id.iv_switch_screen_direction);
    // castView passes a null view through as null, so on a missing id the field is simply left
    // null.
    target.ivSwitchScreenDirection = Utils.castView(view, R.id.iv_switch_screen_direction, "field 'ivSwitchScreenDirection'", ImageView.class);
    // A listener is attached only when the view exists, and switchScreenDirectionView then stays
    // null for unbind to skip.
    if (view != null) {
      switchScreenDirectionView = view;
      // A debounced listener drops a click that arrives before the main thread has re-enabled
      // clicks after the previous one, so a fast double tap triggers one onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Each clickable view in this binding calls the same handler, which receives the clicked
          // view, so the activity has to tell them apart, presumably by the view's id.
          target.onClick(p0);
        }
      });
    }
    // This lookup returns null rather than throwing when the id is absent, so code using
    // tvInstrumentId must allow for null.
    target.tvInstrumentId = Utils.findOptionalViewAsType(source, R.id.tv_instrument_id, "field 'tvInstrumentId'", TextView.class);
    // From here, a required lookup throws IllegalStateException if the id is missing, and also if
    // the view has a different type. The field description string goes into the message to name
    // the culprit.
    target.tvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'tvLastPrice'", TextView.class);
    target.tvUpperLowerPrice = Utils.findRequiredViewAsType(source, R.id.tv_upper_lower_price, "field 'tvUpperLowerPrice'", TextView.class);
    target.tvUpperLowerPercent = Utils.findRequiredViewAsType(source, R.id.tv_upper_lower_percent, "field 'tvUpperLowerPercent'", TextView.class);
    target.tvTradeVolume = Utils.findRequiredViewAsType(source, R.id.tv_trade_volume, "field 'tvTradeVolume'", TextView.class);
    target.tvPositionVolume = Utils.findRequiredViewAsType(source, R.id.tv_position_volume, "field 'tvPositionVolume'", TextView.class);
    target.tvHighestPrice = Utils.findRequiredViewAsType(source, R.id.tv_highest_price, "field 'tvHighestPrice'", TextView.class);
    target.tvLowestPrice = Utils.findRequiredViewAsType(source, R.id.tv_lowest_price, "field 'tvLowestPrice'", TextView.class);
    target.tvOpenPrice = Utils.findRequiredViewAsType(source, R.id.tv_open_price, "field 'tvOpenPrice'", TextView.class);
    target.tvClosePrice = Utils.findRequiredViewAsType(source, R.id.tv_close_price, "field 'tvClosePrice'", TextView.class);
    target.tvBidPrice = Utils.findRequiredViewAsType(source, R.id.tv_bid1, "field 'tvBidPrice'", TextView.class);
    target.tvBidVolume = Utils.findRequiredViewAsType(source, R.id.tv_bid_volume1, "field 'tvBidVolume'", TextView.class);
    target.tvAskPrice = Utils.findRequiredViewAsType(source, R.id.tv_ask1, "field 'tvAskPrice'", TextView.class);
    target.tvAskVolume = Utils.findRequiredViewAsType(source, R.id.tv_ask_volume1, "field 'tvAskVolume'", TextView.class);
    target.tvLimitUpPrice = Utils.findRequiredViewAsType(source, R.id.tv_limit_up_price, "field 'tvLimitUpPrice'", TextView.class);
    target.tvFallStopPrice = Utils.findRequiredViewAsType(source, R.id.tv_fall_stop_price, "field 'tvFallStopPrice'", TextView.class);
    // A required lookup followed by castView keeps the untyped view, so it can be both stored as a
    // TextView and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Because the view is required, this field is never null after construction, and unbind clears
    // its listener without a null check.
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_k, "field 'tvDayK'");
    target.tvDayK = Utils.castView(view, R.id.tv_day_k, "field 'tvDayK'", TextView.class);
    tvDayKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_min_k, "field 'tvOneMinK'");
    target.tvOneMinK = Utils.castView(view, R.id.tv_one_min_k, "field 'tvOneMinK'", TextView.class);
    tvOneMinKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week_k, "field 'tvWeekK'");
    target.tvWeekK = Utils.castView(view, R.id.tv_week_k, "field 'tvWeekK'", TextView.class);
    tvWeekKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_k, "field 'tvMonthK'");
    target.tvMonthK = Utils.castView(view, R.id.tv_month_k, "field 'tvMonthK'", TextView.class);
    tvMonthKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_k_choose, "field 'tvKChoose'");
    target.tvKChoose = Utils.castView(view, R.id.tv_k_choose, "field 'tvKChoose'", TextView.class);
    tvKChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two chart views come from outside the Android framework and are matched by exact class,
    // so a different view class under these ids makes the constructor throw.
    target.timeChartView = Utils.findRequiredViewAsType(source, R.id.time_chart_view, "field 'timeChartView'", TimeChartView.class);
    target.kStockView = Utils.findRequiredViewAsType(source, R.id.k_stock_view, "field 'kStockView'", KStockView.class);
    // The sliding layout is optional like the direction switch: its field and listener are set
    // only if the id is present.
    view = source.findViewById(R.id.sliding);
    target.slidingLayout = Utils.castView(view, R.id.sliding, "field 'slidingLayout'", SlidingLayout.class);
    if (view != null) {
      slidingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // Optional like the instrument id, so ivSlid may be null after binding.
    target.ivSlid = Utils.findOptionalViewAsType(source, R.id.iv_slid, "field 'ivSlid'", ImageView.class);
    target.svChart = Utils.findRequiredViewAsType(source, R.id.sv_chart, "field 'svChart'", BaseScrollView.class);
    target.lPosition = Utils.findRequiredViewAsType(source, R.id.l_position, "field 'lPosition'", LinearLayout.class);
    // The five ask and five bid rows use ids with a position suffix for row 1, kept apart from
    // tv_ask1 and tv_bid1 bound above to tvAskPrice and tvBidPrice.
    target.tvAsk1 = Utils.findRequiredViewAsType(source, R.id.tv_ask1_position, "field 'tvAsk1'", TextView.class);
    target.tvAsk2 = Utils.findRequiredViewAsType(source, R.id.tv_ask2, "field 'tvAsk2'", TextView.class);
    target.tvAsk3 = Utils.findRequiredViewAsType(source, R.id.tv_ask3, "field 'tvAsk3'", TextView.class);
    target.tvAsk4 = Utils.findRequiredViewAsType(source, R.id.tv_ask4, "field 'tvAsk4'", TextView.class);
    target.tvAsk5 = Utils.findRequiredViewAsType(source, R.id.tv_ask5, "field 'tvAsk5'", TextView.class);
    target.tvAskVolume1 = Utils.findRequiredViewAsType(source, R.id.tv_ask_volume1_postion, "field 'tvAskVolume1'", TextView.class);
    target.tvAskVolume2 = Utils.findRequiredViewAsType(source, R.id.tv_ask_volume2, "field 'tvAskVolume2'", TextView.class);
    target.tvAskVolume3 = Utils.findRequiredViewAsType(source, R.id.tv_ask_volume3, "field 'tvAskVolume3'", TextView.class);
    target.tvAskVolume4 = Utils.findRequiredViewAsType(source, R.id.tv_ask_volume4, "field 'tvAskVolume4'", TextView.class);
    target.tvAskVolume5 = Utils.findRequiredViewAsType(source, R.id.tv_ask_volume5, "field 'tvAskVolume5'", TextView.class);
    target.tvBid1 = Utils.findRequiredViewAsType(source, R.id.tv_bid1_position, "field 'tvBid1'", TextView.class);
    target.tvBid2 = Utils.findRequiredViewAsType(source, R.id.tv_bid2, "field 'tvBid2'", TextView.class);
    target.tvBid3 = Utils.findRequiredViewAsType(source, R.id.tv_bid3, "field 'tvBid3'", TextView.class);
    target.tvBid4 = Utils.findRequiredViewAsType(source, R.id.tv_bid4, "field 'tvBid4'", TextView.class);
    target.tvBid5 = Utils.findRequiredViewAsType(source, R.id.tv_bid5, "field 'tvBid5'", TextView.class);
    target.tvBidVolume1 = Utils.findRequiredViewAsType(source, R.id.tv_bid_volume1_position, "field 'tvBidVolume1'", TextView.class);
    target.tvBidVolume2 = Utils.findRequiredViewAsType(source, R.id.tv_bid_volume2, "field 'tvBidVolume2'", TextView.class);
    target.tvBidVolume3 = Utils.findRequiredViewAsType(source, R.id.tv_bid_volume3, "field 'tvBidVolume3'", TextView.class);
    target.tvBidVolume4 = Utils.findRequiredViewAsType(source, R.id.tv_bid_volume4, "field 'tvBidVolume4'", TextView.class);
    target.tvBidVolume5 = Utils.findRequiredViewAsType(source, R.id.tv_bid_volume5, "field 'tvBidVolume5'", TextView.class);
    target.tvLastPricePosition = Utils.findRequiredViewAsType(source, R.id.tv_last_price_positoin, "field 'tvLastPricePosition'", TextView.class);
    target.tvUpperLowerPosition = Utils.findRequiredViewAsType(source, R.id.tv_upper_lower_positoin, "field 'tvUpperLowerPosition'", TextView.class);
    target.tvHighestPricePosition = Utils.findRequiredViewAsType(source, R.id.tv_highest_price_positoin, "field 'tvHighestPricePosition'", TextView.class);
    target.tvLowestPricePosition = Utils.findRequiredViewAsType(source, R.id.tv_lowest_price_positoin, "field 'tvLowestPricePosition'", TextView.class);
    target.tvPositionVolumePosition = Utils.findRequiredViewAsType(source, R.id.tv_position_volume_position, "field 'tvPositionVolumePosition'", TextView.class);
    target.tvTradeVolumePosition = Utils.findRequiredViewAsType(source, R.id.tv_trade_volume_position, "field 'tvTradeVolumePosition'", TextView.class);
    target.tvSettlementPricePosition = Utils.findRequiredViewAsType(source, R.id.tv_settlementPrice_position, "field 'tvSettlementPricePosition'", TextView.class);
    target.tvPreSettlementPricePosition = Utils.findRequiredViewAsType(source, R.id.tv_presettlementPrice_position, "field 'tvPreSettlementPricePosition'", TextView.class);
    target.tvOpenClosePricePosition = Utils.findRequiredViewAsType(source, R.id.tv_close_price_position, "field 'tvOpenClosePricePosition'", TextView.class);
    target.tvPreclosePricePosition = Utils.findRequiredViewAsType(source, R.id.tv_preclose_price_position, "field 'tvPreclosePricePosition'", TextView.class);
    target.fView = Utils.findRequiredViewAsType(source, R.id.f_view, "field 'fView'", FrameLayout.class);
    // The fragment container is optional and stays null in layouts without it.
    target.fragmentContainer = Utils.findOptionalViewAsType(source, R.id.fragment_container_chart, "field 'fragmentContainer'", FrameLayout.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    target.relativeLayoutScreen = Utils.findRequiredViewAsType(source, R.id.rv_screen, "field 'relativeLayoutScreen'", RelativeLayout.class);
    target.relativeLayoutQRCode = Utils.findRequiredViewAsType(source, R.id.rv_content_qrcode, "field 'relativeLayoutQRCode'", RelativeLayout.class);
    target.imageViewScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'imageViewScreen'", ImageView.class);
    target.relativeLayoutRoot = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'relativeLayoutRoot'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_share, "field 'viewPager'", BasicViewPager.class);
    target.imageViewPoint1 = Utils.findRequiredViewAsType(source, R.id.iv_point1, "field 'imageViewPoint1'", ImageView.class);
    target.imageViewPoint2 = Utils.findRequiredViewAsType(source, R.id.iv_point2, "field 'imageViewPoint2'", ImageView.class);
    // Bound without a type, so layoutScreenImage is a plain View and any view class is accepted
    // under this id.
    target.layoutScreenImage = Utils.findRequiredView(source, R.id.rv_screen_img, "field 'layoutScreenImage'");
    target.textViewShareTime = Utils.findRequiredViewAsType(source, R.id.tv_share_time, "field 'textViewShareTime'", TextView.class);
    target.ll_buy_sell = Utils.findRequiredViewAsType(source, R.id.ll_buy_sell, "field 'll_buy_sell'", LinearLayout.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
    target.btnSell = Utils.findRequiredViewAsType(source, R.id.btn_sell, "field 'btnSell'", Button.class);
    // This view only takes a click listener and fills no activity field; when the id is absent, no
    // listener is set and screenContentView stays null.
    view = source.findViewById(R.id.rv_screen_content);
    if (view != null) {
      screenContentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field nulled before any clearing, so a repeated
    // unbind fails the check at once instead of clearing twice.
    OptionalChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every activity field drops its references to the view tree, so the views can be
    // collected after the activity is destroyed.
    target.ivSwitchScreenDirection = null;
    target.tvInstrumentId = null;
    target.tvLastPrice = null;
    target.tvUpperLowerPrice = null;
    target.tvUpperLowerPercent = null;
    target.tvTradeVolume = null;
    target.tvPositionVolume = null;
    target.tvHighestPrice = null;
    target.tvLowestPrice = null;
    target.tvOpenPrice = null;
    target.tvClosePrice = null;
    target.tvBidPrice = null;
    target.tvBidVolume = null;
    target.tvAskPrice = null;
    target.tvAskVolume = null;
    target.tvLimitUpPrice = null;
    target.tvFallStopPrice = null;
    target.tvTime = null;
    target.tvDayK = null;
    target.tvOneMinK = null;
    target.tvWeekK = null;
    target.tvMonthK = null;
    target.tvKChoose = null;
    target.timeChartView = null;
    target.kStockView = null;
    target.slidingLayout = null;
    target.ivSlid = null;
    target.svChart = null;
    target.lPosition = null;
    target.tvAsk1 = null;
    target.tvAsk2 = null;
    target.tvAsk3 = null;
    target.tvAsk4 = null;
    target.tvAsk5 = null;
    target.tvAskVolume1 = null;
    target.tvAskVolume2 = null;
    target.tvAskVolume3 = null;
    target.tvAskVolume4 = null;
    target.tvAskVolume5 = null;
    target.tvBid1 = null;
    target.tvBid2 = null;
    target.tvBid3 = null;
    target.tvBid4 = null;
    target.tvBid5 = null;
    target.tvBidVolume1 = null;
    target.tvBidVolume2 = null;
    target.tvBidVolume3 = null;
    target.tvBidVolume4 = null;
    target.tvBidVolume5 = null;
    target.tvLastPricePosition = null;
    target.tvUpperLowerPosition = null;
    target.tvHighestPricePosition = null;
    target.tvLowestPricePosition = null;
    target.tvPositionVolumePosition = null;
    target.tvTradeVolumePosition = null;
    target.tvSettlementPricePosition = null;
    target.tvPreSettlementPricePosition = null;
    target.tvOpenClosePricePosition = null;
    target.tvPreclosePricePosition = null;
    target.fView = null;
    target.fragmentContainer = null;
    target.ivUp = null;
    target.relativeLayoutScreen = null;
    target.relativeLayoutQRCode = null;
    target.imageViewScreen = null;
    target.relativeLayoutRoot = null;
    target.viewPager = null;
    target.imageViewPoint1 = null;
    target.imageViewPoint2 = null;
    target.layoutScreenImage = null;
    target.textViewShareTime = null;
    target.ll_buy_sell = null;
    target.btnBuy = null;
    target.btnSell = null;

    // The three optional clickable views may never have received a listener, so each one is
    // checked for null before its listener is detached.
    if (switchScreenDirectionView != null) {
      switchScreenDirectionView.setOnClickListener(null);
      switchScreenDirectionView = null;
    }
    // The six time-range tabs were required at binding, so their holders are known to be set and
    // are cleared without checks.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvDayKView.setOnClickListener(null);
    tvDayKView = null;
    tvOneMinKView.setOnClickListener(null);
    tvOneMinKView = null;
    tvWeekKView.setOnClickListener(null);
    tvWeekKView = null;
    tvMonthKView.setOnClickListener(null);
    tvMonthKView = null;
    tvKChooseView.setOnClickListener(null);
    tvKChooseView = null;
    if (slidingView != null) {
      slidingView.setOnClickListener(null);
      slidingView = null;
    }
    if (screenContentView != null) {
      screenContentView.setOnClickListener(null);
      screenContentView = null;
    }

    // The base binding is cleared last, the reverse of the constructor, which bound it first.
    super.unbind();
  }
}
