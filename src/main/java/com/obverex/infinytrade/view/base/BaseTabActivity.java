/*
 * Activity base that pairs each TabLayout tab with a fragment shown in a ViewPager. onCreate
 * creates the fragment list and links the two views both ways: selecting a tab moves the pager,
 * and swiping the pager selects the tab through TabLayoutOnPageChangeListener. Subclasses add tabs
 * with addTab or addTabWithSelection. onRestoreState then attaches an adapter that serves the list
 * by index. The callback field and the callbacks list store TabCallback listeners registered by
 * other code.
 */
package com.obverex.infinytrade.view.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.BaseContract;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：TabLayout + ViewPager
 */
public abstract class BaseTabActivity<T extends BaseContract.BasePresenter> extends BaseActivity<T> {

    @BindView(R.id.tab)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Index i is the page for tab i; the list is null until onCreate creates it.
     */
    public ArrayList<Fragment> fragments;

    public BaseTabActivity.TabCallback callback;

    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Relies on tab and fragment indexes staying aligned.
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    public List<TabCallback> callbacks = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_base_tab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments = new ArrayList<>();
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // A limit equal to the page count keeps every page alive; for example, with 3 fragments
        // none is destroyed while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new ActivityTabAdapter(getSupportFragmentManager()));
    }

    public void addCallback(TabCallback callback) {
        // Appends without checking for duplicates.
        callbacks.add(callback);
    }

    @Override
    public void applyThemeStatusBar(String theme) {
        theme.equals("day");
    }

    public void addTab(String title, Fragment fragment) {
        addTabWithSelection(title, false, fragment);
    }

    public void addTabWithSelection(String title, boolean isSelected, Fragment fragment) {
        tabLayout.addTab(tabLayout.newTab().setText(title), isSelected);
        // Appended in the same call as the tab, so tab i and fragment i stay paired.
        fragments.add(fragment);
    }

    public class ActivityTabAdapter extends FragmentPagerAdapter {

        public ActivityTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance the subclass added rather than creating a new one.
            return fragments.get(position);
        }
    }

    public interface TabCallback {
        void onTabChanged();
    }

    /**
     * Replaces the single callback; this is separate from the callbacks list.
     */
    public void setCallback(BaseTabActivity.TabCallback callback) {
        this.callback = callback;
    }

    public void clearCallback() {
        if (callback != null) {
            callback = null;
        }
    }
}
