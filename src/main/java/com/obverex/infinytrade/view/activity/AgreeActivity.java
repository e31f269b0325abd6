/*
 * Hosts AgreeFragment in the container of the three-level-setting layout, placing it as soon as
 * the base onCreate returns. The fragment receives a bundle with one entry, keyed by this
 * activity's simple class name, with an empty string value.
 */
package com.obverex.infinytrade.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.AgreeContract;
import androidx.annotation.Nullable;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.fragment.AgreeFragment;

public class AgreeActivity extends BaseActivity<AgreeContract.Presenter> implements AgreeContract.View {

    public FragmentManager fragmentManager;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_three_level_setting;
    }

    private void showAgreeFragment(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        Fragment agreeFragment = new AgreeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AgreeActivity.class.getSimpleName(), "");
        agreeFragment.setArguments(bundle);
        // replace drops whatever fragment already sits in the container, so on recreation a
        // restored fragment gives way to this fresh instance; savedInstanceState is never
        // consulted.
        fragmentManager.beginTransaction()
               .replace(R.id.fragment_container_three_setting, agreeFragment)
               .show(agreeFragment)
               .commit();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showAgreeFragment(savedInstanceState);
    }
}
