package com.obverex.infinytrade.view.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.g;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.BaseContract;
import com.obverex.infinytrade.view.m93;

import java.util.ArrayList;

/**
 * 描    述：TabLayout + ViewPager
 */

public class BaseTabFragment<T extends BaseContract.BasePresenter> extends BaseFragment<T> {
    @BindView(R.id.tab)
   public m93 tabLayout;
   @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Null until onInitView. Fragment i pairs with tab i.
     */
    public ArrayList<Fragment> fragments;

    public m93.e tabSelectedListener = new m93.e() {
        @Override
        public void c(m93.h tab) {
            viewPager.setCurrentItem(tab.f());
        }

        @Override
        public void a(m93.h tab) {

        }

        @Override
        public void b(m93.h tab) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_tab;
    }

    @Override
    public void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        // Tabs can only be added after this point.
        fragments = new ArrayList<>();
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        viewPager.addOnPageChangeListener(new m93.k(tabLayout));
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Skipped for an empty list, which leaves the pager's default limit. Otherwise every page
        // stays alive.
        if (fragments != null && fragments.size() !=0) {
            viewPager.setOffscreenPageLimit(fragments.size());
        }
        FragmentTabAdapter adapter =
                new FragmentTabAdapter(C1());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onAccountChanged(String theme) {
        theme.equals("day");
    }

    /**
     * Each add method appends one tab and one fragment together, keeping their indexes aligned.
     */
    public void addTabWithView(View view, boolean isSelected, Fragment fragment) {
        tabLayout.e(tabLayout.A().o(view), isSelected);
        fragments.add(fragment);
    }

    public void addTab(String title, Fragment fragment) {
        addTabWithSelection(title, false, fragment);
    }

    public void addTabWithSelection(String title, boolean isSelected, Fragment fragment) {
        tabLayout.e(tabLayout.A().u(title), isSelected);
        fragments.add(fragment);
    }

    public void addTabAt(int position, Fragment fragment) {
        addTabAtWithSelection(position, false, fragment);
    }

    public void addTabAtWithSelection(int iconRes, boolean isSelected, Fragment fragment) {
        tabLayout.e(tabLayout.A().t(iconRes), isSelected);
        fragments.add(fragment);
    }

    public class FragmentTabAdapter extends g {

        public FragmentTabAdapter(androidx.fragment.app.e fm) {
            super(fm);
        }

        @Override
        public int e() {
            // Returns 0 while the list is still null, so an early count does not throw.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment v(int position) {
            return fragments.get(position);
        }
    }
}
