/*
 * "Contact us" screen: it inflates the contact layout and sets a navigation title whose width is
 * capped at 180dp.
 */
package com.obverex.infinytrade.view.fragment;

import com.brivevan.app.R;
import com.obverex.commonlibrary.widget.NavigationBar;
import com.obverex.infinytrade.view.ScreenUtil;
import com.obverex.infinytrade.view.base.BaseFragment;

/**
 * 联系我们的主页面
 */
public class ContactFragment extends BaseFragment {

    /**
     * 构建导航条
     *
     * @param bar the navigation bar.
     */
    @Override
    public void setupNavigationBar(NavigationBar bar) {
        // 设置标题最大宽度。
        bar.setCustomerTitleMaxWidth(ScreenUtil.getInstance().dp2px(getContext(), 180.0F));
        // The title text comes from the contact_us string resource, so it follows the app's
        // locale.
        bar.setCustomerTitle(getResources().getString(R.string.contact_us));
    }


    /**
     * 布局资源标识
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }

}
