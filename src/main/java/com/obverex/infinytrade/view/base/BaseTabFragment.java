/*
 * Fragment base that shows child fragments in a ViewPager driven by a TabLayout. Selecting a tab
 * moves the pager, and swiping a page selects its tab. initListeners creates the fragment list and
 * wires both listeners. Subclasses then add tabs and fragments in matching order. onInitData
 * attaches an adapter backed by the child fragment manager, so the pages belong to this fragment
 * rather than to the activity.
 */
package com.obverex.infinytrade.view.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.BaseContract;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * 描    述：TabLayout + ViewPager
 */

public class BaseTabFragment<T extends BaseContract.BasePresenter> extends BaseFragment<T> {
    @BindView(R.id.tab)
   public TabLayout tabLayout;
   @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Null until initListeners. Fragment i pairs with tab i.
     */
    public ArrayList<Fragment> fragments;

    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_tab;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Recreated on each call, which drops any fragments added earlier.
        fragments = new ArrayList<>();
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Guards against a null or empty list; with 4 fragments the limit is 4 and every page
        // stays alive.
        if (fragments != null && fragments.size() !=0) {
            viewPager.setOffscreenPageLimit(fragments.size());
        }
        // The child manager ties page fragments to this fragment's lifecycle.
        viewPager.setAdapter(new FragmentTabAdapter(getChildFragmentManager()));
    }

    @Override
    public void onAccountChanged(String theme) {
        theme.equals("day");
    }

    /**
     * Each add method adds one tab and one fragment together, keeping their indexes aligned.
     */
    public void addTabWithView(View view, boolean isSelected, Fragment fragment) {
        tabLayout.addTab(tabLayout.newTab().setCustomView(view), isSelected);
        fragments.add(fragment);
    }

    public void addTab(String title, Fragment fragment) {
        addTabWithSelection(title, false, fragment);
    }

    public void addTabWithSelection(String title, boolean isSelected, Fragment fragment) {
        tabLayout.addTab(tabLayout.newTab().setText(title), isSelected);
        fragments.add(fragment);
    }

    public void addTabAt(int position, Fragment fragment) {
        // Inserts an unselected tab with no text or icon and puts the fragment at the same index.
        // A position outside 0 to the current count throws. Example: with tabs A and B,
        // addTabAt(1, f) gives A, f, B in both the tabs and the list.
        tabLayout.addTab(tabLayout.newTab(), position, false);
        fragments.add(position, fragment);
    }

    public void addTabAtWithSelection(int iconRes, boolean isSelected, Fragment fragment) {
        // Appends an icon-only tab at the end; isSelected selects it.
        tabLayout.addTab(tabLayout.newTab().setIcon(iconRes), isSelected);
        fragments.add(fragment);
    }

    public class FragmentTabAdapter extends FragmentPagerAdapter {

        public FragmentTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Null-safe, so the adapter reports no pages when the list was never created.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
