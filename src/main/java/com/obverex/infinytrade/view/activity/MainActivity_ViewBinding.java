/*
 * Binds MainActivity's view fields and tab click handlers to the views in a layout, using
 * ButterKnife helpers, and undoes that binding later. The constructor looks up each required view
 * by id, assigns it to a field on the activity, and attaches debounced click listeners that all
 * forward to the activity's single onViewClicked method. The clickable views are also kept here so
 * that unbind can detach their listeners. unbind must run once, after construction; it clears the
 * activity's fields and the listeners, then lets the base binding clean up its own views.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.UiThread;
import com.obverex.infinytrade.view.base.BaseActivity_ViewBinding;
import com.obverex.infinytrade.view.base.BasicViewPager;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; set by the constructor and set to null by unbind, which is how a second
   * unbind call is detected.
   */
  public MainActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  public View viewActive;

  public View homeView;

  public View dataView;

  public View newsView;

  public View productView;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's content.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity activity, View source) {
    // The base binding runs first, so the fields declared on the base activity are filled before
    // this class fills its own.
    super(activity, source);

    this.target = activity;

    View view;
    // findRequiredViewAsType throws when the id is absent or has the wrong type; the quoted text
    // names the field in that error.
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", BasicViewPager.class);
    activity.imageViewHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'imageViewHome'", ImageView.class);
    activity.imageViewData = Utils.findRequiredViewAsType(source, R.id.iv_data, "field 'imageViewData'", ImageView.class);
    activity.imageViewNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'imageViewNews'", ImageView.class);
    activity.imageViewTrade = Utils.findRequiredViewAsType(source, R.id.iv_trade, "field 'imageViewTrade'", ImageView.class);
    activity.imageViewProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'imageViewProduct'", ImageView.class);
    // iv_active is both a field and a click target, so it is looked up once, cast for the field,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_active, "field 'imageViewActive' and method 'onViewClicked'");
    activity.imageViewActive = Utils.castView(view, R.id.iv_active, "field 'imageViewActive'", ImageView.class);
    this.viewActive = view;
    // DebouncingOnClickListener swallows rapid repeat clicks, so a double tap does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener here calls the same onViewClicked, so that method has to tell the tabs
        // apart by the clicked view's id.
        activity.onViewClicked(p0);
      }
    });
    activity.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    activity.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    activity.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", TextView.class);
    activity.tvTrade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tvTrade'", TextView.class);
    activity.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    activity.layoutContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'layoutContent'", RelativeLayout.class);
    // The tab containers ll_home, ll_data, ll_news and ll_product are bound for clicks only and
    // get no activity field.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onViewClicked'");
    this.homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data, "method 'onViewClicked'");
    this.dataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news, "method 'onViewClicked'");
    this.newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product, "method 'onViewClicked'");
    this.productView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the first call succeeds; a second call throws because target has already been cleared.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else means a repeat call fails at the check above instead of
    // running the cleanup twice.
    this.target = null;

    // Nulling the activity's view fields means it no longer holds references to a layout that has
    // been torn down.
    target.viewPager = null;
    target.imageViewHome = null;
    target.imageViewData = null;
    target.imageViewNews = null;
    target.imageViewTrade = null;
    target.imageViewProduct = null;
    target.imageViewActive = null;
    target.tvHome = null;
    target.tvData = null;
    target.tvNews = null;
    target.tvTrade = null;
    target.tvProduct = null;
    target.layoutContent = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewActive.setOnClickListener(null);
    viewActive = null;
    homeView.setOnClickListener(null);
    homeView = null;
    dataView.setOnClickListener(null);
    dataView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    productView.setOnClickListener(null);
    productView = null;

    // The base class is cleaned up last, which mirrors the constructor, where the base class was
    // bound first.
    super.unbind();
  }
}
