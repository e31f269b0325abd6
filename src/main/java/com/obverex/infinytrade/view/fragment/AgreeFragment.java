/*
 * Shows the terms text with agree and refuse buttons, and the stored "agree" flag decides the
 * layout: until it is true the bar's back arrow is hidden, and once it is true the button row is
 * hidden. Agreeing saves the flag, then opens the "instrumentlist" page if the arguments carry
 * AgreeActivity's simple class name as a key, and goes back otherwise.
 */
package com.obverex.infinytrade.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.ScreenUtil;
import com.obverex.infinytrade.view.activity.AgreeActivity;
import com.obverex.infinytrade.view.base.BaseFragment;

public class AgreeFragment extends BaseFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_Bottom)
    LinearLayout llBottom;

    @Override
    public void setupNavigationBar(NavigationBar bar) {
        if (!Prefs.getBoolean(getActivity(), "agree", false)) {// 如果没点同意，隐藏返回
            bar.setDisplayHomeAsUpEnabled(false);
        }
        // The title width is capped at 180 dp, converted to pixels for the current screen.
        bar.setCustomerTitleMaxWidth(ScreenUtil.getInstance().dpToPx(getContext(), 180.0F));
        bar.setCustomerTitle(getResources().getString(R.string.term_condition));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_agree;
    }

    @Override
    public void initListeners() {
        tvContent.setText(getActivity().getResources().getString(R.string.term_condition_content));
        if (Prefs.getBoolean(getActivity(), "agree", false)) {
            llBottom.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refuse:
                // Refusing goes back without touching the flag, so it stays false.
                getActivity().onBackPressed();
                break;
            case R.id.btn_agree:
                Prefs.putBoolean(getActivity(), "agree", true);
                if (getArguments() != null && getArguments().containsKey(AgreeActivity.class.getSimpleName()))
                    startPage("instrumentlist");
                else
                    getActivity().onBackPressed();
                break;
        }
    }

}
