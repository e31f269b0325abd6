/*
 * Robolectric tests that drive the app's news, product, rules, promo, message and share screens
 * against the content server at server.url(). They assert on shown texts, adapter counts, cached
 * files and the URL each web page last loaded. Each test starts from the main screen or launches a
 * screen with an intent, then follows taps with next(...) to the screen that opened. The private
 * helpers find the news tabs and their lists, simulate a pull-down, open a list item, and read
 * back cached PDFs and loaded URLs. Some tests touch state that outlives a screen: the "message"
 * and "shareDislaimers" preferences and the MessageNotifier callback list.
 */
package com.obverex.infinytrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.astuetz.PagerSlidingTabStrip;
import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.commonlibrary.widget.SingleItem;
import com.obverex.commonlibrary.widget.pullrecyclerview.recyclerview.PullRefreshRecyclerView;
import com.obverex.infinytrade.model.HomeNewsPDFModel;
import com.obverex.infinytrade.model.HomeNewsPhotoModel;
import com.obverex.infinytrade.view.MessageNotifier;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.activity.ActiveActivity;
import com.obverex.infinytrade.view.activity.MainActivity;
import com.obverex.infinytrade.view.activity.MessageActivity;
import com.obverex.infinytrade.view.activity.NewsDetailActivity;
import com.obverex.infinytrade.view.activity.ProductsActivity;
import com.obverex.infinytrade.view.activity.ProductsDetialActivity;
import com.obverex.infinytrade.view.activity.RegulationListActivity;
import com.obverex.infinytrade.view.activity.RegulationsActivity;
import com.obverex.infinytrade.view.base.BaseWebActivity;
import com.obverex.infinytrade.view.fragment.HomeFragment;
import com.obverex.infinytrade.view.fragment.NewsFragment;
import com.obverex.infinytrade.view.fragment.NewsMainFragment;
import com.obverex.infinytrade.widget.RoundRectImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Content jobs: news tabs and the detail page (web page or PDF), products and rules pages, the
 * promo page and messages, against the stand-in content server.
 */
public class ContentTest extends AppTestBase {

    /** The news tab pages through the content server and opens an item as a web page. */
    @Test
    public void newsListPagesAndOpensItemAsWebPage() {
        MainActivity main = launchMain();
        main.findViewById(R.id.ll_news).performClick();
        // newsTab returns the tab only once its dataHelper exists, so the count checks below never
        // meet a null adapter.
        NewsFragment news = newsTab(main, 0);
        // Page 1 of the news tab holds 10 items; the scroll below must raise this to 12.
        assertTrue(waitFor(() -> news.dataHelper.getItemCount() == 10, 5000));
        // the first item of the news tab is shown as a picture item
        assertTrue(news.dataHelper.getData().get(0) instanceof HomeNewsPhotoModel);
        assertTrue(texts(main).contains("Fuel oil stocks rise for a third week"));

        PullRefreshRecyclerView list = list(news);
        // Scrolling to the last row is what asks for the next page; page 2 adds 2 items (10 to
        // 12), after which the list reports noMore.
        list.smoothScrollToPosition(list.getItemCount() - 1);
        assertTrue(waitFor(() -> news.dataHelper.getItemCount() == 12, 5000));
        assertTrue("page 2 is the last page", list.noMore);

        // pulling down at the top reloads page 1 in place of the list
        list.scrollToPosition(0);
        // The pull only refreshes from the very top, so this waits until the list can no longer
        // scroll up; the result is not asserted because the wait only lets the scroll settle.
        waitFor(() -> !list.canScrollVertically(-1), 2000);
        pull(list);
        // The refresh replaces the list: the count returns to 10 rather than growing to 22, and
        // noMore is cleared so paging can start again.
        assertTrue(waitFor(() -> news.dataHelper.getItemCount() == 10, 5000));
        assertFalse(list.noMore);

        // Position 1 is the second news item; it opens as a web page whose loaded URL carries the
        // item id plus an added theme=light parameter.
        Activity detail = openItem(main, list, 1);
        assertTrue(detail instanceof NewsDetailActivity);
        assertTrue(texts(detail).contains("Copper demand outlook for the coming quarter"));
        assertEquals("https://cms.example/static/page.html?id=202&theme=light", loadedUrl(detail));
    }

    /** Announcements and research are PDFs, downloaded and handed to the PDF view; videos list. */
    @Test
    public void newsTabsShowPdfsAndVideos() {
        MainActivity main = launchMain();
        main.findViewById(R.id.ll_news).performClick();
        // Index 2 of the main screen's fragments is the news page; the tab strip's first child
        // holds one view per tab, whose texts give the tab titles in order.
        NewsMainFragment newsMain = (NewsMainFragment) main.fragments.get(2);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) newsMain.getView().findViewById(R.id.pts)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        AppStart.collect(tabs, titles);
        assertEquals(Arrays.asList("News", "Announcements", "Videos", "Research"), titles);

        // The tab child index matches the title list, so 2 is Videos, 3 is Research and 1 is
        // Announcements; newsTab uses the same index into the news page's fragments.
        tabs.getChildAt(2).performClick();
        NewsFragment videos = newsTab(main, 2);
        assertTrue(waitFor(() -> videos.dataHelper.getItemCount() == 2, 5000));
        assertTrue(texts(main).contains("How to place a limit order"));

        tabs.getChildAt(3).performClick();
        NewsFragment research = newsTab(main, 3);
        assertTrue(waitFor(() -> research.dataHelper.getItemCount() == 2, 5000));
        assertTrue(research.dataHelper.getData().get(0) instanceof HomeNewsPDFModel);
        assertTrue(texts(main).contains("Research: energy complex monthly"));

        tabs.getChildAt(1).performClick();
        NewsFragment announcements = newsTab(main, 1);
        assertTrue(waitFor(() -> announcements.dataHelper.getItemCount() == 2, 5000));
        NewsDetailActivity detail = (NewsDetailActivity) openItem(main, list(announcements), 0);
        // The download is expected in the cache's pdf folder, named after the link's last path
        // segment.
        File pdf = new File(new File(detail.getCacheDir(), "pdf"), "announce1.pdf");
        // read gives an empty string until the file exists, so this passes only once the cached
        // bytes start with the PDF header.
        assertTrue("the PDF is downloaded to the cache", waitFor(() -> read(pdf).startsWith("%PDF"), 5000));
        assertTrue("its one page is shown", waitFor(() -> detail.pdfView.pages.getChildCount() == 1, 3000));
        assertNull("no error toast", toastText());
        assertEquals(View.VISIBLE, detail.pdfView.getVisibility());
        // A PDF item is shown in pdfView only, so the web view loads no URL and the title stays
        // empty.
        assertNull("a PDF is not loaded as a web page", loadedUrl(detail));
        assertEquals("", detail.getTitle().toString());

        // opened again, the cached file is ready before the view is laid out; its page still
        // takes the view's height
        NewsDetailActivity again = (NewsDetailActivity) openItem(main, list(announcements), 0);
        // A height above 1 rules out a view not yet laid out; the single page must then match the
        // view's own height.
        assertTrue(waitFor(() -> again.pdfView.pages.getChildCount() == 1 && again.pdfView.getHeight() > 1
                && again.pdfView.pages.getChildAt(0).getHeight() == again.pdfView.getHeight(), 3000));
    }

    /** A downloaded file that is no PDF shows the app's error message instead of pages. */
    @Test
    public void brokenPdfShowsTheErrorMessage() throws IOException {
        // The non-PDF bytes sit in the cache under the name the link's last segment maps to,
        // before the detail page opens.
        File broken = new File(new File(app().getCacheDir(), "pdf"), "broken.pdf");
        broken.getParentFile().mkdirs();
        Files.write(broken.toPath(), "<html>not a PDF</html>".getBytes(StandardCharsets.US_ASCII));
        Intent intent = intent("newsdetail");
        intent.putExtra("linkurl", server.url() + "/static/broken.pdf");
        NewsDetailActivity detail = launch(NewsDetailActivity.class, intent);
        // The expected outcome is a toast with R.string.error_pdf's text and no page view added.
        assertTrue(waitFor(() -> detail.getString(R.string.error_pdf).equals(toastText()), 3000));
        assertEquals(0, detail.pdfView.pages.getChildCount());
    }

    /** The home banner and the news tab's picture row load from the content server through the app's client. */
    @Test
    public void homeBannerAndNewsShowTheServersPictures() {
        MainActivity main = launchMain();
        View home = fragment(main, HomeFragment.class).getView();
        // Three rounded pictures must appear in the home view, each holding a BitmapDrawable (see
        // loaded), within 10 s.
        assertTrue(waitFor(() -> views(home, RoundRectImageView.class).size() == 3 && views(home, RoundRectImageView.class).stream().allMatch(ContentTest::loaded), 10000));
        main.findViewById(R.id.ll_news).performClick();
        NewsFragment news = newsTab(main, 0);
        // find takes a rounded picture from the news list, which must also end up holding a
        // bitmap.
        assertTrue(waitFor(() -> loaded(find(list(news), RoundRectImageView.class)), 10000));
    }

    /** Products from the side menu; fixed rows and product documents open as pages. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void productsOpenRowsAndDocuments() {
        MainActivity main = launchMain();
        // The menu is shown first so its product row is on screen when clicked.
        main.slidingMenu.showMenu();
        main.slidingMenu.findViewById(R.id.ll_menu_product).performClick();
        // next returns the screen the click started; any screen other than ProductsActivity fails
        // the cast.
        ProductsActivity products = (ProductsActivity) next(main, 3000);
        ViewGroup rows = products.findViewById(R.id.ll_p);
        // "Composite Index" is awaited as the sign the rows have loaded; the other product names
        // are then checked at once.
        assertTrue(waitFor(() -> texts(products).contains("Composite Index"), 5000));
        assertTrue(texts(products).containsAll(Arrays.asList("Fuel Oil", "Copper", "Silver")));

        products.findViewById(R.id.si_margin).performClick();
        NewsDetailActivity margin = (NewsDetailActivity) next(products, 3000);
        assertEquals("https://cms.exchange.example/webapp/#/product?id=2&theme=light", loadedUrl(margin));
        // The margin row opens a detail page with no share menu item, so findMenuViewByTag gives
        // null.
        assertNull("rule pages are not shared", margin.mNavigationBar.findMenuViewByTag("share"));

        // productRow matches the row title exactly and throws an AssertionError when no row has
        // it.
        productRow(rows, "Fuel Oil").performClick();
        ProductsDetialActivity detail = (ProductsDetialActivity) next(products, 3000);
        assertTrue(texts(detail).contains("Fuel Oil"));
        // The whole window must hold exactly one NavigationBar.
        assertEquals(1, count(detail.getWindow().getDecorView(), NavigationBar.class));
        RecyclerView docs = detail.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> docs.getAdapter().getItemCount() == 2, 5000));
        // The info row brings up the document list; the second document's holder must exist before
        // it can be clicked.
        detail.findViewById(R.id.si_products_info).performClick();
        assertTrue(waitFor(() -> docs.findViewHolderForAdapterPosition(1) != null, 2000));
        assertTrue(texts(detail).contains("Fuel oil delivery rules"));
        docs.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity page = next(detail, 3000);
        assertEquals("https://cms.trading.example/static/page.html?id=fo-rules&theme=light", loadedUrl(page));
        assertTrue(texts(page).contains("Fuel oil delivery rules"));

        // market research closes the product screens and shows the news screen's research tab
        detail.findViewById(R.id.si_market_rearch).performClick();
        // Market research finishes both product screens and leaves the main screen on page 2, the
        // news page, with its tab strip on position 3, which is Research in the tab order checked
        // earlier.
        assertTrue(waitFor(() -> detail.isFinishing() && products.isFinishing(), 2000));
        assertEquals(2, main.viewPager.getCurrentItem());
        NewsMainFragment newsMain = (NewsMainFragment) main.fragments.get(2);
        assertEquals(3, ((PagerSlidingTabStrip) newsMain.getView().findViewById(R.id.pts)).currentPosition);
    }

    /** Regulations from the side menu open the trading or the clearing rules. */
    @Test
    public void regulationsOpenTradingAndClearingRules() {
        MainActivity main = launchMain();
        main.slidingMenu.showMenu();
        main.slidingMenu.findViewById(R.id.ll_menu_regulation).performClick();
        RegulationsActivity regulations = (RegulationsActivity) next(main, 3000);

        regulations.findViewById(R.id.si_trading_rule).performClick();
        RegulationListActivity trading = (RegulationListActivity) next(regulations, 3000);
        assertTrue(texts(trading).contains("Trading rules & Regulations"));
        // As on the product detail, the rules list window holds exactly one NavigationBar.
        assertEquals(1, count(trading.getWindow().getDecorView(), NavigationBar.class));

        regulations.findViewById(R.id.si_clearing_rules).performClick();
        RegulationListActivity clearing = (RegulationListActivity) next(regulations, 3000);
        assertTrue(texts(clearing).contains("Clearing rules & Regulations"));
    }

    /** Promo: the main screen's button opens its link in the promo page. */
    @Test
    public void promoButtonOpensItsLink() {
        MainActivity main = launchMain();
        // the link is MainPresenter's to set, which has no promo source yet: set as it would
        main.setLinkUrl(server.url() + "/static/page.html?p=promo");
        // The promo button opens the link set just above, so the loaded URL must equal it
        // unchanged, with no theme parameter added.
        main.findViewById(R.id.iv_active).performClick();
        Activity promo = next(main, 3000);
        assertTrue(promo instanceof ActiveActivity);
        // The promo page shows the R.string.active_notices text.
        assertTrue(texts(promo).contains(promo.getString(R.string.active_notices)));
        assertEquals(server.url() + "/static/page.html?p=promo", loadedUrl(promo));
    }

    /** The red dot leads to the paged message list, an item opens its page. */
    @Test
    public void messagesRedDotPagingAndDetail() {
        // The "message" preference set before launch is what makes the news bar show the red-dot
        // icon.
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "message", true);
        MainActivity main = launchMain();
        main.findViewById(R.id.ll_news).performClick();
        NewsMainFragment newsMain = (NewsMainFragment) main.fragments.get(2);
        NavigationBar bar = newsMain.getView().findViewById(R.id.navigation_bar);
        ImageButton button = (ImageButton) bar.findMenuViewByTag("message");
        // The shadow reports which drawable resource the button's icon was created from.
        assertEquals(R.drawable.message_redpoint_day, shadowOf(button.getDrawable()).getCreatedFromResId());

        button.performClick();
        MessageActivity messages = (MessageActivity) next(main, 3000);
        // Opening the message list clears the preference and swaps the icon back to the plain one.
        assertFalse(Prefs.getBoolean(main, "message"));
        assertEquals(R.drawable.message_day, shadowOf(button.getDrawable()).getCreatedFromResId());
        // a main screen opened and closed again leaves no red-dot callbacks of its pages behind
        int callbacks = MessageNotifier.getInstance().callbacks.size();
        // A second main screen run through its whole lifecycle must leave the callback count
        // unchanged; the check fails if a destroyed screen leaves a callback registered.
        Robolectric.buildActivity(MainActivity.class, intent("instrumentlist")).setup().pause().stop().destroy();
        assertEquals(callbacks, MessageNotifier.getInstance().callbacks.size());

        RecyclerView.Adapter<?> adapter = messages.dataHelper;
        // As in the news tab, page 1 holds 10 messages and scrolling to the end brings 12, after
        // which noMore is set.
        assertTrue(waitFor(() -> adapter.getItemCount() == 10, 5000));
        assertTrue(texts(messages).contains("Welcome"));
        // A message from today reads as the today label followed by its time, e.g. "Today 09:30".
        assertTrue("today's message shows its time after the today label: " + texts(messages),
                texts(messages).contains("Today 09:30"));
        PullRefreshRecyclerView list = messages.findViewById(R.id.pull_refresh_recycler_view);
        list.smoothScrollToPosition(list.getItemCount() - 1);
        assertTrue(waitFor(() -> adapter.getItemCount() == 12, 5000));
        assertTrue(list.noMore);

        Activity detail = openItem(messages, list, 1);
        assertTrue(texts(detail).contains("Maintenance"));
        // The message page URL also gets theme=light appended after its id.
        assertEquals(server.url() + "/static/page.html?id=602&theme=light", loadedUrl(detail));
    }

    /** The detail page's fallbacks: no link opens the default page; ".PDF" in capitals is a PDF. */
    @Test
    public void detailPageFallbacks() {
        // An intent with no linkurl opens the default page, and the PDF view stays gone.
        NewsDetailActivity plain = launch(NewsDetailActivity.class,
                intent("newsdetail"));
        assertEquals("https://cms.contoso.example/Technology/Mobile-App/?theme=light", loadedUrl(plain));
        assertEquals(View.GONE, plain.pdfView.getVisibility());

        // A ".PDF" suffix in capitals still counts as a PDF: the file is cached under its name in
        // capitals and no web URL is loaded.
        NewsDetailActivity pdf = openNewsDetail("Report", "/static/REPORT.PDF");
        assertTrue(waitFor(() -> read(new File(new File(pdf.getCacheDir(), "pdf"), "REPORT.PDF")).startsWith("%PDF"), 5000));
        assertEquals(View.VISIBLE, pdf.pdfView.getVisibility());
        assertNull(loadedUrl(pdf));
    }

    // ---- helpers ----

    private static NewsFragment newsTab(MainActivity main, int tab) {
        // The news page is index 2 of the main screen's fragments and holds one NewsFragment per
        // tab, indexed like the tab strip.
        NewsFragment fragment = (NewsFragment) ((NewsMainFragment) main.fragments.get(2)).fragments.get(tab);
        // A tab's dataHelper is null until its fragment is set up, so callers get the fragment
        // only once the adapter exists.
        assertTrue(waitFor(() -> fragment.dataHelper != null, 3000));
        return fragment;
    }

    private static PullRefreshRecyclerView list(NewsFragment fragment) {
        return fragment.getView().findViewById(R.id.pull_refresh_recycler_view);
    }

    /** A finger pulled 300 px down the list, in steps as a real touch screen reports it. */
    private static void pull(View list) {
        // Every event shares downTime t. The finger lands at y 10, then 15 moves of 20 px each, 10
        // ms apart, carry it to y 310 (step 1 at 30, step 15 at 310), and it lifts there at t +
        // 200: 300 px down with x fixed at 100.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int step = 1; step <= 15; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * step, MotionEvent.ACTION_MOVE, 100, 10 + 20 * step, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 310, 0));
    }

    /** Scrolls the item into view, taps it and returns the screen it opens. */
    private static Activity openItem(Activity from, RecyclerView list, int position) {
        // A RecyclerView only has holders for rows it has laid out, so the row is scrolled into
        // view and its holder awaited before the tap.
        list.scrollToPosition(position);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 3000));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Activity next = next(from, 3000);
        // The tap must have started a screen within 3000 ms.
        assertNotNull(next);
        return next;
    }

    private static SingleItem productRow(ViewGroup rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each child is searched for its own SingleItem, and children without one are skipped.
            SingleItem row = rows.getChildAt(i).findViewById(R.id.si);
            if (row != null && name.equals(row.getTitleString())) {
                return row;
            }
        }
        throw new AssertionError("no product row " + name);
    }

    private static boolean loaded(RoundRectImageView picture) {
        // A null picture counts as not loaded, and so does any drawable that is not a
        // BitmapDrawable.
        return picture != null && picture.getDrawable() instanceof BitmapDrawable;
    }

    private static String read(File file) {
        try {
            // A missing file reads as an empty string, so polling callers just see no PDF header
            // yet; a read failure fails the test through an AssertionError.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII) : "";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The news detail page for a file of the stand-in server, under the given title. */
    private static NewsDetailActivity openNewsDetail(String title, String path) {
        Intent intent = intent("newsdetail");
        intent.putExtra("title", title);
        intent.putExtra("linkurl", server.url() + path);
        return launch(NewsDetailActivity.class, intent);
    }

    private static String loadedUrl(Activity webPage) {
        // The activity must be a BaseWebActivity; the result is the last URL loaded into its
        // WebView, or null when none was loaded.
        return shadowOf(((BaseWebActivity<?>) webPage).agentWeb.getWebCreator().getWebView()).getLastLoadedUrl();
    }

    /** With the share panel open the page stays on screen, and a share target captures it. */
    @Test
    public void shareTargetCapturesThePage() {
        // Tap share, accept the consent dialog, then pick the ll_wechat target; the captured
        // screenshot must have a height, so the page was still on screen.
        NewsDetailActivity detail = openNewsDetail("Stand-in page", "/static/page.html?id=201");
        tap(detail.mNavigationBar.findMenuViewByTag("share"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept));
        tap(detail.findViewById(R.id.ll_wechat));
        assertTrue(detail.screenshot.getHeight() > 0);
    }

    /** The share button asks for consent until its box is ticked once, then opens the panel. */
    @Test
    public void shareAsksForConsentUntilTicked() {
        NewsDetailActivity detail = openNewsDetail("Stand-in page", "/static/page.html?id=201");
        assertEquals(server.url() + "/static/page.html?id=201&theme=light", loadedUrl(detail));
        View share = detail.mNavigationBar.findMenuViewByTag("share");
        View panel = detail.findViewById(R.id.rv_screen);

        // On the first share the consent dialog shows, and cancel closes it with the panel still
        // gone.
        share.performClick();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.btn_cancel).performClick();
        assertFalse(consent.isShowing());
        assertEquals(View.GONE, panel.getVisibility());

        // accepted without ticking: the panel opens, the next share asks again
        share.performClick();
        // Accepting without ticking opens the panel but leaves "shareDislaimers" false; back then
        // closes the panel without finishing the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(Prefs.getBoolean(detail, "shareDislaimers"));
        detail.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(detail.isFinishing());

        share.performClick();
        consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Ticking ll_check before accepting stores "shareDislaimers" as true.
        consent.findViewById(R.id.ll_check).performClick();
        consent.findViewById(R.id.btn_accept).performClick();
        assertTrue(Prefs.getBoolean(detail, "shareDislaimers"));
        detail.onBackPressed();

        share.performClick();
        // With the box ticked, share opens the panel directly: the latest dialog is still the old
        // one, no longer showing.
        assertTrue(ShadowDialog.getLatestDialog() == consent && !consent.isShowing());
        assertEquals(View.VISIBLE, panel.getVisibility());
    }
}
