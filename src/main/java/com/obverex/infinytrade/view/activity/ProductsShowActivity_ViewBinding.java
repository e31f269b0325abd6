/*
 * Binds the three panel layouts of ProductsShowActivity by id and clears them again on unbind. The
 * single-argument constructor searches the window's decor view, and each lookup fails if its view
 * is missing, so binding must follow layout inflation. unbind may run once; a second call throws
 * because target is already null.
 */
package com.obverex.infinytrade.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.brivevan.app.R;
import androidx.annotation.Keep;
import com.obverex.infinytrade.view.base.BaseActivity_ViewBinding;

public class ProductsShowActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ProductsShowActivity target;

  @Keep
  public ProductsShowActivity_ViewBinding(ProductsShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Keep
  public ProductsShowActivity_ViewBinding(ProductsShowActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent or the view found is not a LinearLayout.
    target.mFuelOilMargin = Utils.findRequiredViewAsType(source, R.id.fuel_oil_margin, "field 'mFuelOilMargin'", LinearLayout.class);
    target.mFuelOilFees = Utils.findRequiredViewAsType(source, R.id.fuel_oil_fees, "field 'mFuelOilFees'", LinearLayout.class);
    target.mFuelOilTrading = Utils.findRequiredViewAsType(source, R.id.fuel_oil_trading, "field 'mFuelOilTrading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductsShowActivity target = this.target;
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.mFuelOilMargin = null;
    target.mFuelOilFees = null;
    target.mFuelOilTrading = null;

    super.unbind();
  }
}
