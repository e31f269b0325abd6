/*
 * Embeds an AgentWeb browser in the ll_web_container layout and loads the address each subclass
 * returns from getPageUrl. onCreate builds the browser from the three client fields declared
 * below, then sets the WebView background from the day or night theme. The WebViewClient wraps
 * every page load in the loading dialog and reveals tv_empty when an error arrives during that
 * load, using a flag its callbacks share. Pause, resume and destroy are forwarded to AgentWeb's
 * web lifecycle, and destroy first wipes all cookies.
 */
package com.obverex.infinytrade.view.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivevan.app.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PermissionInterceptor;
import com.obverex.infinytrade.view.BaseContract;
import com.obverex.infinytrade.view.ColorUtils;
import com.obverex.infinytrade.view.JsonConverter;
import androidx.annotation.Nullable;
import com.obverex.infinytrade.view.ThemeManager;

public abstract class BaseWebActivity<T extends BaseContract.BasePresenter> extends BaseActivity<T> {
    public static final String TAG = BaseWebActivity.class.getSimpleName();
    public AgentWeb agentWeb;
    @BindView(R.id.ll_web_container)
    public LinearLayout llWebContainer;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.pdfView)
    public PDFView pdfView;
    public JsonConverter jsonConverter = new JsonConverter();

    /**
     * Called once, from onCreate after the views are bound, to choose the page to load; a value
     * that changes later is not reloaded by this class.
     */
    public abstract String getPageUrl();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_base_web;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The builder reads llWebContainer, so that view must already be bound when this runs.
        AgentWeb.CommonBuilder builder = AgentWeb.with(this)
                .setAgentWebParent(llWebContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()//不使用默认的进度条
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setPermissionInterceptor(permissionInterceptor);//权限拦截器,当Web需要一些权限的时候会被回调

        builder = builder.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                .setMainFrameErrorView(R.layout.widget_agentweb_error_page, -1)//自定义主页面加载错误提示
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK);//当打开第三方应用 ， 比如点击拨打电话 ， 或者打开其他应用时， 弹窗咨询用户是否前往其他应用

        // ready() has to come before go(), which loads the subclass's page address unless it is
        // empty. onPause, onResume and onDestroy all dereference agentWeb, so it must be assigned
        // here.
        agentWeb = builder.createAgentWeb()
                .ready()
                .go(getPageUrl());

        // Any theme mode other than "day" takes the night colour, and getThemeMode must not return
        // null because equals is called on its result. In both branches setBackgroundResource runs
        // last, so the colour resource is the background the WebView keeps.
        if (ThemeManager.getInstance().getThemeMode().equals("day")){
            agentWeb.getWebCreator().create().getWebView().setBackgroundColor(ColorUtils.getColor(this,android.R.color.transparent));
            agentWeb.getWebCreator().create().getWebView().setBackgroundResource(R.color.color_nav_bar_background_day);
        } else {
            agentWeb.getWebCreator().create().getWebView().setBackgroundColor(ColorUtils.getColor(this,android.R.color.transparent));
            agentWeb.getWebCreator().create().getWebView().setBackgroundResource(R.color.color_nav_bar_background_night);
        }

    }

    /**
     * Created by field initializers, so this client, webChromeClient and permissionInterceptor
     * already exist when onCreate hands them to the builder.
     */
    public WebViewClient webViewClient = new WebViewClient(){
        // Failure flag for the current load: onPageStarted and onReceivedError write it, and
        // onPageFinished reads it.
        public boolean errorReceived;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Reset first so a failure on the previous page does not make the new page show
            // tv_empty.
            errorReceived = false;
            tvEmpty.setVisibility(View.GONE);
            // Each started load opens the dialog, and onPageFinished dismisses it whether or not
            // the load failed.
            showLoadingDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(TAG, "onPageFinished: " + url);
            dismissLoadingDialog();

            // errorReceived is set only in onReceivedError and cleared when a new page starts, so
            // only a failed load shows tv_empty.
            if (errorReceived) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Log.d(TAG, "shouldInterceptRequest: " + request.getUrl().toString());
            // Only logs; returning the base result, which is null for a plain WebViewClient, lets
            // the WebView fetch the resource itself.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(TAG, "onReceivedError: "+failingUrl);
            errorReceived = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.d(TAG, "shouldOverrideUrlLoading: " + request.getUrl().toString());
            // Logs and leaves the decision to the base WebViewClient, so this client adds no URL
            // routing of its own.
            return super.shouldOverrideUrlLoading(view, request);
        }
    };
    /**
     * onProgressChanged drops every update without calling super, and onReceivedTitle only passes
     * the title on, so this client shows no progress and no title.
     */
    public WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }
    };
    public PermissionInterceptor permissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            // Returning false leaves every permission request to AgentWeb's usual handling; the
            // interceptor only logs, with the permissions array written as JSON through
            // jsonConverter.
            Log.i(TAG, "mUrl:" + url + "  permission:" + jsonConverter.toJson(permissions) + " action:" + action);
            return false;
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }

    /**
     * 清除Cookie
     */
    public final void clearCookies(){
        // CookieManager is shared by the whole process, so this removes cookies for every WebView
        // in the app, not just this one; accepting is turned on so later pages can store cookies
        // again.
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        manager.removeSessionCookie();
        manager.removeAllCookie();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so each new web screen starts with no stored cookies.
        clearCookies();
        agentWeb.getWebLifeCycle().onDestroy();
    }
}
