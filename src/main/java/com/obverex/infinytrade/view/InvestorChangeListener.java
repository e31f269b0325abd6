package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.InvestorModel;

/**
 * Told by InvestorManager when the selected investor (sub-account) changes.
 */
public interface InvestorChangeListener {
    void onInvestorChanged(InvestorModel oldInvestor, InvestorModel newInvestor);
}
