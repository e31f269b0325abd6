/*
 * Drives the mixed home-screen list, where each HomeRootModel carries its own type. That type
 * picks one of eight layouts in onCreateItemView, the matching holder in createViewHolder, and a
 * branch of bindViewHolder, which fills the holder's views and applies day or night colours from
 * the theme field. setDayNightMode changes that field and rebinds the rows. The photo banner
 * shares state with the adapter: binding a photo row installs the handler, and the task started by
 * startAutoScroll sends it an empty message every 3 seconds, so auto-scroll has effect only once a
 * photo row has been bound. Star toggles on market rows are reported through the listener given to
 * setClickListener.
 */
package com.obverex.infinytrade.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.brivevan.app.R;
import com.obverex.infinytrade.model.HomeMarketDataModel;
import com.obverex.infinytrade.model.HomeNewsModel;
import com.obverex.infinytrade.model.HomeNewsPDFModel;
import com.obverex.infinytrade.model.HomeNewsPhotoModel;
import com.obverex.infinytrade.model.HomeNewsVideoModel;
import com.obverex.infinytrade.model.HomePhotoModel;
import com.obverex.infinytrade.model.HomeRootModel;
import com.obverex.infinytrade.model.HomeTitleModel;
import com.obverex.infinytrade.model.HomeTotalMarketDataModel;
import androidx.viewpager.widget.PagerAdapter;
import com.obverex.infinytrade.view.ColorResolver;
import com.obverex.infinytrade.view.DateUtil;
import com.obverex.infinytrade.view.DayNightListAdapter;
import com.bumptech.glide.Glide;
import com.obverex.infinytrade.view.NumberUtils;
import com.obverex.infinytrade.view.PriceFormatter;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.base.BasicViewPager;
import com.obverex.infinytrade.widget.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeAdapter extends DayNightListAdapter<HomeRootModel, RecyclerView.ViewHolder> {

    /**
     * Receives star toggles from market rows. The click handler calls it without a null check, so
     * setClickListener must run before any star can be tapped.
     */
    public OnStarClickListener clickListener;

    /**
     * Created anew each time a photo row is bound, so it advances the banner bound last. It stays
     * null until then, and AutoScrollTask sends nothing while it is null.
     */
    public Handler handler;

    /**
     * A cancelled Timer cannot accept new tasks, which is why startAutoScroll replaces this
     * instance instead of reusing it.
     */
    public Timer timer = new Timer();
    /**
     * The task currently scheduled on timer, kept so stopAutoScroll can cancel it.
     */
    public AutoScrollTask    timerTask;

    /**
     * Current theme name. Only the exact string "day" selects day colours; any other value selects
     * night colours.
     */
    public String theme;
    public Context context;
    /**
     * The context is kept for inflating banner pages and item views, loading images and reading
     * colours and strings. The starting theme is read once here from ThemeManager.
     */
    public HomeAdapter(Context context) {
        this.context = context;
        theme = ThemeManager.getInstance().getTheme();
    }

    /**
     * Static route from the banner's page-change listener to setIndicatorAlpha on the given
     * adapter.
     */
    public static void updatePageIndicator(HomeAdapter adapter, int position, HomePhotoholder holder) {
        adapter.setIndicatorAlpha(position, holder);
    }

    /**
     * Stopping first keeps at most one timer running, so repeated calls don't stack ticks. The
     * first tick comes 3000 ms after this call and then every 3000 ms.
     */
    public void startAutoScroll() {
        stopAutoScroll();
        timer = new Timer();
        timerTask = new AutoScrollTask();
        timer.schedule(timerTask, 3000, 3000);

    }

    /**
     * Timer.cancel drops all scheduled tasks and ends the timer's thread, and purge removes
     * cancelled tasks from its queue; the task is also cancelled on its own. Before the first
     * start, this only cancels the timer created with the field.
     */
    public void stopAutoScroll() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * Runs on the Timer's own background thread, so it touches no views. It only sends a message,
     * and the handler, created on the thread that bound the photo row, changes the page there.
     */
    public class AutoScrollTask extends TimerTask {
        @Override
        public boolean cancel() {
            return super.cancel();
        }

        @Override
        public void run() {
            if (handler!=null){
                Message msg = new Message();
                // The message carries no data; the handler treats every message as one tick.
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * The row type comes from the model itself and must be one of the TYPE_ constants handled in
     * createViewHolder, onCreateItemView and bindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return getItems().get(position).type;
    }

    /**
     * Maps each row type to its holder class. An unknown type yields null, and this chain must
     * list the same types as onCreateItemView.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        if (viewType == HomeRootModel.TYPE_PHOTO) {
            return new HomePhotoholder(itemView);
        } else if (viewType == HomeRootModel.TYPE_NEWS_PHOTO) {
            return new HomeNewsPhotoholder(itemView);
        } else if (viewType == HomeRootModel.TYPE_TITLE) {
            return new HomeTitleholder(itemView);
        } else if (viewType == HomeRootModel.TYPE_TOTAL_MARKET) {
            return new Home4TotalMarketDataholder(itemView);
        }  else if (viewType == HomeRootModel.TYPE_MARKET) {
            return new HomeMarketDataholder(itemView);
        } else if (viewType == HomeRootModel.TYPE_NEWS) {
            return new HomeNewsholder(itemView);
        } else if (viewType == HomeRootModel.TYPE_NEWS_PDF) {
            return new HomeNewsPDFholder(itemView);
        } else if (viewType == HomeRootModel.TYPE_NEWS_VIDEO) {
            return new HomeNewsVideoholder(itemView);
        } else {
            return null;
        }
    }

    /**
     * Each type inflates its own layout with attachToRoot false, leaving RecyclerView to attach
     * the row. An unknown type returns null, in step with createViewHolder.
     */
    @Override
    public View onCreateItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == HomeRootModel.TYPE_PHOTO) {
            return inflater.inflate(R.layout.rv_item_home_photo, parent, false);
        } else if (viewType == HomeRootModel.TYPE_NEWS_PHOTO) {
            // This layout is also inflated once for each banner page in bindViewHolder, with its
            // caption hidden there.
            return inflater.inflate(R.layout.rv_item_home_news_photo, parent, false);
        } else if (viewType == HomeRootModel.TYPE_TITLE) {
            return inflater.inflate(R.layout.rv_item_home_title, parent, false);
        } else if (viewType == HomeRootModel.TYPE_TOTAL_MARKET) {
            // The total-market row is a container whose ll_content is filled by bindViewHolder
            // with one child per instrument.
            return inflater.inflate(R.layout.hs_item_home_total_market_data, parent, false);
        } else if (viewType == HomeRootModel.TYPE_MARKET) {
            return inflater.inflate(R.layout.rv_item_home_market_data, parent, false);
        } else if (viewType == HomeRootModel.TYPE_NEWS) {
            return inflater.inflate(R.layout.rv_item_home_news, parent, false);
        } else if (viewType == HomeRootModel.TYPE_NEWS_PDF) {
            return inflater.inflate(R.layout.rv_item_home_news_pdf, parent, false);
        } else if (viewType == HomeRootModel.TYPE_NEWS_VIDEO) {
            return inflater.inflate(R.layout.rv_item_home_news_video, parent, false);
        } else {
            return null;
        }
    }

    /**
     * Returning early when the theme is unchanged avoids a full rebind. Otherwise
     * notifyDataSetChanged makes the rows rebind and read their colours from the new theme.
     */
    @Override
    public void setDayNightMode(String theme) {
        if (this.theme.equals(theme)) return;
        this.theme = theme;
        notifyDataSetChanged();
    }

    /**
     * The branch is chosen by the row type at position, and the model is cast to the class for
     * that type. A model whose type field disagrees with its class therefore fails with
     * ClassCastException.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, HomeRootModel homeRootModels, int position) {
        if (getItemViewType(position) == HomeRootModel.TYPE_PHOTO) {
            HomePhotoholder homePhotoholder = (HomePhotoholder) holder;
            HomePhotoModel homePhotoModels = (HomePhotoModel) homeRootModels;
            // Banner pages are rebuilt on every bind: one news-photo layout per image URL, with
            // the caption hidden and the image loaded by Glide. An empty list creates no pages.
            List<View> viewList = new ArrayList<>();
            for (int i = 0; i < homePhotoModels.list.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.rv_item_home_news_photo, null);
                RoundRectImageView roundRectImageView = view.findViewById(R.id.riv);
                TextView tvName = view.findViewById(R.id.tv_name);
                tvName.setVisibility(View.GONE);
                Glide.with(context)
                        .load(homePhotoModels.list.get(i))
                        .into(roundRectImageView);
                viewList.add(view);
            }
            // A new pager adapter replaces the previous one, so pages from an earlier bind are
            // dropped.
            HomePhotoPagerAdapter homePhotoPagerAdapter = new HomePhotoPagerAdapter();
            homePhotoPagerAdapter.setViews(viewList);
            homePhotoholder.viewPager.setAdapter(homePhotoPagerAdapter);
            // setOnPageChangeListener keeps a single listener, so rebinding replaces it instead of
            // adding one per bind. The listener stores the selected page in the model, which lets
            // a later bind and the auto-scroll handler continue from it.
            homePhotoholder.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    homePhotoModels.position = position;
                    HomeAdapter.updatePageIndicator(HomeAdapter.this, position, homePhotoholder);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Restores the page saved in the model, for example after the row scrolls off screen
            // and is bound again.
            homePhotoholder.viewPager.setCurrentItem(homePhotoModels.position);
            // The dots follow the page count. One page shows none and two pages show the first
            // two; any other count, including 0 or more than 3, shows all three.
            if (homePhotoModels.list.size() == 1) {
                homePhotoholder.imageViewPoint1.setVisibility(View.GONE);
                homePhotoholder.imageViewPoint2.setVisibility(View.GONE);
                homePhotoholder.imageViewPoint3.setVisibility(View.GONE);
            } else if (homePhotoModels.list.size() == 2) {
                homePhotoholder.imageViewPoint1.setVisibility(View.VISIBLE);
                homePhotoholder.imageViewPoint2.setVisibility(View.VISIBLE);
                homePhotoholder.imageViewPoint3.setVisibility(View.GONE);
            } else {
                homePhotoholder.imageViewPoint1.setVisibility(View.VISIBLE);
                homePhotoholder.imageViewPoint2.setVisibility(View.VISIBLE);
                homePhotoholder.imageViewPoint3.setVisibility(View.VISIBLE);
            }
            // Sets the dot opacity for the restored page directly. For example, position 1 gives
            // the second dot full opacity and the other two half.
            setIndicatorAlpha(homePhotoModels.position, homePhotoholder);

            // With the offscreen limit equal to the page count, ViewPager keeps every page
            // instantiated instead of destroying and re-adding pages as the user swipes.
            homePhotoholder.viewPager.setOffscreenPageLimit(homePhotoModels.list.size());
            // Each timer tick moves the banner on to the next page
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Wraps back to the first page: with 3 images, position 2 becomes (2 + 1) % 3
                    // = 0, and the pager is moved there.
                    homePhotoModels.position =  (homePhotoModels.position+1)%homePhotoModels.list.size();
                    homePhotoholder.viewPager.setCurrentItem(homePhotoModels.position);
                }
            };
        } else if (getItemViewType(position) == HomeRootModel.TYPE_NEWS_PHOTO) {
            // Sets the title text and one Glide-loaded image; this branch applies no theme
            // colours.
            HomeNewsPhotoholder homeNewsPhotoholder = (HomeNewsPhotoholder) holder;
            HomeNewsPhotoModel homeNewsPhotoModel = (HomeNewsPhotoModel) homeRootModels;
            homeNewsPhotoholder.tvName.setText(homeNewsPhotoModel.title);
            Glide.with(context)
                    .load(homeNewsPhotoModel.photoUrl)
                    .into(homeNewsPhotoholder.roundRectImageView);
        } else if (getItemViewType(position) == HomeRootModel.TYPE_TITLE) {
            HomeTitleholder homeTitleholder = (HomeTitleholder) holder;
            HomeTitleModel homeTitleModel = (HomeTitleModel) homeRootModels;
            homeTitleholder.textView.setText(homeTitleModel.title);
            // The title colour follows the theme, using the same value colour as the other rows.
            if (theme.equals("day")) {
                homeTitleholder.textView.setTextColor(context.getResources().getColor(R.color.color_text_value_day));
            } else {
                homeTitleholder.textView.setTextColor(context.getResources().getColor(R.color.color_text_value_night));
            }
        } else if (getItemViewType(position) == HomeRootModel.TYPE_TOTAL_MARKET) {
            Home4TotalMarketDataholder home4TotalMarketDataholder = (Home4TotalMarketDataholder) holder;
            HomeTotalMarketDataModel homeTotalMarketDataModel = (HomeTotalMarketDataModel) homeRootModels;
            int nameTextColor;
            int unit;
            int valueTextColor;
            int lineBg;
            // In this row the "unit" colour goes to the two caption labels and valueTextColor goes
            // to the volume and open-interest values.
            if (theme.equals("day")) {
                nameTextColor = context.getResources().getColor(R.color.color_text_value_day);
                unit = context.getResources().getColor(R.color.color_share_text_day);
                valueTextColor = context.getResources().getColor(R.color.color_home_vol_text_day);
                lineBg = R.drawable.shape_home_market_data_day;
            } else {
                nameTextColor = context.getResources().getColor(R.color.color_text_value_night);
                unit = context.getResources().getColor(R.color.color_share_text_night);
                valueTextColor = context.getResources().getColor(R.color.color_home_vol_text_night);
                lineBg = R.drawable.shape_home_market_data_night;
            }

            // Cleared first because a recycled holder still holds the children from its previous
            // bind. Without this, items would pile up on every rebind.
            home4TotalMarketDataholder.ll_content.removeAllViews();
            for (int i = 0; i < homeTotalMarketDataModel.list.size(); i++) {
                // One child view per instrument, inflated without a parent and then added to
                // ll_content, which provides its layout.
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_total_market_data, null);
                TextView tv_name1 = (TextView) inflate.findViewById(R.id.tv_name1);
                tv_name1.setText(homeTotalMarketDataModel.list.get(i).realmGet$instrumentId());
                TextView tv_vol1 = (TextView) inflate.findViewById(R.id.tv_vol1);
                // Volume passes through PriceFormatter.formatVolume. Open interest gets the same
                // formatting and then NumberUtils.formatNumber applied to the result.
                tv_vol1.setText(PriceFormatter.formatVolume(homeTotalMarketDataModel.list.get(i).instrumentOptionalModel.volume));
                TextView tv_oi1 = (TextView) inflate.findViewById(R.id.tv_oi1);
                tv_oi1.setText(NumberUtils.formatNumber(PriceFormatter.formatVolume(homeTotalMarketDataModel.list.get(i).instrumentOptionalModel.openInterest)));

                ((TextView) inflate.findViewById(R.id.tv_name1)).setTextColor(nameTextColor);
                ((TextView) inflate.findViewById(R.id.tv_vol1)).setTextColor(valueTextColor);
                ((TextView) inflate.findViewById(R.id.tv_oi1)).setTextColor(valueTextColor);

                ((TextView) inflate.findViewById(R.id.tv_vol1_title)).setTextColor(unit);
                ((TextView) inflate.findViewById(R.id.tv_oi1_title)).setTextColor(unit);

                // Each item's ll_1 block gets the theme's drawable as its background.
                inflate.findViewById(R.id.ll_1).setBackgroundResource(lineBg);
                // The last item gets no trailing margin
                if (i + 1 >= homeTotalMarketDataModel.list.size()) {
                    inflate.findViewById(R.id.ll_margin).setVisibility(View.GONE);
                }
                home4TotalMarketDataholder.ll_content.addView(inflate);
            }

        } else if (getItemViewType(position) == HomeRootModel.TYPE_MARKET) {
            HomeMarketDataholder homeMarketDataholder = (HomeMarketDataholder) holder;
            HomeMarketDataModel marketDataModels = (HomeMarketDataModel) homeRootModels;
            // Volume and open interest are inserted into the vol and oi format strings, with open
            // interest also passed through NumberUtils.formatNumber.
            homeMarketDataholder.tvName.setText(marketDataModels.instrumentModel.realmGet$instrumentId());
            homeMarketDataholder.tvVol.setText(String.format(context.getString(R.string.vol), PriceFormatter.formatVolume(marketDataModels.instrumentModel.instrumentOptionalModel.volume)));
            homeMarketDataholder.tvOI.setText(String.format(context.getString(R.string.oi), NumberUtils.formatNumber(PriceFormatter.formatVolume(marketDataModels.instrumentModel.instrumentOptionalModel.openInterest))));
            // The star shows the model's isCheck value.
            homeMarketDataholder.cbStar.setChecked(marketDataModels.instrumentModel.isCheck);
            // A new listener is attached on each bind, capturing this row's model. The checkbox
            // toggles its own checked state on click, and the handler flips isCheck to match and
            // reports the new value; for example, tapping an unstarred row reports true.
            homeMarketDataholder.cbStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isCheck;
                    if (marketDataModels.instrumentModel.isCheck) {
                        isCheck = false;
                    } else {
                        isCheck = true;
                    }
                    marketDataModels.instrumentModel.isCheck = isCheck;
                    clickListener.onStarClick(isCheck, marketDataModels);
                }
            });
                homeMarketDataholder.tvLastPrice.setText(PriceFormatter.formatPrice(marketDataModels.instrumentModel.instrumentOptionalModel.lastPrice,
                        marketDataModels.instrumentModel.realmGet$priceTick(), true));

            int backGroundRed;
            int backGroundGreen;
            // ColorResolver.isRedRise decides which drawable marks a rise. When it returns true, a
            // rise uses the upper shape and a fall the lower one; otherwise the two are swapped.
            if (ColorResolver.isRedRise(context)) {
                backGroundRed = R.drawable.shape_home_market_data_upper;
                backGroundGreen = R.drawable.shape_home_market_data_lower;
            } else {
                backGroundRed = R.drawable.shape_home_market_data_lower;
                backGroundGreen = R.drawable.shape_home_market_data_upper;

            }
            // Sign rule: an upperLowerPrice of 0 or more takes the plus format and the rise
            // background, and anything below 0 takes the minus format and the fall background. For
            // example, -0.5 on an id without '&' shows the minus-formatted upperLowerPercent. Ids
            // containing '&' show default_value instead of a percentage but still get the coloured
            // background.
            String str = "";
            int res = -1;
            if (marketDataModels.instrumentModel.instrumentOptionalModel.upperLowerPrice >= 0) {
                if (marketDataModels.instrumentModel.realmGet$instrumentId().contains("&")) {
                    str = context.getString(R.string.default_value);
                } else {
                    str = context.getString(R.string.plus_upper_lower_percent_format, marketDataModels.instrumentModel.instrumentOptionalModel.upperLowerPercent);
                }
                res = backGroundRed;
            } else if (marketDataModels.instrumentModel.instrumentOptionalModel.upperLowerPrice < 0) {
                if (marketDataModels.instrumentModel.realmGet$instrumentId().contains("&")) {
                    str = context.getString(R.string.default_value);
                } else {
                    str = context.getString(R.string.minus_upper_lower_percent_format, marketDataModels.instrumentModel.instrumentOptionalModel.upperLowerPercent);
                }
                res = backGroundGreen;
            }
            homeMarketDataholder.tvUpperLower.setText(str);
            // res stays -1 only when neither comparison matched, and the background is then left
            // as it was.
            if (res != -1) {
                homeMarketDataholder.tvUpperLower.setBackground(context.getResources().getDrawable(res));
            }
            int nameTextColor;
            int unit;
            int lastPriceTextColor;
            int lineBg;
            // Name and last price share the value colour, volume and open interest share the
            // caption colour, and the row container gets the theme's drawable.
            if (theme.equals("day")) {
                nameTextColor = context.getResources().getColor(R.color.color_text_value_day);
                unit = context.getResources().getColor(R.color.color_share_text_day);
                lastPriceTextColor = context.getResources().getColor(R.color.color_text_value_day);
                lineBg = R.drawable.shape_home_market_data_day;
            } else {
                nameTextColor = context.getResources().getColor(R.color.color_text_value_night);
                unit = context.getResources().getColor(R.color.color_share_text_night);
                lastPriceTextColor = context.getResources().getColor(R.color.color_text_value_night);
                lineBg = R.drawable.shape_home_market_data_night;
            }
            homeMarketDataholder.tvName.setTextColor(nameTextColor);
            homeMarketDataholder.tvVol.setTextColor(unit);
            homeMarketDataholder.tvOI.setTextColor(unit);
            homeMarketDataholder.tvLastPrice.setTextColor(lastPriceTextColor);
            homeMarketDataholder.rl.setBackgroundResource(lineBg);

        }else if (getItemViewType(position) == HomeRootModel.TYPE_NEWS) {
            HomeNewsholder homeNewsholder = (HomeNewsholder) holder;
            HomeNewsModel homeNewsModels = (HomeNewsModel) homeRootModels;
            // The view count fills the views format string, and the time is formatted as
            // yyyy-MM-dd HH:mm by DateUtil.formatDate.
            homeNewsholder.tvNum.setText(String.format(context.getString(R.string.views), homeNewsModels.num));
            homeNewsholder.tvTime.setText(DateUtil.formatDate(homeNewsModels.time,"yyyy-MM-dd HH:mm"));
            homeNewsholder.tvTitle.setText(homeNewsModels.title);
            // The divider is hidden only under the last row of the whole list, not under the last
            // news row. It is set visible otherwise because the holder may be recycled from a last
            // row.
            if (position == getItems().size() - 1) {
                homeNewsholder.line.setVisibility(View.GONE);
            } else {
                homeNewsholder.line.setVisibility(View.VISIBLE);
            }
            int nameTextColor;
            int unit;
            int lineBg;
            if (theme.equals("day")) {
                nameTextColor = context.getResources().getColor(R.color.color_text_value_day);
                unit = context.getResources().getColor(R.color.color_share_text_day);
                // Unlike in the market rows, lineBg here is a colour value, applied with
                // setBackgroundColor.
                lineBg = context.getResources().getColor(R.color.color_adapter_line_day);
            } else {
                nameTextColor = context.getResources().getColor(R.color.color_text_value_night);
                unit = context.getResources().getColor(R.color.color_share_text_night);
                lineBg = context.getResources().getColor(R.color.color_adapter_line_night);
            }
            homeNewsholder.tvTitle.setTextColor(nameTextColor);
            homeNewsholder.tvTime.setTextColor(unit);
            homeNewsholder.tvNum.setTextColor(unit);
            homeNewsholder.line.setBackgroundColor(lineBg);

        }else if (getItemViewType(position) == HomeRootModel.TYPE_NEWS_PDF) {
            HomeNewsPDFholder homeNewsPDFholder = (HomeNewsPDFholder) holder;
            HomeNewsPDFModel homeNewsPDFModel = (HomeNewsPDFModel) homeRootModels;
            homeNewsPDFholder.tvNum.setText(String.format(context.getString(R.string.views), homeNewsPDFModel.num));
            homeNewsPDFholder.tvTime.setText(DateUtil.formatDate(homeNewsPDFModel.time,"yyyy-MM-dd HH:mm"));
            homeNewsPDFholder.tvTitle.setText(homeNewsPDFModel.title);
            // The PDF icon appears only for a non-null, non-empty URL ending in lowercase ".pdf";
            // a link ending in ".PDF" hides it.
            if (homeNewsPDFModel.PDFUrl!=null &&!homeNewsPDFModel.PDFUrl.isEmpty()&&homeNewsPDFModel.PDFUrl.endsWith(".pdf")){
                homeNewsPDFholder.ivPDF.setVisibility(View.VISIBLE);
            }else {
                homeNewsPDFholder.ivPDF.setVisibility(View.GONE);
            }
            // Same last-row divider rule as the plain news branch.
            if (position == getItems().size() - 1) {
                homeNewsPDFholder.line.setVisibility(View.GONE);
            } else {
                homeNewsPDFholder.line.setVisibility(View.VISIBLE);
            }
            int nameTextColor;
            int unit;
            int lineBg;
            if (theme.equals("day")) {
                nameTextColor = context.getResources().getColor(R.color.color_text_value_day);
                unit = context.getResources().getColor(R.color.color_share_text_day);
                lineBg = context.getResources().getColor(R.color.color_adapter_line_day);
            } else {
                nameTextColor = context.getResources().getColor(R.color.color_text_value_night);
                unit = context.getResources().getColor(R.color.color_share_text_night);
                lineBg = context.getResources().getColor(R.color.color_adapter_line_night);
            }
            homeNewsPDFholder.tvNum.setTextColor(unit);
            homeNewsPDFholder.tvTime.setTextColor(unit);
            homeNewsPDFholder.tvTitle.setTextColor(nameTextColor);
            homeNewsPDFholder.line.setBackgroundColor(lineBg);

        } else if (getItemViewType(position) == HomeRootModel.TYPE_NEWS_VIDEO) {
            HomeNewsVideoholder homeNewsVideoholder = (HomeNewsVideoholder) holder;
            HomeNewsVideoModel homeNewsVideoModel = (HomeNewsVideoModel) homeRootModels;
            // The player is given the video URL. The thumbnail is then set to crop and fill and
            // loaded by Glide from photoUrl, and the date is shown as yyyy-MM-dd.
            homeNewsVideoholder.player.setUp(homeNewsVideoModel.VideoUrl, 0);
            homeNewsVideoholder.player.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            homeNewsVideoholder.tvDate.setText(DateUtil.formatDate(homeNewsVideoModel.date,"yyyy-MM-dd"));
            homeNewsVideoholder.tvTitle.setText(homeNewsVideoModel.title);
            Glide.with(context)
                    .load(homeNewsVideoModel.photoUrl)
                    .into(homeNewsVideoholder.player.thumbImageView);

        }
    }

    public void setClickListener(OnStarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Called from a market row's star click after the model's isCheck has been updated; isCheck is
     * the new state.
     */
    public interface OnStarClickListener {
         void onStarClick(boolean isCheck, HomeMarketDataModel marketDataModels);
    }

    public class HomeMarketDataholder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_last_price)
        TextView tvLastPrice;
        @BindView(R.id.tv_vol)
        TextView tvVol;
        @BindView(R.id.tv_oi)
        TextView tvOI;
        @BindView(R.id.tv_upper_lower)
        TextView tvUpperLower;
        @BindView(R.id.iv_star)
        AppCompatCheckBox cbStar;

        public HomeMarketDataholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HomeNewsholder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.ll_line)
        LinearLayout line;

        public HomeNewsholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public class HomeNewsPDFholder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.iv_pdf)
        ImageView ivPDF;
        @BindView(R.id.ll_line)
        LinearLayout line;

        public HomeNewsPDFholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HomeTitleholder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView textView;

        public HomeTitleholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public class Home4TotalMarketDataholder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content)
        LinearLayout ll_content;

        public Home4TotalMarketDataholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HomePhotoholder extends RecyclerView.ViewHolder {
        @BindView(R.id.vp_p)
        BasicViewPager viewPager;
        @BindView(R.id.iv_point1)
        ImageView imageViewPoint1;
        @BindView(R.id.iv_point2)
        ImageView imageViewPoint2;
        @BindView(R.id.iv_point3)
        ImageView imageViewPoint3;

        public HomePhotoholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HomeNewsPhotoholder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv)
        RoundRectImageView roundRectImageView;
        @BindView(R.id.tv_name)
        TextView tvName;

        public HomeNewsPhotoholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The pages are the views themselves: instantiateItem adds the stored view and returns it as
     * the page key, so isViewFromObject compares by identity. setViews must run before the pager
     * asks for getCount. destroyItem only detaches the view, leaving it in the list so it can be
     * added again.
     */
    public class HomePhotoPagerAdapter extends PagerAdapter {
        public List<View> views;

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        public void setViews(List<View> views) {
            this.views = views;
        }
    }

    /**
     * Exactly one of the three dots gets full opacity and the others 0.5. Position 0 lights the
     * first, 1 the second, and any other position the third, for example position 4 on a five-page
     * banner.
     */
    public final void setIndicatorAlpha(int position, HomePhotoholder holder) {
        if (position == 0) {
            holder.imageViewPoint1.setAlpha(1.0f);
            holder.imageViewPoint2.setAlpha(0.5f);
            holder.imageViewPoint3.setAlpha(0.5f);
        } else if (position == 1) {
            holder.imageViewPoint1.setAlpha(0.5f);
            holder.imageViewPoint2.setAlpha(1.0f);
            holder.imageViewPoint3.setAlpha(0.5f);
        } else {
            holder.imageViewPoint1.setAlpha(0.5f);
            holder.imageViewPoint2.setAlpha(0.5f);
            holder.imageViewPoint3.setAlpha(1.0f);
        }
    }

    /**
     * Holds the player and the title and date views for a video news row.
     */
    public class HomeNewsVideoholder extends RecyclerView.ViewHolder {
        @BindView(R.id.video)
        JZVideoPlayerStandard player;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public HomeNewsVideoholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
