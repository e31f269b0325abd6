/*
 * Shows the account page: the user name and id, and a sign-in/out button kept in step with the
 * "loginStateOut" preference. It also has a night-mode switch tied to ThemeManager and entries
 * that open the invite, account, settings and login pages. A true "loginStateOut" counts as signed
 * in throughout: onResume fills in the stored user details, the account entry opens the account
 * tab, and sign-out asks for confirmation. Views are bound twice, by the base class and by the
 * ButterKnife.bind in onCreateView, and userIdView is found by hand in onViewCreated.
 */
package com.obverex.infinytrade.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.model.UserInfoModel;
import com.obverex.infinytrade.view.activity.MainActivity;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.base.BaseFragment;
import com.obverex.infinytrade.view.CommonDialog;
import com.obverex.infinytrade.view.Prefs;
import com.obverex.infinytrade.view.JsonConverter;
import com.obverex.infinytrade.view.MeContract;
import com.obverex.infinytrade.view.MePresenter;
import com.obverex.infinytrade.view.ThemeManager;
import com.obverex.infinytrade.view.TransactionNotifier;
import androidx.annotation.Nullable;
import com.obverex.infinytrade.widget.SwitchButton;

public class MeFragment extends BaseFragment<MeContract.Presenter> implements MeContract.View, SwitchButton.OnCheckedChangeListener {
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_sign_out)
    TextView tvSignOut;

    /**
     * Unbinder for the extra ButterKnife.bind done in onCreateView; onDestroyView releases it.
     */
    public Unbinder unbinder3;
    @BindView(R.id.sb_skin_control)
    SwitchButton sbSkinControl;

    public TextView userIdView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onMessage(String action) {
        super.onMessage(action);
        refreshSkinSwitch();
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        new MePresenter(this);

        // Set before the listener is attached, so showing the current theme does not call
        // onCheckedChanged, set the theme again and vibrate.
        sbSkinControl.setChecked(ThemeManager.getInstance().getCurrentTheme().equals("night"));
        sbSkinControl.setOnCheckedChangeListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userIdView = (TextView) view.findViewById(R.id.tv_id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's @BindView and @OnClick members to the view from the base class;
        // the returned unbinder is kept for onDestroyView.
        unbinder3 = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.single_setting, R.id.single_feedback, R.id.single_account, R.id.tv_sign_out, R.id.ll_invite_friends, R.id.iv_me})
    public void onViewClicked(View view) {
        Dialog signoutDialog;
        switch (view.getId()) {
            case R.id.ll_invite_friends: // 邀请好友
            	Intent intent = new Intent();
            	// The title extra comes from the invite_friends string, and the page is opened by
            	// the name "newsdetail" with a link extra; the host activity must be a
            	// BaseActivity.
            	intent.putExtra("title", ((BaseActivity)getActivity()).getString(R.string.invite_friends));
            	intent.putExtra("linkurl", "https://portal.example/webapp/#/inviter");
            	((BaseActivity) getActivity()).startActivityByName(intent, "newsdetail");
                break;
            case R.id.single_account: // 我的账户
                // When signed in this opens "accounttab"; otherwise it opens the login page
                // "loginsms".
                if (Prefs.getBoolean(getActivity(), "loginStateOut")) {
                    startPage("accounttab");
                } else {
                    startPage("loginsms");
                }
                break;
            case R.id.single_setting: // 设置
                startPage("alevel");
                break;
            case R.id.tv_sign_out: // 退出
                // The dialog is built on every tap but shown only when signed in; signed-out users
                // go straight to the login page.
                signoutDialog = new CommonDialog.Builder(getActivity())
                        .setMessage(getActivity().getString(R.string.is_log_out))
                        .setTitle("")
                        .setCancelable(true)
                        .setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 退出登录
                                Prefs.putBoolean(getActivity(), "loginStateOut", false);
                                // Both login flags are cleared, so the next onResume shows the
                                // signed-out state, and the button reads sign in at once.
                                Prefs.putBoolean(getActivity(), "loginState", false);
                                tvSignOut.setText(getString(R.string.sign_in));
                                startPage("loginsms");
                            }
                        })
                        .create();
                if (Prefs.getBoolean(getActivity(), "loginStateOut")) {
                    signoutDialog.show();
                }else {
                	startPage("loginsms");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView after the base class has torn down its view.
        unbinder3.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the login or account pages shows the current
        // state.
        if (Prefs.getBoolean(getActivity(), "loginStateOut")) {
            tvSignOut.setText(getActivity().getString(R.string.sign_out));
            String userModelstr = UserInfoModel.getInfoPref();
            // The user shown is whatever JSON UserInfoModel.getInfoPref returns, parsed into a
            // UserInfoModel; the numeric id is turned into text.
            UserInfoModel userInfo = new JsonConverter().fromJson(userModelstr, UserInfoModel.class);
            tvUsername.setText(userInfo.getUsername());
            userIdView.setText(String.valueOf(userInfo.getId()));
        } else {
            // Signed out: the button offers sign-in, the name shows the username placeholder
            // string and the id is blank.
            tvSignOut.setText(getString(R.string.sign_in));
            tvUsername.setText(getString(R.string.username));
            userIdView.setText("");
        }
    }

    @Override
    public void setupNavigationBar(NavigationBar bar) {
        bar.setTag("skin:color_main_nav_dark_bar_background:background");
        int backgroundColor;
        // Any theme other than "day" gets the night background.
        if (ThemeManager.getInstance().getCurrentTheme().equals("day")) {
            backgroundColor = R.color.color_main_nav_dark_bar_background_day;
        } else {
            backgroundColor = R.color.color_main_nav_dark_bar_background_night;
        }
        bar.setBackgroundResource(backgroundColor);

        // 绑定隐藏菜单用的slidingMenu
        bindSlidingMenu(((MainActivity) getActivity()).slidingMenu);
        bar.setCustomerTitle(getActivity().getResources().getString(R.string.me));
        initMessageButton();
    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        // Checked means night: turning the switch on sets "night" and vibrates, and turning it off
        // sets "day" with no vibration.
        if (isChecked) {
            ThemeManager.getInstance().setTheme("night");
            TransactionNotifier.vibratePattern(new long[]{0, 200, 200, 200});
        } else {
            ThemeManager.getInstance().setTheme("day");
        }
    }

    /**
     * Brings the switch back in line with the current theme after a message. The listener is
     * detached around setChecked so this sync does not call onCheckedChanged and set the theme
     * again. The null check covers messages that arrive before the views are bound.
     */
    public void refreshSkinSwitch() {
        boolean sbLastChecked = ThemeManager.getInstance().getCurrentTheme().equals("night");
        if (sbSkinControl != null && sbSkinControl.isChecked() != sbLastChecked) {
            sbSkinControl.setOnCheckedChangeListener(null);
            sbSkinControl.setChecked(sbLastChecked);
            sbSkinControl.setOnCheckedChangeListener(this);
        }
    }
}
