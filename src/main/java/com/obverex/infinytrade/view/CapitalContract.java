package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.KeyValueModel;

import java.util.List;

/**
 * Capital statement page (CapitalActivity with CapitalPresenter): one capital account per
 * currency, chosen from the title drop-down.
 */
public interface CapitalContract {

    interface View extends ListContract.ListView {

        void showTitle(String title);

        void showTypes(List<String> types);

        void showCapitals(List<KeyValueModel> capitals);
    }

    interface Presenter extends ListContract.ListPresenter {

        void selectType(int position, String type);
    }
}
