package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.InstrumentModel;

import java.util.List;

/**
 * Instrument search: each keystroke searches, a row's star toggles the instrument in the
 * favourites.
 */
public interface SearchInstrumentContract {

    interface SearchInstrumentView extends ListContract.ListView {

        void showInstruments(List<InstrumentModel> ins, boolean loadMore);

        void setRecyclerBgColor(int color);

        void showEmpty();

        void showContent();
    }

    interface SearchInstrumentPresenter extends ListContract.ListPresenter {

        void search(String text);

        void updateSelfChoose(InstrumentModel instrument);

        void onBack();
    }
}
