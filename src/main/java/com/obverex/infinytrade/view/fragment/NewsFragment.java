/*
 * List screen that shows either news or videos, chosen by the "name" argument the fragment is
 * created with. It fills the dataHelper and recycler view that come from BaseListFragment. Loading
 * starts lazily: onLazyLoad asks a NewsListPresenter for videos or news, and the results come back
 * through showNews, where page 1 replaces the list and later pages append to it. Tapping an item
 * reads its title and link according to its model type and opens the news detail page. The "name"
 * argument must be present, because several methods call methods on it directly.
 */
package com.obverex.infinytrade.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.adapter.HomeAdapter;
import com.obverex.infinytrade.model.HomeNewsModel;
import com.obverex.infinytrade.model.HomeNewsPDFModel;
import com.obverex.infinytrade.model.HomeNewsPhotoModel;
import com.obverex.infinytrade.model.HomeNewsVideoModel;
import com.obverex.infinytrade.model.HomeRootModel;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.base.BaseListFragment;
import com.obverex.infinytrade.view.NewsListPresenter;
import com.obverex.infinytrade.view.SpaceItemDecoration;
import com.obverex.infinytrade.view.ListAdapter;
import com.obverex.infinytrade.view.NewsContract;

import java.util.List;

public class NewsFragment extends BaseListFragment<NewsContract.Presenter> implements View.OnClickListener, NewsContract.View2 {

    public static final String TAG = "NewsFragment";
    @BindView(R.id.btn_go_login)
    TextView tvBtnGoLogin;
    @BindView(R.id.ll_not_login)
    LinearLayout notLoginContentView;
    /**
     * Stores the last value given to setUserVisible; within this class it is only written.
     */
    public boolean visible;

    @Override
    public void setupNavigationBar(NavigationBar bar) {
        super.setupNavigationBar(bar);
        // Hidden after the parent's setup, so this screen shows no navigation bar of its own.
        bar.setVisibility(View.GONE);
    }

    @Override
    public void onInitData(Bundle bundle) {
        // The new instance is not kept; the later presenter.loadNews and loadVideos calls rely on
        // this constructor having set the presenter field.
        new NewsListPresenter(this);
        String type = getArguments().getString("name");
        // Video items get double spacing: 40 for "video" and 20 for any other name. A missing
        // "name" argument throws NullPointerException here.
        int space = type.equals("video") ? 40 : 20;
        mRecyclerView.recyclerView.addItemDecoration(new SpaceItemDecoration(space));
    }

    @Override
    public String getPageName() {
        // Same "name" argument that selects the content; showNews compares it with "news".
        return getArguments().getString("name");
    }

    @Override
    public void setUserVisible(boolean visible) {
        this.visible = visible;
        refreshNavigationBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Passes the message string to the adapter as its day/night mode; the cast requires dataHelper
     * to be the HomeAdapter built in createAdapter.
     */
    @Override
    public void onMessage(String s) {
        ((HomeAdapter) dataHelper).setDayNightMode(s);
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void finishLoading(int code) {
        // Any result code, including a failure code, just switches to the content view.
        showContent();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Only the exact name "video" loads videos; every other name, including "news", loads
        // news.
        if (getArguments().getString("name").equals("video")) {
            presenter.loadVideos();
        } else {
            presenter.loadNews();
        }
        // Content is shown at once, without waiting for finishLoading.
        showContent();
    }

    @OnClick(R.id.btn_go_login)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_go_login) {
            startPage("login");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // Starts empty, so an item that matches none of the three model types still opens the
        // detail page, with an empty link.
        String linkurl = "";
        Intent intent = new Intent();
        if (dataHelper.getData().get(position) instanceof HomeNewsPDFModel) {
            intent.putExtra("title", ((HomeNewsPDFModel) dataHelper.getData().get(position)).title);
            linkurl = ((HomeNewsPDFModel) dataHelper.getData().get(position)).PDFUrl;
            // Only a PDF item without a link is skipped; photo and plain news items open the
            // detail page even when webUrl is null or empty.
            if (linkurl == null || linkurl.isEmpty()) return;
        } else if (dataHelper.getData().get(position) instanceof HomeNewsPhotoModel) {
            intent.putExtra("title", ((HomeNewsPhotoModel) dataHelper.getData().get(position)).title);
            linkurl = ((HomeNewsPhotoModel) dataHelper.getData().get(position)).webUrl;
        } else if (dataHelper.getData().get(position) instanceof HomeNewsModel) {
            intent.putExtra("title", ((HomeNewsModel) dataHelper.getData().get(position)).title);
            linkurl = ((HomeNewsModel) dataHelper.getData().get(position)).webUrl;
        }
        // The detail page receives the "title" and "linkurl" extras and is started by name through
        // the host activity, which must be a BaseActivity for this cast.
        intent.putExtra("linkurl", linkurl);
        ((BaseActivity) getActivity()).startActivityByName(intent, "newsdetail");
    }

    @Override
    public void showNews(int page, List<HomeRootModel> list) {
        // page 1 replaces the whole list; any other value appends to it.
        if (page == 1) {
            dataHelper.clear();
            // On the "news" page the first item is replaced by a photo item carrying its title,
            // link and picture, and it must be a HomeNewsModel for this cast. Example: page 1 with
            // [A, B, C] clears the list and then adds [A', B, C], where A' is the photo copy of A.
            if (list != null && !list.isEmpty() && getPageName().equals("news")) {
                HomeNewsModel homeNewsModel = (HomeNewsModel) list.get(0);
                HomeNewsPhotoModel photoModel = new HomeNewsPhotoModel();
                photoModel.title = homeNewsModel.title;
                photoModel.webUrl = homeNewsModel.webUrl;
                photoModel.photoUrl = homeNewsModel.photoUrl;
                // Writes into the list the presenter passed in, so the caller's list changes as
                // well.
                list.set(0, photoModel);
            }
            dataHelper.addAll(list);
        } else {
            // Pages after 1 append without the photo conversion; for example, page 2 with [D, E]
            // after the page above gives [A', B, C, D, E].
            dataHelper.addAll(list);
        }
    }

    /**
     * Notifies a data change, then appends five fixed items: a photo item first, followed by four
     * news items.
     */
    private void loadNewsItems() {
        HomeNewsPhotoModel p = new HomeNewsPhotoModel();
        p.photoUrl = "https://pics3.baidu.com/feed/574e9258d109b3de5d41a36ab1849a85810a4cf2.jpeg?token=8f21bb90e2c3bd3f5e1330ade12d82d8&s=E816409D404152F418A15D4D030070E0";

        HomeNewsModel model1 = new HomeNewsModel();
        model1.title = "Introduction to Delivery Process of ACME fo And SHFE FU [CHINESE]";
        model1.num = 4859;
        model1.time = "2019-05-23 09:36";

        HomeNewsModel model2 = new HomeNewsModel();
        model2.title = "Designation of Lahad Datu as ACME Delivery Location";
        model2.num = 4859;
        model2.time = "2019-05-22 09:36";

        HomeNewsModel model5 = new HomeNewsModel();
        model5.title = "News3";
        model5.num = 4859;
        model5.time = "2019-05-20 09:36";

        HomeNewsModel model3 = new HomeNewsModel();
        model3.title = "News4";
        model3.num = 4859;
        model3.time = "2019-05-10 09:36";
        notifyDataChanged();
        dataHelper.addItem(p);
        dataHelper.addItem(model1);
        dataHelper.addItem(model2);
        dataHelper.addItem(model5);
        dataHelper.addItem(model3);
    }

    /**
     * Appends four fixed PDF items in order, each with a non-empty PDFUrl, so onItemClick does not
     * skip any of them.
     */
    public final void loadPdfItems() {
        HomeNewsPDFModel p1 = new HomeNewsPDFModel();
        p1.title = "1 Introduction to Delivery Process of ACME fo And SHFE FU [CHINESE]";
        p1.num = 4859;
        p1.time = "2019-05-23 09:36";
        p1.PDFUrl = "http://www.gov.cn/zhengce/pdfFile/2019_PDF.pdf";

        HomeNewsPDFModel p2 = new HomeNewsPDFModel();
        p2.title = "2 Introduction to Delivery Process of ACME fo And SHFE FU [CHINESE]";
        p2.num = 4859;
        p2.time = "2019-05-22 09:36";
        p2.PDFUrl = "https://www.baidu.com/";

        HomeNewsPDFModel p3 = new HomeNewsPDFModel();
        p3.title = "3 Introduction to Delivery Process of ACME fo And SHFE FU [CHINESE]";
        p3.num = 4859;
        p3.time = "2019-05-21 09:36";
        p3.PDFUrl = "http://www.gov.cn/zhengce/pdfFile/2018_PDF.pdf";

        HomeNewsPDFModel p4 = new HomeNewsPDFModel();
        p4.title = "3 Introduction to Delivery Process of ACME fo And SHFE FU [CHINESE]";
        p4.num = 4859;
        p4.time = "2019-05-21 09:36";
        p4.PDFUrl = "http://www.gov.cn/zhengce/pdfFile/2017_PDF.pdf";

        notifyDataChanged();
        dataHelper.addItem(p1);
        dataHelper.addItem(p2);
        dataHelper.addItem(p3);
        dataHelper.addItem(p4);
    }

    /**
     * Appends four fixed video items, each carrying a video link and a cover picture but no title.
     */
    public final void loadVideoItems() {
        HomeNewsVideoModel v1 = new HomeNewsVideoModel();
        v1.VideoUrl = "http://video.example/c6e3dc12a1154626b3476d9bf3bd7266/6b56c5f0dc31428083757a45764763b0-5287d2089db37e62345123a1be272f8b.mp4";
        v1.photoUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1561551786445&di=4cc990859b7673c2e9893367a75c5a41&imgtype=jpg&src=http%3A%2F%2Fimg2.imgtn.bdimg.com%2Fit%2Fu%3D4086846667%2C2221597634%26fm%3D214%26gp%3D0.jpg";

        HomeNewsVideoModel v2 = new HomeNewsVideoModel();
        v2.VideoUrl = "https://vd3.bdstatic.com/mda-ige32rxw0pvyqq1r/sc/mda-ige32rxw0pvyqq1r.mp4?auth_key=1561543609-0-0-81df4a920919f7a2a31618e2d585484e&bcevod_channel=searchbox_feed&pd=bjh&abtest=all";
        v2.photoUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1561551772277&di=e5bc5c2ad84b6274e37314dd19f203de&imgtype=0&src=http%3A%2F%2Fpic1.16pic.com%2F00%2F57%2F74%2F16pic_5774808_b.jpg";

        HomeNewsVideoModel v3 = new HomeNewsVideoModel();
        v3.VideoUrl = "https://vd4.bdstatic.com/mda-jfieqzndrvduzhnn/sc/mda-jfieqzndrvduzhnn.mp4?auth_key=1561543630-0-0-5eb05b124b2073b423419cbaac7c5ac9&bcevod_channel=searchbox_feed&pd=bjh&abtest=all";
        v3.photoUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1561551751528&di=d2e5dbb50dc8d5f98a016384a9a8b155&imgtype=0&src=http%3A%2F%2Fimg.juimg.com%2Ftuku%2Fyulantu%2F140822%2F330599-140R20TU449.jpg";

        HomeNewsVideoModel v4 = new HomeNewsVideoModel();
        v4.VideoUrl = "https://vd4.bdstatic.com/mda-jahpvvmruqcaew7k/sc/mda-jahpvvmruqcaew7k.mp4?auth_key=1561544959-0-0-c7e1d4e315f02909aebfb6a0cca32c0d&bcevod_channel=searchbox_feed&pd=bjh&abtest=all";
        v4.photoUrl = "https://pics3.baidu.com/feed/bba1cd11728b471020f440ee5e6ccaf8fd032364.jpeg?token=5d1c3eb805f0f32d97dc3225f2da0293&s=6F0A0DC35416879E9B6199150300D0C1";

        notifyDataChanged();
        dataHelper.addItem(v1);
        dataHelper.addItem(v2);
        dataHelper.addItem(v3);
        dataHelper.addItem(v4);
    }

    @Override
    public boolean shouldHideOnCreate() {
        return true;
    }

    @Override
    public ListAdapter createAdapter() {
        // HomeAdapter is the type that onMessage casts dataHelper to.
        return new HomeAdapter(getActivity());
    }

}
