package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.DefaultContNumberModel;

import java.util.List;

/**
 * Default order volume per instrument: the list screen and the add/edit screen both receive the
 * stored rows; the list screen also deletes and stores rows.
 */
public interface ContEditContract {

    interface View extends BaseContract.BaseView {

        void showContracts(List<DefaultContNumberModel> contracts);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void deleteContract(DefaultContNumberModel contract);

        void updateContract(DefaultContNumberModel contract);
    }
}
