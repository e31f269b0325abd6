/*
 * Lists messages through the shared list-activity base, with the data coming from
 * MessagePresenterImpl. On restore, the presenter is created and asked to load messages. Loaded
 * pages come back through onDataLoaded: page 1 replaces the adapter's contents and later pages are
 * appended. Tapping an item opens the news detail screen with that message's title and HTML link.
 * A login button starts the login screen, and changes in login state refresh the navigation bar.
 */
package com.obverex.infinytrade.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.adapter.MessageAdapter;
import com.obverex.infinytrade.model.MessageModel;
import com.obverex.infinytrade.model.MessageRootModel;
import com.obverex.infinytrade.view.ListAdapter;
import com.obverex.infinytrade.view.MessageContract;
import com.obverex.infinytrade.view.MessagePresenterImpl;
import androidx.annotation.RequiresApi;
import com.obverex.infinytrade.view.ScreenUtil;
import com.obverex.infinytrade.view.SpaceItemDecoration;
import com.obverex.infinytrade.view.base.BaseListActivity;

import java.util.List;

public class MessageActivity extends BaseListActivity<MessageContract.MessageListPresenter> implements
    View.OnClickListener, MessageContract.MessageView {

  /**
   * Tag string; nothing in this class reads it.
   */
  public static final String                          TAG               = "MessageActivity";

  /**
   * Last login state reported through onLoginStateChanged.
   */
  public boolean loggedIn;

  /**
   * Views shown when the user is not logged in; they are bound by MessageActivity_ViewBinding.
   */
  @BindView(R.id.ll_not_login)
  LinearLayout  notLoginContentView;

  @BindView(R.id.btn_go_login)
  TextView tvBtnGoLogin;

  @Override
  @RequiresApi(api = Build.VERSION_CODES.O)
  public void onNavigationBarReady(NavigationBar navigationBar) {
    navigationBar.setCustomerTitle(getResources().getString(R.string.message));
    // Caps the title at 250 dp, converted to pixels for this screen's density, so that long titles
    // stay within that width.
    navigationBar.setCustomerTitleMaxWidth(ScreenUtil.getInstance().dpToPx(this, 250.0F));
  }

  @Override
  public void onRestoreState(Bundle savedInstanceState) {
    // The presenter attaches itself to this view when constructed.
    new MessagePresenterImpl(this);
    // Puts a 40-unit gap between list items; SpaceItemDecoration decides how that value is used.
    mRecyclerView.recyclerView.addItemDecoration(new SpaceItemDecoration(40));
    // presenter is expected to be set by the constructor on the line above, so the order of these
    // two steps matters.
    presenter.loadMessages();
    showContent();
  }

  @Override
  public void onLoginStateChanged(boolean loggedIn) {
    this.loggedIn = loggedIn;
    // Redraws the navigation bar so that it reflects the new login state.
    refreshNavigationBar();
  }

  @Override
  public void onLoadMore() {
    super.onLoadMore();
  }

  @Override
  public void onMessage(String messg) {
    // Passes the message string on to the adapter as its day/night mode, in addition to the base
    // handling.
    super.onMessage(messg);
    ((MessageAdapter) dataHelper).setDayNightMode(messg);
  }

  @Override
  public int getLayoutResId() {
    // This screen reuses the fragment_home layout.
    return R.layout.fragment_home;
  }

  @Override
  @OnClick({R.id.btn_go_login})
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btn_go_login) {
      startActivityByName("login");
    }
  }

  @Override
  public void onItemClick(View view, int position) {
    super.onItemClick(view, position);
    // The extra keys "title" and "linkurl" match the ones NewsDetailActivity reads for its title
    // and the page it loads.
    Intent intent = new Intent();
    intent.putExtra("title", ((MessageModel) dataHelper.getData().get(position)).title);
    intent.putExtra("linkurl", ((MessageModel) dataHelper.getData().get(position)).html);
    startActivityByName(intent, "newsdetail");
  }

  @Override
  public ListAdapter createAdapter() {
    return new MessageAdapter(this);
  }

  @Override
  public void onDataLoaded(int pageIndex, List<MessageRootModel> items) {
    // Page 1 clears the list first, so a refresh does not stack duplicates. For example, loading
    // page 1 with 10 items leaves 10 rows, and then page 2 with 10 more leaves 20.
    if (pageIndex == 1) {
      dataHelper.clear();
      dataHelper.addAll(items);
    } else {
      dataHelper.addAll(items);
    }
  }

  /**
   * Replaces the adapter's contents with three fixed sample messages, in the order they are added.
   */
  private void addSampleMessages() {
    MessageModel item1 = new MessageModel();
    item1.updateDate = "06-13 12:13";
    item1.title = "CONTOSO TRADING RULEBOOK 1";
    item1.subTitle = "All CONTOSO trading members and participants are bound by the Contoso Markets Trading Rulebook (the Trading Rules) …";
    MessageModel item2 = new MessageModel();
    item2.updateDate = "05-16 12:13";
    item2.title = "CONTOSO TRADING RULEBOOK 2";
    item2.subTitle = "All CONTOSO trading members and participants are bound by the Contoso Markets Trading Rulebook (the Trading Rules) …";
    MessageModel item3 = new MessageModel();
    item3.updateDate = "05-14 12:13";
    item3.title = "CONTOSO TRADING RULEBOOK 3";
    item3.subTitle = "All CONTOSO trading members and participants are bound by the Contoso Markets Trading Rulebook (the Trading Rules) …";
    dataHelper.clear();
    dataHelper.add(item1);
    dataHelper.add(item2);
    dataHelper.add(item3);
  }
}
