/*
 * Provides a searchable instrument list. A search bar placed as the navigation bar title passes
 * the full text to the presenter on every change. The presenter answers through showInstruments,
 * which refills the list. Tapping a row either returns the instrument to the caller or, when
 * launched from MainActivity, opens the trade screen. Each row's add icon toggles the instrument's
 * self-choose flag, saves it through the presenter and redraws the list. The presenter is created
 * and started in onRestoreState, and the text watcher, back handling and add icon all call it.
 */
package com.obverex.infinytrade.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.view.DayNightListAdapter;
import com.obverex.infinytrade.view.DensityUtil;
import com.obverex.infinytrade.view.ListAdapter;
import com.obverex.infinytrade.view.NumericKeyboardHelper;
import com.obverex.infinytrade.view.SearchBar;
import com.obverex.infinytrade.view.SearchInstrumentContract;
import com.obverex.infinytrade.view.SearchInstrumentPresenterImpl;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.base.BaseListActivity;
import com.obverex.infinytrade.view.popupwindow.DropDownListNavPopupWindow;
import com.obverex.infinytrade.widget.CustomToast;

import java.util.List;

public class SearchInstrumentActivity extends BaseListActivity<SearchInstrumentContract.SearchInstrumentPresenter> implements
    SearchInstrumentContract.SearchInstrumentView {

  /**
   * Result extra that carries the picked instrument back to the caller.
   */
  public static final String EXTRA_SEARCH_INSTRUMENT = "searchInstrument";

  /**
   * Extra under which the instrument is handed to the trade screen.
   */
  public static final String EXTRA_INSTRUMENT = "instrument";

  /**
   * Callers put their page's simple class name under this key.
   */
  public static final String EXTRA_FROM_PAGE_NAME = "fromPageName";

  /**
   * Null when the caller passed no page name; onItemClick uses it to choose between returning a
   * result and opening the trade screen.
   */
  public String pageName;

  @Override
  public void setRecyclerBgColor(int color) {
    // color is a resource id and is resolved here before it is applied.
    mRecyclerView.setBackgroundColor(getResources().getColor(color));
  }

  @Override
  public void onNavigationBarReady(NavigationBar bar) {
    SearchBar searchBar = new SearchBar(this);
    searchBar
        .setLayoutParams(
            new ViewGroup.LayoutParams(DensityUtil.dpToPx(this, 240), DensityUtil.dpToPx(this, 30)));
    searchBar.setHint(R.string.please_input_instrument);
    int padding = DensityUtil.dpToPx(this, 10);
    searchBar.setPadding(padding, 0, padding, 0);
    searchBar.setSearchRes(R.drawable.ic_search_day);
    searchBar.setClearRes(R.drawable.ic_clear);
    int textColor;
    int bgRes;
    // Only the exact theme string "day" selects day colors; any other value gets night colors.
    if (ThemeManager.getInstance().getTheme().equals("day")) {
      textColor = getResources().getColor(R.color.color_main_text_day);
      bgRes = R.drawable.shape_search_bg_day;
    } else {
      textColor = getResources().getColor(R.color.color_main_text_night);
      bgRes = R.drawable.shape_search_bg_night;
    }
    searchBar.setBackgroundResource(bgRes);
    searchBar.setTextColor(textColor);
    // Queries are capped at 25 characters.
    searchBar.setTextMaxLength(25);
    searchBar.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // The warning is shown each time the field gains focus while a third-party keyboard is
        // active.
        if (hasFocus && NumericKeyboardHelper.isThirdPartyInputMethod(
            SearchInstrumentActivity.this)) {
          // Warn that a third-party keyboard is in use
          showErrorToast(getString(R.string.third_party_keyboard_warn));
        }
      }
    });
    searchBar.addTextWatcher(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // DO NOTHING
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke sends the whole current text to the presenter, and nothing here delays
        // or merges the calls.
        presenter.search(s.toString());
      }

      @Override
      public void afterTextChanged(Editable s) {
        // DO NOTHING
      }
    });
    bar.setCustomTitleView(searchBar);
  }

  @Override
  public void onIntentHandled(boolean isFirst) {
    pageName = getStringParam(EXTRA_FROM_PAGE_NAME);
  }

  @Override
  public void onRestoreState(Bundle savedInstanceState) {
    // The new instance is not kept here, and the next line reads the presenter field.
    new SearchInstrumentPresenterImpl(this);
    presenter.start();
  }

  @Override
  public void showInstruments(List<InstrumentModel> ins, boolean loadMore) {
    // The loadMore flag is ignored; setData is always called with true.
    dataHelper.setData(ins, true);
  }

  public void hideKeyboard(Context context, View view) {
    InputMethodManager inputMethodManager = (InputMethodManager) context
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flag 0 hides the keyboard without extra conditions.
    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  @Override
  public void onBackPressed() {
    // RESULT_OK is set without data, so a caller that backs out gets an OK result with no
    // instrument extra.
    setResult(RESULT_OK);
    if (presenter != null) {
      presenter.onBack();
    }
    super.onBackPressed();
    // The keyboard is hidden after the activity starts finishing, and the fade transition replaces
    // the default exit animation.
    hideKeyboard(this, mNavigationBar.getCustomerTitleView());
    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Refresh and paging are turned off because the list is filled only by search text.
    mRecyclerView.setPullRefreshEnabled(false);
    mRecyclerView.setLoadMoreEnabled(false);
    mRecyclerView.startAnimation(
        AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom));
    mRecyclerView.getEmptyView().setImageRes(R.drawable.ic_search_error);
    mRecyclerView.getEmptyView().setEmptyText(R.string.no_instrument);
    // The cast assumes the empty view sits in a FrameLayout, since it needs
    // FrameLayout.LayoutParams to set gravity.
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRecyclerView.getEmptyView()
        .getLayoutParams();
    // The empty view is placed 100 dp from the top and centered horizontally.
    layoutParams.setMargins(0, DensityUtil.dpToPx(this, 100), 0, 0);
    layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    mRecyclerView.getEmptyView().setLayoutParams(layoutParams);
    // The empty view stays visible until the first results arrive.
    showEmpty();
  }

  @Override
  public void onItemClick(View view, int position) {
    hideKeyboard(this, mNavigationBar.getCustomerTitleView());
    // With no caller page, the instrument is returned as the result and also set as the shared
    // selection on DropDownListNavPopupWindow before finishing.
    if (pageName == null) {
      InstrumentModel instrument = (InstrumentModel) dataHelper.getData()
          .get(position);
      Intent intent = new Intent();
      intent.putExtra(EXTRA_SEARCH_INSTRUMENT, instrument);
      setResult(RESULT_OK, intent);
      DropDownListNavPopupWindow.setSelectedInstrument(instrument);
      finish();
    } else if (pageName.equals(MainActivity.class.getSimpleName())) {
      Intent intent = BaseActivity.createIntent(this, "trade");
      intent.putExtra(EXTRA_INSTRUMENT, (InstrumentModel) dataHelper.getData()
          .get(position));
      startActivity(intent);
    }
  }

  @Override
  public ListAdapter createAdapter() {
    return new InstrumentAdapter();
  }

  /**
   * Static, so a row holder keeps no reference to the activity. The fields are package-private so
   * the generated binding can assign them.
   */
  public static class InstrumentHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_instrument_id)
    TextView tvInstrumentId;

    @BindView(R.id.tv_instrument_cn_name)
    TextView tvInstrumentCNName;

    @BindView(R.id.tv_exchange_id)
    TextView tvExchangeId;

    @BindView(R.id.iv_add)
    ImageView ivAdd;

    public InstrumentHolder(View itemView) {
      super(itemView);
      // Fills the annotated fields from itemView through the generated
      // SearchInstrumentActivity$InstrumentHolder_ViewBinding.
      ButterKnife.bind(this, itemView);
    }
  }

  public class InstrumentAdapter extends DayNightListAdapter<InstrumentModel, InstrumentHolder> {

    @Override
    public View onCreateItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
      return inflater.inflate(R.layout.rv_item_instrument_search, parent, false);
    }

    @Override
    public InstrumentHolder createViewHolder(View view, int viewType) {
      return new InstrumentHolder(view);
    }

    @Override
    public void bindViewHolder(InstrumentHolder holder, final InstrumentModel instrument,
        int position) {
      // Row background and text colors follow the adapter's day/night mode string, where "day"
      // selects day resources.
      if (getDayNightMode().equals("day")) {
        holder.itemView
            .setBackgroundResource(R.drawable.selector_rv_item_split_line_day);
        holder.tvInstrumentId.setTextColor(getResources().getColor(R.color.color_main_text_day));
        holder.tvInstrumentCNName
            .setTextColor(getResources().getColor(R.color.color_main_text_day));
      } else {
        holder.itemView
            .setBackgroundResource(R.drawable.selector_rv_item_split_line_night);
        holder.tvInstrumentId.setTextColor(getResources().getColor(R.color.color_main_text_night));
        holder.tvInstrumentCNName
            .setTextColor(getResources().getColor(R.color.color_main_text_night));
      }
      // A checked icon marks instruments already self-chosen; otherwise a themed add icon is
      // shown.
      if (instrument.realmGet$isSelfChoose()) {
        holder.ivAdd.setImageResource(R.drawable.ic_search_checked);
      } else {
        if (getDayNightMode().equals("day")) {
          holder.ivAdd.setImageResource(R.drawable.ic_search_add_day);
        } else {
          holder.ivAdd.setImageResource(R.drawable.ic_search_add_night);
        }
      }
      holder.ivAdd.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The toast describes the change about to happen: an instrument that is currently chosen
          // shows the remove message.
          if (instrument.realmGet$isSelfChoose()) {
            CustomToast.make(getApplicationContext(),
                getString(R.string.remove_self_choose), 100, CustomToast.ToastType.TIP)
                .show();
          } else {
            CustomToast.make(getApplicationContext(),
                getString(R.string.add_to_self_choose), 100, CustomToast.ToastType.TIP).show();
          }
          // The flag is flipped on the bound model, saved through the presenter, and the whole
          // list is redrawn so the icon updates.
          instrument.realmSet$isSelfChoose(!instrument.realmGet$isSelfChoose());
          presenter.updateSelfChoose(instrument);
          notifyDataSetChanged();
        }
      });
      holder.tvInstrumentId.setText(instrument.realmGet$instrumentId());
      holder.tvInstrumentCNName.setText(instrument.realmGet$instrumentName());
      holder.tvExchangeId.setText(instrument.realmGet$exchangeId());
    }
  }
}
