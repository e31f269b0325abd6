package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.InstrumentModel;

import java.util.List;

/**
 * Editing the favourite (self-chosen) instruments: check, delete, drag to reorder, and search to
 * add.
 */
public interface SelfChooseContract {

    interface View2 extends BaseContract.BaseView {

        void showInstruments(List<InstrumentModel> instrumentList);

        void setCheckAllEnabled(boolean enabled);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void refreshInstruments();

        void saveInstruments(List<InstrumentModel> instruments);
    }
}
