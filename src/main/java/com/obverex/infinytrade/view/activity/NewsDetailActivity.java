/*
 * Shows one news item from the "linkurl" intent extra, either as a PDF downloaded by the presenter
 * into pdfView, or as a web page in agentWeb. In day mode the web page gets a light-theme query
 * parameter. When sharing is enabled, the navigation bar gets a share icon. Tapping it shows a
 * consent dialog until the user accepts with the box ticked, and then shows a share layer holding
 * a two-page pager of share targets with dot indicators. Tapping a target captures the web
 * container as a bitmap, and saveScreenshot writes that bitmap to external storage and to the
 * media store. Back closes the share layer first, then steps back through web history, and only
 * then leaves the activity.
 */
package com.obverex.infinytrade.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brivevan.app.R;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.ActiveContract;
import com.obverex.infinytrade.view.ActivePresenter;
import androidx.viewpager.widget.PagerAdapter;
import com.obverex.infinytrade.view.DateUtil;
import com.obverex.infinytrade.view.DensityUtil;
import com.obverex.infinytrade.view.FileDownloader;
import com.obverex.infinytrade.view.LinkTextBuilder;
import com.obverex.infinytrade.view.Logger2;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.base.BaseWebActivity;
import com.obverex.infinytrade.view.base.BasicViewPager;
import com.obverex.infinytrade.widget.CustomToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NewsDetailActivity extends BaseWebActivity<ActiveContract.ActiveContractPresenter> implements
                                                                                 ActiveContract.ActiveContractView{
  public static final String TAG3 = "NewsDetailActivity";

  /**
   * A new dialog is built on every call to showShareCheckDialog, and this field holds the latest
   * one so that its buttons can dismiss it.
   */
  public Dialog shareCheckDialog;

  public TextView cancelButton;

  public TextView doneButton;

  public CheckBox checkBox;

  /**
   * The address that was loaded, after the default, the intent extra and the optional theme
   * parameter have been applied.
   */
  public String url;

  /**
   * Comes from the "isShare" extra, which defaults to true; hideShareLayer sets it back to false.
   */
  public boolean shareEnabled;

  /**
   * The two share pages, in pager order; the dot indicators assume exactly two, with position 0 as
   * the first page.
   */
  public List<View> pageViews;

  @BindView(R.id.iv_point1)
  ImageView imageViewPoint1;

  @BindView(R.id.iv_point2)
  ImageView imageViewPoint2;

  @BindView(R.id.vp_share)
  BasicViewPager viewPager;

  @BindView(R.id.rv_screen)
  LinearLayout shareLayer;

  /**
   * Set when the share layer opens; saveScreenshot parses it with the pattern "yyyy-MM-dd
   * HH:mm:ss" to build the file name.
   */
  public String shareTime = "";

  public Dialog progressDialog;

  @Override
  public void onNavigationBarReady(NavigationBar navigationBar){
    super.onNavigationBarReady(navigationBar);
    getIntent().getStringExtra("linkurl");
    shareEnabled = getIntent().getBooleanExtra("isShare", true);
    if (shareEnabled) {
      // Any theme mode other than "day" gets the night icon.
      int shareIcon = ThemeManager.getInstance().getThemeMode().equals("day") ? R.drawable.share_day : R.drawable.share_night;
      navigationBar.addImageMenuItem(shareIcon, "share", new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The consent dialog comes first until its box has been ticked once ("shareDislaimers").
          if (Prefs.getBoolean(NewsDetailActivity.this, "shareDislaimers")) {
            showShareLayer();
            return;
          }
          showShareCheckDialog(new ShareCheckListener() {
            @Override
            public void onChoice(int choice) {
              // A choice of 1 means the user accepted and 0 means they cancelled; only acceptance
              // opens the share layer.
              if (choice == 1) {
                showShareLayer();
              }
            }
          });
        }
      });
    }
  }

  @Override
  public void onRestoreState(Bundle savedInstanceState) {
    super.onRestoreState(savedInstanceState);
    // The presenter attaches itself to this view when constructed.
    new ActivePresenter(this);
    presenter.start();
    progressDialog = new ProgressDialog(this);
  }

  @Override
  public String getPageUrl() {
    return null;
  }

  /**
   * Callback for the consent dialog; onChoice receives 0 from the cancel button and 1 from the
   * accept button.
   */
  public interface ShareCheckListener {

    /**
     * click listener
     */
    void onChoice(int choice);
  }

  /**
   * Builds and shows a non-cancellable consent dialog whose text has a policy link and two
   * highlighted passages. Accepting always reports 1, but it stores the "shareDislaimers"
   * preference only when the box is ticked, so an unticked acceptance shares this time and asks
   * again next time.
   */
  public final void showShareCheckDialog(final ShareCheckListener listener) {
    shareCheckDialog = new Dialog(this);
    View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_share_check, null);
    TextView tvContent = inflate.findViewById(R.id.tv_content);
    String text = getString(R.string.share_check_popup);
    SpannableStringBuilder spannable = LinkTextBuilder.getInstance().build(this, "https://cms.contoso.example/?p=privacy", "Privacy Policy", text);
    String[] keys = { "its third party service provider to collect public information from your accounts on the platforms you choose to share such information on. The purpose of such collection is to allow you to share information in the CONTOSO Mobile Application directly to your chosen account",
                      "The third party service provider utilises UMeng+ UShare SDK to collect such information."};
    // Each key is looked up with indexOf, so only its first occurrence is styled, and a key that
    // is missing from the localized text is skipped. For example, a key found at index 10 with
    // length 50 is styled over the range [10, 60).
    for (int i = 0; i < keys.length; i++) {
      int findingIdx = text.indexOf(keys[i]);
      if (findingIdx < 0) {
        continue;
      }
      int offset = findingIdx + keys[i].length();
      spannable.setSpan(new ForegroundColorSpan(Color.RED), findingIdx, offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // AbsoluteSizeSpan takes pixels, so 18 dp is converted for the current density first.
      spannable.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(this, 18.0F)), findingIdx, offset,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    tvContent.setText(spannable);
    // Without LinkMovementMethod, the link spans in the text would not respond to taps.
    tvContent.setMovementMethod(LinkMovementMethod.getInstance());

    cancelButton = inflate.findViewById(R.id.btn_cancel);
    doneButton = inflate.findViewById(R.id.btn_accept);
    checkBox = inflate.findViewById(R.id.cb);
    // Tapping anywhere in the row toggles the checkbox, through the same path as tapping the box
    // itself.
    inflate.findViewById(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        checkBox.performClick();
      }
    });
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onChoice(0);
        shareCheckDialog.dismiss();
      }
    });

    doneButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (checkBox.isChecked()) {
          Prefs.putBoolean(NewsDetailActivity.this, "shareDislaimers", true);
        }
        listener.onChoice(1);
        shareCheckDialog.dismiss();
      }
    });
    // Because the dialog is not cancellable, back and outside taps do nothing, so the dialog
    // closes only through one of the two buttons.
    shareCheckDialog.setCancelable(false);
    shareCheckDialog.setContentView(inflate);
    shareCheckDialog.show();
  }



  public final void hideShareLayer() {
    shareEnabled = false;
    shareLayer.setVisibility(View.GONE);
  }

  public final void showShareLayer() {
    // The time is stamped when the layer opens, so a later saveScreenshot names its file after
    // this moment rather than the moment of saving.
    shareTime = DateUtil.getCurrentTime();
    shareLayer.setVisibility(View.VISIBLE);
  }

  /**
   * Renders the web container through its drawing cache; the cache stays enabled after this call
   * returns.
   */
  public Bitmap captureWebView() {
    llWebContainer.setDrawingCacheEnabled(true);
    llWebContainer.buildDrawingCache();
    return Bitmap.createBitmap(llWebContainer.getDrawingCache());
  }



  /**
   * Inflates the two share pages, routes every target on them to shareClickListener, hides the
   * save entry, and wires the pager to its dot indicators.
   */
  public final void initShareViews() {
    View view1 = LayoutInflater.from(this).inflate(R.layout.view_share1, null);
    View view2 = LayoutInflater.from(this).inflate(R.layout.view_share2, null);
    view1.findViewById(R.id.ll_wechat).setOnClickListener(shareClickListener);
    view1.findViewById(R.id.ll_wechat_friend).setOnClickListener(shareClickListener);
    view1.findViewById(R.id.ll_whatsapp).setOnClickListener(shareClickListener);
    view1.findViewById(R.id.ll_twitter).setOnClickListener(shareClickListener);
    view1.findViewById(R.id.ll_facebook).setOnClickListener(shareClickListener);
    view1.findViewById(R.id.ll_sina).setOnClickListener(shareClickListener);
    view2.findViewById(R.id.ll_email).setOnClickListener(shareClickListener);
    view2.findViewById(R.id.ll_qq).setOnClickListener(shareClickListener);
    view2.findViewById(R.id.ll_save).setOnClickListener(shareClickListener);
    view2.findViewById(R.id.ll_save).setVisibility(View.GONE);
    pageViews = new ArrayList<>();
    pageViews.add(view1);
    pageViews.add(view2);
    viewPager.setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        return pageViews.size();
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        // Pages are inflated once and reused; the adapter only attaches them to the container and
        // detaches them again.
        View page = pageViews.get(position);
        container.addView(page);
        return page;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
      }
    });
    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {}

      @Override
      public void onPageSelected(int position) {
        // In day mode the current page's dot is dark grey and the other is grey. In night mode the
        // current dot is white and the other is dark grey.
        if (ThemeManager.getInstance().getThemeMode().equals("day")) {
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
      public void onPageScrollStateChanged(int i) {}
    });
    viewPager.setCurrentItem(0);
    // The dots are set by hand because setCurrentItem(0) on a pager already at page 0 does not
    // call onPageSelected.
    if (ThemeManager.getInstance().getThemeMode().equals("day")) {
      imageViewPoint1.setBackgroundResource(R.drawable.point_dark_grey);
      imageViewPoint2.setBackgroundResource(R.drawable.point_grey);
    } else {
      imageViewPoint1.setBackgroundResource(R.drawable.point_white);
      imageViewPoint2.setBackgroundResource(R.drawable.point_dark_grey);
    }
  }

  /**
   * Writes screenshot as a quality-100 JPEG into a folder at the root of external storage,
   * registers it with the media store, and asks the scanner to index it. It requires screenshot to
   * be non-null, which only happens after a share target has been tapped. A shareTime in the
   * "yyyy-MM-dd HH:mm:ss" form gives a file named screenshot_ followed by yyyyMMddHHmmss and .jpg.
   */
  public void saveScreenshot() {
    File file = new File(Environment.getExternalStorageDirectory(), "CONTOSO");
    if (!file.exists()) {
      // mkdir creates only this last folder, directly under the external storage root.
      file.mkdir();
    }
    String imageName = "screenshot_" + DateUtil.convertFormat(shareTime, "yyyy-MM-dd HH:mm:ss"
      , "yyyyMMddHHmmss") + ".jpg";
    File imgFile = new File(file, imageName);
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(imgFile);
      screenshot.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      fos.flush();
      fos.close();
      showToast(getString(R.string.save_success), CustomToast.ToastType.TIP);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException ignored) {
        }
      }
    }

    // 其次把文件插入到系统图库
    try {
      // Adds an entry for the saved file to the system image store under the same name.
      MediaStore.Images.Media.insertImage(getContentResolver(), imgFile.getAbsolutePath(), imageName, null);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    // 最后通知图库更新
    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imgFile.getPath())));
  }

  /**
   * Every share target shares this listener, which does not branch on the tapped view; it only
   * refreshes screenshot.
   */
  public View.OnClickListener shareClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      screenshot = captureWebView();
    }
  };

  /**
   * The most recent capture of the web container; it stays null until a share target is tapped.
   */
  public Bitmap screenshot;

  @Override
  public void showToastOnUi(String msg) {
    // Posts to the UI thread so the method can be called from any thread, including from the PDF
    // error callback.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Logger2.show(msg);
      }
    });
  }

  @Override
  public void loadContent() {
    // The default address is used when the "linkurl" extra is missing or empty.
    url = "https://cms.contoso.example/Technology/Mobile-App/";
    String linkUrl = getIntent().getStringExtra("linkurl");
    if (!TextUtils.isEmpty(linkUrl)) {
      url = linkUrl;
    }
    // The check is case-insensitive, so an address ending in ".PDF" also opens in the PDF viewer.
    if (url.toLowerCase().endsWith(".pdf")) {
      pdfView.setVisibility(View.VISIBLE);
      // Once the presenter has downloaded the file, it opens at page 0 with vertical swiping and
      // double-tap zoom enabled; a load error shows the PDF error message.
      presenter.downloadFile(url, new FileDownloader.FileCallback() {
        @Override
        public void onFileReady(File file) {
          pdfView.fromFile(file)
          .enableSwipe(true)
          .defaultPage(0)
          .swipeHorizontal(false)
          .enableDoubletap(true)
          .onError(new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
              showToastOnUi(getString(R.string.error_pdf));
            }
          }).load();
        }
      });
    } else {
      pdfView.setVisibility(View.GONE);
      // Only day mode changes the URL, and the separator depends on whether a query already
      // exists. For example, "a?b=1" becomes "a?b=1&theme=light" and "a" becomes "a?theme=light".
      if (ThemeManager.getInstance().getThemeMode().equals("day")) {
        if (url.contains("?")) {
          url += "&theme=light";
        } else {
          url += "?theme=light";
        }
      }
      agentWeb.getUrlLoader().loadUrl(url);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // Back closes the share layer first. Otherwise agentWeb.back() steps back through web history,
    // and only when it returns false does the activity handle back itself.
    if (shareLayer.getVisibility() == View.VISIBLE) {
      shareLayer.setVisibility(View.GONE);
    } else {
      if (!agentWeb.back()) {
        super.onBackPressed();
      }
    }
  }

  @Override
  public void onPreCreateHook(Bundle savedInstanceState) {
    super.onPreCreateHook(savedInstanceState);
    String linkTitle = getIntent().getStringExtra("title");
    String linkUrl = getIntent().getStringExtra("linkurl");
    // The title is left blank when the "title" extra is empty, or when the link ends in lowercase
    // ".pdf".
    if (TextUtils.isEmpty(linkTitle) || (linkUrl != null && linkUrl.endsWith(".pdf"))) {
      setTitle("");
    } else {
      setTitle(linkTitle);
    }
    // The share pages and the pager are built here, once per creation, so the share layer already
    // has its content when it is first shown.
    initShareViews();
  }
}
