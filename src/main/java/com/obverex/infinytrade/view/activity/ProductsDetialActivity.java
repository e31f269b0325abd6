/*
 * Hosts a single FuelOilFutureFragment in the activity's products-detail container and passes it
 * the launching intent's extras as arguments. The fragment is added in onRestoreState, after the
 * base class's own handling. It is skipped when the fragment manager already holds one from a
 * restored state.
 */
package com.obverex.infinytrade.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivevan.app.R;
import com.obverex.infinytrade.view.ProductDetailContract;
import com.obverex.infinytrade.view.base.BaseActivity;
import com.obverex.infinytrade.view.fragment.FuelOilFutureFragment;

public class ProductsDetialActivity extends BaseActivity<ProductDetailContract.Presenter> implements ProductDetailContract.View2 {


    public FragmentManager fragmentManager;

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        addFragment(savedInstanceState);
    }


    /**
     * A fragment is also created when a saved state exists but the container is empty, because
     * both conditions must hold for the early return.
     */
    public final void addFragment(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();

        // A new fragment is created only when no fragment was restored from savedInstanceState.
        if (savedInstanceState != null && fragmentManager.findFragmentById(R.id.fragment_container_products_detail) != null) {
            return;
        }
        Fragment fragment = new FuelOilFutureFragment();
        // getExtras() returns null when the intent carries no extras, which leaves the fragment
        // without arguments.
        fragment.setArguments(getIntent().getExtras());
        fragmentManager.beginTransaction().replace(R.id.fragment_container_products_detail, fragment).show(fragment).commit();

    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_products_detail;
    }
}
